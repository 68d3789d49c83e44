package com.welnolor.platform.live.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.welnolor.platform.R;
import com.welnolor.platform.live.fragment.PlatformChatFragment;
import com.welnolor.platform.live.fragment.PlatformCourseFragment;
import com.welnolor.platform.live.fragment.PlatformFragment;
import com.welnolor.platform.live.fragment.PlatformMyFragment;
import com.welnolor.platform.ui.base.BaseActivity;
import com.welnolor.platform.ui.fragment.WelnolorFragment;
import com.welnolor.platform.ui.popupwindow.InfoReminderDialogFragment;
import com.welnolor.platform.utils.LogUtils;
import com.welnolor.platform.utils.ResourceHelper;
import com.welnolor.platform.utils.SpUtils;

import org.simple.eventbus.Subscriber;

/**
 * 平台首页：直播、课程、CRM 入口、消息、我的五个页签。页签首次选中时才创建对应的 Fragment，之后只做显示/隐藏；
 * 再次点击当前页签时滚动到顶部。
 */
public class PlatformActivity extends BaseActivity {
    private static final int TAB_LIVE = 0;
    private static final int TAB_COURSE = 1;
    private static final int TAB_WELNOLOR = 2;
    private static final int TAB_CHAT = 3;
    private static final int TAB_MY = 4;

    private TextView[] tabs;
    private Fragment[] fragments = new Fragment[5];
    private int currentTab = -1;
    private TextView chatUnread;
    private View messageUnread;

    @Override
    protected void initViews() {
        setContentView(R.layout.activity_platform);
        tabs = new TextView[]{(TextView) findViewById(R.id.platform_tab_live), (TextView) findViewById(R.id.platform_tab_course),
                (TextView) findViewById(R.id.platform_tab_welnolor), (TextView) findViewById(R.id.platform_tab_chat),
                (TextView) findViewById(R.id.platform_tab_my)};
        chatUnread = (TextView) findViewById(R.id.platform_chat_unread);
        messageUnread = findViewById(R.id.platform_message_unread);
        for (int i = 0; i < tabs.length; i++) {
            final int index = i;
            tabs[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectTab(index);
                }
            });
        }
    }

    @Override
    protected void initData() {
        selectTab(TAB_LIVE);
        if (SpUtils.getBoolean("isShowPolicy", true)) {
            InfoReminderDialogFragment.newInstance().showDialog();
        }
    }

    private void selectTab(int index) {
        if (index == currentTab) {
            scrollToTop(index);
            return;
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (currentTab >= 0) {
            transaction.hide(fragments[currentTab]);
        }
        if (fragments[index] == null) {
            fragments[index] = createFragment(index);
            transaction.add(R.id.platform_content, fragments[index]);
        } else {
            transaction.show(fragments[index]);
        }
        transaction.commitAllowingStateLoss();
        for (int i = 0; i < tabs.length; i++) {
            tabs[i].setTextColor(ResourceHelper.getColorValue(i == index ? R.color.c5084ff : R.color.c999999));
        }
        currentTab = index;
    }

    private Fragment createFragment(int index) {
        Bundle bundle = new Bundle();
        switch (index) {
            case TAB_LIVE:
                return PlatformFragment.newInstance(bundle);
            case TAB_COURSE:
                return new PlatformCourseFragment();
            case TAB_WELNOLOR:
                return WelnolorFragment.newInstance(bundle);
            case TAB_CHAT:
                return new PlatformChatFragment();
            default:
                return new PlatformMyFragment();
        }
    }

    private void scrollToTop(int index) {
        if (index == TAB_LIVE) {
            ((PlatformFragment) fragments[index]).scrollToTop();
        } else if (index == TAB_COURSE) {
            ((PlatformCourseFragment) fragments[index]).scrollToTop();
        } else if (index == TAB_MY) {
            ((PlatformMyFragment) fragments[index]).scrollToTop();
        }
    }

    /**
     * 平台消息未读（用户信息的 unreadChat）
     */
    @Subscriber(tag = "notifyPlatformMessageUnRead")
    public void notifyPlatformMessageUnRead(boolean unread) {
        LogUtils.log("notifyPlatformMessageUnRead : " + unread);
        messageUnread.setVisibility(unread ? View.VISIBLE : View.GONE);
    }

    @Subscriber(tag = "notifyPlatformMessageChatUnRead")
    public void notifyPlatformMessageChatUnRead(int count) {
        LogUtils.log("notifyPlatformMessageChatUnRead : " + count);
        messageUnread.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
    }

    /**
     * 聊天未读条数
     */
    @Subscriber(tag = "notifyPlatformChatUnRead")
    public void notifyPlatformChatUnRead(int count) {
        LogUtils.log("notifyPlatformChatUnRead : " + count);
        if (count > 0) {
            chatUnread.setText(count > 99 ? "99+" : String.valueOf(count));
            chatUnread.setVisibility(View.VISIBLE);
        } else {
            chatUnread.setVisibility(View.GONE);
        }
    }

    /**
     * 登录后刷新会话列表
     */
    @Subscriber(tag = "refrashChatViewer")
    public void refrashChatViewer(boolean refresh) {
        LogUtils.log("refrashChatViewer : " + refresh);
        if (refresh && fragments[TAB_CHAT] != null) {
            ((PlatformChatFragment) fragments[TAB_CHAT]).refreshConversations();
        }
    }
}
