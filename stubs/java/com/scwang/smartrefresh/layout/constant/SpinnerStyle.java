// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout), written for this project.
package com.scwang.smartrefresh.layout.constant;

/** How a header moves: Translate slides in with the content, FixedBehind stays still behind it. */
public enum SpinnerStyle {
    Translate, FixedBehind
}
