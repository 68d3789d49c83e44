/*
 * Draws a progress bar whose filled part is the given layout: it gives the layout a rounded
 * background and sets its width from the progress ratio. The base class supplies the drawables,
 * calls the update with the measured parent length, and takes the view's layout from getLayoutId.
 */
package com.welnolor.platform.ui.custom.progressbar;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.welnolor.platform.R;

public class RoundCornerProgressBar extends BaseRoundCornerProgressBar {


    public RoundCornerProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RoundCornerProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void setupViews() {

    }

    @Override
    protected void setupListeners() {

    }


    @Override
    protected void updateProgressLayout(LinearLayout layout,float totalProgress,float currentProgress, float parentViewLength, int cornerRadius, int backgroundPadding, int progressColor,boolean isPercent) {
        GradientDrawable drawable;
        // A color value of 0 selects the base class's default drawable, so fully transparent black
        // can't be passed as a fill color.
        if (progressColor == 0) {
            drawable = createDefaultDrawable();
        } else {
            drawable = createDrawable(progressColor);
        }
        // The inner radius shrinks by half the padding, using integer division: cornerRadius 20
        // with padding 10 gives 15, and with padding 5 it gives 18.
        int radius = cornerRadius - backgroundPadding / 2;
        float[] radii = {radius, radius, radius, radius, radius, radius, radius, radius};
        drawable.setCornerRadii(radii);

        // setBackground exists only from API 16 (JELLY_BEAN); older devices take the older
        // setBackgroundDrawable call.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            layout.setBackground(drawable);
        } else {
            layout.setBackgroundDrawable(drawable);
        }

        // The track length minus padding on both sides is divided by total/current. For example,
        // 300 with padding 10, total 100 and current 25 gives 280 / 4 = 70. A current of 0 makes
        // the divisor infinite, so the width becomes 0.
        int progressLength = (int) ((parentViewLength - 2 * backgroundPadding) / (totalProgress / currentProgress));
        ViewGroup.LayoutParams lp = layout.getLayoutParams();
        lp.width = progressLength;
        layout.setLayoutParams(lp);
    }


    @Override
    public int getLayoutId() {
        return R.layout.layout_round_corner_progress_bar;
    }

    @Override
    protected void parseAttributes(Context context, AttributeSet attrs) {

    }


}
