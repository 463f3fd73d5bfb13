package com.gartatro.winmall.app.yihui.util;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.view.View;

/**
 * 提示对话框，同一时间只保留最近弹出的一个，可通过getDialog关闭
 */
public class DialogUtils {

    private static Dialog dialog;

    /**
     * The dialog shown last, or null before the first one.
     */
    public static Dialog getDialog() {
        return dialog;
    }

    /**
     * Shows message with a single "确定" button. The button runs okListener and does not close the
     * dialog by itself: the listener decides, for example through getDialog().dismiss().
     */
    public static void showOnlyOkDialog(Context context, String message, final View.OnClickListener okListener) {
        final AlertDialog alertDialog = new AlertDialog.Builder(context)
                .setTitle("提示")
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton("确定", null)
                .create();
        dialog = alertDialog;
        alertDialog.show();
        // Replaces the button's default handler, which would dismiss the dialog before the
        // listener runs.
        alertDialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (okListener != null) {
                    okListener.onClick(v);
                } else {
                    alertDialog.dismiss();
                }
            }
        });
    }
}
