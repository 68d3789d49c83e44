/*
 * Shows reimbursement lists in four tabs backed by a ViewPager, each page a
 * ReinmbursementFragmentRefresh keyed by one entry of tabKeys, and lets the user narrow the
 * current tab through a multi-level filter popup. initViews wires the tabs, pager, back button,
 * permission-gated create button and the title tap. initData fetches the filter definitions,
 * builds one filter tree per tab into filterGroups and creates the popup. Confirming or resetting
 * the popup writes query values into the current fragment and reloads it, and an event-bus
 * subscriber shows per-tab count badges.
 */
package com.welnolor.platform.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.flyco.tablayout.utils.UnreadMsgUtils;
import com.flyco.tablayout.widget.MsgView;
import com.welnolor.platform.R;
import com.welnolor.platform.constant.AppConstants;
import com.welnolor.platform.constant.UserSession;
import com.welnolor.platform.model.FirstClassItem;
import com.welnolor.platform.model.ReinmbursementList;
import com.welnolor.platform.model.ScheduleFilter;
import com.welnolor.platform.model.SecondClassItem;
import com.welnolor.platform.model.ThirdClassItem;
import com.welnolor.platform.net.ApiClient;
import com.welnolor.platform.net.response.PackResponse;
import com.welnolor.platform.net.subscriber.LoadingSubscriber;
import com.welnolor.platform.ui.adapter.ReinmbursementAdapter;
import com.welnolor.platform.ui.base.BaseActivity;
import com.welnolor.platform.ui.custom.ImageText;
import com.welnolor.platform.ui.fragment.ReinmbursementFragmentRefresh;
import com.welnolor.platform.ui.listener.ViewListeners;
import com.welnolor.platform.ui.popupwindow.LevelPopup;
import com.welnolor.platform.utils.LogUtils;
import com.welnolor.platform.utils.SpUtils;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.Subscriber;

/**
 * 报销
 */
public class ReimbursementActivity extends BaseActivity {
    @BindView(R.id.reimbursement_back)
    ImageText reimbursementBack;
    @BindView(R.id.reimbursement_new)
    ImageView reimbursementNew;
    @BindView(R.id.reimbursement_title)
    TextView reimbursementTitle;
    @BindView(R.id.tabs)
    CommonTabLayout tabs;
    /**
     * Working list that buildFirstClassItems clears and refills on each call; callers keep a
     * shallow clone, so the item objects in the most recent clone are the same objects as in this
     * list.
     */
    public ArrayList<FirstClassItem> firstClassItems = new ArrayList<>();
    @BindView(R.id.pager)
    ViewPager pager;
    /**
     * Holds the four fragments; getFragment(i) is how filter changes and reloads reach the visible
     * tab.
     */
    private ReinmbursementAdapter adapter;
    // tab的标题
    ArrayList<String> tabTitles = new ArrayList<>();
    // tab 的key 重要！！！接口的标识
    ArrayList<String> tabKeys = new ArrayList<>();
    private String userId;
    /**
     * Raw filter definitions from the last successful fetch, null until then; onReset rebuilds one
     * tab's tree from them.
     */
    private List<ScheduleFilter> filters; //后台给的原始筛选条件
    /**
     * Index i holds the filter tree for tab i; loadFilters fills it in tab order, so a tab's entry
     * must be replaced in place rather than appended to keep that alignment.
     */
    private List<List<FirstClassItem>> filterGroups =
            new ArrayList<>(); //底下 Fragment 分别的筛选条件[每个分类一个数组] 将筛选条件缓存起来，切换时保持不变，重新加载时置空对应的 fragment 条件数组以实时获取筛选列表
    private LevelPopup filterPopup;
    /**
     * Cleared on the first page change or confirm, so the one-time reset in onPageSelected runs at
     * most once.
     */
    private Boolean firstSelect = true;

    @Override
    protected void initViews() {
        setContentView(R.layout.activity_reimbursement);

        // 初始化 配置数据 =>包括tab 和 fragment
        tabTitles.add("报销单");
        // Titles and keys are added in pairs so index i of both lists describes the same tab; the
        // keys are passed to the fragments and matched against badge counts.
        tabKeys.add("");
        tabTitles.add("我审核的");
        tabKeys.add("approve");
        tabTitles.add("抄送我的");
        tabKeys.add("copy");
        tabTitles.add("我结算的");
        tabKeys.add("settle");
        // 设置 Fragment
        ArrayList<ReinmbursementFragmentRefresh> fragmentList = new ArrayList<>();
        // One fragment per key, in the same order as the tabs.
        for (int i = 0; i < tabKeys.size(); i++) {
            fragmentList.add(new ReinmbursementFragmentRefresh(this, tabKeys.get(i)));
        }
        adapter = new ReinmbursementAdapter(this, getSupportFragmentManager(), tabTitles, tabKeys,
                fragmentList);

        pager.setAdapter(adapter);

        ArrayList<CustomTabEntity> customTabTitles = new ArrayList<>();
        for (int i = 0; i < tabTitles.size(); i++) {
            // The same colour resource is passed for both the selected and unselected icon.
            customTabTitles.add(new TabEntry(tabTitles.get(i), R.color.white, R.color.white));
        }
        tabs.setTabData(customTabTitles);
        tabs.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // 选中 tab
                LogUtils.log("tab 切换 onTabSelect: " + position);
                // Tab and pager each forward a selection to the other, keeping them in step
                // whether the user taps a tab or swipes.
                pager.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {
                // 再次选中 tab
                LogUtils.log("tab 切换 onTabReselect: " + position);
            }
        });

        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                tabs.setCurrentTab(position);
                // 首次切换页面时，重置第 5 个筛选条件的选中项
                if (firstSelect && firstClassItems.size() > 4) {
                    // Index 4 is the fifth entry of whichever tree was built last, with index 0
                    // the added all-conditions entry; since filterGroups holds shallow clones,
                    // clearing isSeleted here also changes the tree sharing these objects.
                    List<SecondClassItem> secondClassItemList =
                            firstClassItems.get(4).getSecondList();
                    // Returning here skips clearing firstSelect, so the reset is tried again on
                    // the next page change.
                    if (secondClassItemList == null) {
                        return;
                    }
                    for (int j = 0; j < secondClassItemList.size(); j++) {
                        LogUtils.log("筛选名字 : " + firstClassItems.get(4).getSecondList().get(j).getName());
                        firstClassItems.get(4).getSecondList().get(j).setIsSeleted(0);
                    }
                }
                firstSelect = false;
                LogUtils.log("getPageTitle 修改tab =>>>>>>>");
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        // Read once here; buildFirstClassItems compares item keys against it to preselect the
        // signed-in user on tab 0.
        userId = UserSession.UserManager.getUserId();
        // 返回
        reimbursementBack.setOnImageClickListener(new ViewListeners.OnImageClickListener() {
            @Override
            public void onImageClick(View view) {
                closeActivity();
            }
        });

        // Substring checks on the stored strings: permissions text containing createReimbursement
        // or roles text containing Admin shows the create button.
        if (SpUtils.getString(AppConstants.PERMISSIONS).contains("createReimbursement")
                || SpUtils.getString(AppConstants.ROLES).contains("Admin")) {
            reimbursementNew.setVisibility(View.VISIBLE);
            LogUtils.log("", "有权限");
        } else {
            LogUtils.log("", "没有权限");
            reimbursementNew.setVisibility(View.GONE);
        }
        reimbursementTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // filterPopup is null until the filters arrive, so taps before that do nothing;
                // once set, the popup is rebuilt from the current tab's tree so each tab keeps its
                // own selections.
                if (filterPopup != null) {
                    LogUtils.log("筛选list : " + filterGroups.get(pager.getCurrentItem()));
                    showFilterPopup(filterGroups.get(pager.getCurrentItem()));
                    filterPopup.show();
                }
            }
        });
    }

    @Override
    protected void initData() {
        loadFilters();
    }

    /**
     * 获取筛选条件
     */
    public void loadFilters() {
        // Fetches the reimbursement filter set once per initData call.
        subscribe(ApiClient.getInstance().getFilter("reimbursement"), new LoadingSubscriber() {
            @Override
            public void onNext(Object o) {
                handleResponse((PackResponse<List<ScheduleFilter>>) o);
            }

            public void handleResponse(PackResponse<List<ScheduleFilter>> response) {
                super.onNext(response);
                // Only code 200 is handled; on any other code filters stays null and no popup is
                // created, so the title tap stays inert.
                switch (response.getCode()) {
                    case "200":
                        LogUtils.log("", "getFilter成功 : " + response.getData().size());
                        // The four trees are built for tabs 0 to 3 in order; each call reuses
                        // firstClassItems, so cloning before the next call keeps every tab's list
                        // separate. The popup is then created for tab 0.
                        filters = response.getData();
                        // 填写筛选数据 array 下标要对应
                        filterGroups.add((ArrayList<FirstClassItem>) buildFirstClassItems(
                                response.getData(), 0).clone());
                        filterGroups.add((ArrayList<FirstClassItem>) buildFirstClassItems(
                                response.getData(), 1).clone());
                        filterGroups.add((ArrayList<FirstClassItem>) buildFirstClassItems(
                                response.getData(), 2).clone());
                        filterGroups.add((ArrayList<FirstClassItem>) buildFirstClassItems(
                                response.getData(), 3).clone());
                        //默认展示第一个 tab 的筛选条件
                        showFilterPopup(filterGroups.get(0));
                        break;
                    default:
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
     * 构建筛选数据
     *
     * @param formId tab 下标，隔绝不同 Fragment 的筛选列表
     */
    private ArrayList<FirstClassItem> buildFirstClassItems(List<ScheduleFilter> scheduleFilters, int formId) {
        // Without this clear each call would append to the entries of the previous tab.
        firstClassItems.clear(); //先清空，不然会进行叠加
        // Index 0 is a catch-all entry with no choices; the real filters start at index 1.
        firstClassItems.add(new FirstClassItem("null", "全部条件", new ArrayList<SecondClassItem>(), 0));
        LogUtils.log("", "userid : " + userId);
        for (ScheduleFilter scheduleFilter : scheduleFilters) {
            // Name and sort keys are never offered in the popup.
            if (scheduleFilter.getKey().contains("Filter[name]") ||
                    scheduleFilter.getKey().contains("Filter[sort]")) {
                //排除 不需要的条件
                continue;
            }
            //我的 不显示部门筛选条件
            if (0 == formId && scheduleFilter.getKey().contains("ReimbursementSearch[form_department2]")) {
                // Tab 0 drops form_department2 and tabs 1 to 3 drop form_department, so each tab
                // offers one department filter.
                continue;
            }
            //我审核的 抄送我的 我结算的 不显示部门筛选条件
            if ((1 == formId || 2 == formId || 3 == formId) && scheduleFilter.getKey().contains("ReimbursementSearch[form_department]")) {
                continue;
            }
            ArrayList<SecondClassItem> listBeans = new ArrayList<>();
            // Each second level starts with a 全部 entry whose id is the string null, which
            // onConfirm turns into an empty value.
            listBeans.add(new SecondClassItem("null", "全部", new ArrayList<ThirdClassItem>(), 0));
            LogUtils.log("", "getValue  ; " + scheduleFilter.getValue().size());
            int select_id = 0;
            for (int i = 0; i < scheduleFilter.getValue().size(); i++) {
                ScheduleFilter.ValueBean valueBean = scheduleFilter.getValue().get(i);
                ArrayList<ThirdClassItem> listBeans2 = new ArrayList<>();
                int select_userId = 0;
                // A third level is built only when the value has items, again led by a 全部 entry,
                // so third-level index j+1 is item j.
                if ((valueBean.getItems() != null && valueBean.getItems().size() > 0)) {
                    LogUtils.log("", "getUsers  ; " + valueBean.getItems().size());
                    listBeans2.add(new ThirdClassItem("null", "全部"));
                    for (int j = 0; j < valueBean.getItems().size(); j++) {
                        LogUtils.log("", "添加 list 3" + valueBean.getItems().get(j).getName());
                        listBeans2.add(new ThirdClassItem(valueBean.getItems().get(j).getKey(), valueBean.getItems().get(j).getName()));
                        // Only on tab 0, an item whose key equals the user id is preselected:
                        // value i=1 holding that user as item j=2 gives select_id 2 and
                        // select_userId 3, both shifted by one for the leading 全部 entries. A later
                        // match overwrites an earlier one.
                        if (valueBean.getItems().get(j).getKey().equals(userId) && 0 == formId) {
                            LogUtils.log("", "12121212121======>> : 选自己" + j);
                            select_id = i + 1;
                            select_userId = j + 1;
                        }
                    }
                }
                listBeans.add(new SecondClassItem(valueBean.getKey(), valueBean.getName(), listBeans2, select_userId));
            }
            String firstID = scheduleFilter.getKey();
            // form_department2 is stored under the form_department id so onConfirm's single
            // department branch handles both.
            if (scheduleFilter.getKey().contains("ReimbursementSearch[form_department2]")) {
                //将key改为form_department
                firstID = "ReimbursementSearch[form_department]";
            }
            firstClassItems.add(new FirstClassItem(firstID, scheduleFilter.getName(), listBeans, select_id));
        }
        return firstClassItems;
    }

    private void showFilterPopup(List<FirstClassItem> firstClassItems) {
        // A new popup is created on every call, anchored to the back button, replacing the
        // previous reference.
        filterPopup = new LevelPopup(reimbursementBack, firstClassItems, this);
        filterPopup.setListener(new LevelPopup.LevelListener() {

            @Override
            public void onDismiss() {
                // 取消
                LogUtils.log("", "消失");
            }

            @Override
            public void onReset() {
                // Removing and reinserting at the current index rebuilds just that tab's tree from
                // the cached filters and leaves the other tabs' trees in place.
                LogUtils.log("", "点击重置");
                //清空对应数组
                filterGroups.remove(pager.getCurrentItem());
                //重新获取对应数组数据
                filterGroups.add(pager.getCurrentItem(), (ArrayList<FirstClassItem>) buildFirstClassItems(filters, pager.getCurrentItem()).clone());
                // 清空条件 更新网络数据
                ReinmbursementFragmentRefresh currentFragment = adapter.getFragment(pager.getCurrentItem());
                // Tab 0 sets every query value to null, the other tabs to an empty string; the
                // fragment is then reloaded with the cleared values.
                String select = null;
                if (0 != pager.getCurrentItem()) {
                    //非我的 按钮 选项为空字符串
                    select = "";
                }
                currentFragment.setUserId(select);
                currentFragment.setStatus(select);
                currentFragment.setFormType(select);
                currentFragment.setCostType(select);
                currentFragment.setVerifyRels(select);
                currentFragment.setDepartment(select);
                currentFragment.setPeriod(select);
                // 刷新数据
                currentFragment.loadMore(false);
            }

            @Override
            public void onConfirm(List<FirstClassItem> valueN) {
                LogUtils.log("", "确定 Function: " + valueN.size());
                // A confirm also ends the one-time reset in onPageSelected.
                firstSelect = false;
                LogUtils.log("", "确定 ClientActivity: " + valueN.toString());

                if (valueN == null) return;
                ReinmbursementFragmentRefresh currentFragment = adapter.getFragment(pager.getCurrentItem());
                LogUtils.log("当前 Item : " + currentFragment);
                // selectId is reassigned only for entries that have a second list, and the key
                // checks below read it for every entry.
                String selectId = "";
                for (int i = 0; i < valueN.size(); i++) {
                    // The entry's isSeleted indexes its second list, so index 0 picks the 全部 entry
                    // and yields an empty value.
                    if (valueN.get(i).getSecondList().size() != 0) {          //选择的第二个筛选
                        SecondClassItem secondClassItem = valueN.get(i).getSecondList()
                                .get(valueN.get(i).getIsSeleted());
                        selectId = secondClassItem.getId();
                        LogUtils.log("", "确定返回111 : " + selectId);
                        LogUtils.log("", "确定返回3333 : " + secondClassItem.getIsSeleted());
                        if ("null".equals(selectId)) {
                            selectId = "";
                        }
                        String periodNull = "";
                        // The third-level index is the chosen second-level item's own isSeleted,
                        // used only when it falls inside the third list; otherwise the user value
                        // stays empty. For the department filter that id becomes the user id, so
                        // index 3 picks the item built from j=2.
                        if (secondClassItem.getThirdList() != null && secondClassItem.getThirdList().size() > 0
                                && secondClassItem.getIsSeleted() < secondClassItem.getThirdList().size()) {
                            periodNull = secondClassItem.getThirdList().get(secondClassItem.getIsSeleted()).getId();
                        }
                        if ("ReimbursementSearch[form_department]".equals(valueN.get(i).getId())) {
                            currentFragment.setUserId(periodNull);
                        }
                    }

                    // Each known id feeds one fragment setter; an unmatched id sets nothing and
                    // resets selectId to empty.
                    if ("ReimbursementSearch[status]".equals(valueN.get(i).getId())) {
                        currentFragment.setStatus(selectId);
                    } else if ("ReimbursementSearch[form_type]".equals(valueN.get(i).getId())) {
                        currentFragment.setFormType(selectId);
                    } else if ("ReimbursementSearch[cost_type]".equals(valueN.get(i).getId())) {
                        currentFragment.setCostType(selectId);
                    } else if ("ReimbursementSearch[form_reimbursementverifyrels]".equals(valueN.get(i).getId())) {
                        currentFragment.setVerifyRels(selectId);
                    } else if ("ReimbursementSearch[form_department]".equals(valueN.get(i).getId())) {
                        currentFragment.setDepartment(selectId);
                    } else if ("ReimbursementSearch[period]".equals(valueN.get(i).getId())) {
                        currentFragment.setPeriod(selectId);
                    } else {
                        selectId = "";
                    }
                }
                // 刷新数据
                currentFragment.loadMore(false);
            }
        });
    }

    @Subscriber(tag = "ReimbursementCountList")
    public void ReimbursementCountList(ArrayList<ReinmbursementList.NavCountBean> navCountList) {
        LogUtils.log("", "ReimbursementCountList 收到通知 : " + navCountList);
        // A null list leaves all badges as they are.
        if (navCountList == null) {
            return;
        }
        // Only the third tab's badge view is resized, to 27.5 dp.
        MsgView msgView = tabs.getMsgView(2);
        if (msgView != null) {
            UnreadMsgUtils.setSize(msgView, dpToPx(27.5f));
        }
        for (int i = 0; i < navCountList.size(); i++) {
            for (int j = 0; j < adapter.getCount(); j++) {
                // Every count entry is compared with every tab key, so an entry matching no tab is
                // skipped; a nonzero value shows a badge with the count and zero hides it.
                if (adapter.getKey(j).equals(navCountList.get(i).getKey())) {
                    int countInt = navCountList.get(i).getValue();
                    if (countInt != 0) {
                        tabs.showMsg(j, countInt);
                        tabs.setMsgMargin(j, -5.0f, 5.0f);
                    } else {
                        tabs.hideMsg(j);
                    }
                }
            }
        }
    }

    protected int dpToPx(float dp) {
        final float scale = getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds to the nearest pixel: 27.5 dp at density 3.0 gives
        // 82.5 + 0.5 = 83.
        return (int) (dp * scale + 0.5f);
    }

    @Override
    protected void onStart() {
        // Reloads the visible tab's fragment each time the activity starts, including after
        // returning from the create screen opened by onViewClicked.
        super.onStart();
        //获取当前界面 更新完
        adapter.getFragment(pager.getCurrentItem()).loadMore(false);
    }

    @OnClick(value = {R.id.reimbursement_new,})
    public void onViewClicked(View view) {
        // Only the create button is bound to this handler, and it opens
        // ReinmbursementCreateActivity.
        switch (view.getId()) {
            case R.id.reimbursement_new:
                //新建
                startActivity(ReinmbursementCreateActivity.class);
                break;
            default:
                break;
        }
    }

    /**
     * Tab 标题及图标
     */
    public class TabEntry implements CustomTabEntity {
        public String title;
        public int selectedIcon;
        public int unselectedIcon;

        public TabEntry(String title, int selectedIcon, int unselectedIcon) {
            this.title = title;
            this.selectedIcon = selectedIcon;
            this.unselectedIcon = unselectedIcon;
        }

        @Override
        public String getTabTitle() {
            return title;
        }

        @Override
        public int getTabSelectedIcon() {
            return selectedIcon;
        }

        @Override
        public int getTabUnselectedIcon() {
            return unselectedIcon;
        }
    }

     /**
      * Returns the current tab's tree; before the filters load the list is empty and ArrayList.get
      * throws IndexOutOfBoundsException.
      */
     public List<FirstClassItem> getCurrentFilterList() {
         return filterGroups.get(pager.getCurrentItem());
     }

}
