package com.gartatro.winmall.app.c.fragment;

/**
 * 懒加载的列表 Fragment：页面对用户可见时才加载数据
 */
public abstract class LazyBaseListFragment extends BaseListViewFragment {
    /** Fragment当前状态是否可见 */
    protected boolean isVisible;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        isVisible = isVisibleToUser;
        if (isVisibleToUser) {
            lazyLoad();
        }
    }

    protected abstract void lazyLoad();
}
