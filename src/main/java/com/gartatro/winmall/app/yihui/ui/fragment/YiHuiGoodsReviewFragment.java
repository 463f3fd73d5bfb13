/*
 * Hosts four comment-list tabs in a pager that cannot be swiped; a radio group is the only way to
 * switch pages. Each child YiHuiGoodsCommentFragment reads this fragment's mViewPager position to
 * choose its rating filter. After each successful load it calls setNumView to write the totals
 * into the radio labels. The order of fragments in mTabs must therefore match both the
 * radio-button mapping and the children's position-to-type mapping.
 */
package com.gartatro.winmall.app.yihui.ui.fragment;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Bind;

import com.eldero.library_v3.view.NoScrollViewPager;
import com.gartatro.winmall.app.c.R;
import com.gartatro.winmall.app.c.bean.GoodsDetailCommentBean;
import com.gartatro.winmall.app.c.fragment.BaseFragment;

import java.util.ArrayList;
import java.util.List;

public class YiHuiGoodsReviewFragment extends BaseFragment {

    //顶部菜单
    @Bind(R.id.radio_btn01)
    public RadioButton radio_btn01;
    @Bind(R.id.radio_btn02)
    public RadioButton radio_btn02;
    @Bind(R.id.radio_btn03)
    public RadioButton radio_btn03;
    @Bind(R.id.radio_btn04)
    public RadioButton radio_btn04;
    //顶部筛选条
    @Bind(R.id.rg_sort)
    public RadioGroup rgSort;


    @Override
    public void initTitle() {
        // Keeps BaseFragment's title handling; no title text is set here.
        super.initTitle();
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_goods_comment;
    }

    @Bind(R.id.id_viewpager)
    public NoScrollViewPager mViewPager;
    private Find_tab_Adapter mAdapter;
    /**
     * The list index is the pager position: 0 all, 1 good, 2 medium, 3 bad, following the field
     * comments below.
     */
    public List<Fragment> mTabs = new ArrayList<Fragment>();

    public  YiHuiGoodsCommentFragment gtcf;//全部评论
    public  YiHuiGoodsCommentFragment ghcf;//好评
    public  YiHuiGoodsCommentFragment gmcf;//中评
    public  YiHuiGoodsCommentFragment glcf;//差评

    @Override
    public void initData(View v) {
        // With swiping off, only the radio listener below changes pages.
        mViewPager.setNoScroll(true);
        // A limit of 4 with four pages keeps every tab alive, so switching tabs does not rebuild a
        // child's list.
        mViewPager.setOffscreenPageLimit(4);
        gtcf = new YiHuiGoodsCommentFragment();
        ghcf= new YiHuiGoodsCommentFragment();
        gmcf= new YiHuiGoodsCommentFragment();
        glcf= new YiHuiGoodsCommentFragment();
        mTabs.add(gtcf);
        mTabs.add(ghcf);
        mTabs.add(gmcf);
        mTabs.add(glcf);
        // The child fragment manager nests the tabs, which is what lets each tab's
        // getParentFragment return this fragment.
        mAdapter = new Find_tab_Adapter(getChildFragmentManager(), mTabs);
        mViewPager.setAdapter(mAdapter);
        rgSort.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {

                switch (checkedId) {
                    case R.id.radio_btn01:
                        // Passing false switches pages without the smooth-scroll animation.
                        mViewPager.setCurrentItem(0, false);
                        break;
                    case R.id.radio_btn02:
                        mViewPager.setCurrentItem(1, false);
                        break;
                    case R.id.radio_btn03:
                        mViewPager.setCurrentItem(2, false);
                        break;
                    case R.id.radio_btn04:
                        mViewPager.setCurrentItem(3, false);
                        break;

                }
            }
        });

    }


    /**
     * countBean must be non-null. Each label gets its count on a second line, for example a total
     * of 12 gives "全部评价\n12".
     */
    public void setNumView(GoodsDetailCommentBean.CommentCountBean countBean) {
        radio_btn01.setText("全部评价\n" + countBean.total);
        radio_btn02.setText("好评" + "\n" + countBean.highTotal);
        radio_btn03.setText("中评" + "\n" + countBean.mediumTotal);
        radio_btn04.setText("差评" + "\n" + countBean.lowTotal);
    }

    /**
     * Serves fragments from the given list by position; getCount is the list size, four here.
     */
    public class Find_tab_Adapter extends FragmentPagerAdapter {
        private List<Fragment> list_fragment;

        public Find_tab_Adapter(FragmentManager fm,
                                List<Fragment> list_fragment) {
            super(fm);
            this.list_fragment = list_fragment;
        }

        @Override
        public Fragment getItem(int position) {
            return list_fragment.get(position);
        }

        @Override
        public int getCount() {
            return list_fragment.size();
        }
    }
}
