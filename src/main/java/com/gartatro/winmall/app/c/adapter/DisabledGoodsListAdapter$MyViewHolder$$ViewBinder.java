/*
 * Binds the four views of a disabled-goods row holder to their fields by resource id, and clears
 * them again on unbind.
 */
package com.gartatro.winmall.app.c.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.gartatro.winmall.app.c.R;
import com.gartatro.winmall.app.c.view.AutoSplitTextView;

public class DisabledGoodsListAdapter$MyViewHolder$$ViewBinder<T extends DisabledGoodsListAdapter.MyViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails, with the quoted field name in its message, when the layout lacks the
    // id; castView then casts the view to the field's type.
    view = finder.findRequiredView(source, R.id.iv_goods, "field 'ivGoods'");
    target.ivGoods = finder.castView(view, R.id.iv_goods, "field 'ivGoods'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tv_num, "field 'tvNum'");
    target.tvNum = finder.castView(view, R.id.tv_num, "field 'tvNum'");
    view = finder.findRequiredView(source, R.id.iv_invalid, "field 'ivInvalid'");
    target.ivInvalid = finder.castView(view, R.id.iv_invalid, "field 'ivInvalid'");
  }

  @Override
  public void unbind(T target) {
    // Nulling the fields lets the holder drop its references to the row views.
    target.ivGoods = null;
    target.tvName = null;
    target.tvNum = null;
    target.ivInvalid = null;
  }
}
