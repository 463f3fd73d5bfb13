/*
 * Holds one row View for MyBaseAdapter, which stores the holder in the row's tag. ButterKnife
 * binds the subclass's annotated fields against that row in the constructor.
 */
package com.eldero.library_v3.adapter;

import android.view.View;

import butterknife.ButterKnife;

/**
 * MyBaseAdapter的行holder：持有行View，并用ButterKnife绑定子类中@Bind标注的控件。
 */
public class ViewHolder {

    private final View itemView;

    public ViewHolder(View itemView) {
        this.itemView = itemView;
        ButterKnife.bind(this, itemView);
    }

    public View getItemView() {
        return itemView;
    }
}
