package com.welnolor.platform.im.controller;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.welnolor.platform.R;
import com.welnolor.platform.im.activity.ChatActivity;
import com.welnolor.platform.im.model.IMContant;
import com.welnolor.platform.im.utils.IMUnreadHelper;
import com.welnolor.platform.model.PlatformUser;
import com.welnolor.platform.net.PlatformApi;
import com.welnolor.platform.net.response.PackResponse;
import com.welnolor.platform.net.subscriber.LoadingSubscriber;
import com.welnolor.platform.ui.base.BaseActivity;
import com.welnolor.platform.ui.custom.RoundImageView;
import com.welnolor.platform.utils.DateUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.android.api.content.TextContent;
import cn.jpush.im.android.api.model.Conversation;
import cn.jpush.im.android.api.model.Message;

/**
 * Fills the IM conversation list (newest first) and shows the "no message" image while it is
 * empty. The adapter may be changed from a background thread; it redraws on the main thread.
 */
public class ConversationListController {

    private ListView listView;
    private ImageView emptyView;
    private Context context;
    private int titleMaxWidth;
    private List<Conversation> conversations = new ArrayList<>();
    private ConversationListAdapter adapter;
    // 对方用户 id -> 昵称（平台用户详情）
    private Map<String, String> nicknames = new HashMap<>();

    /**
     * @param titleMaxWidth the widest a conversation's title may be, in pixels
     */
    public ConversationListController(ListView listView, ImageView emptyView, Context context, int titleMaxWidth) {
        this.listView = listView;
        this.emptyView = emptyView;
        this.context = context;
        this.titleMaxWidth = titleMaxWidth;
        adapter = new ConversationListAdapter();
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Conversation conversation = adapter.getItem(position);
                Intent chat = new Intent(context, ChatActivity.class);
                chat.putExtra("conv_title", title(conversation));
                chat.putExtra("targetId", conversation.getTargetId());
                chat.putExtra("targetAppKey", conversation.getTargetAppKey());
                BaseActivity.launchIntent(chat);
            }
        });
    }

    /**
     * 会话标题：对方的昵称；未取到时先用 IM 的标题，并向平台取一次对方的昵称
     */
    private String title(Conversation conversation) {
        final String targetId = conversation.getTargetId();
        if (!nicknames.containsKey(targetId)) {
            nicknames.put(targetId, conversation.getTitle());
            PlatformApi.getInstance().fetchUserDetail(targetId).subscribe(new LoadingSubscriber() {
                @Override
                public void onNext(Object o) {
                    super.onNext(o);
                    PackResponse<PlatformUser> response = (PackResponse<PlatformUser>) o;
                    if ("200".equals(response.getCode()) && !TextUtils.isEmpty(response.getData().getUser_nickname())) {
                        nicknames.put(targetId, response.getData().getUser_nickname());
                        adapter.notifyDataSetChanged();
                    }
                }
            });
        }
        return nicknames.get(targetId);
    }

    public ConversationListAdapter getAdapter() {
        return adapter;
    }

    /**
     * 重新读取全部会话
     */
    public void getConversationList() {
        List<Conversation> list = JMessageClient.getConversationList();
        synchronized (conversations) {
            conversations.clear();
            if (list != null) {
                conversations.addAll(list);
            }
            sort();
        }
        adapter.refresh();
    }

    /**
     * 删除在其他界面删掉的会话（IMContant.delConversation）
     */
    public void delConversation() {
        adapter.deleteConversation(IMContant.delConversation);
        IMContant.delConversation = null;
    }

    /**
     * 全部会话的未读消息数
     */
    public int setUnRead() {
        synchronized (conversations) {
            return IMUnreadHelper.getUnreadCount(conversations);
        }
    }

    private void sort() {
        Collections.sort(conversations, new Comparator<Conversation>() {
            @Override
            public int compare(Conversation a, Conversation b) {
                return Long.compare(b.getLastMsgDate(), a.getLastMsgDate());
            }
        });
    }

    public class ConversationListAdapter extends BaseAdapter {

        private final Handler mainHandler = new Handler(Looper.getMainLooper());
        private Map<Conversation, String> drafts = new HashMap<>();
        private Map<Conversation, Integer> atMessages = new HashMap<>();
        private Map<Conversation, Integer> atAllMessages = new HashMap<>();

        private void refresh() {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    emptyView.setVisibility(getCount() == 0 ? View.VISIBLE : View.GONE);
                    notifyDataSetChanged();
                }
            });
        }

        /**
         * Moves the conversation to the top, adding it if it is not listed yet.
         */
        public void setToTop(Conversation conversation) {
            synchronized (conversations) {
                removeSame(conversation);
                conversations.add(0, conversation);
            }
            refresh();
        }

        public void addNewConversation(Conversation conversation) {
            setToTop(conversation);
        }

        public void addAndSort(Conversation conversation) {
            synchronized (conversations) {
                removeSame(conversation);
                conversations.add(conversation);
                sort();
            }
            refresh();
        }

        public void deleteConversation(Conversation conversation) {
            if (conversation == null) {
                return;
            }
            synchronized (conversations) {
                removeSame(conversation);
            }
            drafts.remove(conversation);
            refresh();
        }

        public void putDraftToMap(Conversation conversation, String draft) {
            drafts.put(conversation, draft);
        }

        public void delDraftFromMap(Conversation conversation) {
            drafts.remove(conversation);
            refresh();
        }

        /**
         * Remembers that the message with this id @-mentions the current user.
         */
        public void putAtConv(Conversation conversation, int messageId) {
            atMessages.put(conversation, messageId);
        }

        public void putAtAllConv(Conversation conversation, int messageId) {
            atAllMessages.put(conversation, messageId);
        }

        private void removeSame(Conversation conversation) {
            for (int i = conversations.size() - 1; i >= 0; i--) {
                Conversation item = conversations.get(i);
                if (item == conversation || (item.getType() == conversation.getType()
                        && TextUtils.equals(item.getTargetId(), conversation.getTargetId()))) {
                    conversations.remove(i);
                }
            }
        }

        @Override
        public int getCount() {
            return conversations.size();
        }

        @Override
        public Conversation getItem(int position) {
            return conversations.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.item_platform_chat_list, parent, false);
                convertView.findViewById(R.id.chat_category).setVisibility(View.GONE);
                convertView.findViewById(R.id.moderator).setVisibility(View.GONE);
                convertView.findViewById(R.id.iv_lecturer).setVisibility(View.GONE);
            }
            Conversation conversation = getItem(position);
            RoundImageView head = (RoundImageView) convertView.findViewById(R.id.chat_head);
            TextView name = (TextView) convertView.findViewById(R.id.chat_name);
            TextView message = (TextView) convertView.findViewById(R.id.chat_message);
            TextView time = (TextView) convertView.findViewById(R.id.chat_time);
            ImageView unread = (ImageView) convertView.findViewById(R.id.message_unread);

            head.setImageResource(R.drawable.platform_avatar_default);
            name.setMaxWidth(titleMaxWidth);
            name.setText(title(conversation));

            String text = "";
            Message latest = conversation.getLatestMessage();
            if (latest != null && latest.getContent() instanceof TextContent) {
                text = ((TextContent) latest.getContent()).getText();
            }
            if (!TextUtils.isEmpty(drafts.get(conversation))) {
                text = "[草稿] " + drafts.get(conversation);
            } else if (atMessages.containsKey(conversation)) {
                text = "[有人@我] " + text;
            } else if (atAllMessages.containsKey(conversation)) {
                text = "[@所有人] " + text;
            }
            message.setText(text);

            if (conversation.getLastMsgDate() > 0) {
                String date = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(conversation.getLastMsgDate()));
                time.setText(DateUtils.formatRelative(date, false));
            } else {
                time.setText("");
            }
            unread.setVisibility(conversation.getUnReadMsgCnt() > 0 ? View.VISIBLE : View.GONE);
            return convertView;
        }
    }
}
