// Stand-in for ImageSelector 1.x (com.yuyh.library.imgsel), written for this project.
package com.yuyh.library.imgsel;

import android.content.Context;
import android.widget.ImageView;

/** Loads one image file into a view, as the caller's image library does it. */
public interface ImageLoader {
    void displayImage(Context context, String path, ImageView imageView);
}
