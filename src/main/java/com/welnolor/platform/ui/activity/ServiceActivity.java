/*
 * Shows a paged list of services that can be narrowed by a search keyword and by brand and type
 * filters, on top of the shared refreshable list activity. initData reads the session user and an
 * optional preselected service id, then requests the filter options and the first page. A single
 * option list feeds both the filter panel and the sort panel. Confirmed filters, a search,
 * dismissing the bar, or a true RefreshService bus event each update the shared query fields and
 * reload from page 0 through loadData(false). Each successful page response recomputes totalPage,
 * and later load-more calls compare against it.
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
import com.welnolor.platform.model.FirstClassItem;
import com.welnolor.platform.model.OptionsBean;
import com.welnolor.platform.model.SecondClassItem;
import com.welnolor.platform.model.ServiceList;
import com.welnolor.platform.net.ApiClient;
import com.welnolor.platform.net.response.PackResponse;
import com.welnolor.platform.net.subscriber.LoadingSubscriber;
import com.welnolor.platform.ui.adapter.base.AdapterItem;
import com.welnolor.platform.ui.adapter.base.LayoutManagerUtils;
import com.welnolor.platform.ui.adapter.viewholde.ClientItem;
import com.welnolor.platform.ui.adapter.viewholde.ServiceItem;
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

public class ServiceActivity extends RefreshListWithLoadingActivity {

    @BindView(R.id.implement_service_back)
    ImageText implementServiceBack;
    @BindView(R.id.implement_service_functionbar)
    FunctionBar implementServiceFunctionbar;
    @BindView(R.id.implement_service_new)
    ImageView implementServiceNew;


    /**
     * searchKeyword, brandId, typeId, stateId and ownerId are sent with every service-list
     * request, and onDismiss resets all five to null together.
     */
    private String searchKeyword = null;
    /**
     * Taken from the launching intent. Rows with this id are marked chosen on each page that
     * loads.
     */
    private String serviceId = null;
    private String brandId = null;
    private String typeId = null;
    private String stateId = null;
    private String ownerId = null;
    private String userId = "";

    public List<FirstClassItem> filterItems;
    /**
     * Zero-based index of the page last requested. totalPage is the page count taken from the
     * latest successful response.
     */
    private int pageNum = 0;
    private int totalPage;
    private ClientItem clientItem;
    private boolean showNoMoreToast = true;

    @Override
    public RecyclerView.LayoutManager createLayoutManager() {
        return LayoutManagerUtils.createVerticalLinear(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_implement_service;
    }

    @Override
    public String getNoMoreText() {
        return "";
    }

    @Override
    protected void initView() {
        super.initView();
        implementServiceBack.setOnImageClickListener(new ViewListeners.OnImageClickListener() {
            @Override
            public void onImageClick(View v) {
                closeActivity();
            }
        });

        filterItems = new ArrayList<>();
        clientItem = new ClientItem(this);
        //1.权限设置
        if (SpUtils.getString(AppConstants.PERMISSIONS).contains("createService") ||
                SpUtils.getString(AppConstants.ROLES).contains("Admin")) {
            // Both checks are substring matches on stored strings, so any permission value
            // containing createService or any role containing Admin shows the new button.
            implementServiceNew.setVisibility(View.VISIBLE);
            LogUtils.log("", "有权限");
        } else {
            LogUtils.log("", "没有权限");
            implementServiceNew.setVisibility(View.GONE);
        }
        LogUtils.log("", "客户权限 : " + SpUtils.getString(AppConstants.PERMISSIONS));

        implementServiceFunctionbar.resetColors();
        implementServiceFunctionbar.showSearchDialog(implementServiceFunctionbar,this);
        implementServiceFunctionbar.setOnFunctionListener(new FunctionBar.FunctionListener() {
            @Override
            public void onSortSelected(ChooseSortListBean chooseSortListBean) {
                LogUtils.log("", "排序" + chooseSortListBean.getName() + "&" + chooseSortListBean.getSeleted());
            }

            @Override
            public void onFilterConfirm(List<FirstClassItem> data) {
                showLoadingState(1);
                LogUtils.log("", "确定 ClientActivity: " + data.size());

                if (data == null) {
                    return;
                }
                // Each top-level item's selected index picks an entry from its second list. Index
                // 0 is the leading all-values entry with id "null", which becomes an empty string
                // here, so choosing it sends an empty brand or type id. For example, a brand item
                // with selection 2 sets brandId to the key of the second server value in that
                // list.
                String id = "";
                for (int i = 0; i < data.size(); i++) {
                    if (data.get(i).getSecondList().size()!=0) {
                        id = data.get(i).getSecondList().get(data.get(i).getIsSeleted()).getId();
                        LogUtils.log("", "选择 : " + data.get(i).getIsSeleted());
                        if ("null".equals(id)) {
                            id = "";
                        }
                    }
                    LogUtils.log("", "确定 id" + data.get(i).getId());
                    // Only the brand and type items change a query field. Every other item leaves
                    // the query unchanged.
                    if ("ServiceSearch[brand_id]".equals(data.get(i).getId())) {
                        brandId = id;
                    } else if ("ServiceSearch[type_id]".equals(data.get(i).getId())) {
                        typeId = id;
                    } else {
                     id="";
                    }

                }
                pageNum = 0;
                loadData(false);
            }

            @Override
            public void onSearch(String value) {
                LogUtils.log("", "搜索" + value);
                // The keyword stays in effect for later pages and filter changes until onDismiss
                // clears it.
                searchKeyword = value;
                pageNum = 0;
                loadData(false);
            }

            @Override
            public void onDismiss() {
                // Clears the keyword and all four filter ids at once, then reloads the first page.
                searchKeyword = null;
                brandId = null;
                typeId = null;
                stateId = null;
                ownerId = null;
                pageNum = 0;
                loadData(false);
            }
        });
    }

    @Override
    protected AdapterItem createAdapter(Integer integer) {
        return new ServiceItem(this);
    }

    @Override
    protected void initData() {
        userId = UserSession.UserManager.getUserId();

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // Without extras serviceId stays null, and equals(null) is false, so no row is marked
            // chosen.
            serviceId = bundle.getString("serviceId");
        }
        showLoadingState(1);
        // The first page is requested right away with every query field still null.
        loadFilters();
        loadData(false);
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    public void loadData(boolean loadMore) {
        super.loadData(loadMore);
        LogUtils.log("", "pageNum : " + pageNum);
        LogUtils.log("", "totalPage : "  + totalPage);
        // pageNum is raised before the request, and loadServices.onError lowers it again if the
        // request fails. Worked example: with totalPage 3, two load-more calls request pages 1 and
        // 2. The third call raises pageNum to 3, fails 3 < 3, turns off load-more, and shows the
        // toast if it has not been shown since the last fresh load.
        if (loadMore) {
            pageNum++;
            if (pageNum < totalPage) {
                canLoadMore = true;
                loadServices();
            } else {
                // The "no more" toast shows once per fresh load. The flag is set back only by
                // loadData(false).
                if (showNoMoreToast) {
                    ToastUtils.show("暂无更多");
                    showNoMoreToast = false;
                }
                canLoadMore = false;
            }
        } else {
            showNoMoreToast = true;
            pageNum = 0;
            loadServices();
        }

    }

    public void loadFilters() {
        subscribe(ApiClient.getInstance().getOptions("service"), new LoadingSubscriber<PackResponse<List<OptionsBean>>>() {
            @Override
            public void onNext(PackResponse<List<OptionsBean>> response) {
                super.onNext(response);
                // A 200 response passes the same option list to both the filter panel and the sort
                // panel. Any other code only reaches the log call below.
                switch (response.getCode()) {
                    case "200":
                        LogUtils.log("", "getFilter成功 : " + response.getData().size());
                        initFilterBar(response.getData());
                        initSortBar(response.getData());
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

    private void loadServices() {
        // The current page index and query fields are read at call time, so any change made just
        // before loadData is included. Each callback runs the LoadingSubscriber base handler
        // first.
        subscribe(ApiClient.getInstance().getServiceList(brandId, typeId, searchKeyword, pageNum,stateId,ownerId), new LoadingSubscriber<PackResponse<ServiceList>>() {
            @Override
            public void onNext(PackResponse<ServiceList> response) {
                super.onNext(response);
                switch (response.getCode()) {
                    case "200":
                        LogUtils.log("", "getImlementList 成功  : " + response.getData().toString());
                        LogUtils.log("", "clientItem : "+clientItem);
                        Double totalcount = response.getData().getPagenation().getTotalcount();
                        Double pagesize = response.getData().getPagenation().getPagesize();
                        // The page count rounds up. For example, totalcount 45 with pagesize 20
                        // gives 2.25, so totalPage is 3 and pages 0, 1 and 2 can be loaded.
                        int result = (int) Math.ceil(totalcount / pagesize);
                        totalPage = result;
                        for (int i = 0; i < response.getData().getList().size(); i++) {
                            // Marks the preselected service so its row can show as chosen.
                            if (response.getData().getList().get(i).getId().equals(serviceId)) {
                                response.getData().getList().get(i).setChoose(true);
                            }
                        }

                        // A non-empty page is appended to the adapter. An empty page switches the
                        // loading view to state 4 with the no-content icon and a blank message.
                        if (response.getData().getList().size()>0){
                            LogUtils.log("", "加载数据+++++++++++++>>>>>>");
                            showLoadingState(0);
                            addData(response.getData().getList());
                        }else {
                            LogUtils.log("", "222222222222222");
                            showLoadingState(4);
                            loadingFv.setNoIcon(R.drawable.icon_no_content);
                            loadingFv.setNoInfo("");

                        }
                        break;
                    default:
                        // Any response code other than 200 shows the error state and leaves
                        // pageNum as it is.
                        showError();
                        break;
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                showError();
                // Undoes the increment from a failed load-more so the next attempt asks for the
                // same page. A failed first page stays at 0.
                if (pageNum > 0) {
                    pageNum--;
                }
                LogUtils.log("", "getImlementList 失败 : " + e.getMessage());
            }

        });
    }

    private void initFilterBar(List<OptionsBean> results) {
        // Rebuilds the list from scratch on each call. It starts with an all-conditions item that
        // has no choices, followed by one item per remaining option. Each of those items lists an
        // all-values entry with id "null" ahead of the server values, which is the entry
        // onFilterConfirm treats as no filter.
        filterItems.clear();
        filterItems.add(new FirstClassItem("null", "全部条件", new ArrayList<SecondClassItem>(), 0));
        LogUtils.log("", "userid : " + userId);
        for (OptionsBean options : results) {
            if (options.getKey().contains("Filter")) {
                // Keys containing Filter are left out of the filter panel. initSortBar uses the
                // ones that contain Filter[name].
                continue;
            }
            List<SecondClassItem> secondList = new ArrayList<>();
            secondList.add(new SecondClassItem("null", "全部"));
            for (int i = 0; i < options.getValue().size(); i++) {
                OptionsBean.ValueBean valueBean = options.getValue().get(i);
                secondList.add(new SecondClassItem(valueBean.getKey(), valueBean.getName()));
            }
            LogUtils.log("", "添加进数组" + options.getName() + " % " + secondList.toString());
            filterItems.add(new FirstClassItem(options.getKey(), options.getName(), secondList, 0));
        }
        LogUtils.log("", "初始化 : " + filterItems.toString());
        implementServiceFunctionbar.showFiltrate(implementServiceFunctionbar,filterItems, this);

    }

    private void initSortBar(List<OptionsBean> results) {
        List<ChooseSortListBean> chooseSortListBeans;
        // Each matching option builds its own list and calls showSort, so several matches call it
        // several times. Every entry starts selected, and the last index, size minus one, is
        // passed along; an option with no values passes -1.
        for (OptionsBean b : results){
            if (b.getKey().contains("Filter[name]")){
                chooseSortListBeans = new ArrayList<>();
                ChooseSortListBean chooseSortListBean;
                for (int i = 0;i< b.getValue().size();i++){
                    chooseSortListBean = new ChooseSortListBean();
                    chooseSortListBean.setSeleted(true);
                    chooseSortListBean.setName(b.getValue().get(i).getName());
                    chooseSortListBean.setId(b.getValue().get(i).getKey());
                    chooseSortListBeans.add(chooseSortListBean);
                }
                implementServiceFunctionbar.showSort(implementServiceFunctionbar,this,chooseSortListBeans,chooseSortListBeans.size()-1);
            }
        }
    }

    @OnClick(R.id.implement_service_new)
    public void onViewClicked() {
        // Runs when the new button is clicked through the binder's debounced listener, and opens
        // the service creation screen.
        startActivity(ServiceCreatActivity.class);
    }
    /**
     * 收到刷新通知后重新加载列表
     */
    @Subscriber(tag = "RefreshService")
    public void RefreshService(Boolean refresh){
        LogUtils.log("","收到通知 : "+refresh);
        // A false payload is ignored. A true payload reloads from the first page and re-enables
        // the no-more toast.
        if (refresh){
            loadData(false);
        }
    }
}
