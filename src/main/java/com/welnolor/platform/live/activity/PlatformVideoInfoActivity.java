/*
 * Shows a detail page for a live session (objectType 1) or a course (objectType 4): a header
 * filled from a detail request and, below it, a paged list under two tabs, comments and likers.
 * initData reads objectType and objectId from the intent extras, starts the header request and
 * selects the comment tab. Except for live pages, it also starts the first list load; a live page
 * starts that load in bindLiveInfo, after the header may have switched tabs. loadData and the
 * three list requests share pageIndex, pageCount and the inherited canLoadMore to page through
 * results, and loadComments picks the request from the selected tab and objectType. Event-bus
 * messages open, toggle or hide a reply fragment in fl_replay.
 */
package com.welnolor.platform.live.activity;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.welnolor.platform.R;
import com.welnolor.platform.imageload.ImageLoader;
import com.welnolor.platform.live.fragment.PlatformModeratorInfoPlayBackCommentReplayFragment;
import com.welnolor.platform.live.fragment.PolyvTalkReplayFragment;
import com.welnolor.platform.model.PlatformCourseInfo;
import com.welnolor.platform.model.PlatformCourseRoomBean;
import com.welnolor.platform.model.PlatformLiveInfo;
import com.welnolor.platform.model.PlatformModeratorBean;
import com.welnolor.platform.model.PlatformModeratorList;
import com.welnolor.platform.model.PlatfromCommentBean;
import com.welnolor.platform.model.PlatfromCommentList;
import com.welnolor.platform.net.PlatformApi;
import com.welnolor.platform.net.subscriber.LoadingSubscriber;
import com.welnolor.platform.net.response.PackResponse;
import com.welnolor.platform.ui.adapter.base.AdapterItem;
import com.welnolor.platform.ui.adapter.base.LayoutManagerUtils;
import com.welnolor.platform.ui.adapter.viewholde.PlatformCommentItem;
import com.welnolor.platform.ui.adapter.viewholde.PlatformMyFollowItem;
import com.welnolor.platform.ui.base.RefreshListWithLoadingActivity;
import com.welnolor.platform.ui.custom.RoundImageView;
import com.welnolor.platform.utils.LogUtils;
import com.welnolor.platform.utils.ResourceHelper;

import org.simple.eventbus.Subscriber;

import java.util.List;

//直播、课程详情
public class PlatformVideoInfoActivity extends RefreshListWithLoadingActivity {

    @BindView(R.id.iv_it_image)
    ImageView ivItImage;
    @BindView(R.id.moderator_head)
    RoundImageView moderatorHead;
    @BindView(R.id.my_head_type)
    ImageView myHeadType;
    @BindView(R.id.live_moderator)
    TextView liveModerator;
    @BindView(R.id.live_category)
    TextView liveCategory;
    @BindView(R.id.live_start)
    TextView liveStart;
    @BindView(R.id.live_background)
    ImageView liveBackground;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.comment_title)
    TextView commentTitle;
    @BindView(R.id.like_title)
    TextView likeTitle;
    @BindView(R.id.product_background)
    ConstraintLayout productBackground;
    @BindView(R.id.comment_title_v)
    View commentTitleV;
    @BindView(R.id.like_title_v)
    View likeTitleV;
    /**
     * 1 selects the live branches and 4 the course branches in every switch below; any other
     * value, including the 0 left when the intent has no extras, matches none of them.
     */
    private int objectType;
    private int objectId;

    /**
     * Total pages reported by the last list response; it is 0 until one arrives, so a load-more
     * before then stops at once.
     */
    private int pageCount;
    /**
     * Zero-based page of the current list; it is sent with every list request and reset to 0
     * whenever a tab reloads.
     */
    private int pageIndex = 0;
    private boolean hasMore = true;//是否还有更多数据
    /**
     * Each reply fragment is created on first use and then reused, so it is added to the manager
     * once and afterwards only shown or hidden.
     */
    private PolyvTalkReplayFragment talkReplayFragment;
    private PlatformModeratorInfoPlayBackCommentReplayFragment moderatorReplayFragment;

    @Override
    protected void initViews() {
        super.initViews();
    }
    /**
     * A load-more advances pageIndex before checking it. For example, with pageCount 3, pages 1
     * and 2 are requested, and the third call leaves pageIndex at 3, turns canLoadMore off and
     * requests nothing. A refresh resets to page 0, shows the loading state and requests whichever
     * tab is selected.
     */
    @Override
    public void loadData(boolean isLoad) {
        super.loadData(isLoad);
        LogUtils.logWithTag("", "加载数据" + isLoad);
        if (isLoad) {
            pageIndex++;
            if (pageIndex < pageCount) {
                canLoadMore = true;
                loadComments();
            } else {
                LogUtils.logWithTag("", "暂无更多");
                if (hasMore) {
                    hasMore = false;
                }
                canLoadMore = false;
            }
        } else { // 重置状态
            hasMore = true;
            pageIndex = 0;
            showLoadingState(1);
            loadComments();
        }
    }


    @Override
    public RecyclerView.LayoutManager createLayoutManager() {
        return LayoutManagerUtils.createVerticalLinear(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_platform_video_info;
    }

    /**
     * Type 1 rows get the follow item and every other type gets the comment item; getItemType
     * below decides the type.
     */
    @Override
    protected AdapterItem createAdapter(Integer integer) {
        if (integer == 1) {
            return new PlatformMyFollowItem(PlatformVideoInfoActivity.this);
        } else {
            return new PlatformCommentItem(PlatformVideoInfoActivity.this);
        }
    }

    @Override
    public String getPageTitle() {
        return "";
    }


    /**
     * Moderator beans map to type 1 and so to the follow item; any other object keeps the parent's
     * type and falls to the comment item.
     */
    @Override
    protected int getItemType(Object o) {
        if (o instanceof PlatformModeratorBean) {
            return 1;
        }
        return super.getItemType(o);
    }

    @Override
    protected void initData() {
        Bundle extras = getIntent().getExtras();
        if(extras!=null){
            objectType = extras.getInt("objectType");
            objectId = extras.getInt("objectId");
        }
        LogUtils.log("objectType ================>>>>>>>>> "+objectType);
        LogUtils.log("id ================>>>>>>>>> "+objectId);

        // Only the header request starts here; types other than 1 and 4 get no header.
        switch (objectType) {
            case 1:
                requestLiveInfo();
                break;
            case 4:
                requestCourseInfo();
                break;
        }

        // The comment tab is selected before the first list load because loadComments reads that
        // selection.
        setTabSelected(true);
        // Live pages skip this call because bindLiveInfo runs loadData(false) itself once it has
        // decided which tab to show; calling it here as well would request the list twice.
        if (objectType != 1) loadData(false);

    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        immersionBar.keyboardEnable(true);
        immersionBar.statusBarDarkFont(true).init();
    }

    /**
     * The selected state of commentTitle is what loadComments reads to choose the list, and the
     * two underline views follow it.
     */
    private void setTabSelected(boolean commentDispaly) {
        commentTitle.setSelected(commentDispaly);
        likeTitle.setSelected(!commentDispaly);
        if(commentDispaly){
            commentTitleV.setVisibility(View.VISIBLE);
            likeTitleV.setVisibility(View.GONE);
        }else{
            commentTitleV.setVisibility(View.GONE);
            likeTitleV.setVisibility(View.VISIBLE);
        }

    }

    //请求直播信息
    private void requestLiveInfo() {
        // Code "200" fills the header; any other code closes the page, while a transport error is
        // only logged and leaves the page open with the header unfilled.
        PlatformApi.getInstance().fetchLiveDetail("" + objectId, null).subscribe(new LoadingSubscriber<PackResponse<PlatformLiveInfo>>(){
            @Override
            public void onNext(PackResponse<PlatformLiveInfo> response) {
                super.onNext(response);
                switch (response.getCode()){
                    case "200":
                        bindLiveInfo(response.getData());
                        break;
                    default:
                        closeActivity();
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                LogUtils.logWithTag("", "请求失败 getPlatformLiveInfo : " + e.getMessage());
            }
        });
    }

    //请求课程详情
    private void requestCourseInfo() {
        // Same pattern as requestLiveInfo; the course itself sits one level deeper, under
        // getModel.
        PlatformApi.getInstance().fetchCourseInfo("" + objectId).subscribe(new LoadingSubscriber<PackResponse<PlatformCourseInfo>>(){
            @Override
            public void onNext(PackResponse<PlatformCourseInfo> response) {
                super.onNext(response);
                switch (response.getCode()){
                    case "200":
                        bindCourseInfo(response.getData().getModel());
                        break;
                    default:
                        closeActivity();
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                LogUtils.logWithTag("", "请求失败 getPlatformCourseView : " + e.getMessage());
            }
        });
    }

    /**
     * Fills the header for a course: lecturer badge, lecturer name (or the not_set text when the
     * nickname is empty), avatar and cover with default drawables, and the comment and like counts
     * on the tab labels. The category label is hidden here.
     */
    void bindCourseInfo(PlatformCourseRoomBean courseRoomBean) {
        myHeadType.setImageResource(R.drawable.icon_plarform_live_lecturer);
        if (!TextUtils.isEmpty(courseRoomBean.getLecturer().getUser_nickname())) {
            liveModerator.setText(courseRoomBean.getLecturer().getUser_nickname());
        } else {
            liveModerator.setText(ResourceHelper.getStringOrEmpty(R.string.not_set));
        }
        title.setText(courseRoomBean.getCourse_title());
        ImageLoader.getInstance().load(ImageLoader.buildRequest(moderatorHead, courseRoomBean.getLecturer().getAvatar().getPath(),
                R.drawable.platform_avatar_default));
        liveCategory.setVisibility(View.GONE);
        ImageLoader.getInstance().load(ImageLoader.buildRequest(liveBackground, courseRoomBean.getCoverImg().getPath(),
                R.drawable.platform_background_live_item));
        liveStart.setText(courseRoomBean.getCreated_at());
        commentTitle.setText("评论 " + courseRoomBean.getCommentCount().getCount());
        likeTitle.setText("点赞 " + courseRoomBean.getLikeCount().getCount());
    }

    void bindLiveInfo(PlatformLiveInfo platformLiveInfo) {

        myHeadType.setImageResource(R.drawable.icon_plarform_live_anchor);
        if (!TextUtils.isEmpty(platformLiveInfo.getModerator().getUser_nickname())) {
            liveModerator.setText(platformLiveInfo.getModerator().getUser_nickname());
        } else {
            liveModerator.setText(ResourceHelper.getStringOrEmpty(R.string.not_set));
        }
        title.setText(platformLiveInfo.getModel().getLive_title());
        ImageLoader.getInstance().load(ImageLoader.buildRequest(moderatorHead, platformLiveInfo.getModerator().getAvatar().getPath(),
                R.drawable.platform_avatar_default));
        ImageLoader.getInstance().load(ImageLoader.buildRequest(liveBackground, platformLiveInfo.getModel().getCoverImg().getPath(),
                R.drawable.platform_background_live_item));
        // A live_status of 0 or 1 switches to the like tab and hides the comment tab, so the load
        // below fetches likers instead of comments.
        if (platformLiveInfo.getModel().getLive_status() == 0 || platformLiveInfo.getModel().getLive_status() == 1) {
            setTabSelected(false);
            commentTitle.setVisibility(View.GONE);
        }
        // This is the first list load for live pages; it must come after the tab choice above.
        loadData(false);
        liveCategory.setVisibility(View.VISIBLE);
        // The category is applied only when present. mutate gives this view its own background
        // drawable, so recolouring it does not change other views sharing that drawable;
        // Color.parseColor throws IllegalArgumentException for a colour string it cannot parse.
        if (platformLiveInfo.getModerator().getAnchorCategory() != null) {
            ((GradientDrawable) liveCategory.getBackground().mutate()).setColor(Color.parseColor(platformLiveInfo.getModerator().getAnchorCategory().getColor()));
            liveCategory.setText(platformLiveInfo.getModerator().getAnchorCategory().getName());
        }
        liveStart.setText(platformLiveInfo.getModel().getStart_at());

        // Counts fall back to "0" when the count object is missing; for likes, a missing count
        // string also falls back.
        String commentCount = "0";//评论
        if (platformLiveInfo.getModel().getCommentCount() != null)
            commentCount = platformLiveInfo.getModel().getCommentCount().getCount();
        commentTitle.setText("评论 " + commentCount);

        String likeCount = "0";//点赞
        if (platformLiveInfo.getModel().getLikeCount() != null && platformLiveInfo.getModel().getLikeCount().getCount() != null)
            likeCount = platformLiveInfo.getModel().getLikeCount().getCount();
        likeTitle.setText("点赞 " + likeCount);

    }

    private void loadComments() {
        // The comment tab's selected state is the only switch between the comment list and the
        // liker list.
        if (commentTitle.isSelected()) {//显示评论
            loadCommentPage();
        } else {//显示点赞
            requestLikeList();
        }
    }

    private void loadCommentPage() {
        switch (objectType) {
            case 1:
                requestLiveComments();
                break;
            case 4:
                requestCourseComments();
                break;
        }
    }


    //课程评论
    private void requestCourseComments() {
        // requestedPage captures the page this request was made for, so the error handler rolls
        // back only if no other load has moved pageIndex since.
        final int requestedPage = pageIndex;
        PlatformApi.getInstance().fetchComments("" + objectId, "all", "" + pageIndex).subscribe(new LoadingSubscriber<PackResponse<PlatfromCommentBean>>(){
            @Override
            public void onNext(PackResponse<PlatfromCommentBean> response) {
                super.onNext(response);
                switch (response.getCode()){
                    case "200":
                        Double total = response.getData().getPagenation().getTotalcount();
                        Double size = response.getData().getPagenation().getPagesize();
                        // pageCount is rounded up from totalcount/pagesize; for example, 45
                        // comments at 20 per page gives ceil(2.25) = 3, which is pages 0 to 2.
                        pageCount = (int) Math.ceil(total / size);
                        // An empty list switches the loading view to state 4, with the no-comment
                        // icon and blank text, instead of adding rows.
                        if (response.getData().getList().size() > 0) {
                            showLoadingState(0);
                            addData(response.getData().getList());
                        } else {
                            showLoadingState(4);
                            loadingFv.setNoIcon(R.drawable.img_platform_course_comment_none);
                            loadingFv.setNoInfo("");
                        }
                        break;
                    default:
                        closeActivity();
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                LogUtils.logWithTag("", "请求失败 getPlatformCourseConmmentList : " + e.getMessage());
                // A failed later page steps pageIndex back by one: if page 2 fails, pageIndex
                // returns to 1, so the next load-more asks for 2 again. Page 0 and a pageIndex
                // changed by a newer load are left alone.
                if (requestedPage > 0 && pageIndex == requestedPage) {
                    pageIndex--;
                }
            }
        });

    }

    //点赞
    private void requestLikeList() {
        // The API type string follows objectType; other types send an empty type.
        String type = "";
        switch (objectType) {
            case 1:
                type = "live";
                break;
            case 4:
                type = "course";
                break;
        }

        final int requestedPage = pageIndex;
        PlatformApi.getInstance().listLikers(type, objectId + "", pageIndex + "").subscribe(new LoadingSubscriber<PackResponse<PlatformModeratorList>>(){
            @Override
            public void onNext(PackResponse<PlatformModeratorList> response) {
                super.onNext(response);
                // Unlike the comment requests, a non-200 code has no default branch here, so the
                // page stays open and nothing is added.
                switch (response.getCode()){
                    case "200":
                        Double total = response.getData().getPagenation().getTotalcount();
                        Double size = response.getData().getPagenation().getPagesize();
                        pageCount = (int) Math.ceil(total / size);
                        if (response.getData().getList().size() > 0) {
                            showLoadingState(0);
                            addData(response.getData().getList());
                        } else {
                            showLoadingState(4);
                            loadingFv.setNoIcon(R.drawable.icon_no_content);
                            loadingFv.setNoInfo("");
                        }
                        break;
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                LogUtils.logWithTag("", "请求失败 getPlatformLikerList : " + e.getMessage());
                if (requestedPage > 0 && pageIndex == requestedPage) {
                    pageIndex--;
                }
            }
        });
    }


    //直播评论
    private void requestLiveComments() {
        // Same paging and rollback as requestCourseComments, but the live endpoint takes no filter
        // argument.
        final int requestedPage = pageIndex;
        PlatformApi.getInstance().fetchCommentsByLive("" + objectId, "" + pageIndex).subscribe(new LoadingSubscriber<PackResponse<PlatfromCommentBean>>(){
            @Override
            public void onNext(PackResponse<PlatfromCommentBean> response) {
                super.onNext(response);
                switch (response.getCode()){
                    case "200":
                        Double total = response.getData().getPagenation().getTotalcount();
                        Double size = response.getData().getPagenation().getPagesize();
                        pageCount = (int) Math.ceil(total / size);
                        if (response.getData().getList().size() > 0) {
                            showLoadingState(0);
                            addData(response.getData().getList());
                        } else {
                            showLoadingState(4);
                            loadingFv.setNoIcon(R.drawable.img_platform_course_comment_none);
                            loadingFv.setNoInfo("");
                        }
                        break;
                    default:
                        closeActivity();
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                LogUtils.logWithTag("", "请求失败 getPlatformLiveConmmentList : " + e.getMessage());
                if (requestedPage > 0 && pageIndex == requestedPage) {
                    pageIndex--;
                }
            }
        });

    }


    /**
     * The back image closes the page; either tab selects itself and reloads from page 0, even when
     * it is already selected.
     */
    @OnClick({R.id.iv_it_image, R.id.comment_title, R.id.like_title})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_it_image:
                closeActivity();
                break;

            case R.id.comment_title://评论
                setTabSelected(true);
                loadData(false);
                break;
            case R.id.like_title:
                setTabSelected(false);
                loadData(false);
                break;
        }
    }


    //收到评论回复通知，显示回复页面
    @Subscriber(tag = "ToCourseReplay")
    public void ToCourseReplay(PlatfromCommentList bean) {
        // A null bean is ignored. For live pages the moderator reply fragment gets the comment id;
        // for courses the talk fragment gets it as a talk id. The id is set on the instance before
        // the commit. commitAllowingStateLoss lets this run after the activity has saved its
        // state, at the cost of the change being lost if that state is restored.
        LogUtils.logWithTag("", "收到通知 ToCourseReplay : " + bean);

        if (bean != null) {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.setCustomAnimations(R.anim.fragment_slide_bottom_enter, R.anim.fragment_slide_top_exit);
            switch (objectType) {
                case 1://直播
                    if (moderatorReplayFragment == null) {
                        moderatorReplayFragment = new PlatformModeratorInfoPlayBackCommentReplayFragment();
                    }
                    showOrAddFragment(transaction, moderatorReplayFragment);
                    moderatorReplayFragment.setCommentId(bean.getId() + "");

                    break;
                case 4://课程
                    if (talkReplayFragment == null) {
                        talkReplayFragment = new PolyvTalkReplayFragment();
                    }
                    showOrAddFragment(transaction, talkReplayFragment);
                    talkReplayFragment.setTalkId(bean.getId() + "");
                    break;
            }
            transaction.commitAllowingStateLoss();
        }
    }

    /**
     * Both hide events act only on true and share hideReplayFragment.
     */
    @Subscriber(tag = "CloseTalkReplayFragment")
    public void CloseTalkReplayFragment(boolean bean) {
        LogUtils.logWithTag("", "收到通知 CloseTalkReplayFragment : " + bean);
        if (bean) hideReplayFragment();
    }

    @Subscriber(tag = "hindReplayFragment")
    public void hindReplayFragment(boolean bean) {
        LogUtils.logWithTag("", "收到通知 hindReplayFragment : " + bean);
        if (bean) hideReplayFragment();
    }

    //隐藏回复fragment
    private void hideReplayFragment() {
        // Course pages hide the talk fragment and every other type hides the moderator fragment;
        // nothing happens if that fragment was never created.
        Fragment fragment = objectType == 4 ? talkReplayFragment : moderatorReplayFragment;
        if (fragment == null) return;
        getSupportFragmentManager().beginTransaction().setCustomAnimations(R.anim.fragment_slide_bottom_enter, R.anim.fragment_slide_top_exit)
                .hide(fragment).commitAllowingStateLoss();

    }

    /**
     * Adds the fragment into fl_replay the first time; once the manager holds it, each call
     * toggles it, so a reply event arriving while the fragment is visible hides it.
     */
    private void showOrAddFragment(FragmentTransaction transaction, Fragment fragment) {
        List<Fragment> fragments = getSupportFragmentManager().getFragments();
        if (fragments.contains(fragment)) {
            if (fragment.isHidden()) {
                transaction.show(fragment);
            } else {
                transaction.hide(fragment);
            }
        } else {
            transaction.add(R.id.fl_replay, fragment);
        }
    }

}
