package com.gartatro.winmall.app.yihui.callback;

import android.view.View;

/**
 * Item callback with isRentModel, the view and a position, but no tag.
 */
public interface OnViewItemClickListener {
    void onItemClick(boolean isRentModel,View v,int position);
}
