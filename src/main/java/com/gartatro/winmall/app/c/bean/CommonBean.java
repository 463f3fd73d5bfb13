/*
 * Serializable class with no fields or methods, so it carries no data of its own.
 */
package com.gartatro.winmall.app.c.bean;

import java.io.Serializable;

public class CommonBean implements Serializable{

}
