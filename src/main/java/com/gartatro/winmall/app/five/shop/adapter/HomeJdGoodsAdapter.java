/*
 * Binds each JdGoodBean into an item_home_good_jd row of a RecyclerView, showing the name, the
 * listed wlPrice, an estimated after-rebate price, the rebate itself, the product image and a
 * member-discounted price. The rebate is the item's commission scaled by yongjinbilv, which is 0.7
 * unless setYongjinbilv changes it. Group-buy items derive the rebate from a percentage share, and
 * other items from an absolute commission. The member discount uses the level saved under
 * KEY_MEMBER_LEVEL, which MainHomeActivity stores after its user-info request. A row click reports
 * the bound position to the JdOnClickListener given to setListener, if one is set.
 */
package com.gartatro.winmall.app.five.shop.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.eldero.library_v3.image.LoadImageFactory;
import com.eldero.library_v3.util.SPUtil;
import com.eldero.library_v3.util.StringUtils;
import com.gartatro.winmall.app.c.R;
import com.gartatro.winmall.app.c.util.MemberUtils;
import com.gartatro.winmall.app.five.shop.util.NavyUtils;
import com.gartatro.winmall.app.yihui.bean.JdGoodBean;
import com.yuyh.easyadapter.recyclerview.EasyRVAdapter;
import com.yuyh.easyadapter.recyclerview.EasyRVHolder;

import java.util.List;

public class HomeJdGoodsAdapter extends EasyRVAdapter<JdGoodBean> {
    /**
     * - 佣金比例
     */
    double yongjinbilv = 0.7;

    /**
     * Used to read the stored member level from SPUtil during each bind.
     */
    Context mContext;

    public HomeJdGoodsAdapter(Context context, List<JdGoodBean> data) {
        super(context, data, R.layout.item_home_good_jd);
        this.mContext = context;
    }

    public double getYongjinbilv() {
        return yongjinbilv;
    }

    public void setYongjinbilv(double yongjinbilv) {
        this.yongjinbilv =  yongjinbilv;
    }
    /**
     * Null until setListener is called, and row clicks do nothing while it is null.
     */
    JdOnClickListener listener;

    public JdOnClickListener getListener() {
        return listener;
    }

    @Override
    protected void onBindData(EasyRVHolder holder, final int position, JdGoodBean item) {
        holder.setText(R.id.tv_goodsName, item.getSkuName());
        holder.setText(R.id.tv_oldPrice, "京东价：" + item.getWlPrice());
        ImageView ivImg = holder.getView(R.id.iv_img);
        TextView tvGoodsName = holder.getView(R.id.tv_goodsName);
        TextView tvNewPrice = holder.getView(R.id.tv_newPrice);
        TextView tvOldPrice = holder.getView(R.id.tv_oldPrice);
        TextView tvDiscount = holder.getView(R.id.tv_discount);
        TextView tvPrice = holder.getView(R.id.tv_price);
        LinearLayout ll_discount = holder.getView(R.id.ll_discount);
        LinearLayout llFather = holder.getView(R.id.ll_father);

        //设置到手价（京东价-（京东给的比例收益百分比*京东价））
        //是京东拼购
        if ("1".equals(item.getIsPinGou())) {
            // wlCommissionShare is a percentage, hence the 0.01. For example, wlPrice 100 with
            // share 10 gives a rebate of 100 × 0.10 × 0.7 = 7 and a price of about 93.
            double daoshoujia = Double.parseDouble(item.getWlPrice()) - (Double.parseDouble(item.getWlPrice()) * (Double.parseDouble(item.getWlCommissionShare()) * 0.01) * yongjinbilv);
            double jdGive =(Double.parseDouble(item.getWlPrice()) * (Double.parseDouble(item.getWlCommissionShare()) * 0.01) * yongjinbilv);
            holder.setText(R.id.tv_newPrice, "到手价约：" + NavyUtils.doubleToStringTwo(daoshoujia));
            holder.setText(R.id.tv_jd_give,"返利："+NavyUtils.doubleToStringTwo(jdGive));
        } else {
            // wlCommission is already an amount, so only yongjinbilv scales it. For example,
            // wlPrice 100 with commission 12 gives a rebate of 8.4 and a price of about 91.6.
            double daoshoujia = Double.parseDouble(item.getWlPrice()) - (Double.parseDouble(item.getWlCommission()) * yongjinbilv);
            double jdGive =(Double.parseDouble(item.getWlCommission()) * yongjinbilv);
            holder.setText(R.id.tv_newPrice, "到手价约：" + NavyUtils.doubleToStringTwo(daoshoujia));
            holder.setText(R.id.tv_jd_give,"返利："+NavyUtils.doubleToStringTwo(jdGive));
        }

        //显示图片
        String JD_HOST = "https://img12.360buyimg.com/N12/";
        // getImageUrl is treated as a path relative to the fixed image host, so a full URL in that
        // field would be appended to the host.
        LoadImageFactory.getInstance().displayImage(JD_HOST+item.getImageUrl(), ivImg, 0, 0, 0);

        // The discount comes from the member level string saved under KEY_MEMBER_LEVEL, read with
        // an empty default when nothing is saved. MemberUtils.getMyPrice applies it to wlPrice to
        // fill tv_price.
        double discount;

        //我的折扣
         discount = MemberUtils.getDiscount(SPUtil.get("KEY_MEMBER_LEVEL","",mContext));
        //我的折扣价
        tvPrice.setText(StringUtils.formatUnitMoney(MemberUtils.getMyPrice(item.getWlPrice() +"", discount)));

        // The listener is looked up when the click happens, so one set after binding still
        // receives clicks. The position is the final value captured at bind time.
        llFather.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.toShare(position);
                }
            }
        });
    }

    public void setListener(JdOnClickListener listener) {
        this.listener = listener;
    }

    /**
     * The callback receives the adapter position of the clicked row.
     */
    public interface JdOnClickListener {
        void toShare(int position);
    }
}
