// Stand-in for the POLYV player demo-app sources (com.easefun.polyvsdk.*), which the app's player
// screens use but this tree lacks, and no registry serves. Written from the callers in this tree;
// a plain stand-in that keeps what the callers give it.
// Offers the routes (CDN lines) a video can be loaded over. Hidden until shown.
package com.easefun.polyvsdk.player;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.easefun.polyvsdk.video.PolyvVideoView;

public class PolyvPlayerPlayRouteView extends LinearLayout {

    public interface IChangeRouteListener {
        void onChange(int route);
    }

    private static final String[] ROUTES = {"线路一", "线路二", "线路三"};

    private IChangeRouteListener changeRouteListener;

    public PolyvPlayerPlayRouteView(Context context) {
        super(context);
        init();
    }

    public PolyvPlayerPlayRouteView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public PolyvPlayerPlayRouteView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setOrientation(VERTICAL);
        for (int i = 0; i < ROUTES.length; i++) {
            final int route = i + 1;
            TextView routeView = new TextView(getContext());
            routeView.setText(ROUTES[i]);
            routeView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    hide();
                    if (changeRouteListener != null) {
                        changeRouteListener.onChange(route);
                    }
                }
            });
            addView(routeView);
        }
        setVisibility(GONE);
    }

    public void setChangeRouteListener(IChangeRouteListener listener) {
        this.changeRouteListener = listener;
    }

    public void show(PolyvVideoView videoView) {
        setVisibility(VISIBLE);
    }

    public void hide() {
        setVisibility(GONE);
    }
}
