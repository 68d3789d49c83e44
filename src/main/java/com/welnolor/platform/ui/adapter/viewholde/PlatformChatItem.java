/*
 * Renders one chat message either on the send side, when the sender is the current platform user,
 * or on the receive side for anyone else. It also shows a timestamp above the message when there
 * is no earlier message or enough time has passed since it. The receive side's avatar opens the
 * sender's profile through a listener set once in onItemReady, which reads userId, a field that
 * bindItem updates only for received messages. Each bind hides one side and shows the other, so
 * the same row can switch between sent and received data.
 */
package com.welnolor.platform.ui.adapter.viewholde;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;

import com.welnolor.platform.R;
import com.welnolor.platform.imageload.ImageLoader;
import com.welnolor.platform.live.activity.PlatformUserInfoActivity;
import com.welnolor.platform.model.PlatformChatBean;
import com.welnolor.platform.ui.adapter.base.BaseAdapterItem;
import com.welnolor.platform.ui.custom.RoundImageView;
import com.welnolor.platform.user.AppController;
import com.welnolor.platform.utils.DateTimeHelper;
import com.welnolor.platform.utils.DateUtils;
import com.welnolor.platform.utils.LogUtils;
import com.rockerhieu.emojicon.EmojiconTextView;

public class PlatformChatItem extends BaseAdapterItem<PlatformChatBean> {
    @BindView(R.id.chat_time)
    TextView chatTime;
    @BindView(R.id.chat_receive_head)
    RoundImageView chatReceiveHead;
    @BindView(R.id.receive_message)
    EmojiconTextView receiveMessage;
    @BindView(R.id.chat_receive)
    ConstraintLayout chatReceive;
    @BindView(R.id.chat_send_head)
    RoundImageView chatSendHead;
    @BindView(R.id.send_message)
    EmojiconTextView sendMessage;
    @BindView(R.id.chat_send)
    ConstraintLayout chatSend;
    @BindView(R.id.comment_background)
    ConstraintLayout commentBackground;
    private Activity activity;
    /**
     * Id of the last received message's sender, and it stays unchanged when a sent message is
     * bound.
     */
    private int userId;

    public PlatformChatItem(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void bindItem(PlatformChatBean data, int position) {
        // Id of the current platform user, compared against the sender id to pick which side to
        // show.
        String basicId = AppController.basicData.getPlatformUserId();
        LogUtils.log("上一条时间 : " + data.getLast_created_at());
        LogUtils.log("创建时间 : " + data.getCreated_at());
        // Gap between this message's creation time and the previous message's creation time, as
        // computed by DateTimeHelper.
        Long time = DateTimeHelper.timeDifference(data.getCreated_at(), data.getLast_created_at());
        LogUtils.log("time ====>>>  : " + time);
        // Show the timestamp only when more than 180 seconds passed since the previous message
        if (TextUtils.isEmpty(data.getLast_created_at()) || time > 180) {
            chatTime.setVisibility(View.VISIBLE);
            chatTime.setText(DateUtils.formatRelative(data.getCreated_at(), true));
        } else {
            chatTime.setVisibility(View.GONE);
        }
        LogUtils.log("发送者0 ： " + data.getMessage());
        LogUtils.log("发送者1 ： " + basicId);
        LogUtils.log("发送者2 ： " + data.getUserSender().getId());
        // The sender id is turned into a string before comparing, because the current user's id is
        // held as a string.
        if (("" + data.getUserSender().getId()).equals(basicId)) {
            chatReceive.setVisibility(View.GONE);
            chatSend.setVisibility(View.VISIBLE);
            if (data.getUserSender().getAvatar() != null) {
                ImageLoader.getInstance().load(ImageLoader.buildRequest(chatSendHead, data.getUserSender().getAvatar().getPath(), R.drawable.platform_avatar_default));
            }

            sendMessage.setText(data.getMessage());
        } else {
            chatReceive.setVisibility(View.VISIBLE);
            chatSend.setVisibility(View.GONE);
            if (data.getUserSender().getAvatar() != null) {
                ImageLoader.getInstance().load(ImageLoader.buildRequest(chatReceiveHead, data.getUserSender().getAvatar().getPath(), R.drawable.platform_avatar_default));
            } else {
                chatReceiveHead.setImageResource(R.drawable.platform_avatar_default);
            }
            // Recorded only for received messages, because only the receive-side avatar has a
            // click handler.
            userId = data.getUserSender().getId();
            receiveMessage.setText(data.getMessage());
        }

    }

    @Override
    public int getLayoutId() {
        return R.layout.item_platform_chat;
    }

    @Override
    public void onItemReady() {
        // The handler reads userId when tapped, so it opens the profile of the sender from the
        // latest receive-side bind.
        chatReceiveHead.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(!TextUtils.isEmpty(userId+"")){
                    PlatformUserInfoActivity.start(activity, userId + "");
                }
            }
        });
    }
}
