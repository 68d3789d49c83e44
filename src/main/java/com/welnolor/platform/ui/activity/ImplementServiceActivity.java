/*
 * Shows a paged list of implement services that the user can narrow by filter groups, a search
 * keyword and a sort option, all set from the FunctionBar header. initData reads the user id and a
 * preselected service id, then requests the filter options and the first page. Each FunctionBar
 * callback writes the criteria fields and then calls loadData(false), which resets paging and
 * calls loadServiceList with the current brandId, typeId, searchKeyword, pageNum, sortId and
 * sortOrder. Responses append rows through addData and update totalPage, which loadData(true)
 * checks before it asks for the next page.
 */
package com.welnolor.platform.ui.activity;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.welnolor.platform.R;
import com.welnolor.platform.constant.AppConstants;
import com.welnolor.platform.constant.UserSession;
import com.welnolor.platform.model.ChooseSortListBean;
import com.welnolor.platform.model.FirstClassItem;
import com.welnolor.platform.model.OptionsBean;
import com.welnolor.platform.model.SecondClassItem;
import com.welnolor.platform.model.ServiceInfo;
import com.welnolor.platform.model.ServiceList;
import com.welnolor.platform.net.ApiClient;
import com.welnolor.platform.net.response.PackResponse;
import com.welnolor.platform.net.subscriber.LoadingSubscriber;
import com.welnolor.platform.ui.adapter.base.AdapterItem;
import com.welnolor.platform.ui.adapter.base.LayoutManagerUtils;
import com.welnolor.platform.ui.adapter.viewholde.ClientItem;
import com.welnolor.platform.ui.adapter.viewholde.ImplementServiceItem;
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

public class ImplementServiceActivity extends RefreshListWithLoadingActivity {

    @BindView(R.id.implement_service_back)
    ImageText implementServiceBack;
    @BindView(R.id.implement_service_functionbar)
    FunctionBar implementServiceFunctionbar;
    private ClientItem clientItem;
    private String searchKeyword = null;
    /**
     * Id taken from the launching intent's extras; the row whose id equals it is marked chosen as
     * pages arrive, and it stays null when no extras are passed.
     */
    private String serviceId = null;
    /**
     * 品牌id
     */
    private String brandId = null;
    /**
     * 类别id
     */
    private String typeId = null;
    /**
     * 排序id
     */
    private String sortId = null;
    /**
     * Holds ASC or DESC and is set together with sortId in onSortSelected; both stay null until a
     * sort is chosen and return to null on dismiss.
     */
    private String sortOrder = null;
    private String userId = "";
    /**
     * Zero-based page index sent with each list request; loadData(true) increments it, and a
     * failed request steps it back by one.
     */
    private int pageNum = 0;
    /**
     * Zero until the first page arrives, so a load-more before then increments pageNum to 1, fails
     * 1 < 0 and goes straight to the no-more branch.
     */
    private int totalPage;
    /**
     * Filter tree handed to FunctionBar.showFiltrate and rebuilt by showFilters.
     */
    public List<FirstClassItem> firstClassList;
    /**
     * 仅仅用来控制【暂无更多】只显示一次
     */
    private boolean noMoreTipShown = true;

    @Override
    public int getLayoutId() {
        return R.layout.activity_implement_service;
    }

    /**
     * Returns empty text; this class signals the end of the list with the one-time toast in
     * loadData.
     */
    @Override
    public String getNoMoreText() {
        return "";
    }

    @Override
    public RecyclerView.LayoutManager createLayoutManager() {
        return LayoutManagerUtils.createVerticalLinear(this);
    }

    @Override
    protected void initView() {
        super.initView();
        implementServiceBack.setOnImageClickListener(new ViewListeners.OnImageClickListener() {
            @Override
            public void onImageClick(View view) {
                closeActivity();
            }
        });
        //初始化筛选数据列表
        firstClassList = new ArrayList<>();
        clientItem = new ClientItem(this);
        String power = SpUtils.getString(AppConstants.PERMISSIONS);
        LogUtils.log("", "客户权限 : " + power);
        implementServiceFunctionbar.hideLayoutThird();
        implementServiceFunctionbar.showSearchDialog(implementServiceFunctionbar, this);
        implementServiceFunctionbar.setOnFunctionListener(new FunctionBar.FunctionListener() {

            @Override
            public void onFilterConfirm(List<FirstClassItem> firstClassList) {
                showLoadingState(1);
                LogUtils.log("", "确定 ClientActivity: " + firstClassList.size());
                if (firstClassList == null) {
                    return;
                }
                String brandSecondId = "";
                for (int i = 0; i < firstClassList.size(); i++) {
                    // getIsSeleted is an index into the group's second list, where index 0 is the
                    // 全部 entry whose id is the text null and maps to an empty id below; picking
                    // the second real value of the brand group gives index 2 and that value's key.
                    if (firstClassList.get(i).getSecondList().size() != 0) {
                        int sel = firstClassList.get(i).getIsSeleted();
                        brandSecondId = firstClassList.get(i).getSecondList().get(sel).getId();
                        LogUtils.log("", "选择 : " + firstClassList.get(i).getIsSeleted());
                        if ("null".equals(brandSecondId)) {
                            brandSecondId = "";
                        }
                    }
                    LogUtils.log("", "确定 id" + firstClassList.get(i).getId());
                    // Only the brand and type groups set criteria; any other group id, including
                    // the leading 全部条件 entry, leaves brandId and typeId unchanged.
                    if ("ServiceSearch[brand_id]".equals(firstClassList.get(i).getId())) {
                        //品牌id
                        brandId = brandSecondId;
                    } else if ("ServiceSearch[type_id]".equals(firstClassList.get(i).getId())) {
                        //类别id
                        typeId = brandSecondId;
                    } else {
                        brandSecondId = "";
                    }
                }
                //回到第一页
                pageNum = 0;
                // loadData(false) also resets pageNum and the no-more tip.
                loadData(false);
            }

            @Override
            public void onDismiss() {
                // Dismissing the bar clears every criterion, so the list reloads unfiltered,
                // unsearched and unsorted from page 0.
                searchKeyword = null;
                brandId = null;
                typeId = null;
                sortId = null;
                sortOrder = null;
                pageNum = 0;
                loadData(false);
            }

            @Override
            public void onSearch(String searchString) {
                LogUtils.log("", "搜索" + searchString);
                searchKeyword = searchString;
                pageNum = 0;
                loadData(false);
            }

            @Override
            public void onSortSelected(ChooseSortListBean choose) {
                LogUtils.log("", "排序" + choose.getName() + "&" + choose.getSeleted());
                sortId = choose.getId();
                // Options start selected (see showSortFilter), so a selected option sorts
                // ascending and a deselected one sorts descending.
                if (choose.getSeleted()) {
                    sortOrder = "ASC";
                } else {
                    sortOrder = "DESC";
                }
                pageNum = 0;
                loadData(false);
            }
        });
    }

    @Override
    protected AdapterItem createAdapter(Integer type) {
        return new ImplementServiceItem(this);
    }

    @Override
    protected void initData() {
        userId = UserSession.UserManager.getUserId();
        Bundle bundle = this.getIntent().getExtras();
        if (bundle != null) {
            serviceId = bundle.getString("serviceId");
        }
        // The filter request and the first-page request start one after the other without waiting
        // on each other, so either response may arrive first; the list request reads only the
        // criteria fields, which are still null here.
        showLoadingState(1);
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
        LogUtils.log("", "totalPage : " + totalPage);
        // Load-more example: with totalPage 3 and pageNum 2, the increment gives 3 and 3 < 3
        // fails, so the toast shows once and canLoadMore turns false; with pageNum 1 the increment
        // gives 2, so page 2 is requested.
        if (loadMore) {
            pageNum++;
            if (pageNum < totalPage) {
                canLoadMore = true;
                loadServiceList();
            } else {
                if (noMoreTipShown) {
                    ToastUtils.show("暂无更多");
                    noMoreTipShown = false;
                }
                canLoadMore = false;
            }

        } else {
            //支持重置
            noMoreTipShown = true;
            // Every refresh and criteria change therefore restarts from the first page, whatever
            // the caller set.
            pageNum = 0;
            loadServiceList();
        }
    }

    /**
     * 获取实施服务的筛选与排序选项
     */
    public void loadFilters() {
        // Asks for the options of the service category; only a 200 code builds the filter tree and
        // the sort list, and other codes leave the bar without them.
        subscribe(ApiClient.getInstance().getFilterOptions("service"), new LoadingSubscriber<PackResponse<List<OptionsBean>>>() {
            @Override
            public void onNext(PackResponse<List<OptionsBean>> stringPackResponse) {
                super.onNext(stringPackResponse);
                String code = stringPackResponse.getCode();
                switch (code) {
                    case "200":
                        LogUtils.log("", "getFilter成功 : " + stringPackResponse.getData().size());
                        // Both read the same option list: showFilters keeps the keys without
                        // Filter, and showSortFilter keeps the key containing Filter[name].
                        showFilters(stringPackResponse.getData());
                        showSortFilter(stringPackResponse.getData());
                        break;
                }
                LogUtils.log("", "getFilter成功 : " + stringPackResponse.getData());
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                LogUtils.log("", "getFilter失败 getFilter: " + e.getMessage());
            }
        });
    }


    /**
     * 按当前筛选、搜索和排序条件获取实施服务列表
     */
    private void loadServiceList() {
        // The request reads the fields as they are at call time, so callers set criteria and
        // pageNum first.
        subscribe(ApiClient.getInstance().getServiceList(brandId, typeId, searchKeyword, pageNum, sortId, sortOrder), new LoadingSubscriber<PackResponse<ServiceList>>() {
            @Override
            public void onNext(PackResponse<ServiceList> stringPackResponse) {
                super.onNext(stringPackResponse);
                String code = stringPackResponse.getCode();
                switch (code) {
                    case "200":
                        LogUtils.log("", "getImlementList 成功  : " + stringPackResponse.getData().toString());
                        LogUtils.log("", "clientItem : " + clientItem);
                        // The page count comes from the pagination block: 45 total items at page
                        // size 20 gives ceil(2.25) = 3 pages.
                        Double totalcount = stringPackResponse.getData().getPagenation().getTotalcount();
                        Double pagesize = stringPackResponse.getData().getPagenation().getPagesize();
                        totalPage = (int) Math.ceil(totalcount / pagesize);
                        for (int i = 0; i < stringPackResponse.getData().getList().size(); i++) {
                            // equals is called on the row id, so a null serviceId matches no row.
                            if (stringPackResponse.getData().getList().get(i).getId().equals(serviceId)) {
                                stringPackResponse.getData().getList().get(i).setChoose(true);
                            }
                        }
                        // A non-empty page is appended through addData; an empty page switches the
                        // loading view to icon_no_content with a blank message.
                        if (stringPackResponse.getData().getList().size() > 0) {
                            LogUtils.log("", "加载数据+++++++++++++>>>>>>");
                            showLoadingState(0);
                            addData(stringPackResponse.getData().getList());
                        } else {
                            LogUtils.log("", "222222222222222");
                            showLoadingState(4);
                            loadingFv.setNoIcon(R.drawable.icon_no_content);
                            loadingFv.setNoInfo("");
                        }
                        break;
                    default:
                        showError();
                        break;
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                showError();
                // After a failed load-more the next load-more asks for the same page again, and
                // page 0 is never stepped below zero.
                if (pageNum > 0) {
                    pageNum--;
                }
                LogUtils.log("", "getImlementList 失败 : " + e.getMessage());
            }
        });
    }

    /**
     * 实施服务筛选分类展示
     */
    private void showFilters(List<OptionsBean> filtersList) {
        firstClassList.clear();
        // Leading entry with the text id null and an empty second list, so onFilterConfirm skips
        // the value lookup for it.
        firstClassList.add(new FirstClassItem("null", "全部条件", new ArrayList<SecondClassItem>(), 0));
        LogUtils.log("", "userid : " + userId);
        for (OptionsBean options : filtersList) {
            // Keys containing Filter are sort options that showSortFilter handles, so they stay
            // out of the filter tree.
            if (options.getKey().contains("Filter")) {
                //跳过排序
            } else {
                List<SecondClassItem> secondClassItemlist = new ArrayList<>();
                //第二层数据
                secondClassItemlist.add(new SecondClassItem("null", "全部"));
                for (int j = 0; j < options.getValue().size(); j++) {
                    OptionsBean.ValueBean valueBean = options.getValue().get(j);
                    secondClassItemlist.add(new SecondClassItem(valueBean.getKey(), valueBean.getName()));
                }
                LogUtils.log("", "添加进数组" + options.getName() + " % " + secondClassItemlist.toString());
                firstClassList.add(new FirstClassItem(options.getKey(), options.getName(),
                        secondClassItemlist, 0));

            }
        }
        LogUtils.log("", "初始化 : " + firstClassList.toString());
        implementServiceFunctionbar.showFiltrate(implementServiceFunctionbar, firstClassList, this);
    }

    private void showSortFilter(List<OptionsBean> filterList) {
        for (OptionsBean options : filterList) {
            // Only the Filter[name] option becomes the sort list, and each value's key becomes the
            // sortId sent with list requests.
            if (options.getKey().contains("Filter[name]")) {
                List<ChooseSortListBean> sortList = new ArrayList<>();
                for (int i = 0; i < options.getValue().size(); i++) {
                    ChooseSortListBean bean = new ChooseSortListBean();
                    //设置默认是升序状态
                    bean.setSeleted(true);
                    bean.setName(options.getValue().get(i).getName());
                    bean.setId(options.getValue().get(i).getKey());
                    sortList.add(bean);
                }
                implementServiceFunctionbar.showSort(implementServiceFunctionbar, this, sortList, sortList.size() - 1);
            }
        }
    }

    /**
     * Event-bus handler for the tag ImplementServicetoFromActivity; a true payload closes this
     * screen, and false is only logged.
     */
    @Subscriber(tag = "ImplementServicetoFromActivity")
    public void toFromActivity(Boolean from) {
        LogUtils.log("", "toFromActivity 收到通知 : " + from);
        if (from) {
            closeActivity();
        }
    }
}
