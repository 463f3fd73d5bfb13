package com.gartatro.winmall.app.yihui.bean;

/**
 * Answer of the picture upload.
 */
public class UpImgBean {

    private String filePath;

    public String getFilePath() {
        return filePath;
    }
}
