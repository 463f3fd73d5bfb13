/*
 * Shows the goods of an after-sale request as list rows, each with the goods name and a count
 * prefixed by "x". The constructor fixes the list and an exchange type string. getView reads the
 * count from the buy quantity when the type is "buy" and from the exchange quantity when it is
 * "exchange".
 */
package com.gartatro.winmall.app.c.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.gartatro.winmall.app.c.R;
import com.gartatro.winmall.app.c.bean.AfterSaleGoodBean;

import java.util.List;

/**
 * 退换货商品列表适配器
 */
public class AfterSalesGoodsAdapter extends BaseAdapter {
    private List<AfterSaleGoodBean> datas;
    private LayoutInflater mInflater;
    @SuppressWarnings("unused")
    private Context context;
    /**
     * Chooses which quantity getView shows; only "buy" and "exchange" are matched.
     */
    private String exchangeType;

    public AfterSalesGoodsAdapter(Context context,
                                  List<AfterSaleGoodBean> datas, String exchangeType) {
        this.context = context;
        this.datas = datas;
        this.exchangeType = exchangeType;
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return datas.size();
    }

    @Override
    public Object getItem(int position) {
        return datas.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row position serves as the id, so an item's id changes if the list is reordered.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        HolderView holderView = new HolderView();

        // A new row is inflated, and its two text views are looked up once and cached in the row's
        // tag; a recycled row gets its cached holder back from the tag.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.aftersale_good_item, null);
            holderView.tv_goodName = (TextView) convertView
                    .findViewById(R.id.tv_goodName);
            holderView.tv_goodNum = (TextView) convertView
                    .findViewById(R.id.tv_goodNum);
            convertView.setTag(holderView);
        } else {
            holderView = (HolderView) convertView.getTag();
        }

        final AfterSaleGoodBean data = datas.get(position);
        holderView.tv_goodName.setText(data.getGoodsName());

        // For any other type no count is set, so the count view keeps whatever text the layout or
        // a recycled row already had.
        if ("buy".equals(exchangeType)) {
            holderView.tv_goodNum.setText("x" + data.getBuyNum());
        } else if ("exchange".equals(exchangeType)) {
            holderView.tv_goodNum.setText("x" + data.getExchangeNum());
        }

        return convertView;
    }

    static class HolderView {
        TextView tv_goodName;
        TextView tv_goodNum;
    }

}
