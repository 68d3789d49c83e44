/*
 * Lists the purchase contracts of one supplier on top of the shared paging in
 * PurchaseContractListFragmentRefresh. newInstance puts the supplier id under "supplierId" in a
 * copy of the given bundle. requestData reads it back on every call and requests page pageIndex. A
 * "200" response appends the rows or shows the empty state and sets totalPages; a failure steps
 * pageIndex back.
 */
package com.welnolor.platform.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import com.welnolor.platform.R;
import com.welnolor.platform.model.PurchaseContractList;
import com.welnolor.platform.net.ApiClient;
import com.welnolor.platform.net.subscriber.LoadingSubscriber;
import com.welnolor.platform.net.response.PackResponse;
import com.welnolor.platform.ui.adapter.base.AdapterItem;
import com.welnolor.platform.ui.adapter.viewholde.PurchaseContractSupplierItem;
import com.welnolor.platform.utils.LogUtils;

/**
 * 供应商页面的采购合同列表
 */
public class PurchaseContractListForSupplierFragmentRefresh extends PurchaseContractListFragmentRefresh {

    /**
     * Per instance, read from this fragment's own arguments before each request.
     */
    private String supplierId;

    public static PurchaseContractListForSupplierFragmentRefresh newInstance(Bundle bundle, String id) {
        Bundle args = bundle != null ? new Bundle(bundle) : new Bundle();
        // Works on a copy, so the bundle passed in does not gain the "supplierId" key.
        args.putString("supplierId", id);

        PurchaseContractListForSupplierFragmentRefresh purchaseContractFragment = new PurchaseContractListForSupplierFragmentRefresh();
        purchaseContractFragment.setArguments(args);
        return purchaseContractFragment;
    }

    @Override
    protected AdapterItem createViewHolder(Integer variety) {
        // The row view gets false here, where the client list passes true.
        return new PurchaseContractSupplierItem(getActivity(), false);
    }

    // 供应商页请求数据
    @Override
    protected void requestData() {
        // Taken from the arguments each time rather than kept from newInstance, so it is still
        // there after the system recreates the fragment.
        supplierId = getArguments() != null ? getArguments().getString("supplierId") : null;
        // With no id nothing is requested and the loading state set by the caller stays as it is.
        if (!TextUtils.isEmpty(supplierId)) {
            subscribe(ApiClient.getInstance().getPurchaseContractListOfSupplier(supplierId, pageIndex), new LoadingSubscriber() {
                @Override
                @SuppressWarnings("unchecked")
                public void onNext(Object pack) {
                    PackResponse<PurchaseContractList> packResponse = (PackResponse<PurchaseContractList>) pack;
                    super.onNext(packResponse);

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

                            // Sets the paging limit the base class checks, e.g. 41 contracts at 20
                            // per page give ceil(2.05) = 3 pages.
                            totalPages = (int) Math.ceil(totalcount / pagesize);
                            break;
                    }
                }

                @Override
                public void onError(Throwable t) {
                    super.onError(t);
                    // Gives back the page the base loadMore advanced, so the next load-more asks
                    // for the same index again.
                    if (pageIndex > 0) pageIndex--;
                    LogUtils.log("", "请求失败 getSupplierOfContractList: " + t.getMessage());
                }
            });
        }
    }
}
