// Stand-in for the Umeng share service, written for this project: an image to share, kept by its
// URL. No share service can be had (see ShareAction).
package com.umeng.socialize.media;

import android.content.Context;

public class UMImage {

    private final String imageUrl;

    public UMImage(Context context, String imageUrl) {
        this.imageUrl = imageUrl;
    }
}
