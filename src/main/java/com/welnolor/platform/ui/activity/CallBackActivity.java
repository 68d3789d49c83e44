/*
 * Shows a paged list of call-back records that the user can narrow by keyword, filter categories
 * and a sort choice on a FunctionBar. initData reads the user id, then requests the filter options
 * and the first page. The options response builds both the filter categories, with the current
 * user preselected where it matches, and the sort entries. Each FunctionBar callback writes the
 * shared query fields and reloads from page zero. loadData either restarts or steps pageNum
 * forward against totalPage, and each non-empty response is appended to the list.
 */
package com.welnolor.platform.ui.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.welnolor.platform.R;
import com.welnolor.platform.constant.AppConstants;
import com.welnolor.platform.constant.UserSession;
import com.welnolor.platform.model.CallBackListInfo;
import com.welnolor.platform.model.ChooseSortListBean;
import com.welnolor.platform.model.FirstClassItem;
import com.welnolor.platform.model.OptionsBean;
import com.welnolor.platform.model.SecondClassItem;
import com.welnolor.platform.net.ApiClient;
import com.welnolor.platform.net.response.PackResponse;
import com.welnolor.platform.net.subscriber.LoadingSubscriber;
import com.welnolor.platform.ui.adapter.base.AdapterItem;
import com.welnolor.platform.ui.adapter.base.LayoutManagerUtils;
import com.welnolor.platform.ui.adapter.viewholde.CallBackItem;
import com.welnolor.platform.ui.adapter.viewholde.ClientItem;
import com.welnolor.platform.ui.base.RefreshListWithLoadingActivity;
import com.welnolor.platform.ui.custom.FunctionBar;
import com.welnolor.platform.ui.custom.ImageText;
import com.welnolor.platform.ui.listener.ViewListeners;
import com.welnolor.platform.utils.LogUtils;
import com.welnolor.platform.utils.SpUtils;
import com.welnolor.platform.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class CallBackActivity extends RefreshListWithLoadingActivity {
    @BindView(R.id.call_back_back)
    ImageText callBackBack;
    @BindView(R.id.call_back_functionbar)
    FunctionBar callBackFunctionbar;
    /**
     * Rebuilt on every filter response; the first entry is always a catch-all category with id
     * "null" and no options.
     */
    public List<FirstClassItem> filterList;
    /**
     * Query fields are null until a callback sets them; onDismiss puts them all back to null.
     */
    private String searchKeyword = null;
    private String engineerId = null;
    private String implementMethodId = null;
    private String salesRepId = null;
    private String sortId = null;
    private String sortOrder = null;
    /**
     * Filled in initData before loadFilters runs, so buildFilters can compare option keys with it.
     */
    private String userId = "";
    /**
     * Set together with sortId on a sort choice and stamped onto every loaded item; onDismiss
     * leaves it unchanged.
     */
    private String sortField = null;
    /**
     * Taken from the last successful response and still 0 before the first one, so an early
     * load-more raises pageNum to 1, fails 1 < 0 and sends no request.
     */
    private int totalPage;
    /**
     * Zero-based page index sent with each list request.
     */
    private int pageNum = 0;
    /**
     * Limits the no-more toast to once per fresh load; loadData(false) turns it back on.
     */
    private boolean showNoMoreToast = true;
    private ClientItem clientItem;

    @Override
    public int getLayoutId() {
        return R.layout.activity_call_back;
    }

    @Override
    public RecyclerView.LayoutManager createLayoutManager() {
        return LayoutManagerUtils.createVerticalLinear(this);
    }

    @Override
    protected void initViews() {
        super.initViews();

        callBackBack.setOnImageClickListener(new ViewListeners.OnImageClickListener() {
            @Override
            public void onImageClick(View view) {
                closeActivity();
            }
        });
        filterList = new ArrayList<>();
        clientItem = new ClientItem(this);
        LogUtils.log("", "客户权限 : " + SpUtils.getString(AppConstants.PERMISSIONS));
        callBackFunctionbar.showSearchDialog(callBackFunctionbar, this);
        callBackFunctionbar.setOnFunctionListener(new FunctionBar.FunctionListener() {
            @Override
            public void onSearch(String keyword) {
                LogUtils.log("", "搜索" + keyword);

                searchKeyword = keyword;
                pageNum = 0;
                loadData(false);

            }

            @Override
            public void onFilterConfirm(List<FirstClassItem> list) {
                showLoadingState(1);
                LogUtils.log("", "确定 CallBackActivity: " + list.size());
                if (list == null) {
                    return;
                }
                String secondId = "";
                // getIsSeleted indexes the category's option list, where index 0 is the "全部" entry
                // with id "null", turned into an empty string here. secondId is not reset on each
                // pass; the else branch clears it after any category key that is not matched.
                for (int i = 0; i < list.size(); i++) {
                    if (list.get(i).getSecondList().size() != 0) {
                        secondId = list.get(i).getSecondList().get(list.get(i).getIsSeleted()).getId();
                        LogUtils.log("", "选择 : " + list.get(i).getIsSeleted());
                        if ("null".equals(secondId)) {
                            secondId = "";
                        }
                    }
                    LogUtils.log("", "确定 id" + list.get(i).getId());

                    // Keys are compared as exact strings, and only these three categories change a
                    // query field.
                    if ("ImplementRecords[engineer_id]".equals(list.get(i).getId())) {
                        engineerId = secondId;
                    } else if ("ImplementMethods[id]".equals(list.get(i).getId())) {
                        implementMethodId = secondId;
                    } else if ("Clients[sales_rep]".equals(list.get(i).getId())) {
                        salesRepId = secondId;
                    } else {
                        secondId = "";
                    }
                }
                pageNum = 0;
                loadData(false);

            }

            @Override
            public void onDismiss() {
                // Clears every criterion except userId and sortField and reloads the first page.
                searchKeyword = null;
                engineerId = null;
                implementMethodId = null;
                salesRepId = null;
                sortId = null;
                sortOrder = null;
                pageNum = 0;
                loadData(false);

            }

            @Override
            public void onSortSelected(ChooseSortListBean bean) {
                LogUtils.log("", "排序" + bean.getName() + "&" + bean.getSeleted());

                // A selected entry sorts ascending and an unselected one descending;
                // buildSortFilters creates every entry as selected.
                sortId = bean.getId();
                if (bean.getSeleted()) {
                    sortOrder = "ASC";
                } else {
                    sortOrder = "DESC";
                }
                sortField = bean.getId();
                pageNum = 0;
                loadData(false);

            }
        });

    }

    @Override
    protected AdapterItem createAdapter(Integer integer) {
        return new CallBackItem(this);
    }

    @Override
    protected void initData() {
        userId = UserSession.UserManager.getUserId();
        showLoadingState(1);
        loadFilters();
        // Filters and the first page are requested together, so the list can arrive before the
        // filter bar is filled.
        loadData(false);
    }

    @Override
    protected void onStart() {
        super.onStart();

    }

    @Override
    public void loadData(boolean isLoad) {
        // The base class runs first, then paging is decided here.
        super.loadData(isLoad);
        LogUtils.log("", "pageNum : " + pageNum);
        LogUtils.log("", "totalPage : " + totalPage);
        // Load-more advances the page before checking it: with totalPage 3 and pageNum 2, pageNum
        // becomes 3, 3 < 3 fails, so no request is sent and canLoadMore turns false. pageNum is
        // left at 3 until a fresh load resets it.
        if (isLoad) {
            pageNum++;
            if (pageNum < totalPage) {
                canLoadMore = true;
                loadCallBackList();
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
            loadCallBackList();
        }
    }

    public void loadFilters() {
        // Asks for the option set under the "callback" key; the response feeds both the filter and
        // the sort builders.
        subscribe(ApiClient.getInstance().getFilters("callback"), new LoadingSubscriber() {
            @Override
            public void onNext(Object o) {
                handleFilters((PackResponse<List<OptionsBean>>) o);

            }

            public void handleFilters(PackResponse<List<OptionsBean>> packResponse) {
                super.onNext(packResponse);
                // Only code "200" builds anything; other codes are only logged.
                switch (packResponse.getCode()) {
                    case "200":
                        LogUtils.log("", "getFilter成功 : " + packResponse.getData().size());

                        // Both builders read the same list: buildFilters skips keys containing
                        // "Filter", and buildSortFilters uses only keys containing "Filter[name]".
                        buildFilters(packResponse.getData());
                        buildSortFilters(packResponse.getData());
                        break;
                }
                LogUtils.log("", "getFilter成功 : " + String.valueOf(packResponse.getData()));

            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                LogUtils.log("", "getFilter失败 getFilter: " + e.getMessage());

            }
        });
    }

    //获取回访列表
    private void loadCallBackList() {
        // Sends the current criteria and pageNum, so any field changed before this call decides
        // which page comes back.
        subscribe(ApiClient.getInstance().getCallBackList(searchKeyword, engineerId, implementMethodId, salesRepId, sortId, sortOrder, pageNum), new LoadingSubscriber() {
            @Override
            public void onNext(Object o) {
                handleCallBackList((PackResponse<CallBackListInfo>) o);
            }

            public void handleCallBackList(PackResponse<CallBackListInfo> packResponse) {
                super.onNext(packResponse);
                switch (packResponse.getCode()) {
                    case "200":
                        LogUtils.log("", "getCallBackList 成功  : " + packResponse.getData().toString());
                        LogUtils.log("", "clientItem : " + String.valueOf(clientItem));
                        Double totalcount = packResponse.getData().getPagenation().getTotalcount();
                        Double pagesize = packResponse.getData().getPagenation().getPagesize();
                        // The division is done on Double values, so a partial page counts as a
                        // page: 45 records with page size 20 gives ceil(2.25) = 3 pages (indexes 0
                        // to 2), and 0 records gives 0.
                        totalPage = (int) Math.ceil(totalcount / pagesize);

                        for (int i = 0; i < packResponse.getData().getList().size(); i++) {
                            // Every item gets the current sortField before it is added to the
                            // list.
                            packResponse.getData().getList().get(i).setTextMsgType(sortField);
                        }
                        // A non-empty page is appended after the items already shown; an empty
                        // one, including an empty later page, shows state 4 with the no-content
                        // icon and empty text.
                        if (packResponse.getData().getList().size() > 0) {
                            showLoadingState(0);
                            addData(packResponse.getData().getList());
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
                // A failed request hands control to the base class failure handling. A failed
                // load-more returns to the previous page so the same page is requested again.
                showError();
                if (pageNum > 0) {
                    pageNum--;
                }
                LogUtils.log("", "getCallBackList 失败 : " + e.getMessage());

            }
        });
    }

    private void buildFilters(List<OptionsBean> list) {
        filterList.clear();
        // The catch-all category has an empty option list and index 0, so onFilterConfirm never
        // reads an option from it.
        filterList.add(new FirstClassItem("null", "全部条件", new ArrayList<SecondClassItem>(), 0));
        LogUtils.log("", "userid : " + userId);
        for (OptionsBean optionsBean : list) {
            // Keys containing "Filter" are sort sources for buildSortFilters, not filter
            // categories.
            if (optionsBean.getKey().contains("Filter")) {
                continue;
            }
            List<SecondClassItem> secondList = new ArrayList<>();
            // The "全部" entry takes index 0, so server option j sits at index j + 1 and the stored
            // selection uses that offset.
            secondList.add(new SecondClassItem("null", "全部"));
            int seleted = 0;
            for (int j = 0; j < optionsBean.getValue().size(); j++) {
                OptionsBean.ValueBean valueBean = optionsBean.getValue().get(j);
                secondList.add(new SecondClassItem(valueBean.getKey(), valueBean.getName()));
                // Preselection applies only to the engineer and sales-rep categories: a match at j
                // = 1 stores 2. If several options match, the last one wins, and with no match the
                // selection stays at 0.
                if (("ImplementRecords[engineer_id]".equals(optionsBean.getKey()) || ("Clients[sales_rep]".equals(optionsBean.getKey())))
                        && valueBean.getKey().equals(userId)) {
                    seleted = j + 1;
                }
            }
            LogUtils.log("", "添加进数组" + optionsBean.getName() + " % " + secondList.toString());

            filterList.add(new FirstClassItem(optionsBean.getKey(), optionsBean.getName(), secondList, seleted));
        }

        LogUtils.log("", "初始化 : " + filterList.toString());

        // The rebuilt list, together with each category's preselected index, is handed to the
        // FunctionBar.
        callBackFunctionbar.showFiltrate(callBackFunctionbar, filterList, this);
    }

    private void buildSortFilters(List<OptionsBean> list) {
        for (OptionsBean optionsBean : list) {
            // showSort is called once for each key containing "Filter[name]", and each call passes
            // the last index of its entries as the starting position.
            if (optionsBean.getKey().contains("Filter[name]")) {
                List<ChooseSortListBean> chooseSortListBeanList = new ArrayList<>();
                for (int j = 0; j < optionsBean.getValue().size(); j++) {
                    ChooseSortListBean chooseSortListBean = new ChooseSortListBean();
                    // Every entry starts as selected, which onSortSelected reads as ascending.
                    chooseSortListBean.setSeleted(true);
                    chooseSortListBean.setName(optionsBean.getValue().get(j).getName());
                    chooseSortListBean.setId(optionsBean.getValue().get(j).getKey());
                    chooseSortListBeanList.add(chooseSortListBean);
                }
                callBackFunctionbar.showSort(callBackFunctionbar, this, chooseSortListBeanList, chooseSortListBeanList.size() - 1);
            }


        }
    }
}
