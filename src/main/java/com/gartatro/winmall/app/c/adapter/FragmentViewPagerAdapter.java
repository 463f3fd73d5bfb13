/*
 * Manages ViewPager pages as fragments that are added once and afterwards only shown or hidden.
 * All changes from one update pass go into a single FragmentTransaction, opened on demand by
 * instantiateItem or destroyItem and committed in finishUpdate. setPrimaryItem tracks the current
 * page and sets menu visibility and the user-visible hint so that only that fragment reports
 * itself visible. The constructor registers the adapter as the pager's page-change listener, and
 * each event is forwarded to an optional OnExtraPageChangeListener.
 */
package com.gartatro.winmall.app.c.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * ViewPager的Fragment适配器：页面滑出时只隐藏Fragment，不销毁，切回时保留原有状态和数据。
 * It listens to the pager's page changes itself and passes them on to an
 * OnExtraPageChangeListener, if one is set.
 */
public class FragmentViewPagerAdapter extends PagerAdapter implements ViewPager.OnPageChangeListener {

    private final FragmentManager fragmentManager;
    private final List<Fragment> fragments;
    private final List<String> titles;
    /**
     * Open only between the first change of an update pass and finishUpdate; null the rest of the
     * time.
     */
    private FragmentTransaction curTransaction;
    /**
     * Null until the pager first calls setPrimaryItem.
     */
    private Fragment currentPrimary;
    /**
     * May be null; each page event checks it before forwarding.
     */
    private OnExtraPageChangeListener onExtraPageChangeListener;

    /**
     * With null titles, getPageTitle returns null for every page.
     */
    public FragmentViewPagerAdapter(FragmentManager fragmentManager, ViewPager viewPager, List<Fragment> fragments) {
        this(fragmentManager, viewPager, fragments, null);
    }

    /**
     * @param titles page titles for a TabLayout, in the order of fragments; may be null
     */
    public FragmentViewPagerAdapter(FragmentManager fragmentManager, ViewPager viewPager,
                                    List<Fragment> fragments, List<String> titles) {
        this.fragmentManager = fragmentManager;
        this.fragments = fragments;
        this.titles = titles;
        // The adapter listens to the pager itself, so callers get page events through
        // setOnExtraPageChangeListener.
        viewPager.addOnPageChangeListener(this);
    }

    @Override
    public int getCount() {
        // The list is held by reference, so changing it from outside requires
        // notifyDataSetChanged.
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Positions beyond the title list give null. Example: with 3 titles and 4 fragments,
        // position 3 has no title.
        if (titles != null && position < titles.size()) {
            return titles.get(position);
        }
        return null;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Matches the page view to the fragment's root view, which exists only after the
        // fragment's view has been created.
        return ((Fragment) object).getView() == view;
    }

    @Override
    public void startUpdate(ViewGroup container) {
        // instantiateItem adds fragments into the container by its id, so a pager without an id
        // fails here instead of later.
        if (container.getId() == View.NO_ID) {
            throw new IllegalStateException("ViewPager with adapter " + this + " requires a view id");
        }
    }

    /**
     * Adds the fragment into the pager the first time; later it is only shown again.
     */
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Opened on demand and shared with destroyItem until finishUpdate commits it.
        if (curTransaction == null) {
            curTransaction = fragmentManager.beginTransaction();
        }
        Fragment fragment = fragments.get(position);
        // An already added fragment is shown again with its old views. Example: after swiping from
        // page 0 to page 2, page 0 was hidden; swiping back shows it rather than adding it twice.
        if (fragment.isAdded()) {
            curTransaction.show(fragment);
        } else {
            curTransaction.add(container.getId(), fragment);
        }
        // A new page starts with its menu hidden and marked not visible; setPrimaryItem turns both
        // on only for the current page.
        if (fragment != currentPrimary) {
            fragment.setMenuVisibility(false);
            fragment.setUserVisibleHint(false);
        }
        return fragment;
    }

    /**
     * Hides the fragment instead of removing it, so its views and data stay.
     */
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        if (curTransaction == null) {
            curTransaction = fragmentManager.beginTransaction();
        }
        // Hiding keeps the fragment in the manager, so its view and data survive until it is shown
        // again.
        curTransaction.hide((Fragment) object);
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        Fragment fragment = (Fragment) object;
        // The pager calls this repeatedly; the check means only a real change of page updates the
        // flags.
        if (fragment != currentPrimary) {
            if (currentPrimary != null) {
                currentPrimary.setMenuVisibility(false);
                currentPrimary.setUserVisibleHint(false);
            }
            fragment.setMenuVisibility(true);
            fragment.setUserVisibleHint(true);
            currentPrimary = fragment;
        }
    }

    @Override
    public void finishUpdate(ViewGroup container) {
        if (curTransaction != null) {
            // Commits immediately so added fragments have views before the pager lays them out;
            // allowing state loss avoids an exception after state is saved, but the change may
            // then be missing from the saved state.
            curTransaction.commitNowAllowingStateLoss();
            // Cleared so the next update pass opens a fresh transaction.
            curTransaction = null;
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // Each page event is passed on unchanged, only when a listener is set.
        if (onExtraPageChangeListener != null) {
            onExtraPageChangeListener.onExtraPageScrolled(position, positionOffset, positionOffsetPixels);
        }
    }

    @Override
    public void onPageSelected(int position) {
        if (onExtraPageChangeListener != null) {
            onExtraPageChangeListener.onExtraPageSelected(position);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        if (onExtraPageChangeListener != null) {
            onExtraPageChangeListener.onExtraPageScrollStateChanged(state);
        }
    }

    /**
     * Passing null stops the forwarding.
     */
    public void setOnExtraPageChangeListener(OnExtraPageChangeListener onExtraPageChangeListener) {
        this.onExtraPageChangeListener = onExtraPageChangeListener;
    }

    /**
     * 页面切换的额外监听
     */
    public interface OnExtraPageChangeListener {
        /**
         * Takes the same arguments as the pager's onPageScrolled, passed on unchanged.
         */
        void onExtraPageScrolled(int position, float positionOffset, int positionOffsetPixels);

        void onExtraPageSelected(int position);

        void onExtraPageScrollStateChanged(int state);
    }
}
