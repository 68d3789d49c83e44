package com.welnolor.platform.ui.activity;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.welnolor.platform.AppHost;
import com.welnolor.platform.R;

/**
 * The schedule, calendar, work-log, attendance and reimbursement jobs' way in (the CRM home's tiles and icons)
 * and the few view look-ups their tests share.
 */
final class OfficeScreens {

    private OfficeScreens() {
    }

    /** Signs in as the given CRM user and returns the CRM home once its tiles and icons are built. */
    static Activity home(String email) {
        Activity home = AppHost.crmSignIn(email, "crm123456");
        AppHost.idle(300);
        return home;
    }

    /** Taps the home module icon with the given name and returns the screen it opens. */
    static Activity icon(Activity home, String name) {
        return tap(home.findViewById(R.id.home_page_fragment2), R.id.home_page_icon_name, name);
    }

    /** Taps the home notice tile with the given title and returns the screen it opens. */
    static Activity tile(Activity home, String title) {
        return tap(home.findViewById(R.id.home_page_fragment1), R.id.notice_title, title);
    }

    private static Activity tap(View card, int nameId, String name) {
        final RecyclerView list = (RecyclerView) card.findViewById(R.id.recyclerView);
        AppHost.until(() -> list.getAdapter().getItemCount() > 0, 5000);
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(i);
            if (holder != null && name.equals(((TextView) holder.itemView.findViewById(nameId)).getText().toString())) {
                holder.itemView.performClick();
                View tile = holder.itemView.findViewById(R.id.notice_item);
                if (tile != null) {
                    tile.performClick();
                }
                return AppHost.next(5000);
            }
        }
        throw new AssertionError("no home entry " + name);
    }

    /** Idles until the list shows a row holding the given text; returns that row's view (laid out on a tall page). */
    static View row(final RecyclerView list, String text) {
        long end = System.currentTimeMillis() + 8000;
        while (true) {
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.AT_MOST));
            list.layout(0, 0, 1080, list.getMeasuredHeight());
            for (int i = 0; i < list.getChildCount(); i++) {
                if (find(list.getChildAt(i), text) != null) {
                    return list.getChildAt(i);
                }
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("no row shows " + text);
            }
            AppHost.idle(100);
        }
    }

    /** The first view under root whose text equals or contains the given text, or null. */
    static TextView find(View root, String text) {
        if (root instanceof TextView && ((TextView) root).getText() != null
                && ((TextView) root).getText().toString().contains(text)) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView found = find(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Whether any text on the screen contains the given text. */
    static boolean shows(Activity activity, String text) {
        for (String shown : AppHost.texts(activity)) {
            if (shown.contains(text)) {
                return true;
            }
        }
        return false;
    }
}
