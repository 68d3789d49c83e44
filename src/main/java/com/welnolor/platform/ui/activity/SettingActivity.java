/*
 * Drives the settings screen. initViews sets the layout, makes the back image close the screen,
 * and makes the change-password and clean-cache images open their own screens. It also shows the
 * app version, with a letter suffix chosen by the server address. initData puts a listener on the
 * shared ProgressTracker that writes download percentages into the progress views held by
 * PromptDialogs. The logout button opens a confirm dialog, and confirming sends a logout request.
 * When that request answers with code "200", the session is cleared and the login screen is
 * opened.
 */
package com.welnolor.platform.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.welnolor.platform.R;
import com.welnolor.platform.constant.UserSession;
import com.welnolor.platform.net.ApiClient;
import com.welnolor.platform.net.subscriber.ApiConfig;
import com.welnolor.platform.net.subscriber.ProgressTracker;
import com.welnolor.platform.net.subscriber.LoadingSubscriber;
import com.welnolor.platform.net.response.PackResponse;
import com.welnolor.platform.ui.base.BaseActivity;
import com.welnolor.platform.ui.custom.ImageText;
import com.welnolor.platform.ui.custom.TextTextImage;
import com.welnolor.platform.ui.listener.ViewListeners;
import com.welnolor.platform.utils.PromptDialogs;
import com.welnolor.platform.utils.LogUtils;

public class SettingActivity extends BaseActivity {


    /**
     * These package-private fields are filled by the generated view binder, which assigns them
     * directly.
     */
    @BindView(R.id.setting_back)
    ImageText settingBack;
    @BindView(R.id.setting_change_password)
    TextTextImage settingChangePassword;
    @BindView(R.id.setting_clean_catch)
    TextTextImage settingCleanCatch;
    @BindView(R.id.rl)
    RelativeLayout rl;
    @BindView(R.id.setting_logout)
    Button settingLogout;
    @BindView(R.id.setting_versioncode)
    TextView settingVersioncode;

    private ProgressTracker progressTracker;

    @Override
    protected void initViews() {
        setContentView(R.layout.activity_setting);


        // The back control reacts to its image click, not to a plain view click, and simply closes
        // this screen.
        settingBack.setOnImageClickListener(new ViewListeners.OnImageClickListener() {
            @Override
            public void onImageClick(View v) {
                closeActivity();
            }
        });

        // Change password and clean cache are opened from their image click listeners here; the
        // onViewClicked switch has no case for them.
        settingChangePassword.setOnImageClickListener(new ViewListeners.OnImageClickListener() {
            @Override
            public void onImageClick(View v) {
                LogUtils.log("点击修改密码");
                BaseActivity.startActivity(ResetPasswordActivity.class);
            }
        });
        settingCleanCatch.setOnImageClickListener(new ViewListeners.OnImageClickListener() {
            @Override
            public void onImageClick(View v) {
                LogUtils.log("点击清理缓存");
                BaseActivity.startActivity(CleanCacheActivity.class);
            }
        });

        // Suffix the version with B for the beta server and T for the test server
        String testOrBeta = "";
        // The beta check runs first, so a URL containing both markers gets "B". With neither
        // marker and versionName "1.2", the text reads "V 1.2".
        if (ApiConfig.baseUrl.contains("beta.platform.example")) {
            testOrBeta = "B";
        } else if (ApiConfig.baseUrl.contains("192.168.1.116")) {
            testOrBeta = "T";
        }
        settingVersioncode.setText("V " + UserSession.versionName + testOrBeta);
    }

    @Override
    protected void initData() {
        // The tracker comes from a shared getInstance, so the listener set below is attached to
        // that shared object.
        progressTracker = ProgressTracker.getInstance();

        progressTracker.setProgressListener(new ProgressTracker.ProgressListener() {
            @Override
            public void onProgress(long bytesRead, long contentLength, boolean done) {
                // A zero or negative length is skipped; this guards the division below against a
                // zero divisor.
                if (contentLength <= 0) {
                    return;
                }
                // The product is formed in long before dividing, so large byte counts do not
                // overflow. Example: 512 of 2048 bytes gives 51200 / 2048 = 25, shown as "25%".
                int rate = (int) (bytesRead * 100 / contentLength);
                // The progress views are statics held by PromptDialogs and are only touched while
                // progressBar exists. progressText is not checked separately, so it has to be set
                // whenever progressBar is.
                if (PromptDialogs.progressBar != null) {
                    PromptDialogs.progressBar.setVisibility(View.VISIBLE);
                    PromptDialogs.progressText.setVisibility(View.VISIBLE);
                    PromptDialogs.progressBar.setProgress(rate);
                    PromptDialogs.progressText.setText(rate + "%");
                }
            }
        });
    }


    /**
     * Three ids are bound to this method, but only logout has a case; clicks on the other two
     * leave the switch without action.
     */
    @OnClick({R.id.setting_change_password, R.id.setting_clean_catch, R.id.setting_logout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.setting_logout://退出
                // The arguments are the prompt text followed by the confirm and cancel button
                // labels.
                PromptDialogs.showThreeOptionDialog(this, "确定退出帐号吗?", "确定", "取消");
                // primaryButton and searchButton are read right after showThreeOptionDialog, so that
                // call has to create them before it returns.
                PromptDialogs.primaryButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //调用退出登录
                        logout();
                        //关闭对话框
                        PromptDialogs.dismissDialog();
                    }
                });
                // searchButton serves as the cancel choice here and only closes the dialog.
                PromptDialogs.searchButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        PromptDialogs.dismissDialog();
                    }
                });
                break;
        }
    }

    //退出登录
    private void logout() {
        // subscribe comes from BaseActivity; the LoadingSubscriber is built with this activity as
        // its context.
        subscribe(ApiClient.getInstance().userLogout(), new LoadingSubscriber<PackResponse<String>>(this) {
            @Override
            public void onNext(PackResponse<String> packResponse) {
                // The parent onNext runs before the response code is read.
                super.onNext(packResponse);
                String code = packResponse.getCode();
                // Only code "200" leads anywhere; any other code leaves the user on this screen
                // with nothing more than the parent handling.
                switch (code) {
                    case "200":
                        // The session is cleared before the login screen is started.
                        UserSession.getInstance().notifyLogout();
                        BaseActivity.startActivityWithFinish(LoginActivity.class, true);
                        break;
                }
            }

            @Override
            public void onError(Throwable t) {
                // The parent onError runs first, then the failure message is logged.
                super.onError(t);
                LogUtils.log("", "请求失败 userLogout : " + t.getMessage());
            }
        });
    }
}
