/*
 * Confirms a payment by showing the amount from the launching intent, and on commit reloads the
 * current user's info from PlatformApi. A "200" reply stores the returned user model in
 * AppController.basicData, posts the unread-chat flag under "notifyPlatformMessageUnRead", and
 * closes the screen. The back button closes it without refreshing.
 */
package com.welnolor.platform.live.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welnolor.platform.R;
import com.welnolor.platform.model.PlatformUserInfo;
import com.welnolor.platform.net.PlatformApi;
import com.welnolor.platform.net.response.PackResponse;
import com.welnolor.platform.net.subscriber.LoadingSubscriber;
import com.welnolor.platform.ui.base.BaseActivity;
import com.welnolor.platform.ui.custom.ImageText;
import com.welnolor.platform.ui.listener.ViewListeners;
import com.welnolor.platform.user.AppController;
import com.welnolor.platform.utils.LogUtils;
import com.welnolor.platform.utils.ResourceHelper;

import org.simple.eventbus.EventBus;

public class PlatformPaySuccessActivity extends BaseActivity {

    /**
     * Taken from the "amount" extra and used only for the amount label.
     */
    private String amount;

    @BindView(R.id.pay_back)
    ImageText payBack;
    @BindView(R.id.pay_success_ic)
    ImageView paySuccessIc;
    @BindView(R.id.pay_amount_title)
    TextView payAmountTitle;
    @BindView(R.id.pay_amount)
    TextView payAmount;
    @BindView(R.id.commit)
    TextView commit;

    @Override
    protected void initViews() {
        setContentView(R.layout.activity_platform_pay_success);
        EventBus.getDefault().registerSticky(this);
        payBack.setOnImageClickListener(new ViewListeners.OnImageClickListener() {
            @Override
            public void onImageClick(View view) {
                closeActivity();
            }
        });
        commit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                refreshUserInfo();
            }
        });
    }

    @Override
    protected void initData() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            amount = bundle.getString("amount");
        }
        // With no amount, the label keeps the text set in the layout.
        if (TextUtils.isEmpty(amount)) {
            return;
        }
        payAmount.setText(ResourceHelper.formatResourceString(R.string.RMB_replace, amount));
    }

    /***
     * 修改状态栏字体颜色
     */
    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        immersionBar.keyboardEnable(true);
        immersionBar.statusBarDarkFont(true).init();
    }


    /**
     * The refresh runs only on commit, so leaving through the back button keeps whatever user data
     * was stored before.
     */
    private void refreshUserInfo() {
        subscribe(PlatformApi.getInstance().fetchCurrentUserInfo(), new LoadingSubscriber() {
            @Override
            public void onNext(Object response) {
                super.onNext((PackResponse<PlatformUserInfo>) response);
                // Any code other than "200" keeps the screen open, so the user can tap commit
                // again to retry.
                if ("200".equals(((PackResponse<PlatformUserInfo>) response).getCode())) {
                    LogUtils.logWithTag("", "response.getCode()" + ((PackResponse<PlatformUserInfo>) response).getCode());
                    LogUtils.logWithTag("", "response.getMsg()" + ((PackResponse<PlatformUserInfo>) response).getMsg());
                    LogUtils.logWithTag("", "response.getData()" + (((PackResponse<PlatformUserInfo>) response).getData()));
                    // Replaces the globally held active user with the fetched model, then
                    // broadcasts the unread-chat flag before the screen closes.
                    AppController.basicData.setActivePlatformUser(((PackResponse<PlatformUserInfo>) response).getData().getModel());
                    EventBus.getDefault().post(((PackResponse<PlatformUserInfo>) response).getData().isUnreadChat(), "notifyPlatformMessageUnRead");
                    closeActivity();
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                LogUtils.logWithTag("", "登录失败 : " + e.getMessage());
            }
        });
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        ButterKnife.bind(this);
    }

}
