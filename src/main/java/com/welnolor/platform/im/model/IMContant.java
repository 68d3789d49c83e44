package com.welnolor.platform.im.model;

import java.util.HashMap;
import java.util.Map;

import cn.jpush.im.android.api.model.Conversation;

/**
 * IM state shared between the chat screens.
 */
public class IMContant {

    /**
     * A conversation deleted elsewhere; the conversation list drops it when it resumes.
     */
    public static Conversation delConversation;

    /**
     * Group ids with a message that @-mentions the current user.
     */
    public static Map<Long, Boolean> isAtMe = new HashMap<>();

    /**
     * Group ids with a message that @-mentions everyone.
     */
    public static Map<Long, Boolean> isAtall = new HashMap<>();
}
