package com.welnolor.platform.ui.popupwindow;

import android.view.View;

import com.welnolor.platform.model.OptionsBean;
import com.welnolor.platform.user.AppManager;
import com.welnolor.platform.utils.WeekUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Period and person picker of the analysis bars: the left list holds the periods ("thisweek",
 * "lastmonth", a year such as "2023", ...), the right list the people whose data is shown. The
 * chosen period also gives the start and end dates.
 */
public class DatePickerPopup extends ListPopupBase<OptionsBean.ValueBean> {

    private boolean hasOldWeeks;
    private boolean showingLeft = true;
    private String period = "";
    private String dataUserId = "";
    private String leftText = "";
    private String rightText = "";
    private OnDatePickerListener listener;

    /**
     * @param hasOldWeeks false leaves the past week ("lastweek") out of the periods
     */
    public DatePickerPopup(View anchor, boolean hasOldWeeks) {
        super(AppManager.getInstance().getTopActivity(), anchor, null);
        this.hasOldWeeks = hasOldWeeks;
    }

    /**
     * Shows the periods (left true) or the people (left false), with the current choice checked.
     */
    public void setData(List<OptionsBean.ValueBean> options, boolean left) {
        showingLeft = left;
        List<OptionsBean.ValueBean> shown = new ArrayList<>();
        for (OptionsBean.ValueBean option : options) {
            if (left && !hasOldWeeks && "lastweek".equals(option.getKey())) {
                continue;
            }
            shown.add(option);
        }
        setItems(shown);
        String current = left ? period : dataUserId;
        for (int i = 0; i < shown.size(); i++) {
            if (shown.get(i).getKey() != null && shown.get(i).getKey().equals(current)) {
                setCheckedPosition(i);
            }
        }
    }

    @Override
    protected String getItemName(OptionsBean.ValueBean item) {
        return item.getName();
    }

    @Override
    protected void onItemSelected(int position) {
        OptionsBean.ValueBean option = items.get(position);
        setCheckedPosition(position);
        if (showingLeft) {
            period = option.getKey();
            leftText = option.getName();
        } else {
            dataUserId = option.getKey();
            rightText = option.getName();
        }
        if (listener != null) {
            listener.onSelected(anchorView);
        }
        dismiss();
    }

    @Override
    protected void onDismissed() {
        if (listener != null) {
            listener.onDismiss();
        }
    }

    public String getPeriod() {
        return period;
    }

    public void setPeriod(String period) {
        this.period = period;
    }

    public String getDataUserId() {
        return dataUserId;
    }

    public void setDataUserId(String dataUserId) {
        this.dataUserId = dataUserId;
    }

    public String getLeftText() {
        return leftText;
    }

    public String getRightText() {
        return rightText;
    }

    public void setRightText(String rightText) {
        this.rightText = rightText;
    }

    /**
     * First day of the chosen period as "yyyy-MM-dd"; "" for a period it does not know.
     */
    public String getStartTime() {
        switch (period) {
            case "thisweek":
                return WeekUtils.thisWeekStart();
            case "lastweek":
                return WeekUtils.lastWeekStart();
            case "thismonth":
                return WeekUtils.thisMonthStart();
            case "lastmonth":
                return WeekUtils.lastMonthStart();
            case "nextmonth":
                return WeekUtils.nextMonthStart();
            case "currentfascalyear":
                return WeekUtils.thisFiscalYearStart();
            default:
                String year = getYear();
                return year == null ? "" : WeekUtils.yearStart(year);
        }
    }

    /**
     * Last day of the chosen period as "yyyy-MM-dd"; "" for a period it does not know.
     */
    public String getEndTime() {
        switch (period) {
            case "thisweek":
                return WeekUtils.thisWeekEnd();
            case "lastweek":
                return WeekUtils.lastWeekEnd();
            case "thismonth":
                return WeekUtils.thisMonthEnd();
            case "lastmonth":
                return WeekUtils.lastMonthEnd();
            case "nextmonth":
                return WeekUtils.nextMonthEnd();
            case "currentfascalyear":
                return WeekUtils.thisFiscalYearEnd();
            default:
                String year = getYear();
                return year == null ? "" : WeekUtils.yearEnd(year);
        }
    }

    /**
     * The year of a year period, "2023" or "year2023"; null otherwise.
     */
    private String getYear() {
        String year = period.startsWith("year") ? period.substring(4) : period;
        return year.matches("\\d{4}") ? year : null;
    }

    public void setListener(OnDatePickerListener listener) {
        this.listener = listener;
    }

    public interface OnDatePickerListener {
        void onDismiss();

        /**
         * A period or person was chosen; v is the popup's anchor.
         */
        void onSelected(View v);
    }
}
