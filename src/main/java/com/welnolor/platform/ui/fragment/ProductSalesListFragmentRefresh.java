/*
 * Shows a server-paged list of sales contracts inside a ServicePlanActivity, which supplies the
 * sales id and period id for every request. Starting, pull-to-refresh and the "ServicePlanGetData"
 * event all call loadMore(false). That resets to page 0, shows loading state 1 and calls
 * fetchSalesList. Load-more advances pageIndex and requests only while it stays below totalPages.
 * A "200" response sets totalPages from the server's count and either appends rows or shows the
 * empty state 4. A failure steps pageIndex back so the same page is asked for again.
 */
package com.welnolor.platform.ui.fragment;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.welnolor.platform.R;
import com.welnolor.platform.model.SalesContractList;
import com.welnolor.platform.net.ApiClient;
import com.welnolor.platform.net.subscriber.LoadingSubscriber;
import com.welnolor.platform.net.response.PackResponse;
import com.welnolor.platform.ui.activity.ServicePlanActivity;
import com.welnolor.platform.ui.adapter.base.AdapterItem;
import com.welnolor.platform.ui.adapter.base.LayoutManagerUtils;
import com.welnolor.platform.ui.adapter.viewholde.ProductSalesItem;
import com.welnolor.platform.ui.base.ContainRecvWithLoadingRefreshBaseFragment;
import com.welnolor.platform.utils.LogUtils;

import org.simple.eventbus.Subscriber;

/***
 * 销售合同列表
 */
public class ProductSalesListFragmentRefresh extends ContainRecvWithLoadingRefreshBaseFragment<SalesContractList.ListBean> {

    /**
     * Only stores the given bundle as arguments; nothing in this class reads them back, since the
     * ids come from the host activity at request time.
     */
    public static ProductSalesListFragmentRefresh newInstance(Bundle bundle) {
        ProductSalesListFragmentRefresh saleContractListFragment = new ProductSalesListFragmentRefresh();
        saleContractListFragment.setArguments(bundle);
        return saleContractListFragment;
    }

    // 销售合同
    private int pageIndex = 0;
    /**
     * Page count from the latest "200" response; it is 0 until one arrives, so a load-more before
     * then finds 1 < 0 false and requests nothing.
     */
    private int totalPages;
    /**
     * Set false once load-more runs past the last page, and back to true on each fresh load.
     */
    private boolean hasMore = true;

    @Override
    public void onStart() {
        super.onStart();
        // Every start restarts paging from page 0.
        loadMore(false);
    }

    @Override
    protected void initViews() {

    }

    public void loadData() {
        fetchSalesList();
    }


    // 请求 销售合同 合同列表
    private void fetchSalesList() {

        // The host must be a ServicePlanActivity; when the fragment has no activity this is null
        // and the request is skipped with pageIndex unchanged.
        ServicePlanActivity servicePlanActivity = (ServicePlanActivity) getActivity();
        if (servicePlanActivity == null) {
            return;
        }
        String serviceLimiteId = servicePlanActivity.getSalesId();
        String periodId = servicePlanActivity.getPeriodId();

        // Requests the page already chosen by loadMore: 0 for a fresh load, or the advanced index
        // for load-more.
        subscribe(ApiClient.getInstance().getSalesContractList(serviceLimiteId, periodId, pageIndex), new LoadingSubscriber() {
            @Override
            @SuppressWarnings("unchecked")
            public void onNext(Object pack) {
                PackResponse<SalesContractList> packResponse = (PackResponse<SalesContractList>) pack;
                super.onNext(packResponse);
                // Only code "200" is handled; any other code goes through super.onNext and changes
                // neither the list nor totalPages.
                switch (packResponse.getCode()) {
                    case "200":
                        LogUtils.log("", "getClientList 成功  : " + packResponse.getData().toString());
                        Double totalcount = packResponse.getData().getPagenation().getTotalcount();
                        Double pagesize = packResponse.getData().getPagenation().getPagesize();

                        // Rounds up so a partial last page counts, e.g. 45 items at 20 per page
                        // give ceil(2.25) = 3 pages, indices 0 to 2.
                        totalPages = (int) Math.ceil(totalcount / pagesize);

                        if (packResponse.getData().getList().size() > 0) {

                            LogUtils.log("", "加载数据+++++++++++++>>>>>>");

                            // State 0 shows the list, and the rows are appended to those the
                            // adapter already holds.
                            showLoadingState(0);
                            addData(packResponse.getData().getList());
                        } else {
                            LogUtils.log("", "222222222222222");
                            // An empty page switches to state 4, the no-content view, with the
                            // empty icon and a blank message.
                            showLoadingState(4);
                            loadingFv.setNoIcon(R.drawable.icon_no_content);
                            loadingFv.setNoInfo("");
                        }
                        break;
                }
            }

            @Override
            public void onError(Throwable t) {
                super.onError(t);
                // Undoes the increment loadMore made, so the next load-more asks for this same
                // index again; page 0 stays at 0.
                if (pageIndex > 0) pageIndex--;
                stopRefreshing();
                LogUtils.log("", "getPreSalseList 失败 : " + t.getMessage());
            }
        });
    }

    public void stopRefreshing() {
        // Ends a pull-to-refresh gesture that is still running; in this file only the failure path
        // calls this.
        if (mRefreshView.isRefreshing()) {
            mRefreshView.refreshComplete();
        }
    }

    // 上拉 下拉  加载
    @Override
    public void loadMore(boolean isLoadMore) {
        super.loadMore(isLoadMore);

        LogUtils.log("", "加载数据" + isLoadMore);

        // Load-more advances first and requests only while the new index is below totalPages; with
        // 3 pages, indices 1 and 2 are fetched and the step to 3 stops paging.
        if (isLoadMore) {
            pageIndex++;
            if (pageIndex < totalPages) {

                canLoadMore = true;
                loadData();
            } else {
                LogUtils.log("", "暂无更多");
                if (hasMore) {
                    hasMore = false;
                }

                // Stops further load-more until a fresh load; pageIndex keeps its advanced value
                // until loadMore(false) resets it.
                canLoadMore = false;
            }

        } else {
            // A fresh load starts over at page 0 and shows loading state 1 before the request goes
            // out.
            hasMore = true;
            pageIndex = 0;
            showLoadingState(1);
            loadData();
        }
    }


    @Override
    public void onRefresh() {
        super.onRefresh();
        // Pull-to-refresh takes the same path as a fresh load from onStart.
        loadMore(false);
    }


    @Override
    public String getTitle() {
        return "";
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
    protected AdapterItem createViewHolder(Integer variety) {
        return new ProductSalesItem(getActivity());
    }


    /**
     * Event with tag "ServicePlanGetData". It starts a fresh load from page 0, like onRefresh.
     */
    @Subscriber(tag = "ServicePlanGetData")
    public void ServicePlanGetData(boolean isGetData) {
        LogUtils.log("", "ServicePlanGetData 收到通知 : " + isGetData);
        // A false value is only logged and triggers nothing.
        if (isGetData) {
            loadMore(false);
        }
    }

}
