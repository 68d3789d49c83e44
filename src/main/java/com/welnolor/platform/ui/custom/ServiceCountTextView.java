/*
 * A title, colon and value row inflated from a layout. Setters restyle the parts, and the value
 * shows the not-set text when it is given null or an empty string.
 */
package com.welnolor.platform.ui.custom;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welnolor.platform.R;
import com.welnolor.platform.utils.ResourceHelper;

public class ServiceCountTextView extends LinearLayout {

    private TextView titleView, textView,colonView;
    private Context context;

    public ServiceCountTextView(Context context) {
        super(context);
        initView(context, null);
    }

    public ServiceCountTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    private void initView(Context context, AttributeSet attrs) {
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.cl_service_count_text_view, this, true);
        titleView = (TextView) findViewById(R.id.tv_ttv_title);
        textView = (TextView) findViewById(R.id.tv_ttv_text);
        colonView = (TextView) findViewById(R.id.tv_ttv_colon);

    }

    public void setTextColor(int color) {
        textView.setTextColor(color);
    }

    public void setTextMaxWidth(int maxWidth) {
        textView.setMaxWidth(maxWidth);
    }

    public void setTitleColor(int color) {
        titleView.setTextColor(color);
    }

    /**
     * Null and "" both fall back to the localized not-set string, so the value is never left blank
     * by this call.
     */
    public void setText(String text) {
        if (!TextUtils.isEmpty(text)) {
            textView.setText(text);
        } else {
            textView.setText(ResourceHelper.getStringOrEmpty(R.string.not_set));
        }
    }

    /**
     * Null is ignored and the current title stays. An empty string is applied.
     */
    public void setTitle(String text) {
        if (text != null) {
            titleView.setText(text);
        }
    }
}
