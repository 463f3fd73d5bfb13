/*
 * Binds the home-page list: an optional top row of up to three promoted activity goods, then one
 * floor row per entry of mDatas, each showing six goods plus an optional bottom banner. getCount
 * and getItemViewType must agree on this layout. When actList has entries, position 0 is the
 * promotion row (type 0) and every other position maps to mDatas at position minus one (type 1);
 * otherwise every position is a floor row. getView inflates or reuses a holder by type, then fills
 * images, names, prices and member prices, reading the stored member level on each call.
 * setOnclick attaches listeners that look the item up again in mDatas or actList at tap time, then
 * start the detail or sales screen or show an error toast.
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
 * 首页listView适配器
 */
public class ShopFragmentListAdapter extends CommonAdapter<IndexBean.GoodsAdvertisingList> {
	/**
	 * Activity goods for the promotion row. Null or empty removes that row from both getCount and
	 * getItemViewType. Only indexes 0 to 2 are drawn, and the tap handler reads this list again
	 * when a slot is tapped.
	 */
	private List<IndexBean.ActList> actList= null;
	/**
	 * Click-target kinds passed to setOnclick: 2 resolves the tap against actList, and 1 resolves
	 * it against the goods of a floor in mDatas.
	 */
	private static final int TYPE_DATA_ACTIVITY=2;//活动
	private static final int TYPE_DTAT_GOODS=1;//商品
	/**
	 * Shared by all rows and overwritten at the start of every getView; the merber_price fields of
	 * the row being bound are computed from it.
	 */
	private double discount;

	/**
	 * getView inflates its own layout per view type, so no single item layout id is handed to
	 * CommonAdapter.
	 */
	public ShopFragmentListAdapter(Context mContext, List<IndexBean.GoodsAdvertisingList> mDatas,List<IndexBean.ActList> actList) {
		super(mContext, mDatas, -1);
		this.actList = actList;
	}

	@Override
	public int getCount() {
		// The promotion row adds one slot on top of the floors. Example: 4 floors and 2 activities
		// give 5 rows, with position 0 being the promotion row.
		if(actList==null||actList.size()<=0){
			return mDatas.size();
		}else{
			return mDatas.size()+1;
		}
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Read on each call rather than once, so the discount follows whichever member level is
		// stored when the row is bound.
		discount = MemberUtils.getDiscount(SPUtil.get("KEY_MEMBER_LEVEL","",mContext));
		PromotionHolder promotionHolder=null;
		ShopHolder shopHolder=null;
		// The type decides both which layout is inflated and how the view tag is cast.
		// getViewTypeCount returns 2, so ListView only hands back a recycled view of the same
		// type.
		int type=getItemViewType(position);
		// A fresh view looks up every child once and stores the holder as its tag. A recycled view
		// just reads that tag back in the else branch.
		if(convertView==null){
			switch (type){
				case 0:
					promotionHolder=new PromotionHolder();
					convertView= mInflater.inflate(R.layout.item_shop_promotion, null);
					promotionHolder.promotion_img1 = (ImageView) convertView.findViewById(R.id.item_shop_promotion_img1);
					promotionHolder.promotion_img2 = (ImageView) convertView.findViewById(R.id.item_shop_promotion_img2);
					promotionHolder.promotion_img3 = (ImageView) convertView.findViewById(R.id.item_shop_promotion_img3);
					promotionHolder.Rel1 = (LinearLayout) convertView.findViewById(R.id.item_shop_promotion_Re1);
					promotionHolder.Rel2 = (LinearLayout) convertView.findViewById(R.id.item_shop_promotion_Re2);
					promotionHolder.Rel3 = (LinearLayout) convertView.findViewById(R.id.item_shop_promotion_Re3);
					promotionHolder.promotion_price_new1= (TextView) convertView.findViewById(R.id.item_shop_promotion_newPrice1);
					promotionHolder.promotion_price_new2= (TextView) convertView.findViewById(R.id.item_shop_promotion_newPrice2);
					promotionHolder.promotion_price_new3= (TextView) convertView.findViewById(R.id.item_shop_promotion_newPrice3);
					promotionHolder.promotion_price_old1= (TextView) convertView.findViewById(R.id.item_shop_promotion_oldPrice1);
					promotionHolder.promotion_price_old2= (TextView) convertView.findViewById(R.id.item_shop_promotion_oldPrice2);
					promotionHolder.promotion_price_old3= (TextView) convertView.findViewById(R.id.item_shop_promotion_oldPrice3);
					promotionHolder.goodsName1= (TextView) convertView.findViewById(R.id.goodsName1);
					promotionHolder.goodsName2= (TextView) convertView.findViewById(R.id.goodsName2);
					promotionHolder.goodsName3= (TextView) convertView.findViewById(R.id.goodsName3);
					promotionHolder.promotionBut=(TextView) convertView.findViewById(R.id.item_shop_promotionBut);
					convertView.setTag(promotionHolder);
					break;
				case 1:
					int dataPosition=0;
					if(actList!=null&&actList.size()>0){
						dataPosition=position-1;
					}else{
						dataPosition=position;
					}

					// Numbered holder fields 1 to 6 are filled from matching ids in item_shop and
					// later receive goods list indexes 0 to 5.
					shopHolder=new ShopHolder();
					convertView= mInflater.inflate(R.layout.item_shop, null);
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

					shopHolder.member_discount1 = (LinearLayout) convertView.findViewById(R.id.member_discount1);
					shopHolder.member_discount2 = (LinearLayout) convertView.findViewById(R.id.member_discount2);
					shopHolder.member_discount3= (LinearLayout) convertView.findViewById(R.id.member_discount3);
					shopHolder.member_discount4 = (LinearLayout) convertView.findViewById(R.id.member_discount4);
					shopHolder.member_discount5 = (LinearLayout) convertView.findViewById(R.id.member_discount5);
					shopHolder.member_discount6 = (LinearLayout) convertView.findViewById(R.id.member_discount6);
					shopHolder.discount1= (TextView) convertView.findViewById(R.id.discount1);
					shopHolder.discount2= (TextView) convertView.findViewById(R.id.discount2);
					shopHolder.discount3= (TextView) convertView.findViewById(R.id.discount3);
					shopHolder.discount4= (TextView) convertView.findViewById(R.id.discount4);
					shopHolder.discount5= (TextView) convertView.findViewById(R.id.discount5);
					shopHolder.discount6= (TextView) convertView.findViewById(R.id.discount6);
					shopHolder.merber_price1 = (TextView) convertView.findViewById(R.id.merber_price1);
					shopHolder.merber_price2 = (TextView) convertView.findViewById(R.id.merber_price2);
					shopHolder.merber_price3 = (TextView) convertView.findViewById(R.id.merber_price3);
					shopHolder.merber_price4= (TextView) convertView.findViewById(R.id.merber_price4);
					shopHolder.merber_price5= (TextView) convertView.findViewById(R.id.merber_price5);
					shopHolder.merber_price6 = (TextView) convertView.findViewById(R.id.merber_price6);

					convertView.setTag(shopHolder);
					break;
			}
		}else{
			switch (type) {
				case 0:
					promotionHolder = (PromotionHolder) convertView.getTag();
					break;
				case 1:
					shopHolder = (ShopHolder) convertView.getTag();
					break;
			}
		}

		// Binding runs for both fresh and recycled views, so every field that differs between rows
		// has to be set again here.
		switch (type){
			case 0:
				// The loop binds at most the first three activities; entries past index 2 are not
				// drawn. For each one, a non-empty bargain price becomes the main price with the
				// money struck through beside it. Otherwise the money is the main price and the
				// old-price text is cleared.
				if(actList!=null&&actList.size()>0){
					for(int i=0;i<actList.size();i++){
						if(i==0){
							setImageView(promotionHolder.promotion_img1,actList.get(0).getGoodsPictureUrl());
							if(TextUtils.isEmpty(actList.get(0).getBargainPrice())){
								setTexView(promotionHolder.promotion_price_new1, StringUtils.formatUnitMoney(actList.get(0).getMoney()), false);
								setTexView(promotionHolder.promotion_price_old1,"",false);
							}else{
								setTexView(promotionHolder.promotion_price_new1, StringUtils.formatUnitMoney(actList.get(0).getBargainPrice()), false);
								setTexView(promotionHolder.promotion_price_old1,StringUtils.formatUnitMoney(actList.get(0).getMoney()),true);
							}
						}else if(i==1){
							setImageView(promotionHolder.promotion_img2,actList.get(1).getGoodsPictureUrl());
							if(TextUtils.isEmpty(actList.get(1).getBargainPrice())){
								setTexView(promotionHolder.promotion_price_new2,StringUtils.formatUnitMoney(actList.get(1).getMoney()),false);
								setTexView(promotionHolder.promotion_price_old2,"",false);
							}else{
								setTexView(promotionHolder.promotion_price_new2,StringUtils.formatUnitMoney(actList.get(1).getBargainPrice()),false);
								setTexView(promotionHolder.promotion_price_old2,StringUtils.formatUnitMoney(actList.get(1).getMoney()),true);
							}
						}else if(i==2){
							setImageView(promotionHolder.promotion_img3,actList.get(2).getGoodsPictureUrl());
							if(TextUtils.isEmpty(actList.get(2).getBargainPrice())){
								setTexView(promotionHolder.promotion_price_new3,  StringUtils.formatUnitMoney(actList.get(2).getMoney()), false);
								setTexView(promotionHolder.promotion_price_old3,"",false);
							}else{
								setTexView(promotionHolder.promotion_price_new3,StringUtils.formatUnitMoney(actList.get(2).getBargainPrice()),false);
								setTexView(promotionHolder.promotion_price_old3,StringUtils.formatUnitMoney(actList.get(2).getMoney()),true);
							}
						}
					}

					// All three slots and the button get listeners even when fewer activities
					// exist; the size check in setOnclick drops taps on slots with no data.
					// position is passed along but the activity branch does not read it.
					setOnclick(promotionHolder.Rel1,TYPE_DATA_ACTIVITY,position,0);
					setOnclick(promotionHolder.Rel2,TYPE_DATA_ACTIVITY,position,1);
					setOnclick(promotionHolder.Rel3,TYPE_DATA_ACTIVITY,position,2);
					setOnclick(promotionHolder.promotionBut,TYPE_DATA_ACTIVITY,position,-1);

				}
				break;
			case 1:
				// Shifts past the promotion row. With activities present, list position 3 reads
				// mDatas index 2. The same index goes to setOnclick, so taps look up the same
				// floor.
				int dataPosition;
				if(actList!=null&&actList.size()>0){
					dataPosition=position-1;
				}else{
					dataPosition=position;
				}

				// Copying into a new list turns a null goods list into an empty one, which the
				// count check below then hides.
				List<IndexBean.GoodsAdvertisingList.IndexGood> nList=new ArrayList<>();
				if(mDatas.get(dataPosition).getGoodsLlist()!=null){
					nList.addAll(mDatas.get(dataPosition).getGoodsLlist());
				}

				// Only floors with exactly 6 or 7 goods are bound. With any other count the view
				// is hidden and returned without binding its fields.
				if (nList.size() < 6 || nList.size()>7) {
					// The hidden view keeps GONE when recycled until a later bind sets it back to
					// VISIBLE.
					convertView.setVisibility(View.GONE);
					return convertView;
				} else {
					convertView.setVisibility(View.VISIBLE);

					// Six goods means no banner. With a seventh good, that good (index 6) supplies
					// the bottom banner.
					if(nList.size()==6){
						shopHolder.promotionBottomImg.setVisibility(View.GONE);
					}else{
						// If the seventh picture URL contains '#', the part after the first '#' is
						// used; for example "x#y" gives "y". The banner click passes item index 6.
						String picImage=nList.get(6).getPicUrl();
						if(nList.get(6).getPicUrl().contains("#")){
							picImage = nList.get(6).getPicUrl().split("#")[1]; //底图
						}
						shopHolder.promotionBottomImg.setVisibility(View.VISIBLE);
						setImageView(shopHolder.promotionBottomImg,picImage,R.drawable.default_index_row);
						setOnclick(shopHolder.promotionBottomImg,TYPE_DTAT_GOODS,dataPosition,6);
					}

					// The badge colour cycles every three floors and the label is one-based. For
					// example, dataPosition 4 gives 4 % 3 = 1, so floor_red with the text "5F".
					if (dataPosition % 3 == 0) {
						setFloorView(shopHolder.floor, R.drawable.floor_green, dataPosition + 1);
					} else if (dataPosition % 3 == 1) {
						setFloorView(shopHolder.floor, R.drawable.floor_red, dataPosition + 1);
					} else if (dataPosition % 3 == 2) {
						setFloorView(shopHolder.floor, R.drawable.floor_red_dark, dataPosition + 1);
					}

					// The floor title is taken from the first good's platform classification.
					setTexView(shopHolder.floorName, nList.get(0).getPlatformClassification(),false);

					setImageView(shopHolder.imageView1, nList.get(0).getPicUrl());
					setImageView(shopHolder.imageView2, nList.get(1).getPicUrl());
					setImageView(shopHolder.imageView3, nList.get(2).getPicUrl());
					setImageView(shopHolder.imageView4, nList.get(3).getPicUrl());
					setImageView(shopHolder.imageView5, nList.get(4).getPicUrl());
					setImageView(shopHolder.imageView6, nList.get(5).getPicUrl());

					setTexView(shopHolder.Name1, nList.get(0).getAdvertisingLanguage(),false);
					setTexView(shopHolder.Name2, nList.get(1).getAdvertisingLanguage(),false);
					setTexView(shopHolder.Name3, nList.get(2).getAdvertisingLanguage(),false);
					setTexView(shopHolder.Name4, nList.get(3).getAdvertisingLanguage(),false);
					setTexView(shopHolder.Name5, nList.get(4).getAdvertisingLanguage(),false);
					setTexView(shopHolder.Name6, nList.get(5).getAdvertisingLanguage(),false);


					// Each listener captures dataPosition and the slot index. The goods are read
					// again from mDatas when tapped.
					setOnclick(shopHolder.Rel1,TYPE_DTAT_GOODS,dataPosition,0);
					setOnclick(shopHolder.Rel2,TYPE_DTAT_GOODS,dataPosition,1);
					setOnclick(shopHolder.Rel3,TYPE_DTAT_GOODS,dataPosition,2);
					setOnclick(shopHolder.Rel4,TYPE_DTAT_GOODS,dataPosition,3);
					setOnclick(shopHolder.Rel5,TYPE_DTAT_GOODS,dataPosition,4);
					setOnclick(shopHolder.Rel6,TYPE_DTAT_GOODS,dataPosition,5);



					// Per slot: forward type 1, which setOnclick opens as goods detail, shows the
					// price. When a bargain price exists, that price is shown with the goods price
					// struck through beside it. Forward type 2 hides the price but keeps its space
					// with INVISIBLE, and removes the old price. Any other value leaves both views
					// as they were.
					if("1".equals(nList.get(0).getForwordType())){
						if (TextUtils.isEmpty(nList.get(0).getBargainPrice())) {
							shopHolder.oldprice1.setVisibility(View.GONE);
							shopHolder.price1.setVisibility(View.VISIBLE);
							setTexView(shopHolder.price1, StringUtils.formatUnitMoney(nList.get(0).getGoodsPrice()), false);
						} else {
							shopHolder.oldprice1.setVisibility(View.VISIBLE);
							shopHolder.price1.setVisibility(View.VISIBLE);
							// Here the strike-through bit is ORed into the existing paint flags.
							// setTexView with strike true instead replaces all flags with
							// anti-alias plus strike-through.
							shopHolder.oldprice1.getPaint().setAntiAlias(true);
							shopHolder.oldprice1.getPaint().setFlags(shopHolder.oldprice1.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
							setTexView(shopHolder.price1, StringUtils.formatUnitMoney(nList.get(0).getBargainPrice()), false);
							setTexView(shopHolder.oldprice1,StringUtils.formatUnitMoney(nList.get(0).getGoodsPrice()), false);
						}
					}else if("2".equals(nList.get(0).getForwordType())){
						shopHolder.price1.setVisibility(View.INVISIBLE);
						shopHolder.oldprice1.setVisibility(View.GONE);
					}
					if("1".equals(nList.get(1).getForwordType())){
						if (TextUtils.isEmpty(nList.get(1).getBargainPrice())) {
							shopHolder.oldprice2.setVisibility(View.GONE);
							shopHolder.price2.setVisibility(View.VISIBLE);
							setTexView(shopHolder.price2, StringUtils.formatUnitMoney(nList.get(1).getGoodsPrice()), false);
						} else {
							shopHolder.oldprice2.setVisibility(View.VISIBLE);
							shopHolder.price2.setVisibility(View.VISIBLE);
							shopHolder.oldprice2.getPaint().setAntiAlias(true);
							shopHolder.oldprice2.getPaint().setFlags(shopHolder.oldprice2.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
							setTexView(shopHolder.price2,StringUtils.formatUnitMoney(nList.get(1).getBargainPrice()), false);
							setTexView(shopHolder.oldprice2, StringUtils.formatUnitMoney(nList.get(1).getGoodsPrice()), false);
						}
					}else if("2".equals(nList.get(1).getForwordType())){
						shopHolder.price2.setVisibility(View.INVISIBLE);
						shopHolder.oldprice2.setVisibility(View.GONE);
					}
					if("1".equals(nList.get(2).getForwordType())){
						if (TextUtils.isEmpty(nList.get(2).getBargainPrice())) {
							shopHolder.oldprice3.setVisibility(View.GONE);
							shopHolder.price3.setVisibility(View.VISIBLE);
							setTexView(shopHolder.price3, StringUtils.formatUnitMoney(nList.get(2).getGoodsPrice()), false);
						} else {
							shopHolder.oldprice3.setVisibility(View.VISIBLE);
							shopHolder.price3.setVisibility(View.VISIBLE);
							shopHolder.oldprice3.getPaint().setAntiAlias(true);
							shopHolder.oldprice3.getPaint().setFlags(shopHolder.oldprice3.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
							setTexView(shopHolder.price3, StringUtils.formatUnitMoney(nList.get(2).getBargainPrice()), false);
							setTexView(shopHolder.oldprice3,StringUtils.formatUnitMoney(nList.get(2).getGoodsPrice()), false);
						}
					}else if("2".equals(nList.get(2).getForwordType())){
						shopHolder.price3.setVisibility(View.INVISIBLE);
						shopHolder.oldprice3.setVisibility(View.GONE);
					}
					if("1".equals(nList.get(3).getForwordType())){
						if (TextUtils.isEmpty(nList.get(3).getBargainPrice())) {
							shopHolder.oldprice4.setVisibility(View.GONE);
							shopHolder.price4.setVisibility(View.VISIBLE);
							setTexView(shopHolder.price4, StringUtils.formatUnitMoney(nList.get(3).getGoodsPrice()), false);
						} else {
							shopHolder.oldprice4.setVisibility(View.VISIBLE);
							shopHolder.price4.setVisibility(View.VISIBLE);
							shopHolder.oldprice4.getPaint().setAntiAlias(true);
							shopHolder.oldprice4.getPaint().setFlags(shopHolder.oldprice4.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
							setTexView(shopHolder.price4, StringUtils.formatUnitMoney(nList.get(3).getBargainPrice()), false);
							setTexView(shopHolder.oldprice4,StringUtils.formatUnitMoney(nList.get(3).getGoodsPrice()), false);
						}
					}else if("2".equals(nList.get(3).getForwordType())){
						shopHolder.price4.setVisibility(View.INVISIBLE);
						shopHolder.oldprice4.setVisibility(View.GONE);
					}
					if("1".equals(nList.get(4).getForwordType())){
						if (TextUtils.isEmpty(nList.get(4).getBargainPrice())) {
							shopHolder.oldprice5.setVisibility(View.GONE);
							shopHolder.price5.setVisibility(View.VISIBLE);
							setTexView(shopHolder.price5, StringUtils.formatUnitMoney(nList.get(4).getGoodsPrice()), false);
						} else {
							shopHolder.oldprice5.setVisibility(View.VISIBLE);
							shopHolder.price5.setVisibility(View.VISIBLE);
							shopHolder.oldprice5.getPaint().setAntiAlias(true);
							shopHolder.oldprice5.getPaint().setFlags(shopHolder.oldprice5.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
							setTexView(shopHolder.price5, StringUtils.formatUnitMoney(nList.get(4).getBargainPrice()), false);
							setTexView(shopHolder.oldprice5,StringUtils.formatUnitMoney(nList.get(4).getGoodsPrice()), false);
						}
					}else if("2".equals(nList.get(4).getForwordType())){
						shopHolder.price5.setVisibility(View.INVISIBLE);
						shopHolder.oldprice5.setVisibility(View.GONE);
					}
					if("1".equals(nList.get(5).getForwordType())){
						if (TextUtils.isEmpty(nList.get(5).getBargainPrice())) {
							shopHolder.oldprice6.setVisibility(View.GONE);
							shopHolder.price6.setVisibility(View.VISIBLE);
							setTexView(shopHolder.price6, StringUtils.formatUnitMoney(nList.get(5).getGoodsPrice()), false);
						} else {
							shopHolder.oldprice6.setVisibility(View.VISIBLE);
							shopHolder.price6.setVisibility(View.VISIBLE);
							shopHolder.oldprice6.getPaint().setAntiAlias(true);
							shopHolder.oldprice6.getPaint().setFlags(shopHolder.oldprice6.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
							setTexView(shopHolder.price6, StringUtils.formatUnitMoney(nList.get(5).getBargainPrice()), false);
							setTexView(shopHolder.oldprice6,StringUtils.formatUnitMoney(nList.get(5).getGoodsPrice()), false);
						}
					}else if("2".equals(nList.get(5).getForwordType())){
						shopHolder.price6.setVisibility(View.INVISIBLE);
						shopHolder.oldprice6.setVisibility(View.GONE);
					}



					// The six member-discount blocks show only when a member level is stored. The
					// member prices below are still computed either way.
					if(TextUtils.isEmpty(SPUtil.get("KEY_MEMBER_LEVEL","",mContext))){
						shopHolder.member_discount1.setVisibility(View.GONE);
						shopHolder.member_discount2.setVisibility(View.GONE);
						shopHolder.member_discount3.setVisibility(View.GONE);
						shopHolder.member_discount4.setVisibility(View.GONE);
						shopHolder.member_discount5.setVisibility(View.GONE);
						shopHolder.member_discount6.setVisibility(View.GONE);
					}else{
						shopHolder.member_discount1.setVisibility(View.VISIBLE);
						shopHolder.member_discount2.setVisibility(View.VISIBLE);
						shopHolder.member_discount3.setVisibility(View.VISIBLE);
						shopHolder.member_discount4.setVisibility(View.VISIBLE);
						shopHolder.member_discount5.setVisibility(View.VISIBLE);
						shopHolder.member_discount6.setVisibility(View.VISIBLE);
					}
					// Each member price starts from the bargain price when present, else from the
					// goods price. It goes through MemberUtils.getMyPrice with the discount read
					// at the top of getView, then is formatted.
					if (TextUtils.isEmpty(nList.get(0).getBargainPrice())) {
						setTexView(shopHolder.merber_price1, StringUtils.formatUnitMoney(MemberUtils.getMyPrice(nList.get(0).getGoodsPrice(),discount)),false);
					} else {
						setTexView(shopHolder.merber_price1, StringUtils.formatUnitMoney(MemberUtils.getMyPrice(nList.get(0).getBargainPrice(),discount)), false);
					}

					if (TextUtils.isEmpty(nList.get(1).getBargainPrice())) {
						setTexView(shopHolder.merber_price2, StringUtils.formatUnitMoney(MemberUtils.getMyPrice(nList.get(1).getGoodsPrice(),discount)), false);
					} else {
						setTexView(shopHolder.merber_price2, StringUtils.formatUnitMoney(MemberUtils.getMyPrice(nList.get(1).getBargainPrice(),discount)), false);
					}
					if (TextUtils.isEmpty(nList.get(2).getBargainPrice())) {
						setTexView(shopHolder.merber_price3, StringUtils.formatUnitMoney(MemberUtils.getMyPrice(nList.get(2).getGoodsPrice(),discount)), false);
					} else {
						setTexView(shopHolder.merber_price3, StringUtils.formatUnitMoney(MemberUtils.getMyPrice(nList.get(2).getBargainPrice(),discount)), false);
					}
					if (TextUtils.isEmpty(nList.get(3).getBargainPrice())) {
						setTexView(shopHolder.merber_price4, StringUtils.formatUnitMoney(MemberUtils.getMyPrice(nList.get(3).getGoodsPrice(),discount)), false);
					} else {
						setTexView(shopHolder.merber_price4, StringUtils.formatUnitMoney(MemberUtils.getMyPrice(nList.get(3).getBargainPrice(),discount)), false);
					}
					if (TextUtils.isEmpty(nList.get(4).getBargainPrice())) {
						setTexView(shopHolder.merber_price5, StringUtils.formatUnitMoney(MemberUtils.getMyPrice(nList.get(4).getGoodsPrice(),discount)), false);
					} else {
						setTexView(shopHolder.merber_price5, StringUtils.formatUnitMoney(MemberUtils.getMyPrice(nList.get(4).getBargainPrice(),discount)), false);
					}
					if (TextUtils.isEmpty(nList.get(5).getBargainPrice())) {
						setTexView(shopHolder.merber_price6, StringUtils.formatUnitMoney(MemberUtils.getMyPrice(nList.get(5).getGoodsPrice(),discount)), false);
					} else {
						setTexView(shopHolder.merber_price6, StringUtils.formatUnitMoney(MemberUtils.getMyPrice(nList.get(5).getBargainPrice(),discount)), false);
					}


					// The label text depends on the stored level string. Levels 3 and 4 set the
					// same label, and any other non-empty value sets no text here.
					if(!TextUtils.isEmpty(SPUtil.get("KEY_MEMBER_LEVEL","",mContext))){
						switch (SPUtil.get("KEY_MEMBER_LEVEL","",mContext)){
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

		// Reached for the promotion row and for floor rows that were bound; floor rows with the
		// wrong goods count returned earlier.
		return convertView;
	}

	/**
	 * Left empty; all binding is done in the overridden getView.
	 */
	@Override
	public void convert(BaseViewHolder holder, IndexBean.GoodsAdvertisingList bean, int position) {

	}

	/**
	 * Must agree with getCount: type 0 appears only at position 0 while actList has entries, and
	 * type 1 appears everywhere else.
	 */
	@Override
	public int getItemViewType(int position) {
		if(actList!=null&&actList.size()>0){
			if(position==0){
				return 0;
			}else{
				return 1;
			}
		}else{
			return 1;
		}
	}

	@Override
	public int getViewTypeCount() {
		return 2;
	}

	/**
	 * Child views of the promotion row, cached as the view tag so reuse skips the lookups.
	 */
	class PromotionHolder{
		private ImageView promotion_img1;
		private ImageView promotion_img2;
		private ImageView promotion_img3;
		private LinearLayout Rel1,Rel2,Rel3;
		private TextView promotion_price_new1,promotion_price_new2,promotion_price_new3;
		private TextView promotion_price_old1,promotion_price_old2,promotion_price_old3;
		private TextView goodsName1,goodsName2,goodsName3;
		private TextView promotionBut;

	}

	/**
	 * Child views of a floor row, cached as the view tag. Field suffixes 1 to 6 correspond to
	 * goods list indexes 0 to 5.
	 */
	class ShopHolder {
		private ImageView promotionBottomImg;//底图
		private TextView floor;//楼层
		private TextView floorName;//标题
		private ImageView imageView1;
		private ImageView imageView2;
		private ImageView imageView3;
		private ImageView imageView4;
		private ImageView imageView5;
		private ImageView imageView6;
		private LinearLayout Rel1,Rel2,Rel3,Rel4,Rel5,Rel6;
		private TextView Name1,Name2,Name3,Name4,Name5,Name6;
		private TextView price1,price2,price3,price4,price5,price6;
		private TextView oldprice1,oldprice2,oldprice3,oldprice4,oldprice5,oldprice6;
		private TextView floorname;
		private LinearLayout member_discount1,member_discount2,member_discount3,member_discount4,member_discount5,member_discount6;
		private TextView discount1,discount2,discount3,discount4,discount5,discount6;
		private TextView merber_price1,merber_price2,merber_price3,merber_price4,merber_price5,merber_price6;
	}

	/**
	 * Loads url through the shared LoadImageFactory and passes default_goods as the fallback
	 * drawable.
	 */
	private void setImageView(ImageView imageView,String url){
		LoadImageFactory.getInstance().displayImage(url, imageView, 0, 0, R.drawable.default_goods);
	}
	/**
	 * Same load with a fallback drawable chosen by the caller; the bottom banner passes
	 * default_index_row.
	 */
	private void setImageView(ImageView imageView,String url,int failRes){
		LoadImageFactory.getInstance().displayImage(url, imageView, 0, 0, failRes);
	}
	/**
	 * Sets the badge background and writes the floor number followed by "F". A negative resource
	 * id returns before the view is touched.
	 */
	private void setFloorView(TextView floorView,int ResId,int Num){
		if(ResId<0){
			return;
		}
		floorView.setBackgroundResource(ResId);
		floorView.setText(Num + "F");
	}
	/**
	 * Always sets the text. With strike true, the paint flags are replaced by anti-alias plus
	 * strike-through; with false, they are left as they were, including any strike from an earlier
	 * bind.
	 */
	private void setTexView(TextView txt,String str,boolean strike){
		txt.setText(str);
		if(strike){
			txt.getPaint().setFlags(Paint.ANTI_ALIAS_FLAG | Paint.STRIKE_THRU_TEXT_FLAG);
		}
	}

	/**
	 *
	 * @param view
	 * @param Type 1 楼层商品, 2 活动
	 * @param position
	 * @param itemPosition
     */
	private void setOnclick(View view,final int Type,final int position,final int itemPosition){
		// The listener reads mDatas and actList when tapped, not when bound, so it sees whatever
		// those lists hold at that moment. Every path that sets no target class returns before
		// startActivity.
		view.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent=new Intent();
				switch (Type){
					// position is the mDatas index and itemPosition the goods index. Both are
					// bounds-checked first, so a tap on a slot with no data does nothing.
					case TYPE_DTAT_GOODS:
						if(mDatas!=null&&mDatas.size()>=position+1){
							List<IndexBean.GoodsAdvertisingList.IndexGood> nList=mDatas.get(position).getGoodsLlist();
							if(nList!=null&&nList.size()>=itemPosition+1){
								IndexBean.GoodsAdvertisingList.IndexGood bean=nList.get(itemPosition);
								// Forward type 1 opens goods detail only when goodsId, goodsType,
								// goodsIsDel and goodsIsUp are all non-empty, goodsType is "6",
								// and neither goodsIsDel nor goodsIsUp is "0". Every other
								// combination shows the goods_error toast instead.
								if("1".equals(bean.getForwordType())){
									if(!TextUtils.isEmpty(bean.getGoodsId())&&!TextUtils.isEmpty(bean.getGoodsType())&&!TextUtils.isEmpty(bean.getGoodsIsDel())&&!TextUtils.isEmpty(bean.getGoodsIsUp())){
										if("6".equals(bean.getGoodsType())){
											if(!"0".equals(bean.getGoodsIsDel())&&!"0".equals(bean.getGoodsIsUp())){
												intent.setClass(mContext, YiHuiGoodDetailActivity.class);
											}else{
												ToastUtil.setToast(mContext.getResources().getString(R.string.goods_error));
												return;
											}
										}else{
											ToastUtil.setToast(mContext.getResources().getString(R.string.goods_error));
											return;
										}
										// Goods opened from this adapter always carry isAdvert 1
										// alongside the goods id.
										intent.putExtra("goodsId",bean.getGoodsId());
										intent.putExtra("isAdvert",1);
									}else{
										ToastUtil.setToast(mContext.getResources().getString(R.string.goods_error));
										return;
									}

								}else if("2".equals(bean.getForwordType())){
									// Forward type 2 opens the sales page when pageId and
									// activeStatus are both non-empty and the status is not "1";
									// otherwise the activity_error toast shows. Any other forward
									// type ignores the tap.
									if(!TextUtils.isEmpty(bean.getPageId())&&!TextUtils.isEmpty(bean.getActiveStatus())&&!"1".equals(bean.getActiveStatus())){
										intent.setClass(mContext, SalesActivity.class);
										intent.putExtra("pageId", bean.getPageId());
									}else{
										ToastUtil.setToast(mContext.getResources().getString(R.string.activity_error));
										return;
									}
								}else{
									return;
								}
							}else{
								return;
							}
						}else{
							return;
						}
						break;
					case TYPE_DATA_ACTIVITY:
						// itemPosition of -1 always passes this size check, so the button tap
						// reaches the page branch. Slot taps pass only when actList has that many
						// entries; with 2 activities, a tap on the third slot (index 2) returns
						// here.
						if(actList!=null&&actList.size()>=itemPosition+1){
							// A slot tap opens the detail screen for the chosen activity good. The
							// button (itemPosition -1) opens the sales page keyed by the first
							// activity's id.
							if(itemPosition!=-1){
								intent.setClass(mContext, YiHuiGoodDetailActivity.class);
								intent.putExtra("goodsId",actList.get(itemPosition).getGoodsId());
							}else{
								if(actList.size()>0){
									intent.setClass(mContext, SalesActivity.class);
									intent.putExtra("pageId", actList.get(0).getId());
								}else{
									return;
								}
							}
						}else{
							return;
						}
						break;
				}

				// Reached only after one of the branches above has set a target class and its
				// extras.
				mContext.startActivity(intent);
			}
		});

	}

	/**
	 * Shows an alert with a cancel button and a single confirm button. Choosing confirm only sets
	 * the given intent's target class to LoginActivity; this method itself starts nothing.
	 */
	private void showLoginDialog(final Intent intent) {
		CustomDialog.showAlertView(mContext, 0, null, "请先登录", "取消", new String[]{"确认"}, new CustomDialog.OnAlertViewClickListener() {
			@Override
			public void confirm(String result) {
				if ("确认".equals(result)) {
					intent.setClass(mContext, LoginActivity.class);
				}
			}

			@Override
			public void confirm(String result, String data) {

			}

			@Override
			public void cancel() {

			}
		});
	}


}
