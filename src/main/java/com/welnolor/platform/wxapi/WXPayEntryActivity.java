/*
 * Receives the WeChat Pay result and confirms it with the platform server before showing an
 * outcome. Two inputs must both arrive, in either order. onResp records errCode, and a sticky
 * "notifyPayUUID" event supplies the order uuid, the showSuccess flag and the amount. Whichever
 * arrives second starts queryPayStatus, because onResp's query returns early without a uuid and
 * the event handler only queries once errCode is 0. The showSuccess flag picks the recharge check
 * and the success screen; otherwise it picks the purchase check and a confirmation dialog. Cancel
 * or failure shows a toast and closes the activity.
 */
package com.welnolor.platform.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import butterknife.ButterKnife;

import com.welnolor.platform.R;
import com.welnolor.platform.live.activity.PlatformPaySuccessActivity;
import com.welnolor.platform.model.PlatformCoursePurchase;
import com.welnolor.platform.net.PlatformApi;
import com.welnolor.platform.net.subscriber.LoadingSubscriber;
import com.welnolor.platform.net.response.PackResponse;
import com.welnolor.platform.user.ChoiceItem;
import com.welnolor.platform.utils.KeyboardUtils;
import com.welnolor.platform.utils.LogUtils;
import com.welnolor.platform.utils.PromptDialogs;
import com.welnolor.platform.utils.ToastUtils;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * 微信支付模式
 */

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {
    /**
     * Created in onCreate; onNewIntent uses it, so it must already exist by then.
     */
    private IWXAPI api;

   /**
    * Starts at -1 so notifyPayUUID does not query the server until onResp has recorded a success
    * code of 0.
    */
   private int errCode = -1;
    private String uuid;
    /**
     * Set from the event; true routes to queryRechargeStatus and the success activity, false to
     * queryPurchaseStatus and the dialog.
     */
    private boolean showSuccess;
    /**
     * Taken from the event, then replaced by the server's amount once the order is confirmed.
     */
    private String amount;

    @Override
    protected void onCreate(Bundle arg0) {
        super.onCreate(arg0);
        // Sticky registration delivers a notifyPayUUID event that was posted before this activity
        // existed.
        EventBus.getDefault().registerSticky(this);
        setContentView(R.layout.ac_wxpay_entry);
        ButterKnife.bind(this);
        LogUtils.log("WXPayEntryActivity onCreate================>>>>>>>");
        api = WXAPIFactory.createWXAPI(this, "WECHAT_APP_ID");
        // WeChat delivers the payment result in this intent, and handleIntent dispatches it to
        // onResp.
        api.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Keeps getIntent in step with the latest result intent delivered to this already-running
        // activity.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        LogUtils.log("WXPayEntryActivity onResp================>>>>>>>");
        // 5 is the pay response type
        if (resp.getType() == 5) {
            // Stored so that a notifyPayUUID event arriving later can see whether payment
            // succeeded.
            errCode = resp.errCode;
            switch (resp.errCode) {
                // Cancel (-2) and failure (-1) close the activity without asking the server.
                case -2:
                    ToastUtils.show("取消支付");
                    finish();
                    break;
                case -1:
                    ToastUtils.show("支付失败");
                    finish();
                    break;
                case 0:
                    // WeChat reports success, but the order is still checked with the server; if
                    // uuid is not known yet, this returns early and notifyPayUUID queries later.
                    queryPayStatus();
                    break;
                default:
                    break;
            }
            KeyboardUtils.hideKeyboardDelayed(200);
            LogUtils.log("WXPayEntryActivity onPayFinish,errCode=" + resp.errCode);
        }
    }


    /**
     * Runs only after the server has confirmed the order as status 2 or 3.
     */
    private void showResult() {
        if (showSuccess) {
            Intent intent = new Intent(this, PlatformPaySuccessActivity.class);
            intent.putExtra("amount", amount);
            startActivity(intent);
            finish();
        } else {
            PromptDialogs.showEnsureIconDialog(this);
            // The listener is attached to the dialog's static primaryButton, so tapping it closes
            // this activity.
            PromptDialogs.primaryButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        }
    }

    private void queryPayStatus() {
        if (showSuccess) {
            queryRechargeStatus();
        } else {
            queryPurchaseStatus();
        }
    }

    /**
     * 获取平台微信支付订单
     */

    private void queryPurchaseStatus() {
        // With no uuid there is nothing to query; the event handler retries once a uuid arrives.
        if (TextUtils.isEmpty(uuid)) {
            return;
        }
        PlatformApi.getInstance().checkOrderStatus(uuid)
                .subscribe(new LoadingSubscriber(this) {
            @Override
            public void onNext(Object o) {
                handleResponse((PackResponse<PlatformCoursePurchase>) o);
            }
            public void handleResponse(PackResponse<PlatformCoursePurchase> response) {
                super.onNext(response);
                // Only code "200" with status 2 or 3 counts as done. For example, status 1 or any
                // other code does nothing, and the activity stays open.
                switch (response.getCode()) {
                    case "200":
                        LogUtils.log("Recharge_status : " + response.getData().toString());
                        if (response.getData().getModel().getPurchase_status() == 2
                                || response.getData().getModel().getPurchase_status() == 3) {
                            ToastUtils.show(response.getMsg().get(0).getSuccess());
                            // Overwrites the event's amount with the amount the server reports.
                            amount= response.getData().getModel().getPurchase_amount();
                            showResult();
                        }
                        break;
                }
            }
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // Failures are only logged, and the activity stays open.
                LogUtils.logWithTag("","请求失败 getPlatformPaymentOrderCheck : "+e.getMessage());
            }
        });
    }

    /**
     * 获取平台微信充值订单
     */

    private void queryRechargeStatus() {
        LogUtils.log(" uuid ======>>>>>>>>>>>>> " + uuid);
        if (TextUtils.isEmpty(uuid)) {
            return;
        }
        PlatformApi.getInstance().checkRechargeStatus(uuid).subscribe(new LoadingSubscriber(this) {
            @Override
            public void onNext(Object o) {
                handleResponse((PackResponse<PlatformCoursePurchase>) o);
            }
            // Mirrors the purchase check, but reads the recharge status and recharge amount
            // fields.
            public void handleResponse(PackResponse<PlatformCoursePurchase> response) {
                super.onNext(response);
                switch (response.getCode()) {
                    case "200":
                        LogUtils.log("Recharge_status : " + response.getData().toString());
                        if (response.getData().getModel().getRecharge_status() == 2
                                || response.getData().getModel().getRecharge_status() == 3) {
                            ToastUtils.show(response.getMsg().get(0).getSuccess());
                            amount= response.getData().getModel().getRecharge_amount();
                            showResult();
                        }
                        break;
                }
            }
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                LogUtils.logWithTag("","请求失败 getPlatformPaymentRechargeCheck : "+e.getMessage());
            }

        });
    }

    @Subscriber(tag = "notifyPayUUID")
    public void notifyPayUUID(ChoiceItem event) {
        LogUtils.logWithTag("","收到通知 notifyPayUUID : "+event);
        uuid = event.getLabel();
        showSuccess = event.isEnabled();
        amount = event.getValue();
        // If the event comes first, errCode is still -1 and onResp triggers the query later; if
        // onResp already saw 0, the query starts here.
        if (!TextUtils.isEmpty(uuid) && errCode == 0) {
            queryPayStatus();
        }
        // Removes the sticky event so a later registration does not receive this order again.
        EventBus.getDefault().removeStickyEvent(ChoiceItem.class, "notifyPayUUID");
    }

}
