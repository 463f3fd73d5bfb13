/*
 * Shows the signed-in user's regular cart as a pull-to-refresh list and keeps the bottom bar
 * (select-all icon, price, checkout and delete controls) in step with the item adapter.
 * requestData loads pages from the cart service into the shared list. The adapter reports
 * selection, quantity and deletion changes through onCheckChange, onNumberChange and
 * onDeleteListener, and most of these go through setTotal. Checkout runs the close button, then
 * preConfrimOrder, then confrimOrder, then PickupOrderDetailActivity. Edit mode arrives either as
 * an EventBus CartEdMsg or from CartsFragment.onDataChange and is kept in mystate. initData
 * registers EventBus and the local receiver, and onDestroyView unregisters both.
 */
package com.gartatro.winmall.app.c.fragment.cart;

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
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.eldero.library_v3.net.okhttp.callback.ResponseCallback;
import com.eldero.library_v3.util.SPUtil;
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
import com.gartatro.winmall.app.five.shop.bean.CartEdMsg;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class NormalCartFragment extends BaseListViewFragment implements CartsFragmentItemAdapter.OnSelectTotalChangeListener, CartsDataChangeListner {
    /**
     * Backing rows, handed to the adapter at construction. The selection scans below read checked
     * rows from it by index while bounding the loop by adapter.getmDatas().size().
     */
    public List<CartsBean.GoodsList> list = new ArrayList<>();

    @Bind(R.id.item_cart_allcheckTag)
    TextView itemCartAllcheckTag;
    @Bind(R.id.item_cart_bottomRel)
    RelativeLayout itemCartBottomRel;
    @Bind(R.id.item_cart_AlldeleteBut)
    TextView itemCartAlldeleteBut;
    @Bind(R.id.item_cart_OneDeleteBut)
    ImageView itemCartOneDeleteBut;
    @Bind(R.id.item_cart_allPrice)
    TextView itemCartAllPrice;
    @Bind(R.id.item_cart_close_accountBut)
    TextView itemCartCloseAccountBut;
    @Bind(R.id.item_cart_deleteRel)
    LinearLayout itemCartDeleteRel;
    private CartsFragmentItemAdapter adapter;
    private CartsFragment cardsFragment;
    /**
     * Mirrors the last isAllChecked value the adapter reported through onCheckChange. The two
     * select-all click targets read it to decide whether the tap selects everything or clears the
     * selection.
     */
    private boolean allChecked = false;
    private LocalBroadcastManager localBroadcastManager;

    /**
     * LocalBroadcastManager delivers this on the main thread, so calling the view-touching
     * showRefreshLoading here is allowed.
     */
    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            showRefreshLoading();
        }
    };
    /**
     * Written by preConfrimOrder, where the last checked row decides it: 0 if its isAdvert is "0",
     * else 1. confrimOrder declares a local of the same name, so that local, not this field, goes
     * into the order intent.
     */
    private int isAdvert = 0;

    /**
     * Reloads the list, then zeroes the bottom bar through setTotal(0, 0.0) and clears any goods
     * held by the adapter's drawer dialog, so stale totals or a stale item don't survive the
     * refresh.
     */
    @Override
    protected void onRefreshAction() {
        requestData();
        setTotal(0, 0.0);
        if (adapter.getDrawerDialog() != null)
            adapter.getDrawerDialog().setGoodsBean(null);

    }

    /**
     * Issues the same cart request as a refresh, and the page sent is whatever currentPageNum the
     * base class holds at that moment.
     */
    @Override
    protected void onLoadMoreAction() {
        requestData();
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_carts_item;
    }

    /**
     * Reloads on every resume while a user id is present, so edits made on other screens show up.
     * The shown code does not check for an unfinished request before sending a new one.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (!TextUtils.isEmpty(UserInfo.getInstance().getUserId())) {
            showMLoading();
            requestData();
        }
    }
    /**
     * Starts as STATE_COMPLETE. setTotal only warns about selections that can't be ordered
     * together in this state, so ticking rows to delete in edit mode raises no dialog.
     */
    private   int mystate = STATE_COMPLETE;
    /**
     * Only messages flagged as clicked are applied. The index is stored as mystate even when it
     * matches neither STATE_COMPLETE nor STATE_EDIT, and in that case the button visibility stays
     * as it was.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCheckEvent(CartEdMsg bean) {
        if (bean.isClicked()) {
            mystate = bean.getIndex();
            Log.i("TAG", "普通" + bean.getIndex());
            adapter.setEdit(bean.getIndex());
            if (bean.getIndex() == STATE_COMPLETE) {
                itemCartCloseAccountBut.setVisibility(View.VISIBLE);
                itemCartDeleteRel.setVisibility(View.GONE);
            } else if (bean.getIndex() == STATE_EDIT) {
                itemCartCloseAccountBut.setVisibility(View.GONE);
                itemCartDeleteRel.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Order matters here: the list view must be found and set up before the adapter is attached,
     * and the adapter must exist before showRefreshLoading or any callback can reach setTotal. If
     * CartsFragment isn't found under its simple class name as tag, onDataChange is never called,
     * and only EventBus messages switch modes.
     */
    @Override
    public void initData(View rootView) {
        EventBus.getDefault().register(this);
        mPullRefreshListView = (PullToRefreshListView) rootView.findViewById(R.id.main_list);
        initPullRefreshListView();

        mStatusView = (MultipleStatusView) rootView.findViewById(R.id.status_view);
        setEmptyInfo(R.drawable.ic_empty, R.string.empty_view_hint);

        adapter = new CartsFragmentItemAdapter(getActivity(), this, list, R.layout.item_cart);
        adapter.setOrderType("1");
        adapter.setOnSelectTotalChangeListener(this);
        mPullRefreshListView.setAdapter(adapter);
        cardsFragment = (CartsFragment) getActivity().getSupportFragmentManager().findFragmentByTag(CartsFragment.class.getSimpleName());
        if (cardsFragment != null) cardsFragment.addDataChangeListener(this);

        if (!TextUtils.isEmpty(UserInfo.getInstance().getUserId())) {
            showRefreshLoading();
        }
        // The same action is broadcast by confrimOrder after an order is confirmed, so this
        // fragment reloads its own cart once the user has gone on to the order page. Unregistered
        // in onDestroyView.
        localBroadcastManager = LocalBroadcastManager.getInstance(getActivity());
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.huashang.yimi.app.c.AddNormalGoods");
        localBroadcastManager.registerReceiver(receiver, intentFilter);
    }

    /**
     * Same mode switch as onCheckEvent, called by CartsFragment with no isClicked gate.
     * STATE_COMPLETE shows the checkout button, and STATE_EDIT swaps it for the delete row.
     */
    @Override
    public void onDataChange(int state) {
        mystate = state;

        Log.i("TAG", "普通" + state);
        adapter.setEdit(state);
        if (state == STATE_COMPLETE) {
            itemCartCloseAccountBut.setVisibility(View.VISIBLE);
            itemCartDeleteRel.setVisibility(View.GONE);
        } else if (state == STATE_EDIT) {
            itemCartCloseAccountBut.setVisibility(View.GONE);
            itemCartDeleteRel.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The bottom bar and the select-all icon act the same, as one select-all toggle. The adapter's
     * later onCheckChange call updates allChecked and the icon, so nothing is toggled here
     * directly.
     */
    @OnClick({R.id.item_cart_close_accountBut, R.id.item_cart_AlldeleteBut, R.id.item_cart_OneDeleteBut, R.id.item_cart_allcheckTag, R.id.item_cart_bottomRel})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.item_cart_bottomRel:
                if (allChecked)
                    adapter.setAllSelect(false);
                else
                    adapter.setAllSelect(true);
                break;
            case R.id.item_cart_allcheckTag:
                if (allChecked)
                    adapter.setAllSelect(false);
                else
                    adapter.setAllSelect(true);
                break;
            case R.id.item_cart_close_accountBut:
                // Checkout needs at least one selected row. Otherwise a toast asks for a selection
                // and no request is sent.
                if (adapter.getSelectNumber() > 0) {
                    preConfrimOrder();
                } else {
                    showToast("请选择商品!");
                }

                break;
            case R.id.item_cart_AlldeleteBut:
                // Clearing the cart is refused on an empty list. After confirmation the adapter
                // receives setDeleteCartsList(false) with tag 1. onDeleteListener handles tags 1
                // and 2 in the same way and acts differently only on 4.
                if (list.size() > 0) {
                    CustomDialog.showAlertView(getActivity(), 0, null, "您确定要清空购物车吗？", "取消", new String[]{"确认"}, new CustomDialog.OnAlertViewClickListener() {
                        @Override
                        public void cancel() {

                        }

                        @Override
                        public void confirm(String result) {
                            adapter.deleteGood(adapter.setDeleteCartsList(false), -1, 1);
                        }

                        @Override
                        public void confirm(String result, String pwd) {

                        }
                    });
                } else {
                    showToast("请先添加商品");
                }
                break;
            case R.id.item_cart_OneDeleteBut:
                // Deletes only the selected rows, using setDeleteCartsList(true) and tag 2. With
                // no selection a toast is shown and no dialog opens.
                if (adapter.getSelectNumber() > 0) {
                    CustomDialog.showAlertView(getActivity(), 0, null, "您确定要删除选中商品吗？", "取消", new String[]{"确认"}, new CustomDialog.OnAlertViewClickListener() {
                        @Override
                        public void cancel() {

                        }

                        @Override
                        public void confirm(String result) {
                            adapter.deleteGood(adapter.setDeleteCartsList(true), -1, 2);
                        }

                        @Override
                        public void confirm(String result, String pwd) {

                        }
                    });
                } else {
                    showToast("请选择商品");
                }


                break;

        }
    }

    /**
     * Updates the checkout label and price after a quantity change. The selection scan does not
     * change the checkbox icon or allChecked; only onCheckChange updates those.
     */
    @Override
    public void onNumberChange(double totlaMoney, int buyNum) {
        if (buyNum > 0)
            itemCartCloseAccountBut.setText("去结算（" + buyNum + "）");
        else
            itemCartCloseAccountBut.setText("去结算");
        List<CartsBean.GoodsList> lists = adapter.getmDatas();
        List<CartsBean.GoodsList> checklist = new ArrayList<CartsBean.GoodsList>();
        for (int j = 0; j < lists.size(); j++) {
            if (list.get(j).isCheck()) {
                checklist.add(list.get(j));
            }
        }
        double mycount = 0d;
        for (int i = 0; i < checklist.size(); i++) {
            // Integer.valueOf throws NumberFormatException if a row's buyNum is not a plain
            // integer string. That would stop the price update here and likewise in setTotal and
            // confrimOrder.
            mycount += Integer.valueOf(checklist.get(i).getBuyNum()) * checklist.get(i).getExchangeIntegral();
        }
        // Price = adapter total minus the exchange integral summed over the checked rows. For
        // example, a total of 50.0 with one checked row of buyNum "2" and exchange integral 5
        // gives mycount 10.0, so subtract("50.0","10.0") is parsed and then passed through
        // MemberUtils.getMyPrice before formatting.
        String integralPrice =DecimalUtil.subtract(totlaMoney+"",mycount+"");
        itemCartAllPrice.setText(StringUtils.formatUnitMoney(MemberUtils.getMyPrice(Double.parseDouble(integralPrice),getActivity())));
    }

    /**
     * Records the adapter's all-checked flag for the click toggle, swaps the icon drawable to
     * match, and then recalculates the bar.
     */
    @Override
    public void onCheckChange(boolean isAllChecked, double totlaMoney, int selectNumber) {
        allChecked = isAllChecked;
        if (isAllChecked) {
            itemCartAllcheckTag.setBackgroundResource(R.drawable.default_deliveryaddress);
        } else {
            itemCartAllcheckTag.setBackgroundResource(R.drawable.deliveryaddress);
        }
        setTotal(selectNumber, totlaMoney);
    }

    /**
     * Runs after the adapter removes rows. It recalculates totals and passes the list to the
     * outside listener. An empty list hides the bottom bar and shows the empty view, whose retry
     * reloads.
     */
    @Override
    public void onDeleteListener(int selectNumber, double totlaMoney, int Tag) {
        setTotal(selectNumber, totlaMoney);
        if (listener != null)
            listener.dataChange(list);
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
        // Tag 4 comes from removing unbuyable goods in preConfrimOrder. Checkout goes through its
        // checks again with what remains once they are gone.
        if (Tag ==4){
            preConfrimOrder();
        }

    }

    /**
     * 设置选择和金额
     *
     * @param selectNumber
     * @param totlaMoney
     */
    private void setTotal(int selectNumber, double totlaMoney) {
        // Collects the checked rows, then classifies them. num counts rows whose isAdvert is "0".
        // mynum counts all other rows, and mynum1 counts those among them whose goodsPrice string
        // is exactly "0.0", so "0" or "0.00" are not counted.
        List<CartsBean.GoodsList> lists = adapter.getmDatas();
        List<CartsBean.GoodsList> checklist = new ArrayList<CartsBean.GoodsList>();
        for (int j = 0; j < lists.size(); j++) {
            if (list.get(j).isCheck()) {
                checklist.add(list.get(j));
            }
        }
        boolean canOrderTogether;
        int num = 0;
        int mynum = 0;
        int mynum1 = 0;
        for (int i = 0; i < checklist.size(); i++) {
            if (checklist.get(i).isAdvert.equals("0")) {
                num++;
            } else {
                mynum++;

                if (checklist.get(i).getGoodsPrice().equals("0.0")) {
                    mynum1++;
                }
            }
        }
        // Rule: two or more isAdvert "0" rows, one of them mixed with any other row, or a
        // "0.0"-priced row among several rows, makes the selection impossible to order together.
        // Example: rows {"1","12.5"} and {"1","20.0"} pass, while {"1","0.0"} plus {"1","12.5"}
        // fails because mynum1 is 1 and there are 2 rows.
        if (num > 1) {
            canOrderTogether = false;
        } else {
            if (num == 1 && mynum > 0) {
                canOrderTogether = false;
            } else if(mynum1 >0 && checklist.size()>1) {
                canOrderTogether = false;
            }else{
                canOrderTogether = true;
            }
        }
        // The warning appears only in complete mode with a selection. Its single button is the
        // cancel action, and it clears every selection, which feeds back through onCheckChange
        // into setTotal with nothing selected.
        if (adapter.getSelectNumber() > 0 && mystate ==STATE_COMPLETE) {
            if (!canOrderTogether) {
                CustomDialog.showAlertView(getActivity(), 0, "提示", "所选商品包含充值和兑换区商品，充值和兑换区只能单独选中才能生成订单,请重新选择", "知道了", null, new CustomDialog.OnAlertViewClickListener() {
                    @Override
                    public void cancel() {

                        adapter.setAllSelect(false);
                    }

                    @Override
                    public void confirm(String result) {

                    }

                    @Override
                    public void confirm(String result, String pwd) {

                    }
                });
            }
        }
        int isAdvertCount = 0;
        for (int i = 0; i < checklist.size(); i++) {
            if (Integer.valueOf(checklist.get(i).getIsAdvert()) == 1) {
                isAdvertCount++;
            }
        }
        ArrayList<String> myExchangeIntegralist = new ArrayList<String>();
        for (int i = 0; i < checklist.size(); i++) {
            myExchangeIntegralist.add(String.valueOf(checklist.get(i).getExchangeIntegral()));
        }

        double mycount = 0d;

        for (int i = 0; i < checklist.size(); i++) {
            mycount += Integer.valueOf(checklist.get(i).getBuyNum()) * checklist.get(i).getExchangeIntegral();
        }

        // Same price formula as in onNumberChange: selected total minus buyNum times exchange
        // integral for each checked row, then member pricing and money formatting.
        String integralPrice =DecimalUtil.subtract(totlaMoney+"",mycount+"");
        itemCartAllPrice.setText(StringUtils.formatUnitMoney(MemberUtils.getMyPrice(Double.parseDouble(integralPrice),getActivity())));

        if (selectNumber > 0)
            itemCartCloseAccountBut.setText("去结算(" + selectNumber + ")");
        else
            itemCartCloseAccountBut.setText("去结算");
    }

    /**
     * 积分兑换比例
     *
     * @return
     */
    private double getIntegral(int exchangeIntegral) {
        // Multiplies the exchange integral by the "integralPer" value stored under
        // "KEY_USER_INFO", with "0.01" passed as the fallback. With that fallback, 300 gives 3.0.
        return Double.parseDouble(DecimalUtil.multiply(String.valueOf(exchangeIntegral), SPUtil.get("KEY_USER_INFO", "integralPer", "0.01", getActivity())));
    }

    /**
     * Hiding the bar also resets the select-all icon to its unchecked drawable, so a reload does
     * not show a stale checked state.
     */
    private void setBottomVisible(boolean visible) {
        if (visible) {
            itemCartBottomRel.setVisibility(View.VISIBLE);
        } else {
            itemCartBottomRel.setVisibility(View.GONE);
            itemCartAllcheckTag.setBackgroundResource(R.drawable.deliveryaddress);
        }
    }

    private void requestData() {
        // Request body: user id, the fixed flag isFastEnd "1", and the base class's current page
        // number and page size.
        JsonObject jo = new JsonObject();
        jo.addProperty("userId", UserInfo.getInstance().getUserId());
        jo.addProperty("isFastEnd","1");
        jo.addProperty("pageIndex", currentPageNum);
        jo.addProperty("pageSize", pageSize);
        sendNewRequest("https://mall.example/mallservice/cart/showcartC", jo, new ResponseCallback<CartsBean>(getActivity()) {
            @Override
            public void onRequestFailed(int code, String message) {
                // Failure code 250 returns silently, with no toast and no error view. Any other
                // code shows its message, and if nothing is loaded yet the bar is hidden and an
                // error view with a retry is shown.
                if (code == 250){
                    return;
                }else {
                    showToast(message);
                }
                if (list == null || list.size() == 0) {
                    setBottomVisible(false);
                    showError(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            showMLoading();
                            requestData();
                        }
                    });
                }
            }

            @Override
            public void onRequestSuccessful(CartsBean respone) {
                // Only an empty or null first page counts as an empty cart. An empty later page
                // falls into the else branch and keeps the bar visible.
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
                        // setListViewStatus merges the page in through the base class. The
                        // selection is then cleared, so after every load the bar's totals start
                        // from nothing selected.
                        setListViewStatus(adapter, respone.getGoodsList());
                        adapter.setAllSelect(false);
                        adapter.notifyDataSetChanged();
                    }
                }
            }

            @Override
            protected void onRequestFinally() {
                // Runs after both success and failure: it stops the refresh spinner and passes the
                // current list to the outside listener, if one is set.
                hideRefreshLoading();
                if (listener != null)
                    listener.dataChange(list);
            }
        });
    }

    /**
     * 筛选商品是否允许购买
     *
     * @param goods
     * @return
     */
    public boolean isGoodsDiabled(CartsBean.GoodsList goods) {
        // Same rule as getDisabledType, returned as a boolean: delisted goods, or non-presale
        // goods with stock of 0 or less. Integer.parseInt throws if stock isn't numeric.
        if (goods.getIsUp() == 0) {//商品下架
            return true;
        }
        boolean isPre = !StringUtils.isEmpty(goods.getIsProdPresell()) && "0".equals(goods.getIsProdPresell());
        return !isPre && Integer.parseInt(goods.getStock()) <= 0;
    }

    /**
     * 不可购买的商品
     *
     * @param list
     * @return
     */
    public List<CartsBean.GoodsList> getDisabledGoods(List<CartsBean.GoodsList> list) {
        // Only checked rows that getDisabledType rejects are collected, so unchecked delisted
        // goods never block checkout.
        List<CartsBean.GoodsList> goodsList = new ArrayList<>();
        for (CartsBean.GoodsList good : list) {
            if (good.isCheck() && getDisabledType(good) != 0) {
                goodsList.add(good);
            }
        }
        return goodsList;
    }

    /**
     * 无法购买的类型
     *
     * @param goods
     * @return 0可购买，1已下架，2已抢完
     */
    public int getDisabledType(CartsBean.GoodsList goods) {
        // isUp 0 gives 1. Otherwise the stock check is skipped only when isProdPresell is
        // non-empty and equals "0". For example, stock "0" with isProdPresell "0" gives 0
        // (buyable), while with "1" it gives 2.
        if (goods.getIsUp() == 0) {//商品下架
            return 1;
        }
        boolean isPre = !TextUtils.isEmpty(goods.getIsProdPresell()) && "0".equals(goods.getIsProdPresell());
        if (!isPre && Integer.parseInt(goods.getStock()) <= 0) {
            return 2;
        }
        return 0;
    }


    /**
     * 预先确认订单
     */
    private void preConfrimOrder() {
        // Checkout gate. It rebuilds the same compatibility counts as setTotal, but reads rows
        // from adapter.getmDatas() directly.
        List<CartsBean.GoodsList> lists = adapter.getmDatas();
        List<CartsBean.GoodsList> checklist = new ArrayList<CartsBean.GoodsList>();
        for (int j = 0; j < lists.size(); j++) {
            if (lists.get(j).isCheck()) {
                checklist.add(lists.get(j));
            }
        }
        int num = 0;
        int mynum = 0;
        int mynum1 = 0;
        for (int i = 0; i < checklist.size(); i++) {
            if (checklist.get(i).isAdvert.equals("0")) {
                num++;
            } else {
                mynum++;

                if (checklist.get(i).getGoodsPrice().equals("0.0")) {
                    mynum1++;
                }
            }
        }
        boolean canOrderTogether;
        if (num > 1) {
            canOrderTogether = false;
        } else {
            if (num == 1 && mynum > 0) {
                canOrderTogether = false;
            } else if(mynum1 >0 && checklist.size()>1) {
                canOrderTogether = false;
            }else{
                canOrderTogether = true;
            }



            // Stores isAdvert from the last checked row into the field. This runs only when num is
            // 0 or 1, so with two or more isAdvert "0" rows the field keeps its earlier value.
            for (int i = 0; i < checklist.size(); i++) {
                if (checklist.get(i).isAdvert.equals("0")) {
                    isAdvert = 0;
                } else {
                    isAdvert = 1;
                }
            }
        }
        // Unbuyable goods are handled first: their removal dialog ends in a tag-4 delete, and that
        // calls this method again. The selection count and the compatibility dialog come only
        // after that.
        if (getDisabledGoods(list).size() > 0) {//如果有购买的商品失效，先移除失效的商品
            deleteDisabledGoods(getDisabledGoods(list));
        } else if (adapter.getSelectNumber() > 0) {
            if (canOrderTogether) {
                confrimOrder();
            } else {
                CustomDialog.showAlertView(getActivity(), 0, "提示", "所选商品包含充值和兑换区商品，充值和兑换区只能单独选中才能生成订单,请重新选择", "知道了", null, new CustomDialog.OnAlertViewClickListener() {
                    @Override
                    public void cancel() {

                        adapter.setAllSelect(false);
                    }

                    @Override
                    public void confirm(String result) {

                    }

                    @Override
                    public void confirm(String result, String pwd) {

                    }
                });
            }

        } else {
            showToast("请选择商品");
        }
    }

    /**
     * 确认订单
     */
    private void confrimOrder() {
        // The checkout button stays disabled until onRequestFinally, so repeated taps can't send a
        // second confirmation while one is pending.
        showLoading();
        itemCartCloseAccountBut.setEnabled(false);
        sendNewRequest("https://mall.example/mallservice/customerOrder/affirmCustomerOrder", RequestConst.confrimOrder(adapter.prepareConfirmOrder()), new ResponseCallback<ComfirmOdersBean>(getActivity()) {
            @Override
            public void onRequestFailed(int code, String message) {
                showToast(message);
            }

            @Override
            public void onRequestSuccessful(ComfirmOdersBean respone) {
                if (respone != null) {

                    List<CartsBean.GoodsList> lists = adapter.getmDatas();
                    List<CartsBean.GoodsList> checklist = new ArrayList<CartsBean.GoodsList>();
                    for (int j = 0; j < lists.size(); j++) {
                        if (list.get(j).isCheck()) {
                            checklist.add(list.get(j));
                        }
                    }

                    // Local value: 1 only when every checked row's isAdvert parses to 1. An empty
                    // checked list also gives 1, since a count of 0 equals a size of 0.
                    int isAdvert;
                    int isAdvertCount = 0;
                    for (int i = 0; i < checklist.size(); i++) {
                        if (Integer.valueOf(checklist.get(i).getIsAdvert()) == 1) {
                            isAdvertCount++;
                        }
                    }
                    if (isAdvertCount == checklist.size()) {
                        isAdvert = 1;
                    } else {
                        isAdvert = 0;
                    }
                    ArrayList<String> myExchangeIntegralist = new ArrayList<String>();
                    for (int i = 0; i < checklist.size(); i++) {
                        myExchangeIntegralist.add(String.valueOf(checklist.get(i).getExchangeIntegral()));
                    }

                    double mycount = 0d;

                    for (int i = 0; i < checklist.size(); i++) {
                        mycount += Integer.valueOf(checklist.get(i).getBuyNum()) * checklist.get(i).getExchangeIntegral();
                    }

                    respone.setIsNowBuy("1");
                    Bundle bundle = new Bundle();
                    Intent intent = new Intent(getActivity(), PickupOrderDetailActivity.class);
                    // prepareConfirmOrder is called again to build the "myask" extra, apart from
                    // the call that produced the request body. The extras also carry the response
                    // with isNowBuy set to "1", each row's exchange integral as a string, and
                    // their quantity-weighted sum.
                    bundle.putSerializable("myask", adapter.prepareConfirmOrder());
                    bundle.putSerializable("LIST", respone);
                    intent.putExtra("isAdvert", isAdvert);
                    intent.putStringArrayListExtra("exchangeIntegralkind", myExchangeIntegralist);
                    intent.putExtra("exchangeIntegral", String.valueOf(mycount));

                    intent.putExtras(bundle);
                    startActivity(intent);
                    // The broadcast is sent after startActivity, and this fragment's own receiver
                    // picks it up and refreshes the cart.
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
     * 删除不可购买的商品
     *
     * @param goodsList
     */
    private void deleteDisabledGoods(List<CartsBean.GoodsList> goodsList) {
        // Builds a fixed-height list, using the R.dimen.dp240 height, of the rows passed in as the
        // dialog's custom view. The back-to-cart action does nothing.
        ListView listView = new ListView(getActivity());
        listView.setSelector(R.color.transparent);
        listView.setDividerHeight(1);
        listView.setHeaderDividersEnabled(true);
        listView.setBackgroundResource(R.drawable.bg_line_top);
        listView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, getResources().getDimensionPixelSize(R.dimen.dp240)));
        listView.setDivider(ContextCompat.getDrawable(getActivity(), R.drawable.bg_line));
        DisabledGoodsListAdapter disabledAdapter = new DisabledGoodsListAdapter(getActivity(), goodsList);
        listView.setAdapter(disabledAdapter);
        CustomDialog.showAlertView(getActivity(), 0, "以下商品无法购买！", "", "返回购物车", R.color.text_gray, new String[]{"确认移除"}, new CustomDialog.OnCustomViewClickListener() {
            @Override
            public void cancel() {
            }

            @Override
            public void confirm(String result, View customView) {
                // Confirmation recomputes the unbuyable rows from list instead of reusing
                // goodsList, then deletes them with tag 4, so onDeleteListener restarts checkout.
                adapter.deleteGood(adapter.setDiabledCartsList(getDisabledGoods(list)), -1, 4);
            }
        }, listView);
    }

    /**
     * There is one listener slot, so a later call replaces the earlier listener.
     */
    public void setOnChangeListener(OnNormlListChangeListener listener) {
        this.listener = listener;
    }

    /**
     * Set from outside and may be null. requestData and onDeleteListener check for that.
     */
    private OnNormlListChangeListener listener;

    /**
     * Receives the raw backing list after each load or deletion.
     */
    public interface OnNormlListChangeListener {
        void dataChange(List list);
    }

    @Override
    public void onDestroyView() {
        // Undoes both registrations made in initData. Without this the destroyed view would keep
        // getting CartEdMsg events and reload broadcasts.
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
        localBroadcastManager.unregisterReceiver(receiver);
    }


}
