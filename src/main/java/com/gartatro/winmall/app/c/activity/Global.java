/*
 * Mutable static screen dimensions that start at 720 by 1280 unless reassigned.
 */
package com.gartatro.winmall.app.c.activity;

public class Global {
	public static int SCREEN_WIDTH = 720;
	public static int SCREEN_HEIGHT = 1280;
}
