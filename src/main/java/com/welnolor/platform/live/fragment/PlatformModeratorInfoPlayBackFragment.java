/*
 * Shows the playback page for one live. onLiveInfo passes a PlatformLiveInfo to bindLiveInfo,
 * which fills the moderator header, the video info, the like, favorite and follow states, and the
 * related-lives list, then reloads comments from page 0. requestData pages the comments: a refresh
 * resets pageIndex, and each scroll to the bottom of scrollView asks for the next page through
 * loadComments until pageCount is reached. The favorite, follow and comment actions call
 * PlatformApi, update the icons on a "200" code, and post EventBus events or ask the host activity
 * to reload. initData registers for sticky events so that isToComment and replayCount reach this
 * fragment, and updateEmptyView waits for both the comment and the related-live results before
 * showing the empty icon.
 */
package com.welnolor.platform.live.fragment;

import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.welnolor.platform.R;
import com.welnolor.platform.imageload.ImageLoader;
import com.welnolor.platform.live.activity.PlatformUserInfoActivity;
import com.welnolor.platform.live.activity.PolyvCoursePlayerActivity;
import com.welnolor.platform.live.base.PlatformModeratorInfoBaseFragment;
import com.welnolor.platform.live.popupwindow.CommentInputPopUpwindow;
import com.welnolor.platform.live.ui.adapter.MyCommonAdapter;
import com.welnolor.platform.model.FollowBean;
import com.welnolor.platform.model.KeyNameValueBean;
import com.welnolor.platform.model.LikeBean;
import com.welnolor.platform.model.PlatformLiveCommentBean;
import com.welnolor.platform.model.PlatformLiveInfo;
import com.welnolor.platform.model.PlatfromCommentBean;
import com.welnolor.platform.model.PlatfromCommentList;
import com.welnolor.platform.net.PlatformApi;
import com.welnolor.platform.net.subscriber.LoadingSubscriber;
import com.welnolor.platform.net.response.PackResponse;
import com.welnolor.platform.ui.MyScrollView;
import com.welnolor.platform.ui.NoScrollRecyclerView;
import com.welnolor.platform.ui.adapter.base.AdapterItem;
import com.welnolor.platform.ui.adapter.base.LayoutManagerUtils;
import com.welnolor.platform.ui.adapter.viewholde.PlatformLiveReservesItem;
import com.welnolor.platform.ui.adapter.viewholde.PlatformPlayBackCommentItem;
import com.welnolor.platform.ui.base.BaseActivity;
import com.welnolor.platform.ui.custom.RoundImageView;
import com.welnolor.platform.ui.popupwindow.ShareDialog;
import com.welnolor.platform.ui.view.LikeView;
import com.welnolor.platform.utils.NumberUtils;
import com.welnolor.platform.utils.IntentUtils;
import com.welnolor.platform.utils.LogUtils;
import com.welnolor.platform.utils.ResourceHelper;
import com.welnolor.platform.utils.ShareHelper;
import com.welnolor.platform.utils.StringUtils;
import com.welnolor.platform.utils.DateUtils;
import com.welnolor.platform.utils.ToastUtils;

import java.util.ArrayList;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * Playback detail page: moderator header, video info, a paged comment list held by the base class,
 * and related lives shown through relatedAdapter.
 */
public class PlatformModeratorInfoPlayBackFragment extends
        PlatformModeratorInfoBaseFragment<PlatfromCommentList> {
    @BindView(R.id.moderator_head)
    RoundImageView moderatorHead;
    @BindView(R.id.moderator_name)
    TextView moderatorName;
    @BindView(R.id.moderator_fans)
    TextView moderatorFans;
    @BindView(R.id.moderator_follews)
    ImageView moderatorFollews;
    @BindView(R.id.view1)
    View view1;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.video_title)
    TextView videoTitle;
    @BindView(R.id.video_start_at)
    TextView videoStartAt;
    @BindView(R.id.iv_live_watch_count)
    ImageView ivLiveWatchCount;
    @BindView(R.id.tv_live_watch_count)
    TextView tvLiveWatchCount;
    @BindView(R.id.live_like)
    LikeView liveLike;
    @BindView(R.id.live_like_count)
    TextView liveLikeCount;
    @BindView(R.id.video_dec)
    TextView videoDec;
    @BindView(R.id.view5)
    View view5;
    @BindView(R.id.related_recyclerView)
    NoScrollRecyclerView relatedRecyclerView;
    @BindView(R.id.live_star)
    ImageView liveStar;
    @BindView(R.id.live_shared)
    ImageView liveShared;
    @BindView(R.id.write_background)
    TextView writeBackground;

    @BindView(R.id.comment_count)
    TextView commentCount;
    @BindView(R.id.comment)
    RelativeLayout comment;
    @BindView(R.id.star_iv)
    ImageView starIv;
    @BindView(R.id.start)
    LinearLayout start;
    @BindView(R.id.share)
    LinearLayout share;
    @BindView(R.id.scrollView)
    MyScrollView scrollView;
    @BindView(R.id.like_iv)
    com.welnolor.platform.ui.view.LikeView likeIv;
    @BindView(R.id.curriculun_video_brand)
    TextView curriculunVideoBrand;
    @BindView(R.id.curriculun_live_real_category)
    TextView curriculunLiveRealCategory;
    @BindView(R.id.curriculun_live_real_tag)
    TextView curriculunLiveRealTag;
    @BindView(R.id.no_comment)
    ImageView noComment;

    /**
     * Zero-based comment page last requested. A refresh resets it to 0, a more-load increments it
     * before checking pageCount, and a failed more-load steps it back.
     */
    private int pageIndex = 0;
    /**
     * Number of comment pages, taken from the last successful response. It stays 0 until then, so
     * a more-load before the first response increments pageIndex to 1, finds 1 not below 0, and
     * sends no request.
     */
    private int pageCount;
    /**
     * Set true by a refresh and false once a more-load runs past the last page.
     */
    private boolean hasMore7 = true;

    private MyCommonAdapter relatedAdapter;
    private String moderatorId;
    private String liveId;
    /**
     * Set from the sticky isToComment event and read by loadComments.
     */
    private boolean toComment = false;
    /**
     * Size of the last comment page received. It is -1 until the first response, so
     * updateEmptyView cannot treat "not loaded yet" as "no comments".
     */
    private int commentListSize = -1;
    /**
     * Related-live count from onLiveInfo. It is -1 until live info arrives, for the same reason as
     * commentListSize.
     */
    private int relatedLiveCount = -1;

    /**
     * Id sent to fetchCommentsByLive. bindLiveInfo sets it from the model id, the same source as
     * liveId, just before it requests the first comment page.
     */
    private String videoId;
    /**
     * Last info given to bindLiveInfo. share and favorite read its model.
     */
    private PlatformLiveInfo liveInfo;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_platform_moderator_info_play_back;
    }

    @Override
    protected void initViews() {
        // The base setup runs first. mRecyclerView, used below for the comment list, is a field of
        // the base class.
        super.initViews();
        //点赞
        liveLike.setViewLikeOnClickListener(new LikeView.LikeClickListener() {
            @Override
            public void onLikeClick() {
                requestLike(liveId);
            }
        });
        likeIv.setViewLikeOnClickListener(new LikeView.LikeClickListener() {
            @Override
            public void onLikeClick() {
                requestLike(liveId);
            }
        });
        setLikeView(likeIv);

        relatedRecyclerView.setLayoutManager(LayoutManagerUtils.createVerticalLinear(getContext()));
        // Every related row uses a PlatformLiveReservesItem. The list starts empty and onLiveInfo
        // fills it.
        relatedAdapter = new MyCommonAdapter(new ArrayList()) {
            @Override
            protected AdapterItem newViewHolder(Integer viewType) {
                return new PlatformLiveReservesItem(getActivity());
            }
        };
        // With nested scrolling off, neither list scrolls by itself inside scrollView. The outer
        // view does all the scrolling, and its bottom event drives comment paging.
        relatedRecyclerView.setNestedScrollingEnabled(false);
        mRecyclerView.setNestedScrollingEnabled(false);
        relatedRecyclerView.setAdapter(relatedAdapter);
        //回放写留言
        writeBackground.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // When checkLogin returns false, no input popup is shown and nothing is sent.
                if (!BaseActivity.checkLogin()) {
                    return;
                }
                CommentInputPopUpwindow.show(getActivity(), new CommentInputPopUpwindow.CommentSendListener() {
                    @Override
                    public void onSend(String commentContent) {
                        LogUtils.log("f发送留言 ： " + commentContent);
                        submitComment(commentContent);
                    }
                });
            }
        });
        //评论按钮
        comment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The comment button toggles position. At scrollY 0 it jumps down to the top of
                // the comment list; from any other offset it goes back to the top.
                if (scrollView.getScrollY() == 0) {
                    scrollView.scrollTo(0, mRecyclerView.getTop());
                } else {
                    scrollView.fullScroll(View.FOCUS_UP);//滚动到顶部
                }
            }
        });
        //收藏
        liveStar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The icon and the starIv layout both toggle the favorite state of the current
                // live.
                favorite(liveId);
            }
        });

        start.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                favorite(liveId);
            }
        });
        //设置图标
        liveShared.setImageResource(R.drawable.icon_platform_live_share_black);
        //分享
        liveShared.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LogUtils.log("点击分享========>>>>>>>>>");
                // The share icon and the share layout both open the same dialog.
                share();
            }
        });
        share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LogUtils.log("点击分享========>>>>>>>>>");
                share();
            }
        });


        moderatorName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The name and the avatar both open the moderator's profile. moderatorId is set in
                // bindLiveInfo.
                PlatformUserInfoActivity.start(getActivity(), moderatorId);
            }
        });

        moderatorHead.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PlatformUserInfoActivity.start(getActivity(), moderatorId);

            }
        });

        scrollView.setOnMyScrollViewListener(new MyScrollView.OnMyScrollViewListener() {
            @Override
            public void onScrolledToTop() {
                LogUtils.log("scrolledToTop   滑动到顶部");
            }

            @Override
            public void onScrolledToBottom() {
                LogUtils.log("scrolledToBottom   滑动到底部");
                // Reaching the bottom of the outer scroll view is the only trigger in this
                // fragment for loading the next comment page.
                requestData(true);
            }

            @Override
            public void onScrolled(int x, int y, int oldx, int oldy) {
            }
        });

        videoTitle.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                IntentUtils.copyToClipboard(videoTitle.getText()
                        .toString());
                // Returning false leaves the long click unconsumed, so other long-click handling
                // still runs after the copy.
                return false;
            }
        });
    }

    private void share() {
        ShareDialog shareDialog = new ShareDialog();
        // The dialog is shown before its listener is set. A pick made while liveInfo is still null
        // is ignored at the check below.
        shareDialog.showDialog(getActivity().getFragmentManager());
        shareDialog.setShareListener(new ShareDialog.OnShareListener() {
            @Override
            public void onShareSelected(int position, String shareName) {
                if (liveInfo == null) {
                    return;
                }
                ShareHelper.shareLiveRoom(getActivity(), shareName, liveInfo.getModel());
            }
        });
    }

    @Override
    public void requestData(boolean infiniteScroll) {
        // The base request logic runs first. loading, set below, is a flag of the base class.
        super.requestData(infiniteScroll);
        LogUtils.logWithTag("", "加载数据" + infiniteScroll);
        // Paging trace with pageCount 3: a refresh loads page 0, and the next two bottom scrolls
        // load pages 1 and 2. The third scroll raises pageIndex to 3, which is not below 3, so
        // nothing is requested. pageIndex keeps growing on later scrolls until the next refresh.
        if (infiniteScroll) {
            pageIndex++;
            if (pageIndex < pageCount) {
                loading = true;
                loadComments();
            } else {
                LogUtils.logWithTag("", "暂无更多");
                if (hasMore7) {
                    hasMore7 = false;
                }
                loading = false;
            }
        } else {
            // A refresh always starts again at page 0, whatever the page count was.
            hasMore7 = true;
            pageIndex = 0;
            loadComments();
        }
    }

    @Override
    public RecyclerView.LayoutManager createLayoutManager() {
        // The base comment list gets a vertical linear layout.
        return LayoutManagerUtils.createVerticalLinear(getContext());
    }

    @Override
    protected AdapterItem createItemHolder(Integer position) {
        // Every comment row, whatever its position, is a PlatformPlayBackCommentItem.
        return new PlatformPlayBackCommentItem(getActivity());
    }

    /**
     * 提交评价
     *
     * @param commentContent 评论内容
     */
    private void submitComment(String commentContent) {
        // Empty input shows a toast and sends no request.
        if (TextUtils.isEmpty(commentContent)) {
            ToastUtils.show("请填写评价");
            return;
        }

        // The request goes through the base subscribe helper with a loading subscriber tied to the
        // activity.
        subscribe(PlatformApi.getInstance()
                .postLiveComment(liveId, commentContent), new LoadingSubscriber<PackResponse<PlatformLiveCommentBean>>(getActivity()) {
            @Override
            public void onNext(PackResponse<PlatformLiveCommentBean> platformCourseComment) {
                super.onNext(platformCourseComment);
                switch (platformCourseComment.getCode()) {
                    // Only code "200" is handled here; other codes get just the base onNext
                    // handling. On success the first message's success text is shown and comments
                    // reload from page 0.
                    case "200":
                        ToastUtils.show(platformCourseComment.getMsg().get(0).getSuccess());
                        requestData(false);
                        // When the host is the course player, it is also asked to reload the live
                        // info.
                        if (getActivity() instanceof PolyvCoursePlayerActivity) {
                            ((PolyvCoursePlayerActivity) getActivity()).loadLiveInfo();
                        }
                        break;
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                LogUtils.logWithTag("", "请求失败 getPlatformCourseComment: " + e.getMessage());
            }
        });
    }

    /**
     * 直播收藏
     *
     * @param liveId 直播id
     */
    protected void favorite(String liveId) {
        // Toggles the favorite for liveId. The response tells which state the live is now in.
        PlatformApi.getInstance().favoriteLive(liveId).subscribe(
                new LoadingSubscriber<PackResponse<LikeBean>>() {
                    @Override
                    public void onNext(PackResponse<LikeBean> like) {
                        super.onNext(like);
                        switch (like.getCode()) {
                            case "200":
                                ToastUtils.show(like.getMsg().get(0).getSuccess());
                                // After the toggle, can_favorite true selects the normal icon and
                                // false the collected icon. bindLiveInfo uses the same mapping for
                                // both star views.
                                if (like.getData().isCan_favorite()) {
                                    liveStar.setImageResource(R.drawable.icon_platform_live_nol);
                                    starIv.setImageResource(R.drawable.icon_platform_live_nol);
                                } else {
                                    liveStar.setImageResource(R.drawable.icon_platform_collect_pre);
                                    starIv.setImageResource(R.drawable.icon_platform_collect_pre);
                                }
                                // Other screens are told about the new favorite state and count
                                // under their own tag.
                                EventBus.getDefault().post(buildLikeBean(
                                        PlatformModeratorInfoPlayBackFragment.this.liveId,
                                        like.getData().isCan_favorite(), like.getData().getCount()),
                                        "RefrishPlatformLiveFavorite");
                                // The cached model is updated too, so the posted model and any
                                // later share carry the new favorite state.
                                liveInfo.getModel().setCan_favorite(like.getData().isCan_favorite());
                                EventBus.getDefault().post(liveInfo.getModel(),
                                        "RefrishPlatformPlatyBackLive");
                                break;
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        LogUtils.logWithTag("", "请求失败 getPlatformLiveFavorite : " + e.getMessage());
                    }
                });

    }

    private void loadComments() {
        // The page is captured so that onError can tell whether pageIndex has moved since this
        // request started.
        final int requestedPage = pageIndex;
        PlatformApi.getInstance().fetchCommentsByLive(videoId, pageIndex + "")
                .subscribe(new LoadingSubscriber<PackResponse<PlatfromCommentBean>>() {
                    @Override
                    public void onNext(PackResponse<PlatfromCommentBean> commentList) {
                        super.onNext(commentList);
                        switch (commentList.getCode()) {
                            case "200":

                                Double totalcount = commentList.getData().getPagenation().getTotalcount();
                                Double pagesize = commentList.getData().getPagenation().getPagesize();
                                // Example: totalcount 45 with pagesize 20 gives 2.25, which rounds
                                // up to 3 pages, numbered 0 to 2.
                                pageCount = (int) Math.ceil(totalcount / pagesize);//总计数除每页显示的条数 为总页数
                                // This is the size of the page just received, not the total count.
                                // It feeds both updateEmptyView and the no-comment icon below.
                                commentListSize = commentList.getData().getList().size();
                                updateEmptyView();
                                // Whichever page was fetched, the no-comment icon follows this
                                // page's size.
                                if (commentListSize == 0) {
                                    noComment.setVisibility(View.VISIBLE);
                                } else {
                                    noComment.setVisibility(View.GONE);
                                }
                                // The base class's addData receives the page's list.
                                addData(commentList.getData()
                                        .getList());
                                // toComment comes from the isToComment event. The scroll to the
                                // comment list runs one second after the page is added, once.
                                if (toComment) {
                                    new Handler().postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            scrollView.scrollTo(0, mRecyclerView.getTop());
                                        }
                                    }, 1000);
                                    toComment = false;

                                }
                                break;
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        LogUtils.logWithTag("", "请求失败 getPlatformLiveConmmentList : " + e.getMessage());
                        // Only a failed more-load is rolled back, and only if no later call has
                        // changed pageIndex. Example: page 2 fails, pageIndex goes back to 1, and
                        // the next bottom scroll asks for page 2 again.
                        if (requestedPage > 0 && pageIndex == requestedPage) {
                            pageIndex--;
                        }
                    }
                });

    }

    @Override
    protected void initData() {
        // Sticky registration also delivers tagged events posted before this fragment existed,
        // such as isToComment.
        EventBus.getDefault().registerSticky(this);
        showLoadingState(1);
    }

    private void bindLiveInfo(PlatformLiveInfo liveInfo) {
        this.liveInfo = liveInfo;
        // Ids are stored as strings for the API calls. Everything bound below is read from this
        // same info object.
        moderatorId = liveInfo.getModerator().getId() + "";
        liveId = liveInfo.getModel().getId() + "";
        // The comment count is shown only when the count object exists and its text is not empty;
        // otherwise the view is hidden.
        if (liveInfo.getModel().getCommentCount() != null && !TextUtils.isEmpty(liveInfo.getModel().getCommentCount().getCount())) {
            commentCount.setText(liveInfo.getModel().getCommentCount().getCount() + "");//评论数
            commentCount.setVisibility(View.VISIBLE);
        } else {
            commentCount.setVisibility(View.GONE);
        }

        // Without an avatar path the default avatar is set directly. The same default is passed to
        // the loader as well.
        if (liveInfo.getModerator().getAvatar() != null && !TextUtils.isEmpty(liveInfo.getModerator().getAvatar().getPath())) {
            ImageLoader.getInstance().load(ImageLoader.buildRequest(moderatorHead,
                    liveInfo.getModerator().getAvatar().getPath(),
                    R.drawable.platform_avatar_default));
        } else {
            moderatorHead.setImageResource(R.drawable.platform_avatar_default);
        }
        videoStartAt.setText(DateUtils.formatDate(liveInfo.getModel().getStart_at()));//开始时间
        if (!TextUtils.isEmpty(liveInfo.getModerator().getUser_nickname())) {
            moderatorName.setText(liveInfo.getModerator().getUser_nickname());
        } else {
            moderatorName.setText(ResourceHelper.getStringOrEmpty(R.string.not_set));
        }
        if (liveInfo.getModerator().getModeratorFollowCount() != null) {
            // With no follow-count object the text falls back to a zero count.
            moderatorFans.setText(liveInfo.getModerator().getModeratorFollowCount().getCount() + "粉丝");
        } else {
            moderatorFans.setText("0粉丝");
        }
        videoTitle.setText(liveInfo.getModel().getLive_title());
        videoDec.setText(liveInfo.getModel().getLive_description());
        // The listener is set again on every bind, replacing the earlier one, so follow always
        // uses the current moderatorId.
        moderatorFollews.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                followModerator();

            }
        });
        // can_follow true selects the normal button image and false the pressed one.
        // followModerator applies the same mapping to its response.
        if (liveInfo.getModerator().isCan_follow()) {
            moderatorFollews.setImageResource(R.drawable.btn_attention_normal);
        } else {
            moderatorFollews.setImageResource(R.drawable.btn_attention_press);
        }
        //点赞 喜欢还是不喜欢
        likeIv.setLike(!liveInfo.getModel().isCan_like());
        liveLike.setLike(!liveInfo.getModel().isCan_like());
        int watchedCount = liveInfo.getModel().getWatchedCount();
        String formatWatchCount ;
        // Counts above 10000 are shown as NumberUtils.formatQuotient of count and 10000 plus a
        // suffix. Exactly 10000 is still shown in full as "10000".
        if (watchedCount > 10000){
            formatWatchCount = NumberUtils.formatQuotient(watchedCount,10000)+"万";
        }else {
            formatWatchCount = watchedCount+"";
        }
        tvLiveWatchCount.setText(formatWatchCount);//浏览数

        //点赞颜色
        if (liveInfo.getModel().isCan_like()) {
            liveLikeCount.setTextColor(ResourceHelper.getColorValue(R.color.c222222));
        } else {
            liveLikeCount.setTextColor(ResourceHelper.getColorValue(R.color.c5c7fff));
        }
        String likeCount;
        // Without a like count, a fixed word is shown in its place.
        if (liveInfo.getModel().getLikeCount() != null && liveInfo.getModel().getLikeCount().getCount() != null) {
            likeCount = liveInfo.getModel().getLikeCount().getCount();
        } else {
            likeCount = "赞";
        }
        liveLikeCount.setText(likeCount);//喜欢数
        // 收藏设置显示
        if (liveInfo.getModel().isCan_favorite()) {
            liveStar.setImageResource(R.drawable.icon_platform_live_nol);
            starIv.setImageResource(R.drawable.icon_platform_live_nol);
        } else {
            liveStar.setImageResource(R.drawable.icon_platform_collect_pre);
            starIv.setImageResource(R.drawable.icon_platform_collect_pre);
        }

        // Brand, category and tag are each shown only when the object exists and its name is not
        // empty; otherwise that view is hidden.
        if (liveInfo.getModel().getVideoBrand() != null && !TextUtils.isEmpty(liveInfo.getModel().getVideoBrand().getName())) {
            curriculunVideoBrand.setText(liveInfo.getModel().getVideoBrand().getName());
            curriculunVideoBrand.setVisibility(View.VISIBLE);
        } else {
            curriculunVideoBrand.setVisibility(View.GONE);
        }
        if (liveInfo.getModel().getVideoRealCategory() != null && !TextUtils.isEmpty(liveInfo.getModel().getVideoRealCategory().getName())) {

            curriculunLiveRealCategory.setText(liveInfo.getModel().getVideoRealCategory().getName());
            curriculunLiveRealCategory.setVisibility(View.VISIBLE);
        } else {
            curriculunLiveRealCategory.setVisibility(View.GONE);
        }
        if (liveInfo.getModel().getVideoRealTag() != null && !TextUtils.isEmpty(liveInfo.getModel().getVideoRealTag().getName())) {
            curriculunLiveRealTag.setText(liveInfo.getModel().getVideoRealTag().getName());
            curriculunLiveRealTag.setVisibility(View.VISIBLE);
        } else {
            curriculunLiveRealTag.setVisibility(View.GONE);
        }

        // videoId must be set before requestData, because loadComments reads it. Each bind
        // therefore reloads comments from page 0.
        videoId = liveInfo.getModel().getId();
        requestData(false);
    }

    /**
     * 关注老师
     */
    private void followModerator() {
        // Toggles following the current moderator and updates the button from the response's
        // can_follow.
        PlatformApi.getInstance().followUser(moderatorId + "")
                .subscribe(new LoadingSubscriber<PackResponse<FollowBean>>(getActivity()) {
                    @Override
                    public void onNext(PackResponse<FollowBean> commentList) {
                        super.onNext(commentList);
                        switch (commentList.getCode()) {
                            case "200":
                                if (commentList.getData().isCan_follow()) {
                                    moderatorFollews.setImageResource(R.drawable.btn_attention_normal);
                                } else {
                                    moderatorFollews.setImageResource(R.drawable.btn_attention_press);
                                }
                                // The same follow state and count are posted under two tags, for
                                // two separate listeners.
                                EventBus.getDefault().post(buildLikeBean(moderatorId,
                                        commentList.getData().isCan_follow(), commentList.getData().getCount()),
                                        "RefrishPlatformLiveFollow");

                                EventBus.getDefault().post(buildLikeBean(moderatorId,
                                        commentList.getData().isCan_follow(), commentList.getData().getCount()),
                                        "PlatformLiveBrandVideoActivity_RefrishPlatformLiveFollow");

                                ToastUtils.show(commentList.getMsg().get(0).getSuccess());
                                // As in submitComment, a course-player host is asked to reload the
                                // live info.
                                if (getActivity() instanceof PolyvCoursePlayerActivity) {
                                    ((PolyvCoursePlayerActivity) getActivity()).loadLiveInfo();
                                }
                                break;
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        LogUtils.logWithTag("", "请求失败 getPlatformFollow : " + e.getMessage());
                    }
                });
    }

    /**
     * Sticky event. The flag is consumed by the next comment page that arrives successfully.
     */
    @Subscriber(tag = "isToComment")
    public void isToComment(Boolean isToComment) {
        LogUtils.logWithTag("", "isToComment 收到通知 : " + isToComment);
        toComment = isToComment;
        // Removing the sticky event makes it one-shot: later sticky registrations do not receive
        // it again, while toComment keeps the value set here until a comment page scrolls to it.
        EventBus.getDefault().removeStickyEvent(Boolean.class, "isToComment");
    }

    @Subscriber(tag = "replayCount")
    public void replayCount(KeyNameValueBean keyNameValueBean) {
        LogUtils.log("replayCount 收到通知 : " + keyNameValueBean);
        // items is null until the base list has data. In that case the update is dropped.
        if (null == items) {
            return;
        }
        for (int i = 0; i < items.size(); i++) {
            // Every row whose id text equals the key gets the name as its reply count and is
            // redrawn. An empty key matches no row.
            if (!TextUtils.isEmpty(keyNameValueBean.getKey()) && keyNameValueBean.getKey().equals("" + items.get(i).getId())) {
                PlatfromCommentList.ReplyCountBean replyCountBean = new PlatfromCommentList.ReplyCountBean();
                replyCountBean.setCount(keyNameValueBean.getName());
                items.get(i).setReplyCount(replyCountBean);
                adapter.notifyItemChanged(i);
            }
        }
    }

    /**
     * Entry point for live data. A null info is ignored and changes nothing.
     */
    public void onLiveInfo(PlatformLiveInfo liveInfo) {
        LogUtils.logWithTag("", "LiveInfo1 收到通知 : " + liveInfo);
        if (liveInfo != null) {
            bindLiveInfo(liveInfo);
            // Related lives drive the loading view. With any related lives it shows them and keeps
            // loadingFv visible; with none it hides loadingFv.
            if (liveInfo.getRelatedLives().size() > 0) {
                showLoadingState(0);
                LogUtils.logWithTag("", "LiveInfo1 收到通知 liveInfo: " + liveInfo.getRelatedLives().size());
                relatedLiveCount = liveInfo.getRelatedLives().size();
                relatedAdapter.setItems(liveInfo.getRelatedLives());
                loadingFv.setVisibility(View.VISIBLE);
            } else {
                relatedLiveCount = 0;
                showLoadingState(4);
                loadingFv.setVisibility(View.GONE);
            }
            // Called here and after each comment page, so whichever of the two results arrives
            // second can apply the empty state.
            updateEmptyView();
        }


    }

    private void updateEmptyView() {
        // Both counts must be exactly 0. Example: comments arrive with 0 while relatedLiveCount is
        // still -1, so nothing changes until onLiveInfo sets it to 0. Nothing here clears the icon
        // or text once they are set.
        if (commentListSize == 0 && relatedLiveCount == 0) {
            loadingFv.setNoIcon(R.drawable.icon_no_related_live);
            loadingFv.setNoInfo("");
        }
    }
}
