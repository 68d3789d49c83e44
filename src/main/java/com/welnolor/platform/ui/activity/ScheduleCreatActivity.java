/*
 * Screen for creating a schedule entry. It collects a description, client, time type, start and
 * end times, reminder, repeat, visibility, creator and photo attachments, and sends them with
 * saveScheduleNew. initViews wires every field, and most pickers share one option popup fed from
 * the server option list that fetchOptions loads in initData. On a successful save the screen
 * closes. When the creator is the current user and the server returns a calendar id, it also adds
 * a device calendar event, links it to the server entry and appends a record to the JSON list
 * stored under CALENDAR_SYSTEM.
 */
package com.welnolor.platform.ui.activity;

import android.content.Intent;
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
import com.welnolor.platform.net.response.PackResponse;
import com.welnolor.platform.net.subscriber.LoadingSubscriber;
import com.welnolor.platform.ui.base.BaseActivity;
import com.welnolor.platform.ui.custom.ImageText;
import com.welnolor.platform.ui.custom.TextSearchImage;
import com.welnolor.platform.ui.custom.TextTextImage;
import com.welnolor.platform.ui.custom.TitleEditImage;
import com.welnolor.platform.ui.custom.UploadPhotoView;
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
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.feezu.liuli.timeselector.TimeSelector;
import org.feezu.liuli.timeselector.Utils.TextUtil;
import org.simple.eventbus.EventBus;

public class ScheduleCreatActivity extends BaseActivity {

    @BindView(R.id.creat_client_back)
    ImageText creatClientBack;
    @BindView(R.id.creat_schedule_save)
    TextView creatScheduleSave;
    @BindView(R.id.creat_schedule_search)
    TextSearchImage creatScheduleSearch;
    @BindView(R.id.creat_schedule_description)
    TitleEditImage creatScheduleDescription;
    @BindView(R.id.creat_schedule_time_type)
    TextTextImage creatScheduleTimeType;
    @BindView(R.id.creat_schedule_start_at)
    TextTextImage creatScheduleStartAt;
    @BindView(R.id.creat_schedule_reminder_at)
    TextTextImage creatScheduleReminderAt;
    @BindView(R.id.upload_photo)
    UploadPhotoView uploadPhoto;
    @BindView(R.id.creat_schedule_repeat)
    TextTextImage creatScheduleRepeat;
    @BindView(R.id.creat_schedule_end_at)
    TextTextImage creatScheduleEndAt;
    @BindView(R.id.creat_schedule_is_public)
    TextTextImage creatScheduleIsPublic;
    @BindView(R.id.creat_schedule_creator)
    TextTextImage creatScheduleCreator;

    /**
     * A single popup serves the time type, visibility, repeat, reminder and creator pickers; each
     * click handler sets its own listener and options right before show, so only the most recently
     * opened picker receives the selection.
     */
    private SingleChooseForOpetionPopUpwindow optionPopup; // 选择弹出框

    /**
     * Server option groups, empty until fetchOptions succeeds; until then every lookup through
     * getOptionsByKey yields an empty list.
     */
    private List<OptionsBean> options = new ArrayList<>();
    /**
     * Replaced as a whole on each photo change and turned into indexed request parameters by
     * saveSchedule.
     */
    private List<String> attachmentPaths = new ArrayList<>();

    /**
     * Comes from the intent extras or from a pick in the client search; it is sent as is when
     * saving, so it stays null if neither happened.
     */
    private String clientId;
    private String clientName;
    private String creatorId;
    private String currentUserId;

    /**
     * Empty until a time type is picked, and saveSchedule refuses to send while it is empty; its
     * key also decides which repeat choice getRepeatOptions offers.
     */
    private String timeTypeValue = "";
    /**
     * Empty means no reminder, which later gives a calendar reminder of 0 minutes.
     */
    private String reminderValue = "";
    /**
     * Start at "0", the same key the time type handler writes back together with the text 不重复.
     */
    private String repeatValue = "0";
    /**
     * "0" matches the 私人 entry that the visibility picker builds, and "1" matches 共享.
     */
    private String isPublicValue = "0";

    @Override
    protected void initViews() {
        setContentView(R.layout.activity_schedule_creat);
        // Created only once, so a repeated initViews call keeps the same popup.
        if (null == optionPopup) {
            optionPopup = new SingleChooseForOpetionPopUpwindow(this);
        }

        Bundle extras = getIntent().getExtras();
        if (null != extras) {
            clientId = extras.getString("clientId");
            clientName = extras.getString("name");
            LogUtils.log("", "获取名称 : " + clientId + "&" + clientName);
        }

        // When both the client id and name arrive from the caller, the client field is locked (no
        // typing, no search icon) and only shows the name.
        if (!TextUtil.isEmpty(clientId) && !TextUtil.isEmpty(clientName)) {
            creatScheduleSearch.setEditEnable(false);
            creatScheduleSearch.setSearchIconEnable(false);
            creatScheduleSearch.setTextTwo(clientName);
        }


        creatScheduleSearch.setOnSearchListener(new ViewListeners.OnSearchListener() {
            @Override
            public void onItemClick(View v, KeyNameBean keyNameBean) {
                // Concatenating with "" turns the key into a String whatever type getKey returns,
                // because clientId is sent as text.
                clientId = keyNameBean.getKey() + "";
                creatScheduleSearch.setTextTwo(keyNameBean.getName());
            }

            @Override
            public void onSearch(String query) {
                searchClient(query);
            }
        });
        creatClientBack.setOnImageClickListener(new ViewListeners.OnImageClickListener() {
            @Override
            public void onImageClick(View view) {
                showGiveUpDialog();
            }
        });
        creatScheduleSave.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                saveSchedule();
            }
        });
        creatScheduleTimeType.setOnImageClickListener(new ViewListeners.OnImageClickListener() {
            @Override
            public void onImageClick(View view) {
                // The listener is set again on every click because the popup is shared with the
                // other pickers.
                optionPopup.setOptionListener(new SingleChooseForOpetionPopUpwindow.OptionSelectListener() {
                    @Override
                    public void onSelected(String key, String option) {
                        creatScheduleTimeType.setTextTwo(option);
                        timeTypeValue = key;
                        // A new time type resets repeat to "0", since the repeat choices depend on
                        // the time type and an earlier pick may no longer be offered.
                        creatScheduleRepeat.setTextTwo("不重复");
                        repeatValue = "0";
                    }

                    @Override
                    public void onCancel() {

                    }
                });
                optionPopup.setOptions(getOptionsByKey("time_type"));
                optionPopup.show(timeTypeValue, creatScheduleTimeType);
            }
        });

        creatScheduleIsPublic.setOnImageClickListener(new ViewListeners.OnImageClickListener() {
            @Override
            public void onImageClick(View view) {
                optionPopup.setOptionListener(new SingleChooseForOpetionPopUpwindow.OptionSelectListener() {
                    @Override
                    public void onSelected(String key, String option) {
                        creatScheduleIsPublic.setTextTwo(option);
                        isPublicValue = key;
                    }

                    @Override
                    public void onCancel() {

                    }
                });
                // Visibility choices are built locally rather than from the server list: key "0"
                // is private and key "1" is shared.
                List<OptionsBean.ValueBean> optionsList = new ArrayList<>();
                OptionsBean.ValueBean v = new OptionsBean.ValueBean();
                v.setKey("0");
                v.setName("私人");
                optionsList.add(v);

                v = new OptionsBean.ValueBean();
                v.setKey("1");
                v.setName("共享");
                optionsList.add(v);
                optionPopup.setOptions(optionsList);
                optionPopup.show(isPublicValue, creatScheduleIsPublic);
            }
        });


        creatScheduleRepeat.setOnImageClickListener(new ViewListeners.OnImageClickListener() {
            @Override
            public void onImageClick(View view) {
                optionPopup.setOptionListener(new SingleChooseForOpetionPopUpwindow.OptionSelectListener() {
                    @Override
                    public void onSelected(String key, String option) {
                        creatScheduleRepeat.setTextTwo(option);
                        repeatValue = key;
                    }

                    @Override
                    public void onCancel() {

                    }
                });
                // Built from the current timeTypeValue at each click, so it follows the latest
                // time type pick.
                optionPopup.setOptions(getRepeatOptions(timeTypeValue));
                optionPopup.show(repeatValue, creatScheduleRepeat);
            }
        });
        creatScheduleStartAt.setOnImageClickListener(new ViewListeners.OnImageClickListener() {
            @Override
            public void onImageClick(View view) {
                // The start time can run from now to midnight on the last day of the year two
                // years ahead; the picked text is then stored on the field as is.
                TimeSelector timeSelector = new TimeSelector(ScheduleCreatActivity.this, new TimeSelector.ResultHandler() {
                    @Override
                    public void handle(String time) {
                        LogUtils.log("选择时间 : " + time);
                        LogUtils.log("当前时间 : " + DateTimeHelper.currentDateTime());

                        creatScheduleStartAt.setTextTwo(time);
                    }
                }, DateTimeHelper.currentDateTime(), (Calendar.getInstance().get(Calendar.YEAR) + 2) + "-12-31 00:00");
                timeSelector.setIsLoop(true);
                timeSelector.setMode(TimeSelector.MODE.YMDHM);
                String defaultTime = creatScheduleStartAt.getTextTwo();
                // Reopening starts from the value already picked; the first time it starts from
                // the current time.
                timeSelector.setDefaultTime(TextUtils.isEmpty(defaultTime)?DateTimeHelper.currentDateTime():defaultTime);
                timeSelector.setTitle(creatScheduleStartAt.getTextOne());
                timeSelector.show();
            }
        });

        creatScheduleReminderAt.setOnImageClickListener(new ViewListeners.OnImageClickListener() {
            @Override
            public void onImageClick(View view) {
                optionPopup.setOptionListener(new SingleChooseForOpetionPopUpwindow.OptionSelectListener() {
                    @Override
                    public void onSelected(String key, String option) {
                        creatScheduleReminderAt.setTextTwo(option);
                        reminderValue = key;
                    }

                    @Override
                    public void onCancel() {

                    }
                });
                // A reminder needs a start time, so the popup opens only after one is set;
                // otherwise a toast asks for it.
                if (TextUtil.isEmpty(creatScheduleStartAt.getTextTwo())) {
                    ToastUtils.show("请先设置开始时间");
                } else {
                    optionPopup.setOptions(getOptionsByKey("alarm_before"));
                    optionPopup.show(reminderValue, creatScheduleReminderAt);
                }
            }
        });
        creatScheduleEndAt.setOnImageClickListener(new ViewListeners.OnImageClickListener() {
            @Override
            public void onImageClick(View view) {
                // Unlike the start picker, the end picker starts from a fixed early lower bound
                // rather than from now, and shares the same upper bound.
                TimeSelector timeSelector = new TimeSelector(ScheduleCreatActivity.this, new TimeSelector.ResultHandler() {
                    @Override
                    public void handle(String time) {
                        creatScheduleEndAt.setTextTwo(time);
                    }
                }, "1980-01-01 00:00", (Calendar.getInstance().get(Calendar.YEAR) + 2) + "-12-31 00:00");
                timeSelector.setIsLoop(true);
                timeSelector.setMode(TimeSelector.MODE.YMDHM);
                // If no end time is set yet, the picker opens at the start time, so the user
                // begins from a sensible value.
                timeSelector.setDefaultTime( ("".equals(creatScheduleEndAt.getTextTwo()) ? creatScheduleStartAt : creatScheduleEndAt).getTextTwo());
                timeSelector.setTitle(creatScheduleEndAt.getTextOne());
                // The selector is always built, but it only opens once a start time exists; the
                // default above relies on that start text.
                if (TextUtil.isEmpty(creatScheduleStartAt.getTextTwo())) {
                    ToastUtils.show("请先设置开始时间");
                } else {
                    timeSelector.show();
                }
            }
        });
        creatScheduleCreator.setOnImageClickListener(new ViewListeners.OnImageClickListener() {
            @Override
            public void onImageClick(View view) {
                optionPopup.setOptionListener(new SingleChooseForOpetionPopUpwindow.OptionSelectListener() {
                    @Override
                    public void onSelected(String key, String option) {
                        // Picking the current user shows the active user's own name and makes the
                        // entry private ("0"); picking anyone else makes it shared ("1"),
                        // overriding an earlier visibility choice.
                        if (key.equals(currentUserId)) {
                            option = UserSession.UserManager.getActiveUser().getName();
                            key = currentUserId;
                            creatScheduleIsPublic.setTextTwo("私人");
                            isPublicValue = "0";
                        } else {
                            creatScheduleIsPublic.setTextTwo("共享");
                            isPublicValue = "1";
                        }
                        creatScheduleCreator.setTextTwo(option);
                        creatorId = key;

                    }

                    @Override
                    public void onCancel() {

                    }
                });
                // The creator choices come from the server group whose key contains "created_at".
                optionPopup.setOptions(getOptionsByKey("created_at"));
                optionPopup.show(creatorId, creatScheduleCreator);
            }
        });

        uploadPhoto.setOnUploadPhotoViewClickListener(new ViewListeners.UploadPhotoListener() {
            @Override
            public void onPhotosChanged(List<String> listPath) {
                LogUtils.log("上传成功 : " + listPath.size());
                // Clearing first keeps the list a copy of the view's latest state instead of
                // adding to earlier picks.
                attachmentPaths.clear();
                attachmentPaths.addAll(listPath);
            }
        });

    }

    @Override
    protected void initData() {
        // The request is asynchronous, so pickers opened before it returns show empty lists.
        fetchOptions();
        currentUserId = UserSession.UserManager.getUserId();
        // The creator defaults to the logged-in user, which the calendar step in saveSchedule
        // compares against.
        creatorId = currentUserId;
        creatScheduleCreator.setTextTwo(UserSession.UserManager.getActiveUser().getName());

    }

    public void fetchOptions() {
        subscribe(ApiClient.getInstance().getNew("schedule"), new LoadingSubscriber<PackResponse<GetNew>>(this) {

            @Override
            public void onNext(PackResponse<GetNew> response) {
                super.onNext(response);
                String code = response.getCode();
                // Only code "200" replaces options; any other code leaves the previous list, which
                // may still be empty.
                switch (code) {
                    case "200":
                        GetNew body = response.getData();
                        options = body.getOptions();
                        break;

                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                LogUtils.log("", "请求失败 getNewAction : " + e.getMessage());
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the press of Back is intercepted: it opens the give-up dialog and consumes the
        // event, while every other key goes to the default handling.
        if ((keyCode == KeyEvent.KEYCODE_BACK)
                && event.getAction() == KeyEvent.ACTION_DOWN) {

            showGiveUpDialog();
            return true;

        } else {
            return super.onKeyDown(keyCode, event);
        }

    }

    /**
     * Confirm closes the dialog and the screen, while cancel only closes the dialog. The buttons
     * are static fields of PromptDialogs, so their handlers are set again after every showThreeOptionDialog.
     */
    private void showGiveUpDialog() {
        PromptDialogs.showThreeOptionDialog(this, "还未保存代办事项,是否放弃", ResourceHelper.getStringOrEmpty(R.string.give_up),
                ResourceHelper.getStringOrEmpty(R.string.cancel));

        PromptDialogs.primaryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PromptDialogs.dismissDialog();
                closeActivity();
            }
        });

        PromptDialogs.searchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PromptDialogs.dismissDialog();
            }
        });
    }

    /**
     * 客户查询
     */
    private void searchClient(String query) {
        subscribe(ApiClient.getInstance()
                .searchClientByName(query), new LoadingSubscriber<PackResponse<List<KeyNameBean>>>() {
            @Override
            public void onNext(PackResponse<List<KeyNameBean>> response) {
                super.onNext(response);
                String code = response.getCode();
                switch (code) {
                    case "200":
                        // Matches are handed to the search view, whose
                        // OnSearchListener.onItemClick then sets clientId when the user picks one.
                        creatScheduleSearch.setData(response.getData());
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

    private void saveSchedule() {
        // Each attachment path gets an indexed key; for two paths the keys are
        // AttachmentRelationships[0] and AttachmentRelationships[1].
        Map<String, String> attachmentsParams = new HashMap<>();
        for (int i = 0; i < attachmentPaths.size(); i++) {
            String key = "AttachmentRelationships[" + i + "]";
            String value = attachmentPaths.get(i);
            attachmentsParams.put(key, value);
        }
        // Sending stops with no request when isAnyEmpty reports the description or the time type
        // as empty.
        if (isAnyEmpty(creatScheduleDescription.getEdieText(), timeTypeValue)) {
            return;
        }
        // Start, end, reminder, repeat and visibility go out as whatever is current, so unset
        // times are sent as the fields' empty text.
        subscribe(ApiClient.getInstance()
                .saveScheduleNew(clientId,
                        creatScheduleDescription.getEdieText(),
                        timeTypeValue,
                        creatScheduleStartAt.getTextTwo(),
                        creatScheduleEndAt.getTextTwo(),
                        reminderValue,
                        repeatValue,
                        isPublicValue,
                        creatorId,
                        attachmentsParams), new LoadingSubscriber<PackResponse<IdBean>>(this) {
            @Override
            public void onNext(PackResponse<IdBean> response) {
                super.onNext(response);
                String code = response.getCode();
                switch (code) {
                    case "200":
                        // Shows the success text of the first message, then asks listeners tagged
                        // RefreshSchedule to reload, and closes the screen. The rest of this
                        // callback still runs and uses the views after closeActivity.
                        ToastUtils.show(response.getMsg().get(0).getSuccess());
                        EventBus.getDefault().post(true, "RefreshSchedule");
                        closeActivity();

                        // 添加系统日历提醒
                        if (TextUtils.isEmpty(currentUserId) || creatorId.equals(currentUserId)) {
                            if (!TextUtils.isEmpty(response.getData().getCalendar_id())) {
                                int minutes = 0;
                                if (!TextUtils.isEmpty(reminderValue)) {
                                    // Only a value with at least three colon-separated parts is
                                    // used: "01:30:00" gives 1 × 60 + 30 = 90 minutes, while
                                    // "01:30" or "30" leaves minutes at 0.
                                    if (reminderValue.contains(":")) {
                                        String[] split = reminderValue.split(":");
                                        if (split.length > 2) {
                                            int hours = Integer.parseInt(split[0]);
                                            minutes = Integer.parseInt(split[1]) + hours * 60;
                                        }
                                    }
                                }
                                String title = creatScheduleDescription.getEdieText();
                                // The client name, when present, is added to the title after the
                                // escaped separator character, so the device event shows both the
                                // task and the client.
                                if (!TextUtils.isEmpty(creatScheduleSearch.getEdieText())) {
                                    title += "\u4e28" + creatScheduleSearch.getEdieText();
                                }
                                Long eventId = CalendarUtils.addEvent(ScheduleCreatActivity.this,
                                        title,
                                        DateTimeHelper.parseTimestamp(creatScheduleStartAt.getTextTwo()),
                                        DateTimeHelper.parseTimestamp(creatScheduleEndAt.getTextTwo()), minutes);
                                // Sends the server calendar id with the "userTag_eventId" string,
                                // which is the same value written to calendarEventId below.
                                bindSystemCalendar(response.getData().getCalendar_id(), eventId);

                                Gson gson = new Gson();
                                String calendarJson = SpUtils.getString("CALENDAR_SYSTEM");
                                List<SystemCalendarItem> list = new ArrayList<>();
                                // A stored string of five characters or fewer is treated as no
                                // list, so a fresh list is started.
                                if (!TextUtils.isEmpty(calendarJson) && calendarJson.length() > 5) {
                                    list = gson.fromJson(calendarJson, new TypeToken<List<SystemCalendarItem>>() {
                                    }.getType());
                                }
                                SystemCalendarItem calendarItem = new SystemCalendarItem();
                                calendarItem.setTitle(title);
                                // Picker times carry no seconds, so ":00" is appended: "09:30"
                                // becomes "09:30:00".
                                calendarItem.setStartTime(creatScheduleStartAt.getTextTwo() + ":00");
                                calendarItem.setEndTime(creatScheduleEndAt.getTextTwo() + ":00");
                                // Duration holds the reminder lead in seconds as text: 90 minutes
                                // becomes "5400".
                                calendarItem.setDuration(minutes * 60 + "");
                                calendarItem.setCalendarEventId(UserSession.getUserTag() + "_" + eventId);
                                list.add(calendarItem);
                                LogUtils.log("", "请求成功 saveSystemCalendarId  " + list.toString());
                                // The whole list, with the new item appended, overwrites the
                                // stored value, so earlier records are kept.
                                SpUtils.putString("CALENDAR_SYSTEM", gson.toJson(list));
                            }
                        }

                        break;
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                LogUtils.log("", "请求失败 getScheduleSaveNew : " + e.getMessage());
            }
        });

    }

    /**
     * Returns the values of the first group whose key contains the given text as a substring, so
     * "time_type" also matches any longer key that includes it; with no match, the result is a new
     * empty list.
     */
    private List<OptionsBean.ValueBean> getOptionsByKey(String key) {
        LogUtils.log("", "option : " + options.size());
        for (OptionsBean bean : options) {
            if (bean.getKey().contains(key)) {
                return bean.getValue();
            }
        }
        return new ArrayList<>();
    }

    /**
     * Always offers the first repeat entry, plus one more chosen by time type: "0" adds entry 1,
     * "1" or "3" add entry 2, "2" adds entry 3. Any other type, including the empty value before a
     * pick, offers only the first entry.
     */
    private List<OptionsBean.ValueBean> getRepeatOptions(String timeType) {
        List<OptionsBean.ValueBean> repeatList = new ArrayList<>();
        List<OptionsBean.ValueBean> optionsByKey = getOptionsByKey("repeat_type");

        // With no repeat group loaded the result is empty, and the popup then shows no choices.
        if (optionsByKey != null && optionsByKey.size() > 0) {
            repeatList.add(optionsByKey.get(0));
            if ("0".equals(timeType)) {
                repeatList.add(optionsByKey.get(1));
            } else if ("1".equals(timeType) || "3".equals(timeType)) {
                repeatList.add(optionsByKey.get(2));
            } else if ("2".equals(timeType)) {
                repeatList.add(optionsByKey.get(3));
            }
        }

        return repeatList;
    }


    /**
     * The server is told which device event belongs to the calendar entry; a failure is only
     * logged and the stored record is still written.
     */
    private void bindSystemCalendar(String calendarId, Long calendarEventId) {
        subscribe(ApiClient.getInstance()
                .bindCalendar(calendarId, UserSession.getUserTag() + "_" + calendarEventId), new LoadingSubscriber<PackResponse<IdBean>>() {
            @Override
            public void onNext(PackResponse<IdBean> response) {
                super.onNext(response);
                String code = response.getCode();
                switch (code) {
                    case "200":
                        LogUtils.log("", "请求成功 saveSystemCalendarId : 绑定日历成功");
                        break;
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                LogUtils.log("", "请求失败 saveSystemCalendarId : " + e.getMessage());

            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are forwarded so the photo view can take in the images picked or taken from the
        // screens it started.
        uploadPhoto.onActivityResult(requestCode, resultCode, data);
    }
}
