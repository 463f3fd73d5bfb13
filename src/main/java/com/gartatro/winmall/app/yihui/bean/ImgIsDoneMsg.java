package com.gartatro.winmall.app.yihui.bean;

/**
 * Event: the share picture is ready or not.
 */
public class ImgIsDoneMsg {

    private boolean done;

    public ImgIsDoneMsg(boolean done) {
        this.done = done;
    }

    public boolean isDone() {
        return done;
    }
}
