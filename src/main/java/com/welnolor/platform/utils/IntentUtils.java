package com.welnolor.platform.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.welnolor.platform.user.AppManager;

import org.simple.eventbus.EventBus;

/**
 * Hands e-mail addresses and phone numbers to the system apps, and copies texts.
 */
public class IntentUtils {

    public static void sendEmail(Activity activity, String email) {
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + email));
        activity.startActivity(intent);
    }

    /**
     * Opens the dialer with the number filled in; the user places the call there.
     */
    public static void callPhone(Activity activity, String phone) {
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
        activity.startActivity(intent);
    }

    /**
     * Asks first, showing the display form of the number (e.g. "139 1234 5678"), then dials phone.
     */
    public static void callPhone(final Activity activity, final String phone, String display) {
        new AlertDialog.Builder(activity)
                .setMessage(display)
                .setPositiveButton("呼叫", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        callPhone(activity, phone);
                    }
                })
                .setNegativeButton("取消", null)
                .show();
    }

    public static void copyToClipboard(String text) {
        ClipboardManager clipboard = (ClipboardManager) AppManager.getInstance().getContext().getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText(null, text));
    }

    /**
     * A task's status changed: the task group list reloads, since its rows show the remaining
     * task count.
     */
    public static void notifyChanged() {
        EventBus.getDefault().post(true, "RefreshTaskGroup");
    }
}
