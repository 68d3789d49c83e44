/*
 * Shows the course being bought and lets the user pay for it either through WeChat or from the
 * account balance. Course details arrive in notifyCoursePay from a sticky EventBus event, which
 * fills the course card and sets salePrice; onResume reads userBalance from AppController.
 * onViewClicked and onResume keep the commit label in step with the selected method and whether
 * the balance covers salePrice. A tap on commit runs validatePayment, then startPayment, then
 * purchaseCourse, with a confirmation dialog first for balance. On a "200" response,
 * purchaseCourse either hands the server's order fields to the WeChat SDK or posts
 * PayCourseSuccess, and closes the page in both cases.
 */
package com.welnolor.platform.live.activity;

import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.welnolor.platform.R;
import com.welnolor.platform.model.PlatformCoursePurchase;
import com.welnolor.platform.model.PlatformCourseRoomBean;
import com.welnolor.platform.net.PlatformApi;
import com.welnolor.platform.net.response.PackResponse;
import com.welnolor.platform.net.subscriber.LoadingSubscriber;
import com.welnolor.platform.imageload.ImageLoader;
import com.welnolor.platform.ui.base.BaseActivity;
import com.welnolor.platform.ui.custom.ImageText;
import com.welnolor.platform.ui.listener.ViewListeners;
import com.welnolor.platform.user.AppController;
import com.welnolor.platform.user.ChoiceItem;
import com.welnolor.platform.utils.AppUtils;
import com.welnolor.platform.utils.DateTimeHelper;
import com.welnolor.platform.utils.NumberUtils;
import com.welnolor.platform.utils.LogUtils;
import com.welnolor.platform.utils.PromptDialogs;
import com.welnolor.platform.utils.ResourceHelper;
import com.welnolor.platform.utils.ToastUtils;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class PlatformPayActivity extends BaseActivity {

    /**
     * Fields are package-private rather than private so the binder class in the same package can
     * assign and clear them.
     */
    @BindView(R.id.commit)
    TextView commit;
    @BindView(R.id.pay_back)
    ImageText payBack;
    @BindView(R.id.view1)
    View view1;
    @BindView(R.id.hot_more)
    LinearLayout hotMore;
    @BindView(R.id.course_cl)
    ConstraintLayout courseCl;
    @BindView(R.id.curriculun_iv)
    ImageView curriculunIv;
    @BindView(R.id.curriculun_title)
    TextView curriculunTitle;
    @BindView(R.id.curriculun_price)
    TextView curriculunPrice;
    @BindView(R.id.curriculun_sales)
    TextView curriculunSales;
    @BindView(R.id.curriculun_bug_count)
    TextView curriculunBugCount;
    @BindView(R.id.curriculem_buy)
    ImageView curriculemBuy;
    @BindView(R.id.view)
    View view;
    @BindView(R.id.wechart_view)
    View wechartView;
    @BindView(R.id.balance_view)
    View balanceView;
    @BindView(R.id.wechat_pay_choose)
    ImageView wechatPayChoose;
    @BindView(R.id.wechat_pay_iv)
    ImageView wechatPayIv;
    @BindView(R.id.balance_pay_iv)
    ImageView balancePayIv;
    @BindView(R.id.balance_pay_text)
    TextView balancePayText;
    @BindView(R.id.balance_pay_choose)
    ImageView balancePayChoose;
    @BindView(R.id.login_background)
    ConstraintLayout loginBackground;
    @BindView(R.id.category_title)
    TextView categoryTitle;
    @BindView(R.id.price)
    TextView price;
    @BindView(R.id.curriculun_video_brand)
    TextView curriculunVideoBrand;
    @BindView(R.id.curriculun_live_real_category)
    TextView curriculunLiveRealCategory;
    @BindView(R.id.curriculun_live_real_tag)
    TextView curriculunLiveRealTag;
    @BindView(R.id.pay_title)
    TextView payTitle;
    /**
     * Either "wechat" or "balance", set by validatePayment and read by purchaseCourse; it stays
     * null until the first tap on commit.
     */
    private String payMethod;

    @Override
    protected void initViews() {
        setContentView(R.layout.activity_platform_pay);
        //关闭课程item
        courseCl.setVisibility(View.GONE);
        // registerSticky also delivers events posted before this call, so course data sent before
        // the activity started still reaches notifyCoursePay.
        EventBus.getDefault().registerSticky(this);

        payBack.setOnImageClickListener(new ViewListeners.OnImageClickListener() {
            @Override
            public void onImageClick(View v) {
                closeActivity();
            }
        });
        // WeChat starts selected and balance unselected; onViewClicked always flips both together,
        // so exactly one option is selected at any time.
        wechatPayChoose.setSelected(true);
        commit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                validatePayment();
            }
        });
        // The buy icon and learner count stay hidden, even though notifyCoursePay later sets the
        // count text.
        curriculemBuy.setVisibility(View.GONE);
        curriculunBugCount.setVisibility(View.GONE);

    }

    @Override
    protected void initData() {
        // With no extras, or an empty "id", the method only logs and returns, so the WeChat
        // registration below is skipped.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            courseId = extras.getString("id");
        }
        if (TextUtils.isEmpty(courseId)) {
            LogUtils.log("id ==========null");
            return;
        }
        //初始化微信api
        IWXAPI api = WXAPIFactory.createWXAPI(this, null);
        //将appid注册到微信
        api.registerApp("wx_app_id_placeholder");
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Re-read on every resume, so returning from PlatformWalletActivity after a top-up shows
        // the new balance and recomputes the label.
        userBalance = AppController.basicData.getActivePlatformUser().getUser_balance();
        // The float is concatenated into the string as-is, e.g. a balance of 12.5 is shown as
        // "12.5".
        balancePayText.setText(ResourceHelper.formatResourceString(R.string.jin_pay_balance_replace, new String[]{userBalance + ""})
        );
        // The button label is state, not just text. startPayment opens the wallet whenever it reads
        // insufficient_balance.
        if (balancePayChoose.isSelected() && userBalance < salePrice) {
            commit.setText(ResourceHelper.getStringOrEmpty(R.string.insufficient_balance));
        } else {
            commit.setText(ResourceHelper.getStringOrEmpty(R.string.confirm_payment));
        }
    }

    /**
     * 选择微信 或者余额 进行支付
     */
    private void startPayment() {
        // Compares the label text rather than recomputing the balance, so the outcome depends on
        // the last text set by onResume or onViewClicked.
        String charSequence = commit.getText().toString();
        //如果余额不足-->账户充值
        if (ResourceHelper.getStringOrEmpty(R.string.insufficient_balance).equals(charSequence)) {
            startActivity(PlatformWalletActivity.class);
            return;
        }
        //判断选择的是余额支付
        if (balancePayChoose.isSelected()) {
            showConfirmDialog();
        } else {
            purchaseCourse();
        }
    }

    /**
     * 提示弹出框
     */
    private void showConfirmDialog() {
        // The dialog's buttons are read through static fields on PromptDialogs, so the listeners
        // are attached right after showMessageDialog for the dialog it just opened.
        PromptDialogs.showMessageDialog(this, "确认支付？", "");
        PromptDialogs.primaryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed before the request starts, so a second tap cannot start
                // another purchase from it.
                PromptDialogs.dismissDialog();
                purchaseCourse();
            }
        });
        PromptDialogs.secondaryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PromptDialogs.dismissDialog();
            }
        });
    }

    /**
     * courseid
     * type
     * 提交订单--》支付（微信或者余额）
     * payMethod:wechat   balance
     */
    private void purchaseCourse() {
        // Sends the courseId and payMethod held at call time.
        PlatformApi.getInstance()
                .purchaseCourse(courseId, payMethod)
                .subscribe(new LoadingSubscriber() {
                    @Override
                    public void onNext(Object o) {
                        // onNext only casts and hands off to onPurchased(), which also forwards to the base
                        // subscriber.
                        onPurchased((PackResponse) o);
                    }

                    public void onPurchased(PackResponse<PlatformCoursePurchase> response) {
                        super.onNext(response);
                        String code = response.getCode();
                        // Only code "200" acts; any other code ends after the base subscriber's
                        // handling.
                        if (code.equals("200")) {
                            if (payMethod.equals("wechat")){
                                //如果微信支付就发送通知
                                EventBus.getDefault().postSticky(new ChoiceItem(response.getData().getModel().getUuid(), userBalance + "",false),"notifyPayUUID");
                                IWXAPI wxApi = WXAPIFactory.createWXAPI(PlatformPayActivity.this, null);
                                PayReq payReq = new PayReq();
                                payReq.appId = "wx_app_id_placeholder";
                                payReq.partnerId = "partner_id_placeholder";
                                // prepayId, nonceStr, timeStamp and sign come from the server's
                                // order, while appId, partnerId and packageValue are fixed in this
                                // code.
                                payReq.prepayId = response.getData().getOrder().getPrepay_id();
                                payReq.packageValue = "Sign=WXPay";
                                payReq.nonceStr = response.getData().getOrder().getNonce_str();
                                LogUtils.log("getCurrentDate========= >>>>>>>> " + DateTimeHelper.getCurrentTimestamp());
                                payReq.timeStamp = response.getData().getOrder().getTimestamp();
                                payReq.sign = response.getData().getOrder().getSign();
                                // The page closes first; sendReq still runs right after in this
                                // same callback.
                                closeActivity();
                                wxApi.sendReq(payReq);
                            }else {
                                closeActivity();
                                // Posted without sticky, so only subscribers registered at this
                                // moment receive the success flag.
                                EventBus.getDefault().post(true,"PayCourseSuccess");
                            }
                        }


                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Failures are only logged after the base handling; the selection and
                        // label are left as they were.
                        LogUtils.logWithTag("", "请求失败 getPlatformCoursePurchase : " + e.getMessage());

                    }
                });

    }

    private String courseId;
    /**
     * Set in onResume; compared against salePrice to decide the insufficient_balance label.
     */
    private float userBalance;
    /**
     * Stays 0 until notifyCoursePay delivers a course, so until then a zero or positive balance
     * never reads as insufficient.
     */
    private float salePrice;

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        immersionBar.keyboardEnable(true);
        immersionBar.statusBarDarkFont(true).init();
    }

    /**
     * 判断微信和余额
     */
    private void validatePayment() {
        // Installation is checked by package name before any WeChat payment is attempted.
        boolean wechatInstalled = AppUtils.isAppInstalled(this, "com.tencent.mm");
        if (wechatPayChoose.isSelected()) {
            payMethod = "wechat";
            if (!wechatInstalled) {
                ToastUtils.show("请安装微信");
                return;
            }
        }
        if (balancePayChoose.isSelected()) {
            payMethod = "balance";
        }
        // Shown only when payMethod is still empty at this point.
        if (TextUtils.isEmpty(payMethod)) {
            ToastUtils.show("请选择支付方式");
        } else {
            startPayment();
        }
    }

    @Subscriber(tag = "notifyCoursePay")
    public void notifyCoursePay(PlatformCourseRoomBean model) {
        LogUtils.logWithTag("", "收到通知 notifyCoursePay : " + model);
        if (model != null) {
            // Stored for the balance check and for the total shown at the bottom of the page.
            salePrice = model.getSale_price();
            //中间有一条直线
            curriculunSales.getPaint().setFlags(curriculunSales.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            if (model.getCoverImg() != null) {
                ImageLoader.getInstance().load(ImageLoader.buildRequest(curriculunIv,
                        model.getCoverImg().getPath(), R.drawable.platform_background_live_item));
            } else {
                curriculunIv.setImageResource(R.drawable.platform_background_live_item);
            }

            curriculunTitle.setText(model.getCourse_title());
            String watchedCount = "";
            if (model.getWatchedCount() != null) {
                watchedCount = model.getWatchedCount().getCount() + "";
            } else {
                watchedCount = "0";
            }
            curriculunBugCount.setText(watchedCount + "人已学习");
            String priceS;
            // Free is checked before purchased, so a zero sale price shows free even when
            // havePurchased is set.
            if (model.getSale_price() == 0) {
                priceS = ResourceHelper.getStringOrEmpty(R.string.free);
            } else if (model.getHavePurchased() != null) {
                priceS = ResourceHelper.getStringOrEmpty(R.string.my_purchased);
            } else {
                // e.g. a sale price of 19.9 is passed to formatAmount as the string "19.9".
                priceS = NumberUtils.formatAmount(model.getSale_price() + "");
            }
            curriculunPrice.setText(ResourceHelper.formatResourceString(R.string.RMB_replace, new String[]{priceS}));
            // The struck-through original price shows only when it is above the sale price, e.g.
            // 99 against 59 is shown, and 59 against 59 is hidden.
            if (model.getPrice() > model.getSale_price()) {
                curriculunSales.setVisibility(View.VISIBLE);
                curriculunSales.setText(
                        ResourceHelper.formatResourceString(R.string.RMB_replace, new String[]{NumberUtils.formatAmount(model.getPrice() + "")})
                );
            } else {
                curriculunSales.setVisibility(View.GONE);
            }
        }
        // Removing the sticky event stops it being redelivered to a later registration; this runs
        // even when model is null.
        EventBus.getDefault().removeStickyEvent(PlatformCourseRoomBean.class);
        // The total uses the raw float text, e.g. a salePrice of 59 is shown as "59.0", and 0.0 if
        // no course has arrived.
        price.setText(ResourceHelper.formatResourceString(R.string.RMB_replace, new String[]{salePrice + ""}));
    }

    @Subscriber(tag = "payActivityToFromActivity")
    public void payActivityToFromActivity(boolean finish) {
        LogUtils.logWithTag("", "收到通知 payActivityToFromActivity : " + finish);
        // Only true closes the page; false is just logged.
        if (finish) {
            closeActivity();
        }
    }

    /**
     * The binder installs these click listeners on the two rows, so this method is reached through
     * that path.
     */
    @OnClick({R.id.wechart_view, R.id.balance_view})
    public void onViewClicked(View v) {
        switch (v.getId()) {
            case R.id.wechart_view:
                wechatPayChoose.setSelected(true);
                balancePayChoose.setSelected(false);
                // WeChat payment always shows confirm_payment, whatever the balance.
                commit.setText(ResourceHelper.getStringOrEmpty(R.string.confirm_payment));
                break;
            case R.id.balance_view:
                wechatPayChoose.setSelected(false);
                balancePayChoose.setSelected(true);
                // Same rule as onResume, e.g. a balance of 30 against a salePrice of 59 sets
                // insufficient_balance, so the next commit tap opens the wallet.
                if (userBalance < salePrice) {
                    commit.setText(ResourceHelper.getStringOrEmpty(R.string.insufficient_balance));
                } else {
                    commit.setText(ResourceHelper.getStringOrEmpty(R.string.confirm_payment));
                }
                break;
        }
    }
}
