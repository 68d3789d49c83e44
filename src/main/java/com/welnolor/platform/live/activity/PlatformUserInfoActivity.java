/*
 * Shows another user's profile page: avatar, role badge, nickname, address, phone, signature, a
 * row of counters, a category tab list and a video list fragment. initData takes userId from the
 * launch extras and calls loadUserInfo. On success, showUserInfo fills the views and the tab list
 * is rebuilt with an extra leading option. Tapping the follow button runs toggleFollow, which
 * updates the button, posts EventBus notices for other screens and then calls loadUserInfo again.
 * Tab picks arrive through the branVideoTab subscriber and are kept in selectedTabId, which the
 * re-fetch reads back. scrollerToVideo collapses the app bar on request.
 */
package com.welnolor.platform.live.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.jpush.im.android.api.JMessageClient;

import com.google.android.material.appbar.AppBarLayout;
import com.gyf.barlibrary.ImmersionBar;
import com.welnolor.platform.R;
import com.welnolor.platform.im.activity.ChatActivity;
import com.welnolor.platform.imageload.ImageLoader;
import com.welnolor.platform.live.fragment.PlatformUserVideoFragment;
import com.welnolor.platform.live.ui.adapter.MyCommonAdapter;
import com.welnolor.platform.live.ui.adapter.viewholde.MyTypeItem;
import com.welnolor.platform.model.FollowBean;
import com.welnolor.platform.model.KeyNameValueBean;
import com.welnolor.platform.model.PlatformLiveProductType;
import com.welnolor.platform.model.PlatformUser;
import com.welnolor.platform.net.PlatformApi;
import com.welnolor.platform.net.subscriber.LoadingSubscriber;
import com.welnolor.platform.net.response.PackResponse;
import com.welnolor.platform.ui.MyScrollView;
import com.welnolor.platform.ui.NoScrollRecyclerView;
import com.welnolor.platform.ui.adapter.base.AdapterItem;
import com.welnolor.platform.ui.adapter.base.LayoutManagerUtils;
import com.welnolor.platform.ui.adapter.viewholde.PlatformBrandVideoTabItem;
import com.welnolor.platform.ui.base.BaseActivity;
import com.welnolor.platform.ui.custom.ImageText;
import com.welnolor.platform.ui.custom.RoundImageView;
import com.welnolor.platform.ui.listener.ViewListeners;
import com.welnolor.platform.ui.popupwindow.ShareDialog;
import com.welnolor.platform.user.AppController;
import com.welnolor.platform.utils.IntentUtils;
import com.welnolor.platform.utils.LogUtils;
import com.welnolor.platform.utils.SpUtils;
import com.welnolor.platform.utils.ResourceHelper;
import com.welnolor.platform.utils.ShareHelper;
import com.welnolor.platform.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class PlatformUserInfoActivity extends BaseActivity {

    @BindView(R.id.moderator_tltle)
    ImageText moderatorTltle;
    @BindView(R.id.moderator_head)
    RoundImageView moderatorHead;
    @BindView(R.id.moderator_head_type)
    ImageView moderatorHeadType;
    @BindView(R.id.moderator_name)
    TextView moderatorName;
    @BindView(R.id.moderator_commnt)
    TextView moderatorCommnt;
    @BindView(R.id.moderator_follews)
    TextView moderatorFollews;
    @BindView(R.id.moderator_signature_icon)
    ImageView moderatorSignatureIcon;
    @BindView(R.id.moderator_signature)
    TextView moderatorSignature;
    @BindView(R.id.moderator_address_icon)
    ImageView moderatorAddressIcon;
    @BindView(R.id.moderator_address)
    TextView moderatorAddress;
    @BindView(R.id.moderator_phone_icon)
    ImageView moderatorPhoneIcon;
    @BindView(R.id.moderator_phone)
    TextView moderatorPhone;
    @BindView(R.id.my_type)
    NoScrollRecyclerView myType;
    @BindView(R.id.tab_recyclerview)
    RecyclerView tabRecyclerview;
    @BindView(R.id.abl)
    AppBarLayout abl;
    @BindView(R.id.moderator_info_fragment)
    FrameLayout moderatorInfoFragment;
    @BindView(R.id.scrollView)
    MyScrollView scrollView;
    @BindView(R.id.moderator_signature_title)
    TextView moderatorSignatureTitle;
    @BindView(R.id.moderator_address_title)
    TextView moderatorAddressTitle;
    @BindView(R.id.moderator_phone_title)
    TextView moderatorPhoneTitle;
    @BindView(R.id.moderator_more)
    ImageView moderatorMore;
    /**
     * Read from the launch extras. If it is absent or empty, no profile request is ever made.
     */
    private String userId;
    private String userNickname;
    /**
     * The last profile shown. The share action passes it to ShareHelper, so it is null until the
     * first successful fetch.
     */
    private PlatformUser platformUser;
    private String avatarPath;
    private PlatformUserVideoFragment videoFragment;
    /**
     * Rebuilt on every showUserInfo call, with one cell per counter.
     */
    private MyCommonAdapter typeAdapter;
    private MyCommonAdapter tabAdapter;
    private String anchorCategoryName;
    private String anchorCategoryColor;
    private String userRole;
    /**
     * The launch bundle. It is also used to pass the isVideo flag into the fragment's arguments.
     */
    private Bundle extras;
    /**
     * Starts empty, so on the first load the leading option (whose id is set to "") is the chosen
     * tab.
     */
    private String selectedTabId = "";

    /**
     * A null or empty userId launches nothing. TextUtils.isEmpty covers both cases.
     */
    public static void start(Activity activity, String userId) {
        if (!TextUtils.isEmpty(userId)) {
            Intent chat = new Intent(activity, PlatformUserInfoActivity.class);
            chat.putExtra("userId", userId);
            BaseActivity.launchIntent(chat);
        }
    }

    @Override
    protected void initViews() {
        setContentView(R.layout.activity_platform_moderator_info);
        moderatorTltle.setOnImageClickListener(new ViewListeners.OnImageClickListener() {
            @Override
            public void onImageClick(View view) {
                closeActivity();
            }
        });

        //  栏目类别列表
        tabRecyclerview.setLayoutManager(LayoutManagerUtils.createLinear(this, false, false));
        // The tab list starts empty and is filled only after a successful profile fetch.
        tabAdapter = new MyCommonAdapter(new ArrayList()) {
            @Override
            protected AdapterItem newViewHolder(Integer integer) {
                return new PlatformBrandVideoTabItem(PlatformUserInfoActivity.this);
            }
        };
        tabRecyclerview.setAdapter(tabAdapter);

        moderatorCommnt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Chatting requires the stored login flag. Without it the user is sent to the
                // login screen instead.
                if (SpUtils.getBoolean("platform_is_login")) {
                    startChat();
                } else {
                    ToastUtils.show(R.string.please_login);
                    BaseActivity.startActivity(PlatformLoginActivity.class);
                }
            }
        });
        moderatorFollews.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                toggleFollow();
            }
        });
        // mutate gives this view its own copy of the background drawable, so recolouring it does
        // not change other views that use the same resource.
        GradientDrawable drawable = (GradientDrawable) moderatorCommnt.getBackground().mutate();
        drawable.setColor(ResourceHelper.getColorValue(R.color.c5c7fff));
        // 设置滑动监听
        scrollView.setOnMyScrollViewListener(new MyScrollView.OnMyScrollViewListener() {
            @Override
            public void onScrolledToTop() {
                LogUtils.log("scrolledToTop   滑动到顶部");
            }

            @Override
            public void onScrolledToBottom() {
                LogUtils.log("scrolledToBottom   滑动到底部");
                // Reaching the bottom of the page asks the fragment for more data with true,
                // unlike the reload after a follow toggle, which passes false.
                if (videoFragment != null) {
                    videoFragment.loadData(true);
                }

            }

            @Override
            public void onScrolled(int left, int top, int oldLeft, int oldTop) {

            }
        });

        // 长按复制
        moderatorAddress.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                IntentUtils.copyToClipboard(moderatorAddress.getText().toString()
                );
                // Returning false leaves the long press unconsumed after the text has been copied.
                return false;
            }
        });

        // 长按复制
        moderatorSignature.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                IntentUtils.copyToClipboard(moderatorSignature.getText().toString()
                );
                return false;
            }
        });

        // 点击拨号
        moderatorPhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                IntentUtils.callPhone(PlatformUserInfoActivity.this, moderatorPhone.getText().toString());
            }
        });

        abl.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int i) {
                // A vertical offset of 0 means the app bar is fully expanded, and the scroll view
                // is told whether it is in that state.
                if (i == 0) {
                    scrollView.setScrolledToTop(true);
                } else {
                    scrollView.setScrolledToTop(false);
                }
            }
        });

        // 分享
        moderatorMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final ShareDialog shareDialog = new ShareDialog();
                // The dialog is given an empty list. Whatever is picked reaches ShareHelper
                // together with the current profile.
                shareDialog.showDialog(getFragmentManager(), new ArrayList());
                shareDialog.setShareListener(new ShareDialog.OnShareListener() {
                    @Override
                    public void onShareSelected(int clickPosition, String mData) {
                        ShareHelper.shareUserHome(PlatformUserInfoActivity.this, mData, platformUser);
                    }
                });
            }
        });
    }

    @Override
    protected void initData() {
        // With no extras, userId stays null and initData sets only the title.
        extras = this.getIntent().getExtras();
        if (extras != null) {
            userId = extras.getString("userId");
        }
        LogUtils.log("userId ===========>>>>> " + userId);
        moderatorTltle.setTvItText("详情");
        if (!TextUtils.isEmpty(userId)) {
            loadUserInfo();
        }
    }

    @Override
    protected void initImmersionBar() {
        immersionBar = ImmersionBar.with(this);
        immersionBar.statusBarDarkFont(true).init();
    }

    //  发起聊天
    private void startChat() {
        // The chat screen receives the profile's nickname as its title. That is null if the
        // profile has not loaded yet.
        Intent chat = new Intent(this, ChatActivity.class);
        chat.putExtra("conv_title", userNickname);
        chat.putExtra("targetId", userId);
        // The app key is added only when the messaging client reports a current user with a
        // non-empty key.
        if (JMessageClient.getMyInfo() != null && !TextUtils.isEmpty(JMessageClient.getMyInfo().getAppKey())) {
            chat.putExtra("targetAppKey", JMessageClient.getMyInfo().getAppKey());
        }
        BaseActivity.launchIntent(chat);
    }

    /**
     * This runs from initData and again after each successful follow toggle, so it must be safe to
     * repeat. The fragment is not re-added, but the counter grid and tab list are rebuilt.
     */
    public void loadUserInfo() {
        subscribe(PlatformApi.getInstance().fetchUserDetail(userId), new LoadingSubscriber() {
            @Override
            public void onError(Throwable throwable) {
                super.onError(throwable);
                LogUtils.logWithTag("", "platformUserInfo 失败 : " + throwable.getMessage());
            }

            @Override
            public void onNext(Object o) {
                handleUserResponse((PackResponse<PlatformUser>) o);
            }

            public void handleUserResponse(PackResponse<PlatformUser> response) {
                super.onNext(response);
                String code = response.getCode();
                // Only code "200" updates the screen. Any other code is passed to the base
                // subscriber and otherwise ignored.
                switch (code) {
                    case "200":
                        showUserInfo(response.getData());
                        //  初始化栏目选项列表
                        List<PlatformLiveProductType.ListBean> options = response.getData().getOptions();
                        //  添加第一项--全部
                        PlatformLiveProductType.ListBean bean = new PlatformLiveProductType.ListBean();
                        bean.setName("全部");
                        bean.setId("");
                        // The leading option is inserted at index 0 with an empty id. For example,
                        // server options [id "3", id "7"] become ["", "3", "7"]; with
                        // selectedTabId "" the first is chosen, and after branVideoTab("7") the
                        // third is chosen on the next fetch.
                        options.add(0, bean);
                        for (int i = 0; i < options.size(); i++) {
                            // Choice is restored from selectedTabId, not reset. loadUserInfo runs
                            // again after every follow toggle, so a tab picked through
                            // branVideoTab stays highlighted on re-fetch.
                            boolean choose = options.get(i).getId().equals(selectedTabId);
                            options.get(i).setChoose(choose);
                        }
                        tabAdapter.setItems(options);
                        break;
                    default:
                        break;
                }
            }
        });
    }


    /**
     * Fills every profile view from one response. It is called for each successful fetch, so each
     * branch sets both the visible and the hidden state explicitly rather than relying on earlier
     * values.
     */
    private void showUserInfo(final PlatformUser user) {
        this.platformUser = user;
        // The text, label and icon of a row are shown or hidden together, so an empty address or
        // phone leaves no empty row behind.
        if (TextUtils.isEmpty(user.getUser_address())) {
            moderatorAddress.setVisibility(View.GONE);
            moderatorAddressTitle.setVisibility(View.GONE);
            moderatorAddressIcon.setVisibility(View.GONE);
        } else {
            moderatorAddress.setVisibility(View.VISIBLE);
            moderatorAddressTitle.setVisibility(View.VISIBLE);
            moderatorAddressIcon.setVisibility(View.VISIBLE);
            moderatorAddress.setText(user.getUser_address());
        }
        if (TextUtils.isEmpty(user.getUser_telephone())) {
            moderatorPhone.setVisibility(View.GONE);
            moderatorPhoneTitle.setVisibility(View.GONE);
            moderatorPhoneIcon.setVisibility(View.GONE);
        } else {
            moderatorPhone.setVisibility(View.VISIBLE);
            moderatorPhoneTitle.setVisibility(View.VISIBLE);
            moderatorPhoneIcon.setVisibility(View.VISIBLE);
            moderatorPhone.setText(user.getUser_telephone());
        }

        String signature = user.getSignature();
        String signatureText;
        // An empty signature shows a placeholder string resource instead of blank text.
        if (TextUtils.isEmpty(signature)) {
            signatureText = ResourceHelper.getStringOrEmpty(R.string.not_set_signature);
        } else {
            signatureText = signature;
        }
        moderatorSignature.setText(signatureText);

        // avatarPath is only updated when an avatar object exists. The default drawable doubles as
        // the placeholder for the image request.
        if (user.getAvatar() != null) {
            avatarPath = user.getAvatar().getPath();
            ImageLoader.getInstance().load(ImageLoader.buildRequest(moderatorHead, user.getAvatar().getPath(), R.drawable.platform_avatar_default));
        } else {
            moderatorHead.setImageResource(R.drawable.platform_avatar_default);
        }
        if (user.getAnchorCategory() != null) {
            anchorCategoryName = user.getAnchorCategory().getName();
            anchorCategoryColor = user.getAnchorCategory().getColor();
        }
        //  判断userId是否是自己
        if (AppController.basicData.getPlatformUserId().equals(user.getId())) {
            moderatorFollews.setVisibility(View.INVISIBLE);
            moderatorCommnt.setVisibility(View.INVISIBLE);
        } else {
            moderatorFollews.setVisibility(View.VISIBLE);
            moderatorCommnt.setVisibility(View.VISIBLE);
        }

        // Stays null for users who are neither anchor nor lecturer, so no video counter is added
        // for them.
        KeyNameValueBean bean = null;
        //  导师达人
        if (user.isAnchor() || user.isLecturer()) {
            bean = new KeyNameValueBean();
            bean.setKey("myVideo");
            bean.setName("视频");
            bean.setValue(user.getVideoCount().getCourse() + user.getVideoCount().getLive() + "");
            tabRecyclerview.setVisibility(View.VISIBLE);
            // The "isVideo" flag is written into the launch extras before the fragment is created
            // from them. extras is never null here, because loadUserInfo only runs when userId came
            // out of a non-null extras bundle.
            extras.putBoolean("isVideo", true);
        } else {
            tabRecyclerview.setVisibility(View.GONE);
            extras.putBoolean("isVideo", false);
        }
        // The fragment is created and added only once. Later fetches reuse it even if isVideo has
        // changed since.
        if (videoFragment == null) {
            videoFragment = PlatformUserVideoFragment.newInstance(extras);
            addFragment(videoFragment, R.id.moderator_info_fragment);
        }
        this.userNickname = user.getUser_nickname();
        moderatorName.setText(user.getUser_nickname());
        String count = "0";
        // The follow counter falls back to "0" when the response carries no follow-count object.
        if (user.getUserFollowCount() != null) {
            count = user.getUserFollowCount().getCount();
        }
        KeyNameValueBean follows = new KeyNameValueBean();
        follows.setKey("myFollow");
        follows.setName("关注");
        follows.setValue(count);

        KeyNameValueBean fans = new KeyNameValueBean();
        fans.setKey("myFans");
        fans.setName("粉丝");
        fans.setValue(user.getFansCount() + "");

        KeyNameValueBean likes = new KeyNameValueBean();
        likes.setKey("myLike");
        likes.setName("获赞");
        likes.setValue(user.getLikedCount() + "");

        List list = new ArrayList();
        if (bean != null) {
            list.add(bean);
        }
        list.add(follows);
        list.add(fans);
        list.add(likes);
        // The grid has as many columns as there are counters, so all of them fit in one row: 4 for
        // an anchor or lecturer, otherwise 3.
        myType.setLayoutManager(LayoutManagerUtils.createGrid(this, list.size()));
        typeAdapter = new MyCommonAdapter(list) {
            @Override
            protected AdapterItem newViewHolder(Integer integer) {
                // Every counter cell gets the same user id and nickname.
                return new MyTypeItem(PlatformUserInfoActivity.this, userId, user.getUser_nickname());
            }
        };
        myType.setAdapter(typeAdapter);
        // Mutual follow is checked first, so it wins over the can_follow flag. Both followed
        // states get the grey background; only the followable state is coloured.
        if (user.isMutualFollowed()) {
            moderatorFollews.setText("互相关注");
            GradientDrawable drawable = (GradientDrawable) moderatorFollews.getBackground().mutate();
            drawable.setColor(ResourceHelper.getColorValue(R.color.ccccccc));
        } else if (!user.isCan_follow()) {
            moderatorFollews.setText("已关注");
            GradientDrawable drawable = (GradientDrawable) moderatorFollews.getBackground().mutate();
            drawable.setColor(ResourceHelper.getColorValue(R.color.ccccccc));
        } else {
            moderatorFollews.setText("关注");
            GradientDrawable drawable = (GradientDrawable) moderatorFollews.getBackground().mutate();
            drawable.setColor(ResourceHelper.getColorValue(R.color.c5c7fff));
        }
        // Lecturer is checked before anchor, so a user flagged as both gets the lecturer badge and
        // role.
        if (user.isLecturer()) {
            userRole = "Lecturer";
            moderatorHeadType.setVisibility(View.VISIBLE);
            moderatorHeadType.setImageResource(R.drawable.icon_plarform_live_lecturer);
        } else if (user.isAnchor()) {
            userRole = "Anchor";
            moderatorHeadType.setVisibility(View.VISIBLE);
            moderatorHeadType.setImageResource(R.drawable.icon_plarform_live_anchor);
        } else {
            userRole = "none";
            moderatorHeadType.setVisibility(View.GONE);

        }
    }

    /**
     * Sends the follow request for userId. The server's response decides the new button state; the
     * button text is not simply flipped on the client.
     */
    private void toggleFollow() {
        subscribe(PlatformApi.getInstance().followUser(userId), new LoadingSubscriber() {
                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);
                        LogUtils.logWithTag("", "请求失败 getPlatformFollow : " + throwable.getMessage());
                    }

                    @Override
                    public void onNext(Object o) {
                        // Assumes followUser emits a PackResponse of FollowBean.
                        handleFollowResponse((PackResponse<FollowBean>) o);
                    }

                    public void handleFollowResponse(PackResponse<FollowBean> response) {
                        // The base subscriber sees the response before the code is checked. A code
                        // other than "200" matches no case and changes nothing.
                        super.onNext(response);
                        String code = response.getCode();
                        switch (code) {
                            case "200":
                                if (response.getData().isMutualFollowed()) {
                                    moderatorFollews.setText("相互关注");
                                    GradientDrawable drawable = (GradientDrawable) moderatorFollews.getBackground().mutate();
                                    drawable.setColor(ResourceHelper.getColorValue(R.color.ccccccc));
                                } else if (!response.getData().isCan_follow()) {
                                    moderatorFollews.setText("已关注");
                                    GradientDrawable drawable = (GradientDrawable) moderatorFollews.getBackground().mutate();
                                    drawable.setColor(ResourceHelper.getColorValue(R.color.ccccccc));
                                } else {
                                    moderatorFollews.setText("关注");
                                    GradientDrawable drawable = (GradientDrawable) moderatorFollews.getBackground().mutate();
                                    drawable.setColor(ResourceHelper.getColorValue(R.color.c5c7fff));
                                }
                                // The bean carries userId as key, the can_follow flag as value and
                                // the returned count as name. For example, ("42", true, 5) gives
                                // value "true" and name "5".
                                KeyNameValueBean bean = createKeyNameBean(userId, response.getData().isCan_follow(), response.getData().getCount());
                                // The same bean is posted under five tags, so every screen
                                // listening on any of them receives this follow change.
                                EventBus.getDefault().post(bean, "RefrishPlatformLiveFollow");
                                EventBus.getDefault().post(bean, "RefrishMyFollow");
                                EventBus.getDefault().post(bean, "RefrishPlatformModeratorListActivity_Follow");
                                EventBus.getDefault().post(bean, "PlatformLiveBrandVideoActivity_Follow");
                                EventBus.getDefault().post(bean, "PlatformLiveBrandVideoActivity_RefrishPlatformLiveFollow");
                                // Reloads the video list without paging. Then loadUserInfo re-fetches
                                // the profile so counts, the button and the tab list reflect the
                                // new follow state.
                                if (videoFragment != null) {
                                    videoFragment.loadData(false);
                                }
                                // The toast shows the success text of the first message, so a 200
                                // response is expected to include at least one message.
                                ToastUtils.show(response.getMsg().get(0).getSuccess());
                                loadUserInfo();
                                break;
                        }
                    }
                });
    }

    //  构建返回bean 对象
    protected KeyNameValueBean createKeyNameBean(String key, boolean flag, int position) {
        KeyNameValueBean bean = new KeyNameValueBean();
        bean.setValue(flag + "");
        bean.setName(position + "");
        bean.setKey(key);
        return bean;
    }

    //  选中分类栏目
    @Subscriber(tag = "PlatformUserInfoActivity_branVideoTab")
    public void branVideoTab(String tagId) {
        LogUtils.logWithTag("", "收到通知 PlatformUserInfoActivity_branVideoTab : " + tagId);
        // This marks exactly one item whose id equals tagId, or none if no item matches. The list
        // is changed in place, so notifyDataSetChanged is needed for the rows to redraw.
        List<PlatformLiveProductType.ListBean> list = tabAdapter.getItems();
        for (int i = 0; i < list.size(); i++) {
            boolean choose = list.get(i).getId().equals(tagId);
            list.get(i).setChoose(choose);
        }
        tabAdapter.notifyDataSetChanged();
        // Remembered so the re-fetch in loadUserInfo keeps this tab selected.
        selectedTabId = tagId;
        // The fragment filters its list by the same id. The page then scrolls back to the top.
        videoFragment.setFilter(tagId);
        scrollView.scrollTo(0, 0);
    }

    //  收起Appbarlayout
    @Subscriber(tag = "scrollerToVideo")
    public void scrollerToVideo(boolean flag) {
        LogUtils.logWithTag("", "scrollerToVideo 收到通知 : " + flag);
        if (flag) {
            abl.setExpanded(false);
        }
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Binds the @BindView fields through PlatformUserInfoActivity$$ViewBinder, which fails if
        // any required view is missing from the current layout.
        ButterKnife.bind(this);
    }
}
