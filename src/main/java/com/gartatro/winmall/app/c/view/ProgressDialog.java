package com.gartatro.winmall.app.c.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import com.eldero.library_v3.view.ProgressWheel;
import com.gartatro.winmall.app.c.R;
import com.gartatro.winmall.app.c.view.statusview.RotateLoading;

/**
 * Loading dialog: the default theme uses the large layout with a message and ProgressWheel, any
 * other theme the small layout with a RotateLoading and no message.
 */
public class ProgressDialog extends Dialog {
	
	private TextView mMessageView = null;
	private ProgressWheel mProgressWheel;
	private RotateLoading progress;
	
	public ProgressDialog(Context context) {
		this(context, R.style.CustomProgressDialog);
	}

	public ProgressDialog(Context context, int theme) {
		super(context, theme);
		initView(theme);
	}

	private void initView(int theme) {
		View contentView;
		if(theme == R.style.CustomProgressDialog){
			contentView = getLayoutInflater().inflate(R.layout.layout_progress_dialog, null);
			mMessageView = (TextView) contentView.findViewById(R.id.tv_msg);
			mProgressWheel = (ProgressWheel) contentView
					.findViewById(R.id.progress_wheel);
		}else{
			contentView = getLayoutInflater().inflate(R.layout.layout_progress_dialog_small, null);
			progress=(RotateLoading) contentView.findViewById(R.id.progress_wheel);
		}
		setContentView(contentView);
	}

	@Override
	public void show() {
		// Each spinner is started only if present and not already running.
		if(progress!=null&&!progress.isStart()){
			progress.start();
		}
		if (mProgressWheel != null&&!mProgressWheel.isSpinning()) {
			mProgressWheel.spin();
		}
		super.show();
	}

	/**
	 * Set the message text for this dialog's ProgressBar
	 * 
	 * @param message
	 *            The text to display along with the ProgressBar.
	 */
	public void setMessage(CharSequence message) {
		// mMessageView is null with the small layout, so the message is dropped there.
		if (mMessageView != null) {
			mMessageView.setText(message);
		}
	}

	@Override
	public void dismiss() {
		hideProgress();
		super.dismiss();
	}

	@Override
	public void hide() {
		hideProgress();
		super.hide();
	}
	/**
	 * 延迟500毫秒停止加载动画
	 */
	private void hideProgress(){
		// The spinner stops 500 ms after dismiss or hide, so it keeps turning while the dialog
		// closes, and keeps turning if the dialog is shown again before then; the Handler binds
		// to the calling thread's Looper.
		new Handler(){
			@Override
			public void handleMessage(Message msg) {
				// hide() leaves isShowing() true and only hides the window's view
				if (isShowing() && getWindow().getDecorView().getVisibility() == View.VISIBLE) {
					return;
				}
				if(progress!=null){
					progress.stop();
				}
				if (mProgressWheel != null && mProgressWheel.isSpinning()) {
					mProgressWheel.stopSpinning();
				}
			};
		}.sendEmptyMessageDelayed(0, 500);
	}
}
