/*
 * A sign-in row showing distance, date and address. Its arrow area and location area forward
 * clicks to one listener. The styled attributes set the initial title, distance text, address and
 * optional image. The location icon follows whether an address is shown, both from the attributes
 * and later through setTextAddress. The listener receives onAddressClick from the arrow area and
 * onRefreshClick from the location area, and only while clickable is true.
 */
package com.welnolor.platform.ui.custom;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welnolor.platform.R;
import com.welnolor.platform.ui.listener.ViewListeners;
import com.welnolor.platform.utils.DateUtils;
import com.welnolor.platform.utils.LogUtils;
import com.welnolor.platform.utils.NumberUtils;
import com.welnolor.platform.utils.ResourceHelper;
import com.welnolor.platform.utils.DateTimeHelper;

/**
 * Sign-in record with distance, date, address and an arrow. Both constructors inflate the
 * layout; the one-argument constructor uses no attributes.
 */
public class SignInView_New extends RelativeLayout {

    private ImageView imageView, locationIcon;
    /**
     * Starts true; both click handlers check it together with a non-null listener.
     */
    private Boolean clickable = true;
    private TextView addressView, instanceView, titleView, dateView;
    private LinearLayout locationLayout;
    private RelativeLayout arrowLayout;
    private ViewListeners.OnSignInClickListener imageClickListener;

    public SignInView_New(Context context) {
        super(context);
        initView(context, null);
    }

    public SignInView_New(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    private void initView(Context context, AttributeSet attrs) {
        LayoutInflater.from(context).inflate(R.layout.cl_sign_in_view_new, this, true);
        instanceView = (TextView) findViewById(R.id.siv_instance);
        locationLayout = (LinearLayout) findViewById(R.id.siv_location);
        addressView = (TextView) findViewById(R.id.siv_address);
        titleView = (TextView) findViewById(R.id.siv_title);
        dateView = (TextView) findViewById(R.id.siv_data);
        locationIcon = (ImageView) findViewById(R.id.siv_location_icon);
        imageView = (ImageView) findViewById(R.id.siv_image);
        arrowLayout = (RelativeLayout) findViewById(R.id.siv_rl);
        // Arrow area taps are reported as address clicks.
        arrowLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.i("TextTextImage", "imagearrow Click Excute");
                if (imageClickListener != null && clickable) {
                    imageClickListener.onAddressClick(v);
                }
            }
        });

        // Location area taps are reported as refresh clicks. After hideLocation the area is gone,
        // so this path cannot be reached.
        locationLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.i("TextTextImage", "imagearrow Click Excute");
                if (imageClickListener != null && clickable) {
                    imageClickListener.onRefreshClick(v);
                }
            }
        });
        // -1 means the attribute is absent.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.SignInView_New);
        int title = typedArray.getResourceId(R.styleable.SignInView_New_titleRes, -1);
        int instanceText = typedArray.getResourceId(R.styleable.SignInView_New_instanceRes, -1);
        int myTextAddress = typedArray.getResourceId(R.styleable.SignInView_New_addressRes, -1);
        int Image = typedArray.getResourceId(R.styleable.SignInView_New_imageRes, -1);
        if (instanceText != -1) {
            instanceView.setText(instanceText);
        }
        if (title != -1) {
            titleView.setText(title);
        }
        // Whether an address resource is given decides the icon: one drawable for a set address
        // and another for none.
        if (myTextAddress != -1) {
            addressView.setText(myTextAddress);
            locationIcon.setImageResource(R.drawable.icon_loction);
        } else {
            locationIcon.setImageResource(R.drawable.amap_position_normal);
        }
        // Without an image resource, the image is GONE, so it takes no space.
        if (Image != -1) {
            imageView.setImageResource(Image);
            imageView.setVisibility(View.VISIBLE);
        } else {
            imageView.setVisibility(View.GONE);
        }
        typedArray.recycle();
    }

    /**
     * Non-empty input is formatted by NumberUtils and followed by 米, then placed into the distance
     * template. Null or empty puts the not-set text into the same template.
     */
    public void setTextInstance(String instance) {
        if (!TextUtils.isEmpty(instance)) {
            instanceView.setText(ResourceHelper.formatResourceString(R.string.client_instance_m_replace, new String[]{NumberUtils.formatNumber(instance) + "米"}));
        } else {
            instanceView.setText(ResourceHelper.formatResourceString(R.string.client_instance_m_replace, new String[]{ResourceHelper.getStringOrEmpty(R.string.not_set)}));
        }
    }

    public void setTextDate(String date) {
        LogUtils.log("签到日期 : " + date);
        if (!TextUtils.isEmpty(date)) {
            // Asks DateUtils.truncate for 16 characters, the length of the yyyy-MM-dd HH:mm form
            // used by the long overload.
            dateView.setText(DateUtils.truncate(date, 16));
        } else {
            dateView.setText(ResourceHelper.formatResourceString(R.string.sign_in_date_replace, new String[]{ResourceHelper.getStringOrEmpty(R.string.not_set)}));
        }
    }

    public void setTextDate(long date) {
        LogUtils.log("签到日期 : " + date);
        // A timestamp of 0 is treated as no date and shows the not-set template.
        if (date != 0) {
            dateView.setText(DateTimeHelper.formatTimestamp(date, "yyyy-MM-dd HH:mm"));
        } else {
            dateView.setText(ResourceHelper.formatResourceString(R.string.sign_in_date_replace, new String[]{ResourceHelper.getStringOrEmpty(R.string.not_set)}));
        }
    }

    public void hideLocation() {
        locationLayout.setVisibility(GONE);
    }

    /**
     * Returns whatever is displayed, which may be attribute text, the not-set text or an empty
     * string.
     */
    public String getTextAddress() {
        return addressView.getText().toString();
    }

    public void setTextAddress(String address) {
        // The icon counts an address as set only when it is non-empty and differs from the
        // localized not-set text. The text itself is written in both branches.
        if (!TextUtils.isEmpty(address) && !ResourceHelper.getStringOrEmpty(R.string.not_set).equals(address)) {
            locationIcon.setImageResource(R.drawable.icon_loction);
            addressView.setText(address);
        } else {
            addressView.setText(address);
            locationIcon.setImageResource(R.drawable.amap_position_normal);
        }

    }

    public void setOnImageClickListener(ViewListeners.OnSignInClickListener listener) {
        this.imageClickListener = listener;
    }
}
