// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout), written for this project:
// the classic footer, a line of text telling the load-more state.
package com.scwang.smartrefresh.layout.footer;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.constant.RefreshState;

public class ClassicsFooter extends TextView implements RefreshFooter {
    private boolean noMoreData;
    private RefreshState state = RefreshState.None;

    public ClassicsFooter(Context context) {
        this(context, null);
    }

    public ClassicsFooter(Context context, AttributeSet attrs) {
        super(context, attrs);
        int padding = (int) (16 * getResources().getDisplayMetrics().density);
        setPadding(0, padding, 0, padding);
        setGravity(Gravity.CENTER);
        onStateChanged(RefreshState.None);
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void setNoMoreData(boolean noMore) {
        noMoreData = noMore;
        onStateChanged(state);
    }

    @Override
    public void onStateChanged(RefreshState newState) {
        state = newState;
        String text;
        if (noMoreData) {
            text = "没有更多数据了";
        } else if (newState == RefreshState.Loading) {
            text = "正在加载...";
        } else if (newState == RefreshState.ReleaseToLoad) {
            text = "释放立即加载";
        } else {
            text = "上拉加载更多";
        }
        // Setting the same text again would ask for a new layout from inside the parent's layout.
        if (!text.contentEquals(getText())) {
            setText(text);
        }
    }
}
