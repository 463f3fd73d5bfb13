package com.eldero.library_v3.view.pull2refresh;

/**
 * 下拉/上拉时显示的提示文字
 */
public interface ILoadingLayout {

    /** 上次刷新时间，显示在提示文字下方 */
    void setLastUpdatedLabel(CharSequence label);

    /** 开始拉动时的提示 */
    void setPullLabel(CharSequence pullLabel);

    /** 刷新中的提示 */
    void setRefreshingLabel(CharSequence refreshingLabel);

    /** 拉到可以松开时的提示 */
    void setReleaseLabel(CharSequence releaseLabel);
}
