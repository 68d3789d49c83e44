/*
 * Screen that resets the account password from a mobile number, an SMS code and a new password.
 * initViews inflates the layout, reads the mobile from the intent extra "mobile" and falls back to
 * a stored value, then wires the listeners. Two text watchers keep the commit button enabled only
 * while both inputs are non-empty; the code link calls requestVerifyCode and the commit button
 * calls submitNewPassword. Both requests go through PlatformApi with a LoadingSubscriber and act
 * only on a "200" reply. The mobile field is the state shared by both requests.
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
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;

import com.welnolor.platform.R;
import com.welnolor.platform.user.AppController;
import com.welnolor.platform.model.PlatformUser;
import com.welnolor.platform.net.PlatformApi;
import com.welnolor.platform.net.response.PackResponse;
import com.welnolor.platform.net.subscriber.LoadingSubscriber;
import com.welnolor.platform.ui.listener.ViewListeners;
import com.welnolor.platform.ui.base.BaseActivity;
import com.welnolor.platform.ui.custom.ImageText;
import com.welnolor.platform.utils.ResourceHelper;
import com.welnolor.platform.utils.SpUtils;
import com.welnolor.platform.utils.ToastUtils;
import com.welnolor.platform.utils.LogUtils;

import java.util.List;

public class PlatformResetPasswordByMobileActivity extends BaseActivity{


    @BindView(R.id.reset_mobile_back)
    ImageText resetMobileBack;
    @BindView(R.id.reset_mobile_text_info)
    TextView resetMobileTextInfo;
    @BindView(R.id.imageView23)
    ImageView imageView23;
    @BindView(R.id.textView19)
    TextView textView19;
    @BindView(R.id.code)
    EditText code;
    @BindView(R.id.password)
    EditText password;
    @BindView(R.id.textView21)
    TextView textView21;
    @BindView(R.id.view3)
    View view3;
    @BindView(R.id.get_code)
    TextView getCode;
    @BindView(R.id.commit)
    Button commit;
    @BindView(R.id.login_background)
    ConstraintLayout loginBackground;
    /**
     * Set in initViews and read by both requests; if neither the extra nor the stored value
     * supplies it, both requests stop with a toast.
     */
    private String mobile;

    @Override
    protected void initViews() {
        setContentView(R.layout.activity_platform_reset_password_by_mobile);
        // getExtras returns null when the intent carries no extras, so the bundle is checked
        // before reading "mobile".
        Bundle bundle = getIntent().getExtras();
        if (null != bundle) {
            mobile = bundle.getString("mobile");

        }
        getCode.setSelected(true);
        // The same UI helper's start() is called after a code request succeeds in
        // requestVerifyCode.
        AppController.getUiViewHelper().bindTextView(getCode);
        immersionBar.keyboardEnable(true);

        immersionBar.statusBarDarkFont(true).init();
        resetMobileBack.setOnImageClickListener(new ViewListeners.OnImageClickListener() {
            @Override
            public void onImageClick(View view) {
                closeActivity();
            }
        });
        // Starts disabled; only the watchers below turn it on once both fields hold text.
        commit.setEnabled(false);
        code.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // s is the code field's new text and the password is read directly, e.g. code
                // "1234" with an empty password keeps the button disabled with the normal
                // background.
                if (TextUtils.isEmpty(password.getText()) || TextUtils.isEmpty(s.toString())) {
                    //不能提交
                    commit.setBackgroundResource(R.drawable.plarform_button_login_normal);
                    commit.setEnabled(false);
                } else {
                    //能提交
                    commit.setBackgroundResource(R.drawable.plarform_button_login_press);
                    commit.setEnabled(true);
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
                // Mirrors the code watcher, so the button state is right whichever field is edited
                // last.
                if (TextUtils.isEmpty(code.getText()) || TextUtils.isEmpty(s.toString())) {
                    //不能提交
                    commit.setBackgroundResource(R.drawable.plarform_button_login_normal);
                    commit.setEnabled(false);
                } else {
                    //能提交
                    commit.setBackgroundResource(R.drawable.plarform_button_login_press);
                    commit.setEnabled(true);

                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Runs when the extra was missing or empty, reading the value saved under
        // "platform_user_mobile".
        if (TextUtils.isEmpty(mobile)) {
            mobile = SpUtils.getString("platform_user_mobile");
        }
        resetMobileTextInfo.setText(ResourceHelper.formatResourceString(R.string.reset_password_text_info,mobile));
        commit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitNewPassword();
            }
        });
        getCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //只有按钮显示“获取”或“发送”时才请求验证码
                if(getCode.getText().toString().contains("获取")||getCode.getText().toString().contains("发送")){
                    requestVerifyCode();
                }
            }
        });

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }


    private void submitNewPassword() {
        // Checks run in the order mobile, code, password; the first empty one shows a toast and
        // returns before any network call.
        if (TextUtils.isEmpty(mobile)) {
            ToastUtils.show("请输入手机号");
            return;
        }
        if (TextUtils.isEmpty(code.getText().toString())) {
            ToastUtils.show("请输入验证码");
            return;
        }
        if (TextUtils.isEmpty(password.getText().toString())) {
            ToastUtils.show("请输入密码");
            return;
        }
        PlatformApi api = PlatformApi.getInstance();
        // The API takes the arguments in the order mobile, new password, code.
        subscribe(api.resetPassword(mobile, password.getText().toString(), code.getText().toString()), new LoadingSubscriber(this) {
            @Override
            public void onNext(Object response) {
                // onNext receives an Object, so the reply is cast before handling.
                handleResponse((PackResponse<PlatformUser>) response);
            }

            public void handleResponse(PackResponse<PlatformUser> response) {
                // The reply reaches LoadingSubscriber's own onNext before this screen acts on the
                // code.
                super.onNext(response);
                // Only "200" is handled; any other code passes through with no action here.
                switch (response.getCode()) {
                    case "200":
                        LogUtils.logWithTag("", "response.getCode()" + response.getCode());

                        LogUtils.logWithTag("", "response.getMsg()" + response.getMsg());

                        // The toast text comes from the first message entry's success value.
                        PackResponse.MsgBean msgBean = response.getMsg().get(0);
                        String msg = msgBean.getSuccess();
                        ToastUtils.show(msg);

                        // The returned user data is pushed to the user center before
                        // PlatformActivity opens; this screen is not closed here.
                        AppController.getUserCenter().notifyPlatformUserInfo(response.getData());
                        BaseActivity.startActivity(PlatformActivity.class);
                        break;

                }
            }

            @Override
            public void onError(Throwable t) {
                // LoadingSubscriber handles the error first; the message is then only logged, with
                // an empty tag.
                super.onError(t);
                LogUtils.logWithTag("", "登录失败 : " + t.getMessage());
            }
        });
    }

    private void requestVerifyCode() {
        // Same guard as in submitNewPassword, so no SMS request is sent without a number.
        if (TextUtils.isEmpty(mobile)) {
            ToastUtils.show("请输入手机号");
            return;
        }
        PlatformApi api = PlatformApi.getInstance();
        // After the guard mobile is a non-empty String, so the concatenation passes it through
        // unchanged.
        subscribe(api.sendSmsCode(mobile + ""), new LoadingSubscriber(this) {
            @Override
            public void onNext(Object response) {
                handleResponse((PackResponse<List<String>>) response);
            }

            public void handleResponse(PackResponse<List<String>> response) {
                super.onNext(response);
                switch (response.getCode()) {
                    case "200":
                        LogUtils.logWithTag("", "response.getCode()" + response.getCode());

                        LogUtils.logWithTag("", "response.getMsg()" + response.getMsg());
                        // Starts the helper that getCode was registered with in initViews, and
                        // only on a "200" reply.
                        AppController.getUiViewHelper().start();
                        break;

                }
            }

            @Override
            public void onError(Throwable t) {
                // As with the reset request, the error goes to LoadingSubscriber and is then
                // logged.
                super.onError(t);
                LogUtils.logWithTag("", "登录失败 : " + t.getMessage());
            }
        });
    }

    @Override
    protected void initData() {

    }
}
