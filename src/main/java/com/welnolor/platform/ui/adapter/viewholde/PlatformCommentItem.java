/*
 * Renders one comment in a list and handles the actions on it. bindItem stores the comment, its id
 * and the author id in fields and fills the views: avatar, name, score, text, time, reply and like
 * counts, like colour, and which of the delete and report buttons show. onItemReady attaches
 * listeners once, and they read those fields only when clicked, so they act on whichever comment
 * was bound last. Liking and deleting call PlatformApi and, on code "200", update the views or
 * post EventBus events. Replies go out as an EventBus post, and reports as an Activity launch.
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
import com.welnolor.platform.model.PlatformUser;
import com.welnolor.platform.model.PlatfromCommentList;
import com.welnolor.platform.net.PlatformApi;
import com.welnolor.platform.net.response.PackResponse;
import com.welnolor.platform.net.subscriber.LoadingSubscriber;
import com.welnolor.platform.ui.adapter.base.BaseAdapterItem;
import com.welnolor.platform.ui.base.BaseActivity;
import com.welnolor.platform.ui.custom.RoundImageView;
import com.welnolor.platform.ui.view.LikeView;
import com.welnolor.platform.user.AppController;
import com.welnolor.platform.utils.PromptDialogs;
import com.welnolor.platform.utils.ResourceHelper;
import com.welnolor.platform.utils.ToastUtils;
import com.welnolor.platform.utils.LogUtils;
import com.rockerhieu.emojicon.EmojiconTextView;
import com.willy.ratingbar.ScaleRatingBar;

import org.simple.eventbus.EventBus;

public class PlatformCommentItem extends BaseAdapterItem<PlatfromCommentList> {

    @BindView(R.id.comment_head)
    RoundImageView commentHead;
    @BindView(R.id.comment_name)
    TextView commentName;
    @BindView(R.id.talk_score_bar)
    ScaleRatingBar talkScoreBar;
    @BindView(R.id.comment_content)
    EmojiconTextView commentContent;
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
     * Used to show the confirm dialog, start other screens, and check for
     * PolyvCoursePlayerActivity after a delete.
     */
    private Activity activity;
    /**
     * Text form of the bound comment's id, sent with like, delete and report requests.
     */
    private String commentId;
    private PlatfromCommentList comment;
    /**
     * Null when the comment has no createdBy; passed on profile clicks and compared to decide the
     * report button.
     */
    private String commentUserId;

    public PlatformCommentItem(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemReady() {
        super.onItemReady();
        // These listeners are set once per holder, not per bind, so they must read comment and
        // commentId at click time rather than capture values.
        commentLikeIv.setViewLikeOnClickListener(new LikeView.LikeClickListener() {
            @Override
            public void onLikeClick() {
                toggleLike();
            }
        });


        commentReplayCount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Posts the whole bound comment object under the tag "ToCourseReplay" for
                // subscribers of that tag.
                EventBus.getDefault().post(comment, "ToCourseReplay");
            }
        });

        commentDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // PromptDialogs exposes its buttons as shared static fields, so both listeners are
                // set right after showing the dialog; setOnClickListener replaces whatever an
                // earlier row had set.
                PromptDialogs.showMessageDialog(activity, "提示", "确认删除评论么?");
                PromptDialogs.primaryButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The dialog is dismissed at once without waiting for the request; the
                        // result arrives later through the subscriber.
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

        commentInform.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(activity, PlatformInformActivity.class);
                // The report screen gets the comment id, the name as currently shown (empty when
                // there is no author) and a resource_type of "6".
                intent.putExtra("id", commentId);
                intent.putExtra("moderatorName", commentName.getText().toString());
                intent.putExtra("resource_type", "6");
                BaseActivity.launchIntent(intent);

            }
        });

    }

    private void deleteComment() {
        // Each callback calls the LoadingSubscriber super method first, so the base class's own
        // handling runs before this code.
        PlatformApi.getInstance().deleteComment(commentId).subscribe(new LoadingSubscriber() {
            @Override
            public void onNext(Object data) {
                // Raw cast: the payload type is not checked here.
                handleDeleteResponse((PackResponse) data);
            }

            public void handleDeleteResponse(PackResponse<String> response) {
                super.onNext(response);
                String dataCode = response.getCode();
                // Only "200" acts; any other code does nothing beyond super.onNext.
                switch (dataCode) {
                    case "200":

                        // Posts true under "RefreshComment" and false under
                        // "PlatformCommentWriteSuccess" for subscribers of those tags; the list
                        // itself is not changed here.
                        EventBus.getDefault().post(true, "RefreshComment");
                        EventBus.getDefault().post(false, "PlatformCommentWriteSuccess");

                        // Reads the first msg entry, so a success response must carry at least
                        // one.
                        ToastUtils.show(response.getMsg().get(0).getSuccess());
                        if (activity instanceof PolyvCoursePlayerActivity) {
                            ((PolyvCoursePlayerActivity) activity).setCommented(false);
                        }
                        if (activity instanceof PolyvCoursePlayerActivity) {
                            ((PolyvCoursePlayerActivity) activity).setCommented(false);
                        }
                        break;
                    default:
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // Failures are only logged after the base handler runs; the row's views are left
                // unchanged.
                LogUtils.logWithTag("", "请求失败 getPlatformDeleteComments : " + e.getMessage());

            }
        });
    }

    @Override
    public void bindItem(PlatfromCommentList item, int position) {
        comment = item;
        // Concatenating with "" gives the id's text form, e.g. id 42 becomes "42".
        commentId = "" + item.getId();
        // With no createdBy, the author views are reset and commentUserId is cleared.
        if (item.getCreatedBy() != null) {
            commentUserId = "" + item.getCreatedBy().getId();
            if (item.getCreatedBy().getAvatar() != null) {
                // The default avatar drawable is passed to the load request and is also set
                // directly when there is no avatar.
                ImageLoader.getInstance().load(ImageLoader.buildRequest(commentHead, item.getCreatedBy().getAvatar().getPath(), R.drawable.platform_avatar_default));
            } else {
                commentHead.setImageResource(R.drawable.platform_avatar_default);
            }

            commentName.setText(item.getCreatedBy().getUser_nickname());
        } else {
            commentUserId = null;
            commentHead.setImageResource(R.drawable.platform_avatar_default);
            commentName.setText("");
        }

            LogUtils.log("评分 : " + item.getEval_score());
            // A score of 0 hides the bar; any other score shows it, e.g. 4 sets the rating to 4.
            if (item.getEval_score() == 0) {
                talkScoreBar.setVisibility(View.GONE);
            } else {
                talkScoreBar.setVisibility(View.VISIBLE);
                talkScoreBar.setRating(item.getEval_score());
            }
            // Indicator mode makes the bar display-only, so tapping it cannot change the shown
            // score.
            talkScoreBar.setIsIndicator(true);
            LogUtils.log("评论 ： " + item.getComment_content() + "@");
            commentContent.setText(item.getComment_content());
            commentCreatAt.setText(item.getCreated_at());

            // A count of "3" gives "3回复"; with no reply-count object only the suffix remains.
            String replayCount = item.getReplyCount() != null ? item.getReplyCount().getCount() : "";
            commentReplayCount.setText(replayCount + "回复");

            // Without a like-count object, the label 赞 is shown instead of a number.
            String likeCount = item.getLikeCount() != null ? item.getLikeCount().getCount() : "赞";
            commentLikeCount.setText(likeCount);

            // can_like true means the user may still like, so the LikeView shows liked exactly
            // when can_like is false; the count text is c222222 when likable and c5c7fff
            // otherwise.
            commentLikeIv.setLike(!item.isCan_like());
            if (item.isCan_like()) {
                commentLikeCount.setTextColor(ResourceHelper.getColorValue(R.color.c222222));
            } else {
                commentLikeCount.setTextColor(ResourceHelper.getColorValue(R.color.c5c7fff));
            }

            // The active user must be non-null here, or getId throws.
            PlatformUser activeUser = AppController.basicData.getActivePlatformUser();

            // Delete shows only when the text form of created_by equals the active user's id.
            if (("" + item.getCreated_by()).equals(activeUser.getId())) {
                commentDelete.setVisibility(View.VISIBLE);
            } else {
                commentDelete.setVisibility(View.GONE);
            }

        // New listeners are set on every bind; they pass commentUserId, which may be null.
        commentHead.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PlatformUserInfoActivity.start(activity, commentUserId);
            }
        });

        commentName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PlatformUserInfoActivity.start(activity, commentUserId);
            }
        });


        // equals(null) is false, so a comment with no author shows the report button; the user's
        // own comment hides it.
        if (AppController.basicData.getPlatformUserId().equals(commentUserId)) {
            commentInform.setVisibility(View.GONE);
        } else {
            commentInform.setVisibility(View.VISIBLE);
        }


    }


    /**
     * The state is not flipped locally: the server's response supplies the new count and can_like,
     * and the views are redrawn from it on code "200".
     */
    protected void toggleLike() {
        PlatformApi.getInstance().likeComment(commentId).subscribe(new LoadingSubscriber() {
            @Override
            public void onNext(Object data) {
                handleLikeResponse((PackResponse) data);
            }

            public void handleLikeResponse(PackResponse<LikeBean> response) {
                super.onNext(response);
                String dataCode = response.getCode();
                switch (dataCode) {
                    case "200":
                        // Here the count is a number: 0 shows 赞, and 5 shows "5".
                        String likeCount = response.getData().getCount() != 0 ? "" + response.getData().getCount() : "赞";
                        commentLikeCount.setText(likeCount);

                        LogUtils.log("是否点赞 ： " + response.getData().isCan_like());
                        commentLikeIv.setLike(!response.getData().isCan_like());
                        if (response.getData().isCan_like()) {
                            commentLikeCount.setTextColor(ResourceHelper.getColorValue(R.color.c222222));
                        } else {
                            commentLikeCount.setTextColor(ResourceHelper.getColorValue(R.color.c5c7fff));
                        }
                        break;
                    default:
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                LogUtils.logWithTag("", "请求失败 getPlatformlikeComment : " + e.getMessage());

            }
        });
    }

    @Override
    public int getLayoutId() {
        // This layout must contain every id the binder looks up, or binding throws.
        return R.layout.item_platform_comment;
    }
}
