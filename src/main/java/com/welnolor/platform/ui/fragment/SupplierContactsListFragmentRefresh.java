/*
 * Pages through a supplier's contacts into a refreshable list. newInstance puts the supplier id
 * into the arguments, and onStart reads it back and starts from page 0. loadMore either resets to
 * page 0 when force is false or steps to the next page while pages remain. fetchContacts sends a
 * request only when an id is present, and requestContacts appends each non-empty page and
 * recomputes totalPages from the server's paging data. pageIndex, totalPages and canLoadMore are
 * shared by loadMore and the response callbacks, so a follow-up page is fetched only after a
 * response has set totalPages above the current index.
 */
package com.welnolor.platform.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.welnolor.platform.R;
import com.welnolor.platform.model.ContactsList;
import com.welnolor.platform.net.ApiClient;
import com.welnolor.platform.net.subscriber.LoadingSubscriber;
import com.welnolor.platform.net.response.PackResponse;
import com.welnolor.platform.ui.adapter.base.AdapterItem;
import com.welnolor.platform.ui.adapter.base.LayoutManagerUtils;
import com.welnolor.platform.ui.adapter.viewholde.SupplierContactsItem;
import com.welnolor.platform.ui.base.ContainRecvWithLoadingRefreshBaseFragment;
import com.welnolor.platform.utils.LogUtils;

/**
 * 供应商界面 联系人信息
 */
public class SupplierContactsListFragmentRefresh extends ContainRecvWithLoadingRefreshBaseFragment<ContactsList.ListBean> {
    /**
     * Per instance. It is stored in the arguments and read back on each start.
     */
    private String supplierId;
    /**
     * Page count from the last successful response; it stays 0 until then, so a forced loadMore
     * before any response never fetches.
     */
    private int totalPages;

    /**
     * Zero-based page passed to getSupplierContacts; it is incremented before a forced request and
     * rolled back on error.
     */
    private int pageIndex = 0;
    private boolean hasMore = true;

    public static Fragment newInstance(Bundle extras, String id) {
        SupplierContactsListFragmentRefresh fragment = new SupplierContactsListFragmentRefresh();
        // Copies extras so the caller's Bundle is not changed when supplierId is added.
        Bundle args = extras != null ? new Bundle(extras) : new Bundle();
        args.putString("supplierId", id);
        fragment.supplierId = id;
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onStart() {
        super.onStart();
        if (getArguments() != null) {
            supplierId = getArguments().getString("supplierId");
        }
        // Runs on every start, so returning to this fragment resets paging and requests page 0
        // again.
        loadMore(false);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_contacts;
    }

    @Override
    protected void initData() {

    }

    @Override
    public RecyclerView.LayoutManager createLayoutManager() {
        return LayoutManagerUtils.createVerticalLinear(getActivity());
    }

    @Override
    protected AdapterItem createViewHolder(Integer viewType) {
        return new SupplierContactsItem(getActivity());
    }

    @Override
    public void loadMore(boolean force) {
        super.loadMore(force);
        LogUtils.log("", "加载数据" +force);
        // When force is true, the next page is requested. With totalPages 3 after a first
        // response, pages 1 and 2 are fetched; the third forced call raises pageIndex to 3 and
        // stops with canLoadMore false.
        if (force) {
            pageIndex ++;
            if (pageIndex < totalPages) {
                canLoadMore = true;
                fetchContacts();
            } else {
                LogUtils.log("", "暂无更多");
                if (hasMore) {
                    hasMore = false;
                }
                canLoadMore = false;
            }
        } else {
            // A reset restarts at page 0 and shows loading state 1 before the request goes out.
            hasMore = true;
            pageIndex = 0;
            showLoadingState(1);
            fetchContacts();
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

    public void fetchContacts() {
        LogUtils.log("", " SupplierContactsListFragmentRefresh supplierId : "+supplierId );
        if (!TextUtils.isEmpty(supplierId)) {
            requestContacts();
        } else {
            showLoadingState(0);
            LogUtils.log("",  "SupplierContactsListFragmentRefresh 获取supplierId失败 ");
        }
    }

    private void requestContacts() {
        subscribe(ApiClient.getInstance().getSupplierContacts(supplierId, pageIndex), new LoadingSubscriber<PackResponse<ContactsList>>() {
            @Override
            public void onNext(PackResponse<ContactsList> packResponse) {
                handleResponse(packResponse);
            }

            public void handleResponse(PackResponse<ContactsList> packResponse) {
                LogUtils.log("", "请求成功 getContact: " + packResponse.getCode());
                // Only code "200" is handled; any other code leaves the list and the loading state
                // as they were.
                switch (packResponse.getCode()) {
                    case "200":
                        if (packResponse.getData().getList().size() > 0) {
                            showLoadingState(0);
                            addData(packResponse.getData().getList());

                            Double totalcount = packResponse.getData().getPagenation().getTotalcount();
                            Double pagesize = packResponse.getData().getPagenation().getPagesize();
                            // The division is on doubles and rounded up, so a partial last page
                            // counts: totalcount 45 with pagesize 20 gives ceil(2.25) = 3 pages.
                            totalPages = (int)Math.ceil(totalcount / pagesize);
                        } else {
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
                // Undoing the increment from loadMore means the next forced load asks for the same
                // page again; page 0 is never decremented below zero.
                if (pageIndex > 0) pageIndex--;
                LogUtils.log("", "请求失败 getSupplierContactsList: " + t.getMessage());
            }
        });
    }
}
