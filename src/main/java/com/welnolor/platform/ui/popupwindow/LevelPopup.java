/*
 * Builds a full-width drop-down panel with a scrolling column of per-group choice grids above two
 * equal-width buttons, and reports the outcome through a LevelListener. The constructor builds
 * every view and the window first and calls setData last, because showItems needs gridLayout to
 * exist. The groups list is held by reference, not copied, so reset, confirm and the grids all act
 * on the caller's own objects. Closing the panel in any way, the two buttons included, ends in
 * onDismiss.
 */
package com.welnolor.platform.ui.popupwindow;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.TextView;

import com.welnolor.platform.R;
import com.welnolor.platform.model.FirstClassItem;
import com.welnolor.platform.ui.custom.LevelChoiceGridItemView;
import com.welnolor.platform.utils.DensityUtils;
import com.welnolor.platform.utils.ResourceHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Filter panel under the filter bar: one grid of choices per filter group (LevelChoiceGridItemView,
 * which keeps the chosen index in the group's isSeleted), then 重置 and 确定. Reset selects every
 * group's first entry ("全部").
 */
public class LevelPopup {

    protected Activity activity;
    protected View anchorView;
    protected PopupWindow popupWindow;
    /**
     * Replaced by setData in the constructor; never left null, since setData turns null into an
     * empty list.
     */
    protected List<FirstClassItem> items = new ArrayList<>();
    /**
     * Holds one LevelChoiceGridItemView per group, in list order; showItems empties and refills
     * it.
     */
    private LinearLayout gridLayout;
    /**
     * Null until setListener is called, so every callback checks it first.
     */
    private LevelListener listener;

    public LevelPopup(View anchorView, List<FirstClassItem> items, Activity activity) {
        this.activity = activity;
        this.anchorView = anchorView;

        LinearLayout content = new LinearLayout(activity);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setBackgroundColor(ResourceHelper.getColorValue(R.color.white));
        ScrollView scrollView = new ScrollView(activity);
        gridLayout = new LinearLayout(activity);
        gridLayout.setOrientation(LinearLayout.VERTICAL);
        scrollView.addView(gridLayout);
        content.addView(scrollView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        LinearLayout buttons = new LinearLayout(activity);
        TextView resetView = createButton("重置", R.color.c888888);
        resetView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The data is reset before showItems rebuilds the grids, so the new grids show
                // index 0 for every group.
                for (FirstClassItem item : LevelPopup.this.items) {
                    item.setIsSeleted(0);
                }
                showItems();
                if (listener != null) {
                    listener.onReset();
                }
                // Dismissing fires the window's dismiss listener, so a listener gets onReset and
                // then onDismiss.
                popupWindow.dismiss();
            }
        });
        TextView confirmView = createButton("确定", R.color.c5084ff);
        confirmView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // Hands over the live list, so the listener sees each group's isSeleted
                    // exactly as it is now.
                    listener.onConfirm(LevelPopup.this.items);
                }
                popupWindow.dismiss();
            }
        });
        // Width 0 with weight 1 on both buttons splits the row into two equal halves.
        buttons.addView(resetView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        buttons.addView(confirmView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        content.addView(buttons);

        popupWindow = new PopupWindow(content, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Transparent background, focusable and outside-touchable together let a tap outside or
        // the back key close the panel.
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
        // Must run after gridLayout is created above, or showItems would hit a null layout.
        setData(items);
    }

    private TextView createButton(String text, int colorRes) {
        TextView button = new TextView(activity);
        // 12dp converted to pixels for this screen's density, the same on all four sides.
        int padding = DensityUtils.dp2px(activity, 12);
        button.setPadding(padding, padding, padding, padding);
        button.setGravity(Gravity.CENTER);
        button.setText(text);
        button.setTextColor(ResourceHelper.getColorValue(colorRes));
        return button;
    }

    /**
     * Shows these groups instead of the current ones.
     */
    public void setData(List<FirstClassItem> items) {
        this.items = items == null ? new ArrayList<FirstClassItem>() : items;
        showItems();
    }

    private void showItems() {
        // Without clearing first, each call would add a second set of grids below the old ones.
        gridLayout.removeAllViews();
        for (FirstClassItem item : items) {
            gridLayout.addView(new LevelChoiceGridItemView(activity, item));
        }
    }

    /**
     * Opens the panel under the anchor, or closes it when it is open.
     */
    public void show() {
        // The same call toggles, so tapping the anchor once opens the panel and tapping it again
        // closes it.
        if (popupWindow.isShowing()) {
            popupWindow.dismiss();
        } else {
            popupWindow.showAsDropDown(anchorView);
        }
    }

    public void setListener(LevelListener listener) {
        this.listener = listener;
    }

    public interface LevelListener {
        void onDismiss();

        void onReset();

        /**
         * The groups with the chosen index of each in isSeleted.
         */
        void onConfirm(List<FirstClassItem> items);
    }
}
