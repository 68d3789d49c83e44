// Stand-in for the POLYV player demo-app sources (com.easefun.polyvsdk.*), which the app's player
// screens use but this tree lacks, and no registry serves. Written from the callers in this tree;
// a plain stand-in that keeps what the callers give it.
// Shows the brightness (0..100) while the user changes it with a gesture, then hides.
package com.easefun.polyvsdk.player;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.TextView;

public class PolyvPlayerLightView extends FrameLayout {

    private TextView textView;
    private final Runnable hideRunnable = new Runnable() {
        @Override
        public void run() {
            setVisibility(GONE);
        }
    };

    public PolyvPlayerLightView(Context context) {
        super(context);
        init();
    }

    public PolyvPlayerLightView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public PolyvPlayerLightView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        textView = new TextView(getContext());
        addView(textView);
        setVisibility(GONE);
    }

    public void setViewLightValue(int value, boolean isPortrait) {
        textView.setText(value + "%");
        setVisibility(VISIBLE);
        removeCallbacks(hideRunnable);
        postDelayed(hideRunnable, 1000);
    }
}
