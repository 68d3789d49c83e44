/*
 * Builds and shows the app's custom prompt dialogs, with one show method per layout, and exposes
 * their views through static fields. Each show method creates an AlertDialog and shows it. It then
 * replaces the window content with an inflated layout, sets the background and a width derived
 * from the screen width, and stores the new dialog and the views it looked up in the shared
 * fields. Callers read those fields after the show call to attach click listeners or change texts.
 * dismissDialog and isDialogShowing act only on the most recently shown dialog, because each show
 * call overwrites the shared reference.
 */
package com.welnolor.platform.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Build;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.welnolor.platform.R;

public class PromptDialogs {

    /**
     * Holds only the most recently shown dialog. Showing another overwrites it, and an earlier
     * dialog still on screen is then out of reach of dismissDialog.
     */
    public static Dialog dialog;
    /**
     * Each view field is reassigned only by the show methods whose layouts contain that view. The
     * others keep pointing at views of an older dialog, so callers should use only the fields set
     * by the show call they just made.
     */
    public static TextView titleView;
    public static TextView searchButton;
    public static TextView secondaryButton;
    public static TextView contentView;
    public static TextView primaryButton;
    public static ImageView ensureIcon;
    public static ImageView cancelIcon;
    public static View dividerLine;
    /**
     * progressText and progressBar are assigned only by showProgressDialog. The caller updates the
     * progress through them while that dialog is open.
     */
    public static TextView progressText;
    public static ProgressBar progressBar;
    /**
     * passwordInput and errorView are assigned only by showPasswordDialog. errorView is hidden
     * again whenever the input text changes.
     */
    public static EditText passwordInput;
    public static TextView errorView;

    //两个按钮dialog
    public static void showThreeOptionDialog(Activity activity, String title, String ensureButtonText, String searchButtonText) {
        // Inflating with a null root drops the layout's own root size, so the size comes only from
        // the window width set below.
        RelativeLayout view = (RelativeLayout) LayoutInflater.from(activity).inflate(R.layout.popup_prompts_two, null);
        dialog = new AlertDialog.Builder(activity).create();
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        // show runs the dialog's own setup, which installs the stock alert layout. Setting the
        // content view afterwards is what keeps the custom layout in place, so this order must
        // stay.
        dialog.show();
        dialog.getWindow().setContentView(view);
        dialog.getWindow().setBackgroundDrawableResource(R.drawable.prompts_shape);
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        // The division happens first in int arithmetic. A 1080-pixel width gives 1080/3 = 360,
        // times 2 = 720. A 1000-pixel width gives 333*2 = 666. The screen width comes from the
        // ScreenUtils cache.
        params.width = ((ScreenUtils.getScreenWidth(activity)) / 3) * 2;
        dialog.getWindow().setAttributes(params);
        titleView = view.findViewById(R.id.tv_title);
        primaryButton = view.findViewById(R.id.tv_ensure);
        searchButton = view.findViewById(R.id.tv_search);
        dividerLine = view.findViewById(R.id.line);
        titleView.setText(title);
        primaryButton.setText(ensureButtonText);
        searchButton.setText(searchButtonText);
        WindowManager windowManager = activity.getWindowManager();
        Display display = windowManager.getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);
    }

    /**
     * A single-button use of the same layout: searchButton is the only button and closes the
     * dialog itself. The cancel flags are left at the dialog defaults instead of being disabled.
     */
    public static void showConfirmDialog(Activity activity, String title, String confirm) {
        RelativeLayout view = (RelativeLayout) LayoutInflater.from(activity).inflate(R.layout.popup_prompts_two, null);
        dialog = new AlertDialog.Builder(activity).create();
        dialog.show();
        dialog.getWindow().setContentView(view);
        dialog.getWindow().setBackgroundDrawableResource(R.drawable.prompts_shape);
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        params.width = ((ScreenUtils.getScreenWidth(activity)) / 3) * 2;
        dialog.getWindow().setAttributes(params);
        titleView = view.findViewById(R.id.tv_title);
        primaryButton = view.findViewById(R.id.tv_ensure);
        searchButton = view.findViewById(R.id.tv_search);
        dividerLine = view.findViewById(R.id.line);
        // With the divider and primaryButton gone, the centred searchButton stands alone.
        dividerLine.setVisibility(View.GONE);
        primaryButton.setVisibility(View.GONE);
        titleView.setText(title);
        searchButton.setText(confirm);
        searchButton.setGravity(Gravity.CENTER);
        searchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissDialog();
            }
        });
        WindowManager windowManager = activity.getWindowManager();
        Display display = windowManager.getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);
    }

    //两个按钮dialog,使用指定的背景
    public static void showBackgroundDialog(Activity activity, String content, int backgroundRes) {
        RelativeLayout view = (RelativeLayout) LayoutInflater.from(activity).inflate(R.layout.popup_prompts_two, null);
        dialog = new AlertDialog.Builder(activity).create();
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        dialog.getWindow().setContentView(view);
        dialog.getWindow().setBackgroundDrawableResource(backgroundRes);
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        params.width = ((ScreenUtils.getScreenWidth(activity)) / 3) * 2;
        dialog.getWindow().setAttributes(params);
        titleView = view.findViewById(R.id.tv_title);
        primaryButton = view.findViewById(R.id.tv_ensure);
        searchButton = view.findViewById(R.id.tv_search);
        dividerLine = view.findViewById(R.id.line);
        titleView.setText(content);
        primaryButton.setText("确定");
        searchButton.setText("取消");
    }

    /**
     * 带图标和时间的提醒弹窗。cancel 为空时只显示确定按钮。
     */
    public static void showRemindDialog(Activity activity, int iconRes, String time, String content, String ensure, String cancel) {
        RelativeLayout view = (RelativeLayout) LayoutInflater.from(activity).inflate(R.layout.popup_prompts_remind, null);
        dialog = new AlertDialog.Builder(activity).create();
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        dialog.getWindow().setContentView(view);
        dialog.getWindow().setBackgroundDrawableResource(R.drawable.rounded_background_10);
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        params.width = ((ScreenUtils.getScreenWidth(activity)) / 3) * 2;
        dialog.getWindow().setAttributes(params);
        // The icon and time views stay local and are not exposed through the static fields.
        ImageView iconView = view.findViewById(R.id.iv_icon);
        TextView timeView = view.findViewById(R.id.tv_time);
        titleView = view.findViewById(R.id.tv_title);
        primaryButton = view.findViewById(R.id.tv_ensure);
        secondaryButton = view.findViewById(R.id.tv_cancle);
        dividerLine = view.findViewById(R.id.line);
        iconView.setImageResource(iconRes);
        timeView.setText(time);
        titleView.setText(content);
        primaryButton.setText(ensure);
        // For null or empty cancel, the divider is hidden as well and the ensure text is centred.
        // Otherwise the cancel text is shown, and the caller wires both buttons.
        if (TextUtils.isEmpty(cancel)) {
            secondaryButton.setVisibility(View.GONE);
            dividerLine.setVisibility(View.GONE);
            primaryButton.setGravity(Gravity.CENTER);
        } else {
            secondaryButton.setText(cancel);
        }
    }

    /**
     * Does nothing when no dialog has been created or the latest one is not showing, so it can be
     * called repeatedly.
     */
    public static void dismissDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    //带进度的Dialog
    public static void showProgressDialog(Activity activity, String title, String content, Boolean isRequired, Boolean isInstalling) {
        RelativeLayout view = (RelativeLayout) LayoutInflater.from(activity).inflate(R.layout.popup_prompts_four, null);
        dialog = new AlertDialog.Builder(activity).create();
        dialog.show();
        dialog.getWindow().setContentView(view);
        dialog.getWindow().setBackgroundDrawableResource(R.color.lucency_white);
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        params.width = ((ScreenUtils.getScreenWidth(activity)) / 3) * 2;
        dialog.getWindow().setAttributes(params);
        // These flags are only a starting value. The isRequired branch below sets cancelable
        // again.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        titleView = view.findViewById(R.id.tv_title);
        contentView = view.findViewById(R.id.tv_description);
        // In this dialog the field names map the other way round: secondaryButton holds tv_ensure
        // and closes the dialog, while primaryButton holds tv_cancle and is left for the caller.
        secondaryButton = view.findViewById(R.id.tv_ensure);
        primaryButton = view.findViewById(R.id.tv_cancle);
        progressText = view.findViewById(R.id.tv_progress);
        TextView installText = view.findViewById(R.id.tv_install_text);
        progressBar = (ProgressBar) view.findViewById(R.id.progress);
        dividerLine = view.findViewById(R.id.line);
        titleView.setText(title);
        contentView.setText(content);
        secondaryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissDialog();
            }
        });
        // Only one of the two display modes is visible at a time. The caller can call this again
        // with isInstalling true to switch to the install text.
        if (isInstalling) {
            installText.setVisibility(View.VISIBLE);
            progressText.setVisibility(View.GONE);
            progressBar.setVisibility(View.GONE);
        } else {
            installText.setVisibility(View.GONE);
            progressText.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.VISIBLE);
        }
        // When required, only primaryButton stays, centred, and back press cannot close the
        // dialog. Otherwise both buttons and the divider show, and back press can cancel it.
        // Outside touches never close it in either case.
        if (isRequired) {
            secondaryButton.setVisibility(View.GONE);
            primaryButton.setGravity(Gravity.CENTER);
            dividerLine.setVisibility(View.GONE);
            dialog.setCancelable(false);
        } else {
            secondaryButton.setVisibility(View.VISIBLE);
            dividerLine.setVisibility(View.VISIBLE);
            dialog.setCancelable(true);
        }
        WindowManager windowManager = activity.getWindowManager();
        Display display = windowManager.getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);
    }

    /**
     * Shows a title and an optional description. The dialog cannot be cancelled and no listeners
     * are set, so the caller closes it through primaryButton or secondaryButton and dismissDialog.
     */
    public static void showMessageDialog(Activity activity, String title, String content) {
        RelativeLayout view = (RelativeLayout) LayoutInflater.from(activity).inflate(R.layout.popup_prompts_six, null);
        dialog = new AlertDialog.Builder(activity).create();
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        dialog.getWindow().setContentView(view);
        dialog.getWindow().setBackgroundDrawableResource(R.drawable.rounded_background_10);
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        params.width = ((ScreenUtils.getScreenWidth(activity)) / 3) * 2;
        dialog.getWindow().setAttributes(params);
        titleView = view.findViewById(R.id.tv_title);
        TextView descriptionView = view.findViewById(R.id.tv_text);
        primaryButton = view.findViewById(R.id.tv_ensure);
        secondaryButton = view.findViewById(R.id.tv_cancle);
        titleView.setText(title);
        // A null or empty description removes its view entirely, so the title sits alone above the
        // buttons.
        if (TextUtils.isEmpty(content)) {
            descriptionView.setVisibility(View.GONE);
        } else {
            descriptionView.setVisibility(View.VISIBLE);
            descriptionView.setText(content);
        }
        WindowManager windowManager = activity.getWindowManager();
        Display display = windowManager.getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);
    }

    //一个确定按钮的弹窗
    public static void showEnsureOnlyDialog(Activity activity, String title, String content) {
        RelativeLayout view = (RelativeLayout) LayoutInflater.from(activity).inflate(R.layout.popup_prompts_nine, null);
        dialog = new AlertDialog.Builder(activity).create();
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        dialog.getWindow().setContentView(view);
        dialog.getWindow().setBackgroundDrawableResource(R.drawable.rounded_background_10);
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        params.width = ((ScreenUtils.getScreenWidth(activity)) / 3) * 2;
        dialog.getWindow().setAttributes(params);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        titleView = view.findViewById(R.id.tv_title);
        TextView descriptionView = view.findViewById(R.id.tv_text);
        primaryButton = view.findViewById(R.id.tv_ensure);
        // Unlike showMessageDialog, the description view stays visible even for empty content.
        // primaryButton gets no listener here, and the dialog cannot be cancelled, so the caller
        // must close it.
        descriptionView.setText(content);
        titleView.setText(title);
        WindowManager windowManager = activity.getWindowManager();
        Display display = windowManager.getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);
    }


    /**
     * Leaves the dialog cancelable with defaults. subTitle is parsed as HTML, so its tags are
     * rendered and literal characters such as < must be escaped by the caller.
     */
    public static void showContentDialog(Activity activity, String title, String subTitle) {
        LinearLayout view = (LinearLayout) LayoutInflater.from(activity).inflate(R.layout.popup_prompts_seven, null);
        dialog = new AlertDialog.Builder(activity).create();
        dialog.show();
        dialog.getWindow().setContentView(view);
        dialog.getWindow().setBackgroundDrawableResource(R.drawable.rounded_background_10);
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        params.width = ((ScreenUtils.getScreenWidth(activity)) / 3) * 2;
        dialog.getWindow().setAttributes(params);
        titleView = view.findViewById(R.id.tv_title);
        primaryButton = view.findViewById(R.id.tv_ensure);
        TextView subTitleView = view.findViewById(R.id.tv_contant);
        titleView.setText(title);
        // API 24 and later take the overload with legacy mode. Older versions use the one-argument
        // call, which that overload supersedes.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            subTitleView.setText(Html.fromHtml(subTitle, Html.FROM_HTML_MODE_LEGACY));
        } else {
            subTitleView.setText(Html.fromHtml(subTitle));
        }
        WindowManager windowManager = activity.getWindowManager();
        Display display = windowManager.getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);
    }

    //无主持人弹窗
    public static void showModeratorDialog(Activity activity) {
        RelativeLayout view = (RelativeLayout) LayoutInflater.from(activity).inflate(R.layout.popup_prompts_no_moderator, null);
        dialog = new AlertDialog.Builder(activity).create();
        dialog.show();
        dialog.getWindow().setContentView(view);
        // A transparent window background leaves only the layout's own drawing visible.
        dialog.getWindow().setBackgroundDrawableResource(R.color.transparent);
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        // Uses 2.5 thirds of the screen width. The int division comes first, then the double
        // multiply and truncation: 1080 gives 360*2.5 = 900.
        params.width = (int) (ScreenUtils.getScreenWidth(activity) / 3 * 2.5);
        dialog.getWindow().setAttributes(params);
        // Neither icon gets a listener here. The caller wires ensureIcon and cancelIcon, while
        // back press still closes the dialog by default.
        ensureIcon = view.findViewById(R.id.iv_ensure);
        cancelIcon = view.findViewById(R.id.iv_cancle);
        WindowManager windowManager = activity.getWindowManager();
        Display display = windowManager.getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);
    }

    //带图片按钮得弹窗
    public static void showIconDialog(Activity activity) {
        LinearLayout view = (LinearLayout) LayoutInflater.from(activity).inflate(R.layout.popup_prompts_eight, null);
        dialog = new AlertDialog.Builder(activity).create();
        dialog.show();
        dialog.getWindow().setContentView(view);
        dialog.getWindow().setBackgroundDrawableResource(R.drawable.rounded_background_10);
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        params.width = ((ScreenUtils.getScreenWidth(activity)) / 3) * 2;
        dialog.getWindow().setAttributes(params);
        primaryButton = view.findViewById(R.id.tv_ensure);
        // cancelIcon closes the dialog itself. Only primaryButton is left for the caller.
        cancelIcon = view.findViewById(R.id.iv_cancle);
        cancelIcon.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dismissDialog();
            }
        });
        WindowManager windowManager = activity.getWindowManager();
        Display display = windowManager.getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);
    }

    /**
     * Only primaryButton is looked up, and it gets no listener. The default cancel behaviour still
     * lets back press close the dialog.
     */
    public static void showEnsureIconDialog(Activity activity) {
        LinearLayout view = (LinearLayout) LayoutInflater.from(activity).inflate(R.layout.popup_prompts_ten, null);
        dialog = new AlertDialog.Builder(activity).create();
        dialog.show();
        dialog.getWindow().setContentView(view);
        dialog.getWindow().setBackgroundDrawableResource(R.drawable.rounded_background_10);
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        params.width = ((ScreenUtils.getScreenWidth(activity)) / 3) * 2;
        dialog.getWindow().setAttributes(params);
        primaryButton = view.findViewById(R.id.tv_ensure);
        WindowManager windowManager = activity.getWindowManager();
        Display display = windowManager.getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);
    }

    /**
     * Typing clears any error display the caller has set, by turning off the input's selected
     * state and hiding errorView. cancelIcon closes the dialog, and primaryButton is left for the
     * caller to read passwordInput.
     */
    public static void showPasswordDialog(Activity activity, String title) {
        ConstraintLayout view = (ConstraintLayout) LayoutInflater.from(activity).inflate(R.layout.popup_prompts_check_live_password, null);
        dialog = new AlertDialog.Builder(activity, R.style.Translucent_NoTitle).create();
        dialog.show();
        dialog.getWindow().setContentView(view);
        KeyboardUtils.showKeyboardDelayed(300);
        // AlertDialog windows can carry FLAG_ALT_FOCUSABLE_IM, which keeps the soft keyboard from
        // attaching to the window. Clearing it lets the password field bring the keyboard up.
        dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        // A 1080-pixel width gives 360*2.6 = 936 pixels.
        params.width = (int) (ScreenUtils.getScreenWidth(activity) / 3 * 2.6);
        dialog.getWindow().setAttributes(params);
        primaryButton = view.findViewById(R.id.tv_ensure);
        contentView = view.findViewById(R.id.tv_contant);
        cancelIcon = view.findViewById(R.id.cancel);
        passwordInput = view.findViewById(R.id.et_password);
        errorView = view.findViewById(R.id.tv_error);
        // The title text goes into contentView, not titleView, in this layout.
        contentView.setText(title);
        passwordInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                passwordInput.setSelected(false);
                errorView.setVisibility(View.GONE);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        cancelIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissDialog();
            }
        });
        // Runs on every dismissal, whether from cancelIcon, dismissDialog or back press, so the
        // keyboard opened for the password field is hidden once the dialog is gone.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                LogUtils.log("onDismiss -===========>>>>>> ");
                KeyboardUtils.hideKeyboard();
            }
        });
    }

    /**
     * Returns false before any dialog has been created. Otherwise it reports the showing state of
     * the latest dialog only.
     */
    public static Boolean isDialogShowing() {
        if (dialog == null) {
            return false;
        }
        return dialog.isShowing();
    }
}
