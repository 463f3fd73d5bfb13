/*
 * Shows loading, empty and error states over a content view. It inflates empty_view and adds it,
 * full size, to the content view's parent. showByType first hides every child of that parent, then
 * shows only what the given type needs, and TYPE_LOADED is the only type that shows the content
 * view again. The content view must already have a ViewGroup parent when the constructor runs.
 * no_net, progress_wheel and load_btn keep pointing into the first inflated layout even after
 * setEmptyOrErrorView swaps the view.
 */
package com.eldero.library_v3.view;

import android.annotation.SuppressLint;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.eldero.library_v3.R;

public class EmptyView {

	private LayoutInflater mInflater;
	private ViewGroup mEmptyOrErrorView;
	private Context mContext;
	private ViewGroup mContentView;
	private ViewGroup mParentView;
	private ViewGroup.LayoutParams mLayoutParams = new ViewGroup.LayoutParams(
			ViewGroup.LayoutParams.MATCH_PARENT,
			ViewGroup.LayoutParams.MATCH_PARENT);
	private boolean mViewsAdded; // 判断View是否已经被加入.
	public static final int TYPE_LOADING = 0; // 加载中...
	public static final int TYPE_LOADED = 1; // 加载完成
	public static final int TYPE_EMPTY = 2; // 数据为空视图
	public static final int TYPE_ERROR = 3; // 错误视图

	private int mType = TYPE_EMPTY; // 默认类型为空视图
	// 对应empty_view.xml中的各个控件
	private TextView no_net;
	private ProgressWheel progress_wheel;
	// 重新加载按钮
	private Button load_btn;

	public EmptyView(Context context, ViewGroup mContentView) {
		this.mContext = context;
		this.mInflater = LayoutInflater.from(mContext);
		this.mContentView = mContentView;
		// The parent is read only once. A null parent makes initViews throw when it adds the view,
		// and a parent that is not a ViewGroup fails this cast.
		mParentView = (ViewGroup) mContentView.getParent();
		initViews();
	}

	@SuppressLint("InflateParams")
	private void initViews() {
		// Inflated with no root, so the layout's own root parameters are dropped and
		// mLayoutParams, match parent in both directions, applies when the view is added.
		mEmptyOrErrorView = (ViewGroup) mInflater.inflate(R.layout.empty_view, null);
		no_net = (TextView) mEmptyOrErrorView.findViewById(R.id.no_net);
		progress_wheel = (ProgressWheel) mEmptyOrErrorView.findViewById(R.id.progress_wheel);
		load_btn = (Button) mEmptyOrErrorView.findViewById(R.id.load_btn);
		if (!mViewsAdded) {
			mViewsAdded = true;
			mParentView.addView(mEmptyOrErrorView, mLayoutParams);
		}
	}

	/**
	 * 获得当前EmptyOrErrorView
	 * 
	 * @return
	 */
	public ViewGroup getEmptyOrErrorView() {
		return mEmptyOrErrorView;
	}

	/**
	 * 设置自定义EmptyOrErrorView
	 * 
	 * @param view
	 */
	public void setEmptyOrErrorView(ViewGroup view) {
		// The current view is removed before the new one is appended, so the parent holds only one
		// of them at a time.
		mParentView.removeView(mEmptyOrErrorView);
		mParentView.addView(view, mLayoutParams);
		mEmptyOrErrorView = view;
	}

	/**
	 * 设置事先定义的EmptyOrErrorView的xml ID
	 * 
	 * @param res
	 */
	public void setEmptyOrErrorView(int res) {
		ViewGroup vg = (ViewGroup) mInflater.inflate(res, null);
		mParentView.removeView(mEmptyOrErrorView);
		mParentView.addView(vg, mLayoutParams);
		mEmptyOrErrorView = vg;
	}

	/**
	 * 获得EmptyView ContextView的容器
	 * 
	 * @return
	 */
	public ViewGroup getContextView() {
		return mContentView;
	}

	/**
	 * 获得EmptyView和ContextView容器
	 * 
	 * @return
	 */
	public ViewGroup getRootView() {
		return mParentView;
	}

	/**
	 * 按照类型显示视图
	 * 
	 * @param type
	 */
	public void showByType(int type, String tipMessage) {
		// Every direct child of the parent, including the content view and this view, is set GONE
		// first, so each case only turns on what it shows.
		hideAllViews();
		if (mContentView != null) {
			switch (type) {
			case TYPE_LOADING: // 加载数据中
				if (mEmptyOrErrorView != null) {
					mEmptyOrErrorView.setVisibility(View.VISIBLE);
					// hideAllViews does not touch views nested inside this view, so a button or
					// text left visible by an earlier empty or error state stays as it was.
					progress_wheel.setVisibility(View.VISIBLE);
					progress_wheel.spin();
				}
				break;
			case TYPE_LOADED: // 加载数据成功
				if (mEmptyOrErrorView != null) {
					progress_wheel.stopSpinning();
					progress_wheel.setVisibility(View.GONE);
					if (mContentView != null) {
						mContentView.setVisibility(View.VISIBLE);
					}
					if (mEmptyOrErrorView != null) {
						mEmptyOrErrorView.setVisibility(View.GONE);
						load_btn.setVisibility(View.GONE);
						no_net.setVisibility(View.GONE);
					}
				}
				break;
			case TYPE_EMPTY: // 数据为空
				if (mEmptyOrErrorView != null) {
					mEmptyOrErrorView.setVisibility(View.VISIBLE);
					// A spinning wheel is stopped and hidden after 5 seconds (5 * 1000 ms), but
					// only if it is still spinning then. The Handler uses the calling thread's
					// Looper, so this must run on a thread that has one.
					if (progress_wheel.isSpinning()) {
						Handler handler = new Handler() {
							public void handleMessage(Message msg) {
								if (progress_wheel.isSpinning()) {
									progress_wheel.stopSpinning();
									progress_wheel.setVisibility(View.GONE);
								}
							}
						};
						handler.sendEmptyMessageDelayed(0, 5 * 1000);
					}
					load_btn.setVisibility(View.VISIBLE);
					no_net.setVisibility(View.VISIBLE);
					if (tipMessage != null && !TextUtils.isEmpty(tipMessage)) {
						no_net.setText(tipMessage);
					} else {
						no_net.setText("数据为空");
					}
					load_btn.setText("重新加载");
					load_btn.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {

						}
					});
				}
				break;
			case TYPE_ERROR: // 加载出错
				if (mEmptyOrErrorView != null) {
					mEmptyOrErrorView.setVisibility(View.VISIBLE);
					// Same delayed stop as in the empty case, but after 500 ms.
					if (progress_wheel.isSpinning()) {
						Handler handler = new Handler() {
							public void handleMessage(Message msg) {
								if (progress_wheel.isSpinning()) {
									progress_wheel.stopSpinning();
									progress_wheel.setVisibility(View.GONE);
								}
							}
						};
						handler.sendEmptyMessageDelayed(0, 500);
					}
					load_btn.setVisibility(View.VISIBLE);
					no_net.setVisibility(View.VISIBLE);
					if (tipMessage != null && !TextUtils.isEmpty(tipMessage)) {
						no_net.setText(tipMessage);
					} else {
						no_net.setText("网络异常，请检查网络");
					}
					load_btn.setText("检查网络");
					load_btn.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							// The settings screen depends on API level and manufacturer. Above API
							// 10, on devices whose Build.MANUFACTURER is not the checked string,
							// it opens wireless settings. For that manufacturer above API 17 it
							// opens the main settings. Otherwise it names the settings app's
							// WirelessSettings activity directly.
							Intent intent;
							// 非魅族设备打开无线设置
							if (Build.VERSION.SDK_INT > Build.VERSION_CODES.GINGERBREAD_MR1
									&& !"Meizu".equals(Build.MANUFACTURER)) {
								intent = new Intent(
										android.provider.Settings.ACTION_WIRELESS_SETTINGS);
								// 魅族设备打开系统设置
							} else if (Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN_MR1
									&& "Meizu".equals(Build.MANUFACTURER)) {
								intent = new Intent(
										android.provider.Settings.ACTION_SETTINGS);
							} else {
								intent = new Intent();
								ComponentName comp = new ComponentName(
										"com.android.settings",
										"com.android.settings.WirelessSettings");
								intent.setComponent(comp);
								intent.setAction("android.intent.action.VIEW");
							}
							// Started from mContext, so the Context given to the constructor must
							// be able to start activities.
							mContext.startActivity(intent);
						}
					});
				}
				break;
			default:
				break;
			}
		}
	}

	/**
	 * 隐藏所有视图
	 */
	private void hideAllViews() {
		int childCount = 0;
		// Returns at once when there is no parent or the parent has no children. Otherwise every
		// direct child goes GONE, while the views nested inside those children keep their own
		// visibility.
		if (mParentView == null || (childCount = mParentView.getChildCount()) <= 0) {
			return;
		}
		View childView;
		for (int i = 0; i < childCount; i++) {
			childView = mParentView.getChildAt(i);
			if (childView != null) {
				childView.setVisibility(View.GONE);
			}
		}
	}

}
