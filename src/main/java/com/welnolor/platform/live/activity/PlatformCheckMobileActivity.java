/*
 * Lets the user confirm a phone number with an SMS code before moving on to the reset-number
 * screen. initViews builds the screen and takes the number from the "mobile" extra, or else from
 * the stored "platform_user_mobile" value. It shows that number masked and wires the back,
 * get-code and commit controls. Get-code calls sendVerifyCode, which requests a code and starts
 * the shared helper's countdown. Commit calls checkCode, which sends the number with the typed
 * code and opens PlatformResetMobileActivity on success. Both requests read the same mobile field,
 * which initViews fills.
 */
package com.welnolor.platform.live.activity;

import android.content.Intent;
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
import com.welnolor.platform.net.PlatformApi;
import com.welnolor.platform.net.response.PackResponse;
import com.welnolor.platform.net.subscriber.LoadingSubscriber;
import com.welnolor.platform.ui.base.BaseActivity;
import com.welnolor.platform.ui.custom.ImageText;
import com.welnolor.platform.ui.listener.ViewListeners;
import com.welnolor.platform.user.AppController;
import com.welnolor.platform.utils.LogUtils;
import com.welnolor.platform.utils.SpUtils;
import com.welnolor.platform.utils.ResourceHelper;

import java.util.List;

public class PlatformCheckMobileActivity extends BaseActivity {

    @BindView(R.id.reset_mobile_back)
    ImageText resetMobileBack;
    @BindView(R.id.reset_mobile_text_info)
    TextView resetMobileTextInfo;
    @BindView(R.id.imageView23)
    ImageView imageView23;
    @BindView(R.id.code)
    EditText code;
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
     * The number under check: filled once in initViews from the intent extra or the stored value,
     * then reused by both requests and by the forwarded intent.
     */
    private String mobile;

    @Override
    protected void initViews() {
        setContentView(R.layout.activity_platform_check_mobile);
        Bundle bundle = getIntent().getExtras();
        if (null != bundle) {
            this.mobile = bundle.getString("mobile");
        }
        //设置selected状态
        getCode.setSelected(true);
        // Registers getCode with the shared UI helper, whose start() is called after a successful
        // send in sendVerifyCode.
        AppController.getUiViewHelper().bindTextView(getCode);
        // keyboardEnable has the bar helper adjust the layout when the soft keyboard opens, so the
        // code field and commit button stay reachable.
        immersionBar.keyboardEnable(true);
        immersionBar.statusBarDarkFont(true).init();
        //标题栏图标监听
        resetMobileBack.setOnImageClickListener(new ViewListeners.OnImageClickListener() {
            @Override
            public void onImageClick(View view) {
                closeActivity();
            }
        });
        //绑定EditText监听
        commit.setEnabled(false);
        code.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Checked on every edit. Any non-empty text enables commit with the pressed
                // background, and clearing the field disables it and restores the normal
                // background.
                if (!TextUtils.isEmpty(s.toString())) {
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
        // Falls back to the stored number when no extra was passed or the extra was empty.
        if (TextUtils.isEmpty(mobile)) {
            mobile = SpUtils.getString("platform_user_mobile");
        }
        // The pattern masks the middle four digits of an eleven-digit run, so 13812345678 shows as
        // 138****5678. A string without such a run is shown unchanged.
        resetMobileTextInfo.setText(ResourceHelper.formatResourceString(R.string.check_mobile_text_info, new String[]{mobile.replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1****$2")}));
        //提交事件监听
        commit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkCode();
            }
        });
        getCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendVerifyCode();
            }
        });
    }

    /**
     * @function 校验验证码
     */
    private void checkCode() {
        // Sends the stored number and the typed code through verifyMobileBySms. Only a "200" reply moves
        // on to PlatformResetMobileActivity; any other code does nothing here.
        subscribe(PlatformApi.getInstance().verifyMobileBySms(mobile, code.getText().toString()), new LoadingSubscriber(this) {
            // The subscriber hands over an untyped value, so it is cast to PackResponse and passed
            // to handleResponse, which names the payload type.
            @Override
            public void onNext(Object packResponse) {
                handleResponse((PackResponse) packResponse);
            }

            public void handleResponse(PackResponse<String> response) {
                // Lets LoadingSubscriber run its own onNext handling before the reply code is
                // examined.
                super.onNext(response);
                switch (response.getCode()) {
                    case "200": {
                        //操作成功
                        LogUtils.logWithTag("", "response.getCode()" + response.getCode());
                        LogUtils.logWithTag("", "response.getMsg()" + response.getMsg());
                        Intent intent = new Intent(PlatformCheckMobileActivity.this, PlatformResetMobileActivity.class);
                        // Forwards the number under the same "mobile" key that this screen reads
                        // in initViews.
                        intent.putExtra("mobile", mobile);
                        // This screen does not close itself here; it only launches the next one
                        // through BaseActivity's static helper.
                        BaseActivity.launchIntent(intent);
                    }
                    break;
                    default:
                        break;
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // A failure only reaches the base handler and the log, and the typed code is left
                // in place, so the user can press commit again.
                LogUtils.logWithTag("", "登录失败 : " + e.getMessage());
            }
        });
    }

    /**
     * @function 获取验证
     */
    private void sendVerifyCode() {
        // Asks for a code for mobile through sendSmsCode. The countdown on getCode starts only after
        // a "200" reply, so a failed or rejected request never starts it.
        subscribe(PlatformApi.getInstance().sendSmsCode(mobile), new LoadingSubscriber(this) {
            @Override
            public void onNext(Object packResponse) {
                handleResponse((PackResponse) packResponse);
            }

            public void handleResponse(PackResponse<List<String>> response) {
                super.onNext(response);
                switch (response.getCode()) {
                    case "200": {
                        //操作成功
                        LogUtils.logWithTag("", "response.getCode()" + response.getCode());
                        LogUtils.logWithTag("", "response.getMsg()" + response.getMsg());
                        // Starts the countdown on the getCode view that was registered with the
                        // helper in initViews.
                        AppController.getUiViewHelper().start();
                    }
                    break;
                    default:
                        break;
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                LogUtils.logWithTag("", "登录失败 : " + e.getMessage());
            }
        });
    }


    /**
     * Nothing to load here, because all setup happens in initViews.
     */
    @Override
    protected void initData() {

    }
}
