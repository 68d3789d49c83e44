/*
 * Abstract base holding the paging state and refresh flow shared by the purchase contract lists;
 * subclasses supply requestData and the row view. onStart, pull-to-refresh and loadMore(false)
 * reset pageIndex to 0, show state 1 and call requestData. loadMore(true) advances pageIndex and
 * goes through reload while the index stays below totalPages. requestData implementations read
 * pageIndex and write totalPages, so both are protected.
 */
package com.welnolor.platform.ui.fragment;

import androidx.recyclerview.widget.RecyclerView;

import com.welnolor.platform.R;
import com.welnolor.platform.model.PurchaseContractList;
import com.welnolor.platform.ui.adapter.base.LayoutManagerUtils;
import com.welnolor.platform.ui.base.ContainRecvWithLoadingRefreshBaseFragment;
import com.welnolor.platform.utils.LogUtils;

//采购合同页面

public abstract class PurchaseContractListFragmentRefresh extends ContainRecvWithLoadingRefreshBaseFragment<PurchaseContractList.ListBean> {

    // 采购合同
    protected int totalPages;
    /**
     * Zero-based page sent with each request; subclasses decrement it when a request fails.
     */
    protected int pageIndex = 0;
    private boolean hasMore = true;

    @Override
    public void onStart() {
        super.onStart();
        loadMore(false);
    }

    @Override
    protected void initViews() {

    }

    /**
     * Must request page pageIndex and, on success, store totalPages, since loadMore decides on
     * both.
     */
    abstract protected void requestData();

    /**
     * Sets view state 0 before requesting. A refresh requests directly so that its state 1
     * stays shown.
     */
    public void reload() {
        showLoadingState(0);
        requestData();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_contacts;
    }

    // 上拉 下拉  加载
    @Override
    public void loadMore(boolean isLoadMore) {
        super.loadMore(isLoadMore);

        LogUtils.log("", "加载数据" + isLoadMore);


        if (isLoadMore) {
            pageIndex++;
            // totalPages is 0 until a subclass stores it, so a load-more before the first response
            // requests nothing; with 3 pages, indices 1 and 2 are requested.
            if (pageIndex < totalPages) {

                canLoadMore = true;
                reload();
            } else {
                LogUtils.log("", "暂无更多");
                if (hasMore) {

                    hasMore = false;
                }

                // Load-more stays off until a fresh load resets the paging fields.
                canLoadMore = false;
            }

        } else {
            // A fresh load resets both hasMore and pageIndex before requesting page 0.
            hasMore = true;
            pageIndex = 0;
            showLoadingState(1);
            requestData();
        }
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        loadMore(false);
    }

    @Override
    public RecyclerView.LayoutManager createLayoutManager() {
        return LayoutManagerUtils.createVerticalLinear(getActivity());
    }
}
