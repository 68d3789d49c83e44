/*
 * Shows the signed-in user's profile and opens the settings, feedback, share and edit screens.
 * initViews wires the row listeners and shows the avatar path cached in SpUtils. initData fetches
 * feedback info and posts it as a sticky EventBus event, and onStart fetches user info each time
 * the fragment starts. A successful user-info response updates the active UserSession user and
 * SpUtils, then showUserInfo fills the views, skipping empty values. The view fields are filled by
 * MyFragment$$ViewBinder, so they are usable only after binding.
 */
package com.welnolor.platform.ui.fragment;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.welnolor.platform.R;
import com.welnolor.platform.constant.UserSession;
import com.welnolor.platform.imageload.ImageLoader;
import com.welnolor.platform.model.Feedbackbean;
import com.welnolor.platform.model.UserInfoBean;
import com.welnolor.platform.net.ApiClient;
import com.welnolor.platform.net.response.PackResponse;
import com.welnolor.platform.net.subscriber.ApiConfig;
import com.welnolor.platform.net.subscriber.LoadingSubscriber;
import com.welnolor.platform.ui.activity.FeedbackActivity;
import com.welnolor.platform.ui.activity.MyEditActivity;
import com.welnolor.platform.ui.activity.SettingActivity;
import com.welnolor.platform.ui.base.BaseActivity;
import com.welnolor.platform.ui.base.BaseFragment;
import com.welnolor.platform.ui.custom.ImageTextImage;
import com.welnolor.platform.ui.custom.RoundImageView;
import com.welnolor.platform.ui.listener.ViewListeners;
import com.welnolor.platform.utils.DateUtils;
import com.welnolor.platform.utils.LogUtils;
import com.welnolor.platform.utils.ResourceHelper;
import com.welnolor.platform.utils.ShareUtils;
import com.welnolor.platform.utils.SpUtils;

import org.feezu.liuli.timeselector.Utils.TextUtil;
import org.simple.eventbus.EventBus;

public class MyFragment extends BaseFragment {
    @BindView(R.id.my_email)
    ImageTextImage myEmail;
    @BindView(R.id.my_birthday)
    ImageTextImage myBirthday;
    @BindView(R.id.my_mobile_phone)
    ImageTextImage myMobilePhone;
    @BindView(R.id.my_phone)
    ImageTextImage myPhone;
    @BindView(R.id.my_head)
    RoundImageView myHead;
    @BindView(R.id.my_sex)
    ImageView mySex;
    @BindView(R.id.my_entry_time)
    ImageTextImage myEntryTime;
    @BindView(R.id.my_department)
    ImageTextImage myDepartment;
    @BindView(R.id.my_position)
    ImageTextImage myPosition;
    @BindView(R.id.my_user_role)
    ImageTextImage myUserRole;
    @BindView(R.id.my_create_time)
    ImageTextImage myCreateTime;
    @BindView(R.id.my_setting)
    ImageTextImage mySetting;
    @BindView(R.id.my_share)
    ImageTextImage myShare;
    @BindView(R.id.my_name)
    TextView myName;
    @BindView(R.id.my_edit)
    ImageView myEdit;
    @BindView(R.id.my_feedback)
    ImageTextImage myFeedback;
    @BindView(R.id.my_acount)
    TextView myAcount;

    @Override
    protected void initViews() {
        // The role row is made not single-line and capped at 12 ems because showUserInfo puts
        // every role name into it, which can run long.
        myUserRole.setTexttwoSingleLine(false);
        myUserRole.setTexttwoMaxEms(12);
        mySetting.setOnRelativeLayoutClickListener(new ViewListeners.OnRelativeLayoutClickListener() {
            @Override
            public void onRelativeLayoutClick(View v) {
                BaseActivity.startActivity(SettingActivity.class);
            }
        });
        myFeedback.setOnRelativeLayoutClickListener(new ViewListeners.OnRelativeLayoutClickListener() {
            @Override
            public void onRelativeLayoutClick(View v) {
                BaseActivity.startActivity(FeedbackActivity.class);
            }
        });

        // Show the cached avatar until the user info arrives
        String iconPath = SpUtils.getString("avatar");
        // The path is cached only by the user-info handler, so on a first run it is empty and
        // nothing is loaded here. my_head_man is the placeholder passed with the image request.
        if (!TextUtil.isEmpty(iconPath)) {
            LogUtils.log("", "获取缓存图片");
            ImageLoader.getInstance().load(ImageLoader.buildRequest(myHead, iconPath, R.drawable.my_head_man));

        }

        myShare.setOnRelativeLayoutClickListener(new ViewListeners.OnRelativeLayoutClickListener() {
            @Override
            public void onRelativeLayoutClick(View view) {
                ShareUtils.share(getContext());
            }
        });


    }

    @Override
    protected void initData() {
        super.initData();
        loadFeedback();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_my;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Fetching here rather than in initData reloads the profile each time the fragment starts
        // again, such as after returning from MyEditActivity, so edits appear.
        loadUserInfo();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private void loadUserInfo() {
        subscribe(ApiClient.getInstance().getUserInfo(), new LoadingSubscriber(getActivity()) {
            @Override
            public void onNext(Object o) {
                // The subscriber is raw, so the item is cast to PackResponse and its data is taken
                // to be a UserInfoBean without any check.
                handleUserInfoResponse((PackResponse) o);
            }

            public void handleUserInfoResponse(PackResponse<UserInfoBean> response) {
                super.onNext(response);
                final String code = response.getCode();
                // Only code "200" is handled. Any other code leaves the session and the views
                // unchanged, and a null code throws NullPointerException from the string switch.
                switch (code) {
                    case "200":
                        // Caching the avatar path lets initViews show it next time, before this
                        // request completes.
                        SpUtils.putString("avatar", response.getData().getModel().getAvatar());
                        UserSession.UserManager.getActiveUser().setName(response.getData().getModel().getName());
                        UserSession.UserManager.getActiveUser().setSex(response.getData().getModel().getSex());
                        UserSession.UserManager.getActiveUser().setBirth_date(response.getData().getModel().getBirth_date());
                        UserSession.UserManager.getActiveUser().setEntry_date(response.getData().getModel().getEntry_date());
                        UserSession.UserManager.getActiveUser().setMobile(response.getData().getModel().getMobile());
                        UserSession.UserManager.getActiveUser().setTelephone(response.getData().getModel().getTelephone());
                        UserSession.UserManager.getActiveUser().setTelephone(response.getData().getModel().getTelephone());
                        UserSession.UserManager.getActiveUser().setDepartment(response.getData().getModel().getDepartment());
                        UserSession.UserManager.getActiveUser().setDepartmentPosition(response.getData().getModel().getDepartmentPosition());

                        // Department ids are stored as strings, made by concatenating with the
                        // empty string, because SpUtils is written through putString.
                        SpUtils.putString("user_department_id", "" + response.getData().getModel().getDepartment_id());
                        SpUtils.putString("user_department_position_id", "" + response.getData().getModel().getDepartment_position_id());

                        showUserInfo(response.getData());
                        break;

                }

            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                LogUtils.log("", "Myfragment失败 : " + e.getMessage());
            }
        });
    }

    private void loadFeedback() {
        subscribe(ApiClient.getInstance().getFeedbackInfo(), new LoadingSubscriber(getActivity()) {
            @Override
            public void onNext(Object o) {
                handleFeedbackResponse((PackResponse) o);
            }
            public void handleFeedbackResponse(PackResponse<Feedbackbean> response) {
                super.onNext(response);
                final String code = response.getCode();
                switch (code) {
                    case "200":
                        LogUtils.log("", "forgotPassword 请求成功" + response.getMsg());
                        // Posted sticky, so a subscriber that registers after this post still
                        // receives the latest feedback data.
                        EventBus.getDefault().postSticky(response.getData());
                        break;
                    default:
                        LogUtils.log("", "forgotPassword 请求失败" + response.getMsg());
                        break;
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                LogUtils.log("", "forgotPassword 请求失败");
            }
        });
    }

    /**
     * Each text row is set only when its value is non-empty, so a missing value keeps whatever the
     * row showed before rather than blanking it. The role row and the two rows reset at the end
     * are always overwritten.
     */
    private void showUserInfo(UserInfoBean userInfo) {
        LogUtils.log("", "用户头像 ;　" + ApiConfig.IMAGE_BASE_URL + userInfo.getModel().getAvatar());
        if (!TextUtils.isEmpty(userInfo.getModel().getAvatar())) {
            ImageLoader.getInstance().load(ImageLoader.buildRequest(myHead, userInfo.getModel().getAvatar(), R.drawable.my_head_man));
        }


        // Any sex other than exactly "M", including null or lowercase "m", shows the woman icon.
        if ("M".equals(userInfo.getModel().getSex())) {
            mySex.setImageResource(R.drawable.icon_man);
        } else {
            mySex.setImageResource(R.drawable.icon_woman);
        }

        // Each role is added with a leading space: roles "Admin" and "Staff" give " Admin Staff",
        // and an empty list gives an empty string that clears the row.
        String roleName = "";
        for (UserInfoBean.ModelBean.UserRolesBean userRoles : userInfo.getModel().getUserRoles()) {
            roleName += " " + userRoles.getDisplay_name();
        }
        myUserRole.setTextTwoContent(roleName);

        if (!TextUtils.isEmpty(userInfo.getModel().getName())) {
            myName.setText(userInfo.getModel().getName());
        }

        if (!TextUtils.isEmpty(userInfo.getModel().getEmail())) {
            myEmail.setTextTwoContent(userInfo.getModel().getEmail());
            // The account line fills the gold_account_replace format string with the email as its
            // only argument, so it is also left unchanged when the email is empty.
            myAcount.setText(ResourceHelper.formatResourceString(R.string.gold_account_replace, new String[]{userInfo.getModel().getEmail()}));
        }

        // With no avatar path the image request above is skipped. The head then falls back to a
        // drawable chosen by the same "M" test as the sex icon.
        if (TextUtil.isEmpty(userInfo.getModel().getAvatar())) {
            if ("M".equals(userInfo.getModel().getSex())) {
                myHead.setImageResource(R.drawable.my_head_man);
            } else {
                myHead.setImageResource(R.drawable.my_head_woman);
            }
        }

        if (!TextUtils.isEmpty(userInfo.getModel().getBirth_date())) {
            myBirthday.setTextTwoContent(DateUtils.formatDate(userInfo.getModel().getBirth_date()));
        }


        if (!TextUtils.isEmpty(userInfo.getModel().getMobile())) {
            myMobilePhone.setTextTwoContent(userInfo.getModel().getMobile());
        }

        if (!TextUtils.isEmpty(userInfo.getModel().getTelephone())) {
            // The number is built as area-number-extension, dropping empty parts. Area "010",
            // number "1234567" and extension "89" give "010-1234567-89"; without the area code it
            // is "1234567-89".
            String phone = "";
            if (!TextUtils.isEmpty(userInfo.getModel().getTelephone_area_code()))
                phone = userInfo.getModel().getTelephone_area_code() + "-";
            phone += userInfo.getModel().getTelephone();
            if (!TextUtils.isEmpty(userInfo.getModel().getTelephone_extension_number()))
                phone += "-" + userInfo.getModel().getTelephone_extension_number();
            myPhone.setTextTwoContent(phone);
        }

        if (!TextUtils.isEmpty(userInfo.getModel().getEntry_date())) {
            myEntryTime.setTextTwoContent(DateUtils.formatDate(userInfo.getModel().getEntry_date()));
        }

        // Department and position are nested objects, so each is null-checked before its name is
        // read.
        if (userInfo.getModel().getDepartment() != null && !TextUtils.isEmpty(userInfo.getModel().getDepartment().getName())) {
            myDepartment.setTextTwoContent(userInfo.getModel().getDepartment().getName());
        }

        if (userInfo.getModel().getDepartmentPosition() != null && !TextUtils.isEmpty(userInfo.getModel().getDepartmentPosition().getName())) {
            myPosition.setTextTwoContent(userInfo.getModel().getDepartmentPosition().getName());
        }

        if (!TextUtils.isEmpty(userInfo.getModel().getCreated_at())) {
            myCreateTime.setTextTwoContent(DateUtils.formatDate(userInfo.getModel().getCreated_at()));
        }

        // The settings and share rows carry no second text.
        mySetting.setTextTwoContent("");
        myShare.setTextTwoContent("");

    }

    @OnClick(R.id.my_up)
    public void onViewClicked(View view) {
        // The binder attaches this handler only to my_up, so the switch has one case and any other
        // id does nothing.
        switch (view.getId()) {
            case R.id.my_up:
                BaseActivity.startActivity(MyEditActivity.class);
                break;
        }
    }
}
