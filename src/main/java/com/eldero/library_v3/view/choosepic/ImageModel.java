/*
 * Plain holder for one local image: the original path is fixed at construction, while the
 * thumbnail path and the checked flag have setters and can change.
 */
package com.eldero.library_v3.view.choosepic;

/**
 * 本地图片：原图路径、缩略图路径与是否选中
 */
public class ImageModel {

    private boolean isChecked;
    private final String path;
    private String thumbnail;

    public ImageModel(boolean isChecked, String path, String thumbnail) {
        this.isChecked = isChecked;
        this.path = path;
        this.thumbnail = thumbnail;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setIsChecked(boolean isChecked) {
        this.isChecked = isChecked;
    }

    /**
     * 原图路径
     */
    public String getPath() {
        return path;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }
}
