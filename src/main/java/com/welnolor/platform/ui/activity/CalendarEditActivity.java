/*
 * Lets the user edit an existing schedule entry. Sticky events fill in the entry, its option lists
 * and its date, and pickers and popups change the start, end, reminder, visibility and client.
 * Saving sends the collected values through ApiClient.editCalendar. On a 200 reply the home page
 * is told to refresh, and when the entry is linked to a device calendar event, that event and its
 * record in the CALENDAR_SYSTEM preference list are updated too. The fields calendarId, clientId,
 * alarmBefore, isPublic, date and systemCalendarId carry this state between the event handlers,
 * the pickers and the save request. The back key and the back image both go through a give-up
 * confirmation.
 */
package com.welnolor.platform.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.welnolor.platform.R;
import com.welnolor.platform.constant.UserSession;
import com.welnolor.platform.model.CalendarInfo;
import com.welnolor.platform.model.GetCalendarEditInfo;
import com.welnolor.platform.model.KeyNameBean;
import com.welnolor.platform.model.OptionsBean;
import com.welnolor.platform.net.ApiClient;
import com.welnolor.platform.net.subscriber.LoadingSubscriber;
import com.welnolor.platform.net.response.PackResponse;
import com.welnolor.platform.ui.base.BaseActivity;
import com.welnolor.platform.ui.custom.ImageText;
import com.welnolor.platform.ui.custom.TextSearchImage;
import com.welnolor.platform.ui.custom.TextTextImage;
import com.welnolor.platform.ui.custom.TitleEditImage;
import com.welnolor.platform.ui.listener.ViewListeners;
import com.welnolor.platform.ui.popupwindow.SingleChooseForOpetionPopUpwindow;
import com.welnolor.platform.utils.CalendarUtils;
import com.welnolor.platform.utils.DateUtils;
import com.welnolor.platform.utils.PromptDialogs;
import com.welnolor.platform.utils.LogUtils;
import com.welnolor.platform.utils.ResourceHelper;
import com.welnolor.platform.utils.SpUtils;
import com.welnolor.platform.utils.ToastUtils;
import com.welnolor.platform.utils.DateTimeHelper;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.feezu.liuli.timeselector.TimeSelector;
import org.feezu.liuli.timeselector.Utils.TextUtil;
import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * 日程编辑界面
 */

public class CalendarEditActivity extends BaseActivity {
    @BindView(R.id.calendar_back)
    ImageText calendarBack;
    @BindView(R.id.calendar_save)
    TextView calendarSave;
    //客户
    @BindView(R.id.calendar_search)
    TextSearchImage calendarSearch;
    //开始时间
    @BindView(R.id.calendar_start_at)
    TextTextImage calendarStartAt;
    //结束时间
    @BindView(R.id.calendar_end_at)
    TextTextImage calendarEndAt;
//提醒
    @BindView(R.id.calendar_reminder_at)
    TextTextImage calendarReminderAt;
    @BindView(R.id.calendar_is_public)
    TextTextImage calendarIsPublic;
    @BindView(R.id.calendar_title)
    TitleEditImage calendarTitle;

    /**
     * Entry id taken from the launching intent's extras; it stays null when no extras are given.
     */
    private String calendarId;
    private String clientId;
    /**
     * One popup instance serves both the visibility and the reminder choice. Each click sets the
     * popup's listener and options again before showing it, so a choice always writes to the field
     * that opened it.
     */
    private SingleChooseForOpetionPopUpwindow popupWindow;
    private List<OptionsBean> options = new ArrayList<>();
    /**
     * Key of the chosen reminder option, filled from the entry data or a popup choice. Save parses
     * it as hours:minutes:seconds when it contains a colon.
     */
    private String alarmBefore = "";
    /**
     * Visibility key sent on save: '0' for the private option and '1' for shared, which is the
     * default.
     */
    private String isPublic = "1";
    /**
     * Date sent with the save request. initData sets it to today, and a sticky 'date' event can
     * replace it.
     */
    private String date = "";
    /**
     * Device calendar link from the entry data. Save syncs the device event only when this holds
     * an underscore, and the part after it is then used as the device event id.
     */
    private String systemCalendarId = "";

    @Override

    protected void initViews() {
        setContentView(R.layout.activity_calendar_edit);
        // Sticky registration delivers the 'notifyCalendarInfo' and 'date' events even if they
        // were posted before this screen existed.
        EventBus.getDefault().registerSticky(this);

        if (popupWindow == null) {
            popupWindow = new SingleChooseForOpetionPopUpwindow(this);
        }
        calendarBack.setOnImageClickListener(new ViewListeners.OnImageClickListener() {
            @Override
            public void onImageClick(View view) {
                confirmGiveUp();
            }
        });
        calendarSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                saveCalendarEdit();
            }
        });

        calendarIsPublic.setOnImageClickListener(new ViewListeners.OnImageClickListener() {
            @Override
            public void onImageClick(View view) {
                popupWindow.setOptionListener(new SingleChooseForOpetionPopUpwindow.OptionSelectListener(){

                    @Override
                    public void onSelected(String key, String value) {
                        calendarIsPublic.setTextTwo(value);
                        isPublic = key;

                    }

                    @Override
                    public void onCancel() {

                    }
                });
                // The visibility choices are built here rather than taken from options. Key '0' is
                // private and key '1' is shared, the same values fillCalendarInfo reads from
                // is_public.
                List<OptionsBean.ValueBean> optionValues = new ArrayList<>();
                OptionsBean.ValueBean valueBean = new OptionsBean.ValueBean();
                valueBean.setKey("0");
                valueBean.setName("私人");
                optionValues.add(valueBean);
                OptionsBean.ValueBean valueBean2 = new OptionsBean.ValueBean();
                valueBean2.setKey("1");
                valueBean2.setName("共享");
                optionValues.add(valueBean2);
                popupWindow.setOptions(optionValues);
                popupWindow.show(isPublic, calendarIsPublic);
            }
        });
        calendarStartAt.setOnImageClickListener(new ViewListeners.OnImageClickListener() {
            @Override
            public void onImageClick(View view) {
                // The picker runs from 1980-01-01 to 31 December two years past the current year.
                // It uses looping year-month-day-hour-minute wheels and opens on the current start
                // text.
                TimeSelector timerSelector = new TimeSelector(CalendarEditActivity.this, new TimeSelector.ResultHandler() {
                    @Override
                    public void handle(String time) {
                        LogUtils.log("选择时间 : " + time);
                        calendarStartAt.setTextTwo(time);
                    }
                }, "1980-01-01 00:00", (Calendar.getInstance().get(Calendar.YEAR) + 2) + "-12-31 00:00");
                timerSelector.setIsLoop(true);
                timerSelector.setMode(TimeSelector.MODE.YMDHM);
                timerSelector.setDefaultTime(calendarStartAt.getTextTwo());
                timerSelector.setTitle(calendarStartAt.getTextOne());
                timerSelector.show();
            }
        });
        calendarEndAt.setOnImageClickListener(new ViewListeners.OnImageClickListener() {
            @Override
            public void onImageClick(View view) {
                TimeSelector timerSelector = new TimeSelector(CalendarEditActivity.this, new TimeSelector.ResultHandler() {
                    @Override
                    public void handle(String time) {
                        calendarEndAt.setTextTwo(time);
                    }
                }, "1980-01-01 00:00", (Calendar.getInstance().get(Calendar.YEAR) + 2) + "-12-31 00:00");
                timerSelector.setIsLoop(true);
                timerSelector.setMode(TimeSelector.MODE.YMDHM);
                // Opens on the start time when no end time is set yet, so the end is picked close
                // to the start.
                timerSelector.setDefaultTime("".equals(calendarEndAt.getTextTwo())?calendarStartAt.getTextTwo():calendarEndAt.getTextTwo());
                timerSelector.setTitle(calendarEndAt.getTextOne());
                // The end picker is refused with a toast until a start time exists.
                if(TextUtil.isEmpty(calendarStartAt.getTextTwo())){
                    ToastUtils.show("请先设置开始时间");
                }else {
                    timerSelector.show();
                }

            }
        });
        calendarReminderAt.setOnImageClickListener(new ViewListeners.OnImageClickListener() {
            @Override
            public void onImageClick(View view) {
                popupWindow.setOptionListener(new SingleChooseForOpetionPopUpwindow.OptionSelectListener(){
                    @Override
                    public void onSelected(String key,String value) {
                        calendarReminderAt.setTextTwo(value);
                        alarmBefore = key;

                    }

                    @Override
                    public void onCancel() {

                    }
                });
                // Reminder options come from the server-sent group whose key contains
                // 'alarm_before', and they are offered only once a start time is set.
                if(TextUtil.isEmpty(calendarStartAt.getTextTwo())){
                    ToastUtils.show("请先设置开始时间");
                }else {
                    popupWindow.setOptions(getOptionValues("alarm_before"));
                    popupWindow.show(alarmBefore, calendarReminderAt);
                }
            }
        });
    }

    @Override
    protected void initData() {

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {

            calendarId = bundle.getString("calendarId");
        }
        // Today's date is the default; a later sticky 'date' event replaces it.
        date = DateTimeHelper.currentDate();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Consumes only the key-down of Back, so Back never closes the screen without going
        // through the confirmation dialog.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            confirmGiveUp();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void confirmGiveUp() {
        // Listeners are attached after the dialog is shown, through PromptDialogs' static button
        // fields. The primary (give up) button dismisses the dialog and closes the screen; the
        // other button only dismisses it.
        PromptDialogs.showThreeOptionDialog(this, "还未保存日程,是否放弃", ResourceHelper.getStringOrEmpty(R.string.give_up), ResourceHelper.getStringOrEmpty(R.string.cancel));
        PromptDialogs.primaryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PromptDialogs.dismissDialog();
                closeActivity();
            }
        });
        PromptDialogs.searchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PromptDialogs.dismissDialog();
            }
        });
    }

    private void saveCalendarEdit() {

        // Stops without sending anything when isAnyEmpty returns true for the title text.
        if (isAnyEmpty(new String[]{calendarTitle.getEdieText()})) {
            return;
        }
        // Arguments go in this order: entry id, client key, title, start text, end text, reminder
        // key, visibility key, date. String concatenation turns a null calendarId into the text
        // 'null', and clientId is null when no client was set or picked.
        subscribe(ApiClient.getInstance().editCalendar( calendarId + "", clientId, calendarTitle.getEdieText(),calendarStartAt.getTextTwo(),calendarEndAt.getTextTwo(),alarmBefore,isPublic,date), new LoadingSubscriber(this) {
            @Override
            public void onNext(Object msg) {
                PackResponse<String> response = (PackResponse<String>) msg;
                super.onNext(response);
                // Only code "200" is handled here; any other code leaves the screen open after the
                // base subscriber has run.
                switch(response.getCode()){
                    case "200":
                        ToastUtils.show(response.getMsg().get(0).getSuccess());

                        // Tells the home page to reload its schedule list.
                        EventBus.getDefault().post(true, "RefreshHomePageCalendar");

                        if (!TextUtils.isEmpty(systemCalendarId)&&systemCalendarId.contains("_")) {

                            // 提醒时间 时:分:秒 换算成分钟
                            int timeCount = 0;
                            // Converts the reminder key to minutes and drops the seconds. For
                            // example, '01:30:00' splits into three parts, giving 1*60+30 = 90. A
                            // key with no colon or fewer than three parts gives 0.
                            if(alarmBefore!=null&&alarmBefore.contains(":")){
                                String[] syTime = alarmBefore.split(":");
                                if(syTime.length>2){
                                    timeCount = Integer.parseInt(syTime[0])*60+Integer.parseInt(syTime[1]);

                                }
                            }

                            String systemTitle = calendarTitle.getEdieText() ;
                            if(!TextUtils.isEmpty(calendarSearch.getEdieText())){
                                // The client name is joined after a separator character, so the
                                // device event shows both the title and the client.
                                systemTitle = systemTitle+"\u4e28"+calendarSearch.getEdieText();
                            }
                            // Keeps the second underscore-separated part, e.g. '7_345' becomes
                            // '345'. The CalendarUtils calls and the stored-list match below both
                            // use this trimmed id.
                            systemCalendarId = systemCalendarId.split("_")[1];
                            // A repeated device event is not edited; a new event is added with the
                            // new values instead. Otherwise the event with that numeric id is
                            // updated, and Integer.parseInt throws if the part is not a number.
                            if(CalendarUtils.isRepeated(systemCalendarId)){//判断是否是重复日程
                                LogUtils.log("是重复 去新建");
                                //是重复日程
                                CalendarUtils.addEvent(CalendarEditActivity.this, systemTitle,
                                        DateTimeHelper.parseTimestamp(calendarStartAt.getTextTwo()), DateTimeHelper.parseTimestamp(calendarEndAt.getTextTwo()), timeCount);
                            }else {
                                //不是重复日程，去编辑
                                LogUtils.log("不是重复 去编辑");
                                CalendarUtils.updateEvent(CalendarEditActivity.this, Integer.parseInt(systemCalendarId), systemTitle,
                                        DateTimeHelper.parseTimestamp(calendarStartAt.getTextTwo()), DateTimeHelper.parseTimestamp(calendarEndAt.getTextTwo()), timeCount);
                            }

                            Gson gson = new Gson();
                            LogUtils.log("", "请求成功 saveSystemCalendarId  " );
                            // The preference holds device events as a JSON list. It is parsed only
                            // when the string is longer than five characters; otherwise the list
                            // stays empty and an empty list is written back.
                            String allList = SpUtils.getString("CALENDAR_SYSTEM");
                            List<SystemCalendarItem> list = new ArrayList();
                            if(!TextUtils.isEmpty(allList)&&allList.length()>5){
                                //存过日程
                                java.lang.reflect.Type type = new TypeToken<List<SystemCalendarItem>>(){}.getType();
                                list = gson.fromJson(allList,type);
                            }
                            LogUtils.log("system_calendar_id :: " + systemCalendarId);
                            for (int i = 0; i < list.size(); i++) {
                                LogUtils.log("getSystem_calendar_id :: " + list.get(i).getSystemCalendarId());
                                // Stored ids have the form userId_eventId, so the current user id
                                // is joined to the trimmed id to find the record. Every entry that
                                // matches is updated.
                                if (list.get(i).getSystemCalendarId().equals(UserSession.UserManager.getUserId() + "_" + systemCalendarId)) {
                                    LogUtils.log("修改list : " + UserSession.UserManager.getUserId() + "_" + systemCalendarId);
                                    //修改
                                    list.get(i).setAlarmSeconds(timeCount*60 + "");
                                    list.get(i).setEndTime(calendarEndAt.getTextTwo() + ":00");
                                    list.get(i).setStartTime(calendarStartAt.getTextTwo()+ ":00");
                                    list.get(i).setTitle(systemTitle);
                                }
                            }

                            // The whole list is written back, unchanged entries included.
                            SpUtils.putString("CALENDAR_SYSTEM", gson.toJson(list));
                            LogUtils.log("查询 : " + SpUtils.getString("CALENDAR_SYSTEM"));

                        }
                        // Closes the screen after any 200 reply, whether or not the device sync
                        // ran.
                        closeActivity();
                        break;

                }
            }
            @Override
            public void onError(Throwable e) {
                super.onError(e);

                LogUtils.log("", "请求失败 saveCalendarEdit : " + e.getMessage());
            }
        });
    }

    /**
     * Returns the values of the first option group whose key contains optionKey as a substring.
     * Returns a new empty list when no group matches or options is still empty.
     */
    private List<OptionsBean.ValueBean> getOptionValues(String optionKey) {
        LogUtils.log("", "option : " + options.size());
        for (OptionsBean optionsBean : options) {
            if (optionsBean.getKey().contains(optionKey)) {
                return optionsBean.getValue();
            }
        }
        return new ArrayList<>();
    }
    /**
     * Fills the screen from the sticky entry data and option lists, then removes the sticky event
     * so a later registration does not receive it again.
     */
    @Subscriber(tag = "notifyCalendarInfo")
    public void notifyCalendarInfo(GetCalendarEditInfo calendarEditInfo) {

        LogUtils.log("", "notifyCalendarInfo 收到通知 : " + calendarEditInfo);
        if (calendarEditInfo != null) {
            options = calendarEditInfo.getOptions();
            fillCalendarInfo(calendarEditInfo.getModel());

            EventBus.getDefault().removeStickyEvent(GetCalendarEditInfo.class, "notifyCalendarInfo");
        }
    }

    /**
     * Takes the sticky date, which replaces today's date for saving, then removes the sticky
     * event.
     */
    @Subscriber(tag = "date")
    public void getDate(String date) {

        LogUtils.log("", "getDate 收到通知 : " + date);
        if (date != null) {
            this.date = date;
            EventBus.getDefault().removeStickyEvent(String.class, "date");
        }
    }
    /**
     * Copies the entry into the views and into the state fields that save reads.
     */
    private void fillCalendarInfo(CalendarInfo calendarInfo) {
        systemCalendarId = calendarInfo.getSystem_calendar_id();
        // Any is_public value other than "0", null included, shows the shared label, while
        // isPublic still takes the raw value.
        if("0".equals(calendarInfo.getIs_public())){
            calendarIsPublic.setTextTwo(ResourceHelper.getStringOrEmpty(R.string.schedule_private));
        }else{
            calendarIsPublic.setTextTwo(ResourceHelper.getStringOrEmpty(R.string.schedule_public));
        }
        isPublic = calendarInfo.getIs_public();
        alarmBefore = calendarInfo.getAlarm_before();
        // With a client set, its key is fixed and the search box is locked. Without one, the box
        // becomes a search that queries the server on each input and sets clientId from the picked
        // row.
        if(calendarInfo.getClient()!=null){
            calendarSearch.setTextTwo(calendarInfo.getClient().getName());
            clientId = calendarInfo.getClient().getKey()+"";
            calendarSearch.setEditEnable(false);
        }else {
            calendarSearch.setEditEnable(true);
            calendarSearch.setOnSearchListener(new ViewListeners.OnSearchListener() {
                @Override
                public void onItemClick(View view, KeyNameBean keyNameBean) {
                    clientId = keyNameBean.getKey()+"";
                    calendarSearch.setTextTwo(keyNameBean.getName());
                }

                @Override
                public void onSearch(String editString) {
                    searchClientByName(editString);
                }
            });
        }
        calendarTitle.setTextTwo(calendarInfo.getTitle() );
        calendarStartAt.setTextTwo(DateUtils.formatDate(calendarInfo.getStart_at()));
        calendarEndAt.setTextTwo(DateUtils.formatDate(calendarInfo.getEnd_at()));
        // When the server labels the reminder with the not_have string but alarm_before holds a
        // non-zero time with colons, the label is rebuilt from that time. For example, '01:30:00'
        // gives 90 minutes, or 5400 seconds, shown as 提前 plus formatDuration's '1小时30分钟'.
        // Otherwise the server's label is shown as it is.
        if(calendarInfo.getAlarm_before_display().equals(ResourceHelper.getStringOrEmpty(R.string.not_have))&&
                !"00:00:00".equals(calendarInfo.getAlarm_before())&&!TextUtils.isEmpty(calendarInfo.getAlarm_before())&&calendarInfo.getAlarm_before().contains(":")){
            String[] syTime = calendarInfo.getAlarm_before().split(":");
            int timeCount = 0;
            if(syTime.length>2){
                timeCount = Integer.parseInt(syTime[0])*60+Integer.parseInt(syTime[1]);

            }
            calendarReminderAt.setTextTwo("提前"+formatDuration(timeCount*60));
        }else {
            calendarReminderAt.setTextTwo(calendarInfo.getAlarm_before_display());

        }

    }

    private void searchClientByName(String editString) {
        // Search results are put into the search box's list only on code "200".
        subscribe(ApiClient.getInstance().searchClient(editString), new LoadingSubscriber() {
            @Override
            public void onNext(Object msg) {
                PackResponse<List<KeyNameBean>> response = (PackResponse<List<KeyNameBean>>) msg;
                super.onNext(response);
                switch (response.getCode()) {
                    case "200":

                        calendarSearch.setData(response.getData());
                        break;

                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);


                LogUtils.log("", "请求失败 searchClientByName : " + e.getMessage());
            }
        });
    }

    /**
     * Turns a count of seconds into text in days, hours, minutes and seconds. A larger unit is
     * added only when the value strictly exceeds that unit, so 60 stays '60秒' and 3600 stays
     * '60分钟'.
     */
    public static String formatDuration(long duration) {


        String end = duration + "秒";

        if (duration > 60) {
            long s = duration % 60;
            long m = duration / 60;

            if (s == 0) {
                end = m + "分钟";
            } else {
                end = m + "分钟" + s + "秒";
            }


            // Example with 3661: s=1 and m=61 first give '61分钟1秒'; then m>60 gives m2=1 and h=1,
            // so the result is '1小时1分钟1秒'.
            if (m > 60) {
                long m2 = m % 60;
                long h = m / 60;

                // Zero minutes with non-zero seconds falls to the last branch and keeps the zero.
                // For example, 7201 gives m=120, m2=0, h=2, s=1, so the result is '2小时0分钟1秒'.
                if (m2 == 0 && s == 0) {
                    end = h + "小时";
                } else if (m2 != 0 && s == 0) {
                    end = h + "小时" + m2 + "分钟";
                } else {
                    end = h + "小时" + m2 + "分钟" + s + "秒";
                }


                // Days appear only above 24 hours. For example, 90000 seconds gives h=25, so h2=1
                // and d=1, and with no minutes or seconds the result is '1天1小时'.
                if (h > 24) {
                    long h2 = h % 24;
                    long d = h / 24;

                    if (h2 == 0 && m2 == 0 && s == 0) {
                        end = d + "天";
                    } else if (h2 != 0 && m2 == 0 && s == 0) {
                        end = d + "天" + h2 + "小时";
                    } else if (h2 != 0 && m2 != 0 && s == 0) {
                        end = d + "天" + h2 + "小时" + m2 + "分钟";
                    } else {
                        end = d + "天" + h2 + "小时" + m2 + "分钟" + s + "秒";
                    }
                }
            }


        }

        return end;
    }
}
