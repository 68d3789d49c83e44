/*
 * Shows a paged list of services that can be added to a case, with search, filter and sort driven
 * by a FunctionBar and a bottom bar whose single button posts the picked services over EventBus
 * and closes the screen. initView wires the bar callbacks and the bottom bar, and initData then
 * requests the filter options and the first page. Every bar callback writes the shared query
 * fields (keyword, brandId, typeId, sortId, sortOrder) and reloads from page 0. loadServiceList
 * sends those fields and marks rows whose id matches a preset or picked service. Picks arrive as
 * tagged EventBus events, and the preset list arrives as a sticky event.
 */
package com.welnolor.platform.ui.activity;

import android.view.View;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentTransaction;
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
import com.welnolor.platform.net.subscriber.LoadingSubscriber;
import com.welnolor.platform.net.response.PackResponse;
import com.welnolor.platform.ui.adapter.base.AdapterItem;
import com.welnolor.platform.ui.adapter.base.LayoutManagerUtils;
import com.welnolor.platform.ui.adapter.viewholde.CaseServiceItem;
import com.welnolor.platform.ui.adapter.viewholde.ClientItem;
import com.welnolor.platform.ui.base.RefreshListWithLoadingActivity;
import com.welnolor.platform.ui.custom.FunctionBar;
import com.welnolor.platform.ui.custom.ImageText;
import com.welnolor.platform.ui.fragment.OperationBarFragment;
import com.welnolor.platform.ui.listener.ViewListeners;
import com.welnolor.platform.utils.LogUtils;
import com.welnolor.platform.utils.SpUtils;
import com.welnolor.platform.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * 案件添加服务
 */
public class CaseServiceActivity extends RefreshListWithLoadingActivity {


    @BindView(R.id.implement_service_back)
    ImageText implementServiceBack;
    @BindView(R.id.implement_service_functionbar)
    FunctionBar implementServiceFunctionbar;
    private ClientItem clientItem;
    /**
     * 底部app栏
     */
    @BindView(R.id.case_operation)
    FrameLayout caseOperation;
    private OperationBarFragment operationBarFragment;
    /**
     * Rebuilt by applyFilters on each successful options response and handed to the FunctionBar,
     * which returns the groups with their chosen indexes in onFilterConfirm.
     */
    public List<FirstClassItem> filterGroups;
    /**
     * Grows and shrinks through the caseServiceChooseTrue and caseServiceChooseFalse events, and
     * is posted unchanged when the add_to_case button is pressed.
     */
    public ArrayList<ServiceInfo> chosenServices=new ArrayList<ServiceInfo>();
    /**
     * Set only from a successful list response; it stays 0 until then, so a load-more before the
     * first response goes straight to the no-more branch.
     */
    private int totalPages;
    //搜索提交数据
    private String searchKeyword=null;
    //已选服务，用于在列表中标记选中项
    private ArrayList<ServiceInfo> presetServices = new ArrayList<>();
    //筛选提交数据id
    private String brandId=null;
    private String typeId=null;
    //排序提交数据id
    private String sortId=null;
    private String sortOrder=null;
    /**
     * Filled in initData and only logged here.
     */
    private String userId="";
    //页数
    private int pageNum=0;
    /**
     * Lets the no-more toast appear once per run of load-more calls; a reset load sets it back to
     * true.
     */
    private boolean isToastNull=true;
    //底部导航数组
    private ArrayList<String> operationItems=new ArrayList<String>();

    @Override
    protected void initView() {
        super.initView();
        //注册EventBus
        EventBus.getDefault().registerSticky(this);
        //关闭返回按钮
        implementServiceBack.setOnImageClickListener(new ViewListeners.OnImageClickListener() {
            @Override
            public void onImageClick(View v) {
                closeActivity();
            }
        });
        filterGroups = new ArrayList<FirstClassItem>();
        clientItem=new ClientItem(this);
        LogUtils.log("","客户权限 : "+SpUtils.getString(AppConstants.PERMISSIONS));
        setupOperationBar();

        implementServiceFunctionbar.hideLayoutThird();

        //搜索控件
        implementServiceFunctionbar.showSearchDialog(implementServiceFunctionbar, this);

        //功能栏监听
        implementServiceFunctionbar.setOnFunctionListener(new FunctionBar.FunctionListener() {

            @Override
            public void onSearch(String value) {
                LogUtils.log("","搜索"+value);
                //请求列表
                searchKeyword=value;
                // Any new search starts again at the first page, since the old page count no
                // longer applies.
                pageNum=0;
                loadData(false);

            }

            @Override
            public void onDismiss() {
                // Dismissing clears every search, filter and sort criterion, so the next request
                // fetches the unfiltered default list.
                searchKeyword = null;
                brandId=null;
                typeId=null;
                sortId=null;
                sortOrder=null;
                pageNum=0;
                loadData(false);
            }

            @Override
            public void onFilterConfirm(List<FirstClassItem> firstClasses) {
                showLoadingState(1);
                LogUtils.log("","确定 ClientActivity: "+firstClasses.size());
                if(firstClasses==null){
                    return;
                }
                // Each group's chosen index picks one option id. Index 0 is the "全部" option with
                // id "null" added in applyFilters, which becomes "", so for example choosing index
                // 0 in the brand group sends an empty brand id.
                String optionId="";
                for(int i=0;i<firstClasses.size();i++){
                    if(firstClasses.get(i).getSecondList().size()!=0)
                    {
                        optionId =firstClasses.get(i).getSecondList().get(firstClasses.get(i).getIsSeleted()).getId();
                        LogUtils.log("","选择 : "+firstClasses.get(i).getIsSeleted());
                        if("null".equals(optionId)){
                            optionId ="";
                        }
                    }
                    LogUtils.log("","确定 id"+firstClasses.get(i).getId());
                    // Only the brand and type groups write a query field; other group ids, such as
                    // the leading "null" group, leave both unchanged.
                    if("ServiceSearch[brand_id]".equals(firstClasses.get(i).getId())){
                        brandId =optionId;
                    }else if("ServiceSearch[type_id]".equals(firstClasses.get(i).getId())){
                        typeId =optionId;
                    }else{
                        optionId ="";
                    }
                }
                pageNum=0;
                loadData(false);
            }

            @Override
            public void onSortSelected(ChooseSortListBean sortOption) {
                //排序
                LogUtils.log("","排序"+sortOption.getName()+"&"+sortOption.getSeleted());
                sortId =sortOption.getId();
                // A selected sort item maps to ascending order and an unselected one to
                // descending; sortId carries the option key.
                if(sortOption.getSeleted()){
                    sortOrder="ASC";
                }else{
                    sortOrder="DESC";
                }
                pageNum=0;
                loadData(false);
            }
        });
    }


    @Override
    public void loadData(boolean loadMore) {
        super.loadData(loadMore);
        LogUtils.log("","pageNum : "+pageNum);
        LogUtils.log("","totalPage : "+totalPages);
        if (loadMore) {
            // The page index moves forward before the check. With totalPages 3, load-more calls
            // fetch pages 1 and 2; the next call reaches 3, fetches nothing and stops further
            // loading.
            pageNum = pageNum + 1;
            if (pageNum < totalPages) {
                //有下一页数据
                canLoadMore = true;
                loadServiceList();
            } else {
                //全部加载完毕 禁止刷新
                if (isToastNull) {
                    ToastUtils.show("暂无更多");
                    isToastNull = false;
                }

                // canLoadMore comes from the base class and is set false here so the list stops
                // asking for more pages.
                canLoadMore = false;
            }
        } else {
            //重置页码
            isToastNull = true;
            // A non-load-more call always refetches page 0 and rearms the no-more toast.
            pageNum = 0;
            loadServiceList();
        }
    }


    @Override
    public RecyclerView.LayoutManager createLayoutManager() {
        return LayoutManagerUtils.createVerticalLinear(this);
    }

    @Override
    protected AdapterItem createAdapter(Integer viewType) {
        return new CaseServiceItem(this);
    }

    @Override
    public String getNoMoreText() {
        // An empty string gives the list footer no end-of-list text.
        return "";
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_case_service;
    }

    /**
     * 初始化过滤条件
     */
    public void loadFilters() {
        // Requests the options for "service"; one response feeds both the filter groups and the
        // sort list.
        subscribe(ApiClient.getInstance().getOptions("service"),new LoadingSubscriber(){
            @Override
            public void onNext(Object object) {
                handleFilterResponse((PackResponse) object);
            }

            public void handleFilterResponse(final PackResponse<List<OptionsBean>> response) {
                // The base LoadingSubscriber still receives the response before it is handled
                // here.
                super.onNext(response);
                // Only code "200" applies the options; any other code leaves the bar as it was.
                switch (response.getCode()) {
                    case "200": {
                        LogUtils.log("","getFilter成功 : "+response.getData().size());
                        //筛选
                        applyFilters(response.getData());
                        //排序
                        applySortOptions(response.getData());
                    }
                    break;
                    default:
                        break;
                }
                LogUtils.log("","getFilter成功 : "+String.valueOf(response.getData()));
            }
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                LogUtils.log("","getFilter失败 getFilter: "+e.getMessage());
            }
        });
    }


    /**
     * 应用过滤条件
     *
     * @param filters 过滤条件
     */
    private void applyFilters(List<OptionsBean> filters) {
        // The list is cleared before rebuilding so a repeat response does not duplicate groups.
        // The leading "全部条件" group has an empty option list, so onFilterConfirm skips its option
        // lookup.
        filterGroups.clear();
        filterGroups.add(new FirstClassItem("null","全部条件",new ArrayList<>(),0));
        LogUtils.log("","userid : "+userId);
        for (OptionsBean filter : filters) {
            // Keys containing "Filter" are kept out of the filter groups; keys containing
            // "Filter[name]" are read as sort options by applySortOptions.
            if (filter.getKey().contains("Filter")) {
                continue;
            }
            List<SecondClassItem> filterItems = new ArrayList<>();
            // The leading "全部" option with id "null" makes index 0, the default passed below, mean
            // no restriction for that group.
            filterItems.add(new SecondClassItem("null","全部"));
            for(int i=0;i<filter.getValue().size();i++){
                OptionsBean.ValueBean valueBean=filter.getValue().get(i);
                filterItems.add(new SecondClassItem(valueBean.getKey(),valueBean.getName()));
            }
            LogUtils.log("","添加进数组"+filter.getName()+" % "+filterItems.toString());
            filterGroups.add(new FirstClassItem(filter.getKey(), filter.getName(), filterItems, 0));//0表示默认显示第一个
        }
        LogUtils.log("","初始化 : "+filterGroups.toString());
        implementServiceFunctionbar.showFiltrate(implementServiceFunctionbar, filterGroups, this);
    }

    /**
     * 应用排序条件
     *
     * @param filters 排序条件
     */
    private void applySortOptions(List<OptionsBean> filters) {
        for (OptionsBean filter : filters) {
            if (filter.getKey().contains("Filter[name]")) {
                List<ChooseSortListBean> sortItems = new ArrayList<>();
                for(int i=0;i< filter.getValue().size();i++){
                    ChooseSortListBean chooseSortListBean=new ChooseSortListBean();
                    // Every sort item starts as selected, which onSortSelected turns into
                    // ascending order unless the bar changes it; the call below passes the last
                    // item's index.
                    chooseSortListBean.setSeleted(true);
                    chooseSortListBean.setName(filter.getValue().get(i).getName());
                    chooseSortListBean.setId(filter.getValue().get(i).getKey());
                    sortItems.add(chooseSortListBean);
                }
                implementServiceFunctionbar.showSort(implementServiceFunctionbar, this, sortItems, sortItems.size() - 1);
            }
        }
    }

    private void setupOperationBar() {
        // Clearing first keeps a repeat call from adding the same button twice.
        operationItems.clear();
        LogUtils.log("","可删除");
        // This key must match the case label in onItemClick below.
        operationItems.add("add_to_case");

        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();

        operationBarFragment = new OperationBarFragment(operationItems);

        transaction.add(R.id.case_operation, operationBarFragment);
        // commitAllowingStateLoss lets the fragment be added even after the activity state has
        // been saved, at the cost that this transaction can be lost if the state is later
        // restored.
        transaction.commitAllowingStateLoss();

        operationBarFragment.setListener(new OperationBarFragment.OnItemClickListener() {
            @Override
            public void onItemClick(int position, String itemType) {
                switch (itemType){
                    case "add_to_case":
                        //把已选服务发回案件页面并返回
                        EventBus.getDefault().post(chosenServices, "caseServiceChooseList");
                        closeActivity();
                        break;
                }
            }
        });
    }

    /**
     * 获取服务一览
     *
     *
     * */
    private void loadServiceList() {
        // Unset criteria are sent as null, and pageNum selects the page.
        subscribe(ApiClient.getInstance().getServiceList(brandId, typeId, searchKeyword,pageNum,sortId,sortOrder), new LoadingSubscriber() {
            @Override
            public void onNext(Object object) {
                handleListResponse((PackResponse) object);
            }

            public void handleListResponse(final PackResponse<ServiceList> response) {
                super.onNext(response);
                // Codes other than "200" leave the list untouched and show the error view.
                switch (response.getCode()) {
                    case "200": {
                        LogUtils.log("","getImlementList 成功  : "+response.getData().toString());
                        LogUtils.log("","clientItem : "+clientItem);
                        //请求成功
                        Double totalcount = response.getData().getPagenation().getTotalcount();
                        Double pagesize = response.getData().getPagenation().getPagesize();
                        // Both values are Double, so the division keeps its fraction: 45 results
                        // at 20 per page gives ceil(2.25) = 3 pages.
                        totalPages = (int) Math.ceil(totalcount / pagesize);

                        //筛选选中对应
                        for (int i = 0; i < response.getData().getList().size(); i++) {
                            for(int j=0;j<presetServices.size();j++){
                                if(response.getData().getList().get(i).getId().equals(presetServices.get(j).getId())){
                                    response.getData().getList().get(i).setChoose(true);
                                }
                            }
                            for(int j=0;j<chosenServices.size();j++){
                                if(response.getData().getList().get(i).getId().equals(chosenServices.get(j).getId())){
                                    response.getData().getList().get(i).setChoose(true);
                                    // The shown row replaces the picked one, so unpicking it removes it.
                                    chosenServices.set(j, response.getData().getList().get(i));
                                }
                            }
                        }
                        // A non-empty page is appended and the list view shown; an empty page
                        // switches to loading state 4 with the no-content icon and no text.
                        if (response.getData().getList().size()>0) {
                            LogUtils.log("","加载数据+++++++++++++>>>>>>");
                            showLoadingState(0);
                            addData(response.getData().getList());
                        }else{
                            LogUtils.log("","222222222222222");
                            showLoadingState(4);
                            loadingFv.setNoIcon(R.drawable.icon_no_content);
                            loadingFv.setNoInfo("");
                        }
                    }
                    break;
                    default:
                        // Any code other than "200" shows the error view, and so does a failed
                        // request in onError below.
                        showError();
                        break;
                }

            }
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                showError();
                LogUtils.log("","getImlementList 失败 : "+e.getMessage());
            }
        });
    }


    @Override
    protected void initData() {
        // The user id is read before either request is sent.
        userId=UserSession.UserManager.getUserId();
        // The filter request and the first list request are started one after the other and
        // complete independently.
        showLoadingState(1);
        //初始化筛选
        loadFilters();
        loadData(false);
    }

    @Override
    protected void onStart() {
        super.onStart();
    }


    @Subscriber(tag = "caseServiceChooseTrue")
     public void caseServiceChooseTrue(ServiceInfo info){
        LogUtils.log("","caseServiceChooseTrue 收到通知 : "+info);
        if(info!=null){
            LogUtils.log("caseServiceChooseTrue 收到通知 : "+info.getTitle());
            chosenServices.add(info);
            LogUtils.log("收到通知 : "+chosenServices.size());
        }
    }
    @Subscriber(tag = "caseServiceChooseFalse")
    public void caseServiceChooseFalse(ServiceInfo info){
        LogUtils.log("","caseServiceChooseFalse 收到通知 : "+info);
        if(info!=null){
            LogUtils.log("caseServiceChooseFalse 收到通知 : "+info.getTitle());
            // List.remove drops the first element equal to info and does nothing if none matches.
            chosenServices.remove(info);
            LogUtils.log("收到通知 : "+chosenServices.size());
        }
    }
    @Subscriber(tag = "toCaseServiceList")
    public void toCaseServiceList(ArrayList<ServiceInfo> data){
        LogUtils.log("","toCaseServiceList 收到通知 : "+data);
        if(data!=null){
            // The received list replaces the preset list, and its ids only mark rows in responses
            // that arrive after this point.
            presetServices=data;
            LogUtils.log("收到通知 : "+chosenServices.size());
        }
        //解除指定类型的粘性事件
        EventBus.getDefault().removeStickyEvent(ArrayList.class);
    }
}
