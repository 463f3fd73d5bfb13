/*
 * Fills each row of the user's delivery address list and handles its three actions: marking an
 * address as default, deleting it after confirmation, and opening it for editing. Default and
 * delete post a JSON body with the address id and user id, wrapped with the current user's token,
 * id and type. On success they update the adapter's own list and redraw it. In this code an
 * isDefault of 0 marks the default address and 1 any other. Both requests also set the static
 * backFlag on DeliveryAddressActivity, and they call back into that activity when it is the host.
 */
package com.gartatro.winmall.app.c.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.eldero.library_v3.adapter.BaseViewHolder;
import com.eldero.library_v3.adapter.CommonAdapter;
import com.eldero.library_v3.net.okhttp.callback.ResponseCallback;
import com.eldero.library_v3.view.dialog.CustomDialog;
import com.google.gson.JsonObject;
import com.gartatro.winmall.app.c.R;
import com.gartatro.winmall.app.c.activity.BaseActivity;
import com.gartatro.winmall.app.c.activity.more.AddDeliveryAddressActivity;
import com.gartatro.winmall.app.c.activity.order.DeliveryAddressActivity;
import com.gartatro.winmall.app.c.bean.CommonBean;
import com.gartatro.winmall.app.c.bean.DeliveryAddressBean;
import com.gartatro.winmall.app.c.bean.UserInfo;
import com.gartatro.winmall.app.c.net.RequestManager;
import com.gartatro.winmall.app.c.view.ProgressDialog;

import java.util.List;

public class DeliveryAddressAdapter extends CommonAdapter<DeliveryAddressBean> {

    private ProgressDialog progressDialog;
    /**
     * The host activity provides loading indicators and toasts, and it starts the edit screen.
     */
    private BaseActivity activity;


    public DeliveryAddressAdapter(BaseActivity activity, Context mContext, List<DeliveryAddressBean> mDatas, int itemResId) {
        super(mContext, mDatas, itemResId);
        this.activity = activity;
    }

    @Override
    public void convert(BaseViewHolder holder, final DeliveryAddressBean deliveryAddressBean, int position) {

        TextView tv_name = holder.getViewById(R.id.tv_name);
        TextView tv_phone = holder.getViewById(R.id.tv_phone);
        TextView tv_address = holder.getViewById(R.id.tv_address);

        ImageView set_default_iv = holder.getViewById(R.id.set_default_iv);
        LinearLayout delete_address_lay = holder.getViewById(R.id.delete_address_lay);
        LinearLayout edit_address_lay = holder.getViewById(R.id.edit_address_lay);
        LinearLayout set_default_layout = holder.getViewById(R.id.set_default_layout);

        // The row's item is taken from mDatas by position, and the click listeners below capture
        // it, so they act on that item's id and default flag.
        final DeliveryAddressBean data = mDatas.get(position);
        tv_name.setText(TextUtils.isEmpty(data.getAddressee()) ? "" : data.getAddressee());
        tv_phone.setText(TextUtils.isEmpty(data.getPhone()) ? "" : data.getPhone());
        // The address joins province, city, area and street with no separators, and empty parts
        // add nothing; for example the parts "A", "", "C" and "12 D Road" give "AC12 D Road".
        StringBuffer sb = new StringBuffer(TextUtils.isEmpty(data.getProvinceName()) ? "" : data.getProvinceName());
        sb.append(TextUtils.isEmpty(data.getCityName()) ? "" : data.getCityName());
        sb.append(TextUtils.isEmpty(data.getAreaName()) ? "" : data.getAreaName());
        sb.append(TextUtils.isEmpty(data.getUserAddress()) ? "" : data.getUserAddress());
        tv_address.setText(sb.toString());

        // A value of 0 marks the default address, which gets the default icon; any other value
        // shows the plain icon.
        if (data.getIsDefault() == 0)
            set_default_iv.setImageResource(R.drawable.default_deliveryaddress);
        else
            set_default_iv.setImageResource(R.drawable.deliveryaddress);
        set_default_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setDefaultAddress(data.getId());
            }
        });
        delete_address_lay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deleteAdress(data.getId(), data.getIsDefault());
            }
        });
        edit_address_lay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                updateAddress(data);
            }
        });
    }

    /**
     * Asks the server to make the address with this id the default; the local list changes only
     * after the server reports success.
     */
    public void setDefaultAddress(final int id){
        // The loading indicator shown here is dismissed in onRequestFinally.
        activity.showLoading("");
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("id", id);
        jsonObject.addProperty("user_id", UserInfo.getInstance().getUserId());
        RequestManager
                .getDefault()
                .doPost(
                        mContext,
                        "http://api.shop.example/mallservice/updateProductAdressIsDefault",
                        RequestManager.getDefault().getFullRequest(jsonObject,
                                UserInfo.getInstance().getToken(), UserInfo.getInstance().getUserId(), UserInfo.getInstance().getUserType()),
                        new ResponseCallback<CommonBean>(activity) {
                            @Override
                            public void onRequestFailed(int code, String message) {
                                activity.showToast(message);
                            }

                            @Override
                            public void onRequestSuccessful(CommonBean respone) {
                                // Sets the shared static flag on DeliveryAddressActivity: false
                                // when that screen was opened with fromPage 1, true otherwise.
                                if(DeliveryAddressActivity.fromPage == 1)
                                    DeliveryAddressActivity.backFlag = false;
                                else
                                    DeliveryAddressActivity.backFlag = true;
                                // After the loop only the chosen item holds 0. It is set to 0 and
                                // handed to the host's setDefault, and any other item that held 0
                                // is switched to 1. Example: flags [0,1,1] with the third item
                                // chosen become [1,1,0].
                                for (DeliveryAddressBean dba : mDatas) {
                                    if(id == dba.getId()){
                                        dba.setIsDefault(0);
                                        if(activity instanceof DeliveryAddressActivity)
                                            ((DeliveryAddressActivity) activity).setDefault(dba);
                                    }else {
                                        if(dba.getIsDefault() == 0)
                                            dba.setIsDefault(1);
                                    }
                                }
                                // Redraws the rows so the icons match the new flags.
                                notifyDataSetChanged();
                            }

                            @Override
                            protected void onRequestFinally() {
                                activity.dismissLoading();
                            }
                        }, getClass().getName());
    }

    /**
     * The default address (isDefault 0) is refused with a toast before any dialog appears; any
     * other address needs the user to confirm first.
     */
    public void deleteAdress(final int id, int isDefault){
        if(isDefault == 0){
            activity.showToast("默认地址不能删除!");
            return;
        }
        // The dialog has a cancel label and a single confirm button; only a result equal to that
        // confirm label starts the delete request.
        CustomDialog.showAlertView(mContext, 0, null, "您确定要删除该地址吗？", "取消", new String[]{"确认"}, new CustomDialog.OnAlertViewClickListener() {
            @Override
            public void confirm(String result) {
                if ("确认".equals(result)) {
                    deleteAddressConfirm(id);
                }
            }

            // The two-argument confirm and cancel need no action here.
            @Override
            public void confirm(String s, String s1) {

            }

            @Override
            public void cancel() {

            }
        });
    }

    /**
     * Posts the delete for this id; the row is removed locally only after the server reports
     * success.
     */
    private void deleteAddressConfirm(final int id) {
        activity.showLoading("");
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("id", id);
        jsonObject.addProperty("user_id", UserInfo.getInstance().getUserId());
        RequestManager
                .getDefault()
                .doPost(
                        mContext,
                        "http://api.shop.example/mallservice/delProductAdress",
                        RequestManager.getDefault().getFullRequest(jsonObject,
                                UserInfo.getInstance().getToken(), UserInfo.getInstance().getUserId(), UserInfo.getInstance().getUserType()),
                        new ResponseCallback<CommonBean>(activity) {
                            @Override
                            public void onRequestFailed(int code, String message) {
                                activity.showToast(message);
                            }

                            @Override
                            public void onRequestSuccessful(CommonBean respone) {
                                if(DeliveryAddressActivity.fromPage == 1)
                                    DeliveryAddressActivity.backFlag = false;
                                else
                                    DeliveryAddressActivity.backFlag = true;
                                // Removes the first item with the id and stops at once; with a
                                // standard list, carrying on with the for-each after remove would
                                // make its iterator throw ConcurrentModificationException.
                                for (DeliveryAddressBean dba : mDatas) {
                                    if (id == dba.getId()) {
                                        mDatas.remove(dba);
                                        // When the last address is gone, the host shows its empty
                                        // state if it is a DeliveryAddressActivity.
                                        if (mDatas == null || mDatas.isEmpty()) {
                                            if (activity instanceof DeliveryAddressActivity) {
                                                ((DeliveryAddressActivity) activity).showEmpty();
                                            }
                                        }
                                        break;
                                    }
                                }

                                notifyDataSetChanged();
                            }

                            @Override
                            protected void onRequestFinally() {
                                activity.dismissLoading();
                            }
                        }, getClass().getName());
    }

    /**
     * Opens the add-address screen with the bean as the extra "DeliveryAddressBean" and the update
     * request code, so the host activity can tell this result apart when it returns.
     */
    public void updateAddress(DeliveryAddressBean dab) {
        Intent intent = new Intent(activity,
                AddDeliveryAddressActivity.class);
        intent.putExtra("DeliveryAddressBean", dab);
        activity.startActivityForResult(intent, DeliveryAddressActivity.UPDATE_ADDRESS_FOR_RESULT);
    }
}
