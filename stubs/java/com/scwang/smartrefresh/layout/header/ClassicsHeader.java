// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout), written for this project:
// the classic header, a line of text telling the refresh state.
package com.scwang.smartrefresh.layout.header;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;

public class ClassicsHeader extends TextView implements RefreshHeader {
    private SpinnerStyle spinnerStyle = SpinnerStyle.Translate;

    public ClassicsHeader(Context context) {
        this(context, null);
    }

    public ClassicsHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        int padding = (int) (20 * getResources().getDisplayMetrics().density);
        setPadding(0, padding, 0, padding);
        setGravity(Gravity.CENTER);
        onStateChanged(RefreshState.None);
    }

    public ClassicsHeader setSpinnerStyle(SpinnerStyle style) {
        spinnerStyle = style;
        return this;
    }

    /** Background colour, from a colour resource. */
    public ClassicsHeader setPrimaryColorId(int colorId) {
        setBackgroundColor(ContextCompat.getColor(getContext(), colorId));
        return this;
    }

    /** Text colour, from a colour resource. */
    public ClassicsHeader setAccentColorId(int colorId) {
        setTextColor(ContextCompat.getColor(getContext(), colorId));
        return this;
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public SpinnerStyle getSpinnerStyle() {
        return spinnerStyle;
    }

    @Override
    public void onStateChanged(RefreshState state) {
        String text;
        if (state == RefreshState.Refreshing) {
            text = "正在刷新...";
        } else if (state == RefreshState.ReleaseToRefresh) {
            text = "释放立即刷新";
        } else {
            text = "下拉可以刷新";
        }
        // Setting the same text again would ask for a new layout from inside the parent's layout.
        if (!text.contentEquals(getText())) {
            setText(text);
        }
    }
}
