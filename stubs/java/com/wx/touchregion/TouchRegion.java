// Stand-in for the wx TouchRegion library (com.wx.touchregion), written for this project: the
// library is not served by any registry. It widens the touch area of a small view inside a parent
// through the parent's TouchDelegate.
package com.wx.touchregion;

import android.graphics.Rect;
import android.view.TouchDelegate;
import android.view.View;
import android.view.ViewGroup;

public class TouchRegion {
    private final ViewGroup parent;

    public TouchRegion(ViewGroup parent) {
        this.parent = parent;
    }

    /** Lets touches up to extra px beyond each edge of child (a descendant of the parent) reach it. */
    public void expandViewTouchRegion(final View child, final int extra) {
        // The child's place in the parent is known only once both are laid out.
        parent.post(new Runnable() {
            @Override
            public void run() {
                Rect bounds = new Rect();
                child.getDrawingRect(bounds);
                parent.offsetDescendantRectToMyCoords(child, bounds);
                bounds.inset(-extra, -extra);
                parent.setTouchDelegate(new TouchDelegate(bounds, child));
            }
        });
    }
}
