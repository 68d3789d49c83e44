/*
 * Shows a recharge amount passed in the launching intent and lets the user toggle WeChat as the
 * payment method. On commit it asks the backend, through PlatformApi, to create a recharge order.
 * When the server answers with code "200", it copies the order's payment data into a WeChat PayReq
 * and hands that to the WeChat app. It also posts the new item's UUID and amount as a sticky event
 * tagged "notifyPayUUID", then closes the screen. The screen registers on the simple EventBus in
 * initViews and also closes itself when a true value arrives on the "payActivityToFromActivity"
 * tag.
 */
package com.welnolor.platform.live.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;

import com.welnolor.platform.R;
import com.welnolor.platform.model.PlatformCoursePurchase;
import com.welnolor.platform.net.PlatformApi;
import com.welnolor.platform.net.response.PackResponse;
import com.welnolor.platform.net.subscriber.LoadingSubscriber;
import com.welnolor.platform.ui.base.BaseActivity;
import com.welnolor.platform.ui.custom.ImageText;
import com.welnolor.platform.ui.listener.ViewListeners;
import com.welnolor.platform.user.ChoiceItem;
import com.welnolor.platform.utils.AppUtils;
import com.welnolor.platform.utils.DateTimeHelper;
import com.welnolor.platform.utils.LogUtils;
import com.welnolor.platform.utils.ResourceHelper;
import com.welnolor.platform.utils.ToastUtils;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class PlatformPayRechargeActivity extends BaseActivity {

    /**
     * Read from the "amount" extra in initData, then used unchanged for the price label, the
     * recharge request and the posted ChoiceItem.
     */
    private String amount;
    /**
     * Set by checkAndPay just before submitRecharge runs: "wechat" when the WeChat option is
     * selected, otherwise null.
     */
    private String payMethod;


    @BindView(R.id.pay_back)
    ImageText payBack;
    @BindView(R.id.view)
    View view;
    @BindView(R.id.pay_text)
    TextView payText;
    @BindView(R.id.pay_price)
    TextView payPrice;
    @BindView(R.id.pay_title)
    TextView payTitle;
    @BindView(R.id.view1)
    View view1;
    @BindView(R.id.wechat_pay_iv)
    ImageView wechatPayIv;
    @BindView(R.id.wechat_pay_choose)
    ImageView wechatPayChoose;
    @BindView(R.id.commit)
    TextView commit;
    @BindView(R.id.login_background)
    ConstraintLayout loginBackground;

    @Override
    protected void initViews() {
        setContentView(R.layout.activity_platform_pay_recharge);
        // Sticky registration lets this screen's @Subscriber method receive events on this bus,
        // including sticky ones posted before it registered.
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
                checkAndPay();
            }
        });


        // WeChat starts selected, so a commit without touching the toggle pays by WeChat; tapping
        // the check icon flips the selection each time.
        wechatPayChoose.setSelected(true);
        wechatPayChoose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                wechatPayChoose.setSelected(!wechatPayChoose.isSelected());
            }
        });


    }

    @Override
    protected void initData() {

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            amount = bundle.getString("amount");
        }
        // Without an amount, the price label is left unset and the WeChat registration below is
        // skipped.
        if (TextUtils.isEmpty(amount)) {
            LogUtils.log("id ==========null");
            return;
        }
        payPrice.setText(ResourceHelper.formatResourceString(R.string.RMB_replace, amount));

        // Registers the app id with the WeChat SDK so the app is known to WeChat before
        // submitRecharge sends a payment request.
        WXAPIFactory.createWXAPI(this, null).registerApp("YOUR_WECHAT_APP_ID");
    }

    private void submitRecharge() {
        // Sends the current amount and payMethod; the super calls pass every onNext and onError
        // through LoadingSubscriber first.
        PlatformApi.getInstance().rechargeAccount(amount, payMethod)
                .subscribe(new LoadingSubscriber() {
                    @Override
                    public void onNext(Object response) {
                        super.onNext((PackResponse<PlatformCoursePurchase>) response);
                        // Only a "200" code starts payment; any other code leaves the screen open
                        // and does nothing more here.
                        if ("200".equals(((PackResponse<PlatformCoursePurchase>) response).getCode())) {
                            
//                          发送广播通知要支付的课程ID
                            ChoiceItem choiceItem = new ChoiceItem(((PackResponse<PlatformCoursePurchase>) response).getData().getModel().getUuid(), amount, true);
                            // A sticky post keeps the ChoiceItem on the bus, so a subscriber that
                            // registers after this screen closes still receives the UUID and
                            // amount.
                            org.simple.eventbus.EventBus.getDefault().postSticky(choiceItem, "notifyPayUUID");
//                          启动微信支付
                            IWXAPI wxApiHandle = WXAPIFactory.createWXAPI(PlatformPayRechargeActivity.this, null);
                            // prepayId, nonceStr, timeStamp and sign are copied from the order in
                            // the response, while appId, partnerId and packageValue are fixed
                            // values.
                            PayReq request = new PayReq();
                            request.appId = "YOUR_WECHAT_APP_ID";
                            request.partnerId = "YOUR_WECHAT_PARTNER_ID";
                            request.prepayId = ((PackResponse<PlatformCoursePurchase>) response).getData().getOrder().getPrepay_id();
                            request.packageValue = "Sign=WXPay";
                            request.nonceStr = ((PackResponse<PlatformCoursePurchase>) response).getData().getOrder().getNonce_str();
                            // Logs only the device clock; the request's timeStamp is the server's
                            // value, set on the next line.
                            LogUtils.log("getCurrentDate========= >>>>>>>> " + DateTimeHelper.getCurrentTimestamp());
                            request.timeStamp = ((PackResponse<PlatformCoursePurchase>) response).getData().getOrder().getTimestamp();
                            request.sign = ((PackResponse<PlatformCoursePurchase>) response).getData().getOrder().getSign();
                            wxApiHandle.sendReq(request);
                            // The screen closes right after the hand-off to WeChat, without
                            // waiting for a payment result.
                            closeActivity();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Only logs the failure; any user-visible handling is whatever
                        // LoadingSubscriber.onError does.
                        LogUtils.logWithTag("", "请求失败 getPlatformCoursePurchase : " + e.getMessage());
                    }
                });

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
     * Checks, in order, that the WeChat app is installed and that a payment method is chosen, then
     * submits; either failed check shows a toast and stops.
     */
    private void checkAndPay() {

//        检测是否支持微信支付
        if (!AppUtils.isAppInstalled(PlatformPayRechargeActivity.this, "com.tencent.mm")) {
            ToastUtils.show("请安装微信");
            return;
        }

        LogUtils.log("支付方式1 ： " + wechatPayChoose.isSelected());

        // Example: if the toggle is deselected, payMethod becomes null, TextUtils.isEmpty(null) is
        // true, and the "choose a payment method" toast appears instead of a request.
        if (wechatPayChoose.isSelected()) {
            payMethod = "wechat";
        } else {
            payMethod = null;
        }
        LogUtils.log("支付方式2 ： " + payMethod);
        if (TextUtils.isEmpty(payMethod)) {
            ToastUtils.show("请选择支付方式");
            return;
        }
        submitRecharge();
    }

    /***
     *  支付成功回调，关闭该页面
     */
    @Subscriber(tag = "payActivityToFromActivity")
    public void payActivityToFromActivity(boolean isSuccess) {
        LogUtils.logWithTag("", "收到通知 payActivityToFromActivity : " + isSuccess);
        // A false value is ignored, so the screen stays open.
        if (isSuccess) {
            closeActivity();
        }
    }

}
