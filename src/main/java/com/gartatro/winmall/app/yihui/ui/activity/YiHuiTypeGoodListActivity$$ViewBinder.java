/*
 * Wires six view fields of the activity: bind looks up each view by id in source and casts it into
 * the matching field of the target, and unbind sets the same fields back to null.
 */
package com.gartatro.winmall.app.yihui.ui.activity;

import android.view.View;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.ButterKnife;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.gartatro.winmall.app.c.R;
import com.gartatro.winmall.app.c.view.SearchView;
import com.gartatro.winmall.app.c.view.TreeListView;

public class YiHuiTypeGoodListActivity$$ViewBinder<T extends YiHuiTypeGoodListActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * findRequiredView fails, using the field description in its message, when an id is missing
     * from the layout, so every one of these ids must exist in the activity's layout.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.main_list, "field 'mMainList'");
        target.mMainList = finder.castView(view, R.id.main_list, "field 'mMainList'");
        view = finder.findRequiredView(source, R.id.radio_btn02, "field 'rbSales'");
        target.rbSales = finder.castView(view, R.id.radio_btn02, "field 'rbSales'");
        view = finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'");
        target.refreshLayout = finder.castView(view, R.id.refreshLayout, "field 'refreshLayout'");
        view = finder.findRequiredView(source, R.id.rg_sort, "field 'rgSort'");
        target.rgSort = finder.castView(view, R.id.rg_sort, "field 'rgSort'");
        view = finder.findRequiredView(source, R.id.searchView_s, "field 'searchView'");
        target.searchView = finder.castView(view, R.id.searchView_s, "field 'searchView'");
        view = finder.findRequiredView(source, R.id.treeListView, "field 'treeListView'");
        target.treeListView = finder.castView(view, R.id.treeListView, "field 'treeListView'");
    }

    /**
     * Clears exactly the fields that bind assigned; the activity's other fields are left
     * untouched.
     */
    @Override
    public void unbind(T target) {
        target.mMainList = null;
        target.rbSales = null;
        target.refreshLayout = null;
        target.rgSort = null;
        target.searchView = null;
        target.treeListView = null;
    }
}
