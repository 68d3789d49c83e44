/*
 * Shows one liked course as a list row: cover, title, lecturer, comment and like counts, like
 * state, and an edit-mode check box, all taken from a PlatformCourseRoomBean. bindItem copies the
 * room id, cover path, lecturer id and the bean itself into fields. The click handlers installed
 * once in onItemReady read those fields, so each handler acts on whichever item was bound last.
 * Clicks open the player, the lecturer page or a share dialog, or send a like request whose
 * response rewrites the count and icon. The "toEdit" and "cancelEdit" event handlers show or hide
 * the check box area without changing the bean.
 */
package com.welnolor.platform.ui.adapter.viewholde;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.welnolor.platform.R;
import com.welnolor.platform.imageload.ImageLoader;
import com.welnolor.platform.live.activity.PlatformUserInfoActivity;
import com.welnolor.platform.live.activity.PolyvCoursePlayerActivity;
import com.welnolor.platform.model.LikeBean;
import com.welnolor.platform.model.PlatformCourseRoomBean;
import com.welnolor.platform.net.PlatformApi;
import com.welnolor.platform.net.response.PackResponse;
import com.welnolor.platform.net.subscriber.LoadingSubscriber;
import com.welnolor.platform.ui.adapter.base.BaseAdapterItem;
import com.welnolor.platform.ui.base.BaseActivity;
import com.welnolor.platform.ui.custom.RoundImageView;
import com.welnolor.platform.ui.popupwindow.ShareDialog;
import com.welnolor.platform.ui.view.LikeView;
import com.welnolor.platform.ui.view.LoadingDialog;
import com.welnolor.platform.utils.ResourceHelper;
import com.welnolor.platform.utils.ShareHelper;
import com.welnolor.platform.utils.LogUtils;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class PlatformMyLikeCourseItem extends BaseAdapterItem<PlatformCourseRoomBean> {

    @BindView(R.id.live_background)
    ImageView liveBackground;
    @BindView(R.id.imageView1)
    ImageView imageView1;
    @BindView(R.id.moderator_head)
    RoundImageView moderatorHead;
    @BindView(R.id.live_moderator)
    TextView liveModerator;
    @BindView(R.id.live_title)
    TextView liveTitle;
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
    @BindView(R.id.edit_choose)
    ImageView editChoose;
    @BindView(R.id.choose_rl)
    RelativeLayout chooseRl;
    @BindView(R.id.edit_choose_view)
    View editChooseView;

    /**
     * Used as the context for the loading dialog, the player intent, the lecturer page and the
     * share dialog's fragment manager.
     */
    private Activity activity;

    /**
     * Created at most once, in onItemReady, and then kept across calls.
     */
    private LoadingDialog dialogHelper;
    /**
     * Together with the fields below, written by bindItem and read later by the click handlers.
     */
    private String roomId;
    private String coverPath;
    private String courseIdText;
    private PlatformCourseRoomBean courseRoom;
    private String lecturerId;

    public PlatformMyLikeCourseItem (Activity activity) {
        this.activity = activity;
    }


    @Override
    public int getLayoutId() {
        return R.layout.item_platform_my_like_course;
    }

    @Override
    public void bindItem(PlatformCourseRoomBean item, int position) {

        roomId = item.getId();
        // Same text as roomId, except that a null id becomes the string "null". The like request
        // and the "chooseLive" event send this value.
        courseIdText = item.getId() + "";
        // Null when the bean has no lecturer. openModeratorInfo passes it on unchanged.
        lecturerId = item.getLecturer() != null ? item.getLecturer().getId() + "" : null;

        this.courseRoom = item;

        if (item.getCoverImg() != null) {

            // coverPath is kept so openPlayer can pass the cover on to the player.
            coverPath = item.getCoverImg().getPath();

            ImageLoader.getInstance().load(ImageLoader.buildRequest(liveBackground, item.getCoverImg().getPath(),
                    R.drawable.platform_background_live_item));

        } else {

            // Reset here, because otherwise a reused row would keep the previous item's cover
            // path.
            coverPath = null;
            liveBackground.setImageResource(R.drawable.platform_background_live_item);

        }

        liveTitle.setText(item.getCourse_title());

        if (item.getLecturer() != null) {

            liveModerator.setText(item.getLecturer().getUser_nickname());

            if (item.getLecturer().getAvatar() != null) {

                ImageLoader.getInstance().load(ImageLoader.buildRequest(moderatorHead, item.getLecturer().getAvatar().getPath(),
                        R.drawable.platform_avatar_default));

            } else {

                moderatorHead.setImageResource(R.drawable.platform_avatar_default);

            }

        } else {

            // Without a lecturer, the name shows the not_set string and the avatar falls back to
            // the default drawable.
            liveModerator.setText(ResourceHelper.getStringOrEmpty(R.string.not_set));
            moderatorHead.setImageResource(R.drawable.platform_avatar_default);

        }

        // Shows "0" when the bean has no comment count object.
        String count = 0 + "";

        if (item.getCommentCount() != null) {

            count = item.getCommentCount().getCount() + "";

        }

        liveMessageCount.setText(count);

        // Shows the fixed label 赞 instead of a number when the bean has no like count object.
        String likeCount = "赞";

        if (item.getLikeCount() != null) {

            likeCount = item.getLikeCount().getCount() + "";

        }

        liveLikeCount.setText(likeCount);

        updateLikeState(item.isCan_like());

        // The checkbox area and its check mark follow the bean on every bind, so recycled rows
        // match the current edit mode and selection.
        editChoose.setSelected(item.isChoose());
        if (item.isExpand()) {

            chooseRl.setVisibility(View.VISIBLE);
            editChooseView.setVisibility(View.VISIBLE);

        } else {

            chooseRl.setVisibility(View.GONE);
            editChooseView.setVisibility(View.GONE);

        }

    }

    /**
     * isLike is the can_like flag, meaning the course can still be liked, so the icon is set to
     * the opposite. For example, can_like true gives setLike(false) and c222222 text, while false
     * gives setLike(true) and c5c7fff text.
     */
    private void updateLikeState(boolean isLike) {

        liveLikeIv.setLike(!isLike);
        if (isLike) {
            liveLikeCount.setTextColor(ResourceHelper.getColorValue(R.color.c222222));
        } else {
            liveLikeCount.setTextColor(ResourceHelper.getColorValue(R.color.c5c7fff));
        }
    }


    @Override
    public void onItemReady() {
        super.onItemReady();
        // Keeps the dialog from being recreated if onItemReady runs again.
        if (dialogHelper == null) {

            dialogHelper = new LoadingDialog(activity);
        }

        // The cover and the message area both open the same player screen.
        liveBackground.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LogUtils.log("点击 ==============================>>>>>>>>> ");
                openPlayer();
            }
        });

        liveLikeIv.setViewLikeOnClickListener(new LikeView.LikeClickListener() {
            @Override
            public void onLikeClick() {

                requestLike();

            }
        });

        editChooseView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The check mark flips and is kept on the bean. The same id is posted on both
                // select and deselect, so the subscriber has to track the toggle itself.
                editChoose.setSelected(!editChoose.isSelected());
                courseRoom.setChoose(editChoose.isSelected());

                EventBus.getDefault().post(courseIdText, "chooseLive");
            }
        });

        moderatorHead.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                openModeratorInfo();

            }
        });

        liveModerator.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openModeratorInfo();
            }
        });

        liveShared.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                showShareDialog();

            }
        });

        liveMessage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                openPlayer();

            }
        });
    }

    /**
     * Opens the player in portrait mode with the room id and cover path from the last bind, always
     * with isVlmsOnline set to true. The intent is launched through BaseActivity rather than the
     * held activity.
     */
    private void openPlayer() {

        Intent intent = PolyvCoursePlayerActivity.buildIntent(activity,
                PolyvCoursePlayerActivity.PlayMode.portrait, roomId,
                coverPath);
        intent.putExtra("isVlmsOnline", true);
        BaseActivity.launchIntent(intent);
    }

    /**
     * The dialog is shown before its listener is set. The chosen share type and the bound bean go
     * to ShareHelper, and the position argument is ignored.
     */
    private void showShareDialog() {

        ShareDialog dialog = new ShareDialog();

        dialog.showDialog(activity.getFragmentManager());

        dialog.setShareListener(new ShareDialog.OnShareListener() {
            @Override
            public void onShareSelected(int position, String type) {
                ShareHelper.shareCourseRoom(activity, type, courseRoom);
            }
        });

    }


    private void openModeratorInfo() {
        PlatformUserInfoActivity.start(activity, lecturerId);
    }

    // 请求点赞
    protected void requestLike() {
        // The subscriber receives a raw Object and casts it to PackResponse before handling it.
        PlatformApi.getInstance().likeCourse(courseIdText)
                .subscribe(new LoadingSubscriber() {
                    @Override
                    public void onNext(Object o) {
                        onLikeResponse((PackResponse) o);
                    }

                    public void onLikeResponse(PackResponse<LikeBean> response) {
                        // The response is still passed to LoadingSubscriber's own onNext before
                        // the row is updated.
                        super.onNext(response);

                        // Only code "200" changes anything; any other code leaves the row as it
                        // was.
                        switch (response.getCode()) {

                            case "200":
                                // A successful like also broadcasts true under the
                                // "RefreshReserved" tag.
                                EventBus.getDefault().post(true, "RefreshReserved");

                                String count = "赞";
                                // A returned count of 0 shows the 赞 label, and any other count
                                // shows the number, so a count of 3 shows "3".
                                if (response.getData().getCount() != 0) {

                                    count = response.getData().getCount() + "";

                                }

                                liveLikeCount.setText(count);
                                updateLikeState(response.getData().isCan_like());
                                break;
                        }

                    }
                    @Override
                    public void onError(Throwable t) {
                        // On failure the row's count and icon stay unchanged, and only the message
                        // is logged.
                        super.onError(t);
                        LogUtils.logWithTag("", "请求失败 getPlatformLivelike : " + t.getMessage());
                    }
                });
    }

    @Subscriber(tag = "toEdit")
    public void toEdit(boolean b) {
        LogUtils.logWithTag("", "toEdit 收到通知 : " + b);
        chooseRl.setVisibility(View.VISIBLE);
        editChooseView.setVisibility(View.VISIBLE);
    }

    @Subscriber(tag = "cancelEdit")
    public void cancelEdit(boolean b) {
        LogUtils.logWithTag("", "cancelEdit 收到通知 : " + b);
        chooseRl.setVisibility(View.GONE);
        editChooseView.setVisibility(View.GONE);
        editChoose.setSelected(false);
    }
}
