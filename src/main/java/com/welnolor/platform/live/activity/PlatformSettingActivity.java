/*
 * Settings screen with rows for the account, password change, cache, version, user agreement and
 * privacy policy, plus a logout button. initViews sets the layout, reads the active user's mobile
 * and gives each row an image-click action, and initData then shows the current cache size.
 * Clearing the cache goes through a one-choice popup whose listener runs clearCache, which
 * recomputes the size. Changing the password opens a confirm dialog, which leads to the reset
 * screen and an SMS code request. Logout asks for confirmation, calls the server and, on success,
 * logs out of messaging and posts zero unread counts. An event-bus message with a true flag also
 * closes the screen.
 */
package com.welnolor.platform.live.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.im.android.api.JMessageClient;

import com.gyf.barlibrary.ImmersionBar;
import com.welnolor.platform.WelnoLorApplication;
import com.welnolor.platform.R;
import com.welnolor.platform.user.AppController;
import com.welnolor.platform.model.PlatformUser;
import com.welnolor.platform.net.PlatformApi;
import com.welnolor.platform.net.response.PackResponse;
import com.welnolor.platform.net.subscriber.LoadingSubscriber;
import com.welnolor.platform.ui.listener.ViewListeners;
import com.welnolor.platform.ui.base.BaseActivity;
import com.welnolor.platform.ui.custom.ImageText;
import com.welnolor.platform.ui.custom.TextTextImage;
import com.welnolor.platform.ui.popupwindow.SingleChoosePopUpwindow;
import com.welnolor.platform.utils.PromptDialogs;
import com.welnolor.platform.utils.ToastUtils;
import com.welnolor.platform.utils.CacheUtils;
import com.welnolor.platform.utils.LogUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class PlatformSettingActivity extends BaseActivity {


    @BindView(R.id.setting_back)
    ImageText settingBack;
    @BindView(R.id.setting_account)
    TextTextImage settingAccount;
    @BindView(R.id.setting_change_password)
    TextTextImage settingChangePassword;
    @BindView(R.id.setting_clean_catch)
    TextTextImage settingCleanCatch;
    @BindView(R.id.setting_version)
    TextTextImage settingVersion;
    @BindView(R.id.setting_protocol)
    TextTextImage settingProtocol;
    @BindView(R.id.setting_policy)
    TextTextImage settingPolicy;
    @BindView(R.id.setting_logout)
    Button settingLogout;
    @BindView(R.id.view)
    View view;

    /**
     * Active user's mobile, read once in initViews; it feeds both the masked prompt text and the
     * SMS code request.
     */
    private String mobile;

    /**
     * Created once in initViews and reused for every clear-cache click.
     */
    private SingleChoosePopUpwindow clearCachePopup;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields and routes the @OnClick ids through the companion binder;
        // those fields stay null until this call.
        ButterKnife.bind(this);
    }

    @Override
    protected void initViews() {
        setContentView(R.layout.activity_platform_setting);
        mobile = AppController.basicData.getActivePlatformUser().getUser_mobile();
        clearCachePopup = new SingleChoosePopUpwindow();
        settingBack.setOnImageClickListener(new ViewListeners.OnImageClickListener() {
            @Override
            public void onImageClick(View view) {
                closeActivity();
            }
        });
        settingChangePassword.setOnImageClickListener(new ViewListeners.OnImageClickListener() {
            @Override
            public void onImageClick(View view) {
                LogUtils.log("点击修改密码");
                // The pattern keeps the first three and last four digits of an eleven-digit run
                // and masks the middle, so "12345678901" becomes "123****8901" followed by the
                // appended text. A mobile without such a run is left unchanged.
                String alterMobile = mobile.replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1****$2发送验证码");

                String messageContent = "将给手机号" + alterMobile;

                PromptDialogs.showMessageDialog(PlatformSettingActivity.this, "修改登录密码", messageContent);
                // The confirm and cancel listeners are attached after showMessageDialog, through
                // the static button fields that PromptDialogs exposes.
                PromptDialogs.primaryButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        //跳转到登录密码界面
                        Intent intent = new Intent(PlatformSettingActivity.this, PlatformResetPasswordByMobileActivity.class);
                        intent.putExtra("isPhone", true);
                        launchIntent(intent);
                        // The SMS request is sent from this activity after the reset screen is
                        // launched. A success result only logs and calls the UI helper's start.
                        requestVerificationCode();
                        PromptDialogs.dismissDialog();
                    }
                });
                PromptDialogs.secondaryButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        PromptDialogs.dismissDialog();
                    }
                });
            }
        });
        settingCleanCatch.setOnImageClickListener(new ViewListeners.OnImageClickListener() {
            @Override
            public void onImageClick(View view) {
                LogUtils.log("点击清理缓存");
                List<String> choices = new ArrayList<>();
                choices.add("确定清除系统缓存");
                // The popup offers a single choice, and any choice triggers clearCache through the
                // listener set below.
                clearCachePopup.showChoices(getFragmentManager(), choices, "");
            }
        });
        settingAccount.setOnImageClickListener(new ViewListeners.OnImageClickListener() {
            @Override
            public void onImageClick(View view) {
                LogUtils.log("帐号设置");
                startActivity(PlatformSettingAccountActivity.class);
            }
        });
        settingVersion.setTextTwo(AppController.version);
        //用户协议
        settingProtocol.setOnImageClickListener(new ViewListeners.OnImageClickListener() {
            @Override
            public void onImageClick(View view) {

                Intent intent = new Intent(PlatformSettingActivity.this, WebViewActivity.class);
                intent.putExtra("url", "https://www.platform.example/agreement?mobile=");
                intent.putExtra("title", "用户协议");
                launchIntent(intent);
            }
        });
        //隐私政策
        settingPolicy.setOnImageClickListener(new ViewListeners.OnImageClickListener() {
            @Override
            public void onImageClick(View view) {

                Intent intent = new Intent(PlatformSettingActivity.this, WebViewActivity.class);
                intent.putExtra("url", "https://www.platform.example/yinsizhengce?mobile=1");
                intent.putExtra("title", "隐私政策");
                launchIntent(intent);
            }
        });
        clearCachePopup.setOnChooseListener(new SingleChoosePopUpwindow.OnChooseListener() {
            @Override
            public void onChoose(int position, String choice) {
                clearCache();
            }
        });

        // Anchors do not see the account row, the password row or the plain bound view. GONE
        // removes them from the layout rather than leaving blank space.
        if (AppController.basicData.getActivePlatformUser() != null && AppController.basicData.getActivePlatformUser().isAnchor()) {
            settingAccount.setVisibility(View.GONE);
            settingChangePassword.setVisibility(View.GONE);
            view.setVisibility(View.GONE);
        }
    }

    @Override
    protected void initData() {
        bindViews();
    }

    @Override
    protected void initImmersionBar() {
        immersionBar = ImmersionBar.with(this);
        immersionBar.statusBarDarkFont(true).init();
    }


    private void bindViews() {
        // The displayed size is the app cache size plus the size of the apk folder under the
        // external files directory. getExternalFilesDir returns null when shared storage is
        // unavailable, and then only the first part is counted.
        long datacache = CacheUtils.getCacheSize(this);
        long apkcache = 0;
        File f = getExternalFilesDir(null);

        if (f != null) {
            String path = f.getPath() + "/apk";
            apkcache = CacheUtils.getFolderSize(new File(path));
        }
        datacache += apkcache;
        settingCleanCatch.setTextTwo(CacheUtils.formatFileSize(datacache));
    }

    /**
     * Only logout is handled in the switch. Change-password and clear-cache clicks also arrive
     * here through the binder but fall to default; their actions come from the image-click
     * listeners set in initViews.
     */
    @OnClick({R.id.setting_change_password, R.id.setting_clean_catch, R.id.setting_logout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.setting_logout:
                // In this dialog primaryButton confirms logout and searchButton acts as cancel.
                PromptDialogs.showThreeOptionDialog(this, "确定退出帐号吗?", "确定", "取消");
                PromptDialogs.primaryButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        PromptDialogs.dismissDialog();
                        logout();
                    }
                });
                PromptDialogs.searchButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        PromptDialogs.dismissDialog();
                    }
                });
                break;
            default:
                break;
        }
    }

    private void clearCache() {
        CacheUtils.clearAppCache(this);

        File f = getExternalFilesDir(null);
        if (f != null) {
            CacheUtils.clearDirectory(WelnoLorApplication.getAppContext(), "");
        }
        PromptDialogs.dismissDialog();
        // Recomputes and redisplays the cache size once the cache has been cleared.
        bindViews();
    }

    //请求验证码
    private void requestVerificationCode() {
        // Without a mobile, the user sees a toast and no request is sent.
        if (TextUtils.isEmpty(mobile)) {
            ToastUtils.show("请输入手机号");
            return;
        }

        subscribe(PlatformApi.getInstance().sendSmsCode(mobile), new LoadingSubscriber<PackResponse<List<String>>>(this) {
            @Override
            public void onNext(PackResponse<List<String>> listPackResponse) {
                super.onNext(listPackResponse);
                String code = listPackResponse.getCode();
                // Only code "200" is acted on; any other code does nothing beyond what the
                // LoadingSubscriber base does in onNext.
                switch (code) {
                    case "200":
                        LogUtils.logWithTag("", "response.getCode()" + listPackResponse.getCode());
                        LogUtils.logWithTag("", "response.getMsg()" + listPackResponse.getMsg());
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

    private void logout() {
        // The logout request carries this device's JPush registration ID.
        subscribe(PlatformApi.getInstance().logout(JPushInterface.getRegistrationID(this)), new LoadingSubscriber<PackResponse<PlatformUser>>(this) {
            @Override
            public void onNext(PackResponse<PlatformUser> packResponse) {
                super.onNext(packResponse);
                // On "200", the returned user and its access token replace the stored user info.
                // The messaging client then logs out, both unread tags are posted the value 0, and
                // the screen closes.
                switch (packResponse.getCode()) {
                    case "200": {
                        LogUtils.log("获取touken保存 ： " + packResponse.getData().getAccess_token());
                        AppController.getUserCenter().notifyPlatformUserInfo(packResponse.getData());

                        JMessageClient.logout();
                        EventBus.getDefault().post(0, "notifyPlatformMessageChatUnRead");
                        EventBus.getDefault().post(0, "notifyPlatformChatUnRead");
                        closeActivity();

                    }
                    break;

                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // On a network or server error the screen still closes, even though the
                // server-side logout did not complete.
                closeActivity();
                LogUtils.logWithTag("", "登录失败 checkLogin: " + e.getMessage());
            }
        });
    }

    /**
     * Event-bus subscriber for this tag: true closes the screen, and false is only logged.
     */
    @Subscriber(tag = "PlatformSettingActivityToFromActivity")
    public void PlatformSettingActivityToFromActivity(boolean b) {
        LogUtils.logWithTag("", "收到通知 PlatformSettingActivityToFromActivity : " + b);
        if (b) {
            closeActivity();
        }
    }
}
