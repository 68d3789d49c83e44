/*
 * Shows a paged, filterable and sortable list of purchase contracts. initData reads the user id,
 * fetches filter options and loads the first page. The options feed the FunctionBar's filter tree
 * and sort list. The FunctionBar callbacks store the chosen criteria in the fields below and
 * reload from page 0. loadContractList sends every criterion plus pageNum, recomputes totalPage
 * from the paging info and appends the items. loadData(true) then moves to the next page until
 * totalPage is reached.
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
import com.welnolor.platform.model.PurchaseContractList;
import com.welnolor.platform.model.SecondClassItem;
import com.welnolor.platform.net.ApiClient;
import com.welnolor.platform.net.response.PackResponse;
import com.welnolor.platform.net.subscriber.LoadingSubscriber;
import com.welnolor.platform.ui.adapter.base.AdapterItem;
import com.welnolor.platform.ui.adapter.base.LayoutManagerUtils;
import com.welnolor.platform.ui.adapter.viewholde.ClientItem;
import com.welnolor.platform.ui.adapter.viewholde.PurchaseContractItem;
import com.welnolor.platform.ui.base.RefreshListWithLoadingActivity;
import com.welnolor.platform.ui.custom.FunctionBar;
import com.welnolor.platform.ui.custom.ImageText;
import com.welnolor.platform.ui.listener.ViewListeners;
import com.welnolor.platform.utils.LocationUtils;
import com.welnolor.platform.utils.LogUtils;
import com.welnolor.platform.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 采购合同list
 */

public class PurchaseContractActivity extends RefreshListWithLoadingActivity {
    @BindView(R.id.pruchase_contract_back)
    ImageText pruchaseContractBack;
    @BindView(R.id.pruchase_contract_functionbar)
    FunctionBar pruchaseContractFunctionbar;
    /**
     * A null criterion means it was never set or was cleared by onDismiss. After a filter confirm,
     * a group left on its "all" entry becomes an empty string instead.
     */
    private String searchText = null;
    private String contractTypeId = null;
    private String salesRepId = null;
    private String handlerId = null;
    private String sortId = null;
    private String sortOrder = null;
    /**
     * Empty until initData runs; bindFilterOptions compares option keys with it to preselect the
     * current user.
     */
    private String userId = "";
    /**
     * Stays 0 until the first page arrives, so an early loadData(true) reports no more pages.
     */
    private int totalPage;
    private String sortKey = null;
    /**
     * Zero-based index of the last page requested, sent as-is to the list API.
     */
    private int pageNum = 0;
    private ClientItem clientItem;
    /**
     * Makes the "no more" toast show at most once until the next full reload resets it.
     */
    private boolean showNoMoreToast = true;


    @Override
    public int getLayoutId() {
        return R.layout.activity_purchase_contract;
    }

    @Override
    public RecyclerView.LayoutManager createLayoutManager() {
        return LayoutManagerUtils.createVerticalLinear(this);
    }

    @Override
    protected AdapterItem createAdapter(Integer viewType) {
        return new PurchaseContractItem(this);
    }

    @Override
    protected void initView() {
        super.initView();
        pruchaseContractBack.setOnImageClickListener(new ViewListeners.OnImageClickListener() {
            @Override
            public void onImageClick(View view) {
                closeActivity();
            }
        });

        // The list must exist before loadFilters' response reaches bindFilterOptions, which clears
        // and refills it.
        firstClassList = new ArrayList<>();
        clientItem = new ClientItem(this);
        pruchaseContractFunctionbar.showSearchDialog(pruchaseContractFunctionbar, this);
        pruchaseContractFunctionbar.setOnFunctionListener(new FunctionBar.FunctionListener() {
            @Override
            public void onFilterConfirm(List<FirstClassItem> firstClassList) {
                // The loading state is shown before the null check, so a null list leaves it
                // showing without a reload.
                showLoadingState(1);
                if (firstClassList == null) {
                    return;
                }
                String clientContractFirClassValue = "";
                // For each group, takes the id of the second-level entry at its selected index.
                // For example, a handler group [("null", all), ("12", name)] with index 1 gives
                // handlerId "12", and index 0 gives "".
                for (int i = 0; i < firstClassList.size(); i++) {
                    if (firstClassList.get(i).getSecondList().size() != 0) {
                        clientContractFirClassValue = firstClassList.get(i).getSecondList().get(firstClassList.get(i).getIsSeleted()).getId();
                        LogUtils.log("", "选择 : " + firstClassList.get(i).getIsSeleted());
                        if ("null".equals(clientContractFirClassValue)) {
                            clientContractFirClassValue = "";
                        }
                    }
                    // Only these three group ids map to request fields; any other group, including
                    // the leading "all conditions" group, is ignored.
                    if ("PurchaseContracts[contract_type]".equals(firstClassList.get(i).getId())) {
                        contractTypeId = clientContractFirClassValue;
                    } else if ("PurchaseContracts[handler]".equals(firstClassList.get(i).getId())) {
                        handlerId = clientContractFirClassValue;
                    } else if ("PurchaseContracts[sales_rep]".equals(firstClassList.get(i).getId())) {
                        salesRepId = clientContractFirClassValue;
                    } else {
                        clientContractFirClassValue = "";
                    }
                }
                pageNum = 0;
                loadData(false);
            }

            @Override
            public void onDismiss() {
                // Clears every criterion, search and sort included, and reloads page 0.
                searchText = null;
                contractTypeId = null;
                salesRepId = null;
                handlerId = null;
                sortId = null;
                sortOrder = null;
                pageNum = 0;
                loadData(false);
            }

            @Override
            public void onSearch(String searchContent) {
                LogUtils.log("", "搜索" + searchContent);
                searchText = searchContent;
                pageNum = 0;
                loadData(false);
            }

            @Override
            public void onSortSelected(ChooseSortListBean bean) {
                LogUtils.log("", "排序" + bean.getName() + "&" + bean.getSeleted());
                sortId = bean.getId();
                // For signed_at, an unselected bean sorts ASC and a selected one DESC. Every other
                // key is the reverse: selected gives ASC.
                if ("signed_at".equals(bean.getId())) {
                    if (!(bean.getSeleted())) {
                        sortOrder = "ASC";
                    } else {
                        sortOrder = "DESC";
                    }
                } else {
                    if (bean.getSeleted()) {
                        sortOrder = "ASC";
                    } else {
                        sortOrder = "DESC";
                    }
                }

                // Remembered so every item of later pages is stamped with the active sort key.
                sortKey = bean.getId();
                pageNum = 0;
                loadData(false);
            }
        });
    }

    @Override
    protected void initData() {
        // The user id is read before loadFilters, since the filter response uses it to preselect
        // handler and sales rep.
        LocationUtils.startLocation(this);
        userId = UserSession.UserManager.getUserId();
        showLoadingState(1);
        loadFilters();
        loadData(false);
    }

    @Override
    protected void onStart() {
        super.onStart();
    }


    @Override
    public void loadData(boolean addList) {
        // addList true asks for the next page, false restarts from page 0. Example: with totalPage
        // 3 and pageNum 2, pageNum becomes 3, which is not below 3. That call makes no request,
        // shows the toast once and turns off canLoadMore.
        super.loadData(addList);
        LogUtils.log("", "pageNum : " + pageNum);
        LogUtils.log("", "totalPage : " + totalPage);
        if (addList) {
            pageNum++;
            if (pageNum < totalPage) {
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
            showNoMoreToast = true;
            pageNum = 0;
            loadContractList();
        }
    }

    public void loadFilters() {

        // Only a "200" code binds options; any other code is ignored apart from the log below.
        subscribe(ApiClient.getInstance().getFilterOptions("purchase"), new LoadingSubscriber() {
            @Override
            public void onNext(Object response2) {
                handleResponse((PackResponse<List<OptionsBean>>) response2);
            }

            public void handleResponse(PackResponse<List<OptionsBean>> response) {
                // Lets the base LoadingSubscriber process the response before the code is checked.
                super.onNext(response);
                String code = response.getCode();
                switch (code) {
                    case "200":
                        LogUtils.log("", "getFilter成功 : " + response.getData().size());
                        bindFilterOptions(response.getData());
                        bindSortOptions(response.getData());
                        break;
                    default:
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


    private void loadContractList() {

        // Every stored criterion is sent on each request together with the current page.
        subscribe(ApiClient.getInstance().getPurchaseContractList(searchText, contractTypeId, handlerId, salesRepId, sortId, sortOrder, pageNum), new LoadingSubscriber() {
            @Override
            public void onNext(Object response2) {
                handleResponse((PackResponse<PurchaseContractList>) response2);
            }

            public void handleResponse(PackResponse<PurchaseContractList> response) {
                super.onNext(response);
                String code = response.getCode();
                switch (code) {
                    case "200":
                        LogUtils.log("", "getContractListPurchase 成功  : " + response.getData().toString());
                        LogUtils.log("", "clientItem : " + String.valueOf(clientItem));
                        // Example: a totalcount of 45 with a pagesize of 20 gives 2.25, which ceil
                        // turns into 3 pages.
                        Double totalcount = response.getData().getPagenation().getTotalcount();
                        Double pagesize = response.getData().getPagenation().getPagesize();
                        totalPage = (int) Math.ceil(totalcount / pagesize);
                        // Each item gets the current sortKey, or null if no sort was chosen.
                        for (int i = 0; i < response.getData().getList().size(); i++) {
                            response.getData().getList().get(i).setTextMsgType(sortKey);

                        }
                        // A non-empty page switches to the content state and appends its items. An
                        // empty page switches to state 4 with the no-content icon and an empty
                        // message.
                        if (response.getData().getList().size() > 0) {
                            LogUtils.log("", "加载数据+++++++++++++>>>>>>");
                            showLoadingState(0);
                            addData(response.getData().getList());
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
                // Steps pageNum back so the next load-more asks for the failed page again; page 0
                // stays at 0.
                if (pageNum > 0) {
                    pageNum--;
                }
                LogUtils.log("", "getContractListPurchase 失败 : " + e.getMessage());

            }
        });
    }

    /**
     * Filled by bindFilterOptions and handed to the FunctionBar, which passes a list back in
     * onFilterConfirm.
     */
    public List<FirstClassItem> firstClassList;

    private void bindFilterOptions(List<OptionsBean> optionsBeans) {
        // Cleared first so a repeated options response doesn't duplicate groups.
        firstClassList.clear();
        // The leading "all conditions" group has an empty second list, so onFilterConfirm reads no
        // value from it.
        firstClassList.add(new FirstClassItem("null", "全部条件", new ArrayList<SecondClassItem>(), 0));
        LogUtils.log("", "userid : " + userId);
        for (OptionsBean bean : optionsBeans) {
            // Keys containing "Filter" are sort definitions handled by bindSortOptions; every
            // other option becomes a filter group.
            if (!(bean.getKey().contains("Filter"))) {
                int count = 0;
                ArrayList<SecondClassItem> list = new ArrayList<>();
                // The "all" entry at index 0 shifts each server value one place, so value i sits
                // at index i + 1.
                list.add(new SecondClassItem("null", "全部"));
                for (int i = 0; i < bean.getValue().size(); i++) {
                    OptionsBean.ValueBean valueBean1 = bean.getValue().get(i);
                    list.add(new SecondClassItem(valueBean1.getKey(), valueBean1.getName()));
                    // preselect the current user for handler and sales rep
                    if ("PurchaseContracts[handler]".equals(bean.getKey()) && valueBean1.getKey().equals(userId)) {
                        // Example: if the third value (i = 2) is the current user, index 3 is
                        // preselected. With no match, count stays 0 and the group starts on "all".
                        count = i + 1;
                    }
                    // If both checks match in one group, the later matching value's index wins.
                    if ("PurchaseContracts[sales_rep]".equals(bean.getKey()) && valueBean1.getKey().equals(userId)) {
                        count = i + 1;
                    }
                }
                LogUtils.log("", "添加进数组" + bean.getName() + " % " + list.toString());
                firstClassList.add(new FirstClassItem(bean.getKey(), bean.getName(), list, count));
            }
        }
        LogUtils.log("", "初始化 : " + firstClassList.toString());
        // The FunctionBar gets the rebuilt groups with each group's preselected index.
        pruchaseContractFunctionbar.showFiltrate(pruchaseContractFunctionbar, firstClassList, this);
    }

    private void bindSortOptions(List<OptionsBean> optionsBeans) {
        for (OptionsBean bean : optionsBeans) {
            // Only keys containing "Filter[name]" supply sort choices; each value's key becomes
            // the sort id sent as sortId.
            if (bean.getKey().contains("Filter[name]")) {
                List<ChooseSortListBean> sortList = new ArrayList<>();
                for (int i = 0; i < bean.getValue().size(); i++) {
                    ChooseSortListBean bean1 = new ChooseSortListBean();
                    // Every choice starts selected, so onSortSelected maps an untouched signed_at
                    // choice to DESC and any other untouched choice to ASC.
                    bean1.setSeleted(true);
                    bean1.setName(bean.getValue().get(i).getName());
                    bean1.setId(bean.getValue().get(i).getKey());
                    sortList.add(bean1);
                }
                // The last argument is the index of the second-to-last choice, e.g. 3 when there
                // are five choices.
                pruchaseContractFunctionbar.showSort(pruchaseContractFunctionbar, this, sortList, sortList.size() - 2);
            }
        }
    }

}
