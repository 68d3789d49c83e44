/*
 * Conversation list screen driven by the JMessage IM client. initViews registers this fragment for
 * IM events, starts a background HandlerThread with a MessageHandler, builds a
 * ConversationListController over the list view and empty-state image, and shows or hides the
 * login prompt from a stored flag. New, offline, retracted and roaming-refreshed messages queue
 * their conversation to MessageHandler, which reorders the adapter; app Event bus events add,
 * delete or draft-mark conversations on the main thread. onResume reloads conversations and, a
 * second later, reports the unread total; onDestroy unregisters the IM and network receivers and
 * stops the thread.
 */
package com.welnolor.platform.live.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.android.api.callback.GetAvatarBitmapCallback;
import cn.jpush.im.android.api.enums.ConversationType;
import cn.jpush.im.android.api.event.ConversationRefreshEvent;
import cn.jpush.im.android.api.event.MessageEvent;
import cn.jpush.im.android.api.event.MessageReceiptStatusChangeEvent;
import cn.jpush.im.android.api.event.MessageRetractEvent;
import cn.jpush.im.android.api.event.OfflineMessageEvent;
import cn.jpush.im.android.api.model.Conversation;
import cn.jpush.im.android.api.model.GroupInfo;
import cn.jpush.im.android.api.model.Message;
import cn.jpush.im.android.api.model.UserInfo;

import com.welnolor.platform.R;
import com.welnolor.platform.im.controller.ConversationListController;
import com.welnolor.platform.im.model.Event;
import com.welnolor.platform.im.model.IMContant;
import com.welnolor.platform.im.utils.IMUnreadHelper;
import com.welnolor.platform.live.activity.PlatformLoginActivity;
import com.welnolor.platform.ui.base.BaseActivity;
import com.welnolor.platform.ui.base.BaseFragment;
import com.welnolor.platform.utils.LogUtils;
import com.welnolor.platform.utils.SpUtils;

import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

public class PlatformChatFragment extends BaseFragment {
    /**
     * Created in initViews; the event handlers and onResume call into it through getAdapter, so
     * they rely on initViews having run.
     */
    private ConversationListController conversationList;
    /**
     * Started in initViews and its looper quit in onDestroy; MessageHandler processes its queue on
     * this thread.
     */
    private HandlerThread handlerThread;
    private MessageHandler messageHandler;
    private ConnectivityReceiver connectivityReceiver;
    private ListView conversationListView;
    @BindView(R.id.message_login)
    TextView messageLogin;
    protected boolean isInitialized = false;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_platform_chat_list;
    }

    @Override
    protected void initViews() {
        JMessageClient.registerEventReceiver(this);
        isInitialized = true;
        // The list view and empty-state image are looked up by id, not bound, and are owned by the
        // controller from here on.
        conversationListView = (ListView) rootView.findViewById(R.id.conv_list_view);
        ImageView displayNoConversation = (ImageView) rootView.findViewById(R.id.message_no);
        handlerThread = new HandlerThread("MainActivity");
        handlerThread.start();
        messageHandler = new MessageHandler(handlerThread.getLooper());
        conversationList = new ConversationListController(conversationListView, displayNoConversation, getContext(),
                500);
        // Tapping the login prompt opens the platform login screen; updateLoginState hides the
        // prompt again when the fragment becomes visible or resumes.
        messageLogin.setOnClickListener(new android.view.View.OnClickListener() {

            @Override
            public void onClick(View v) {
                BaseActivity.startActivity(PlatformLoginActivity.class);

            }
        });
        updateLoginState();
        registerNetworkReceiver();
    }

    @Override
    protected void initData() {

    }

    /**
     * The null check covers visibility hints that arrive before the views are bound.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // 相当于Fragment的onResume
        if (isVisibleToUser) {
            if (messageLogin != null) {
                updateLoginState();
            }
        }
    }

    private void updateLoginState() {
        // The stored login flag decides the prompt: true hides it, anything else shows it.
        if (SpUtils.getBoolean("platform_is_login")) {
            messageLogin.setVisibility(View.GONE);
        } else {
            messageLogin.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Registered on the hosting activity, so onDestroy unregisters it from the same activity and
     * needs the fragment still attached there.
     */
    private void registerNetworkReceiver() {
        connectivityReceiver = new ConnectivityReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        getActivity().registerReceiver(connectivityReceiver, intentFilter);
    }

    private class ConnectivityReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null && intent.getAction().equals(ConnectivityManager.CONNECTIVITY_ACTION)) {
                ConnectivityManager conn = (ConnectivityManager) getActivity()
                        .getSystemService(Context.CONNECTIVITY_SERVICE);
                NetworkInfo networkInfo = conn.getActiveNetworkInfo();
            }
        }

    }

    private class MessageHandler extends Handler {

        public MessageHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            // msg.what picks the action and msg.obj must be a Conversation: the first case moves
            // it to the top unless it is a chatroom, the second inserts it and re-sorts the list;
            // other values are ignored.
            switch (msg.what) {
                case 12288: {
                    Conversation conv = (Conversation) msg.obj;
                    if (conv.getType() != ConversationType.chatroom) {
                        conversationList.getAdapter().setToTop(conv);
                    }

                }
                    break;
                case 12290:
                    Conversation conv = (Conversation) msg.obj;
                    conversationList.getAdapter().addAndSort(conv);
                    break;
            }
        }
    }

    /**
     * Group messages are found by group id, and at-me or at-all flags are recorded both in the
     * IMContant maps keyed by that id and in the adapter with the message id; single chats are
     * found by user name and app key. Either way the conversation is queued to move to the top,
     * and nothing happens if it is not found or the controller does not exist yet.
     */
    public void onEvent(MessageEvent event) {
        LogUtils.log("onEvent 收到消息 ==================11111111111111 ");
        Message msg = event.getMessage();
        if (msg.getTargetType() == ConversationType.group) {
            GroupInfo groupInfo = (GroupInfo) msg.getTargetInfo();
            long groupId = groupInfo.getGroupID();
            Conversation conv = JMessageClient.getGroupConversation(groupId);
            if (conv != null && conversationList != null) {
                if (msg.isAtMe()) {
                    IMContant.isAtMe.put(groupId, true);
                    conversationList.getAdapter().putAtConv(conv, msg.getId());
                }
                if (msg.isAtAll()) {
                    IMContant.isAtall.put(groupId, true);
                    conversationList.getAdapter().putAtAllConv(conv, msg.getId());
                }
                messageHandler.sendMessage(messageHandler.obtainMessage(12288, conv));
            }
        } else {
            final UserInfo userInfo = (UserInfo) msg.getTargetInfo();
            Conversation conv = JMessageClient.getSingleConversation(userInfo.getUserName(), userInfo.getAppKey());
            if (conv != null && conversationList != null) {
                // Runs on the list view's UI thread. The avatar bitmap is fetched only when the
                // avatar string is set, and the list redraws only on status 0.
                conversationListView.post(new Runnable() {
                    @Override
                    public void run() {
                        if (!TextUtils.isEmpty(userInfo.getAvatar())) {

                            userInfo.getAvatarBitmap(new GetAvatarBitmapCallback() {
                                @Override
                                public void gotResult(int status, String descript, Bitmap bitmap) {
                                    if (status == 0) {
                                        LogUtils.log("onEvent 收到消息 ==================11111111111111  notifyDataSetChanged");
                                        conversationList.getAdapter().notifyDataSetChanged();
                                    }
                                }
                            });
                        }
                    }
                });
                messageHandler.sendMessage(messageHandler.obtainMessage(12288, conv));
            }
        }
    }

    /**
     * Conversations whose target id is "feedback_Android" and chatroom conversations are left out
     * of the list.
     */
    public void onEvent(OfflineMessageEvent event) {
        LogUtils.log("onEvent 接收离线消息 ==================11111111111111 ");
        Conversation conv = event.getConversation();
        if (!conv.getTargetId().equals("feedback_Android")
                && conv.getType() != ConversationType.chatroom) {
            messageHandler.sendMessage(messageHandler.obtainMessage(12288, conv));
        }
    }

    /**
     * Retractions go through no filter, so every retracted conversation is queued to move to the
     * top.
     */
    public void onEvent(MessageRetractEvent event) {
        LogUtils.log("onEvent 消息撤回 ==================11111111111111 ");
        Conversation conv = event.getConversation();
        messageHandler.sendMessage(messageHandler.obtainMessage(12288, conv));
    }

    /**
     * The MainThread form of the handler name lets this refresh the list directly on the UI
     * thread.
     */
    public void onEventMainThread(MessageReceiptStatusChangeEvent event) {
        LogUtils.log("onEvent 消息已读事件 ==================11111111111111 ");
        LogUtils.log("onEvent 消息已读事件 ==================11111111111111  notifyDataSetChanged");
        conversationList.getAdapter().notifyDataSetChanged();
    }

    /**
     * 消息漫游同步后,刷新消息
     */
    public void onEvent(ConversationRefreshEvent event) {
        LogUtils.log("onEvent 消息漫游完成事件==================11111111111111 ");
        Conversation conv = event.getConversation();
        // Uses the same filter as offline messages; when the reason is UNREAD_CNT_UPDATED the same
        // move is queued a second time.
        if (!conv.getTargetId().equals("feedback_Android")
                && conv.getType() != ConversationType.chatroom) {
            messageHandler.sendMessage(messageHandler.obtainMessage(12288, conv));
            if (event.getReason().equals(ConversationRefreshEvent.Reason.UNREAD_CNT_UPDATED)) {
                messageHandler.sendMessage(messageHandler.obtainMessage(12288, conv));
            }
        }

    }

    @Subscriber(mode = ThreadMode.MAIN)
    public void onEvent(Event event) {
        LogUtils.log("onEvent MAIN ==================11111111111111 ");
        switch (event.getType()) {
            case createConversation: {
                Conversation conversation = event.getConversation();
                if (conversation != null) {
                    conversationList.getAdapter().addNewConversation(conversation);
                }

            }
                break;
            case deleteConversation: {
                Conversation conversation = event.getConversation();
                if (conversation != null) {
                    conversationList.getAdapter().deleteConversation(conversation);
                }
            }
                break;
            case draft: {
                Conversation conversation = event.getConversation();
                String draft = event.getDraft();
                if (!TextUtils.isEmpty(draft)) {
                    conversationList.getAdapter().putDraftToMap(conversation, draft);
                    conversationList.getAdapter().setToTop(conversation);
                } else {
                    conversationList.getAdapter().delDraftFromMap(conversation);
                }
            }
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The list is reloaded before the delayed unread report is scheduled, so the report reads
        // counts from the reloaded conversations.
        refreshConversations();
        refreshOnResume();
    }

    /**
     * 刷新会话列表
     */
    public void refreshConversations() {
        // 监听是否删除会话
        if (IMContant.delConversation != null) {
            // A pending deletion recorded in IMContant is applied first, and then the full
            // conversation list is fetched again.
            conversationList.delConversation();
        }
        // 获取所有会话实例
        conversationList.getConversationList();
    }

    private void refreshOnResume() {

        LogUtils.log("onEvent onResume ==================11111111111111  notifyDataSetChanged");
        // The Handler is created in onResume, so it belongs to the main looper; after 1000 ms the
        // controller's unread total is passed to IMUnreadHelper.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                IMUnreadHelper.notifyUnRead(conversationList.setUnRead());
            }
        }, 1000);
        updateLoginState();

    }

    @Override
    public void onDestroy() {
        // IM events are unregistered first so no new messages are queued while the handler's
        // pending messages are dropped and its looper is quit; super.onDestroy runs last.
        JMessageClient.unRegisterEventReceiver(this);
        getActivity().unregisterReceiver(connectivityReceiver);
        messageHandler.removeCallbacksAndMessages(null);
        handlerThread.getLooper().quit();
        super.onDestroy();
    }
}
