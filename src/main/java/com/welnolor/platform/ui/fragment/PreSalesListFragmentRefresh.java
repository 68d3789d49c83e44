/*
 * Shows the presales records of one case, page by page. newInstance copies the caller's bundle and
 * adds the case id under a class-specific key. requestList reads the id back and checks the stored
 * permission and role strings. Only then does it call getPreSalesList with the id and page. The
 * list reloads from page 0 on onStart, on pull-to-refresh and on a true event under the EventBus
 * tag "RefreshPreSales". An error moves the page back one and ends a running refresh animation.
 */
package com.welnolor.platform.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.welnolor.platform.R;
import com.welnolor.platform.constant.AppConstants;
import com.welnolor.platform.model.PreSalesInfo;
import com.welnolor.platform.model.PreSalseList;
import com.welnolor.platform.net.ApiClient;
import com.welnolor.platform.net.subscriber.LoadingSubscriber;
import com.welnolor.platform.net.response.PackResponse;
import com.welnolor.platform.ui.adapter.base.AdapterItem;
import com.welnolor.platform.ui.adapter.base.LayoutManagerUtils;
import com.welnolor.platform.ui.adapter.viewholde.PreSalesItem;
import com.welnolor.platform.ui.base.ContainRecvWithLoadingRefreshBaseFragment;
import com.welnolor.platform.utils.LogUtils;
import com.welnolor.platform.utils.SpUtils;

import org.simple.eventbus.Subscriber;

/**
 * 售前列表
 */
public class PreSalesListFragmentRefresh extends ContainRecvWithLoadingRefreshBaseFragment<PreSalesInfo> {
    /**
     * Zero-based page index sent with each request.
     */
    private int currentPage = 0;
    /**
     * Recomputed from every "200" response; 0 until then.
     */
    private int totalPages;
    private boolean hasMore = true;

    /**
     * The class-name prefix keeps this key apart from any keys already in the caller's bundle,
     * which is copied in.
     */
    private static final String ARG_CASE_ID = "PreSalesListFragmentRefresh.caseId";

    /**
     * Per instance, read from this fragment's own arguments before each request.
     */
    private String caseId;

    public PreSalesListFragmentRefresh() {
    }

    /**
     * The id goes into this fragment's arguments, a copy of arg1 with the id added.
     */
    public static Fragment newInstance(Bundle arg1, String id) {

        // The Bundle copy constructor makes a new bundle, so adding the id does not change the
        // caller's bundle.
        Bundle args = arg1 != null ? new Bundle(arg1) : new Bundle();
        args.putString(ARG_CASE_ID, id);
        PreSalesListFragmentRefresh fragment = new PreSalesListFragmentRefresh();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_contacts;
    }

    @Override
    protected void initData() {
    }

    @Override
    public void onStart() {
        super.onStart();

        loadMore(false);
    }

    @Override
    public String getTitle() {
        return "";
    }


    @Override
    public RecyclerView.LayoutManager createLayoutManager() {
        return LayoutManagerUtils.createVerticalLinear(getActivity());
    }

    @Override
    protected AdapterItem createViewHolder(Integer integer) {
        return new PreSalesItem(getActivity());
    }

    @Override
    public void loadMore(boolean more) {
        super.loadMore(more);
        LogUtils.log("", "加载数据" + more);

        if (more) {
            currentPage = currentPage + 1;

            // With totalPages 4, pages 0 to 3 load; the next call makes currentPage 4, the test
            // fails and canLoadMore turns false.
            if (currentPage < totalPages) {
                canLoadMore = true;
                requestList();
            } else {
                LogUtils.log("", "暂无更多");
                if (hasMore) {
                    hasMore = false;
                }

                canLoadMore = false;
            }

        } else {
            hasMore = true;
            currentPage = 0;
            showLoadingState( 1);
            requestList();
        }
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        loadMore(false);
    }

    public void requestList() {

        showLoadingState( 0);
        // Read from this fragment's own arguments before each request; without arguments it is
        // null.
        caseId = getArguments() != null ? getArguments().getString(ARG_CASE_ID) : null;
        LogUtils.log("", " PreSalesListFragmentRefresh caseId : " + caseId);
        // TextUtils.isEmpty treats null and "" alike; either ends the request with no empty-state
        // view.
        if (TextUtils.isEmpty(caseId)) {
            LogUtils.log("", "PreSalesListFragmentRefresh 获取 caseId 失败 ");
            return;
        }

        // only users with ticket permission or admins may load the list
        if(!(SpUtils.getString(AppConstants.PERMISSIONS).contains("viewTicket") || SpUtils.getString(AppConstants.ROLES).contains("Admin"))){
            return;

        }

        requestPreSalesList();


    }

    private void requestPreSalesList() {

        // Only the case id and page are given; the other six arguments are null.
        subscribe(
                ApiClient.getInstance().getPreSalesList(caseId, null, null, null, null, null, null, currentPage),

                new LoadingSubscriber() {

                    @Override
                    public void onNext(Object dataResponse) {
                        handleResponse((PackResponse<PreSalseList>)dataResponse);
                    }

                    public void handleResponse(PackResponse<PreSalseList> response){
                        super.onNext(response);

                        String status = response.getCode();
                        switch (status) {
                            // Codes other than "200" leave everything unchanged.
                            case "200":
                                LogUtils.log("", "getClientList 成功  : " + response.getData().toString());


                                Double totalCount = response.getData().getPagenation().getTotalcount();
                                Double pageSize = response.getData().getPagenation().getPagesize();
                                // Example: totalcount 30 and pagesize 15 give exactly 2 pages,
                                // while 31 would give 3. Here it is computed before the empty
                                // check, so an empty page still updates it.
                                totalPages = (int)Math.ceil(totalCount/pageSize);
                                if (response.getData().getList().size() > 0) {
                                    LogUtils.log("", "加载数据+++++++++++++>>>>>>");
                                    showLoadingState( 0);
                                    addData(response.getData().getList());

                                } else {
                                    LogUtils.log("", "222222222222222");
                                    showLoadingState( 4);
                                    loadingFv.setNoIcon(R.drawable.icon_no_content);
                                    loadingFv.setNoInfo("");
                                }

                                break;

                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Rolls back the page taken by loadMore(true), so the same page is asked
                        // for again next time.
                        if (currentPage > 0) currentPage--;

                        // Ends the pull-to-refresh animation, which would otherwise keep running
                        // after a failed refresh.
                        PreSalesListFragmentRefresh.this.finishRefresh();


                        LogUtils.log("", "getPreSalseList 失败 : " + e.getMessage());
                    }
                }

        );
    }

    public void finishRefresh() {
        // refreshComplete is called only while a refresh is running.
        if (mRefreshView.isRefreshing()) {
            mRefreshView.refreshComplete();
        }
    }

    /**
     * A Boolean false is ignored and true reloads from page 0; a null value throws when unboxed in
     * the if test.
     */
    @Subscriber(tag = "RefreshPreSales")
    public void RefreshPreSales(Boolean refresh) {

        LogUtils.log("", "收到通知 : " + refresh);
        if (refresh) {

            loadMore(false);
        }


    }

}
