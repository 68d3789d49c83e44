// Stand-in for AutoFrameLayout of AndroidAutoLayout (com.zhy.autolayout), which no registry
// serves. Only its LayoutParams(Context, AttributeSet) is used (AutolayoutXTabLayout builds its
// children's params with it); with no design size declared in this build the params keep the
// sizes the XML gives, as FrameLayout.LayoutParams.
package com.zhy.autolayout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class AutoFrameLayout extends FrameLayout {

    public AutoFrameLayout(Context context) {
        super(context);
    }

    public AutoFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public static class LayoutParams extends FrameLayout.LayoutParams {

        public LayoutParams(Context c, AttributeSet attrs) {
            super(c, attrs);
        }
    }
}
