/*
 * Renders one comment under a playback course and handles the actions on it: liking, opening
 * replies, deleting, reporting and opening the author's profile. bindItem stores the comment, its
 * id and its creator id in fields and fills the views. The listeners attached in onItemReady read
 * those fields when tapped, so they act on whichever comment was bound last. Likes and deletions
 * go through PlatformApi with LoadingSubscriber callbacks. A "200" like reply repaints the count
 * and icon in place, and a "200" delete reply posts a "RefreshComment" event so the owner of the
 * list can reload. Replies travel as an EventBus event and reports as an activity intent.
 */
package com.welnolor.platform.ui.adapter.viewholde;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;

import com.welnolor.platform.R;
import com.welnolor.platform.imageload.ImageLoader;
import com.welnolor.platform.live.activity.PlatformInformActivity;
import com.welnolor.platform.live.activity.PlatformUserInfoActivity;
import com.welnolor.platform.live.activity.PolyvCoursePlayerActivity;
import com.welnolor.platform.model.LikeBean;
import com.welnolor.platform.model.PlatfromCommentList;
import com.welnolor.platform.net.PlatformApi;
import com.welnolor.platform.net.response.PackResponse;
import com.welnolor.platform.net.subscriber.LoadingSubscriber;
import com.welnolor.platform.ui.adapter.base.BaseAdapterItem;
import com.welnolor.platform.ui.base.BaseActivity;
import com.welnolor.platform.ui.custom.RoundImageView;
import com.welnolor.platform.ui.view.FoldTextView;
import com.welnolor.platform.ui.view.LikeView;
import com.welnolor.platform.user.AppController;
import com.welnolor.platform.utils.LogUtils;
import com.welnolor.platform.utils.PromptDialogs;
import com.welnolor.platform.utils.ResourceHelper;

import org.simple.eventbus.EventBus;

public class PlatformPlayBackCommentItem extends BaseAdapterItem<PlatfromCommentList> {
    @BindView(R.id.comment_head)
    RoundImageView commentHead;
    @BindView(R.id.comment_name)
    TextView commentName;
    @BindView(R.id.comment_content)
    FoldTextView commentContent;
    @BindView(R.id.comment_creat_at)
    TextView commentCreatAt;
    @BindView(R.id.comment_replay_count)
    TextView commentReplayCount;
    @BindView(R.id.comment_like_count)
    TextView commentLikeCount;
    @BindView(R.id.comment_like_iv)
    LikeView commentLikeIv;
    @BindView(R.id.comment_like)
    ConstraintLayout commentLike;
    @BindView(R.id.comment_background)
    ConstraintLayout commentBackground;
    @BindView(R.id.comment_delete)
    TextView commentDelete;
    @BindView(R.id.comment_inform)
    TextView commentInform;


    /**
     * The whole comment is kept because the reply action posts this object itself.
     */
    private PlatfromCommentList comment;
    /**
     * Kept as a string because the like call, the delete call and the report intent all take the
     * id as a string.
     */
    private String commentId;
    private Activity activity;
    /**
     * Stays null when the comment has no creator, and is passed to the profile screen as it is.
     */
    private String creatorId;

    public PlatformPlayBackCommentItem(Activity activity){
        this.activity = activity;
    }

    @Override
    public void bindItem(PlatfromCommentList platfromCommentList, int position) {
        comment = platfromCommentList;
        commentId = platfromCommentList.getId() + "";
        // Avatar, name and creatorId are set from the creator object. When the creator is null
        // they fall back to the default avatar, an empty name and no creator id.
        if (platfromCommentList.getCreatedBy() != null){
            creatorId = platfromCommentList.getCreatedBy().getId() + "";
        if (platfromCommentList.getCreatedBy().getAvatar() != null) {
            ImageLoader.getInstance().load(ImageLoader.buildRequest(commentHead, platfromCommentList.getCreatedBy().getAvatar().getPath(), R.drawable.platform_avatar_default));
        } else {
            commentHead.setImageResource(R.drawable.platform_avatar_default);
        }
        LogUtils.log("s ====>>>>"+platfromCommentList.getCreatedBy().getUser_nickname());
        LogUtils.log("s ====>>>>"+platfromCommentList.getCreatedBy().getAvatar());
        commentName.setText(platfromCommentList.getCreatedBy().getUser_nickname());
        } else {
            creatorId = null;
            commentHead.setImageResource(R.drawable.platform_avatar_default);
            commentName.setText("");
        }
        commentContent.setText(platfromCommentList.getComment_content());
        commentCreatAt.setText(platfromCommentList.getCreated_at());
        // Without reply data the label reads only "回复". With a count of "3" it reads "3回复".
        String replyCount = "";
        if (platfromCommentList.getReplyCount() != null) {
            replyCount = platfromCommentList.getReplyCount().getCount();
        }

        commentReplayCount.setText(replyCount + "回复");
        // The like label falls back to the text "赞" when there is no count object. Otherwise the
        // count string is shown unchanged.
        String likeCount = "赞";
        if (platfromCommentList.getLikeCount() != null) {
            likeCount = platfromCommentList.getLikeCount().getCount();
        }
        commentLikeCount.setText(likeCount);
        // can_like true means the user has not liked the comment yet, so the icon is drawn as
        // liked only when can_like is false. For example, can_like false gives a liked icon with
        // the count in c5c7fff, and can_like true gives an unliked icon in c222222.
        commentLikeIv.setLike(!platfromCommentList.isCan_like());
        if (platfromCommentList.isCan_like()) {
            commentLikeCount.setTextColor(ResourceHelper.getColorValue(R.color.c222222));
        } else {
            commentLikeCount.setTextColor(ResourceHelper.getColorValue(R.color.c5c7fff));
        }
        // The current user id is compared with created_by as strings. The author sees delete and
        // not report, and everyone else sees report and not delete, so exactly one of the two is
        // visible.
        if (AppController.basicData.getPlatformUserId().equals(platfromCommentList.getCreated_by()+"")){
            commentDelete.setVisibility(View.VISIBLE);
        }else {
            commentDelete.setVisibility(View.GONE);
        }
        if (AppController.basicData.getPlatformUserId().equals(platfromCommentList.getCreated_by()+"")){
            commentInform.setVisibility(View.GONE);
        }else {
            commentInform.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onItemReady() {
        super.onItemReady();
        commentLikeIv.setViewLikeOnClickListener(new LikeView.LikeClickListener() {
            @Override
            public void onLikeClick() {
                likeComment();
            }
        });
        commentReplayCount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The bound comment is posted under the "ToLiveReplay" tag. Whatever subscribes to
                // that tag opens the reply flow.
                LogUtils.log("发送通知 : " + comment + "");
                EventBus.getDefault().post(comment,"ToLiveReplay");
            }
        });
        commentDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // PromptDialogs exposes shared static buttons, so both listeners are reassigned
                // every time the dialog opens. Confirm then deletes this row's comment before
                // dismissing, and cancel only dismisses.
                PromptDialogs.showMessageDialog(activity, "提示", "确认删除评论么?");
                PromptDialogs.primaryButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        deleteComment();
                        PromptDialogs.dismissDialog();
                    }
                });
                PromptDialogs.secondaryButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        PromptDialogs.dismissDialog();
                    }
                });
            }
        });
        commentName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The name and the avatar both open the profile with creatorId, which may be null
                // for a comment with no creator.
                PlatformUserInfoActivity.start(activity,creatorId);
            }
        });
        commentHead.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PlatformUserInfoActivity.start(activity,creatorId);
            }
        });
        commentInform.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The reported name is read from the TextView, so it is "" when the comment had no
                // creator. The resource type is fixed at "6" for comments reported from this row.
                Intent intent = new Intent(activity, PlatformInformActivity.class);
                intent.putExtra("id", commentId);
                intent.putExtra("moderatorName", commentName.getText().toString());
                intent.putExtra("resource_type", "6");
                BaseActivity.launchIntent(intent);
            }
        });
    }

    /**
     * Only code "200" triggers any action. Other codes are ignored without feedback, and a failure
     * is only logged.
     */
    private void deleteComment(){
        PlatformApi.getInstance().deleteComment(commentId).subscribe(new LoadingSubscriber<PackResponse<String>>() {

            @Override
            public void onNext(PackResponse<String>  response) {
                super.onNext(response);
                String code = response.getCode();
                switch (code) {
                    case "200":
                        EventBus.getDefault().post(true, "RefreshComment");
                        // The instanceof check lets this row run inside other activities. Only the
                        // course player has its commented flag reset after a deletion.
                        if (activity instanceof PolyvCoursePlayerActivity){
                            ((PolyvCoursePlayerActivity) activity).setCommented(false);
                        }
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                LogUtils.logWithTag("","请求失败 getPlatformDeleteComments : " + e.getMessage());
            }
        });
    }

    /**
     * The server's reply, not a local toggle, decides the new state, and the row is repainted
     * without reloading the list. A returned count of 0 shows "赞" instead of "0". For example,
     * count 5 with can_like false shows "5" in c5c7fff with a liked icon.
     */
    protected void likeComment() {
        PlatformApi.getInstance().likeComment(commentId).subscribe(new LoadingSubscriber<PackResponse<LikeBean>>() {
            @Override
            public void onNext(PackResponse<LikeBean> response) {
                super.onNext(response);
                String code = response.getCode();
                switch (code) {
                    case "200":
                        LogUtils.log("点赞成功 getPlatformlikeComment");
                        String likeStr = "赞";
                        if (response.getData().getCount() != 0) {
                            likeStr = response.getData().getCount() + "";
                        }
                        commentLikeCount.setText(likeStr);
                        commentLikeIv.setLike(!response.getData().isCan_like());
                        if (response.getData().isCan_like()) {
                            commentLikeCount.setTextColor(ResourceHelper.getColorValue(R.color.c222222));
                        } else {
                            commentLikeCount.setTextColor(ResourceHelper.getColorValue(R.color.c5c7fff));
                        }

                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                LogUtils.logWithTag("","请求失败 getPlatformlikeComment : " + e.getMessage());
            }
        });
    }


    /**
     * The inflated layout must provide every id that the binder requires, including the
     * FoldTextView and LikeView types.
     */
    @Override
    public int getLayoutId() {
        return R.layout.item_platform_comment_playback;
    }
}
