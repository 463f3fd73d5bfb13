/*
 * Shows the user's shopping cart as an expandable list grouped by store, with the running total of
 * money and points for the checked rows. The user can check rows, change quantities, delete rows
 * and check out. requestData fetches the cart as one large page, forDataList groups the rows by
 * store id into theCartList, and getAllMoney recomputes the total from the checked rows. When a
 * quantity change or deletion succeeds on the server, the cart is fetched again, so the list shows
 * the server's state and not local edits. Checkout is allowed only for rows from one store:
 * preConfrimOrder first offers to remove off-shelf or out-of-stock rows, then confrimOrder posts
 * the order built by getOrderGoods and opens the order detail screen.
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
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.eldero.library_v3.net.okhttp.Result;
import com.eldero.library_v3.net.okhttp.callback.ResponseCallback;
import com.eldero.library_v3.view.dialog.CustomDialog;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.gartatro.winmall.app.c.R;
import com.gartatro.winmall.app.c.activity.order.PickupOrderDetailActivity;
import com.gartatro.winmall.app.c.adapter.DisabledGoodsListAdapter;
import com.gartatro.winmall.app.c.bean.CartsBean;
import com.gartatro.winmall.app.c.bean.ComfirmOdersBean;
import com.gartatro.winmall.app.c.bean.ConfirmRequestBean;
import com.gartatro.winmall.app.c.bean.DeleteCartsBean;
import com.gartatro.winmall.app.c.bean.UpdateCartsBean;
import com.gartatro.winmall.app.c.bean.UserInfo;
import com.gartatro.winmall.app.c.constant.RequestConst;
import com.gartatro.winmall.app.c.fragment.BaseFragment;
import com.gartatro.winmall.app.c.interfance.CartsDataChangeListner;
import com.gartatro.winmall.app.c.net.RequestManager;
import com.gartatro.winmall.app.c.view.CounterView;
import com.gartatro.winmall.app.five.shop.util.NavyUtils;
import com.gartatro.winmall.app.yihui.adapter.YiHuiCartListNineLastAdapter;
import com.gartatro.winmall.app.yihui.bean.CartListGson;
import com.gartatro.winmall.app.yihui.bean.NewCartMallGoodsBean;
import com.gartatro.winmall.app.yihui.callback.OnClickListenterModel;
import com.gartatro.winmall.app.yihui.callback.OnViewItemClickListener;
import com.gartatro.winmall.app.yihui.ui.activity.YiHuiGoodDetailActivity;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 购物车模块
 */

public class YiHuiCartsFragment extends BaseFragment implements OnRefreshListener {

    @Bind(R.id.item_cart_close_accountBut)
    TextView itemCartCloseAccountBut;
    @Bind(R.id.item_cart_bottomRel)
    LinearLayout itemCartBottomRel;
    @Bind(R.id.item_cart_deleteRel)
    LinearLayout itemCartDeleteRel;
    @Bind(R.id.rl_null)
    RelativeLayout rlNull;
    @Bind(R.id.item_cart_allcheckTag)
    TextView itemCartAllcheckTag;
    @Bind(R.id.item_cart_allPrice)
    TextView allMoneyText;
    @Bind(R.id.main_list)
    ExpandableListView cartExpandablelistview;
    @Bind(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    /**
     * Page size for requestData, large enough to fetch the whole cart in one call. currentPageNum
     * supplies the page index and is reset to 1 on pull-to-refresh.
     */
    protected int pageSize = 1000;
    protected List<CartsDataChangeListner> mListeners = new ArrayList<CartsDataChangeListner>();
    YiHuiCartListNineLastAdapter adapter;
    /**
     * Set only by setBottomVisible. It is true while the delete bar is shown instead of the
     * checkout button.
     */
    boolean isEditing = false;
    private LocalBroadcastManager localBroadcastManager;
    /**
     * Registered for a local action in initData and unregistered in onDestroyView. confrimOrder
     * broadcasts that same action after it opens the order screen.
     */
    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
        }
    };
    /**
     * Sent as orderType and isFastEnd in the order request, and as isFastEnd in the update and
     * delete requests.
     */
    private String orderType = "1";//1为普通购物车，2为特殊商品购物车  最后固定为1  新的购物车界面入口完全合并所以传1
    protected int currentPageNum = 1;
    /**
     * Written by getOrderGoods. confrimOrder computes its own local value with the same name for
     * the intent extra.
     */
    private int isAdvert = 0;//是否是促销商品
    /**
     * One entry per store, each holding that store's rows. Group positions from the adapter index
     * into this list, and child positions index into that group's getTheList().
     */
    List<NewCartMallGoodsBean> theCartList = new ArrayList<>();
    List<NewCartMallGoodsBean> adtpterAllCheckList = new ArrayList<>();
    /**
     * All stores' rows in one flat list. It is rebuilt by getCheckGoods and preConfrimOrder, and
     * getOrderGoods and the confirm-order callback read it, so it must be rebuilt before those
     * run.
     */
    List<CartsBean.GoodsList> allGoodsList = new ArrayList<>();
    /**
     * While true, load-more only shows a toast instead of fetching. Pull-to-refresh resets it to
     * false.
     */
    boolean isDone = false;
    boolean isFrist = true;

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_cart_yihui;
    }

    /**
     * Creates the adapter over theCartList, registers the local receiver (unregistered again in
     * onDestroyView), and then wires the listeners.
     */
    @Override
    public void initData(View rootView) {
        // Passing null removes the default expand/collapse arrow drawn on each group header.
        cartExpandablelistview.setGroupIndicator(null);

        adapter = new YiHuiCartListNineLastAdapter(getActivity(), cartExpandablelistview, theCartList);
        cartExpandablelistview.setAdapter(adapter);
        localBroadcastManager = LocalBroadcastManager.getInstance(getActivity());
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.huashang.yimi.app.c.AddNormalGoods");
        localBroadcastManager.registerReceiver(receiver, filter);
        // initListener calls methods on adapter, so it must run after the adapter is created.
        initListener();
    }

    private void initListener() {
        mRefreshLayout.setRefreshHeader(new ClassicsHeader(getActivity()).setSpinnerStyle(SpinnerStyle.FixedBehind).setPrimaryColorId(com.eldero.library_v3.R.color.transparent).setAccentColorId(android.R.color.transparent));
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Resets paging and empties the list before fetching again, so rows are not added
                // twice. finishRefresh(2000) closes the header after a fixed delay, however long
                // the request takes.
                currentPageNum = 1;
                theCartList.clear();
                adapter.notifyDataSetChanged();
                isDone = false;
                mRefreshLayout.setEnableLoadMore(true);
                requestData();
                refreshlayout.finishRefresh(2000);
            }
        });
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Fetches again only while isDone is false; otherwise a toast says there is no
                // more. The footer closes after 2000 ms either way.
                if (!isDone) {
                    requestData();
                } else {
                    showToast("没有更多了！");
                }
                refreshlayout.finishLoadMore(2000);
            }
        });

        // Checking a store group gives the group and every row in it the same flag. If the checked
        // rows then span more than one store, the group and its rows are unchecked again with a
        // toast. Example: store A already has a checked row and the user checks store B; that
        // gives two store ids, so B is reverted.
        adapter.setOnItemClickListener(new OnViewItemClickListener() {
            @Override
            public void onItemClick(boolean isChecked, View view, int position) {
                theCartList.get(position).setIscheck(isChecked);
                int length = theCartList.get(position).getTheList().size();
                for (int i = 0; i < length; i++) {
                    theCartList.get(position).getTheList().get(i).setCheck(isChecked);
                }
                if (!getCheckStoreNumRight()) {
                    showToast("多店铺不可合并下单，请每个店铺单独下单！");
                    theCartList.get(position).setIscheck(false);
                    int lengthNum = theCartList.get(position).getTheList().size();
                    for (int i = 0; i < lengthNum; i++) {
                        theCartList.get(position).getTheList().get(i).setCheck(false);
                    }
                    adapter.notifyDataSetChanged();
                    getAllMoney();
                } else {
                    adapter.notifyDataSetChanged();

                    getAllMoney();
                }

            }
        });

        adapter.setOnClickListenterModel(new OnClickListenterModel() {

            @Override
            public void onItemClick(boolean isChecked, View view, int groupPosition, int position) {
                // Applies the tap to the row first, then validates it. allChecked has one
                // character per row of the group, '0' for checked and '1' for unchecked, so rows
                // checked, unchecked, checked give "010".
                theCartList.get(groupPosition).getTheList().get(position).setCheck(isChecked);
                String allChecked = getCartListOneStr(theCartList, groupPosition);
                getStoreCheckStr(theCartList, groupPosition);
                Log.e("cart", "单选了 " + "  中的boolean isFlang ==" + isChecked + "它的item的 position==" + position);
                // checkZero is true when more than one '0' is present. In a group whose name is
                // the points-redemption label, checking a second row is therefore refused and this
                // row is unchecked again.
                if (checkZero(allChecked) && "积分兑换".equals(theCartList.get(groupPosition).getTheName())) {//多选了积分兑换
                    showToast("积分兑换专区不能合并下单");
                    theCartList.get(groupPosition).getTheList().get(position).setCheck(false);
                    adapter.notifyDataSetChanged();
                    getAllMoney();
                    return;
                }


                if (!getCheckStoreNumRight()) {

                    showToast("多店铺不可合并下单，请每个店铺单独下单！");
                    // isChecked == false gives the opposite of the new state, which puts the row
                    // back to what it was before the tap.
                    theCartList.get(groupPosition).getTheList().get(position).setCheck(isChecked == false);
                    adapter.notifyDataSetChanged();
                    getAllMoney();
                } else {
                    Log.e("cart", "list条目" + position + "的值为：" + theCartList.get(groupPosition).getTheList().get(position).isCheck());
                    // A '1' means at least one row is unchecked, so the group flag is set only
                    // when every row is checked. An empty group gives "" and is marked checked.
                    if (getCartListOneStr(theCartList, groupPosition).contains("1")) {
                        theCartList.get(groupPosition).setIscheck(false);
                    } else {
                        theCartList.get(groupPosition).setIscheck(true);
                    }
                    Log.e("cart", " 判断之后theCartList.get(onePosition)是选择的" + theCartList.get(groupPosition).isIscheck());
                    Log.e("cart", "  ");
                    Log.e("cart", "  ");
                    Log.e("cart", "        END  ");
                    adapter.notifyDataSetChanged();
                    getAllMoney();
                }
            }
        });
        adapter.setCartChangeListener(new YiHuiCartListNineLastAdapter.OnCartChangeListener() {
            @Override
            public void delOne(final int fatherIndex, final int childIndex) {
                // The row is deleted only after the user confirms. Its price id is sent, and the
                // list is fetched again on success.
                CustomDialog.showAlertView(getActivity(), 0, null, "您确定要删除吗？", "取消", new String[]{"确认"}, new CustomDialog.OnAlertViewClickListener() {
                    @Override
                    public void confirm(String result) {
                        CartsBean.GoodsList item = theCartList.get(fatherIndex).getTheList().get(childIndex);
                        deleteGood(setDeleteCatrsShop(fatherIndex, childIndex), fatherIndex, childIndex, 3);
                    }

                    @Override
                    public void confirm(String result, String pwd) {

                    }

                    @Override
                    public void cancel() {

                    }
                });

            }

            @Override
            public void addNum(int fatherIndex, int childIndex) {
                CartsBean.GoodsList itemBean = theCartList.get(fatherIndex).getTheList().get(childIndex);
                // buyNum is a numeric string. The request carries the new total count, not a step;
                // for example "3" is sent as 4. GoodsIdNew is always the fixed "-1".
                String nowNum = itemBean.getBuyNum();
                int addBefore =Integer.parseInt(nowNum);
                updateCarts(setUpdateCartsInfo(addBefore + 1, fatherIndex, childIndex, "-1"), "ADD");
            }

            @Override
            public void minuNum(int fatherIndex, int childIndex) {
                CartsBean.GoodsList itemBean = theCartList.get(fatherIndex).getTheList().get(childIndex);
                String nowNum = itemBean.getBuyNum();
                int addBefore = Integer.parseInt(nowNum);
                // Does nothing when the count is 1, so the minus button never takes a row to zero;
                // removing a row goes through delete.
                if (addBefore - 1 > 0)
                    updateCarts(setUpdateCartsInfo(addBefore - 1, fatherIndex, childIndex, "-1"), "MINUS");
            }

            @Override
            public void edtMum(int fatherIndex, int childIndex) {
                CartsBean.GoodsList itemBean = theCartList.get(fatherIndex).getTheList().get(childIndex);
                showEditCountDiaolg(itemBean, fatherIndex, childIndex);
            }

            @Override
            public void toLook(int fatherIndex, int childIndex) {
                Intent intent = new Intent(getActivity(), YiHuiGoodDetailActivity.class);
                CartsBean.GoodsList itemBean = theCartList.get(fatherIndex).getTheList().get(childIndex);
                intent.putExtra("goodsId", itemBean.getGoodsId());
                intent.putExtra("isFastEnd", "1");
                // getIsFmn must parse as an integer. Its value is passed on as the isAdvert extra.
                intent.putExtra("isAdvert", Integer.parseInt(itemBean.getIsFmn()));
                startActivity(intent);
            }
        });
    }

    /**
     * True when the string has more than one '0'. For example, "0101" has two and gives true, and
     * "0111" gives false.
     */
    private boolean checkZero(String allChecked) {
        int allNum = allChecked.length();
        int theNum = 0;
        for (int i = 0; i < allNum; i++) {
            if ("0".equals(String.valueOf(allChecked.charAt(i)))) {
                theNum += 1;
            }
        }
        if (theNum > 1) {
            return true;
        }
        return false;
    }

    //判断同一店铺
    private boolean getStoreCheckStr(List<NewCartMallGoodsBean> theCartList, int index) {
        // Joins the store ids of the checked rows with '-', splits the result, and counts distinct
        // ids; true when there is at most one. For example, "5-5-" splits to ["5","5"], which is
        // one id. With no checked rows, "" splits to [""], so the set holds one empty entry and
        // the result is still true.
        StringBuffer stringBuffer = new StringBuffer();
        for (int j = 0; j < theCartList.get(index).getTheList().size(); j++) {
            CartsBean.GoodsList bean = theCartList.get(index).getTheList().get(j);
            if (bean.isCheck()) {
                stringBuffer.append(bean.getStore_id() + "-");
            }
        }

        Log.e("cagetStoreCheckStrrt", "START  ");
        Log.e("getStoreCheckStr", "  ");
        Log.e("getStoreCheckStr", "  ");
        Log.e("getStoreCheckStr", "stringBuffer等于==" + stringBuffer.toString());


        String[] storeIds = stringBuffer.toString().split("-");
        Set set = new HashSet<String>();
        for (int i = 0; i < storeIds.length; i++) {
            set.add(storeIds[i]);
        }
        return set.size()<=1;

    }

    /**
     * Builds the per-row check string used by the child-checkbox listener, in getTheList() order.
     */
    private String getCartListOneStr(List<NewCartMallGoodsBean> theCartList, int index) {
        StringBuffer stringBuffer = new StringBuffer();
        for (int j = 0; j < theCartList.get(index).getTheList().size(); j++) {
            CartsBean.GoodsList bean = theCartList.get(index).getTheList().get(j);
            stringBuffer.append(bean.isCheck() ? "0" : "1");//勾选的话不拼接1
        }
        Log.e("cart", "START  ");
        Log.e("cart", "  ");
        Log.e("cart", "  ");
        Log.e("cart", "stringBuffer等于==" + stringBuffer.toString());
        Log.e("cart", " 判断之前theCartList.get(onePosition)是选择的" + theCartList.get(index).isIscheck());
        return stringBuffer.toString();
    }

    @Override
    public void initTitle() {
        // The button's label doubles as the edit-mode state. Tapping switches between the two
        // labels, turns the adapter's delete controls on or off, and swaps the checkout button for
        // the delete bar through setBottomVisible.
        setDefMenuBtn("编辑", getResources().getColor(R.color.white), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if ("编辑".equals(menuBtn.getText())) {
                    menuBtn.setText("完成");
                    adapter.setDelSee(true);
                    adapter.notifyDataSetChanged();
                    setBottomVisible(true);
                } else {
                    menuBtn.setText("编辑");
                    adapter.setDelSee(false);
                    adapter.notifyDataSetChanged();
                    setBottomVisible(false);
                }
            }
        });
        setTitleText("购物车");
    }

    @Override
    public void onDestroyView() {
        // Matches the registration made in initData.
        localBroadcastManager.unregisterReceiver(receiver);
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Fetches the cart each time the fragment resumes, but only when a user id is present, so
        // coming back from other screens shows the server's current cart.
        if (!TextUtils.isEmpty(UserInfo.getInstance().getUserId())) {
            requestData();
        }
    }

    @Override
    @OnClick({R.id.item_cart_close_accountBut, R.id.item_cart_AlldeleteBut, R.id.item_cart_OneDeleteBut, R.id.item_cart_allcheckTag, R.id.item_cart_bottomRel})
    public void onClick(View view) {
        // Shared by the five views bound for clicks. Only checkout and clear-all act here; the
        // other three ids match no case and do nothing.
        switch (view.getId()) {
            case R.id.item_cart_close_accountBut:
                // Checkout needs at least one checked row, with all checked rows from a single
                // store. Each getCheckGoods call rebuilds allGoodsList.
                if (getCheckGoods().size() > 0 && getCheckStoreNumRight()) {
                    preConfrimOrder();
                } else if (getCheckGoods().size() > 0 && !getCheckStoreNumRight()) {
                    showToast("多店铺不可合并下单，请每个店铺单独下单！");
                } else if (getCheckGoods().size() == 0) {
                    showToast("请选择商品!");
                }
                break;
            case R.id.item_cart_AlldeleteBut:
                CustomDialog.showAlertView(getActivity(), 0, null, "您确定要清空购物车吗？", "取消", new String[]{"确认"}, new CustomDialog.OnAlertViewClickListener() {
                    @Override
                    public void confirm(String result) {
                        // Passing false includes every row's price id, not just the checked rows,
                        // so the whole cart is cleared.
                        deleteGood(setDeleteCartsList(false), -1, -1, 1);
                    }

                    @Override
                    public void confirm(String result, String pwd) {

                    }

                    @Override
                    public void cancel() {

                    }
                });
                break;


        }
    }

    private void preConfrimOrder() {
        // Rebuilds allGoodsList, then opens the removal dialog if any checked row is off-shelf or
        // out of stock. Only a selection without such rows goes on to confrimOrder.
        allGoodsList.clear();
        for (int i = 0; i < theCartList.size(); i++) {
            allGoodsList.addAll(theCartList.get(i).getTheList());
        }
        List<CartsBean.GoodsList> lists = getAllCheckGoods(allGoodsList);

        if (getDisabledGoods(lists).size() > 0) {
            deleteDisabledGoods(getDisabledGoods(lists));
        } else {
            confrimOrder();
        }
    }

    //获取所有失效商品
    public List<CartsBean.GoodsList> getDisabledGoods(List<CartsBean.GoodsList> list) {
        // Keeps only the checked rows whose getDisabledType is not 0.
        List<CartsBean.GoodsList> goodsList = new ArrayList<>();
        for (CartsBean.GoodsList good : list) {
            if (good.isCheck() && (getDisabledType(good) != 0)) {
                goodsList.add(good);
            }
        }
        return goodsList;
    }

    //获取商品失效类型
    public int getDisabledType(CartsBean.GoodsList goods) {
        // Returns 1 when getIsUp is 0. Otherwise it returns 2 when the row is not presale and its
        // stock is 0 or less, and 0 in all other cases. Example: isUp 1, presell "1", stock "0"
        // gives 2, while presell "0" gives 0 whatever the stock.
        if (goods.getIsUp() == 0)//没上架
        {
            return 1;//已下架
        }
        boolean isPre;
        if (!TextUtils.isEmpty(goods.getIsProdPresell()) && "0".equals(goods.getIsProdPresell())) {//预定商品
            isPre = true;
        } else {
            isPre = false;
        }
        // Because || short-circuits, stock is parsed only for rows that are not presale.
        boolean isOutOfStock = (isPre || Integer.parseInt(goods.getStock()) > 0) ? false : true;//无预定商品且库存不足 true断货
        if (isOutOfStock) {
            return 2;//库存不足
        }
        return 0;
    }


    //删除失效商品
    private void deleteDisabledGoods(final List<CartsBean.GoodsList> goodsList) {
        // Lists the unbuyable rows in a fixed-height list inside a dialog. Confirming deletes
        // exactly those rows. The cart is then fetched again, and the user has to press checkout
        // again; the order is not placed automatically.
        ListView listView = new ListView(getActivity());
        listView.setSelector(com.eldero.library_v3.R.color.transparent);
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
                //请求删除无法购买的商品
                deleteGood(setDeleteLoseCartsList(false, goodsList), -1, -1, 1);

            }
        }, listView);
    }

    //判断同一店铺
    private boolean getCheckStoreNumRight() {
        // Counts the distinct store ids among the checked rows; true for zero stores or one store.
        // Callers use it to keep checkout to a single store.
        List<CartsBean.GoodsList> checkList = getCheckGoods();
        HashSet<String> set = new HashSet<String>();
        for (int i = 0; i < checkList.size(); i++) {
            set.add(checkList.get(i).getStore_id() + "");
        }
        String[] setList = new String[set.size()];
        set.toArray(setList);
        Log.e("cartnumRight", "判断多个商店的数量：数据为" + new Gson().toJson(setList));
        Log.e("cartnumRight", "判断多个商店的数量：它的长度为" + setList.length);
        return setList.length <= 1;
    }

    //获取选中的商品列表
    private List<CartsBean.GoodsList> getCheckGoods() {

        // Side effect: clears and refills the shared allGoodsList from theCartList before
        // filtering. The checked rows come back in group order.
        allGoodsList.clear();
        for (int j = 0; j < theCartList.size(); j++) {
            allGoodsList.addAll(theCartList.get(j).getTheList());
        }
        List<CartsBean.GoodsList> lists = new ArrayList<>();
        for (int i = 0; i < allGoodsList.size(); i++) {
            if (allGoodsList.get(i).isCheck()) {
                lists.add(allGoodsList.get(i));
            }
        }
        Log.e("listsize", "被选择的lists的大小" + lists.size());
        return lists;
    }

    //计算选中的商品总价
    private void getAllMoney() {
        // The unit price is the bargain price only when isBargainPrice is "0" and getLimitBuy is
        // not 0; otherwise it is the goods price. Money adds buyNum × (unitPrice −
        // exchangeIntegral), and points add exchangeIntegral × buyNum. Example: buyNum 2, price
        // "10.5" and exchange 3 give money 15.0 and 6 points.
        String unitPrice;
        double totalMoney = 0;
        int totalScore = 0;
        List<CartsBean.GoodsList> checkList = getCheckGoods();
        for (int i = 0; i < checkList.size(); i++) {
            boolean isLimit = (checkList.get(i).getLimitBuy() != 0);
            boolean isBargainPrice = !TextUtils.isEmpty(checkList.get(i).getIsBargainPrice()) && "0".equals(checkList.get(i).getIsBargainPrice());
            if (isBargainPrice) {
                if (isLimit) {
                    unitPrice = String.valueOf(checkList.get(i).getBargainPrice());
                } else {
                    unitPrice = checkList.get(i).getGoodsPrice();
                }
            } else {
                unitPrice = checkList.get(i).getGoodsPrice();
            }
            totalMoney = totalMoney + (Double.parseDouble(checkList.get(i).getBuyNum()) * (Double.parseDouble(unitPrice) - checkList.get(i).getExchangeIntegral()));
            totalScore += checkList.get(i).getExchangeIntegral() * Integer.parseInt(checkList.get(i).getBuyNum());
        }
        // When there are points, the label shows the points, plus the money if it is above zero.
        // Without points it shows only the money, with two decimals.
        if (totalScore > 0) {
            if (totalMoney > 0) {
                allMoneyText.setText(totalScore + "积分    ¥" + NavyUtils.doubleToStringTwo(totalMoney));
            } else {
                allMoneyText.setText(totalScore + "积分  ");
            }
        } else {
            allMoneyText.setText("¥ " + NavyUtils.doubleToStringTwo(totalMoney));
        }

    }

    //确认订单
    private void confrimOrder() {
        // Posts the order built from allGoodsList, which preConfrimOrder has just rebuilt.
        showLoading();
        sendNewRequest("https://shop.example/service/customerOrder/affirmCustomerOrder",
                RequestConst.confrimOrder(getOrderGoods()),
                new ResponseCallback<ComfirmOdersBean>(getActivity()) {
                    @Override
                    public void onRequestFailed(int code, String message) {
                        showToast(message);
                    }

                    @Override
                    public void onRequestSuccessful(final ComfirmOdersBean respone) {
                        if (respone != null) {
                            // Collects the checked rows again from allGoodsList. The isAdvert
                            // extra is 1 only when every checked row has isAdvert 1. Example:
                            // checked rows with "1" and "0" give a count of 1 out of 2, so 0.
                            List<CartsBean.GoodsList> lists = allGoodsList;
                            List<CartsBean.GoodsList> checklist = new ArrayList<>();
                            for (int i = 0; i < lists.size(); i++) {
                                if (lists.get(i).isCheck()) {
                                    checklist.add(lists.get(i));
                                }
                            }
                            int isFmn = Integer.parseInt(checklist.get(0).getIsFmn());
                            int count = 0;
                            for (int i = 0; i < checklist.size(); i++) {
                                if (Integer.valueOf(checklist.get(i).getIsAdvert()) == 1) {
                                    count++;
                                }
                            }
                            int isAdvert = (count == checklist.size() ? 1 : 0);//遍历集和中 同时存在两种商品 为0

                            ArrayList<String> myExchangeIntegralist = new ArrayList<>();//兑换的积分
                            for (int i = 0; i < checklist.size(); i++) {
                                myExchangeIntegralist.add(String.valueOf(checklist.get(i).getExchangeIntegral()));
                            }

                            // Total points as points × quantity over the checked rows, the same
                            // figure getAllMoney shows, passed as a string extra.
                            double exchangeIntegral = 0;
                            for (int i = 0; i < checklist.size(); i++) {
                                exchangeIntegral += checklist.get(i).getExchangeIntegral() * Integer.valueOf(checklist.get(i).getBuyNum());
                            }

                            respone.setIsNowBuy("1");//设置提交界面的隐藏的
                            final Bundle bundle = new Bundle();
                            final Intent intent = new Intent(getActivity(), PickupOrderDetailActivity.class);
                            bundle.putSerializable("myask", getOrderGoods());
                            Log.e("navy", "购物车即将跳转的时候 封装的myask 数据为 「" + new Gson().toJson(adapter.prepareConfirmOrder()));
                            Log.e("navy", "            ]");
                            bundle.putSerializable("LIST", respone);
                            intent.putExtra("isAdvert", isAdvert);  //促销价 促销数量 为0
                            intent.putStringArrayListExtra("exchangeIntegralkind", myExchangeIntegralist);//兑换的积分种类
                            intent.putExtra("exchangeIntegral", String.valueOf(exchangeIntegral));//兑换的积分数量
                            intent.putExtras(bundle);
                            startActivity(intent);
                            // Sends the action the fragment's own receiver listens for, after the
                            // order screen has started.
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



    //获取所有选中的商品
    public List<CartsBean.GoodsList> getAllCheckGoods(List<CartsBean.GoodsList> allGoodsList) {
        // Copies the list before filtering it, so the caller's list is not changed.
        List<CartsBean.GoodsList> lists = new ArrayList<>();
        lists.addAll(allGoodsList);
        List<CartsBean.GoodsList> checklist = new ArrayList<>();
        for (int i = 0; i < lists.size(); i++) {
            if (lists.get(i).isCheck()) {
                checklist.add(lists.get(i));
            }
        }
        return checklist;
    }


    //获取确认订单请求数据
    public ConfirmRequestBean getOrderGoods() {
        // Builds a single order holding every checked row of allGoodsList. Unit prices are chosen
        // as in getAllMoney, but the total is quantity × unit price with no points subtracted.
        List<CartsBean.GoodsList> lists = new ArrayList<>();
        lists.addAll(allGoodsList);
        String unitPrice;
        List<CartsBean.GoodsList> checklist = new ArrayList<>();
        for (int i = 0; i < lists.size(); i++) {
            if (lists.get(i).isCheck()) {
                checklist.add(lists.get(i));
            }
        }

        // The isAdvert field changes only when at most one checked row has isAdvert "0". It then
        // takes the last checked row's value: "0" gives 0 and anything else gives 1. With two or
        // more "0" rows, the field keeps its earlier value.
        int num = 0;
        for (int i = 0; i < checklist.size(); i++) {
            if (checklist.get(i).isAdvert.equals("0")) {
                num++;
            }
        }
        if (num <= 1) {
            for (int i = 0; i < checklist.size(); i++) {
                if (checklist.get(i).isAdvert.equals("0")) {
                    isAdvert = 0;
                } else {
                    isAdvert = 1;
                }
            }
        }

        ConfirmRequestBean bean = new ConfirmRequestBean();
        ConfirmRequestBean.CustomerAffirmOrderList order = new ConfirmRequestBean.CustomerAffirmOrderList();
        List<ConfirmRequestBean.CustomerAffirmOrderList> orderList = new ArrayList<>();
        List<ConfirmRequestBean.CustomerAffirmOrderList.GoodsList> goodsLists = new ArrayList<>();
        double totalMoney = 0;
        for (int i = 0; i < lists.size(); i++) {
            if (lists.get(i).isCheck()) {
                ConfirmRequestBean.CustomerAffirmOrderList.GoodsList good = new ConfirmRequestBean.CustomerAffirmOrderList.GoodsList();
                good.setBuyNum(lists.get(i).getBuyNum());
                good.setBuySelectPriceInterval(lists.get(i).getReleaseDate());
                good.setBuySelectProperties(lists.get(i).getSpecification());
                good.setGoodsId(lists.get(i).getPriceId());
                good.setGoodsName(lists.get(i).getGoodsName());
                good.setGoodsPictureUrl(lists.get(i).getImageUrl());
                good.setIsSaleGift(lists.get(i).getIsLargessGoods());
                good.setSetId(lists.get(i).getSetId());
                good.setPriceId(lists.get(i).getPriceId());//折扣价ID 没有就是原价ID
                good.setStoreId("" + lists.get(i).getStore_id());
                boolean isLimit = (lists.get(i).getLimitBuy() != 0);
                boolean isBargainPrice = !TextUtils.isEmpty(lists.get(i).getIsBargainPrice()) && "0".equals(lists.get(i).getIsBargainPrice());
                if (isBargainPrice) {
                    if (isLimit) {
                        unitPrice = String.valueOf(lists.get(i).getBargainPrice());
                    } else {
                        unitPrice = lists.get(i).getGoodsPrice();
                    }
                } else {
                    unitPrice = lists.get(i).getGoodsPrice();
                }
                good.setUnitPrice(unitPrice);
                good.setIsSalePrice(lists.get(i).getIsBargainPrice());
                goodsLists.add(good);
                // Adds through BigDecimal built from strings, so decimal prices add exactly. For
                // example, buyNum "3" × "19.90" adds 59.7, and the next step starts again from
                // String.valueOf of the double.
                totalMoney = new BigDecimal(String.valueOf(totalMoney)).add(new BigDecimal(lists.get(i).getBuyNum()).multiply(new BigDecimal(unitPrice))).doubleValue();
            }
        }
        if (isAdvert == 1) {
            order.setOrderLogisticType("1");
        } else {
            order.setOrderLogisticType("1");
        }
        order.setOrderType(orderType);
        // The total is sent as the string form of the double.
        order.setTotalMoney(String.valueOf(totalMoney));
        order.setTransportExpenses("0");
        order.setUserId(UserInfo.getInstance().getUserId());
        order.setGoodsList(goodsLists);
        order.setIsFastEnd(orderType);
        orderList.add(order);
        bean.setCustomerAffirmOrderList(orderList);
        bean.setIsNowBuy("1");
        bean.setReceiptId("");
        return bean;
    }


    private void requestData() {
        // Requests the cart with the user id, a fixed isFastEnd of "1", and the paging fields.
        JsonObject obj = new JsonObject();
        obj.addProperty("userId", UserInfo.getInstance().getUserId());
        obj.addProperty("isFastEnd", "1"); //新的购物车界面入口完全合并所以传1
        obj.addProperty("pageIndex", currentPageNum);
        obj.addProperty("pageSize", pageSize);
        sendNewRequest("https://shop.example/service/cart/showcartC", obj, new ResponseCallback<CartListGson>(getActivity()) {
            @Override
            public void onRequestFailed(int code, String message) {
                // A failure with code 250 shows no toast; any other failure shows the server's
                // message.
                if (code == 250) {

                } else {
                    showToast(message);
                }
            }

            @Override
            public void onRequestSuccessful(CartListGson respone) {
                // An empty cart shows the empty view and hides the edit button and the bottom bar.
                // Otherwise forDataList groups the rows.
                if (respone.getGoodsList().size() > 0) {
                    menuBtn.setVisibility(View.VISIBLE);
                    rlNull.setVisibility(View.GONE);
                    forDataList(respone);
                    setBottomNullVisible(true);
                } else {
                    menuBtn.setVisibility(View.GONE);
                    rlNull.setVisibility(View.VISIBLE);
                    theCartList.clear();
                    adapter.notifyDataSetChanged();
                    setBottomNullVisible(false);
                }
            }

            @Override
            protected void onRequestFinally() {
            }
        });
    }

    //对二合一list 处理的操作
    private void forDataList(CartListGson gson) {
        // Collects the distinct store ids, then builds one group per id from that store's rows in
        // server order, taking the group's id, name and logo from those rows. Example: rows from
        // stores 7, 3, 7 give a group 7 with two rows and a group 3 with one. Group order follows
        // HashSet iteration, not server order.
        List<CartsBean.GoodsList> theList = gson.getGoodsList();
        HashSet<String> set = new HashSet<String>();
        for (int i = 0; i < theList.size(); i++) {
            set.add(theList.get(i).getStore_id() + "");
        }
        String[] setList = new String[set.size()];
        set.toArray(setList);
        Log.e("cart", new Gson().toJson(setList));

        List<NewCartMallGoodsBean> cartList = new ArrayList<>();
        for (int i = 0; i < setList.length; i++) {
            NewCartMallGoodsBean father = new NewCartMallGoodsBean();
            List<CartsBean.GoodsList> theBeanItemList = new ArrayList<>();
            for (int j = 0; j < theList.size(); j++) {
                CartsBean.GoodsList itemBean = theList.get(j);
                if (setList[i].equals("" + itemBean.getStore_id())) {
                    theBeanItemList.add(itemBean);
                    father.setTheId("" + itemBean.getStore_id());
                    father.setTheName("" + itemBean.getStore_name());
                    father.setIconPath("" + itemBean.getStoreLogo());
                }
            }
            father.setTheList(theBeanItemList);
            cartList.add(father);
        }
        // Replaces theCartList with the new groups, so the check flags are whatever the new row
        // objects hold.
        theCartList.clear();
        theCartList.addAll(cartList);
        int intgroupCount = theCartList.size();
        // Expands every group so all rows show without tapping a header. getAllMoney then
        // recomputes the total for the new rows.
        for (int i = 0; i < intgroupCount; i++) {
            cartExpandablelistview.expandGroup(i);
        }
        adapter.notifyDataSetChanged();
        getAllMoney();

    }
    //弹框
    private void showEditCountDiaolg(final CartsBean.GoodsList item, final int fatherIndex, final int childIndex) {
        // Opens a dialog whose counter starts at the current quantity and whose maximum comes from
        // initCounterView. onNumChanged clamps typed values into 0..max.
        final CounterView dialogCounterView = new CounterView(getActivity());
        dialogCounterView.setCustomLayout(getActivity(), R.layout.layout_counter_dialog);
        initCounterView(item, dialogCounterView);
        dialogCounterView.setEditable(true);
        dialogCounterView.setNum(Integer.parseInt(item.getBuyNum()));
        dialogCounterView.setOnNumChangedListener(new CounterView.OnNumChangedListener() {
            @Override
            public void onNumChanged(int num) {
                if (num < 0) {
                    dialogCounterView.setNum(0);
                } else if (num > dialogCounterView.getMax()) {
                    dialogCounterView.setNum(dialogCounterView.getMax());
                }
            }
        });
        CustomDialog.showAlertView(getActivity(), 0, null, null, "取消", new String[]{"确认"}, new CustomDialog.OnCustomViewClickListener() {
            @Override
            public void cancel() {
            }

            @Override
            public void confirm(String result, View customView) {
                // If the entered count is below the minimum delivery count getStNum, a toast is
                // shown and the count is raised to that minimum. Otherwise 0 becomes 1, a larger
                // value is sent as ADD, a smaller one as MINUS, and an unchanged value sends
                // nothing. Example: stNum 5, buyNum 2, entry 3 gives a toast and an update to 5.
                if ("确认".equals(result)) {
                    if (dialogCounterView.getNum() < item.getStNum())
                    {//起送量的限制
                        Toast.makeText(getActivity(),"该商品需要购买"+item.getStNum()+"件才能起送",Toast.LENGTH_LONG).show();
                        updateCarts(setUpdateCartsInfo(item.getStNum(), fatherIndex, childIndex, "-1"), "ADD");
                    }
                    else if (dialogCounterView.getNum() == 0)
                        updateCarts(setUpdateCartsInfo(1, fatherIndex, childIndex, "-1"), "ADD");
                    else if (dialogCounterView.getNum() > Integer.parseInt(item.getBuyNum()))
                        updateCarts(setUpdateCartsInfo(dialogCounterView.getNum(), fatherIndex, childIndex, "-1"), "ADD");
                    else if (dialogCounterView.getNum() < Integer.parseInt(item.getBuyNum()))
                        updateCarts(setUpdateCartsInfo(dialogCounterView.getNum(), fatherIndex, childIndex, "-1"), "MINUS");
                }
            }
        }, dialogCounterView);
    }

    private void initCounterView(CartsBean.GoodsList bean, CounterView counterView) {
        // The maximum is min(limitBuy, stock, 999) when limitBuy is not 0; otherwise it is
        // min(stock, 999), with a stock of 0 treated as 1. Example: limitBuy 5 with stock "20"
        // gives 5, and limitBuy 0 with stock "0" gives 1.
        boolean isLimit = !(TextUtils.isEmpty(String.valueOf(bean.getLimitBuy())) || (bean.getLimitBuy() == 0));
        if (isLimit) {
            counterView.setMax(Math.min(bean.getLimitBuy(), Math.min(Integer.parseInt(bean.getStock()), 999)));
        } else {
            counterView.setMax(Math.min((Integer.parseInt(bean.getStock()) != 0 ? Integer.parseInt(bean.getStock()) : 1), 999));
        }
    }

    /**
     * Posts the new quantity together with the token, user id and user type. On success it fetches
     * the whole cart again; on failure it shows the message.
     */
    public void updateCarts(UpdateCartsBean bean, String type) {
        showLoading();
        RequestManager request = RequestManager.getDefault();
        UserInfo info = UserInfo.getInstance();
        request.doPost(getActivity(), "https://shop.example/service/cart/updateShopCart", request.getFullRequest(RequestConst.updateCarts(bean),
                info.getToken(), info.getUserId(), info.getUserType()), new ResponseCallback<Object>(getActivity()) {
            @Override
            public void onRequestFailed(int code, String message) {
                showToast(message);
            }

            @Override
            public void onRequestSuccessful(Object respone) {
                requestData();
            }

            @Override
            protected void onRequestFinally() {
                dismissLoading();
            }
        }, "");
    }

    //设置新增一个数量/减少一个的参数
    public UpdateCartsBean setUpdateCartsInfo(int number, int fatherIndex, int childIndex, String GoodsIdNew) {
        // Wraps a single row: the row's price id as the old goods id, the caller's GoodsIdNew, and
        // the target count as a string.
        UpdateCartsBean updateCartsBean = new UpdateCartsBean();
        List<UpdateCartsBean.GoodsList> list = new ArrayList<>();
        UpdateCartsBean.GoodsList goodsList = new UpdateCartsBean.GoodsList();
        goodsList.setGoodsIdNew(GoodsIdNew);
        goodsList.setGoodsIdOld(theCartList.get(fatherIndex).getTheList().get(childIndex).getPriceId());
        goodsList.setShoppingNumber(String.valueOf(number));
        goodsList.setIsFastEnd(orderType);
        list.add(goodsList);
        updateCartsBean.setGoodsList(list);
        return updateCartsBean;
    }

    /**
     * Builds a delete request for one row, identified by its price id rather than its goods id.
     */
    public DeleteCartsBean setDeleteCatrsShop(int fatherIndex, int childIndex) {
        DeleteCartsBean bean = new DeleteCartsBean();
        List<DeleteCartsBean.GoodsList> list = new ArrayList<>();
        DeleteCartsBean.GoodsList goodsList = new DeleteCartsBean.GoodsList();
        goodsList.setGoodsId(theCartList.get(fatherIndex).getTheList().get(childIndex).getPriceId());
        list.add(goodsList);
        bean.setGoodsList(list);
        bean.setIsFastEnd(orderType);
        return bean;
    }

    /**
     * With deleteSelect true, only checked rows from all groups are included; with false, every
     * row is. It fills a local list, so the shared allGoodsList is left alone.
     */
    public DeleteCartsBean setDeleteCartsList(boolean deleteSelect) {
        List<CartsBean.GoodsList> allGoodsList = new ArrayList<>();
        allGoodsList.clear();
        for (int j = 0; j < theCartList.size(); j++) {
            allGoodsList.addAll(theCartList.get(j).getTheList());
        }

        DeleteCartsBean bean = new DeleteCartsBean();
        List<DeleteCartsBean.GoodsList> list = new ArrayList<>();
        for (int i = 0; i < allGoodsList.size(); i++) {
            if (deleteSelect) {
                if (allGoodsList.get(i).isCheck()) {
                    DeleteCartsBean.GoodsList goodsList = new DeleteCartsBean.GoodsList();
                    goodsList.setGoodsId(allGoodsList.get(i).getPriceId());
                    list.add(goodsList);
                }
            } else {
                DeleteCartsBean.GoodsList goodsList = new DeleteCartsBean.GoodsList();
                goodsList.setGoodsId(allGoodsList.get(i).getPriceId());
                list.add(goodsList);
            }
        }
        bean.setIsFastEnd(orderType);
        bean.setGoodsList(list);
        return bean;
    }

    /**
     * Same shape as setDeleteCartsList, but only over the rows it is given.
     */
    public DeleteCartsBean setDeleteLoseCartsList(boolean deleteSelect, List<CartsBean.GoodsList> lostList) {
        List<CartsBean.GoodsList> allGoodsList = new ArrayList<>();
        allGoodsList.clear();
        for (int j = 0; j < lostList.size(); j++) {
            allGoodsList.add(lostList.get(j));
        }

        DeleteCartsBean bean = new DeleteCartsBean();
        List<DeleteCartsBean.GoodsList> list = new ArrayList<>();
        for (int i = 0; i < allGoodsList.size(); i++) {
            if (deleteSelect) {
                if (allGoodsList.get(i).isCheck()) {
                    DeleteCartsBean.GoodsList goodsList = new DeleteCartsBean.GoodsList();
                    goodsList.setGoodsId(allGoodsList.get(i).getPriceId());
                    list.add(goodsList);
                }
            } else {
                DeleteCartsBean.GoodsList goodsList = new DeleteCartsBean.GoodsList();
                goodsList.setGoodsId(allGoodsList.get(i).getPriceId());
                list.add(goodsList);
            }
        }
        bean.setIsFastEnd(orderType);
        bean.setGoodsList(list);
        return bean;
    }

    /**
     * Posts the deletion. Rows leave the screen only when the cart is fetched again after a
     * success.
     */
    public void deleteGood(DeleteCartsBean deleteCartsBean, int fatherIndex, int childIndex, int tag) {
        showLoading();
        RequestManager request = RequestManager.getDefault();
        UserInfo info = UserInfo.getInstance();
        request.doPost(getActivity(), "https://shop.example/service/cart/delShopCartGoods", request.getFullRequest(RequestConst.deleteCarts(deleteCartsBean),
                info.getToken(), info.getUserId(), info.getUserType()), new ResponseCallback<Result>(getActivity()) {
            @Override
            public void onRequestFailed(int code, String message) {
                showToast(message);
            }

            @Override
            public void onRequestSuccessful(Result respone) {
                requestData();
            }

            @Override
            protected void onRequestFinally() {
                dismissLoading();
            }
        }, "TAG");
    }

    /**
     * Edit mode shows the delete bar in place of the checkout button, and isEditing records the
     * mode.
     */
    private void setBottomVisible(boolean visible) {
        if (visible) {
            itemCartDeleteRel.setVisibility(View.VISIBLE);
            itemCartCloseAccountBut.setVisibility(View.GONE);
            isEditing = true;
        } else {
            isEditing = false;
            itemCartCloseAccountBut.setVisibility(View.VISIBLE);
            itemCartDeleteRel.setVisibility(View.GONE);
        }
    }

    /**
     * For an empty cart, hides the bottom bar and resets the select-all tag's background.
     */
    private void setBottomNullVisible(boolean visible) {
        if (visible) {
            itemCartBottomRel.setVisibility(View.VISIBLE);
        } else {
            itemCartBottomRel.setVisibility(View.GONE);
            itemCartAllcheckTag.setBackgroundResource(R.drawable.deliveryaddress);
        }
    }

    /**
     * Closes the refresh header after 2000 ms, or at once when called with null. initListener
     * installs its own separate listener on mRefreshLayout.
     */
    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        mRefreshLayout.getLayout().postDelayed(new Runnable() {
            @Override
            public void run() {
                mRefreshLayout.finishRefresh();
            }
        }, refreshlayout != null ? 2000 : 0);
    }
}
