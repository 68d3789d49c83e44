/*
 * Registration screen where the user enters a phone number, a verification code and a password.
 * Text watchers keep the register button disabled until all three fields are non-empty. Clicks
 * arrive at onViewClicked, which can request an SMS code, submit the registration, toggle password
 * visibility, close the screen or start a third-party login. Server replies go through
 * handleCodeResponse and handleLoginResponse, which act only on specific codes. onCreate binds the
 * views with ButterKnife after super.onCreate, and initViews sets the layout, the watchers and the
 * agreement link.
 */
package com.welnolor.platform.live.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.InputType;
import android.text.Spanned;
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

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.wechat.friends.Wechat;

import com.welnolor.platform.R;
import com.welnolor.platform.user.AppController;
import com.welnolor.platform.model.PlatformUser;
import com.welnolor.platform.net.PlatformApi;
import com.welnolor.platform.net.response.PackResponse;
import com.welnolor.platform.net.subscriber.LoadingSubscriber;
import com.welnolor.platform.ui.base.BaseActivity;
import com.welnolor.platform.utils.LogUtils;
import com.welnolor.platform.utils.ToastUtils;

import java.util.HashMap;
import java.util.List;

/**
 * 注册页面
 */
public class PlatformRegisterActivity extends BaseActivity {
    /**
     * These fields are package-private so the generated ViewBinder can assign them directly. They
     * stay null until ButterKnife.bind runs.
     */
    @BindView(R.id.get_code)
    TextView getCode;
    @BindView(R.id.register)
    Button register;
    @BindView(R.id.register_policy)
    TextView registerPolicy;
    @BindView(R.id.imageView2)
    ImageView imageView2;
    @BindView(R.id.username)
    EditText username;
    @BindView(R.id.code)
    EditText code;
    @BindView(R.id.password)
    EditText password;
    @BindView(R.id.imageView5)
    ImageView imageView5;
    @BindView(R.id.imageView7)
    ImageView imageView7;
    @BindView(R.id.password_see)
    ImageView passwordSee;
    @BindView(R.id.cl_name_password)
    ConstraintLayout clNamePassword;
    @BindView(R.id.view2)
    View view2;
    @BindView(R.id.iv_it_image)
    ImageView ivItImage;
    @BindView(R.id.login_title_bar)
    RelativeLayout loginTitleBar;
    @BindView(R.id.login_image)
    ImageView loginImage;
    @BindView(R.id.login_background)
    ConstraintLayout loginBackground;

    @Override
    protected void initData() {

    }

    @Override
    protected void initViews() {
        // The layout is set here, inside initViews, before any bound field is used below.
        setContentView(R.layout.activity_platform_register);

        //验证码动画
        AppController.getUiViewHelper().bindTextView(getCode);

        // keyboardEnable is configured before the chained init call, so it takes effect together
        // with the dark status-bar font.
        immersionBar.keyboardEnable(true);
        immersionBar
                .statusBarDarkFont(true)
                .init();
        //注册按钮
        register.setEnabled(false);
        // The three watchers apply the same rule. Each tests its own new text s and reads the
        // other two fields. For example, typing a phone number while the code field is empty keeps
        // the button disabled.
        username.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The button is enabled only if code, password and the new username text are all
                // non-empty. Clearing any one of them disables it again.
                if (!TextUtils.isEmpty(code.getText()) && !TextUtils.isEmpty(password.getText()) && !TextUtils.isEmpty(s.toString())) {
                    // The background is swapped together with the enabled state so the button's
                    // look always matches whether it can be pressed.
                    register.setBackgroundResource(R.drawable.plarform_button_login_press);
                    register.setEnabled(true);
                } else {
                    register.setBackgroundResource(R.drawable.plarform_button_login_normal);
                    register.setEnabled(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // This watcher is the same as the username watcher, except that s is the password text.
        password.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (!TextUtils.isEmpty(username.getText()) && !TextUtils.isEmpty(code.getText()) && !TextUtils.isEmpty(s.toString())) {
                    register.setBackgroundResource(R.drawable.plarform_button_login_press);
                    register.setEnabled(true);
                } else {
                    register.setBackgroundResource(R.drawable.plarform_button_login_normal);
                    register.setEnabled(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // This watcher is the same again, except that s is the code text.
        code.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (!TextUtils.isEmpty(username.getText()) && !TextUtils.isEmpty(password.getText()) && !TextUtils.isEmpty(s.toString())) {
                    register.setBackgroundResource(R.drawable.plarform_button_login_press);
                    register.setEnabled(true);
                } else {
                    register.setBackgroundResource(R.drawable.plarform_button_login_normal);
                    register.setEnabled(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        Spanned spanned;
        // The two-argument fromHtml with FROM_HTML_MODE_LEGACY exists only from API 24 (N), so
        // older devices use the one-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // The font tag colors only the agreement part of the sentence.
            spanned = Html.fromHtml("点击“获取验证码”按钮，即表示同意<font color=\"#5c7fff\">注册协议</font>", Html.FROM_HTML_MODE_LEGACY);
        } else {
            spanned = Html.fromHtml("点击“获取验证码”按钮，即表示同意<font color=\"#5c7fff\">注册协议</font>");
        }
        registerPolicy.setText(spanned);
        // The listener is on the whole TextView, so a tap anywhere on the sentence opens the
        // agreement, not only on the colored words.
        registerPolicy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(PlatformRegisterActivity.this, WebViewActivity.class);
                // The page address and the screen title are passed as extras under the keys "url"
                // and "title".
                intent.putExtra("url", "https://www.vendor.example/agreement?mobile=");
                intent.putExtra("title", "用户协议");
                PlatformRegisterActivity.this.launchIntent(intent);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Every click listener installed by the ViewBinder calls this method, and the switch picks the
     * action by view id.
     */
    @OnClick({R.id.get_code, R.id.register, R.id.weibo, R.id.iv_it_image, R.id.password_see, R.id.view2})
    public void onViewClicked(View view) {
        switch (view.getId()) {

            case R.id.wechat:
                loginWithWechat();
                break;
            case R.id.get_code:
                // A code is requested only while the label still contains "获取". Once the label has
                // been changed to text without it, taps are ignored.
                if (getCode.getText().toString().contains("获取")) {
                    requestVerifyCode();
                }
                break;
            case R.id.weibo:
                loginWithWeibo();
                break;
            case R.id.register:
                submitRegister();
                break;

            case R.id.iv_it_image:

                closeActivity();
                break;

            case R.id.password_see:
                // 判断切换明文密文
                LogUtils.log("查看密码 ： " + password.getInputType());
                // 129 is TYPE_CLASS_TEXT (1) | TYPE_TEXT_VARIATION_PASSWORD (128), the value the
                // else branch sets. This branch sets 128 alone and shows the "open" icon, so the
                // next tap reads 128, which is not 129, and goes to the else branch.
                if (password.getInputType() == 129) {
                    password.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    //切换后将EditText光标置于末尾
                    CharSequence charSequence = password.getText();
                    // After the input type changes, the cursor is moved to the end of the current
                    // text so typing continues from there.
                    password.setSelection(charSequence.length());
                    passwordSee.setImageResource(R.drawable.icon_platform_open);
                } else {
                    password.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    CharSequence charSequence = password.getText();
                    password.setSelection(charSequence.length());
                    passwordSee.setImageResource(R.drawable.icon_platform_hide);
                }
                break;
            default:
                break;
        }
    }

    private void requestVerifyCode() {
        // Sends the code request built by sendSmsCode with the phone number as typed; only a "200"
        // reply reaches the UI helper.
        subscribe(PlatformApi.getInstance().sendSmsCode(username.getText().toString()), new LoadingSubscriber(this) {
            // super.onNext runs LoadingSubscriber's own handling first. The reply is then cast
            // unchecked, so a reply that is not a PackResponse fails with ClassCastException.
            @Override
            public void onNext(Object response) {
                super.onNext(response);
                handleCodeResponse((PackResponse<List<String>>) response);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // After super.onError, the failure is only logged, with an empty tag.
                LogUtils.logWithTag("", "登录失败 : " + e.getMessage());
            }
        });
    }

    /**
     * Only code "200" has an effect: it starts the UI helper that initViews bound to the get-code
     * label. Every other code is silently ignored.
     */
    public void handleCodeResponse(PackResponse<List<String>> response) {
        switch (response.getCode()) {
            case "200":
                LogUtils.logWithTag("", "response.getCode()" + response.getCode());
                LogUtils.logWithTag("", "response.getMsg()" + response.getMsg());
                AppController.getUiViewHelper().start();

                break;

            default:
                break;
        }
    }

    /**
     * 提交注册信息
     */
    private void submitRegister() {
        // The fields are checked again in the order phone, code, password. The first empty one
        // shows a toast and stops the submit without a request.
        if (TextUtils.isEmpty(username.getText().toString())) {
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
        // The values are passed to registerAccount in the order phone, password, code, as typed
        // and without trimming.
        subscribe(PlatformApi.getInstance().registerAccount(username.getText().toString(), password.getText().toString(), code.getText().toString()), new LoadingSubscriber(this) {
            @Override
            public void onNext(Object response) {
                super.onNext(response);
                // This reply is cast unchecked to PackResponse<PlatformUser> in the same way as
                // the code reply.
                handleLoginResponse((PackResponse<PlatformUser>) response);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                LogUtils.logWithTag("", "登录失败 : " + e.getMessage());
            }
        });
    }

    /**
     * On "200", PlatformActivity is opened and the returned user is handed to the user center. On
     * "70003", the platform user is logged out and the returned data is stored, without
     * navigating. Any other code is ignored.
     */
    public void handleLoginResponse(PackResponse<PlatformUser> response) {
        switch (response.getCode()) {
            case "200":
                LogUtils.logWithTag("", "response.getCode()" + response.getCode());
                LogUtils.logWithTag("", "response.getMsg()" + response.getMsg());
                startActivity(PlatformActivity.class);
                AppController.getUserCenter().notifyPlatformUserInfo(response.getData());
                break;
            case "70003":
                LogUtils.log("获取token保存");
                AppController.getUserCenter().notifyPlatformLogout();
                AppController.getUserCenter().notifyPlatformUserInfo(response.getData());
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The views are bound only after super.onCreate returns, so the annotated fields are null
        // before this call.
        ButterKnife.bind(this);
    }

    /**
     * This gets the WeChat platform from ShareSDK and sets a listener whose callbacks do nothing.
     * showUser(null) then asks for the current account's own profile.
     */
    private void loginWithWechat() {
        Platform plat = ShareSDK.getPlatform(Wechat.NAME);
        plat.setPlatformActionListener(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {

            }

            @Override
            public void onError(Platform platform, int i, Throwable throwable) {

            }

            @Override
            public void onCancel(Platform platform, int i) {

            }
        });
        plat.showUser(null);
    }

    /**
     * This requests the Weibo account's own profile through ShareSDK in the same way, without
     * setting a listener here.
     */
    private void loginWithWeibo() {
        Platform plat = ShareSDK.getPlatform(SinaWeibo.NAME);
        plat.showUser(null);
    }
}
