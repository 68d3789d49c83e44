/*
 * Shows a paged supplier list with search, category filter and sort controls in a function bar.
 * initData stores the user id, fetches the filter options and loads page 0; the options feed
 * buildFilters and buildSortItems, which fill the bar. Each listener callback updates the shared
 * query fields and reloads from page 0. loadSuppliers sends those fields with pageNum, recomputes
 * pageCount from the response and appends the rows, and loadData(true) requests a further page
 * only while it stays below pageCount.
 */
package com.welnolor.platform.ui.activity;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.welnolor.platform.R;
import com.welnolor.platform.constant.AppConstants;
import com.welnolor.platform.constant.UserSession;
import com.welnolor.platform.model.ChooseSortListBean;
import com.welnolor.platform.model.FirstClassItem;
import com.welnolor.platform.model.OptionsBean;
import com.welnolor.platform.model.SecondClassItem;
import com.welnolor.platform.model.SupplierListBean;
import com.welnolor.platform.net.ApiClient;
import com.welnolor.platform.net.response.PackResponse;
import com.welnolor.platform.net.subscriber.LoadingSubscriber;
import com.welnolor.platform.ui.adapter.base.AdapterItem;
import com.welnolor.platform.ui.adapter.base.LayoutManagerUtils;
import com.welnolor.platform.ui.adapter.viewholde.SupplierItem;
import com.welnolor.platform.ui.base.BaseActivity;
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

public class SupplierActivity extends RefreshListWithLoadingActivity{
    @BindView(R.id.supplier_back)
    ImageText supplierBack;
    @BindView(R.id.supplier_new)
    ImageView supplierNew;
    @BindView(R.id.supplier_functionbar)
    FunctionBar supplierFunctionbar;

    /**
     * searchKey, typeId, sortId and sortOrder are passed to getSupplierList on every load;
     * onDismiss sets all four back to null.
     */
    private String searchKey = null;
    private String typeId = null;
    private String sortId = null;
    private String sortOrder = null;
    private String textMsgType = null;
    /**
     * Filter categories rebuilt by buildFilters from each filter response and shown in the
     * function bar.
     */
    public List<FirstClassItem> firstClassItems;
    private String userId = "";

    /**
     * Zero-based page index. pageCount is the number of pages from the last response and stays 0
     * until one arrives, so a load-more before then finds no more pages.
     */
    private int pageNum = 0;
    private int pageCount;
    /**
     * Lets the "no more" toast appear once per refresh; loadData(false) sets it back to true.
     */
    private boolean showNoMoreToast = true;

    @Override
    public int getLayoutId() {
        return R.layout.activity_supplier;
    }

    @Override
    public RecyclerView.LayoutManager createLayoutManager() {
        return LayoutManagerUtils.createVerticalLinear(this);
    }

    @Override
    protected void initView() {
        super.initView();
        supplierBack.setOnImageClickListener(new ViewListeners.OnImageClickListener() {
            @Override
            public void onImageClick(View view) {
                closeActivity();
            }
        });

        // 初始化数组
        firstClassItems = new ArrayList<>();

        LogUtils.log("", "客户权限 : " + SpUtils.getString(AppConstants.PERMISSIONS));

        // Both checks are substring tests on the stored strings, so any permission text containing
        // createSupplier or any role text containing Admin shows the add button.
        if (SpUtils.getString(AppConstants.PERMISSIONS).contains("createSupplier") || SpUtils.getString(AppConstants.ROLES).contains("Admin")) {
            supplierNew.setVisibility(View.VISIBLE);
            LogUtils.log("", "有权限");
        } else {
            LogUtils.log("", "没有权限");
            supplierNew.setVisibility(View.GONE);
        }

        supplierNew.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BaseActivity.startActivity(SupplierCreatActivity.class);
            }
        });


        // 筛选控件初始化
        supplierFunctionbar.showSearchDialog(supplierFunctionbar, this);

        supplierFunctionbar.setOnFunctionListener(new FunctionBar.FunctionListener() {

            // 筛选 事件实现
            @Override
            public void onFilterConfirm(List<FirstClassItem> list) {
                showLoadingState(1);

                if (list == null)return;

                String item = "";
                // Each category's selected index points into its second-level list. An id equal to
                // the string "null", which buildFilters passes for the leading 全部 entry, becomes
                // an empty string. Only the category with id TermTaxonomies[id] sets typeId, so
                // picking 全部 there gives an empty typeId rather than null.
                for (int i = 0; i < list.size(); i++) {
                    if(list.get(i).getSecondList().size() != 0){
                        item = list.get(i).getSecondList().get(list.get(i).getIsSeleted()).getId();
                        if ("null".equals(item)) {
                            item = "";
                        }
                    }
                    if ("TermTaxonomies[id]".equals(list.get(i).getId())) {
                        typeId = item;
                    } else {
                        item = "";
                    }
                }

                pageNum = 0;

                loadData(false);
            }

            // 搜索 监听事件 实现
            @Override
            public void onSearch(String input) {
                LogUtils.log("", "搜索" + input);
                searchKey = input;

                pageNum = 0;

                loadData(false);
            }

            // 重置 事件 实现
            @Override
            public void onDismiss() {
                searchKey = null;
                typeId = null;

                // 重置关闭 升序降序
                sortId = null;
                sortOrder = null;
                LogUtils.log("", "重置");

                pageNum = 0;

                loadData(false);
            }

            // item选中事件
            @Override
            public void onSortSelected(ChooseSortListBean chooseSortListBean) {
                LogUtils.log("", "排序" + chooseSortListBean.getName() + "&" + chooseSortListBean.getSeleted());
                sortId = chooseSortListBean.getId();

                // buildSortItems creates every sort bean with seleted true, so an unchanged bean
                // sorts DESC; false maps to ASC.
                if (chooseSortListBean.getSeleted() == false) {
                    sortOrder = "ASC";
                } else {
                    sortOrder = "DESC";
                }

                // The sort key is also stamped on every loaded item. onDismiss leaves textMsgType as
                // it is.
                textMsgType = chooseSortListBean.getId();
                pageNum = 0;
                loadData(false);
            }
        });

    }

    @Override
    protected AdapterItem createAdapter(Integer viewType) {
        return new SupplierItem(this);
    }

    @Override
    protected void initData() {
        // Read before fetchFilters because buildFilters compares the sales rep values with this
        // id.
        userId = UserSession.UserManager.getUserId();

        showLoadingState(1);

        // 筛选数据拉取
        fetchFilters();

        loadData(false);
    }

    @Override
    public void loadData(boolean isLoadMore) {
        super.loadData(isLoadMore);
        LogUtils.log("", "pageNum : " + pageNum);
        LogUtils.log("", "totalPage : " + pageCount);

        // Load-more first advances the page and requests it only while it is below pageCount.
        // Example: 45 rows at 20 per page give pageCount 3, so pages 0, 1 and 2 load; the next
        // call raises pageNum to 3, shows the toast once and stops further loading.
        if (isLoadMore) {
            ++pageNum;
            if (pageNum < pageCount) {
                canLoadMore = true;
                loadSuppliers();
            } else {
                if(showNoMoreToast){
                    ToastUtils.show("暂无更多");
                    showNoMoreToast = false;
                }
                canLoadMore = false;
            }
        } else {
            // A refresh re-arms the toast and starts again at page 0.
            showNoMoreToast = true;
            pageNum = 0;
            loadSuppliers();
        }
    }

    // 筛选 获取数据
    public void fetchFilters() {
        // Only a "200" code builds the bar; other codes reach only the log line after the switch.
        // The same option list feeds both the filter builder and the sort builder.
        subscribe(ApiClient.getInstance().getFilterOptions("supplier"), new LoadingSubscriber() {
            @Override
            public void onNext(Object o) {
                super.onNext(o);

                PackResponse response = (PackResponse) o;
                String code = response.getCode();

                switch (code) {
                    // 连接服务器成功
                    case "200":
                        LogUtils.log("", "getFilter成功 : " + ((List<OptionsBean>) response.getData()).size());

                        buildFilters((List<OptionsBean>) response.getData());
                        buildSortItems((List<OptionsBean>) response.getData());

                        break;
                }

                LogUtils.log("", "getFilter成功 : " + response.getData());
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                LogUtils.log("", "getFilter失败 getFilter: " + e.getMessage());
            }
        });
    }

    private void loadSuppliers() {
        // Captured so onError can tell whether pageNum still names the page this request asked
        // for.
        final int requestedPage = pageNum;

        showLoadingState(0);

        subscribe(ApiClient.getInstance().getSupplierList(typeId, sortId, sortOrder, searchKey, pageNum), new LoadingSubscriber() {

            @Override
            public void onNext(Object o) {
                super.onNext(o);
                PackResponse<SupplierListBean> response = (PackResponse<SupplierListBean>) o;

                LogUtils.log("", "getClientList 成功  : " + response.getData().toString());
                LogUtils.log("", "textMsgType : " + textMsgType);

                Double totalCount = response.getData().getPagenation().getTotalcount(); //总条数
                Double pageSize = response.getData().getPagenation().getPagesize(); //分页后每页返回条数

                // Each bean is changed in place before addData, so the item view can read the
                // active sort key.
                for (int i = 0; i < response.getData().getList().size(); i++) {
                    response.getData().getList().get(i).setTextMsgType(textMsgType);
                }

                // Rounds up so a partial last page counts: 41 rows at 20 per page is 2.05, giving
                // 3. Because the values are Doubles, a zero page size gives Infinity, cast to
                // Integer.MAX_VALUE, or NaN, cast to 0, rather than an exception.
                pageCount = (int) Math.ceil(totalCount / pageSize);

                // An empty page, including one reached by load-more, switches to the no-content
                // state with the empty icon and blank text instead of appending.
                if (response.getData().getList().size() > 0) {
                    showLoadingState(0);
                    addData(response.getData().getList());

                } else {
                    showLoadingState(4);
                    loadingFv.setNoIcon(R.drawable.icon_no_content);
                    loadingFv.setNoInfo("");
                }

            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                showError();
                // Steps a failed load-more back so the next load-more asks for the same page
                // again. Page 0 is never decremented, and if a refresh has changed pageNum in the
                // meantime it is left alone.
                if (requestedPage > 0 && pageNum == requestedPage) {
                    pageNum--;
                }
                LogUtils.log("", "getSupplierLogList 失败 : " + e.getMessage());
            }
        });

    }

    // 根据网络获取的内容 构建筛选选项
    private void buildFilters(List<OptionsBean> filterItems) {

        // Cleared first so a repeated filter response replaces the categories instead of adding to
        // them.
        firstClassItems.clear();

        LogUtils.log("", "userid : " + userId);

        for (OptionsBean optionsBean : filterItems) {
            // Keys containing Filter are left out of the categories; buildSortItems reads the
            // Filter[name] one as sort options.
            if (optionsBean.getKey().contains("Filter")) {
                continue;
            }

            // 每次新建一个集合保存值
            ArrayList<SecondClassItem> secondClassItems = new ArrayList<>();
            // 初始化 全部选项到 每个分类
            secondClassItems.add(new SecondClassItem("null", "全部"));

            // Index into secondClassItems. Values sit one place behind the 全部 entry at 0, so value
            // i is at i + 1. Only the Clients[sales_rep] category preselects, choosing the value
            // whose key equals userId. If several match, the last one wins; with no match, 全部
            // stays selected.
            int selected = 0;

            for (int i = 0; i < optionsBean.getValue().size(); i++) {
                OptionsBean.ValueBean valueBean = optionsBean.getValue().get(i);
                secondClassItems.add(new SecondClassItem(valueBean.getKey(), valueBean.getName()));
                if ("Clients[sales_rep]".equals(optionsBean.getKey())) {
                    if (valueBean.getKey().equals(userId)) {
                        selected = i + 1;
                    }
                }
            }

            LogUtils.log("", "添加进数组");
            // 初始化 一级分类标题
            firstClassItems.add(new FirstClassItem(optionsBean.getKey(), optionsBean.getName(), secondClassItems, selected));

        }

        supplierFunctionbar.showFiltrate(supplierFunctionbar, firstClassItems, this);

    }

    // 根据网络获取内容 构建排序内容
    private void buildSortItems(List<OptionsBean> filterItems) {

        for (OptionsBean optionsBean : filterItems) {
            // Matches any key containing Filter[name]. Each of its values becomes a sort option,
            // with the value's key as id and its name as label.
            if (optionsBean.getKey().contains("Filter[name]")) {

                List<ChooseSortListBean> chooseSortListBeans = new ArrayList<>();

                for (int i = 0; i < optionsBean.getValue().size(); i++) {
                    ChooseSortListBean chooseSortListBean = new ChooseSortListBean();
                    chooseSortListBean.setSeleted(true);

                    LogUtils.log("", "=>>>>>>>>>> : " + optionsBean.getValue().get(i).getName());
                    LogUtils.log("", "=>>>>>>>>>> : " + optionsBean.getValue().get(i).getKey());

                    chooseSortListBean.setName(optionsBean.getValue().get(i).getName());
                    chooseSortListBean.setId(optionsBean.getValue().get(i).getKey());
                    chooseSortListBeans.add(chooseSortListBean);
                }

                // showSort runs once per matching key, so if several keys match, the last one
                // sets the data.
                supplierFunctionbar.showSort(supplierFunctionbar, this, chooseSortListBeans, 0);

            }

        }

    }

    /**
     * Event-bus handler for the RefreshSupplier tag. A true payload reloads from page 0 with the
     * current criteria; false does nothing.
     */
    @Subscriber(tag = "RefreshSupplier")
    public void RefreshSupplier(Boolean isRefrash) {
        LogUtils.log("", "收到通知 : " + isRefrash);
        if (isRefrash){
            loadData(false);
        }
    }


}
