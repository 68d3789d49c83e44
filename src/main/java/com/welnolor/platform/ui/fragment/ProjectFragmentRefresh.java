/*
 * Shows the paged project list of one client, whose id is passed to newInstance. Starting and
 * pull-to-refresh reset pageIndex to 0 and call loadData. Load-more advances pageIndex and calls
 * loadData only while it is below totalPages. loadData shows loading state 1, makes sure clientId
 * is known, and requestProjectList fetches page pageIndex. A "200" response appends the rows or
 * shows the empty state and stores totalPages; a failure steps pageIndex back only if nothing has
 * moved it since.
 */
package com.welnolor.platform.ui.fragment;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.welnolor.platform.R;
import com.welnolor.platform.model.ProjectInfo;
import com.welnolor.platform.model.ProjectList;
import com.welnolor.platform.net.ApiClient;
import com.welnolor.platform.net.subscriber.LoadingSubscriber;
import com.welnolor.platform.net.response.PackResponse;
import com.welnolor.platform.ui.adapter.base.AdapterItem;
import com.welnolor.platform.ui.adapter.base.LayoutManagerUtils;
import com.welnolor.platform.ui.adapter.viewholde.ProjectClientItem;
import com.welnolor.platform.ui.base.ContainRecvWithLoadingRefreshBaseFragment;
import com.welnolor.platform.utils.LogUtils;

/**
 * 项目列表
 */
public class ProjectFragmentRefresh extends ContainRecvWithLoadingRefreshBaseFragment<ProjectInfo> {

    /**
     * Each instance keeps its own id, which is also stored in the arguments and read back from them.
     */
    private static final String ARG_CLIENT_ID = "ProjectFragmentRefresh.clientId";
    /**
     * Set directly by newInstance; when it is null, as after the system recreates the fragment
     * through the no-argument constructor, loadData restores it from the arguments.
     */
    private String clientId;

    public static Fragment newInstance(Bundle bundle, String id) {
        // Copies the caller's bundle before adding the id, so the bundle passed in is left
        // unchanged and can feed several instances with different ids.
        Bundle args = bundle != null ? new Bundle(bundle) : new Bundle();
        args.putString(ARG_CLIENT_ID, id);

        ProjectFragmentRefresh projectFragment = new ProjectFragmentRefresh();
        projectFragment.clientId = id;
        projectFragment.setArguments(args);
        return projectFragment;
    }

    private int pageIndex = 0;
    private int totalPages;
    private boolean hasMore = true;


    @Override
    public void onStart() {
        super.onStart();
        // Each start restarts paging from page 0.
        loadMore(false);
    }

    @Override
    protected void initViews() {

    }

    @Override
    public RecyclerView.LayoutManager createLayoutManager() {
        return LayoutManagerUtils.createVerticalLinear(getActivity());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_contacts;
    }

    @Override
    protected AdapterItem createViewHolder(Integer variety) {
        return new ProjectClientItem(getActivity());
    }

    // 上拉 下拉  加载
    @Override
    public void loadMore(boolean isLoadMore) {
        super.loadMore(isLoadMore);

        LogUtils.log("", "加载数据" + isLoadMore);
        // Load-more advances pageIndex before checking it; totalPages is 0 until the first "200"
        // response, so until then nothing is requested.
        if (isLoadMore) {
            pageIndex++;
            if (pageIndex < totalPages) {
                // This runs only when a page is actually requested.
                showLoadingState(1);

                canLoadMore = true;
                loadData();
            } else {
                LogUtils.log("", "暂无更多");
                if (hasMore) {

                    hasMore = false;
                }

                // Stops further load-more until a fresh load resets pageIndex and hasMore.
                canLoadMore = false;
            }

        } else {
            hasMore = true;
            // A fresh load restarts at page 0; loadData shows loading state 1 itself.
            pageIndex = 0;

            loadData();
        }
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        loadMore(false);
    }


    @Override
    public String getTitle() {
        return "";
    }

    public void loadData() {
        // State 1 is set before the id check, so a missing id leaves the loading view shown with
        // no request behind it.
        showLoadingState(1);
        if (clientId == null && getArguments() != null) {
            clientId = getArguments().getString(ARG_CLIENT_ID);
        }
        LogUtils.log("", " ProjectFrament clientId : " + clientId);

        // Both a null and an empty id skip the request and are only logged.
        if (clientId != null && !clientId.isEmpty()) {
            requestProjectList(clientId);
        } else {
            LogUtils.log("", "ProjectFragmentRefresh 获取clientId失败 ");
        }
    }

    /**
     * 请求项目列表
     */
    private void requestProjectList(String clientId) {

        // Remembers which page this request was for, so the failure handler can tell whether
        // pageIndex has moved on since.
        final int requestedPage = pageIndex;
        subscribe(ApiClient.getInstance().getProjectListOfClient(clientId, pageIndex), new LoadingSubscriber() {
            @Override
            @SuppressWarnings("unchecked")
            public void onNext(Object pack) {
                PackResponse<ProjectList> packResponse = (PackResponse<ProjectList>) pack;
                super.onNext(packResponse);

                LogUtils.log("", "请求成功 getProjectListOfClient: " + packResponse.getCode());

                // Codes other than "200" change neither the list nor totalPages.
                switch (packResponse.getCode()) {
                    case "200":
                        if (packResponse.getData().getList().size() > 0) {
                            showLoadingState(0);
                            addData(packResponse.getData().getList());
                        } else {
                            showLoadingState(4);
                            loadingFv.setNoIcon(R.drawable.icon_no_content);
                            loadingFv.setNoInfo("");
                        }

                        Double totalcount = packResponse.getData().getPagenation().getTotalcount();
                        Double pagesize = packResponse.getData().getPagenation().getPagesize();

                        // Computed after the rows are added; e.g. 45 items at 20 per page give 3
                        // pages, so load-more stops when pageIndex reaches 3. A page size of 0
                        // makes the double division infinite or NaN, which the int cast turns into
                        // Integer.MAX_VALUE or 0.
                        totalPages = (int) Math.ceil(totalcount / pagesize);
                        break;
                }
            }

            @Override
            public void onError(Throwable t) {
                super.onError(t);
                // Rolls back only when nothing changed pageIndex in between. If page 2 fails while
                // pageIndex is still 2, it returns to 1; if a refresh has already reset it to 0,
                // the reset is kept.
                if (requestedPage > 0 && pageIndex == requestedPage) {
                    pageIndex = requestedPage - 1;
                }

                LogUtils.log("", "请求失败 getProjectListOfClient: " + t.getMessage());
            }
        });
    }
}
