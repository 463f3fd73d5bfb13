/*
 * A vertical LinearLayout that adds pull-to-refresh to a wrapped content view: a header
 * LoadingLayout, the view from createRefreshableView and a footer LoadingLayout, with negative
 * padding keeping the header and footer just off screen. onInterceptTouchEvent and onTouchEvent
 * decide when a drag starts, using isReadyForPullStart, isReadyForPullEnd and the Mode. pull then
 * scrolls the whole layout by half the finger travel, negative to reveal the header and positive
 * to reveal the footer. Releasing past one loading height calls startRefreshing, which holds the
 * layout open and posts the listener callback. onRefreshComplete scrolls back and resets both
 * labels.
 */
package com.eldero.library_v3.view.pull2refresh;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 下拉刷新/上拉加载的容器：竖排的头部提示、可刷新的View、底部提示。头部和底部平时在可见区域之外，
 * 拉动时整体滚动露出它们，拉过提示的高度后松手即进入刷新并回调OnRefreshListener2，
 * 调用onRefreshComplete后收起。
 */
public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

    /** 手指移动距离与内容移动距离之比 */
    private static final float FRICTION = 2.0f;
    /** 头部/底部提示的高度 */
    private static final int LOADING_HEIGHT_DP = 60;

    /**
     * 可以拉动的方向
     */
    public enum Mode {
        /** 只能下拉刷新 */
        PULL_FROM_START,
        /** 下拉刷新与上拉加载 */
        BOTH
    }

    /**
     * 刷新监听：下拉与上拉分别回调
     */
    public interface OnRefreshListener2<V extends View> {
        void onPullDownToRefresh(PullToRefreshBase<V> refreshView);

        void onPullUpToRefresh(PullToRefreshBase<V> refreshView);
    }

    /**
     * 滚动到最后一项可见时回调
     */
    public interface OnLastItemVisibleListener {
        void onLastItemVisible();
    }

    private final T mRefreshableView;
    private final LoadingLayout mHeaderLayout;
    private final LoadingLayout mFooterLayout;
    /**
     * Height of the header and footer in pixels, and also the scroll distance that arms a refresh.
     * At density 3, 60 * 3 + 0.5 = 180.5, truncated to 180.
     */
    private final int mLoadingHeight;
    private final int mTouchSlop;

    private Mode mMode = Mode.PULL_FROM_START;
    private OnRefreshListener2<T> mOnRefreshListener;
    private boolean mRefreshing;
    /**
     * True from startDrag until the finger lifts. While set, finger moves scroll this layout
     * instead of the content.
     */
    private boolean mIsBeingDragged;
    /** 当前拉动或刷新的方向：true为下拉（头部），false为上拉（底部） */
    private boolean mFromStart = true;
    /**
     * Finger Y at which the current drag started; pull measures all movement from here.
     */
    private float mInitialY;
    /**
     * Before a drag starts this stays at the down position, so the slop tests compare the whole
     * travel since ACTION_DOWN.
     */
    private float mLastY;

    public PullToRefreshBase(Context context) {
        this(context, null);
    }

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mLoadingHeight = (int) (LOADING_HEIGHT_DP * context.getResources().getDisplayMetrics().density + 0.5f);

        mHeaderLayout = new LoadingLayout(context, "下拉刷新", "松开刷新", "正在刷新...");
        mFooterLayout = new LoadingLayout(context, "上拉加载更多", "松开加载更多", "正在加载...");
        // Called during construction, before any subclass constructor body or field initializer
        // has run, so createRefreshableView can rely only on its arguments.
        mRefreshableView = createRefreshableView(context, attrs);
        mRefreshableView.setVisibility(VISIBLE);

        addView(mHeaderLayout, new LayoutParams(LayoutParams.MATCH_PARENT, mLoadingHeight));
        // Zero height with weight 1 makes the content take all the space left after the header and
        // footer.
        addView(mRefreshableView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
        addView(mFooterLayout, new LayoutParams(LayoutParams.MATCH_PARENT, mLoadingHeight));
        // 负的上下边距把头部和底部放到可见区域之外，可刷新的View正好占满本View；
        // 布局中的padding已用于可刷新的View
        setPadding(0, -mLoadingHeight, 0, -mLoadingHeight);
    }

    /**
     * 创建被包裹的可刷新View；attrs为本View在布局中的属性
     */
    protected abstract T createRefreshableView(Context context, AttributeSet attrs);

    /**
     * 内容是否已在顶部，可以开始下拉
     */
    protected abstract boolean isReadyForPullStart();

    /**
     * 内容是否已在底部，可以开始上拉
     */
    protected abstract boolean isReadyForPullEnd();

    public T getRefreshableView() {
        return mRefreshableView;
    }

    public void setMode(Mode mode) {
        // Null falls back to pull-down only.
        mMode = mode != null ? mode : Mode.PULL_FROM_START;
    }

    public void setOnRefreshListener(OnRefreshListener2<T> listener) {
        mOnRefreshListener = listener;
    }

    public boolean isRefreshing() {
        return mRefreshing;
    }

    /**
     * 显示头部的刷新状态，并回调onPullDownToRefresh
     */
    public void setRefreshing() {
        // Ignored while a refresh is already running. It always opens the header, never the
        // footer.
        if (!mRefreshing) {
            startRefreshing(true);
        }
    }

    /**
     * 结束刷新，收起头部/底部
     */
    public void onRefreshComplete() {
        // Does nothing unless a refresh is running, so a second call has no effect.
        if (mRefreshing) {
            mRefreshing = false;
            resetScroll();
        }
    }

    /**
     * 头部和底部的提示文字
     */
    public ILoadingLayout getLoadingLayoutProxy() {
        return getLoadingLayoutProxy(true, true);
    }

    /**
     * includeStart为头部（下拉），includeEnd为底部（上拉）
     */
    public ILoadingLayout getLoadingLayoutProxy(boolean includeStart, boolean includeEnd) {
        // Builds a new proxy on each call; with both flags false it forwards to nothing.
        LoadingLayoutProxy proxy = new LoadingLayoutProxy();
        if (includeStart) {
            proxy.add(mHeaderLayout);
        }
        if (includeEnd) {
            proxy.add(mFooterLayout);
        }
        return proxy;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        int action = event.getActionMasked();
        // A lifted or cancelled gesture ends any drag, and the event is left to the child.
        if (action == MotionEvent.ACTION_CANCEL || action == MotionEvent.ACTION_UP) {
            mIsBeingDragged = false;
            return false;
        }
        // Once a drag has started, every later event of the gesture is taken from the child.
        if (action != MotionEvent.ACTION_DOWN && mIsBeingDragged) {
            return true;
        }
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                mInitialY = mLastY = event.getY();
                mIsBeingDragged = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // During a refresh, moves go to the content, so the list can still be scrolled.
                if (mRefreshing) {
                    return false;
                }
                float y = event.getY();
                // mLastY still holds the down position here, so dy is the total travel. With a
                // slop of 24, a finger 30 px below its down point on a list at its top starts a
                // pull-down.
                float dy = y - mLastY;
                if (Math.abs(dy) > mTouchSlop) {
                    // Pull-down needs the content at its top. Pull-up also needs Mode.BOTH and the
                    // content at its end.
                    if (dy > 0 && isReadyForPullStart()) {
                        startDrag(y, true);
                    } else if (dy < 0 && mMode == Mode.BOTH && isReadyForPullEnd()) {
                        startDrag(y, false);
                    }
                }
                break;
            default:
                break;
        }
        // Returning true sends the following events of the gesture to onTouchEvent.
        return mIsBeingDragged;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // While refreshing, events that reach this view are consumed without moving anything.
        if (mRefreshing) {
            return true;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mInitialY = mLastY = event.getY();
                // Claiming the down event lets later moves arrive here when no child took the
                // gesture.
                return true;
            case MotionEvent.ACTION_MOVE:
                // Moves can arrive here without a drag having started in onInterceptTouchEvent, so
                // the same start test is repeated.
                if (!mIsBeingDragged) {
                    float dy = event.getY() - mLastY;
                    if (dy > mTouchSlop && isReadyForPullStart()) {
                        startDrag(event.getY(), true);
                    } else if (-dy > mTouchSlop && mMode == Mode.BOTH && isReadyForPullEnd()) {
                        startDrag(event.getY(), false);
                    }
                }
                if (mIsBeingDragged) {
                    mLastY = event.getY();
                    pull();
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mIsBeingDragged) {
                    mIsBeingDragged = false;
                    // Refreshes only if the layout was pulled a full loading height, which takes
                    // twice that finger travel because of FRICTION; otherwise the layout snaps
                    // back.
                    if (Math.abs(getScrollY()) >= mLoadingHeight) {
                        startRefreshing(mFromStart);
                    } else {
                        resetScroll();
                    }
                }
                return true;
            default:
                return false;
        }
    }

    private void startDrag(float y, boolean fromStart) {
        mIsBeingDragged = true;
        mFromStart = fromStart;
        // Restarting at the current Y keeps the slop distance already moved out of the pull.
        mInitialY = mLastY = y;
        // Shows the pull label on the side being revealed.
        getCurrentLayout().pull();
    }

    /**
     * 按手指移动距离滚动，并切换“拉动/松开”提示
     */
    private void pull() {
        float moved = mInitialY - mLastY;
        // Only movement in the started direction counts. For a pull-down, initial 100 and last 340
        // give moved -240 and scroll -120, while moving back above 100 clamps to 0 instead of
        // revealing the footer.
        int scroll = mFromStart
                ? Math.round(Math.min(moved, 0) / FRICTION)
                : Math.round(Math.max(moved, 0) / FRICTION);
        scrollTo(0, scroll);
        // The label switches to release at the same threshold that ACTION_UP uses to start a
        // refresh.
        if (Math.abs(scroll) >= mLoadingHeight) {
            getCurrentLayout().releaseToRefresh();
        } else {
            getCurrentLayout().pull();
        }
    }

    /**
     * 进入刷新状态，露出头部或底部，并在下一帧回调监听
     */
    private void startRefreshing(final boolean fromStart) {
        mRefreshing = true;
        mFromStart = fromStart;
        getCurrentLayout().refreshing();
        // Scrolls exactly one loading height, so the header or footer is fully shown while
        // refreshing, whatever the pull distance was.
        scrollTo(0, fromStart ? -mLoadingHeight : mLoadingHeight);
        // The callback runs later on the UI thread, after the current event finishes. The listener
        // is read at that time, so one set in between is still called.
        post(new Runnable() {
            @Override
            public void run() {
                if (mOnRefreshListener == null) {
                    return;
                }
                if (fromStart) {
                    mOnRefreshListener.onPullDownToRefresh(PullToRefreshBase.this);
                } else {
                    mOnRefreshListener.onPullUpToRefresh(PullToRefreshBase.this);
                }
            }
        });
    }

    private void resetScroll() {
        scrollTo(0, 0);
        // Both are reset because either side may have been showing a pull or refreshing label.
        mHeaderLayout.reset();
        mFooterLayout.reset();
    }

    private LoadingLayout getCurrentLayout() {
        // mFromStart picks the side; startDrag and startRefreshing set it before any label is
        // changed.
        return mFromStart ? mHeaderLayout : mFooterLayout;
    }

    /**
     * 头部/底部：刷新时的转圈，状态提示与上次刷新时间
     */
    private static class LoadingLayout extends LinearLayout implements ILoadingLayout {

        private static final int STATE_PULL = 0;
        private static final int STATE_RELEASE = 1;
        private static final int STATE_REFRESHING = 2;

        private final ProgressBar progressBar;
        private final TextView label;
        private final TextView subLabel;
        private CharSequence pullLabel;
        private CharSequence releaseLabel;
        private CharSequence refreshingLabel;
        /**
         * Tracks which label is showing, so the setters below replace the visible text only when
         * it belongs to the current state.
         */
        private int state = STATE_PULL;

        LoadingLayout(Context context, CharSequence pullLabel, CharSequence releaseLabel,
                      CharSequence refreshingLabel) {
            super(context);
            this.pullLabel = pullLabel;
            this.releaseLabel = releaseLabel;
            this.refreshingLabel = refreshingLabel;
            setOrientation(HORIZONTAL);
            setGravity(Gravity.CENTER);

            // Small spinner, hidden except in the refreshing state.
            progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
            progressBar.setVisibility(GONE);
            LayoutParams barParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            // A 10 dp gap, truncated to whole pixels.
            barParams.rightMargin = (int) (10 * context.getResources().getDisplayMetrics().density);
            addView(progressBar, barParams);

            LinearLayout texts = new LinearLayout(context);
            texts.setOrientation(VERTICAL);
            texts.setGravity(Gravity.CENTER_HORIZONTAL);
            label = new TextView(context);
            label.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            subLabel = new TextView(context);
            subLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            // Hidden until a non-empty last-updated text is set.
            subLabel.setVisibility(GONE);
            texts.addView(label);
            texts.addView(subLabel);
            addView(texts);
            // Starts in the pull state, showing the pull label.
            reset();
        }

        void pull() {
            state = STATE_PULL;
            progressBar.setVisibility(GONE);
            label.setText(pullLabel);
        }

        void releaseToRefresh() {
            state = STATE_RELEASE;
            progressBar.setVisibility(GONE);
            label.setText(releaseLabel);
        }

        void refreshing() {
            state = STATE_REFRESHING;
            progressBar.setVisibility(VISIBLE);
            label.setText(refreshingLabel);
        }

        void reset() {
            pull();
        }

        @Override
        public void setLastUpdatedLabel(CharSequence lastUpdated) {
            subLabel.setText(lastUpdated);
            // TextUtils.isEmpty also treats null as empty, so null hides the line.
            subLabel.setVisibility(TextUtils.isEmpty(lastUpdated) ? GONE : VISIBLE);
        }

        @Override
        public void setPullLabel(CharSequence pullLabel) {
            this.pullLabel = pullLabel;
            // The new text is stored either way and shown the next time pull() runs.
            if (state == STATE_PULL) {
                label.setText(pullLabel);
            }
        }

        @Override
        public void setRefreshingLabel(CharSequence refreshingLabel) {
            this.refreshingLabel = refreshingLabel;
            if (state == STATE_REFRESHING) {
                label.setText(refreshingLabel);
            }
        }

        @Override
        public void setReleaseLabel(CharSequence releaseLabel) {
            this.releaseLabel = releaseLabel;
            if (state == STATE_RELEASE) {
                label.setText(releaseLabel);
            }
        }
    }

    /**
     * 同时设置多个LoadingLayout的文字
     */
    private static class LoadingLayoutProxy implements ILoadingLayout {

        /**
         * Holds at most the header and footer, as filled by getLoadingLayoutProxy.
         */
        private final List<ILoadingLayout> layouts = new ArrayList<ILoadingLayout>(2);

        void add(ILoadingLayout layout) {
            layouts.add(layout);
        }

        @Override
        public void setLastUpdatedLabel(CharSequence label) {
            // Each setter applies the same text to every registered layout in turn.
            for (ILoadingLayout layout : layouts) {
                layout.setLastUpdatedLabel(label);
            }
        }

        @Override
        public void setPullLabel(CharSequence label) {
            for (ILoadingLayout layout : layouts) {
                layout.setPullLabel(label);
            }
        }

        @Override
        public void setRefreshingLabel(CharSequence label) {
            for (ILoadingLayout layout : layouts) {
                layout.setRefreshingLabel(label);
            }
        }

        @Override
        public void setReleaseLabel(CharSequence label) {
            for (ILoadingLayout layout : layouts) {
                layout.setReleaseLabel(label);
            }
        }
    }
}
