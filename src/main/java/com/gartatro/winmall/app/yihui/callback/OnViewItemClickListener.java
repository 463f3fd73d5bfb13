package com.gartatro.winmall.app.yihui.callback;

import android.view.View;

/**
 * Item callback with isChecked, the view and a position.
 */
public interface OnViewItemClickListener {
    void onItemClick(boolean isChecked,View v,int position);
}
