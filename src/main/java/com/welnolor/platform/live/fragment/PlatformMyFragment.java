/*
 * Shows the current user's profile page: avatar, name, role badges, signature, a row of counters,
 * and fixed grids of notice and service entries, with taps leading to login, settings, profile
 * editing, an apply page and a contact screen. initViews builds the three grids once. On each
 * onResume, and each time the fragment becomes visible again, loadUserInfo fetches the user,
 * stores it in userInfo and AppController.basicData, posts the unread-chat flag on EventBus and
 * passes the model to bindUser. onStart toggles views on the stored login flag, and most click
 * paths check that flag to send a logged-out user to login first. bindUser needs myTypeAdapter, so
 * it can only run after initViews.
 */
package com.welnolor.platform.live.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.welnolor.platform.R;
import com.welnolor.platform.imageload.ImageLoader;
import com.welnolor.platform.live.activity.PlatformContanctMeActivity;
import com.welnolor.platform.live.activity.PlatformLoginActivity;
import com.welnolor.platform.live.activity.PlatformMyInfoActivity;
import com.welnolor.platform.live.activity.PlatformSettingActivity;
import com.welnolor.platform.live.activity.WebViewActivity;
import com.welnolor.platform.live.ui.adapter.MyCommonAdapter;
import com.welnolor.platform.live.ui.adapter.viewholde.CurriculumTypeItem;
import com.welnolor.platform.live.ui.adapter.viewholde.MyTypeItem;
import com.welnolor.platform.model.KeyNameValueBean;
import com.welnolor.platform.model.PlatformUser;
import com.welnolor.platform.model.PlatformUserInfo;
import com.welnolor.platform.net.PlatformApi;
import com.welnolor.platform.net.subscriber.LoadingSubscriber;
import com.welnolor.platform.net.response.PackResponse;
import com.welnolor.platform.ui.NoScrollRecyclerView;
import com.welnolor.platform.ui.adapter.base.AdapterItem;
import com.welnolor.platform.ui.adapter.base.LayoutManagerUtils;
import com.welnolor.platform.ui.base.BaseActivity;
import com.welnolor.platform.ui.base.BaseFragment;
import com.welnolor.platform.ui.custom.ImageTextImage;
import com.welnolor.platform.ui.custom.RoundImageView;
import com.welnolor.platform.ui.listener.ViewListeners;
import com.welnolor.platform.user.AppController;
import com.welnolor.platform.utils.LogUtils;
import com.welnolor.platform.utils.SpUtils;
import com.welnolor.platform.utils.ResourceHelper;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;

public class PlatformMyFragment extends BaseFragment {

    @BindView(R.id.setting)
    ImageView setting;
    @BindView(R.id.my_head)
    RoundImageView myHead;
    @BindView(R.id.my_type)
    NoScrollRecyclerView myType;
    @BindView(R.id.notice_recycler)
    NoScrollRecyclerView noticeRecycler;
    @BindView(R.id.service_recycler)
    NoScrollRecyclerView serviceRecycler;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.my_name)
    TextView myName;
    @BindView(R.id.my_login)
    ImageView myLogin;
    @BindView(R.id.my_info)
    TextView myInfo;
    @BindView(R.id.view)
    View view;
    @BindView(R.id.view1)
    View view1;
    @BindView(R.id.my_edit)
    View myEdit;
    @BindView(R.id.become_lecturer)
    ImageTextImage becomeLecturer;
    @BindView(R.id.my_head_type)
    ImageView myHeadType;
    @BindView(R.id.category_tv)
    TextView categoryTv;
    @BindView(R.id.lecturer_iv)
    ImageView lecturerIv;

    @BindView(R.id.contanct_me)
    ImageTextImage contanctMe;
    @BindView(R.id.my_edit_iv)
    ImageView myEditIv;
    @BindView(R.id.view3)
    View view3;
    @BindView(R.id.view2)
    View view2;
    @BindView(R.id.sv)
    ScrollView sv;
    /**
     * Adapter for the counters grid. It is created empty in initViews and given a new list by
     * bindUser on each successful fetch.
     */
    private MyCommonAdapter noticeAdapter;
    private MyCommonAdapter myTypeAdapter;
    /**
     * Fixed two-entry list that backs the notice grid; nothing in this class changes it after
     * initViews.
     */
    private List<KeyNameValueBean> noticeItems;
    /**
     * Holds the data from the last "200" response and stays null until a fetch succeeds. Only the
     * edit-click log line reads it.
     */
    private PlatformUserInfo userInfo;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_my_platform;
    }

    @Override
    protected void initViews() {
        // The fragment registers as a sticky subscriber, so sticky events that were already posted
        // are delivered as well as later posts.
        EventBus.getDefault().registerSticky(this);
        List<KeyNameValueBean> types = new ArrayList<>();

        // The grid starts with three columns, but bindUser resets the span count to however many
        // counters it builds.
        myType.setLayoutManager(LayoutManagerUtils.createGrid(getContext(),3));
        // The adapter starts with an empty list, so counters only appear after bindUser calls
        // setItems.
        myTypeAdapter=new MyCommonAdapter(types) {
            @Override
            protected AdapterItem newViewHolder(Integer integer) {
                return new MyTypeItem(getActivity());
            }
        };
        myType.setAdapter(myTypeAdapter);


        // The notice grid gets two entries with a name only, no key or value. In four columns they
        // fill half of one row.
        noticeItems = new ArrayList<>();
        KeyNameValueBean commentItem = new KeyNameValueBean();
        commentItem.setName("评论");

        noticeItems.add(commentItem);
        KeyNameValueBean likeItem = new KeyNameValueBean();
        likeItem.setName("点赞");

        noticeItems.add(likeItem);
        noticeAdapter = new MyCommonAdapter(noticeItems) {
            @Override
            protected AdapterItem newViewHolder(Integer integer) {
                return new CurriculumTypeItem(getActivity());
            }
        };
        noticeRecycler.setLayoutManager(LayoutManagerUtils.createGrid(getContext(), 4));
        noticeRecycler.setAdapter(noticeAdapter);

        // Seven service entries in four columns give two rows: four entries, then three.
        List<KeyNameValueBean> list = new ArrayList<>();
        KeyNameValueBean downloadItem = new KeyNameValueBean();
        downloadItem.setName("下载");
        list.add(downloadItem);
        KeyNameValueBean favoriteItem = new KeyNameValueBean();
        favoriteItem.setName("收藏");
        list.add(favoriteItem);
        KeyNameValueBean historyItem = new KeyNameValueBean();
        historyItem.setName("历史");
        list.add(historyItem);
        KeyNameValueBean reserveItem = new KeyNameValueBean();
        reserveItem.setName("预约");
        list.add(reserveItem);
        KeyNameValueBean purchasedItem = new KeyNameValueBean();
        purchasedItem.setName("已购买");
        list.add(purchasedItem);
        KeyNameValueBean walletItem = new KeyNameValueBean();
        walletItem.setName("钱包");
        list.add(walletItem);

        KeyNameValueBean homePageItem = new KeyNameValueBean();
        homePageItem.setName("我的主页");
        list.add(homePageItem);
        serviceRecycler.setLayoutManager(LayoutManagerUtils.createGrid(getContext(), 4));
        // The service adapter is not kept in a field, so these entries cannot be changed after
        // this point.
        serviceRecycler.setAdapter(new MyCommonAdapter(list) {
            @Override
            protected AdapterItem newViewHolder(Integer integer) {
                return new CurriculumTypeItem(getActivity());
            }
        });
    }

    /**
     * Fragments switched by show/hide do not get onResume on each switch, so the profile is
     * fetched again here whenever the fragment becomes visible.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            loadUserInfo();
        }
    }

    public void scrollToTop() {
        sv.scrollTo(0,0);
    }

    /**
     * Requests the current user's info. Only a "200" code updates the screen; any other code
     * leaves the previous display in place, and errors are only logged.
     */
    private void loadUserInfo() {
        subscribe(PlatformApi.getInstance().fetchCurrentUserInfo(), new LoadingSubscriber() {
            @Override
            public void onNext(Object response) {
                // The subscriber receives an untyped Object, so the cast to the expected wrapper
                // happens here. A response of any other type would throw ClassCastException.
                handleResponse((PackResponse<PlatformUserInfo>) response);
            }

            public void handleResponse(PackResponse<PlatformUserInfo> response) {
                // The base subscriber's onNext runs first, before the result is applied.
                super.onNext(response);
                switch (response.getCode()) {
                    case "200":
                        LogUtils.logWithTag("", "response.getCode()" + response.getCode());
                        LogUtils.logWithTag("", "response.getMsg()" + response.getMsg());
                        LogUtils.logWithTag("", "response.getData()" + response.getData());
                        // The global active user is set before bindUser runs, so onStart, which
                        // reads AppController.basicData, sees the latest profile.
                        userInfo = response.getData();
                        AppController.basicData.setActivePlatformUser(response.getData().getModel());
                        EventBus.getDefault().post(response.getData().isUnreadChat(), "notifyPlatformMessageUnRead");
                        bindUser(response.getData().getModel());
                        break;
                }

            }

            @Override
            public void onError(Throwable throwable) {
                super.onError(throwable);
                LogUtils.logWithTag("", "登录失败 : " + throwable.getMessage());
            }
        });
    }

    /**
     * Applies one user's profile to the header, role badges and counters grid. It assumes the
     * views are bound and myTypeAdapter exists.
     */
    private void bindUser(PlatformUser userProfile) {
        if (userProfile.getAvatar() != null) {
            // The avatar path is used when an avatar object exists. The default drawable serves as
            // the placeholder for that load and as the image when there is no avatar.
            ImageLoader.getInstance().load(ImageLoader.buildRequest(myHead, userProfile.getAvatar().getPath(), R.drawable.platform_avatar_default));
        } else {
            myHead.setImageResource(R.drawable.platform_avatar_default);
        }
        if (userProfile.isAnchor() && userProfile.getAnchorCategory() != null) {
            // mutate() gives this view its own copy of the background, so recoloring it does not
            // change other views that share the same drawable resource. The cast requires a
            // GradientDrawable background, and parseColor throws on a color string it cannot
            // parse.
            GradientDrawable drawable = (GradientDrawable) categoryTv.getBackground().mutate();
            drawable.setColor(Color.parseColor(userProfile.getAnchorCategory().getColor()));
            categoryTv.setText(userProfile.getAnchorCategory().getName());
            categoryTv.setVisibility(View.VISIBLE);
            // The name is capped at 7 ems while the category tag is shown, and at 12 ems when the
            // tag is gone.
            myName.setMaxEms(7);
        } else {
            categoryTv.setVisibility(View.GONE);
            myName.setMaxEms(12);
        }
        if (userProfile.isLecturer()) {//是讲师
            lecturerIv.setVisibility(View.VISIBLE);
        } else {
            lecturerIv.setVisibility(View.GONE);
        }
        // Lecturer takes priority over anchor. A user who is both gets the lecturer icon and an
        // enabled edit entry. An anchor who is not a lecturer gets the anchor icon, with editing
        // disabled and the edit icon hidden.
        if (userProfile.isLecturer()) {//是讲师
            myHeadType.setVisibility(View.VISIBLE);
            myHeadType.setImageResource(R.drawable.icon_plarform_live_lecturer);
            myEdit.setEnabled(true);
            myEditIv.setVisibility(View.VISIBLE);
        } else if (userProfile.isAnchor()) {
            myHeadType.setVisibility(View.VISIBLE);
            myHeadType.setImageResource(R.drawable.icon_plarform_live_anchor);
            myEdit.setEnabled(false);
            myEditIv.setVisibility(View.GONE);

        } else {
            myHeadType.setVisibility(View.GONE);
            myEdit.setEnabled(true);
            myEditIv.setVisibility(View.VISIBLE);
        }
        myName.setText(userProfile.getUser_nickname());
        String info = userProfile.getSignature();
        // When the login flag is not set, the sign-in prompt replaces any signature, so a
        // logged-out user always sees the prompt.
        if (!SpUtils.getBoolean("platform_is_login")) {
            info = "登录后，自动同步所有记录～";
        }
        // An empty signature hides the line with INVISIBLE rather than GONE, so its space in the
        // layout is kept.
        if (TextUtils.isEmpty(info)) {
            myInfo.setVisibility(View.INVISIBLE);
        } else {
            myInfo.setVisibility(View.VISIBLE);
        }
        myInfo.setText(info);


        List<KeyNameValueBean> items = new ArrayList<>();
        // The video counter appears only for anchors or lecturers who have count data. Its value
        // is course plus live, so 3 course and 2 live videos give "5".
        if ((userProfile.isAnchor() || userProfile.isLecturer()) && userProfile.getVideoCount() != null) {
            KeyNameValueBean videos = new KeyNameValueBean();
            videos.setKey("myVideo");
            videos.setName("视频");
            videos.setValue((userProfile.getVideoCount().getCourse() + userProfile.getVideoCount().getLive()) + "");
            items.add(videos);
        }
        // Falls back to "0" when there is no follow-count object.
        String follow = "0";
        if (userProfile.getUserFollowCount() != null) {
            follow = userProfile.getUserFollowCount().getCount();
        }
        KeyNameValueBean follows = new KeyNameValueBean();
        follows.setKey("myFollow");
        follows.setName("关注");
        follows.setValue(follow);
        items.add(follows);


        KeyNameValueBean fans = new KeyNameValueBean();
        fans.setKey("myFans");
        fans.setName("粉丝");
        fans.setValue(userProfile.getFansCount() + "");
        items.add(fans);

        KeyNameValueBean likes = new KeyNameValueBean();
        likes.setKey("myLike");
        likes.setName("获赞");
        likes.setValue(userProfile.getLikedCount() + "");
        items.add(likes);

        // One column per counter keeps them on a single row: four columns with the video entry,
        // three without it.
        myType.setLayoutManager(LayoutManagerUtils.createGrid(getContext(),items.size()));
        myTypeAdapter.setItems(items);


        if (userProfile.isCan_apply()) {
            becomeLecturer.setVisibility(View.VISIBLE);
        } else {
            becomeLecturer.setVisibility(View.GONE);
        }
        becomeLecturer.setOnRelativeLayoutClickListener(new ViewListeners.OnRelativeLayoutClickListener() {
            @Override
            public void onRelativeLayoutClick(View view) {
                // A logged-out tap goes to the login screen. Otherwise the apply page opens in
                // WebViewActivity with the localized title.
                if (!SpUtils.getBoolean("platform_is_login")) {
                    BaseActivity.startActivity(PlatformLoginActivity.class);
                } else {
                    Intent intent = new Intent(getActivity(), WebViewActivity.class);
                    String url = "https://www-dev.videoplatform.example/share/apply-anchor?from=2";
                    // Mobile and name are appended only when a stored mobile exists. Both are
                    // encoded with Uri.encode, so spaces or '&' in them cannot break the query
                    // string.
                    if (!TextUtils.isEmpty(SpUtils.getString("platform_user_mobile"))) {
                        url = url + "&mobile=" + Uri.encode(SpUtils.getString("platform_user_mobile"));
                        url = url + "&name=" + Uri.encode(SpUtils.getString("platform_user_name"));

                    }
                    intent.putExtra("url", url);
                    intent.putExtra("title", ResourceHelper.getStringOrEmpty(R.string.become_lecturer));
                    BaseActivity.launchIntent(intent);
                }
            }
        });
        contanctMe.setOnRelativeLayoutClickListener(new ViewListeners.OnRelativeLayoutClickListener() {
            @Override
            public void onRelativeLayoutClick(View view) {
                BaseActivity.startActivity(PlatformContanctMeActivity.class);
            }
        });
    }

    @Override
    public void onStart() {
        super.onStart();
        // This runs on each start, before the fetch in onResume returns, so the logged-in or
        // logged-out layout comes from the stored flag without waiting on the network. The
        // counters grid is hidden while logged out.
        if (!SpUtils.getBoolean("platform_is_login")) {
            myType.setVisibility(View.GONE);
        } else {
            myType.setVisibility(View.VISIBLE);
        }
        if (!SpUtils.getBoolean("platform_is_login")) {
            myLogin.setVisibility(View.VISIBLE);
            myInfo.setText("登录后，自动同步所有记录～");
            myName.setVisibility(View.INVISIBLE);
            categoryTv.setVisibility(View.GONE);
            myHeadType.setVisibility(View.GONE);
            lecturerIv.setVisibility(View.GONE);
            myHead.setImageResource(R.drawable.platform_avatar_default);
        } else {
            myLogin.setVisibility(View.GONE);
            myName.setVisibility(View.VISIBLE);
            // When logged in, the cached active user's signature is shown until the new fetch
            // rebinds it. This relies on AppController.basicData already holding a user.
            myInfo.setText(AppController.basicData.getActivePlatformUser().getSignature());
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        LogUtils.log("onResume===============>>> ");
        // The profile is fetched on every resume, including after returning from any screen this
        // fragment opened.
        loadUserInfo();
    }

    @Override
    protected void initData() {

    }

    /**
     * Receives clicks from the three views wired by the binder, each through a debouncing
     * listener, and dispatches on the view id.
     */
    @OnClick({R.id.setting, R.id.my_login, R.id.my_edit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.setting://设置
                // Settings and edit both require login. A logged-out tap on either opens the login
                // screen instead.
                if (!SpUtils.getBoolean("platform_is_login")) {
                    BaseActivity.startActivity(PlatformLoginActivity.class);
                } else {
                    BaseActivity.startActivity(PlatformSettingActivity.class);
                }
                break;
            case R.id.my_login://登录
                BaseActivity.startActivity(PlatformLoginActivity.class);
                break;
            case R.id.my_edit://编辑

                if (!SpUtils.getBoolean("platform_is_login")) {
                    BaseActivity.startActivity(PlatformLoginActivity.class);
                } else {
                    LogUtils.log("点击详情 =====>>>>> " + userInfo);
                    BaseActivity.startActivity(PlatformMyInfoActivity.class);
                }
                break;
        }
    }

}
