// Part of the FlycoTabLayout stand-in (com.flyco.tablayout), which no registry serves: the tab
// views both tab layouts build (a title under an optional icon, with a MsgView badge at the top
// right) and the badge calls they share (showMsg, showDot, hideMsg, setMsgMargin).
package com.flyco.tablayout;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.flyco.tablayout.widget.MsgView;

class TabBadges {

    static final int TITLE_ID = View.generateViewId();
    static final int ICON_ID = View.generateViewId();

    static FrameLayout createTab(Context context, CharSequence title) {
        FrameLayout tab = new FrameLayout(context);
        LinearLayout column = new LinearLayout(context);
        column.setOrientation(LinearLayout.VERTICAL);
        column.setGravity(Gravity.CENTER);
        ImageView icon = new ImageView(context);
        icon.setId(ICON_ID);
        icon.setVisibility(View.GONE);
        column.addView(icon, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        TextView text = new TextView(context);
        text.setId(TITLE_ID);
        text.setText(title != null ? title : "");
        text.setGravity(Gravity.CENTER);
        text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        column.addView(text, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        tab.addView(column, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        MsgView msg = new MsgView(context);
        msg.setVisibility(View.GONE);
        tab.addView(msg, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
        return tab;
    }

    static MsgView msgView(View tab) {
        if (!(tab instanceof FrameLayout)) return null;
        FrameLayout frame = (FrameLayout) tab;
        for (int i = 0; i < frame.getChildCount(); i++) {
            if (frame.getChildAt(i) instanceof MsgView) return (MsgView) frame.getChildAt(i);
        }
        return null;
    }

    static void showMsg(View tab, int num) {
        MsgView msg = msgView(tab);
        if (msg == null) return;
        int pad = dp(tab, 4);
        msg.setPadding(pad, 0, pad, 0);
        // A num of 0 or less shows its digits here, while FlycoTabLayout's own showMsg turns such
        // a count into a plain dot. After showDot the badge also keeps that fixed 8dp width and
        // height, because nothing here resets the layout size.
        msg.setText(num > 99 ? "99+" : String.valueOf(num));
        msg.setMinWidth(dp(tab, 16));
        msg.setMinHeight(dp(tab, 16));
        msg.setVisibility(View.VISIBLE);
    }

    static void showDot(View tab) {
        MsgView msg = msgView(tab);
        if (msg == null) return;
        msg.setText("");
        msg.setPadding(0, 0, 0, 0);
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) msg.getLayoutParams();
        lp.width = dp(tab, 8);
        lp.height = dp(tab, 8);
        msg.setLayoutParams(lp);
        msg.setVisibility(View.VISIBLE);
    }

    static void hideMsg(View tab) {
        MsgView msg = msgView(tab);
        if (msg != null) msg.setVisibility(View.GONE);
    }

    /** Moves the badge by the given dp from the tab's top-right corner. */
    static void setMsgMargin(View tab, float leftPadding, float bottomPadding) {
        MsgView msg = msgView(tab);
        if (msg == null) return;
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) msg.getLayoutParams();
        lp.rightMargin = Math.max(0, -dp(tab, leftPadding));
        lp.leftMargin = Math.max(0, dp(tab, leftPadding));
        lp.topMargin = Math.max(0, dp(tab, bottomPadding));
        msg.setLayoutParams(lp);
    }

    static int dp(View view, float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, view.getResources().getDisplayMetrics());
    }
}
