/*
 * Renders one reply in a comment list and handles its like, delete, report and profile actions.
 * bindItem fills the views from a PlatfromCommentList and stores replyId and creatorId in fields.
 * The listeners, attached once in onItemReady, read those fields at click time, so they act on the
 * most recently bound reply. Likes and deletes go through PlatformApi and are handled in
 * LoadingSubscriber callbacks. A successful delete posts true under the RefreshCommentReplay
 * EventBus tag and shows a toast.
 */
package com.welnolor.platform.ui.adapter.viewholde;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;

import com.welnolor.platform.R;
import com.welnolor.platform.user.AppController;
import com.welnolor.platform.imageload.ImageLoader;
import com.welnolor.platform.live.activity.PlatformInformActivity;
import com.welnolor.platform.live.activity.PlatformUserInfoActivity;
import com.welnolor.platform.model.LikeBean;
import com.welnolor.platform.model.PlatformUser;
import com.welnolor.platform.model.PlatfromCommentList;
import com.welnolor.platform.net.PlatformApi;
import com.welnolor.platform.net.response.PackResponse;
import com.welnolor.platform.net.subscriber.LoadingSubscriber;
import com.welnolor.platform.ui.adapter.base.BaseAdapterItem;
import com.welnolor.platform.ui.base.BaseActivity;
import com.welnolor.platform.ui.custom.RoundImageView;
import com.welnolor.platform.ui.view.FoldTextView;
import com.welnolor.platform.ui.view.LikeView;
import com.welnolor.platform.utils.PromptDialogs;
import com.welnolor.platform.utils.ResourceHelper;
import com.welnolor.platform.utils.ToastUtils;
import com.welnolor.platform.utils.LogUtils;

import org.simple.eventbus.EventBus;

public class PlatformCommentReplayItem extends BaseAdapterItem<PlatfromCommentList> {
    @BindView(R.id.comment_head)
    RoundImageView commentHead;
    @BindView(R.id.comment_name)
    TextView commentName;
    @BindView(R.id.comment_content)
    FoldTextView commentContent;
    @BindView(R.id.comment_creat_at)
    TextView commentCreatAt;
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
     * The creator's id as a string, or null when the reply has no creator. It is read by the
     * avatar and name clicks and by the report-button check.
     */
    private String creatorId;
    /**
     * The reply's id as a string; it is sent with the like, delete and report requests.
     */
    private String replyId;
    private Activity activity;
    private PlatfromCommentList comment;

    /**
     * The activity is used to show the delete dialog and as the launch context for the profile and
     * report screens.
     */
    public PlatformCommentReplayItem(Activity activity) {
        this.activity = activity;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_platform_comment_replay;

    }

    @Override
    public void bindItem(PlatfromCommentList comment, int position) {
        this.comment = comment;
        // Concatenating with an empty string gives the id's text form; for example, 42 becomes
        // "42".
        replyId = "" + comment.getId();
        // The avatar, name and delete button come from the reply's creator; without one they
        // are reset to their defaults.
        if(comment.getCreatedBy() != null){
            creatorId = "" + comment.getCreatedBy().getId();
            if (comment.getCreatedBy().getAvatar() != null) {
                ImageLoader.getInstance().load(ImageLoader.buildRequest(commentHead, comment.getCreatedBy().getAvatar().getPath(), R.drawable.platform_avatar_default));
            } else {
                // Set explicitly so that a view reused for another reply does not keep the
                // previous avatar.
                commentHead.setImageResource(R.drawable.platform_avatar_default);
            }
            commentName.setText(comment.getCreatedBy().getUser_nickname());
            PlatformUser platformUser = AppController.basicData.getActivePlatformUser();
            // The check compares against getCreated_by() in string form, not against the
            // getCreatedBy() object used above. For example, active user id "42" matches
            // created_by 42.
            if (platformUser != null && platformUser.getId().equals("" + comment.getCreated_by())) {
                commentDelete.setVisibility(View.VISIBLE);
            } else {
                commentDelete.setVisibility(View.GONE);

            }
        } else {
            // Cleared so that a reused view does not carry the previous reply's creator into
            // profile clicks or the report check.
            creatorId = null;
            commentHead.setImageResource(R.drawable.platform_avatar_default);
            commentName.setText("");
            commentDelete.setVisibility(View.GONE);
        }
            commentContent.setText(comment.getComment_content());
            commentCreatAt.setText(comment.getCreated_at());
            // The placeholder label is shown when the reply has no like count; otherwise the count
            // string is shown as received.
            String likeCount = "赞";
            if (comment.getLikeCount() != null) {
                likeCount = comment.getLikeCount().getCount();
            }
            commentLikeCount.setText(likeCount);
            // isCan_like is true while the reply is not yet liked, so the icon is drawn as liked
            // only when it is false.
            commentLikeIv.setLike(!comment.isCan_like());
            /**
             * 点赞的时候改变文字颜色
             */
            if (comment.isCan_like()) {
                commentLikeCount.setTextColor(ResourceHelper.getColorValue(R.color.c222222));
            } else {
                commentLikeCount.setTextColor(ResourceHelper.getColorValue(R.color.c5c7fff));
            }

        // Calling equals on the platform user id means a null creatorId yields false, so the
        // report button shows. It is hidden only on the user's own replies.
        if (AppController.basicData.getPlatformUserId().equals(creatorId)) {
            commentInform.setVisibility(View.GONE);
        } else {
            commentInform.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public void onItemReady() {
        super.onItemReady();
        // Listeners are attached once and read replyId, creatorId and the views when clicked, not
        // the reply that was bound at this moment.
        commentLikeIv.setViewLikeOnClickListener(new LikeView.LikeClickListener() {
            @Override
            public void onLikeClick() {
                likeComment();
            }
        });
        commentDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The button listeners are set after showMessageDialog, so they apply to the
                // buttons of the dialog that was just shown.
                PromptDialogs.showMessageDialog(activity, "提示", "确认删除评论么?");
                PromptDialogs.primaryButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The request is started before the dialog closes; its outcome arrives
                        // later in the subscriber.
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
        commentHead.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // creatorId may be null for a reply without a creator, and it is passed on as is.
                PlatformUserInfoActivity.start(activity, creatorId);
            }
        });
        commentName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PlatformUserInfoActivity.start(activity, creatorId);
            }
        });
        commentInform.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                // The report screen receives the reply id, the displayed name and resource_type
                // "6". Because the name is read from the TextView, it is empty for a reply without
                // a creator.
                Intent informIntent = new Intent(activity, PlatformInformActivity.class);
                informIntent.putExtra("id", replyId);
                informIntent.putExtra("moderatorName", commentName.getText().toString());
                informIntent.putExtra("resource_type", "6");
                BaseActivity.launchIntent(informIntent);

            }
        });
    }

    private void deleteComment() {
        // The list is not changed here; it is updated only through the RefreshCommentReplay event
        // after a successful delete.
        PlatformApi.getInstance().deleteComment(replyId).subscribe(
                new LoadingSubscriber() {
                    @Override
                    public void onNext(Object response) {
                        // The unchecked cast assumes deleteComment emits a PackResponse<String>.
                        handleDelete((PackResponse<String>) response);
                    }

                    public void handleDelete(PackResponse<String> response) {
                        super.onNext(response);
                        String code = response.getCode();
                        // Only code "200" has an effect: it posts the refresh event and toasts the
                        // first message's success text. Any other code is ignored silently.
                        switch (code) {
                            case "200":
                                EventBus.getDefault().post(true, "RefreshCommentReplay");
                                ToastUtils.show(response.getMsg().get(0).getSuccess());
                                break;
                            default:
                                break;
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        // Failures are only logged after the base handling, and the item's views
                        // stay as they were.
                        super.onError(throwable);
                        LogUtils.logWithTag("", "请求失败 getPlatformDeleteComments : " + throwable.getMessage());
                    }
                }
        );
    }

    /**
     * Sends replyId to likeComment and redraws the count, icon and colour from the response
     * instead of toggling locally.
     */
    protected void likeComment() {

        PlatformApi.getInstance().likeComment(replyId).subscribe(
                new LoadingSubscriber() {
                    @Override
                    public void onNext(Object response) {
                        handleLike((PackResponse<LikeBean>) response);
                    }

                    public void handleLike(PackResponse<LikeBean> response) {
                        super.onNext(response);
                        String code = response.getCode();
                        switch (code) {
                            case "200":
                                String likeCount = "赞";
                                // A count of 0 falls back to the placeholder label; for example, 0
                                // shows the label and 3 shows "3".
                                if (response.getData().getCount() != 0) {
                                    likeCount = response.getData().getCount() + "";
                                }
                                commentLikeCount.setText(likeCount);
                                LogUtils.log("是否点赞 ： " + response.getData().isCan_like());
                                // Icon and colour follow the same isCan_like rule as bindItem, so
                                // a list rebind shows the same state.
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
                    public void onError(Throwable throwable) {
                        super.onError(throwable);
                        LogUtils.logWithTag("", "请求失败 getPlatformlikeComment : " + throwable.getMessage());
                    }
                }
        );
    }
}
