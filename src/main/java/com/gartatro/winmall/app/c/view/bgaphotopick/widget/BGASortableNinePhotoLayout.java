/*
 * Shows a caller's list of photo paths as a three-column grid of square tiles, with an add tile
 * after the photos while the plus switch is on and fewer than nine photos are held. The list is
 * held by reference, and every setter and removeItem call notifyDataSetChanged, so PhotoAdapter
 * rebuilds all tiles from the current list and switch. PhotoAdapter reads the outer fields
 * directly and turns taps into Delegate calls that carry the live list. While no Delegate is set,
 * taps do nothing.
 */
package com.gartatro.winmall.app.c.view.bgaphotopick.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.eldero.library_v3.image.LoadImageFactory;

import java.util.ArrayList;

/**
 * A grid of square tiles for the chosen photos (file paths), each with a delete mark, and an add
 * tile after them while the plus switch is on and there is room. Taps go to the Delegate; the
 * Delegate removes a photo with removeItem.
 */
public class BGASortableNinePhotoLayout extends RecyclerView {

    /**
     * Three columns: each tile gets a third of the grid's width, and SquareFrame makes it just as
     * tall.
     */
    private static final int SPAN_COUNT = 3;
    /**
     * Once the list holds this many photos, showsPlus turns false and the add tile goes away;
     * setData does not cap the list, so a longer list still shows every photo.
     */
    private static final int MAX_ITEM_COUNT = 9;
    private static final int VIEW_TYPE_PHOTO = 0;
    private static final int VIEW_TYPE_ADD = 1;

    /** The caller's list itself, so that removeItem also updates the list the caller holds. */
    private ArrayList<String> data = new ArrayList<>();
    private boolean isPlusSwitchOpened = true;
    private int plusDrawableResId;
    private Delegate delegate;
    private final PhotoAdapter photoAdapter = new PhotoAdapter();

    public interface Delegate {
        void onClickAddNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, ArrayList<String> models);

        void onClickDeleteNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, String model, ArrayList<String> models);

        void onClickNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, String model, ArrayList<String> models);
    }

    public BGASortableNinePhotoLayout(Context context) {
        this(context, null);
    }

    public BGASortableNinePhotoLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BGASortableNinePhotoLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setOverScrollMode(OVER_SCROLL_NEVER);
        setNestedScrollingEnabled(false);
        // Tiles fill row by row, three per row.
        setLayoutManager(new GridLayoutManager(context, SPAN_COUNT));
        setAdapter(photoAdapter);
    }

    /**
     * @param activity           the screen that shows the photos (not needed by this grid)
     * @param plusDrawableResId  the picture of the add tile
     */
    public void init(Activity activity, int plusDrawableResId) {
        this.plusDrawableResId = plusDrawableResId;
        // Rebinds so that the add tile shows the new picture.
        photoAdapter.notifyDataSetChanged();
    }

    public void setIsPlusSwitchOpened(boolean isPlusSwitchOpened) {
        this.isPlusSwitchOpened = isPlusSwitchOpened;
        photoAdapter.notifyDataSetChanged();
    }

    public void setDelegate(Delegate delegate) {
        this.delegate = delegate;
    }

    /**
     * Shows these photos; the list is kept, not copied.
     */
    public void setData(ArrayList<String> photos) {
        // A null list is replaced by a new empty one, so the adapter never sees null; that new
        // list is not the caller's, so a caller that passed null must read it back with getData.
        data = photos == null ? new ArrayList<String>() : photos;
        photoAdapter.notifyDataSetChanged();
    }

    public ArrayList<String> getData() {
        return data;
    }

    public void removeItem(int position) {
        // This is the int overload, so position is an index; one outside 0..size-1 throws
        // IndexOutOfBoundsException, and the caller's list shrinks too because it is the same
        // object.
        data.remove(position);
        photoAdapter.notifyDataSetChanged();
    }

    private boolean showsPlus() {
        // Example: 8 photos give true and 9 tiles; 9 photos give false and 9 tiles; with the
        // switch off, no add tile shows at any size.
        return isPlusSwitchOpened && data.size() < MAX_ITEM_COUNT;
    }

    /** A tile as high as it is wide. */
    private static class SquareFrame extends FrameLayout {
        SquareFrame(Context context) {
            super(context);
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            // The width spec is passed for the height too, so the frame is measured as high as its
            // column is wide.
            super.onMeasure(widthMeasureSpec, widthMeasureSpec);
        }
    }

    private static class TileHolder extends ViewHolder {
        final ImageView image;
        final TextView delete;

        TileHolder(SquareFrame tile, ImageView image, TextView delete) {
            super(tile);
            this.image = image;
            this.delete = delete;
        }
    }

    private class PhotoAdapter extends Adapter<TileHolder> {

        @Override
        public int getItemCount() {
            // Example: 4 photos with the add tile give 5 items, positions 0 to 3 for photos and 4
            // for the add tile.
            return data.size() + (showsPlus() ? 1 : 0);
        }

        @Override
        public int getItemViewType(int position) {
            // Only the last position can be the add tile, because getItemCount adds at most one
            // item past the photos.
            return position < data.size() ? VIEW_TYPE_PHOTO : VIEW_TYPE_ADD;
        }

        @Override
        public TileHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            Context context = parent.getContext();
            float density = context.getResources().getDisplayMetrics().density;
            // 4 dp in pixels, e.g. 12 px at density 3; as padding on every side it leaves 8 dp
            // between the pictures of neighbouring tiles.
            int gap = (int) (4 * density);

            SquareFrame tile = new SquareFrame(context);
            // Full column width; the height given here is overridden by SquareFrame's square
            // measure.
            tile.setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            tile.setPadding(gap, gap, gap, gap);

            ImageView image = new ImageView(context);
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            image.setBackgroundColor(Color.rgb(0xEE, 0xEE, 0xEE));
            tile.addView(image, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

            TextView delete = new TextView(context);
            delete.setText("×");
            delete.setTextColor(Color.WHITE);
            delete.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            delete.setGravity(Gravity.CENTER);
            GradientDrawable circle = new GradientDrawable();
            circle.setShape(GradientDrawable.OVAL);
            circle.setColor(Color.rgb(0xE5, 0x39, 0x35));
            delete.setBackground(circle);
            int size = (int) (20 * density);
            // The 20 dp mark sits in the top end corner over the picture, inside the tile's
            // padding.
            tile.addView(delete, new FrameLayout.LayoutParams(size, size, Gravity.TOP | Gravity.END));
            // Both view types get this same layout, so onBindViewHolder sets the mark's visibility
            // and the scale type for each kind of tile.
            return new TileHolder(tile, image, delete);
        }

        @Override
        public void onBindViewHolder(final TileHolder holder, int position) {
            if (getItemViewType(position) == VIEW_TYPE_ADD) {
                holder.delete.setVisibility(GONE);
                holder.image.setScaleType(ImageView.ScaleType.FIT_CENTER);
                holder.image.setImageResource(plusDrawableResId);
                holder.itemView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (delegate != null) {
                            // The position is read at tap time and equals the photo count while
                            // the adapter is settled; the listener is set on every bind, replacing
                            // the one left by an earlier binding of the recycled holder.
                            delegate.onClickAddNinePhotoItem(BGASortableNinePhotoLayout.this, v, holder.getAdapterPosition(), data);
                        }
                    }
                });
                return;
            }
            String path = data.get(position);
            holder.delete.setVisibility(VISIBLE);
            holder.image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            String uri = path.startsWith("http") || path.startsWith("file") ? path : "file://" + path;
            LoadImageFactory.getInstance().displayImage(uri, holder.image, 0, 0, 0);
            holder.itemView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read when tapped, not captured at bind time, so it follows
                    // the current list; it is -1 while the adapter has pending changes, and the
                    // range check skips such taps and any index past the list.
                    int index = holder.getAdapterPosition();
                    if (delegate != null && index >= 0 && index < data.size()) {
                        delegate.onClickNinePhotoItem(BGASortableNinePhotoLayout.this, v, index, data.get(index), data);
                    }
                }
            });
            holder.delete.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only reports the tap; the photo stays until the Delegate calls removeItem.
                    int index = holder.getAdapterPosition();
                    if (delegate != null && index >= 0 && index < data.size()) {
                        delegate.onClickDeleteNinePhotoItem(BGASortableNinePhotoLayout.this, v, index, data.get(index), data);
                    }
                }
            });
        }
    }
}
