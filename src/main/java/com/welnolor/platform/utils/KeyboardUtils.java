package com.welnolor.platform.utils;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.welnolor.platform.user.AppController;
import com.welnolor.platform.user.AppManager;

/**
 * Soft keyboard helpers. The calls without an activity act on AppManager's top activity.
 */
public class KeyboardUtils {

    public static void hideKeyboard() {
        hideKeyboard(AppManager.getInstance().getTopActivity());
    }

    public static void hideKeyboard(Activity activity) {
        if (activity == null) {
            return;
        }
        View view = activity.getCurrentFocus();
        if (view == null) {
            view = activity.getWindow().getDecorView();
        }
        hideKeyboard(activity, view);
    }

    public static void hideKeyboard(Activity activity, View view) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public static void hideKeyboardDelayed(int delayMillis) {
        AppController.uiHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                hideKeyboard();
            }
        }, delayMillis);
    }

    public static void showKeyboard() {
        showKeyboard(AppManager.getInstance().getTopActivity());
    }

    /**
     * Shows the keyboard for whichever view has the focus, e.g. an EditText that just called
     * requestFocus in a popup.
     */
    public static void showKeyboard(Activity activity) {
        if (activity == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
        }
    }

    /**
     * The delay lets a view that was just shown take the focus first.
     */
    public static void showKeyboardDelayed(int delayMillis) {
        AppController.uiHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                showKeyboard();
            }
        }, delayMillis);
    }
}
