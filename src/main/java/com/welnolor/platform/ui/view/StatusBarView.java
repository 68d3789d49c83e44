/*
 * Defines a plain View with no behaviour of its own; the two-argument constructor lets it be
 * declared in XML layouts.
 */
package com.welnolor.platform.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class StatusBarView extends View {
    public StatusBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public StatusBarView(Context context) {
        super(context);
    }
}
