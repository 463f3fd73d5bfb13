/*
 * Minimal CommonAdapter over Object items whose convert does nothing, leaving every holder exactly
 * as inflated.
 */
package com.eldero.library_v3.adapter;

import android.content.Context;

import java.util.List;

/**
 * 模板adapter
 */
public class TemplateAdapter extends CommonAdapter<Object> {

    public TemplateAdapter(Context mContext, List<Object> mDatas, int resId) {
        super(mContext, mDatas, resId);
    }

    @Override
    public void convert(BaseViewHolder holder, Object item, int position) {
    }
}
