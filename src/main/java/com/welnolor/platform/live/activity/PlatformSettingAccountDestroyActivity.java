/*
 * Confirms account deletion with an SMS code sent to the stored phone number. initViews sets the
 * layout and keeps commit disabled until the code field has text. It also fills the number from
 * preferences and wires the get-code label to sendSmsCode and commit to destroyAccount. On a "200"
 * response, sendSmsCode starts the shared UI helper that initViews bound to the get-code label. On
 * "200", destroyAccount pushes the returned user, logs out of JMessage, posts EventBus events that
 * refresh settings screens and zero unread counts, then closes.
 */
package com.welnolor.platform.live.activity;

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

import cn.jpush.im.android.api.JMessageClient;

import com.welnolor.platform.R;
import com.welnolor.platform.net.PlatformApi;
import com.welnolor.platform.net.response.PackResponse;
import com.welnolor.platform.net.subscriber.LoadingSubscriber;
import com.welnolor.platform.ui.base.BaseActivity;
import com.welnolor.platform.ui.custom.ImageText;
import com.welnolor.platform.ui.listener.ViewListeners;
import com.welnolor.platform.user.AppController;
import com.welnolor.platform.model.PlatformUser;
import com.welnolor.platform.utils.LogUtils;
import com.welnolor.platform.utils.SpUtils;
import com.welnolor.platform.utils.ToastUtils;

import java.util.List;

import org.simple.eventbus.EventBus;

public class PlatformSettingAccountDestroyActivity extends BaseActivity {
    @BindView(R.id.destroy_back)
    ImageText destroyBack;
    @BindView(R.id.imageView23)
    ImageView imageView23;
    @BindView(R.id.textView19)
    TextView textView19;
    @BindView(R.id.code)
    EditText code;
    @BindView(R.id.mobile)
    TextView mobile;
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
     * Read from the "platform_user_mobile" preference when empty; shown in the mobile field and
     * sent with the SMS request.
     */
    private String phoneNumber;

    @Override
    protected void initViews() {
        setContentView(R.layout.activity_platform_setting_account_destroy);
        // The get-code label is marked selected before the shared helper takes it over.
        getCode.setSelected(true);//获取验证码
        AppController.getUiViewHelper().bindTextView(getCode);
        immersionBar.keyboardEnable(true);
        immersionBar.statusBarDarkFont(true).init();
        destroyBack.setOnImageClickListener(new ViewListeners.OnImageClickListener() {
            @Override
            public void onImageClick(View view) {
                closeActivity();
            }
        });
        // Commit starts disabled; the watcher below switches the background and the enabled state
        // together, so typing "1" enables it and clearing back to "" disables it again.
        commit.setEnabled(false);
        code.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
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
        // Nothing else in this class assigns phoneNumber, so the stored value is read each time
        // initViews runs.
        if (TextUtils.isEmpty(phoneNumber)) {
            phoneNumber = SpUtils.getString("platform_user_mobile");
        }
        mobile.setText(phoneNumber);
        commit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                destroyAccount();
            }
        });
        getCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LogUtils.log("点击验证码");
                // A send is triggered only while the label shows one of these two texts; with any
                // other text the tap does nothing, so repeated taps cannot fire extra requests.
                if (getCode.getText().toString().contains("发送验证码") || getCode.getText().toString().contains("获取")) {
                    sendSmsCode();
                }
            }
        });
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    private void destroyAccount() {
        // This check runs again even though commit is disabled while the field is empty; with no
        // code, only a toast is shown and no request is made.
        if (TextUtils.isEmpty(this.code.getText().toString())) {
            ToastUtils.show("请输入验证码");
            return;
        }
        // The request goes through BaseActivity's subscribe, with a LoadingSubscriber tied to this
        // activity.
        subscribe(PlatformApi.getInstance().deleteAccount(this.code.getText().toString()), new LoadingSubscriber(this) {
            @Override
            public void onNext(Object pack) {
                handleResponse((PackResponse) pack);
            }

            @Override
            public void onError(Throwable e) {
                // The base handling runs first; the failure is then only logged and the screen
                // stays open.
                super.onError(e);
                LogUtils.log("platformLoginDestroy 失败 : " + e.getMessage());
            }

            public void handleResponse(PackResponse<PlatformUser> response) {
                // The base subscriber's onNext runs before the code is dispatched.
                super.onNext(response);
                String code = response.getCode();
                // Switching on a String throws NullPointerException if the code is null; any code
                // other than "200" is ignored without feedback.
                switch (code) {
                    case "200":
                        // Reads the first message entry, so an empty message list would throw
                        // here.
                        ToastUtils.show(response.getMsg().get(0).getSuccess());
                        // Both boolean events use tags that subscribers elsewhere must match
                        // exactly.
                        EventBus.getDefault().post(true, "PlatformSettingActivityToFromActivity");
                        EventBus.getDefault().post(true, "PlatformSettingAccountActivityToFromActivity");
                        AppController.getUserCenter().notifyPlatformUserInfo(response.getData());

                        // Logs out of the JMessage IM session, then posts 0 under both unread tags
                        // to clear the badges.
                        JMessageClient.logout();
                        EventBus.getDefault().post(0, "notifyPlatformMessageChatUnRead");
                        EventBus.getDefault().post(0, "notifyPlatformChatUnRead");

                        // Closes only after all notifications have been posted.
                        closeActivity();
                        LogUtils.logWithTag("", "response.getCode()" + response.getCode());
                        LogUtils.logWithTag("", "response.getMsg()" + response.getMsg());
                        break;
                    default:
                        break;
                }
            }
        });
    }

    private void sendSmsCode() {

        // With no stored number, a toast is shown and the API is not called.
        if (TextUtils.isEmpty(phoneNumber)) {
            ToastUtils.show("请输入手机号");
            return;
        }
        subscribe(PlatformApi.getInstance().sendSmsCode(phoneNumber), new LoadingSubscriber(this) {
            @Override
            public void onNext(Object pack) {
                handleResponse((PackResponse) pack);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                LogUtils.logWithTag("", "platformSmsSend 失败 : " + e.getMessage());
            }

            public void handleResponse(PackResponse<List<String>> response) {
                super.onNext(response);
                String code = response.getCode();
                switch (code) {
                    case "200":
                        LogUtils.logWithTag("", "response.getCode()" + response.getCode());
                        LogUtils.logWithTag("", "response.getMsg()" + response.getMsg());
                        // Starts the helper that initViews bound to the get-code label.
                        AppController.getUiViewHelper().start();
                        break;
                    default:
                        break;
                }
            }
        });
    }
}
