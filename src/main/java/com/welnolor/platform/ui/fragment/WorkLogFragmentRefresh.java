/*
 * Shows one client's work logs as a paged list inside a fragment that has pull-to-refresh and
 * loading states. newInstance stores the client id in the fragment arguments. onStart and
 * pull-to-refresh both call loadMore(false), which restarts at page 0. loadMore(true) advances
 * pageNum and requests that page only while it is below pageCount. requestWorkLogs sends the page
 * through the base fragment's subscribe, appends results with addData and recomputes pageCount
 * from each successful reply, so the paging bound is known only after the first reply.
 */
package com.welnolor.platform.ui.fragment;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.welnolor.platform.R;
import com.welnolor.platform.model.WorkLogInfo;
import com.welnolor.platform.model.WorkLogList;
import com.welnolor.platform.net.ApiClient;
import com.welnolor.platform.net.response.PackResponse;
import com.welnolor.platform.net.subscriber.LoadingSubscriber;
import com.welnolor.platform.ui.adapter.base.AdapterItem;
import com.welnolor.platform.ui.adapter.base.LayoutManagerUtils;
import com.welnolor.platform.ui.adapter.viewholde.WorkLogClientItem;
import com.welnolor.platform.ui.base.ContainRecvWithLoadingRefreshBaseFragment;
import com.welnolor.platform.utils.LogUtils;

public class WorkLogFragmentRefresh extends ContainRecvWithLoadingRefreshBaseFragment<WorkLogInfo>{

    private int pageNum = 0;          //当前页,从0开始
    /**
     * Set back to true on every reload from page 0, and set to false once load-more runs past the
     * last page.
     */
    private boolean hasMore = true;
    /**
     * Zero until a "200" reply arrives, so a load-more before then finds 1 < 0 false and switches
     * paging off.
     */
    private int pageCount;
    /**
     * Read from the fragment arguments, so each instance keeps its own client across recreation.
     * loadWorkLogs skips the request while it is null or empty.
     */
    private static final String ARG_CLIENT_ID = "clientId";
    private String clientId;

    public static Fragment newInstance(Bundle savedInstanceState, String id) {
        // Any given bundle is copied into a new one before the client id is put in, so the
        // caller's bundle is not modified; an existing clientId key is overwritten.
        Bundle arguments = savedInstanceState != null ? new Bundle(savedInstanceState) : new Bundle();
        arguments.putString(ARG_CLIENT_ID, id);
        WorkLogFragmentRefresh workLogFragmentRefresh = new WorkLogFragmentRefresh();
        workLogFragmentRefresh.setArguments(arguments);
        return workLogFragmentRefresh;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs a full reload from page 0 each time the fragment starts again, not only the first
        // time.
        loadMore(false);
    }

    @Override
    public RecyclerView.LayoutManager createLayoutManager() {
        return LayoutManagerUtils.createVerticalLinear(getActivity());
    }

    @Override
    protected AdapterItem createViewHolder(Integer type) {
        return new WorkLogClientItem(getActivity());
    }

    @Override
    protected void initViews() {

    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_contacts;
    }

    @Override
    public String getTitle() {
        return "";
    }


    @Override
    public void onRefresh() {
        super.onRefresh();
        loadMore(false);
    }

    @Override
    public void loadMore(boolean dropdown) {
        super.loadMore(dropdown);
        LogUtils.log("", "加载数据" + dropdown);

        // pageNum is advanced before the bound check: with pageCount 3 and pageNum 2 it becomes 3,
        // fails 3 < 3, and load-more is switched off through canLoadMore.
        if (dropdown) {
            pageNum++;
            if (pageNum < pageCount) {
                canLoadMore = true;
                loadWorkLogs();
            } else {

                LogUtils.log("", "暂无更多");
                if (hasMore) {
                    hasMore = false;
                }
                canLoadMore = false;
            }
        } else {
            hasMore = true;
            pageNum = 0;
            showLoadingState(1);
            loadWorkLogs();
        }
    }

    public void loadWorkLogs() {
        showLoadingState(0);
        // The id is read from the arguments again on every request.
        clientId = getArguments() != null ? getArguments().getString(ARG_CLIENT_ID) : null;
        if (clientId != null && !clientId.isEmpty()) {
            requestWorkLogs(clientId);
        }else {
            LogUtils.log( "", "WorkLogFragmentRefresh 获取clientId失败 ");
        }
    }

    private void requestWorkLogs(String clientId) {
        // pageNum is read when the request is built, so the value just set by loadMore decides
        // which page is asked for.
        subscribe(ApiClient.getInstance().getWorkLogListOfClient(clientId, pageNum), new LoadingSubscriber() {
            @Override
            public void onNext(Object o) {
                PackResponse<WorkLogList> response = (PackResponse<WorkLogList>) o;
                super.onNext(response);
                LogUtils.log("", "请求成功 getScheduleListOfClient: " + response.getCode());
                // Only code "200" is handled; any other code leaves the rows, the loading state
                // and pageCount unchanged.
                switch (response.getCode()) {
                    case "200":
                        // An empty page, including one after the first, switches to the no-content
                        // state 4 instead of appending.
                        if (response.getData().getList().size() > 0) {
                            showLoadingState(0);
                            addData(response.getData().getList());
                        } else {
                            showLoadingState(4);     //显示无记录
                            loadingFv.setNoIcon(R.drawable.icon_no_content);
                            loadingFv.setNoInfo("");
                        }
                        Double totalcount = response.getData().getPagenation().getTotalcount();
                        Double pagesize = response.getData().getPagenation().getPagesize();
                        // Example: totalcount 23 and pagesize 10 give ceil(2.3) = 3 pages,
                        // numbered 0 to 2.
                        pageCount = (int) Math.ceil(totalcount / pagesize);
                        break;
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // Undoes the increment from loadMore(true), so the next load-more asks for the
                // same page again; page 0 is never taken below zero.
                if (pageNum > 0) {
                    pageNum--;
                }
                LogUtils.log("", "请求失败 getSalesLogListOfClient: " + e.getMessage());
            }

        });
    }
}
