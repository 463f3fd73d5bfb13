/*
 * Shows one rating tab of a product's comments as a paged pull-to-refresh list. The goods id
 * arrives as a sticky EventBus GoodsIdBean, and registration happens only after the views and
 * adapter are ready. requestComment reads the parent review fragment's pager position to choose
 * the rating type, then sends the goods id, type, current page and page size. refreshData passes
 * the count totals back to the parent for its tab labels and hands the rows to setListViewStatus.
 * The isRefreshing flag keeps refresh and load-more from starting a second request while one is in
 * flight.
 */
package com.gartatro.winmall.app.yihui.ui.fragment;

import android.os.Handler;
import android.view.View;

import com.eldero.library_v3.net.okhttp.callback.ResponseCallback;
import com.eldero.library_v3.view.pull2refresh.PullToRefreshListView;
import com.gartatro.winmall.app.c.R;
import com.gartatro.winmall.app.c.adapter.GDReviewListAdapter;
import com.gartatro.winmall.app.c.bean.GoodsDetailCommentBean;
import com.gartatro.winmall.app.c.constant.RequestConst;
import com.gartatro.winmall.app.c.fragment.LazyBaseListFragment;
import com.gartatro.winmall.app.c.view.statusview.MultipleStatusView;
import com.gartatro.winmall.app.yihui.bean.GoodsIdBean;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class YiHuiGoodsCommentFragment extends LazyBaseListFragment {

	private GDReviewListAdapter adapter = null;
	private List<GoodsDetailCommentBean.CommentBean> list = new ArrayList<>();



	/**
	 * Stays null until onDoneEvent delivers a GoodsIdBean.
	 */
	String currentGoodsId;

	/**
	 * Because the event is sticky, the latest GoodsIdBean is delivered on the main thread as soon
	 * as this fragment registers, even if it was posted earlier.
	 */
	@Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
	public void onDoneEvent(GoodsIdBean bean){
		currentGoodsId=bean.getTheId();
		// lazyLoad returns early unless the view is prepared, visible and not yet loaded.
		lazyLoad();
	}

	@Override
	public int getLayoutResId() {

		return R.layout.fragment_goods_review;
	}

	@Override
	public void initData(View v) {
		mPullRefreshListView = (PullToRefreshListView) v.findViewById(R.id.main_list);
		initPullRefreshListView();
		mStatusView = (MultipleStatusView) v.findViewById(R.id.status_view);
		setEmptyInfo(R.drawable.ic_conment_empty,R.string.empty_view_comment_hint);
		adapter = new GDReviewListAdapter(getActivity(), list, R.layout.item_goods_detail_review);
		mPullRefreshListView.setAdapter(adapter);
		// This is set before registering, so the sticky event delivered during register passes
		// lazyLoad's isPrepared check.
		isPrepared=true;
		if (!EventBus.getDefault().isRegistered(this)) {
			EventBus.getDefault().register(this);
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Pairs with the register call in initData, which is guarded against double registration.
		EventBus.getDefault().unregister(this);
	}

	@Override
	protected void onRefreshAction() {
		// Ignored while a request is still in flight; the flag clears in either callback.
		if(!isRefreshing)
		requestComment();
	}

	@Override
	protected void onLoadMoreAction() {
		if(!isRefreshing)
		requestComment();
	}


	private boolean isRefreshing = false;

	private void requestComment() {

		// Set as soon as a request starts, so later lazyLoad calls return early.
		mHasLoadedOnce = true;
		isRefreshing = true;
		String type = "";
         // The cast requires the parent to be YiHuiGoodsReviewFragment. Pager positions 1 to 3
         // send type "1" to "3" (for example position 2 sends "2"); position 0 or any other
         // position sends an empty type.
         int index=((YiHuiGoodsReviewFragment) getParentFragment()).mViewPager.getCurrentItem();
		switch (index) {
			case 0:
				type = "";
				break;
			case 1:
				type = 1+"";
				break;
			case 2:
				type = 2 + "";
				break;
			case 3:
				type = 3+"";
				break;
		}
		sendNewRequest("https://mall.example/mallservice/historyComplaints", RequestConst.getGoodsComment(currentGoodsId, type, String.valueOf(currentPageNum), String.valueOf(pageSize)), new ResponseCallback<GoodsDetailCommentBean>(getContext()) {
			@Override
			public void onRequestFailed(int code, String msg) {
				// If the view is gone this returns before anything else, so isRefreshing stays
				// true.
				if (mStatusView == null) {
					return;
				}
				isRefreshing=false;
				hideRefreshLoading();
				whenListViewRequestFailed();
				// The error view appears only for a first-page failure; a failed load-more keeps
				// the rows already shown.
				if (currentPageNum == FRIST_PAGE_NUM_DEFAULT) {
					showError(new View.OnClickListener() {
						@Override
						public void onClick(View v) {

							showMLoading();
							// Retry waits 1000 ms, then restarts from the first page.
							new Handler().postDelayed(new Runnable() {
								@Override
								public void run() {
									currentPageNum = FRIST_PAGE_NUM_DEFAULT;
									requestComment();
								}
							}, 1000);
						}
					});
				}
			}

			@Override
			public void onRequestSuccessful(GoodsDetailCommentBean response) {
				refreshData(response);
				}
		});
	}

	//刷新数据
	public void refreshData(GoodsDetailCommentBean response) {
		// Same guard as the failure path: nothing is touched once the status view is gone.
		if (mStatusView == null) {
			return;
		}
		isRefreshing=false;
		hideRefreshLoading();

		showContent();
		if (response != null) {
			//设置评价信息
			((YiHuiGoodsReviewFragment) getParentFragment()).setNumView(response.countList);
			// An empty result replaces the list with the empty view only on the first page. Later
			// pages, even empty ones, go to setListViewStatus.
			if (currentPageNum == FRIST_PAGE_NUM_DEFAULT &&(response.complainsList == null || response.complainsList.size() == 0)) {
				showEmpty(new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						showMLoading();

						new Handler().postDelayed(new Runnable() {
							@Override
							public void run() {
								currentPageNum = FRIST_PAGE_NUM_DEFAULT;
								requestComment();
							}
						}, 1000);

					}
				});


			} else {
				setListViewStatus(adapter, response.complainsList);
			}
		} else {
			// A null response also shows the empty view, with the same delayed first-page retry.
			showEmpty(new View.OnClickListener() {
				@Override
				public void onClick(View view) {

					showMLoading();
					new Handler().postDelayed(new Runnable() {
						@Override
						public void run() {
							currentPageNum = FRIST_PAGE_NUM_DEFAULT;
							requestComment();
						}
					}, 1000);

				}
			});
		}
	}
	///////////////////////////////懒加载相关
	private boolean isPrepared;
	public boolean mHasLoadedOnce;
	/**
	 * Once prepared, visible and not yet loaded, this shows the refresh indicator and resets to
	 * the first page; it does not call requestComment itself.
	 */
	@Override
	public void lazyLoad() {
		if(!isPrepared||!isVisible||mHasLoadedOnce){
			return;
		}
				showRefreshLoading();
				currentPageNum = FRIST_PAGE_NUM_DEFAULT;
	}

}
