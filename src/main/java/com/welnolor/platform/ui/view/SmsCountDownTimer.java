/*
 * Counts down for AppConfig.connectTimeout milliseconds, ticking every second, and mirrors the
 * countdown on a bound TextView. bindTextView captures the view's current text; call it before
 * start, because ticks do nothing while no view is bound. Each tick disables the view and shows
 * the seconds left. onFinish restores the captured text, using a default when it was empty, and
 * enables the view again.
 */
package com.welnolor.platform.ui.view;

import android.os.CountDownTimer;
import android.text.TextUtils;
import android.widget.TextView;

import com.welnolor.platform.user.AppConfig;

/**
 * 倒计时器
 */
public class SmsCountDownTimer extends CountDownTimer {
    private TextView textView;
    private String originalText;

    public SmsCountDownTimer() {
        super(AppConfig.connectTimeout, 1000L);
    }

    public void bindTextView(TextView textView) {
        this.textView = textView;
        this.originalText = textView.getText().toString();
    }

    @Override
    public void onFinish() {
        if (textView != null) {
            if (TextUtils.isEmpty(originalText)) {
                originalText = "获取验证码";
            }

            textView.setText(originalText);
            textView.setClickable(true);
            // The selected state is true only after finishing and false during ticks, which lets a
            // state selector style the two phases differently.
            textView.setSelected(true);
        }
    }

    @Override
    public void onTick(long millisUntilFinished) {
        if (textView != null) {
            textView.setClickable(false);
            // Integer division rounds down, so 59999 ms left shows as 59.
            textView.setText(millisUntilFinished / 1000L + "秒后可重发");
            textView.setSelected(false);
        }
    }
}
