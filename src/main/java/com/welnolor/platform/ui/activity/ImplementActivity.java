/*
 * Shows a paged list of implement records that can be narrowed with filter, keyword-search and
 * sort controls on a function bar. initData reads the starting filter values from the intent
 * extras, then requests both the filter options and the first page. The filter options build the
 * filter menu and the name-search list. The filter values live in fields that the function-bar
 * callbacks write and loadImplementList reads. Every change resets pageNum to 0 and calls
 * loadData(false). loadData(true) steps through pages only while pageNum is below totalPage, which
 * is derived from the last successful response. An EventBus event tagged "RefreshImplement"
 * reloads the first page.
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
import com.welnolor.platform.model.ImplementList;
import com.welnolor.platform.model.OptionsBean;
import com.welnolor.platform.model.SecondClassItem;
import com.welnolor.platform.net.ApiClient;
import com.welnolor.platform.net.response.PackResponse;
import com.welnolor.platform.net.subscriber.LoadingSubscriber;
import com.welnolor.platform.ui.adapter.base.AdapterItem;
import com.welnolor.platform.ui.adapter.base.LayoutManagerUtils;
import com.welnolor.platform.ui.adapter.viewholde.ClientItem;
import com.welnolor.platform.ui.adapter.viewholde.ImplementItem;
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

public class ImplementActivity extends RefreshListWithLoadingActivity {

    @BindView(R.id.implement_back)
    ImageText implementBack;
    @BindView(R.id.implement_functionbar)
    FunctionBar implementFunctionbar;
    @BindView(R.id.implement_new)
    ImageView implementNew;

    /**
     * Recomputed from each successful response; it stays 0 until then, so a load-more before any
     * response (pageNum 1 < 0 is false) counts as having no more pages.
     */
    private int totalPage;
    private String searchKeyword = null;
    private String followingWork = null;
    private String implementType = null;
    private String implementMethod = null;
    private String projectTypes = null;
    private String createdBy = null;
    private String salesRep = null;
    private String sortField = null;
    private String sortOrder = null;
    private String userId = "";
    private String textMsgType = null;

    /**
     * Zero-based page index sent with each list request; it is raised by load-more, reset by every
     * new query and lowered again on a failed request.
     */
    private int pageNum = 0;
    /**
     * Makes the "no more" toast appear at most once per query; loadData(false) sets it back to
     * true.
     */
    private boolean moreToastPending = true;

    /**
     * Model for the filter menu; index 0 is always the "all conditions" entry added by
     * setupFilterItems.
     */
    public List<FirstClassItem> firstClassList;
    private ClientItem clientItem;

    @Override
    public RecyclerView.LayoutManager createLayoutManager() {
        return LayoutManagerUtils.createVerticalLinear(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_implement;
    }

    @Override
    protected void initView() {
        super.initView();
        implementBack.setOnImageClickListener(new ViewListeners.OnImageClickListener() {
            @Override
            public void onImageClick(View view) {
                closeActivity();
            }
        });
        firstClassList = new ArrayList<>();
        clientItem = new ClientItem(this);
        LogUtils.log("", "客户权限 : " + SpUtils.getString(AppConstants.PERMISSIONS));
        // Both checks are substring matches on the stored strings, so the button shows if the
        // permissions text contains "createImplement" anywhere or any role text contains "Admin".
        if (!SpUtils.getString(AppConstants.PERMISSIONS).contains("createImplement") && !SpUtils.getString(AppConstants.ROLES).contains("Admin")) {
            LogUtils.log("", "没有权限");
            implementNew.setVisibility(View.GONE);
        } else {
            implementNew.setVisibility(View.VISIBLE);
            LogUtils.log("", "有权限");
        }

        implementFunctionbar.resetColors();
        // The search dialog is attached before the listener below, which receives its onSearch
        // callbacks.
        implementFunctionbar.showSearchDialog(implementFunctionbar, this);
        implementFunctionbar.setOnFunctionListener(new FunctionBar.FunctionListener() {
            @Override
            public void onFilterConfirm(List<FirstClassItem> list) {
                showLoadingState(1);
                LogUtils.log("", "确定 ClientActivity: " + list.size());
                if (list == null) return;
                String itemId = "";
                for (int i = 0; i < list.size(); i++) {
                    if (list.get(i).getSecondList().size() != 0) {
                        itemId = list.get(i).getSecondList().get(list.get(i).getIsSeleted()).getId();
                        LogUtils.log("", "选择 : " + list.get(i).getIsSeleted());
                        if ("null".equals(itemId)) {
                            itemId = "";
                        }
                    }

                    LogUtils.log("", "确定 id" + list.get(i).getId());

                    if ("ImplementRecords[has_following_work]".equals(list.get(i).getId())) {
                        followingWork = itemId;
                    } else if ("ImplementRecords[implement_type]".equals(list.get(i).getId())) {
                        implementType = itemId;
                    } else if ("ImplementRecords[implement_method]".equals(list.get(i).getId())) {
                        implementMethod = itemId;
                    } else if ("ImplementRecords[project_types]".equals(list.get(i).getId())) {
                        projectTypes = itemId;
                    } else if ("ImplementRecords[created_by]".equals(list.get(i).getId())) {
                        createdBy = itemId;
                    } else if ("Clients[sales_rep]".equals(list.get(i).getId())) {
                        salesRep = itemId;
                    } else {
                        itemId = "";
                    }
                }
                // A new filter may return fewer pages, so the list restarts from page 0.
                pageNum = 0;  //搜索后页数归零
                loadData(false);  //重新加载数据
            }

            @Override
            public void onDismiss() {
                searchKeyword = null;
                followingWork = null;
                implementType = null;
                implementMethod = null;
                projectTypes = null;
                createdBy = null;
                salesRep = null;
                sortField = null;
                sortOrder = null;
                pageNum = 0;
                loadData(false);  //重新加载数据
            }

            @Override
            public void onSearch(String string) {
                LogUtils.log("", "搜索" + string);
                searchKeyword = string;
                pageNum = 0;  //搜索后页数归零
                loadData(false);  //重新加载数据
            }

            @Override
            public void onSortSelected(ChooseSortListBean bean) {
                LogUtils.log("", "排序" + bean.getName() + "&" + bean.getSeleted());
            }
        });
    }

    @Override
    protected AdapterItem createAdapter(Integer viewType) {
        return new ImplementItem(this);
    }

    @Override
    protected void initData() {
        userId = UserSession.UserManager.getUserId();
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            followingWork = bundle.getString("ImplementRecords[has_following_work]");
            implementMethod = bundle.getString("ImplementRecords[implement_method]");
            implementType = bundle.getString("ImplementRecords[implement_type]");
            projectTypes = bundle.getString("ImplementRecords[project_types]");

            createdBy = bundle.getString("ImplementRecords[created_by]");
            // Only a missing value falls back to the current user; an empty string passed in the
            // extras is kept as it is.
            if (createdBy == null) {
                createdBy = userId;
            }
            salesRep = bundle.getString("Clients[sales_rep]");
            // A missing or empty sales rep becomes "", so this field is never null after extras
            // are read.
            if (TextUtils.isEmpty(salesRep)) {
                salesRep = "";
            }
        }
        // The extras must be read before loadFilterOptions, because setupFilterItems uses
        // followingWork and userId to choose the default selections.
        showLoadingState(1);
        loadFilterOptions();
        loadData(false); /// 只加载列表数据
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    public void loadData(boolean loadMore) {
        super.loadData(loadMore);
        LogUtils.log("", "pageNum : " + pageNum);
        LogUtils.log("", "totalPage : " + totalPage);
        if (loadMore) {
            pageNum++;
            if (pageNum < totalPage) {
                canLoadMore = true;
                loadImplementList();
            } else {
                if (moreToastPending) {
                    ToastUtils.show("暂无更多");
                    moreToastPending = false;
                }
                canLoadMore = false;
            }
        } else {
            // A fresh query starts at page 0 and may show the "no more" toast again.
            moreToastPending = true;
            pageNum = 0;
            loadImplementList();
        }
    }

    //getFilterOptions
    public void loadFilterOptions() {
        String moduleName = "implement";
        // The filter menu and the name search are built only when the response code is "200"; any
        // other code only reaches the log below.
        subscribe(ApiClient.getInstance().getFilterOptions(moduleName), new LoadingSubscriber() {
            @Override
            public void onNext(Object o) {
                super.onNext(o);
                PackResponse<List<OptionsBean>> filterResponse = (PackResponse<List<OptionsBean>>) o;
                String code = filterResponse.getCode();
                switch (code) {
                    case "200":
                        LogUtils.log("", "getFilter成功 : " + filterResponse.getData().size());
                        setupFilterItems(filterResponse.getData());
                        setupNameSearch(filterResponse.getData());
                        break;
                }
                LogUtils.log("", "getFilter成功 : " + filterResponse.getData());
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                LogUtils.log("", "getFilter失败 getFilter: " + e.getMessage());
            }
        });
    }

    //getImplementList
    private void loadImplementList() {
        // Sends every current filter field plus pageNum, so a field changed by a callback takes
        // effect at the next call here.
        subscribe(ApiClient.getInstance().getImplementList(null, searchKeyword, implementType, implementMethod,
                projectTypes, followingWork, salesRep, createdBy, sortField,
                sortOrder, pageNum), new LoadingSubscriber() {
            @Override
            public void onNext(Object o) {
                super.onNext(o);
                PackResponse<ImplementList> implementsResponse = (PackResponse<ImplementList>) o;
                String code = implementsResponse.getCode();
                switch (code) {
                    case "200":
                        LogUtils.log("", "getImlementList 成功  : " + implementsResponse.getData().toString());
                        LogUtils.log("", "clientItem : " + clientItem);
                        Double mtotalCount = implementsResponse.getData().getPagenation().getTotalcount();
                        Double pageSize = implementsResponse.getData().getPagenation().getPagesize();
                        // Double division with ceil: 45 / 20 = 2.25 gives 3. A page size of 0 with
                        // a positive count gives Infinity, which the int cast turns into
                        // Integer.MAX_VALUE. 0 / 0 gives NaN, which the cast turns into 0.
                        totalPage = (int) Math.ceil(mtotalCount / pageSize);
                        for (int i = 0; i < implementsResponse.getData().getList().size(); i++) {
                            // Each item is given this screen's textMsgType before it reaches the
                            // adapter.
                            implementsResponse.getData().getList().get(i).setTextMsgType(textMsgType);
                        }
                        // Any non-empty page switches to content and is appended by addData. An
                        // empty page switches the whole view to the no-content state, even on a
                        // load-more.
                        if (implementsResponse.getData().getList().size() > 0) {
                            LogUtils.log("", "加载数据+++++++++++++>>>>>>");
                            showLoadingState(0);
                            addData(implementsResponse.getData().getList());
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
                // The page counter is stepped back so the next load-more asks for the failed page
                // again; it never drops below 0.
                super.onError(e);
                showError();
                if (pageNum > 0) {
                    pageNum--;
                }
                LogUtils.log("", "getImlementList 失败 : " + e.getMessage());
            }
        });
    }

    /**
     * The menu is rebuilt from scratch on each call. Options whose key contains "Filter" are
     * skipped here; setupNameSearch uses them instead. Each kept option starts with an "all"
     * sub-item whose id is "null", which moves the real values up by one. The default index is
     * therefore i + 1, or 0 ("all") when nothing matches.
     */
    private void setupFilterItems(List<OptionsBean> filterOptions) {
        firstClassList.clear();
        firstClassList.add(new FirstClassItem("null", "全部条件", new ArrayList<SecondClassItem>(), 0));
        LogUtils.log("", "userid : " + userId);
        for (OptionsBean item : filterOptions) {
            if (item.getKey().contains("Filter")) {  //带Filter的一行不加进数组
            } else {
                ArrayList<SecondClassItem> secondClassItems = new ArrayList<>();
                secondClassItems.add(new SecondClassItem("null", "全部"));
                int SeleId = 0;
                for (int i = 0; i < item.getValue().size(); i++) {
                    OptionsBean.ValueBean V = item.getValue().get(i);
                    secondClassItems.add(new SecondClassItem(V.getKey(), V.getName()));
                    // Sales rep and created-by select the entry matching the current user;
                    // following-work selects the value taken from the extras. When several values
                    // match, the last one wins. Example: values [A, B] with B equal to userId give
                    // [all, A, B] and index 2.
                    if ("Clients[sales_rep]".equals(item.getKey())) {
                        if (V.getKey().equals(userId)) { //默认为当前选中的
                            SeleId = i + 1;
                        }
                    }
                    if ("ImplementRecords[has_following_work]".equals(item.getKey())) {
                        if (V.getKey().equals(followingWork)) { //默认为当前选中的
                            SeleId = i + 1;
                        }
                    }
                    if ("ImplementRecords[created_by]".equals(item.getKey())) {
                        if (V.getKey().equals(userId)) { //默认为当前选中的
                            SeleId = i + 1;
                        }
                    }
                }
                LogUtils.log("", "添加进数组" + item.getName() + " % " + secondClassItems.toString());
                firstClassList.add(new FirstClassItem(item.getKey(), item.getName(), secondClassItems, SeleId));
            }
        }
        LogUtils.log("", "初始化 : " + firstClassList.toString());
        implementFunctionbar.showFiltrate(implementFunctionbar, firstClassList, this);
    }

    /**
     * Each option whose key contains "Filter[name]" becomes a sort list with every entry marked
     * selected, and the last entry is preselected. An empty value list gives index -1. When
     * several keys match, showSort runs once for each.
     */
    private void setupNameSearch(List<OptionsBean> filterOptions) {
        for (OptionsBean item : filterOptions) {
            if (item.getKey().contains("Filter[name]")) { //搜索匹配item
                List<ChooseSortListBean> sortData = new ArrayList<>();
                for (int i = 0; i < item.getValue().size(); i++) {
                    ChooseSortListBean temp = new ChooseSortListBean();
                    temp.setSeleted(true);
                    temp.setName(item.getValue().get(i).getName());
                    temp.setId(item.getValue().get(i).getKey());
                    sortData.add(temp);
                }
                int currentSelect = sortData.size() - 1;
                implementFunctionbar.showSort(implementFunctionbar, this, sortData, currentSelect);
            }
        }
    }

    @OnClick(R.id.implement_new)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.implement_new:
                startActivity(ImplementCreatActivity.class);
                break;
        }
    }

    @Subscriber(tag = "RefreshImplement")
    public void CreatImplement(Boolean fromActivity) {
        LogUtils.log("", "收到通知 : " + fromActivity);
        if (fromActivity) {
            loadData(false);
        }
    }
}
