/*
 * Shows the home page calendar: a month date picker whose days carry dots and alert icons, and a
 * list of the events for the picked day. Picking a day stores it in selectedDate, fetches that
 * day's list through ApiClient and posts the date as a sticky EventBus event. showCalendar fills
 * the adapter, hands used and alarm dates to DPCManager, then redraws the month. Event bus
 * messages can trigger a reload, supply a list directly, or jump back to the current month. The
 * pickedByUser and scrollToBottomPending flags carry a scroll request from a pick to the next
 * showCalendar.
 */
package com.welnolor.platform.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.aigestudio.datepicker.views.DatePicker;

import com.welnolor.platform.R;
import com.welnolor.platform.user.AppManager;
import com.welnolor.platform.constant.AppConstants;
import com.welnolor.platform.imageload.ImageLoader;
import com.welnolor.platform.model.CalendarInfo;
import com.welnolor.platform.model.CalendarList;
import com.welnolor.platform.net.ApiClient;
import com.welnolor.platform.net.response.PackResponse;
import com.welnolor.platform.net.subscriber.LoadingSubscriber;
import com.welnolor.platform.ui.activity.CalendarCreatActivity;
import com.welnolor.platform.ui.activity.CalendarInfoActivity;
import com.welnolor.platform.ui.adapter.base.LayoutManagerUtils;
import com.welnolor.platform.ui.base.BaseActivity;
import com.welnolor.platform.ui.base.BaseFragment;
import com.welnolor.platform.ui.custom.RoundImageView;
import com.welnolor.platform.utils.CalendarUtils;
import com.welnolor.platform.utils.LocationUtils;
import com.welnolor.platform.utils.LogUtils;
import com.welnolor.platform.utils.ResourceHelper;
import com.welnolor.platform.utils.SpUtils;
import com.welnolor.platform.utils.ToastUtils;
import com.mylhyl.acp.Acp;
import com.mylhyl.acp.AcpListener;
import com.mylhyl.acp.AcpOptions;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.feezu.liuli.timeselector.Utils.TextUtil;
import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * 首页-日历
 *
 */
public class HomePageCalendarFragment extends BaseFragment {

    @BindView(R.id.calendar_datepicker)
    public DatePicker calendarDatepicker;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.calendar_data)
    TextView calendarData;
    @BindView(R.id.today)
    TextView today;
    @BindView(R.id.creat)
    ImageView creat;

    /**
     * Last year and month reported by the picker; -1 until the first onDateChange call.
     */
    private int year = -1;
    private int month = -1;

    private CalendarItemAdapter adapter;
    /**
     * Date string from the picker's last pick; empty until then, and onViewClicked only passes a
     * date on when it contains a dash.
     */
    private String selectedDate = "";

    /**
     * Cleared by showCalendar right after it posts the scroll event, so one pick yields at most
     * one scroll.
     */
    private boolean scrollToBottomPending = false; // 决定是否需要通知首页滚动到最底部
    /**
     * setCalendarToday sets this false before jumping to the current month; onDatePicked reads it
     * and then resets it to true.
     */
    private boolean pickedByUser = true;// 是否由用户手动选择日期//代表是点击日历

    /**
     * Calendar.MONTH counts from zero, so one is added before the month goes to the picker; the
     * header text is also set here from the current date, before any onDateChange call.
     */
    @Override
    protected void initViews() {

        // 设置日历控件空间的初始日期
        calendarDatepicker.setDate(Calendar.getInstance().get(Calendar.YEAR),
                Calendar.getInstance().get(Calendar.MONTH) + 1);

        // 设置为单选模式
        calendarDatepicker.setMode(cn.aigestudio.datepicker.cons.DPMode.SINGLE);

        // 设置选中日期监听
        calendarDatepicker.setOnDatePickedListener(new DatePicker.OnDatePickedListener() {
            @Override
            public void onDatePicked(String date) {
                // selectedDate must be stored before loadCalendarList, because the request reads
                // it.
                selectedDate = date;
                loadCalendarList();
                if(pickedByUser){ // 当且仅当用户手动选择日期时,需要滚动到最底部
                    scrollToBottomPending = true;
                }
                pickedByUser = true;// 恢复状态
                // Removing the previous sticky date first leaves only the newest one for
                // subscribers that register later.
                EventBus.getDefault().removeStickyEvent(String.class, "date");
                EventBus.getDefault().postSticky(date, "date");
                LogUtils.log("发送 通知");
            }
        });

        // 给日历控件添加点
        calendarDatepicker.setDPDecor(new cn.aigestudio.datepicker.bizs.decors.DPDecor() {
            @Override
            public void drawDecorTL(Canvas canvas, Rect rectF, Paint paint) {
                super.drawDecorTL(canvas, rectF, paint);
                //本地图片转成bitmap
                BitmapFactory.Options options = new BitmapFactory.Options();
                // The icon is decoded on every call and drawn with its top-left corner at the
                // cell's top-left corner.
                Bitmap bmp = BitmapFactory.decodeResource(getResources(), R.drawable.icon_alert);

                canvas.drawBitmap(bmp, rectF.left, rectF.top, paint);
            }


            @Override
            public void drawDecorBG(Canvas canvas, Rect rect, Paint paint, String info) {
                super.drawDecorBG(canvas, rect, paint, info);

                paint.setColor(ResourceHelper.getColorValue(R.color.c5c7fff));

                // The dot radius is one eighth of the cell width; for example, a 96-pixel-wide
                // cell gets a 12-pixel dot centred in it.
                canvas.drawCircle(rect.centerX(), rect.centerY(), rect.width() / 8, paint);

            }
        });

       //  监听切换月份
        calendarDatepicker.setOnDateChangeListener(new DatePicker.OnDateChangeListener() {
            @Override
            public void onDateChange(int year, int month) {
                HomePageCalendarFragment.this.month = month;
                HomePageCalendarFragment.this.year = year;
                // Both fields were just assigned from the callback, so this check only skips the
                // header when the picker itself reports -1; the month is shown exactly as the
                // picker gives it.
                if (HomePageCalendarFragment.this.month != -1 && HomePageCalendarFragment.this.year != -1) {
                    String datas = HomePageCalendarFragment.this.year + "年" + (HomePageCalendarFragment.this.month ) + "月";
                    calendarData.setText(datas);
                }
            }
        });

        Calendar calendar = Calendar.getInstance();
        String datas = calendar.get(Calendar.YEAR) + "年" + (calendar.get(Calendar.MONTH) + 1) + "月";
        calendarData.setText(datas);

        today.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showCurrentMonth();
            }
        });
    }

    /*
        设置到当前月
     */
    public void showCurrentMonth() {
        // Moves the picker to today's year and month; January, which Calendar reports as 0, is
        // passed as 1.
        Calendar calendar = Calendar.getInstance();
        calendarDatepicker.setDate(calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH) + 1);
    }

    @Override
    protected void initData() {
        // The adapter must exist before loadCalendarList delivers results, because showCalendar
        // writes into it.
        recyclerView.setLayoutManager(LayoutManagerUtils.createVerticalLinear(getContext()));
        adapter = new CalendarItemAdapter(getContext());
        recyclerView.setAdapter(adapter);

        // 一个新的线程延迟两秒执行
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Thread.sleep(2000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                requestCalendarPermission();
            }
        }).start();
    }

    /**
     * 日历权限请求
     */
    private void requestCalendarPermission(){
        // Acp needs an activity to ask from; with none on top, the request is skipped and this
        // method does not try again.
        if(AppManager.getInstance().getTopActivity() == null)
            return;
        Acp.getInstance(AppManager.getInstance().getTopActivity())
                .request(new AcpOptions.Builder().setPermissions(
                        "android.permission.READ_CALENDAR",
                        "android.permission.WRITE_CALENDAR"
                ).build(), new AcpListener() {
                    @Override
                    public void onGranted() {
                        LogUtils.log("", "获取日历权限成功");
                        LocationUtils.startLocation(getActivity());
                         // Location starts for everyone who grants; CalendarUtils.syncCalendar
                         // runs only when the stored permissions contain viewCalendarMng or the
                         // stored roles contain Admin.
                         String permission = SpUtils.getString(AppConstants.PERMISSIONS);
                         if (permission.contains("viewCalendarMng") || SpUtils.getString(AppConstants.ROLES).contains("Admin"))
                             CalendarUtils.syncCalendar();
                     }

                    @Override
                    public void onDenied(List<String> denyPermission) {
                        // Denial shows a toast with the denied permission names and skips both
                        // location and sync.
                        ToastUtils.show(denyPermission.toString() + "权限拒绝");
                         LogUtils.log("", "获取日历权限失败");
                     }
                 });
    }

    private void loadCalendarList(){
        // Asks for the items of selectedDate, with the other arguments the same on every call;
        // onNext casts each result to PackResponse<CalendarList>.
        subscribe(ApiClient.getInstance().getCalendarList(selectedDate, null,null,null,"1",0),new LoadingSubscriber(getActivity()){
            @Override
            public void onNext(Object o) {
                handleResponse((PackResponse<CalendarList>)o);
            }

            public void handleResponse(PackResponse<CalendarList> response) {
                // The base onNext receives the response before its code is checked.
                super.onNext(response);
                // Only code "200" reaches showCalendar; any other code leaves the list and dots as
                // they were, and a pending scroll request stays set.
                switch (response.getCode()) {
                    case "200" :
                        //回调成功
                        LogUtils.log("", "getCalendarList 成功 : " + response.getData());
                        showCalendar(response.getData());
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onError(Throwable t) {
                // Errors are logged after the base handler runs; the list, the dots and any
                // pending scroll request stay as they were.
                super.onError(t);
                LogUtils.log("", "getCalendarList 失败 : " + t.getMessage());
            }
        });
    }

    /**
     * Replaces the adapter items, rebuilds both decoration lists in DPCManager and redraws the
     * month view; it is reached from a successful load and from the CalendarInfo event.
     */
    private void showCalendar(CalendarList calendarList) {

        adapter.setItems(calendarList.getList());
        List<String> dates = new ArrayList<>();
        // A null point list still passes an empty list to setDecorBG.
        if(calendarList.getPoint() != null)
        for (int i = 0; i < calendarList.getPoint().size(); i++) {
            if (calendarList.getPoint().get(i).isIs_used()) {
                String date = calendarList.getPoint().get(i).getEdate();
                LogUtils.log("有点的日期 : " + date);
                String[] split = date.split("-");
                // The date is rebuilt without leading zeros in month and day, so 03 and 05 become
                // 3 and 5; a string with fewer than three dash-separated parts, or a non-numeric
                // month or day, throws here.
                date = split[0] + "-" + Integer.parseInt(split[1]) + "-" + Integer.parseInt(split[2]);
                dates.add(date);
            }
        }
        // Used dates are passed through setDecorBG and alarm dates through setDecorTL below; keep each list paired
        // with its own call.
        cn.aigestudio.datepicker.bizs.calendars.DPCManager.getInstance().setDecorBG(dates);



        // A new list is built because the first one was already handed to DPCManager.
        dates = new ArrayList<>();
        if(calendarList.getAlarm() != null)
        for (int i = 0; i < calendarList.getAlarm().size(); i++) {
            if (calendarList.getAlarm().get(i).isIs_alarm()) {
                String date = calendarList.getAlarm().get(i).getEdate();
                LogUtils.log("有提醒的日期 : " + date);
                String[] split = date.split("-");
                // Same zero-stripping as for the used dates, so both lists share one date format.
                date = split[0] + "-" + Integer.parseInt(split[1]) + "-" + Integer.parseInt(split[2]);
                dates.add(date);
            }
        }

        cn.aigestudio.datepicker.bizs.calendars.DPCManager.getInstance().setDecorTL(dates);


        // The month view is redrawn so the new decorations show without waiting for another picker
        // change.
        calendarDatepicker.monthView.invalidate();

        // Only a load that followed a user pick carries this flag; posting true on
        // ScrollViewTurnBootem and then clearing the flag makes the scroll fire once.
        if(scrollToBottomPending){//最底部

            EventBus.getDefault().post(true, "ScrollViewTurnBootem");

            scrollToBottomPending = false;
        }

    }


    /**
     * An inner class, so row clicks can reach the fragment's getActivity; items start as an empty
     * list, so getItemCount is zero before the first load.
     */
    public class CalendarItemAdapter extends RecyclerView.Adapter {

        private Context context;
        private List<CalendarInfo> items = new ArrayList<>();

        public CalendarItemAdapter(Context context) {

            this.context = context;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return inflateItem(parent, viewType);
        }

        @Override
        public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
            bindItem((CalendarItemViewHolder)holder, position);
        }

        /**
         * Each row inflates item_calendar without attaching it to the parent, as RecyclerView
         * requires.
         */
        public CalendarItemViewHolder inflateItem(ViewGroup parent, int viewType) {

            return new CalendarItemViewHolder(LayoutInflater.from(context).inflate(R.layout.item_calendar, parent, false));
        }

        public void bindItem(CalendarItemViewHolder holder, int position) {

            CalendarInfo bean = items.get(position);
            // Four cases: no times gives the all-day label, only a start fills the first line,
            // only an end fills the second, and both fill both; every branch sets both lines, so a
            // recycled row keeps no old text.
            if (TextUtils.isEmpty(bean.getStart_at_display()) && TextUtils.isEmpty(bean.getEnd_at_display())) {
                holder.amText.setText(ResourceHelper.getStringOrEmpty(R.string.all_day));
                holder.pmText.setText("");
            } else if (TextUtils.isEmpty(bean.getEnd_at_display())) {
                holder.amText.setText(ResourceHelper.formatResourceString(R.string.start_replace,bean.getStart_at_display()));
                holder.pmText.setText("");
            } else if (TextUtils.isEmpty(bean.getStart_at_display())) {
                holder.amText.setText("");
                holder.pmText.setText(ResourceHelper.formatResourceString(R.string.end_replace,bean.getEnd_at_display()));
            } else {
                holder.amText.setText(ResourceHelper.formatResourceString(R.string.start_replace,bean.getStart_at_display()));
                holder.pmText.setText(ResourceHelper.formatResourceString(R.string.end_replace,bean.getEnd_at_display()));
            }

            // The alert icon shows only when an alarm text is present and differs from the
            // not_have string.
            if (!TextUtils.isEmpty(bean.getAlarm_before_display()) && !ResourceHelper.getStringOrEmpty(R.string.not_have).equals(bean.getAlarm_before_display()))
                holder.alertIcon.setVisibility(View.VISIBLE);
            else
                holder.alertIcon.setVisibility(View.GONE);

            if (!TextUtils.isEmpty(bean.getTitle()))
                holder.titleText.setText(bean.getTitle());
            else
                holder.titleText.setText(ResourceHelper.getStringOrEmpty(R.string.not_set));

            if (bean.getClient() != null)
                holder.clientText.setText(bean.getClient().getName());
            else
                holder.clientText.setText(ResourceHelper.formatResourceString(R.string.client_info_name_replace, ResourceHelper.getStringOrEmpty(R.string.not_set)));

            // With no creator, the avatar is cleared in ImageLoader before the default head is
            // set; a creator without an avatar name gets the default head without that clear.
            if(bean.getCreatedBy() != null) {
                holder.nameText.setText(bean.getCreatedBy().getName());
                if (bean.getCreatedBy().getAvatar() != null && !TextUtil.isEmpty(bean.getCreatedBy().getAvatar().getName())) {
                    LogUtils.log("", "获取缓存图片");
                    ImageLoader.getInstance().load(ImageLoader.buildRequest(holder.avatar, bean.getCreatedBy().getAvatar().getName(), bean.getCreatedBy().getSex()));
                } else {
                    holder.avatar.setImageResource(R.drawable.my_head_man);
                }
            } else {
                holder.nameText.setText("");
                ImageLoader.getInstance().clear(holder.avatar);
                holder.avatar.setImageResource(R.drawable.my_head_man);
            }

            // A new listener is set on every bind, so the click opens CalendarInfoActivity with
            // the id of the row currently shown.
            holder.clientItemLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    LogUtils.log("", "点击");
                    Intent intent = new Intent(getActivity(), CalendarInfoActivity.class);
                    intent.putExtra("calendarId", bean.getId());
                    BaseActivity.launchIntent(intent);
                }
            });
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        /**
         * The list is stored by reference, not copied, and the whole list is redrawn.
         */
        public void setItems(List<CalendarInfo> items) {
            this.items = items;
            notifyDataSetChanged();
        }


        class CalendarItemViewHolder extends RecyclerView.ViewHolder{
            TextView amText,pmText;
            RoundImageView avatar;
            TextView nameText;//事件创建人
            TextView titleText;
            TextView clientText;
            ImageView alertIcon;
            RelativeLayout clientItemLayout;

            public CalendarItemViewHolder(View v) {
                super(v);
                amText = (TextView) v.findViewById(R.id.calendar_am);
                pmText = (TextView) v.findViewById(R.id.calendar_pm);
                avatar = (RoundImageView) v.findViewById(R.id.my_head);
                nameText = (TextView) v.findViewById(R.id.my_name);
                titleText = (TextView) v.findViewById(R.id.calendar_title);
                clientText = (TextView) v.findViewById(R.id.calendar_client);
                alertIcon = (ImageView) v.findViewById(R.id.calendar_alert);
                clientItemLayout = (RelativeLayout) v.findViewById(R.id.client_item_rl);
            }
        }
    }

    @OnClick(R.id.creat)
    public void onViewClicked() {
        Intent intent = new Intent(getContext(), CalendarCreatActivity.class);
        // For a month of 3, split[1] becomes 03, while the year and day are joined as the picker
        // gave them; with no picked date, the create screen opens without a date extra.
        if(!TextUtils.isEmpty(selectedDate) && selectedDate.contains("-")) {
            String[] split = selectedDate.split("-");
            int i = Integer.parseInt(split[1]);
            if (i < 10){
                split[1] ="0"+i;
            }
            intent.putExtra("date",split[0]+"-"+split[1]+"-"+split[2]);
        }
        BaseActivity.launchIntent(intent);
    }


    /**
     * true reloads the list for the current selectedDate; false is ignored.
     */
    @Subscriber(tag = "RefreshHomePageCalendar")
    public void RefreshCalendar(Boolean show) {

        LogUtils.log("", "收到通知 RefreshCalendar: " + show);
        if (show) {
            loadCalendarList();
        }
    }

    /**
     * Shows a list supplied by another component without making a network request.
     */
    @Subscriber(tag = "CalendarInfo")
    public void CalendarInfo(CalendarList calendarList) {

        LogUtils.log("", "收到通知 CalendarInfo: " + calendarList.toString());
        if (calendarList != null) {
            showCalendar(calendarList);
        }
    }

    @Subscriber(tag = "setCalendarToday")
    public void setCalendarToday(Boolean calendarToday) {

        LogUtils.log("", "收到通知 setCalendarToday: " + calendarToday);
        // Clearing pickedByUser first means the next onDatePicked call does not set
        // scrollToBottomPending.
        if (calendarToday) {
            pickedByUser = false;
            showCurrentMonth();
        }
    }

    /**
     * Layout that holds the ids bound by the ViewBinder.
     */
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home_page_calendar;
    }
}
