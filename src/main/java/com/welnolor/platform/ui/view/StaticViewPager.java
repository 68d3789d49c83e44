/*
 * Provides a ViewPager that ignores swipes until setSlide(true) is called. While sliding is off,
 * both touch methods return false, so gestures go to the child views and pages change only through
 * code.
 */
package com.welnolor.platform.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

public class StaticViewPager extends ViewPager {
    private boolean slideEnabled=false;
    public StaticViewPager(Context context) {
        super(context);
    }

    public StaticViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Short-circuit evaluation means the ViewPager's own handling is not called while sliding
        // is off, so it never tracks the gesture.
        return slideEnabled && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return slideEnabled && super.onTouchEvent(ev);
    }

    public void setSlide(boolean slideEnabled) {
        this.slideEnabled = slideEnabled;
    }
}
