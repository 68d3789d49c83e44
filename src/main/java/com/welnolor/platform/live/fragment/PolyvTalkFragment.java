/*
 * Shows a course's rating summary and a paged list of comments filtered by level, and lets an
 * eligible user open the comment editor. Loads start from onResume, pull-to-refresh, a filter tap
 * or the scroll view reaching its bottom. All of them go through loadMore, which either resets to
 * page 0 or advances pageIndex before loadComments requests that page for courseId and
 * commentLevel. A successful response fills the score header, recomputes pageCount and either adds
 * the page's rows or switches to the empty state. Event-bus subscribers update the write icon and
 * single reply counts, and several paths cast the host activity to PolyvCoursePlayerActivity.
 */
package com.welnolor.platform.live.fragment;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.welnolor.platform.R;
import com.welnolor.platform.live.activity.PlatformCommentWriteActivity;
import com.welnolor.platform.live.activity.PolyvCoursePlayerActivity;
import com.welnolor.platform.model.KeyNameValueBean;
import com.welnolor.platform.model.PlatfromCommentBean;
import com.welnolor.platform.model.PlatfromCommentList;
import com.welnolor.platform.net.PlatformApi;
import com.welnolor.platform.net.subscriber.LoadingSubscriber;
import com.welnolor.platform.net.response.PackResponse;
import com.welnolor.platform.ui.MyScrollView;
import com.welnolor.platform.ui.adapter.base.LayoutManagerUtils;
import com.welnolor.platform.ui.adapter.viewholde.PlatformCommentItem;
import com.welnolor.platform.ui.base.BaseActivity;
import com.welnolor.platform.ui.base.ContainRecvWithLoadingRefreshBaseFragment;
import com.welnolor.platform.utils.LogUtils;
import com.welnolor.platform.utils.SpUtils;
import com.willy.ratingbar.ScaleRatingBar;

import org.simple.eventbus.Subscriber;

/**
 * 评价详情
 */

public class PolyvTalkFragment extends ContainRecvWithLoadingRefreshBaseFragment<PlatfromCommentList> {

    @BindView(R.id.talk_title)
    TextView talkTitle;
    @BindView(R.id.talk_score_bar)
    ScaleRatingBar talkScoreBar;
    @BindView(R.id.talk_score)
    TextView talkScore;
    @BindView(R.id.comment_totle)
    TextView commentTotle;
    @BindView(R.id.comment_high)
    TextView commentHigh;
    @BindView(R.id.comment_mid)
    TextView commentMid;
    @BindView(R.id.comment_low)
    TextView commentLow;
    @BindView(R.id.scrollView)
    MyScrollView scrollView;
    @BindView(R.id.iv_write)
    ImageView ivWrite;

    private String courseId;
    public boolean isInitialized = true;
    public boolean isAtBottom = false;
    public boolean isLoadingMore = false;
    /**
     * Set from each successful response and compared by loadMore against the next page index. It
     * starts at 0, so a bottom scroll before any response raises pageIndex to 1, and because 1 is
     * not below 0 no request is sent.
     */
    private int pageCount;//总页数
    /**
     * loadComments reads this when it builds the request, so it must be set before loadMore is
     * called.
     */
    private String commentLevel = "all";//评价等级 all- 全部 high - 好评 mid- 中评 low- 差评

    @Override
    protected void initViews() {
        super.initViews();
        LogUtils.log("1111111111+====initViews>>>> ");
        // The "all" label starts selected to match the initial commentLevel.
        commentTotle.setSelected(true);
        //scrollView 滚动监听
        scrollView.setOnMyScrollViewListener(new MyScrollView.OnMyScrollViewListener() {
            @Override
            public void onScrolledToBottom() {
                LogUtils.log("scrolledToBottom ===========>>>>>> ");
                // Reaching the bottom asks for the next page; loadMore decides whether another
                // page exists.
                loadMore(true);
            }

            @Override
            public void onScrolledToTop() {
                LogUtils.logWithTag("", "顶部");
                // atTop is an inherited flag, kept in step with the scroll view here and in
                // onResume and setUserVisibleHint.
                atTop = true;
            }

            @Override
            public void onScrolled(int x, int y, int oldX, int oldY) {
                LogUtils.logWithTag("", "不是顶部");
                atTop = false;
            }
        });

        // The list sits inside MyScrollView, so its own nested scrolling is turned off and paging
        // follows the outer scroll listener.
        mRecyclerView.setNestedScrollingEnabled(false);
    }

    /**
     * Zero-based page to request next. loadMore(false) resets it to 0, and a failed request rolls
     * it back by one.
     */
    private int pageIndex = 0;
    private boolean hasMore13 = true;

    @Override
    public void onRefresh() {
        super.onRefresh();
        LogUtils.log("1111111111+====refreshInitData>>>> ");
        // Pull-to-refresh reloads page 0 of the current filter.
        loadMore(false);
    }

    @Override
    protected void initData() {
        super.initData();
        LogUtils.log("1111111111+====initData>>>> ");
        // The course id comes from the fragment arguments under "id"; it is sent with every
        // comment request and passed to the write screen.
        courseId = getArguments().getString("id");
        LogUtils.log("课程详情===========》》》》》》》》》 " + courseId);
    }

    @Override
    public void onResume() {
        super.onResume();
        atTop = scrollView.isScrolledToTop();
        LogUtils.log(" onResume ======== >> ");

        // With no course id no request is made; otherwise every resume reloads page 0, which also
        // refreshes the score header.
        if (TextUtils.isEmpty(courseId)) return;
        loadMore(false);
    }

    @Override
    public void setUserVisibleHint(boolean userVisibleHint) {
        // This can be called before the views are bound, while scrollView is still null.
        if (null != scrollView) {
            atTop = scrollView.isScrolledToTop();
        }
        super.setUserVisibleHint(userVisibleHint);
        LogUtils.log(" setUserVisibleHint ======== >> " + atTop);
    }

    /**
     * 加载更多
     */
    @Override
    public void loadMore(boolean refresh) {
        super.loadMore(refresh);
        LogUtils.log("加载数据" + refresh);
        // Example with pageCount 3 after page 0 has loaded: bottom scrolls raise pageIndex to 1
        // and then 2, each requesting that page. The next scroll raises it to 3, and since 3 is
        // not below 3 no request is sent. The index keeps growing on later calls in this branch,
        // and loading resumes only after a reset.
        if (refresh) {
            pageIndex++;
            if (pageIndex < pageCount) {
                isLoadingMore = true;
                loadComments();
            } else {
                LogUtils.logWithTag("", "暂无更多");
                if (hasMore13) {
                    hasMore13 = false;
                }
                isLoadingMore = false;
            }
        } else {
            // A reset starts again from page 0 of the current filter.
            hasMore13 = true;
            pageIndex = 0;
            loadComments();
        }
    }

    /**
     * @return 返回一个PlatformCommentItem对象
     */
    @Override
    protected com.welnolor.platform.ui.adapter.base.AdapterItem createViewHolder(Integer viewType) {
        return new PlatformCommentItem(getActivity());
    }

    /**
     * 创建LayoutManager
     */
    @Override
    public RecyclerView.LayoutManager createLayoutManager() {
        return LayoutManagerUtils.createVerticalLinear(getContext());
    }

    @Override
    public String getNoMoreText() {
        return "";
    }

    /**
     * 视频评论列表
     */
    private void loadComments() {
        // pageIndex is sent as a decimal string together with the course id and the current level.
        PlatformApi.getInstance().fetchComments(courseId, commentLevel, pageIndex + "")
                .subscribe(new LoadingSubscriber<PackResponse<PlatfromCommentBean>>() {
                    @Override
                    public void onNext(PackResponse<PlatfromCommentBean> objectPackResponse) {
                        super.onNext(objectPackResponse);
                        // Only code "200" is handled; any other code leaves the views and
                        // pageCount unchanged.
                        switch (objectPackResponse.getCode()) {
                            case "200":

                                bindScore(objectPackResponse.getData());
                                // pageCount comes from the pagination block's total count divided
                                // by its page size, and it limits later loadMore(true) calls.
                                pageCount = (int) Math.ceil(objectPackResponse.getData().getPagenation().getTotalcount() / objectPackResponse.getData().getPagenation().getPagesize());
                                //暂无评论
                                if (objectPackResponse.getData().getTotalScore() > 0) {
                                    // The branch is chosen by the overall total shown on the "all"
                                    // label, not by whether this page has rows.
                                    showLoadingState(0);
                                    addData(objectPackResponse.getData().getList());
                                    showScoreViews(true);
                                } else {
                                    showScoreViews(false);
                                    showLoadingState(4);
                                    loadingFv.setNoIcon(R.drawable.img_platform_course_comment_none);
                                    loadingFv.setNoInfo("");
                                }
                                break;
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Undoes the increment made in loadMore, so the next bottom scroll asks
                        // for the same page again; page 0 stays as it is.
                        if (pageIndex > 0) {
                            pageIndex--;
                        }
                        LogUtils.logWithTag("", "请求失败 getPlatformCourseConmmentList : " + e.getMessage());
                    }
                });
    }

    /**
     * 设置是否显示评分
     */
    private void showScoreViews(boolean show) {
        // Shows or hides the whole score header at once, and the title text changes to match.
        if (show) {
            talkTitle.setText("评价");
            talkScoreBar.setVisibility(View.VISIBLE);
            talkScore.setVisibility(View.VISIBLE);
            commentTotle.setVisibility(View.VISIBLE);
            commentHigh.setVisibility(View.VISIBLE);
            commentMid.setVisibility(View.VISIBLE);
            commentLow.setVisibility(View.VISIBLE);
        } else {
            talkTitle.setText("暂无评价");
            talkScoreBar.setVisibility(View.GONE);
            talkScore.setVisibility(View.GONE);
            commentTotle.setVisibility(View.GONE);
            commentHigh.setVisibility(View.GONE);
            commentMid.setVisibility(View.GONE);
            commentLow.setVisibility(View.GONE);
        }
    }

    /**
     * 绑定数据
     */
    private void bindScore(PlatfromCommentBean commentBean) {
        //评分
        talkScoreBar.setRating(commentBean.getAvgScore());
        // Indicator mode makes the bar display-only, so the user cannot change the shown average.
        talkScoreBar.setIsIndicator(true);
        talkScore.setText(commentBean.getAvgScore() + "");

        //总评价
        commentTotle.setText("全部(" + commentBean.getTotalScore() + ")");
        commentHigh.setText("好评(" + commentBean.getHighScore() + ")");
        commentMid.setText("中评(" + commentBean.getMidScore() + ")");
        commentLow.setText("差评(" + commentBean.getLowScore() + ")");

        // Each successful response reapplies the write-icon rule, using the host's paid flag.
        updateWriteButton(((PolyvCoursePlayerActivity) getActivity()).isPaid());
    }

    /**
     * The write icon shows only when the saved login flag is true, isCanPlay is true and the host
     * reports no comment yet; if any of these fails, the icon is hidden.
     */
    private void updateWriteButton(boolean isCanPlay) {
        boolean isLogin = SpUtils.getBoolean("platform_is_login");
        LogUtils.log("是否显示11 ： " + isLogin);
        LogUtils.log("是否显示22 ： " + ((PolyvCoursePlayerActivity) getActivity()).isPaid());
        LogUtils.log("是否显示33 ： " + ((PolyvCoursePlayerActivity) getActivity()).isCommented());

        //是否显示写评论按钮
        if (isLogin && isCanPlay && !((PolyvCoursePlayerActivity) getActivity()).isCommented()) {
            ivWrite.setVisibility(View.VISIBLE);
        } else {
            ivWrite.setVisibility(View.GONE);
        }
    }

    @OnClick({R.id.comment_totle, R.id.comment_high, R.id.comment_mid, R.id.comment_low, R.id.iv_write})
    public void onViewClicked(View view) {
        // Each filter sets commentLevel before calling loadMore(false) because the request reads
        // it, and then marks exactly one label as selected.
        switch (view.getId()) {
            //评价类型
            case R.id.comment_totle:
                commentLevel = "all";
                loadMore(false);
                commentTotle.setSelected(true);
                commentHigh.setSelected(false);
                commentMid.setSelected(false);
                commentLow.setSelected(false);
                break;
            case R.id.comment_high:
                commentLevel = "high";
                loadMore(false);
                commentTotle.setSelected(false);
                commentHigh.setSelected(true);
                commentMid.setSelected(false);
                commentLow.setSelected(false);
                break;
            case R.id.comment_mid:
                commentLevel = "mid";
                loadMore(false);
                commentTotle.setSelected(false);
                commentHigh.setSelected(false);
                commentMid.setSelected(true);
                commentLow.setSelected(false);
                break;
            case R.id.comment_low:
                commentLevel = "low";
                loadMore(false);
                commentTotle.setSelected(false);
                commentHigh.setSelected(false);
                commentMid.setSelected(false);
                commentLow.setSelected(true);
                break;

            //写评价
            case R.id.iv_write:
                // The editor receives the same course id under the "id" key.
                Intent intent = new Intent(getActivity(), PlatformCommentWriteActivity.class);
                intent.putExtra("id", courseId);
                BaseActivity.launchIntent(intent);
                break;
            default:
                break;
        }
    }

    /**
     * 监听评论成功
     */
    @Subscriber(tag = "PlatformCommentWriteSuccess")
    public void PlatformCommentWriteSuccess(boolean isWriteSuccess) {
        // A true value hides the write icon and stores the commented flag on the host, so later
        // updateWriteButton calls keep it hidden; a false value shows the icon again.
        LogUtils.log("PlatformCommentWriteSuccess 收到通知 : " + isWriteSuccess);
        if (isWriteSuccess) {
            ivWrite.setVisibility(View.GONE);
        } else {
            ivWrite.setVisibility(View.VISIBLE);
        }
        ((PolyvCoursePlayerActivity) getActivity()).setCommented(isWriteSuccess);
    }

    /**
     * 监听视频是否可播放
     */
    @Subscriber(tag = "PlatformVideoIsCanPlay")
    public void PlatformVideoIsCanPlay(boolean isCanPlay) {
        // Reapplies the write-icon rule with the play flag from the event instead of the host's
        // paid flag.
        LogUtils.log("PlatformVideoIsCanPlay 收到通知 : " + isCanPlay);
        updateWriteButton(isCanPlay);
    }

    /**
     * 监听回复数量 更新对应评论的回复数量
     */
    @Subscriber(tag = "replayCount")
    public void replayCount(KeyNameValueBean keyNameValueBean) {
        LogUtils.log("replayCount 收到通知 : " + keyNameValueBean);

        // items can be null before the first page has been added.
        if (items == null)
            return;

        // The event key is compared with each item's id as text. The loop has no break, so every
        // matching row gets a new reply-count object holding the event's name value and is
        // redrawn. An empty key matches no row.
        for (int i = 0; i < items.size(); i++) {
            if (!TextUtils.isEmpty(keyNameValueBean.getKey()) && keyNameValueBean.getKey().equals(items.get(i).getId() + "")) {
                PlatfromCommentList.ReplyCountBean replayCount = new PlatfromCommentList.ReplyCountBean();
                replayCount.setCount(keyNameValueBean.getName());

                items.get(i).setReplyCount(replayCount);
                adapter.notifyItemChanged(i);
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.polyv_fragment_tab_talk;
    }
}
