// Stand-in for AutoRelativeLayout of AndroidAutoLayout (com.zhy.autolayout), which no registry
// serves. The library scales px sizes in layouts from a design size declared in the manifest;
// this build declares none, so the layout keeps the sizes its XML gives, as a RelativeLayout.
package com.zhy.autolayout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class AutoRelativeLayout extends RelativeLayout {

    public AutoRelativeLayout(Context context) {
        super(context);
    }

    public AutoRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AutoRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
