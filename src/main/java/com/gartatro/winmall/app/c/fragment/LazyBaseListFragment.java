package com.gartatro.winmall.app.c.fragment;

import android.os.Bundle;
import android.view.View;

/**
 * 懒加载的列表 Fragment：页面对用户可见时才加载数据
 * A page made visible before its view exists loads once the view is made.
 */
public abstract class LazyBaseListFragment extends BaseListViewFragment {
    /** Fragment当前状态是否可见 */
    protected boolean isVisible;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        isVisible = isVisibleToUser;
        if (isVisibleToUser && isPrepared) {
            lazyLoad();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (isVisible) {
            lazyLoad();
        }
    }

    protected abstract void lazyLoad();
}
