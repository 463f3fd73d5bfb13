package com.gartatro.winmall.app.yihui.callback;

import android.view.View;

/**
 * Item callback that passes isRentModel along with the view, tag and position.
 */
public interface OnClickListenterModel {
    void onItemClick(boolean isRentModel,View view,int tag, int position);
}
