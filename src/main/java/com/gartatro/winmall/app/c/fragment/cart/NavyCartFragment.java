/*
 * Shows the signed-in user's normal cart in a pull-to-refresh list, loads it page by page from the
 * cart service and feeds each page to a CartsFragmentItemAdapter that shares the list field. The
 * adapter calls back through onCheckChange, onNumberChange and onDeleteListener, and setTotal then
 * recomputes the displayed price after points and warns when the checked goods cannot go into one
 * order. The edit or complete mode arrives from EventBus messages and from the parent
 * CartsFragment, is kept in mystate, and decides which bottom buttons show. Checkout runs
 * preConfrimOrder, which first offers to remove unbuyable checked goods, then confrimOrder, which
 * opens PickupOrderDetailActivity and broadcasts an action that this fragment's own receiver
 * answers by refreshing. initData registers the EventBus subscriber and the receiver, and
 * onDestroyView unregisters both.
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
 * Receives the adapter's selection, count and delete callbacks, and the parent fragment's edit
 * toggle through CartsDataChangeListner.
 */
public class NavyCartFragment extends BaseListViewFragment implements CartsFragmentItemAdapter.OnSelectTotalChangeListener, CartsDataChangeListner {

    /**
     * Passed to the adapter at construction and handed to OnNormlListChangeListener after each
     * load and delete; the empty-cart checks and getDisabledGoods read this field.
     */
    public List<CartsBean.GoodsList> list = new ArrayList<>();
    private CartsFragmentItemAdapter adapter;

    @Bind(R.id.item_cart_allcheckTag)
    TextView itemCartAllcheckTag;
    @Bind(R.id.item_cart_deleteRel)
    LinearLayout itemCartDeleteRel;
    @Bind(R.id.item_cart_allPrice)
    TextView itemCartAllPrice;
    @Bind(R.id.item_cart_close_accountBut)
    TextView itemCartCloseAccountBut;
    @Bind(R.id.item_cart_bottomRel)
    RelativeLayout itemCartBottomRel;
    @Bind(R.id.item_cart_AlldeleteBut)
    TextView itemCartAlldeleteBut;
    @Bind(R.id.item_cart_OneDeleteBut)
    ImageView itemCartOneDeleteBut;
    /**
     * Set through setOnChangeListener; requestData checks it for null before calling it.
     */
    private OnNormlListChangeListener listener;


    /**
     * Copy of the all-checked flag that the adapter last reported to onCheckChange; the select-all
     * taps invert it.
     */
    private boolean allChecked = false;
    /**
     * Parent fragment found by tag; when present, its edit toggle reaches onDataChange(int).
     */
    private CartsFragment cardsFragment;
    private LocalBroadcastManager localBroadcastManager;

    @Override
    protected void onRefreshAction() {
        // Reloads with the current page number, then resets the checkout label and the drawer
        // dialog's goods before the response arrives.
        requestData();
        //去结算
        itemCartCloseAccountBut.setText("去结算");
        //总价
        setTotal(0, 0.0);
        //选择的数量为零
        if (adapter.getDrawerDialog() != null) {
            adapter.getDrawerDialog().setGoodsBean(null);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(HomeCheckMsg bean) {
        if (bean.isChecked()) {
            bean.getIndex();
        }
    }


    @Override
    protected void onLoadMoreAction() {
        // Sends the same request as a refresh; the page asked for is whatever currentPageNum holds
        // at call time.
        requestData();
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_carts_item;
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.e("mystate", "onResume() 中的 mystate" + mystate);
        // An edit mode left over from a cart that is now empty falls back to complete and hides
        // the bottom bar, so no delete row shows for an empty list.
        if (mystate == STATE_EDIT) {
            //说明是编辑状态
            if (adapter.getCount() == 0) {
                mystate = STATE_COMPLETE;
                adapter.setEdit(mystate);
                setBottomVisible(false);
            }
        }
        //请求网络
        if (!TextUtils.isEmpty(UserInfo.getInstance().getUserId())) {
            showMLoading();
            requestData();
        }

    }

    /**
     * Syncs the bottom bar with mystate: complete shows the checkout button, edit shows the delete
     * row; any other value leaves both as they are.
     */
    public void onDataChange() {
        if (mystate == STATE_COMPLETE) {
            itemCartCloseAccountBut.setVisibility(View.VISIBLE);
            itemCartDeleteRel.setVisibility(View.GONE);
        } else if (mystate == STATE_EDIT) {
            itemCartCloseAccountBut.setVisibility(View.GONE);
            itemCartDeleteRel.setVisibility(View.VISIBLE);
        }
    }


    /**
     * 点击编辑  什么反应
     *
     * @param bean
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCheckEvent(CartEdMsg bean) {
        // Only clicked messages act; the index becomes both mystate and the adapter's edit mode.
        if (bean.isClicked()) {
            mystate = bean.getIndex();
            Log.e("TAG", "EVENT" + bean.getIndex());
            adapter.setEdit(bean.getIndex());
            if (bean.getIndex() == STATE_COMPLETE) {
                itemCartCloseAccountBut.setVisibility(View.VISIBLE);
                itemCartDeleteRel.setVisibility(View.GONE);
                // Leaving edit mode unchecks every item, so selections made for deletion are not
                // carried into checkout.
                adapter.setAllSelect(false);
                Log.e("TAG", "STATE_COMPLETE" + bean.getIndex());
            } else if (bean.getIndex() == STATE_EDIT) {
                Log.e("TAG", "STATE_EDIT" + bean.getIndex());
                itemCartCloseAccountBut.setVisibility(View.GONE);
                itemCartDeleteRel.setVisibility(View.VISIBLE);
            }

        }
    }

    /**
     * Written only by setBottomVisible: true while the bottom bar is visible.
     */
    boolean isEditing = false;


    /**
     * Holds STATE_COMPLETE or STATE_EDIT; setTotal shows its combination warnings only in
     * STATE_COMPLETE.
     */
    private int mystate = STATE_COMPLETE;

    /**
     * 点击清空购物车发生什么反应
     *
     * @param bean
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDoneEvent(CartClearAllMsg bean) {
        Log.e("mystate", "onDoneEvent 外面=mystate ==" + mystate);
        if (bean.isClicked()) {
            // After a clear-all in edit mode, an adapter left with no rows switches back to
            // complete; onDataChange then syncs the buttons for every clicked message.
            if (bean.isHasClearAll()) {
                if (mystate == STATE_EDIT) {
                    if (adapter.getCount() == 0) {
                        mystate = STATE_COMPLETE;
                        adapter.setEdit(mystate);
                    }
                }
            }
            Log.e("mystate", "onDoneEvent里面 =mystate ==" + mystate);
            onDataChange();
        }

    }


    @Override
    public void initData(View rootView) {
        // Registered before any view work so that edit and clear messages are received from the
        // first frame; onDestroyView undoes it.
        EventBus.getDefault().register(this);
        mPullRefreshListView = (PullToRefreshListView) rootView.findViewById(R.id.main_list);
        initPullRefreshListView();
        mStatusView = (MultipleStatusView) rootView.findViewById(R.id.status_view);
        //空布局的
        setEmptyInfo(R.drawable.ic_empty, R.string.empty_view_hint);
        // The adapter receives list itself as its data, with order type "1", and this fragment as
        // its selection listener before the list view is attached.
        adapter = new CartsFragmentItemAdapter(getActivity(), this, list, R.layout.item_cart);
        adapter.setOrderType("1");
        adapter.setOnSelectTotalChangeListener(this);
        mPullRefreshListView.setAdapter(adapter);
        // When no CartsFragment is found under that tag, the edit toggle is not wired here and the
        // mode changes only through EventBus messages.
        cardsFragment = (CartsFragment) getActivity().getSupportFragmentManager().findFragmentByTag(CartsFragment.class.getSimpleName());
        if (cardsFragment != null) {
            //右上角编辑
            cardsFragment.addDataChangeListener(this);
        }
        // The refresh indicator is started only for a signed-in user, matching the guard in
        // onResume.
        if (!TextUtils.isEmpty(UserInfo.getInstance().getUserId())) {
            showRefreshLoading();
        }
        // Listens for the same action that confrimOrder broadcasts after a successful confirm, so
        // the cart reloads once checkout has started.
        localBroadcastManager = LocalBroadcastManager.getInstance(getActivity());
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.huashang.yimi.app.c.AddNormalGoods");
        localBroadcastManager.registerReceiver(receiver, filter);
    }

    /**
     * Runs on each add-normal-goods broadcast and only starts the refresh loading.
     */
    private BroadcastReceiver receiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            showRefreshLoading();
        }
    };

    /**
     * 显示编辑还是完成
     *
     * @param state
     */
    @Override
    public void onDataChange(int state) {
        // Called by CartsFragment's edit toggle; stores the mode first so the branch below reads
        // the new value.
        mystate = state;
        Log.e("TAG", "普通onDataChange" + state);
        adapter.setEdit(state);
        if (state == STATE_COMPLETE) {
            itemCartCloseAccountBut.setVisibility(View.VISIBLE);
            itemCartDeleteRel.setVisibility(View.GONE);
        } else if (mystate == STATE_EDIT) {
            itemCartCloseAccountBut.setVisibility(View.GONE);
            itemCartDeleteRel.setVisibility(View.VISIBLE);
        }
    }

    @OnClick({R.id.item_cart_bottomRel, R.id.item_cart_allcheckTag, R.id.item_cart_close_accountBut, R.id.item_cart_AlldeleteBut, R.id.item_cart_OneDeleteBut})
    @Override
    public void onClick(View view) {

        // The clear and delete cases run the adapter's deleteGood with a tag (1 clear all, 2
        // delete selected), and the adapter reports back through onDeleteListener with that tag.
        switch (view.getId()) {
            // Tapping anywhere on the bottom bar acts like the select-all tag: it inverts the last
            // state reported by the adapter.
            case R.id.item_cart_bottomRel:
                if (allChecked) {
                    adapter.setAllSelect(false);
                } else {
                    adapter.setAllSelect(true);
                }
                break;
            //全选
            case R.id.item_cart_allcheckTag:
                if (allChecked) {
                    adapter.setAllSelect(false);
                } else {
                    adapter.setAllSelect(true);
                }
                break;
            //去结算
            case R.id.item_cart_close_accountBut:
                // Checkout needs at least one checked item; preConfrimOrder then runs the
                // disabled-goods and recharge checks.
                if (adapter.getSelectNumber() > 0) {
                    preConfrimOrder();
                } else {
                    showToast("请选择商品!");
                }
                break;

            //清空
            case R.id.item_cart_AlldeleteBut:
                // Clearing needs a non-empty list; on confirm, setDeleteCartsList(false) gives the
                // adapter the rows to delete with tag 1.
                if (list.size() > 0) {
                    CustomDialog.showAlertView(getActivity(), 0, null, "您确定要清空购物车吗？", "取消", new String[]{"确认"}, new CustomDialog.OnAlertViewClickListener() {
                        @Override
                        public void confirm(String result) {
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
            //删除选中
            case R.id.item_cart_OneDeleteBut:
                // Deleting needs a selection; setDeleteCartsList(true) gives the checked rows,
                // deleted with tag 2.
                if (adapter.getSelectNumber() > 0) {
                    CustomDialog.showAlertView(getActivity(), 0, null, "您确定要删除选中商品吗？", "取消", new String[]{"确认"}, new CustomDialog.OnAlertViewClickListener() {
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
        }
    }


    /**
     * Implemented by the holder of this fragment to receive the current list after each load and
     * delete.
     */
    public interface OnNormlListChangeListener {
        void dataChange(List<CartsBean.GoodsList> goodsList);

    }


    @Override
    public void onNumberChange(double totlaMoney, int buyNum) {
        // The label shows the count only when it is positive, for example "去结算（3）" for three.
        if (buyNum > 0) {
            itemCartCloseAccountBut.setText("去结算（" + buyNum + "）");
        } else {
            itemCartCloseAccountBut.setText("去结算");
        }
        // Collects the checked goods so their points can be subtracted from the money total.
        List<CartsBean.GoodsList> lists = adapter.getmDatas();
        List<CartsBean.GoodsList> checklist = new ArrayList<CartsBean.GoodsList>();
        for (int i = 0; i < lists.size(); i++) {
            if (list.get(i).isCheck()) {
                checklist.add(list.get(i));
            }
        }
        int exchangeIntegral = 0;
        for (int i = 0; i < checklist.size(); i++) {
            // Points are buyNum times exchangeIntegral per checked item; for example, 2 × 50 plus
            // 1 × 0 gives 100. A buyNum that is not an integer string throws
            // NumberFormatException.
            exchangeIntegral += (Integer.valueOf(checklist.get(i).getBuyNum())) * (checklist.get(i).getExchangeIntegral());
        }
        // NavyUtils turns the points into money, DecimalUtil subtracts it from the total as
        // decimal strings, and MemberUtils.getMyPrice gives the member price that is shown.
        double integralMoney = NavyUtils.getIntegral(getActivity(), exchangeIntegral);

        itemCartAllPrice.setText(StringUtils.formatUnitMoney(MemberUtils.getMyPrice(Double.parseDouble(DecimalUtil.subtract("" + totlaMoney, "" + integralMoney)), getActivity())));

    }

    @Override
    public void onCheckChange(boolean isAllChecked, double totlaMoney, int selectNumber) {
        // Stored so the next select-all tap inverts from the adapter's own state, not from a local
        // toggle.
        allChecked = isAllChecked;
        if (isAllChecked) {
            itemCartAllcheckTag.setBackgroundResource(R.drawable.default_deliveryaddress);
        } else {
            itemCartAllcheckTag.setBackgroundResource(R.drawable.deliveryaddress);
        }
        setTotal(selectNumber, totlaMoney);
    }


    @Override
    public void onDeleteListener(int selectNumber, double totlaMoney, int Tag) {
        // Totals are redone with the counts the adapter reports after the delete.
        setTotal(selectNumber, totlaMoney);
        listener.dataChange(list);
        // An empty list after a delete shows the empty view with a retry that reloads, and hides
        // the bottom bar.
        if (list == null || list.size() == 0) {
            showEmpty(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showMLoading();
                    requestData();
                }
            });
            setBottomVisible(false);
        } else
            setBottomVisible(true);

        // Tag 4 comes only from deleteDisabledGoods. After those goods are removed, checkout goes
        // through the usual checks again. Tags 1 (clear all) and 2 (delete selected) only refresh the totals.
        if (Tag == 4) {
            preConfrimOrder();
        }
    }

    /**
     * Recomputes the price and checkout label from the adapter's checked rows and, in complete
     * mode with a selection, warns when those rows mix stores or goods types that cannot be
     * ordered together.
     */
    private void setTotal(int selectNumber, double totlaMoney) {
        List<CartsBean.GoodsList> lists = adapter.getmDatas();
        List<CartsBean.GoodsList> checklist = new ArrayList<CartsBean.GoodsList>();
        StringBuffer stringBuffer = new StringBuffer();
        StringBuffer stringBufferFmn = new StringBuffer();
        int numZero = 0;
        int numOne = 0;
        int numTwo = 0;

        // Each checked row adds its store id and isFmn to "-"-joined strings and counts its isFmn
        // as "0", "1" or "2"; any other value is in no count.
        for (int i = 0; i < lists.size(); i++) {
            if (lists.get(i).isCheck()) {
                checklist.add(lists.get(i));
                stringBuffer.append(lists.get(i).getStore_id() + "-");
                stringBufferFmn.append(lists.get(i).getIsFmn() + "-");
                if ("0".equals(lists.get(i).getIsFmn())) {
                    numZero += 1;
                } else if ("1".equals(lists.get(i).getIsFmn())) {
                    numOne += 1;
                } else if ("2".equals(lists.get(i).getIsFmn())) {
                    numTwo += 1;
                }
            }

        }
        String sameStoreStr = stringBuffer.toString();
        String fmnStr = stringBufferFmn.toString();
        Log.e("navy", "sameStoreStr==" + sameStoreStr + "    booleanequals(str);");

        Log.e("fmn", "fmnStr==" + fmnStr + "   fmnStr");
        // String.split drops trailing empty parts, so "12-12-" gives ["12","12"]; with nothing
        // checked, "" gives [""], but then checklist is empty and the check below is skipped.
        String storeIds[] = sameStoreStr.split("-");
        String arrFmn[] = fmnStr.split("-");
        Log.e("navy", "arr222==" + sameStoreStr + "   切割后==" + Arrays.toString(storeIds));
        Log.e("fmn", "arrFmn==" + sameStoreStr + "   切割后==" + Arrays.toString(arrFmn));


        boolean isSameStore = true;
        // Distinct store ids; a size of 1 means every checked row has the same store.
        Set<String> set = new HashSet<>();

        for (int i = 0; i < storeIds.length; i++) {
            set.add(storeIds[i]);

        }


        boolean canOrderTogether = true;
        set.toArray();
        Log.e("navy", "返回Set集合的数组形式  ==" + sameStoreStr + "   返回Set集合的数组形式  ==" + Arrays.toString(set.toArray()));
        // One selected item is always allowed: isSameStore and canOrderTogether stay true. With two or more,
        // all must come from one store, and all must share one isFmn type ("0", "1" or "2"). For
        // type "0", every item must also pass checkWuXingChun.
        if (checklist.size() > 1) {
            if (set.size() <= 1) {
                isSameStore = true;
                // The counts include only values "0", "1" and "2", so two rows with isFmn "0" and
                // "3" give numZero 1 and pass, while "0" plus "1" gives the last branch and fails.
                if (numZero == 1 && numOne == 0 && numTwo == 0) {
                    canOrderTogether = true;//可以
                } else if (numZero > 1 && numOne == 0 && numTwo == 0) {
                    canOrderTogether = checkWuXingChun(checklist);//可以
                } else if (numZero == 0 && numOne > 1 && numTwo == 0) {
                    canOrderTogether = true;//可以
                } else if (numZero == 0 && numOne == 0 && numTwo > 1) {
                    canOrderTogether = true;//可以
                } else {
                    canOrderTogether = false;//不可以
                }

            } else {
                isSameStore = false;
            }
        }


        int num = 0;
        int mynum = 0;
        int mynum1 = 0;

        StringBuffer stringBuffer1 = new StringBuffer();

        for (int i = 0; i < checklist.size(); i++) {
            stringBuffer1.append(checklist.get(i).getIsFmn());
            Log.e("navy", "getIsFmn==" + stringBuffer1.toString());
            if (checklist.get(i).isAdvert.equals("0")) {
                num++;
            } else {
                mynum++;
                if (checklist.get(i).getGoodsPrice().equals("0.0")) {
                    mynum1++;
                }
            }
        }
        //一个都没选不进行提示
        if (adapter.getSelectNumber() > 0) {
            if (mystate == STATE_COMPLETE) {

                // 多联盟商家
                if (!isSameStore) {
                    // The only button is the cancel text, so dismissing the dialog runs cancel and
                    // unchecks every item, making the user pick again.
                    CustomDialog.showAlertView(getActivity(), 0, "提示", "所选商品包含多联盟商家商品，只能单独选中才能生成订单,请重新选择", "知道了", null, new CustomDialog.OnAlertViewClickListener() {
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
                } else {
                    //同一店铺的情况，所选商品类型不能合并时提示
                    if (isSameStore && !canOrderTogether) {
                        // Same store but types that cannot be combined; dismissing it also clears
                        // the whole selection.
                        CustomDialog.showAlertView(getActivity(), 0, "提示", "所选商品不能合并下单,请重新选择！" , "知道了", null, new CustomDialog.OnAlertViewClickListener() {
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
            }
        }

        int isAdvertCount = 0;
        for (int i = 0; i < checklist.size(); i++) {
            if (Integer.valueOf(checklist.get(i).getIsAdvert()) == 1) {
                isAdvertCount++;
            }
        }

        if (isAdvertCount == checklist.size()) {

        }

        ArrayList<String> myExchangeIntegralist = new ArrayList<>();
        for (int i = 0; i < checklist.size(); i++) {
            myExchangeIntegralist.add(String.valueOf(checklist.get(i).getExchangeIntegral()));
        }
        int exchangeIntegral = 0;
        for (int i = 0; i < checklist.size(); i++) {
            // Same points calculation as in onNumberChange: the sum of buyNum times
            // exchangeIntegral over checked rows, converted to money and subtracted from the
            // total.
            exchangeIntegral += (Integer.valueOf(checklist.get(i).getBuyNum())) * (checklist.get(i).getExchangeIntegral());
        }
        double integralMoney = NavyUtils.getIntegral(getActivity(), exchangeIntegral);

        itemCartAllPrice.setText(StringUtils.formatUnitMoney(MemberUtils.getMyPrice(Double.parseDouble(DecimalUtil.subtract("" + totlaMoney, "" + integralMoney)), getActivity())));
        // This label uses the count passed in, not checklist.size(), so callers decide the number
        // shown.
        if (selectNumber > 0) {
            itemCartCloseAccountBut.setText("去结算(" + selectNumber + ")");
        } else {
            itemCartCloseAccountBut.setText("去结算");
        }
    }

    /**
     * Returns true only when every row's name contains the literal fragment; an empty list also
     * gives true, since the count stays zero.
     */
    private boolean checkWuXingChun(List<CartsBean.GoodsList> checklist) {
        boolean flag;
        int num = 0;
        for (int i = 0; i < checklist.size(); i++) {
            if (checklist.get(i).getGoodsName().contains("五行春")) {
            } else {
                num++;
            }
        }
        if (num > 0) {
            flag = false;
        } else {
            flag = true;
        }
        return flag;
    }

    /**
     * Hiding the bar also resets the select-all tag to its unchecked drawable, so a later reload
     * does not show a stale all-checked mark.
     */
    private void setBottomVisible(boolean visible) {
        if (visible) {
            itemCartBottomRel.setVisibility(View.VISIBLE);
            isEditing = true;
        } else {
            itemCartBottomRel.setVisibility(View.GONE);
            isEditing = false;
            itemCartAllcheckTag.setBackgroundResource(R.drawable.deliveryaddress);
        }
    }


    /**
     * Requests one page of the cart for the current user with currentPageNum and pageSize; results
     * go to the adapter through the base class's setListViewStatus.
     */
    private void requestData() {
        JsonObject obj = new JsonObject();
        obj.addProperty("userId", UserInfo.getInstance().getUserId());
        obj.addProperty("isFastEnd", "1");
        obj.addProperty("pageIndex", currentPageNum);
        obj.addProperty("pageSize", pageSize);
        Log.e("mystate", "requestData() 中的 mystate" + mystate);
        sendNewRequest("https://mall.example/mallservice/cart/showcartC", obj, new ResponseCallback<CartsBean>(getActivity()) {
            @Override
            public void onRequestFailed(int errorCode, String errorMessage) {

                //错误为250的时候不提示
                if (errorCode != 250) {
                    showToast(errorMessage);
                    // Error view and hidden bar only when nothing is loaded yet; a failed later
                    // page keeps the items already shown.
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
            }

            @Override
            public void onRequestSuccessful(CartsBean respone) {
                // Only an empty first page counts as an empty cart; the adapter is cleared so rows
                // from an earlier load do not remain.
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
                    // Any non-empty page, or an empty later page, keeps the bottom bar; the base
                    // class's setListViewStatus applies the page to the adapter.
                    setBottomVisible(true);
                    if (respone != null && respone.getGoodsList() != null) {
                        showContent();
                        setListViewStatus(adapter, respone.getGoodsList());
                        // Every load starts with nothing checked, so a reload never keeps a
                        // selection over changed data.
                        adapter.setAllSelect(false);
                        adapter.notifyDataSetChanged();
                    }
                }
            }

            @Override
            protected void onRequestFinally() {
                // Runs after success and failure alike, so the listener sees list after each
                // request.
                hideRefreshLoading();
                if (listener != null) {
                    listener.dataChange(list);
                }


            }
        });
    }
    //不能下单（下架、不是预售、没库存，主要看这三个）

    /**
     * 判断是否可以下单 是否满足条件
     *
     * @param goods
     * @return
     */
    public boolean isGoodsDiabled(CartsBean.GoodsList goods) {
        // Same rule as getDisabledType as a boolean: off shelf when isUp is 0, or no stock when
        // isProdPresell is not "0". For example, isUp 1, isProdPresell "1", stock "0" gives true;
        // with isProdPresell "0", the stock is not checked.
        boolean isUp = goods.getIsUp() == 0;
        boolean isPre = !StringUtils.isEmpty(goods.getIsProdPresell()) && "0".equals(goods.getIsProdPresell());
        return isUp || (!isPre && Integer.parseInt(goods.getStock()) <= 0);
    }

    /**
     * Takes only checked goods with a nonzero getDisabledType; the parameter, not the field, is
     * scanned.
     */
    public List<CartsBean.GoodsList> getDisabledGoods(List<CartsBean.GoodsList> list) {
        List<CartsBean.GoodsList> goodsList = new ArrayList<>();
        for (CartsBean.GoodsList good : list) {
            if (good.isCheck() && getDisabledType(good) != 0) {
                goodsList.add(good);
            }
        }
        return goodsList;
    }

    /**
     * 需要删除的商品类型
     * 0为可以购买
     * 1为下架商品
     * 2为非预售且无库存商品
     *
     * @param goods
     * @return
     */
    public int getDisabledType(CartsBean.GoodsList goods) {
        // The shelf check comes first, so an off-shelf item with no stock reports 1; the stock
        // string is parsed only for non-presale goods and throws if it is not an integer.
        boolean isUp = goods.getIsUp() == 0;
        if (isUp) return 1; //下架商品
        boolean isPre = !TextUtils.isEmpty(goods.getIsProdPresell()) && "0".equals(goods.getIsProdPresell());
        if (!isPre && Integer.parseInt(goods.getStock()) <= 0) return 2; //无库存商品
        return 0;
    }

    /**
     * Overwritten for each checked row in preConfrimOrder, so after the loop it holds the flag of
     * the last checked row.
     */
    private int isAdvert = 0;


    /**
     * Gathers the checked rows, blocks a mix that includes a zero-price advert item, removes
     * unbuyable goods first, and only then calls confrimOrder.
     */
    private void preConfrimOrder() {
        List<CartsBean.GoodsList> lists = adapter.getmDatas();
        List<CartsBean.GoodsList> checklist = new ArrayList<CartsBean.GoodsList>();
        for (int i = 0; i < lists.size(); i++) {
            if (lists.get(i).isCheck()) {
                checklist.add(lists.get(i));
            }
        }

        int num = 0;
        int mynum = 0;
        int mynum1 = 0;

        // Rows whose isAdvert is not "0" are counted, and mynum1 counts those whose price string
        // is exactly "0.0".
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
        boolean flag;
        // Such a zero-price advert item may only be ordered alone: on its own it passes, but with
        // any second row the warning below opens.
        if (mynum1 > 0 && checklist.size() > 1) {
            flag = false;
        } else {
            flag = true;
        }


        for (int i = 0; i < checklist.size(); i++) {
            if (checklist.get(i).isAdvert.equals("0")) {
                isAdvert = 0;
            } else {
                isAdvert = 1;
            }
        }

        // Checked items that cannot be bought are handled first. Confirming their removal deletes
        // with tag 4, and onDeleteListener then runs this method again on what is left checked.
        if (getDisabledGoods(list).size() > 0) {
            deleteDisabledGoods(getDisabledGoods(list));
        } else if (adapter.getSelectNumber() > 0) {
            if (flag) {
                confrimOrder();
            } else {
                CustomDialog.showAlertView(getActivity(), 0, "提示", "所选商品包含充值和兑换区商品，充值和兑换区只能单独选中才能生成订单,请重新选择", "知道了", null, new CustomDialog.OnAlertViewClickListener() {
                    @Override
                    public void confirm(String result) {

                    }

                    @Override
                    public void confirm(String result, String pwd) {

                    }

                    @Override
                    public void cancel() {
                        // Dismissing the warning unchecks everything, as in setTotal's dialogs.
                        adapter.setAllSelect(false);
                    }
                });
            }
        } else {
            showToast("请选择商品");
        }
    }

    /**
     * Confirms the checked goods with the server and, on success, opens the order detail screen
     * with the request, the response and the points data.
     */
    private void confrimOrder() {

        showLoading();
        // Disabled until onRequestFinally, so repeat taps cannot send a second confirm while one
        // is pending.
        itemCartCloseAccountBut.setEnabled(false);

        // The request body is built from adapter.prepareConfirmOrder, which is called again below
        // for the "myask" extra.
        sendNewRequest("https://mall.example/mallservice/customerOrder/affirmCustomerOrder", RequestConst.confrimOrder(adapter.prepareConfirmOrder()), new ResponseCallback<ComfirmOdersBean>(getActivity()) {
            @Override
            public void onRequestFailed(int errorCode, String errorMessage) {
                showToast(errorMessage);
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
                    // The "isAdvert" extra carries the first checked row's isFmn parsed as an
                    // integer, not its isAdvert field.
                    int isAdvert = Integer.parseInt(checklist.get(0).getIsFmn());
                    ArrayList<String> myExchangeIntegralist = new ArrayList<>();
                    for (int i = 0; i < checklist.size(); i++) {
                        myExchangeIntegralist.add(String.valueOf(checklist.get(i).getExchangeIntegral()));

                    }
                    int exchangeIntegral = 0;
                    for (int i = 0; i < checklist.size(); i++) {
                        exchangeIntegral += (Integer.valueOf(checklist.get(i).getBuyNum())) * (checklist.get(i).getExchangeIntegral());
                    }
                    // Marks the response as an immediate purchase before it is put into the bundle
                    // as "LIST".
                    respone.setIsNowBuy("1");

                    Bundle bundle = new Bundle();
                    Intent intent = new Intent(getActivity(), PickupOrderDetailActivity.class);
                    bundle.putSerializable("myask", adapter.prepareConfirmOrder());
                    bundle.putSerializable("LIST", respone);
                    intent.putExtra("isAdvert", isAdvert);
                    intent.putStringArrayListExtra("exchangeIntegralkind", myExchangeIntegralist);
                    intent.putExtra("exchangeIntegral",String.valueOf(exchangeIntegral));
                    intent.putExtras(bundle);
                    startActivity(intent);
                    // This fragment's own receiver gets the broadcast and refreshes, so the cart
                    // reloads while the detail screen is open.
                    Intent intentAction = new Intent();
                    intentAction.setAction("com.huashang.yimi.app.c.AddNormalGoods");
                    localBroadcastManager.sendBroadcast(intentAction);
                }
            }

            @Override
            protected void onRequestFinally() {
                // Runs on success and failure, so the checkout button is always re-enabled.
                dismissLoading();
                itemCartCloseAccountBut.setEnabled(true);
            }
        });
    }


    /**
     * Shows the given unbuyable goods in a 240dp list inside a dialog; confirming removes them and
     * runs checkout again, and cancel leaves the cart as it was.
     */
    private void deleteDisabledGoods(final List<CartsBean.GoodsList> goodsList) {
        ListView listView = new ListView(getActivity());
        listView.setSelector(R.color.transparent);
        listView.setDividerHeight(1);
        listView.setHeaderDividersEnabled(true);
        listView.setBackgroundResource(R.drawable.bg_line_top);
        listView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, getResources().getDimensionPixelSize(R.dimen.dp240)));
        listView.setDivider(ContextCompat.getDrawable(getActivity(), R.drawable.bg_line));
        DisabledGoodsListAdapter disabledAdapter = new DisabledGoodsListAdapter(getActivity(), goodsList);
        listView.setAdapter(disabledAdapter);

        CustomDialog.showAlertView(getActivity(), 0, "以下商品无法购买！", "", "返回购物车", R.color.text_gray, new String[]{"确认移除"}, new CustomDialog.OnCustomViewClickListener() {
            @Override
            public void cancel() {
                //回调返回到购物车
            }

            @Override
            public void confirm(String result, View customView) {
                // The disabled goods are taken again from list at confirm time, and tag 4 makes
                // onDeleteListener check the order again.
                adapter.deleteGood(adapter.setDiabledCartsList(getDisabledGoods(list)), -1, 4);
            }
        }, listView);
    }



    /**
     * Replaces any earlier listener; passing null stops notifications from requestData, which
     * checks for null.
     */
    public void setOnChangeListener(OnNormlListChangeListener listener) {
        this.listener = listener;
    }


    @Override
    public void onDestroyView() {
        // Undoes both registrations made in initData; EventBus throws if the same subscriber
        // registers twice, so this pairing must be kept when initData runs again.
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
        localBroadcastManager.unregisterReceiver(receiver);
    }
}
