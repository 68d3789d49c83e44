/*
 * Shows a paged, filterable and sortable client list, fetching pages from ApiClient and feeding
 * them to the inherited list adapter. initView wires the FunctionBar callbacks, and each callback
 * rewrites the shared filter and sort fields, sets pageNum to 0 and calls loadData(false).
 * initData seeds filters from intent extras, then requests the filter options and the first page.
 * The option keys returned by loadFilterOptions become the FirstClassItem ids that onFilterConfirm
 * later matches to choose which filter field to set. loadData tracks the page number against
 * totalPage, which each successful loadClientList response recomputes.
 */
package com.welnolor.platform.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.welnolor.platform.R;
import com.welnolor.platform.constant.AppConstants;
import com.welnolor.platform.constant.UserSession;
import com.welnolor.platform.model.ChooseSortListBean;
import com.welnolor.platform.model.ClientList;
import com.welnolor.platform.model.FirstClassItem;
import com.welnolor.platform.model.OptionsBean;
import com.welnolor.platform.model.SecondClassItem;
import com.welnolor.platform.net.ApiClient;
import com.welnolor.platform.net.response.PackResponse;
import com.welnolor.platform.net.subscriber.LoadingSubscriber;
import com.welnolor.platform.ui.adapter.base.AdapterItem;
import com.welnolor.platform.ui.adapter.base.LayoutManagerUtils;
import com.welnolor.platform.ui.adapter.viewholde.ClientItem;
import com.welnolor.platform.ui.base.RefreshListWithLoadingActivity;
import com.welnolor.platform.ui.custom.FunctionBar;
import com.welnolor.platform.ui.custom.ImageText;
import com.welnolor.platform.ui.listener.ViewListeners;
import com.welnolor.platform.utils.LocationUtils;
import com.welnolor.platform.utils.LogUtils;
import com.welnolor.platform.utils.SpUtils;
import com.welnolor.platform.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.Subscriber;

public class ClientActivity extends RefreshListWithLoadingActivity {
    @BindView(R.id.client_back)
    ImageText clientBack;
    @BindView(R.id.client_new)
    ImageView clientNew;
    @BindView(R.id.client_functionbar)
    FunctionBar clientFunctionBar;
    /**
     * Query state sent with every loadClientList call; onDismiss resets all of it to null, while
     * initData with extras sets some fields to empty strings instead.
     */
    private String searchKeyword = null;
    private String cooperatedFilter = null;
    private String clientFromFilter = null;
    private String clientTypeFilter = null;
    private String clientClassFilter = null;
    private String companyNatureFilter = null;
    private String clientIndustryFilter = null;
    private String salesRepFilter = null;
    private String sortId = null;
    private String sortOrder = null;
    /**
     * Holds the last chosen sort id; it is copied onto every row of each later response.
     */
    private String textMsgType = "";

    /**
     * totalPage comes from the latest response, and pageNum is zero-based, so the first request
     * always uses page 0.
     */
    private int totalPage;
    private String currentUserId = "";
    private int pageNum = 0;
    /**
     * Lets the toast about no more pages show once per reset; loadData(false) sets it true again.
     */
    private boolean noMoreShown = true;
    public List<FirstClassItem> firstClassList;


    @Override
    public RecyclerView.LayoutManager createLayoutManager() {
        return LayoutManagerUtils.createVerticalLinear(this);
    }

    @Override
    protected void initView() {
        super.initView();

        clientBack.setOnImageClickListener(new ViewListeners.OnImageClickListener() {
            @Override
            public void onImageClick(View v) {
                closeActivity();
            }
        });
        firstClassList = new ArrayList<>();

        LogUtils.log("", "客户权限 : " + SpUtils.getString(AppConstants.PERMISSIONS));
        LogUtils.log("", "客户角色 : " + SpUtils.getString(AppConstants.ROLES));
        // Plain substring checks on the stored strings: the create button shows if the permissions
        // text contains "createClient," or the roles text contains "Admin", and otherwise it is
        // removed from the layout.
        if (SpUtils.getString(AppConstants.PERMISSIONS).contains("createClient,") || SpUtils.getString(AppConstants.ROLES)
                .contains("Admin")) {
            clientNew.setVisibility(View.VISIBLE);
            LogUtils.log("", "有权限");
        } else {
            LogUtils.log("", "没有权限");
            clientNew.setVisibility(View.GONE);
        }

        clientFunctionBar.showSearchDialog(clientFunctionBar, this);
        clientFunctionBar.setOnFunctionListener(new FunctionBar.FunctionListener() {
            // Walks the confirmed filter groups and copies each group's selected option id into
            // the field named by the group id, then reloads from page 0.
            @Override
            public void onFilterConfirm(List<FirstClassItem> result) {
                showLoadingState(1);
                LogUtils.log("", "确定 ClientActivity: " + result.size());

                if (result == null) {
                    return;
                }

                // sortValue is declared outside the loop and is only reassigned for groups that
                // have options.
                String sortValue = "";
                for (int i = 0; i < result.size(); i++) {
                    // getIsSeleted is used as an index into the second list, so it must lie within
                    // that list; index 0 is the "null" entry that applyFilterOptions puts first.
                    if (result.get(i).getSecondList().size() != 0) {
                        sortValue = result.get(i).getSecondList()
                                .get(result.get(i).getIsSeleted())
                                .getId();
                        LogUtils.log("", "选择 : " + result.get(i).getIsSeleted());
                        // The "null" id marks the all-options entry and is sent as an empty
                        // string, so that filter does not narrow the list.
                        if ("null".equals(sortValue)) {
                            sortValue = "";
                        }
                    }

                    LogUtils.log("", "====111====222===>" + sortValue);

                    // These ids are the option keys from the server list built in
                    // applyFilterOptions; any other id, such as the leading "null" group, is not
                    // mapped to a field.
                    if ("Clients[cooperated]".equals(result.get(i).getId())) {
                        cooperatedFilter = sortValue;
                    } else if ("Clients[client_type]".equals(result.get(i).getId())) {
                        clientTypeFilter = sortValue;
                    } else if ("Clients[client_class]".equals(result.get(i).getId())) {
                        clientClassFilter = sortValue;
                    } else if ("Clients[company_nature]".equals(result.get(i).getId())) {
                        companyNatureFilter = sortValue;
                    } else if ("Clients[client_industry]".equals(result.get(i).getId())) {
                        clientIndustryFilter = sortValue;
                    } else if ("Clients[sales_rep]".equals(result.get(i).getId())) {
                        salesRepFilter = sortValue;
                    } else if ("Clients[clientFrom]".equals(result.get(i).getId())) {
                        clientFromFilter = sortValue;
                    } else {
                        sortValue = "";
                    }
                }

                // A new filter invalidates the current paging, so the list is rebuilt from the
                // first page.
                pageNum = 0;
                loadData(false);
            }

            // Clears every filter, the search keyword and the sort, including values seeded from
            // intent extras, then reloads from page 0.
            @Override
            public void onDismiss() {
                searchKeyword = null;
                cooperatedFilter = null;
                clientFromFilter = null;
                clientTypeFilter = null;
                clientClassFilter = null;
                companyNatureFilter = null;
                clientIndustryFilter = null;
                salesRepFilter = null;
                sortId = null;
                sortOrder = null;
                LogUtils.log("", "重置");
                pageNum = 0;
                loadData(false);
            }

            @Override
            public void onSearch(String searchText) {
                LogUtils.log("", "搜索" + searchText);
                searchKeyword = searchText;
                pageNum = 0;
                loadData(false);
            }

            // Stores the sort id and turns the item's selected flag into a direction, with the
            // mapping flipped for "distance": selected gives DESC for distance but ASC for every
            // other id.
            @Override
            public void onSortSelected(ChooseSortListBean chooseSortListBean) {
                LogUtils.log("", "排序" + chooseSortListBean.getName() + "&" + chooseSortListBean.getSeleted());
                textMsgType = chooseSortListBean.getId();
                sortId = chooseSortListBean.getId();
                if ("distance".equals(chooseSortListBean.getId())) {
                    if (!chooseSortListBean.getSeleted()) {
                        sortOrder = "ASC";
                    } else {
                        sortOrder = "DESC";
                    }
                } else {
                    if (chooseSortListBean.getSeleted()) {
                        sortOrder = "ASC";
                    } else {
                        sortOrder = "DESC";
                    }
                }

                pageNum = 0;
                loadData(false);
            }
        });
    }

    @Override
    protected AdapterItem createAdapter(Integer integer) {
        return new ClientItem(this);
    }

    @Override
    protected void initData() {
        // currentUserId must be read before the extras block and before the options arrive,
        // because both the sales-rep fallback and the default selection in applyFilterOptions
        // compare against it.
        LocationUtils.startLocation(ClientActivity.this);
        currentUserId = UserSession.UserManager.getUserId();

        showLoadingState(1);

        // Without extras, every filter stays null; with extras, the class and sales-rep filters
        // come from the intent and the rest become empty strings.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            clientClassFilter = extras.getString("Clients[client_class]");
            salesRepFilter = extras.getString("Clients[sales_rep]");
            // A missing sales-rep extra falls back to the current user, so this path lists that
            // user's own clients.
            if (salesRepFilter == null) {
                salesRepFilter = currentUserId;
            }

            if (clientClassFilter == null) {
                clientClassFilter = "";
            }
            cooperatedFilter = "";
            clientTypeFilter = "";
            companyNatureFilter = "";
            clientIndustryFilter = "";
        }

        // Both requests go out together, and the first page does not wait for the filter options
        // to load.
        loadFilterOptions();
        loadData(false);
    }

    @Override
    public void loadData(boolean isLoadmore) {
        super.loadData(isLoadmore);
        LogUtils.log("", "pageNum : " + pageNum);
        LogUtils.log("", "totalPage : " + totalPage);
        if (isLoadmore) {
            pageNum = pageNum + 1;
            // With totalPage 3, pages 0, 1 and 2 load; the next call raises pageNum to 3, takes
            // the else branch, and blocks further loading until a reset.
            if (pageNum < totalPage) {
                canLoadMore = true;
                loadClientList();
            } else {
                // Shows the toast only the first time the end is reached after a reset.
                if (noMoreShown) {
                    ToastUtils.show("暂无更多");
                    noMoreShown = false;
                }
                canLoadMore = false;
            }
        } else {
            noMoreShown = true;
            pageNum = 0;
            loadClientList();
        }

    }


    /**
     * Fetches the "client" option groups; on code "200" the same list builds both the filter menu
     * and the name-sort menu, and other codes are ignored.
     */
    public void loadFilterOptions() {

        subscribe(ApiClient.getInstance().getFilterOptions("client"), new LoadingSubscriber<PackResponse<List<OptionsBean>>>() {
            @Override
            public void onNext(PackResponse<List<OptionsBean>> listPackResponse) {
                super.onNext(listPackResponse);

                String code = listPackResponse.getCode();
                switch (code) {
                    case "200":
                        LogUtils.log("", "getFilter成功 : " + listPackResponse.getData().size());
                        applyFilterOptions(listPackResponse.getData());
                        applyNameFilter(listPackResponse.getData());
                        break;

                    default:
                        break;
                }
            }

            @Override
            public void onError(Throwable t) {
                super.onError(t);
                LogUtils.log("", "getFilter失败 getFilter: " + t.getMessage());
            }
        });
    }

    /**
     * Sends every current filter, the sort, the page number and the stored longitude and latitude
     * (with null as the fallback argument) in a single request.
     */
    private void loadClientList() {
        subscribe(ApiClient.getInstance().getClientList(searchKeyword, cooperatedFilter, clientTypeFilter,
                clientClassFilter,
                companyNatureFilter, clientIndustryFilter, salesRepFilter, sortId, sortOrder,
                clientFromFilter, pageNum, SpUtils.getString("Longitude", null), SpUtils.getString("Latitude", null)), new LoadingSubscriber<PackResponse<ClientList>>() {
            @Override
            public void onNext(PackResponse<ClientList> clientListPackResponse) {
                super.onNext(clientListPackResponse);
                LogUtils.log("", "getClientList 成功  : " + String.valueOf(clientListPackResponse.getData()));

                LogUtils.log("", "textMsgType : " + textMsgType);

                String code = clientListPackResponse.getCode();
                switch (code) {
                    case "200":
                        Double totalcount = clientListPackResponse.getData().getPagenation().getTotalcount();
                        Double pagesize = clientListPackResponse.getData().getPagenation().getPagesize();
                        // Example: a total count of 45 with a page size of 20 gives ceil(2.25) = 3
                        // pages. Both values are Doubles, so this division is not integer
                        // division.
                        totalPage = (int) Math.ceil(totalcount / pagesize);

                        // Each row is tagged with the current sort id before it reaches the
                        // adapter.
                        for (int i = 0; i < clientListPackResponse.getData().getList().size(); i++) {
                            clientListPackResponse.getData().getList().get(i).setTextMsgType(textMsgType);
                        }
                        // Only a non-empty page is passed to addData; an empty page switches to
                        // loading state 4 and shows the no-content icon with empty text.
                        if (clientListPackResponse.getData().getList().size() > 0) {
                            showLoadingState(0);
                            addData(clientListPackResponse.getData().getList());
                        } else {
                            showLoadingState(4);
                            loadingFv.setNoIcon(R.drawable.icon_no_content);
                            loadingFv.setNoInfo("");
                        }

                        break;
                }
            }

            // A failed request shows the error view through showError; pageNum keeps the value
            // that loadData gave it.
            @Override
            public void onError(Throwable t) {
                super.onError(t);
                showError();
                LogUtils.log("", "getClientList 失败 : " + t.getMessage());
            }
        });

    }

    /**
     * Rebuilds firstClassList from scratch on every call, so repeated responses do not duplicate
     * groups; keys containing "Filter" are left for applyNameFilter.
     */
    private void applyFilterOptions(List<OptionsBean> options) {
        /* 遍历其他筛选条件选项 */
        firstClassList.clear();

        // A leading group with id "null" and no options; onFilterConfirm maps no field for it.
        firstClassList.add(new FirstClassItem("null", "全部客户", new ArrayList<>(), 0));

        LogUtils.log("", "userid : " + currentUserId);

        for (OptionsBean optionsBean : options) {
            if (optionsBean.getKey().contains("Filter")) {
                continue;
            }
            ArrayList<SecondClassItem> secondClassItems = new ArrayList<>();
            // Each group starts with a "null" entry, which shifts the real options up by one
            // index.
            secondClassItems.add(new SecondClassItem("null", "全部"));
            int sortSelected = 0;
            for (int i = 0; i < optionsBean.getValue().size(); i++) {
                OptionsBean.ValueBean valueBean = optionsBean.getValue().get(i);
                secondClassItems.add(new SecondClassItem(valueBean.getKey(), valueBean.getName()));
                //默认选择
                if ("Clients[sales_rep]".equals(optionsBean.getKey()) ) {
                    if(valueBean.getKey().equals(salesRepFilter) || valueBean.getKey().equals(currentUserId)){
                        sortSelected = i + 1;
                    }
                }
            }
            LogUtils.log("", "添加进数组");
            firstClassList.add(new FirstClassItem(optionsBean.getKey(), optionsBean.getName(), secondClassItems, sortSelected));
        }
        clientFunctionBar.showFiltrate(clientFunctionBar, firstClassList, this);
    }

    /**
     * Turns each group whose key contains "Filter[name]" into sort items, all starting as
     * selected.
     */
    private void applyNameFilter(List<OptionsBean> options) {
        for (OptionsBean optionsBean : options) {
            if (optionsBean.getKey().contains("Filter[name]")) {
                List<ChooseSortListBean> sortList = new ArrayList<>();
                for (int i = 0; i < optionsBean.getValue().size(); i++) {
                    ChooseSortListBean sortListBean = new ChooseSortListBean();
                    sortListBean.setSeleted(true);
                    sortListBean.setName(optionsBean.getValue().get(i).getName());
                    sortListBean.setId(optionsBean.getValue().get(i).getKey());
                    sortList.add(sortListBean);
                }
                // Called once for each matching group, so with several matches the last call is
                // the one left in place.
                clientFunctionBar.showSort(clientFunctionBar, this, sortList, 2);
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_client;
    }

    /**
     * The id check means only the create button opens ClientCreatActivity.
     */
    @OnClick({R.id.client_new})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.client_new:
                startActivity(ClientCreatActivity.class);
                break;
        }
    }

    /**
     * Event-bus handler for the "RefreshClient" tag: true reloads from page 0, false does nothing,
     * and a null argument would throw on unboxing.
     */
    @Subscriber(tag = "RefreshClient")
    public void CreatClient(Boolean creat_client) {
        LogUtils.log("", "收到通知 : " + creat_client);
        if (creat_client) {
            loadData(false);
        }
    }
}
