// Stand-in for ImageSelector 1.x (com.yuyh.library.imgsel), written for this project.
package com.yuyh.library.imgsel;

/**
 * What ImgSelActivity offers: one or several images, a square crop, the camera beside the gallery.
 * The system picker draws its own screen, so the loader, title bar colours and back icon that the
 * library's own screen used have nothing to style here.
 */
public class ImgSelConfig {
    final boolean multiSelect;
    final boolean needCrop;
    final boolean needCamera;
    final String title;

    private ImgSelConfig(Builder builder) {
        multiSelect = builder.multiSelect;
        needCrop = builder.needCrop;
        needCamera = builder.needCamera;
        title = builder.title;
    }

    public static class Builder {
        private boolean multiSelect = true;
        private boolean needCrop;
        private boolean needCamera = true;
        private String title;

        public Builder(ImageLoader loader) {
        }

        public Builder multiSelect(boolean multi) {
            multiSelect = multi;
            return this;
        }

        /** Crop a single picked image to a centred square. */
        public Builder needCrop(boolean crop) {
            needCrop = crop;
            return this;
        }

        /** Offer taking a photo beside picking one. */
        public Builder needCamera(boolean camera) {
            needCamera = camera;
            return this;
        }

        /** Title of the chooser between gallery and camera. */
        public Builder title(String text) {
            title = text;
            return this;
        }

        public Builder statusBarColor(int color) {
            return this;
        }

        public Builder titleBgColor(int color) {
            return this;
        }

        public Builder titleColor(int color) {
            return this;
        }

        public Builder btnTextColor(int color) {
            return this;
        }

        public Builder backResId(int resId) {
            return this;
        }

        public ImgSelConfig build() {
            return new ImgSelConfig(this);
        }
    }
}
