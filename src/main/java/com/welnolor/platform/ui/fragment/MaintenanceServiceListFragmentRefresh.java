/*
 * Lists the sales contracts of the service plan page, one server page at a time, filtered by the
 * host ServicePlanActivity's sales and period ids. A fresh load resets pageIndex to 0 and calls
 * requestList; it happens on start, on pull to refresh or on the "ServicePlanGetData" event.
 * Scrolling to the end advances pageIndex and requests again only while it stays below totalPages.
 * Each successful response recomputes totalPages from its pagination and appends the page's rows
 * through addData.
 */
package com.welnolor.platform.ui.fragment;

import android.os.Bundle;

import androidx.recyclerview.widget.RecyclerView;

import com.welnolor.platform.R;
import com.welnolor.platform.model.SalesContractList;
import com.welnolor.platform.net.ApiClient;
import com.welnolor.platform.net.response.PackResponse;
import com.welnolor.platform.net.subscriber.LoadingSubscriber;
import com.welnolor.platform.ui.activity.ServicePlanActivity;
import com.welnolor.platform.ui.adapter.base.AdapterItem;
import com.welnolor.platform.ui.adapter.base.LayoutManagerUtils;
import com.welnolor.platform.ui.adapter.viewholde.ProductSalesItem;
import com.welnolor.platform.ui.base.ContainRecvWithLoadingRefreshBaseFragment;
import com.welnolor.platform.utils.LogUtils;

import org.simple.eventbus.Subscriber;

/**
 * 服务计划的运维服务合同页签：按宿主 ServicePlanActivity 的销售和周期筛选，分页从 0 开始。
 */
public class MaintenanceServiceListFragmentRefresh extends ContainRecvWithLoadingRefreshBaseFragment<SalesContractList.ListBean> {
    /**
     * Zero-based page number sent to the server; a fresh load sets it back to 0.
     */
    private int pageIndex = 0;
    /**
     * Page count from the latest successful response. It stays 0 until the first one arrives, so a
     * load-more before then only sets canLoadMore to false and requests nothing.
     */
    private int totalPages;

    public static MaintenanceServiceListFragmentRefresh newInstance(Bundle bundle) {
        MaintenanceServiceListFragmentRefresh fragment = new MaintenanceServiceListFragmentRefresh();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs on every start, so returning to this fragment reloads from the first page.
        loadMore(false);
    }

    @Override
    public void loadMore(boolean isLoadMore) {
        super.loadMore(isLoadMore);
        // Load-more example: with totalPages 3 and pageIndex 1, pageIndex becomes 2 and page 2 is
        // requested. The next call makes it 3, which is not below 3, so paging stops.
        if (isLoadMore) {
            pageIndex++;
            if (pageIndex < totalPages) {
                canLoadMore = true;
                requestList();
            } else {
                canLoadMore = false;
            }
        } else {
            pageIndex = 0;
            showLoadingState(1);
            requestList();
        }
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        loadMore(false);
    }

    private void requestList() {
        ServicePlanActivity servicePlanActivity = (ServicePlanActivity) getActivity();
        // With no host attached there are no filters to read, so the request is skipped.
        if (servicePlanActivity == null) {
            return;
        }
        subscribe(ApiClient.getInstance().getSalesContractList(servicePlanActivity.getSalesId(), servicePlanActivity.getPeriodId(), pageIndex),
                new LoadingSubscriber<PackResponse<SalesContractList>>() {
                    @Override
                    public void onNext(PackResponse<SalesContractList> response) {
                        super.onNext(response);
                        // Only code "200" changes the list; any other code leaves it as it is,
                        // apart from what LoadingSubscriber itself does.
                        switch (response.getCode()) {
                            case "200":
                                totalPages = (int) Math.ceil(response.getData().getPagenation().getTotalcount() / response.getData().getPagenation().getPagesize());
                                // An empty page appends nothing and switches the loading view to
                                // state 4, with the no-content icon and an empty message.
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
                        // On failure the loading view moves to state 2 and the message is logged.
                        showLoadingState(2);
                        LogUtils.log("", "运维服务合同 失败 : " + e.getMessage());
                    }
                });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_contacts;
    }

    @Override
    public RecyclerView.LayoutManager createLayoutManager() {
        return LayoutManagerUtils.createVerticalLinear(getActivity());
    }

    @Override
    protected AdapterItem createViewHolder(Integer viewType) {
        return new ProductSalesItem(getActivity());
    }

    /**
     * 服务计划的筛选条件变化后重新加载
     */
    @Subscriber(tag = "ServicePlanGetData")
    public void ServicePlanGetData(boolean isGetData) {
        // A false value is ignored.
        if (isGetData) {
            loadMore(false);
        }
    }
}
