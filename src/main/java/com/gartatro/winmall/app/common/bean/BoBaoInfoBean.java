/*
 * Read-only holder of one broadcast message's detail: title, introduction, content and image, each
 * a string exposed only through a getter, with no setters.
 */
package com.gartatro.winmall.app.common.bean;

/**
 * One broadcast message.
 */
public class BoBaoInfoBean {

    private String title;
    private String introduction;
    private String content;
    private String image;

    public String getTitle() {
        return title;
    }

    public String getIntroduction() {
        return introduction;
    }

    public String getContent() {
        return content;
    }

    public String getImage() {
        return image;
    }
}
