package com.welnolor.platform.ui.activity;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.welnolor.platform.AppHost;
import com.welnolor.platform.R;
import com.welnolor.platform.ui.custom.ImageEdittextImage;

import java.util.ArrayList;
import java.util.List;

/**
 * Test helpers of the task, supplier, contract, order, document and rating screens: the CRM home's tiles and
 * icons as the user taps them, and the rows of a screen's lists.
 */
final class TtasksScreens {

    private TtasksScreens() {
    }

    /** Signs in as the CRM admin and returns the CRM home. */
    static Activity adminHome() {
        return signIn("admin@example.com");
    }

    /** Signs in to the CRM through LoginActivity (password crm123456) and returns the CRM home. */
    static Activity signIn(String email) {
        AppHost.server();
        Activity login = AppHost.start(new Intent(AppHost.app(), LoginActivity.class));
        ((ImageEdittextImage) login.findViewById(R.id.iet_user_name)).getEditText().setText(email);
        ((ImageEdittextImage) login.findViewById(R.id.iet_password)).getEditText().setText("crm123456");
        login.findViewById(R.id.login_login).performClick();
        AppHost.idle(2000);
        System.out.println("XXLOGIN " + AppHost.texts(login) + " " + org.robolectric.shadows.ShadowToast.getTextOfLatestToast()
            + " finishing=" + login.isFinishing() + " top=" + com.welnolor.platform.user.AppManager.getInstance().getTopActivity()
            + " next=" + shadowOf(AppHost.app()).peekNextStartedActivity());
        return next();
    }

    /**
     * Runs the main looper until the app starts another of its screens and starts it (as AppHost.next, but passing
     * over Android's own screens such as the permission request).
     */
    static Activity next() {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            Intent intent = shadowOf(AppHost.app()).getNextStartedActivity();
            if (intent != null && intent.getComponent() != null) {
                return AppHost.start(intent);
            }
            AppHost.idle(100);
        }
        return null;
    }

    /** Taps the CRM home's module icon with this name and returns the screen it opens. */
    static Activity openIcon(Activity home, String name) {
        return tap(home, R.id.home_page_icon_name, name);
    }

    /** Taps the CRM home's notice tile with this title and returns the screen it opens. */
    static Activity openTile(Activity home, String title) {
        return tap(home, R.id.notice_title, title);
    }

    private static Activity tap(final Activity home, final int textId, final String text) {
        final View[] found = new View[1];
        AppHost.until(() -> (found[0] = rowWithText(home.getWindow().getDecorView(), textId, text)) != null, 10000);
        if (found[0] == null) {
            throw new AssertionError("no \"" + text + "\" on the CRM home: " + AppHost.texts(home));
        }
        View item = found[0];
        while (!item.hasOnClickListeners() && item.getParent() instanceof View) {
            item = (View) item.getParent();
        }
        if (!item.hasOnClickListeners()) {
            item = clickable(found[0].getParent() instanceof View ? (View) found[0].getParent() : found[0]);
        }
        item.performClick();
        return next();
    }

    private static View clickable(View v) {
        if (v.hasOnClickListeners()) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View c = clickable(((ViewGroup) v).getChildAt(i));
                if (c != null) {
                    return c;
                }
            }
        }
        return null;
    }

    private static View rowWithText(View v, int id, String text) {
        if (v.getId() == id && v instanceof TextView && text.equals(((TextView) v).getText().toString())) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = rowWithText(((ViewGroup) v).getChildAt(i), id, text);
                if (f != null) {
                    return f;
                }
            }
        }
        return null;
    }

    /** The visible RecyclerViews of a screen, in view order. */
    static List<RecyclerView> lists(Activity activity) {
        List<RecyclerView> out = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), out);
        return out;
    }

    private static void collect(View v, List<RecyclerView> out) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (v instanceof RecyclerView) {
            out.add((RecyclerView) v);
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), out);
            }
        }
    }

    /** Waits until the list shows a row at this position and returns its view. */
    static View row(final RecyclerView list, final int position) {
        final View[] found = new View[1];
        AppHost.until(() -> {
            layout(list);
            RecyclerView.ViewHolder h = list.findViewHolderForAdapterPosition(position);
            found[0] = h == null ? null : h.itemView;
            return found[0] != null;
        }, 10000);
        if (found[0] == null) {
            throw new AssertionError("the list shows no row " + position);
        }
        return found[0];
    }

    /** Waits until a row of the list shows this text and returns the row. */
    static View rowWith(final RecyclerView list, final String text) {
        final View[] found = new View[1];
        AppHost.until(() -> {
            layout(list);
            for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
                RecyclerView.ViewHolder h = list.findViewHolderForAdapterPosition(i);
                if (h != null && texts(h.itemView).contains(text)) {
                    found[0] = h.itemView;
                    return true;
                }
            }
            return false;
        }, 10000);
        if (found[0] == null) {
            throw new AssertionError("no row shows \"" + text + "\"");
        }
        return found[0];
    }

    /** Whether a row of the list shows this text now. */
    static boolean shows(RecyclerView list, String text) {
        layout(list);
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            RecyclerView.ViewHolder h = list.findViewHolderForAdapterPosition(i);
            if (h != null && texts(h.itemView).contains(text)) {
                return true;
            }
        }
        return false;
    }

    private static void layout(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
    }

    /** The screen's fragment of this class. */
    static <F extends Fragment> F fragment(Activity activity, Class<F> cls) {
        for (Fragment f : ((FragmentActivity) activity).getSupportFragmentManager().getFragments()) {
            if (cls.isInstance(f)) {
                return cls.cast(f);
            }
        }
        throw new AssertionError("no " + cls.getSimpleName() + " on " + activity);
    }

    /** The texts shown in a view and its children. */
    static List<String> texts(View v) {
        List<String> out = new ArrayList<>();
        texts(v, out);
        return out;
    }

    private static void texts(View v, List<String> out) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (v instanceof TextView && ((TextView) v).getText().toString().trim().length() > 0) {
            out.add(((TextView) v).getText().toString().trim());
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                texts(((ViewGroup) v).getChildAt(i), out);
            }
        }
    }
}
