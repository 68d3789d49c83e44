/*
 * Shows one account's profile and lets the user call, email or copy its contact details. initViews
 * sets the layout, the status bar style and the back button; initData reads the "accountId" extra
 * and requests that account from ApiClient. When the reply has code "200", bindAccountInfo fills
 * the views from the model and enables or greys out the phone, mobile and email actions depending
 * on which values are present. accountId is used twice: for the request and to compare against the
 * logged-in user's id.
 */
package com.welnolor.platform.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.gyf.barlibrary.ImmersionBar;
import com.welnolor.platform.R;
import com.welnolor.platform.constant.UserSession;
import com.welnolor.platform.imageload.ImageLoader;
import com.welnolor.platform.model.AccountInfo;
import com.welnolor.platform.net.ApiClient;
import com.welnolor.platform.net.subscriber.LoadingSubscriber;
import com.welnolor.platform.net.response.PackResponse;
import com.welnolor.platform.ui.base.BaseActivity;
import com.welnolor.platform.ui.custom.RoundImageView;
import com.welnolor.platform.ui.custom.TitleTextImage;
import com.welnolor.platform.ui.listener.ViewListeners;
import com.welnolor.platform.utils.IntentUtils;
import com.welnolor.platform.utils.LogUtils;
import com.welnolor.platform.utils.ResourceHelper;

public class AccountInfoActivity extends BaseActivity {


    /**
     * These view fields are assigned by the view binder and nulled again when it unbinds.
     */
    @BindView(R.id.account_back)
    LinearLayout accountBack;
    @BindView(R.id.item_head)
    RoundImageView itemHead;
    @BindView(R.id.account_name)
    TextView accountName;
    @BindView(R.id.iv_phone)
    ImageView ivPhone;
    @BindView(R.id.iv_moble_phone)
    ImageView ivMoblePhone;
    @BindView(R.id.iv_email)
    ImageView ivEmail;
    @BindView(R.id.account_phone)
    TitleTextImage accountPhone;
    @BindView(R.id.account_moble_phone)
    TitleTextImage accountMoblePhone;
    @BindView(R.id.account_email)
    TitleTextImage accountEmail;
    @BindView(R.id.account_sex)
    TitleTextImage accountSex;
    @BindView(R.id.account_birthday)
    TitleTextImage accountBirthday;
    @BindView(R.id.account_native_place)
    TitleTextImage accountNativePlace;
    @BindView(R.id.account_school)
    TitleTextImage accountSchool;
    @BindView(R.id.account_specialty)
    TitleTextImage accountSpecialty;
    @BindView(R.id.account_education)
    TitleTextImage accountEducation;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_moble_phone)
    TextView tvMoblePhone;
    @BindView(R.id.tv_email)
    TextView tvEmail;

    /**
     * Null if the intent has no extras or no "accountId" key; in that case the request is still
     * sent with null.
     */
    private String accountId;

    @Override
    protected void initViews() {
        // The layout has to be set before the views in it can be used, including accountBack just
        // below.
        setContentView(R.layout.activity_account_info);
        // Dark status-bar text so it stays readable on a light background.
        ImmersionBar.with(this)
                .statusBarDarkFont(true, 0.2f) //可单独设置状态栏字体颜色
                .init();

        accountBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeActivity();
            }
        });
    }

    @Override
    protected void initData() {

        // getExtras can return null when the intent carries no extras, hence the check before
        // reading the id.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            accountId = extras.getString("accountId");
        }

        requestAccountInfo();
    }

    private void requestAccountInfo() {
        // LoadingSubscriber handles the loading state; onNext receives the raw object and passes
        // it on as a PackResponse.
        subscribe(ApiClient.getInstance().getAccountInfo(accountId), new LoadingSubscriber() {
            @Override
            public void onNext(Object o) {
                // This is an unchecked cast: any other object type throws ClassCastException here.
                handleResponse((PackResponse) o);
            }

            public void handleResponse(PackResponse<AccountInfo> response) {
                // The base class still sees every response before its code is examined.
                super.onNext(response);
                String code = response.getCode();
                // Only "200" updates the screen; every other code leaves the views as they are,
                // with no message shown.
                switch (code) {
                    case "200": {
                        // getData() and getModel() are used without null checks, so a "200" reply
                        // must carry both.
                        AccountInfo.ModelBean model = response.getData().getModel();
                        bindAccountInfo(model);
                        break;
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                // Failures are only logged, with the exception message; the screen keeps its
                // layout defaults.
                super.onError(e);
                LogUtils.log("", "请求失败 getAccountInfo : " + e.getMessage());
            }
        });
    }

    /**
     * Every listener created here captures this model, so later taps use this response's values.
     */
    private void bindAccountInfo(AccountInfo.ModelBean model) {


        // When the avatar object is missing or its URL is empty, the local default image is used.
        // Otherwise the loader is given the same default to use as its fallback image.
        if (model.getAvatar() != null && !TextUtils.isEmpty(model.getAvatar().getAvatar())) {
            ImageLoader.getInstance().load(ImageLoader.buildRequest(itemHead, model.getAvatar().getAvatar()
                    , R.drawable.account_head));
        } else {
            itemHead.setImageResource(R.drawable.account_head);
        }
        accountName.setText(model.getName());

        // View.setOnClickListener makes a view clickable, so the setClickable(false) calls further
        // down must stay after these registrations, or disabled icons would still respond.
        ivPhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callTelephone(model);
            }
        });
        ivMoblePhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callMobile(model.getMobile());
            }
        });
        ivEmail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                IntentUtils.sendEmail(AccountInfoActivity.this, model.getEmail());
            }
        });

        // A tap calls the number; a long press copies whatever is shown in the row's second text.
        accountPhone.setOnTextClickListener(new ViewListeners.OnTextClickListener() {
            @Override
            public void onClick(View v) {
                callTelephone(model);
            }

            @Override
            public void onLongClick(View v) {
                //长按事件
                LogUtils.log("", "长按复制");
                IntentUtils.copyToClipboard(accountPhone.getTextTwo());
            }
        });

        accountMoblePhone.setOnTextClickListener(new ViewListeners.OnTextClickListener() {
            @Override
            public void onClick(View v) {
                callMobile(model.getMobile());
            }

            @Override
            public void onLongClick(View v) {
                //长按事件
                LogUtils.log("", "长按复制");
                IntentUtils.copyToClipboard(accountMoblePhone.getTextTwo());
            }
        });

        accountEmail.setOnTextClickListener(new ViewListeners.OnTextClickListener() {
            @Override
            public void onClick(View v) {
                IntentUtils.sendEmail(AccountInfoActivity.this, model.getEmail());
            }

            @Override
            public void onLongClick(View v) {
                //长按事件
                LogUtils.log("", "长按复制");
                IntentUtils.copyToClipboard(accountEmail.getTextTwo());
            }
        });


        // The displayed form joins the parts with dashes: area "010", number "12345678" and
        // extension "99" give "010-12345678-99". Empty parts are left out along with their dash.
        if (!TextUtils.isEmpty(model.getTelephone())) {
            String phone = "";
            if (!TextUtils.isEmpty(model.getTelephone_area_code())) {
                phone = model.getTelephone_area_code() + "-";
            }
            phone = phone + model.getTelephone();

            if (!TextUtils.isEmpty(model.getTelephone_extension_number())) {
                phone = phone + "-" + model.getTelephone_extension_number();
            }

            accountPhone.setTextTwo(phone);
            accountPhone.setTextTwoColor(ResourceHelper.getColorValue(R.color.c5c7fff));
            tvPhone.setTextColor(ResourceHelper.getColorValue(R.color.c5c7fff));
            //右侧图标
            ivPhone.setBackgroundResource(R.drawable.account_phone_selector);
            ivPhone.setClickable(true);
        } else {
            // With no telephone, the icon is disabled and both texts turn grey, but the row's
            // second text is not set here.
            ivPhone.setClickable(false);
            ivPhone.setBackgroundResource(R.drawable.account_phone_no);
            tvPhone.setTextColor(ResourceHelper.getColorValue(R.color.c999999));
            accountPhone.setTextTwoColor(ResourceHelper.getColorValue(R.color.c999999));
        }

        String userId = UserSession.UserManager.getUserId();
        // The mobile row is enabled only when a number exists and the account is not the logged-in
        // user. TextUtils.equals counts two nulls as equal, so a null accountId and a null userId
        // are treated as the user's own account.
        if (!TextUtils.isEmpty(model.getMobile())) {
            accountMoblePhone.setTextTwo(model.getMobile());

            //除自己外 可selector
            if (!TextUtils.equals(accountId, userId)) {
                tvMoblePhone.setTextColor(ResourceHelper.getColorValue(R.color.c5c7fff));
                ivMoblePhone.setBackgroundResource(R.drawable.account_moble_phone_selector);
                ivMoblePhone.setClickable(true);
                accountMoblePhone.setClickable(true);
                accountMoblePhone.setTextTwoColor(ResourceHelper.getColorValue(R.color.c5c7fff));
            } else {
                ivMoblePhone.setClickable(false);
                accountMoblePhone.setClickable(false);
                ivMoblePhone.setBackgroundResource(R.drawable.account_moble_phone_no);
                tvMoblePhone.setTextColor(ResourceHelper.getColorValue(R.color.c999999));
                accountMoblePhone.setTextTwoColor(ResourceHelper.getColorValue(R.color.c999999));
            }
        } else {
            ivMoblePhone.setClickable(false);
            accountMoblePhone.setClickable(false);
            ivMoblePhone.setBackgroundResource(R.drawable.account_moble_phone_no);
            tvMoblePhone.setTextColor(ResourceHelper.getColorValue(R.color.c999999));
            accountMoblePhone.setTextTwoColor(ResourceHelper.getColorValue(R.color.c999999));
        }


        // Email follows the same pattern as the telephone: blue and clickable when present, grey
        // with a disabled icon when empty.
        if (!TextUtils.isEmpty(model.getEmail())) {
            accountEmail.setTextTwo(model.getEmail());
            accountEmail.setTextTwoColor(ResourceHelper.getColorValue(R.color.c5c7fff));
            tvEmail.setTextColor(ResourceHelper.getColorValue(R.color.c5c7fff));
            //右侧图标
            ivEmail.setBackgroundResource(R.drawable.account_email_selector);
            ivEmail.setClickable(true);
        } else {
            tvEmail.setTextColor(ResourceHelper.getColorValue(R.color.c999999));
            ivEmail.setClickable(false);
            ivEmail.setBackgroundResource(R.drawable.account_email_no);
            accountEmail.setTextTwoColor(ResourceHelper.getColorValue(R.color.c999999));
        }

        // Only "M" shows 男; any other value, including null or an empty string, shows 女.
        if ("M".equals(model.getSex())) {
            accountSex.setTextTwo("男");
        } else {
            accountSex.setTextTwo("女");
        }

        // These values are shown as received, with no empty check or formatting.
        accountBirthday.setTextTwo(model.getBirth_date());
        accountNativePlace.setTextTwo(model.getNative_place());
        accountSchool.setTextTwo(model.getGraduate_school());
        accountSpecialty.setTextTwo(model.getSpecialty());
        accountEducation.setTextTwo(model.getEducation());
    }

    /**
     * An empty or null number is ignored, so tapping the mobile icon does nothing when no number
     * exists.
     */
    private void callMobile(String mobile) {
        if (!TextUtils.isEmpty(mobile)) {
            IntentUtils.callPhone(AccountInfoActivity.this, mobile);
        }
    }

    /**
     * This builds the number differently from the displayed form: area "010", number "12345678"
     * and extension "99" give "010-12345678,99". With no telephone, no call is made.
     */
    private void callTelephone(AccountInfo.ModelBean model) {
        String phone = "";
        if (!TextUtils.isEmpty(model.getTelephone())) {
            if (!TextUtils.isEmpty(model.getTelephone_area_code())) {
                phone = model.getTelephone_area_code() + "-";
            }
            phone = phone + model.getTelephone();
            // the extension is appended after a comma so the dialer pauses before sending it
            if (!TextUtils.isEmpty(model.getTelephone_extension_number())) {
                phone = phone + "," + model.getTelephone_extension_number();
            }
            callNumber(phone);
        }
    }

    /**
     * Passes the final number string to IntentUtils.callPhone with this activity as the context.
     */
    private void callNumber(String phone) {
        IntentUtils.callPhone(AccountInfoActivity.this, phone);
    }
}
