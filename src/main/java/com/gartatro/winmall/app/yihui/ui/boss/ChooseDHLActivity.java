/*
 * Lists courier company names from a string-array resource in a plain list. A click on a row shows
 * and logs that name together with the code at the same index of a second array, then colors the
 * tapped row's name text.
 */
package com.gartatro.winmall.app.yihui.ui.boss;

import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;

import com.gartatro.winmall.app.c.R;
import com.gartatro.winmall.app.c.activity.BaseActivity;
import com.gartatro.winmall.app.yihui.ui.boss.adapter.ChooseDHLAdapter;

import java.util.ArrayList;
import java.util.Arrays;

public class ChooseDHLActivity extends BaseActivity {


    @Bind(R.id.mylistView)
    ListView listView;
    ChooseDHLActivity context;
    ChooseDHLAdapter adapter ;
    private ArrayList<String> nameList = new ArrayList<>();
    private ArrayList<String> noList = new ArrayList<>();

    @Override
    public int getLayoutResId() {
        return R.layout.act_choose_dhl;
    }

    @Override
    public void initData() {
        context = this;
        setDefBackBtn();
        setTitleText("选择快递公司");

        // nameList and noList are parallel: the click handler reads both at the same position, so
        // post_no needs at least as many entries as post_name.
        nameList.addAll(Arrays.asList(getResources().getStringArray(R.array.post_name)));
        noList.addAll(Arrays.asList(getResources().getStringArray(R.array.post_no)));

        // The adapter gets only the names, and the codes are looked up by position when a row is
        // clicked.
        adapter = new ChooseDHLAdapter(context,nameList);
        listView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                showToast("点击了"+nameList.get(position)+"这个公司的编号为"+noList.get(position));
                Log.e("navy","点击了"+nameList.get(position)+"这个公司的编号为"+noList.get(position));
                TextView tvName = (TextView) view.findViewById(R.id.tv_name);
                // Only the tapped row's view is recolored; the choice is not stored or returned to
                // the caller.
                tvName.setTextColor(ContextCompat.getColor(context, R.color.msg_delete_button));
            }
        });
    }
}
