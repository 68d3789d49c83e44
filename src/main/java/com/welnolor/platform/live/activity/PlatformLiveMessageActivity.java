/*
 * Shows a two-tab message screen: a pager with two fragments, kept in step with a sliding tab
 * strip, and a clear-all button above them. initViews builds the pager and wires the buttons.
 * initData may open the second page, depending on an intent extra. Three EventBus subscribers
 * update the tab dots, the button's enabled state and the current page. Clearing sends a server
 * request and, on code "200", posts two refresh events.
 */
package com.welnolor.platform.live.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.flyco.tablayout.SlidingTabLayout;
import com.gyf.barlibrary.ImmersionBar;
import com.welnolor.platform.R;
import com.welnolor.platform.live.fragment.PlatformMessageAnnouncementFragment;
import com.welnolor.platform.live.fragment.PlatformMessageIndexFragment;
import com.welnolor.platform.net.PlatformApi;
import com.welnolor.platform.net.response.PackResponse;
import com.welnolor.platform.net.subscriber.LoadingSubscriber;
import com.welnolor.platform.ui.adapter.PlatformSearchPagerAdapter;
import com.welnolor.platform.ui.base.BaseActivity;
import com.welnolor.platform.ui.custom.ImageText;
import com.welnolor.platform.ui.listener.ViewListeners;
import com.welnolor.platform.utils.LogUtils;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class PlatformLiveMessageActivity extends BaseActivity {
    @BindView(R.id.video_back)
    ImageText videoBack;
    @BindView(R.id.clean_all)
    TextView cleanAll;
    @BindView(R.id.tabs)
    SlidingTabLayout tabs;
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    /**
     * The titles line up by index with the fragments list: index 0 is the message index fragment
     * and index 1 the announcement fragment. The dot handlers and page switches below refer to the
     * tabs by these indices.
     */
    private String[] titles = {"消息", "通知"};
    private List<Fragment> fragments = new ArrayList<>();
    private PlatformSearchPagerAdapter pagerAdapter;

    @Override
    protected void initViews() {
        setContentView(R.layout.activity_platform_live_message);

        videoBack.setTvItText("消息");
        videoBack.setOnImageClickListener(
                new ViewListeners.OnImageClickListener() {
                    @Override
                    public void onImageClick(View view) {
                        closeActivity();
                    }
                }
        );

        cleanAll.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                clearAllMessages();
            }
        });

        // The button starts dimmed and unclickable. Only an unreadCount event with a non-zero
        // count enables it.
        setCleanAllEnabled(false);
        fragments.add(PlatformMessageIndexFragment.newInstance(new Bundle()));
        fragments.add(PlatformMessageAnnouncementFragment.newInstance(new Bundle()));

        // The same titles array and fragments list feed one adapter, so both must keep the same
        // length and order.
        pagerAdapter = new PlatformSearchPagerAdapter(getSupportFragmentManager(), titles, fragments);
        viewPager.setAdapter(pagerAdapter);
        // The strip takes its tabs from the pager, so the adapter is set before the strip is
        // attached.
        tabs.setViewPager(viewPager);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                tabs.setCurrentTab(i);
                // Visibility and enabled state are separate: the button is shown only on page 0
                // and GONE on page 1. Whatever enabled state the unread count last set still
                // applies when it becomes visible again.
                if (i == 0) {
                    cleanAll.setVisibility(View.VISIBLE);
                } else {
                    cleanAll.setVisibility(View.GONE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    @Override
    protected void initData() {
        // With no extras, or with no trun2Notice key, the flag stays false and the pager stays on
        // page 0. A launch intent carrying trun2Notice=true opens on page 1 instead.
        Bundle bundle = getIntent().getExtras();
        boolean trun2Notice = false;
        if (bundle != null) {
            trun2Notice = bundle.getBoolean("trun2Notice", false);
        }

        if (trun2Notice) {
            viewPager.setCurrentItem(1);
        }
    }

    @Override
    protected void initImmersionBar() {
        // Builds a new bar with dark status-bar text rather than calling the inherited setup.
        immersionBar = ImmersionBar.with(this);
        immersionBar.statusBarDarkFont(true).init();
    }

    private void clearAllMessages() {
        // Every response first goes through LoadingSubscriber's own onNext. Only code "200" then
        // posts "RefrashMessageIndex" and "RefrashPlatformMessage", each with true; any other code
        // posts nothing. Failures are only logged, and the button state is left unchanged.
        subscribe(PlatformApi.getInstance().clearAllMessages(), new LoadingSubscriber() {
            @Override
            public void onNext(Object message) {
                handleResponse((PackResponse<String>) (message));
            }

            public void handleResponse(PackResponse<String> message) {
                super.onNext(message);
                switch (message.getCode()) {
                    case "200":
                        EventBus.getDefault().post(true, "RefrashMessageIndex");
                        EventBus.getDefault().post(true, "RefrashPlatformMessage");
                        break;
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                LogUtils.logWithTag("", "getPlatformMessageClearAll 失败 : " + e.getMessage());
            }
        });
    }

    /**
     * Disabled means alpha 0.4 and no clicks; enabled restores full opacity and clicks.
     */
    private void setCleanAllEnabled(boolean enable) {
        if (enable) {
            cleanAll.setAlpha(1.0f);
            cleanAll.setEnabled(true);
        } else {
            cleanAll.setAlpha(0.4f);
            cleanAll.setEnabled(false);
        }
    }

    /**
     * Index 1 is the notice tab. True calls showDot on it and false calls hideMsg.
     */
    @Subscriber(tag = "unreadAnnouncement")
    public void unreadAnnouncement(Boolean unreadCount) {
        LogUtils.logWithTag("", "收到通知 : " + unreadCount);
        if (unreadCount) {
            tabs.showDot(1);
        } else {
            tabs.hideMsg(1);
        }
    }

    /**
     * A single count drives both the button and the dot on tab 0. For example, 3 enables the
     * button and shows a plain dot, not the number; 0 disables the button and hides the dot.
     */
    @Subscriber(tag = "unreadCount")
    public void unreadCount(int unreadCount) {
        LogUtils.logWithTag("", "收到通知 : " + unreadCount);
        setCleanAllEnabled(unreadCount != 0);
        if (unreadCount == 0) {
            tabs.hideMsg(0);
        } else {
            tabs.showDot(0);
        }
    }

    /**
     * Only true moves the pager, to the notice page. False leaves the current page as it is and
     * never switches back to page 0.
     */
    @Subscriber(tag = "trun2Notice")
    public void trun2Notice(boolean message) {
        LogUtils.logWithTag("", "trun2Notice 收到通知 : " + message);
        if (message) {
            viewPager.setCurrentItem(1);
        }
    }
}
