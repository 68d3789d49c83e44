/*
 * Makes an XTabLayout scale its children with the AutoLayout library: children inflated from XML
 * get AutoFrameLayout params, and every measure pass lets a helper bound to this view adjust them
 * before XTabLayout's own measuring runs.
 */
package com.welnolor.platform.ui.custom.autolayout;

import android.content.Context;
import android.util.AttributeSet;

import com.androidkun.xtablayout.XTabLayout;
import com.zhy.autolayout.AutoFrameLayout;
import com.zhy.autolayout.utils.AutoLayoutHelper;

public class AutolayoutXTabLayout extends XTabLayout {
    private final AutoLayoutHelper autoLayoutHelper = new AutoLayoutHelper(this);

    public AutolayoutXTabLayout(Context context) {
        super(context);
    }

    public AutolayoutXTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AutolayoutXTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public AutoFrameLayout.LayoutParams generateLayoutParams(AttributeSet attrs) {
        // Children declared in XML therefore carry the auto-layout attributes that the helper
        // reads.
        return new AutoFrameLayout.LayoutParams(getContext(), attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // In the layout editor the adjustment is skipped, so children are measured at their
        // unscaled sizes.
        if (!isInEditMode())
            autoLayoutHelper.adjustChildren();
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
