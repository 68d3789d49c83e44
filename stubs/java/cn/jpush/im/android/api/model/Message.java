// Stand-in for the JMessage IM Android SDK (cn.jpush.im), which no registry serves. Written from
// the callers in this tree; part of a small in-memory replacement (see JMessageClient).
// A message as one side of a conversation holds it: getTargetInfo() is the other side (the peer's
// UserInfo for single chats, the GroupInfo for groups), getFromUser() the sender.
package cn.jpush.im.android.api.model;

import java.util.concurrent.atomic.AtomicInteger;

import cn.jpush.im.android.api.content.MessageContent;
import cn.jpush.im.android.api.enums.ConversationType;
import cn.jpush.im.api.BasicCallback;

public class Message {

    private static final AtomicInteger NEXT_ID = new AtomicInteger(1);

    private final int id;
    private final ConversationType targetType;
    private final Object targetInfo;
    private final UserInfo fromUser;
    private final MessageContent content;
    private final long createTime;
    private final boolean atMe;
    private final boolean atAll;
    private BasicCallback onSendCompleteCallback;

    /** Made by Conversation and JMessageClient. */
    public Message(ConversationType targetType, Object targetInfo, UserInfo fromUser, MessageContent content,
            long createTime, boolean atMe, boolean atAll) {
        this.id = NEXT_ID.getAndIncrement();
        this.targetType = targetType;
        this.targetInfo = targetInfo;
        this.fromUser = fromUser;
        this.content = content;
        this.createTime = createTime;
        this.atMe = atMe;
        this.atAll = atAll;
    }

    public int getId() {
        return id;
    }

    public ConversationType getTargetType() {
        return targetType;
    }

    public Object getTargetInfo() {
        return targetInfo;
    }

    public UserInfo getFromUser() {
        return fromUser;
    }

    public MessageContent getContent() {
        return content;
    }

    public long getCreateTime() {
        return createTime;
    }

    public boolean isAtMe() {
        return atMe;
    }

    public boolean isAtAll() {
        return atAll;
    }

    public void setOnSendCompleteCallback(BasicCallback callback) {
        this.onSendCompleteCallback = callback;
    }

    public BasicCallback getOnSendCompleteCallback() {
        return onSendCompleteCallback;
    }
}
