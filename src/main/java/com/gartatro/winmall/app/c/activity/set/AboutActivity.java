/*
 * Shows the about screen: sets the title and back button, reads the installed package's version
 * name through PackageManager and shows it prefixed with "V", and fills four text views from
 * string resources. The view fields are injected before initData runs.
 */
package com.gartatro.winmall.app.c.activity.set;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.widget.TextView;

import butterknife.Bind;

import com.eldero.library_v3.util.LogUtils;
import com.gartatro.winmall.app.c.R;
import com.gartatro.winmall.app.c.activity.BaseActivity;

public class AboutActivity extends BaseActivity {
    @Bind(R.id.versionTv)
    TextView versionTv;
    @Bind(R.id.aboutTv1)
    TextView aboutTv1;
    @Bind(R.id.aboutTv2)
    TextView aboutTv2;
    @Bind(R.id.aboutTv3)
    TextView aboutTv3;
    @Bind(R.id.aboutTv4)
    TextView aboutTv4;
    private PackageManager manager;
    private PackageInfo info;

    /**
     * The base title setup runs first, then the title text and default back button are applied
     * over it.
     */
    @Override
    public void initTitle() {
        super.initTitle();
        setTitleText("关于我们");
        setDefBackBtn();
    }

    @Override
    public void initData() {
        manager = getPackageManager();
        try {
            // Flags of 0 request only the basic package info, which is enough for versionName.
            info = manager.getPackageInfo(getApplicationContext()
                    .getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            LogUtils.d(TAG, e);
        }
        // The label is the literal "V" followed by the versionName from the package info.
        versionTv.setText("V" + info.versionName);
        aboutTv1.setText(R.string.lib_about_1);
        aboutTv2.setText(R.string.about_2);
        aboutTv3.setText(R.string.about_3);
        aboutTv4.setText(R.string.about_4);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_about;
    }
}
