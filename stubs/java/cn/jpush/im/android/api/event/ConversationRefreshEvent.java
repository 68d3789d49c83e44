// Stand-in for the JMessage IM Android SDK (cn.jpush.im), which no registry serves. Written from
// the callers in this tree; part of a small in-memory replacement (see JMessageClient).
// Delivered when a conversation changed without a new message (e.g. its unread count).
package cn.jpush.im.android.api.event;

import cn.jpush.im.android.api.model.Conversation;

public class ConversationRefreshEvent {

    public enum Reason {
        MSG_ROAMING_COMPLETE,
        UNREAD_CNT_UPDATED
    }

    private final Conversation conversation;
    private final Reason reason;

    public ConversationRefreshEvent(Conversation conversation, Reason reason) {
        this.conversation = conversation;
        this.reason = reason;
    }

    public Conversation getConversation() {
        return conversation;
    }

    public Reason getReason() {
        return reason;
    }
}
