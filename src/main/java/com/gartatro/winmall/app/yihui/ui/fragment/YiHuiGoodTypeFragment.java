/*
 * Shows a four-column grid of category nodes under the exchange-area title and fetches the node
 * tree from the server when the view is set up. initData builds the adapter over the shared list,
 * wires the search box so that focusing it opens the goods search screen, and only then starts the
 * request. The success callback refills that same list in place and notifies the adapter. Bound
 * views must exist before initData runs, because it uses listView and searchView directly.
 */
package com.gartatro.winmall.app.yihui.ui.fragment;

import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Bind;

import com.eldero.library_v3.net.okhttp.callback.ResponseCallback;
import com.gartatro.winmall.app.c.R;
import com.gartatro.winmall.app.c.activity.GoodsSearchActivity;
import com.gartatro.winmall.app.c.bean.TreeNode;
import com.gartatro.winmall.app.c.fragment.BaseFragment;
import com.gartatro.winmall.app.c.view.SearchView;
import com.gartatro.winmall.app.yihui.adapter.YiHuiGoodTypeAdapter;

import java.util.ArrayList;
import java.util.List;

public class YiHuiGoodTypeFragment extends BaseFragment {




    @Bind(R.id.listView)
    RecyclerView listView;
    String TAG="YiHuiGoodTypeFragment";
    @Bind(R.id.searchView_s)
    public SearchView searchView;

    YiHuiGoodTypeAdapter adapter;

    /**
     * This is the list instance passed to the adapter, so the callback clears and refills it
     * rather than replacing it, then calls notifyDataSetChanged.
     */
    List<TreeNode> list = new ArrayList<>();

    @Override
    public void initTitle() {
        setTitleText("兑换区");
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_good_type;
    }

    @Override
    public void initData(View v) {
        // The adapter is created before loadTreeData starts, so the callback always has an adapter
        // to notify.
        adapter = new YiHuiGoodTypeAdapter(getActivity(), list);
        listView.setAdapter(adapter);
        listView.setHasFixedSize(true);
        listView.setNestedScrollingEnabled(false);
        // Four columns per row; the fixed-size and nested-scrolling settings above apply to this
        // grid.
        listView.setLayoutManager(new GridLayoutManager(getActivity(), 4));
        initListener();
        loadTreeData();
    }

    private void initListener() {
        searchView.setOnFocusChangeListener(new SearchView.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Only gaining focus opens the search screen; losing focus does nothing.
                if (hasFocus) {
                    //弹出搜索栏
                    Intent intent = new Intent(getActivity(), GoodsSearchActivity.class);
                    startActivity(intent);
                }
            }
        });
    }

    private void loadTreeData() {
        sendNewRequest("https://mall.example/mallservice/getClassifyList", null, new ResponseCallback<List<TreeNode>>() {
            @Override
            public void onRequestFailed(int code, String msg) {
                // Failures with code 250 are silent; any other code shows the server message as a
                // toast.
                if (code != 250) {
                    showToast(msg);
                }
            }

            @Override
            public void onRequestSuccessful(List<TreeNode> response) {
                list.clear();
                // With more than two nodes the first is dropped from the response itself, e.g.
                // five nodes become four shown; with two or fewer, all are kept.
                if (response.size() > 2) {
                    response.remove(0);
                }
                list.addAll(response);
                adapter.notifyDataSetChanged();

                // The loop appends each node in order, since index i always equals the current
                // size, and gives every node that had children a new empty children list. These
                // are the same objects now held in list, so they change after the adapter was
                // notified.
                ArrayList<TreeNode> mylist = new ArrayList<TreeNode>();
                for (int i = 0; i < response.size(); i++) {
                    if (response.get(i).getChildren().size() == 0) {
                        mylist.add(i, response.get(i));
                    } else {
                        List<TreeNode.ChildrenBean> childrenBeanList = new ArrayList<TreeNode.ChildrenBean>();
                        response.get(i).setChildren(childrenBeanList);
                        mylist.add(i, response.get(i));
                    }
                }

            }
        });
    }
}
