/*
 * An empty FileProvider subclass that adds no behavior of its own.
 */
package com.gartatro.winmall.app.yihui;

import android.support.v4.content.FileProvider;

public class BuglyFileProvider extends FileProvider {
}
