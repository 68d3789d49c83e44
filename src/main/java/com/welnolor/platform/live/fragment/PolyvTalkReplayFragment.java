/*
 * Shows one comment with its replies in a swipe-to-close panel, lets the user like it, reply to it
 * or report it, and pages through the reply list. Data enters through setTalkId or onResume, which
 * both reset to page 0 and call requestReplyList; each successful response redraws the comment
 * header in bindCommentDetail, recalculates totalPage and appends that page's replies. Load-more
 * calls through requestData advance pageIndex only while it stays below totalPage. Like and reply
 * actions go through PlatformApi, then post EventBus events so other screens refresh, and closing
 * is signalled by posting to the "CloseTalkReplayFragment" tag.
 */
package com.welnolor.platform.live.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.welnolor.platform.R;
import com.welnolor.platform.imageload.ImageLoader;
import com.welnolor.platform.live.activity.PlatformInformActivity;
import com.welnolor.platform.live.base.PlatformModeratorInfoBaseFragment;
import com.welnolor.platform.live.popupwindow.CommentInputPopUpwindow;
import com.welnolor.platform.model.KeyNameValueBean;
import com.welnolor.platform.model.LikeBean;
import com.welnolor.platform.model.PlatfromCommentBean;
import com.welnolor.platform.model.PlatfromCommentReplayBean;
import com.welnolor.platform.net.PlatformApi;
import com.welnolor.platform.net.subscriber.LoadingSubscriber;
import com.welnolor.platform.net.response.PackResponse;
import com.welnolor.platform.ui.adapter.base.AdapterItem;
import com.welnolor.platform.ui.adapter.base.LayoutManagerUtils;
import com.welnolor.platform.ui.adapter.viewholde.PlatformCommentReplayItem;
import com.welnolor.platform.ui.base.BaseActivity;
import com.welnolor.platform.ui.custom.RoundImageView;
import com.welnolor.platform.ui.custom.SwipeBackLayout;
import com.welnolor.platform.ui.view.LikeView;
import com.welnolor.platform.user.AppController;
import com.welnolor.platform.utils.LogUtils;
import com.welnolor.platform.utils.ResourceHelper;
import com.welnolor.platform.utils.ToastUtils;

import org.simple.eventbus.EventBus;

public class PolyvTalkReplayFragment extends PlatformModeratorInfoBaseFragment {



    @BindView(R.id.comment_head)
    RoundImageView commentHead;
    @BindView(R.id.comment_name)
    TextView commentName;
    @BindView(R.id.comment_content)
    TextView commentContent;
    @BindView(R.id.comment_creat_at)
    TextView commentCreatAt;
    @BindView(R.id.comment_replay_count)
    TextView commentReplayCount;
    @BindView(R.id.live_like_count)
    TextView commentLikeCount;
    @BindView(R.id.live_like)
    LikeView commentLikeIv;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.comment_title)
    TextView commentTitle;
    @BindView(R.id.comment_close)
    ImageView commentClose;
    @BindView(R.id.write_like)
    LikeView writeLike;
    @BindView(R.id.write_background)
    TextView writeBackground;
    @BindView(R.id.sv_replay)
    ScrollView svReplay;
    @BindView(R.id.comment_inform)
    TextView commentInform;
    /**
     * Stays 0 until the first successful reply-list response, so a load-more request made before
     * then never reaches the network.
     */
    private int totalPage;

    public boolean isVisible = true;
    public boolean isReplying = false;
    public boolean isLoadingMore = false;

    /**
     * Zero-based page index sent to the server as a string; it is reset on every fresh load and
     * rolled back when a request fails.
     */
    private int pageIndex = 0;
    /**
     * Reset to true on each fresh load and set to false the first time load-more runs past the
     * last page.
     */
    private boolean showNoMoreTip = true;

    private SwipeBackLayout swipeLayout;
    private String creatorId;
    private String talkId;

    @Override
    protected View createContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.polyv_fragment_tab_talk_replay, container, false);
        swipeLayout = new SwipeBackLayout(getActivity());
        swipeLayout.setOnSwipeFinishListener(new SwipeBackLayout.OnSwipeFinishListener() {
            @Override
            public void onSwipeFinish() {
                LogUtils.log("sdf swipeStart ==================> ");
               EventBus.getDefault().post(true, "CloseTalkReplayFragment");
            }
        });
        swipeLayout.addView(view);
        swipeLayout.setModel(4);
        swipeLayout.setComputeScrollFinish(true);
        swipeLayout.computeScroll();
        return swipeLayout;
    }

    @Override
    protected int getLayoutId() {
        return 0;
    }

    @Override
    protected void initData() {
        super.initData();


    }

    @Override
    protected void initViews() {
        super.initViews();

        svReplay.setOnScrollChangeListener(new View.OnScrollChangeListener() {
            @Override
            public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {

                LogUtils.logWithTag("", "滑动y" + scrollY);

                LogUtils.logWithTag("", "leaveMessageScroll.getScrollY()" + svReplay.getScrollY());

                // swipe-to-close is only allowed while the scroll view is at its top
                if (svReplay.getScrollY() == 0) {
                    LogUtils.logWithTag("", "顶部");
                    swipeLayout.setEnabled(true);
                } else {
                    swipeLayout.setEnabled(false);
                    LogUtils.logWithTag("", "不是顶部");
                }

            }
        });

        // Both like views share one handler, so tapping either sends the same like request and
        // both are redrawn from its response.
        commentLikeIv.setViewLikeOnClickListener(new LikeView.LikeClickListener() {
            @Override
            public void onLikeClick() {
                toggleLike();
            }
        });

        writeLike.setViewLikeOnClickListener(new LikeView.LikeClickListener() {
            @Override
            public void onLikeClick() {
                toggleLike();
            }
        });
        commentReplayCount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showCommentInput();
            }
        });

        commentInform.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the report screen for this comment, passing the talk id and the name
                // currently displayed in commentName.
                Intent intent = new Intent(getActivity(), PlatformInformActivity.class);
                intent.putExtra("id", talkId);
                intent.putExtra("moderatorName",commentName.getText().toString());
                intent.putExtra("resource_type", "6");
                BaseActivity.launchIntent(intent);
            }
        });
    }


    /**
     * Does nothing unless the user is logged in; otherwise the popup hands the typed text to
     * sendComment, which rejects empty input.
     */
    private void showCommentInput() {
        if (BaseActivity.checkLogin()) {
            CommentInputPopUpwindow.show(getActivity(), new CommentInputPopUpwindow.CommentSendListener() {
                @Override
                public void onSend(String content) {
                    LogUtils.log("f发送留言 ： " + content);
                    sendComment(content);
                }
            });
        }
    }


    @Override
    public RecyclerView.LayoutManager createLayoutManager() {
        return LayoutManagerUtils.createVerticalLinear(getContext());
    }

    @Override
    protected AdapterItem createItemHolder(Integer type) {
        return new PlatformCommentReplayItem(getActivity());
    }


    @Override
    public void onResume() {
        // Each return to the fragment reloads from page 0, so replies posted elsewhere appear.
        super.onResume();
        requestData(false);
    }

    @Override
    public void requestData(boolean isLoad) {
        super.requestData(isLoad);
        LogUtils.logWithTag("", "加载数据" + isLoad);
        if (isLoad) {
            pageIndex++;
            if (pageIndex < totalPage) {
                isLoadingMore = true;
                requestReplyList();
            } else {
                LogUtils.logWithTag("", "暂无更多");
                if (showNoMoreTip) {
                    showNoMoreTip = false;
                }
                isLoadingMore = false;
            }
        } else {
            showNoMoreTip = true;
            pageIndex = 0;
            requestReplyList();
        }
    }

    /**
     * 获取回复列表
     */
    private void requestReplyList() {
        // Fetches the page at pageIndex for talkId; a successful response also re-reads the
        // comment header, so the like and reply counts are refreshed with every page.
        PlatformApi.getInstance().fetchCommentReplies(talkId
                , pageIndex + "").subscribe(new LoadingSubscriber() {
            @Override
            public void onNext(Object o) {
                handleResponse((PackResponse<PlatfromCommentReplayBean>) o);
            }

            public void handleResponse(PackResponse<PlatfromCommentReplayBean> body) {
                super.onNext(body);
                String resultCode = body.getCode();
                // Only code "200" updates the screen; any other code passes through after the base
                // subscriber's onNext with no change here.
                switch (resultCode) {
                    case "200":
                        bindCommentDetail(body.getData());
                        Double totalRecord = body.getData().getPagenation().getTotalcount();
                        Double pageSize = body.getData().getPagenation().getPagesize();
                        // Page count is rounded up from the server's totals; for example 23
                        // records at 10 per page give 2.3, so totalPage becomes 3.
                        totalPage = (int) Math.ceil(totalRecord / pageSize);
                        LogUtils.log("回复条数 ： " + body.getData().getList().size());
                        // A page with no replies switches to the empty state with no icon and a
                        // text message instead of appending.
                        if (body.getData().getList().size() > 0) {
                            showLoadingState(0);
                            addData(body.getData().getList());
                        } else {
                            showLoadingState(4);
                            loadingFv.setNoIcon(null);
                            loadingFv.setNoInfo("暂无评论");
                        }
                        break;
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // Undoes the increment made by requestData, so the next load-more asks for the
                // same page again; page 0 is never moved below zero.
                if (pageIndex > 0) {
                    pageIndex--;
                }
                LogUtils.logWithTag("", "请求失败 getPlatformCourseConmmentReplayList : " + e.getMessage());
            }
        });
    }

    /**
     * 绑定数据
     */
    private void bindCommentDetail(PlatfromCommentReplayBean replayBean) {
        // Fills the comment header from the response model and a sibling like count, and decides
        // whether the report entry is shown. Author details are written only when createdBy is
        // present, while the reply label, like label and like state are always reset.
        PlatfromCommentReplayBean.ModelBean detailBean = replayBean.getModel();
        creatorId = "" + detailBean.getCreated_by();
        if (detailBean.getCreatedBy() != null) {
            // The title shows the total record count of the reply list, truncated to an int.
            commentTitle.setText(replayBean.getPagenation().getTotalcount().intValue() + "条评论");
        }
        if (detailBean.getCreatedBy() != null) {
            if (detailBean.getCreatedBy().getAvatar() != null) {
                ImageLoader.getInstance().load(ImageLoader.buildRequest(commentHead
                        , detailBean.getCreatedBy().getAvatar().getPath()
                        , R.drawable.platform_avatar_default));
            } else {
                commentHead.setBackgroundResource(R.drawable.platform_avatar_default);
            }
            commentName.setText(detailBean.getCreatedBy().getUser_nickname());
            commentContent.setText(detailBean.getComment_content());
            commentCreatAt.setText(detailBean.getCreated_at());
        }
        String reply_count = "";
        if (detailBean.getReplyCount() != null) {
            reply_count = "" + detailBean.getReplyCount().getCount();
            // Broadcasts the reply count under the "replayCount" tag, packed by buildLikeBean with
            // the talk id as key, "false" as value and the count as name.
            EventBus.getDefault().post(buildLikeBean(talkId, false, detailBean.getReplyCount().getCount()), "replayCount");
        }

        commentReplayCount.setText(reply_count + "回复");
        String likeCount = "";
        // With no like-count object the label shows fixed text in place of a number.
        if (replayBean.getLikeCount() != null) {
            likeCount = "" + replayBean.getLikeCount().getCount();
        } else {
            likeCount = "赞";
        }
        commentLikeCount.setText(likeCount);
        commentContent.setText(detailBean.getComment_content());
        commentCreatAt.setText(detailBean.getCreated_at());
        // A non-null haveLiked marks the comment as liked in both like views and selects the
        // highlight color; null means not liked.
        commentLikeIv.setLike(detailBean.getHaveLiked()!=null?true:false);
        writeLike.setLike(detailBean.getHaveLiked()!=null?true:false);
        if (detailBean.getHaveLiked() == null) {
            commentLikeCount.setTextColor(ResourceHelper.getColorValue(R.color.c222222));
        } else {
            commentLikeCount.setTextColor(ResourceHelper.getColorValue(R.color.c5c7fff));
        }

        // The report entry is hidden when the signed-in platform user is the comment's creator and
        // shown otherwise.
        if (AppController.basicData.getPlatformUserId().equals(creatorId)){
            commentInform.setVisibility(View.GONE);
        }else {
            commentInform.setVisibility(View.VISIBLE);
        }

    }

    @Override
    protected KeyNameValueBean buildLikeBean(String id, boolean isLike, int count) {
        KeyNameValueBean likeBean = new KeyNameValueBean();
        likeBean.setValue(isLike + "");
        likeBean.setName(count + "");
        likeBean.setKey(id);
        return likeBean;
    }


    /**
     * Setting the id immediately starts a fresh load from page 0 for that talk.
     */
    public void setTalkId(String id) {
        talkId = id;
        requestData(false);
    }

    @OnClick({R.id.comment_close, R.id.write_background})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.comment_close:
                EventBus.getDefault().post(true, "CloseTalkReplayFragment");
                break;
            case R.id.write_background:
                showCommentInput();
                break;
        }
    }


    /**
     * 点赞
     */
    protected void toggleLike() {
        // Sends the same request whether the comment is liked or not; the response carries the new
        // count and a can-like flag, which drive the label and both like views.
        PlatformApi.getInstance().likeComment(talkId).subscribe(new LoadingSubscriber() {
            @Override
            public void onNext(Object o) {
                handleResponse((PackResponse<LikeBean>) o);
            }

            public void handleResponse(PackResponse<LikeBean> body) {
                super.onNext(body);
                String resultCode = body.getCode();
                switch (resultCode) {
                    case "200":
                        EventBus.getDefault().post(true, "RefreshReserved");
                        String likeCount = "";
                        // A count of 0 shows the fixed label instead of the digit.
                        if (body.getData().getCount() != 0) {
                            likeCount = body.getData().getCount() + "";
                        } else {
                            likeCount = "赞";
                        }
                        commentLikeCount.setText(likeCount);
                        updateLikeState(body.getData().isCan_like());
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
     * 发布评论
     */
    protected void sendComment(String content) {
        // Blank input shows a toast and returns without calling the server.
        if (TextUtils.isEmpty(content)) {
            ToastUtils.show("请输入内容");
            return;
        }
        PlatformApi.getInstance().replyToComment(talkId, content).subscribe(new LoadingSubscriber() {
            @Override
            public void onNext(Object o) {
                handleResponse((PackResponse<PlatfromCommentBean>) o);
            }

            public void handleResponse(PackResponse<PlatfromCommentBean> body) {
                super.onNext(body);
                String resultCode = body.getCode();
                switch (resultCode) {
                    case "200":
                        EventBus.getDefault().post(true, "RefreshReserved");
                        ToastUtils.show(body.getMsg().get(0).getSuccess());
                        // After a successful reply the list reloads from page 0, so the new reply
                        // appears and the counts are refreshed.
                        requestData(false);
                        break;
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                LogUtils.logWithTag("", "请求失败 getPlatformCourseConmmentReplay : " + e.getMessage());
            }
        });

    }


    /**
     * 更改点赞状态
     */
    private void updateLikeState(boolean isCanLike) {
        // The views show liked when the server says the user can no longer like, so true means not
        // liked: neutral color and both views unliked.
        commentLikeIv.setLike(!isCanLike);
        writeLike.setLike(!isCanLike);
        if (isCanLike) {
            commentLikeCount.setTextColor(ResourceHelper.getColorValue(R.color.c222222));
        } else {
            commentLikeCount.setTextColor(ResourceHelper.getColorValue(R.color.c5c7fff));
        }

    }
}
