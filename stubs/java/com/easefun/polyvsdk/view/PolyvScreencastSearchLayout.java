// Stand-in for the POLYV player demo-app sources (com.easefun.polyvsdk.*), which the app's player
// screens use but this tree lacks, and no registry serves. Written from the callers in this tree;
// a plain stand-in that keeps what the callers give it.
// The panel that searches for TVs to cast to. No casting service is used here, so it lists none
// ("未发现可投屏设备"). Hidden until shown; reports each show/hide to its listener.
package com.easefun.polyvsdk.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.easefun.polyvsdk.screencast.PolyvScreencastHelper;

public class PolyvScreencastSearchLayout extends FrameLayout {

    public interface OnVisibilityChangedListener {
        void onVisibilityChanged(@NonNull View view, int visibility);
    }

    private PolyvScreencastHelper screencastHelper;
    private PolyvScreencastStatusLayout screencastStatusLayout;
    private OnVisibilityChangedListener onVisibilityChangedListener;

    public PolyvScreencastSearchLayout(Context context) {
        super(context);
        init();
    }

    public PolyvScreencastSearchLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public PolyvScreencastSearchLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        TextView emptyView = new TextView(getContext());
        emptyView.setText("未发现可投屏设备");
        addView(emptyView);
        super.setVisibility(GONE);
    }

    public void setScreencastHelper(PolyvScreencastHelper screencastHelper) {
        this.screencastHelper = screencastHelper;
    }

    public void setScreencastStatusLayout(PolyvScreencastStatusLayout screencastStatusLayout) {
        this.screencastStatusLayout = screencastStatusLayout;
    }

    public void setOnVisibilityChangedListener(OnVisibilityChangedListener listener) {
        this.onVisibilityChangedListener = listener;
    }

    public void show() {
        changeVisibility(VISIBLE);
    }

    public void hide(boolean withAnimation) {
        changeVisibility(GONE);
    }

    public void destroy() {
        onVisibilityChangedListener = null;
        super.setVisibility(GONE);
    }

    private void changeVisibility(int visibility) {
        super.setVisibility(visibility);
        if (onVisibilityChangedListener != null) {
            onVisibilityChangedListener.onVisibilityChanged(this, visibility);
        }
    }
}
