/*
 * Shows one person's attendance for one month: a header with counts, avatar and name, then a
 * vertical list of punch records. initData reads the logged-in user and an optional "thisTime"
 * date, then fetches the filter tree, and onStart loads the list. Each list response sets
 * selectedTime and yearList, which the previous, this and next month controls read to pick another
 * month and reload. The search box and the three-level filter set selectedUserId, and setupFilters
 * rebuilds the filter tree with that user marked as selected. The filter tree is group, then
 * subgroup, then user.
 */
package com.welnolor.platform.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.welnolor.platform.R;
import com.welnolor.platform.imageload.ImageLoader;
import com.welnolor.platform.model.ChooseSortListBean;
import com.welnolor.platform.model.FirstClassItem;
import com.welnolor.platform.model.KeyNameBean;
import com.welnolor.platform.model.PunchList;
import com.welnolor.platform.model.ScheduleFilter;
import com.welnolor.platform.model.SecondClassItem;
import com.welnolor.platform.model.ThirdClassItem;
import com.welnolor.platform.net.ApiClient;
import com.welnolor.platform.net.subscriber.LoadingSubscriber;
import com.welnolor.platform.net.response.PackResponse;
import com.welnolor.platform.constant.UserSession.UserManager;
import com.welnolor.platform.ui.adapter.base.AdapterItem;
import com.welnolor.platform.ui.adapter.base.LayoutManagerUtils;
import com.welnolor.platform.ui.adapter.viewholde.PunchItem;
import com.welnolor.platform.ui.base.RefreshListWithLoadingActivity;
import com.welnolor.platform.ui.custom.FunctionBar;
import com.welnolor.platform.ui.custom.ImageText;
import com.welnolor.platform.ui.listener.ViewListeners;
import com.welnolor.platform.utils.LogUtils;
import com.welnolor.platform.utils.ResourceHelper;
import com.welnolor.platform.utils.ToastUtils;
import com.welnolor.platform.utils.WeekUtils;
import com.welnolor.platform.utils.DateTimeHelper;

import java.util.ArrayList;
import java.util.List;

public class PunchInfoActivity extends RefreshListWithLoadingActivity {

    @BindView(R.id.punch_back)
    ImageText punchBack;
    @BindView(R.id.punch_functionbar)
    FunctionBar punchFunctionbar;
    @BindView(R.id.punch_record_head)
    ImageView punchRecordHead;
    @BindView(R.id.punch_record_attendance)
    TextView punchRecordAttendance;
    @BindView(R.id.punch_record_late)
    TextView punchRecordLate;
    @BindView(R.id.punch_record_leave)
    TextView punchRecordLeave;
    @BindView(R.id.punch_record_error)
    TextView punchRecordError;
    @BindView(R.id.last_icon)
    ImageView lastIcon;
    @BindView(R.id.last_text)
    TextView lastText;
    @BindView(R.id.last_rl)
    RelativeLayout lastRl;
    @BindView(R.id.this_icon)
    ImageView thisIcon;
    @BindView(R.id.this_text)
    TextView thisText;
    @BindView(R.id.this_rl)
    RelativeLayout thisRl;
    @BindView(R.id.next_icon)
    ImageView nextIcon;
    @BindView(R.id.next_text)
    TextView nextText;
    @BindView(R.id.punch_name)
    TextView punchName;
    @BindView(R.id.next_rl)
    RelativeLayout nextRl;
    @BindView(R.id.punch_month)
    LinearLayout punchMonth;
    @BindView(R.id.punch_count)
    LinearLayout punchCount;

    /**
     * Rebuilt by setupFilters and handed to the function bar, which keeps the selected index at
     * each level.
     */
    public List<FirstClassItem> firstClassList;
    /**
     * The logged-in user's id; it becomes the selection when the filter is reset or no user has
     * been chosen.
     */
    private String userId = "";
    private String filterKeyword = null;
    /**
     * Whose records are requested. While it is empty, setupFilters marks userId as selected.
     */
    private String selectedUserId = null;
    /**
     * Month timestamp sent with the list request. It is replaced by the server's thisTime after
     * each response and moved by the month controls.
     */
    private Long selectedTime = null;
    /**
     * Years that have records, from the last response. Entry 0 gives the earliest bound, January 1
     * of that year, for going back a month and for the month picker.
     */
    private List<String> yearList = new ArrayList<>();
    /**
     * The last filter tree from the server. It is kept so a search can redraw it with a new
     * selection and no new request.
     */
    private List<ScheduleFilter> filterList = new ArrayList<>();

    @Override
    public RecyclerView.LayoutManager createLayoutManager() {
        return LayoutManagerUtils.createVerticalLinear(this);
    }

    @Override
    protected void initViews() {
        super.initViews();
        punchBack.setOnImageClickListener(new ViewListeners.OnImageClickListener() {
            @Override
            public void onImageClick(View v) {
                //返回
                closeActivity();
            }
        });

        firstClassList = new ArrayList<>();
        punchFunctionbar.hideLayoutThird();
        punchFunctionbar.showSearch(punchFunctionbar, this);
        punchFunctionbar.setOnFunctionListener(new FunctionBar.FunctionListener() {
            @Override
            public void onSearch(String keyword) {
                //搜索
                LogUtils.log("", "搜索" + keyword);
                filterKeyword = keyword;
                // A keyword that contains "_" comes from a picked suggestion and starts with a
                // user id. For example, "u42_Name" selects "u42". The list is reloaded and the
                // filter is redrawn with that user marked. Other text is sent to the server as a
                // name search.
                if (keyword.contains("_")) {
                    selectedUserId = keyword.split("_")[0];
                    //无需分页
                    loadData(false);
                    //设置选中参数
                    setupFilters(filterList);
                } else {
                    searchPunchName(keyword);
                }
            }

            @Override
            public void onFilterConfirm(List<FirstClassItem> firstClassList) {
                showLoadingState(1);
                LogUtils.log("", "确定 ClientActivity: " + firstClassList.toString());
                if (firstClassList == null) {
                    return;
                }
                // For each group with subgroups, the subgroup at the group's selected index is
                // taken, and within it the user at the subgroup's selected index.
                for (int i = 0; i < firstClassList.size(); i++) {
                    //一级
                    if (firstClassList.get(i).getSecondList().size() != 0) {
                        SecondClassItem secondClassItem = firstClassList.get(i).getSecondList().get(firstClassList.get(i).getIsSeleted());
                        String secondItemId = secondClassItem.getId();
                        LogUtils.log("", "确定返回000 : " + firstClassList.get(i).getIsSeleted());
                        LogUtils.log("", "确定返回111 : " + secondItemId);
                        LogUtils.log("", "确定返回3333 : " + secondClassItem.getIsSeleted());
                        if ("null".equals(secondItemId)) {
                            //判断选中的 值
                        }

                        LogUtils.log("确定返回444444 : " + secondClassItem);

                        // If the subgroup has no users, or its index is out of range, the
                        // selection falls back to the logged-in user.
                        if (secondClassItem.getThirdList() != null && secondClassItem.getThirdList().size() > 0
                                && secondClassItem.getIsSeleted() < secondClassItem.getThirdList().size()) {
                            selectedUserId = secondClassItem.getThirdList().get(secondClassItem.getIsSeleted()).getId();
                            LogUtils.log("", "确定返回222 : " + selectedUserId);
                        } else {
                            filterKeyword = "";
                            selectedUserId = userId;
                        }
                    }
                }
                // The page counter restarts; loadData(false) also sets it to 0.
                pageNum = 0;
                loadData(false);
            }

            // Closing the filter panel resets the choice to the logged-in user and reloads.
            @Override
            public void onDismiss() {
                //重置
                filterKeyword = "";
                selectedUserId = userId;
                LogUtils.log("", "重置");
                loadData(false);
            }

            @Override
            public void onSortSelected(ChooseSortListBean sortItem) {

            }
        });
    }

    /**
     * Turns the server filter data into FirstClassItem, SecondClassItem and ThirdClassItem lists,
     * with the user key as the id of each ThirdClassItem. The selected indices are set so that the
     * user in filterId shows as chosen.
     */
    private void setupFilters(List<ScheduleFilter> data) {
        firstClassList.clear();
        //一级
        int i;
        //二级
        int ii;
        //三级
        int iii;
        int selectedThree = 0, selectedTwo = 0;
        //未选择用户时默认选中自己
        String filterId = selectedUserId;
        if (TextUtils.isEmpty(selectedUserId)) {
            filterId = userId;
        }
        for (i = 0; i < data.size(); i++) {
            ScheduleFilter item = data.get(i);
            //二级
            ArrayList<SecondClassItem> secondClassList = new ArrayList<>();
            //三级
            ArrayList<ThirdClassItem> threeClassItemList;

            LogUtils.log("", "getValue  ; " + item.getValue().size() + "");

            // selectedTwo is reset for each group and selectedThree for each subgroup. Only the
            // subgroup that holds the user gets a non-zero user index, and a group without that
            // user defaults to index 0.
            selectedTwo = 0;
            for (ii = 0; ii < item.getValue().size(); ii++) {
                ScheduleFilter.ValueBean secondItem = item.getValue().get(ii);
                threeClassItemList = new ArrayList<>();
                selectedThree = 0;

                if (secondItem.getUsers() != null && secondItem.getUsers().size() > 0) {

                    LogUtils.log("", "getUsers  ; " + secondItem.getUsers().size() + "");
                    for (iii = 0; iii < secondItem.getUsers().size(); iii++) {

                        LogUtils.log("", "添加 list 3" + secondItem.getUsers().get(iii).getName());

                        threeClassItemList.add(new ThirdClassItem(secondItem.getUsers().get(iii).getKey(), secondItem.getUsers().get(iii).getName()));
                        // If a group holds subgroups [A: x, y] and [B: z, me] and filterId is
                        // "me", the group gets selectedTwo 1, B gets selectedThree 1 and A keeps
                        // 0. If the user appears twice, the last match wins.
                        if (secondItem.getUsers().get(iii).getKey().equals(filterId)) {
                            selectedTwo = ii;
                            selectedThree = iii;
                            LogUtils.log("", "12121212121======>> : 有自己" + selectedThree);
                        }
                    }
                }

                secondClassList.add(new SecondClassItem(secondItem.getKey(), secondItem.getName(), threeClassItemList, selectedThree));
            }

            firstClassList.add(new FirstClassItem(item.getKey(), item.getName(), secondClassList, selectedTwo));
        }


        punchFunctionbar.showFiltrate(punchFunctionbar, firstClassList, this);
    }

    /**
     * 根据名字模糊查找
     *
     * @param keyword
     */
    private void searchPunchName(String keyword) {
        // Name search; on code "200" the matching users become the function bar's suggestion list.
        // On other codes nothing changes.
        subscribe(ApiClient.getInstance().searchUser(keyword),
                new LoadingSubscriber<PackResponse<List<KeyNameBean>>>() {
                    @Override
                    public void onNext(PackResponse<List<KeyNameBean>> o) {
                        super.onNext(o);
                        if ("200".equals(o.getCode())) {
                            punchFunctionbar.setSearchListData(o.getData());
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        LogUtils.log("", "请求失败 searchPunchName : " + e.getMessage());
                    }
                });
    }

    //添加分页
    @Override
    public void loadData(boolean loadNextPage) {
        super.loadData(loadNextPage);
        LogUtils.log("", "pageNum : " + pageNum);
        LogUtils.log("", "totalPage : " + totalPage);
        // With totalPage still at its initial 1, a next-page request moves pageNum from 0 to 1,
        // which is not below 1. So canLoadMore is cleared and no request is made.
        if (loadNextPage) {
            pageNum++;
            if (pageNum < totalPage) {
                canLoadMore = true;
                loadPunchList();
            } else {
                if (hasMorePages) {
                    hasMorePages = false;
                }
                canLoadMore = false;
            }
        } else {
            //无需分页
            hasMorePages = true;
            // A fresh load starts again from page 0 and allows more pages.
            pageNum = 0;
            // Load first page data
            loadPunchList();

        }

    }

    @Override
    protected AdapterItem createAdapter(Integer integer) {
        return new PunchItem(this);
    }


    private int totalPage = 1;
    private boolean hasMorePages = true;
    private int pageNum = 0;

    /**
     * 加载 考勤列表
     */
    private void loadPunchList() {

        // Requests records for selectedTime and selectedUserId. Codes other than "200" are
        // ignored.
        subscribe(ApiClient.getInstance().getPunchList(selectedTime + "", selectedUserId),
                new LoadingSubscriber<PackResponse<PunchList>>() {
                    @Override
                    public void onNext(PackResponse<PunchList> o) {
                        super.onNext(o);
                        switch (o.getCode()) {
                            case "200"://成功
                                LogUtils.log("", "getPunchList : " + o.getData());
                                if (o.getData().getList().size() > 0) {

                                    // Each record is told how many records are in the list, before
                                    // the adapter gets them.
                                    for (int i = 0; i < o.getData().getList().size(); i++) {
                                        o.getData().getList().get(i).setListSize(o.getData().getList().size());
                                    }

                                    showLoadingState(0);
                                    // The records are handed to the adapter with false. After that
                                    // the header is filled from the same response.
                                    addData(o.getData().getList(), false);

                                    //加载头部
                                    bindPunchList(o.getData());
                                } else {
                                    // An empty month shows the no-content view with an icon and no
                                    // text.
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
                        // Any request failure switches the screen to its error view.
                        showError();
                        LogUtils.log("", "getPunchList 失败1 : " + e.getMessage());
                    }
                });
    }

    /**
     * 加载头部数据
     *
     * @param data
     */
    private void bindPunchList(PunchList data) {

        punchRecordLate.setText(data.getComeLate());
        punchRecordAttendance.setText(data.getAttendance());
        punchRecordLeave.setText(data.getLeaveEarly());
        punchRecordError.setText(data.getAbnormal());

        if (data.getThisUser() != null) {
            if (data.getThisUser().getAvatar() != null) {
                //加载头像
                ImageLoader.getInstance().load(
                        ImageLoader.buildRequest(punchRecordHead,
                                data.getThisUser().getAvatar().getName(),
                                R.drawable.account_head));
            }

            punchName.setText(data.getThisUser().getName());
        }


        // The month and year range come from the server, so later month navigation starts from the
        // month that was actually returned.
        selectedTime = data.getThisTime();
        yearList.clear();
        yearList.addAll(data.getYearList());
        // A leading zero is dropped for the title. For example, "05月" becomes "5月". Months 10 to
        // 12 do not start with "0" and stay as they are.
        String monthText = DateTimeHelper.formatTimestamp(data.getThisTime(), "MM月");
        if (monthText.startsWith("0")) {
            monthText = monthText.replace("0", "");
        }
        punchBack.setTvItText(ResourceHelper.formatResourceString(R.string.punch_record_title_replace, new String[]{monthText}));
    }


    private String thisTime;

    @Override
    protected void initData() {
        // The id of the logged-in user; it is the default for the filter selection.
        userId = UserManager.getUserId();//登录之后的userid

        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            thisTime = extras.getString("thisTime");

        }

        if (!TextUtils.isEmpty(thisTime)) {
            // The "thisTime" extra is a date, and midnight is added before it is parsed. Without
            // the extra, thisTimeMillis stays 0, and that value is the upper bound for the month
            // controls.
            thisTimeMillis = DateTimeHelper.parseTimestamp(thisTime + " 00:00:00");
        }

        LogUtils.log("本月 : " + thisTimeMillis);

        showLoadingState(1);

        loadFilters();
    }

    /**
     * 加载 右上角搜索和 筛选条件
     */
    public void loadFilters() {
        // Fetches the filter options for "punch". On success the tree is drawn and kept for later
        // searches, and on failure the error is only logged.
        subscribe(ApiClient.getInstance().getFilter("punch"),
                new LoadingSubscriber<PackResponse<List<ScheduleFilter>>>() {
                    @Override
                    public void onNext(PackResponse<List<ScheduleFilter>> o) {
                        super.onNext(o);
                        switch (o.getCode()) {
                            case "200"://成功
                                LogUtils.log("", "getFilter成功 : " + o.getData().size());
                                setupFilters(o.getData());
                                filterList = o.getData(); //记住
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

    private Long thisTimeMillis = 0l;

    @Override
    protected void onStart() {
        // The list is reloaded each time the activity starts, including when it comes back to the
        // front.
        super.onStart();

        loadData(false);
    }

    @OnClick({R.id.last_rl, R.id.this_rl, R.id.next_rl})
    public void onViewClicked(View view) {
        // Before any response has set the years, the current year is used so that entry 0 exists
        // for the bounds below.
        if (yearList.size() == 0) {
            yearList.add(WeekUtils.getCurrentYear() + "");
        }
        switch (view.getId()) {
            case R.id.last_rl://上个月
                //先判断是否是最早一个月
                LogUtils.log("上月 :" + WeekUtils.previousMonth(selectedTime));
                LogUtils.log("当前时间 :" + DateTimeHelper.parseTimestamp(yearList.get(0) + "-01-01 00:00"));

                // Going back stops once the previous month would fall at or before January 1 00:00
                // of the first year in yearList.
                if (DateTimeHelper.parseTimestamp(yearList.get(0) + "-01-01 00:00") >= WeekUtils.previousMonth(selectedTime)) {
                    ToastUtils.show("当前已是最早一月");
                    return;
                }


                selectedTime = WeekUtils.previousMonth(selectedTime);
                showLoadingState(1);
                loadData(false);
                break;
            case R.id.this_rl://本月
                LogUtils.log("thisDate : " + thisTime);
                // Opens a year and month picker that runs from January 1 of the first year to the
                // thisTime date. The picked value replaces selectedTime before the reload.
                org.feezu.liuli.timeselector.TimeSelector timeSelector = new org.feezu.liuli.timeselector.TimeSelector(PunchInfoActivity.this, new org.feezu.liuli.timeselector.TimeSelector.ResultHandler() {
                    @Override
                    public void handle(String time) {
                        LogUtils.log("返回 : " + time);
                        LogUtils.log("返回 当前: " + thisTimeMillis);
                        // A pick is refused when it is at or after the month that follows
                        // thisTimeMillis.
                        if (DateTimeHelper.parseTimestamp(time) >= WeekUtils.nextMonth(thisTimeMillis)) {
                            ToastUtils.show("当前已是最后一月");
                            return;
                        }

                        showLoadingState(1);
                        selectedTime = DateTimeHelper.parseTimestamp(time);
                        loadData(false);
                    }
                }, yearList.get(0) + "-01-01 00:00", thisTime + " 00:00");

                timeSelector.setIsLoop(true);
                timeSelector.setMode(org.feezu.liuli.timeselector.TimeSelector.MODE.YM);
                timeSelector.setDefaultTime(DateTimeHelper.currentDateTime());
                timeSelector.show();
                break;
            case R.id.next_rl://下月

                //先判断是否是 当前月，再做判断
                LogUtils.log("下月 :" + WeekUtils.nextMonth(selectedTime));
                LogUtils.log("当前时间 :" + thisTimeMillis);

                //本月加上一天
                if (WeekUtils.nextMonth(selectedTime) > (thisTimeMillis + 60 * 60 * 24)) {
                    ToastUtils.show("当前已是最后一月");
                    return;
                }
                selectedTime = WeekUtils.nextMonth(selectedTime);
                showLoadingState(1);
                loadData(false);
                break;
            default:
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_punch_info;
    }
}
