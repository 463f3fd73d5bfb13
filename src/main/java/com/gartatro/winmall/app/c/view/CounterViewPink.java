/*
 * Implements the same quantity stepper on the pink layout: a number field flanked by minus and
 * plus buttons, with minus stepping down to 1 and plus up to max. Clicks and typed text both route
 * through updateStatus to enable or disable the buttons, and both may call the registered
 * OnNumChangedListener. initView has to run before setListener, since the listeners are attached
 * to the fields it finds; setCustomLayout swaps in another layout and rewires them.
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

public class CounterViewPink extends LinearLayout { // 递增递减控件
	private static final String MINUS = "\u2013";
	public EditText etNum, etMinus, etPlus;
	/**
	 * Highest value plus can reach; setMax never stores more than 999.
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

	public CounterViewPink(Context context) {
		this(context, null);
	}

	public CounterViewPink(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public CounterViewPink(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		// This reuses the CounterView styleable.
		TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CounterView);
		editable = typedArray.getBoolean(R.styleable.CounterView_isEditable, false);
		typedArray.recycle();
		initView(context);
		setListener();
	}
	/**
	 * 默认布局
	 */
	private void initView(Context context) {
		View view = LayoutInflater.from(context).inflate(R.layout.layout_counter_pink, this, true);
		etNum = (EditText) view.findViewById(R.id.et_num);
		etMinus = (EditText) view.findViewById(R.id.et_minus);
		etPlus = (EditText) view.findViewById(R.id.et_plus);
		Typeface typeFace = Typeface.createFromAsset(getContext().getAssets(), "icon.ttf");
		etMinus.setTypeface(typeFace);
		etMinus.setText(MINUS);
		etNum.setFocusable(editable);
		etNum.setCursorVisible(editable);
		etNum.setClickable(editable);

		// Derives the initial button state from the layout's own text in the field; an empty field
		// counts as 0, which leaves minus disabled.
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
		// The replacement layout has to provide the et_num, et_minus and et_plus ids; the minus
		// glyph, the editable flags and the initial button state are not reapplied here.
		removeAllViews();
		View view = LayoutInflater.from(context).inflate(resId, this, true);
		etNum = (EditText) view.findViewById(R.id.et_num);
		etMinus = (EditText) view.findViewById(R.id.et_minus);
		etPlus = (EditText) view.findViewById(R.id.et_plus);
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
				// Text like 3.5 parses through BigDecimal and intValue truncates it to 3.
				String num = s.toString();
				int number = 0;
				if (!TextUtils.isEmpty(num)) {
					decimal = new BigDecimal(num);
					number = decimal.intValue();
				} else {
					// Putting 0 into an emptied field triggers this watcher once more with "0", so
					// updateStatus and the listener also run from that inner pass.
					etNum.setText("0");
					etNum.setSelection(etNum.getText().length());
				}
				// The listener hears typed edits only when the field is editable, while the button
				// handlers call it either way.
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
				// Only values above 1 are lowered, so 1 and 0 are written back unchanged.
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
				// Only values below max are raised; with max 10, a field at 10 stays at 10.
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
	 * Enables minus for values above 1 and plus for values below max; num 1 with max 999 disables
	 * minus and enables plus.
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
		// setMax(2000) stores 999, and any value at or below 999, including zero or negatives, is
		// kept; the current buttons are not refreshed.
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
	 * Forces both buttons on or off, ignoring the range rule until the next updateStatus call.
	 */
	public void setEnables(boolean isEnable){
		etMinus.setEnabled(isEnable);
		etPlus.setEnabled(isEnable);
	}
	/**
	 * Reads the field the same way as the watcher: empty gives 0 and 7.8 gives 7.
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
