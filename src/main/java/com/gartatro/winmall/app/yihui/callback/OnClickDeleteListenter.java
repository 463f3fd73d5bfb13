/*
 * Single-method callback that receives a view, a tag and a position.
 */
package com.gartatro.winmall.app.yihui.callback;

import android.view.View;

public interface OnClickDeleteListenter {
    void onItemClick(View view,int tag, int position);
}
