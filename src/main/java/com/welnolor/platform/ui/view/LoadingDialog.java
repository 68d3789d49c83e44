/*
 * Shows a modal loading dialog tied to an Activity, with an optional frame animation and its own
 * back-key handling. onCreate inflates the layout, starts the image's animation if its drawable is
 * an AnimationDrawable, and turns off framework cancelling. Because of that, onKey is the only way
 * a back press can close the dialog. show and dismiss check the activity's state first, so a call
 * on an activity that is finishing or destroyed does nothing.
 */
package com.welnolor.platform.ui.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.Window;
import android.widget.ImageView;

import com.welnolor.platform.R;

public class LoadingDialog extends Dialog implements DialogInterface.OnKeyListener {

    /**
     * This is the nested LoadingDialog.OnCancelListener, not Dialog's own listener; it is called
     * only after a back-key dismiss in onKey, never on a dismiss made by code.
     */
    private OnCancelListener cancelListener;

    public void setCancelListener(OnCancelListener cancelListener) {
        this.cancelListener = cancelListener;
    }

    /**
     * 界面加载
     */
    private ImageView loadingImage;

    /**
     * 截断返回操作，点击返回不隐藏
     */
    private boolean interceptBack;

    private Activity activity;

    public LoadingDialog(Activity activity) {
        super(activity, R.style.dialog);
        this.activity = activity;
        // The dialog listens to its own keys, so every key event sent to it passes through onKey.
        setOnKeyListener(this);
    }

    public LoadingDialog(Activity activity, boolean interceptBack) {
        this(activity);
        this.interceptBack = interceptBack;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.progress_dialog);
        loadingImage = (ImageView) this.findViewById(R.id.load_info_pic);
        // 开始动画
        if (loadingImage.getDrawable() != null && loadingImage.getDrawable() instanceof AnimationDrawable) {
            AnimationDrawable anim = (AnimationDrawable) loadingImage.getDrawable();
            if (!anim.isRunning()) {
                anim.start(); // 播放动画
            }
        }
        Window window = this.getWindow();
        window.setGravity(Gravity.CENTER);
        window.getDecorView().setPadding(0, 0, 0, 0);
        // Framework cancelling is off, so back does not close the dialog on its own; onKey decides
        // instead, based on interceptBack.
        setCancelable(false);
    }

    @Override
    public void show() {
        // Skips a repeat show and any show for an activity that is finishing, so no window is
        // added to an activity that is going away.
        if (!isShowing() && activity != null && !activity.isFinishing()) {
            super.show();
        }
    }

    @Override
    public void dismiss() {
        // Dismiss also runs while the activity is finishing, so the window does not outlive it.
        // Once the activity is destroyed the system removes its windows itself, and a dismiss
        // then would throw, so it is skipped.
        if (isShowing() && activity != null && !activity.isDestroyed()) {
            super.dismiss();
        }
    }

    @Override
    public boolean isShowing() {
        return super.isShowing();
    }

    /**
     * 监听返回按钮
     *
     * @param dialog  dialog
     * @param keyCode 按下的按钮
     * @param event   event
     * @return 总是返回 true，消费按键事件
     */
    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, final KeyEvent event) {
        // Acting only on ACTION_UP makes one back press fire once, not once for the down event and
        // again for the up event.
        if (event.getAction() == KeyEvent.ACTION_UP) {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                if (!interceptBack && isShowing()) {
                    dismiss();
                    if (cancelListener != null) {
                        cancelListener.onCancel();
                    }
                }
            }
        }
        // Returns true for every key and action, so no key event delivered to the dialog reaches
        // the default handling, even when nothing is done with it.
        return true;
    }

    public interface OnCancelListener {
        /**
         * 点击返回按钮的回调
         */
        void onCancel();
    }
}
