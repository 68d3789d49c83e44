/*
 * Runs a two-mode screen: a login mode that sends the email and password to the server, and a web
 * mode that edits the stored server address. Both modes share one text field, ietUserName, and the
 * mode is read back from the main button's label that showLoginMode and showWebMode set. A
 * successful login stores the user in the session, opens the main screen and, if the saved flag is
 * not set, sends a second request to sync the platform user id. Saving an address checks it
 * against a URL pattern unless it equals the current base URL, writes it to preferences and
 * returns to login mode.
 */
package com.welnolor.platform.ui.activity;

import android.text.InputType;
import android.text.TextUtils;
import android.text.method.PasswordTransformationMethod;
import android.text.method.SingleLineTransformationMethod;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.welnolor.platform.R;
import com.welnolor.platform.user.AppManager;
import com.welnolor.platform.constant.UserSession;
import com.welnolor.platform.live.activity.PlatformActivity;
import com.welnolor.platform.model.User;
import com.welnolor.platform.net.ApiClient;
import com.welnolor.platform.net.ApiClient2;
import com.welnolor.platform.net.subscriber.ApiConfig;
import com.welnolor.platform.net.subscriber.LoadingSubscriber;
import com.welnolor.platform.net.response.PackResponse;
import com.welnolor.platform.ui.base.BaseActivity;
import com.welnolor.platform.ui.custom.ImageEdittextImage;
import com.welnolor.platform.ui.listener.ViewListeners.OnCustomEdittextChangedListener;
import com.welnolor.platform.utils.PromptDialogs;
import com.welnolor.platform.utils.LogUtils;
import com.welnolor.platform.utils.ResourceHelper;
import com.welnolor.platform.utils.SpUtils;
import com.welnolor.platform.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class LoginActivity extends BaseActivity {
    @BindView(R.id.iet_user_name)
    ImageEdittextImage ietUserName;
    @BindView(R.id.login_forget)
    TextView loginForget;
    @BindView(R.id.login_background)
    ConstraintLayout loginBackground;
    @BindView(R.id.login_close)
    ImageView loginClose;
    @BindView(R.id.login_title)
    TextView loginTitle;
    @BindView(R.id.login_view)
    View loginView;
    @BindView(R.id.login_email)
    TextView loginEmail;
    @BindView(R.id.iet_password)
    ImageEdittextImage loginPassword;
    @BindView(R.id.login_login)
    Button loginLogin;
    @BindView(R.id.web_title)
    TextView webTitle;
    @BindView(R.id.web_view)
    View webView;
    @BindView(R.id.cl_password)
    ConstraintLayout clPassword;

    /**
     * Rebuilt on every initViews call, holding the email and password widgets in that order.
     */
    public List<ImageEdittextImage> inputViews;
    private String email;
    private String password;
    /**
     * The address shown when web mode was last opened; comparing the field with it on return tells
     * whether the user changed anything.
     */
    private String ipConfig;
    private long lastBackPressTime = 0;

    @Override
    protected void initViews() {
        setContentView(R.layout.activity_login);

        // Registering with AppManager lets the app track this screen along with its other open
        // activities.
        AppManager.getInstance().addActivity(this);
        // This sets keyboardEnable to false and re-inits the bar, while initImmersionBar sets it
        // to true; the final setting depends on which of the two runs last.
        immersionBar.keyboardEnable(false);
        immersionBar.init();

        ietUserName.inputType = ImageEdittextImage.InputType.email;
        ietUserName.getEditText().setTransformationMethod(new SingleLineTransformationMethod());
        // The field starts with an email keyboard and stays single-line; in web mode the same
        // field holds a URL.
        ietUserName.setEditTextInputType(InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
        ietUserName.setOnCustomEdittextChangedListener(new OnCustomEdittextChangedListener() {
            @Override
            public void onTextChanged(EditText editText, CharSequence s, int start, int before, int count) {
                // Every text change asks the widget to refresh its own state for the given input
                // type.
                ietUserName.setTextChangedContent(ImageEdittextImage.InputType.email);
            }
        });

        loginPassword.inputType = ImageEdittextImage.InputType.password;
        loginPassword.setEditTextType(InputType.TYPE_TEXT_VARIATION_PASSWORD);
        // PasswordTransformationMethod masks the typed characters; setEditTextType alone only sets
        // the input variation.
        loginPassword.getEditText().setTransformationMethod(new PasswordTransformationMethod());
        loginPassword.setOnCustomEdittextChangedListener(new OnCustomEdittextChangedListener() {
            @Override
            public void onTextChanged(EditText editText, CharSequence s, int start, int before, int count) {
                loginPassword.setTextChangedContent(ImageEdittextImage.InputType.password);
            }
        });
        //已保存的账号
        email = SpUtils.getString("email");
        LogUtils.log("", "账号 : " + email);
        // Prefilling only happens when a saved email exists.
        if (!TextUtils.isEmpty(email)) {
            ietUserName.setText(email);
        }
        if (inputViews == null) {
            inputViews = new ArrayList<>();
        }
        // clear is needed because the list may survive from an earlier initViews call, and without
        // it the widgets would be added twice.
        inputViews.clear();
        inputViews.add(ietUserName);
        inputViews.add(loginPassword);
        // switchLoginMode(true) sets the field to email again and applies the login layout, so the
        // screen always opens in login mode.
        switchLoginMode(true);
        // Passes the background and login button so the base class can respond when the keyboard
        // appears or hides.
        listenForKeyboard(loginBackground, loginLogin);
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        immersionBar.keyboardEnable(true);
        immersionBar.statusBarDarkFont(true).init();
    }

    @Override
    protected void initData() {
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back does not just finish this screen; it opens PlatformActivity and consumes the key,
        // so super.onKeyDown is never reached for it.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            startActivity(PlatformActivity.class);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void switchLoginMode(boolean isLoginMode) {
        if (isLoginMode) {
            ietUserName.setText(email);
            showLoginMode();
        } else {
            // Web mode shows the saved address, or ApiConfig.defaultUrl when none is stored or the
            // stored value is empty.
            ipConfig = SpUtils.getString("IpConfig");
            if (TextUtils.isEmpty(ipConfig)) {
                ipConfig = ApiConfig.defaultUrl;
            }
            ietUserName.setText(ipConfig);
            showWebMode();
        }
    }

    private void showLoginMode() {
        loginTitle.setAlpha(1f);
        // The active tab is drawn fully opaque and the other at half alpha.
        webTitle.setAlpha(0.5f);

        loginView.setVisibility(View.VISIBLE);
        webView.setVisibility(View.GONE);
        clPassword.setVisibility(View.VISIBLE);

        // This label is the mode marker: onViewClicked compares the button text with it to decide
        // between login and save.
        loginLogin.setText("登录");
        loginEmail.setText("邮箱");
        ietUserName.setHint("请输入邮箱");
    }

    private void showWebMode() {
        loginTitle.setAlpha(0.5f);
        webTitle.setAlpha(1f);

        loginView.setVisibility(View.GONE);
        webView.setVisibility(View.VISIBLE);
        // Hiding the password row leaves only the shared field visible for the address.
        clPassword.setVisibility(View.GONE);

        loginLogin.setText("保存");
        loginEmail.setText("网址");
        ietUserName.setHint("请输入网址");
    }

    @OnClick({R.id.login_forget, R.id.login_close, R.id.login_login, R.id.login_know_more, R.id.login_title, R.id.web_title})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.login_forget:
                startActivity(FoundPasswordActivity.class);
                break;
            case R.id.login_close:
                startActivity(PlatformActivity.class);
                break;
            case R.id.login_login:
                // Mode comes from the button label, so this string must match the one set in
                // showLoginMode exactly.
                if (loginLogin.getText().toString().equals("登录")) {
                    // Both inputs are trimmed, so leading or trailing spaces are never sent to the
                    // server.
                    email = ietUserName.getText().trim();
                    password = loginPassword.getText().trim();
                    LogUtils.log("", "email : " + email);
                    login();
                } else {
                    saveUrl();
                }
                break;
            case R.id.login_know_more:
                startActivity(LoginKnowMoreActivity.class);
                break;
            case R.id.login_title:
                // Tapping the login tab does something only while in web mode; in login mode it is
                // ignored.
                if (loginLogin.getText().toString().equals("保存")) {
                    // An unchanged address switches straight back; any edit brings up a dialog
                    // asking whether to save first.
                    if (ietUserName.getText().equals(ipConfig)) {
                        switchLoginMode(true);
                    } else {
                        showSaveUrlDialog();
                    }
                }
                break;
            case R.id.web_title:
                switchLoginMode(false);
                break;
        }
    }

    private void showSaveUrlDialog() {
        // The dialog buttons are static fields of PromptDialogs, so their listeners must be set
        // after showMessageDialog has created the dialog.
        PromptDialogs.showMessageDialog(this, "提示", "是否保存网址");
        PromptDialogs.primaryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveUrl();
                PromptDialogs.dismissDialog();
            }
        });
        PromptDialogs.secondaryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Declining leaves the stored address untouched; switchLoginMode(true) replaces
                // the field text with the email.
                switchLoginMode(true);
                PromptDialogs.dismissDialog();
            }
        });
    }

    private void login() {
        LogUtils.log("","getRegistrationID : " + JPushInterface.getRegistrationID(this));
        // The push registration id is sent with the credentials so the server can address
        // notifications to this device.
        subscribe(ApiClient.getInstance().login(email, password,JPushInterface.getRegistrationID(this)), new LoadingSubscriber(this) {

            @Override
            public void onNext(Object response) {
                // The response is cast unchecked to PackResponse<User>; a different type would
                // fail here with ClassCastException.
                handleResponse((PackResponse<User>) response);
            }

            public void handleResponse(PackResponse<User> response) {
                // The base subscriber's onNext runs before the code check, so its handling applies
                // to every response code.
                super.onNext(response);
                // Only code "200" acts here; any other code gets no handling from this method
                // beyond the super call.
                switch (response.getCode()) {
                    case "200":
                        LogUtils.log("", "response.getCode()" + response.getCode());
                        LogUtils.log("", "response.getMsg()" + response.getMsg());
                        UserSession.getInstance().notifyUserInfo(response.getData());
                        BaseActivity.startActivity(MainActivity.class);
                        String platform_user_id = SpUtils.getString("platform_user_id");
                        // The sync runs only while the platform_has_synced flag is false; this
                        // class never sets that flag.
                        if (!SpUtils.getBoolean("platform_has_synced")) {
                            //同步用户id
                            syncPlatformUser(platform_user_id, response.getData().getSchema_id(), response.getData().getId());
                        }

                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                LogUtils.log("", "登录失败 : " + e.getMessage());
            }
        });
    }

    /**
     * Sends the stored platform user id with the schema id and user id from the login response
     * through the second API client; the result is only logged.
     */
    private void syncPlatformUser(String platform_user_id, String schemaId, String userId) {
        subscribe(ApiClient2.getInstance().syncPlatformUser(platform_user_id, schemaId, userId), new LoadingSubscriber(this) {

            @Override
            public void onNext(Object response) {
                handleResponse((PackResponse<User>) response);
            }

            public void handleResponse(PackResponse<User> response) {
                super.onNext(response);
                // As in login, only code "200" is handled, and it only writes log lines.
                switch (response.getCode()) {
                    case "200":
                        LogUtils.log("", "response.getCode()" + response.getCode());
                        LogUtils.log("", "response.getMsg()" + response.getMsg());
                        LogUtils.log("platformUserSync 成功 ： " + response.getMsg());

                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                LogUtils.log("", "platformUserSync 失败 : " + e.getMessage());
            }
        });
    }

    private void saveUrl() {
        // Reads the raw EditText text and trims it, so an address with surrounding spaces is
        // compared and saved without them.
        String ip = ietUserName.getEditText().getText().toString().trim();
        // An address equal to the current base URL is stored without further validation; the
        // screen then returns to login.
        if (ApiConfig.baseUrl.equals(ip)) {
            SpUtils.putString("IpConfig", ip);
            switchLoginMode(true);
        } else {
            LogUtils.log("保存 : " + ip);
            Pattern p = Pattern.compile("^([hH][tT]{2}[pP]:/*|[hH][tT]{2}[pP][sS]:/*|[fF][tT][pP]:/*)(([A-Za-z0-9-~]+)\\S)+([A-Za-z0-9-~\\/])+(\\?{0,1}(([A-Za-z0-9-~]+\\={0,1})([A-Za-z0-9-~]*)\\&{0,1})*)$");
            Matcher m = p.matcher(ip);
            if (!m.matches()) {
                // On a mismatch a toast is shown and the method returns, so nothing is stored and
                // the screen stays in web mode.
                ToastUtils.show(ResourceHelper.getStringOrEmpty(R.string.input_url_error));
                LogUtils.log("非法网址 : " + ip);
                return;
            }
            LogUtils.log("是正确的网址 : " + ip);
            SpUtils.putString("IpConfig", ip);
            // Returning to login mode restores the email in the shared field and the login button
            // label.
            switchLoginMode(true);
        }
    }
}
