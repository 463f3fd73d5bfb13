/*
 * Builds a new styled, centered TextView on each call and places it into one Toast that all
 * callers share. That Toast is created on first use with centered gravity and long duration.
 */
package com.eldero.library_v3.view;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;
import android.widget.Toast;

import com.eldero.library_v3.R;
import com.eldero.library_v3.util.ConvertUtil;

/**
 * 自定义样式的Toast封装，居中显示
 */
public class CustomToast {

	private static Toast toast = null;

	public static Toast getToast(Context context,
			String text) {
		TextView toastRoot = new TextView(context.getApplicationContext());
		toastRoot.setMinWidth(ConvertUtil.dip2px(context, 100));
		toastRoot.setText(text);
		toastRoot.setGravity(Gravity.CENTER);
		// 背景
		toastRoot.setBackgroundResource(R.drawable.corners_bg);
		toastRoot.setTextSize(15);
		toastRoot.setTextColor(context.getResources().getColor(R.color.white));
		int pxX = ConvertUtil.dip2px(context, 10);
		int pxY = ConvertUtil.dip2px(context, 30);
		toastRoot.setPadding(pxX, pxY, pxX, pxY);
		// Only the first call creates the Toast; later calls reuse the same object and just set
		// the new view on it.
		if (toast == null) {
			toast = new Toast(context.getApplicationContext());
			toast.setGravity(Gravity.CENTER, 0, 0);
			toast.setDuration(Toast.LENGTH_LONG);
		}
		toast.setView(toastRoot);
		return toast;
	}
}
