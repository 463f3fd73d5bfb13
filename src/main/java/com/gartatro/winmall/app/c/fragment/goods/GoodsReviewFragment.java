/*
 * Hosts four comment lists for a product in a pager and switches between them with a radio group.
 * initData creates four comment fragments in a fixed order, gives them to a pager adapter, and
 * maps each radio button to the page at the same index. The child fragments read the pager's
 * current item to choose which grade of comments to request. They call setNumView with the counts
 * from each response to label the buttons.
 */
package com.gartatro.winmall.app.c.fragment.goods;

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
import com.gartatro.winmall.app.c.fragment.goods.fragment.GoodsCommentFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description 商品详情评论
 */
public class GoodsReviewFragment extends BaseFragment {

    @Bind(R.id.id_viewpager)
    public NoScrollViewPager mViewPager;
    @Bind(R.id.rg_sort)
    public RadioGroup rgSort;
    @Bind(R.id.radio_btn01)
    public RadioButton radio_btn01;
    @Bind(R.id.radio_btn02)
    public RadioButton radio_btn02;
    @Bind(R.id.radio_btn03)
    public RadioButton radio_btn03;
    @Bind(R.id.radio_btn04)
    public RadioButton radio_btn04;
    private Find_tab_Adapter mAdapter;
    public List<Fragment> mTabs = new ArrayList<Fragment>();
    public GoodsCommentFragment gtcf, ghcf, gmcf, glcf; //fragment 分开

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_goods_comment;
    }


    @Override
    public void initData(View mRootView) {
        mViewPager.setNoScroll(true);
        // A limit of 4 with four pages keeps every comment fragment alive once it is created, so
        // switching tabs does not drop a loaded list.
        mViewPager.setOffscreenPageLimit(4);
        gtcf = new GoodsCommentFragment();
        ghcf = new GoodsCommentFragment();
        gmcf = new GoodsCommentFragment();
        glcf = new GoodsCommentFragment();
        // This order sets the page index: 0 all, 1 good, 2 medium, 3 bad. It matches the radio
        // buttons below and the labels in setNumView.
        mTabs.add(gtcf);
        mTabs.add(ghcf);
        mTabs.add(gmcf);
        mTabs.add(glcf);
        mAdapter = new Find_tab_Adapter(getChildFragmentManager(), mTabs);
        mViewPager.setAdapter(mAdapter);
        rgSort.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.radio_btn01:
                        // Passing false switches the page without the scroll animation.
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

    public void setNumView(GoodsDetailCommentBean.CommentCountBean countBean) {
        // Each label is the tab name, a line break, then the count. countBean must not be null,
        // since its fields are read directly.
        radio_btn01.setText("全部评价\n" + countBean.total);
        radio_btn02.setText("好评\n" + countBean.highTotal);
        radio_btn03.setText("中评\n" + countBean.mediumTotal);
        radio_btn04.setText("差评\n" + countBean.lowTotal);
    }

    @Override
    public void initTitle() {
        super.initTitle();
    }

    /**
     * Serves the prebuilt fragments from the shared list by position. The count is the list size,
     * which is four after initData.
     */
    public class Find_tab_Adapter extends FragmentPagerAdapter {


        private List<Fragment> list_fragment; // 将要显示的 fragment

        // 构造器
        public Find_tab_Adapter(FragmentManager fm, List<Fragment> list_fragment) {
            super(fm);
            this.list_fragment = list_fragment;
        }

        // 显示第几个界面
        @Override
        public Fragment getItem(int position) {
            return list_fragment.get(position);
        }

        // 一共显示多少个界面
        @Override
        public int getCount() {
            return list_fragment.size();
        }

    }

}
