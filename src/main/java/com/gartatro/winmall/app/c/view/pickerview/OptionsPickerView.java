package com.gartatro.winmall.app.c.view.pickerview;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.gartatro.winmall.app.c.view.dialog.BaseDrawerDialog;
import com.gartatro.winmall.app.c.view.pickerview.adapter.WheelAdapter;

import java.util.List;

/**
 * A bottom sheet with a title, a cancel and a confirm button and one wheel of options, built in
 * code. The wheel shows each item's toString(). Confirming closes the sheet and reports the
 * index of the chosen item as options1 (options2 and options3 are 0, as there is one wheel).
 *
 * @param <T> the item type
 */
public class OptionsPickerView<T> extends BaseDrawerDialog {

    private static final int COLOR_ACTION = Color.rgb(0xFF, 0x5A, 0x3C);

    private final TextView tvTitle;
    private final NumberPicker wheel;
    private WheelAdapter<T> adapter;
    private boolean cyclic;
    private OnOptionsSelectListener optionsSelectListener;

    public interface OnOptionsSelectListener {
        void onOptionsSelect(int options1, int option2, int options3);
    }

    public OptionsPickerView(Context context) {
        super(context);
        float density = context.getResources().getDisplayMetrics().density;
        int padding = (int) (15 * density);

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);

        FrameLayout bar = new FrameLayout(context);
        bar.setBackgroundColor(Color.rgb(0xF5, 0xF5, 0xF5));
        TextView btnCancel = createBarText(context, "取消", COLOR_ACTION, padding);
        TextView btnSubmit = createBarText(context, "确定", COLOR_ACTION, padding);
        tvTitle = createBarText(context, "", Color.rgb(0x33, 0x33, 0x33), padding);
        bar.addView(btnCancel, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.START | Gravity.CENTER_VERTICAL));
        bar.addView(tvTitle, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        bar.addView(btnSubmit, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.END | Gravity.CENTER_VERTICAL));
        root.addView(bar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        wheel = new NumberPicker(context);
        // The items are chosen by turning the wheel only, not typed in.
        wheel.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        LinearLayout.LayoutParams wheelParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        wheelParams.setMargins(padding, padding, padding, padding);
        root.addView(wheel, wheelParams);

        setContentView(root);

        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                // An empty list has nothing to choose.
                if (optionsSelectListener != null && adapter != null && adapter.getItemsCount() > 0) {
                    optionsSelectListener.onOptionsSelect(wheel.getValue(), 0, 0);
                }
            }
        });
    }

    private static TextView createBarText(Context context, String text, int color, int padding) {
        TextView textView = new TextView(context);
        textView.setText(text);
        textView.setTextColor(color);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        textView.setPadding(padding, padding, padding, padding);
        return textView;
    }

    /**
     * Sets the items of the wheel and selects the first one.
     */
    public void setPicker(List<T> items) {
        adapter = new ListWheelAdapter<>(items);
        int count = adapter.getItemsCount();
        String[] names = new String[Math.max(count, 1)];
        names[0] = "";
        for (int i = 0; i < count; i++) {
            names[i] = String.valueOf(adapter.getItem(i));
        }
        // The old names must go before the range changes, or a shorter list would not fit them.
        wheel.setDisplayedValues(null);
        wheel.setMinValue(0);
        wheel.setMaxValue(names.length - 1);
        wheel.setDisplayedValues(names);
        wheel.setValue(0);
        wheel.setWrapSelectorWheel(cyclic);
    }

    public void setTitle(String title) {
        tvTitle.setText(title);
    }

    /**
     * Whether the wheel turns past its last item back to the first.
     */
    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
        wheel.setWrapSelectorWheel(cyclic);
    }

    public void setOnoptionsSelectListener(OnOptionsSelectListener optionsSelectListener) {
        this.optionsSelectListener = optionsSelectListener;
    }

    /** The items of one wheel, read from a list. */
    private static class ListWheelAdapter<E> implements WheelAdapter<E> {
        private final List<E> items;

        ListWheelAdapter(List<E> items) {
            this.items = items;
        }

        @Override
        public int getItemsCount() {
            return items == null ? 0 : items.size();
        }

        @Override
        public E getItem(int index) {
            return items.get(index);
        }

        @Override
        public int indexOf(E o) {
            return items == null ? -1 : items.indexOf(o);
        }
    }
}
