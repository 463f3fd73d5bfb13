/*
 * Subclasses the support-library FileProvider without overrides, so all of its behavior is
 * inherited unchanged.
 */
package com.gartatro.winmall.app.c;

public class FileProvider extends android.support.v4.content.FileProvider {
}
