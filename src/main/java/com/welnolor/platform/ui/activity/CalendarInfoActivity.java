/*
 * Shows one calendar entry fetched from the server and offers edit and delete actions depending on
 * permissions. The id and the first permissions come from the launching intent. Every resume
 * reloads the entry, fills the views, refreshes the permissions and rebuilds the operation bar.
 * Loaded data is also broadcast through EventBus, and one copy stays sticky until the screen is
 * destroyed. Deletion calls the server, tells other screens to refresh, and removes a matching
 * device calendar event and its record in shared preferences before closing.
 */
package com.welnolor.platform.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.welnolor.platform.R;
import com.welnolor.platform.constant.UserSession;
import com.welnolor.platform.model.CalendarInfo;
import com.welnolor.platform.model.GetCalendarEditInfo;
import com.welnolor.platform.model.OptionsBean;
import com.welnolor.platform.net.ApiClient;
import com.welnolor.platform.net.subscriber.LoadingSubscriber;
import com.welnolor.platform.net.response.PackResponse;
import com.welnolor.platform.ui.base.BaseActivity;
import com.welnolor.platform.ui.custom.ImageText;
import com.welnolor.platform.ui.custom.TextSearchImage;
import com.welnolor.platform.ui.custom.TextTextImage;
import com.welnolor.platform.ui.custom.TitleEditImage;
import com.welnolor.platform.ui.fragment.OperationBarFragment;
import com.welnolor.platform.ui.listener.ViewListeners;
import com.welnolor.platform.utils.CalendarUtils;
import com.welnolor.platform.utils.DateUtils;
import com.welnolor.platform.utils.PromptDialogs;
import com.welnolor.platform.utils.LogUtils;
import com.welnolor.platform.utils.ResourceHelper;
import com.welnolor.platform.utils.SpUtils;
import com.welnolor.platform.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class CalendarInfoActivity extends BaseActivity {

    @BindView(R.id.calendar_back)
    ImageText calendarBack;
    @BindView(R.id.calendar_info_operation)
    FrameLayout calendarInfoOperation;
    @BindView(R.id.calendar_search)
    TextSearchImage calendarSearch;
    @BindView(R.id.calendar_start_at)
    TextTextImage calendarStartAt;
    @BindView(R.id.calendar_end_at)
    TextTextImage calendarEndAt;
    @BindView(R.id.calendar_reminder_at)
    TextTextImage calendarReminderAt;
    @BindView(R.id.calendar_is_public)
    TextTextImage calendarIsPublic;
    @BindView(R.id.calendar_title)
    TitleEditImage calendarTitle;
    private OperationBarFragment operationBar;
    /**
     * Operation keys passed to the bar fragment. The list is cleared and refilled on each rebuild.
     */
    private ArrayList<String> operations;
    private String calendarId;
    private boolean canDelete;
    private boolean canUpdate;
    private List<OptionsBean> options = new ArrayList<>();
    /**
     * Id of the linked device calendar event as the server returns it. It stays empty until a load
     * succeeds, so a delete before that skips the device-side cleanup.
     */
    private String systemCalendarId = "";

    @Override
    protected void initViews() {
        setContentView(R.layout.activity_calendar_info);
        // The back control only closes the screen; nothing is saved.
        calendarBack.setOnImageClickListener(new ViewListeners.OnImageClickListener() {
            @Override
            public void onImageClick(View v) {
                closeActivity();
            }
        });
        operations = new ArrayList<>();
        // Missing extras leave calendarId null and both permissions false, so the first bar built
        // has no actions and stays hidden.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            calendarId = extras.getString("calendarId");
            canDelete = extras.getBoolean("can_delete");
            canUpdate = extras.getBoolean("can_update");
        }
        // The bar is built from the intent's permissions right away, before server data arrives.
        // loadCalendarInfo rebuilds it later with the server's values.
        setupOperationBar();
        // An empty id only shows a toast. The method returns, but the activity stays open.
        if (TextUtils.isEmpty(calendarId)) {
            ToastUtils.show("日程管理id为null");
            return;
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Loading on every resume means that returning from the edit screen shows the updated
        // entry.
        loadCalendarInfo();
    }

    public void loadCalendarInfo() {
        // onNext receives an untyped object and casts it to the response type this request yields.
        subscribe(ApiClient.getInstance().getCalendarEdit("" + calendarId), new LoadingSubscriber(this) {
            @Override
            public void onNext(Object o) {
                handleCalendarInfo((PackResponse<GetCalendarEditInfo>) o);
            }

            public void handleCalendarInfo(PackResponse<GetCalendarEditInfo> c) {
                // The parent's onNext runs first, before the code is inspected.
                super.onNext(c);
                String code = c.getCode();
                // Only code "200" is acted on. Any other code leaves the views and permissions as
                // they were.
                switch (code) {
                    case "200":
                        // Options are replaced, so a reload on resume doesn't add them again.
                        options.clear();
                        options.addAll(c.getData().getOptions());
                        CalendarInfo calendarInfo = c.getData().getModel();
                        showCalendarInfo(calendarInfo);
                        // The whole payload is posted sticky, so a subscriber that registers later
                        // still receives it; onDestroy removes it. The model alone goes out as a
                        // normal, non-sticky event.
                        EventBus.getDefault().postSticky(c.getData(), "notifyCalendarInfo");
                        EventBus.getDefault().post(calendarInfo, "setEditCalendarInfo");
                        // Server permissions replace the intent values, and the bar is rebuilt to
                        // match them.
                        canDelete = calendarInfo.isCan_delete();
                        canUpdate = calendarInfo.isCan_update();
                        setupOperationBar();
                        break;
                }
            }

            //请求错误
            @Override
            public void onError(Throwable t) {
                super.onError(t);
                LogUtils.log("", "请求失败 getCalendarEdit : " + t.getMessage());
            }
        });
    }

    /**
     * 显示日程详情
     *
     * @param info 日程信息
     */
    private void showCalendarInfo(CalendarInfo info) {
        // calendarId is overwritten with the id the server returned, and the edit and delete
        // actions use that id.
        calendarId = info.getId();
        systemCalendarId = info.getSystem_calendar_id();

        LogUtils.log("=========00000000000000000==========>>>>>>>>>>>>>");
        // An is_public value of "0" shows the private label. Any other value, including null,
        // shows the public label.
        if ("0".equals(info.getIs_public())) {
            calendarIsPublic.setTextTwo(ResourceHelper.getStringOrEmpty(R.string.schedule_private));
        } else {
            calendarIsPublic.setTextTwo(ResourceHelper.getStringOrEmpty(R.string.schedule_public));
        }
        // Without a client, the search field keeps whatever text it had.
        if (info.getClient() != null) {
            calendarSearch.setTextTwo(info.getClient().getName());
        }
        calendarTitle.setTextTwo(info.getTitle());
        calendarStartAt.setTextTwo(DateUtils.formatDate(info.getStart_at()));
        calendarEndAt.setTextTwo(DateUtils.formatDate(info.getEnd_at()));
        // A computed "提前…" label is shown only when the display text equals the not_have string
        // and alarm_before is a non-empty, non-midnight value containing a colon. Otherwise the
        // server's display text is shown as is.
        if (ResourceHelper.getStringOrEmpty(R.string.not_have).equals(info.getAlarm_before_display()) && !"00:00:00".equals(info.getAlarm_before())
                && !TextUtils.isEmpty(info.getAlarm_before()) && info.getAlarm_before().contains(":")) {
            //提醒
            String alarm_time = info.getAlarm_before();
            // Hours and minutes are read from the first two parts, and seconds are ignored. For
            // "01:30:00", mins is 90, times is 5400 seconds, and the label becomes 提前1小时30分钟.
            String[] split_time = alarm_time.split(":");
            int mins = 0;
            if (split_time.length > 2) {
                mins = Integer.parseInt(split_time[0]) * 60 + Integer.parseInt(split_time[1]);
            }
            long times = mins * 60;
            String alarm_time_str = formatDuration(times);
            calendarReminderAt.setTextTwo("提前" + alarm_time_str);
        } else {
            calendarReminderAt.setTextTwo(info.getAlarm_before_display());
        }

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clearing the sticky payload stops a later subscriber from receiving this entry after the
        // screen is gone.
        EventBus.getDefault().removeStickyEvent(GetCalendarEditInfo.class, "notifyCalendarInfo");
    }

    //收到日期通知后移除粘性事件
    @Subscriber(tag = "date")
    public void getDate(String time) {
        LogUtils.log("", "getDate 收到通知 : " + time);
        // A non-null date consumes the sticky "date" event so it is not delivered again to later
        // subscribers.
        if (time != null) {
            EventBus.getDefault().removeStickyEvent(String.class, "date");
        }
    }

    //设置操作栏
    private void setupOperationBar() {
        // The list is rebuilt from the current permissions, with edit always placed before delete.
        operations.clear();
        if (canUpdate) {
            LogUtils.log("", "可编辑");
            operations.add("edit");
        }
        if (canDelete) {
            LogUtils.log("", "可删除");
            operations.add("delete");
        }
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();

        // A new fragment replaces the previous one on every rebuild.
        operationBar = new OperationBarFragment(operations);
        transaction.replace(R.id.calendar_info_operation, operationBar);
        // The transaction is committed only when there is at least one action. With none, the
        // container is hidden and the new fragment is not attached. commitAllowingStateLoss lets a
        // rebuild triggered from a network callback go ahead even after the activity state was
        // saved.
        if (operations.size() != 0) {
            transaction.commitAllowingStateLoss();
            calendarInfoOperation.setVisibility(View.VISIBLE);
        } else {
            calendarInfoOperation.setVisibility(View.GONE);
        }
        // Clicks arrive as the operation key. "edit" opens CalendarEditActivity with the current
        // calendarId.
        operationBar.setListener(new OperationBarFragment.OnItemClickListener() {
            @Override
            public void onItemClick(int pos, String operation) {
                //传入的数值为按钮类型
                switch (operation) {
                    case "edit":  //编辑
                        Intent intent = new Intent(CalendarInfoActivity.this, CalendarEditActivity.class);
                        intent.putExtra("calendarId", calendarId);
                        BaseActivity.launchIntent(intent);
                        break;
                    case "delete"://删除
                        LogUtils.log("", "点击  删除");
                        // The dialog's buttons are static fields on PromptDialogs, so listeners
                        // are attached right after it is shown. The primary button deletes and
                        // dismisses; the search button only dismisses.
                        PromptDialogs.showThreeOptionDialog(CalendarInfoActivity.this, "确定删除日程管理吗?",
                                "删除", "取消");
                        PromptDialogs.primaryButton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                deleteCalendar();
                                PromptDialogs.dismissDialog();
                            }
                        });
                        PromptDialogs.searchButton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                PromptDialogs.dismissDialog();
                            }
                        });
                }
            }
        });
    }

    //删除日程管理
    private void deleteCalendar() {
        // The server deletes by the type "calendar" and the current calendarId.
        subscribe(ApiClient.getInstance().deleteAction("calendar", calendarId), new LoadingSubscriber(this) {
            @Override
            public void onNext(Object o) {
                handleDeleteResponse((PackResponse<String>) o);
            }

            public void handleDeleteResponse(PackResponse<String> c) {
                super.onNext(c);
                String code = c.getCode();
                switch (code) {
                    case "200":
                        // The toast shows the success text of the first message.
                        ToastUtils.show(c.getMsg().get(0).getSuccess());
                        // Both calendar lists are told to refresh before the screen closes.
                        EventBus.getDefault().post(true, "RefreshCalendar");
                        EventBus.getDefault().post(true, "RefreshHomePageCalendar");

                        // Device cleanup needs an id containing an underscore, and it uses the
                        // second underscore-separated part as the device event id. For "12_345",
                        // event 345 is deleted.
                        if (!TextUtils.isEmpty(systemCalendarId) && systemCalendarId.contains("_")) {
                            String system_calendar_id = systemCalendarId.split("_")[1];
                            CalendarUtils.deleteCalendarEvent(CalendarInfoActivity.this, system_calendar_id);
                            Gson gson= new Gson();
                            LogUtils.log("","请求成功 saveSystemCalendarId  ");
                            String calendarStrings = SpUtils.getString("CALENDAR_SYSTEM");
                            List<SystemCalendarItem>  localSystemCalendars = new ArrayList<>();
                            // Stored JSON of five characters or fewer is treated as no records,
                            // which leaves an empty list.
                            if (!TextUtils.isEmpty(calendarStrings)&&calendarStrings.length()>5){
                                localSystemCalendars = gson.fromJson(calendarStrings, new TypeToken<List<SystemCalendarItem>>(){}.getType());
                            }

                            LogUtils.log("system_calendar_id :: "+systemCalendarId);
                            // Stored records are keyed as user id, underscore, device event id.
                            // Each match is removed, and i steps back so the element shifted into
                            // that slot is checked too.
                            for (int i = 0; i < localSystemCalendars.size(); i++) {
                                LogUtils.log("getSystem_calendar_id :: "+localSystemCalendars.get(i).getSystemCalendarId());
                                if (localSystemCalendars.get(i).getSystemCalendarId().equals(UserSession.UserManager.getUserId()+"_"+system_calendar_id)){
                                    localSystemCalendars.remove(i);
                                    i--;
                                }
                            }
                            // The filtered list is written back even when nothing was removed.
                            SpUtils.putString("CALENDAR_SYSTEM", gson.toJson(localSystemCalendars));
                        }
                        // The screen closes after any "200" reply, with or without device cleanup.
                        // Other codes leave it open.
                        closeActivity();
                }
            }

            //请求错误
            @Override
            public void onError(Throwable t) {
                super.onError(t);
                LogUtils.log("", "请求失败 deleteAction : " + t.getMessage());
            }
        });

    }

    /**
     * Builds a Chinese duration label from seconds. Minute, hour and day units are added only when
     * the value is strictly above 60 seconds, 60 minutes and 24 hours, so 60 gives 60秒. For 5400,
     * the first step gives 90分钟 and the next gives 1小时30分钟. Zero parts are dropped only in the
     * matched patterns: 7240 gives 2小时0分钟40秒.
     */
    public static String formatDuration(long duration) {
        String timeStr = duration + "秒";

        if (duration > 60) {
            long second = duration % 60;
            long minute = duration / 60;
            if (second == 0) {
                // 刚好需要显示的分钟数是整数
                timeStr = minute + "分钟";
            } else {
                timeStr = minute + "分钟" + second + "秒";
            }


            if (minute > 60) {
                long restMinute = minute % 60;
                long hour = minute / 60;


                if (restMinute == 0 && second == 0) {
                    // 刚好需要显示的小时是整数
                    timeStr = hour + "小时";
                } else if (restMinute != 0 && second == 0) {
                    timeStr = hour + "小时" + restMinute + "分钟";
                } else {
                    timeStr = hour + "小时" + restMinute + "分钟" + second + "秒";
                }


                // Day form: for 90000 seconds, hour is 25, so restHour is 1 and the label is
                // 1天1小时.
                if (hour > 24) {
                    long restHour = hour % 24;
                    long day = hour / 24;
                    if (restHour == 0 && restMinute == 0 && second == 0) {
                        timeStr = day + "天";
                    } else if (restHour != 0 && restMinute == 0 && second == 0) {
                        timeStr = day + "天" + restHour + "小时";
                    } else if (restHour != 0 && restMinute != 0 && second == 0) {
                        timeStr = day + "天" + restHour + "小时" + restMinute + "分钟";
                    } else {
                        timeStr = day + "天" + restHour + "小时" + restMinute + "分钟" + second + "秒";
                    }
                }
            }
        }
        return timeStr;
    }
}
