package com.welnolor.platform.live.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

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
import com.welnolor.platform.ui.base.BaseActivity;
import com.welnolor.platform.ui.custom.ImageText;
import com.welnolor.platform.ui.listener.ViewListeners;
import com.welnolor.platform.utils.LogUtils;

import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

/**
 * Conversation list screen driven by JMessageClient events. List changes from the IM callbacks are
 * queued to ChatHandler, which runs on its own HandlerThread rather than the main thread.
 */
public class PlatformChatActivity extends BaseActivity {
    private ChatHandler handler;
    private HandlerThread back;
    private ConversationListController conversationController;
    private ConnectivityReceiver connectivityReceiver;

    @BindView(R.id.chat_back)
    ImageText chatBack;

    @Override
    protected void initViews() {
        setContentView(R.layout.activity_platform_chat_list);

        // Registering here makes the onEvent and onEventMainThread methods below receive JMessage
        // events. onDestroy unregisters, so the finished activity is not called back.
        JMessageClient.registerEventReceiver(this);

        chatBack.setOnImageClickListener(new ViewListeners.OnImageClickListener() {
            @Override
            public void onImageClick(View view) {
                closeActivity();
            }
        });

        initialized = true;
        final ListView listView = (ListView) findViewById(R.id.conv_list_view);
        final ImageView messageNo =  (ImageView)findViewById(R.id.message_no);
        //创建消息处理线程
        back = new HandlerThread("MainActivity");
        back.start();
        handler = new ChatHandler(back.getLooper());


        // onResume calls the controller without a null check, so it must be created here before
        // the first resume.
        conversationController = new ConversationListController(listView, messageNo,this, 500);


        registerConnectivityReceiver();
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        immersionBar.keyboardEnable(true);
        immersionBar.statusBarDarkFont(true).init();
    }

    private void registerConnectivityReceiver() {
        connectivityReceiver = new ConnectivityReceiver();

        IntentFilter filter = new IntentFilter();
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        registerReceiver(connectivityReceiver, filter);
    }

    protected boolean initialized = false;

    //其他初始化函数
    @Override
    protected void initData() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ButterKnife.bind(this);
    }

    /**
     * Events that arrive before the controller exists, or for which no conversation is found, are
     * dropped by the null checks. Otherwise what 12288 is queued, which moves the conversation to
     * the top.
     */
    public void onEvent(MessageEvent event) {
        LogUtils.log("onEvent 收到消息 ==================11111111111111 ");
        final Message message = event.getMessage();
        if(message.getTargetType() == ConversationType.group) {
            final long groupID = ((GroupInfo) message.getTargetInfo()).getGroupID();
            Conversation conversation = JMessageClient.getGroupConversation(groupID);
            if (conversation != null && conversationController != null) {
                // The @me and @all flags are keyed by group id in IMContant. The adapter also
                // records the message id for that conversation.
                if (message.isAtMe()) {
                    IMContant.isAtMe.put(groupID, true);
                    conversationController.getAdapter().putAtConv(conversation, message.getId());
                }
                if (message.isAtAll()) {
                    IMContant.isAtall.put(groupID, true);
                    conversationController.getAdapter().putAtAllConv(conversation, message.getId());
                }
                handler.sendMessage(handler.obtainMessage(12288, conversation));
            }
        }else{
            final UserInfo userInfo = (UserInfo) message.getTargetInfo();
            Conversation conversation = JMessageClient.getSingleConversation(userInfo.getUserName(), userInfo.getAppKey());
            if (conversation != null && conversationController != null) {

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The avatar bitmap is only requested when the avatar string is empty. A
                        // result code of 0 triggers a redraw so the new image shows.
                        if(TextUtils.isEmpty(userInfo.getAvatar())){
                            userInfo.getAvatarBitmap(new GetAvatarBitmapCallback() {
                                @Override
                                public void gotResult(int i, String s, Bitmap bitmap) {
                                    if(i == 0){
                                        LogUtils.log("onEvent 收到消息 ==================11111111111111  notifyDataSetChanged");
                                        conversationController.getAdapter().notifyDataSetChanged();
                                    }
                                }
                            });
                        }
                    }
                });

                handler.sendMessage(handler.obtainMessage(12288, conversation));
            }
        }
    }

    public void onEvent(OfflineMessageEvent event) {
        LogUtils.log("onEvent 接收离线消息 ==================11111111111111 ");
        Conversation conversation = event.getConversation();
        // Conversations whose target id is "feedback_Android", and chatrooms, are never reordered
        // by offline messages.
        if (!conversation.getTargetId().equals("feedback_Android") && conversation.getType() != ConversationType.chatroom) {
            handler.sendMessage(handler.obtainMessage(12288, conversation));
        }
    }

    public void onEvent(MessageRetractEvent event) {
        LogUtils.log("onEvent 消息撤回 ==================11111111111111 ");
        Conversation conversation = event.getConversation();
        handler.sendMessage(handler.obtainMessage(12288, conversation));
    }

    /**
     * A read-receipt change only needs a redraw, not a reorder. JMessage delivers
     * onEventMainThread on the main thread, so the adapter is touched there.
     */
    public void onEventMainThread(MessageReceiptStatusChangeEvent event) {
        LogUtils.log("onEvent 消息已读事件 ==================11111111111111 ");
        LogUtils.log("onEvent 消息已读事件 ==================11111111111111  notifyDataSetChanged");
        conversationController.getAdapter().notifyDataSetChanged();
    }

    public void onEvent(ConversationRefreshEvent event) {
        LogUtils.log("onEvent 消息漫游完成事件==================11111111111111 ");
        Conversation conversation = event.getConversation();
        if (!conversation.getTargetId().equals("feedback_Android") && conversation.getType() != ConversationType.chatroom) {
            handler.sendMessage(handler.obtainMessage(12288, conversation));
            if (event.getReason().equals(ConversationRefreshEvent.Reason.UNREAD_CNT_UPDATED)) {
                handler.sendMessage(handler.obtainMessage(12288, conversation));
            }
        }
    }

    /**
     * Simple EventBus subscriber on the main thread. It handles create, delete and draft events
     * posted from elsewhere in the app.
     */
    @Subscriber(mode = ThreadMode.MAIN)
    public void onEvent(Event event) {
        LogUtils.log("onEvent MAIN ==================11111111111111 ");
        switch (event.getType()) {
            case createConversation:
                Conversation newConv = event.getConversation();
                if (newConv != null) {
                    conversationController.getAdapter().addNewConversation(newConv);
                }
                break;
            case deleteConversation:
                Conversation delConv = event.getConversation();
                if (delConv != null) {
                    conversationController.getAdapter().deleteConversation(delConv);
                }
                break;
            case draft:
                Conversation draftConv = event.getConversation();
                String draft = event.getDraft();
                // A non-empty draft is stored and lifts its conversation to the top. A null or
                // empty draft removes any stored draft without reordering.
                if (!TextUtils.isEmpty(draft)) {
                    conversationController.getAdapter().putDraftToMap(draftConv, draft);
                    conversationController.getAdapter().setToTop(draftConv);
                } else {
                    conversationController.getAdapter().delDraftFromMap(draftConv);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        //判断删除会话还是清空会话
        if (IMContant.delConversation != null) {
            conversationController.delConversation();
        }
        // The list is reloaded on every resume, after any pending deletion above.
        conversationController.getConversationList();


        LogUtils.log("onEvent onResume ==================11111111111111  notifyDataSetChanged");
        // The Handler is created on the main thread's looper. The unread total is pushed 1000 ms
        // after resume.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                IMUnreadHelper.notifyUnRead(conversationController.setUnRead());
            }
        },1000);

    }

    @Override
    public void onDestroy() {
        // Event sources are detached first, then queued messages are dropped and the looper is
        // quit. After quit, further sendMessage calls return false instead of running.
        JMessageClient.unRegisterEventReceiver(this);
        unregisterReceiver(connectivityReceiver);

        handler.removeCallbacksAndMessages(null);
        back.getLooper().quit();
        super.onDestroy();
    }

    /**
     * 消息处理Handler
     */
    private class ChatHandler extends Handler {
        public ChatHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            // 12288 moves a non-chatroom conversation to the top. 12290 adds a conversation and
            // re-sorts the list.
            switch (msg.what) {

                case 12288:
                    final Conversation conversation = (Conversation) msg.obj;


                    if (conversation.getType() != ConversationType.chatroom) {
                        conversationController.getAdapter().setToTop(conversation);
                    }
                    break;

                case 12289:
                    runOnUiThread(new Runnable() {
                        public void run() {
                        }
                    });
                    break;

                case 12290:
                    Conversation newConve = (Conversation) msg.obj;
                    conversationController.getAdapter().addAndSort(newConve);
                    break;
            }
        }
    }

    /**
     * 该类用于接收网络变化的广播
     */
    private class ConnectivityReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null && intent.getAction().equals(ConnectivityManager.CONNECTIVITY_ACTION)) {
                ConnectivityManager manager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
                NetworkInfo info = manager.getActiveNetworkInfo();
            }
        }
    }
}
