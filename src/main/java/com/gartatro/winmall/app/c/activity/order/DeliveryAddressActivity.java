/*
 * Lists the signed-in user's delivery addresses in a pull-to-refresh list loaded from the shop
 * service, and hands a chosen address, or a chosen self-pickup point, back to the caller as an
 * activity result. The "from" extra, stored in fromPage, decides whether tapping a row returns
 * that address. backFlag decides whether back is allowed or only shows a toast. Sub-screens for
 * adding an address and picking a pickup point report back through onActivityResult, which updates
 * the list, the pickup panel and backFlag. Both fromPage and backFlag are static, so they are
 * shared by every instance, and getMyIntent resets them on each start.
 */
package com.gartatro.winmall.app.c.activity.order;

import android.content.Intent;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.eldero.library_v3.net.okhttp.callback.ResponseCallback;
import com.eldero.library_v3.util.LogUtils;
import com.eldero.library_v3.util.StringUtils;
import com.eldero.library_v3.view.pull2refresh.PullToRefreshListView;
import com.google.gson.JsonObject;
import com.gartatro.winmall.app.c.R;
import com.gartatro.winmall.app.c.activity.BaseListViewActivity;
import com.gartatro.winmall.app.c.activity.more.AddDeliveryAddressActivity;
import com.gartatro.winmall.app.c.adapter.DeliveryAddressAdapter;
import com.gartatro.winmall.app.c.bean.DeliveryAddressBean;
import com.gartatro.winmall.app.c.bean.PickupAddressBean;
import com.gartatro.winmall.app.c.bean.UserInfo;
import com.gartatro.winmall.app.c.view.AutoSplitTextView;
import com.gartatro.winmall.app.c.view.statusview.MultipleStatusView;

import java.util.ArrayList;
import java.util.List;

/**
 * 终端请求掉取地址
 */

public class DeliveryAddressActivity extends BaseListViewActivity {

    /**
     * Request codes matched in onActivityResult to tell which sub-screen returned.
     */
    public static final int UPDATE_ADDRESS_FOR_RESULT = 0x00;
    public static final int ADD_ADDRESS_FOR_RESULT = 0x01;
    public static final int PICKUP_SELF_FOR_RESULT = 0x02;
    public static final String UPDATE_ADDRESS = "DeliveryAddressBean";
    /**
     * Extra key under which an update result carries the edited DeliveryAddressBean.
     */
    public static final String UPDATE_ADDRESS1 = "DeliveryAddressBean1";

    private DeliveryAddressAdapter addressAdapter;

    /**
     * Replaced by each successful response, indexed by onItemClick and patched in place when an
     * update result arrives.
     */
    private List<DeliveryAddressBean> list = new ArrayList<>();
    @Bind(R.id.delivery_address_selectView)
    LinearLayout deliveryAddressSelectView;
    @Bind(R.id.delivery_address_placeBut)
    RelativeLayout deliveryAddressPlaceBut;
    @Bind(R.id.delivery_address_selectBut)
    TextView deliveryAddressSelectBut;
    @Bind(R.id.delivery_address_palce)
    TextView deliveryAddressPalce;
    @Bind(R.id.delivery_address_consignee)
    TextView deliveryAddressConsignee;
    @Bind(R.id.delivery_address_phone)
    TextView deliveryAddressPhone;
    @Bind(R.id.delivery_address_address)
    AutoSplitTextView deliveryAddressAddress;

    private static final int PICK_UP_SELF_SHOW = 0x00;
    private static final int FROM_USERINFO = 0x02;
    /**
     * Starts as FROM_USERINFO (2); because it is static, getMyIntent must overwrite it on every
     * start.
     */
    public static int fromPage = FROM_USERINFO;

    @Override
    public int getLayoutResId() {
        return R.layout.activity_delivery_address;
    }

    @Override
    protected void onRefreshAction() {
        // Refresh and load-more both call getAddressList, which always asks for page 1 with up to
        // 50 rows, so load-more fetches the same first page again.
        getAddressList();
    }

    @Override
    protected void onLoadMoreAction() {
        getAddressList();
    }

    @Override
    public void initData() {
        // Runs first so fromPage is set before the list is requested and before any row click is
        // checked.
        getMyIntent();
        mPullRefreshListView = (PullToRefreshListView) findViewById(R.id.main_list);
        initPullRefreshListView();
        mStatusView = (MultipleStatusView) findViewById(R.id.status_view);
        setEmptyInfo(R.drawable.ic_empty, R.string.empty_view_hint);
        showRefreshLoading();
    }

    /**
     * Resets both static flags, then reads "from". If the intent has no extras, getExtras()
     * returns null and the caught exception leaves FROM_USERINFO. If extras exist without "from",
     * Bundle.getInt returns 0, so fromPage becomes 0.
     */
    private void getMyIntent() {
        fromPage = FROM_USERINFO;
        backFlag = true;
        try {
            fromPage = this.getIntent().getExtras().getInt("from");
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.d(TAG, e);
        }
    }


    @Override
    public void initTitle() {

        setTitleText("收货地址");
        backBtn.setKeyUp(R.drawable.back_white);
        backBtn.setKeyDown(R.drawable.back_white);
        backBtn.setVisibility(View.VISIBLE);
        setMoreBtn(R.drawable.icon_add_adress_white);
        // The plus button opens the add screen, and an OK result from it reloads the list.
        morebtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivityForResult(new Intent(DeliveryAddressActivity.this, AddDeliveryAddressActivity.class), ADD_ADDRESS_FOR_RESULT);
            }
        });
        // The title back button follows the same backFlag rule as the hardware back key in
        // onKeyDown.
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (backFlag) {
                    onBackPressed();
                } else {
                    showToast("您的地址信息已经修改，请重新点击选择地址");
                }
            }
        });

    }

    /**
     * 是否修改地址
     */
    public static boolean backFlag = true;

    /**
     * Always consumes the back key by returning true. When backFlag is false the screen stays open
     * and only a toast is shown.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (backFlag) {
                onBackPressed();
            } else {
                showToast("您的地址信息已经修改，请重新点击选择地址");
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    @OnClick({R.id.delivery_address_selectBut, R.id.delivery_address_placeBut})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.delivery_address_selectBut:
                // The pickup chooser's OK result fills the pickup panel in onActivityResult.
                startActivityForResult(new Intent(this, PickupSelfAddressActivity.class), PICKUP_SELF_FOR_RESULT);
                break;
            case R.id.delivery_address_placeBut:
                // Strips the label prefixes that onActivityResult added, so the raw contact and
                // address are returned. The address label ends in a full-width colon and the
                // contact label in an ASCII one, so each replace must match its own setText. The
                // button is made visible only after a pickBean with an id is stored.
                setAddressResult(pickBean.getId(), deliveryAddressPalce.getText().toString(),
                        deliveryAddressAddress.getText().toString().replace("地址：", ""),
                        deliveryAddressPhone.getText().toString(),
                        deliveryAddressConsignee.getText().toString().replace("联系人:", ""));
                break;
            default:
                break;
        }
        // The base class's click handling runs after the local cases.
        super.onClick(v);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Rows return an address only when the screen was not opened from user info; in that case
        // a tap does nothing here.
        if (FROM_USERINFO != fromPage) {
            backFlag = true;
            // Position counts the list's header rows too, so they are subtracted to index list.
            DeliveryAddressBean bean = list.get(position - mMainList.getHeaderViewsCount());
            // A null pick_up_address keeps that key out of the result, so the caller sees no
            // pickup point. The address is province, city, area and street joined with no
            // separator.
            setAddressResult(String.valueOf(bean.getId()), null, bean.getProvinceName() + bean.getCityName() + bean.getAreaName() + bean.getUserAddress(),
                    bean.getPhone(), bean.getAddressee());
            super.onItemClick(parent, view, position, id);
        }
    }

    /**
     * Set from the pickup chooser's result and read when the place button returns the pickup
     * point.
     */
    private PickupAddressBean pickBean;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any OK result sets backFlag to false when fromPage is 1 and to true otherwise, so after
        // a change back may be blocked until an address is chosen.
        if (resultCode == RESULT_OK) {
            if (1 == fromPage) {
                backFlag = false;
            } else {
                backFlag = true;
            }
            if (requestCode == PICKUP_SELF_FOR_RESULT) {
                pickBean = (PickupAddressBean) data.getExtras().get("pickAddress");
                // Both views are hidden first, so a result without a usable pickBean leaves the
                // pickup panel hidden.
                deliveryAddressSelectView.setVisibility(View.GONE);
                deliveryAddressPlaceBut.setVisibility(View.GONE);
                if (pickBean == null || pickBean.getId() == null) {
                    return;
                }
                deliveryAddressPalce.setText(pickBean.getName());
                // Empty fields become "" so the label prefixes still show. onClick later strips
                // these prefixes.
                deliveryAddressConsignee.setText("联系人:" + (TextUtils.isEmpty(pickBean.getPerson()) ? "" : pickBean.getPerson()));
                deliveryAddressPhone.setText(TextUtils.isEmpty(pickBean.getTelephone()) ? "" : pickBean.getTelephone());
                deliveryAddressAddress.setText("地址：" + (TextUtils.isEmpty(pickBean.getAddress()) ? "" : pickBean.getAddress()));
                deliveryAddressPlaceBut.setVisibility(View.VISIBLE);

            } else if (requestCode == ADD_ADDRESS_FOR_RESULT) {
                if (1 == fromPage) {
                    backFlag = false;
                } else {
                    backFlag = true;
                }
                // Reloads the list so the newly added address appears.
                onRefreshAction();
            } else if (requestCode == UPDATE_ADDRESS_FOR_RESULT && null != data && null != data.getExtras()) {
                // The edited address is read under UPDATE_ADDRESS1, and nothing changes if it is
                // absent.
                DeliveryAddressBean dab = (DeliveryAddressBean) data.getExtras().get(UPDATE_ADDRESS1);

                if (null == dab) return;

                if (list == null || list.isEmpty()) return;

                // Linear search by id. The first match is replaced and the method returns; with no
                // match the list stays as it is.
                for (int i = 0; i < list.size(); i++) {
                    DeliveryAddressBean temp = list.get(i);

                    // When the updated entry is the default (isDefault 0), defaultAddress takes the
                    // updated entry.
                    if (temp.getId() == dab.getId()) {
                        if (dab.getIsDefault() == 0) {
                            setDefault(dab);
                        }
                        list.set(i, dab);
                        // Redraws the rows so the edited entry shows.
                        addressAdapter.notifyDataSetChanged();
                        return;
                    }
                }
            }
        }
    }

    /**
     * 选择地址返回界面
     */
    private void setAddressResult(String id, String pick_up_address, String address, String phone, String name) {
        // Only a non-empty pick_up_address and id are put, which lets the caller tell a pickup
        // choice from a delivery address. address, phone and name are always put, even when null.
        // finish() then sends the result back to the caller.
        Intent intent = new Intent();
        //自提地址对象
        if (!StringUtils.isEmpty(pick_up_address)) {
            intent.putExtra("pick_up_address", pick_up_address);
        }
        //收货地址id
        if (!StringUtils.isEmpty(id)) {
            intent.putExtra("id", id);
        }
        //收货地址
        intent.putExtra("address", address);
        //联系方式
        intent.putExtra("phone", phone);
        //收货人
        intent.putExtra("name", name);
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * 获取收货地址
     * [user_id]   user_id
     * [pageSize]    每页数据量
     * [pageIndex]    要加载的页数，从 1 开始
     */
    private void getAddressList() {

        // Page index and size are sent as strings and never change, so at most 50 addresses are
        // shown.
        JsonObject body = new JsonObject();
        body.addProperty("user_id", UserInfo.getInstance().getUserId());
        body.addProperty("pageIndex", "1");
        body.addProperty("pageSize", "50");

        sendRequest("https://shop.example/mallservice/getProductAdressById", body, new ResponseCallback<List<DeliveryAddressBean>>(this) {
            @Override
            public void onRequestFailed(int code, String message) {
                hideRefreshLoading();
                showError(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showMLoading();
                        getAddressList();
                    }
                });
            }

            @Override
            public void onRequestSuccessful(List<DeliveryAddressBean> response) {

                // On the first page both branches hide the select view, whatever the response or
                // fromPage. Later pages leave it unchanged.
                if (currentPageNum == FRIST_PAGE_NUM_DEFAULT && response != null && response.size() > 0 && 1 == fromPage) {
                    deliveryAddressSelectView.setVisibility(View.GONE);
                } else if (currentPageNum == FRIST_PAGE_NUM_DEFAULT) {
                    deliveryAddressSelectView.setVisibility(View.GONE);
                }

                hideRefreshLoading();

                // The empty view is shown only for an empty first page. Any other response
                // replaces list and the adapter's data.
                if (currentPageNum == FRIST_PAGE_NUM_DEFAULT && (response == null || response.isEmpty())) {
                    showEmpty(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            showMLoading();
                            getAddressList();
                        }
                    });
                } else {
                    showContent();
                    list = response;
                    // The adapter is created once and attached to the list view. Later responses
                    // are swapped in with setResouce, then redrawn.
                    if (addressAdapter == null) {
                        addressAdapter = new DeliveryAddressAdapter(DeliveryAddressActivity.this, DeliveryAddressActivity.this, response, R.layout.item_delivery_address);
                        mPullRefreshListView.setAdapter(addressAdapter);
                    } else {
                        addressAdapter.setResouce(response);
                        addressAdapter.notifyDataSetChanged();
                    }
                }
            }
        });
    }

    /**
     * Set only through setDefault. It is filled from an update result whose isDefault is 0.
     */
    private DeliveryAddressBean defaultAddress;

    public void setDefault(DeliveryAddressBean dba) {
        defaultAddress = dba;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // Only when opened from user info with a known default address is its joined text returned
        // as "address". Empty parts are skipped: province "A", city empty, area "C" and street "D"
        // give "ACD". super then closes the screen.
        if (FROM_USERINFO == fromPage && null != defaultAddress) {
            Intent intent = new Intent();
            StringBuffer sb = new StringBuffer(TextUtils.isEmpty(defaultAddress.getProvinceName()) ? "" : defaultAddress.getProvinceName());
            sb.append(TextUtils.isEmpty(defaultAddress.getCityName()) ? "" : defaultAddress.getCityName());
            sb.append(TextUtils.isEmpty(defaultAddress.getAreaName()) ? "" : defaultAddress.getAreaName());
            sb.append(TextUtils.isEmpty(defaultAddress.getUserAddress()) ? "" : defaultAddress.getUserAddress());
            intent.putExtra("address", sb.toString());
            setResult(RESULT_OK, intent);
        }
        super.onBackPressed();
    }

    @Override
    protected void backProcess() {
        // Builds the same "address" result as onBackPressed but does not finish the screen.
        if (FROM_USERINFO == fromPage && null != defaultAddress) {
            Intent intent = new Intent();
            StringBuffer sb = new StringBuffer(TextUtils.isEmpty(defaultAddress.getProvinceName()) ? "" : defaultAddress.getProvinceName());
            sb.append(TextUtils.isEmpty(defaultAddress.getCityName()) ? "" : defaultAddress.getCityName());
            sb.append(TextUtils.isEmpty(defaultAddress.getAreaName()) ? "" : defaultAddress.getAreaName());
            sb.append(TextUtils.isEmpty(defaultAddress.getUserAddress()) ? "" : defaultAddress.getUserAddress());
            intent.putExtra("address", sb.toString());
            setResult(RESULT_OK, intent);
        }
    }
}
