/*
 * Hosts the app's four bottom tabs and the unread markers of the message tab. selectTab hides the
 * previous tab's fragment and adds or shows the new one in main_content. The message tab instead
 * shows main_message, with a ViewPager whose two pages are built on first use. currentTab and the
 * fragments array, indexed by the TAB_ constants, carry the state between calls. EventBus
 * subscribers update the unread count and the two dots from events posted elsewhere.
 */
package com.welnolor.platform.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.ViewPager;

import com.welnolor.platform.R;
import com.welnolor.platform.model.MessageList;
import com.welnolor.platform.model.NotificationList;
import com.welnolor.platform.ui.adapter.MessageAdapter;
import com.welnolor.platform.ui.base.BaseActivity;
import com.welnolor.platform.ui.fragment.HomePageFragment;
import com.welnolor.platform.ui.fragment.MessageListFragmentRefresh;
import com.welnolor.platform.ui.fragment.MyFragment;
import com.welnolor.platform.ui.fragment.NotificationListFragmentRefresh;
import com.welnolor.platform.ui.fragment.StatisticsFragment;
import com.welnolor.platform.utils.LogUtils;
import com.welnolor.platform.utils.ResourceHelper;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.Subscriber;

/**
 * CRM 首页：首页、消息（留言消息和系统通知两页）、统计、我的四个页签。首页、统计、我的是切换显示的 Fragment，
 * 消息页是 MessageAdapter 的 ViewPager，第一次选中时才创建。
 */
public class MainActivity extends BaseActivity {
    private static final int TAB_HOME = 0;
    private static final int TAB_MESSAGE = 1;
    private static final int TAB_STATISTICS = 2;
    private static final int TAB_MY = 3;

    private TextView[] tabs;
    /**
     * Indexed by tab constant. The TAB_MESSAGE slot always stays null, because that tab uses
     * messagePager instead.
     */
    private Fragment[] fragments = new Fragment[4];
    /**
     * -1 means no tab yet, so the first selectTab neither returns early nor hides anything.
     */
    private int currentTab = -1;
    private View messageLayout;
    private ViewPager messagePager;
    private TextView messageTitle;
    private TextView notificationTitle;
    private View messageDot;
    private View notificationDot;
    private TextView messageUnread;

    @Override
    protected void initViews() {
        setContentView(R.layout.activity_main);
        tabs = new TextView[]{(TextView) findViewById(R.id.main_tab_home), (TextView) findViewById(R.id.main_tab_message),
                (TextView) findViewById(R.id.main_tab_statistics), (TextView) findViewById(R.id.main_tab_my)};
        messageLayout = findViewById(R.id.main_message);
        messagePager = (ViewPager) findViewById(R.id.main_message_pager);
        messageTitle = (TextView) findViewById(R.id.main_message_title);
        notificationTitle = (TextView) findViewById(R.id.main_notification_title);
        messageDot = findViewById(R.id.main_message_dot);
        notificationDot = findViewById(R.id.main_notification_dot);
        messageUnread = (TextView) findViewById(R.id.main_message_unread);
        for (int i = 0; i < tabs.length; i++) {
            final int index = i;
            tabs[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectTab(index);
                }
            });
        }
        messageTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Page 0 is the message list and page 1 the notifications, matching the order in
                // which selectTab adds the pages.
                messagePager.setCurrentItem(0);
            }
        });
        notificationTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                messagePager.setCurrentItem(1);
            }
        });
        messagePager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Highlights the title of the selected page and greys out the other.
                messageTitle.setTextColor(ResourceHelper.getColorValue(position == 0 ? R.color.c333333 : R.color.c999999));
                notificationTitle.setTextColor(ResourceHelper.getColorValue(position == 1 ? R.color.c333333 : R.color.c999999));
            }
        });
    }

    @Override
    protected void initData() {
        selectTab(TAB_HOME);
    }

    private void selectTab(int index) {
        // Re-tapping the current tab does nothing, so no fragment is added twice.
        if (index == currentTab) {
            return;
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // Leaving the message tab hides no fragment, since its slot is null; the visibility switch
        // below hides its layout instead.
        if (currentTab >= 0 && fragments[currentTab] != null) {
            transaction.hide(fragments[currentTab]);
        }
        if (index == TAB_MESSAGE) {
            // The pager adapter is created once; later visits only make messageLayout visible.
            if (messagePager.getAdapter() == null) {
                List<Fragment> pages = new ArrayList<>();
                pages.add(new MessageListFragmentRefresh(null));
                pages.add(new NotificationListFragmentRefresh());
                messagePager.setAdapter(new MessageAdapter(getSupportFragmentManager(), pages));
            }
        } else if (fragments[index] == null) {
            // Each fragment is created on the first visit to its tab and then kept, hidden or
            // shown, so its state survives tab switches.
            fragments[index] = createFragment(index);
            transaction.add(R.id.main_content, fragments[index]);
        } else {
            transaction.show(fragments[index]);
        }
        // commitAllowingStateLoss does not throw if the activity state is already saved, but the
        // transaction can then be lost on restore.
        transaction.commitAllowingStateLoss();
        messageLayout.setVisibility(index == TAB_MESSAGE ? View.VISIBLE : View.GONE);
        // Exactly one of the message layout and main_content is visible.
        findViewById(R.id.main_content).setVisibility(index == TAB_MESSAGE ? View.GONE : View.VISIBLE);
        for (int i = 0; i < tabs.length; i++) {
            tabs[i].setTextColor(ResourceHelper.getColorValue(i == index ? R.color.c5084ff : R.color.c999999));
        }
        currentTab = index;
    }

    private Fragment createFragment(int index) {
        switch (index) {
            case TAB_HOME:
                return new HomePageFragment();
            case TAB_STATISTICS:
                return new StatisticsFragment();
            default:
                // Only TAB_MY reaches here, because selectTab never calls this for TAB_MESSAGE.
                return new MyFragment();
        }
    }

    /**
     * 首页返回的未读消息数
     */
    @Subscriber(tag = "UnreadInfo")
    public void unreadInfo(int unread) {
        LogUtils.log("", "UnreadInfo : " + unread);
        // Zero or a negative count hides the badge, and counts above 99 are capped: 120 shows
        // "99+" while 7 shows "7".
        if (unread > 0) {
            messageUnread.setText(unread > 99 ? "99+" : String.valueOf(unread));
            messageUnread.setVisibility(View.VISIBLE);
        } else {
            messageUnread.setVisibility(View.GONE);
        }
    }

    /**
     * 公告未读
     */
    @Subscriber(tag = "notifyMessageUnRead")
    public void notifyMessageUnRead(boolean unread) {
        LogUtils.log("", "notifyMessageUnRead : " + unread);
        notificationDot.setVisibility(unread ? View.VISIBLE : View.GONE);
    }

    @Subscriber(tag = "RefreshMessageUnRead")
    public void refreshMessageUnRead(boolean refresh) {
        LogUtils.log("", "RefreshMessageUnRead : " + refresh);
        // Only true clears the message dot; false leaves it as it is.
        if (refresh) {
            messageDot.setVisibility(View.GONE);
        }
    }

    @Subscriber(tag = "UnreadMessageCount")
    public void unreadMessageCount(MessageList messageList) {
        boolean unread = false;
        // A null list counts as no unread messages and hides the dot; the dot shows if any item is
        // unread.
        if (messageList.getList() != null) {
            for (MessageList.ListBean bean : messageList.getList()) {
                if (!bean.isIs_read()) {
                    unread = true;
                }
            }
        }
        messageDot.setVisibility(unread ? View.VISIBLE : View.GONE);
    }

    @Subscriber(tag = "UnreadNotificationCount")
    public void unreadNotificationCount(NotificationList notificationList) {
        boolean unread = false;
        // Same rule as unreadMessageCount, applied to the notification dot.
        if (notificationList.getList() != null) {
            for (NotificationList.ListBean bean : notificationList.getList()) {
                if (!bean.getIs_read()) {
                    unread = true;
                }
            }
        }
        notificationDot.setVisibility(unread ? View.VISIBLE : View.GONE);
    }
}
