// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout), written for this project.
package com.scwang.smartrefresh.layout.listener;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

/** Called when the layout starts loading more (pull up released past the footer, or autoLoadMore()). */
public interface OnLoadMoreListener {
    void onLoadMore(RefreshLayout refreshLayout);
}
