/*
 * Shows picture models as square grid cells, three across the screen width less a 16dp margin. A
 * non-null item shows its thumbnail file with a checkbox; the checkbox click goes to the shared
 * listener with the model in its tag. A null item shows the launcher icon and a clickable image
 * with the checkbox hidden.
 */
package com.eldero.library_v3.view.choosepic;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.eldero.library_v3.R;
import com.eldero.library_v3.adapter.SimpleBaseAdapter;
import com.eldero.library_v3.util.ConvertUtil;
import com.eldero.library_v3.util.SysUtil;

public class LocalImagesAdapter extends SimpleBaseAdapter<ImageModel> {

	private int imageSize;
	public LocalImagesAdapter(Context context) {
		super(context);
		// Each cell is a third of the screen width minus a third of 16dp, e.g. 1080px wide with
		// dip2px giving 48 yields 360 - 16 = 344px.
		imageSize = SysUtil.getScreenWidth(context) / 3;
		imageSize -= ConvertUtil.dip2px(context, 16) / 3;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		convertView = getItemView(convertView, R.layout.table_images_item);
		ImageView iv = findViewById(convertView, R.id.t_i_item_image_imageView);
		CheckBox cb = findViewById(convertView, R.id.t_i_item_checked_checkBox);
		ImageModel im = list.get(position);
		if(im != null) {
			cb.setVisibility(View.VISIBLE);
			// Recycled cells may have come from a null item, so the image's click listener is
			// cleared here.
			iv.setOnClickListener(null);
			displayImage("file://" + im.getThumbnail(), iv, false, 0, 0);
			cb.setChecked(im.isChecked());
			cb.setOnClickListener(listener);
			// The tag lets the click handler find which model this checkbox belongs to.
			cb.setTag(im);
		}else {
			cb.setVisibility(View.INVISIBLE);
			iv.setOnClickListener(listener);
			displayImage("drawable://" + R.mipmap.ic_launcher, iv, false, 0, 0);
		}
		// The cast needs the image's parent in the item layout to be a RelativeLayout; width and
		// height both get imageSize so each cell is square.
		RelativeLayout.LayoutParams imageParams = (RelativeLayout.LayoutParams) iv.getLayoutParams();
		imageParams.width = imageSize;
		imageParams.height = imageSize;
		return convertView;
	}

}
