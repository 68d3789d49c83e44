/*
 * Builds a three-part filter bar: the left and right labels each toggle one shared DatePickerPopup
 * loaded with the matching option list, and the middle label opens an OptionPopup to switch among
 * week, month and year. Both popups report back through listeners that copy chosen labels onto the
 * bar, grey the labels on dismiss, and forward the event to the single OnImageClickListener. The
 * date popup holds the chosen period, data user and time range, which the getters read from it,
 * while the view mode is kept here.
 */
package com.welnolor.platform.ui.custom;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welnolor.platform.R;
import com.welnolor.platform.user.AppManager;
import com.welnolor.platform.constant.UserSession;
import com.welnolor.platform.model.ChooseSortListBean;
import com.welnolor.platform.model.OptionsBean;
import com.welnolor.platform.ui.listener.ViewListeners;
import com.welnolor.platform.ui.popupwindow.DatePickerPopup;
import com.welnolor.platform.ui.popupwindow.OptionPopup;
import com.welnolor.platform.utils.LogUtils;
import com.welnolor.platform.utils.ResourceHelper;
import com.welnolor.platform.utils.WeekUtils;
import com.zhy.autolayout.AutoRelativeLayout;

import java.util.ArrayList;
import java.util.List;

public class FunctionWeb_YMDBar extends RelativeLayout {
    TextView middleText;
    TextView rightText;
    TextView leftText;
    AutoRelativeLayout leftLayout;
    AutoRelativeLayout rightLayout;
    private View rootView;
    private OptionPopup sortPopup;
    private DatePickerPopup datePopup;
    /**
     * Stays null until the user picks an entry in the middle popup, even though init highlights
     * week, so getViewMode returns null before that first choice.
     */
    private String viewMode = null;
    /**
     * Private copies filled by setOptions; the click handlers hand them to the date popup on every
     * tap, so a later setOptions call takes effect on the next tap.
     */
    private List<OptionsBean.ValueBean> leftOptions = new ArrayList<>();
    private List<OptionsBean.ValueBean> rightOptions = new ArrayList<>();
    /**
     * Notified after a date selection with the popup's view, and after a week/month/year choice
     * with middleText as the view.
     */
    private ViewListeners.OnImageClickListener imageClickListener;

    public FunctionWeb_YMDBar(Context context) {
        super(context);
        init(context, null);
    }

    public FunctionWeb_YMDBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    private void init(final Context context, AttributeSet attrs) {
        rootView = LayoutInflater.from(context).inflate(R.layout.cl_function_web_ymd_bar, this, true);
        leftLayout = rootView.findViewById(R.id.function_web_left_rl);
        rightLayout = rootView.findViewById(R.id.function_web_right_rl);
        rightText = rootView.findViewById(R.id.function_web_right);
        leftText = rootView.findViewById(R.id.function_web_left);
        middleText = rootView.findViewById(R.id.function_web_middle);

        //定义属性
        TypedArray type = context.obtainStyledAttributes(attrs, R.styleable.FunctionWeb_YMDBar);
        // -1 means no label resource was given.
        int format = type.getResourceId(R.styleable.FunctionWeb_YMDBar_periodFormat, -1);
        String defaultPeriod = type.getString(R.styleable.FunctionWeb_YMDBar_defaultPeriod);

        if (datePopup == null) {
            datePopup = new DatePickerPopup(rootView, true);
        }
        // A non-empty defaultPeriod seeds the popup; the special value currentfascalyear is then
        // replaced by the current year from WeekUtils as a decimal string, so the popup does not
        // keep that literal.
        if (!TextUtils.isEmpty(defaultPeriod)) {
            datePopup.setPeriod(defaultPeriod);
            //如果是本年度的话，则默认显示当年
            if ("currentfascalyear".equals(defaultPeriod)) {
                datePopup.setPeriod(WeekUtils.getCurrentYear() + "");
            }
        }

        if (format != -1) {
            leftText.setText(format);
        }


        datePopup.setListener(new DatePickerPopup.OnDatePickerListener() {
            @Override
            public void onDismiss() {
                leftText.setTextColor(ResourceHelper.getColorValue(R.color.c888888));
                rightText.setTextColor(ResourceHelper.getColorValue(R.color.c888888));
            }

            @Override
            public void onSelected(View v) {
                // An empty popup text leaves that label as it was rather than blanking it.
                if (!TextUtils.isEmpty(datePopup.getLeftText()))
                    leftText.setText(datePopup.getLeftText());
                if (!TextUtils.isEmpty(datePopup.getRightText()))
                    rightText.setText(datePopup.getRightText());
                if (imageClickListener != null)
                    imageClickListener.onImageClick(v);
            }
        });

        leftLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each tap toggles the popup, then loads the left list with the true flag whether
                // the popup was just shown or dismissed, and colours the left label active while
                // greying the right one.
                if (datePopup.isShowing()) {
                    datePopup.dismiss();
                } else {
                    datePopup.show();
                }
                datePopup.setData(leftOptions, true);
                leftText.setTextColor(ResourceHelper.getColorValue(R.color.c5c7fff));
                rightText.setTextColor(ResourceHelper.getColorValue(R.color.c888888));
            }
        });
        rightLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Mirrors the left handler with the right list and the false flag, colouring the
                // right label active instead.
                if (datePopup.isShowing()) {
                    datePopup.dismiss();
                } else {
                    datePopup.show();
                }
                LogUtils.log("右边 skdlfjslf : " + leftOptions.size());
                datePopup.setData(rightOptions, false);
                leftText.setTextColor(ResourceHelper.getColorValue(R.color.c888888));
                rightText.setTextColor(ResourceHelper.getColorValue(R.color.c5c7fff));
            }
        });

        //周月年切换
        middleText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The popup is built once, on the first tap, from AppManager's sort list; the
                // listener is set again on every tap, replacing the previous one.
                if (sortPopup == null) {
                    sortPopup = new OptionPopup(middleText, AppManager.getInstance().getSortList(), 1);
                }
                sortPopup.setListener(new OptionPopup.SortListener() {
                    @Override
                    public void onDismiss() {
                        leftText.setTextColor(ResourceHelper.getColorValue(R.color.c888888));
                        rightText.setTextColor(ResourceHelper.getColorValue(R.color.c888888));
                    }

                    @Override
                    public void onSortSelected(ChooseSortListBean sortListBean) {
                        LogUtils.log("", "sort : " + sortListBean.toString());
                        // The chosen id drives both the highlighted word and viewMode; ids other
                        // than week, month or year leave the middle text empty.
                        setBule(sortListBean.getId());
                        viewMode = sortListBean.getId();
                        if (imageClickListener != null)
                            imageClickListener.onImageClick(middleText);
                    }
                });
                sortPopup.show();
            }
        });

        setBule("week");

        type.recycle();
    }

    /**
     * Rebuilds the middle label as the localized week, month and year words separated by slashes,
     * wrapping only the chosen one in a coloured font tag. For month the HTML is week/<font
     * color="#5c7fff">month</font>/year with localized words; a null sortId throws
     * NullPointerException from the string switch.
     */
    private void setBule(String sortId) {
        String spText = "";
        switch (sortId) {
            case "week":
                spText = highlight(ResourceHelper.getStringOrEmpty(R.string.week)) + "/" + ResourceHelper.getStringOrEmpty(R.string.month) + "/" + ResourceHelper.getStringOrEmpty(R.string.year);
                break;
            case "month":
                spText = ResourceHelper.getStringOrEmpty(R.string.week) + "/" + highlight(ResourceHelper.getStringOrEmpty(R.string.month)) + "/" + ResourceHelper.getStringOrEmpty(R.string.year);
                break;
            case "year":
                spText = ResourceHelper.getStringOrEmpty(R.string.week) + "/" + ResourceHelper.getStringOrEmpty(R.string.month) + "/" + highlight(ResourceHelper.getStringOrEmpty(R.string.year));
                break;
        }
        Spanned finalText;

        // Android N and later take a mode flag; the one-argument form serves older releases.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            finalText = Html.fromHtml(spText, Html.FROM_HTML_MODE_LEGACY);
        } else {
            finalText = Html.fromHtml(spText);
        }

        middleText.setText(finalText);
    }

    private String highlight(String text) {
        return "<font color=\"#5c7fff\">" + text + "</font>";
    }


    /**
     * The period, data user, start and end time live in the date popup; these getters read them at
     * call time.
     */
    public String getPeriod() {
        return datePopup.getPeriod();
    }

    public String getDataUserId() {
        return datePopup.getDataUserId();
    }

    public String getStartTime() {
        return datePopup.getStartTime();
    }

    public String getEndTime() {
        return datePopup.getEndTime();
    }

    public String getViewMode() {
        return viewMode;
    }

    /**
     * A null or empty list leaves the stored copy unchanged; a null or empty right list also leaves
     * the right label and the data user as they were. Right options need non-null keys.
     */
    public void setOptions(List<OptionsBean.ValueBean> leftOptions, List<OptionsBean.ValueBean> rightOptions) {

        // The two lists are replaced independently; an empty right list returns early and skips
        // the label check below, even when the left list was just updated.
        if (leftOptions != null && leftOptions.size() > 0) {
            this.leftOptions.clear();
            this.leftOptions.addAll(leftOptions);
        }
        if (rightOptions != null && rightOptions.size() > 0) {
            this.rightOptions.clear();
            this.rightOptions.addAll(rightOptions);
        } else {
            return;
        }

        // flag becomes 1 when the right label's current text equals some option's name; isMySelf
        // records whether the logged-in user's id is among the keys.
        int flag = 0;
        boolean isMySelf = false;
        for (int i = 0; i < rightOptions.size(); i++) {
            if (rightText.getText().toString().equals(rightOptions.get(i).getName())) {
                flag = 1;
            }
            if (rightOptions.get(i).getKey().equals(UserSession.UserManager.getUserId()))
                isMySelf = true;
        }

        // With no matching name, the label and the popup's right text fall back to the all string
        // and the data user becomes the first option's key. Example: label Ann, names All and Bob,
        // keys k0 and k1: no match, so the label shows the all string and the data user is k0.
        if (flag == 0) {
            rightText.setText(ResourceHelper.getStringOrEmpty(R.string.all));
            datePopup.setRightText(ResourceHelper.getStringOrEmpty(R.string.all));
            datePopup.setDataUserId(rightOptions.get(0).getKey());
        }

        // The logged-in user becomes the data user only if an option carries their id and the
        // popup has none yet, which the fallback above may already have filled.
        if (isMySelf && TextUtils.isEmpty(datePopup.getDataUserId())) {
            datePopup.setDataUserId(UserSession.UserManager.getUserId());
        }

    }

    public void setOnImageClickListener(ViewListeners.OnImageClickListener listener) {
        this.imageClickListener = listener;
    }
}
