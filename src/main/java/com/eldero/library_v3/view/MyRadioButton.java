package com.eldero.library_v3.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.eldero.library_v3.R;
import com.eldero.library_v3.util.SysUtil;

/**
 * Only the (Context, AttributeSet) constructor builds the child views and click handling; the
 * other two constructors create none of them.
 */
public class MyRadioButton extends RelativeLayout {

	private TextView tv_text;
	private ImageView btn_image;
	private TextView count_text;

	/**
	 * 文本颜色
	 */
	private int textColor;

	/**
	 * 结果选中时文本颜色
	 */
	private int textCheckColor;

	/**
	 * id,onCheckChanged时返回
	 */
	private int id;

	/**
	 * 选中状态
	 */
	private boolean checked = false;

	/**
	 * 背景资源
	 * 
	 * 0--未选中
	 * 
	 * 1--选中
	 */
	private int[] bgs = new int[2];

	/**
	 * 是否有计数标签
	 */
	private boolean counter = false;

	/**
	 * 状态改变监听器接口
	 *
	 */
	public interface OnCheckedChangedListener {
		public void onCheckedChaged(int id, boolean checked);
	}

	private OnCheckedChangedListener onCheckedChangedListener;

	/**
	 * 代码中初始化时调用
	 * 
	 * @param context
	 */
	public MyRadioButton(Context context) {
		super(context);
	}

	public MyRadioButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		
		// 初始化组件 
		LayoutParams imageParam = new LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		LayoutParams textParam = new LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		// Image sits at the top center with a 5dp top margin. The label is pinned to the bottom
		// center.
		imageParam.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
		imageParam.setMargins(0, SysUtil.dipToPx(context, 5), 0, 0);

		textParam.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
		textParam.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
		textParam.setMargins(0, SysUtil.dipToPx(context, 2), 0, SysUtil.dipToPx(context, 5));
		
		btn_image = new ImageView(context);
		tv_text = new TextView(context);
		btn_image.setLayoutParams(imageParam);
		tv_text.setLayoutParams(textParam);
		
		addView(btn_image);
		addView(tv_text);
		
		// 从布局文件和属性文件中获取属性
		TypedArray ta = context.obtainStyledAttributes(attrs,
				R.styleable.custom_attr);
		
		// 如果有计数标签的时候
		counter = ta.getBoolean(R.styleable.custom_attr_counter, false);
		// The count badge exists only when the counter attribute is true. Otherwise count_text
		// stays null and updateCounter does nothing.
		if(counter) {
			LayoutParams countParam = new LayoutParams(
					ViewGroup.LayoutParams.WRAP_CONTENT,
					ViewGroup.LayoutParams.WRAP_CONTENT);
			countParam.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
			count_text = new TextView(context);
			count_text.setLayoutParams(countParam);
			addView(count_text);
			
			count_text.setGravity(Gravity.CENTER);
			count_text.setTextColor(getResources().getColor(R.color.white));
			count_text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
			count_text.setVisibility(GONE);
			count_text.setBackgroundResource(R.drawable.em_unread_count_bg);
		}

		// 文字
		int strId = ta.getResourceId(R.styleable.custom_attr_text, 0);
		// A positive id means the attribute is a string resource reference; otherwise it is read
		// as a literal string, which may be null.
		if (strId > 0) {
			tv_text.setText(ta.getResources().getString(strId));
		} else {
			tv_text.setText(ta.getString(R.styleable.custom_attr_text));
		}
		
		// 获取文本的默认颜色 和 文本选中时的颜色 设置文本的默认颜色,textSize
		textColor = ta.getColor(R.styleable.custom_attr_textColor,
				getResources().getColor(R.color.radio_text_color));
		textCheckColor = ta.getColor(R.styleable.custom_attr_textColorCheck,
				getResources().getColor(R.color.radio_text_check_color));
		int textSize = (int) ta.getFloat(R.styleable.custom_attr_textSize, 12);
		tv_text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
		
		tv_text.setTextColor(textColor);

		// ID设置
		id = ta.getResourceId(R.styleable.custom_attr_id, View.NO_ID);
		// NO_ID means the id attribute is absent. The view then keeps its own id, and listeners still
		// receive NO_ID.
		if (id != View.NO_ID) {
			setId(id);
		}
		
		// checked and bgs must both be set before updateBg and updateTextColor below, which read
		// them.
		checked = ta.getBoolean(R.styleable.custom_attr_checked, false);
		
		// 背景设置
		bgs[0] = ta.getResourceId(R.styleable.custom_attr_unCheckedBg,
				R.color.radio_text_color);
		// Defaults: unchecked uses the radio_text_color color resource, checked uses red.
		bgs[1] = ta.getResourceId(R.styleable.custom_attr_checkedBg, R.color.red);

		updateBg();
		updateTextColor(textColor, textCheckColor);
		
		this.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Each click toggles the state, so clicking a checked button unchecks it. No other
				// button in a group is cleared.
				checked = !checked;
				updateBg();
				updateTextColor(textColor, textCheckColor);
				if (onCheckedChangedListener != null) {
					onCheckedChangedListener.onCheckedChaged(id, checked);
				}
			}
		});
		
		// Safe to recycle here: the click listener only reads fields copied out of the array.
		ta.recycle();
	}

	public MyRadioButton(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	/*** -----------------------设置和获取-------------------------*/

	public void setText(String text) {
		tv_text.setText(text);
	}

	/**
	 * The next state change overwrites this color with textColor or textCheckColor.
	 */
	public void setTextColor(int color) {
		tv_text.setTextColor(color);
	}

	public void setTextSize(float textSize) {
		// The single-argument TextView.setTextSize interprets the value in sp.
		tv_text.setTextSize(textSize);
	}

	public void setChecked(boolean checked) {
		this.checked = checked;
		updateBg();
		updateTextColor(textColor, textCheckColor);
	}

	/**
	 * Takes effect only at the next updateBg call, for example from setChecked or a click.
	 */
	public void setCheckedBg(int checkedBg) {
		this.bgs[1] = checkedBg;
	}

	public void setUnCheckedBg(int unCheckedBg) {
		this.bgs[0] = unCheckedBg;
	}

	public void setBg(int[] bgs) {
		// Arrays shorter than 2 are ignored. Only the first two entries are copied: index 0 is
		// unchecked, index 1 is checked.
		if(bgs.length >= 2) {
			this.bgs[0] = bgs[0];
			this.bgs[1] = bgs[1];
		}
	}
	
	/**
	 * 设置状态监听早
	 * @param onCheckedChangedListener
	 */
	public void setOnCheckChangedListener(
			OnCheckedChangedListener onCheckedChangedListener) {
		this.onCheckedChangedListener = onCheckedChangedListener;
	}

	/**
	 * 更新背景
	 */
	private void updateBg() {
		if (checked) {
			btn_image.setBackgroundResource(this.bgs[1]);
		} else {
			btn_image.setBackgroundResource(this.bgs[0]);
		}
	}

	/**
	 * 文本颜色更新
	 * 
	 * @param normalColor
	 * @param highlightColor
	 */
	private void updateTextColor(int normalColor, int highlightColor) {
		if (checked) {
			setTextColor(highlightColor);
		} else {
			setTextColor(normalColor);
		}
	}
	
	public void updateCounter(String count) {
		if(counter) {
			// The count must be numeric, because a non-numeric string makes parseInt throw. "0" or
			// a negative count hides the badge; empty or null also hides it.
			if(!TextUtils.isEmpty(count) && Integer.parseInt(count) > 0) {  
				count_text.setVisibility(View.VISIBLE);  
				count_text.setText(count);  
			}else {  
				count_text.setVisibility(View.GONE);  
				count_text.setText(count);  
			}  
		}
	}

}
