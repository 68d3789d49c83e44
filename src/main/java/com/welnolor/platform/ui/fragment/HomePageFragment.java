/*
 * Builds the home page: four child fragments for notices, icons, calendar and chart are placed
 * into four frame containers, and a homepage request decides whether the calendar and chart cards
 * are shown. A second request copies the user's profile into the active session user and caches
 * the avatar in shared preferences. Card data reaches the children through tagged EventBus posts,
 * not through direct calls. Two scroll listeners and the isIntercept event maintain the inherited
 * canChildScroll flag, and the ScrollViewTurnBootem event scrolls the page so that the chart sits
 * just below the visible area.
 */
package com.welnolor.platform.ui.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import com.google.android.material.appbar.AppBarLayout;
import com.welnolor.platform.R;
import com.welnolor.platform.user.AppManager;
import com.welnolor.platform.constant.UserSession;
import com.welnolor.platform.model.HomepageInfo;
import com.welnolor.platform.model.UserInfoBean;
import com.welnolor.platform.net.ApiClient;
import com.welnolor.platform.net.subscriber.LoadingSubscriber;
import com.welnolor.platform.net.response.PackResponse;
import com.welnolor.platform.ui.base.ContainRecvWithLoadingViewPagerBaseFragment;
import com.welnolor.platform.ui.popupwindow.AddMenuPopup;
import com.welnolor.platform.utils.LogUtils;
import com.welnolor.platform.utils.SpUtils;
import com.welnolor.platform.utils.ToastUtils;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * 主页
 */
public class HomePageFragment extends ContainRecvWithLoadingViewPagerBaseFragment {

    /**
     * Filled by the view binder from the ids in the annotations; they are null before binding and
     * after unbind.
     */
    @BindView(R.id.home_page_fragment3)
    FrameLayout homePageFragment3;
    @BindView(R.id.home_page_fragment4)
    FrameLayout homePageFragment4;
    @BindView(R.id.home_page_fragment1)
    FrameLayout homePageFragment1;
    @BindView(R.id.home_page_title)
    TextView homePageTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.home_page_fragment2)
    FrameLayout homePageFragment2;
    @BindView(R.id.appbar)
    AppBarLayout appbar;
    @BindView(R.id.nestedScrollView)
    NestedScrollView nestedScrollView;
    @BindView(R.id.iv_add)
    ImageView ivAdd;



    /**
     * Set in initViews. loadData, onResume, onFragmentVisible and the event handlers dereference
     * them, so they are null until initViews has run.
     */
    private HomePageNoticeFragment noticeFragment;
    private HomePageIconFragment iconFragment;
    private HomePageCalendarFragment calendarFragment;
    private HomePageChartFragment chartFragment;
    /**
     * Created on the first tap of the add icon and reused on later taps.
     */
    AddMenuPopup addMenuPopup;
    /**
     * Last value received from the isIntercept event; while it is true, a fully expanded app bar
     * does not turn child scrolling back on.
     */
    private boolean intercepted;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home_page;
    }

    @Override
    protected void initViews() {
        super.initViews();

        // All four children are added in one transaction. commitAllowingStateLoss lets the commit
        // go through even after the state has been saved, but the change can then be lost when the
        // fragment is restored.
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();


        // The instances are kept in fields because later show/hide transactions and calls such as
        // loadNotice must act on the same objects that were added.
        noticeFragment = new HomePageNoticeFragment();
        iconFragment = new HomePageIconFragment();
        calendarFragment = new HomePageCalendarFragment();
        chartFragment = new HomePageChartFragment();

        transaction.add(R.id.home_page_fragment1, noticeFragment);
        transaction.add(R.id.home_page_fragment2, iconFragment);
        transaction.add(R.id.home_page_fragment3, calendarFragment);
        transaction.add(R.id.home_page_fragment4, chartFragment);
        transaction.commitAllowingStateLoss();

        // The frames are shown here regardless of data; calendar and chart are later hidden
        // through fragment show/hide, not through these frames.
        homePageFragment1.setVisibility(View.VISIBLE);
        homePageFragment2.setVisibility(View.VISIBLE);
        homePageFragment3.setVisibility(View.VISIBLE);
        homePageFragment4.setVisibility(View.VISIBLE);


        // appbar 完全展开且未拦截滑动时，才允许下方滑动
        appbar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // The flag is reset on every offset change and set only at offset 0. For example,
                // an offset of -40 during a collapse leaves it false.
                canChildScroll = false;
                if (verticalOffset == 0 && !intercepted) {
                    canChildScroll = true;// 底部layout可以滑动
                }
            }
        });

        // scrollview 滑动到顶部时，才允许下方滑动
        nestedScrollView.setOnScrollChangeListener(new View.OnScrollChangeListener() {
            @Override
            public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // This listener writes the same flag as the app bar listener, so whichever of the
                // two events came last decides its value.
                canChildScroll = false;

                if (nestedScrollView.getScrollY() == 0) {
                    canChildScroll = true;
                    LogUtils.log("滑动到顶部");
                }

            }
        });

        ivAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showAddMenu();
            }
        });

    }

    /**
     * The popup is built once, with the title view and the icon fragment's create list as it is at
     * the first tap. Later taps call show on that same instance, so the list is not read again.
     */
    private void showAddMenu() {
        if (addMenuPopup == null) {
            addMenuPopup = new AddMenuPopup(getActivity(), homePageTitle, iconFragment.getCreateList());
        } else {
            addMenuPopup.show();
        }
    }


    @Override
    protected void loadData() {
        super.loadData();
        // Both requests are started here, and each response is handled in its own subscriber.
        showLoadingState(0);
        loadUserInfo();
        loadHomepageInfo();

    }

    @Override
    public void onFragmentVisible(boolean visibleToUser) {
        // The notice list and the homepage info reload on every visibility report, whatever the
        // value of visibleToUser.
        super.onFragmentVisible(visibleToUser);
        noticeFragment.loadNotice();
        loadHomepageInfo();
    }

    private void loadUserInfo() {
        subscribe(ApiClient.getInstance().getUserInfo(), new LoadingSubscriber<PackResponse<UserInfoBean>>() {

            @Override
            public void onNext(PackResponse<UserInfoBean> response) {
                super.onNext(response);
                switch (response.getCode()) {
                    // Codes are compared as strings. On "200" the model's fields are copied one at
                    // a time onto the active session user, so later readers of the session see the
                    // fresh profile.
                    case "200":
                        // 缓存头像
                        SpUtils.putString("avatar", response.getData().getModel().getAvatar());
                        UserSession.UserManager.getActiveUser().setName(response.getData().getModel().getName());
                        UserSession.UserManager.getActiveUser().setSex(response.getData().getModel().getSex());

                        UserSession.UserManager.getActiveUser().setBirth_date(response.getData().getModel().getBirth_date());
                        UserSession.UserManager.getActiveUser().setEntry_date(response.getData().getModel().getEntry_date());
                        UserSession.UserManager.getActiveUser().setMobile(response.getData().getModel().getMobile());
                        UserSession.UserManager.getActiveUser().setTelephone(response.getData().getModel().getTelephone());
                        UserSession.UserManager.getActiveUser().setDepartment(response.getData().getModel().getDepartment());
                        UserSession.UserManager.getActiveUser().setDepartmentPosition(response.getData().getModel().getDepartmentPosition());

                        break;
                    // Any other code shows the first error message carried by the response.
                    default:
                        ToastUtils.show(response.getMsg().get(0).getError());
                }

            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // Request or parsing failures are only logged, after the base handler has run.
                LogUtils.log("", "getUserInfo : " + e.getMessage());
            }
        });
    }

    private void loadHomepageInfo() {
        // This subscriber is given the current top activity from AppManager.
        subscribe(ApiClient.getInstance().getUserIndex(), new LoadingSubscriber<PackResponse<HomepageInfo>>(AppManager.getInstance().getTopActivity()) {

            @Override
            public void onNext(PackResponse<HomepageInfo> response) {
                super.onNext(response);
                // Only "200" is handled; any other code leaves the cards and the unread badges as
                // they are.
                switch (response.getCode()) {
                    case "200":
                        LogUtils.log("", "getUserIndex 成功");

                        // Calendar and chart are shown or hidden in one transaction that is
                        // committed at the end, after all events have been posted.
                        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
                        if (response.getData().getCalendar() != null) {
                            transaction.show(calendarFragment);
                            // Payloads go out by tag, and a subscriber receives one only if it is
                            // registered under the same tag, for example "CalendarInfo" for the
                            // calendar data.
                            EventBus.getDefault().post(response.getData().getCalendar(), "CalendarInfo");
                        } else {
                            transaction.hide(calendarFragment);
                        }

                        if (response.getData().getAnalysis() != null) {
                            transaction.show(chartFragment);
                            EventBus.getDefault().post(response.getData().getAnalysis(), "AnalysisInfo");
                        } else {
                            transaction.hide(chartFragment);
                        }

                        // Unlike calendar and analysis, the unread info is posted without a null
                        // check.
                        EventBus.getDefault().post(response.getData().getUnread(), "UnreadInfo");

                        // 消息未读
                        boolean isMessageUnRead = false;
                        // A missing announcement block counts as read; a count of 3 posts true,
                        // and a count of 0 posts false.
                        if (response.getData().getAnnouncementUnread() != null && response.getData().getAnnouncementUnread().getCount() > 0) {
                            isMessageUnRead = true;
                        }

                        EventBus.getDefault().post(isMessageUnRead, "notifyMessageUnRead");

                        transaction.commitAllowingStateLoss();


                        break;
                }

            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                LogUtils.log("", "getUserIndex 失败 : " + e.getMessage());
            }
        });
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // Coming back from hidden fetches the homepage info again; becoming hidden does nothing
        // extra.
        super.onHiddenChanged(hidden);
        if (!hidden) {
            loadHomepageInfo();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The notice list reloads on every resume, as well as in onFragmentVisible.
        noticeFragment.loadNotice();
    }

    @Subscriber(tag = "ScrollViewTurnBootem")
    public void ScrollViewTurnBootem(Boolean isBottom) {
        LogUtils.log("", "ScrollViewTurnBootem 收到通知 : " + isBottom);
        // Runs when isBottom is true. An unmeasured chart (-1, e.g. a hidden chart card) counts as
        // 0 high, so the page then scrolls to its bottom.
        if (isBottom) {
            int chartHeight = Math.max(chartFragment.chartHeight, 0);

            // 滚动到图表上方的位置
            int location = nestedScrollView.getChildAt(0).getHeight() - chartHeight
                    - nestedScrollView.getHeight() + nestedScrollView.getPaddingTop() + nestedScrollView.getPaddingBottom();


            // location is the scroll offset at which the visible bottom edge meets the top of the
            // chart, and delta is the content height still below the visible bottom. Without
            // padding, content 3000, chart 600 and view 1000 give location 1400. At scrollY 500,
            // delta is 1500, which is more than 600, so the page jumps to 1400; at scrollY 1600,
            // delta is 400 and nothing moves.
            int delta = nestedScrollView.getChildAt(0).getHeight() - (nestedScrollView.getScrollY() + nestedScrollView.getHeight()
                    - nestedScrollView.getPaddingTop() - nestedScrollView.getPaddingBottom());
            // When delta exceeds the chart height, scrollY is below location, so this jump only
            // ever moves the page down towards the chart.
            if (delta > chartHeight) {
                nestedScrollView.scrollTo(0, location);
            }

        }
    }


    // 记录当前页面是否拦截滑动
    @Subscriber(tag = "isIntercept")
    public void isIntercept(Boolean isIntercept) {
        LogUtils.log("", "isIntercept 收到通知 : " + isIntercept);
        // The value is only stored here; it takes effect the next time the app bar offset changes.
        intercepted = isIntercept;
    }

}
