/*
 * Shows a paged list of users who liked an item, identified by the "id" extra, on top of
 * RefreshListWithLoadingActivity. initData reads the id and an optional title, shows the loading
 * state and calls loadData(false). loadData tracks pageNum against totalPage and reaches
 * requestCommentLikeList through loadList. Each successful reply updates totalPage in showList,
 * then appends the page's items or shows the empty state. A request error steps pageNum back so
 * that the same page is asked for again. pageNum, totalPage and emptyToastShown are shared between
 * loadData and the request callbacks.
 */
package com.welnolor.platform.live.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.gyf.barlibrary.ImmersionBar;
import com.welnolor.platform.R;
import com.welnolor.platform.model.PlatformModeratorList;
import com.welnolor.platform.net.PlatformApi;
import com.welnolor.platform.net.response.PackResponse;
import com.welnolor.platform.net.subscriber.LoadingSubscriber;
import com.welnolor.platform.ui.adapter.base.AdapterItem;
import com.welnolor.platform.ui.adapter.base.LayoutManagerUtils;
import com.welnolor.platform.ui.adapter.viewholde.PlatformMyCommentLikeListItem;
import com.welnolor.platform.ui.base.RefreshListWithLoadingActivity;
import com.welnolor.platform.ui.custom.ImageText;
import com.welnolor.platform.ui.listener.ViewListeners;
import com.welnolor.platform.utils.LogUtils;
import com.welnolor.platform.utils.ToastUtils;

public class PlatformCommentLikeListActivity extends RefreshListWithLoadingActivity {

    @BindView(R.id.follow_back)
    ImageText followBack;

    private String targetId;
    /**
     * Zero-based page index sent as the request's page argument, and reset to 0 by a refresh.
     */
    private int pageNum = 0;
    /**
     * Page count taken from the last successful reply. It stays 0 until then, so a load-more
     * before any reply stops at the check in loadData.
     */
    private int totalPage;
    /**
     * Keeps the "no more" toast to one showing per refresh; a refresh sets it back to true.
     */
    private boolean emptyToastShown = true;

    @Override
    protected void initViews() {
        super.initViews();
        followBack.setOnImageClickListener(new ViewListeners.OnImageClickListener() {
            @Override
            public void onImageClick(View view) {
                closeActivity();
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_platform_follow;
    }


    @Override
    protected void initData() {
        showLoadingState(1);
        String title = "";
        Bundle bundle = getIntent().getExtras();
        if (null != bundle) {
            this.targetId = bundle.getString("id");
            title = bundle.getString("title");
        }
        if (!TextUtils.isEmpty(title)) {
            // The title extra replaces the back bar's text only when it is non-empty.
            followBack.setTvItText(title);
        }
        loadData(false);
    }

    @Override
    protected void initImmersionBar() {
        immersionBar = ImmersionBar.with(this);
        immersionBar.statusBarDarkFont(true).init();
    }

    private void loadList() {
        // Without an id, nothing is requested.
        if (!TextUtils.isEmpty(targetId)) {
            requestCommentLikeList();
        }
    }

    @Override
    public void loadData(boolean loadMore) {
        super.loadData(loadMore);
        LogUtils.logWithTag("", "pageNum : " + pageNum);
        LogUtils.logWithTag("", "totalPage : " + totalPage);
        if (loadMore) {
            // Example: with totalPage 3, successive load-mores request pages 1 and 2. The third
            // raises pageNum to 3, fails the check, shows the toast once and turns canLoadMore
            // off.
            pageNum++;
            if (pageNum < totalPage) {
                canLoadMore = true;
                loadList();
            } else {
                if (emptyToastShown) {
                    ToastUtils.show("暂无更多");
                    emptyToastShown = false;
                }
                canLoadMore = false;
            }
        } else {
            // A refresh restarts from page 0 and lets the toast show again.
            emptyToastShown = true;
            pageNum = 0;
            loadList();
        }
    }

    @Override
    public RecyclerView.LayoutManager createLayoutManager() {
        return LayoutManagerUtils.createVerticalLinear(this);
    }

    @Override
    protected AdapterItem createAdapter(Integer viewType) {
        return new PlatformMyCommentLikeListItem(this);
    }
    private void requestCommentLikeList() {
        subscribe(PlatformApi.getInstance().listCommentLikers(targetId, pageNum + ""), new LoadingSubscriber() {
            @Override
            public void onNext(Object packResponse) {
                handleResponse((PackResponse) packResponse);
            }

            public void handleResponse(PackResponse<PlatformModeratorList> response) {
                super.onNext(response);
                // getData() may be null on a non-200 reply; only the 200 branch dereferences it.
                LogUtils.logWithTag("", "getPlatformFollowsList 成功  : " + response.getData());
                switch (response.getCode()) {
                    case "200": {
                        //操作成功
                        //显示列表信息
                        showList(response.getData());
                    }
                    break;
                    default:
                        // On a non-200 reply, the first page shows state 4, the same state
                        // showList uses for an empty list. Later pages keep the items already
                        // listed.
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
                // Undoes the increment made in loadData so a retry asks for the failed page again.
                // Page 0 is never made negative.
                if (pageNum > 0) {
                    pageNum--;
                }
                showError();
                LogUtils.logWithTag("", "getPlatformFollowsList 失败 : " + e.getMessage());
            }
        });
    }

    private void showList(PlatformModeratorList data) {
        //分页信息
        Double totalCount = data.getPagenation().getTotalcount();
        Double pageSize = data.getPagenation().getPagesize();
        // Example: totalcount 45 and pagesize 20 give ceil(2.25) = 3 pages. Dividing Doubles keeps
        // the fraction, so ceil rounds the count up.
        totalPage = (int) Math.ceil(totalCount / pageSize);
        if (data.getList().size() > 0) {
            //有数据
            showLoadingState(0);
            addData(data.getList());
        } else {
            // An empty item list shows the empty state with this screen's icon and text, whichever
            // page was requested.
            showLoadingState(4);
            loadingFv.setNoIcon(R.drawable.icon_platform_my_follow_none);
            loadingFv.setNoInfo("您还没有关注呦～");
        }
    }

}
