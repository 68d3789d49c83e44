// Stand-in for SwipeLayout of AndroidSwipeLayout (com.daimajia.swipe), which no registry serves.
// Only the library's own SwipeItemMangerImpl (com/daimajia/swipe/implments/SwipeItemMangerImpl.java)
// uses it: it opens and closes rows (open/close) and implements OnLayout. The stand-in is a
// FrameLayout that keeps whether it is open; it does not drag.
package com.daimajia.swipe;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class SwipeLayout extends FrameLayout {

    public interface OnLayout {
        void onLayout(SwipeLayout v);
    }

    private boolean open;

    public SwipeLayout(Context context) {
        super(context);
    }

    public SwipeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void open(boolean smooth, boolean notify) {
        open = true;
    }

    public void close(boolean smooth, boolean notify) {
        open = false;
    }

    public void close() {
        close(true, true);
    }
}
