/*
 * Lets the user replace the account's mobile number by requesting an SMS code and then submitting
 * the new number with that code. initViews wires everything: it reads the current number from the
 * launch extras or local storage to fill the info text, keeps commit disabled until both inputs
 * hold text, and routes getCode and commit taps to the two request methods. Both requests go
 * through the base subscribe with a loading subscriber and act only on response code "200". The
 * countdown timer is shared between initViews, the send-code callback and onDestroy.
 */
package com.welnolor.platform.live.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.welnolor.platform.R;
import com.welnolor.platform.net.PlatformApi;
import com.welnolor.platform.net.response.PackResponse;
import com.welnolor.platform.net.subscriber.LoadingSubscriber;
import com.welnolor.platform.ui.base.BaseActivity;
import com.welnolor.platform.ui.custom.ImageText;
import com.welnolor.platform.ui.listener.ViewListeners;
import com.welnolor.platform.ui.view.SmsCountDownTimer;
import com.welnolor.platform.utils.LogUtils;
import com.welnolor.platform.utils.SpUtils;
import com.welnolor.platform.utils.ResourceHelper;
import com.welnolor.platform.utils.ToastUtils;

import java.util.List;

public class PlatformResetMobileActivity extends BaseActivity {


    @BindView(R.id.reset_mobile_back)
    ImageText resetMobileBack;
    @BindView(R.id.mobile)
    EditText mobile;
    @BindView(R.id.code)
    EditText code;
    @BindView(R.id.get_code)
    TextView getCode;
    @BindView(R.id.commit)
    Button commit;
    @BindView(R.id.reset_mobile_text_info)
    TextView resetMobileTextInfo;
    /**
     * The current number, used only to fill the info text; both requests send the text typed into
     * mobile instead.
     */
    private String savedMobile;
    /**
     * Created and bound to getCode in initViews, started only after a successful send, and
     * cancelled in onDestroy.
     */
    private SmsCountDownTimer codeCountDownTimer;

    @Override
    protected void initViews() {
        setContentView(R.layout.activity_platform_reset_mobile);
        // Extras can be absent, so savedMobile stays null unless the launcher passed a "mobile"
        // string.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            savedMobile = extras.getString("mobile");
        }
        getCode.setSelected(true);
        codeCountDownTimer = new SmsCountDownTimer();
        codeCountDownTimer.bindTextView(getCode);
        immersionBar.keyboardEnable(true);
        immersionBar.statusBarDarkFont(true).init();
        resetMobileBack.setOnImageClickListener(new ViewListeners.OnImageClickListener() {
            @Override
            public void onImageClick(View v) {
                closeActivity();
            }
        });

        // Starts disabled because both inputs begin empty; the two watchers below are what turn it
        // back on.
        commit.setEnabled(false);
        code.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // s is the code text after the edit, so the fresh value is paired with mobile's
                // current text: typing "1" into an empty code while mobile holds a number enables
                // commit, and clearing code disables it again.
                if (!TextUtils.isEmpty(mobile.getText()) && !TextUtils.isEmpty(s.toString())) {
                    commit.setBackgroundResource(R.drawable.plarform_button_login_press);
                    commit.setEnabled(true);
                } else {
                    commit.setBackgroundResource(R.drawable.plarform_button_login_normal);
                    commit.setEnabled(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        mobile.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // Mirror of the code watcher with the roles swapped, so whichever field changed
                // last decides the button state.
                if (!TextUtils.isEmpty(code.getText()) && !TextUtils.isEmpty(s.toString())) {
                    commit.setBackgroundResource(R.drawable.plarform_button_login_press);
                    commit.setEnabled(true);
                } else {
                    commit.setBackgroundResource(R.drawable.plarform_button_login_normal);
                    commit.setEnabled(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Covers both a missing extra and an empty one by falling back to the stored account
        // number.
        if (TextUtils.isEmpty(savedMobile)) {
            savedMobile = SpUtils.getString("platform_user_mobile");
        }
        // savedMobile is passed as the single argument that fills the info string's placeholder.
        resetMobileTextInfo.setText(ResourceHelper.formatResourceString(R.string.reset_mobile_text_info, new String[]{savedMobile}));

        commit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitNewMobile();
            }
        });
        getCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestSendCode();
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Null only if initViews never ran; the countdown is cancelled before the base teardown
        // runs.
        if (codeCountDownTimer != null) {
            codeCountDownTimer.cancel();
        }
        super.onDestroy();
    }


    /**
     * Sends the typed number and code as entered, with no local checks; commit can only be tapped
     * once both are non-empty. On code "200" it shows the first message entry's success text and
     * closes the screen; any other code matches no case and gets nothing beyond the base
     * subscriber's own handling.
     */
    private void submitNewMobile() {
        subscribe(PlatformApi.getInstance().resetMobile(mobile.getText().toString(), code.getText().toString()),
                new LoadingSubscriber<PackResponse<List<String>>>(this) {

                    @Override
                    public void onNext(PackResponse<List<String>> response) {
                        super.onNext(response);
                        switch (response.getCode()) {
                            case "200":
                                LogUtils.logWithTag("", "response.getCode()" + response.getCode());
                                LogUtils.logWithTag("", "response.getMsg()" + response.getMsg());
                                ToastUtils.show(response.getMsg().get(0).getSuccess());
                                closeActivity();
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
     * Asks the server to text a code to the number typed into mobile. Only a "200" reply starts
     * the countdown; for other codes and for errors the timer is not touched here, so the user can
     * tap again.
     */
    private void requestSendCode() {
        subscribe(PlatformApi.getInstance().sendSmsCode(mobile.getText().toString()),
                new LoadingSubscriber<PackResponse<List<String>>>(this) {

                    @Override
                    public void onNext(PackResponse<List<String>> response) {
                        super.onNext(response);
                        switch (response.getCode()) {
                            case "200":
                                LogUtils.logWithTag("", "response.getCode()" + response.getCode());
                                LogUtils.logWithTag("", "response.getMsg()" + response.getMsg());
                                codeCountDownTimer.start();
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

    @Override
    protected void initData() {

    }
}
