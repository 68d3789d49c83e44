/*
 * Shows one entry of the user's own comment list, wrapping either a live room or a course that the
 * comment belongs to. bindItem copies ids, cover path, password and room beans from the list bean
 * into instance fields and fills the views. It also shows a removed placeholder when the commented
 * target is gone. onItemReady attaches click listeners once, and those listeners read the fields
 * from whichever bean was bound last. Clicks open the player, the user page, the comment detail,
 * sharing or a report menu. Like requests go to the API and repaint the count and like state from
 * the response.
 */
package com.welnolor.platform.ui.adapter.viewholde;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;

import com.welnolor.platform.R;
import com.welnolor.platform.imageload.ImageLoader;
import com.welnolor.platform.live.activity.PlatformInformActivity;
import com.welnolor.platform.live.activity.PlatformMyCommentActivity;
import com.welnolor.platform.live.activity.PlatformMyCommentInfoActivity;
import com.welnolor.platform.live.activity.PlatformUserInfoActivity;
import com.welnolor.platform.live.activity.PolyvCoursePlayerActivity;
import com.welnolor.platform.model.KeyNameValueBean;
import com.welnolor.platform.model.LikeBean;
import com.welnolor.platform.model.PlatformCourseRoomBean;
import com.welnolor.platform.model.PlatformLiveRoomBean;
import com.welnolor.platform.model.PlatformMyComment;
import com.welnolor.platform.launcher.LiveLauncher;
import com.welnolor.platform.net.PlatformApi;
import com.welnolor.platform.net.response.PackResponse;
import com.welnolor.platform.net.subscriber.LoadingSubscriber;
import com.welnolor.platform.ui.adapter.base.BaseAdapterItem;
import com.welnolor.platform.ui.base.BaseActivity;
import com.welnolor.platform.ui.custom.RoundImageView;
import com.welnolor.platform.ui.popupwindow.ShareDialog;
import com.welnolor.platform.ui.view.LikeView;
import com.welnolor.platform.ui.view.LoadingDialog;
import com.welnolor.platform.user.AppController;
import com.welnolor.platform.utils.LogUtils;
import com.welnolor.platform.utils.ResourceHelper;
import com.welnolor.platform.utils.ShareHelper;
import com.welnolor.platform.utils.StringUtils;

import java.util.ArrayList;

import org.simple.eventbus.EventBus;

/***
 *个人中心 我的评论
 */
public class PlatformMyCommentItem extends BaseAdapterItem<PlatformMyComment.ListBean> {
    
    @BindView(R.id.live_background)
    ImageView liveBackground;
    @BindView(R.id.video_watched_count)
    TextView videoWatchedCount;
    @BindView(R.id.video_watched_count_iv)
    ImageView videoWatchedCountIv;
    @BindView(R.id.imageView1)
    ImageView imageView1;
    @BindView(R.id.moderator_head)
    RoundImageView moderatorHead;
    @BindView(R.id.live_moderator)
    TextView liveModerator;
    @BindView(R.id.live_start)
    TextView liveStart;
    @BindView(R.id.live_like_iv)
    LikeView liveLikeIv;
    @BindView(R.id.live_like_count)
    TextView liveLikeCount;
    @BindView(R.id.live_like)
    LinearLayout liveLike;
    @BindView(R.id.live_message_iv)
    ImageView liveMessageIv;
    @BindView(R.id.live_message_count)
    TextView liveMessageCount;
    @BindView(R.id.live_message)
    LinearLayout liveMessage;
    @BindView(R.id.live_shared_iv)
    ImageView liveSharedIv;
    @BindView(R.id.live_shared)
    LinearLayout liveShared;
    @BindView(R.id.playback_time)
    TextView playbackTime;
    @BindView(R.id.edit_choose)
    ImageView editChoose;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.comment_content)
    TextView commentContent;
    @BindView(R.id.live_category)
    TextView liveCategory;
    @BindView(R.id.boder)
    ImageView boder;
    @BindView(R.id.my_comment_cl)
    ConstraintLayout myCommentCl;
    @BindView(R.id.my_head_type)
    ImageView myHeadType;
    @BindView(R.id.choose_rl)
    RelativeLayout chooseRl;
    /**
     * Derived from the live status in bindItem and passed to LiveLauncher, which decides how the
     * live room is entered.
     */
    private boolean isLiveEnded;
    /**
     * Cover image path of the current live or course, or null when it has none. The player is
     * handed this path.
     */
    private String coverPath;
    /**
     * True after a bean with a live part, false after one with a course part. It decides which
     * player to open and which like request is sent.
     */
    private boolean isLive;
    @BindView(R.id.live_bar)
    LinearLayout liveBar;
    
    /**
     * Created lazily in onItemReady, at most once per item.
     */
    private LoadingDialog actionPopup;
    
    /**
     * Used as the context for intents and dialogs. It is also checked against
     * PlatformMyCommentActivity to report selection changes.
     */
    private Activity activity;
    @BindView(R.id.edit_choose_view)
    View editChooseView;
    @BindView(R.id.video_live_lock)
    ImageView videoLiveLock;
    @BindView(R.id.moderator_more)
    ImageView moderatorMore;
    @BindView(R.id.message_no_comment)
    TextView messageNoComment;
    @BindView(R.id.background_platform_live)
    ConstraintLayout backgroundPlatformLive;
    /**
     * When set, the row shows only the placeholder and openPlayer does nothing.
     */
    private boolean targetRemoved;
    /**
     * Kept so that the selection click can write the toggled state back to the bound bean.
     */
    private PlatformMyComment.ListBean comment;

    public PlatformMyCommentItem(Activity activity) {
        this.activity = activity;
    }
    
    @Override
    public int getLayoutId() {
        // The views listed as @BindView fields must exist in this layout, or binding fails.
        return R.layout.item_platform_my_comment;
    }
    /**
     * Each of these is set only when the bean carries that part; a bind without it keeps the
     * earlier value, except courseRoom, which is cleared on every bind.
     */
    private PlatformLiveRoomBean liveRoom;
    private PlatformCourseRoomBean courseRoom;
    private String channelId;
    private String liveId;
    private String playbackPoolId;
    private String hostUserId;
    private String commentId;
    /**
     * Runs for every bind, including reuse of a recycled row, so each view it touches is set on
     * both branches to avoid showing a previous comment's state. A bean with both a live and a
     * course part goes through both blocks. The course block runs second and overwrites liveId,
     * isLive, the cover and the title.
     */
    @Override
    public void bindItem(final PlatformMyComment.ListBean bean, int position) {
        commentId = bean.getId();
        comment = bean;
        // shareItem picks the course share only when courseRoom is non-null. Clearing it here
        // stops a reused row from sharing an earlier course when the new bean has none.
        courseRoom = null;
        targetRemoved = bean.isTarget_removed();
        // A removed target swaps the whole content block for the placeholder message. The fields
        // below are still filled from the bean.
        if (targetRemoved){
            messageNoComment.setVisibility(View.VISIBLE);
            myCommentCl.setVisibility(View.GONE);
        }else {
            messageNoComment.setVisibility(View.GONE);
            myCommentCl.setVisibility(View.VISIBLE);
        }
        commentContent.setText(bean.getComment_content());
        if (bean.getCreatedBy() != null){
            liveModerator.setText(bean.getCreatedBy().getUser_nickname());
            if (bean.getCreatedBy().getAvatar() != null) {
                ImageLoader.getInstance().load(ImageLoader.buildRequest(moderatorHead, bean.getCreatedBy().getAvatar().getPath(),
                        R.drawable.platform_avatar_default));
            } else {
                moderatorHead.setImageResource(R.drawable.platform_avatar_default);
            }
        }else {
            liveModerator.setText("");
            moderatorHead.setImageResource(R.drawable.platform_avatar_default);
        }

        // The creator id is turned into a string for comparison. For example, a created_by value
        // of 42 is compared as "42" against the platform user id. The report menu button is hidden
        // only on the user's own comments.
        if (AppController.basicData.getPlatformUserId().equals(bean.getCreated_by() + "")) {
            moderatorMore.setVisibility(View.GONE);
        } else {
            moderatorMore.setVisibility(View.VISIBLE);
        }
        // Lecturer is checked before anchor, so a creator flagged as both gets the lecturer badge.
        if (bean.getCreatedBy() != null && bean.getCreatedBy().isLecturer()){
            myHeadType.setVisibility(View.VISIBLE);
            myHeadType.setImageResource(R.drawable.icon_plarform_live_lecturer);
        }else if (bean.getCreatedBy() != null && bean.getCreatedBy().isAnchor()){
            myHeadType.setVisibility(View.VISIBLE);
            myHeadType.setImageResource(R.drawable.icon_plarform_live_anchor);
        }else {
            myHeadType.setVisibility(View.GONE);
        }
        // 分类
        if (bean.getCreatedBy() != null && bean.getCreatedBy().getAnchorCategory() != null) {
            // mutate() gives this view its own copy of the background drawable, so recolouring one
            // row does not change other rows that share the same drawable state.
            GradientDrawable gradientDrawable = (GradientDrawable) liveCategory.getBackground().mutate();
            // Color.parseColor throws IllegalArgumentException for a colour string it cannot
            // parse, which ends this bind.
            gradientDrawable.setColor(Color.parseColor(bean.getCreatedBy().getAnchorCategory().getColor()));
            liveCategory.setText(bean.getCreatedBy().getAnchorCategory().getName());
            liveCategory.setVisibility(View.VISIBLE);
        }else {
            liveCategory.setVisibility(View.GONE);
        }
        liveStart.setText(bean.getCreated_at());

        //冒充直播bean
        if (bean.getLive() != null) {
            liveRoom = bean.getLive();
            liveId = bean.getLive().getId();
            accessPassword = bean.getLive().getAccess_password();
            // The access password chooses between the channel and playback pool ids and their
            // "new" variants. An empty or null password uses the plain ids.
            if (TextUtils.isEmpty(accessPassword)) {
                channelId = bean.getLive().getChannel_id();
                playbackPoolId = bean.getLive().getPlayback_video_pool_id();
            } else {
                channelId = bean.getLive().getNew_channel_id();
                playbackPoolId = bean.getLive().getNew_playback_video_pool_id();
            }
            isLive = true;
            // Status 0 or 1 counts as not ended. Any other value, for example 2, sets isLiveEnded.
            if (bean.getLive().getLive_status() == 0 || bean.getLive().getLive_status() == 1) {
                isLiveEnded = false;
            } else {
                isLiveEnded = true;
            }
            if (bean.getLive().getCoverImg() != null) {
                coverPath = bean.getLive().getCoverImg().getPath();
                ImageLoader.getInstance().load(ImageLoader.buildRequest(liveBackground, bean.getLive().getCoverImg().getPath(),
                        R.drawable.platform_background_live_item));
            } else {
                coverPath = null;
                liveBackground.setImageResource(R.drawable.platform_background_live_item);
            }
            // This stays "0" when the live has no like count object.
            String count="0";
            if (bean.getLive().getLikeCount() != null) {
                count = bean.getLive().getLikeCount().getCount() + "";
            }
            liveLikeCount.setText(count);

            //标题
            if (bean.getLive().getCreatedBy() != null) {
                hostUserId = bean.getLive().getCreatedBy().getId() + "";
                // The nickname and colon are wrapped in a coloured font tag, followed by the plain
                // title. For example, nickname "host" and title "Intro" render "@host: " in the
                // colour #5c7fff, then "Intro". Any markup inside the nickname or title is parsed
                // as HTML too.
                String text = "<font color=\"#5c7fff\">@" + bean.getLive().getCreatedBy().getUser_nickname() +
                        ": </font>" + bean.getLive().getLive_title();
                Spanned titleTextValue;
                // API 24 added the flags overload, used here in legacy mode. Older devices only
                // have the single-argument form.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    titleTextValue = Html.fromHtml(text, Html.FROM_HTML_MODE_LEGACY);
                } else {
                    titleTextValue = Html.fromHtml(text);
                }
                title.setText(titleTextValue);
            } else {
                title.setText(ResourceHelper.getStringOrEmpty(R.string.not_set));
            }

            // can_like false means the user has already liked it, and updateLikeState shows it as
            // liked.
            updateLikeState(bean.getLive().isCan_like());
            liveMessageCount.setText(bean.getLive().getCommentCount().getCount() + "");
            // Live rows show the duration and hide the watched counter. The course block below
            // does the reverse.
            playbackTime.setText(StringUtils.stripLeadingZeroTime(bean.getLive().getDuration()));
            playbackTime.setVisibility(View.VISIBLE);
            videoWatchedCount.setVisibility(View.GONE);
            videoWatchedCountIv.setVisibility(View.GONE);

            if (!TextUtils.isEmpty(accessPassword)){
                videoLiveLock.setVisibility(View.VISIBLE);
            }else {
                videoLiveLock.setVisibility(View.GONE);
            }

        }
        //冒充课程bean
        if (bean.getCourse() != null) {
            // The password lock is live-only, so it is hidden for courses even if a live bean
            // showed it before.
            videoLiveLock.setVisibility(View.GONE);
            courseRoom = bean.getCourse();
            liveId = bean.getCourse().getId();
            isLive = false;
            if (bean.getCourse().getCoverImg() != null) {
                coverPath = bean.getCourse().getCoverImg().getPath();
                ImageLoader.getInstance().load(ImageLoader.buildRequest(liveBackground, bean.getCourse().getCoverImg().getPath(),
                        R.drawable.platform_background_live_item));
            } else {
                coverPath = null;
                liveBackground.setImageResource(R.drawable.platform_background_live_item);
            }
            String count="0";
            if (bean.getCourse().getLikeCount() != null) {
                count = bean.getCourse().getLikeCount().getCount() + "";
            }
            liveLikeCount.setText(count);
            if (bean.getCourse().getLecturer() != null) {
                hostUserId = bean.getCourse().getLecturer().getId() + "";
                String text = "<font color=\"#5c7fff\">@" + bean.getCourse().getLecturer().getUser_nickname() + ": </font>"
                        + bean.getCourse().getCourse_title();
                Spanned titleTextValue;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    titleTextValue = Html.fromHtml(text, Html.FROM_HTML_MODE_LEGACY);
                } else {
                    titleTextValue = Html.fromHtml(text);
                }
                title.setText(titleTextValue);
            } else {
                title.setText(ResourceHelper.getStringOrEmpty(R.string.not_set));
            }

            updateLikeState(bean.getCourse().isCan_like());
            liveMessageCount.setText(bean.getCourse().getCommentCount().getCount() + "");
            // Courses show a watched count instead of a duration.
            videoWatchedCount.setText(bean.getCourse().getWatchedCount().getCount() + "");
            playbackTime.setVisibility(View.GONE);
            videoWatchedCount.setVisibility(View.VISIBLE);
            videoWatchedCountIv.setVisibility(View.VISIBLE);
        }

        // isExpand shows or hides the selection overlay used when editing the list; isChoose is its
        // check mark.
        editChoose.setSelected(bean.isChoose());
        if (bean.isExpand()){
            chooseRl.setVisibility(View.VISIBLE);
            editChooseView.setVisibility(View.VISIBLE);
        }else {
            chooseRl.setVisibility(View.GONE);
            editChooseView.setVisibility(View.GONE);
        }
    }

    /**
     * The like view's state is the inverse of canLike. true gives the unliked look with color
     * c222222; false gives the liked look with color c5c7fff.
     */
    private void updateLikeState(boolean canLike) {
        liveLikeIv.setLike(!canLike);
        if (canLike) {
            liveLikeCount.setTextColor(ResourceHelper.getColorValue(R.color.c222222));
        } else {
            liveLikeCount.setTextColor(ResourceHelper.getColorValue(R.color.c5c7fff));
        }
    }

    /**
     * Listeners are attached here rather than in bindItem. They read instance fields at click
     * time, so they always act on the most recently bound bean.
     */
    @Override
    public void onItemReady() {
        super.onItemReady();
        if (actionPopup == null) {
            actionPopup = new LoadingDialog(activity);
        }
        liveBackground.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LogUtils.log("点击 ==============================>>>>>>>>> ");
                openPlayer();
            }
        });
        liveMessage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LogUtils.log("点击 ==============================>>>>>>>>> ");
                openPlayer();
            }
        });
        // Live rows send the likeLive request via unlike(), and course rows send likeCourse via
        // like().
        liveLikeIv.setViewLikeOnClickListener(new LikeView.LikeClickListener() {
            @Override
            public void onLikeClick() {
                if (isLive) {
                    unlike();
                } else {
                    like();
                }

            }
        });
        editChooseView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The selection is toggled first and kept on the bean. The activity gets the
                // comment id only when it is a PlatformMyCommentActivity.
                editChoose.setSelected(!editChoose.isSelected());
                comment.setChoose(editChoose.isSelected());
                if (activity instanceof PlatformMyCommentActivity){
                    ((PlatformMyCommentActivity)activity).chooseLive(commentId);
                }
            }
        });
        // Opens the comment detail for the bound commentId, even when the target has been removed.
        backgroundPlatformLive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(activity, PlatformMyCommentInfoActivity.class);
                intent.putExtra("id",commentId);
                BaseActivity.launchIntent(intent);
            }
        });
        // Matches the selection overlay's height to the content block after layout. The listener
        // removes itself on its first call, so later binds with a different content height keep
        // the first height.
        myCommentCl.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) chooseRl.getLayoutParams();
                layoutParams.height = myCommentCl.getHeight();
                chooseRl.setLayoutParams(layoutParams);
                myCommentCl.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });


        title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openUserInfo();
            }
        });
        liveShared.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                shareItem();
            }
        });
        moderatorMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showReportMenu();
            }
        });
    }
    /**
     * Does nothing for a removed target. liveRoom is non-null whenever isLive is true, because
     * both are set in the same live block of bindItem.
     */
    private void openPlayer() {
        if (targetRemoved){
            return;
        }
        if (isLive) {
            LiveLauncher liveLauncher = new LiveLauncher();
            liveLauncher.enter(activity, isLiveEnded, channelId, playbackPoolId, liveId, coverPath,
                    liveRoom.getAccess_password(), "" + liveRoom.getCreated_by(), liveRoom.getLive_title());
        } else {
            // Courses open the portrait course player with the course id and cover, plus the
            // isVlmsOnline extra set to true.
            Intent intent = PolyvCoursePlayerActivity.buildIntent(activity, PolyvCoursePlayerActivity.PlayMode.portrait,
                    liveId, coverPath);
            intent.putExtra("isVlmsOnline", true);
            BaseActivity.launchIntent(intent);
        }
    }
    /**
     * Offers a menu with a single entry whose value is the comment id. Selecting it opens the
     * report screen for that comment.
     */
    public void showReportMenu(){
        ArrayList<KeyNameValueBean> list = new ArrayList<>();
        KeyNameValueBean bean = new KeyNameValueBean();
        bean.setName("举报");
        bean.setValue(commentId);
        bean.setKey("false");
        list.add(bean);
        // Stored in a field so that the listener can dismiss the dialog after launching the report
        // screen.
        shareDialog = new ShareDialog();
        shareDialog.showDialog(activity.getFragmentManager(), list,false);
        shareDialog.setShareListener(new ShareDialog.OnShareListener() {
            @Override
            public void onShareSelected(int position, String key) {
                    // The key reported by the dialog must equal the entry's name string for the
                    // report screen to open. Any other key is ignored and the dialog stays open.
                    if ("举报".equals(key)){
                        LogUtils.log("点击举报 =========》》》》》》 ");
                        Intent intent = new Intent(activity, PlatformInformActivity.class);
                        intent.putExtra("id",commentId);
                        intent.putExtra("moderatorName",liveModerator.getText().toString());
                        intent.putExtra("resource_type","6");
                        BaseActivity.launchIntent(intent);
                        shareDialog.dismiss();
                    }
            }
        });
    }
    /**
     * hostUserId comes from the live creator or course lecturer. It keeps its old value if the
     * bean had neither.
     */
    private void openUserInfo() {
        PlatformUserInfoActivity.start(activity, hostUserId);
    }

    /**
     * The share target is chosen when an option is picked, not when the dialog opens: the bound
     * course if there is one, otherwise liveRoom.
     */
    private void shareItem() {
        ShareDialog dialog = new ShareDialog();
        dialog.showDialog(activity.getFragmentManager());
        dialog.setShareListener(new ShareDialog.OnShareListener() {
            @Override
            public void onShareSelected(int position, String key) {
                if (courseRoom != null) {
                    ShareHelper.shareCourseRoom(activity, key, courseRoom);
                } else {
                    ShareHelper.shareLiveRoom(activity, key, liveRoom);
                }
            }
        });
    }
    private String accessPassword;
    private ShareDialog shareDialog;

    /**
     * Sends likeCourse for the bound liveId. On code "200" it posts true under the
     * "RefreshReserved" tag and replaces the count and like state with the response data. Other
     * codes change nothing here beyond what LoadingSubscriber does.
     */
    protected void like() {
        PlatformApi.getInstance().likeCourse(liveId).subscribe(new LoadingSubscriber() {
            @Override
            public void onNext(Object response) {
                // The response arrives as Object and is cast unchecked. A different payload type
                // would only fail when getData() is used.
                PackResponse<LikeBean> likeBeanPackResponse = (PackResponse<LikeBean>) response;
                super.onNext(likeBeanPackResponse);
                switch (likeBeanPackResponse.getCode()) {
                    case "200":
                        EventBus.getDefault().post(true, "RefreshReserved");
                        liveLikeCount.setText(likeBeanPackResponse.getData().getCount() + "");
                        updateLikeState(likeBeanPackResponse.getData().isCan_like());
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                LogUtils.logWithTag("", "请求失败 getPlatformLivelike : " + e.getMessage());
            }
        });
    }

    /**
     * Response handling matches like(), but the request is likeLive for the bound liveId.
     */
    protected void unlike() {
        PlatformApi.getInstance().likeLive(liveId).subscribe(new LoadingSubscriber() {
            @Override
            public void onNext(Object response) {
                PackResponse<LikeBean> statusPackResponse = (PackResponse<LikeBean>) response;
                super.onNext(statusPackResponse);
                // The response's code string is compared exactly, so only "200" updates the row.
                switch (statusPackResponse.getCode()) {
                    case "200":
                        EventBus.getDefault().post(true, "RefreshReserved");
                        liveLikeCount.setText(statusPackResponse.getData().getCount() + "");
                        updateLikeState(statusPackResponse.getData().isCan_like());
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                LogUtils.logWithTag("", "请求失败 getPlatformLivelike : " + e.getMessage());
            }
        });
    }

}
