/*
 * Provides a quantity stepper: a number field between minus and plus buttons, where minus steps
 * down to 1 and plus steps up to max. Button clicks and the field's text watcher both end in
 * updateStatus, which enables each button from the current number, and both can notify the
 * registered OnNumChangedListener. The constructor runs initView before setListener because the
 * listeners attach to the fields that initView looks up; setCustomLayout repeats the lookup and
 * the wiring for another layout.
 */
package com.gartatro.winmall.app.c.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.gartatro.winmall.app.c.R;

import java.math.BigDecimal;

public class CounterView extends LinearLayout { // 递增递减控件
	private static final String MINUS = "\u2013";
	public EditText etNum, etMinus, etPlus;
	/**
	 * Upper limit for the plus button; setMax caps it at 999.
	 */
	public int max = 999;
	private BigDecimal decimal; // 商品数目
	public interface OnNumChangedListener {

		/**
		 * For controlNum.
		 * 
		 * @param num
		 */
		void onNumChanged(int num);
	}

	private OnNumChangedListener mOnNumChangedListener;
	private boolean editable = false;

	public void setOnNumChangedListener(OnNumChangedListener onNumChangedListener) {
		mOnNumChangedListener = onNumChangedListener;
	}

	public CounterView(Context context) {
		this(context, null);
	}

	public CounterView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public CounterView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CounterView);
		// isEditable decides whether the number can be typed, and it is read before initView
		// applies it.
		editable = typedArray.getBoolean(R.styleable.CounterView_isEditable, false);
		typedArray.recycle();
		initView(context);
		setListener();
	}
	/**
	 * 默认布局
	 */
	private void initView(Context context) {
		View view = LayoutInflater.from(context).inflate(R.layout.layout_counter, this, true);
		etNum = view.findViewById(R.id.et_num);
		etMinus = view.findViewById(R.id.et_minus);
		etPlus = view.findViewById(R.id.et_plus);
		Typeface typeFace = Typeface.createFromAsset(getContext().getAssets(), "icon.ttf");
		etMinus.setTypeface(typeFace);
		etMinus.setText(MINUS);
		etNum.setFocusable(editable);
		etNum.setCursorVisible(editable);
		etNum.setClickable(editable);

		// Starts from whatever text the layout gives the field, or 0 when it is empty, so the
		// initial button state matches; with 0, minus starts disabled.
		int num = 0;
		String numStr = etNum.getText().toString();
		if (!TextUtils.isEmpty(numStr)) {
			num = Integer.parseInt(numStr);
		}
		updateStatus(num);
	}
	/**
	 * 自定义布局
	 * @param context
	 * @param resId
	 */
	public void setCustomLayout(Context context, int resId) { // 自定义布局
		// The new layout must use the et_num, et_minus and et_plus ids; unlike initView, this does
		// not set the minus glyph, the editable flags or the initial button state.
		removeAllViews();
		View view = LayoutInflater.from(context).inflate(resId, this, true);
		etNum = view.findViewById(R.id.et_num);
		etMinus = view.findViewById(R.id.et_minus);
		etPlus = view.findViewById(R.id.et_plus);
		setListener();
	}

	public void setEditable(boolean editable) {
		this.editable = editable;
		etNum.setFocusableInTouchMode(true);
		etNum.setFocusable(editable);
		etNum.setCursorVisible(editable);
		etNum.setClickable(editable);
	}
	/**
	 * 输入框内容的改变
	 */
	private void setListener() {
		etNum.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				// BigDecimal accepts text such as 2.7, and intValue drops the fraction, giving 2.
				String num = s.toString();
				int number = 0;
				if (!TextUtils.isEmpty(num)) {
					decimal = new BigDecimal(num);
					number = decimal.intValue();
				} else {
					// Writing 0 back into an emptied field runs this watcher again with "0", so
					// the listener and updateStatus are also called from that nested pass.
					etNum.setText("0");
					etNum.setSelection(etNum.getText().length());
				}
				// Typed changes reach the listener only while the field is editable; the buttons
				// notify it regardless.
				if (mOnNumChangedListener != null && editable) {
					mOnNumChangedListener.onNumChanged(number);
				}
				updateStatus(number);
			}
		});

		etMinus.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				int num = 0;
				String numStr = etNum.getText().toString();
				if (!TextUtils.isEmpty(numStr)) {
					num = Integer.parseInt(numStr);
				}
				// Decrements only above 1, so 1 stays 1 and 0 stays 0.
				if (num > 1) {
					--num;
				}
				etNum.setText(num + "");
				etNum.setSelection(etNum.getText().length());
				updateStatus(num);
				if (mOnNumChangedListener != null) {
					mOnNumChangedListener.onNumChanged(num);
				}
			}
		});

		etPlus.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				int num = 0;
				String numStr = etNum.getText().toString();
				if (!TextUtils.isEmpty(numStr)) {
					num = Integer.parseInt(numStr);
				}
				// Increments only below max: with max 5, a field showing 5 stays at 5.
				if (num < max) {
					++num;
				}
				etNum.setText(num + "");
				etNum.setSelection(etNum.getText().length());
				updateStatus(num);
				if (mOnNumChangedListener != null) {
					mOnNumChangedListener.onNumChanged(num);
				}
			}
		});
	}

	/**
	 * Minus is enabled only above 1 and plus only below max; for num 3 with max 3, minus is on and
	 * plus is off.
	 */
	public void updateStatus(int num) {
		if (num > 1) {
			etMinus.setEnabled(true);
		} else {
			etMinus.setEnabled(false);
		}
		if (num < max) {
			etPlus.setEnabled(true);
		} else {
			etPlus.setEnabled(false);
		}
	}

	public void setMax(int num) {
		// Caps the limit at 999 with no lower bound, so setMax(1500) stores 999; the buttons are
		// not refreshed until the next updateStatus.
		max = num > 999 ? 999 : num;
	}

	public int getMax() {
		return max;
	}

	public void setNum(int num) {
		etNum.setText(num + "");
		etNum.setSelection(etNum.getText().length());
		updateStatus(num);
	}
	/**
	 * Sets both buttons directly, overriding the range rule until updateStatus runs again.
	 */
	public void setEnables(boolean isEnable){
		etMinus.setEnabled(isEnable);
		etPlus.setEnabled(isEnable);
	}
	/**
	 * Parses through BigDecimal like the watcher does, so empty text gives 0 and 4.9 gives 4.
	 */
	public int getNum() {
		int num = 0;
		String numStr = etNum.getText().toString();
		if (!TextUtils.isEmpty(numStr)) {
			decimal = new BigDecimal(numStr);
			num = decimal.intValue();
		}
		return num;
	}
}
