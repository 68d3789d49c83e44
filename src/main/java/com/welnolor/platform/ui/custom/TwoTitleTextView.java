/*
 * Stacks two TitleTextView rows inflated from cl_two_title_text_view. getText and getText2 hand
 * them out so callers can set up each row directly.
 */
package com.welnolor.platform.ui.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.welnolor.platform.R;

public class TwoTitleTextView extends LinearLayout {

    private Context context;
    private TitleTextView firstView;
    private TitleTextView secondView;

    public TwoTitleTextView(Context context) {
        super(context);
        initViews(context, null);
    }

    private void initViews(Context context, AttributeSet attrs) {
        this.context = context;
        View root = LayoutInflater.from(context).inflate(R.layout.cl_two_title_text_view,this,true);
        firstView = (TitleTextView)root.findViewById(R.id.text);
        secondView = (TitleTextView)root.findViewById(R.id.text2);

    }

    public TwoTitleTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context, attrs);
    }

    /**
     * Returns the row with id text; changes made through it appear directly in this view.
     */
    public TitleTextView getText() {
        return firstView;
    }

    /**
     * Returns the row with id text2, the second of the two stacked rows.
     */
    public TitleTextView getText2() {
        return secondView;
    }

}
