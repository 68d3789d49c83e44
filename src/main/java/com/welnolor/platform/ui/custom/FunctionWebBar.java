/*
 * A two-sided period selector bar. Tapping the left or right side loads that side's option list
 * into one shared DatePickerPopup and toggles it open or closed. A selection copies the popup's
 * left and right texts into the labels and then notifies the image-click listener. The getters
 * read the current period, data user id and time range straight from the popup, and setOptions
 * reconciles the right-hand label and user id with a new option list.
 */
package com.welnolor.platform.ui.custom;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welnolor.platform.R;
import com.welnolor.platform.constant.UserSession;
import com.welnolor.platform.model.OptionsBean;
import com.welnolor.platform.ui.listener.ViewListeners;
import com.welnolor.platform.ui.popupwindow.DatePickerPopup;
import com.welnolor.platform.utils.LogUtils;
import com.welnolor.platform.utils.ResourceHelper;
import com.welnolor.platform.utils.WeekUtils;
import com.zhy.autolayout.AutoRelativeLayout;

import java.util.ArrayList;
import java.util.List;

public class FunctionWebBar extends RelativeLayout {

    private AutoRelativeLayout rightLayout;
    private AutoRelativeLayout leftLayout;
    private TextView rightText;
    private TextView leftText;
    private View rootView;
    private DatePickerPopup periodPopup;
    private ViewListeners.OnImageClickListener imageClickListener;
    /**
     * Copies filled by setOptions. They start empty, so a tap before setOptions passes empty lists
     * to the popup.
     */
    private List<OptionsBean.ValueBean> leftOptions = new ArrayList<>();
    private List<OptionsBean.ValueBean> rightOptions = new ArrayList<>();

    public FunctionWebBar(Context context) {
        super(context);
        initViews(context, null);
    }

    public FunctionWebBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context, attrs);
    }

    private void initViews(Context context, AttributeSet attrs) {
        rootView = LayoutInflater.from(context).inflate(R.layout.cl_function_web_bar, this, true);
        leftLayout = rootView.findViewById(R.id.function_web_left_rl);
        rightLayout = rootView.findViewById(R.id.function_web_right_rl);
        rightText = rootView.findViewById(R.id.function_web_right);
        leftText = rootView.findViewById(R.id.function_web_left);

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.FunctionWebBar);
        int textLeftId = typedArray.getResourceId(R.styleable.FunctionWebBar_textLeft, -1);
        String leftPeriod = typedArray.getString(R.styleable.FunctionWebBar_leftPeriod);
        // Defaults to true when the attribute is absent.
        boolean hasOldWeeks = typedArray.getBoolean(R.styleable.FunctionWebBar_hasOldWeeks, true);

        if (periodPopup == null) {
            periodPopup = new DatePickerPopup(rootView, hasOldWeeks);
        }

        // The literal "currentfascalyear" is replaced by the current year as a string. The first
        // setPeriod call is overwritten in that case.
        if (!TextUtils.isEmpty(leftPeriod)) {
            periodPopup.setPeriod(leftPeriod);
            LogUtils.log("默认选中 : " + leftPeriod + WeekUtils.getCurrentYear());
            if ("currentfascalyear".equals(leftPeriod)) {
                periodPopup.setPeriod("" + WeekUtils.getCurrentYear());
            }
        }


        if (textLeftId != -1) {
            leftText.setText(textLeftId);
        }

        periodPopup.setListener(new DatePickerPopup.OnDatePickerListener() {
            @Override
            public void onDismiss() {
                leftText.setTextColor(ResourceHelper.getColorValue(R.color.c888888));
                rightText.setTextColor(ResourceHelper.getColorValue(R.color.c888888));
            }

            // Only a non-empty popup text replaces a label, so an empty one keeps the previous
            // label. The image-click listener is called without a check, so
            // setOnImageClickListener must be called before any selection.
            @Override
            public void onSelected(View v) {
                if (!TextUtils.isEmpty(periodPopup.getLeftText())) {
                    leftText.setText(periodPopup.getLeftText());
                }
                if (!TextUtils.isEmpty(periodPopup.getRightText())) {
                    rightText.setText(periodPopup.getRightText());
                }
                imageClickListener.onImageClick(v);
            }
        });


        leftLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The list and side flag are set before toggling, so the popup always shows the
                // side that was tapped. A second tap while it is open closes it.
                periodPopup.setData(leftOptions, true);
                leftText.setTextColor(ResourceHelper.getColorValue(R.color.c5c7fff));
                rightText.setTextColor(ResourceHelper.getColorValue(R.color.c888888));

                LogUtils.log("左边 skdlfjslf : " + leftOptions.size());
                LogUtils.log("左边 skdlfjslf 11 : " + periodPopup.isShowing());
                if (periodPopup.isShowing()) {
                    periodPopup.dismiss();
                } else {
                    periodPopup.show();
                }

            }
        });

        rightLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same toggle as the left side, with the right-hand list and false as the side
                // flag. Here the label colours are set after the toggle.
                periodPopup.setData(rightOptions, false);
                if (periodPopup.isShowing()) {
                    periodPopup.dismiss();
                } else {
                    periodPopup.show();
                }
                LogUtils.log("右边 skdlfjslf : " + leftOptions.size());
                leftText.setTextColor(ResourceHelper.getColorValue(R.color.c888888));
                rightText.setTextColor(ResourceHelper.getColorValue(R.color.c5c7fff));

            }
        });

        typedArray.recycle();

    }

    /**
     * The bar holds no period state of its own; each getter defers to the popup.
     */
    public String getPeriod() {
        return periodPopup.getPeriod();
    }

    public String getDataUserId() {
        return periodPopup.getDataUserId();
    }

    public String getStartTime() {
        return periodPopup.getStartTime();
    }

    public String getEndTime() {
        return periodPopup.getEndTime();
    }


    /**
     * A null or empty list leaves that side's previous copy in place. A null or empty right list
     * also skips the label and user id reconciliation below.
     */
    public void setOptions(List<OptionsBean.ValueBean> mFairOpts, List<OptionsBean.ValueBean> mWeekOpts) {
        if (mFairOpts != null && mFairOpts.size() > 0) {
            leftOptions.clear();
            leftOptions.addAll(mFairOpts);
        }
        if (mWeekOpts != null && mWeekOpts.size() > 0) {
            rightOptions.clear();
            rightOptions.addAll(mWeekOpts);
        }
        if (mWeekOpts == null || mWeekOpts.size() == 0) {
            return;
        }
        boolean hasText = false;
        boolean hasUserId = false;
        // One pass finds whether the current right label matches any option name and whether any
        // option key equals the session user id.
        for (int i = 0; i < mWeekOpts.size(); i++) {
            if (rightText.getText().toString().equals(mWeekOpts.get(i).getName())) {
                hasText = true;
            }
            if (mWeekOpts.get(i).getKey().equals(UserSession.UserManager.getUserId())) {
                hasUserId = true;
            }
        }
        // Example: keys [k0, u1], label "X" matching no name → label and popup text become the
        // "all" string and the data user id becomes k0. The next check then finds it non-empty and
        // leaves it.
        if (!hasText) {
            rightText.setText(ResourceHelper.getStringOrEmpty(R.string.all));
            periodPopup.setRightText(ResourceHelper.getStringOrEmpty(R.string.all));
            periodPopup.setDataUserId(mWeekOpts.get(0).getKey());
        }
        // The session user is used only if it appears among the keys and no data user id was set
        // before or by the branch above.
        if (hasUserId && TextUtils.isEmpty(periodPopup.getDataUserId())) {
            periodPopup.setDataUserId(UserSession.UserManager.getUserId());
        }
    }


    public void setOnImageClickListener(ViewListeners.OnImageClickListener imageClickListener) {
        this.imageClickListener = imageClickListener;
    }
}
