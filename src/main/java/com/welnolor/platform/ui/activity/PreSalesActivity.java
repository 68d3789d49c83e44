/*
 * Shows a paged, filterable list of pre-sales records. initData reads optional starting filters
 * from the intent extras, then requests the filter options and the first page. The filter options
 * build the filter and sort menus in the function bar. The function bar's search, sort, confirm
 * and reset callbacks store the query fields and reload from page zero, while loadData(true)
 * fetches the next page until totalPage, taken from the last response, is reached. The query
 * fields are shared state: loadPreSalesList reads them for every request and buildFilterItems
 * reads them to preselect options, and an event-bus message tagged RefreshPreSales reloads the
 * list.
 */
package com.welnolor.platform.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.welnolor.platform.R;
import com.welnolor.platform.constant.AppConstants;
import com.welnolor.platform.constant.UserSession;
import com.welnolor.platform.model.ChooseSortListBean;
import com.welnolor.platform.model.FirstClassItem;
import com.welnolor.platform.model.OptionsBean;
import com.welnolor.platform.model.PreSalseList;
import com.welnolor.platform.model.SecondClassItem;
import com.welnolor.platform.net.ApiClient;
import com.welnolor.platform.net.response.PackResponse;
import com.welnolor.platform.net.subscriber.LoadingSubscriber;
import com.welnolor.platform.ui.adapter.base.AdapterItem;
import com.welnolor.platform.ui.adapter.base.LayoutManagerUtils;
import com.welnolor.platform.ui.adapter.viewholde.ClientItem;
import com.welnolor.platform.ui.adapter.viewholde.PreSalesItem;
import com.welnolor.platform.ui.base.RefreshListWithLoadingActivity;
import com.welnolor.platform.ui.custom.FunctionBar;
import com.welnolor.platform.ui.custom.ImageText;
import com.welnolor.platform.ui.listener.ViewListeners;
import com.welnolor.platform.utils.LogUtils;
import com.welnolor.platform.utils.SpUtils;
import com.welnolor.platform.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.Subscriber;

/**
 * 列表 项目--销售商机
 */
public class PreSalesActivity extends RefreshListWithLoadingActivity {
    /**
     * Back button; its image click leaves the screen through closeActivity().
     */
    @BindView(R.id.project_back)
    ImageText projectBack;
    /**
     * Shown only when the stored permissions string contains createPreSales or the roles string
     * contains Admin, checked as substrings in initViews; a click opens the create screen.
     */
    @BindView(R.id.project_new)
    ImageView projectNew;
    /**
     * Hosts the search, sort and filter menus, whose callbacks are set in initViews.
     */
    @BindView(R.id.project_functionbar)
    FunctionBar projectFunctionbar;
    //过滤条件
    public List<FirstClassItem> filterItems;
    private String searchKeyword = null; //搜索
    /**
     * followingWork, engineerId and salesRep hold the selected option id for each filter key and
     * are passed as they are to getPreSalesList; null means never set, and "" is what both the
     * reset and a "全部" choice produce.
     */
    private String followingWork = null;//API has_following_work
    private String engineerId = null;//负责人
    private String salesRep = null;//业务负责人
    private String sortField = null;//排序
    private String sortOrder = null;//排序
    private String userId = "";
    private String sortKey = null;//排序KEY记录
    /**
     * While true, buildFilterItems preselects the current user in the Clients[sales_rep] group;
     * initData clears it when the extras carry an empty or missing sales rep.
     */
    private Boolean needSalesRepDefault = true;//是否业务负责人

    /**
     * Zero-based page index sent with each list request; totalPage is recomputed from every
     * successful response.
     */
    private int pageNum = 0;
    private int totalPage;
    /**
     * Keeps the "暂无更多" toast to once per reload; each loadData(false) sets it back to true.
     */
    private boolean showNoMoreToast = true; //没有条数提示;
    private ClientItem clientItem;

    @Override
    public RecyclerView.LayoutManager createLayoutManager() {
        return LayoutManagerUtils.createVerticalLinear(this);
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_pre_salse;
    }


    @Override
    protected void initViews() {
        super.initViews();
        projectBack.setOnImageClickListener(new ViewListeners.OnImageClickListener() {
            @Override
            public void onImageClick(View mImageText) {
                closeActivity();
            }
        });
        //过滤筛选
        filterItems = new ArrayList<>();
        clientItem = new ClientItem(PreSalesActivity.this);
        LogUtils.log("", "客户权限 : " + SpUtils.getString(AppConstants.PERMISSIONS));
        if (SpUtils.getString(AppConstants.PERMISSIONS).contains("createPreSales") || SpUtils.getString(AppConstants.ROLES).contains("Admin")) {
            projectNew.setVisibility(View.VISIBLE);
            LogUtils.log("", "有权限");
        } else {
            LogUtils.log("", "没有权限");
            projectNew.setVisibility(View.GONE);
        }
        projectFunctionbar.hideLayoutThird();
        projectFunctionbar.showSearchDialog(projectFunctionbar, PreSalesActivity.this);
        projectFunctionbar.setOnFunctionListener(new FunctionBar.FunctionListener() {
            @Override
            public void onSearch(String keyWord) {
                LogUtils.log("", "搜索" + keyWord);
                searchKeyword = keyWord;
                pageNum = 0;
                loadData(false);
            }

            @Override
            public void onSortSelected(ChooseSortListBean sort) {
                LogUtils.log("", "排序" + sort.getName() + "&" + sort.getSeleted());
                sortField = sort.getId();
                // getSeleted false maps to ASC and true to DESC; sortKey is later stamped on every
                // list item through setTextMsgType.
                if (!sort.getSeleted())//升序
                    sortOrder = "ASC";
                else
                    sortOrder = "DESC";
                sortKey = sort.getId();
                pageNum = 0;
                loadData(false);
            }

            @Override
            public void onFilterConfirm(List<FirstClassItem> items) {
                showLoadingState(1);
                String queryContent = "";
                LogUtils.log("", "确定 ClientActivity: " + items.size());
                if (items == null)
                    return;
                // A group with options contributes the id at its selected index; for example, ids
                // ["null","a","b"] with index 2 give "b", and index 0 gives the string "null",
                // which becomes "". A group with no options reuses queryContent from the group
                // before it, unless that group's id was unrecognised, which resets it to "".
                for (int i = 0; i < items.size(); i++) {
                    if (items.get(i).getSecondList().size() != 0) {
                        queryContent = items.get(i).getSecondList().get(items.get(i).getIsSeleted()).getId();
                        LogUtils.log("", "选择 : " + items.get(i).getIsSeleted());
                        if ("null".equals(queryContent))
                            queryContent = "";
                    }
                    if ("PreSales[has_following_work]".equals(items.get(i).getId())) {
                        followingWork = queryContent;
                    } else if ("PreSales[engineer_id]".equals(items.get(i).getId())) {
                        engineerId = queryContent;
                    } else if ("Clients[sales_rep]".equals(items.get(i).getId())) {
                        salesRep = queryContent;
                    } else {
                        queryContent = "";
                    }
                }
                pageNum = 0;
                loadData(false);
            }

            @Override
            public void onDismiss() {//重置
                // Reset empties every query field, sets sortKey to null so items carry no sort
                // key, and reloads from the first page.
                searchKeyword = "";
                followingWork = "";
                engineerId = "";
                salesRep = "";
                sortField = "";
                sortOrder = "";
                sortKey = null;
                LogUtils.log("", "重置");
                pageNum = 0;
                loadData(false);
            }

        });
    }


    @Override
    protected AdapterItem createAdapter(Integer viewType) {
        return new PreSalesItem(this);
    }

    @Override
    protected void initData() {
        userId = UserSession.UserManager.getUserId();
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {

            followingWork = bundle.getString("PreSales[has_following_work]");
            engineerId = bundle.getString("PreSales[engineer_id]");
            salesRep = bundle.getString("Clients[sales_rep]");
            LogUtils.log("has_following_work=====>>>>>" + followingWork);
            LogUtils.log("engineer_id=====>>>>>" + engineerId);
            LogUtils.log("sales_rep=====>>>>>" + salesRep);
            // An empty or absent sales rep in the extras sends "" and turns off the current-user
            // preselection in the sales rep group.
            if (TextUtils.isEmpty(salesRep)) {
                salesRep = "";
                needSalesRepDefault = false;
            }
            // The current user becomes the engineer filter only when the key is absent (null); an
            // explicit "" is kept.
            if (engineerId == null) {
                engineerId = userId;
            }
        }

        // Both requests start together; the list does not wait for the filter options.
        showLoadingState(1);
        loadFilters();
        loadData(false);

    }

    @Override
    protected void onStart() {
        super.onStart();
    }


    @OnClick(R.id.project_new)
    public void onViewClicked(View v) {
        switch (v.getId()) {
            case R.id.project_new:
                startActivity(PreSalesCreatActivity.class);
                break;
        }
    }

    @Override
    public void loadData(boolean firstLoad) {
        super.loadData(firstLoad);
        LogUtils.log("", "pageNum : " + pageNum);
        LogUtils.log("", "totalPage : " + totalPage);
        if (firstLoad) {
            pageNum++;
            if (pageNum < totalPage) {
                canLoadMore = true;
                loadPreSalesList();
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
            loadPreSalesList();
        }
    }

    public void loadFilters() {

        // Asks for the "pre-sales" option set. On code "200" the same data builds both the filter
        // groups and the sort list; other codes only reach the final log line.
        subscribe(ApiClient.getInstance().getFilterOptions("pre-sales"), new LoadingSubscriber() {
            @Override
            public void onNext(Object t) {
                handleResponse((PackResponse<List<OptionsBean>>) t);

            }

            public void handleResponse(PackResponse<List<OptionsBean>> t) {
                super.onNext(t);

                String code = t.getCode();
                switch (code) {
                    case "200":
                        LogUtils.log("", "getFilter成功 : " + t.getData().size());
                        buildFilterItems(t.getData());
                        buildSortFilter(t.getData());
                        break;
                }
                LogUtils.log("", "getFilter成功 : " + t.getData());

            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                LogUtils.log("", "getFilter失败 getFilter: " + e.getMessage());
            }
        });

    }

    /**
     * 获取售前列表
     */
    private void loadPreSalesList() {
        // The first argument is always null here; every other query field is sent with its current
        // value, null included.
        subscribe(ApiClient.getInstance().getPreSalesList(null, searchKeyword, followingWork,
                engineerId, salesRep, sortField, sortOrder, pageNum), new LoadingSubscriber() {
            @Override
            public void onNext(Object t) {
                handleResponse((PackResponse<PreSalseList>) t);
            }

            public void handleResponse(PackResponse<PreSalseList> t) {
                super.onNext(t);
                String code = t.getCode();
                switch (code) {
                    case "200":
                        LogUtils.log("", "getClientList 成功  : " + t.getData().toString());
                        LogUtils.log("", "clientItem : " + clientItem);

                        Double totalcount = t.getData().getPagenation().getTotalcount();
                        Double pagesize = t.getData().getPagenation().getPagesize();
                        // The division is done in doubles, so a partial last page counts: 45 / 20
                        // = 2.25 rounds up to 3.
                        totalPage = (int) Math.ceil(totalcount / pagesize);
                        for (int i = 0; i < t.getData().getList().size(); i++) {
                            (t.getData().getList().get(i)).setTextMsgType(sortKey);
                        }
                        // A non-empty page shows content and is appended with addData. An empty
                        // page switches to loading state 4 with the no-content icon, even when it
                        // is a load-more page.
                        if (t.getData().getList().size() > 0) {
                            LogUtils.log("", "加载数据+++++++++++++>>>>>>");
                            showLoadingState(0);
                            addData(t.getData().getList());
                        } else {
                            LogUtils.log("", "222222222222222");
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
                showError();
                // Undoing the page step lets the next load-more retry the page that failed,
                // without going below 0.
                if (pageNum > 0) {
                    pageNum--;
                }
                LogUtils.log("", "getPreSalseList 失败 : " + e.getMessage());
            }
        });
    }

    /**
     * Rebuilds filterItems from scratch. It skips keys containing "Filter", which feed
     * buildSortFilter instead, and starts the list with a "全部条件" entry that has no options. Each
     * group begins with a "全部" option whose id is "null" at index 0, so server option k sits at
     * index k+1, which is why the selection is stored as k+1. When several options match, the last
     * one wins; for example, userId "7" with sales rep options [5, 7] gives index 2.
     */
    private void buildFilterItems(List<OptionsBean> data) {
        filterItems.clear();
        filterItems.add(new FirstClassItem("null", "全部条件", new ArrayList<SecondClassItem>(), 0));
        LogUtils.log("", "userid : " + userId);
        for (OptionsBean opt : data) {
            if (opt.getKey().contains("Filter"))
                continue;
            List<SecondClassItem> secondList = new ArrayList<>();
            secondList.add(new SecondClassItem("null", "全部"));
            int isSelected = 0;
            for (int k = 0; k < opt.getValue().size(); k++) {
                OptionsBean.ValueBean values = opt.getValue().get(k);
                secondList.add(new SecondClassItem(values.getKey(), values.getName()));
                //预选与当前用户或传入条件相同的项
                if (needSalesRepDefault && "Clients[sales_rep]".equals(opt.getKey()) && values.getKey().equals(userId)) {
                    isSelected = k + 1;
                } else if ("PreSales[engineer_id]".equals(opt.getKey()) && values.getKey().equals(engineerId)) {
                    isSelected = k + 1;
                    LogUtils.log("不是销售 相等=======engineer_id==>>>>>.");

                } else if ("PreSales[has_following_work]".equals(opt.getKey()) && values.getKey().equals(followingWork)) {
                    isSelected = k + 1;
                    LogUtils.log("不是销售 相等====has_following_work=====>>>>>.");
                }
            }
            LogUtils.log("", "添加进数组" + secondList.toString());
            filterItems.add(new FirstClassItem(opt.getKey(), opt.getName(), secondList, isSelected));
        }
        LogUtils.log("", "初始化 : " + filterItems.toString());
        // Hands the finished groups to the function bar, which passes them back through
        // onFilterConfirm.
        projectFunctionbar.showFiltrate(projectFunctionbar, filterItems, PreSalesActivity.this);

    }

    //排序显示
    private void buildSortFilter(List<OptionsBean> data) {
        // Only keys containing "Filter[name]" produce a sort menu, and each match calls showSort
        // once. Every entry starts with getSeleted true, and the index passed is the last entry's,
        // or -1 when the key has no values.
        for (OptionsBean opt : data) {
            //显示排序
            if (opt.getKey().contains("Filter[name]")) {
                List<ChooseSortListBean> sort = new ArrayList<>();//排序
                for (int k = 0; k < opt.getValue().size(); k++) {
                    ChooseSortListBean item = new ChooseSortListBean();
                    item.setSeleted(true);
                    item.setName(opt.getValue().get(k).getName());
                    item.setId(opt.getValue().get(k).getKey());
                    sort.add(item);
                }
                projectFunctionbar.showSort(projectFunctionbar, PreSalesActivity.this, sort, sort.size() - 1);
            }
        }
    }

    /**
     * 收到刷新通知后重新加载列表
     */
    @Subscriber(tag = "RefreshPreSales")
    public void CreatPreSales(Boolean isRefresh) {
        // Only a true payload reloads, starting again from the first page; false is logged and
        // ignored.
        LogUtils.log("", "收到通知 : " + isRefresh);
        if (isRefresh) {
            loadData(false);
        }
    }
}
