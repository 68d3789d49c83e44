/*
 * Shows one conversation row of the platform chat list and handles its open and delete taps.
 * bindItem copies a ListBean into the bound views and also stores nickname, avatar path, role and
 * the sender and receiver ids in fields. The listeners registered once in onItemReady read those
 * fields when clicked, so a click acts on whatever was bound last. Tapping the row opens
 * ChatActivity. Tapping delete sends a delete request, removes the conversation from ChatDatabase
 * and asks the hosting PlatformChatListActivity to refresh.
 */
package com.welnolor.platform.ui.adapter.viewholde;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;

import com.welnolor.platform.R;
import com.welnolor.platform.db.ChatDatabase;
import com.welnolor.platform.constant.UserSession;
import com.welnolor.platform.imageload.ImageLoader;
import com.welnolor.platform.live.activity.ChatActivity;
import com.welnolor.platform.live.activity.PlatformChatListActivity;
import com.welnolor.platform.model.PlatformChatList;
import com.welnolor.platform.net.ApiClient;
import com.welnolor.platform.net.response.PackResponse;
import com.welnolor.platform.net.subscriber.LoadingSubscriber;
import com.welnolor.platform.ui.adapter.base.BaseAdapterItem;
import com.welnolor.platform.ui.base.BaseActivity;
import com.welnolor.platform.ui.custom.RoundImageView;
import com.welnolor.platform.ui.custom.SwipeMenuLayout;
import com.welnolor.platform.utils.LogUtils;
import com.welnolor.platform.utils.WeekUtils;
import com.welnolor.platform.utils.DateUtils;

import org.simple.eventbus.EventBus;

public class PlatformChatListItem extends BaseAdapterItem<PlatformChatList.ListBean> {
    @BindView(R.id.chat_head)
    RoundImageView chatHead;
    @BindView(R.id.moderator)
    ImageView moderator;
    @BindView(R.id.chat_name)
    TextView chatName;
    @BindView(R.id.chat_message)
    TextView chatMessage;
    @BindView(R.id.chat_time)
    TextView chatTime;
    @BindView(R.id.chat_category)
    TextView chatCategory;
    @BindView(R.id.chat_item)
    ConstraintLayout chatItem;
    @BindView(R.id.iv_delete)
    ImageView ivDelete;
    @BindView(R.id.iv_lecturer)
    ImageView ivLecturer;
    @BindView(R.id.comment_background)
    SwipeMenuLayout commentBackground;
    @BindView(R.id.message_unread)
    ImageView messageUnread;

    /**
     * Serves as Intent context and database context, and is cast to PlatformChatListActivity on
     * delete. A host of any other type makes the delete tap throw ClassCastException.
     */
    private Activity activity;
    private String avatarPath;
    private String nickname;
    /**
     * After bindItem this is "Lecturer", "Anchor" or "none", and it is sent as the "role" extra
     * when the row is tapped.
     */
    private String role;
    /**
     * senderId and receiverId are assigned only when the last unread message carries a sender or
     * receiver. Otherwise they are 0.
     */
    private int senderId;
    private int receiverId;

    public PlatformChatListItem(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void bindItem(PlatformChatList.ListBean data, int position) {
        LogUtils.log("点击 =========1111》》》》》》》》》 " + data);
        nickname = data.getUser_nickname();
        chatName.setText(nickname);
        // Both ids are reset on every bind, so a reused row never keeps ids from an item it showed
        // earlier.
        senderId = 0;
        receiverId = 0;
        if (data.getLastUnreadMessage() != null) {
            chatMessage.setText(data.getLastUnreadMessage().getMessage());
            chatTime.setText(DateUtils.formatRelative(data.getLastUnreadMessage().getCreated_at(), false));
            if (data.getLastUnreadMessage().getUserSender()!=null){
                senderId = data.getLastUnreadMessage().getUserSender().getId();
            }
            if (data.getLastUnreadMessage().getUserReceiver()!=null){
                receiverId = data.getLastUnreadMessage().getUserReceiver().getId();
            }
        } else {
            // Clearing both texts keeps a reused row from showing the previous item's message and
            // time.
            chatMessage.setText("");
            chatTime.setText("");
        }
        // Setting the default drawable in the else branch replaces any avatar an earlier bind left
        // in chatHead. avatarPath is cleared to null.
        if (data.getAvatar() != null) {
            avatarPath = data.getAvatar().getPath();
            ImageLoader.getInstance().load(ImageLoader.buildRequest(chatHead, avatarPath, R.drawable.platform_avatar_default));
        } else {
            avatarPath = null;
            chatHead.setImageResource(R.drawable.platform_avatar_default);
        }
        if (data.getAnchorCategory() != null && !TextUtils.isEmpty(data.getAnchorCategory().getColor())) {
            // mutate() gives this view its own drawable state, so recoloring does not tint other
            // views that share the background resource. The cast requires the background to be a
            // GradientDrawable.
            GradientDrawable backgrondDrawble = (GradientDrawable) chatCategory.getBackground().mutate();
            // Color.parseColor accepts strings such as "#FF0000" and throws
            // IllegalArgumentException for text it cannot parse.
            backgrondDrawble.setColor(Color.parseColor(data.getAnchorCategory().getColor()));
            chatCategory.setText(data.getAnchorCategory().getName());
            chatCategory.setVisibility(View.VISIBLE);
        } else {
            chatCategory.setVisibility(View.GONE);
        }
        // The comparisons are exact and case-sensitive, and a null role reaches the final branch
        // because equals is called on the literal.
        if ("Lecturer".equals(data.getRole())) {
            moderator.setVisibility(View.VISIBLE);
            moderator.setImageResource(R.drawable.icon_plarform_live_lecturer);
            ivLecturer.setVisibility(View.VISIBLE);
            role = "Lecturer";
        } else if ("Anchor".equals(data.getRole())) {
            moderator.setVisibility(View.VISIBLE);
            moderator.setImageResource(R.drawable.icon_plarform_live_anchor);
            ivLecturer.setVisibility(View.GONE);
            role = "Anchor";
        } else {
            role = "none";
            moderator.setVisibility(View.GONE);
            ivLecturer.setVisibility(View.GONE);

        }
        commentBackground.closeMenu();
        // Only a count above zero shows the marker; zero or a negative count hides it.
        if (data.getUnreadCount()>0){
            messageUnread.setVisibility(View.VISIBLE);
        }else {
            messageUnread.setVisibility(View.GONE);
        }


    }

    @Override
    public int getLayoutId() {
        return R.layout.item_platform_chat_list;
    }

    @Override
    public void onItemReady() {
        // These listeners are registered once per item, not per bind, and they read the fields at
        // click time rather than capturing data.
        chatItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, ChatActivity.class);
                // The "id" extra is senderId, which is 0 when there is no last unread message or
                // it has no sender.
                intent.putExtra("id", senderId);
                intent.putExtra("username", nickname);
                intent.putExtra("avatar", avatarPath);
                intent.putExtra("role",role);
                BaseActivity.launchIntent(intent);
                // Only the view changes, not the bound data, so the next bindItem sets visibility
                // from getUnreadCount again.
                messageUnread.setVisibility(View.GONE);
            }
        });
        ivDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The local delete and the list refresh do not wait for, or depend on, the server
                // answer handled in deleteComment.
                deleteComment();
                // The conversation is identified by sender, receiver and the current platform user
                // id together.
                ChatDatabase.getInstance(activity).deleteConversation(senderId,receiverId, UserSession.UserManager.getPlatformUserId());
                ((PlatformChatListActivity)activity).refreshChatList();
            }
        });
    }

    private void deleteComment() {
        // The id is sent as its decimal text, so 42 becomes "42"; 0 is sent when no sender was
        // set.
        ApiClient.getInstance().getPlatformDeleteComments(senderId +"")
                .subscribe(new LoadingSubscriber() {
                    @Override
                    public void onNext(Object o) {
                        super.onNext(o);
                        PackResponse packResponse = (PackResponse) o;
                        String code = packResponse.getCode();

                        // Only code "200" posts true under the tag "RefreshComment" on EventBus;
                        // every other code is ignored.
                        switch (code) {

                            case "200":
                                EventBus.getDefault().post(true,"RefreshComment");
                                break;
                            default:
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // The superclass error handling runs first, then the message is logged.
                        LogUtils.logWithTag("", "请求失败 getPlatformDeleteComments : " + e.getMessage());
                    }
                });

    }

}
