/*
 * Fills each pickup-code row with the code text and a QR image loaded from the bean's URL.
 */
package com.gartatro.winmall.app.c.adapter;

import android.content.Context;
import android.widget.TextView;

import com.eldero.library_v3.adapter.BaseViewHolder;
import com.eldero.library_v3.adapter.CommonAdapter;
import com.eldero.library_v3.image.LoadImageFactory;
import com.gartatro.winmall.app.c.R;
import com.gartatro.winmall.app.c.bean.CodeBean;

import java.util.List;

/**
 * 提货码列表适配器：提货码文字和提货二维码图片
 */
public class CodeAdapter extends CommonAdapter<CodeBean> {

    /** The screen passes null when its intent has no list; that shows an empty list. */
    public CodeAdapter(Context context, List<CodeBean> datas) {
        // The row layout item_get_code must contain tv_code and iv_code.
        super(context, datas, R.layout.item_get_code);
    }

    @Override
    public void convert(BaseViewHolder holder, CodeBean bean, int position) {
        ((TextView) holder.getViewById(R.id.tv_code)).setText("提货码：" + (bean.getDrawCode() == null ? "" : bean.getDrawCode()));
        // Uses the shared LoadImageFactory set up in Application.onCreate, so these images go to
        // the same images cache folder.
        LoadImageFactory.getInstance().displayImage(bean.getDrawUrl(), holder.getViewById(R.id.iv_code), 0, 0, R.drawable.default_goods);
    }
}
