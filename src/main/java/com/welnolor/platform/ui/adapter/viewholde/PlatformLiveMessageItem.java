/*
 * Renders one entry of the message center and handles taps on it. bindItem copies the message's
 * action, object type, object id, message id, read flag and creator id into fields. It also fills
 * the avatar, name, text, time, role badge and unread dot. The click listener set in onItemReady
 * uses those fields at tap time. A tap on an unread message first marks it read on the server
 * through markAsRead and hides the dot. It then opens the comment, video or user page chosen by
 * the action code.
 */
package com.welnolor.platform.ui.adapter.viewholde;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;

import com.welnolor.platform.R;
import com.welnolor.platform.imageload.ImageLoader;
import com.welnolor.platform.live.activity.PlatformMyCommentInfoActivity;
import com.welnolor.platform.live.activity.PlatformUserInfoActivity;
import com.welnolor.platform.live.activity.PlatformVideoInfoActivity;
import com.welnolor.platform.model.PlatformMessageList;
import com.welnolor.platform.net.PlatformApi;
import com.welnolor.platform.net.response.PackResponse;
import com.welnolor.platform.net.subscriber.LoadingSubscriber;
import com.welnolor.platform.ui.adapter.base.BaseAdapterItem;
import com.welnolor.platform.ui.base.BaseActivity;
import com.welnolor.platform.ui.custom.RoundImageView;
import com.welnolor.platform.utils.LogUtils;

import org.simple.eventbus.EventBus;

/**
 * 适配器：消息中心
 */
public class PlatformLiveMessageItem extends BaseAdapterItem<PlatformMessageList.ListBean> {

    @BindView(R.id.moderator_head)
    RoundImageView moderatorHead;
    @BindView(R.id.message)
    TextView message;
    @BindView(R.id.message_time)
    TextView messageTime;
    @BindView(R.id.head_type)
    ImageView headType;
    @BindView(R.id.background_platform_message)
    ConstraintLayout backgroundPlatformMessage;
    @BindView(R.id.moderator_head_red)
    ImageView moderatorHeadRed;
    @BindView(R.id.name)
    TextView name;

    private Activity activity;
    private int action;
    private int objectType;
    private int objectId;
    /**
     * The read state starts from the bound data and is set to true by the first tap, so later taps
     * on the same row skip markAsRead until the next bind.
     */
    private boolean hasRead;
    private int messageId;
    /**
     * Is 0 while the bound row has no creator; openUserInfo then passes "0".
     */
    private int createdById;

    public PlatformLiveMessageItem(Activity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_platform_live_message;
    }

    @Override
    public void bindItem(PlatformMessageList.ListBean data, int position) {

        action = data.getAction();
        objectType = data.getObject_type();
        objectId = data.getObject_id();
        messageId = data.getId();

        messageTime.setText(data.getCreated_at());
        hasRead = data.isHas_read();
        // The red dot marks an unread message. Both branches set its visibility, so a rebound row
        // never keeps the previous message's state.
        if (data.isHas_read()) {
            moderatorHeadRed.setVisibility(View.GONE);
        } else {
            moderatorHeadRed.setVisibility(View.VISIBLE);
        }
        // Without a creator, the avatar, name, head type and createdById are reset, and the
        // message text is still shown.
        if (data.getCreatedBy() != null) {
            createdById = data.getCreatedBy().getId();
            name.setText(data.getCreatedBy().getUser_nickname());
            message.setText(data.getMessage());

            // Without an avatar object, the default drawable is set directly; with one, its path
            // is passed to buildRequest along with the same default drawable.
            if (data.getCreatedBy().getAvatar() != null) {
                ImageLoader.getInstance().load(ImageLoader.buildRequest(moderatorHead, data.getCreatedBy().getAvatar().getPath(), R.drawable.platform_avatar_default));
            } else {
                moderatorHead.setImageResource(R.drawable.platform_avatar_default);
            }
            // Lecturer is checked first, so a creator flagged as both lecturer and anchor gets the
            // lecturer badge, and a creator with neither flag has the badge hidden.
            if (data.getCreatedBy().isLecturer()) {
                headType.setVisibility(View.VISIBLE);
                headType.setImageResource(R.drawable.icon_plarform_live_lecturer);
            } else if (data.getCreatedBy().isAnchor()) {
                headType.setVisibility(View.VISIBLE);
                headType.setImageResource(R.drawable.icon_plarform_live_anchor);
            } else {
                headType.setVisibility(View.GONE);
            }
        } else {
            createdById = 0;
            name.setText("");
            message.setText(data.getMessage());
            headType.setVisibility(View.GONE);
            moderatorHead.setImageResource(R.drawable.platform_avatar_default);
        }
    }

    @Override
    public void onItemReady() {
        super.onItemReady();
        backgroundPlatformMessage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //当前消息，未读 ，则标记为已读
                LogUtils.log("是否未读 ：：：： " + hasRead);
                if (!hasRead) {
                    // The request is sent before the local state changes, and its reply is not
                    // awaited; if it fails, only a log line is written and the row stays shown as
                    // read.
                    markAsRead();
                    // This runs only when hasRead is false, so the toggle always leaves it true.
                    hasRead = !hasRead;
                    moderatorHeadRed.setVisibility(View.GONE);
                }
                //根据消息类型打开对应页面
                switch (action) {
                    // Action 1 with objectType 6, and action 5, open the comment page. Action 1
                    // with any other objectType, and actions 2 and 4, open the video page. Action
                    // 3 opens the user page. Any other action does only the read step above.
                    case 1:
                        if (objectType == 6) {
                            openCommentInfo();
                        } else {
                            openVideoInfo();
                        }
                        break;
                    case 2:
                        openVideoInfo();
                        break;
                    case 3:
                        openUserInfo();
                        break;
                    case 4:
                        openVideoInfo();
                        break;
                    case 5:
                        openCommentInfo();
                        break;
                }
            }
        });
    }

    /**
     * Sends messageId as text. The method is protected, so a subclass can replace how a message is
     * marked read.
     */
    protected void markAsRead() {
        LogUtils.log(" id ===========>>> " + messageId);
        PlatformApi.getInstance().markMessageRead(messageId + "").subscribe(new LoadingSubscriber() {
            @Override
            public void onNext(Object o) {
                handleReadResponse((PackResponse<String>) o);
            }

            public void handleReadResponse(PackResponse<String> o) {
                super.onNext(o);
                LogUtils.log("已读消息");
                // On success, after the base onNext has run, true is posted under the tag
                // RefrashMessageIndex for any subscriber of that tag.
                EventBus.getDefault().post(true, "RefrashMessageIndex");
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                LogUtils.logWithTag("", "请求失败 getPlatformLivelike : " + e.getMessage());
            }
        });
    }

    //打开评论页
    private void openCommentInfo() {
        Intent intent = new Intent(activity, PlatformMyCommentInfoActivity.class);
        // The comment page gets the object id as a String under "id", while the video page gets
        // objectType and objectId as ints.
        intent.putExtra("id", objectId + "");
        BaseActivity.launchIntent(intent);
    }

    //打开视频页
    private void openVideoInfo() {
        Intent intent = new Intent(activity, PlatformVideoInfoActivity.class);
        intent.putExtra("objectType", objectType);
        intent.putExtra("objectId", objectId);
        BaseActivity.launchIntent(intent);
    }

    // 打开用户信息页面
    private void openUserInfo() {
        PlatformUserInfoActivity.start(activity, createdById + "");
    }
}
