package com.welnolor.platform.im.utils;

import org.simple.eventbus.EventBus;

import java.util.List;

import cn.jpush.im.android.api.model.Conversation;

/**
 * Total of unread IM messages, announced under the EventBus tag "notifyPlatformChatUnRead" (the tag the
 * logout screens reset to 0; the platform home shows it on its chat tab).
 */
public class IMUnreadHelper {

    public static int getUnreadCount(List<Conversation> conversations) {
        int count = 0;
        if (conversations != null) {
            for (Conversation conversation : conversations) {
                count += conversation.getUnReadMsgCnt();
            }
        }
        return count;
    }

    public static void notifyUnRead(int unreadCount) {
        EventBus.getDefault().post(unreadCount, "notifyPlatformChatUnRead");
    }
}
