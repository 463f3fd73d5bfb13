// Stand-in for ConvenientBanner (com.bigkoo.convenientbanner), written for this project:
// the banner's pager, whose swiping by hand can be turned off.
package com.bigkoo.convenientbanner.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;

public class CBLoopViewPager extends ViewPager {
    private boolean canScroll = true;

    public CBLoopViewPager(Context context) {
        super(context);
    }

    public void setCanScroll(boolean scroll) {
        canScroll = scroll;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return canScroll && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return canScroll && super.onTouchEvent(ev);
    }
}
