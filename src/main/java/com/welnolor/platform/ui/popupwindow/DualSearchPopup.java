/*
 * Builds its view in code: a white row holding the start date, " - ", the end date and a 搜索
 * button, inside a full-width PopupWindow. Tapping a date opens a TimeSelector in year-month-day
 * mode and writes the picked date back into that view. 搜索 hands both texts to the listener and
 * closes the popup, and every close ends in the listener's onDismiss. show opens or closes the
 * popup, and notifyChanged lets the screen fill in both dates beforehand.
 */
package com.welnolor.platform.ui.popupwindow;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.welnolor.platform.R;
import com.welnolor.platform.utils.DateUtils;
import com.welnolor.platform.utils.DensityUtils;
import com.welnolor.platform.utils.ResourceHelper;

import org.feezu.liuli.timeselector.TimeSelector;

/**
 * Date range search shown over the filter bar: a start and an end date ("yyyy-MM-dd"), each picked
 * with the date wheel, and a search button that reports both.
 */
public class DualSearchPopup {

    private Activity activity;
    private View anchorView;
    private PopupWindow popupWindow;
    private TextView firstView;
    private TextView secondView;
    private DualSearchListener listener;

    public DualSearchPopup(Activity activity, View anchorView) {
        this.activity = activity;
        this.anchorView = anchorView;

        LinearLayout content = new LinearLayout(activity);
        content.setOrientation(LinearLayout.HORIZONTAL);
        content.setGravity(Gravity.CENTER_VERTICAL);
        content.setBackgroundColor(ResourceHelper.getColorValue(R.color.white));
        // 12 dp converted to pixels, used both as the row's padding and as the gap before the
        // search button.
        int padding = DensityUtils.dp2px(activity, 12);
        content.setPadding(padding, padding, padding, padding);
        firstView = createDateView("开始日期");
        secondView = createDateView("结束日期");
        TextView toView = new TextView(activity);
        toView.setText(" - ");
        TextView searchView = new TextView(activity);
        searchView.setText("搜索");
        searchView.setPadding(padding, 0, 0, 0);
        searchView.setTextColor(ResourceHelper.getColorValue(R.color.c5084ff));
        searchView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // The texts are passed as shown, so a date never picked arrives as an empty
                    // string; a hint is not part of a view's text.
                    listener.onSearch(firstView.getText().toString(), secondView.getText().toString());
                }
                // Dismissing also fires the dismiss listener set below, so the caller receives
                // onSearch followed by onDismiss.
                popupWindow.dismiss();
            }
        });
        // Both date views get width 0 and weight 1, so they split equally the space left after the
        // separator and the button.
        content.addView(firstView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        content.addView(toView);
        content.addView(secondView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        content.addView(searchView);

        popupWindow = new PopupWindow(content, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Focusable, a transparent background and outside touch together let a tap outside close
        // the popup.
        popupWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if (listener != null) {
                    listener.onDismiss();
                }
            }
        });
    }

    private TextView createDateView(final String hint) {
        final TextView view = new TextView(activity);
        view.setHint(hint);
        view.setGravity(Gravity.CENTER);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TimeSelector timeSelector = new TimeSelector(activity, new TimeSelector.ResultHandler() {
                    @Override
                    public void handle(String time) {
                        // The picked time is cut to ten characters with DateUtils.truncate, the
                        // length of a "yyyy-MM-dd" date.
                        view.setText(DateUtils.truncate(time, 10));
                    }
                }, "1980-01-01 00:00", "2030-12-31 00:00");
                timeSelector.setMode(TimeSelector.MODE.YMD);
                timeSelector.setTitle(hint);
                // A date already shown becomes the wheel's starting position. " 00:00" is appended
                // so that "yyyy-MM-dd" matches the "yyyy-MM-dd HH:mm" form of the bounds passed
                // above.
                if (!TextUtils.isEmpty(view.getText())) {
                    timeSelector.setDefaultTime(view.getText() + " 00:00");
                }
                timeSelector.show();
            }
        });
        return view;
    }

    /**
     * Sets the two dates shown, e.g. the range of the period chosen in the filter.
     */
    public void notifyChanged(String first, String second) {
        firstView.setText(first);
        secondView.setText(second);
    }

    /**
     * Opens over the anchor (the filter bar hides itself meanwhile), or closes it when it is open.
     */
    public void show() {
        if (popupWindow.isShowing()) {
            popupWindow.dismiss();
        } else {
            // A y offset of minus the anchor's height moves the popup up from the anchor's bottom
            // edge to its top. The popup then covers the anchor instead of hanging below it.
            popupWindow.showAsDropDown(anchorView, 0, -anchorView.getHeight());
        }
    }

    public void setListener(DualSearchListener listener) {
        this.listener = listener;
    }

    public interface DualSearchListener {
        void onSearch(String first, String second);

        void onDismiss();
    }
}
