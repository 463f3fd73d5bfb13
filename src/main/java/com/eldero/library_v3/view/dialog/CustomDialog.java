/*
 * Builds Android dialogs in code. The alert, password-input and custom-view methods all go through
 * show, which stacks the header, an optional content view and a row of equal-width buttons inside
 * an AlertDialog. Each public listener is wrapped in a ButtonHandler, and every button there
 * dismisses the dialog before calling back. The custom-layout method builds a plain Dialog itself
 * and never dismisses on a click, passing the dialog to the listener instead. showChooseTypeDialog
 * uses the builder's own item list.
 */
package com.eldero.library_v3.view.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.Typeface;
import android.support.v4.content.ContextCompat;
import android.text.InputType;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.eldero.library_v3.R;

/**
 * 通用弹框：提示框、输入密码框、自定义View框、自定义布局框与选择列表。
 * 每个方法都会显示弹框并返回它。按钮文字原样回传给监听器；cancel按钮回调cancel()。
 */
public class CustomDialog {

    /**
     * 提示框与输入框的按钮监听
     */
    public interface OnAlertViewClickListener {
        /** 点击了非取消按钮，result为按钮文字 */
        void confirm(String result);

        /** 输入框中点击了非取消按钮，result为按钮文字，pwd为输入的内容 */
        void confirm(String result, String pwd);

        /** 点击了取消按钮 */
        void cancel();
    }

    /**
     * 自定义View弹框的按钮监听
     */
    public interface OnCustomViewClickListener {
        /** 点击了非取消按钮，result为按钮文字，customView为传入的View */
        void confirm(String result, View customView);

        /** 点击了取消按钮 */
        void cancel();
    }

    /**
     * 选择列表的监听
     */
    public interface DialogItemClickListener {
        /** result为选中项的文字 */
        void confirm(String result);
    }

    /**
     * 自定义布局弹框的按钮监听：点击按钮不会自动关闭弹框，由监听者决定何时dismiss
     */
    public interface CustomItemClickListener {
        /**
         * The dialog is passed along because clicks in that dialog never dismiss it; the listener
         * calls dismiss when it is done.
         */
        void confirm(String result, Dialog dialog);
    }

    /**
     * 屏幕宽度（px）
     */
    public static int getScreenWidth(Activity activity) {
        // Reads the pixel width from the activity's display metrics.
        return activity.getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * 提示框
     *
     * @param iconRes 标题图标，0为无
     * @param title   标题，空为无
     * @param msg     内容，空为无
     * @param cancel  取消按钮文字，null为无
     * @param others  其它按钮文字，null为无
     */
    public static Dialog showAlertView(Context context, int iconRes, String title, String msg,
                                       String cancel, String[] others,
                                       OnAlertViewClickListener listener) {
        // A non-forced alert: the back key and touches outside can close it.
        return showAlertViewOrMod(false, context, iconRes, title, msg, cancel, others, listener);
    }

    /**
     * 提示框；isMod为true时是强制框，返回键和点击外部都不能关闭，只能点按钮
     */
    public static Dialog showAlertViewOrMod(boolean isMod, Context context, int iconRes, String title,
                                            String msg, String cancel, String[] others,
                                            final OnAlertViewClickListener listener) {
        // Cancelability is the opposite of isMod; no content view and the default cancel colour
        // are passed.
        return show(context, iconRes, title, msg, null, cancel, 0, others, !isMod, new ButtonHandler() {
            @Override
            public void onCancel() {
                // A null listener is allowed: the button still closes the dialog, and nothing is
                // called back.
                if (listener != null) {
                    listener.cancel();
                }
            }

            @Override
            public void onButton(String text) {
                if (listener != null) {
                    listener.confirm(text);
                }
            }
        });
    }

    /**
     * 输入密码框：msg作为输入框的提示文字，点击非取消按钮时回调confirm(按钮文字, 输入内容)
     */
    public static Dialog showAlertEditView(Context context, int iconRes, String title, String msg,
                                           String cancel, String[] others,
                                           final OnAlertViewClickListener listener) {
        // The builder's context carries the dialog theme, so the EditText is styled like the
        // dialog it sits in.
        Context themed = new AlertDialog.Builder(context).getContext();
        final EditText editText = new EditText(themed);
        editText.setHint(msg);
        editText.setSingleLine(true);
        // The text class with the password variation masks the input, and single line keeps it to
        // one row.
        editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        // msg goes only into the hint, so null is passed as the message text and the EditText
        // becomes the content view.
        return show(context, iconRes, title, null, editText, cancel, 0, others, true, new ButtonHandler() {
            @Override
            public void onCancel() {
                if (listener != null) {
                    listener.cancel();
                }
            }

            @Override
            public void onButton(String text) {
                if (listener != null) {
                    // The input is read at click time; dismiss runs first but leaves the
                    // EditText's text in place.
                    listener.confirm(text, editText.getText().toString());
                }
            }
        });
    }

    /**
     * 自定义View弹框：customView显示在标题和内容之下
     */
    public static Dialog showAlertView(Context context, int iconRes, String title, String msg,
                                       String cancel, String[] others,
                                       OnCustomViewClickListener listener, View customView) {
        // Delegates with cancelColorRes 0, which keeps the default cancel colour.
        return showAlertView(context, iconRes, title, msg, cancel, 0, others, listener, customView);
    }

    /**
     * 自定义View弹框，cancelColorRes为取消按钮的文字颜色资源（0为默认）
     */
    public static Dialog showAlertView(Context context, int iconRes, String title, String msg,
                                       String cancel, int cancelColorRes, String[] others,
                                       final OnCustomViewClickListener listener, final View customView) {
        return show(context, iconRes, title, msg, customView, cancel, cancelColorRes, others, true,
                new ButtonHandler() {
                    @Override
                    public void onCancel() {
                        if (listener != null) {
                            listener.cancel();
                        }
                    }

                    @Override
                    public void onButton(String text) {
                        if (listener != null) {
                            // Hands back the same view so the listener can read what the user
                            // entered in it.
                            listener.confirm(text, customView);
                        }
                    }
                });
    }

    /**
     * 自定义布局弹框：layoutRes中id为dialog_icon(ImageView)、dialog_title(TextView)、
     * dialog_message(TextView)的控件（有则）填入图标、标题与内容，按钮排在布局下方。
     *
     * @param styleRes             弹框主题，0为默认
     * @param buttons              按钮文字
     * @param useButtonBackgrounds 为true时按钮依次使用buttonBackgrounds中的背景（白色文字）
     * @param cancelable           返回键与点击外部能否关闭
     */
    public static Dialog showAlertView(Context context, int layoutRes, int styleRes, int iconRes,
                                       String title, String msg, String[] buttons,
                                       boolean useButtonBackgrounds, int[] buttonBackgrounds,
                                       boolean cancelable, final CustomItemClickListener listener) {
        // styleRes 0 means the default dialog theme.
        final Dialog dialog = styleRes != 0 ? new Dialog(context, styleRes) : new Dialog(context);
        // Window features must be requested before setContentView.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Views built from the dialog's context take its theme.
        Context ctx = dialog.getContext();

        LinearLayout root = new LinearLayout(ctx);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(0, 0, 0, dp(ctx, 16));
        if (layoutRes != 0) {
            // Inflating with root as parent but without attaching lets the layout's own layout
            // params apply.
            View body = LayoutInflater.from(ctx).inflate(layoutRes, root, false);
            ImageView iconView = (ImageView) body.findViewById(R.id.dialog_icon);
            // Each id is optional: a layout lacking it simply gets no icon, title or message
            // there.
            if (iconView != null && iconRes != 0) {
                iconView.setImageResource(iconRes);
            }
            TextView titleView = (TextView) body.findViewById(R.id.dialog_title);
            if (titleView != null) {
                titleView.setText(title);
            }
            TextView messageView = (TextView) body.findViewById(R.id.dialog_message);
            if (messageView != null) {
                messageView.setText(msg);
            }
            root.addView(body);
        } else {
            // Without a layout, the same header as in the other dialogs is built.
            addHeader(ctx, root, iconRes, title, msg);
        }

        if (buttons != null && buttons.length > 0) {
            LinearLayout row = newButtonRow(ctx);
            row.setPadding(dp(ctx, 10), 0, dp(ctx, 10), 0);
            for (int i = 0; i < buttons.length; i++) {
                // Null entries are skipped but i still advances, so backgrounds stay tied to
                // positions; e.g. buttons {A, null, B} with three backgrounds give B the third
                // one.
                if (buttons[i] == null) {
                    continue;
                }
                final String text = buttons[i];
                Button button;
                // With fewer backgrounds than buttons, the extra buttons fall back to plain bar
                // buttons; e.g. three buttons and two backgrounds leave the third plain.
                if (useButtonBackgrounds && buttonBackgrounds != null && i < buttonBackgrounds.length) {
                    button = new Button(ctx);
                    button.setBackgroundResource(buttonBackgrounds[i]);
                    button.setTextColor(Color.WHITE);
                    // Width 0 with weight 1 shares the row equally, and the 6dp side margins space
                    // the coloured buttons apart.
                    LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0,
                            ViewGroup.LayoutParams.WRAP_CONTENT, 1f);
                    int margin = dp(ctx, 6);
                    lp.setMargins(margin, 0, margin, 0);
                    button.setLayoutParams(lp);
                } else {
                    button = newButton(ctx);
                }
                button.setText(text);
                button.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // No dismiss here, unlike in show; the dialog stays open until the
                        // listener closes it.
                        if (listener != null) {
                            listener.confirm(text, dialog);
                        }
                    }
                });
                row.addView(button);
            }
            root.addView(row);
        }

        dialog.setContentView(root);
        // One flag sets both back-key and outside-touch closing.
        dialog.setCancelable(cancelable);
        dialog.setCanceledOnTouchOutside(cancelable);
        dialog.show();
        return dialog;
    }

    /**
     * 选择列表：点击一项后关闭并回调该项文字
     */
    public static Dialog showChooseTypeDialog(Context context, String title, final String[] items,
                                              final DialogItemClickListener listener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        if (!TextUtils.isEmpty(title)) {
            builder.setTitle(title);
        }
        builder.setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Closes first and then calls back, so the list is already gone when the listener
                // runs.
                dialog.dismiss();
                if (listener != null) {
                    // which is the position in items, so the callback gets that entry's text.
                    listener.confirm(items[which]);
                }
            }
        });
        AlertDialog dialog = builder.create();
        dialog.show();
        return dialog;
    }

    /**
     * 按钮点击的内部回调
     */
    private interface ButtonHandler {
        void onCancel();

        void onButton(String text);
    }

    /**
     * 组装并显示弹框：标题（含图标）、内容、自定义View、按钮行（取消在前）。点击任一按钮都会关闭弹框。
     */
    private static Dialog show(Context context, int iconRes, String title, String msg, View content,
                               String cancel, int cancelColorRes, String[] others, boolean cancelable,
                               final ButtonHandler handler) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        // The builder's context carries the alert theme, so the hand-built views match it.
        Context ctx = builder.getContext();
        LinearLayout root = new LinearLayout(ctx);
        root.setOrientation(LinearLayout.VERTICAL);
        // 20dp on three sides and 8dp at the bottom, below the button row.
        root.setPadding(dp(ctx, 20), dp(ctx, 20), dp(ctx, 20), dp(ctx, 8));
        addHeader(ctx, root, iconRes, title, msg);

        if (content != null) {
            // A view can have only one parent; detaching it first lets the same view be shown in a
            // later dialog instead of addView throwing.
            if (content.getParent() instanceof ViewGroup) {
                ((ViewGroup) content.getParent()).removeView(content);
            }
            LinearLayout.LayoutParams lp;
            ViewGroup.LayoutParams given = content.getLayoutParams();
            // LinearLayout params are reused as they are; other kinds keep only width and height,
            // which drops any margins; no params give full width and wrapped height.
            if (given instanceof LinearLayout.LayoutParams) {
                lp = (LinearLayout.LayoutParams) given;
            } else if (given != null) {
                lp = new LinearLayout.LayoutParams(given.width, given.height);
            } else {
                lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
            }
            // Spacing is added only when the header put something above; when the params came in
            // as LinearLayout.LayoutParams, this changes that same object.
            if (root.getChildCount() > 0) {
                lp.topMargin = dp(ctx, 12);
            }
            root.addView(content, lp);
        }

        // The dialog is created before the buttons so their listeners can dismiss it; buttons
        // added to root afterwards still show because root is the dialog's view.
        final AlertDialog dialog = builder.setView(root).setCancelable(cancelable).create();
        // Touches outside follow the same cancelable flag as the back key.
        dialog.setCanceledOnTouchOutside(cancelable);

        LinearLayout row = newButtonRow(ctx);
        // Cancel, when given, comes first in the row, to the left of the other buttons.
        if (cancel != null) {
            Button button = newButton(ctx);
            button.setText(cancel);
            if (cancelColorRes != 0) {
                // ContextCompat resolves the colour resource against the themed context.
                button.setTextColor(ContextCompat.getColor(ctx, cancelColorRes));
            }
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Dismiss comes before the callback, as for every button in this dialog.
                    dialog.dismiss();
                    handler.onCancel();
                }
            });
            row.addView(button);
        }
        if (others != null) {
            // The other buttons follow in array order, and null entries are skipped.
            for (final String text : others) {
                if (text == null) {
                    continue;
                }
                Button button = newButton(ctx);
                button.setText(text);
                button.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        handler.onButton(text);
                    }
                });
                row.addView(button);
            }
        }
        // No buttons means no row, so no empty 16dp gap appears.
        if (row.getChildCount() > 0) {
            root.addView(row);
        }

        dialog.show();
        return dialog;
    }

    /**
     * 标题（左侧图标）与内容文字，空的不加
     */
    private static void addHeader(Context ctx, LinearLayout root, int iconRes, String title, String msg) {
        // An icon without a title still gets a title row, so the icon shows.
        if (!TextUtils.isEmpty(title) || iconRes != 0) {
            TextView titleView = new TextView(ctx);
            titleView.setText(title);
            titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            titleView.setTypeface(Typeface.DEFAULT_BOLD);
            titleView.setGravity(Gravity.CENTER_VERTICAL);
            if (iconRes != 0) {
                // The icon sits left of the title text at its own size, with 8dp between them.
                titleView.setCompoundDrawablesWithIntrinsicBounds(iconRes, 0, 0, 0);
                titleView.setCompoundDrawablePadding(dp(ctx, 8));
            }
            root.addView(titleView);
        }
        if (!TextUtils.isEmpty(msg)) {
            TextView messageView = new TextView(ctx);
            messageView.setText(msg);
            messageView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            // The message gets top spacing only when a title row sits above it.
            if (root.getChildCount() > 0) {
                messageView.setPadding(0, dp(ctx, 12), 0, 0);
            }
            root.addView(messageView);
        }
    }

    private static LinearLayout newButtonRow(Context ctx) {
        LinearLayout row = new LinearLayout(ctx);
        row.setOrientation(LinearLayout.HORIZONTAL);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // Leaves a 16dp gap between the content and the buttons.
        lp.topMargin = dp(ctx, 16);
        row.setLayoutParams(lp);
        return row;
    }

    /**
     * 平分一行宽度的无边框按钮
     */
    private static Button newButton(Context ctx) {
        // The platform button bar style gives borderless buttons.
        Button button = new Button(ctx, null, android.R.attr.buttonBarButtonStyle);
        // Width 0 with weight 1 splits the row equally, e.g. three buttons take a third each.
        button.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        return button;
    }

    private static int dp(Context ctx, int dp) {
        // Adding 0.5 rounds: 20dp at density 2.625 gives 52.5 plus 0.5, cast to 53.
        return (int) (dp * ctx.getResources().getDisplayMetrics().density + 0.5f);
    }
}
