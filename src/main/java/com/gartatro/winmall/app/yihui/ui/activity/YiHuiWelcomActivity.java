/*
 * Shows three guide pages in a ViewPager and records that the first launch has happened. Tapping
 * the third page opens the login screen and closes this one, but the tap handler is attached only
 * after that page has been selected.
 */
package com.gartatro.winmall.app.yihui.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;

import com.eldero.library_v3.util.SPUtil;
import com.gartatro.winmall.app.c.R;
import com.gartatro.winmall.app.five.shop.adapter.VpAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 欢迎页
 */
public class YiHuiWelcomActivity extends Activity {

    ViewPager viewPager;

    private List<View> mViewList;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_welcome);

        // The flag is written as soon as the screen is created, before any guide page has been
        // viewed.
        SPUtil.put("KEY_FIRST_LAUNCH", false, YiHuiWelcomActivity.this);

        viewPager = (ViewPager) findViewById(R.id.vp_guide);

        mViewList = new ArrayList<>();

        LayoutInflater lf = LayoutInflater.from(this);

        // Inflated without a parent, so layout_ attributes on each guide layout's root are
        // ignored.
        View view1 = lf.inflate( R.layout.guideone, null);
        View view2 = lf.inflate( R.layout.guidetwo, null);
        View view3 = lf.inflate(R.layout.guidethree, null);

        mViewList.add(view1);
        mViewList.add(view2);
        mViewList.add(view3);

        VpAdapter vpAdapter = new VpAdapter(mViewList);
        viewPager.setAdapter(vpAdapter);


        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // Index 2 is view3, the last of the three pages; a new listener is set each time
                // it is selected, replacing the previous one, so a tap does nothing until the user
                // has swiped there.
                if (i == 2) {
                    view3.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            Intent intent = new Intent(YiHuiWelcomActivity.this, YiHuiLoginActivity.class);
                            startActivity(intent);
                            // finish removes the welcome screen, so Back from the login screen
                            // does not return to it.
                            finish();
                        }
                    });

                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }
}
