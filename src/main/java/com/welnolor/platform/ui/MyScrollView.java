package com.welnolor.platform.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ScrollView;

/**
 * ScrollView that reports reaching its top or bottom; any other scroll is reported as onScrolled.
 */
public class MyScrollView extends ScrollView {

    private OnMyScrollViewListener listener;
    private boolean scrolledToTop = true;

    public MyScrollView(Context context) {
        super(context);
    }

    public MyScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        View child = getChildAt(0);
        if (t == 0) {
            scrolledToTop = true;
            if (listener != null) {
                listener.onScrolledToTop();
            }
        } else if (child != null && t + getHeight() >= child.getMeasuredHeight()) {
            scrolledToTop = false;
            if (listener != null) {
                listener.onScrolledToBottom();
            }
        } else {
            scrolledToTop = false;
            if (listener != null) {
                listener.onScrolled(l, t, oldl, oldt);
            }
        }
    }

    public boolean isScrolledToTop() {
        return scrolledToTop;
    }

    public void setScrolledToTop(boolean scrolledToTop) {
        this.scrolledToTop = scrolledToTop;
    }

    public void setOnMyScrollViewListener(OnMyScrollViewListener listener) {
        this.listener = listener;
    }

    public interface OnMyScrollViewListener {
        void onScrolledToTop();

        void onScrolledToBottom();

        void onScrolled(int l, int t, int oldl, int oldt);
    }
}
