// Stand-in for BaseRatingBar of SimpleRatingBar (com.willy.ratingbar), which no registry serves.
// Written from the callers: a row of five stars holding a rating (setRating/getRating); unless
// setIsIndicator(true), a tap on star n sets the rating to n and calls the
// OnRatingChangeListener; setEmptyDrawableRes gives the picture shown for the stars not reached.
package com.willy.ratingbar;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A five-star row drawn with text glyphs; taps set whole-star ratings unless the bar is an
 * indicator, and every change redraws the stars.
 */
public class BaseRatingBar extends LinearLayout {

    public interface OnRatingChangeListener {
        void onRatingChange(BaseRatingBar ratingBar, float rating);
    }

    private static final int NUM_STARS = 5;

    private float rating;
    private boolean isIndicator;
    private int emptyDrawableRes;
    private OnRatingChangeListener listener;

    public BaseRatingBar(Context context) {
        this(context, null);
    }

    public BaseRatingBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * XML attributes are only passed to LinearLayout here, so the library's own rating-bar
     * attributes, such as the star count, have no effect.
     */
    public BaseRatingBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
        for (int i = 0; i < NUM_STARS; i++) {
            final int star = i + 1;
            TextView view = new TextView(context);
            view.setGravity(Gravity.CENTER);
            view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (isIndicator) return;
                    setRating(star);
                    if (listener != null) listener.onRatingChange(BaseRatingBar.this, rating);
                }
            });
            addView(view, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        }
        updateStars();
    }

    public void setRating(float rating) {
        this.rating = Math.max(0, Math.min(NUM_STARS, rating));
        updateStars();
    }

    public float getRating() {
        return rating;
    }

    public void setIsIndicator(boolean isIndicator) {
        this.isIndicator = isIndicator;
    }

    public void setEmptyDrawableRes(int emptyDrawableRes) {
        this.emptyDrawableRes = emptyDrawableRes;
        updateStars();
    }

    public void setOnRatingChangeListener(OnRatingChangeListener listener) {
        this.listener = listener;
    }

    private void updateStars() {
        for (int i = 0; i < getChildCount(); i++) {
            TextView star = (TextView) getChildAt(i);
            float fill = Math.max(0, Math.min(1, rating - i));
            if (fill > 0 || emptyDrawableRes == 0) {
                star.setBackground(null);
                star.setText("★");
                star.setTextColor(fill > 0 ? Color.parseColor("#FFB400") : Color.parseColor("#DDDDDD"));
                star.setAlpha(fill > 0 && fill < 1 ? 0.6f : 1f);
            } else {
                star.setText("");
                star.setAlpha(1f);
                star.setBackgroundResource(emptyDrawableRes);
            }
        }
    }
}
