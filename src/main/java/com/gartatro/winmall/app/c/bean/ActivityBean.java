package com.gartatro.winmall.app.c.bean;

import java.io.Serializable;

/**
 * One entry of GoodBean.activitys.
 */
public class ActivityBean implements Serializable {
}
