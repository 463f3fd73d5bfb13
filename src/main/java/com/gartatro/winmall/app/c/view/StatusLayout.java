/*
 * A white overlay that switches between loading, loaded, empty and error looks for the content it
 * covers. When built with a content view, it adds itself to that view's FrameLayout parent so it
 * is drawn over the content; it can also be placed from XML. showViewByStatus picks the state:
 * loading shows a spinning wheel, loaded hides the whole overlay, and empty and error show a tip
 * and an action button, or for empty a layout set through setEmptyView.
 */
package com.gartatro.winmall.app.c.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.eldero.library_v3.view.ProgressWheel;
import com.gartatro.winmall.app.c.R;

/**
 * 加载状态View 加载 加载完成 加载失败 空 4种状态
 */
public class StatusLayout extends RelativeLayout {

	/** 加载中状态 */
	public static final int TYPE_LOADING = 0x0000;

	/** 加载成功状态 */
	public static final int TYPE_LOADED = 0x0001;
	
	/** 空view */
	public static final int TYPE_EMPTY = 0x0002;

	/** 加载失败状态 */
	public static final int TYPE_ERROR = 0x0003;

	/** 加载转圈view */
	private ProgressWheel progressWheel;

	private TextView tvTip;

	private Button btnAction;

	private ViewStub viewStub;

	private Context context;

	private int mType = TYPE_LOADING;
	private FrameLayout parentLayout;
	private boolean hasCustomEmptyView = false;

	private StatusLayout(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		this.context = context;
		initView();
	}
	public StatusLayout(Context context, View contentView){
		this(context);
		if (contentView == null) {
			// The content view must already sit in a FrameLayout: the cast fails for any other
			// parent, and addView fails when there is none.
			throw new IllegalArgumentException("contentView must not be null !");
		}
		parentLayout = (FrameLayout) contentView.getParent();
		parentLayout.addView(this);
	}
    
	private StatusLayout(Context context) {
		this(context, null, 0);
	}
    
	public StatusLayout(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	private void initView() {
		setBackgroundResource(R.color.white);
		LayoutInflater.from(context).inflate(R.layout.layout_status, this,
				true);
		progressWheel = (ProgressWheel) findViewById(R.id.progress_wheel);
		tvTip = (TextView) findViewById(R.id.tv_tip);
		btnAction = (Button) findViewById(R.id.btn_action);
		viewStub = (ViewStub) findViewById(R.id.viewStub);
	}

	/**
	 * 设置空view
	 * 
	 * @param layoutResId 空view的布局id
	 */
	public void setEmptyView(int layoutResId) {
		// Call this before the first empty state: the first VISIBLE on the stub inflates whatever
		// layout is set then, and later visibility calls act on the inflated view.
		viewStub.setLayoutResource(layoutResId);
		viewStub.setVisibility(View.GONE);
		hasCustomEmptyView = true;
	}

	/**
	 * 显示状态
	 * 
	 * @param type
	 *            StatusView的4种状态
	 * @return 返回view本身
	 */
	public View showViewByStatus(int type) {
		switch (type) {
		case TYPE_LOADING:
			showLoadingView();
			break;
		case TYPE_LOADED:
			showLoadedView();
			break;
		case TYPE_EMPTY:
			showEmptyView();
			break;
		case TYPE_ERROR:
			showErrorView();
			break;
		}
		// Any other type changes nothing, and the layout is still returned.
		return this;
	}

	private void showLoadingView() {
		setVisibility(View.VISIBLE);
		viewStub.setVisibility(View.GONE);
		tvTip.setVisibility(View.GONE);
		btnAction.setVisibility(View.GONE);
		progressWheel.setVisibility(View.VISIBLE);
		progressWheel.spin();
	}

	private void showLoadedView() {
		// Hiding the whole overlay hides the tip, button and stub with it, so only the stub and
		// wheel are reset here.
		setVisibility(View.GONE);
		viewStub.setVisibility(View.GONE);
		if (progressWheel.isSpinning()) {
			progressWheel.stopSpinning();
		}
	}

	private void showEmptyView() {
		setVisibility(View.VISIBLE);
		// Without a custom empty view, the default tip text and action button are shown; with one,
		// the stub is shown and the default tip and button are hidden.
		if(!hasCustomEmptyView){
			tvTip.setVisibility(View.VISIBLE);
			tvTip.setText("暂无数据");
			btnAction.setVisibility(View.VISIBLE);	
		}else{
			viewStub.setVisibility(View.VISIBLE);
			tvTip.setVisibility(View.GONE);
			btnAction.setVisibility(View.GONE);	
		}
		progressWheel.setVisibility(View.GONE);
		if (progressWheel.isSpinning()) {
			progressWheel.stopSpinning();
		}
	}

	private void showErrorView() {
		setVisibility(View.VISIBLE);
		viewStub.setVisibility(View.GONE);
		tvTip.setVisibility(View.VISIBLE);
		tvTip.setText("数据加载失败");
		btnAction.setVisibility(View.VISIBLE);
		progressWheel.setVisibility(View.GONE);
		if (progressWheel.isSpinning()) {
			progressWheel.stopSpinning();
		}
	}
}
