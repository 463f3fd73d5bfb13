/*
 * Fills each row of a goods list from a GoodsBean: name, specification, a price line that mixes
 * points and money, promotion badges, an iv_isUp marker and an image. onBindViewHolder also wires
 * three actions for each row. A cart tap forwards the position to an optional
 * OnShopCartClickListener, a row tap opens YiHuiGoodDetailActivity, and a confirmed long press
 * posts the user and goods ids through sendRequest. On success that post sends a local broadcast
 * for a receiver to act on. The holder fields are filled by the generated ViewBinder for
 * MyViewHolder.
 */
package com.gartatro.winmall.app.c.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.eldero.library_v3.adapter.MyBaseAdapter;
import com.eldero.library_v3.adapter.ViewHolder;
import com.eldero.library_v3.image.LoadImageFactory;
import com.eldero.library_v3.net.okhttp.IOnHttpResponseLisenter;
import com.eldero.library_v3.net.okhttp.callback.ResponseCallback;
import com.eldero.library_v3.util.StringUtils;
import com.eldero.library_v3.view.dialog.CustomDialog;
import com.google.gson.JsonObject;
import com.gartatro.winmall.app.c.R;
import com.gartatro.winmall.app.c.bean.GoodsBean;
import com.gartatro.winmall.app.c.bean.UserInfo;
import com.gartatro.winmall.app.c.net.RequestManager;
import com.gartatro.winmall.app.c.util.DecimalUtil;
import com.gartatro.winmall.app.c.util.MemberUtils;
import com.gartatro.winmall.app.c.util.ToastUtil;
import com.gartatro.winmall.app.five.shop.util.NavyUtils;
import com.gartatro.winmall.app.yihui.ui.activity.YiHuiGoodDetailActivity;

public class MyFavariteAdapter extends MyBaseAdapter<GoodsBean, MyFavariteAdapter.MyViewHolder> {

    /**
     * Optional; when null, cart taps do nothing. The click handler reads it at tap time, so
     * setting it after rows are bound still takes effect.
     */
    private OnShopCartClickListener onShopCartClickListener;
    /**
     * Fetched again on every bind and used by the long-press success callback to send the
     * broadcast within this app process.
     */
    private LocalBroadcastManager localBroadcastManager;

    public MyFavariteAdapter(Context context) {
        super(context);
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent) {
        // attachToRoot is false so that the list container, not the inflater, adds the row to
        // parent.
        View view = LayoutInflater.from(context).inflate(R.layout.my_favarite_item, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        // data and position are final because the click handlers below capture them at bind time.
        final GoodsBean data = getItem(position);
        localBroadcastManager=LocalBroadcastManager.getInstance(context);
        holder.tvGoodName.setText(data.getName());
        holder.tvDes.setText("" + data.getSpecification());
        String myexchangeIntegral="";
        // The point cost comes from the first price of the first spec of the first product set
        // when each of those lists has entries. An empty list at any level falls back to the
        // goods-level exchangeIntegral.
        if(data.getProductSetList().size()>0
                &&data.getProductSetList().get(0).getProductSpecList().size()>0
                &&data.getProductSetList().get(0).getProductSpecList().get(0).getProductPriceList().size()>0){
                myexchangeIntegral=data.getProductSetList().get(0).getProductSpecList().get(0).getProductPriceList().get(0).getExchangeIntegral();
        }else{
            myexchangeIntegral=data.getExchangeIntegral()+"";
        }
        // The chosen string must be a decimal integer, or Integer.valueOf throws
        // NumberFormatException and the row fails to bind.
        int exchangeIntegral= Integer.valueOf(myexchangeIntegral);

        // A non-empty bargain price is the base, and money is shown struck through as the old
        // price. Otherwise money is the base and the old-price view is cleared.
        if (!TextUtils.isEmpty(data.getBargainPrice())) {
            // price is DecimalUtil.subtract of the base and NavyUtils.getIntegral's value for the
            // point cost, parsed as a double. Zero or below shows points only. A point cost of 0
            // shows MemberUtils.getMyPrice of that amount. Anything else shows the points joined
            // to the formatted amount. Example: base 30, getIntegral giving 10 and
            // exchangeIntegral 100 give 20, so the third text is built.
            double price= Double.parseDouble(DecimalUtil.subtract(
                    data.getBargainPrice()+"",
                    NavyUtils.getIntegral(context,exchangeIntegral)+""));
            if(price<=0.0){
                 holder.tvGoodPrice.setText(String.valueOf(exchangeIntegral)+"积分");
            }else if(exchangeIntegral==0){
                double myPrice=MemberUtils.getMyPrice(Double.parseDouble(
                        DecimalUtil.subtract(
                        data.getBargainPrice()+"",
                        NavyUtils.getIntegral(context,exchangeIntegral)+"")
                ),context);
                holder.tvGoodPrice.setText(StringUtils.formatUnitMoney(myPrice));
            }else{
                double price1= Double.parseDouble(DecimalUtil.subtract(
                        data.getBargainPrice()+"",
                        NavyUtils.getIntegral(context,exchangeIntegral)+""));
                holder.tvGoodPrice.setText(String.valueOf(exchangeIntegral)+"积分"+" 加 "+ StringUtils.formatUnitMoney(price1));
            }
            holder.tvOldPrice.getPaint().setAntiAlias(true);//抗锯齿
            // The strike-through flag is OR-ed into the existing paint flags so the flags already
            // set stay on.
            holder.tvOldPrice.getPaint().setFlags(holder.tvOldPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);//中划线
            holder.tvOldPrice.setText(StringUtils.formatUnitMoney(data.getMoney()));
        } else {
            // Same three-way choice as the bargain branch, with money as the base.
            double price= Double.parseDouble(DecimalUtil.subtract(
                    data.getMoney()+"",
                    NavyUtils.getIntegral(context,exchangeIntegral)+""));
            if(price<=0.0){
                holder.tvGoodPrice.setText(String.valueOf(exchangeIntegral)+"积分");
                Log.e("navy","  holder.tvGoodPrice.setText(String.valueOf(exchangeIntegral)+\"积分\");"+data.getName()+exchangeIntegral);
            }else if(exchangeIntegral==0){
                double myPrice=MemberUtils.getMyPrice(Double.parseDouble(
                        DecimalUtil.subtract(
                                data.getMoney()+"",
                                NavyUtils.getIntegral(context,exchangeIntegral)+"")
                ),context);
                holder.tvGoodPrice.setText(StringUtils.formatUnitMoney(myPrice));
                Log.e("navy","  if(exchangeIntegral==0){"+data.getName());
            }else{
                double price1= Double.parseDouble(DecimalUtil.subtract(
                        data.getMoney()+"",
                        NavyUtils.getIntegral(context,exchangeIntegral)+""));
                holder.tvGoodPrice.setText(String.valueOf(exchangeIntegral)+"积分"+" 加 "+ StringUtils.formatUnitMoney(price1));
                Log.e("navy","  setText(String.valueOf(exchangeIntegral)+\"积分\"+\" 加 \"+"+data.getName());
            }
            holder.tvOldPrice.setText("");
        }
        // Each activity type k in 1..5 sets slot k-1, and duplicates just set it again. Example:
        // types "2" and "5" give {0,2,0,0,5}, so only children 1 and 4 of layoutPro are shown.
        if (data.getActivityList() != null && data.getActivityList().size() > 0) {
            int[] types=new int[5];
            for(int i=0;i<data.getActivityList().size();i++){
                GoodsBean.ActivityListBean act=data.getActivityList().get(i);
                // Types outside 1..5 match no case and are ignored; a non-numeric type throws
                // NumberFormatException.
                switch (Integer.parseInt(act.getType())){
                    case 1: types[0]=1;break;
                    case 2: types[1]=2;break;
                    case 3: types[2]=3;break;
                    case 4: types[3]=4;break;
                    case 5: types[4]=5;break;
                }
            }
            for(int i=0;i<types.length;i++){
                if(types[i]==0){
                    // layoutPro needs at least five children in type order, or getChildAt returns
                    // null here.
                    holder.layoutPro.getChildAt(i).setVisibility(View.GONE);
                }else{
                    holder.layoutPro.getChildAt(i).setVisibility(View.VISIBLE);
                }
            }
        } else {
            for(int i=0;i<5;i++){
                holder.layoutPro.getChildAt(i).setVisibility(View.GONE);
            }
        }
        holder.tvCart.setVisibility(View.GONE);
        // isUp 0 shows the marker and greys the name. Any other value hides the marker and
        // restores the default color. Both branches set both properties so a reused row is fully
        // reset.
        if(data.getIsUp()==0){
            holder.iv_isUp.setVisibility(View.VISIBLE);
            holder.tvGoodName.setTextColor(context.getResources().getColor(R.color.text_gray_light));
        }else{
            holder.iv_isUp.setVisibility(View.GONE);
            holder.tvGoodName.setTextColor(context.getResources().getColor(R.color.text_default));
        }
        LoadImageFactory.getInstance().displayImage(data.getImageUrl(), holder.ivImage, 0, 0, R.drawable.default_goods);
        holder.tvCart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onShopCartClickListener != null) {
                    // Reports the position captured when this row was bound.
                    onShopCartClickListener.onItemShopClick(position);
                }
            }
        });
        holder.getItemView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(context, YiHuiGoodDetailActivity.class);
                intent.putExtra("goodsId", data.getGoodsId());
                // isAdvert must parse as an int, or the tap throws NumberFormatException.
                intent.putExtra("isAdvert", Integer.parseInt(data.getIsAdvert()));
                context.startActivity(intent);
            }
        });
        holder.getItemView().setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // The callback compares the returned text with the single button label, so the two
                // literals must stay identical.
                CustomDialog.showAlertView(context, 0, null, "您确定要删除这个商品吗？", "取消", new String[]{"确认"}, new CustomDialog.OnAlertViewClickListener() {

                    @Override
                    public void confirm(String result) {
                        if ("确认".equals(result)) {
                            // The body carries the current user id and the goods id as productId;
                            // sendRequest adds the token and user fields.
                            JsonObject jsonObj = new JsonObject();
                            jsonObj.addProperty("userId", UserInfo.getInstance().getUserId());
                            jsonObj.addProperty("productId", data.getGoodsId());
                            MyFavariteAdapter.this.sendRequest("https://mall.shop.example/mallservice/cancelProductCollection", jsonObj, new ResponseCallback() {
                                @Override
                                public void onRequestSuccessful(Object response) {
                                    // Success only sends a local broadcast and leaves the
                                    // adapter's items as they are. The list changes only if a
                                    // receiver for that action reloads it.
                                    Intent intent = new Intent();
                                    intent.setAction("com.huashang.yimi.app.c.refreshGoodCollect");
                                    localBroadcastManager.sendBroadcast(intent);
                                }

                                @Override
                                public void onRequestFailed(int errorCode, String strResponseDes) {
                                    // On failure the response description is shown as a toast and
                                    // the list is left unchanged.
                                    ToastUtil.setToast(strResponseDes);
                                }
                            });
                        }
                    }

                    @Override
                    public void confirm(String result, String word) {

                    }

                    @Override
                    public void cancel() {

                    }
                });
                // Returning true consumes the long press, so the row's click listener does not
                // also open the detail screen.
                return true;
            }
        });
    }

    public void setOnShopCartClickListener(OnShopCartClickListener onShopCartClickListener) {
        this.onShopCartClickListener = onShopCartClickListener;
    }

    /**
     * Lets the host react to cart taps by row position.
     */
    public interface OnShopCartClickListener {
        void onItemShopClick(int position);
    }

    /**
     * Field ids and names must match the generated ViewBinder, which assigns these package-visible
     * fields directly.
     */
    protected static class MyViewHolder extends ViewHolder {

        public MyViewHolder(View itemView) {
            super(itemView);
        }

        @Bind(R.id.tv_goodName)
        TextView tvGoodName;
        @Bind(R.id.tv_des)
        TextView tvDes;
        @Bind(R.id.tv_goodsPrice)
        TextView tvGoodPrice;
        @Bind(R.id.item_cart_goodsPriced)
        TextView tvOldPrice;
        @Bind(R.id.layout_pro)
        LinearLayout layoutPro;
        @Bind(R.id.iv_isUp)
        ImageView iv_isUp;
        @Bind(R.id.iv_image)
        ImageView ivImage;
        @Bind(R.id.tv_cart)
        TextView tvCart;
    }

    /**
     * Wraps postObj through getFullRequest with the current token, user id and user type. It then
     * posts it with the adapter's class name as the last argument, and the callback receives the
     * outcome.
     */
    protected void sendRequest(String urlAddress, JsonObject postObj, IOnHttpResponseLisenter callback) {
        RequestManager requestManager = RequestManager.getDefault();
        UserInfo userInfo = UserInfo.getInstance();
        requestManager.doPost(context, urlAddress, requestManager.getFullRequest(postObj, userInfo.getToken(), userInfo.getUserId(), userInfo.getUserType()), callback, getClass().getName());
    }
}
