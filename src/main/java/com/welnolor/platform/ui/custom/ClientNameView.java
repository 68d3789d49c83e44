/*
 * Clickable row showing a title, a value, an arrow and a divider, drawn in one colour when enabled
 * and another when disabled. Attributes set the initial title, value, maximum value width and
 * enabled state. Clicks on the row's layout go to the listener set by setOnImageClickListener.
 * setText chooses the title's visibility, the arrow and the colours based on whether the value
 * equals the not-set string and whether the view is enabled.
 */
package com.welnolor.platform.ui.custom;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welnolor.platform.R;
import com.welnolor.platform.ui.listener.ViewListeners;
import com.welnolor.platform.utils.ResourceHelper;

public class ClientNameView extends RelativeLayout {

    private Context context;
    private TextView titleView;
    private TextView contentView;
    private ImageView arrowView;
    private RelativeLayout clickLayout;
    private View divider;


    /**
     * Set from the attribute and by setEnable, and read by setText.
     */
    private Boolean enabled;
    private int titleResId;

    public ClientNameView(Context context) {
        super(context);
        initView(context, null);
    }

    public ClientNameView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    private void initView(Context context, AttributeSet attrs) {
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.cl_client_name_view, this, true);
        titleView = findViewById(R.id.tv_cnv_title);
        contentView = findViewById(R.id.tv_cnv_text);
        arrowView = findViewById(R.id.cnv_iv);
        clickLayout = findViewById(R.id.rl_tbt_layout);
        divider = findViewById(R.id.cnv_view);

        TypedArray ta = context.
                obtainStyledAttributes(attrs, R.styleable.ClientNameView);


        // A max width of -1 means unset.
        String text = ta.getString(R.styleable.ClientNameView_text);
        titleResId = ta.getResourceId(R.styleable.ClientNameView_titleRes, -1);
        // getDimension returns pixels as a float. The cast drops the fraction, and the -1.0f
        // default becomes -1.
        int maxWidth = (int) ta.getDimension(R.styleable.ClientNameView_maxWidthSize, -1.0f);

        enabled = ta.getBoolean(R.styleable.ClientNameView_enabled, true);

        // In the layout editor, the inflated layout is shown without text, colours or click
        // handling.
        if (isInEditMode()) {
            return;
        }

        if (titleResId != -1) {
            // The title gets ": " appended, so a resource reading "Name" shows "Name: ".
            titleView.setText(ResourceHelper.getStringOrEmpty(titleResId) + ": ");
        }

        if (text != null) {
            contentView.setText(text);
        }

        if (maxWidth != -1) {
            contentView.setMaxWidth(maxWidth);
        }

        // These branches repeat setEnable, so both must stay in step.
        if (enabled) {
            titleView.setTextColor(ResourceHelper.getColorValue(R.color.c5084ff));
            contentView.setTextColor(ResourceHelper.getColorValue(R.color.c5084ff));
            arrowView.setVisibility(View.VISIBLE);
            divider.setBackgroundColor(ResourceHelper.getColorValue(R.color.c5084ff));
        } else {
            titleView.setTextColor(ResourceHelper.getColorValue(R.color.c333333));
            contentView.setTextColor(ResourceHelper.getColorValue(R.color.c333333));
            arrowView.setVisibility(GONE);
            divider.setBackgroundColor(ResourceHelper.getColorValue(R.color.c333333));
        }

        // The listener is read at click time, so it can be set after construction. While it is
        // null, clicks do nothing.
        clickLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null) {
                    clickListener.onClick(v);
                }
            }
        });


        ta.recycle();
    }


    /**
     * Null or empty titles are ignored, and unlike the attribute path no ": " is appended.
     */
    public void setTitle(String title) {
        if (!TextUtils.isEmpty(title)) {
            titleView.setText(title);
        }
    }


    private ViewListeners.ImageClickListener2 clickListener;

    public void setOnImageClickListener(ViewListeners.ImageClickListener2 listener) {
        clickListener = listener;
    }

    /**
     * Updates colours and the arrow but leaves the texts as they are. A later setText call can
     * override the arrow and colours again.
     */
    public void setEnable(Boolean enable) {
        this.enabled = enable;
        if (enable) {
            titleView.setTextColor(ResourceHelper.getColorValue(R.color.c5084ff));
            contentView.setTextColor(ResourceHelper.getColorValue(R.color.c5084ff));
            arrowView.setVisibility(View.VISIBLE);
            divider.setBackgroundColor(ResourceHelper.getColorValue(R.color.c5084ff));
        } else {
            titleView.setTextColor(ResourceHelper.getColorValue(R.color.c333333));
            contentView.setTextColor(ResourceHelper.getColorValue(R.color.c333333));
            arrowView.setVisibility(GONE);
            divider.setBackgroundColor(ResourceHelper.getColorValue(R.color.c333333));
        }
    }

    /**
     * s must not be null. If s equals the not-set string, the title shows and the arrow hides, in
     * the disabled colour. If the view is disabled, the title and arrow hide, also in the disabled
     * colour. Otherwise the title hides and the arrow shows in the enabled colour. For example, an
     * enabled view given "A1" hides its title and shows the arrow.
     */
    public void setText(String s) {
        if (s.equals(ResourceHelper.getStringOrEmpty(R.string.not_set)) || !enabled) {
            arrowView.setVisibility(GONE);
            if (s.equals(ResourceHelper.getStringOrEmpty(R.string.not_set))) {
                titleView.setVisibility(View.VISIBLE);
                // The resource string is written here, which equals s in this branch.
                contentView.setText(ResourceHelper.getStringOrEmpty(R.string.not_set));
            } else {
                titleView.setVisibility(GONE);
                contentView.setText(s);
            }
            titleView.setTextColor(ResourceHelper.getColorValue(R.color.c333333));
            contentView.setTextColor(ResourceHelper.getColorValue(R.color.c333333));
            divider.setBackgroundColor(ResourceHelper.getColorValue(R.color.c333333));
        } else {
            titleView.setVisibility(GONE);
            contentView.setText(s);
            titleView.setTextColor(ResourceHelper.getColorValue(R.color.c5084ff));
            contentView.setTextColor(ResourceHelper.getColorValue(R.color.c5084ff));
            arrowView.setVisibility(View.VISIBLE);
            divider.setBackgroundColor(ResourceHelper.getColorValue(R.color.c5084ff));
        }
    }

}
