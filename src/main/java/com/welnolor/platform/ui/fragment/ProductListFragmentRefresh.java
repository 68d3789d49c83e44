/*
 * Shows the products of one implementId page by page and stamps the fragment's action onto every
 * item before display. newInstance writes both values into the arguments and into the fields.
 * onCreate reads them back from the arguments, so an instance recreated through the no-argument
 * constructor has them too. Without an implementId no request is sent. A "200" response appends
 * the stamped items or shows the no-content state and recomputes totalPages. An error moves the
 * page back by one.
 */
package com.welnolor.platform.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.welnolor.platform.R;
import com.welnolor.platform.model.ProductList;
import com.welnolor.platform.net.ApiClient;
import com.welnolor.platform.net.subscriber.LoadingSubscriber;
import com.welnolor.platform.net.response.PackResponse;
import com.welnolor.platform.ui.adapter.base.AdapterItem;
import com.welnolor.platform.ui.adapter.base.LayoutManagerUtils;
import com.welnolor.platform.ui.adapter.viewholde.ProductItem;
import com.welnolor.platform.ui.base.ContainRecvWithLoadingRefreshBaseFragment;
import com.welnolor.platform.utils.LogUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 产品列表
 *
 */

public class ProductListFragmentRefresh extends ContainRecvWithLoadingRefreshBaseFragment<ProductList.ListBean> {
    /**
     * Zero-based page index passed to getProductList.
     */
    private int currentPage = 0;
    private int totalPages;
    private boolean hasMore = true;

    /**
     * Plain keys written into the bundle the caller passed in.
     */
    private static final String ARG_IMPLEMENT_ID = "implementId";
    private static final String ARG_ACTION = "action";

    /**
     * Set per instance from the arguments given to newInstance.
     */
    private String implementId;
    /**
     * May be null; it is sent to getProductList and copied onto each item.
     */
    private String action;

    public ProductListFragmentRefresh() {
    }

    public static Fragment newInstance(Bundle arg1,
                                       String implementId,
                                       String action) {

        // Uses the caller's bundle itself, so the caller's bundle also gains both keys. If one
        // bundle is passed to two calls, the second call's putString overwrites the values the
        // first fragment reads in onCreate.
        Bundle args = arg1 != null ? arg1 : new Bundle();
        args.putString(ARG_IMPLEMENT_ID, implementId);
        args.putString(ARG_ACTION, action);
        ProductListFragmentRefresh fragment = new ProductListFragmentRefresh();
        // Fields are set directly as well, so they hold values even before onCreate runs.
        fragment.implementId = implementId;
        fragment.action = action;
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            // On recreation the fields start empty, and these reads restore them from the saved
            // arguments.
            implementId = args.getString(ARG_IMPLEMENT_ID);
            action = args.getString(ARG_ACTION);
        }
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

        return new ProductItem(getActivity());
    }
    @Override
    public void loadMore(boolean more) {
        super.loadMore(more);
        LogUtils.log("", "加载数据" + more);

        if (more) {
            currentPage = currentPage + 1;

            // With totalPages 3, the call that moves currentPage to 3 fails the test and sets
            // canLoadMore to false.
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
        LogUtils.log("", " ProductListFragmentRefresh implementId : " + implementId);
        // TextUtils.isEmpty treats null and "" alike; either one ends here with no request.
        if (TextUtils.isEmpty(implementId)) {
            LogUtils.log("", "ProductListFragmentRefresh 获取implementId失败 ");
            return;
        }
        requestProducts();

    }

    private void requestProducts() {

        subscribe(ApiClient.getInstance().getProductList(action,implementId, currentPage), new LoadingSubscriber(getActivity()) {

            @Override
            public void onNext(Object response) {

                handleResponse((PackResponse<ProductList>)response);

            }

            public void handleResponse(PackResponse<ProductList> response) {

                super.onNext(response);
                String status = response.getCode();
                switch (status) {
                    case "200":
                        LogUtils.log("", "请求成功 getProductList: " + response.getData().getList().size());
                        // A new list holds the same item objects, so setAction also changes the
                        // objects inside the response.
                        List<ProductList.ListBean> proList = new ArrayList<>();
                        proList.addAll(response.getData().getList());

                        for(ProductList.ListBean dataModel: proList){
                            dataModel.setAction(action);
                        }
                        // Tests the response list, which has the same size as proList.
                        if (response.getData().getList().size() > 0) {

                            showLoadingState( 0);
                            addData(proList);


                        } else {

                            showLoadingState( 4);
                            loadingFv.setNoIcon(R.drawable.icon_no_content);
                            loadingFv.setNoInfo("");
                        }
                        Double totalCount = response.getData().getPagenation().getTotalcount();
                        Double pageSize = response.getData().getPagenation().getPagesize();
                        // Example: totalcount 9 and pagesize 10 give 0.9, which rounds up to 1
                        // page, so the first load-more finds no more.
                        totalPages = (int)Math.ceil(totalCount/pageSize);

                        break;

                }


            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // Rolls back the page taken by loadMore(true), so the next load-more asks for that
                // page again.
                if (currentPage > 0) currentPage--;
                LogUtils.log("", "请求失败 getProductList: " + e.getMessage());

            }
        });
    }
}
