/*
 * Shows one JMessage single conversation as plain strings in a ListView and sends text into it.
 * initViews builds the list and buttons. initData opens the conversation from the extras, loads
 * its stored messages, clears the unread count and registers for events, and onDestroy
 * unregisters. Sent messages reach the list only once the send callback reports code 0. Incoming
 * ones are listed only when the sender's user name matches the target id.
 */
package com.welnolor.platform.im.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.android.api.content.TextContent;
import cn.jpush.im.android.api.event.MessageEvent;
import cn.jpush.im.android.api.model.Conversation;
import cn.jpush.im.android.api.model.Message;
import cn.jpush.im.android.api.model.UserInfo;
import cn.jpush.im.api.BasicCallback;

import com.welnolor.platform.R;
import com.welnolor.platform.ui.base.BaseActivity;
import com.welnolor.platform.utils.LogUtils;
import com.welnolor.platform.utils.ToastUtils;

import java.util.ArrayList;

/**
 * 与一个用户的 JMessage 单聊。extras：conv_title 标题，targetId 对方用户名，targetAppKey 对方 appKey。
 */
public class ChatActivity extends BaseActivity {
    /**
     * Set in initData. It stays null when the intent has no extras.
     */
    private Conversation conversation;
    private ArrayAdapter<String> messageAdapter;
    private ListView messageList;
    private EditText input;

    @Override
    protected void initViews() {
        setContentView(R.layout.activity_im_chat);
        messageList = (ListView) findViewById(R.id.im_chat_list);
        input = (EditText) findViewById(R.id.im_chat_input);
        messageAdapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, new ArrayList<String>());
        messageList.setAdapter(messageAdapter);
        findViewById(R.id.im_chat_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeActivity();
            }
        });
        findViewById(R.id.im_chat_send).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendText();
            }
        });
    }

    @Override
    protected void initData() {
        Bundle extras = getIntent().getExtras();
        if (extras == null) {
            return;
        }
        ((TextView) findViewById(R.id.im_chat_title)).setText(extras.getString("conv_title"));
        conversation = Conversation.createSingleConversation(extras.getString("targetId"), extras.getString("targetAppKey"));
        // 未登录 IM 时没有会话
        if (conversation == null) {
            closeActivity();
            return;
        }
        // History is listed before registerEventReceiver, so live messages are appended after it.
        for (Message message : conversation.getAllMessage()) {
            addMessage(message);
        }
        conversation.resetUnreadCount();
        JMessageClient.registerEventReceiver(this);
    }

    private void addMessage(Message message) {
        UserInfo from = message.getFromUser();
        String text = message.getContent() instanceof TextContent
                ? ((TextContent) message.getContent()).getText() : "[非文本消息]";
        messageAdapter.add(from.getDisplayName() + " : " + text);
    }

    private void sendText() {
        String text = input.getText().toString();
        if (TextUtils.isEmpty(text)) {
            ToastUtils.show("输入不能为空");
            return;
        }
        // The message is not listed here. Only the callback below adds it on success, or shows the
        // server's message as a toast on failure.
        final Message message = conversation.createSendTextMessage(text);
        message.setOnSendCompleteCallback(new BasicCallback() {
            @Override
            public void gotResult(int responseCode, String responseMessage) {
                LogUtils.log("发送消息 : " + responseCode + " " + responseMessage);
                if (responseCode == 0) {
                    addMessage(message);
                } else {
                    ToastUtils.show(responseMessage);
                }
            }
        });
        JMessageClient.sendMessage(message);
        // Cleared as soon as sendMessage is called, before the result arrives, so the typed text
        // is gone even if the send fails.
        input.setText("");
    }

    /**
     * 收到对方的消息
     */
    public void onEventMainThread(MessageEvent event) {
        Message message = event.getMessage();
        // Messages from other users are not listed, and their unread count is left as it is.
        if (message.getFromUser().getUserName().equals(conversation.getTargetId())) {
            addMessage(message);
            conversation.resetUnreadCount();
        }
    }

    @Override
    protected void onDestroy() {
        // Ends the event registration made in initData before the superclass teardown runs.
        JMessageClient.unRegisterEventReceiver(this);
        super.onDestroy();
    }
}
