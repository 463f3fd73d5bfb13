/*
 * Base for drawer dialogs that show a titled single-choice list of items of type T, with a close
 * area that dismisses the dialog. The constructor inflates the layout and wires the views, so
 * setDialogData can be called right away. Each setDialogData sets the title and builds or reuses a
 * CommonAdapter; the overloads that take a listener also pass the clicked item and position to it
 * and then dismiss. Subclasses supply the row layout through createItemView and fill each row
 * through dialogConvert, which the adapter calls for each row it shows.
 */
package com.gartatro.winmall.app.c.view.dialog;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.eldero.library_v3.adapter.BaseViewHolder;
import com.eldero.library_v3.adapter.CommonAdapter;
import com.gartatro.winmall.app.c.R;

import java.util.Arrays;
import java.util.List;

/**
 * 描 述：可以实现的效果：列表选择框（各种样式列表）
 */
public abstract class BaseListSelectDialog<T> extends BaseDrawerDialog {
    private LinearLayout lin_close;
    private TextView dialog_title;
    private ListView choose_list;

    private CommonAdapter adapter = null;
    private Context context;
    private View rootView;
    /**
     * The list the adapter currently shows, set on each call to the list overload of setAdapter.
     */
    protected List<T> mdata;

    public BaseListSelectDialog(Context context) {
        super(context);
        this.context = context;
        // The layout must be inflated before init runs, because init looks up every view inside
        // rootView.
        rootView = View.inflate(context, R.layout.item_baselist_select_dialog, null);
        setContentView(rootView);
        init();
    }

    private void init() {
        dialog_title = (TextView) rootView.findViewById(R.id.dialog_title);
        lin_close = (LinearLayout) rootView.findViewById(R.id.lin_close);
        choose_list = (ListView) rootView.findViewById(R.id.choose_list);
        // Lets the ListView keep at most one row marked as checked.
        choose_list.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        lin_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    /**
     * Sets no item click listener, so any listener attached to the list earlier stays in place.
     */
    public void setDialogData(List<T> data, String titleName) {
        setTitle(titleName);
        setAdapter(data);
    }

    public void setDialogData(T[] data, String titleName) {
        setTitle(titleName);
        setAdapter(data);
    }

    public void setDialogData(final List<T> data, String titleName, final OnMyDialogItemClick listener) {
        setTitle(titleName);
        setAdapter(data);
        choose_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes the same list the adapter shows, so data.get(position) is
                // the clicked row's item; the listener runs before the dialog closes.
                listener.onItemClick(data.get(position), view, position);
                BaseListSelectDialog.this.dismiss();

            }
        });
    }

    public void setDialogData(final T[] data, String titleName, final OnMyDialogItemClick listener) {
        setTitle(titleName);
        setAdapter(data);
        choose_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                listener.onItemClick(data[position], view, position);
                BaseListSelectDialog.this.dismiss();
            }
        });
    }

    protected void setAdapter(T[] data) {
        // Arrays.asList makes a new list on each call, so the identity check in the list overload
        // builds a fresh adapter every time an array is passed. An empty array leaves mdata and
        // the current adapter unchanged.
        List<T> dataList = Arrays.asList(data);
        if (dataList != null && dataList.size() > 0) {
            setAdapter(dataList);
        }
    }

    protected void setAdapter(List<T> data) {
        // The old list is kept so the new one can be compared by identity rather than by contents.
        List<T> previous = mdata;
        mdata = data;
        // The adapter is created on the first call and again whenever a different list is passed,
        // so it always holds mdata. A call with the same list reattaches the same adapter.
        if (adapter == null || previous != data) {
            adapter = new CommonAdapter<T>(context, data, createItemView()) {
                @Override
                public void convert(BaseViewHolder holder, T s, int position) {
                    dialogConvert(holder, s, position);
                }

            };
        }
        choose_list.setAdapter(adapter);
    }

    public interface OnMyDialogItemClick<T> {
        void onItemClick(T data, View view, int position);
    }

    /**
     * Writes into the layout's own title view; it does not set the window title.
     */
    public void setTitle(String titleName) {
        dialog_title.setText(titleName);
    }

    private OnMyDialogItemClick listener;

    public void setOnMyDialogItemClick(OnMyDialogItemClick listener) {
        this.listener = listener;
    }

    /**
     * Row layout resource. It is read each time the adapter is created.
     */
    public abstract int createItemView();

    /**
     * Called from the adapter's convert for each row, with that row's item and position.
     */
    public abstract void dialogConvert(BaseViewHolder holder, T s, int position);
}
