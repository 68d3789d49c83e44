/*
 * Shows a paged list of schedules with a search box, a multi-level filter bar and a create button
 * that only shows for users with the right permission or role. initData sets the query defaults to
 * the current user's department and id, then requests the filter definitions and the first page.
 * Filter confirm, reset, search and the RefreshSchedule event all change the shared query fields
 * and restart paging through loadData(false). loadData checks pageNum against totalPages, which is
 * recomputed from each list response. buildFilterItems turns the server filters into a three-level
 * tree whose selected indices point at the current user.
 */
package com.welnolor.platform.ui.activity;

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
import com.welnolor.platform.model.ScheduleFilter;
import com.welnolor.platform.model.ScheduleListBean;
import com.welnolor.platform.model.SecondClassItem;
import com.welnolor.platform.model.ThirdClassItem;
import com.welnolor.platform.net.ApiClient;
import com.welnolor.platform.net.response.PackResponse;
import com.welnolor.platform.net.subscriber.LoadingSubscriber;
import com.welnolor.platform.ui.adapter.base.AdapterItem;
import com.welnolor.platform.ui.adapter.base.LayoutManagerUtils;
import com.welnolor.platform.ui.adapter.viewholde.ScheduleItem;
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
 * @Description: 日程
 */
public class ScheduleActivity extends RefreshListWithLoadingActivity {

    @BindView(R.id.schedule_back)
    ImageText scheduleBack;
    @BindView(R.id.schedule_new)
    ImageView scheduleNew;
    @BindView(R.id.schedule_functionbar)
    FunctionBar clientFunctionBar;
    /**
     * These query fields are shared state. The filter listener, reset, search and initData write
     * them, and loadScheduleList reads them all on every request.
     */
    private String searchKeyword = "";
    private String statusId = "";
    private String departmentId = "";
    private String selectedUserId = "";
    private String textMsgType = "";
    private String userId = "";
    public  List<FirstClassItem> filterItems;  // 存储所有条件
    /**
     * Stays 0 until the first list response arrives. Until then any load-more finds pageNum 1 not
     * below 0 and stops.
     */
    private int totalPages;
    /**
     * Zero-based page index sent directly to getScheduleList.
     */
    private int pageNum = 0;
    /**
     * Set back to true on every fresh load, so the no-more toast appears at most once per list,
     * however often the user keeps scrolling.
     */
    private boolean showNoMoreToast = true; // 判断是否需要显示 暂无更多
    @Override
    public int getLayoutId() {
        return R.layout.activity_schedule;
    }

    @Override
    protected AdapterItem createAdapter(Integer type) {
        return new ScheduleItem(this);
    }

    @Override
    public RecyclerView.LayoutManager createLayoutManager() {
        return LayoutManagerUtils.createVerticalLinear(this);
    }


    @Override
    protected void initData() {
        userId = UserSession.UserManager.getUserId();
        departmentId = SpUtils.getString("user_department_id"); // 传当前用户的部门id
        selectedUserId = userId; // 传当前用户id

        showLoadingState(1);
        // The filter request and the first list request go out together. Neither waits for the
        // other, so their responses may arrive in either order.
        loadFilters();
        loadData(false);
    }

    @Override
    protected void initView() {
        super.initView();
        scheduleBack.setOnImageClickListener(new ViewListeners.OnImageClickListener() {
            @Override
            public void onImageClick(View view) {
                closeActivity();
            }
        });
        filterItems = new ArrayList<>();

        LogUtils.log("", "客户权限 : " + SpUtils.getString(AppConstants.PERMISSIONS));
        // Both checks are substring matches on the stored strings. The button is hidden only when
        // the permissions lack createSchedule and the roles also lack Admin.
        if (!(SpUtils.getString(AppConstants.PERMISSIONS).contains("createSchedule")) && !(SpUtils.getString(AppConstants.ROLES).contains("Admin"))) {
            scheduleNew.setVisibility(View.GONE);
        } else {
            scheduleNew.setVisibility(View.VISIBLE);
        }
        // 初始化筛选栏，并监听 FunctionBar 回调
        clientFunctionBar.hideLayoutThird();
        clientFunctionBar.showSearchDialog(clientFunctionBar,ScheduleActivity.this);
        clientFunctionBar.setOnFunctionListener(new FunctionBar.FunctionListener() {
            @Override
            public void onSortSelected(ChooseSortListBean bean) {

            }

            @Override
            public void onFilterConfirm(List<FirstClassItem> data) {
                showLoadingState(1);
                LogUtils.log("", "确定 ClientActivity: " + data.toString());
                if (null == data) {
                    return;
                }
                String fi = "";
                for (int i = 0; i < data.size(); i++) {
                    if (data.get(i).getSecondList().size() != 0) {
                        // getIsSeleted is the chosen index within this group. Index 0 is the
                        // leading 全部 entry from buildFilterItems, whose id "null" becomes an empty
                        // string on the next lines.
                        SecondClassItem secondClassItem = data.get(i).getSecondList().get(data.get(i).getIsSeleted());
                        fi = secondClassItem.getId();
                        LogUtils.log("", "确定返回111 : " + fi);
                        LogUtils.log("", "确定返回3333 : " + secondClassItem.getIsSeleted());
                        fi = "null".equals(fi) ? "" : fi;
                        // The third-level pick reuses the second-level item's own selected index
                        // and is bounds-checked against thirdList. Only the department group
                        // clears selectedUserId when it has no pick, so a later group without
                        // users keeps the chosen person.
                        if (null != secondClassItem.getThirdList() && secondClassItem.getThirdList().size() > 0 && secondClassItem.getIsSeleted() < secondClassItem.getThirdList().size()) {
                            ThirdClassItem thirdClassItem = secondClassItem.getThirdList().get(secondClassItem.getIsSeleted());
                            selectedUserId = thirdClassItem.getId();
                            LogUtils.log("", "确定返回222 : " + selectedUserId);
                        } else if ("Schedules[filterDepartment]".equals(data.get(i).getId())) {
                            selectedUserId = "";
                        }
                    }

                    // Only the status and department groups feed query fields. Any other group's
                    // pick is dropped here.
                    if ("Schedules[filterStatus]".equals(data.get(i).getId())) { // 日程状态
                        statusId = fi;
                    } else if ("Schedules[filterDepartment]".equals(data.get(i).getId())) { // 日程部门
                        departmentId = fi;
                    } else {
                        fi = "";
                    }
                }

                // Every change of filter starts again from the first page.
                pageNum = 0;
                loadData(false);
            }

            @Override
            public void onDismiss() {
                // Resetting restores the defaults from initData, the user's own department
                // and id, rather than clearing every field.
                searchKeyword = "";
                statusId ="";
                departmentId = SpUtils.getString("user_department_id");
                selectedUserId = userId;
                LogUtils.log("","重置");
                pageNum = 0;
                loadData(false);
            }

            @Override
            public void onSearch(String keyword) {
                LogUtils.log("", "搜索" + keyword);
                searchKeyword = keyword;

                // A new keyword also restarts paging from page 0.
                pageNum = 0;
                loadData(false);
            }
        });
    }

    @Override
    public void loadData(boolean isLoadMore) {
        // The base class runs its own load handling before the paging logic here.
        super.loadData(isLoadMore);
        LogUtils.log("", "pageNum : " + pageNum);
        LogUtils.log("", "totalPage : " + totalPages);
        // Example with totalPages 3: successive load-mores fetch pages 1 and 2. The next one
        // raises pageNum to 3, which is not below 3, so loading stops and the toast shows once.
        if (isLoadMore) {
            pageNum++;
            if (pageNum < totalPages) {
                canLoadMore = true;
                loadScheduleList();
            } else {
                if (showNoMoreToast) {
                    ToastUtils.show("暂无更多");
                    showNoMoreToast = false;
                }
                canLoadMore = false;
            }
        } else {
            // A fresh load resets both the page and the toast flag.
            showNoMoreToast = true;
            pageNum = 0;
            loadScheduleList();
        }
    }

    /**
     * 获取筛选条件列表
     */
    public void loadFilters() {
        // Only code "200" builds the filter tree. Any other code is ignored without a message, and
        // the bar keeps its previous items.
        subscribe(ApiClient.getInstance().getFilters("schedule"), new LoadingSubscriber<PackResponse<List<ScheduleFilter>>>() {

            @Override
            public void onNext(PackResponse<List<ScheduleFilter>> result) {
                super.onNext(result);
                switch (result.getCode()) {
                    case "200":
                        LogUtils.log("", "getFilter成功 : " + result.getData().size());
                        buildFilterItems(result.getData());
                        break;
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                LogUtils.log("", "getFilter失败 getFilter: " + e.getMessage());
            }
        });
    }


    /**
     * 获取日程列表
     */
    private void loadScheduleList() {
        // Every request sends the current values of all five query fields together.
        subscribe(ApiClient.getInstance().getScheduleList(statusId, departmentId, selectedUserId, searchKeyword, pageNum), new LoadingSubscriber<PackResponse<ScheduleListBean>>() {

            @Override
            public void onNext(PackResponse<ScheduleListBean> result) {
                super.onNext(result);
                switch (result.getCode()) {
                    case "200":
                        LogUtils.log("", "textMsgType : " + textMsgType);
                        LogUtils.log("", "getScheduleList成功 : " + result.getData());

                        // Both values are Doubles, so the division is floating point before
                        // rounding up. For example, 45 items at 20 per page gives 2.25, so
                        // totalPages is 3.
                        Double total = result.getData().getPagenation().getTotalcount();
                        Double pageSize = result.getData().getPagenation().getPagesize();
                        totalPages = (int) Math.ceil(total / pageSize);

                        // A non-empty page is appended through addData. An empty response,
                        // including an empty later page, switches the screen to the no-content
                        // state.
                        if (result.getData().getList().size() > 0) {
                            showLoadingState(0);
                            addData(result.getData().getList());
                        } else {
                            showLoadingState(4);
                            loadingFv.setNoIcon(R.drawable.icon_no_content);
                            loadingFv.setNoInfo("");
                        }
                        break;
                    default:
                        // Any code other than "200" shows the error state just as a network
                        // failure does.
                        showError();
                        break;
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                showError();
                LogUtils.log("", "getScheduleList 失败 : " + e.getMessage());
            }
        });

    }



    /**
     * 构造 groups,用来 展示状态，负责人，部门等信息
     * @param data 后台返回的筛选条件
     */
    private void buildFilterItems(List<ScheduleFilter> data) {
        // Cleared first so that a repeated filter load replaces the tree instead of appending to
        // it.
        filterItems.clear();
        // 第一条数据 用来展示全部条件
        filterItems.add(new FirstClassItem("null","全部条件",new ArrayList<>(),0));
        LogUtils.log("","userid : "+ userId);
        // 组装筛选条件
        for (ScheduleFilter bean : data) {
            // 第二级条件组装
            ArrayList<SecondClassItem> secondGroups = new ArrayList<>();
            // Each group begins with 全部 at index 0. Real values therefore start at index 1, which
            // is why the preselected indices below add 1.
            secondGroups.add(new SecondClassItem("null", "全部", new ArrayList<>(), 0));
            LogUtils.log("","getValue  ; "+ bean.getValue().size());
            // First-level preselection: the position of the value whose users contain the current
            // user, offset by the leading 全部 entry. It is 0 when no value contains the user, and
            // the last match wins if several do.
            int indexT = 0;

            for (int x = 0; x < bean.getValue().size(); x++) {

                ScheduleFilter.ValueBean valueBean = bean.getValue().get(x);
                // Position of the current user inside this value's third-level list, offset by
                // that list's own 全部 entry. Example: a user at z = 2 under value x = 1 gives
                // secondIndex 3 and indexT 2.
                int secondIndex = 0;
                // 第三级条件组装
                ArrayList<ThirdClassItem> thirdGroups = new ArrayList<>();
                // A third-level 全部 entry is added only when the value has users. Values without
                // users get an empty list and secondIndex 0.
                if (null != valueBean.getUsers() && valueBean.getUsers().size() > 0) {
                    LogUtils.log("","getUsers  ; "+ valueBean.getUsers().size());
                    thirdGroups.add(new ThirdClassItem("null", "全部"));
                    for (int z = 0; z < valueBean.getUsers().size(); z++) {
                        LogUtils.log("","添加 list 3"+  valueBean.getUsers().get(z).getName());
                        thirdGroups.add(new ThirdClassItem(valueBean.getUsers().get(z).getKey(), valueBean.getUsers().get(z).getName()));

                        if(valueBean.getUsers().get(z).getKey().equals(userId)){
                            LogUtils.log("", "12121212121======>> : 有自己"+z);
                            secondIndex = z+1;
                            indexT = x + 1;
                        }
                    }
                }
                secondGroups.add(new SecondClassItem(valueBean.getKey(), valueBean.getName(), thirdGroups, secondIndex));
            }
            filterItems.add(new FirstClassItem(bean.getKey(), bean.getName(), secondGroups,indexT));
        }
        // The finished tree goes to the function bar. Confirming a filter later returns these
        // items to onFilterConfirm.
        clientFunctionBar.showLevel(clientFunctionBar,filterItems,ScheduleActivity.this);
    }


    @OnClick({R.id.schedule_new})
    public void onViewClicked(View view) {
        // Only schedule_new is handled. Any other id reaching this method does nothing.
        switch (view.getId()) {
            case R.id.schedule_new:
                startActivity(ScheduleCreatActivity.class); // 新建日程
                break;
        }
    }

    /**
     * Other screens can post to tag RefreshSchedule. A true value reloads from page 0 with the
     * current filters, and false is ignored.
     */
    @Subscriber(tag = "RefreshSchedule")
    public void RefreshSchedule(Boolean refresh) {
        LogUtils.log("", "收到通知 : " + refresh);
        if (refresh) {
            loadData(false);
        }
    }
}
