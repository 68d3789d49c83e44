package com.welnolor.platform.ui.custom;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welnolor.platform.R;
import com.welnolor.platform.ui.listener.ViewListeners;
import com.welnolor.platform.utils.ResourceHelper;

/**
 * A clickable message entry with a total count in the label and an unread badge. The icon and text
 * color come from XML attributes.
 */
public class LeaveMessageView extends RelativeLayout {

    private TextView messageText;
    private TextView unreadText;
    private ImageView iconView;
    private RelativeLayout layout;

    private Context context;
    private ViewListeners.LeaveMessageClickListener clickListener;

    public LeaveMessageView(Context context) {
        super(context);
        initView(context, null);
    }

    public LeaveMessageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    private void initView(Context context, AttributeSet attrs){
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.cl_leave_message, this, true);
        messageText = findViewById(R.id.lmv_text);
        unreadText = findViewById(R.id.lmv_unread);
        layout = findViewById(R.id.rl_lmv_layout);
        iconView = findViewById(R.id.lmv_icon);

        layout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (clickListener != null) clickListener.onLeaveMessageClick(view);
            }
        });


        TypedArray stypedArray = context.obtainStyledAttributes(attrs, R.styleable.LeaveMessageView);
        Boolean hasIcomn = stypedArray.getBoolean(R.styleable.LeaveMessageView_hasIcon, true);
        // -1 means no icon attribute was given, so the layout's own icon stays.
        int iconResourceId = stypedArray.getResourceId(R.styleable.LeaveMessageView_iconRes, -1);
        int color = stypedArray.getColor(R.styleable.LeaveMessageView_messageColor, ResourceHelper.getColorValue(R.color.c5084ff));

        messageText.setTextColor(color);

        if (iconResourceId!=-1){
            iconView.setImageResource(iconResourceId);
        }

        // The TypedArray must not be read after recycle, so every value is taken out first.
        stypedArray.recycle();
    }

    /**
     * A count of 0 shows the bare label. Otherwise the count goes in brackets, for example 3 gives
     * the label plus "(3)". An unread count of 0 hides the badge, and any other value, even a
     * negative one, is shown as is.
     */
    public void updateCounts(int counts, int unreadCounts){
        if (counts != 0) {
            messageText.setText(ResourceHelper.getStringOrEmpty(R.string.operstion_message) + "(" + counts + ")");
        } else {
            messageText.setText(ResourceHelper.getStringOrEmpty(R.string.operstion_message));
        }

        if (unreadCounts == 0) {
            unreadText.setVisibility(GONE);
        } else {
            unreadText.setVisibility(VISIBLE);
            unreadText.setText(unreadCounts + "");
        }
    }

    public void setOnLeaveMessageClickListener(ViewListeners.LeaveMessageClickListener listener){
        clickListener = listener;
    }
}
