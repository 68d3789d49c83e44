/*
 * Shows one live room in a list of liked rooms and handles taps on it. bindItem copies a
 * PlatformLiveRoomBean into the bound views and caches its ids, channel, playback pool, cover path
 * and a playable flag in fields. onItemReady installs click listeners that read those fields only
 * when tapped, so each tap acts on the room from the latest bindItem. Taps open playback through
 * LiveLauncher, open the host profile, show a share dialog, send a like request whose response
 * updates the like count and icon, or toggle a selection check reported through EventBus, and two
 * EventBus subscriber methods show or hide the selection overlay.
 */
package com.welnolor.platform.ui.adapter.viewholde;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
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
import com.welnolor.platform.live.activity.PlatformUserInfoActivity;
import com.welnolor.platform.model.LikeBean;
import com.welnolor.platform.model.PlatformLiveRoomBean;
import com.welnolor.platform.launcher.LiveLauncher;
import com.welnolor.platform.net.PlatformApi;
import com.welnolor.platform.net.response.PackResponse;
import com.welnolor.platform.net.subscriber.LoadingSubscriber;
import com.welnolor.platform.imageload.ImageLoader;
import com.welnolor.platform.ui.adapter.base.BaseAdapterItem;
import com.welnolor.platform.ui.custom.RoundImageView;
import com.welnolor.platform.ui.popupwindow.ShareDialog;
import com.welnolor.platform.ui.view.LikeView;
import com.welnolor.platform.ui.view.LoadingDialog;
import com.welnolor.platform.utils.DateTimeHelper;
import com.welnolor.platform.utils.NumberUtils;
import com.welnolor.platform.utils.LogUtils;
import com.welnolor.platform.utils.ResourceHelper;
import com.welnolor.platform.utils.ShareHelper;
import com.welnolor.platform.utils.StringUtils;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * The bound view fields are package-private so the binder in the same package can assign and clear
 * them directly.
 */
public class PlatformMyLikeLiveItem extends BaseAdapterItem<PlatformLiveRoomBean> {
	@BindView(R.id.live_background)
	ImageView liveBackground;
	@BindView(R.id.video_living)
	TextView videoLiving;
	@BindView(R.id.video_watched_count)
	TextView videoWatchedCount;
	@BindView(R.id.video_watched_count_iv)
	ImageView videoWatchedCountIv;
	@BindView(R.id.video_will_live)
	TextView videoWillLive;
	@BindView(R.id.imageView1)
	ImageView imageView1;
	@BindView(R.id.moderator_head)
	RoundImageView moderatorHead;
	@BindView(R.id.live_moderator)
	TextView liveModerator;
	@BindView(R.id.live_category)
	TextView liveCategory;
	@BindView(R.id.live_start)
	TextView liveStart;
	@BindView(R.id.live_title)
	TextView liveTitle;
	@BindView(R.id.live_people_iv)
	ImageView livePeopleIv;
	@BindView(R.id.live_people_count)
	TextView livePeopleCount;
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
	@BindView(R.id.playback_time)
	TextView playbackTime;
	@BindView(R.id.live_shared_iv)
	ImageView liveSharedIv;
	@BindView(R.id.live_shared)
	LinearLayout liveShared;
	@BindView(R.id.edit_choose)
	ImageView editChoose;
	@BindView(R.id.cl)
	ConstraintLayout cl;
	@BindView(R.id.choose_rl)
	RelativeLayout chooseRl;
	@BindView(R.id.video_playback)
	TextView videoPlayback;
	@BindView(R.id.video_tags)
	TextView videoTags;
	@BindView(R.id.edit_choose_view)
	View editChooseView;
	@BindView(R.id.video_live_lock)
	ImageView videoLiveLock;

	/**
	 * Set by bindItem from the live status, true for -1 and 2 and false for 0 and 1, and passed to
	 * LiveLauncher when playback is opened.
	 */
	private boolean playable;
	/**
	 * Cached by bindItem for the click handlers; channelId and playbackPoolId come from the bean's
	 * new_ variants when the room has an access password.
	 */
	private String channelId, playbackPoolId, liveId, coverPath, createdById;
	private LoadingDialog shareHelper;
	/**
	 * The bean from the latest bindItem; click handlers read its status, password and title, and
	 * the selection toggle writes its choose flag back to it.
	 */
	private PlatformLiveRoomBean liveRoom;
	private Activity activity;

	/**
	 * Used to start the profile and playback screens, to build the dialog and to reach the
	 * fragment manager for sharing.
	 */
	public PlatformMyLikeLiveItem(Activity activity) {
		this.activity = activity;
	}

	/**
	 * Null or empty means the room is open; any other value shows the lock icon and selects the
	 * new_ channel and pool ids.
	 */
	private String accessPassword;

	@Override
	public int getLayoutId() {
		return R.layout.item_platform_my_like_live;
	}

	@Override
	public void bindItem(PlatformLiveRoomBean bean, int position) {
		// Ids are turned into strings by concatenation so the handlers can pass them straight on.
		liveRoom = bean;
		liveId = bean.getId() + "";
		createdById = bean.getCreated_by() + "";
		accessPassword = bean.getAccess_password();

		// TextUtils.isEmpty treats null and "" alike, so a room with no password uses the plain
		// ids, while a password such as "abc" picks getNew_channel_id and
		// getNew_playback_video_pool_id.
		if (TextUtils.isEmpty(accessPassword)) {
			channelId = bean.getChannel_id();
			playbackPoolId = bean.getPlayback_video_pool_id();
		} else {
			channelId = bean.getNew_channel_id();
			playbackPoolId = bean.getNew_playback_video_pool_id();
		}

		if (!TextUtils.isEmpty(accessPassword)) { //直播要密碼鎖
			videoLiveLock.setImageResource(R.drawable.ic_my_reserves_lock);
		} else {
			videoLiveLock.setImageResource(R.drawable.platform_live_play);
		}

		livePeopleCount.setText(bean.getWatchingCount() + "");
		// The start time is parsed and reformatted as a date with year, month and day only,
		// dropping the time of day.
		liveStart.setText(DateTimeHelper.formatTimestamp(
				DateTimeHelper.parseTimestamp(bean.getStart_at()),
				"yyyy年MM月dd日"

		));
		// Statuses -1 to 2 are handled; any other value leaves these views and playable unchanged.
		switch (bean.getLive_status()) {
			// Hides the status badges and counters and shows the comment-style message button,
			// which opens playback for this status.
			case -1:
				videoLiving.setVisibility(View.GONE);
				videoWillLive.setVisibility(View.GONE);
				playbackTime.setVisibility(View.GONE);
				videoWatchedCountIv.setVisibility(View.GONE);
				videoWatchedCount.setVisibility(View.GONE);
				videoPlayback.setVisibility(View.GONE);
				livePeopleCount.setVisibility(View.GONE);
				livePeopleIv.setVisibility(View.GONE);
				liveShared.setVisibility(View.VISIBLE);
				liveMessageCount.setText(bean.getCommentCount() != null ? bean.getCommentCount().getCount() + "" : "评论");
				liveMessageIv.setImageResource(R.drawable.icon_platform_my_like_message);
				playable = true;
				break;
			case 0://预约
				videoLiving.setVisibility(View.GONE);
				videoWillLive.setVisibility(View.VISIBLE);
				videoWillLive.setText(bean.getCountdown());
				playbackTime.setVisibility(View.GONE);
				videoWatchedCountIv.setVisibility(View.GONE);
				videoWatchedCount.setVisibility(View.GONE);
				videoPlayback.setVisibility(View.GONE);
				playable = false;
				livePeopleCount.setVisibility(View.GONE);
				livePeopleIv.setVisibility(View.GONE);
				liveShared.setVisibility(View.GONE);
				// For statuses 0 and 1 the message button becomes a share button, matching the
				// liveMessage click handler, which shares for these two statuses.
				liveMessageCount.setText("分享");
				liveMessageIv.setImageResource(R.drawable.icon_platform_my_like_share);
				LogUtils.log(" 直播是否有密码 ： " + !TextUtils.isEmpty(accessPassword));


				break;
			case 1://直播中
				videoLiving.setVisibility(View.VISIBLE);
				videoLiving.setText("直播中");
				videoWillLive.setVisibility(View.GONE);
				playbackTime.setVisibility(View.GONE);
				videoWatchedCountIv.setVisibility(View.GONE);
				videoWatchedCount.setVisibility(View.GONE);
				videoPlayback.setVisibility(View.GONE);
				playable = false;

				// Only a room that is live shows the current viewer count and its icon.
				livePeopleCount.setVisibility(View.VISIBLE);
				livePeopleIv.setVisibility(View.VISIBLE);
				liveShared.setVisibility(View.GONE);
				liveMessageCount.setText("分享");
				liveMessageIv.setImageResource(R.drawable.icon_platform_my_like_share);
				break;
			case 2://回放
				videoLiving.setVisibility(View.GONE);
				videoWillLive.setVisibility(View.GONE);
				int toBeFormatted = bean.getWatchedCount();
				String str;
				// Only counts strictly above 10000 are scaled: 10000 shows as "10000", while 25000
				// goes to NumberUtils.formatQuotient(25000, 10000) with the ten-thousand unit
				// character appended.
				if (toBeFormatted > 10000) {
					str = NumberUtils.formatQuotient(toBeFormatted, 10000) + "万";
				} else {
					str = toBeFormatted + "";
				}
				videoWatchedCount.setText(str);
				videoWatchedCountIv.setVisibility(View.VISIBLE);
				videoWatchedCount.setVisibility(View.VISIBLE);
				videoPlayback.setVisibility(View.VISIBLE);
				// Only types 0 and 1 set a label here.
				switch (bean.getLive_type()) {
					case 0:    //回放
						videoPlayback.setText("回放");
						break;
					case 1:    //精选
						videoPlayback.setText("精选");
						break;

				}
				playbackTime.setVisibility(View.VISIBLE);
				playbackTime.setText(StringUtils.stripLeadingZeroTime(bean.getDuration()));
				playable = true;
				livePeopleCount.setVisibility(View.GONE);
				livePeopleIv.setVisibility(View.GONE);
				liveShared.setVisibility(View.VISIBLE);
				String commentCount;
				// A missing comment count object shows a fixed label instead of a number, the same
				// rule the -1 branch applies.
				if (bean.getCommentCount()!=null){
					commentCount = bean.getCommentCount().getCount() + "";
				}else {
					commentCount = "评论";
				}

				liveMessageCount.setText(commentCount);
				liveMessageIv.setImageResource(R.drawable.icon_platform_my_like_message);
				break;

		}

		// coverPath is set in both branches, so playback never receives an earlier room's cover;
		// the default item background also serves as the loader's placeholder.
		if (bean.getCoverImg() != null) {
			coverPath = bean.getCoverImg().getPath();
			ImageLoader.getInstance().load(ImageLoader.buildRequest(liveBackground, bean.getCoverImg().getPath(), R.drawable.platform_background_live_item));
		} else {
			coverPath = null;
			liveBackground.setImageResource(R.drawable.platform_background_live_item);
		}

		liveTitle.setText(bean.getLive_title());
		// Builds brand, " | ", category, an ideographic space and the title, skipping each part
		// whose object is null: brand A, category B and title C give "A | B" plus that space plus
		// "C", and with neither it is just the title. This replaces the text set just above.
		String fullTitle = "";
		if (bean.getVideoBrand() != null) {
			fullTitle = bean.getVideoBrand().getName() + " | ";
		}
		if (bean.getVideoRealCategory() != null) {
			fullTitle += bean.getVideoRealCategory().getName();
			fullTitle += "\u3000";
		}
		fullTitle += bean.getLive_title();
		liveTitle.setText(fullTitle);

		//标签
		if (bean.getVideoRealTag() != null && !TextUtils.isEmpty(bean.getVideoRealTag().getName())) {
			videoTags.setText(bean.getVideoRealTag().getName());
			videoTags.setVisibility(View.VISIBLE);
		} else {
			videoTags.setVisibility(View.GONE);
		}

		// With no creator, a placeholder name from resources, the default avatar and no category
		// label are shown.
		if (bean.getCreatedBy() != null) {
			liveModerator.setText(bean.getCreatedBy().getUser_nickname());

			if (bean.getCreatedBy().getAvatar() != null) {
				ImageLoader.getInstance().load(ImageLoader.buildRequest(moderatorHead, bean.getCreatedBy().getAvatar().getPath(), R.drawable.platform_avatar_default));
			} else {
				moderatorHead.setImageResource(R.drawable.platform_avatar_default);
			}

			// This throws unless the background is a GradientDrawable and the color is a string
			// Color.parseColor accepts. With no category, the label is hidden.
			if (bean.getCreatedBy().getAnchorCategory() != null) {
				liveCategory.setVisibility(View.VISIBLE);
				((GradientDrawable) liveCategory.getBackground().mutate())
						.setColor(Color.parseColor(bean.getCreatedBy().getAnchorCategory().getColor()));
				liveCategory.setText(bean.getCreatedBy().getAnchorCategory().getName());
			} else {
				liveCategory.setVisibility(View.GONE);
			}
		} else {
			liveModerator.setText(ResourceHelper.getStringOrEmpty(R.string.not_set));
			moderatorHead.setImageResource(R.drawable.platform_avatar_default);
			liveCategory.setVisibility(View.GONE);
		}

		//点赞的数量
		String likeCount;
		// The count string is shown as given; only a missing like count object falls back to the
		// fixed label.
		if (bean.getLikeCount()!=null){
			likeCount = bean.getLikeCount().getCount();

		}else {
			likeCount = "赞";
		}
		liveLikeCount.setText(likeCount);
		updateLikeState(bean.isCan_like());

		// This is the bind-time source of the selection overlay and its check mark. The toEdit and
		// cancelEdit events change the overlay afterwards without touching the bean.
		editChoose.setSelected(bean.isChoose());
		if (bean.isExpand()) {
			chooseRl.setVisibility(View.VISIBLE);
			editChooseView.setVisibility(View.VISIBLE);

		} else {
			chooseRl.setVisibility(View.GONE);
			editChooseView.setVisibility(View.GONE);
		}
	}

	/**
	 * LikeView receives the inverse of like as its state along with both icons, and the count text
	 * color follows like, one color for true and another for false. The like response reuses this,
	 * so bind and response render the state the same way.
	 */
	private void updateLikeState(boolean like) {
		liveLikeIv.setLikeState(!like, R.drawable.icon_platform_live_info_good_pre, R.drawable.icon_platform_my_like_like);
		if (like) {
			liveLikeCount.setTextColor(ResourceHelper.getColorValue(R.color.c222222));
		} else {
			liveLikeCount.setTextColor(ResourceHelper.getColorValue(R.color.c5c7fff));
		}
	}

	@Override
	public void onItemReady() {
		super.onItemReady();

		if (null == shareHelper) {
			shareHelper = new LoadingDialog(activity);
		}
		// Tapping the cover always opens playback, whatever the status; LiveLauncher gets playable
		// to tell live rooms from replays.
		liveBackground.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				LogUtils.log("点击 ===============>>>>>>>>>>>> ");
				openPlayback();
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
			public void onClick(View v) { //choose
				// The selected state is kept in the view and on the bean. The list learns of the
				// toggle through the chooseLive event, which carries liveId.
				editChoose.setSelected(!editChoose.isSelected());
				liveRoom.setChoose(editChoose.isSelected());
				EventBus.getDefault().post(liveId, "chooseLive");
			}
		});
		moderatorHead.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				openModeratorProfile();

			}
		});
		liveModerator.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				openModeratorProfile();
			}
		});
		liveShared.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				showShareDialog();
			}
		});
		// Statuses 0 and 1 share; every other status, including -1 and 2, opens playback, matching
		// the icon and label bindItem set.
		liveMessage.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				switch (liveRoom.getLive_status()) {
					case 0://预约
					case 1://直播中
						showShareDialog();
						break;
					default:
						openPlayback();
				}
			}
		});

		// The listener removes itself after its first callback, so the overlay height follows the
		// first layout only and is not updated if the item later changes height.
		cl.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
			@Override
			public void onGlobalLayout() {
				// stretch the choose overlay to the laid-out item height, once
				ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) chooseRl.getLayoutParams();
				// The cast holds only while chooseRl's layout params are MarginLayoutParams.
				params.height = cl.getHeight();
				chooseRl.setLayoutParams(params);

				cl.getViewTreeObserver().removeOnGlobalLayoutListener(this);
			}
		});
	}

	private void openModeratorProfile() {
		PlatformUserInfoActivity.start(activity, createdById);
	}

	private void openPlayback() {
		// Passes the cached fields; the password and title are read from liveRoom at tap time
		// instead of from the cached strings.
		new LiveLauncher().enter(activity, playable, channelId,
				playbackPoolId, liveId, coverPath, liveRoom.getAccess_password(),createdById+"",liveRoom.getLive_title());
	}

	private void showShareDialog() {
		// A new dialog is built for each tap; the chosen label and the current liveRoom go to
		// ShareHelper.
		final ShareDialog dialog = new ShareDialog();
		dialog.showDialog(activity.getFragmentManager());
		dialog.setShareListener(new ShareDialog.OnShareListener() {
			@Override
			public void onShareSelected(int position, String label) {
				ShareHelper.shareLiveRoom(activity, label, liveRoom);
			}
		});
	}

	// 点赞
	protected void requestLike() {
		// Sends liveId to likeLive; onNext casts the response to PackResponse<LikeBean>, so the
		// call is expected to deliver that type.
		PlatformApi.getInstance()
				.likeLive(liveId)
				.subscribe(new LoadingSubscriber() {
					@Override
					public void onNext(Object resp) {
						onLikeResponse((PackResponse<LikeBean>) resp);
					}

					public void onLikeResponse(PackResponse<LikeBean> resp) {
						super.onNext(resp);
						// Only code "200" posts RefreshReserved and updates the views; any other
						// code does nothing beyond the LoadingSubscriber handling.
						switch (resp.getCode()) {
							case "200":
								//通知是否 完成 预约
								EventBus.getDefault()
										.post(true, "RefreshReserved");

								String like_count = null;
								// A count of 0 shows the fixed label instead of "0", and any other
								// count is shown as a number.
								if (resp.getData().getCount()==0) {
									like_count = "赞" ;
								}else {
									like_count = resp.getData().getCount() + "";

								}
								liveLikeCount.setText(like_count);
								updateLikeState(resp.getData().isCan_like());
								break;
							}
					}

					@Override
					public void onError(Throwable t) {
						// Errors go to LoadingSubscriber first and are then logged; the like views
						// keep their previous state.
						super.onError(t);
						LogUtils.logWithTag("", "请求失败 getPlatformLivelike : " + t.getMessage());
					}
				});
	}

	@Subscriber(tag = "toEdit")
	public void toEdit(boolean isEdit) {
		LogUtils.logWithTag("", "toEdit 收到通知 : " + isEdit);
		chooseRl.setVisibility(View.VISIBLE);

	}

	@Subscriber(tag = "cancelEdit")
	public void cancelEdit(boolean isCancel) {
		LogUtils.logWithTag("", "cancelEdit 收到通知 : " + isCancel);
		chooseRl.setVisibility(View.GONE);
		editChoose.setSelected(false);

	}
}
