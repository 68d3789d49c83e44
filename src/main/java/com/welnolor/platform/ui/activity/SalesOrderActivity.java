/*
 * Shows a paged list of sales orders with search, a sales-rep filter and sorting, all driven
 * through a FunctionBar. initData loads the filter options and the first page. Each FunctionBar
 * callback updates the query fields, resets pageNum to 0 and calls loadData(false). loadData
 * either restarts at page 0 or, when loading more, advances pageNum and requests it only while it
 * stays below totalPage, which each 200 response recomputes. The server's filter options feed both
 * the filter dialog and the sort list.
 */
package com.welnolor.platform.ui.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.welnolor.platform.R;
import com.welnolor.platform.constant.UserSession;
import com.welnolor.platform.model.ChooseSortListBean;
import com.welnolor.platform.model.FirstClassItem;
import com.welnolor.platform.model.OptionsBean;
import com.welnolor.platform.model.SalesOrderList;
import com.welnolor.platform.model.SecondClassItem;
import com.welnolor.platform.net.ApiClient;
import com.welnolor.platform.net.response.PackResponse;
import com.welnolor.platform.net.subscriber.LoadingSubscriber;
import com.welnolor.platform.ui.adapter.base.AdapterItem;
import com.welnolor.platform.ui.adapter.base.LayoutManagerUtils;
import com.welnolor.platform.ui.adapter.viewholde.ClientItem;
import com.welnolor.platform.ui.adapter.viewholde.SalesOrderItem;
import com.welnolor.platform.ui.base.RefreshListWithLoadingActivity;
import com.welnolor.platform.ui.custom.FunctionBar;
import com.welnolor.platform.ui.custom.ImageText;
import com.welnolor.platform.ui.listener.ViewListeners;
import com.welnolor.platform.utils.LogUtils;
import com.welnolor.platform.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 销售订单
 */

public class SalesOrderActivity extends RefreshListWithLoadingActivity {

    @BindView(R.id.sales_order_back)
    ImageText salesOrderBack;
    @BindView(R.id.sales_order_functionbar)
    FunctionBar salesOrderFunctionbar;
    /**
     * Query parameters for getSalesOrderList; all four start null, and onDismiss puts them back to
     * null.
     */
    private String salesRepId = null;
    private String searchKeyword = null;
    private String sortId = null;
    private String sortOrder = null;
    public List<FirstClassItem> filterList;
    /**
     * Current user id, read in initData before loadFilter so that initFilters can preselect this
     * user as sales rep.
     */
    private String userId = "";

    private ClientItem clientItem;
    private String textMsgType = null;
    /**
     * Zero-based index of the page last requested. totalPage stays 0 until the first response
     * arrives, so an early load-more finds no next page.
     */
    private int pageNum = 0;
    private int totalPage;
    /**
     * Lets the no-more toast appear once per fresh load; loadData(false) sets it back to true.
     */
    private boolean showNoMoreToast = true;

    @Override
    protected void initView() {
        super.initView();
        salesOrderBack.setOnImageClickListener(new ViewListeners.OnImageClickListener() {
            @Override
            public void onImageClick(View view) {
                closeActivity();
            }
        });
        filterList = new ArrayList<>();
        clientItem = new ClientItem(this);
        salesOrderFunctionbar.showSearchDialog(salesOrderFunctionbar, this);
        salesOrderFunctionbar.setOnFunctionListener(new FunctionBar.FunctionListener() {
            @Override
            public void onFilterConfirm(List<FirstClassItem> list) {
                showLoadingState(1);
                LogUtils.log("", "确定 ClientActivity: " + list.size());
                if (list == null) return;
                String param = "";
                // Reads the chosen option of each filter group, but only the group with id
                // Clients[sales_rep] sets salesRepId. Its leading 全部 entry, whose id is the string
                // null, is cleared to empty. Example: options [全部, A, B] with isSeleted 2 give B's
                // id.
                for (int i = 0; i < list.size(); i++) {
                    if (list.get(i).getSecondList().size() != 0) {
                        param = list.get(i).getSecondList().get(list.get(i).getIsSeleted()).getId();
                        LogUtils.log("", "选择 : " + list.get(i).getIsSeleted());
                        if ("null".equals(param)) param = "";
                    }
                    LogUtils.log("", "确定 id" + list.get(i).getId());
                    if ("Clients[sales_rep]".equals(list.get(i).getId())) {
                        salesRepId = param;
                    } else {
                        // Clearing param here means a sales-rep group with no options sets
                        // salesRepId to empty rather than to another group's choice.
                        param = "";
                    }
                }
                pageNum = 0;
                loadData(false);
            }

            @Override
            public void onDismiss() {
                searchKeyword = null;
                salesRepId = null;
                sortId = null;
                sortOrder = null;
                pageNum = 0;
                loadData(false);
            }

            @Override
            public void onSearch(String keyword) {
                LogUtils.log("", "搜索" + keyword);
                searchKeyword = keyword;
                pageNum = 0;
                loadData(false);
            }

            @Override
            public void onSortSelected(ChooseSortListBean sortItem) {
                LogUtils.log("", "排序" + sortItem.getName() + "&" + sortItem.getSeleted());
                sortId = sortItem.getId();
                // 销售日期的排序方向与其他字段相反
                if ("sales_date".equals(sortItem.getId())) {
                    if (!sortItem.getSeleted()) {
                        sortOrder = "ASC";
                    } else {
                        sortOrder = "DESC";
                    }
                } else {
                    if (sortItem.getSeleted()) {
                        sortOrder = "ASC";
                    } else {
                        sortOrder = "DESC";
                    }
                }

                // Stored so loadSalesOrderList can tag each returned order with the active sort
                // field.
                textMsgType = sortItem.getId();
                pageNum = 0;
                loadData(false);
            }
        });
    }

    @Override
    protected AdapterItem createAdapter(Integer viewType) {
        // Every view type gets the same SalesOrderItem.
        return new SalesOrderItem(this);
    }

    @Override
    protected void initData() {
        userId = UserSession.UserManager.getUserId();
        showLoadingState(1);
        loadFilter();
        loadData(false);
    }

    @Override
    public void loadData(boolean isLoadingMore) {
        super.loadData(isLoadingMore);
        LogUtils.log("", "pageNum : " + pageNum);
        LogUtils.log("", "totalPage : " + totalPage);
        // Example with totalPage 3: load-more moves pageNum from 0 to 1 and then from 1 to 2,
        // requesting each page. The next call moves it to 3, which is not below 3, so it shows the
        // toast once and stops further loading.
        if (isLoadingMore) {
            pageNum = pageNum + 1;
            if (pageNum < totalPage) {
                canLoadMore = true;
                loadSalesOrderList();
            } else {
                if (showNoMoreToast) {
                    ToastUtils.show("暂无更多");
                    showNoMoreToast = false;
                }
                canLoadMore = false;
            }
        } else {
            showNoMoreToast = true;
            // A fresh load always restarts at page 0, whatever value the caller set.
            pageNum = 0;
            loadSalesOrderList();
        }
    }

    public void loadFilter() {
        // Only a 200 code builds the filter dialog and the sort list; other codes are just logged.
        subscribe(ApiClient.getInstance().getFilterOptions("sales-order"),
                new LoadingSubscriber<PackResponse<List<OptionsBean>>>() {
                    @Override
                    public void onNext(PackResponse<List<OptionsBean>> response) {
                        super.onNext(response);
                        switch (response.getCode()) {
                            case "200":
                                LogUtils.log("", "getFilter成功 : " + response.getData().size());
                                initFilters(response.getData());
                                initSortList(response.getData());
                                break;
                        }
                        LogUtils.log("", "getFilter成功 : " + String.valueOf(response.getData()));
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        LogUtils.log("", "getFilter失败 getFilter: " + e.getMessage());
                    }
                });
    }

    /**
     * 销售订单列表
     */
    private void loadSalesOrderList() {
        // Captured so the callbacks know which page this request was for, even after pageNum has
        // moved on.
        final int requestedPage = pageNum;
        subscribe(ApiClient.getInstance().getSalesOrderList(searchKeyword, salesRepId, sortId, sortOrder, pageNum), new LoadingSubscriber<PackResponse<SalesOrderList>>() {
            @Override
            public void onNext(PackResponse<SalesOrderList> response) {
                super.onNext(response);
                switch (response.getCode()) {
                    case "200":
                        LogUtils.log("", "getSalesOrderList 成功  : " + response.getData().toString());
                        LogUtils.log("", "clientItem : " + clientItem);
                        //获取总页数
                        Double totalcount = response.getData().getPagenation().getTotalcount();
                        Double pagesize = response.getData().getPagenation().getPagesize();
                        // Computed in doubles so the division rounds up: 45 orders at 20 per page
                        // give ceil(2.25) = 3 pages. A pagesize of 0 yields Infinity, which casts
                        // to Integer.MAX_VALUE, or NaN for 0/0, which casts to 0.
                        totalPage = (int) Math.ceil(totalcount / pagesize);

                        for (int i = 0; i < response.getData().getList().size(); i++) {
                            response.getData().getList().get(i).setTextMsgType(textMsgType);
                        }
                        // On a non-empty page, state 0 shows the list and the page is appended. An
                        // empty page switches to state 4 with the no-content icon.
                        if (response.getData().getList().size() > 0) {
                            LogUtils.log("", "加载数据+++++++++++++>>>>>>");
                            SalesOrderActivity.this.showLoadingState(0);
                            addData(response.getData().getList());
                        } else {
                            LogUtils.log("", "222222222222222");
                            SalesOrderActivity.this.showLoadingState(4);
                            loadingFv.setNoIcon(R.drawable.icon_no_content);
                            loadingFv.setNoInfo("");
                        }
                        break;
                    default:
                        // On a failed page, pageNum steps back only if no newer request or reset
                        // has changed it, so the next load-more asks for the same page again. Page
                        // 0 is never stepped back. Example: page 2 fails with pageNum still 2, so
                        // pageNum returns to 1.
                        if (requestedPage > 0 && pageNum == requestedPage) pageNum = requestedPage - 1;
                        break;
                }
            }

            @Override
            public void onError(Throwable e) {
                // 异常统一加到基础类
                super.onError(e);
                showError();
                // Same rollback as for a non-200 code.
                if (requestedPage > 0 && pageNum == requestedPage) pageNum = requestedPage - 1;
                LogUtils.log("", "getSalesOrderList 失败 : " + e.getMessage());
            }
        });
    }

    /**
     * 配置Filter
     */
    private void initFilters(List<OptionsBean> optionsBeanList) {
        // Rebuilt on each call so repeated loads don't duplicate groups.
        filterList.clear();
        LogUtils.log("", "userid : " + userId);
        for (OptionsBean itemBean : optionsBeanList) {
            // Keys containing Filter are left out here; initSortList reads those whose key
            // contains Filter[name].
            if (itemBean.getKey().contains("Filter")) {
                continue;
            }
            int defaultIndex = 0;
            List<SecondClassItem> second = new ArrayList<>();
            // The leading 全部 entry with id null shifts the real options to index 1 onward;
            // onFilterConfirm turns that id into an empty filter.
            second.add(new SecondClassItem("null", "全部"));

            for (int j = 0; j < itemBean.getValue().size(); j++) {
                OptionsBean.ValueBean valueBean = itemBean.getValue().get(j);
                second.add(new SecondClassItem(valueBean.getKey(), valueBean.getName()));
                if ("Clients[sales_rep]".equals(itemBean.getKey())) {
                    if (valueBean.getKey().equals(userId)) {
                        // j + 1 accounts for the leading 全部 entry: options [u7, u9] with userId u9
                        // give defaultIndex 2. With no match it stays 0, which selects 全部.
                        defaultIndex = j + 1;
                    }
                }
            }
            LogUtils.log("", "添加进数组" + itemBean.getName() + " % " + second.toString());
            filterList.add(new FirstClassItem(itemBean.getKey(), itemBean.getName(), second, defaultIndex));
        }
        LogUtils.log("", "初始化 : " + filterList.toString());
        // Hands the rebuilt groups to the FunctionBar's filter dialog.
        salesOrderFunctionbar.showFiltrate(salesOrderFunctionbar, filterList, this);
    }

    private void initSortList(List<OptionsBean> optionsBeanList) {
        for (OptionsBean itemBean : optionsBeanList) {
            if (itemBean.getKey().contains("Filter[name]")) {
                List<ChooseSortListBean> sortLists = new ArrayList<>();
                for (int i = 0; i < itemBean.getValue().size(); i++) {
                    ChooseSortListBean bean = new ChooseSortListBean();
                    // Every sort item starts selected, which onSortSelected reads as ASC, or as
                    // DESC for sales_date.
                    bean.setSeleted(true);
                    bean.setName(itemBean.getValue().get(i).getName());
                    bean.setId(itemBean.getValue().get(i).getKey());
                    sortLists.add(bean);
                }
                // The last item is passed as the initial selection; an empty option list passes
                // -1.
                salesOrderFunctionbar.showSort(salesOrderFunctionbar, this, sortLists, sortLists.size() - 1);
            }
        }
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_sales_order;
    }

    @Override
    public RecyclerView.LayoutManager createLayoutManager() {
        return LayoutManagerUtils.createVerticalLinear(this);
    }
}
