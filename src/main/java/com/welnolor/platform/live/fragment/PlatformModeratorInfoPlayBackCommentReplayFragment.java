/*
 * Shows one comment with a paged list of its replies inside a swipe-to-dismiss container, and lets
 * the user like, reply to or report that comment. setCommentId stores the id in a static field and
 * calls requestData(false), which resets paging and fetches page 0. Each response rebinds the
 * comment header, recomputes pageCount from the pagination data and adds the reply items.
 * Load-more moves pageIndex forward while it stays below pageCount, and a failed fetch steps it
 * back. Closing, swiping away and reloading all go through tagged EventBus events
 * ("hindReplayFragment", "RefreshCommentReplay", "RefreshReserved", "replayCount").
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
import com.welnolor.platform.utils.ResourceHelper;
import com.welnolor.platform.utils.ToastUtils;
import com.welnolor.platform.utils.LogUtils;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class PlatformModeratorInfoPlayBackCommentReplayFragment extends PlatformModeratorInfoBaseFragment {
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
    public boolean pullEnabled = true;
    public  boolean inputShowing = false;
    /**加载更多**/
    public boolean loadingMore = false;
    @BindView(R.id.comment_inform)
    TextView commentInform;
    /**
     * Zero-based page sent to the API. pageCount stays 0 until the first response, so a load-more
     * before then increments pageIndex to 1, fails 1 < 0 and requests nothing.
     */
    private int pageIndex = 0;
    private int pageCount;
    /**
     * Cleared once paging runs past pageCount and set again on every refresh.
     */
    private boolean hasMore6 = true;
    /**
     * Poster id of the shown comment as a string, compared with the signed-in user id to hide the
     * report link.
     */
    private String creatorId;
    private SwipeBackLayout swipeBackLayout;

    /**
     * The inflated layout is wrapped in a SwipeBackLayout and the wrapper is returned as the
     * fragment's view. A finished swipe posts the same hide event as the close button.
     */
    @Override
    protected View createContentView(LayoutInflater inflater, @Nullable ViewGroup container,
                                     @Nullable Bundle savedInstanceState) {
        View mRootView = inflater.inflate(R.layout.polyv_fragment_tab_talk_replay, container, false);
        swipeBackLayout = new SwipeBackLayout(getActivity());
        swipeBackLayout.setOnSwipeFinishListener(new SwipeBackLayout.OnSwipeFinishListener() {
            @Override
            public void onSwipeFinish() {
                EventBus.getDefault().post(true,"hindReplayFragment");//隐藏回复fragment
            }
        });
        swipeBackLayout.addView(mRootView);
        swipeBackLayout.setModel(4);
        swipeBackLayout.setComputeScrollFinish(true);
        swipeBackLayout.computeScroll();
        return swipeBackLayout;
    }

    @Override
    protected void initData() {
        super.initData();

    }

    @Override
    protected int getLayoutId() {
        return 0;
    }

    @Override
    protected void initViews() {
        super.initViews();
        // Swipe-back is enabled only while the scroll view sits at scrollY 0. Anywhere below the
        // top it is disabled, so the drag scrolls the content instead of dismissing the fragment.
        svReplay.setOnScrollChangeListener(new View.OnScrollChangeListener() {
            @Override
            public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                LogUtils.logWithTag("", "滑动y" + scrollY);
                LogUtils.logWithTag("", "leaveMessageScroll.getScrollY()" + svReplay.getScrollY());
                if (svReplay.getScrollY() == 0) {
                    LogUtils.logWithTag("", "顶部");
                    swipeBackLayout.setEnabled(true);
                } else {
                    swipeBackLayout.setEnabled(false);
                    LogUtils.logWithTag("", "不是顶部");
                }
            }
        });

        //喜欢
        commentLikeIv.setViewLikeOnClickListener(new LikeView.LikeClickListener() {
            @Override
            public void onLikeClick() {
                requestLike();
            }
        });

        writeLike.setViewLikeOnClickListener(new LikeView.LikeClickListener() {
            @Override
            public void onLikeClick() {
                requestLike();
            }
        });
        // Tapping the reply count opens the input only after the login check passes, the same as
        // the write bar.
        commentReplayCount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (BaseActivity.checkLogin())
                    showCommentInput();
            }
        });

        //举报
        commentInform.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), PlatformInformActivity.class);
                intent.putExtra("id", commentId);
                intent.putExtra("moderatorName",commentName.getText().toString());
                intent.putExtra("resource_type", "6");
                BaseActivity.launchIntent(intent);
            }
        });

    }

    @Override
    public RecyclerView.LayoutManager createLayoutManager() {
        return LayoutManagerUtils.createVerticalLinear(getContext());
    }


    @Override
    protected AdapterItem createItemHolder(Integer integer) {
        return new PlatformCommentReplayItem(getActivity());
    }

    @Override
    public void onResume() {
        super.onResume();
        swipeBackLayout.setClose(false);
    }

    /**
     * Worked example: totalcount 25 and pagesize 10 give pageCount 3, so pages 0, 1 and 2 load.
     * The next load-more makes pageIndex 3, fails 3 < 3 and only clears loadingMore. pageIndex
     * keeps rising on later load-more calls until a refresh resets it to 0.
     */
    @Override
    public void requestData(boolean isLoadMore) {
        super.requestData(isLoadMore);
        LogUtils.logWithTag("", "加载数据" + isLoadMore);
        if (isLoadMore) {
            pageIndex++;
            if (pageIndex < pageCount) {
                loadingMore = true;
                requestReplayList();
            } else {
                LogUtils.logWithTag("", "暂无更多");
                if (hasMore6) {
                    hasMore6 = false;
                }
                loadingMore = false;
            }
        } else {
            hasMore6 = true;
            pageIndex = 0;
            requestReplayList();
        }
    }

    //获取评论回复列表
    private void requestReplayList(){
        // Captured so onError can tell whether pageIndex still points at the page that failed.
        final int requestedPage = pageIndex;
        PlatformApi.getInstance().fetchCommentReplies(commentId, pageIndex + "")
                .subscribe(new LoadingSubscriber() {
                    @Override
                    public void onNext(Object o) {
                        handleResponse((PackResponse<PlatfromCommentReplayBean>) o);
                    }

                    public void handleResponse(final PackResponse<PlatfromCommentReplayBean> response) {
                        super.onNext(response);
                        switch (response.getCode()) {
                            case "200":
                                // Runs on every page, load-more included, so the header and title
                                // are refreshed with each response.
                                bindComment(response.getData());
                                //分页处理
                                Double totalCount = response.getData().getPagenation().getTotalcount();
                                Double pageSize = response.getData().getPagenation().getPagesize();
                                // Rounds up so a partial last page counts. If pagesize is 0, the
                                // Double division yields Infinity, which the cast turns into
                                // Integer.MAX_VALUE, or NaN when totalcount is also 0, which the
                                // cast turns into 0.
                                pageCount = (int) Math.ceil(totalCount / pageSize);
                                LogUtils.log("回复条数 ： " + response.getData().getList().size());
                                // An empty list switches to the empty state with the "暂无评论" text
                                // instead of adding items.
                                if (response.getData().getList().size() > 0) {
                                    showLoadingState(0);
                                    addData(response.getData().getList());
                                } else {
                                    showLoadingState(4);
                                    loadingFv.setNoIcon(null);
                                    loadingFv.setNoInfo("暂无评论");
                                }
                                break;
                            default:
                                break;

                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        LogUtils.logWithTag("", "请求失败 getPlatformCourseConmmentReplayList : " + e.getMessage());
                        // Steps back only for load-more pages that nothing has moved since. If
                        // page 2 fails while pageIndex is still 2, it returns to 1 and the next
                        // load-more retries page 2. A failed page 0 leaves the index at 0.
                        if (requestedPage > 0 && pageIndex == requestedPage) {
                            pageIndex--;
                        }

                    }
                });

    }

    /**
     * Fills the comment header from the response model. Poster-dependent fields are written only
     * when getCreatedBy is present.
     */
    private void bindComment(PlatfromCommentReplayBean bean) {
        PlatfromCommentReplayBean.ModelBean model = bean.getModel();
        creatorId = model.getCreated_by() + "";
        if (model.getCreatedBy() != null)
            commentTitle.setText(bean.getPagenation().getTotalcount().intValue() + "条评论");
        if (model.getCreatedBy() != null) {
            if (model.getCreatedBy().getAvatar() != null)
                ImageLoader.getInstance().load(ImageLoader.buildRequest(commentHead, model.getCreatedBy().getAvatar().getPath(), R.drawable.platform_avatar_default));
            else {
                commentHead.setBackgroundResource(R.drawable.platform_avatar_default);
            }
            commentName.setText(model.getCreatedBy().getUser_nickname());
            commentContent.setText(model.getComment_content());
            commentCreatAt.setText(model.getCreated_at());
        }
        // With no reply count, the label reads just "回复". Otherwise the count is also posted under
        // "replayCount" with key commentId, value "false" and the count as name.
        String count = "";
        if (model.getReplyCount() != null) {
            count = model.getReplyCount().getCount() + "";
            EventBus.getDefault().post(buildLikeBean(commentId, false, model.getReplyCount().getCount()), "replayCount");
        }
        commentReplayCount.setText(count + "回复");
        // Falls back to the text "赞" when the response carries no like count.
        String countLike = "赞";
        if (bean.getLikeCount() != null) {
            countLike = bean.getLikeCount().getCount() + "";
        }
        commentLikeCount.setText(countLike);
        // Content and date are written again outside the poster check, so they appear even when
        // getCreatedBy is null.
        commentContent.setText(model.getComment_content());
        commentCreatAt.setText(model.getCreated_at());
        // Liked means getHaveLiked is non-null. The same rule picks the count colour, c5c7fff when
        // liked and c222222 when not.
        commentLikeIv.setLike(model.getHaveLiked() != null);
        writeLike.setLike(model.getHaveLiked() != null);
        if (model.getHaveLiked() == null) {
            commentLikeCount.setTextColor(ResourceHelper.getColorValue(R.color.c222222));
        } else {
            commentLikeCount.setTextColor(ResourceHelper.getColorValue(R.color.c5c7fff));
        }
        // The report link is hidden when the signed-in user posted the comment.
        if (AppController.basicData.getPlatformUserId().equals(creatorId)) {
            commentInform.setVisibility(View.GONE);
        } else {
            commentInform.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Packs a count event. For example, ("42", false, 3) gives key "42", value "false" and name
     * "3".
     */
    @Override
    protected KeyNameValueBean buildLikeBean(String tag, boolean like, int value) {
        KeyNameValueBean bean = new KeyNameValueBean();
        bean.setValue(like + "");
        bean.setName(value + "");
        bean.setKey(tag);
        return bean;
    }
    /**
     * Static, so every instance of this fragment shares one id, and it is held past any single
     * fragment's lifetime.
     */
    private static String  commentId;
    /**
     * Stores the id and reloads from page 0 immediately. The response handler writes into the
     * bound views, so call this only after they are bound.
     */
    public void setCommentId(String commentId) {
        PlatformModeratorInfoPlayBackCommentReplayFragment.commentId = commentId;
        requestData(false);//提交id获取数据
    }

    @OnClick({R.id.comment_close, R.id.write_background})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.comment_close:
                //返回关闭
                EventBus.getDefault().post(true,"hindReplayFragment");//隐藏回复fragment
                break;
            case R.id.write_background:
                if (BaseActivity.checkLogin())
                    showCommentInput();
                break;
        }
    }

    /**
     * The popup hands the typed text to sendComment, which does its own empty check.
     */
    private void showCommentInput() {
        CommentInputPopUpwindow.show(getActivity(), new CommentInputPopUpwindow.CommentSendListener() {
            @Override
            public void onSend(String message) {
                LogUtils.log("f发送留言 ： " + message);
                sendComment(message);//提交留言

            }
        });
    }

    /**
     * Empty or null text shows a toast and sends nothing. On a 200 response it posts
     * "RefreshReserved", shows the first message's success text, reloads replies from page 0 and
     * resets the write bar.
     */
    protected void sendComment(String message) {
        if (TextUtils.isEmpty(message)) {
            ToastUtils.show("请输入内容");
            return;
        }
        PlatformApi.getInstance().replyToComment(commentId, message)
                .subscribe(new LoadingSubscriber() {
                    @Override
                    public void onNext(Object o) {
                        handleResponse((PackResponse<PlatfromCommentBean>) o);
                    }

                    public void handleResponse(PackResponse<PlatfromCommentBean> response) {
                        super.onNext(response);
                        switch (response.getCode()) {
                            case "200":
                                EventBus.getDefault().post(true, "RefreshReserved");
                                // Reads index 0 of the message list, so a 200 response is expected
                                // to carry at least one message.
                                ToastUtils.show(response.getMsg().get(0).getSuccess());
                                requestData(false);
                                writeBackground.setText(null);
                                writeBackground.setFocusable(false);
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

    @Subscriber(tag = "RefreshCommentReplay")
    public void RefreshComment(boolean isHoldTitle) {
        LogUtils.logWithTag("", "RefreshComment 收到通知 : " + isHoldTitle);
        if (isHoldTitle)
            requestData(false);
    }

    /**
     * The argument is the server's can_like flag. true means the comment is not liked now, so both
     * views show unliked with colour c222222, matching bindComment's colours.
     */
    private void updateLikeState(boolean isLiked) {
        commentLikeIv.setLike(!isLiked);
        writeLike.setLike(!isLiked);
        if (isLiked) {
            commentLikeCount.setTextColor(ResourceHelper.getColorValue(R.color.c222222));
        } else {
            commentLikeCount.setTextColor(ResourceHelper.getColorValue(R.color.c5c7fff));
        }
    }

    //点赞
    private void requestLike(){
        // The server toggles the like and returns the new count and can_like. A count of 0 shows
        // "赞" instead of the number.
        PlatformApi.getInstance().likeComment(commentId).subscribe(new LoadingSubscriber() {
            @Override
            public void onNext(Object o) {
                handleResponse((PackResponse<LikeBean>) o);
            }

            public void handleResponse(final PackResponse<LikeBean> response) {
                super.onNext(response);
                switch (response.getCode()) {
                    case "200":
                        String count = "赞";
                        if (response.getData().getCount() != 0) {
                            count = response.getData().getCount() + "";
                        }
                        commentLikeCount.setText(count);
                        updateLikeState(response.getData().isCan_like());

                        LogUtils.log("是否点赞 ： "+response.getData().isCan_like());
                        break;
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                LogUtils.logWithTag("", "请求失败 getPlatformlikeComment : " + e.getMessage());
            }
        });
    }

}
