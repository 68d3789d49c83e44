/*
 * Lists sales contracts page by page, with search, filters and sort driven by a function bar. Each
 * search, filter or sort change stores its value in a field and reloads from page zero through
 * loadData, which calls loadContractList with all current criteria. Load-more requests advance
 * pageNum until it reaches totalPages, which each successful response recomputes. At start,
 * initData reads the user id and requests both the filter options and the first page.
 * buildFilterItems and buildSortFilters turn those options into the function bar's filter tree and
 * sort list.
 */
package com.welnolor.platform.ui.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.welnolor.platform.R;
import com.welnolor.platform.constant.AppConstants;
import com.welnolor.platform.constant.UserSession;
import com.welnolor.platform.model.ChooseSortListBean;
import com.welnolor.platform.model.FirstClassItem;
import com.welnolor.platform.model.OptionsBean;
import com.welnolor.platform.model.SalesContractList;
import com.welnolor.platform.model.SecondClassItem;
import com.welnolor.platform.net.ApiClient;
import com.welnolor.platform.net.response.PackResponse;
import com.welnolor.platform.net.subscriber.LoadingSubscriber;
import com.welnolor.platform.ui.adapter.base.AdapterItem;
import com.welnolor.platform.ui.adapter.base.LayoutManagerUtils;
import com.welnolor.platform.ui.adapter.viewholde.ClientItem;
import com.welnolor.platform.ui.adapter.viewholde.SalesContractItem;
import com.welnolor.platform.ui.base.RefreshListWithLoadingActivity;
import com.welnolor.platform.ui.custom.FunctionBar;
import com.welnolor.platform.ui.custom.ImageText;
import com.welnolor.platform.ui.listener.ViewListeners;
import com.welnolor.platform.utils.LogUtils;
import com.welnolor.platform.utils.SpUtils;
import com.welnolor.platform.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class SalesContractActivity extends RefreshListWithLoadingActivity {
    /**
     * Current search and filter criteria passed to every list request; onDismiss resets all of
     * them to null.
     */
    private String keyword = null;
    private String contractTypeId = null;
    private String contractScanId = null;
    private String receiptScanId = null;
    private String handlerId = null;
    private String sortId = null;

    public List<FirstClassItem> firstClassList;

    @BindView(R.id.sales_contract_back)
    ImageText salesContractBack;

    @BindView(R.id.sales_contract_functionbar)
    FunctionBar salesContractFunctionbar;

    private ClientItem clientItem;

    /**
     * Sort direction for list requests, set by onSortSelected and cleared by onDismiss.
     */
    private String sortOrder = null;
    /**
     * Filled in initData; buildFilterItems uses it to preselect the current user in the handler
     * filter.
     */
    private String userId = "";
    private String sortField = null;
    /**
     * Zero-based page index of the latest list request; totalPages comes from the latest
     * successful response.
     */
    private int pageNum = 0;
    private int totalPages;
    /**
     * Limits the "暂无更多" toast to once per fresh load; it is re-armed whenever a load starts from
     * page zero.
     */
    private boolean showNoMoreToast = true;

    @Override
    public RecyclerView.LayoutManager createLayoutManager() {
        return LayoutManagerUtils.createVerticalLinear(this);
    }

    @Override
    protected void initView() {
        super.initView();

        salesContractBack.setOnImageClickListener(new ViewListeners.OnImageClickListener() {
            @Override
            public void onImageClick(View view) {
                closeActivity();
            }
        });

        // Created here because buildFilterItems clears and refills this list when filter options
        // arrive.
        firstClassList = new ArrayList<>();

        clientItem = new ClientItem(this);
        LogUtils.log("", "客户权限 : " + SpUtils.getString(AppConstants.PERMISSIONS));

        salesContractFunctionbar.showSearchDialog(salesContractFunctionbar, SalesContractActivity.this);
        salesContractFunctionbar.setOnFunctionListener(new FunctionBar.FunctionListener() {
            @Override
            public void onSearch(String searchKey) {
                LogUtils.log("", "搜索" + searchKey);
                // Only the keyword changes here; filters and sort chosen earlier stay in effect.
                keyword = searchKey;
                pageNum = 0;
                loadData(false);
            }

            @Override
            public void onFilterConfirm(List<FirstClassItem> firstClassItems) {
                showLoadingState(1);
                LogUtils.log("", "确定 ClientActivity: " + firstClassItems.size());
                if (null == firstClassItems) {
                    return;
                }
                // Each top-level item with children contributes the id of its selected child. The
                // "全部" child at index 0 has id "null", which becomes an empty string.
                String subClassId = "";
                for (int j = 0; j < firstClassItems.size(); j++) {
                    if (firstClassItems.get(j).getSecondList().size() != 0) {
                        subClassId = firstClassItems.get(j).getSecondList().get(firstClassItems.get(j).getIsSeleted()).getId();
                        LogUtils.log("", "选择 : " + firstClassItems.get(j).getIsSeleted());
                        if ("null".equals(subClassId)) {
                            subClassId = "";
                        }
                    }
                    LogUtils.log("", "确定 id" + firstClassItems.get(j).getId());

                    // The item's id decides which criterion receives the chosen value; items with
                    // any other id change no criterion.
                    if ("SalesContracts[contract_type]".equals(firstClassItems.get(j).getId())) {
                        contractTypeId = subClassId;

                    } else if ("SalesContracts[contract_scan]".equals(firstClassItems.get(j).getId())) {
                        contractScanId = subClassId;

                    } else if ("SalesContracts[receipt_scan]".equals(firstClassItems.get(j).getId())) {
                        receiptScanId = subClassId;

                    } else if ("SalesContracts[handler]".equals(firstClassItems.get(j).getId())) {
                        handlerId = subClassId;

                    } else {
                        subClassId = "";
                    }
                }
                pageNum = 0;
                loadData(false);
            }

            @Override
            public void onDismiss() {
                // Clears every search, filter and sort value so the list returns to its unfiltered
                // state, then reloads; userId is kept.
                keyword = null;
                contractTypeId = null;
                contractScanId = null;
                receiptScanId = null;
                handlerId = null;
                sortId = null;
                sortOrder = null;
                sortField = null;
                pageNum = 0;
                loadData(false);
            }

            @Override
            public void onSortSelected(ChooseSortListBean sortClassItem) {
                LogUtils.log("", "排序" + sortClassItem.getName() + "&" + sortClassItem.getSeleted());
                sortId = sortClassItem.getId();
                // The direction mapping for signed_at is the reverse of the other ids. For
                // signed_at, an unselected item gives ASC and a selected one DESC; for any other
                // id, selected gives ASC.
                if ("signed_at".equals(sortClassItem.getId())) {
                    if (!sortClassItem.getSeleted()) {
                        sortOrder = "ASC";
                    } else {
                        sortOrder = "DESC";
                    }
                } else {
                    if (sortClassItem.getSeleted()) {
                        sortOrder = "ASC";
                    } else {
                        sortOrder = "DESC";
                    }
                }

                // Kept alongside sortId because each loaded item receives it through
                // setTextMsgType.
                sortField = sortClassItem.getId();

                pageNum = 0;
                loadData(false);
            }
        });
    }

    @Override
    protected AdapterItem createAdapter(Integer integer) {
        return new SalesContractItem(SalesContractActivity.this);
    }

    @Override
    protected void initData() {
        //获取用户ID
        userId = UserSession.UserManager.getUserId();
        // userId has been read just above, before the filters load, since buildFilterItems
        // compares option keys against it. The filters and the first page are then requested
        // independently.
        showLoadingState(1);
        loadFilters();
        loadData(false);
    }

    @Override
    public void loadData(boolean loadMore) {
        super.loadData(loadMore);
        LogUtils.log("", "pageNum : " + pageNum);
        LogUtils.log("", "totalPage : " + totalPages);
        // Example: totalcount 45 and pagesize 20 give totalPages 3. Pages 0, 1 and 2 load, and the
        // next load-more raises pageNum to 3, shows the toast once and turns canLoadMore off.
        if (loadMore) {
            pageNum++;
            if (pageNum < totalPages) {
                canLoadMore = true;
                loadContractList();
            } else {
                if (showNoMoreToast) {
                    ToastUtils.show("暂无更多");
                    showNoMoreToast = false;
                }
                canLoadMore = false;
            }
        } else {
            // A fresh load restarts at page zero and re-arms the toast.
            showNoMoreToast = true;
            pageNum = 0;
            loadContractList();
        }
    }

    public void loadFilters() {
        subscribe(ApiClient.getInstance().getFilterOptions("sales"), new LoadingSubscriber<PackResponse<List<OptionsBean>>>() {

            @Override
            public void onNext(PackResponse<List<OptionsBean>> value) {
                super.onNext(value);
                switch (value.getCode()) {
                    case "200":
                        LogUtils.log("", "getFilter成功 : " + value.getData().size());
                        buildFilterItems(value.getData());

                        buildSortFilters(value.getData());
                        break;
                    default:
                        break;
                }
                LogUtils.log("", "getFilter成功 : " + value.getData());
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                LogUtils.log("", "getFilter失败 getFilter: " + e.getMessage());
            }

        });
    }

    private void loadContractList() {
        // The page is captured so the error handler can tell whether pageNum has moved since this
        // request began.
        final int requestedPage = pageNum;
        subscribe(ApiClient.getInstance().getSalesContractList(keyword, contractTypeId, contractScanId, receiptScanId, handlerId, sortId, sortOrder, pageNum), new LoadingSubscriber<PackResponse<SalesContractList>>() {

            @Override
            public void onNext(PackResponse<SalesContractList> value) {

                super.onNext(value);

                switch (value.getCode()) {
                    case "200":
                        LogUtils.log("", "getContractListSales 成功  : " + value.getData().toString());
                        LogUtils.log("", "clientItem : " + String.valueOf(clientItem));

                        // totalPages is the ceiling of total count over page size, so a partial
                        // last page still counts as a page.
                        Double count = value.getData().getPagenation().getTotalcount();
                        Double specify = value.getData().getPagenation().getPagesize();
                        totalPages = (int) Math.ceil(count / specify);

                        // A non-empty page has each item tagged with the current sort field and
                        // appended via addData. An empty page instead shows the no-content icon
                        // with empty text.
                        if (value.getData().getList().size() > 0) {

                            for (int i = 0; i < value.getData().getList().size(); i++) {
                                value.getData().getList().get(i).setTextMsgType(sortField);
                            }
                            LogUtils.log("", "加载数据+++++++++++++>>>>>>");
                            showLoadingState(0);
                            addData(value.getData().getList());
                        } else {
                            LogUtils.log("", "222222222222222");
                            showLoadingState(4);
                            loadingFv.setNoIcon(R.drawable.icon_no_content);
                            loadingFv.setNoInfo("");
                        }
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // A failed load-more rolls pageNum back by one so the next attempt asks for the
                // same page. It is left alone when this was page zero or when another request has
                // changed pageNum meanwhile. Example: page 2 fails while pageNum is still 2, so
                // pageNum becomes 1.
                if (requestedPage > 0 && pageNum == requestedPage) {
                    pageNum = requestedPage - 1;
                }
                showError();
                LogUtils.log("", "getContractListSales 失败 : " + e.getMessage());
            }

        });
    }

    private void buildFilterItems(List<OptionsBean> options) {

        // The list is rebuilt from scratch on each call, starting with a "全部条件" root entry whose
        // id is "null".
        firstClassList.clear();
        firstClassList.add(new FirstClassItem("null", "全部条件", new ArrayList<>(), 0));
        LogUtils.log("", "userid : " + userId);
        for (OptionsBean option : options) {

            // Keys containing "Filter" are skipped here; buildSortFilters reads those containing
            // "Filter[name]".
            if (option.getKey().contains("Filter")) continue;

            ArrayList<SecondClassItem> child = new ArrayList<>();
            // Index 0 of every child list is the "全部" entry with id "null", so option value i sits
            // at index i + 1.
            child.add(new SecondClassItem("null", "全部"));
            int isSeletedItem = 0;
            for (int i = 0; i < option.getValue().size(); i++) {
                OptionsBean.ValueBean valueBean = option.getValue().get(i);
                child.add(new SecondClassItem(valueBean.getKey(), valueBean.getName()));

                // For the handler option, the entry whose key equals userId is preselected.
                // Example: values [a, userId, c] give index 2. With no match the selection stays
                // 0, the "全部" entry.
                if ("SalesContracts[handler]".equals(option.getKey())) {
                    if (valueBean.getKey().equals(userId)) {
                        isSeletedItem = i + 1;
                    }
                }
            }
            LogUtils.log("", "添加进数组" + option.getName() + " % " + child.toString());
            firstClassList.add(new FirstClassItem(option.getKey(), option.getName(), child, isSeletedItem));

        }
        LogUtils.log("", "初始化 : " + firstClassList.toString());
        salesContractFunctionbar.showFiltrate(salesContractFunctionbar, firstClassList, SalesContractActivity.this);
    }

    /**
     * 构建排序
     */
    private void buildSortFilters(List<OptionsBean> value) {
        // Each option whose key contains "Filter[name]" becomes a sort list. Every entry starts as
        // selected, and its id comes from the value key, so onSortSelected can send it as sortId.
        for (OptionsBean item : value) {
            if (item.getKey().contains("Filter[name]")) {
                List<ChooseSortListBean> sortClassItems = new ArrayList<>();
                for (int i = 0; i < item.getValue().size(); i++) {
                    ChooseSortListBean bean = new ChooseSortListBean();
                    bean.setSeleted(true);
                    bean.setName(item.getValue().get(i).getName());
                    bean.setId(item.getValue().get(i).getKey());
                    sortClassItems.add(bean);
                }
                salesContractFunctionbar.showSort(salesContractFunctionbar, SalesContractActivity.this, sortClassItems, sortClassItems.size() - 3);

            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_sales_contract;
    }

}
