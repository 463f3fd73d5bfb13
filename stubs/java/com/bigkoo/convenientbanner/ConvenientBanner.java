// Stand-in for ConvenientBanner (com.bigkoo.convenientbanner), written for this project: the
// library is not served by any registry. A ViewPager pages the views that the holders make, a row
// of dots marks the current page, a Handler timer turns the pages and taps reach the listener.
package com.bigkoo.convenientbanner;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.holder.Holder;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.bigkoo.convenientbanner.view.CBLoopViewPager;

import java.util.ArrayList;
import java.util.List;

public class ConvenientBanner<T> extends RelativeLayout {

    /** Where the row of page dots sits along the banner's bottom edge. */
    public enum PageIndicatorAlign {
        CENTER_HORIZONTAL(RelativeLayout.CENTER_HORIZONTAL);

        final int rule;

        PageIndicatorAlign(int rule) {
            this.rule = rule;
        }
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final CBLoopViewPager viewPager;
    private final LinearLayout indicator;
    private List<T> datas = new ArrayList<>();
    private int[] indicatorIds;
    private boolean canLoop = true;
    private boolean turning;
    private long autoTurningTime;
    private OnItemClickListener onItemClickListener;

    private final Runnable turnTask = new Runnable() {
        @Override
        public void run() {
            int count = datas.size();
            if (!turning || count < 2) {
                return;
            }
            int next = viewPager.getCurrentItem() + 1;
            if (next < count) {
                viewPager.setCurrentItem(next, true);
            } else if (canLoop) {
                viewPager.setCurrentItem(0, false);
            } else {
                turning = false;
                return;
            }
            handler.postDelayed(this, autoTurningTime);
        }
    };

    public ConvenientBanner(Context context) {
        this(context, null);
    }

    public ConvenientBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewPager = new CBLoopViewPager(context);
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        indicator = new LinearLayout(context);
        indicator.setOrientation(LinearLayout.HORIZONTAL);
        addView(indicator);
        setPageIndicatorAlign(PageIndicatorAlign.CENTER_HORIZONTAL);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showIndicator();
            }
        });
    }

    /** Shows one page per item of datas; each page's view comes from a new holder of the creator. */
    public ConvenientBanner<T> setPages(final CBViewHolderCreator<?> holderCreator, List<T> pageDatas) {
        datas = pageDatas;
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return datas.size();
            }

            @Override
            public Object instantiateItem(ViewGroup container, final int position) {
                @SuppressWarnings("unchecked")
                Holder<T> holder = (Holder<T>) holderCreator.createHolder();
                View view = holder.createView(getContext());
                holder.UpdateUI(getContext(), position, datas.get(position));
                view.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (onItemClickListener != null) {
                            onItemClickListener.onItemClick(position);
                        }
                    }
                });
                container.addView(view);
                return view;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }
        });
        showIndicator();
        return this;
    }

    /** Drawable ids of a dot: [0] for the other pages, [1] for the current one. */
    public ConvenientBanner<T> setPageIndicator(int[] pageIndicatorIds) {
        indicatorIds = pageIndicatorIds;
        showIndicator();
        return this;
    }

    public ConvenientBanner<T> setPageIndicatorAlign(PageIndicatorAlign align) {
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        lp.addRule(align.rule);
        indicator.setLayoutParams(lp);
        return this;
    }

    private void showIndicator() {
        indicator.removeAllViews();
        if (indicatorIds == null || datas.size() < 2) {
            return;
        }
        int padding = (int) (4 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < datas.size(); i++) {
            ImageView dot = new ImageView(getContext());
            dot.setPadding(padding, padding, padding, padding);
            dot.setImageResource(indicatorIds[i == viewPager.getCurrentItem() ? 1 : 0]);
            indicator.addView(dot);
        }
    }

    /** With looping on, turning goes on from the last page to the first; off, it stops there. */
    public ConvenientBanner<T> setCanLoop(boolean loop) {
        canLoop = loop;
        return this;
    }

    /** Whether the user may swipe the pages by hand. */
    public ConvenientBanner<T> setManualPageable(boolean manualPageable) {
        viewPager.setCanScroll(manualPageable);
        return this;
    }

    public ConvenientBanner<T> setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
        return this;
    }

    public CBLoopViewPager getViewPager() {
        return viewPager;
    }

    /** Turns to the next page every autoTurningTime ms until stopTurning. */
    public ConvenientBanner<T> startTurning(long turningTime) {
        handler.removeCallbacks(turnTask);
        turning = true;
        autoTurningTime = turningTime;
        handler.postDelayed(turnTask, turningTime);
        return this;
    }

    public void stopTurning() {
        turning = false;
        handler.removeCallbacks(turnTask);
    }

    /** A finger on the banner holds the turning; it starts again, a full period later, on release. */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (turning) {
            int action = ev.getActionMasked();
            if (action == MotionEvent.ACTION_DOWN) {
                handler.removeCallbacks(turnTask);
            } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                handler.removeCallbacks(turnTask);
                handler.postDelayed(turnTask, autoTurningTime);
            }
        }
        return super.dispatchTouchEvent(ev);
    }
}
