package com.welnolor.platform.im.model;

import cn.jpush.im.android.api.model.Conversation;

/**
 * Posted on the EventBus when a conversation is created or deleted, or its draft changes; the
 * conversation list screens update their adapter from it.
 */
public class Event {

    public enum EventType {
        createConversation,
        deleteConversation,
        draft
    }

    private EventType type;
    private Conversation conversation;
    private String draft;

    public Event(EventType type, Conversation conversation, String draft) {
        this.type = type;
        this.conversation = conversation;
        this.draft = draft;
    }

    public EventType getType() {
        return type;
    }

    public Conversation getConversation() {
        return conversation;
    }

    public String getDraft() {
        return draft;
    }
}
