/*
 * Shows a month calendar together with the schedules of the picked day and a grid of free members,
 * filtered by department and creator. initViews wires the function bar filters, the month label,
 * the today button, the day picker with its decorations, and the scroll view. initData seeds the
 * filter ids from the stored session and then loads the filter tree and the first page. loadData
 * pages through loadCalendarList, and that request fills the list, the free grid and the per-day
 * markers. The filter fields are shared by the listeners and the request, so every listener sets
 * them before it calls loadData. Other screens ask for a reload through the RefreshCalendar event.
 */
package com.welnolor.platform.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.aigestudio.datepicker.views.DatePicker;

import com.welnolor.platform.R;
import com.welnolor.platform.constant.AppConstants;
import com.welnolor.platform.constant.UserSession;
import com.welnolor.platform.imageload.ImageLoader;
import com.welnolor.platform.model.CalendarList;
import com.welnolor.platform.model.ChooseSortListBean;
import com.welnolor.platform.model.CreatedByBean;
import com.welnolor.platform.model.FirstClassItem;
import com.welnolor.platform.model.ScheduleFilter;
import com.welnolor.platform.model.SecondClassItem;
import com.welnolor.platform.model.ThirdClassItem;
import com.welnolor.platform.net.ApiClient;
import com.welnolor.platform.net.subscriber.LoadingSubscriber;
import com.welnolor.platform.net.response.PackResponse;
import com.welnolor.platform.ui.adapter.base.AdapterItem;
import com.welnolor.platform.ui.adapter.base.LayoutManagerUtils;
import com.welnolor.platform.ui.adapter.viewholde.CalendarItem;
import com.welnolor.platform.ui.base.RefreshListWithLoadingActivity;
import com.welnolor.platform.ui.custom.FunctionBar;
import com.welnolor.platform.ui.custom.ImageText;
import com.welnolor.platform.ui.custom.RoundImageView;
import com.welnolor.platform.ui.listener.ViewListeners;
import com.welnolor.platform.utils.LogUtils;
import com.welnolor.platform.utils.ResourceHelper;
import com.welnolor.platform.utils.SpUtils;
import com.welnolor.platform.utils.DateTimeHelper;
import com.welnolor.platform.utils.ToastUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.feezu.liuli.timeselector.Utils.TextUtil;
import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/*
 * 日程管理
 *
 * */

public class CalendarActivity extends RefreshListWithLoadingActivity
{
    @BindView(R.id.calendar_back)
    ImageText calendarBack;
    @BindView(R.id.calendar_new)
    ImageView calendarNew;
    @BindView(R.id.calendar_functionbar)
    FunctionBar calendarFunctionbar;
    @BindView(R.id.calendar_datepicker)
    DatePicker calendarDatepicker;
    @BindView(R.id.calendar_free)
    RecyclerView calendarFree;
    @BindView(R.id.my_scroll)
    ScrollView myScroll;
    @BindView(R.id.calendar_free_title)
    TextView calendarFreeTitle;
    @BindView(R.id.calendar_date)
    TextView calendarDate;
    @BindView(R.id.calendar_today)
    TextView calendarToday;
    /**
     * Three-level filter tree that setFilters rebuilds from the server response and hands to the
     * function bar.
     */
    public List<FirstClassItem> classList;
    /**
     * Request parameters read by loadCalendarList, and an empty string means no filter; searchKey
     * is only ever reset to empty.
     */
    private String searchKey = "";
    private String departmentId = "";
    private String createdById = "";
    private String selectedDate = "";
    /**
     * Current user id, used to preselect the user in the filter tree and to restore the creator
     * filter on reset.
     */
    private String userId = "";
    /**
     * Zero-based page index; totalPage is recomputed from each successful response.
     */
    private int pageNum = 0;
    private int totalPage;


    /**
     * Makes the "no more" toast appear once per fresh load, and a non-paging load sets it again.
     */
    private boolean noMoreShown = true;

    /**
     * Month most recently shown by the day picker; -1 until the first change callback arrives.
     */
    private int pickedYear = -1;
    private int pickedMonth = -1;
    public FreeItemAdapter freeAdapter;

    @Override
    public RecyclerView.LayoutManager createLayoutManager() {
        return LayoutManagerUtils.createVerticalLinear(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_calendar;
    }

    @Override
    public String getPageTitle() {
        return "";
    }

    @Override
    protected void initViews() {
        super.initViews();
        calendarBack.setOnImageClickListener(new ViewListeners.OnImageClickListener() {
            @Override
            public void onImageClick(View view) {
                closeActivity();
            }
        });
        classList = new ArrayList<>();





        // Both checks are substring tests on stored strings, so any permission or role text that
        // contains these words also shows the create button.
        if (SpUtils.getString(AppConstants.PERMISSIONS).contains("createCalendarMng") || SpUtils.getString(AppConstants.ROLES).contains("Admin")) {
            calendarNew.setVisibility(View.VISIBLE);
        } else {
            calendarNew.setVisibility(View.GONE);
        }


        calendarFunctionbar.hideLayoutThird();
        calendarFunctionbar.showCalendar(calendarBack, this);
        calendarFunctionbar.setOnFunctionListener(new FunctionBar.FunctionListener() {
            @Override
            public void onSearch(String word) {


            }

            // 筛选
            @Override
            public void onFilterConfirm(List<FirstClassItem> classList) {
                // Filter confirmation: each group with second-level items sets createdById from
                // the selected third-level item, but only the group with the department id writes
                // departmentId.
                showLoadingState(1);
                LogUtils.log("", "确定 ClientActivity: " + classList.toString());
                if (classList==null){
                    return;
                }

                String second = "";
                for (int i = 0; i < classList.size(); i++) {
                    if (classList.get(i).getSecondList().size()!=0){
                        // getIsSeleted on the first-level item is the index of the chosen
                        // second-level item.
                        SecondClassItem secondClassItem = classList.get(i).getSecondList().get(classList.get(i).getIsSeleted());
                        second = secondClassItem.getId();
                        LogUtils.log("", "确定返回111 : " + second);
                        LogUtils.log("", "确定返回3333 : " + secondClassItem.getIsSeleted());
                        // The "全部" entry that setFilters adds carries the id "null", which stands
                        // for no filter and is turned into an empty string here.
                        if ("null".equals(second)) second = "";
                        // The bounds check lets a stale selection index fall back to no creator
                        // filter and avoids an out-of-range read.
                        if (secondClassItem.getThirdList() != null && secondClassItem.getThirdList().size() > 0 && secondClassItem.getIsSeleted() < secondClassItem.getThirdList().size()) {
                            createdById = secondClassItem.getThirdList().get(secondClassItem.getIsSeleted()).getId();
                            LogUtils.log("", "确定返回222 : " + createdById);
                            if ("null".equals(createdById)) createdById = "";
                        } else createdById = "";
                    }

                    if ("CalendarSearch[department_id]".equals(classList.get(i).getId())) {
                        departmentId = second;
                    } else {
                        second = "";
                    }
                }

                LogUtils.log("发送通知"+departmentId);
                LogUtils.log("发送通知"+ createdById);
                // Sticky posts keep the last value, so subscribers that register later still
                // receive the current department and creator.
                EventBus.getDefault().postSticky(departmentId, "department_id");
                EventBus.getDefault().postSticky(createdById, "created_by");
                calendarFunctionbar.updateCalendar(departmentId,createdById);
                // A filter change starts again from the first page; loadData(false) also sets
                // pageNum to 0.
                pageNum = 0;
                loadData(false);

            }


            @Override
            public void onSortSelected(ChooseSortListBean sortListBean) {

            }

            //重置
            @Override
            public void onDismiss() {
                // Reset restores the defaults that initData applied, which are the stored
                // department and the current user as creator, rather than empty filters.
                searchKey = "";
                departmentId = SpUtils.getString("user_department_id");
                createdById = userId;
                LogUtils.log("", "重置");
                pageNum = 0;
                loadData(false);

            }
        });
        // Month in Calendar is zero-based, so one is added for display; a March instance gives a
        // label with 3 and 月.
        final Calendar calendar = Calendar.getInstance();
        final int y = calendar.get(Calendar.YEAR);
        final int m = calendar.get(Calendar.MONTH) + 1;

        String d = y+"年"+m+"月";

        calendarDate.setText(d);

        calendarDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                // The month picker runs from the fixed start in the code to December 31 two years
                // after the current year.
                org.feezu.liuli.timeselector.TimeSelector timeSelector = new org.feezu.liuli.timeselector.TimeSelector(CalendarActivity.this, new org.feezu.liuli.timeselector.TimeSelector.ResultHandler() {
                    @Override
                    public void handle(String result) {

                        LogUtils.log("选择时间 : " + result);
                        LogUtils.log("当前时间 : " + DateTimeHelper.currentDateTime());
                        // The result is parsed to the minute. If parsing fails, date keeps the
                        // current time and the current month is shown.
                        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                        Date date = new Date();
                        try {
                            date = sdf.parse(result);
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                        Calendar now = Calendar.getInstance();
                        // Only the year and month are used; the picker moves to that month and the
                        // label is rewritten here as well.
                        now.setTime(date);

                        String d = now.get(Calendar.YEAR) + "年" + (now.get(Calendar.MONTH) + 1) + "月";
                        calendarDate.setText(d);
                        calendarDatepicker.setDate(now.get(Calendar.YEAR), (now.get(Calendar.MONTH)+1));




                    }
                }, "2018-01-01 00:00", (Calendar.getInstance().get(Calendar.YEAR) + 2) + "-12-31 00:00");
                // Year and month mode only, opening on the current time.
                timeSelector.setIsLoop(true);
                timeSelector.setMode(org.feezu.liuli.timeselector.TimeSelector.MODE.YM);
                timeSelector.setDefaultTime(DateTimeHelper.currentDateTime());
                timeSelector.setTitle("选择日期");
                timeSelector.show();

            }
        });
        // Moves the picker back to the current month without selecting a day, so selectedDate and
        // the list stay as they were.
        calendarToday.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Calendar c = Calendar.getInstance();

                calendarDatepicker.setDate(c.get(Calendar.YEAR), (c.get(Calendar.MONTH)+1));

            }
        });
        // Starts on the current month in single-day mode, so each pick reports one date string.
        calendarDatepicker.setDate(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH)+1);
        calendarDatepicker.setMode(cn.aigestudio.datepicker.cons.DPMode.SINGLE);
        calendarDatepicker.setOnDatePickedListener(new DatePicker.OnDatePickedListener() {
            @Override
            public void onDatePicked(String date) {
                // The date is stored before loading because the list request reads selectedDate.
                selectedDate = date;
                loadData(false);
                // Any earlier sticky date is removed before the new one is posted, so subscribers
                // see only the latest pick.
                EventBus.getDefault().removeStickyEvent(String.class, "date");
                EventBus.getDefault().postSticky(date, "date");
                LogUtils.log("发送 通知");
            }
        });
        // Decor callbacks run for the days listed to DPCManager in loadCalendarList: the top-left
        // icon marks days with alarms and the filled circle marks days in use.
        calendarDatepicker.setDPDecor(new cn.aigestudio.datepicker.bizs.decors.DPDecor() {
            @Override
            public void drawDecorTL(Canvas canvas, Rect rect, Paint paint) {
                super.drawDecorTL(canvas, rect, paint);
                BitmapFactory.Options options = new BitmapFactory.Options();
                canvas.drawBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.icon_alert), rect.left, rect.top, paint);
            }


            @Override
            public void drawDecorBG(Canvas canvas, Rect rect, Paint paint, String day) {
                super.drawDecorBG(canvas, rect, paint, day);

                paint.setColor(ResourceHelper.getColorValue(R.color.c5c7fff));
                // Circle radius is one eighth of the cell width; a 64 px cell gives an 8 px
                // radius.
                canvas.drawCircle(rect.centerX(), rect.centerY(), rect.width() / 8, paint);

            }
        });
        calendarDatepicker.setOnDateChangeListener(new DatePicker.OnDateChangeListener() {
            @Override
            public void onDateChange(int year, int month) {
                pickedMonth = month;
                pickedYear = year;


                // Guard against the -1 start values, which would otherwise print as a month label.
                if (pickedMonth == -1 || pickedYear == -1) return;


                String d = pickedYear + "年" + pickedMonth + "月";
                calendarDate.setText(d);


            }
        });

        // Free members are laid out in eight columns inside the scroll view.
        calendarFree.setLayoutManager(LayoutManagerUtils.createGrid(this,8));
        freeAdapter = new FreeItemAdapter(this);

        calendarFree.setAdapter(freeAdapter);


        // Pull-to-refresh is allowed only while the scroll view sits at its top, so the refresh
        // gesture does not fight scrolling of the long page.
        myScroll.setOnScrollChangeListener(new View.OnScrollChangeListener() {
            @Override
            public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {

                if (myScroll.getScrollY() == 0){
                    refreshEnabled = true;
                    LogUtils.log("滑动到顶部");
                }
                else if ( myScroll.getScrollY() + myScroll.getHeight() - myScroll.getPaddingTop() - myScroll.getPaddingBottom() ==  myScroll.getChildAt(0).getHeight()){
                    refreshEnabled = false;
                    LogUtils.log("滑动到底部");
                }
                else {
                    refreshEnabled = false;
                    LogUtils.log("滑动.......");

                }


            }
        });


    }

    @Override
    public void loadData(boolean loadMore) {
        // The base class runs first; pagination here only decides whether another page is fetched.
        super.loadData(loadMore);


        LogUtils.log("", "pageNum : " + pageNum);
        LogUtils.log("", "totalPage : " + totalPage);
        // Worked case: 45 items with page size 20 give a totalPage of 3, so pages 0 to 2 load, and
        // the increment to 3 stops paging and shows the toast once.
        if (loadMore) {
            pageNum++;
            if (pageNum < totalPage) {
                canLoadMore = true;
                loadCalendarList();
            } else {
                if (noMoreShown) {
                    ToastUtils.show("暂无更多");
                    noMoreShown = false;
                }
                canLoadMore = false;
            }

        } else {
            // A non-paging load re-enables the toast and restarts at page 0, whatever the caller
            // set pageNum to before.
            noMoreShown = true;
            pageNum = 0;
            loadCalendarList();
        }

    }

    @Override
    protected AdapterItem createAdapter(Integer integer) {
        return new CalendarItem(this);
    }





    public void loadFilters() {

        // Requests the filter groups for the calendar, and only a "200" code rebuilds the tree;
        // any other code changes nothing.
        this.subscribe(ApiClient.getInstance().getFilter("calendar"), new LoadingSubscriber<PackResponse<List<ScheduleFilter>>>() {
            @Override
            public void onNext(PackResponse<List<ScheduleFilter>> response) {

                super.onNext(response);
                String status_code;
                status_code = response.getCode();
                switch (status_code) {
                    case "200":
                        LogUtils.log("", "getFilter成功 : " + response.getData().size());
                        setFilters(response.getData());
                        break;
                }

            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                LogUtils.log("", "getFilter失败 getFilter: " + e.getMessage());

            }
        }

        );

    }

    private void setFilters(List<ScheduleFilter> data) {
        // Clearing first keeps a reload from appending duplicate groups.
        classList.clear();
        LogUtils.log("", "userid : " + userId);
        for (ScheduleFilter filter : data) {
            int countTwo = 0;
            ArrayList<SecondClassItem> secondList = new ArrayList<>();
            LogUtils.log("", "getValue  ; " + filter.getValue().size());
            for (int i = 0; i < filter.getValue().size(); i++) {
                ScheduleFilter.ValueBean valueBean = filter.getValue().get(i);
                ArrayList<ThirdClassItem> thirdList = new ArrayList<>();
                int countThird = 0;
                if (valueBean.getUsers()!=null && valueBean.getUsers().size()>0){
                    LogUtils.log("", "getUsers  ; " + valueBean.getUsers().size());

                    // "全部" goes first, so a user's position in thirdList is the loop index plus
                    // one.
                    thirdList.add(new ThirdClassItem("null", "全部"));

                    for (int j = 0; j < valueBean.getUsers().size(); j++) {
                        LogUtils.log("", "添加 list 3" + valueBean.getUsers().get(j).getName());
                        thirdList.add(new ThirdClassItem(valueBean.getUsers().get(j).getKey(), valueBean.getUsers().get(j).getName()));
                        // Preselects the current user: for users A, self, B the list becomes 全部,
                        // A, self, B, and countThird is 2.
                        if (valueBean.getUsers().get(j).getKey().equals(userId)) {
                            LogUtils.log("", "12121212121======>> : 有自己" + j);
                            countThird = j+1;
                            // countTwo records which second-level item contains the user; if the
                            // user appears under several items, the last one wins.
                            countTwo = i;

                        }
                    }
                }

                // countThird is 0 when the user is absent, which selects "全部".
                secondList.add(new SecondClassItem(valueBean.getKey(), valueBean.getName(), thirdList,countThird));

            }


            classList.add(new FirstClassItem(filter.getKey(), filter.getName(), secondList, countTwo));


        }


        // Hands the rebuilt tree to the bar so that its menus show the preselected indexes.
        calendarFunctionbar.showLevel(calendarFunctionbar, classList,this);
    }


    private void loadCalendarList() {
        // The request uses the current field values and pageNum, so callers update these fields
        // before calling loadData.
        this.subscribe(ApiClient.getInstance().getCalendarList(selectedDate, departmentId, createdById, searchKey, "0", pageNum), new LoadingSubscriber<PackResponse<CalendarList>>() {
            @Override
            public void onNext(PackResponse<CalendarList> response) {

                super.onNext(response);
                String status_code;
                status_code = response.getCode();
                switch (status_code) {
                    case "200":
                        LogUtils.log("", "getCalendarList 成功 : " + response.getData());
                        double totalcount =response.getData().getPagenation().getTotalcount();
                        double pagesize =response.getData().getPagenation().getPagesize();
                        // Both values are taken as doubles, so the division keeps its fraction
                        // before ceil rounds it up.
                        totalPage = (int)Math.ceil(totalcount / pagesize);


                        // The content state is shown if either list has entries; only the schedule
                        // list is passed to addData.
                        if (response.getData().getFree().size()>0 || response.getData().getList().size()>0){
                            showLoadingState(0);
                            addData(response.getData().getList());
                        }else {
                            showLoadingState(4);
                            loadingFv.setNoIcon(R.drawable.icon_no_content);
                            loadingFv.setNoInfo("");
                        }

                        // The schedule list is hidden when empty, which can happen while free
                        // members are still shown.
                        if (response.getData().getList().size()>0){
                            mRecyclerView.setVisibility(View.VISIBLE);
                        }else {
                            mRecyclerView.setVisibility(View.GONE);
                        }

                        if (response.getData().getFree().size()>0){
                            calendarFreeTitle.setVisibility(View.VISIBLE);
                        }else {
                            calendarFreeTitle.setVisibility(View.GONE);
                        }


                        // Replaces the grid contents on every successful response, including with
                        // an empty list.
                        freeAdapter.setMembers(response.getData().getFree());


                        List<String> is_used= new ArrayList<>();
                        // Days are reformatted without leading zeros, so a month of 03 and a day
                        // of 05 become 3 and 5, matching the day keys given to DPCManager.
                        if (response.getData().getPoint()!=null){
                            for (int i = 0; i < response.getData().getPoint().size(); i++) {
                                if(response.getData().getPoint().get(i).isIs_used()){
                                    String[] strings = response.getData().getPoint().get(i).getEdate().split("-");

                                    int month = Integer.parseInt(strings[1]);
                                    int day = Integer.parseInt(strings[2]);
                                    String date = strings[0]+"-"+month+"-"+day;

                                    is_used.add(date);
                                }
                            }
                        }
                        // Decor lists are handed to the shared DPCManager instance and read by the
                        // decor callbacks in initViews.
                        cn.aigestudio.datepicker.bizs.calendars.DPCManager.getInstance().setDecorBG(is_used);

                        List<String> is_alarmed= new ArrayList<>();
                        if (response.getData().getAlarm()!=null){
                            for (int i = 0; i < response.getData().getAlarm().size(); i++) {
                                if(response.getData().getAlarm().get(i).isIs_alarm()){
                                    String[] strings = response.getData().getAlarm().get(i).getEdate().split("-");

                                    int month = Integer.parseInt(strings[1]);
                                    int day = Integer.parseInt(strings[2]);
                                    String date = strings[0]+"-"+month+"-"+day;

                                    is_alarmed.add(date);
                                }
                            }
                        }
                        // Alarm days feed drawDecorTL, and days in use feed drawDecorBG.
                        cn.aigestudio.datepicker.bizs.calendars.DPCManager.getInstance().setDecorTL(is_alarmed);



                        // Redraws the month so the new decor lists take effect at once.
                        calendarDatepicker.monthView.invalidate();

                        break;
                }

            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                showError();
                LogUtils.log("", "getCalendarList 失败 : " + e.getMessage());

            }
        }

        );

    }

    /**
     * Adapter for the free-member grid, holding its own list that setMembers replaces.
     */
    public class FreeItemAdapter extends RecyclerView.Adapter {
        private Context context;
        private List<CreatedByBean> members = new ArrayList<>();

        public FreeItemAdapter(Context context) {
            this.context = context;
        }


        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
            return createHolder(parent, viewType);
        }

        public MemberHolder createHolder(ViewGroup parent, int viewType) {
            return new MemberHolder(LayoutInflater.from(context)
                    .inflate(R.layout.item_task_group_member, parent, false));
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            this.bindHolder((MemberHolder) holder, position);
        }

        public void bindHolder(final MemberHolder holder, final int position) {

            // Entries with a null name are left unbound, so a recycled cell keeps whatever it
            // showed before.
            if (members.get(position).getName() != null) {
                holder.nameView.setText(members.get(position).getName());
                // Avatars with a file name are loaded through ImageLoader with the "M" argument;
                // otherwise the default head image is shown.
                if (members.get(position).getAvatar() != null && !TextUtil.isEmpty(members.get(position).getAvatar().getName()))
                {
                    LogUtils.log("", "获取缓存图片");
                    ImageLoader.getInstance().load(ImageLoader.buildRequest(holder.avatarView,members.get(position).getAvatar().getName(),"M"));
                }

                else
                    holder.avatarView.setImageResource(R.drawable.my_head_man);
            }
        }

        @Override
        public int getItemCount() {
            return members.size();
        }

        /**
         * Copies into the adapter's list, so later changes to the caller's list do not affect the
         * grid.
         */
        public void setMembers(List<CreatedByBean> members) {
            this.members.clear();
            this.members.addAll(members);
            notifyDataSetChanged();
        }




        class MemberHolder extends RecyclerView.ViewHolder {

            TextView nameView;
            RoundImageView avatarView;

            public MemberHolder(View itemView) {
                super(itemView);
                nameView = (TextView) itemView.findViewById(R.id.home_page_tv);
                avatarView = (RoundImageView) itemView.findViewById(R.id.home_page_iv);
            }
        }
    }

    @Override
    protected void initData() {
        // Seeds the default filters, the stored department and the current user as creator, before
        // the first requests read them.
        userId = UserSession.UserManager.getUserId();
        departmentId = SpUtils.getString("user_department_id");
        createdById = userId;
        // Shows the default filter in the function bar before any filter tree has loaded.
        calendarFunctionbar.updateCalendar(departmentId, createdById);
        showLoadingState(1);
        loadFilters();
        // The filter tree and the first page are requested independently, so either one can arrive
        // first.
        loadData(false);

    }

    @Override
    protected void onResume() {
        super.onResume();

    }


    @OnClick(R.id.calendar_new)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.calendar_new:
                Intent intent = new Intent(this, CalendarCreatActivity.class);
                // Only the month is zero-padded: a month of 3 becomes 03, and the day part is
                // passed as it is.
                if (!TextUtils.isEmpty(selectedDate) && selectedDate.contains("-")){
                    String[] dates = selectedDate.split("-");
                    int month = Integer.parseInt(dates[1]);
                    if (month <10){
                        dates[1] = "0"+month;
                    }
                    intent.putExtra("date",dates[0]+"-"+dates[1]+"-"+dates[2]);
                }
                launchIntent(intent);
                break;
        }
    }

    /**
     * Reloads the first page when another screen posts true with this tag; false is ignored.
     */
    @Subscriber(tag = "RefreshCalendar")
    public void RefreshCalendar(Boolean re) {

        LogUtils.log("", "收到通知 : " +re);
        if (re) loadData(false);

    }


}
