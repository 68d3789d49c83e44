/*
 * Builds a bottom-anchored form with a title, a horizontal row of three state radio buttons, a
 * multi-line text box and cancel/submit buttons. Each radio button carries its state code as its
 * tag, and submit reads the tag of the checked button and sends it together with the schedule id
 * given at construction and the typed text. Cancel and submit both close the window, and closing
 * always hides the keyboard and calls onDismiss, so a listener sees onReport only on submit but
 * onDismiss every time.
 */
package com.welnolor.platform.ui.popupwindow;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.welnolor.platform.R;
import com.welnolor.platform.utils.DensityUtils;
import com.welnolor.platform.utils.KeyboardUtils;
import com.welnolor.platform.utils.ResourceHelper;

/**
 * Report form of a schedule: its title, the state reached ("1" finished, "2" in hand, "0"
 * unfinished) and a text, sent through onReport(schedule id, state, text).
 */
public class ReportPopup {

    /**
     * Parallel to the names array in the constructor: index i pairs names[i] with STATES[i], e.g.
     * the second button (have_in_hand) carries "2".
     */
    private static final String[] STATES = {"1", "2", "0"};

    private Activity activity;
    private View anchorView;
    private PopupWindow popupWindow;
    /**
     * Null until setListener; both callbacks check it.
     */
    private ReportPopupListener listener;

    public ReportPopup(View anchorView, Activity activity, final String scheduleId, String title) {
        this.activity = activity;
        this.anchorView = anchorView;
        // 12dp in pixels, used as the form's inner margin on all sides.
        int padding = DensityUtils.dp2px(activity, 12);

        LinearLayout content = new LinearLayout(activity);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setBackgroundColor(ResourceHelper.getColorValue(R.color.white));
        content.setPadding(padding, padding, padding, padding);

        TextView titleView = new TextView(activity);
        titleView.setText(title);
        titleView.setTextColor(ResourceHelper.getColorValue(R.color.c333333));
        content.addView(titleView);

        final RadioGroup stateGroup = new RadioGroup(activity);
        stateGroup.setOrientation(RadioGroup.HORIZONTAL);
        int[] names = {R.string.finished, R.string.have_in_hand, R.string.unfinish};
        for (int i = 0; i < names.length; i++) {
            RadioButton button = new RadioButton(activity);
            // A unique id per button is what lets the group check a button and report the checked
            // one by id.
            button.setId(View.generateViewId());
            button.setTag(STATES[i]);
            button.setText(ResourceHelper.getStringOrEmpty(names[i]));
            stateGroup.addView(button);
            // The first button starts checked, and a radio button in a group can't be unchecked by
            // a tap, so a checked id always exists when submit reads it.
            if (i == 0) {
                stateGroup.check(button.getId());
            }
        }
        content.addView(stateGroup);

        final EditText contentInput = new EditText(activity);
        contentInput.setHint("汇报内容");
        contentInput.setGravity(Gravity.TOP);
        contentInput.setMinLines(3);
        content.addView(contentInput);

        LinearLayout buttons = new LinearLayout(activity);
        TextView cancelView = createButton("取消", R.color.c888888);
        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing without onReport; the dismiss listener still runs.
                popupWindow.dismiss();
            }
        });
        TextView submitView = createButton("提交", R.color.c5084ff);
        submitView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Finds the checked button and takes its tag, e.g. a checked third button yields
                // "0".
                String state = (String) stateGroup.findViewById(stateGroup.getCheckedRadioButtonId()).getTag();
                if (listener != null) {
                    // The text goes as typed, empty included.
                    listener.onReport(scheduleId, state, contentInput.getText().toString());
                }
                // Dismissing also runs the dismiss listener below, so onDismiss follows onReport.
                popupWindow.dismiss();
            }
        });
        buttons.addView(cancelView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        buttons.addView(submitView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        content.addView(buttons);

        popupWindow = new PopupWindow(content, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // The text box may have opened the keyboard, which would otherwise stay up after
                // the form closes.
                KeyboardUtils.hideKeyboard();
                if (listener != null) {
                    listener.onDismiss();
                }
            }
        });
    }

    /**
     * 12dp padding on all sides and centred text, tinted with the given colour resource.
     */
    private TextView createButton(String text, int colorRes) {
        TextView button = new TextView(activity);
        int padding = DensityUtils.dp2px(activity, 12);
        button.setPadding(padding, padding, padding, padding);
        button.setGravity(Gravity.CENTER);
        button.setText(text);
        button.setTextColor(ResourceHelper.getColorValue(colorRes));
        return button;
    }

    /**
     * Opens the form at the bottom of the screen.
     */
    public void show() {
        // The anchor only supplies the window to attach to; Gravity.BOTTOM with zero offsets puts
        // the form at the bottom edge of the screen.
        popupWindow.showAtLocation(anchorView, Gravity.BOTTOM, 0, 0);
    }

    public void setListener(ReportPopupListener listener) {
        this.listener = listener;
    }

    public interface ReportPopupListener {
        void onDismiss();

        void onReport(String scheduleId, String state, String content);
    }
}
