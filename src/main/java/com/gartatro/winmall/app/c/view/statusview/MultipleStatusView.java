/*
 * Switches a RelativeLayout between its original children and one status panel, built in code on
 * first use, that holds a spinning loader, an optional picture and a text. Every show method
 * except showContent goes through showStatus, which hides the children once, saving their
 * visibilities, and then sets up the panel. showContent stops the loader, hides the panel and
 * restores the saved visibilities. Children present at the first show call count as content; views
 * added later are not hidden by a state.
 */
package com.gartatro.winmall.app.c.view.statusview;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * A container that shows either its content (the children given in the layout) or one of the
 * loading, empty, error and no-network states over the whole area. The state views are built
 * in code; a state shown with a listener calls it when tapped (e.g. to load again).
 */
public class MultipleStatusView extends RelativeLayout {

    private static final String TEXT_EMPTY = "暂无数据";
    private static final String TEXT_ERROR = "加载失败，点击重试";
    private static final String TEXT_NO_NETWORK = "网络连接失败，请检查网络后点击重试";

    private final List<View> contentViews = new ArrayList<>();
    /** Each content view's own visibility, kept while a state covers the content. */
    private final List<Integer> contentVisibilities = new ArrayList<>();
    /**
     * True from the first state shown until showContent; it keeps a second state in a row from
     * saving the already-GONE visibilities over the real ones.
     */
    private boolean contentHidden;
    private LinearLayout statusView;
    private RotateLoading loading;
    private ImageView statusImage;
    private TextView statusText;

    private int emptyImageResId;
    private int emptyTextResId;

    public MultipleStatusView(Context context) {
        super(context);
    }

    public MultipleStatusView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MultipleStatusView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Sets the picture and the text of the empty state; 0 keeps the plain default text and no
     * picture.
     */
    public void setEmptyInfo(int imageResId, int textResId) {
        emptyImageResId = imageResId;
        emptyTextResId = textResId;
    }

    public void showLoading() {
        showStatus(true, 0, null, null);
    }

    public void showEmpty(OnClickListener onClickListener) {
        // A resource id of 0 falls back to the built-in text.
        String text = emptyTextResId != 0 ? getContext().getString(emptyTextResId) : TEXT_EMPTY;
        showStatus(false, emptyImageResId, text, onClickListener);
    }

    public void showError(OnClickListener onClickListener) {
        showStatus(false, 0, TEXT_ERROR, onClickListener);
    }

    public void showNoNetwork(OnClickListener onClickListener) {
        showStatus(false, 0, TEXT_NO_NETWORK, onClickListener);
    }

    public void showContent() {
        // Before any state has been shown there is nothing to restore, as the panel and the saved
        // visibilities do not exist yet.
        if (statusView == null) {
            return;
        }
        loading.stop();
        statusView.setVisibility(GONE);
        if (contentHidden) {
            for (int i = 0; i < contentViews.size(); i++) {
                // Both lists were filled in the same order, so index i pairs each view with its
                // own saved value; e.g. a child INVISIBLE before showLoading comes back INVISIBLE,
                // not VISIBLE.
                contentViews.get(i).setVisibility(contentVisibilities.get(i));
            }
            contentHidden = false;
        }
    }

    private void showStatus(boolean isLoading, int imageResId, String text, OnClickListener onClickListener) {
        ensureStatusView();
        if (!contentHidden) {
            contentVisibilities.clear();
            for (View view : contentViews) {
                contentVisibilities.add(view.getVisibility());
                view.setVisibility(GONE);
            }
            contentHidden = true;
        }
        statusView.setVisibility(VISIBLE);
        // The panel is raised above any children added after it, so it draws and takes taps on
        // top.
        statusView.bringToFront();

        loading.setVisibility(isLoading ? VISIBLE : GONE);
        if (isLoading) {
            loading.start();
        } else {
            loading.stop();
        }
        // No picture for 0, which is what loading, error and no network pass, and what an unset
        // empty picture holds.
        statusImage.setVisibility(imageResId != 0 ? VISIBLE : GONE);
        if (imageResId != 0) {
            statusImage.setImageResource(imageResId);
        }
        statusText.setVisibility(text != null ? VISIBLE : GONE);
        // Loading passes null, which both hides and clears the text.
        statusText.setText(text);

        statusView.setOnClickListener(onClickListener);
        // setOnClickListener(null) does not undo clickability left by an earlier state, so it is
        // set from the listener here; without a listener the panel is not clickable.
        statusView.setClickable(onClickListener != null);
    }

    /**
     * The content views are the children present before the state view is first added.
     */
    private void ensureStatusView() {
        if (statusView != null) {
            return;
        }
        // Content is captured once, before the panel is added, so the panel itself never lands in
        // the list.
        for (int i = 0; i < getChildCount(); i++) {
            contentViews.add(getChildAt(i));
        }
        Context context = getContext();
        float density = getResources().getDisplayMetrics().density;

        statusView = new LinearLayout(context);
        statusView.setOrientation(LinearLayout.VERTICAL);
        statusView.setGravity(Gravity.CENTER);
        statusView.setBackgroundColor(Color.WHITE);

        loading = new RotateLoading(context);
        statusView.addView(loading);

        statusImage = new ImageView(context);
        statusImage.setAdjustViewBounds(true);
        statusImage.setMaxWidth((int) (160 * density));
        statusImage.setMaxHeight((int) (160 * density));
        statusView.addView(statusImage);

        statusText = new TextView(context);
        statusText.setTextColor(Color.rgb(0x66, 0x66, 0x66));
        statusText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        statusText.setGravity(Gravity.CENTER);
        int padding = (int) (12 * density);
        statusText.setPadding(padding, padding, padding, padding);
        statusView.addView(statusText);

        addView(statusView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }
}
