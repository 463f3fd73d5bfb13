/*
 * Shows one tab of the shopping cart as a pull-to-refresh list. It loads pages from the cart
 * service, tracks which rows are checked, and shows the checked total minus the money value of
 * their exchange integral. It warns about selections that cannot be ordered together, deletes
 * rows, and turns a valid selection into a confirmed order that opens PickupOrderDetailActivity.
 * Input arrives from EventBus messages (CartEdMsg, CartClearAllMsg), from CartsFragment through
 * CartsDataChangeListner, from a local broadcast, and from the adapter's callbacks. These all
 * share list, adapter and mystate, where mystate switches the bottom bar between the checkout
 * button and the delete bar. initData must run first, because it creates the adapter and registers
 * both the EventBus subscription and the broadcast receiver that onDestroyView and onDestroy later
 * remove.
 */
package com.gartatro.winmall.app.yihui.ui.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.eldero.library_v3.net.okhttp.callback.ResponseCallback;
import com.eldero.library_v3.util.StringUtils;
import com.eldero.library_v3.view.dialog.CustomDialog;
import com.eldero.library_v3.view.pull2refresh.PullToRefreshListView;
import com.google.gson.JsonObject;
import com.gartatro.winmall.app.c.R;
import com.gartatro.winmall.app.c.activity.order.PickupOrderDetailActivity;
import com.gartatro.winmall.app.c.adapter.CartsFragmentItemAdapter;
import com.gartatro.winmall.app.c.adapter.DisabledGoodsListAdapter;
import com.gartatro.winmall.app.c.bean.CartsBean;
import com.gartatro.winmall.app.c.bean.ComfirmOdersBean;
import com.gartatro.winmall.app.c.bean.UserInfo;
import com.gartatro.winmall.app.c.constant.RequestConst;
import com.gartatro.winmall.app.c.fragment.BaseListViewFragment;
import com.gartatro.winmall.app.c.fragment.CartsFragment;
import com.gartatro.winmall.app.c.interfance.CartsDataChangeListner;
import com.gartatro.winmall.app.c.util.DecimalUtil;
import com.gartatro.winmall.app.c.util.MemberUtils;
import com.gartatro.winmall.app.c.view.statusview.MultipleStatusView;
import com.gartatro.winmall.app.five.shop.bean.CartClearAllMsg;
import com.gartatro.winmall.app.five.shop.bean.CartEdMsg;
import com.gartatro.winmall.app.five.shop.bean.HomeCheckMsg;
import com.gartatro.winmall.app.five.shop.util.NavyUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The adapter reports selection and deletion changes back through onCheckChange, onNumberChange
 * and onDeleteListener. CartsFragment pushes edit-mode changes through onDataChange(int).
 */
public class YiHuiCartItemFragment extends BaseListViewFragment implements
        CartsFragmentItemAdapter.OnSelectTotalChangeListener, CartsDataChangeListner {
    /**
     * Handed to the adapter's constructor in initData. getDisabledGoods calls, the empty test in
     * onDeleteListener and the listener callbacks read this field, while the totals read
     * adapter.getmDatas().
     */
    public List<CartsBean.GoodsList> list = new ArrayList<>();
    @Bind(R.id.item_cart_allcheckTag)
    TextView itemCartAllcheckTag;
    @Bind(R.id.item_cart_bottomRel)
    RelativeLayout itemCartBottomRel;
    @Bind(R.id.item_cart_allPrice)
    TextView itemCartAllPrice;
    @Bind(R.id.item_cart_close_accountBut)
    TextView itemCartCloseAccountBut;
    @Bind(R.id.item_cart_AlldeleteBut)
    TextView itemCartAlldeleteBut;
    @Bind(R.id.item_cart_OneDeleteBut)
    ImageView itemCartOneDeleteBut;
    private CartsFragmentItemAdapter adapter;
    /**
     * Holds the last isAllChecked value reported to onCheckChange. The all-check tap uses it to
     * decide whether to select or clear every row.
     */
    private boolean allChecked = false;
    /**
     * Found by its simple class name as fragment tag, so this fragment can register for its
     * edit-state changes.
     */
    private CartsFragment cardsFragment;
    /**
     * Set only through setOnChangeListener. It is handed the list after each load finishes and
     * after each deletion.
     */
    private OnNormlListChangeListener listener;
    private LocalBroadcastManager localBroadcastManager;
    /**
     * Any broadcast matching the action registered in initData reloads the cart. That includes the
     * one confrimOrder sends after opening the order screen.
     */
    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            showRefreshLoading();
        }
    };
    /**
     * Written by preConfrimOrder: 0 or 1, taken from the isAdvert of the last checked row.
     */
    private int isAdvert = 0;
    /**
     * Starts in STATE_COMPLETE, which shows the checkout button. STATE_EDIT shows the delete bar
     * instead. setTotal raises its mix warnings only in STATE_COMPLETE.
     */
    private int mystate = STATE_COMPLETE;
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(HomeCheckMsg bean) {
        if (bean.isChecked()) {
        }
    }
    @Override
    protected void onRefreshAction() {
        requestData();
        itemCartCloseAccountBut.setText("去结算");
        setTotal(0, 0.00);
        if (adapter.getDrawerDialog() != null) {
            adapter.getDrawerDialog().setGoodsBean(null);
        }
    }


    @Override
    @OnClick({R.id.item_cart_bottomRel, R.id.item_cart_allcheckTag, R.id.item_cart_close_accountBut, R.id.item_cart_AlldeleteBut, R.id.item_cart_OneDeleteBut})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.item_cart_bottomRel:
                if (allChecked) {
                    adapter.setAllSelect(false);
                } else {
                    adapter.setAllSelect(true);
                }
                break;
            case R.id.item_cart_allcheckTag:
                if (allChecked) {
                    adapter.setAllSelect(false);
                } else {
                    adapter.setAllSelect(true);
                }
                break;
            case R.id.item_cart_close_accountBut:
                // 确认订单
                if (adapter.getSelectNumber() > 0) {
                    preConfrimOrder();
                } else {
                    showToast("请选择商品!");
                }
                break;
            case R.id.item_cart_AlldeleteBut:
                // Clearing is offered only when rows are loaded. The confirm callback deletes
                // every row with type 1.
                if (list.size() > 0) {
                    CustomDialog.showAlertView(getActivity(), 0, null, "您确定要清空购物车吗？",
                            "取消",
                            new String[]{"确认"}, new CustomDialog.OnAlertViewClickListener() {
                                @Override
                                public void confirm(String result) {
                                    // false builds the full cart list for deletion, and true
                                    // builds only the selected items. The last argument comes back
                                    // to onDeleteListener as the type.
                                    adapter.deleteGood(adapter.setDeleteCartsList(false), -1, 1);
                                }

                                @Override
                                public void confirm(String result, String pwd) {

                                }

                                @Override
                                public void cancel() {
                                }
                            });

                } else {
                    showToast("请先添加商品");
                }

                break;

            case R.id.item_cart_OneDeleteBut:
                // 点击删除选中的商品按钮
                if (adapter.getSelectNumber() > 0) {
                    CustomDialog.showAlertView(getActivity(), 0, null, "您确定要删除选中商品吗？",
                            "取消",
                            new String[]{"确认"}, new CustomDialog.OnAlertViewClickListener() {
                                @Override
                                public void confirm(String result) {
                                    adapter.deleteGood(adapter.setDeleteCartsList(true), -1, 2);
                                }

                                @Override
                                public void confirm(String result, String pwd) {

                                }

                                @Override
                                public void cancel() {
                                }
                            });

                } else {
                    showToast("请选择商品");
                }
                break;

            default:
                break;
        }
    }

    @Override
    protected void onLoadMoreAction() {
        // Paging goes through the same request; the page to fetch comes from currentPageNum, which
        // this file only reads.
        requestData();
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_carts_item_yihui;
    }

    /**
     * True while the bottom bar is visible, as set by setBottomVisible.
     */
    boolean isEditing = false;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCheckEvent(CartEdMsg bean) {
        if(bean.isClicked()){

            mystate = bean.getIndex();
            Log.e("TAG","EVENT" + bean.getIndex());

            adapter.setEdit(bean.getIndex());
            // Leaving edit mode also clears every checkmark, so rows checked for deletion are not
            // carried into checkout.
            if(bean.getIndex()==STATE_COMPLETE){
                itemCartCloseAccountBut.setVisibility(View.VISIBLE);
                itemCartDeleteRel.setVisibility(View.GONE);
                adapter.setAllSelect(false);
                Log.e("TAG","STATE_COMPLETE" + bean.getIndex());
            }else if(bean.getIndex()==STATE_EDIT){
                Log.e("TAG","STATE_EDIT" + bean.getIndex());
                itemCartCloseAccountBut.setVisibility(View.GONE);
                itemCartDeleteRel.setVisibility(View.VISIBLE);
            }

        }

    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDoneEvent(CartClearAllMsg bean) {
        Log.e("mystate", "onDoneEvent 外面=mystate ==" + mystate);
        if(bean.isClicked()) {

            if (bean.isHasClearAll() && mystate==STATE_EDIT) {

                if(adapter.getCount()==0){
                    mystate = STATE_COMPLETE;
                    adapter.setEdit(mystate);
                }

            }

            Log.e("mystate", "onDoneEvent里面 =mystate ==" + mystate);
            onDataChange();
        }

    }
    @Bind(R.id.item_cart_deleteRel)
    LinearLayout itemCartDeleteRel;
    @Override
    public void onResume() {
        super.onResume();
        Log.e("mystate","onResume() 中的 mystate"+mystate );
        // Same empty-cart reset as onDoneEvent, but it also hides the bottom bar, since there is
        // nothing to check out.
        if(mystate==STATE_EDIT && adapter.getCount()==0){

                mystate = STATE_COMPLETE;
                adapter.setEdit(mystate);
                setBottomVisible(false);
        }
        // The cart is reloaded on every resume, but only when a user id is present; without one,
        // no request is sent.
        if (!TextUtils.isEmpty(UserInfo.getInstance().getUserId())) {

            showMLoading();
            requestData();
        }
    }

    @Override
    public void initData(View view) {

        EventBus.getDefault().register(this);
        mPullRefreshListView = (PullToRefreshListView) view.findViewById(R.id.main_list);
        initPullRefreshListView();
        mStatusView = (MultipleStatusView) view.findViewById(R.id.status_view);
        setEmptyInfo(R.drawable.ic_empty, R.string.empty_view_hint);
        adapter = new CartsFragmentItemAdapter(getActivity(), this, list, R.layout.item_cart);
        adapter.setOrderType("1");
        adapter.setOnSelectTotalChangeListener(this);
        mPullRefreshListView.setAdapter(adapter);
        cardsFragment = (CartsFragment) getActivity().getSupportFragmentManager().findFragmentByTag(CartsFragment.class.getSimpleName());
        if (cardsFragment != null) {
            cardsFragment.addDataChangeListener(this);
        }
        if (!TextUtils.isEmpty(UserInfo.getInstance().getUserId())) {

            showRefreshLoading();
        }
        localBroadcastManager = LocalBroadcastManager.getInstance(getActivity());
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.huashang.yimi.app.c.AddNormalGoods");
        localBroadcastManager.registerReceiver(receiver, filter);

    }
    @Override
    public void onDataChange(int state) {
        mystate = state;
        Log.e("TAG","普通onDataChange" + state);
        adapter.setEdit(state);
        if(state==STATE_COMPLETE){
            itemCartCloseAccountBut.setVisibility(View.VISIBLE);
            itemCartDeleteRel.setVisibility(View.GONE);
        }else if(state==STATE_EDIT){
            itemCartCloseAccountBut.setVisibility(View.GONE);
            itemCartDeleteRel.setVisibility(View.VISIBLE);
        }
    }
    /**
     * Re-applies the bottom views for the current mystate without changing it. onDoneEvent uses it
     * after it may have reset the state.
     */
    public void onDataChange() {
        if(mystate==STATE_COMPLETE){
            itemCartCloseAccountBut.setVisibility(View.VISIBLE);
            itemCartDeleteRel.setVisibility(View.GONE);
        }else if(mystate==STATE_EDIT){
            itemCartCloseAccountBut.setVisibility(View.GONE);
            itemCartDeleteRel.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public void onNumberChange(double totlaMoney, int selectNumber) {

        if (selectNumber > 0) {
            itemCartCloseAccountBut.setText("去结算（" + selectNumber + "）");
        } else {
            itemCartCloseAccountBut.setText("去结算");
        }
        List<CartsBean.GoodsList> lists = adapter.getmDatas();
        List<CartsBean.GoodsList> checklist = new ArrayList<CartsBean.GoodsList>();
        for (int i = 0; i < lists.size(); i++) {
            if (list.get(i).isCheck()) {
                checklist.add(list.get(i));
            }
        }
        int exchangeIntegral = 0;
        for (int i = 0; i < checklist.size(); i++) {
            exchangeIntegral += (Integer.valueOf(checklist.get(i).getBuyNum()) * checklist.get(i).getExchangeIntegral());
        }
        double integralMoney = NavyUtils.getIntegral(getActivity(), exchangeIntegral);
        itemCartAllPrice.setText(StringUtils.formatUnitMoney(MemberUtils.getMyPrice(Double.parseDouble(DecimalUtil.subtract(""+totlaMoney,""+integralMoney )),getActivity())));

    }

    @Override
    public void onCheckChange(boolean isAllChecked, double totlaMoney, int selectNumber) {
        // default_deliveryaddress is the all-checked look and deliveryaddress the unchecked one.
        // The totals and any mix warning are then recomputed by setTotal.
        allChecked = isAllChecked;
        if (allChecked) {
            itemCartAllcheckTag.setBackgroundResource(R.drawable.default_deliveryaddress);
        } else {
            itemCartAllcheckTag.setBackgroundResource(R.drawable.deliveryaddress);
        }
        setTotal(selectNumber, totlaMoney);
    }

    @Override
    public void onDeleteListener(int selectNumber, double totlaMoney, int type) {
        setTotal(selectNumber, totlaMoney);
        listener.dataChange(list);
        // When the last row is gone, an empty view with a retry action replaces the list and the
        // bottom bar is hidden.
        if (list == null || list.size() == 0) {
            showEmpty(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showMLoading();
                    requestData();
                }
            });
            setBottomVisible(false);
        } else {
            setBottomVisible(true);
        }
        // Code 4 is the one passed when disabled goods are removed in deleteDisabledGoods.
        // Removing them here goes through the order's checks again.
        if (type == 4) {
            preConfrimOrder();
        }
    }

    /**
     * Recomputes the price and button label for the checked rows. It also decides whether those
     * rows may go into one order, and if not shows a dialog. Store ids and isFmn values are
     * collected as strings joined by "-" and then split again. Store ids go into a set to count
     * distinct stores.
     */
    private void setTotal(int selectNumber, double totlaMoney) {
        List<CartsBean.GoodsList> lists = adapter.getmDatas();
        List<CartsBean.GoodsList> checklist = new ArrayList<CartsBean.GoodsList>();

        StringBuffer stringBuffer = new StringBuffer();
        StringBuffer stringBufferFmn = new StringBuffer();

        int num0=0;
        int num1=0;
        int num2=0;
        for (int i = 0; i < lists.size(); i++) {
            if (lists.get(i).isCheck()) {
                checklist.add(lists.get(i));
                stringBuffer.append(lists.get(i).getStore_id() +  "-");
                stringBufferFmn.append(lists.get(i).getIsFmn() + "-");

                if("0".equals(lists.get(i).getIsFmn())){
                    num0++;
                }else if("1".equals(lists.get(i).getIsFmn())){
                    num1++;
                }else if("2".equals(lists.get(i).getIsFmn())){
                    num2++;
                }
            }
        }

        String sameStoreStr = stringBuffer.toString();
        String fmnStr = stringBufferFmn.toString();

        Log.e("navy", "sameStoreStr==" + sameStoreStr  + "    booleanequals(str);");
        Log.e("fmn", "fmnStr==" + fmnStr  + "   fmnStr");



        // String.split drops trailing empty strings, so "12-12-" becomes ["12","12"]. With no
        // checked rows, "" gives [""], which the set counts as a single store.
        String[] storeIds= sameStoreStr.split("-");
        String[] arrFmn= fmnStr.split("-");



        Log.e("navy", "arr222==" + sameStoreStr  + "   切割后==" +  Arrays.toString(storeIds));
        Log.e("fmn", "arrFmn==" + sameStoreStr  + "   切割后==" +  Arrays.toString(arrFmn));


        boolean isSameStore =true;
        boolean canOrderTogether = true;

        Set set = new HashSet();
        for (int i = 0; i < storeIds.length; i++) {
            set.add(storeIds[i]);
        }
        Log.e("navy", "返回Set集合的数组形式  ==" + sameStoreStr + "   返回Set集合的数组形式  ==" + Arrays.toString(set.toArray()));
        // The rules apply only when more than one row is checked; a single checked row always
        // passes. Rows from more than one store fail. Within one store, every counted row must
        // share one isFmn value: "1","1" passes and "0","1" fails. Several "0" rows also need
        // checkWuXingChun to pass.
        if(checklist.size()>1){
            if(set.size()>1){
                isSameStore =false;
            }else{
                isSameStore =true;
                if(num0==1&& num1==0 && num2==0){
                    canOrderTogether =true;
                }else if(num0>1 && num1==0 && num2==0){
                    //判断有没有普通商品
                    canOrderTogether =  checkWuXingChun(checklist);
                }else if(num0==0 && num1>1 && num2==0){
                    canOrderTogether =true;
                }else if(num0==0 && num1==0 && num2>1){
                    canOrderTogether =true;
                }else{
                    canOrderTogether =false;
                }
            }
        }





        int num=0;
        int mynum=0;
        int mynum1=0;


        StringBuffer stringBuffer1 = new StringBuffer();
        for (int i = 0; i < checklist.size(); i++) {
            stringBuffer1.append( checklist.get(i).getIsFmn());
            Log.e("navy", "getIsFmn==" + stringBuffer1.toString());
            if(checklist.get(i).isAdvert.equals("0")){
                num++;
            }else{
                mynum++;
                if(checklist.get(i).getGoodsPrice().equals("0.0")){
                    mynum1++;
                }
            }
        }

        // Warnings appear only when something is selected and the fragment is not in edit mode. In
        // both dialogs, the cancel callback clears the whole selection.
        if(adapter.getSelectNumber()>0 && mystate==STATE_COMPLETE){

            if(!isSameStore){

                CustomDialog.showAlertView(getActivity(), 0, "提示", "所选商品包含多联盟商家商品，只能单独选中才能生成订单,请重新选择",
                        "知道了", null,
                        new CustomDialog.OnAlertViewClickListener() {
                            @Override
                            public void confirm(String result) {

                            }
                            @Override
                            public void confirm(String result, String pwd) {
                            }

                            @Override
                            public void cancel() {
                                adapter.setAllSelect(false);
                            }
                        });


            }else if(isSameStore && !canOrderTogether){
                CustomDialog.showAlertView(getActivity(), 0, "提示", "所选商品不能合并下单,请重新选择！",
                        "知道了", null,
                        new CustomDialog.OnAlertViewClickListener() {
                            @Override
                            public void confirm(String result) {

                            }
                            @Override
                            public void confirm(String result, String pwd) {
                            }

                            @Override
                            public void cancel() {
                                adapter.setAllSelect(false);
                            }
                        });

            }


        }

        int isAdvertCount =0;
        for(int i=0; i<checklist.size(); i++){
            if(Integer.valueOf(checklist.get(i).getIsAdvert())==1){
                isAdvertCount++;
            }
        }
        if(isAdvertCount == checklist.size()){
        }

        ArrayList<String> myExchangeIntegralist = new ArrayList<>();
        for(int i = 0; i<checklist.size(); i++){
            myExchangeIntegralist.add(String.valueOf(checklist.get(i).getExchangeIntegral()));
        }
        // Same integral deduction as in onNumberChange: buyNum times exchangeIntegral over the
        // checked rows, converted by NavyUtils.getIntegral and subtracted from totlaMoney.
        int exchangeIntegral = 0;
        for (int i = 0; i < checklist.size(); i++) {
            exchangeIntegral += (Integer.valueOf(checklist.get(i).getBuyNum()) * checklist.get(i).getExchangeIntegral());
        }
        double integralMoney = NavyUtils.getIntegral(getActivity(), exchangeIntegral);
        itemCartAllPrice.setText(StringUtils.formatUnitMoney(MemberUtils.getMyPrice(Double.parseDouble(DecimalUtil.subtract( "" + totlaMoney, "" + integralMoney)), getActivity())));
        // Unlike onNumberChange, this label uses ASCII parentheses around the count.
        if (selectNumber > 0) {
            itemCartCloseAccountBut.setText("去结算(" + selectNumber + ")");
        } else {
            itemCartCloseAccountBut.setText("去结算");
        }
    }

    /**
     * Returns true only when every row's goods name contains the fixed name fragment; one row
     * without it makes the result false. An empty list returns true, because no row is counted.
     */
    private boolean checkWuXingChun(  List<CartsBean.GoodsList> checklist){

        boolean flag =false;
        int num = 0;
        for (int i = 0; i < checklist.size(); i++) {
            if(!checklist.get(i).getGoodsName().contains("五行春")){
                num++;
            }
        }
        if(num>0){
            flag = false;
        }else{
            flag = true;
        }
        return flag;
    }
    /**
     * Hiding the bar also puts the all-check tag back to its unchecked drawable, but allChecked
     * stays as it was.
     */
    private void setBottomVisible(boolean isVisible) {
        if (isVisible) {

            itemCartBottomRel.setVisibility(View.VISIBLE);
            isEditing = true;
        } else {

            itemCartBottomRel.setVisibility(View.GONE);
            isEditing = false;
            itemCartAllcheckTag.setBackgroundResource(R.drawable.deliveryaddress);
        }

    }

    /**
     * Posts the user id, isFastEnd "1", and the current page index and size to the cart service.
     * Each reply is handled by the three callbacks below.
     */
    private void requestData() {
        JsonObject obj = new JsonObject();
        obj.addProperty("userId", UserInfo.getInstance().getUserId());
        obj.addProperty("isFastEnd", "1");
        obj.addProperty("pageIndex", currentPageNum);
        obj.addProperty("pageSize", pageSize);
        Log.e("mystate","requestData() 中的 mystate"+mystate );
        sendNewRequest("https://mall.shop.example/mallservice/cart/showcartC", obj, new ResponseCallback<CartsBean>(getActivity()) {
            @Override
            public void onRequestFailed(int code, String msg) {
                // Code 250 fails silently. Any other code shows its message, and if no rows are
                // loaded yet, the bottom bar is hidden and an error view with a retry action is
                // shown.
                if (code != 250) {
                    showToast(msg);
                    if (list == null || list.size() == 0) {
                        setBottomVisible(false);
                        showError(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                showMLoading();
                                requestData();
                            }
                        });
                    }
                }
            }

            @Override
            public void onRequestSuccessful(CartsBean respone) {
                // An empty first page empties the adapter and shows the empty view. An empty later
                // page goes to the else branch instead, so rows already loaded stay on screen.
                if (currentPageNum == FRIST_PAGE_NUM_DEFAULT && (respone == null || respone.getGoodsList() == null || respone.getGoodsList().size() == 0)) {
                    adapter.cleanAll();
                    setBottomVisible(false);
                    showEmpty(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            showMLoading();
                            requestData();
                        }
                    });
                } else {
                    setBottomVisible(true);
                    if (respone != null && respone.getGoodsList() != null) {
                        showContent();
                        // setListViewStatus places the page in the adapter. The selection is then
                        // cleared, so each load starts with nothing checked.
                        setListViewStatus(adapter, respone.getGoodsList());
                        adapter.setAllSelect(false);
                        adapter.notifyDataSetChanged();
                    }
                }
            }

            @Override
            protected void onRequestFinally() {
                // Runs after success or failure. It stops the refresh spinner and hands the list
                // to the listener when one is set.
                hideRefreshLoading();
                if (listener != null) {
                    listener.dataChange(list);
                }
            }
        });
    }

    //是否商品过期
    public boolean isGoodsDiabled(CartsBean.GoodsList goods) {
        // A row counts as disabled when isUp is 0. It also counts as disabled when the presell
        // flag is anything but "0" and stock parses to zero or less. A flag of "0" skips the stock
        // check. The stock string goes through Integer.parseInt, so it must be numeric.
        int isUp = goods.getIsUp();
        if (isUp == 0) {
            //商品已经下架
            return true;
        }
        boolean isPresell = StringUtils.isEmpty(goods.getIsProdPresell()) ? false : "0".equals(goods.getIsProdPresell());
        if (!isPresell) { //预售
            if (Integer.parseInt(goods.getStock()) <= 0) {//库存不足
                return true;
            }
        }
        return false;
    }

    //商品已经过期的品牌商品
    public List<CartsBean.GoodsList> getDisabledGoods(List<CartsBean.GoodsList> goodsList) {
        // Only checked rows are examined; a disabled row that is not checked is left out.
        List<CartsBean.GoodsList> disableGoods = new ArrayList<>();
        for (CartsBean.GoodsList good : goodsList) {
            if (good.isCheck()) {
                if (getDisabledType(good) != 0) {
                    disableGoods.add(good);
                }
            }
        }
        return disableGoods;
    }

    //0有效,1下架,2库存
    public int getDisabledType(CartsBean.GoodsList goods) {
        // Same rules as isGoodsDiabled, returned as a code. Example: isUp 1, presell flag "1" and
        // stock "0" give 2; isUp 0 gives 1 whatever the stock. TextUtils.isEmpty treats a null
        // flag as empty, so a null flag is treated like any value other than "0" and stock is
        // checked.
        int isUp = goods.getIsUp();
        if (isUp == 0) {
            //商品已经下架
            return 1;
        }
        boolean isPresell = TextUtils.isEmpty(goods.getIsProdPresell()) ? false : "0".equals(goods.getIsProdPresell());
        if (!isPresell) { //预售
            if (Integer.parseInt(goods.getStock()) <= 0) {//库存不足
                return 2;
            }
        }
        return 0;
    }

    /**
     * 确认订单前置判断逻辑
     */
    private void preConfrimOrder() {
        List<CartsBean.GoodsList> lists = adapter.getmDatas();
        List<CartsBean.GoodsList> checklist = new ArrayList<CartsBean.GoodsList>();
        for (int i = 0; i < lists.size(); i++) {
            if (lists.get(i).isCheck()) {
                checklist.add(lists.get(i));
            }
        }
        int num=0;
        int mynum=0;
        int mynum1=0;
        for (int i = 0; i < checklist.size(); i++) {

            // mynum1 counts checked rows whose isAdvert is not "0" and whose price string is
            // exactly "0.0". This is a string comparison, so "0" or "0.00" do not count.
            if(checklist.get(i).isAdvert.equals("0")){
                num++;
            }else{
                mynum++;
                if(checklist.get(i).getGoodsPrice().equals("0.0")){
                    mynum1++;
                }
            }
        }


        //mynum1 多个充值中的商品中 等于0的时候
        boolean flag;
        // One such row checked alone passes. The same row checked together with any other row
        // gives false, and the recharge/exchange warning is shown.
        if(mynum1>0 && checklist.size()>1){
            flag =false;
        }else{
            flag =true;
        }

        // Each pass overwrites isAdvert, so the last checked row decides the value.
        for (int i = 0; i < checklist.size(); i++) {

            if(checklist.get(i).isAdvert.equals("0")){
                isAdvert=0;
            }else{
                isAdvert=1;
            }
        }

        // Disabled goods in the selection take priority over the other checks. Removing them comes
        // back here through onDeleteListener.
        if (getDisabledGoods(list).size() > 0) { //删除失效商品
            deleteDisabledGoods(getDisabledGoods(list));
        } else if (adapter.getSelectNumber() > 0) {
            if (flag ) {
                confrimOrder();
            } else {
                CustomDialog.showAlertView(getActivity(), 0, "提示", "所选商品包含充值和兑换区商品，充值和兑换区只能单独选中才能生成订单,请重新选择",
                        "知道了", null,
                        new CustomDialog.OnAlertViewClickListener() {
                            @Override
                            public void confirm(String result) {

                            }
                            @Override
                            public void confirm(String result, String pwd) {
                            }

                            @Override
                            public void cancel() {
                                adapter.setAllSelect(false);
                            }
                        });
            }
        } else {
            showToast("请选择商品");
        }

    }

    private void confrimOrder() {
        // The checkout button stays disabled from here until onRequestFinally, so a second tap
        // cannot send another request while one is in flight.
        showLoading();
        itemCartCloseAccountBut.setEnabled(false);
        sendNewRequest("https://mall.shop.example/mallservice/customerOrder/affirmCustomerOrder", RequestConst.confrimOrder(adapter.prepareConfirmOrder()), new ResponseCallback<ComfirmOdersBean>(getActivity()) {
            @Override
            public void onRequestFailed(int code, String msg) {
                showToast(msg);
            }

            @Override
            public void onRequestSuccessful(ComfirmOdersBean respone) {
                if (respone != null) {
                    List<CartsBean.GoodsList> lists = adapter.getmDatas();
                    List<CartsBean.GoodsList> checklist = new ArrayList<CartsBean.GoodsList>();
                    for (int i = 0; i < lists.size(); i++) {
                        if (list.get(i).isCheck()) {
                            checklist.add(list.get(i));
                        }
                    }

                    // The first checked row's isFmn, parsed as an int, is sent to the next screen
                    // under the "isAdvert" key.
                    int isFmn = Integer.parseInt(checklist.get(0).getIsFmn());

                    ArrayList<String> myExchangeIntegralist = new ArrayList<>();
                    for(int i = 0; i<checklist.size(); i++){
                        myExchangeIntegralist.add(String.valueOf(checklist.get(i).getExchangeIntegral()));
                    }
                    // Summed as a double, so the extra holds a string such as "100.0" rather than
                    // "100".
                    double exchangeIntegral = 0;
                    for (int i = 0; i < checklist.size(); i++) {
                        exchangeIntegral += (Integer.valueOf(checklist.get(i).getBuyNum()) * checklist.get(i).getExchangeIntegral());
                    }

                    respone.setIsNowBuy("1");
                    Bundle bundle = new Bundle();
                    Intent intent = new Intent(getActivity(), PickupOrderDetailActivity.class);
                    // prepareConfirmOrder is called a second time here. The next screen gets both
                    // that request and the server reply, which is marked with isNowBuy "1".
                    bundle.putSerializable("myask", adapter.prepareConfirmOrder());
                    bundle.putSerializable("LIST", respone);
                    intent.putExtra("isAdvert", isFmn);
                    intent.putStringArrayListExtra("exchangeIntegralkind", myExchangeIntegralist);
                    intent.putExtra("exchangeIntegral", String.valueOf(exchangeIntegral));
                    intent.putExtras(bundle);
                    startActivity(intent);
                    // This fragment's own receiver catches this broadcast, so the cart reloads
                    // after the order screen opens.
                    Intent intentAction = new Intent();
                    intentAction.setAction("com.huashang.yimi.app.c.AddNormalGoods");
                    localBroadcastManager.sendBroadcast(intentAction);

                }
            }

            @Override
            protected void onRequestFinally() {
                dismissLoading();
                itemCartCloseAccountBut.setEnabled(true);
            }
        });
    }

    /**
     * Lists the disabled goods in a ListView 240dp tall, which is shown as the dialog's custom
     * view. The "return to cart" choice does nothing and keeps the selection.
     */
    private void deleteDisabledGoods(List<CartsBean.GoodsList> goodsList) {
        ListView headerView = new ListView(getActivity());
        headerView.setSelector(com.eldero.library_v3.R.color.transparent);
        headerView.setDividerHeight(1);
        headerView.setHeaderDividersEnabled(true);
        headerView.setBackgroundResource(R.drawable.bg_line_top);
        headerView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, getResources().getDimensionPixelSize(R.dimen.dp240)));
        headerView.setDivider(ContextCompat.getDrawable(getActivity(), R.drawable.bg_line));
        DisabledGoodsListAdapter disabledAdapter = new DisabledGoodsListAdapter(getActivity(), goodsList);
        headerView.setAdapter(disabledAdapter);
        CustomDialog.showAlertView(getActivity(), 0, "以下商品无法购买！", "", "返回购物车", R.color.text_gray, new String[]{"确认移除"}, new CustomDialog.OnCustomViewClickListener() {
            @Override
            public void cancel() {

            }

            @Override
            public void confirm(String result, View customView) {
                // The disabled list is recomputed from the current selection at confirm time, not
                // taken from the list shown in the dialog. Code 4 makes onDeleteListener go on to
                // preConfrimOrder.
                adapter.deleteGood(adapter.setDiabledCartsList(getDisabledGoods(list)), -1, 4);
            }

        }, headerView);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initData.
        localBroadcastManager.unregisterReceiver(receiver);
    }

    /**
     * Must be called before any deletion finishes, because onDeleteListener calls the listener
     * without checking for null.
     */
    public void setOnChangeListener(OnNormlListChangeListener listener) {
        this.listener = listener;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the EventBus registration in initData.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Receives the raw cart list after each load and each deletion.
     */
    public interface OnNormlListChangeListener {
        void dataChange(List list);
    }
}
