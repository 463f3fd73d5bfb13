package com.gartatro.winmall.app.c.bean;

/**
 * One choice of a single-choice list: its text and whether it is checked.
 */
public class CheckBean {

    private boolean checked;
    private String text;

    public CheckBean(boolean checked, String text) {
        this.checked = checked;
        this.text = text;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public String getText() {
        return text;
    }
}
