/*
 * Shows the current user's videos as a paged list that can hold live-room rows and course rows.
 * getItemType maps each bean to TYPE_LIVE or TYPE_COURSE, and createAdapter picks the row item
 * from that type. loadData pages the same way as the other list screens. loadVideoList asks for a
 * page for AppController.basicData's platform user and adds the live list if it is non-empty, else
 * the course list. After layout it posts the list's measured height on EventBus. If a load-more
 * request fails, onError steps pageNum back so that page can be fetched again.
 */
package com.welnolor.platform.live.activity;

import android.view.View;
import android.view.ViewTreeObserver;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.gyf.barlibrary.ImmersionBar;
import com.welnolor.platform.R;
import com.welnolor.platform.model.PlatformCourseRoomBean;
import com.welnolor.platform.model.PlatformLiveRoomBean;
import com.welnolor.platform.model.PlatformUserVideoList;
import com.welnolor.platform.net.PlatformApi;
import com.welnolor.platform.net.response.PackResponse;
import com.welnolor.platform.net.subscriber.LoadingSubscriber;
import com.welnolor.platform.ui.adapter.base.AdapterItem;
import com.welnolor.platform.ui.adapter.base.LayoutManagerUtils;
import com.welnolor.platform.ui.adapter.viewholde.PlatformCourseItem;
import com.welnolor.platform.ui.adapter.viewholde.PlatformMyLikeLiveItem;
import com.welnolor.platform.ui.base.RefreshListWithLoadingActivity;
import com.welnolor.platform.ui.custom.ImageText;
import com.welnolor.platform.user.AppController;
import com.welnolor.platform.ui.listener.ViewListeners;
import com.welnolor.platform.utils.LogUtils;
import com.welnolor.platform.utils.ToastUtils;

import org.simple.eventbus.EventBus;

/**
 *  我的视频页面
 */
public class PlatformMyVideoActivity extends RefreshListWithLoadingActivity {
    @BindView(R.id.follow_back)
    ImageText followBack;

    /**
     * View types returned by getItemType and matched in createAdapter.
     */
    private final int TYPE_LIVE = 1;
    private final int TYPE_COURSE = 2;

    /**
     * Zero-based page index sent to the server. A refresh resets it, load-more raises it, and
     * onError may step it back.
     */
    private int pageNum = 0;
    private int totalPage;
    private boolean showNoMoreTip = true;

    @Override
    protected void initView() {
        super.initView();
        followBack.setOnImageClickListener(new ViewListeners.OnImageClickListener() {
            @Override
            public void onImageClick(View v) {
                closeActivity();
            }
        });
        followBack.setTvItText("视频");
    }



    @Override
    protected void initImmersionBar() {
        immersionBar = ImmersionBar.with(this);
        immersionBar.statusBarDarkFont(true).init();

    }

    @Override
    public void loadData(boolean loadMore) {
        super.loadData(loadMore);

        LogUtils.logWithTag("", "pageNum : " + pageNum);
        LogUtils.logWithTag("", "totalPage : " + totalPage);
        if (loadMore) {
            // Example: 30 items at 10 per page give totalPage 3; pageNum 3 fails the check and
            // stops loading.
            pageNum++;
            if (pageNum < totalPage) {
                canLoadMore = true;
                loadVideoList();
            } else {
                if (showNoMoreTip) {
                    ToastUtils.show("暂无更多");
                    showNoMoreTip = false;
                }
                canLoadMore = false;
            }

        } else {
            // A refresh restarts at page 0 and re-arms the toast.
            showNoMoreTip = true;
            pageNum = 0;
            loadVideoList();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_platform_follow;
    }

    @Override
    public RecyclerView.LayoutManager createLayoutManager() {
        return LayoutManagerUtils.createVerticalLinear(this);
    }


    @Override
    protected AdapterItem createAdapter(Integer viewType) {
        // viewType is unboxed for the comparison. Every other value, including whatever
        // super.getItemType returns, gets a course row.
        if (TYPE_LIVE == viewType) {
            return new PlatformMyLikeLiveItem(this);
        } else {
            return new PlatformCourseItem(this);
        }
    }

    @Override
    protected int getItemType(Object item) {
        if (item instanceof PlatformLiveRoomBean) {
            return TYPE_LIVE;
        } else if (item instanceof PlatformCourseRoomBean) {
            return TYPE_COURSE;
        } else {
            // Beans of neither class fall back to the base class's type.
            return super.getItemType(item);
        }
    }

    @Override
    protected void initData() {

        showLoadingState(1);
        loadData(false);
    }

    private void loadVideoList() {
        // Records the page this request is for, so onError can tell whether pageNum has moved
        // since.
        final int requestedPage = pageNum;
        // Passes an empty string as the second argument and the page as a string.
        subscribe(PlatformApi.getInstance().fetchUserVideos(AppController.basicData.getPlatformUserId(), "", "" + pageNum), new LoadingSubscriber() {
            @Override
            public void onNext(Object o) {
                handleResponse((PackResponse) o);
            }

            public void handleResponse(PackResponse<PlatformUserVideoList> response) {
                super.onNext(response);

                switch (response.getCode()) {
                    case "200":
                        // A new listener is added on each "200" response. It posts the height on
                        // every layout pass and removes itself only once the height is above 0, so
                        // a 0 height is posted too and it stays registered.
                        mRecyclerView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                            @Override
                            public void onGlobalLayout() {
                                LogUtils.log("测量高度 : " + mRecyclerView.getHeight());

                                // Posts the height in pixels under the tag notifyViewHeight on the
                                // default EventBus.
                                EventBus.getDefault().post(mRecyclerView.getHeight(),"notifyViewHeight");

                                if (mRecyclerView.getHeight() > 0) {
                                    mRecyclerView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                                }
                            }
                        });
                        Double totalCount = response.getData().getPagenation().getTotalcount();
                        Double pageSize = response.getData().getPagenation().getPagesize();
                        LogUtils.log("视频个数 : " + response.getData().getLive().size());
                        // Rounded up: 31 items at 10 per page give ceil(3.1) = 4.
                        totalPage = (int) Math.ceil(totalCount / pageSize);
                        // Live rows take priority. Course rows are added only when the live list
                        // is empty, so one page never mixes the two.
                        if (response.getData().getLive().size() > 0) {
                            showLoadingState(0);
                            addData(response.getData().getLive());
                        } else if (response.getData().getCourse().size() > 0) {
                            showLoadingState(0);
                            addData(response.getData().getCourse());
                        } else {
                            showLoadingState(4);
                            loadingFv.setNoIcon(R.drawable.icon_no_content);
                            loadingFv.setNoInfo("");
                        }
                        break;
                    // Codes other than "200" leave the list as it is; they end the refresh, and on the
                    // first page switch to the empty state.
                    default:
                        if (pageNum == 0) {
                            showLoadingState(4);
                        }
                        finishRefresh();
                        break;
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // Example: page 2 fails while pageNum is still 2, so pageNum goes back to 1 and
                // the next load-more asks for page 2 again. Page 0 is never stepped back. If a
                // refresh or another load-more changed pageNum in the meantime, it is left as it
                // is.
                if (requestedPage > 0 && pageNum == requestedPage) {
                    pageNum = requestedPage - 1;
                }
                LogUtils.logWithTag("", "getPlatformUserVideoList 失败 : " + e.getMessage());
            }
        });
    }

}
