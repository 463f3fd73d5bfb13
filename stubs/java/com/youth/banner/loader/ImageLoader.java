// Stand-in for the youth Banner 1.4 library (com.youth.banner), written for this project.
package com.youth.banner.loader;

import android.content.Context;
import android.widget.ImageView;

/** Makes the image view of one banner page and loads one image path into it. */
public abstract class ImageLoader {
    public abstract void displayImage(Context context, Object path, ImageView imageView);

    public ImageView createImageView(Context context) {
        return new ImageView(context);
    }
}
