/*
 * Resets the account password with an SMS code: the user enters phone, code and the new password
 * twice, and finish submits them. initViews can prefill the phone from local storage when launched
 * with isPhone, masking it on screen while keeping the real number in storedMobile for getPhone;
 * four text watchers keep finish disabled until all four inputs hold text. onViewClicked, reached
 * through the binder's debounced listeners, sends each tap to closing, a code request or
 * submission. A successful reset closes this screen, publishes the returned user to the user
 * center and opens PlatformActivity.
 */
package com.welnolor.platform.live.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welnolor.platform.R;
import com.welnolor.platform.model.PlatformUser;
import com.welnolor.platform.net.PlatformApi;
import com.welnolor.platform.net.response.PackResponse;
import com.welnolor.platform.net.subscriber.LoadingSubscriber;
import com.welnolor.platform.ui.base.BaseActivity;
import com.welnolor.platform.user.AppController;
import com.welnolor.platform.utils.LogUtils;
import com.welnolor.platform.utils.SpUtils;
import com.welnolor.platform.utils.ToastUtils;

import java.util.List;

public class PlatformResetPasswordActivity extends BaseActivity {


    @BindView(R.id.iv_it_image)
    ImageView ivItImage;
    @BindView(R.id.login_title_bar)
    RelativeLayout loginTitleBar;
    @BindView(R.id.login_image)
    ImageView loginImage;
    @BindView(R.id.finish)
    Button finish;
    @BindView(R.id.imageView2)
    ImageView imageView2;
    @BindView(R.id.username)
    EditText username;
    @BindView(R.id.get_code)
    TextView getCode;
    @BindView(R.id.code)
    EditText code;
    @BindView(R.id.password)
    EditText password;
    @BindView(R.id.password2)
    EditText password2;
    @BindView(R.id.imageView7)
    ImageView imageView7;
    @BindView(R.id.imageView5)
    ImageView imageView5;
    @BindView(R.id.imageView6)
    ImageView imageView6;
    @BindView(R.id.cl_name_password)
    ConstraintLayout clNamePassword;
    @BindView(R.id.login_background)
    ConstraintLayout loginBackground;

    /**
     * Unmasked stored number, set only when the phone field was prefilled; null means the user
     * types the number.
     */
    private String storedMobile;

    @Override
    protected void initViews() {
        setContentView(R.layout.activity_platform_reset_password);
        // getCode is attached to the countdown helper obtained from AppController;
        // requestVerifyCode starts that same helper, and this activity holds no timer of its own.
        AppController.getUiViewHelper().bindTextView(getCode);
        immersionBar.keyboardEnable(true);
        immersionBar.statusBarDarkFont(true).init();
        Bundle extras = getIntent().getExtras();
        // Defaults to false, so a launch without extras or without the flag leaves the phone field
        // editable and empty.
        boolean isPhone = false;
        if (extras != null) {
            isPhone = extras.getBoolean("isPhone");
        }
        if (isPhone) {
            String mobile = SpUtils.getString("platform_user_mobile");
            // An empty stored number skips the prefill, leaving storedMobile null so getPhone
            // reads the typed text.
            if (!TextUtils.isEmpty(mobile)) {
                storedMobile = mobile;
                // mask the middle four digits of the phone number
                username.setText(mobile.replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1****$2"));
                // Locked because the shown text is masked; requests use storedMobile instead of
                // this text.
                username.setEnabled(false);
            }
        }

        // Starts disabled; the setText above ran before any watcher was added, so a prefilled
        // phone alone does not enable it.
        finish.setEnabled(false);
        // Each watcher checks its own new text s plus the other three fields, so finish turns on
        // with the last field to become non-empty: with the phone prefilled, typing the first
        // character into the remaining empty field enables it, and clearing any one field disables
        // it.
        username.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                if (!TextUtils.isEmpty(code.getText()) && !TextUtils.isEmpty(password.getText())
                        && !TextUtils.isEmpty(password2.getText()) && !TextUtils.isEmpty(s.toString())) {
                    finish.setBackgroundResource(R.drawable.plarform_button_login_press);
                    finish.setEnabled(true);
                } else {
                    finish.setBackgroundResource(R.drawable.plarform_button_login_normal);
                    finish.setEnabled(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        code.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                if (!TextUtils.isEmpty(username.getText()) && !TextUtils.isEmpty(password.getText())
                        && !TextUtils.isEmpty(password2.getText()) && !TextUtils.isEmpty(s.toString())) {
                    finish.setBackgroundResource(R.drawable.plarform_button_login_press);
                    finish.setEnabled(true);
                } else {
                    finish.setBackgroundResource(R.drawable.plarform_button_login_normal);
                    finish.setEnabled(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        password.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                if (!TextUtils.isEmpty(username.getText()) && !TextUtils.isEmpty(code.getText())
                        && !TextUtils.isEmpty(password2.getText()) && !TextUtils.isEmpty(s.toString())) {
                    finish.setBackgroundResource(R.drawable.plarform_button_login_press);
                    finish.setEnabled(true);
                } else {
                    finish.setBackgroundResource(R.drawable.plarform_button_login_normal);
                    finish.setEnabled(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        password2.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                if (!TextUtils.isEmpty(username.getText()) && !TextUtils.isEmpty(password.getText())
                        && !TextUtils.isEmpty(code.getText()) && !TextUtils.isEmpty(s.toString())) {
                    finish.setBackgroundResource(R.drawable.plarform_button_login_press);
                    finish.setEnabled(true);
                } else {
                    finish.setBackgroundResource(R.drawable.plarform_button_login_normal);
                    finish.setEnabled(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * Only delegates to the base; the countdown belongs to the shared helper, so nothing is
     * cancelled here.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @OnClick({R.id.iv_it_image, R.id.finish, R.id.get_code})
    public void onViewClicked(View view) {
        // Dispatches on the three ids the binder wires to this method.
        switch (view.getId()) {
            case R.id.iv_it_image:
                closeActivity();
                break;
            case R.id.finish:
                submitResetPassword();
                break;
            case R.id.get_code:
                // A code is requested only while getCode's label contains the literal checked
                // here; any other label makes the tap do nothing.
                if (getCode.getText().toString().contains("获取")) {
                    requestVerifyCode();
                    break;
                }
        }
    }


    /**
     * Sends the code request for the phone number. The shared countdown starts only when the
     * response code is "200".
     */
    private void requestVerifyCode() {
        // getPhone supplies the unmasked number, so a prefilled, masked field still sends the real
        // digits.
        subscribe(PlatformApi.getInstance().sendSmsCode(getPhone()),
                new LoadingSubscriber<PackResponse<List<String>>>(this) {

                    @Override
                    public void onNext(PackResponse<List<String>> response) {
                        super.onNext(response);
                        switch (response.getCode()) {
                            case "200":
                                LogUtils.logWithTag("", "response.getCode()" + response.getCode());
                                LogUtils.logWithTag("", "response.getMsg()" + response.getMsg());
                                AppController.getUiViewHelper().start();
                                break;
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        LogUtils.logWithTag("", "登录失败 : " + t.getMessage());
                    }
                });
    }


    /**
     * Validation runs in the order phone, code, both passwords, then equality, and the first
     * failure shows its toast and returns before any request; for example, passwords "abc123" and
     * "abc124" pass the empty checks and stop at the equality check.
     */
    private void submitResetPassword() {

        if (TextUtils.isEmpty(username.getText().toString())) {
            ToastUtils.show("请输入手机号");
            return;
        }
        if (TextUtils.isEmpty(code.getText().toString())) {
            ToastUtils.show("请输入验证码");
            return;
        }
        if (TextUtils.isEmpty(password.getText().toString()) || TextUtils.isEmpty(password2.getText().toString())) {
            ToastUtils.show("请输入密码");
            return;
        }
        if (!TextUtils.equals(password.getText().toString(), password2.getText().toString())) {
            ToastUtils.show("请输入相同密码");
            return;
        }
        // Sends the phone from getPhone, the first password and the code; only code "200" acts,
        // and other codes get nothing beyond the base subscriber's handling.
        subscribe(PlatformApi.getInstance().resetPassword(getPhone(), password.getText().toString(),
                code.getText().toString()),
                new LoadingSubscriber<PackResponse<PlatformUser>>(this) {

                    @Override
                    public void onNext(PackResponse<PlatformUser> response) {
                        super.onNext(response);
                        switch (response.getCode()) {
                            case "200":
                                LogUtils.logWithTag("", "response.getCode()" + response.getCode());
                                LogUtils.logWithTag("", "response.getMsg()" + response.getMsg());
                                // The screen is closed before the returned user is published and
                                // PlatformActivity is opened; the start goes through
                                // BaseActivity's static helper, not this instance.
                                closeActivity();
                                AppController.getUserCenter().notifyPlatformUserInfo(response.getData());
                                BaseActivity.startActivity(PlatformActivity.class);
                                break;
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        LogUtils.logWithTag("", "登录失败 : " + t.getMessage());
                    }
                });
    }

    /**
     * Example: a prefilled 12345678901 is returned as is, though the field shows 123****8901; with
     * storedMobile null it returns the field text as typed, possibly empty.
     */
    private String getPhone() {
        return storedMobile != null ? storedMobile : username.getText().toString();
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after the base onCreate returns, so views are looked up in whatever content view
        // has been set by that point.
        ButterKnife.bind(this);
    }
}
