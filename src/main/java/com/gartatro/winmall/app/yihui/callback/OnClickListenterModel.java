package com.gartatro.winmall.app.yihui.callback;

import android.view.View;

/**
 * Item callback that passes isChecked along with the view, groupPosition and position.
 */
public interface OnClickListenterModel {
    void onItemClick(boolean isChecked,View view,int groupPosition, int position);
}
