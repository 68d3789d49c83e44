/*
 * Shows the signed-in user's phone number masked on the account-settings screen, and opens the
 * account-removal flow from a row. Tapping the phone row shows a confirmation dialog; confirming
 * opens the mobile-check screen with the number, then requests an SMS code for it. An event-bus
 * message with a true flag closes this screen.
 */
package com.welnolor.platform.live.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import com.gyf.barlibrary.ImmersionBar;
import com.welnolor.platform.R;
import com.welnolor.platform.net.PlatformApi;
import com.welnolor.platform.net.response.PackResponse;
import com.welnolor.platform.net.subscriber.LoadingSubscriber;
import com.welnolor.platform.ui.base.BaseActivity;
import com.welnolor.platform.ui.custom.ImageText;
import com.welnolor.platform.ui.custom.TextTextImage;
import com.welnolor.platform.user.AppController;
import com.welnolor.platform.utils.LogUtils;
import com.welnolor.platform.utils.PromptDialogs;
import com.welnolor.platform.utils.ToastUtils;

import java.util.List;

import org.simple.eventbus.Subscriber;

public class PlatformSettingAccountActivity extends BaseActivity {
    @BindView(R.id.setting_back)
    ImageText settingBack;
    @BindView(R.id.my_phone)
    TextTextImage myPhone;
    @BindView(R.id.my_destroy)
    TextTextImage myDestroy;
    /**
     * Read from the active platform user in initViews and used by the dialog, the launched intent
     * and the SMS request.
     */
    private String mobile;

    @Override
    protected void initViews() {
        setContentView(R.layout.activity_setting_account);
        settingBack.setOnImageClickListener(view -> closeActivity());
        mobile = AppController.basicData.getActivePlatformUser().getUser_mobile();
        myPhone.setOnImageClickListener(view -> {
            // The regex keeps the first three and last four of eleven digits, so "12345678901"
            // becomes "123****8901", and the send-code text is appended. A number without eleven
            // consecutive digits is shown unchanged.
            String showMobile = mobile.replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1****$2发送验证码");
            String show = "将给手机号" + showMobile;
            PromptDialogs.showMessageDialog(PlatformSettingAccountActivity.this,"修改手机号", show);
            // The button listeners are attached after showMessageDialog, on the buttons that
            // PromptDialogs exposes, replacing whatever listeners they had.
            PromptDialogs.primaryButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(PlatformSettingAccountActivity.this, PlatformCheckMobileActivity.class);
                    intent.putExtra("mobile", mobile);
                    BaseActivity.launchIntent(intent);
                    // The check screen is launched before the SMS request is sent, and the dialog
                    // is closed last.
                    requestVerifyCode();
                    PromptDialogs.dismissDialog();
                }
            });
            PromptDialogs.secondaryButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PromptDialogs.dismissDialog();
                }
            });
        });
        myDestroy.setOnImageClickListener(view -> {
            BaseActivity.startActivity(PlatformSettingAccountDestroyInfoActivity.class);
        });
        // An empty number shows a bind prompt instead of a masked value.
        if (TextUtils.isEmpty(mobile)) {
            myPhone.setTextTwo("请绑定");
        } else {
            String show = mobile.replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1****$2");
            myPhone.setTextTwo(show);
        }
    }
    @Override
    protected void initImmersionBar() {
        immersionBar = ImmersionBar.with(this);
        immersionBar.statusBarDarkFont(true).init();
    }

    @Override
    protected void initData() {

    }

    private void requestVerifyCode() {
        // An empty number stops here with a toast, and no request is sent.
        if (TextUtils.isEmpty(mobile)) {
            ToastUtils.show("请输入手机号");
            return;
        }
        subscribe(PlatformApi.getInstance().sendSmsCode(mobile), new LoadingSubscriber(this) {
            @Override
            public void onNext(Object response) {
                handleResponse((PackResponse<List<String>>) response);
            }

            public void handleResponse(PackResponse<List<String>> list) {
                super.onNext(list);
                // Only code "200" starts the UI helper; other codes only pass through the
                // subscriber's default handling.
                switch (list.getCode()) {
                    case "200":
                        LogUtils.logWithTag("", "response.getCode()" + list.getCode());
                        LogUtils.logWithTag("", "response.getMsg()" + list.getMsg());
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
    @Subscriber(tag = "PlatformSettingAccountActivityToFromActivity")
    public void PlatformSettingAccountActivityToFromActivity(boolean need) {
        LogUtils.logWithTag("", "收到通知 PlatformSettingAccountActivityToFromActivity : " + need);
        // Only a true flag closes the screen; false is logged and ignored.
        if (need){
            closeActivity();
        }
    }
}
