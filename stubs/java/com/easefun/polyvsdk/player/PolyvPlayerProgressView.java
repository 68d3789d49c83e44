// Stand-in for the POLYV player demo-app sources (com.easefun.polyvsdk.*), which the app's player
// screens use but this tree lacks, and no registry serves. Written from the callers in this tree;
// a plain stand-in that keeps what the callers give it.
// Shows the position a seek gesture moves to, against the duration; hides when the gesture ends.
package com.easefun.polyvsdk.player;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.util.Locale;

public class PolyvPlayerProgressView extends FrameLayout {

    private TextView textView;
    private int maxValue;

    public PolyvPlayerProgressView(Context context) {
        super(context);
        init();
    }

    public PolyvPlayerProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public PolyvPlayerProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        textView = new TextView(getContext());
        addView(textView);
        setVisibility(GONE);
    }

    public void setViewMaxValue(int maxValue) {
        this.maxValue = maxValue;
    }

    public void resetMaxValue() {
        maxValue = 0;
    }

    /** position/duration in milliseconds; forward: the seek goes forward. */
    public void setViewProgressValue(int position, int duration, boolean isEnd, boolean forward) {
        if (isEnd) {
            setVisibility(GONE);
            return;
        }
        textView.setText(format(Math.max(0, position)) + "/" + format(duration > 0 ? duration : maxValue));
        setVisibility(VISIBLE);
    }

    private static String format(int millis) {
        int seconds = millis / 1000;
        return String.format(Locale.US, "%02d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60);
    }
}
