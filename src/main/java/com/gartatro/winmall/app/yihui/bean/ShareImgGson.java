package com.gartatro.winmall.app.yihui.bean;

/**
 * Answer of /draw: the poster picture.
 */
public class ShareImgGson {

    private String path;

    public String getPath() {
        return path;
    }
}
