/*
 * Login screen that offers password login, SMS-code login and WeChat or Weibo authorisation.
 * initViews sets up text watchers that enable the login button only when both fields of a form are
 * filled, and turns the policy sentence into two clickable links. onViewClicked routes every click
 * by view id. The selected state of loginPassword is the shared flag that decides which form the
 * login button submits, and switchLoginMode flips it with a crossfade between the two forms.
 * Requests go through PlatformApi into LoadingSubscribers that branch on the reply's code string.
 * A successful password or third-party login goes through onLoginSuccess, which stores the user,
 * leaves the screen through handleBack and logs in to JMessage. Third-party login runs authorize,
 * then shareListener.onComplete, then thirdPartyLogin.
 */
package com.welnolor.platform.live.activity;

import android.content.Intent;
import android.os.Looper;
import android.text.Editable;
import android.text.InputType;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.BackgroundColorSpan;
import android.text.style.ClickableSpan;
import android.text.style.UnderlineSpan;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.api.BasicCallback;
import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.PlatformDb;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.wechat.friends.Wechat;

import com.welnolor.platform.R;
import com.welnolor.platform.im.utils.IMUnreadHelper;
import com.welnolor.platform.model.PlatformUser;
import com.welnolor.platform.net.PlatformApi;
import com.welnolor.platform.net.response.PackResponse;
import com.welnolor.platform.net.subscriber.LoadingSubscriber;
import com.welnolor.platform.ui.base.BaseActivity;
import com.welnolor.platform.ui.view.LoadingDialog;
import com.welnolor.platform.user.AppController;
import com.welnolor.platform.user.AppManager;
import com.welnolor.platform.utils.KeyboardUtils;
import com.welnolor.platform.utils.LogUtils;
import com.welnolor.platform.utils.ResourceHelper;
import com.welnolor.platform.utils.ToastUtils;

import java.util.HashMap;
import java.util.List;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class PlatformLoginActivity extends BaseActivity {

    /**
     * clNamePassword holds the password form and clNameCode the SMS-code form; switchLoginMode
     * crossfades between the two.
     */
    @BindView(R.id.cl_name_password)
    ConstraintLayout clNamePassword;
    @BindView(R.id.code_imageView2)
    ImageView codeImageView2;
    @BindView(R.id.code_86)
    TextView code86;
    @BindView(R.id.code_username)
    EditText codeUsername;
    @BindView(R.id.code_password)
    EditText codePassword;
    @BindView(R.id.code_imageView5)
    ImageView codeImageView5;
    @BindView(R.id.password_get_code)
    TextView passwordGetCode;
    @BindView(R.id.code_username_clean)
    ImageView codeUsernameClean;
    @BindView(R.id.cl_name_code)
    ConstraintLayout clNameCode;
    @BindView(R.id.iv_it_image)
    ImageView ivItImage;
    @BindView(R.id.login_title_bar)
    RelativeLayout loginTitleBar;
    @BindView(R.id.login_image)
    ImageView loginImage;
    @BindView(R.id.login)
    Button loginLogin;
    @BindView(R.id.login_forget)
    TextView loginForget;
    @BindView(R.id.login_register)
    TextView loginRegister;
    @BindView(R.id.wechat)
    ImageView wechat;
    @BindView(R.id.weibo)
    ImageView weibo;
    @BindView(R.id.view2)
    View view2;
    @BindView(R.id.imageView2)
    ImageView imageView2;
    @BindView(R.id.username)
    EditText username;
    @BindView(R.id.password)
    EditText password;
    @BindView(R.id.imageView5)
    ImageView imageView5;
    @BindView(R.id.password_see)
    ImageView passwordSee;
    @BindView(R.id.login_background)
    ConstraintLayout loginBackground;
    @BindView(R.id.login_password)
    TextView loginPassword;
    @BindView(R.id.login_password_v)
    View loginPasswordV;
    @BindView(R.id.login_code)
    TextView loginCode;
    @BindView(R.id.login_code_v)
    View loginCodeV;
    @BindView(R.id.username_clean)
    ImageView usernameClean;
    @BindView(R.id.policy)
    TextView policy;
    /**
     * Created on the first WeChat or Weibo click and reused after that; it is dismissed on
     * authorisation cancel or error and when the third-party login request replies or fails.
     */
    private LoadingDialog loadingDialog;

    @Override
    protected void initViews() {
        setContentView(R.layout.activity_platform_login);
        immersionBar.keyboardEnable(true);
        immersionBar.statusBarDarkFont(true).init();
        // The button starts disabled; the watchers below enable it only once both fields of a pair
        // hold text.
        loginLogin.setEnabled(false);
        // Each watcher checks its own new text together with the other field of its pair, for
        // example a phone number typed while the password is empty leaves the button disabled.
        username.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (TextUtils.isEmpty(password.getText()) || TextUtils.isEmpty(s.toString())) {
                    loginLogin.setBackgroundResource(R.drawable.plarform_button_login_normal);
                    loginLogin.setEnabled(false);
                } else {
                    loginLogin.setBackgroundResource(R.drawable.plarform_button_login_press);
                    loginLogin.setEnabled(true);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        // The code-form watchers drive the same loginLogin button as the password-form watchers,
        // so the button reflects whichever pair was edited last; switchLoginMode does not
        // recompute it.
        codeUsername.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (TextUtils.isEmpty(codePassword.getText()) || TextUtils.isEmpty(s.toString())) {
                    loginLogin.setBackgroundResource(R.drawable.plarform_button_login_normal);
                    loginLogin.setEnabled(false);
                } else {
                    loginLogin.setBackgroundResource(R.drawable.plarform_button_login_press);
                    loginLogin.setEnabled(true);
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
                if (TextUtils.isEmpty(username.getText()) || TextUtils.isEmpty(s.toString())) {
                    loginLogin.setBackgroundResource(R.drawable.plarform_button_login_normal);
                    loginLogin.setEnabled(false);
                } else {
                    loginLogin.setBackgroundResource(R.drawable.plarform_button_login_press);
                    loginLogin.setEnabled(true);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        codePassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (TextUtils.isEmpty(codeUsername.getText()) || TextUtils.isEmpty(s.toString())) {
                    loginLogin.setBackgroundResource(R.drawable.plarform_button_login_normal);
                    loginLogin.setEnabled(false);
                } else {
                    loginLogin.setBackgroundResource(R.drawable.plarform_button_login_press);
                    loginLogin.setEnabled(true);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        // Password mode is the default, and onViewClicked reads this selected state to choose
        // between loginWithPassword and loginWithCode.
        loginPassword.setSelected(true);
        setupPolicyText();
    }


    /**
     * Builds the policy sentence with two tappable ranges, each styled by a background span, a
     * click span and a colouring span over the same offsets.
     */
    private void setupPolicyText() {
        String textpro = "登录即同意“用户协议” 和 “隐私政策”";
        SpannableString spannableString = new SpannableString(textpro);
        // Offsets 6 to 10 cover the four characters inside the first pair of quotes, and 15 to 19
        // the four inside the second; editing the sentence means moving these offsets too.
        spannableString.setSpan(new BackgroundColorSpan(ResourceHelper.getColorValue(R.color.cf5f6f8)), 6, 10, Spannable
                .SPAN_EXCLUSIVE_INCLUSIVE);
        // Tapping the first range opens WebViewActivity with a url and a title extra for the user
        // agreement page.
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View view) {
                Log.i("policy", "tv2---onClick");
                Intent intent = new Intent(PlatformLoginActivity.this, WebViewActivity.class);
                intent.putExtra("url", "https://www.platform.example/agreement?mobile=");
                intent.putExtra("title", "用户协议");
                BaseActivity.launchIntent(intent);
            }
        }, 6, 10, 33);
        // Overriding updateDrawState paints the link text in the given colour and turns the
        // underline off, so the range shows as coloured, non-underlined text.
        spannableString.setSpan(new UnderlineSpan() {
            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setColor(ResourceHelper.getColorValue(R.color.c5c7fff));
                ds.setUnderlineText(false);
            }
        }, 6, 10, 33);

        //通过span 改变部分文字的样式
        spannableString.setSpan(new BackgroundColorSpan(ResourceHelper.getColorValue(R.color.cf5f6f8)), 15, 19, Spannable
                .SPAN_EXCLUSIVE_INCLUSIVE);
        // Tapping the second range opens WebViewActivity the same way, with the privacy policy url
        // and title.
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View view) {
                Log.i("policy", "tv2---onClick");
                Intent intent = new Intent(PlatformLoginActivity.this, WebViewActivity.class);
                intent.putExtra("url", "https://www.platform.example/yinsizhengce?mobile=1");
                intent.putExtra("title", "隐私政策");
                BaseActivity.launchIntent(intent);
            }
        }, 15, 19, 33);
        spannableString.setSpan(new UnderlineSpan() {
            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setColor(ResourceHelper.getColorValue(R.color.c5c7fff));
                ds.setUnderlineText(false);
            }
        }, 15, 19, 33);
        policy.setText(spannableString);

        //加上这一句才能让里面的Clickable可以点击
        policy.setMovementMethod(LinkMovementMethod.getInstance());
    }

    @Override
    protected void initData() {
        // Binds the get-code label to the shared UI helper; requestVerificationCode calls start on
        // that same helper after a successful send.
        AppController.getUiViewHelper().bindTextView(passwordGetCode);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the key-down of the back key is consumed and turned into handleBack; every other
        // key goes to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            handleBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @OnClick({R.id.iv_it_image, R.id.login, R.id.login_forget, R.id.login_register, R.id.wechat, R.id.weibo, R
            .id.view2, R.id.password_see, R.id.login_password, R.id.login_code, R.id.username_clean, R
            .id.code_username_clean, R.id.password_get_code})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_it_image:
                handleBack();
                break;
            case R.id.login:
                // The selected state set by switchLoginMode picks the form to submit.
                if (loginPassword.isSelected()) {
                    loginWithPassword();
                } else {
                    loginWithCode();
                }
                break;
            case R.id.login_forget:
                // 忘记密码
                startActivity(PlatformResetPasswordActivity.class);
                break;
            case R.id.login_register:
                startActivity(PlatformRegisterActivity.class);

                break;
            case R.id.wechat:
                // 微信登录
                if (loadingDialog == null) {
                    loadingDialog = new LoadingDialog(this);
                }
                loadingDialog.show();
                loginWithWechat();
                break;
            case R.id.weibo:
                // 微博登录
                if (loadingDialog == null) {
                    loadingDialog = new LoadingDialog(this);
                }
                loadingDialog.show();
                loginWithWeibo();
                break;
            case R.id.password_see:
                LogUtils.log("查看密码 ： " + password.getInputType());
                // 129 is InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD, the
                // same value the else branch sets, so each tap swaps between that value and
                // TYPE_TEXT_VARIATION_PASSWORD alone and swaps the eye icon with it.
                if (password.getInputType() == 129) {
                    password.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    // Moves the cursor back to the end of the text after the input type change.
                    password.setSelection(password.getText().length());
                    passwordSee.setImageResource(R.drawable.icon_platform_open);
                } else {
                    password.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    password.setSelection(password.getText().length());
                    passwordSee.setImageResource(R.drawable.icon_platform_hide);
                }
                break;
            case R.id.login_password:
                switchLoginMode(true);
                break;
            case R.id.login_code:
                switchLoginMode(false);
                break;
            case R.id.username_clean:
                username.setText("");
                break;
            case R.id.code_username_clean:
                codeUsername.setText("");
                break;
            case R.id.password_get_code:
                // A code is requested only while the label contains "获取", so taps are ignored
                // while the label shows other text.
                if (passwordGetCode.getText().toString().contains("获取")) {
                    requestVerificationCode();
                }
                break;
        }
    }

    /**
     * Sends codeUsername's text through sendSmsCode. Only a "200" reply starts the UI helper bound
     * in initData; other codes are dropped.
     */
    private void requestVerificationCode() {
        subscribe(
            PlatformApi.getInstance().sendSmsCode(codeUsername.getText().toString())
            , new LoadingSubscriber(this) {
                @Override
                public void onNext(Object o) {
                    // The reply arrives as Object and is cast to the expected PackResponse type
                    // before the code is checked.
                    handleResponse((PackResponse<List<String>>) o);
                }
    
                public void handleResponse(PackResponse<List<String>> response) {
                    // The base subscriber sees the reply first, then only code "200" triggers the
                    // countdown helper.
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
                public void onError(Throwable e) {
                    super.onError(e);
                    LogUtils.logWithTag("", "登录失败 : " + e.getMessage());
                }
            });
    }

    /**
     * Flips the two tabs' selected states, which the login click reads, then sets the form's child
     * views' visibility directly and crossfades the containers.
     */
    private void switchLoginMode(boolean isLoginWithPassword) {
        loginPassword.setSelected(isLoginWithPassword);
        loginCode.setSelected(!isLoginWithPassword);
        if (isLoginWithPassword) {
            loginCodeV.setVisibility(View.GONE);
            codeUsername.setVisibility(View.GONE);
            passwordGetCode.setVisibility(View.GONE);
            codeUsernameClean.setVisibility(View.GONE);
            codePassword.setVisibility(View.GONE);
            loginPasswordV.setVisibility(View.VISIBLE);
            crossfadeViews(clNameCode, clNamePassword);
        } else {
            loginCodeV.setVisibility(View.VISIBLE);
            codeUsername.setVisibility(View.VISIBLE);
            passwordGetCode.setVisibility(View.VISIBLE);
            codeUsernameClean.setVisibility(View.VISIBLE);
            codePassword.setVisibility(View.VISIBLE);
            loginPasswordV.setVisibility(View.GONE);
            crossfadeViews(clNamePassword, clNameCode);
        }
    }


    private void loginWithPassword() {
        // Both fields are checked again here; an empty one shows a toast and sends no request.
        if (TextUtils.isEmpty(username.getText().toString())) {
            ToastUtils.show("请输入手机号");
            return;
        }
        if (TextUtils.isEmpty(password.getText().toString())) {
            ToastUtils.show("请输入密码");
            return;
        }
        LogUtils.logWithTag("", "getRegistrationID : " + JPushInterface.getRegistrationID(this));
        // The JPush registration id is sent together with the phone number and password.
        subscribe(
                PlatformApi.getInstance().login(username.getText().toString(), password.getText().toString()
                        , JPushInterface.getRegistrationID(this))
                , new LoadingSubscriber(this) {
                    @Override
                    public void onNext(Object o) {
                        handleResponse((PackResponse<PlatformUser>) o);
                    }

                    public void handleResponse(PackResponse<PlatformUser> response) {
                        super.onNext(response);
                        // "200" goes to onLoginSuccess; "70003" clears the current platform login
                        // and then stores the returned data; any other code gets no handling
                        // beyond the base subscriber.
                        switch (response.getCode()) {
                            case "200":
                                LogUtils.logWithTag("", "response.getCode()" + response.getCode());
                                LogUtils.logWithTag("", "response.getMsg()" + response.getMsg());


                                onLoginSuccess(response.getData());
                                break;
                            case "70003":
                                LogUtils.log("获取touken保存");
                                AppController.getUserCenter().notifyPlatformLogout();
                                AppController.getUserCenter().notifyPlatformUserInfo(response.getData());
                                break;
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        LogUtils.log("登录失败 : " + e.getMessage());
                    }
                });

    }

    /**
     * Posts a refresh event, leaves the screen, stores the user and then switches the JMessage
     * session to this user's id; the JMessage result arrives in jMessageCallback.
     */
    private void onLoginSuccess(PlatformUser user) {
        EventBus.getDefault().post(true, "refrashChatViewer");

        handleBack();
        AppController.getUserCenter().notifyPlatformUserInfo(user);
        // Ends any JMessage session before logging in with this user's id and a fixed credential
        // string.
        JMessageClient.logout();
        JMessageClient.login(user.getId(), "<JMESSAGE_PASSWORD>", jMessageCallback);
    }

    /**
     * Runs when the JMessage login finishes; only responseCode 0 counts unread messages across all
     * conversations and publishes that total, while every result is logged.
     */
    BasicCallback jMessageCallback = new BasicCallback() {
        @Override
        public void gotResult(int responseCode, String responseMessage) {
            if (responseCode == 0) {
                // 极光IM登录成功后，查询未读消息总数
                int total = IMUnreadHelper.getUnreadCount(JMessageClient.getConversationList());
                IMUnreadHelper.notifyUnRead(total);
            }
            LogUtils.log("JMessageLoginCallback =========== ........ " + responseMessage);
            LogUtils.log("JMessageLoginCallback =========== responseCode........ " + responseCode);
        }
    };


    /**
     * Receives the WeChat or Weibo authorisation result set up in authorize and turns a completed
     * authorisation into a server login through thirdPartyLogin.
     */
    PlatformActionListener shareListener = new PlatformActionListener() {
        @Override
        public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
            Log.e("TAG", "onComplete +++++ ： " + platform.getName());
            Log.e("TAG", "onComplete +++++ ： " + hashMap.toString());
            PlatformDb platformDb = platform.getDb();//获取数平台数据DB
            //通过DB获取各种数据
            String uid = platformDb.getUserId();
            String token = platformDb.getToken();
            String refreshToken = platformDb.get("refresh_token");
            String unionID = platformDb.get("unionid");
            String iconUrl = platformDb.getUserIcon();
            // Backslashes in the icon url become forward slashes, so a path such as a\b becomes
            // a/b.
            if (iconUrl.contains("\\")) {
                iconUrl = iconUrl.replace("\\", "/");
            }
            LogUtils.log("onComplete +++++ 11" + iconUrl);
            LogUtils.log("onComplete +++++ UserGender " + platformDb.getUserGender());
            LogUtils.log("onComplete +++++ 11" + iconUrl);
            LogUtils.log("onComplete +++++ 11" + iconUrl);
            LogUtils.log("onComplete +++++ 22" + platformDb.get("unionid"));
            String gender = platformDb.getUserGender();
            // Gender is mapped to "0" for m or M and "1" for f or F; any other value, null
            // included, is sent unchanged.
            if("m".equals(gender) || "M".equals(gender)){
                gender = "0";
            }else if("f".equals(gender) || "F".equals(gender)){
                gender = "1";
            }
            // Prepares a Looper on the thread that delivers this callback so that code run from
            // thirdPartyLogin can use one; Looper.prepare throws if the thread already has a
            // Looper, and loop then keeps this thread processing messages until its looper quits.
            Looper.prepare();
            thirdPartyLogin(platform.getName(), uid, platform.getDb().getUserName(), token, refreshToken, gender
                    , iconUrl , unionID);
            Looper.loop();

        }

        @Override
        public void onError(Platform platform, int i, Throwable throwable) {
            // Dismisses the dialog shown on the click, since no server request will follow an
            // authorisation error.
            if (loadingDialog != null) loadingDialog.dismiss();

            Log.e("TAG", "onError +++++ ： " + platform.getName());
            Log.e("TAG", "onError +++++ ： " + throwable.getMessage());
            Log.e("TAG", "onError +++++ ： " + throwable.getLocalizedMessage());
            KeyboardUtils.hideKeyboard();
        }

        @Override
        public void onCancel(Platform platform, int i) {
            Log.e("TAG", "onCancel +++++ ： " + platform.getName());
            if (loadingDialog != null) loadingDialog.dismiss();
            KeyboardUtils.hideKeyboard();

        }
    };

    /**
     * The platform name is sent as the login type, and the openid and unionid are forwarded to the
     * bind-mobile screen when the server returns no user.
     */
    private void thirdPartyLogin(String _type, String openid, String nickname, String token,
                                 String refreshToken, String _gender, String icon
    ,String unionId) {
        subscribeDefault(PlatformApi.getInstance().loginThirdParty(
                _type
                , openid
                , nickname
                , token
                , refreshToken
                , _gender
                , icon
                , JPushInterface.getRegistrationID(this)
                , unionId)
                , new LoadingSubscriber() {
                    @Override
                    public void onNext(Object o) {
                        handleResponse((PackResponse<PlatformUser>) o);
                    }

                    public void handleResponse(PackResponse<PlatformUser> response) {
                        // The base subscriber sees the reply before the dialog is dismissed and
                        // the code is checked.
                        super.onNext(response);
                        // The dialog shown before authorisation is dismissed whatever the code.
                        if (loadingDialog != null) loadingDialog.dismiss();
                        LogUtils.log("platformUserThirdLogin 成功");
                        switch (response.getCode()) {
                            case "200":
                                // 第三方登录 如果 没有手机号获取手机号
                                if (response.getData() != null) {
                                    onLoginSuccess(response.getData());
                                } else {
                                    Intent intent = new Intent(PlatformLoginActivity.this, PlatformLoginBindMobileActivity.class);
                                    intent.putExtra("type", _type);
                                    intent.putExtra("open_id", openid);
                                    intent.putExtra("unionid", unionId);
                                    BaseActivity.launchIntent(intent);
                                }

                                break;
                            // Same handling as the password login: the current platform login is
                            // cleared and the returned data is stored.
                            case "70003":
                                LogUtils.log("获取touken保存");
                                AppController.getUserCenter().notifyPlatformLogout();
                                AppController.getUserCenter().notifyPlatformUserInfo(response.getData());
                                break;
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // On a failed request the dialog is closed here, because handleResponse
                        // never runs.
                        if (loadingDialog != null) loadingDialog.dismiss();
                        LogUtils.logWithTag("", "platformUserThirdLogin 失败 : " + e.getMessage());
                    }
                });
    }

    private void loginWithCode() {
        // Mirrors loginWithPassword's checks for the code form: an empty phone number or code
        // shows a toast and sends no request.
        if (TextUtils.isEmpty(codeUsername.getText().toString())) {
            ToastUtils.show("请输入手机号");
            return;
        }
        if (TextUtils.isEmpty(codePassword.getText().toString())) {
            ToastUtils.show("请输入验证码");
            return;
        }
        LogUtils.logWithTag("", "getRegistrationID : " + JPushInterface.getRegistrationID(this));
        subscribe(
            PlatformApi.getInstance().loginByPhone(codeUsername.getText().toString(), codePassword.getText().toString()
                , JPushInterface.getRegistrationID(this))
            , new LoadingSubscriber(this) {
                @Override
                public void onNext(Object o) {
                    handleResponse((PackResponse<PlatformUser>) o);
                }
    
                public void handleResponse(PackResponse<PlatformUser> response) {
                    super.onNext(response);
                    switch (response.getCode()) {
                        case "200":
                            LogUtils.logWithTag("", "response.getCode()" + response.getCode());
                            LogUtils.logWithTag("", "response.getMsg()" + response.getMsg());


                            // Unlike the other logins, success here opens PlatformActivity and
                            // stores the user without going through onLoginSuccess, so no refresh
                            // event is posted and no JMessage login runs.
                            BaseActivity.startActivity(PlatformActivity.class);
                            AppController.getUserCenter().notifyPlatformUserInfo(response.getData());
                            break;
                        case "70003":
                            LogUtils.log("获取touken保存");
                            AppController.getUserCenter().notifyPlatformLogout();
                            AppController.getUserCenter().notifyPlatformUserInfo(response.getData());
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
     * desc 微信登录
     */
    private void loginWithWechat() {
        // Looks up the WeChat platform and hands it to authorize; the result comes back through
        // shareListener.
        Platform weChat = ShareSDK.getPlatform(Wechat.NAME);
        authorize(weChat);
    }

    /**
     * desc 微博登录
     */
    private void loginWithWeibo() {
        Platform sinaWeibo = ShareSDK.getPlatform(SinaWeibo.NAME);
        authorize(sinaWeibo);
    }

    /**
     * Does nothing when the platform is null.
     */
    private void authorize(Platform plat) {
        if (plat == null) {
            return;
        }
        // An existing valid authorisation is removed first, so every click goes through a fresh
        // authorisation and reaches onComplete.
        if (plat.isAuthValid()) {
            plat.removeAccount(true);
        }
        plat.setPlatformActionListener(shareListener);
        plat.SSOSetting(false);
        // Starts authorisation and the user-info fetch; the outcome is reported to shareListener
        // through onComplete, onError or onCancel.
        plat.showUser(null);
    }

    /**
     * desc 淡入淡出隐藏出现动画
     *
     * @param hidden 隐藏
     * @param show 出现
     */
    private void crossfadeViews(final View hidden, final View show) {
        // The fade-out and fade-in each take 400 ms and run one after the other, so a mode switch
        // takes about 800 ms in total.
        final AlphaAnimation hiddenAnimation = new AlphaAnimation(1, 0);
        final AlphaAnimation showAnimation = new AlphaAnimation(0, 1);
        hiddenAnimation.setDuration(400);
        showAnimation.setDuration(400);
        // fillAfter keeps each view at its final alpha once its animation ends, instead of
        // snapping back to full opacity.
        hiddenAnimation.setFillAfter(true);
        showAnimation.setFillAfter(true);
        hiddenAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // The incoming view becomes visible and starts fading in only after the outgoing
                // view has fully faded and been set to GONE.
                hidden.setVisibility(View.GONE);
                show.startAnimation(showAnimation);
                show.setVisibility(View.VISIBLE);
                // 出现的视图获取焦点
                show.requestFocus();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        // Only the fade-out is started here; the fade-in is started from its end listener.
        hidden.startAnimation(hiddenAnimation);
    }


    /**
     * desc 回退处理
     */
    private void handleBack() {
        // 登录注册页面隐藏， 返回上一个页面如果大于1 直接返回上一个页面 否则跳转到直播页面
        if (AppManager.activities.size() > 1) {
            // With two or more activities tracked, for example the previous screen plus this one,
            // this screen simply closes; with only this one, PlatformActivity is opened so the
            // user is not left with no screen.
            closeActivity();
        } else {
            startActivity(PlatformActivity.class);
        }
    }

    /**
     * 第三方账号 下一步的时候登录Activity关闭处理
     */
    @Subscriber(tag = "LoginActivityToFromActivity")
    public void LoginActivityToFromActivity(boolean isFinish) {
        // Receives events posted with the tag LoginActivityToFromActivity and runs handleBack for
        // any value; isFinish is only logged.
        LogUtils.logWithTag("", "LoginActivityToFromActivity 收到通知 : " + isFinish);
        handleBack();
    }
}
