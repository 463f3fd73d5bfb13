/*
 * Backs a list where each ordered product gets a review: a product image, a review text box and
 * three rating cells. The review text and rating of each row are kept in two static maps keyed by
 * row position, and the constructor seeds every position with "". A text watcher writes the typed
 * text into the review-text map, and the three click listeners write "1", "2" or "3" into the
 * rating map. getView reads both maps back into the row, so a recycled row always shows the state
 * of the item it is now bound to. The maps are static, so every adapter instance shares them.
 */
package com.gartatro.winmall.app.c.adapter;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.eldero.library_v3.image.LoadImageFactory;
import com.gartatro.winmall.app.c.R;
import com.gartatro.winmall.app.c.bean.NewOrderBean;
import com.gartatro.winmall.app.c.util.DisableEmojiInputFilter;

import java.util.HashMap;
import java.util.List;

public class EvaluateAdapter extends BaseAdapter {

	/**
	 * Review text per row position. It is public and static, so it outlives the adapter and is
	 * shared by all instances.
	 */
	public static HashMap<Integer, String> hashMapEvaluate = new HashMap<Integer, String>();
	/**
	 * Rating code per row position: "1", "2" or "3" once a cell is tapped, or "" while no rating
	 * is chosen.
	 */
	public static HashMap<Integer, String> hashMapScore = new HashMap<Integer, String>();
	
	private List<NewOrderBean.GoodBean> datas;
	private LayoutInflater mInflater;
	private Context context;

	public EvaluateAdapter(Context context, List<NewOrderBean.GoodBean> datas) {
		this.context = context;
		this.datas = datas;
		
		mInflater = LayoutInflater.from(context);
		
		// Seeds each position with "" so that getView never passes null to setText or showScore.
		// For example, 3 goods produce keys 0, 1 and 2.
		for (int i = 0; i < datas.size(); i++) {
			hashMapEvaluate.put(i, "");
			hashMapScore.put(i, "");
		}
	}

	public int getCount() {
		return datas.size();
	}

	public Object getItem(int position) {
		return datas.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		HolderView holderView = null;
		// Holder and text watcher are created only when a view is first inflated, so a recycled
		// view never gets a second watcher.
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.evaluate_item, null);

			holderView = new HolderView();
			holderView.iv_good = (ImageView) convertView.findViewById(R.id.iv_good);
			holderView.et_evaluate = (EditText) convertView.findViewById(R.id.et_evaluate);
			
			holderView.rl_good = (RelativeLayout) convertView.findViewById(R.id.rl_good);
			holderView.rl_mid = (RelativeLayout) convertView.findViewById(R.id.rl_mid);
			holderView.rl_bad = (RelativeLayout) convertView.findViewById(R.id.rl_bad);
			
			holderView.tv_good = (TextView) convertView.findViewById(R.id.tv_good);
			holderView.tv_goodImage = (ImageView) convertView.findViewById(R.id.tv_goodImage);
			holderView.tv_mid = (TextView) convertView.findViewById(R.id.tv_mid);
			holderView.tv_midImage = (ImageView) convertView.findViewById(R.id.tv_midImage);
			holderView.tv_bad = (TextView) convertView.findViewById(R.id.tv_bad);
			holderView.tv_badImage = (ImageView) convertView.findViewById(R.id.tv_badImage);
			
			// The watcher reads holder.position when the text changes, not a position captured
			// here, because this view is later bound to other rows.
			final HolderView holderView_watch = holderView;
			holderView.et_evaluate.setFilters(new InputFilter[]{new DisableEmojiInputFilter()});
			holderView.et_evaluate.addTextChangedListener((new TextWatcher() {
				
				public void onTextChanged(CharSequence s, int start, int before, int count) {
				}
				
				public void beforeTextChanged(CharSequence s, int start, int count,
						int after) {
				}
				
				public void afterTextChanged(Editable s) {
					// remember the entered review text for this item
					hashMapEvaluate.put(holderView_watch.position, s.toString());
				}
			}));
			
			convertView.setTag(holderView);
		} else {
			holderView = (HolderView) convertView.getTag();
		}

		final HolderView holderView_inner =holderView;
		// Must run before setText on the next line, because setText fires afterTextChanged, which
		// stores the text under holder.position. If the order were reversed, the new row's text
		// would be written into the previous row's entry.
		holderView.position = position;
		holderView.et_evaluate.setText(hashMapEvaluate.get(position));
		// Repaints the rating from the map, since a recycled view may still show the selection of
		// another row.
		showScore(holderView, hashMapScore.get(position));
		NewOrderBean.GoodBean data = datas.get(position);

		LoadImageFactory.getInstance().displayImage(data.getGoodsUrl(),
				holderView.iv_good, 0, 0, R.drawable.default_goods);
		
		// Listeners are replaced on every bind, and each captures the final position, so a tap
		// records its score under the row now shown.
		holderView.rl_good.setOnClickListener(new View.OnClickListener() {
			
			public void onClick(View v) {
				
				holderView_inner.tv_good.setTextColor(context.getResources().getColor(R.color.btn_normal));
				holderView_inner.tv_mid.setTextColor(context.getResources().getColor(R.color.common_text_gray_color));
				holderView_inner.tv_bad.setTextColor(context.getResources().getColor(R.color.common_text_gray_color));
				
				holderView_inner.tv_goodImage.setImageResource(R.drawable.good_1);
				holderView_inner.tv_midImage.setImageResource(R.drawable.good_0);
				holderView_inner.tv_badImage.setImageResource(R.drawable.bad_0);
				
				hashMapScore.put(position, "1");
			}
		});
		holderView.rl_mid.setOnClickListener(new View.OnClickListener() {
			
			public void onClick(View v) {
				
				holderView_inner.tv_good.setTextColor(context.getResources().getColor(R.color.common_text_gray_color));
				holderView_inner.tv_mid.setTextColor(context.getResources().getColor(R.color.btn_normal));
				holderView_inner.tv_bad.setTextColor(context.getResources().getColor(R.color.common_text_gray_color));
				
				holderView_inner.tv_goodImage.setImageResource(R.drawable.good_0);
				holderView_inner.tv_midImage.setImageResource(R.drawable.mid_1);
				holderView_inner.tv_badImage.setImageResource(R.drawable.bad_0);
				hashMapScore.put(position, "2");
			}
		});
		holderView.rl_bad.setOnClickListener(new View.OnClickListener() {
			
			public void onClick(View v) {
				
				holderView_inner.tv_good.setTextColor(context.getResources().getColor(R.color.common_text_gray_color));
				holderView_inner.tv_mid.setTextColor(context.getResources().getColor(R.color.common_text_gray_color));
				holderView_inner.tv_bad.setTextColor(context.getResources().getColor(R.color.btn_normal));
				
				holderView_inner.tv_goodImage.setImageResource(R.drawable.good_0);
				holderView_inner.tv_midImage.setImageResource(R.drawable.good_0);
				holderView_inner.tv_badImage.setImageResource(R.drawable.bad_1);
				
				hashMapScore.put(position, "3");
			}
		});
		return convertView;
	}
	
	/**
	 * Derives colour and icon for all three cells from one score. A null or "" score leaves all
	 * three in the off state. For example, "2" gives the mid cell the btn_normal colour and mid_1,
	 * while the other two get the gray colour and their off icons.
	 */
	private void showScore(HolderView h, String score) {
		int on = context.getResources().getColor(R.color.btn_normal);
		int off = context.getResources().getColor(R.color.common_text_gray_color);
		h.tv_good.setTextColor("1".equals(score) ? on : off);
		h.tv_mid.setTextColor("2".equals(score) ? on : off);
		h.tv_bad.setTextColor("3".equals(score) ? on : off);
		h.tv_goodImage.setImageResource("1".equals(score) ? R.drawable.good_1 : R.drawable.good_0);
		h.tv_midImage.setImageResource("2".equals(score) ? R.drawable.mid_1 : R.drawable.good_0);
		h.tv_badImage.setImageResource("3".equals(score) ? R.drawable.bad_1 : R.drawable.bad_0);
	}

	/**
	 * Caches the row's child views. position is the row currently bound to this view.
	 */
	static class HolderView {
		int position;
		ImageView iv_good;
		EditText et_evaluate;
		RelativeLayout rl_good,rl_mid,rl_bad;
		TextView  tv_good,tv_mid,tv_bad;
		ImageView tv_goodImage,tv_midImage,tv_badImage;
	}
}
