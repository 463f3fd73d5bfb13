/*
 * Backs a home-screen list in which an optional first row shows up to three promoted items from
 * actList, and every other row is one numbered floor of goods from mDatas. getCount and
 * getItemViewType add that first row only when actList has entries, and getView shifts every later
 * position down by one to find its floor. getView inflates one of two layouts, caches the child
 * views in a ShopHolder or PromotionHolder kept in the view's tag, and binds images, names, prices
 * and member labels. Taps are wired through setOnclick, which re-reads the lists at tap time and
 * opens a goods detail screen or a sales page.
 */
package com.gartatro.winmall.app.c.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.eldero.library_v3.adapter.BaseViewHolder;
import com.eldero.library_v3.adapter.CommonAdapter;
import com.eldero.library_v3.image.LoadImageFactory;
import com.eldero.library_v3.util.SPUtil;
import com.eldero.library_v3.util.StringUtils;
import com.eldero.library_v3.view.dialog.CustomDialog;
import com.gartatro.winmall.app.c.R;
import com.gartatro.winmall.app.c.activity.LoginActivity;
import com.gartatro.winmall.app.c.activity.SalesActivity;
import com.gartatro.winmall.app.c.bean.IndexBean;
import com.gartatro.winmall.app.c.util.MemberUtils;
import com.gartatro.winmall.app.c.util.ToastUtil;
import com.gartatro.winmall.app.yihui.ui.activity.YiHuiGoodDetailActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Extends CommonAdapter but builds every row in its own getView, so the layout id passed to the
 * base class is not used by this class's rendering. mDatas, mInflater and mContext are inherited
 * from the base class.
 */
public class ShopFragmentListOldAdapter extends CommonAdapter<IndexBean.GoodsAdvertisingList> {

    /**
     * Multiplier handed to MemberUtils.getMyPrice for each tile's member price. getView resets it
     * to 1.00 at the start of every call, and nothing else in this class writes it.
     */
    private double discount;
    /**
     * Promoted items for the first row. Null or empty means there is no promotion row at all. Only
     * entries 0 to 2 are displayed, and the row's button opens the sales page keyed by the id of
     * entry 0.
     */
    private List<IndexBean.ActList> actList = null;

    /**
     * Click kinds passed to setOnclick. Goods tiles and floor banners use TYPE_DTAT_GOODS with an
     * index into mDatas, while promotion-row views use TYPE_DATA_ACTIVITY with an index into
     * actList. These are separate from the row view types 0 and 1 returned by getItemViewType.
     */
    private final static int TYPE_DTAT_GOODS = 1;
    private final static int TYPE_DATA_ACTIVITY = 2;

    /**
     * Keeps actList by reference, and getCount, getItemViewType and the click handlers read it
     * live, so later changes to that list show on the next redraw or tap.
     */
    public ShopFragmentListOldAdapter(Context context, List<IndexBean.GoodsAdvertisingList> datas, List<IndexBean.ActList> actList) {
        // -1 is passed as the layout id because getView below inflates its own two layouts.
        super(context, datas, -1);
        this.actList = actList;
    }

    @Override
    public int getCount() {
        // Adds one row for the promotion block. Example: 4 floors and 2 promoted items give 5
        // rows, while the same 4 floors with actList null or empty give 4.
        if (actList != null && actList.size() > 0) {
            return mDatas.size() + 1;
        } else {
            return mDatas.size();
        }
    }

    /**
     * Left empty because this adapter overrides getView and binds rows there.
     */
    @Override
    public void convert(BaseViewHolder holder, IndexBean.GoodsAdvertisingList bean, int position) {

    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reset on every call so each member price below is computed with a multiplier of 1.00.
        discount = 1.00;
        ShopHolder shopHolder = null;
        PromotionHolder promotionHolder = null;
        // 0 for the promotion row and 1 for a floor row. A recycled convertView handed in by
        // ListView comes from a row of the same type, which keeps the tag casts in the else branch
        // matching.
        int type = getItemViewType(position);

        // A fresh view is inflated and its children are looked up once, then stored in the tag so
        // that later reuses of the view skip the findViewById calls.
        if (convertView == null){
            switch (type) {
                case 0://活动
                    promotionHolder = new PromotionHolder();
                    // Inflated with no parent, so the row gets no layout params from the ListView
                    // at inflate time.
                    convertView = mInflater.inflate(R.layout.item_shop_promotion, null);

                    promotionHolder.promotion_img1 = (ImageView) convertView.findViewById(R.id.item_shop_promotion_img1);
                    promotionHolder.promotion_img2 = (ImageView) convertView.findViewById(R.id.item_shop_promotion_img2);
                    promotionHolder.promotion_img3 = (ImageView) convertView.findViewById(R.id.item_shop_promotion_img3);

                    promotionHolder.Rel1 = (LinearLayout) convertView.findViewById(R.id.item_shop_promotion_Re1);
                    promotionHolder.Rel2 = (LinearLayout) convertView.findViewById(R.id.item_shop_promotion_Re2);
                    promotionHolder.Rel3 = (LinearLayout) convertView.findViewById(R.id.item_shop_promotion_Re3);

                    promotionHolder.promotion_price_new1 = (TextView) convertView.findViewById(R.id.item_shop_promotion_newPrice1);
                    promotionHolder.promotion_price_new2 = (TextView) convertView.findViewById(R.id.item_shop_promotion_newPrice2);
                    promotionHolder.promotion_price_new3 = (TextView) convertView.findViewById(R.id.item_shop_promotion_newPrice3);

                    promotionHolder.promotion_price_old1 = (TextView) convertView.findViewById(R.id.item_shop_promotion_oldPrice1);
                    promotionHolder.promotion_price_old2 = (TextView) convertView.findViewById(R.id.item_shop_promotion_oldPrice2);
                    promotionHolder.promotion_price_old3 = (TextView) convertView.findViewById(R.id.item_shop_promotion_oldPrice3);

                    promotionHolder.goodsName1 = (TextView) convertView.findViewById(R.id.goodsName1);
                    promotionHolder.goodsName2 = (TextView) convertView.findViewById(R.id.goodsName2);
                    promotionHolder.goodsName3 = (TextView) convertView.findViewById(R.id.goodsName3);

                    promotionHolder.promotionBut = (TextView) convertView.findViewById(R.id.item_shop_promotionBut);
                    convertView.setTag(promotionHolder);
                    break;
                case 1://商品
                    shopHolder = new ShopHolder();
                    convertView = mInflater.inflate(R.layout.item_shop, null);

                    shopHolder.promotionBottomImg = (ImageView) convertView.findViewById(R.id.item_shop_promotion_bottomImage);

                    shopHolder.floor = (TextView) convertView.findViewById(R.id.item_shop_flor);
                    shopHolder.floorName = (TextView) convertView.findViewById(R.id.item_shop_florName);

                    shopHolder.imageView1 = (ImageView) convertView.findViewById(R.id.item_shop_img1);
                    shopHolder.imageView2 = (ImageView) convertView.findViewById(R.id.item_shop_img2);
                    shopHolder.imageView3 = (ImageView) convertView.findViewById(R.id.item_shop_img3);
                    shopHolder.imageView4 = (ImageView) convertView.findViewById(R.id.item_shop_img4);
                    shopHolder.imageView5 = (ImageView) convertView.findViewById(R.id.item_shop_img5);
                    shopHolder.imageView6 = (ImageView) convertView.findViewById(R.id.item_shop_img6);

                    shopHolder.Rel1 = (LinearLayout) convertView.findViewById(R.id.item_shop_imgRe1);
                    shopHolder.Rel2 = (LinearLayout) convertView.findViewById(R.id.item_shop_imgRe2);
                    shopHolder.Rel3 = (LinearLayout) convertView.findViewById(R.id.item_shop_imgRe3);
                    shopHolder.Rel4 = (LinearLayout) convertView.findViewById(R.id.item_shop_imgRe4);
                    shopHolder.Rel5 = (LinearLayout) convertView.findViewById(R.id.item_shop_imgRe5);
                    shopHolder.Rel6 = (LinearLayout) convertView.findViewById(R.id.item_shop_imgRe6);

                    shopHolder.Name1 = (TextView) convertView.findViewById(R.id.item_shop_txt1);
                    shopHolder.Name2 = (TextView) convertView.findViewById(R.id.item_shop_txt2);
                    shopHolder.Name3 = (TextView) convertView.findViewById(R.id.item_shop_txt3);
                    shopHolder.Name4 = (TextView) convertView.findViewById(R.id.item_shop_txt4);
                    shopHolder.Name5 = (TextView) convertView.findViewById(R.id.item_shop_txt5);
                    shopHolder.Name6 = (TextView) convertView.findViewById(R.id.item_shop_txt6);

                    shopHolder.price1 = (TextView) convertView.findViewById(R.id.item_shop_price1);
                    shopHolder.price2 = (TextView) convertView.findViewById(R.id.item_shop_price2);
                    shopHolder.price3 = (TextView) convertView.findViewById(R.id.item_shop_price3);
                    shopHolder.price4 = (TextView) convertView.findViewById(R.id.item_shop_price4);
                    shopHolder.price5 = (TextView) convertView.findViewById(R.id.item_shop_price5);
                    shopHolder.price6 = (TextView) convertView.findViewById(R.id.item_shop_price6);

                    shopHolder.oldprice1 = (TextView) convertView.findViewById(R.id.item_shop_oldprice1);
                    shopHolder.oldprice2 = (TextView) convertView.findViewById(R.id.item_shop_oldprice2);
                    shopHolder.oldprice3 = (TextView) convertView.findViewById(R.id.item_shop_oldprice3);
                    shopHolder.oldprice4 = (TextView) convertView.findViewById(R.id.item_shop_oldprice4);
                    shopHolder.oldprice5 = (TextView) convertView.findViewById(R.id.item_shop_oldprice5);
                    shopHolder.oldprice6 = (TextView) convertView.findViewById(R.id.item_shop_oldprice6);

                    shopHolder.member_discount1 = (LinearLayout)convertView.findViewById(R.id.member_discount1);
                    shopHolder.member_discount2 = (LinearLayout)convertView.findViewById(R.id.member_discount2);
                    shopHolder.member_discount3 = (LinearLayout)convertView.findViewById(R.id.member_discount3);
                    shopHolder.member_discount4 = (LinearLayout)convertView.findViewById(R.id.member_discount4);
                    shopHolder.member_discount5 = (LinearLayout)convertView.findViewById(R.id.member_discount5);
                    shopHolder.member_discount6 = (LinearLayout)convertView.findViewById(R.id.member_discount6);

                    shopHolder.discount1 = (TextView)convertView.findViewById(R.id.discount1);
                    shopHolder.discount2 = (TextView)convertView.findViewById(R.id.discount2);
                    shopHolder.discount3 = (TextView)convertView.findViewById(R.id.discount3);
                    shopHolder.discount4 = (TextView)convertView.findViewById(R.id.discount4);
                    shopHolder.discount5 = (TextView)convertView.findViewById(R.id.discount5);
                    shopHolder.discount6 = (TextView)convertView.findViewById(R.id.discount6);

                    shopHolder.merber_price1 = (TextView)convertView.findViewById(R.id.merber_price1);
                    shopHolder.merber_price2 = (TextView)convertView.findViewById(R.id.merber_price2);
                    shopHolder.merber_price3 = (TextView)convertView.findViewById(R.id.merber_price3);
                    shopHolder.merber_price4 = (TextView)convertView.findViewById(R.id.merber_price4);
                    shopHolder.merber_price5 = (TextView)convertView.findViewById(R.id.merber_price5);
                    shopHolder.merber_price6 = (TextView)convertView.findViewById(R.id.merber_price6);

                    convertView.setTag(shopHolder);
                    break;
            }
        } else {
            // Reused view: the holder saved when the view was inflated is read back from the tag,
            // with the cast chosen by the same type.
            switch (type) {
                case 0://活动
                    promotionHolder = (PromotionHolder) convertView.getTag();
                    break;
                case 1://商品
                    shopHolder = (ShopHolder) convertView.getTag();
                    break;
            }
        }
        switch (type) {
            case 0://活动

                // Always true when type is 0, because getItemViewType returns 0 only with a
                // non-empty actList. Entries past index 2 match none of the branches in the loop
                // and are skipped.
                if (actList != null && actList.size() > 0) {
                    for (int i = 0; i < actList.size(); i++) {
                        if (i == 0) {
                            // Slot i binds actList entry i's picture into image slot i+1, passing
                            // default_goods as the drawable argument.
                            setImageView(promotionHolder.promotion_img1, actList.get(0).getGoodsPictureUrl());
                            // With no bargain price, the list price is the only price shown and
                            // the old-price line is emptied. Otherwise the bargain is the current
                            // price and the list price goes to the old-price line with strike set
                            // in setTexView.
                            if (TextUtils.isEmpty(actList.get(0).getBargainPrice())) {
                                setTexView(promotionHolder.promotion_price_new1, StringUtils.formatUnitMoney(actList.get(0).getMoney()), false);
                                setTexView(promotionHolder.promotion_price_old1, "", false);
                            } else {
                                setTexView(promotionHolder.promotion_price_new1, StringUtils.formatUnitMoney(actList.get(0).getBargainPrice()), false);
                                setTexView(promotionHolder.promotion_price_old1, StringUtils.formatUnitMoney(actList.get(0).getMoney()), true);
                            }

                        } else if (i == 1) {
                            setImageView(promotionHolder.promotion_img2, actList.get(1).getGoodsPictureUrl());
                            if (TextUtils.isEmpty(actList.get(1).getBargainPrice())) {
                                setTexView(promotionHolder.promotion_price_new2, StringUtils.formatUnitMoney(actList.get(1).getMoney()), false);
                                setTexView(promotionHolder.promotion_price_old2, "", false);
                            } else {
                                setTexView(promotionHolder.promotion_price_new2, StringUtils.formatUnitMoney(actList.get(1).getBargainPrice()), false);
                                setTexView(promotionHolder.promotion_price_old2, StringUtils.formatUnitMoney(actList.get(1).getMoney()), true);
                            }
                        } else if (i == 2) {
                            setImageView(promotionHolder.promotion_img3, actList.get(2).getGoodsPictureUrl());
                            if (TextUtils.isEmpty(actList.get(2).getBargainPrice())) {
                                setTexView(promotionHolder.promotion_price_new3, StringUtils.formatUnitMoney(actList.get(2).getMoney()), false);
                                setTexView(promotionHolder.promotion_price_old3, "", false);
                            } else {
                                setTexView(promotionHolder.promotion_price_new3, StringUtils.formatUnitMoney(actList.get(2).getBargainPrice()), false);
                                setTexView(promotionHolder.promotion_price_old3, StringUtils.formatUnitMoney(actList.get(2).getMoney()), true);
                            }
                        }
                    }
                    // Listeners are set on all three slots even when actList has fewer entries,
                    // and setOnclick's bounds check then makes a tap on an unfilled slot do
                    // nothing. Example: with 2 entries, Rel3 passes index 2, and 2 < 3 makes the
                    // click return. The button passes -1, which opens the sales page for entry 0.
                    setOnclick(promotionHolder.Rel1,TYPE_DATA_ACTIVITY, position, 0);
                    setOnclick(promotionHolder.Rel2,TYPE_DATA_ACTIVITY, position, 1);
                    setOnclick(promotionHolder.Rel3,TYPE_DATA_ACTIVITY, position, 2);
                    setOnclick(promotionHolder.promotionBut,TYPE_DATA_ACTIVITY, position, -1);
                }
                break;
            case 1://商品

                // Maps the list position to a floor index by skipping the promotion row. Example:
                // with actList present, position 3 binds mDatas index 2; without it, position 3
                // binds index 3.
                int dataPosition;
                if (actList != null && actList.size() > 0) {
                    dataPosition = position - 1;
                } else {
                    dataPosition = position;
                }

                // Copied into a new list so a null goods list counts as empty. An empty list then
                // fails the size test below, and the row is hidden.
                List<IndexBean.GoodsAdvertisingList.IndexGood> mDatasGoodsList = new ArrayList<>();
                if (mDatas.get(dataPosition).getGoodsLlist() != null) {
                    mDatasGoodsList.addAll(mDatas.get(dataPosition).getGoodsLlist());
                }
                // Only floors with six or seven goods are bound. Indexes 0 to 5 fill the six
                // tiles, and index 6, when present, is the bottom banner. A floor with any other
                // count gets none of the binding below and its row is hidden.
                convertView.setVisibility(mDatasGoodsList.size() >= 6 && mDatasGoodsList.size() <= 7 ? View.VISIBLE : View.GONE);
                if (mDatasGoodsList.size() >= 6 && mDatasGoodsList.size() <= 7) {
                    // Six goods means no banner, so the banner image is hidden, which also clears
                    // a banner left on a recycled row.
                    if (mDatasGoodsList.size() == 6) {
                        shopHolder.promotionBottomImg.setVisibility(View.GONE);
                    } else {
                        // When the seventh entry's picture URL holds '#', the piece between the
                        // first '#' and any next '#' is used. Example: 'x#y#z' yields 'y', while a
                        // URL with no '#' is used whole.
                        String picImage = mDatasGoodsList.get(6).getPicUrl();
                        if (mDatasGoodsList.get(6).getPicUrl().contains("#")) {
                            picImage = mDatasGoodsList.get(6).getPicUrl().split("#")[1];
                        }
                        shopHolder.promotionBottomImg.setVisibility(View.VISIBLE);
                        // The banner passes default_index_row as the drawable argument, where the
                        // tiles pass default_goods.
                        setImageView(shopHolder.promotionBottomImg, picImage, R.drawable.default_index_row);
                        // A banner tap opens entry 6 of this floor through the same goods checks
                        // as the tiles.
                        setOnclick(shopHolder.promotionBottomImg,TYPE_DTAT_GOODS, dataPosition, 6);
                    }
                    // The floor badge colour cycles green, red, dark red by floor index, and the
                    // label counts from 1. Example: dataPosition 4 gives 4 % 3 = 1, so the red
                    // drawable with the text '5F'. The numbering ignores the promotion row.
                    if (dataPosition % 3 == 0) {
                        setFloorView(shopHolder.floor, R.drawable.floor_green, dataPosition + 1);
                    } else if (dataPosition % 3 == 1) {
                        setFloorView(shopHolder.floor, R.drawable.floor_red, dataPosition + 1);
                    } else if (dataPosition % 3 == 2) {
                        setFloorView(shopHolder.floor, R.drawable.floor_red_dark, dataPosition + 1);
                    }
                    // The floor title is taken from the first good only, so one classification
                    // labels the whole floor.
                    setTexView(shopHolder.floorName, mDatasGoodsList.get(0).getPlatformClassification(), false);

                    setImageView(shopHolder.imageView1, mDatasGoodsList.get(0).getPicUrl());
                    setImageView(shopHolder.imageView2, mDatasGoodsList.get(1).getPicUrl());
                    setImageView(shopHolder.imageView3, mDatasGoodsList.get(2).getPicUrl());
                    setImageView(shopHolder.imageView4, mDatasGoodsList.get(3).getPicUrl());
                    setImageView(shopHolder.imageView5, mDatasGoodsList.get(4).getPicUrl());
                    setImageView(shopHolder.imageView6, mDatasGoodsList.get(5).getPicUrl());

                    setTexView(shopHolder.Name1, mDatasGoodsList.get(0).getAdvertisingLanguage(), false);
                    setTexView(shopHolder.Name2, mDatasGoodsList.get(1).getAdvertisingLanguage(), false);
                    setTexView(shopHolder.Name3, mDatasGoodsList.get(2).getAdvertisingLanguage(), false);
                    setTexView(shopHolder.Name4, mDatasGoodsList.get(3).getAdvertisingLanguage(), false);
                    setTexView(shopHolder.Name5, mDatasGoodsList.get(4).getAdvertisingLanguage(), false);
                    setTexView(shopHolder.Name6, mDatasGoodsList.get(5).getAdvertisingLanguage(), false);

                    // Taps carry dataPosition, an index into mDatas, not the list position,
                    // because setOnclick looks the floor up directly in mDatas.
                    setOnclick(shopHolder.Rel1,TYPE_DTAT_GOODS,dataPosition ,0);
                    setOnclick(shopHolder.Rel2,TYPE_DTAT_GOODS,dataPosition ,1);
                    setOnclick(shopHolder.Rel3,TYPE_DTAT_GOODS, dataPosition,2);
                    setOnclick(shopHolder.Rel4,TYPE_DTAT_GOODS, dataPosition,3);
                    setOnclick(shopHolder.Rel5,TYPE_DTAT_GOODS,dataPosition ,4);
                    setOnclick(shopHolder.Rel6,TYPE_DTAT_GOODS, dataPosition,5);

                    // Forward type '1' is a goods link and shows a price. With no bargain price
                    // only the list price shows; with one, the bargain is the current price and
                    // the list price is shown struck through. Type '2' opens a sales page, so the
                    // price view is made INVISIBLE, which keeps its space, and the old price is
                    // removed with GONE.
                    if ("1".equals(mDatasGoodsList.get(0).getForwordType())) {
                        if (TextUtils.isEmpty(mDatasGoodsList.get(0).getBargainPrice())) {
                            shopHolder.oldprice1.setVisibility(View.GONE);
                            shopHolder.price1.setVisibility(View.VISIBLE);
                            setTexView(shopHolder.price1, StringUtils.formatUnitMoney(mDatasGoodsList.get(0).getGoodsPrice()), false);
                        } else {
                            shopHolder.oldprice1.setVisibility(View.VISIBLE);
                            shopHolder.price1.setVisibility(View.VISIBLE);
                            shopHolder.oldprice1.getPaint().setAntiAlias(true); //去锯齿
                            // Adds strike-through to the paint's current flags with a bitwise OR.
                            // setTexView instead replaces the flags with strike-through plus
                            // anti-alias.
                            shopHolder.oldprice1.getPaint().setFlags(shopHolder.oldprice1.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                            setTexView(shopHolder.price1, StringUtils.formatUnitMoney(mDatasGoodsList.get(0).getBargainPrice()), false);
                            setTexView(shopHolder.oldprice1, StringUtils.formatUnitMoney(mDatasGoodsList.get(0).getGoodsPrice()), false);
                        }
                    } else if ("2".equals(mDatasGoodsList.get(0).getForwordType())) {
                        shopHolder.price1.setVisibility(View.INVISIBLE);
                        shopHolder.oldprice1.setVisibility(View.GONE);
                    }

                    // Slots two to six repeat slot one's rules for goods indexes 1 to 5, and each
                    // slot writes only its own numbered views.
                    if ("1".equals(mDatasGoodsList.get(1).getForwordType())) {
                        if (TextUtils.isEmpty(mDatasGoodsList.get(1).getBargainPrice())) {
                            shopHolder.oldprice2.setVisibility(View.GONE);
                            shopHolder.price2.setVisibility(View.VISIBLE);
                            setTexView(shopHolder.price2, StringUtils.formatUnitMoney(mDatasGoodsList.get(1).getGoodsPrice()), false);
                        } else {
                            shopHolder.oldprice2.setVisibility(View.VISIBLE);
                            shopHolder.price2.setVisibility(View.VISIBLE);
                            shopHolder.oldprice2.getPaint().setAntiAlias(true); //去锯齿
                            shopHolder.oldprice2.getPaint().setFlags(shopHolder.oldprice2.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                            setTexView(shopHolder.price2, StringUtils.formatUnitMoney(mDatasGoodsList.get(1).getBargainPrice()), false);
                            setTexView(shopHolder.oldprice2, StringUtils.formatUnitMoney(mDatasGoodsList.get(1).getGoodsPrice()), false);
                        }
                    } else if ("2".equals(mDatasGoodsList.get(1).getForwordType())) {
                        shopHolder.price2.setVisibility(View.INVISIBLE);
                        shopHolder.oldprice2.setVisibility(View.GONE);
                    }

                    if ("1".equals(mDatasGoodsList.get(2).getForwordType())) {
                        if (TextUtils.isEmpty(mDatasGoodsList.get(2).getBargainPrice())) {
                            shopHolder.oldprice3.setVisibility(View.GONE);
                            shopHolder.price3.setVisibility(View.VISIBLE);
                            setTexView(shopHolder.price3, StringUtils.formatUnitMoney(mDatasGoodsList.get(2).getGoodsPrice()), false);
                        } else {
                            shopHolder.oldprice3.setVisibility(View.VISIBLE);
                            shopHolder.price3.setVisibility(View.VISIBLE);
                            shopHolder.oldprice3.getPaint().setAntiAlias(true); //去锯齿
                            shopHolder.oldprice3.getPaint().setFlags(shopHolder.oldprice3.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                            setTexView(shopHolder.price3, StringUtils.formatUnitMoney(mDatasGoodsList.get(2).getBargainPrice()), false);
                            setTexView(shopHolder.oldprice3, StringUtils.formatUnitMoney(mDatasGoodsList.get(2).getGoodsPrice()), false);
                        }
                    } else if ("2".equals(mDatasGoodsList.get(2).getForwordType())) {
                        shopHolder.price3.setVisibility(View.INVISIBLE);
                        shopHolder.oldprice3.setVisibility(View.GONE);
                    }

                    if ("1".equals(mDatasGoodsList.get(3).getForwordType())) {
                        if (TextUtils.isEmpty(mDatasGoodsList.get(3).getBargainPrice())) {
                            shopHolder.oldprice4.setVisibility(View.GONE);
                            shopHolder.price4.setVisibility(View.VISIBLE);
                            setTexView(shopHolder.price4, StringUtils.formatUnitMoney(mDatasGoodsList.get(3).getGoodsPrice()), false);
                        } else {
                            shopHolder.oldprice4.setVisibility(View.VISIBLE);
                            shopHolder.price4.setVisibility(View.VISIBLE);
                            shopHolder.oldprice4.getPaint().setAntiAlias(true); //去锯齿
                            shopHolder.oldprice4.getPaint().setFlags(shopHolder.oldprice4.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                            setTexView(shopHolder.price4, StringUtils.formatUnitMoney(mDatasGoodsList.get(3).getBargainPrice()), false);
                            setTexView(shopHolder.oldprice4, StringUtils.formatUnitMoney(mDatasGoodsList.get(3).getGoodsPrice()), false);
                        }
                    } else if ("2".equals(mDatasGoodsList.get(3).getForwordType())) {
                        shopHolder.price4.setVisibility(View.INVISIBLE);
                        shopHolder.oldprice4.setVisibility(View.GONE);
                    }

                    if ("1".equals(mDatasGoodsList.get(4).getForwordType())) {
                        if (TextUtils.isEmpty(mDatasGoodsList.get(4).getBargainPrice())) {
                            shopHolder.oldprice5.setVisibility(View.GONE);
                            shopHolder.price5.setVisibility(View.VISIBLE);
                            setTexView(shopHolder.price5, StringUtils.formatUnitMoney(mDatasGoodsList.get(4).getGoodsPrice()), false);
                        } else {
                            shopHolder.oldprice5.setVisibility(View.VISIBLE);
                            shopHolder.price5.setVisibility(View.VISIBLE);
                            shopHolder.oldprice5.getPaint().setAntiAlias(true); //去锯齿
                            shopHolder.oldprice5.getPaint().setFlags(shopHolder.oldprice5.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                            setTexView(shopHolder.price5, StringUtils.formatUnitMoney(mDatasGoodsList.get(4).getBargainPrice()), false);
                            setTexView(shopHolder.oldprice5, StringUtils.formatUnitMoney(mDatasGoodsList.get(4).getGoodsPrice()), false);
                        }
                    } else if ("2".equals(mDatasGoodsList.get(4).getForwordType())) {
                        shopHolder.price5.setVisibility(View.INVISIBLE);
                        shopHolder.oldprice5.setVisibility(View.GONE);
                    }

                    if ("1".equals(mDatasGoodsList.get(5).getForwordType())) {
                        if (TextUtils.isEmpty(mDatasGoodsList.get(5).getBargainPrice())) {
                            shopHolder.oldprice6.setVisibility(View.GONE);
                            shopHolder.price6.setVisibility(View.VISIBLE);
                            setTexView(shopHolder.price6, StringUtils.formatUnitMoney(mDatasGoodsList.get(5).getGoodsPrice()), false);
                        } else {
                            shopHolder.oldprice6.setVisibility(View.VISIBLE);
                            shopHolder.price6.setVisibility(View.VISIBLE);
                            shopHolder.oldprice6.getPaint().setAntiAlias(true); //去锯齿
                            shopHolder.oldprice6.getPaint().setFlags(shopHolder.oldprice6.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                            setTexView(shopHolder.price6, StringUtils.formatUnitMoney(mDatasGoodsList.get(5).getBargainPrice()), false);
                            setTexView(shopHolder.oldprice6, StringUtils.formatUnitMoney(mDatasGoodsList.get(5).getGoodsPrice()), false);
                        }
                    } else if ("2".equals(mDatasGoodsList.get(5).getForwordType())) {
                        shopHolder.price6.setVisibility(View.INVISIBLE);
                        shopHolder.oldprice6.setVisibility(View.GONE);
                    }

                    // Both branches hide all six member-discount containers, so they end up GONE
                    // whether or not SPUtil returns a stored level. The member prices and labels
                    // below are still written into the views inside them.
                    if (TextUtils.isEmpty(SPUtil.get("KEY_MEMBER_LEVEL","", mContext))) {
                        shopHolder.member_discount1.setVisibility(View.GONE);
                        shopHolder.member_discount2.setVisibility(View.GONE);
                        shopHolder.member_discount3.setVisibility(View.GONE);
                        shopHolder.member_discount4.setVisibility(View.GONE);
                        shopHolder.member_discount5.setVisibility(View.GONE);
                        shopHolder.member_discount6.setVisibility(View.GONE);
                    } else {
                        shopHolder.member_discount1.setVisibility(View.GONE);
                        shopHolder.member_discount2.setVisibility(View.GONE);
                        shopHolder.member_discount3.setVisibility(View.GONE);
                        shopHolder.member_discount4.setVisibility(View.GONE);
                        shopHolder.member_discount5.setVisibility(View.GONE);
                        shopHolder.member_discount6.setVisibility(View.GONE);
                    }

                    // The member price starts from the bargain price when one is set, otherwise
                    // from the list price. It is passed with discount, which is 1.00 from the top
                    // of getView, to MemberUtils.getMyPrice before formatting.
                    if (TextUtils.isEmpty(mDatasGoodsList.get(0).getBargainPrice())) {
                        setTexView(shopHolder.merber_price1, StringUtils.formatUnitMoney(MemberUtils.getMyPrice(mDatasGoodsList.get(0).getGoodsPrice(), discount)), false);
                    } else {
                        setTexView(shopHolder.merber_price1, StringUtils.formatUnitMoney(MemberUtils.getMyPrice(mDatasGoodsList.get(0).getBargainPrice(), discount)), false);
                    }

                    if (TextUtils.isEmpty(mDatasGoodsList.get(1).getBargainPrice())) {
                        setTexView(shopHolder.merber_price2, StringUtils.formatUnitMoney(MemberUtils.getMyPrice(mDatasGoodsList.get(1).getGoodsPrice(), discount)), false);
                    } else {
                        setTexView(shopHolder.merber_price2, StringUtils.formatUnitMoney(MemberUtils.getMyPrice(mDatasGoodsList.get(1).getBargainPrice(), discount)), false);
                    }

                    if (TextUtils.isEmpty(mDatasGoodsList.get(2).getBargainPrice())) {
                        setTexView(shopHolder.merber_price3, StringUtils.formatUnitMoney(MemberUtils.getMyPrice(mDatasGoodsList.get(2).getGoodsPrice(), discount)), false);
                    } else {
                        setTexView(shopHolder.merber_price3, StringUtils.formatUnitMoney(MemberUtils.getMyPrice(mDatasGoodsList.get(2).getBargainPrice(), discount)), false);
                    }

                    if (TextUtils.isEmpty(mDatasGoodsList.get(3).getBargainPrice())) {
                        setTexView(shopHolder.merber_price4, StringUtils.formatUnitMoney(MemberUtils.getMyPrice(mDatasGoodsList.get(3).getGoodsPrice(), discount)), false);
                    } else {
                        setTexView(shopHolder.merber_price4, StringUtils.formatUnitMoney(MemberUtils.getMyPrice(mDatasGoodsList.get(3).getBargainPrice(), discount)), false);
                    }

                    if (TextUtils.isEmpty(mDatasGoodsList.get(4).getBargainPrice())) {
                        setTexView(shopHolder.merber_price5, StringUtils.formatUnitMoney(MemberUtils.getMyPrice(mDatasGoodsList.get(4).getGoodsPrice(), discount)), false);
                    } else {
                        setTexView(shopHolder.merber_price5, StringUtils.formatUnitMoney(MemberUtils.getMyPrice(mDatasGoodsList.get(4).getBargainPrice(), discount)), false);
                    }

                    if (TextUtils.isEmpty(mDatasGoodsList.get(5).getBargainPrice())) {
                        setTexView(shopHolder.merber_price6, StringUtils.formatUnitMoney(MemberUtils.getMyPrice(mDatasGoodsList.get(5).getGoodsPrice(), discount)), false);
                    } else {
                        setTexView(shopHolder.merber_price6, StringUtils.formatUnitMoney(MemberUtils.getMyPrice(mDatasGoodsList.get(5).getBargainPrice(), discount)), false);
                    }

                    //设置折扣
                    if (!TextUtils.isEmpty(SPUtil.get("KEY_MEMBER_LEVEL","", mContext))) {
                        // Labels are chosen by the level string: '1', '2', and '3' or '4', where
                        // the last two give the same label. Any other non-empty value matches no
                        // case and leaves the label text as it was before this bind.
                        switch(SPUtil.get("KEY_MEMBER_LEVEL","", mContext)){
                            case "1":
                                shopHolder.discount1.setText("75折");
                                shopHolder.discount2.setText("75折");
                                shopHolder.discount3.setText("75折");
                                shopHolder.discount4.setText("75折");
                                shopHolder.discount5.setText("75折");
                                shopHolder.discount6.setText("75折");
                                break;
                            case "2":
                                shopHolder.discount1.setText("65折");
                                shopHolder.discount2.setText("65折");
                                shopHolder.discount3.setText("65折");
                                shopHolder.discount4.setText("65折");
                                shopHolder.discount5.setText("65折");
                                shopHolder.discount6.setText("65折");
                                break;
                            case "3":
                                shopHolder.discount1.setText("55折");
                                shopHolder.discount2.setText("55折");
                                shopHolder.discount3.setText("55折");
                                shopHolder.discount4.setText("55折");
                                shopHolder.discount5.setText("55折");
                                shopHolder.discount6.setText("55折");
                                break;
                            case "4":
                                shopHolder.discount1.setText("55折");
                                shopHolder.discount2.setText("55折");
                                shopHolder.discount3.setText("55折");
                                shopHolder.discount4.setText("55折");
                                shopHolder.discount5.setText("55折");
                                shopHolder.discount6.setText("55折");
                                break;
                        }
                    }
                }
                break;
        }
        // Returned for both types. A floor row that fails the size test is returned with GONE
        // visibility and still counts in getCount.
        return convertView;
    }

    @Override
    public int getItemViewType(int position) {
        if (actList != null && actList.size() > 0) {
            return position==0?0:1;
        } else {
            return 1;
        }
    }

    @Override
    public int getViewTypeCount() {
        // Two view types, 0 and 1, so ListView keeps separate recycle pools and never passes a
        // promotion view to a floor row.
        return 2;
    }

    /**
     * Loads url into the view through LoadImageFactory, passing default_goods as the drawable
     * resource argument.
     */
    private void setImageView(ImageView imageView, String url) {
        LoadImageFactory.getInstance().displayImage(url, imageView, 0, 0, R.drawable.default_goods);
    }

    /**
     * Same as the method above, but the caller chooses the drawable resource; the floor banner
     * uses this form.
     */
    private void setImageView(ImageView imageView, String url, int failRes) {
        LoadImageFactory.getInstance().displayImage(url, imageView, 0, 0, failRes);
    }

    /**
     * Sets the badge background and an 'NF' label; for example, Num 3 shows '3F'. A negative
     * resource id returns before the view is changed.
     */
    private void setFloorView(TextView floorView, int ResId, int Num) {
        if(ResId < 0) {
            return;
        }
        floorView.setBackgroundResource(ResId);
        floorView.setText(Num + "F");
    }

    /**
     * When strike is true, the paint flags are replaced by exactly strike-through plus anti-alias,
     * which drops any other flags. When strike is false, the flags are left unchanged.
     */
    private void setTexView(TextView txt, String str, boolean strike) {
        txt.setText(str);
        if (strike) {
            txt.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        }
    }

    /**
     * Registers a listener that reads mDatas or actList at tap time, not at bind time, so its
     * bounds checks guard against lists that changed after the row was drawn. For goods taps,
     * position is an mDatas index. itemPosition is the good's index within that floor, or the
     * actList index, with -1 meaning the promotion button.
     */
    private void setOnclick(View view,final int Type,final int position,final int itemPosition) {
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Starts with no target class. A branch sets one only when its checks pass, and
                // the component test at the end skips the launch otherwise.
                Intent intent = new Intent();
                switch (Type) {
                    case TYPE_DTAT_GOODS:
                        // Returns without a message when the floor or the good no longer exists.
                        // Example: position 2 with only 2 floors fails because 2 < 3.
                        if (mDatas == null || mDatas.size() < position + 1) {
                            return;
                        }
                        List<IndexBean.GoodsAdvertisingList.IndexGood> goodsList = mDatas.get(position).getGoodsLlist();
                        if (goodsList == null || goodsList.size() < itemPosition + 1) {
                            return;
                        }
                        IndexBean.GoodsAdvertisingList.IndexGood bean = goodsList.get(itemPosition);
                        // A goods link opens the detail screen only when the id, type, deleted
                        // flag and up flag are all non-empty, the type is '6', and neither flag is
                        // '0'. Any failure shows the goods_error string instead.
                        if ("1".equals(bean.getForwordType())) {
                            if (TextUtils.isEmpty(bean.getGoodsId()) || TextUtils.isEmpty(bean.getGoodsType()) || TextUtils.isEmpty(bean.getGoodsIsDel()) || TextUtils.isEmpty(bean.getGoodsIsUp())
                                    || !"6".equals(bean.getGoodsType()) || "0".equals(bean.getGoodsIsDel()) || "0".equals(bean.getGoodsIsUp())) {
                                ToastUtil.setToast(mContext.getResources().getString(R.string.goods_error));
                                return;
                            }
                            // The extras are the goods id and an isAdvert value of 1.
                            intent.setClass(mContext, YiHuiGoodDetailActivity.class);
                            intent.putExtra("goodsId", bean.getGoodsId());
                            intent.putExtra("isAdvert", 1);
                        } else if ("2".equals(bean.getForwordType())) {
                            // An activity link needs a non-empty page id and a non-empty active
                            // status that is not '1'. Otherwise the activity_error string is
                            // shown.
                            if (TextUtils.isEmpty(bean.getPageId()) || TextUtils.isEmpty(bean.getActiveStatus()) || "1".equals(bean.getActiveStatus())) {
                                ToastUtil.setToast(mContext.getResources().getString(R.string.activity_error));
                                return;
                            }
                            intent.setClass(mContext, SalesActivity.class);
                            intent.putExtra("pageId", bean.getPageId());
                        }
                        break;
                    case TYPE_DATA_ACTIVITY:
                        // For -1 this test never fails, because a size cannot be below 0. For
                        // slots 0 to 2 it drops taps on slots that have no entry.
                        if (actList == null || actList.size() < itemPosition + 1) {
                            return;
                        }
                        if (itemPosition == -1) {
                            // Guards an empty actList, which the bounds test above lets through
                            // for -1. The sales page receives entry 0's id as pageId.
                            if (actList.size() > 0) {
                                intent.setClass(mContext, SalesActivity.class);
                                intent.putExtra("pageId",actList.get(0).getId());
                            }
                        } else {
                            // Promotion slots open the goods detail screen with the entry's goods
                            // id and skip the validity checks used for floor goods.
                            intent.setClass(mContext, YiHuiGoodDetailActivity.class);
                            intent.putExtra("goodsId", actList.get(itemPosition).getGoodsId());
                        }
                        break;
                }
                // No class is set when the forward type is neither '1' nor '2', or when the
                // promotion button is tapped with an empty actList. In those cases nothing is
                // launched.
                if (intent.getComponent() == null) {
                    return;
                }
                mContext.startActivity(intent);
            }
        });
    }

    private void showLoginDialog(final Intent intent){
        CustomDialog.showAlertView(mContext, 0, null, "请先登录", "取消", new String[]{"确认"}, new CustomDialog.OnAlertViewClickListener() {

            @Override
            public void confirm(String result) {
                if ("确认".equals(result))
                    intent.setClass(mContext, LoginActivity.class);
            }

            @Override
            public void confirm(String result, String pwd) {

            }

            @Override
            public void cancel() {

            }
        });
    }

    /**
     * Child views of one floor row, found once at inflation and kept in the row's tag. Numbered
     * fields 1 to 6 line up with goods indexes 0 to 5.
     */
    class ShopHolder{
        /**
         * Floor banner, bound from goods index 6 and hidden on floors with six goods.
         */
        private ImageView promotionBottomImg;

        //楼层
        private TextView floor,floorName;
        private TextView floorname;
        /** 第一张图片 */
        private ImageView imageView1;
        /** 第二张图片 */
        private ImageView imageView2;
        /** 第三张图片 */
        private ImageView imageView3;
        /** 第四张图片 */
        private ImageView imageView4;
        /** 第五张图片 */
        private ImageView imageView5;
        /** 第六张图片 */
        private ImageView imageView6;
        /**第一张图片 的布局*/
        private LinearLayout Rel1;
        /**第二张图片 的布局*/
        private LinearLayout Rel2;
        /**第三张图片 的布局*/
        private LinearLayout Rel3;
        /**第四张图片 的布局*/
        private LinearLayout Rel4;
        /**第五张图片 的布局*/
        private LinearLayout Rel5;
        /**第六张图片 的布局*/
        private LinearLayout Rel6;

        private TextView Name1;
        private TextView Name2;
        private TextView Name3;
        private TextView Name4;
        private TextView Name5;
        private TextView Name6;
        private TextView price1;
        private TextView price2;
        private TextView price3;
        private TextView price4;
        private TextView price5;
        private TextView price6;
        private TextView oldprice1;
        private TextView oldprice2;
        private TextView oldprice3;
        private TextView oldprice4;
        private TextView oldprice5;
        private TextView oldprice6;

        /**
         * Containers for the member price and discount label. getView hides all six on every bind.
         */
        private LinearLayout member_discount1;
        private LinearLayout member_discount2;
        private LinearLayout member_discount3;
        private LinearLayout member_discount4;
        private LinearLayout member_discount5;
        private LinearLayout member_discount6;

        private TextView discount1;
        private TextView discount2;
        private TextView discount3;
        private TextView discount4;
        private TextView discount5;
        private TextView discount6;

        private TextView merber_price1;
        private TextView merber_price2;
        private TextView merber_price3;
        private TextView merber_price4;
        private TextView merber_price5;
        private TextView merber_price6;
    }

    /**
     * Child views of the promotion row. Numbered fields 1 to 3 line up with actList indexes 0 to
     * 2.
     */
    class PromotionHolder{

        /** 第一张图片 */
        private ImageView promotion_img1;
        /** 第二张图片 */
        private ImageView promotion_img2;
        /** 第三张图片 */
        private ImageView promotion_img3;

        /**第一张图片 的布局*/
        private LinearLayout Rel1;
        /**第二张图片 的布局*/
        private LinearLayout Rel2;
        /**第三张图片 的布局*/
        private LinearLayout Rel3;

        /** 现价 */
        private TextView promotion_price_new1;
        private TextView promotion_price_new2;
        private TextView promotion_price_new3;

        /** 原价 */
        private TextView promotion_price_old1;
        private TextView promotion_price_old2;
        private TextView promotion_price_old3;

        private TextView goodsName1;
        private TextView goodsName2;
        private TextView goodsName3;

        /**
         * Opens the sales page for actList entry 0 through setOnclick with index -1.
         */
        private TextView promotionBut;
    }
}
