/*
 * Links the account identified by the login type, open id and union id from the launching intent
 * to a mobile number and SMS code the user enters. onViewClicked sends each tap to one of three
 * actions: closing the screen, requesting an SMS code, or submitting the bind. After a successful
 * bind, the screen updates the shared user center, posts two event-bus notifications and closes.
 * It then logs the IM client in again with the returned user id, and loginCallback refreshes the
 * unread count. Each network call is subscribed with a LoadingSubscriber tied to this activity.
 */
package com.welnolor.platform.live.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.api.BasicCallback;

import com.welnolor.platform.R;
import com.welnolor.platform.im.utils.IMUnreadHelper;
import com.welnolor.platform.model.PlatformUser;
import com.welnolor.platform.net.PlatformApi;
import com.welnolor.platform.net.response.PackResponse;
import com.welnolor.platform.net.subscriber.LoadingSubscriber;
import com.welnolor.platform.ui.base.BaseActivity;
import com.welnolor.platform.user.AppController;
import com.welnolor.platform.utils.LogUtils;

import java.util.List;

import org.simple.eventbus.EventBus;

public class PlatformLoginBindMobileActivity extends BaseActivity  {

    @BindView(R.id.iv_it_image)
    ImageView ivItImage;
    @BindView(R.id.login_background)
    ConstraintLayout loginBackground;
    @BindView(R.id.login_register)
    TextView loginRegister;
    @BindView(R.id.code_imageView2)
    ImageView codeImageView2;
    @BindView(R.id.code_username)
    EditText codeUsername;
    @BindView(R.id.code_username_clean)
    ImageView codeUsernameClean;
    @BindView(R.id.code_password)
    EditText codePassword;
    @BindView(R.id.code_imageView5)
    ImageView codeImageView5;
    @BindView(R.id.password_get_code)
    TextView passwordGetCode;
    @BindView(R.id.cl_name_code)
    ConstraintLayout clNameCode;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.login_title_bar)
    RelativeLayout loginTitleBar;

    /**
     * These three are filled from intent extras in initData and stay null when no extras were
     * passed; bindMobile sends them unchanged either way.
     */
    private String loginType;
    private String openId;
    private String unionId;
    
    /**
     * This callback is shared by the IM login in bindMobile. Result code 0 counts as success, and
     * only then is the unread total over all conversations recomputed and published. The message
     * is logged whatever the result.
     */
    BasicCallback loginCallback = new BasicCallback() {
        @Override
        public void gotResult(int i, String s) {
            if (i == 0) {
                IMUnreadHelper.notifyUnRead(IMUnreadHelper.getUnreadCount(JMessageClient.getConversationList()));
            }
            LogUtils.log("JMessageLoginCallback =========== ........ " + s);
        }
    };

    @Override
    protected void initViews() {
        setContentView(R.layout.activity_platform_login_bind_mobile);
        // Keyboard handling is turned on for the immersion bar so the soft keyboard does not cover
        // the input fields under an immersive status bar.
        immersionBar.keyboardEnable(true);
        immersionBar.statusBarDarkFont(true).init();
    }

    @Override
    protected void initData() {
        // The get-code text view is registered with the shared UI helper; the helper's start() is
        // called later, once a code request succeeds.
        AppController.getUiViewHelper().bindTextView(passwordGetCode);
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            loginType = extras.getString("type");
            openId = extras.getString("open_id");
            unionId = extras.getString("unionid");
        }

    }


    @OnClick({R.id.iv_it_image, R.id.password_get_code,R.id.bind})
    public void onViewClicked(View view) {
        // The ids here match the three views that the view binder gives click listeners; any other
        // id falls through and does nothing.
        switch (view.getId()) {
            case R.id.iv_it_image:
                closeActivity();
                break;
            case R.id.password_get_code:
                // A code is requested only while the label contains 获取; with any other label text
                // the tap is ignored.
                if (passwordGetCode.getText().toString().contains("获取")) {
                    sendVerifyCode();
                }

                break;
                case R.id.bind:
                    bindMobile();
                    break;
        }
    }

    /**
     * 发送 验证码
     */
    private void sendVerifyCode() {
        // The number is sent exactly as typed, with no format or empty check before the request.
        subscribe(PlatformApi.getInstance().sendSmsCode(codeUsername.getText().toString()), new LoadingSubscriber(this) {

            @Override
            public void onNext(Object t) {
                super.onNext(t);
                PackResponse<List<String>> response = (PackResponse<List<String>>) t;
                // Only code "200" is handled; any other code leaves the screen unchanged and shows
                // nothing.
                switch (response.getCode()) {
                    case "200":
                        LogUtils.logWithTag("", "response.getCode()" + response.getCode());
                        LogUtils.logWithTag("", "response.getMsg()" + response.getMsg());
                        // The helper bound to passwordGetCode is started only after the server
                        // accepts the request.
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
     * 绑定手机号码
     */
    private void bindMobile() {
            // The text of codePassword is sent along with the three intent values and the typed
            // number.
            subscribe(PlatformApi.getInstance().bindAccount(loginType, openId, codeUsername.getText().toString(), codePassword.getText().toString(), unionId), new LoadingSubscriber(this) {
                @Override
                public void onNext(Object t) {
                    super.onNext(t);
                    PackResponse<PlatformUser> response = (PackResponse<PlatformUser>) t;
                    // Code 200 completes the bind and logs in to IM, and 70003 stores the returned
                    // user after clearing the current one. Other codes fall through with no
                    // feedback.
                    switch (response.getCode()) {
                        case "200":

                            EventBus.getDefault().post(true, "refrashChatViewer");
                            closeActivity();
                            AppController.getUserCenter().notifyPlatformUserInfo(response.getData());
                            EventBus.getDefault().post(true, "LoginActivityToFromActivity");
                            // Logging out first ends any previous IM session before logging in
                            // with the id of the user returned by the bind.
                            JMessageClient.logout();
                            JMessageClient.login(response.getData().getId(), "IM_PASSWORD_PLACEHOLDER", loginCallback);
                            break;
                        case "70003":
                            LogUtils.log("获取touken保存 ： ");
                            // The logout notice comes before the new user info, so listeners see
                            // the old user cleared before the new one is set.
                            AppController.getUserCenter().notifyPlatformLogout();
                            AppController.getUserCenter().notifyPlatformUserInfo(response.getData());
                            break;
                    }
                }

                @Override
                public void onError(Throwable e) {
                    // super.onError lets the base subscriber handle the failure first; here the
                    // message is then only logged.
                    super.onError(e);
                    LogUtils.logWithTag("", "登录失败 : " + e.getMessage());
                }
            });
    }
}
