// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout), written for this project:
// the library is not served by any registry. It holds one content view, opens a header when the
// content is pulled down from its top and a footer when pulled up from its bottom, and calls the
// listeners; autoRefresh() and autoLoadMore() start the same from code.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * A pull from the content's top or bottom edge is tracked in dragOffset and passes through
 * PullDownToRefresh or ReleaseToRefresh, or PullUpToLoad or ReleaseToLoad. On release it enters
 * Refreshing or Loading through autoRefresh or autoLoadMore, or otherwise returns to None. The
 * finish calls bring Refreshing and Loading back to None. After every change, showState works out
 * the translation of the header, footer and content from the state and offset alone, so views jump
 * straight to their new place; the library animates these moves.
 */
public class SmartRefreshLayout extends ViewGroup implements RefreshLayout {
    /** A refresh started with no listener closes itself after this long, as nothing else will. */
    private static final int NO_LISTENER_FINISH_MS = 3000;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final int touchSlop;
    private RefreshHeader header;
    private RefreshFooter footer;
    private OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;
    private RefreshState state = RefreshState.None;
    private boolean enableLoadMore = true;
    private boolean noMoreData;
    private boolean disableContentWhenRefresh;
    private boolean enableHeaderTranslationContent = true;
    /** Drag direction while the user pulls: 1 down (refresh), -1 up (load more), 0 none. */
    private int dragDirection;
    private float dragStartY;
    private int dragOffset;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // A header or footer may also be given as a child in the layout file.
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof RefreshHeader && header == null) {
                header = (RefreshHeader) child;
            } else if (child instanceof RefreshFooter && footer == null) {
                footer = (RefreshFooter) child;
            }
        }
        showState();
    }

    /** The content: the first child that is neither the header nor the footer. */
    private View content() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if ((header == null || child != header.getView()) && (footer == null || child != footer.getView())) {
                return child;
            }
        }
        return null;
    }

    @Override
    public ViewGroup getLayout() {
        return this;
    }

    @Override
    public SmartRefreshLayout setRefreshHeader(RefreshHeader newHeader) {
        if (header != null) {
            removeView(header.getView());
        }
        header = newHeader;
        // A header fixed behind the content is drawn first; the others are drawn over it.
        addView(header.getView(), header.getSpinnerStyle() == SpinnerStyle.FixedBehind ? 0 : -1,
                new MarginLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        showState();
        return this;
    }

    @Override
    public SmartRefreshLayout setRefreshFooter(RefreshFooter newFooter) {
        if (footer != null) {
            removeView(footer.getView());
        }
        footer = newFooter;
        addView(footer.getView(), new MarginLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        footer.setNoMoreData(noMoreData);
        showState();
        return this;
    }

    @Override
    public SmartRefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
        return this;
    }

    @Override
    public SmartRefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
        return this;
    }

    @Override
    public SmartRefreshLayout setEnableLoadMore(boolean enabled) {
        enableLoadMore = enabled;
        return this;
    }

    @Override
    public SmartRefreshLayout setDisableContentWhenRefresh(boolean disable) {
        disableContentWhenRefresh = disable;
        return this;
    }

    @Override
    public SmartRefreshLayout setEnableHeaderTranslationContent(boolean enabled) {
        enableHeaderTranslationContent = enabled;
        showState();
        return this;
    }

    @Override
    public SmartRefreshLayout setNoMoreData(boolean noMore) {
        noMoreData = noMore;
        if (footer != null) {
            footer.setNoMoreData(noMore);
        }
        return this;
    }

    @Override
    public boolean autoRefresh() {
        if (state != RefreshState.None && state != RefreshState.PullDownToRefresh
                && state != RefreshState.ReleaseToRefresh) {
            return false;
        }
        if (header == null) {
            setRefreshHeader(new ClassicsHeader(getContext()));
        }
        // The header opens here at once, with no animation, where the library's autoRefresh
        // animates the header open before the listener is called.
        setState(RefreshState.Refreshing);
        if (refreshListener != null) {
            refreshListener.onRefresh(this);
        } else {
            finishRefresh(NO_LISTENER_FINISH_MS);
        }
        return true;
    }

    @Override
    public boolean autoLoadMore() {
        if (!enableLoadMore || noMoreData || (state != RefreshState.None
                && state != RefreshState.PullUpToLoad && state != RefreshState.ReleaseToLoad)) {
            return false;
        }
        if (footer == null) {
            setRefreshFooter(new ClassicsFooter(getContext()));
        }
        setState(RefreshState.Loading);
        if (loadMoreListener != null) {
            loadMoreListener.onLoadMore(this);
        } else {
            finishLoadMore(NO_LISTENER_FINISH_MS);
        }
        return true;
    }

    @Override
    public SmartRefreshLayout finishRefresh() {
        // This closes at once, where the library's finishRefresh() without a delay first lets the
        // header stay shown for a short while.
        return finishRefresh(0, true);
    }

    @Override
    public SmartRefreshLayout finishRefresh(int delayed) {
        return finishRefresh(delayed, true);
    }

    /** Closes the header; a finished refresh also clears the no-more-data mark of the footer. */
    @Override
    public SmartRefreshLayout finishRefresh(int delayed, boolean success) {
        // success is ignored in this stub, so a failed refresh closes like a good one, where the
        // library's ClassicsHeader shows a failure text when success is false.
        later(delayed, new Runnable() {
            @Override
            public void run() {
                if (state == RefreshState.Refreshing) {
                    setNoMoreData(false);
                    setState(RefreshState.None);
                }
            }
        });
        return this;
    }

    @Override
    public SmartRefreshLayout finishLoadMore(int delayed) {
        later(delayed, new Runnable() {
            @Override
            public void run() {
                if (state == RefreshState.Loading) {
                    setState(RefreshState.None);
                }
            }
        });
        return this;
    }

    @Override
    public SmartRefreshLayout finishLoadMore(boolean success) {
        // success is ignored in this stub, where the library's ClassicsFooter shows a failure text
        // for a failed load.
        return finishLoadMore(0);
    }

    /** Closes the footer and refuses further load-more until setNoMoreData(false) or a refresh. */
    @Override
    public SmartRefreshLayout finishLoadMoreWithNoMoreData() {
        setNoMoreData(true);
        return finishLoadMore(0);
    }

    private void later(int delayed, Runnable action) {
        if (delayed <= 0) {
            action.run();
        } else {
            handler.postDelayed(action, delayed);
        }
    }

    private void setState(RefreshState newState) {
        state = newState;
        if (newState == RefreshState.None || newState == RefreshState.Refreshing || newState == RefreshState.Loading) {
            dragDirection = 0;
        }
        showState();
    }

    /** Shows the header and footer for the current state and moves the content out of their way. */
    private void showState() {
        int offset;
        if (state == RefreshState.Refreshing) {
            offset = header == null ? 0 : header.getView().getMeasuredHeight();
        } else if (state == RefreshState.Loading) {
            offset = footer == null ? 0 : -footer.getView().getMeasuredHeight();
        } else {
            offset = dragOffset;
        }
        boolean headerShown = offset > 0 || state == RefreshState.Refreshing;
        boolean footerShown = offset < 0 || state == RefreshState.Loading;
        if (header != null) {
            View view = header.getView();
            header.onStateChanged(headerShown ? state : RefreshState.None);
            view.setVisibility(headerShown ? VISIBLE : INVISIBLE);
            view.setTranslationY(header.getSpinnerStyle() == SpinnerStyle.FixedBehind ? 0
                    : Math.min(0, offset - view.getMeasuredHeight()));
        }
        if (footer != null) {
            View view = footer.getView();
            footer.onStateChanged(footerShown ? state : RefreshState.None);
            view.setVisibility(footerShown ? VISIBLE : INVISIBLE);
            view.setTranslationY(Math.max(0, view.getMeasuredHeight() + Math.min(0, offset)));
        }
        View content = content();
        if (content != null) {
            content.setTranslationY(offset > 0 && !enableHeaderTranslationContent ? 0 : offset);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        View content = content();
        int width = 0;
        int height = 0;
        if (content != null) {
            measureChildWithMargins(content, widthMeasureSpec, 0, heightMeasureSpec, 0);
            MarginLayoutParams lp = (MarginLayoutParams) content.getLayoutParams();
            width = content.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            height = content.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
        }
        width = resolveSize(width + getPaddingLeft() + getPaddingRight(), widthMeasureSpec);
        height = resolveSize(height + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        setMeasuredDimension(width, height);
        int childWidth = MeasureSpec.makeMeasureSpec(width - getPaddingLeft() - getPaddingRight(), MeasureSpec.EXACTLY);
        int childHeight = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != content) {
                child.measure(childWidth, childHeight);
            }
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        View content = content();
        int left = getPaddingLeft();
        int right = r - l - getPaddingRight();
        int bottom = b - t - getPaddingBottom();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child == content) {
                MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
                int top = getPaddingTop() + lp.topMargin;
                child.layout(left + lp.leftMargin, top, left + lp.leftMargin + child.getMeasuredWidth(),
                        top + child.getMeasuredHeight());
            } else if (footer != null && child == footer.getView()) {
                child.layout(left, bottom - child.getMeasuredHeight(), right, bottom);
            } else {
                child.layout(left, getPaddingTop(), right, getPaddingTop() + child.getMeasuredHeight());
            }
        }
        showState();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (disableContentWhenRefresh && (state == RefreshState.Refreshing || state == RefreshState.Loading)) {
            return true;
        }
        return super.dispatchTouchEvent(event);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        return trackDrag(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        trackDrag(event);
        return true;
    }

    /** Follows a pull from the content's top or bottom edge; true while a pull is under way. */
    private boolean trackDrag(MotionEvent event) {
        View content = content();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                dragStartY = event.getY();
                dragDirection = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = event.getY() - dragStartY;
                if (dragDirection == 0 && state == RefreshState.None && content != null) {
                    if (dy > touchSlop && !content.canScrollVertically(-1)) {
                        dragDirection = 1;
                    } else if (dy < -touchSlop && !content.canScrollVertically(1) && enableLoadMore && !noMoreData) {
                        dragDirection = -1;
                    }
                }
                if (dragDirection != 0) {
                    // The content follows the finger at half its speed, and only in the pull's direction.
                    dragOffset = dragDirection * Math.max(0, (int) (dragDirection * dy / 2));
                    if (dragDirection > 0) {
                        if (header == null) {
                            setRefreshHeader(new ClassicsHeader(getContext()));
                        }
                        setState(dragOffset >= header.getView().getMeasuredHeight()
                                ? RefreshState.ReleaseToRefresh : RefreshState.PullDownToRefresh);
                    } else {
                        if (footer == null) {
                            setRefreshFooter(new ClassicsFooter(getContext()));
                        }
                        setState(-dragOffset >= footer.getView().getMeasuredHeight()
                                ? RefreshState.ReleaseToLoad : RefreshState.PullUpToLoad);
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                boolean wasDragging = dragDirection != 0;
                RefreshState released = state;
                dragOffset = 0;
                dragDirection = 0;
                if (released == RefreshState.ReleaseToRefresh && event.getActionMasked() == MotionEvent.ACTION_UP) {
                    autoRefresh();
                } else if (released == RefreshState.ReleaseToLoad && event.getActionMasked() == MotionEvent.ACTION_UP) {
                    autoLoadMore();
                } else if (wasDragging) {
                    setState(RefreshState.None);
                }
                return wasDragging;
        }
        return dragDirection != 0;
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams p) {
        return new MarginLayoutParams(p);
    }

    @Override
    protected boolean checkLayoutParams(LayoutParams p) {
        return p instanceof MarginLayoutParams;
    }
}
