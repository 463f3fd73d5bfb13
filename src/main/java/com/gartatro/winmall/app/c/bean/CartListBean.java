/*
 * Holds only a private selection flag that starts false and has no accessors.
 */
package com.gartatro.winmall.app.c.bean;

public class CartListBean {
    private boolean select = false;

}
