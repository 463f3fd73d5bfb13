/*
 * Shows the list of CodeBean entries passed in the "intentData" extra under a pickup QR-code
 * title, with the default back button.
 */
package com.gartatro.winmall.app.c.activity.order;

import android.widget.ListView;

import butterknife.Bind;

import com.gartatro.winmall.app.c.R;
import com.gartatro.winmall.app.c.activity.BaseActivity;
import com.gartatro.winmall.app.c.adapter.CodeAdapter;
import com.gartatro.winmall.app.c.bean.CodeBean;

import java.util.ArrayList;

public class GetCodeActivity extends BaseActivity {

    @Bind(R.id.main_list)
    ListView mainList;

    private CodeAdapter adapter;

    @Override
    public int getLayoutResId() {
        return R.layout.activity_get_code;
    }

    private ArrayList<CodeBean> intentData = new ArrayList<>();

    @Override
    public void initData() {
        // The unchecked cast replaces the empty initial list. If the extra is absent, null is
        // passed to CodeAdapter.
        intentData = (ArrayList<CodeBean>) getIntent().getSerializableExtra("intentData");
        adapter = new CodeAdapter(this,intentData);
        mainList.setAdapter(adapter);
        setDefBackBtn();
        setTitleText("提货二维码");
    }

}
