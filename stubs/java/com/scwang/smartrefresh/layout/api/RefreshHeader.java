// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout), written for this project.
package com.scwang.smartrefresh.layout.api;

import android.view.View;

import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;

/** A view shown above the content while it is pulled down or refreshing. */
public interface RefreshHeader {
    View getView();

    SpinnerStyle getSpinnerStyle();

    void onStateChanged(RefreshState state);
}
