/*
 * Wraps a grid adapter so that each added header view fills a whole row ahead of the data.
 * HeaderGridView keeps the header list, and setAdapter wraps any non-null adapter in
 * HeaderViewGridAdapter. The wrapper maps each position either to a header cell or, after
 * subtracting the header cells, to the wrapped adapter. The first cell of a header row returns a
 * FullWidthHeader container measured to the grid's inner width, and the other cells return
 * invisible RowPlaceholder views that copy that container's measured height. Adding a header after
 * the adapter is set notifies the wrapper's observers, so the grid recounts its cells.
 */
package com.eldero.library_v3.view.pull2refresh;

import android.content.Context;
import android.database.DataSetObservable;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.WrapperListAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 可添加头部的GridView：每个头部占满一整行，排在数据之前。
 * A header takes the first cell of its row, stretched to the grid's width, and the other cells of
 * that row are empty placeholders of the same height. Positions seen by listeners count these
 * cells, so data item i is at position getHeaderViewCount() * getNumColumns() + i.
 */
public class HeaderGridView extends GridView {

    /**
     * Header order is row order. The wrapper reads this list live, so each added header shifts
     * every data position by one row of cells.
     */
    private final List<View> mHeaderViews = new ArrayList<View>();
    /**
     * Null until setAdapter is called with a non-null adapter. Headers added before that are
     * counted when the wrapper is created.
     */
    private HeaderViewGridAdapter mWrapperAdapter;

    public HeaderGridView(Context context) {
        super(context);
    }

    public HeaderGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HeaderGridView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 添加一个占满整行的头部
     */
    public void addHeaderView(View view) {
        mHeaderViews.add(view);
        // Only a wrapper already handed to the grid has observers to notify. Without one, the new
        // header is simply counted later.
        if (mWrapperAdapter != null) {
            mWrapperAdapter.notifyHeadersChanged();
        }
    }

    public int getHeaderViewCount() {
        return mHeaderViews.size();
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        mWrapperAdapter = adapter != null ? new HeaderViewGridAdapter(adapter) : null;
        super.setAdapter(mWrapperAdapter);
    }

    /**
     * When getNumColumns reports zero or a negative value, this falls back to one column, so the
     * divisions and modulos below never divide by zero.
     */
    private int getColumns() {
        int columns = getNumColumns();
        return columns > 0 ? columns : 1;
    }

    /**
     * 头部所在格子：第一格放头部（宽度为整个GridView），其余格子为同高的空白
     */
    private class HeaderViewGridAdapter implements WrapperListAdapter {

        private final ListAdapter mAdapter;
        private final DataSetObservable mObservable = new DataSetObservable();

        HeaderViewGridAdapter(ListAdapter adapter) {
            mAdapter = adapter;
        }

        void notifyHeadersChanged() {
            mObservable.notifyChanged();
        }

        /**
         * Each header occupies a full row, so with 2 headers and 3 columns the first 6 positions
         * are header cells.
         */
        private int headerCells() {
            return mHeaderViews.size() * getColumns();
        }

        @Override
        public ListAdapter getWrappedAdapter() {
            return mAdapter;
        }

        @Override
        public int getCount() {
            return headerCells() + mAdapter.getCount();
        }

        @Override
        public Object getItem(int position) {
            // Continuing with 2 headers in 3 columns: position 3 is column 0 of row 1 and returns
            // the second header, position 4 is a placeholder and returns null, and position 7
            // returns wrapped item 7 - 6 = 1.
            int headers = headerCells();
            if (position < headers) {
                return position % getColumns() == 0 ? mHeaderViews.get(position / getColumns()) : null;
            }
            return mAdapter.getItem(position - headers);
        }

        @Override
        public long getItemId(int position) {
            int headers = headerCells();
            // Header cells have no id of their own and report -1.
            return position < headers ? -1 : mAdapter.getItemId(position - headers);
        }

        @Override
        public boolean hasStableIds() {
            return mAdapter.hasStableIds();
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Data positions are shifted by the header cells and passed to the wrapped adapter
            // together with convertView unchanged.
            int headers = headerCells();
            if (position >= headers) {
                return mAdapter.getView(position - headers, convertView, parent);
            }
            int row = position / getColumns();
            // The container is fetched for placeholder cells too, because each placeholder takes
            // its height from it.
            FullWidthHeader container = getHeaderContainer(row);
            if (position % getColumns() == 0) {
                return container;
            }
            // A new placeholder is built on every call instead of reusing convertView.
            return new RowPlaceholder(getContext(), container);
        }

        /**
         * 每个头部固定一个容器，整行的空白格以它的高度为准
         */
        private FullWidthHeader getHeaderContainer(int row) {
            // Once wrapped, the header's parent is its container, so later calls return that same
            // container instead of building another.
            View header = mHeaderViews.get(row);
            if (header.getParent() instanceof FullWidthHeader) {
                return (FullWidthHeader) header.getParent();
            }
            // A view can have only one parent, so the header is detached from any other parent
            // before it goes into a fresh container.
            if (header.getParent() instanceof ViewGroup) {
                ((ViewGroup) header.getParent()).removeView(header);
            }
            FullWidthHeader container = new FullWidthHeader(getContext());
            container.addView(header);
            return container;
        }

        @Override
        public int getItemViewType(int position) {
            int headers = headerCells();
            // Header cells use the framework's header/footer type, which keeps them apart from the
            // wrapped adapter's view types; getViewTypeCount reports those unchanged.
            return position < headers ? AdapterView.ITEM_VIEW_TYPE_HEADER_OR_FOOTER
                    : mAdapter.getItemViewType(position - headers);
        }

        @Override
        public int getViewTypeCount() {
            return mAdapter.getViewTypeCount();
        }

        @Override
        public boolean isEmpty() {
            return getCount() == 0;
        }

        @Override
        public boolean areAllItemsEnabled() {
            // Any header makes this false, because isEnabled disables every header cell.
            return mHeaderViews.isEmpty() && mAdapter.areAllItemsEnabled();
        }

        @Override
        public boolean isEnabled(int position) {
            int headers = headerCells();
            // Header cells, placeholders included, are never enabled. Data cells defer to the
            // wrapped adapter at the shifted position.
            return position >= headers && mAdapter.isEnabled(position - headers);
        }

        @Override
        public void registerDataSetObserver(DataSetObserver observer) {
            // Registering on both sources lets the grid hear header changes through
            // notifyHeadersChanged and data changes from the wrapped adapter.
            mObservable.registerObserver(observer);
            mAdapter.registerDataSetObserver(observer);
        }

        @Override
        public void unregisterDataSetObserver(DataSetObserver observer) {
            mObservable.unregisterObserver(observer);
            mAdapter.unregisterDataSetObserver(observer);
        }
    }

    /**
     * 宽度取整个GridView内容宽度的头部容器
     */
    private class FullWidthHeader extends FrameLayout {

        FullWidthHeader(Context context) {
            super(context);
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            // Forces the container to the grid's width inside its padding, instead of the single
            // column width the grid offers. Until the grid has a measured width above 0, the
            // offered spec is kept.
            int width = HeaderGridView.this.getMeasuredWidth()
                    - HeaderGridView.this.getPaddingLeft() - HeaderGridView.this.getPaddingRight();
            if (width > 0) {
                widthMeasureSpec = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
            }
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    /**
     * 头部行中的空白格，高度与该行头部相同
     */
    private static class RowPlaceholder extends View {

        private final View header;

        RowPlaceholder(Context context, View header) {
            super(context);
            this.header = header;
            // Invisible rather than gone, so it still fills its cell.
            setVisibility(INVISIBLE);
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            // Width follows the cell. Height copies the header container's last measured height,
            // so the blank cells match the header row.
            setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), header.getMeasuredHeight());
        }
    }
}
