/*
 * Single-method callback that receives a view and four int values.
 */
package com.gartatro.winmall.app.yihui.callback;

import android.view.View;

public interface OnClickAddCloseListenter {
    void onItemClick(View view,int tag, int position, int n, int isType);
}
