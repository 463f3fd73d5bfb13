/*
 * Empty Activity subclass that adds nothing to the platform Activity.
 */
package com.gartatro.winmall.app.c.activity;

import android.app.Activity;

public class BaseWebViewActivity extends Activity {
}
