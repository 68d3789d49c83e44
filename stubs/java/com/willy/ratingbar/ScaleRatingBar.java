// Stand-in for ScaleRatingBar of SimpleRatingBar (com.willy.ratingbar), which no registry serves:
// the rating bar the layouts and callers use; it adds nothing here to BaseRatingBar (the library's
// scale animation on taps is left out).
package com.willy.ratingbar;

import android.content.Context;
import android.util.AttributeSet;

public class ScaleRatingBar extends BaseRatingBar {

    public ScaleRatingBar(Context context) {
        super(context);
    }

    public ScaleRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ScaleRatingBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
