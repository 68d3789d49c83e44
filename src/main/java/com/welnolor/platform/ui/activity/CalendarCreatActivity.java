/*
 * Screen for creating a calendar entry: the user receives or searches a client, enters a title,
 * start and end times, an advance reminder and a private or shared flag, then saves. initViews
 * wires the bound views to listeners and seeds default times. initData calls loadOptions, which
 * fills options; the reminder picker later reads that list through getOptionValues. On a
 * successful save the entry is also added to the device calendar, its device id is sent to the
 * server by bindSystemCalendar, and a summary is appended to a JSON list stored in SpUtils under
 * "CALENDAR_SYSTEM". One popup instance serves both pickers, and each click replaces its listener
 * and options.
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
import com.welnolor.platform.model.GetNew;
import com.welnolor.platform.model.IdBean;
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
import com.welnolor.platform.utils.PromptDialogs;
import com.welnolor.platform.utils.LogUtils;
import com.welnolor.platform.utils.ResourceHelper;
import com.welnolor.platform.utils.SpUtils;
import com.welnolor.platform.utils.DateTimeHelper;
import com.welnolor.platform.utils.ToastUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.feezu.liuli.timeselector.TimeSelector;
import org.feezu.liuli.timeselector.Utils.TextUtil;
import org.simple.eventbus.EventBus;

/**
 * 日程新建
 */
public class CalendarCreatActivity extends BaseActivity {
    @BindView(R.id.calendar_back)
    ImageText calendarBack;
    @BindView(R.id.calendar_save)
    TextView calendarSave;
    @BindView(R.id.calendar_search)
    TextSearchImage calendarSearch;
    @BindView(R.id.calendar_title)
    TitleEditImage calendarTitle;
    @BindView(R.id.calendar_start_at)
    TextTextImage calendarStartAt;
    @BindView(R.id.calendar_end_at)
    TextTextImage calendarEndAt;
    @BindView(R.id.calendar_reminder_at)
    TextTextImage calendarReminderAt;
    @BindView(R.id.calendar_is_public)
    TextTextImage calendarIsPublic;

    /**
     * Shared by the visibility and reminder pickers; each click handler installs its own listener
     * and options before showing it.
     */
    private SingleChooseForOpetionPopUpwindow singleChoosePopup;
    /**
     * Starts empty and is replaced only when loadOptions gets code "200", so until then the
     * reminder picker has no choices.
     */
    private List<OptionsBean> options = new ArrayList<>();
    /**
     * Sent with the create request; set from the intent extras or from the key of a search result
     * picked in onItemClick.
     */
    private String clientId;
    private String date;//传入的指定日期
    private String name;//客户名称
    private String calendarStatus = "1";
    /**
     * Key of the chosen reminder option; it is handed back to the popup as the current choice and
     * sent with the create request, and stays empty until the user picks one.
     */
    private String reminderValue = "";//提醒时间对应的值
    private String calendarLevel = "0";
    /**
     * Key taken from the visibility picker and sent unchanged with the create request.
     */
    private String isPublic = "0";//0 私有 1公用

    @Override
    protected void initViews() {
        setContentView(R.layout.activity_calendar_creat);
        // Created only when still null, so a repeated initViews keeps the existing popup.
        if (singleChoosePopup == null) {
            singleChoosePopup = new SingleChooseForOpetionPopUpwindow(this);
        }
        // 获取传入的客户id和名称
        Bundle bundle = getIntent().getExtras();
        // Without extras, clientId, name and date stay null: the client field stays editable and
        // both times fall back to today.
        if (bundle != null) {
            clientId = bundle.getString("clientId");
            name = bundle.getString("name");
            date = bundle.getString("date");
            LogUtils.log("", "获取名称 : " + clientId + "&" + name);

        }
        // The client is locked only when both id and name were passed: editing and the search icon
        // are disabled and the name is shown, so no search can replace the id.
        if (!TextUtil.isEmpty(clientId) && !TextUtil.isEmpty(name)) {
            calendarSearch.setEditEnable(false);
            calendarSearch.setSearchIconEnable(false);
            calendarSearch.setTextTwo(name);
        }
        // 搜索
        calendarSearch.setOnSearchListener(new ViewListeners.OnSearchListener() {
            @Override
            public void onSearch(String content) {
                // 搜索客户
                searchClient(content);
            }

            @Override
            public void onItemClick(View view, KeyNameBean item) {
                // Replaces clientId with the picked result's key and shows its name; this is how a
                // client is chosen when none came with the intent.
                clientId = item.getKey() + "";
                calendarSearch.setTextTwo(item.getName());
            }
        });
        calendarBack.setOnImageClickListener(new ViewListeners.OnImageClickListener() {
            @Override
            public void onImageClick(View view) {
                showExitDialog();
            }
        });
        calendarSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 保存数据
                saveCalendar();
            }
        });
        calendarIsPublic.setOnImageClickListener(new ViewListeners.OnImageClickListener() {
            @Override
            public void onImageClick(View v) {
                // 选择两个选项
                singleChoosePopup.setOptionListener(new SingleChooseForOpetionPopUpwindow.OptionSelectListener() {
                    @Override
                    public void onSelected(String key, String value) {
                        calendarIsPublic.setTextTwo(value);
                        isPublic = key;
                    }

                    @Override
                    public void onCancel() {

                    }
                });
                // The two choices are built here rather than taken from server options: key "0"
                // for private and key "1" for shared, the same keys stored in isPublic.
                List<OptionsBean.ValueBean> beans = new ArrayList<>();
                OptionsBean.ValueBean g0 = new OptionsBean.ValueBean();
                g0.setKey("0");
                g0.setName("私人");
                beans.add(g0);
                OptionsBean.ValueBean g1 = new OptionsBean.ValueBean();
                g1.setKey("1");
                g1.setName("共享");
                beans.add(g1);
                singleChoosePopup.setOptions(beans);
                // Passes the current key together with the row view; with the default "0" the
                // private choice is the one handed in.
                singleChoosePopup.show(isPublic, calendarIsPublic);

            }
        });
        // 开始时间
        if (!TextUtils.isEmpty(date)) {
            calendarStartAt.setTextTwo(date + " 09:00");
        } else {
            calendarStartAt.setTextTwo(DateTimeHelper.currentDate() + " 09:00");
        }
        calendarStartAt.setOnImageClickListener(new ViewListeners.OnImageClickListener() {
            @Override
            public void onImageClick(View v) {
                // The selectable range runs from the start of 1980 to the end of the year after
                // next: with current year Y, the upper bound is (Y+2)-12-31 00:00.
                TimeSelector timeSelector = new TimeSelector(CalendarCreatActivity.this,
                        new TimeSelector.ResultHandler() {
                            @Override
                            public void handle(String time) {
                                LogUtils.log("选择时间 : " + time);
                                LogUtils.log("当前时间 : " + DateTimeHelper.currentDateTime());
                                calendarStartAt.setTextTwo(time);
                            }
                        }, "1980-01-01 00:00", (Calendar.getInstance().get(Calendar.YEAR) + 2) + "-12-31 00:00");
                timeSelector.setIsLoop(true);
                timeSelector.setMode(TimeSelector.MODE.YMDHM);
                String startTime = calendarStartAt.getTextTwo();
                // Opens on the shown start time, or on the current date and time when that field
                // is empty.
                timeSelector.setDefaultTime(TextUtils.isEmpty(startTime) ? DateTimeHelper.currentDateTime() : startTime);
                timeSelector.setTitle(calendarStartAt.getTextOne());
                timeSelector.show();
            }
        });
        // 提前提醒
        calendarReminderAt.setOnImageClickListener(new ViewListeners.OnImageClickListener() {
            @Override
            public void onImageClick(View v) {
                singleChoosePopup.setOptionListener(new SingleChooseForOpetionPopUpwindow.OptionSelectListener() {
                    @Override
                    public void onSelected(String key, String value) {
                        calendarReminderAt.setTextTwo(value);
                        reminderValue = key;
                    }

                    @Override
                    public void onCancel() {

                    }
                });
                // Refuses to open without a start time; otherwise the list comes from
                // getOptionValues("alarm_before"), which is empty while loadOptions has not yet
                // succeeded.
                if (TextUtil.isEmpty(calendarStartAt.getTextTwo())) {
                    ToastUtils.show("请先设置开始时间");
                } else {
                    singleChoosePopup.setOptions(getOptionValues("alarm_before"));
                    singleChoosePopup.show(reminderValue, calendarReminderAt);
                }

            }
        });
        //结束时间
        if (!TextUtils.isEmpty(date)) {
            calendarEndAt.setTextTwo(date + " 18:00");
        } else {
            calendarEndAt.setTextTwo(DateTimeHelper.currentDate() + " 18:00");
        }
        calendarEndAt.setOnImageClickListener(new ViewListeners.OnImageClickListener() {
            @Override
            public void onImageClick(View v) {
                if (TextUtils.isEmpty(date)) {
                    date = DateTimeHelper.currentDate();
                }
                TimeSelector timeSelector = new TimeSelector(CalendarCreatActivity.this,
                        new TimeSelector.ResultHandler() {
                            @Override
                            public void handle(String time) {
                                calendarEndAt.setTextTwo(time);
                            }
                        }, "1980-01-01 00:00", (Calendar.getInstance().get(Calendar.YEAR) + 2) + "-12-31 00:00");
                timeSelector.setIsLoop(true);
                timeSelector.setMode(TimeSelector.MODE.YMDHM);
                // Opens on the end time, or on the start time when the end field holds an empty
                // string.
                String endTime = "".equals(calendarEndAt.getTextTwo()) ? calendarStartAt.getTextTwo() : calendarEndAt.getTextTwo();
                timeSelector.setDefaultTime(endTime);
                timeSelector.setTitle(calendarEndAt.getTextOne());
                // The picker is built before this check, but it is shown only when a start time
                // exists.
                if (TextUtil.isEmpty(calendarStartAt.getTextTwo())) {
                    ToastUtils.show("请先设置开始时间");
                } else {
                    timeSelector.show();
                }

            }
        });

    }

    @Override
    protected void initData() {
        // 获取日程的选项
        loadOptions();
    }

    public void loadOptions() {
        // Runs under a LoadingSubscriber tied to this activity; only code "200" replaces options,
        // and any other code keeps the previous list.
        subscribe(ApiClient.getInstance().getNew("calendar"), new LoadingSubscriber(this) {
            @Override
            public void onNext(Object obj) {
                // Unchecked cast: the subscriber receives Object, and the response is assumed to
                // carry GetNew data.
                PackResponse<GetNew> response = (PackResponse<GetNew>) obj;
                super.onNext(response);
                String code = response.getCode();
                switch (code) {
                    case "200":
                        options = response.getData().getOptions();
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onError(Throwable throwable) {
                super.onError(throwable);
                LogUtils.log("", "请求失败 getNewAction : " + throwable.getMessage());
            }
        });
    }


    /**
     * 返回按钮
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the back key's down event is taken over, to ask before leaving; it returns true to
        // consume it, and every other key goes to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            showExitDialog();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


    /**
     * 日程为保存  弹窗提醒
     */
    private void showExitDialog() {
        //  弹出对话框
        PromptDialogs.showThreeOptionDialog(this, "还未保存日程,是否放弃", ResourceHelper.getStringOrEmpty(R.string.give_up), ResourceHelper.getStringOrEmpty(R.string.cancel));
        // Give up closes the dialog and then the activity without saving anything.
        PromptDialogs.primaryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PromptDialogs.dismissDialog();
                // 放弃修改
                closeActivity();

            }
        });

        //取消
        PromptDialogs.searchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PromptDialogs.dismissDialog();

            }
        });
    }

    /**
     * 搜索客户
     */
    private void searchClient(String name) {
        // Results are handed to the search view with setData; onItemClick later supplies the
        // client picked from them.
        subscribe(ApiClient.getInstance().searchClientByName(name), new LoadingSubscriber() {
            @Override
            public void onNext(Object obj) {
                PackResponse<List<KeyNameBean>> response = (PackResponse<List<KeyNameBean>>) obj;
                super.onNext(response);
                String code = response.getCode();
                switch (code) {
                    case "200":
                        calendarSearch.setData(response.getData());
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onError(Throwable throwable) {
                super.onError(throwable);
                LogUtils.log("", "请求失败 searchClientByName : " + throwable.getMessage());
            }
        });
    }

    /**
     * 保存日程
     */
    private void saveCalendar() {
        // Only the title is required: when isAnyEmpty reports an empty item, the method returns
        // and nothing is sent.
        String[] mustItems = {calendarTitle.getEdieText()};
        if (isAnyEmpty(mustItems)) return;
        // Times are sent as the text shown in the fields; clientId is still null when no client
        // was passed or picked.
        subscribe(ApiClient.getInstance().createCalendar(clientId, calendarTitle.getEdieText(),
                calendarStartAt.getTextTwo(), calendarEndAt.getTextTwo(), reminderValue, isPublic),
                new LoadingSubscriber(this) {
            @Override
            public void onNext(Object obj) {
                PackResponse<IdBean> response = (PackResponse<IdBean>) obj;
                super.onNext(response);
                String code = response.getCode();
                switch (code) {
                    case "200":

                        // On success the toast shows the first message's success text, and the two
                        // EventBus posts with tags "RefreshCalendar" and "RefreshHomePageCalendar"
                        // notify subscribers of those tags.
                        ToastUtils.show(response.getMsg().get(0).getSuccess());
                        EventBus.getDefault().post(true, "RefreshCalendar");
                        EventBus.getDefault().post(true, "RefreshHomePageCalendar");
                        closeActivity();
                        // 保存到本地
                        int minutes = 0;
                        // 提醒时间换算成分钟
                        if (reminderValue.contains(":")) {
                            String reminderTime[] = reminderValue.split(":");
                            if (reminderTime.length > 2) {
                                minutes = Integer.parseInt(reminderTime[0]) * 60 + Integer.parseInt(reminderTime[1]);
                            }
                        }
                        // The device event title is the entry title plus, when the search field
                        // has text, a separator and that client text.
                        String title = calendarTitle.getEdieText();
                        if (!TextUtils.isEmpty(calendarSearch.getEdieText())) {
                            title += "丨" + calendarSearch.getEdieText();
                        }
                        // Start and end are parsed into timestamps and the reminder minutes are
                        // passed along; the returned id is the device calendar event id used in
                        // the steps below.
                        Long id = CalendarUtils.addEvent(CalendarCreatActivity.this, title,
                                DateTimeHelper.parseTimestamp(calendarStartAt.getTextTwo()), DateTimeHelper.parseTimestamp(calendarEndAt.getTextTwo()), minutes);
                        // 上传日历id到服务器
                        bindSystemCalendar(response.getData().getId(), id);
                        Gson gson = new Gson();
                        LogUtils.log("", "请求成功 saveSystemCalendarId  ");
                        // The stored list is parsed only when its JSON is longer than five
                        // characters; otherwise a new list starts, and in both cases the new item
                        // is appended.
                        String json = SpUtils.getString("CALENDAR_SYSTEM");
                        List<SystemCalendarItem> items = new ArrayList<>();
                        if (!TextUtils.isEmpty(json) && json.length() > 5) {
                            items = gson.fromJson(json, new TypeToken<List<SystemCalendarItem>>() {
                            }.getType());
                        }
                        SystemCalendarItem item = new SystemCalendarItem();
                        item.setTitle(title);
                        // Seconds are appended to the picker's minute-precision text, and the
                        // reminder is stored in seconds, so 90 minutes becomes "5400".
                        item.setStartTime(calendarStartAt.getTextTwo() + ":00");
                        item.setEndTime(calendarEndAt.getTextTwo() + ":00");
                        item.setReminderSeconds(minutes * 60 + "");
                        // The key joins user id and device event id with "_", the same form that
                        // bindSystemCalendar sends.
                        item.setCalendarId(UserSession.UserManager.getUserId() + "_" + id);
                        items.add(item);
                        SpUtils.putString("CALENDAR_SYSTEM", gson.toJson(items));
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onError(Throwable throwable) {
                super.onError(throwable);
                LogUtils.log("", "请求失败 saveCalendarCreat : " + throwable.getMessage());
            }
        });
    }


    /**
     * 绑定系统日历
     */
    private void bindSystemCalendar(String taskId, Long calendarId) {
        // Sends the server entry id together with userId_calendarId; the outcome is only logged,
        // and a failure is not retried.
        subscribe(ApiClient.getInstance().saveSystemCalendarId(taskId, UserSession.UserManager.getUserId() + "_" + calendarId),
                new LoadingSubscriber() {
            @Override
            public void onNext(Object obj) {
                PackResponse<IdBean> response = (PackResponse<IdBean>) obj;
                super.onNext(response);
                String code = response.getCode();
                switch (code) {
                    case "200":
                        LogUtils.log("", "请求成功 saveSystemCalendarId : 绑定日历成功");
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onError(Throwable throwable) {
                super.onError(throwable);
                LogUtils.log("", "请求失败 saveSystemCalendarId : " + throwable.getMessage());
            }
        });
    }


    /**
     * 从选项中获取相应key对对应的value
     */
    private List<OptionsBean.ValueBean> getOptionValues(String optionKey) {
        // Returns the value list of the first option whose key contains optionKey, a substring
        // match, so the order of options decides between several matches; with no match it returns
        // a new empty list.
        LogUtils.log("", "option : " + options.size());

        for (OptionsBean item : options) {
            if (item.getKey().contains(optionKey)) {
                return item.getValue();
            }
        }
        return new ArrayList<>();
    }
}
