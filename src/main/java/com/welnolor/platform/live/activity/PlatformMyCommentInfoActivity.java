/*
 * Shows one comment with its replies and like summary, and lets the viewer like it, reply to it,
 * delete it if they wrote it, or open the live room or course video it was posted on. initData
 * takes the comment id from the launch extras, and setLoading(false) fetches page 0 through
 * loadComments. Each "200" response goes to bindComment, which fills the header and records the
 * video target used by the videoView click. The reply list is passed to the base list through
 * setData. Liking, replying and the RefreshCommentReplay event all fetch again so the screen
 * follows server state.
 */
package com.welnolor.platform.live.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.gyf.barlibrary.ImmersionBar;
import com.welnolor.platform.R;
import com.welnolor.platform.imageload.ImageLoader;
import com.welnolor.platform.live.popupwindow.CommentInputPopUpwindow;
import com.welnolor.platform.model.LikeBean;
import com.welnolor.platform.model.PlatformCourseRoomBean;
import com.welnolor.platform.model.PlatformLiveRoomBean;
import com.welnolor.platform.model.PlatformUser;
import com.welnolor.platform.model.PlatfromCommentBean;
import com.welnolor.platform.model.PlatfromCommentReplayBean;
import com.welnolor.platform.launcher.LiveLauncher;
import com.welnolor.platform.net.PlatformApi;
import com.welnolor.platform.net.response.PackResponse;
import com.welnolor.platform.net.subscriber.LoadingSubscriber;
import com.welnolor.platform.ui.adapter.base.AdapterItem;
import com.welnolor.platform.ui.adapter.base.LayoutManagerUtils;
import com.welnolor.platform.ui.adapter.viewholde.PlatformCommentReplayItem;
import com.welnolor.platform.ui.base.BaseActivity;
import com.welnolor.platform.ui.base.BaseLoadingActivity;
import com.welnolor.platform.ui.custom.ImageText;
import com.welnolor.platform.ui.custom.RoundImageView;
import com.welnolor.platform.ui.listener.ViewListeners;
import com.welnolor.platform.user.AppController;
import com.welnolor.platform.utils.LogUtils;
import com.welnolor.platform.utils.PromptDialogs;
import com.welnolor.platform.utils.ToastUtils;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * Supplies BaseLoadingActivity with the layout, a vertical list and one reply row type. Paging
 * state lives in pageIndex and pageCount.
 */
public class PlatformMyCommentInfoActivity extends BaseLoadingActivity {
	@BindView(R.id.comment_back)
	ImageText commentBack;
	@BindView(R.id.my_head_type)
	ImageView myHeadType;
	@BindView(R.id.live_moderator)
	TextView liveModerator;
	@BindView(R.id.live_category)
	TextView liveCategory;
	@BindView(R.id.comment_delete)
	TextView commentDelete;
	@BindView(R.id.comment_content)
	TextView commentContent;
	@BindView(R.id.video_iv)
	ImageView videoIv;
	@BindView(R.id.video_title)
	TextView videoTitle;
	@BindView(R.id.comment_time)
	TextView commentTime;
	@BindView(R.id.message_no_comment)
	TextView messageNoComment;
	@BindView(R.id.comment_all)
	TextView commentAll;
	@BindView(R.id.comment_none)
	TextView commentNone;
	@BindView(R.id.like_iv)
	ImageView likeIv;
	@BindView(R.id.like_head_1)
	RoundImageView likeHead1;
	@BindView(R.id.like_head_2)
	RoundImageView likeHead2;
	@BindView(R.id.like_head_3)
	RoundImageView likeHead3;
	@BindView(R.id.like_head)
	LinearLayout likeHead;
	@BindView(R.id.write_background)
	TextView writeBackground;
	@BindView(R.id.write_like)
	ImageView writeLike;
	@BindView(R.id.video_view)
	View videoView;
	@BindView(R.id.like_count)
	TextView likeCount;
	@BindView(R.id.like_count_iv)
	ImageView likeCountIv;
	@BindView(R.id.comment)
	ConstraintLayout comment;
	@BindView(R.id.moderator_head)
	RoundImageView moderatorHead;


	/**
	 * Zero-based page requested by loadComments, sent to the server as a string. setLoading(false)
	 * resets it to 0.
	 */
	private int pageIndex = 0;
	/**
	 * Number of reply pages, recomputed from each successful response in loadComments. Until the
	 * first response arrives it stays 0.
	 */
	private int pageCount;
	/**
	 * Taken first from the "id" extra, then replaced in bindComment with the id of the loaded
	 * model. Like, delete, reply and the like-list screen all send this value.
	 */
	private String commentId;

	/**
	 * videoId, coverPath and the live fields below are written by bindComment and read only by the
	 * videoView click handler.
	 */
	private String videoId;
	private String coverPath;
	private String channelId;
	private String playbackPoolId;
	/**
	 * isLive chooses between LiveLauncher and the course player. isPlayback is passed to
	 * LiveLauncher and comes from the live status.
	 */
	private boolean isLive;
	private boolean isPlayback;

	private String accessPassword;

	private String createdBy;
	private String liveTitle;

	/**
	 * Cleared when paging runs past pageCount and set again by a reload from page 0.
	 */
	private boolean hasMore2 = true;

	@Override
	protected void initViews() {
		super.initViews();

		// Registers with the bus's sticky variant so the @Subscriber method RefreshComment
		// receives events tagged RefreshCommentReplay.
		EventBus.getDefault().registerSticky(this);

		commentBack.setOnImageClickListener(new ViewListeners.OnImageClickListener() {
			@Override
			public void onImageClick(View view) {
				closeActivity();
			}
		});

		commentDelete.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The dialog's buttons are read statically from PromptDialogs after
				// showMessageDialog, so these listeners attach to the dialog just shown.
				PromptDialogs.showMessageDialog(PlatformMyCommentInfoActivity.this, "提示", "确认删除评论么?");
				PromptDialogs.primaryButton.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// The delete request starts before the dialog closes. Its result is
						// handled in deleteComment's subscriber.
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


		// Both like icons call the same request. updateLikeIcon always sets them to the same
		// drawable.
		likeIv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				likeComment();
			}
		});
		writeLike.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				likeComment();
			}
		});

		videoView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				LogUtils.log("点击 ==============================>>>>>>>>> ");
				// isLive is set by bindComment. If the comment had both a live and a course, the
				// course values were written last and this takes the course branch.
				if (isLive) {
					new LiveLauncher().enter(PlatformMyCommentInfoActivity.this, isPlayback, channelId,
							playbackPoolId, videoId, coverPath, accessPassword, createdBy,liveTitle);
				} else {
					// The course path opens the portrait player for videoId with the cover path,
					// plus the isVlmsOnline flag.
					Intent intent = PolyvCoursePlayerActivity.buildIntent(PlatformMyCommentInfoActivity.this, PolyvCoursePlayerActivity.PlayMode.portrait, videoId, coverPath);
					intent.putExtra("isVlmsOnline", true);
					BaseActivity.launchIntent(intent);
				}
			}
		});
	}

	// true loads the next page, false reloads from the first page
	@Override
	public void setLoading(boolean isLoading) {
		super.setLoading(isLoading);

		LogUtils.logWithTag("", "加载数据" + isLoading);
		if (isLoading) {
			// The index is advanced before the bound check. With pageCount 3 and pageIndex 2, it
			// becomes 3, 3 < 3 fails, and canLoadMore turns false with pageIndex left at 3.
			pageIndex++;
			if (pageIndex < pageCount) {
				// canLoadMore is the base class flag that permits further load-more calls.
				canLoadMore = true;
				reloadComments();
			} else {
				LogUtils.logWithTag("", "暂无更多");
				if (hasMore2) {
					hasMore2 = false;
				}
				canLoadMore = false;
			}
		} else {
			// A reload resets paging to the first page and marks more pages as possible again.
			hasMore2 = true;
			pageIndex = 0;
			reloadComments();
		}
	}

	@Override
	public int getLayoutId() {
		return R.layout.activity_platform_my_comment_info;
	}

	@Override
	public RecyclerView.LayoutManager getLayoutManager() {
		return LayoutManagerUtils.createVerticalLinear(this);
	}

	@Override
	protected AdapterItem createViewHolder(Integer i) {
		// Every row uses PlatformCommentReplayItem, whatever view type i is requested.
		return new PlatformCommentReplayItem(this);
	}

	@Override
	public String getNoMoreText() {
		// An empty string leaves the list's end-of-data text blank.
		return "";
	}

	private void deleteComment() {
		final LoadingSubscriber<PackResponse<String>> subscriber1 = new LoadingSubscriber<PackResponse<String>>() {
			@Override
			public void onNext(PackResponse<String> response) {
				super.onNext(response);

				// Only code "200" has an effect. Any other code leaves the screen open with no
				// message.
				switch (response.getCode()) {
					case "200":
						// This posts tag RefreshComment, which differs from the
						// RefreshCommentReplay tag this activity subscribes to. It tells other
						// subscribers the comment is gone before this screen closes.
						EventBus.getDefault().post(true, "RefreshComment");
						// The toast text is the success field of the first message in the
						// response.
						ToastUtils.show(response.getMsg().get(0).getSuccess());
						closeActivity();
						break;
					default:
						break;
				}
			}

			@Override
			public void onError(Throwable e) {
				super.onError(e);
				LogUtils.logWithTag("", "getPlatformMyDeleteComments 失败 : " + e.getMessage());
			}
		};
		subscribe(PlatformApi.getInstance().deleteComment(commentId), subscriber1);
	}

	protected void likeComment() {
		final LoadingSubscriber<PackResponse<LikeBean>> subscriber1 = new LoadingSubscriber<PackResponse<LikeBean>>() {
			@Override
			public void onNext(PackResponse<LikeBean> response) {
				super.onNext(response);
				// On "200" the current page is fetched again and both icons follow the returned
				// can_like. Any other code closes the activity.
				switch (response.getCode()) {
					case "200":
						// reloadComments keeps the current pageIndex, so after paging it fetches
						// the page last reached, not page 0.
						reloadComments();
						updateLikeIcon(response.getData().isCan_like());
						break;
					default:
						closeActivity();
						break;
				}
			}


			@Override
			public void onError(Throwable e) {
				super.onError(e);
				LogUtils.logWithTag("", "请求失败 getPlatformlikeComment : " + e.getMessage());
			}
		};
		PlatformApi.getInstance().likeComment(commentId).subscribe(subscriber1);
	}

	/**
	 * Fetches the page at the current pageIndex without changing paging state.
	 */
	private void reloadComments() {
		loadComments();
	}


	/**
	 * canLike true shows the _nol drawable on both like icons; false shows the _pre drawable.
	 */
	private void updateLikeIcon(boolean canLike) {
		if (canLike) {
			likeIv.setImageResource(R.drawable.icon_platform_live_info_good_nol);
			writeLike.setImageResource(R.drawable.icon_platform_live_info_good_nol);
		} else {
			likeIv.setImageResource(R.drawable.icon_platform_live_info_good_pre);
			writeLike.setImageResource(R.drawable.icon_platform_live_info_good_pre);
		}
	}


	/**
	 * Fetches replies for commentId at pageIndex. A "200" response drives both the header, through
	 * bindComment, and the reply list. Other codes replace the comment card with the server's
	 * error text.
	 */
	private void loadComments() {
		final LoadingSubscriber<PackResponse<PlatfromCommentReplayBean>> subscriber1 = new LoadingSubscriber<PackResponse<PlatfromCommentReplayBean>>() {
			@Override
			public void onNext(PackResponse<PlatfromCommentReplayBean> response) {
				super.onNext(response);
				switch (response.getCode()) {
					case "200":
						// A removed target still runs bindComment below. Only the card is hidden
						// behind the removal notice.
						if (response.getData().getModel().isTarget_removed()) {
							messageNoComment.setVisibility(View.VISIBLE);
							comment.setVisibility(View.GONE);
							messageNoComment.setText("内容已删除");
						} else {
							messageNoComment.setVisibility(View.GONE);
							comment.setVisibility(View.VISIBLE);

						}
						bindComment(response.getData());

						Double totalcount = response.getData().getPagenation().getTotalcount();
						Double pagesize = response.getData().getPagenation().getPagesize();
						// Both values are Doubles, so the division is floating point. For example,
						// 45 / 20 = 2.25 rounds up to 3 pages (indices 0 to 2). A pagesize of 0
						// gives Infinity, which casts to Integer.MAX_VALUE; 0 / 0 gives NaN, which
						// casts to 0.
						pageCount = (int) Math.ceil(totalcount / pagesize);

						// A non-empty page goes to the list with load state 0. An empty page
						// switches to state 4 with the no-content icon and blank info text, and
						// swaps commentAll for commentNone.
						if (response.getData().getList().size() > 0) {
							showLoadingState(0);
							setData(response.getData().getList());
							commentAll.setVisibility(View.VISIBLE);
							commentNone.setVisibility(View.GONE);
						} else {
							showLoadingState(4);
							loadingFv.setNoIcon(R.drawable.icon_no_content);
							loadingFv.setNoInfo("");

							commentAll.setVisibility(View.GONE);
							commentNone.setVisibility(View.VISIBLE);
						}
						break;

					default:
						messageNoComment.setVisibility(View.VISIBLE);
						comment.setVisibility(View.GONE);
						// The error text is taken from the first message in the response.
						messageNoComment.setText(response.getMsg().get(0).getError());
						break;
				}
			}

			@Override
			public void onError(Throwable e) {
				super.onError(e);
				LogUtils.logWithTag("", "getPlatformCourseConmmentReplayList 失败 : " + e.getMessage());
			}
		};
		// pageIndex is sent as its decimal string, for example "0" for the first page.
		subscribe(PlatformApi.getInstance().fetchCommentReplies(commentId, "" + pageIndex), subscriber1);
	}

	/**
	 * Fills the header from the response model and records the fields the videoView click needs.
	 * It also re-attaches the click listeners for the like summary and the reply box on every
	 * call.
	 */
	private void bindComment(PlatfromCommentReplayBean commentModel) {

		// Later like, delete and reply calls use the id from the model rather than the one from
		// the extras.
		commentId = "" + commentModel.getModel().getId();
		if (commentModel.getModel().getLive() != null) {
			PlatformLiveRoomBean liveBean = commentModel.getModel().getLive();
			videoId = liveBean.getId();
			if (liveBean.getCoverImg() != null) {
				coverPath = liveBean.getCoverImg().getPath();
			}
			accessPassword = liveBean.getAccess_password();

			createdBy = "" + liveBean.getCreated_by();
			liveTitle = liveBean.getLive_title();
			channelId = liveBean.getChannel_id();
			playbackPoolId = liveBean.getPlayback_video_pool_id();

			isLive = true;
			// Live status 0 or 1 enters the live stream. Any other status, for example 2, enters
			// playback.
			if (liveBean.getLive_status() == 0 || liveBean.getLive_status() == 1) {
				isPlayback = false;
			} else {
				isPlayback = true;
			}
		}

		// Applied after the live block, so when both are present the course id, cover and isLive
		// false take effect.
		if (commentModel.getModel().getCourse() != null) {
			PlatformCourseRoomBean courseRoomBean = commentModel.getModel().getCourse();
			videoId = courseRoomBean.getId();

			if (courseRoomBean.getCoverImg() != null) {
				coverPath = courseRoomBean.getCoverImg().getPath();

			}
			isLive = false;
		}

		PlatfromCommentReplayBean.ModelBean model = commentModel.getModel();

		String likeCountString;
		// With no like-count object the text falls back to "0". The no-likers branch further down
		// can still replace this text.
		if (commentModel.getLikeCount() != null) {
			likeCountString = "" + commentModel.getLikeCount().getCount();
		} else {
			likeCountString = "0";
		}

		likeCount.setText(likeCountString + "人赞过");

		PlatformUser user = AppController.basicData.getActivePlatformUser();
		// created_by is turned into a string so it can be compared with the user id string. With
		// no active user the delete button stays hidden.
		if (user != null && user.getId().equals("" + model.getCreated_by())) {
			commentDelete.setVisibility(View.VISIBLE);
		} else {
			commentDelete.setVisibility(View.GONE);
		}


		commentContent.setText(model.getComment_content());

		if (model.getCreatedBy() != null) {
			liveModerator.setText(model.getCreatedBy().getUser_nickname());

			if (model.getCreatedBy().getAvatar() != null) {
				String path = model.getCreatedBy().getAvatar().getPath();

				ImageLoader.getInstance().load(ImageLoader.buildRequest(moderatorHead, path, R.drawable.platform_avatar_default));
			} else {
				moderatorHead.setImageResource(R.drawable.platform_avatar_default);
			}
		} else {
			moderatorHead.setImageResource(R.drawable.platform_avatar_default);
		}


		// When the author is both lecturer and anchor, the lecturer badge wins because it is
		// checked first.
		if (model.getCreatedBy() != null && commentModel.getModel().getCreatedBy().isLecturer()) {
			myHeadType.setVisibility(View.VISIBLE);
			myHeadType.setImageResource(R.drawable.icon_plarform_live_lecturer);
		} else if (model.getCreatedBy() != null && commentModel.getModel().getCreatedBy().isAnchor()) {
			myHeadType.setVisibility(View.VISIBLE);
			myHeadType.setImageResource(R.drawable.icon_plarform_live_anchor);
		} else {
			myHeadType.setVisibility(View.GONE);
		}

		if (model.getCreatedBy() != null && commentModel.getModel().getCreatedBy().getAnchorCategory() != null) {
			((GradientDrawable) liveCategory.getBackground().mutate()).setColor(Color.parseColor(commentModel.getModel().getCreatedBy().getAnchorCategory().getColor()));
			liveCategory.setText(commentModel.getModel().getCreatedBy().getAnchorCategory().getName());
			liveCategory.setVisibility(View.VISIBLE);
		} else {
			liveCategory.setVisibility(View.GONE);
		}


		commentTime.setText(model.getCommented_at());


		// Any non-null haveLiked value counts as already liked, which shows the _pre icons.
		boolean canLike = model.getHaveLiked() == null;

		updateLikeIcon(canLike);

		String coursePictureUrl = "";
		String courseTitle = "";

		if (model.getLive() != null) {
			courseTitle = model.getLive().getLive_title();
			if (model.getLive().getCoverImg() != null) {
				coursePictureUrl = model.getLive().getCoverImg().getPath();
			}
		}
		// Like the video target above, course title and cover override the live ones when both
		// exist.
		if (model.getCourse() != null) {
			courseTitle = model.getCourse().getCourse_title();
			if (model.getCourse().getCoverImg() != null) {
				coursePictureUrl = model.getCourse().getCoverImg().getPath();
			}
		}


		videoTitle.setText(courseTitle);

		// With no cover path, the placeholder is set directly and no load request is made.
		if (!TextUtils.isEmpty(coursePictureUrl)) {
			ImageLoader.getInstance().load(ImageLoader.buildRequest(videoIv, coursePictureUrl, R.drawable.platform_background_live_item));
		} else {
			videoIv.setImageResource(R.drawable.platform_background_live_item);
		}


		LogUtils.log("getLastLikedBy============= >>>>>>>>>>" + commentModel.getLastLikedBy());

		// All three avatars are made visible first and the extras hidden afterwards. The loop
		// fills only indices 0 to 2, so a fourth liker onward is not shown. With two likers, heads
		// 1 and 2 load and head 3 is hidden.
		if (commentModel.getLastLikedBy() != null && commentModel.getLastLikedBy().size() > 0) {
			likeHead.setVisibility(View.VISIBLE);
			likeHead1.setVisibility(View.VISIBLE);
			likeHead2.setVisibility(View.VISIBLE);
			likeHead3.setVisibility(View.VISIBLE);

			likeCountIv.setVisibility(View.GONE);
			// likeCount is enabled only when there are likers. A disabled view does not dispatch
			// the click listener set below.
			likeCount.setEnabled(true);

			for (int i = 0; i < commentModel.getLastLikedBy().size(); i++) {

				switch (i) {
					case 0:
						if (commentModel.getLastLikedBy().get(0).getAvatar() != null) {
							ImageLoader.getInstance().load(ImageLoader.buildRequest(likeHead1, commentModel.getLastLikedBy().get(0).getAvatar().getPath(), R.drawable.platform_avatar_default));
						} else {
							likeHead1.setImageResource(R.drawable.platform_avatar_default);
						}
						break;
					case 1:
						if (commentModel.getLastLikedBy().get(1).getAvatar() != null) {
							ImageLoader.getInstance().load(ImageLoader.buildRequest(likeHead2, commentModel.getLastLikedBy().get(1).getAvatar().getPath(), R.drawable.platform_avatar_default));
						} else {
							likeHead2.setImageResource(R.drawable.platform_avatar_default);
						}
						break;
					case 2:
						if (commentModel.getLastLikedBy().get(2).getAvatar() != null) {
							ImageLoader.getInstance().load(ImageLoader.buildRequest(likeHead3, commentModel.getLastLikedBy().get(2).getAvatar().getPath(), R.drawable.platform_avatar_default));
						} else {
							likeHead3.setImageResource(R.drawable.platform_avatar_default);
						}
						break;
				}

			}

			switch (commentModel.getLastLikedBy().size()) {
				case 1:
					likeHead2.setVisibility(View.GONE);
					likeHead3.setVisibility(View.GONE);
					break;
				case 2:
					likeHead3.setVisibility(View.GONE);
					break;
			}
		} else {
			likeHead.setVisibility(View.GONE);

			// This replaces the count text from above, and it is the title the like-list screen
			// would receive.
			likeCount.setText("暂无人赞过");
			likeCount.setEnabled(false);
			likeCountIv.setVisibility(View.VISIBLE);
		}

		// Listeners are replaced on every bind. The title extra is read from likeCount when
		// clicked, so it carries the text current at that moment.
		likeHead.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(PlatformMyCommentInfoActivity.this, PlatformCommentLikeListActivity.class);
				intent.putExtra("id", commentId);
				intent.putExtra("title", likeCount.getText().toString());
				BaseActivity.launchIntent(intent);
			}
		});


		likeCount.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(PlatformMyCommentInfoActivity.this, PlatformCommentLikeListActivity.class);
				intent.putExtra("id", commentId);
				intent.putExtra("title", likeCount.getText().toString());
				BaseActivity.launchIntent(intent);
			}
		});


		writeBackground.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(final View v) {

				// The reply popup opens only when checkLogin passes. Otherwise nothing here is
				// shown.
				if (BaseActivity.checkLogin()) {
					CommentInputPopUpwindow.show(PlatformMyCommentInfoActivity.this, new CommentInputPopUpwindow.CommentSendListener() {
						@Override
						public void onSend(String comment) {
							LogUtils.log("f发送留言 ： " + comment);

							sendComment(comment);
						}
					});
				}
			}
		});

	}


	@Override
	protected void initData() {

		Bundle extras = getIntent().getExtras();
		if (extras != null) {
			// Without extras commentId stays null for the first fetch.
			commentId = extras.getString("id");
		}

		// Load state 1 is shown before the first request; loadComments switches it to 0 or 4 once
		// data arrives.
		showLoadingState(1);
		setLoading(false);
	}

	@Override
	protected void initImmersionBar() {
		immersionBar = ImmersionBar.with(this);
		// Dark status bar icons for this screen's light header.
		immersionBar.statusBarDarkFont(true).init();
	}


	@Subscriber(tag = "RefreshCommentReplay")
	public void RefreshComment(boolean isRefresh) {
		LogUtils.logWithTag("", "RefreshComment 收到通知 : " + isRefresh);
		// A false payload is ignored. True reloads from the first page.
		if (isRefresh) {
			setLoading(false);
		}
	}


	protected void sendComment(String comment) {
		// Empty or null input only shows a prompt and sends nothing.
		if (TextUtils.isEmpty(comment)) {
			ToastUtils.show("请输入内容");
			return;
		}
		final LoadingSubscriber<PackResponse<PlatfromCommentBean>> subscriber1 = new LoadingSubscriber<PackResponse<PlatfromCommentBean>>() {
			@Override
			public void onNext(PackResponse<PlatfromCommentBean> response) {
				super.onNext(response);
				switch (response.getCode()) {
					case "200":
						// RefreshReserved tells other subscribers a reply was added. Then the list
						// reloads from page 0 so the new reply appears, and the input text is
						// cleared.
						EventBus.getDefault().post(true, "RefreshReserved");
						ToastUtils.show(response.getMsg().get(0).getSuccess());
						setLoading(false);
						writeBackground.setText(null);
						writeBackground.setFocusable(false);

						break;

					default:
						break;
				}
			}

			@Override
			public void onError(Throwable e) {
				super.onError(e);
				LogUtils.logWithTag("", "请求失败 getPlatformCourseConmmentReplay : " + e.getMessage());
			}
		};
		// The reply is posted against commentId, which by now holds the id of the bound model.
		PlatformApi.getInstance().replyToComment(commentId, comment).subscribe(subscriber1);
	}
}
