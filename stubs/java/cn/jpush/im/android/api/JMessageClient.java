// Stand-in for the JMessage IM Android SDK (cn.jpush.im.android.api.JMessageClient), which no
// registry serves. Written from the callers in this tree. A small working replacement that keeps
// everything in memory, in this process: login/logout set a local session (no account server, so
// any user name logs in); each user's conversations and messages are kept here; a message sent to
// a user lands in that user's conversation with the sender as unread (as a MessageEvent at once if
// that user is the one logged in, else as an OfflineMessageEvent at their next login). Events go to
// the objects given to registerEventReceiver: their public onEvent(X) methods are called on a
// background thread, their onEventMainThread(X) methods on the main thread. Callbacks answer on the
// main thread.
package cn.jpush.im.android.api;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

import cn.jpush.im.android.api.enums.ConversationType;
import cn.jpush.im.android.api.event.MessageEvent;
import cn.jpush.im.android.api.event.OfflineMessageEvent;
import cn.jpush.im.android.api.model.Conversation;
import cn.jpush.im.android.api.model.Message;
import cn.jpush.im.android.api.model.UserInfo;
import cn.jpush.im.api.BasicCallback;

public class JMessageClient {

    private static final String TAG = "JMessageClient";

    /** The app key every user of this installation has. */
    private static final String APP_KEY = "local";

    private static final Object LOCK = new Object();
    /** Owner user name -> (conversation key -> conversation). */
    private static final Map<String, Map<String, Conversation>> STORES = new HashMap<String, Map<String, Conversation>>();
    /** Owner user name -> messages that reached the owner while logged out. */
    private static final Map<String, List<Message>> OFFLINE = new HashMap<String, List<Message>>();
    private static final List<Object> RECEIVERS = new CopyOnWriteArrayList<Object>();
    private static UserInfo sMyInfo;
    private static ExecutorService sEventExecutor;

    public static void login(String userName, String password, final BasicCallback callback) {
        if (TextUtils.isEmpty(userName)) {
            answer(callback, 1, "user name is empty");
            return;
        }
        List<Message> offline;
        synchronized (LOCK) {
            sMyInfo = new UserInfo(userName, APP_KEY);
            store(userName);
            offline = OFFLINE.remove(userName);
        }
        answer(callback, 0, "Success");
        if (offline != null) {
            Map<Conversation, List<Message>> byConversation = new LinkedHashMap<Conversation, List<Message>>();
            for (Message message : offline) {
                Conversation conversation = conversationOf(userName, message);
                if (conversation == null) {
                    continue;
                }
                List<Message> list = byConversation.get(conversation);
                if (list == null) {
                    list = new ArrayList<Message>();
                    byConversation.put(conversation, list);
                }
                list.add(message);
            }
            for (Map.Entry<Conversation, List<Message>> entry : byConversation.entrySet()) {
                postEvent(new OfflineMessageEvent(entry.getKey(), entry.getValue()));
            }
        }
    }

    public static void logout() {
        synchronized (LOCK) {
            sMyInfo = null;
        }
    }

    /** The logged-in user, or null. */
    public static UserInfo getMyInfo() {
        synchronized (LOCK) {
            return sMyInfo;
        }
    }

    /** The logged-in user's conversations, latest message first; empty when nobody is logged in. */
    public static List<Conversation> getConversationList() {
        List<Conversation> list;
        synchronized (LOCK) {
            if (sMyInfo == null) {
                return new ArrayList<Conversation>();
            }
            list = new ArrayList<Conversation>(store(sMyInfo.getUserName()).values());
        }
        Collections.sort(list, new Comparator<Conversation>() {
            @Override
            public int compare(Conversation a, Conversation b) {
                long da = a.getLastMsgDate();
                long db = b.getLastMsgDate();
                return da < db ? 1 : (da == db ? 0 : -1);
            }
        });
        return list;
    }

    public static Conversation getSingleConversation(String userName) {
        return getSingleConversation(userName, APP_KEY);
    }

    public static Conversation getSingleConversation(String userName, String appKey) {
        synchronized (LOCK) {
            if (sMyInfo == null || userName == null) {
                return null;
            }
            return store(sMyInfo.getUserName()).get(key(ConversationType.single, userName));
        }
    }

    public static Conversation getGroupConversation(long groupId) {
        synchronized (LOCK) {
            if (sMyInfo == null) {
                return null;
            }
            return store(sMyInfo.getUserName()).get(key(ConversationType.group, String.valueOf(groupId)));
        }
    }

    /** Used by Conversation.createSingleConversation: null when nobody is logged in. */
    public static Conversation createSingleConversation(String userName, String appKey) {
        synchronized (LOCK) {
            if (sMyInfo == null || TextUtils.isEmpty(userName)) {
                return null;
            }
            return singleConversation(sMyInfo, userName);
        }
    }

    /**
     * Sends a message made by Conversation.createSendMessage: the peer's conversation with the
     * sender gets it as unread. Answers the message's send-complete callback.
     */
    public static void sendMessage(Message message) {
        if (message == null) {
            return;
        }
        boolean toMe = false;
        Message received = null;
        synchronized (LOCK) {
            UserInfo from = message.getFromUser();
            if (message.getTargetType() == ConversationType.single && message.getTargetInfo() instanceof UserInfo) {
                String peer = ((UserInfo) message.getTargetInfo()).getUserName();
                received = new Message(ConversationType.single, from, from, message.getContent(),
                        message.getCreateTime(), false, false);
                singleConversation(new UserInfo(peer, APP_KEY), from.getUserName()).addMessage(received, true);
                toMe = sMyInfo != null && peer.equals(sMyInfo.getUserName());
                if (!toMe) {
                    List<Message> offline = OFFLINE.get(peer);
                    if (offline == null) {
                        offline = new ArrayList<Message>();
                        OFFLINE.put(peer, offline);
                    }
                    offline.add(received);
                }
            }
        }
        answer(message.getOnSendCompleteCallback(), 0, "Success");
        if (toMe) {
            postEvent(new MessageEvent(received));
        }
    }

    public static void registerEventReceiver(Object receiver) {
        if (receiver != null && !RECEIVERS.contains(receiver)) {
            RECEIVERS.add(receiver);
        }
    }

    public static void unRegisterEventReceiver(Object receiver) {
        RECEIVERS.remove(receiver);
    }

    private static Map<String, Conversation> store(String owner) {
        Map<String, Conversation> store = STORES.get(owner);
        if (store == null) {
            store = new LinkedHashMap<String, Conversation>();
            STORES.put(owner, store);
        }
        return store;
    }

    private static Conversation singleConversation(UserInfo owner, String peer) {
        Map<String, Conversation> store = store(owner.getUserName());
        String key = key(ConversationType.single, peer);
        Conversation conversation = store.get(key);
        if (conversation == null) {
            conversation = new Conversation(owner, ConversationType.single, peer, APP_KEY, new UserInfo(peer, APP_KEY));
            store.put(key, conversation);
        }
        return conversation;
    }

    private static Conversation conversationOf(String owner, Message received) {
        synchronized (LOCK) {
            if (received.getTargetInfo() instanceof UserInfo) {
                return store(owner).get(key(ConversationType.single, ((UserInfo) received.getTargetInfo()).getUserName()));
            }
            return null;
        }
    }

    private static String key(ConversationType type, String targetId) {
        return type.name() + ":" + targetId;
    }

    private static void answer(final BasicCallback callback, final int code, final String message) {
        if (callback == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.gotResult(code, message);
            }
        });
    }

    /** Calls onEvent(event) on a background thread and onEventMainThread(event) on the main thread. */
    private static void postEvent(final Object event) {
        for (final Object receiver : RECEIVERS) {
            for (final Method method : receiver.getClass().getMethods()) {
                Class<?>[] params = method.getParameterTypes();
                if (params.length != 1 || !params[0].isInstance(event)) {
                    continue;
                }
                Runnable call = new Runnable() {
                    @Override
                    public void run() {
                        if (!RECEIVERS.contains(receiver)) {
                            return;
                        }
                        try {
                            method.invoke(receiver, event);
                        } catch (InvocationTargetException e) {
                            Log.e(TAG, method + " failed", e.getCause());
                        } catch (IllegalAccessException e) {
                            Log.e(TAG, method + " cannot be called", e);
                        }
                    }
                };
                if ("onEvent".equals(method.getName())) {
                    eventExecutor().execute(call);
                } else if ("onEventMainThread".equals(method.getName())) {
                    new Handler(Looper.getMainLooper()).post(call);
                }
            }
        }
    }

    private static synchronized ExecutorService eventExecutor() {
        if (sEventExecutor == null) {
            sEventExecutor = Executors.newSingleThreadExecutor(new ThreadFactory() {
                @Override
                public Thread newThread(Runnable r) {
                    Thread thread = new Thread(r, "JMessage-events");
                    thread.setDaemon(true);
                    return thread;
                }
            });
        }
        return sEventExecutor;
    }
}
