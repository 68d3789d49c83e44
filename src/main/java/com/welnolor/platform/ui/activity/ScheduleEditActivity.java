/*
 * Edits an existing schedule entry: the screen is filled from a sticky event, the user changes
 * fields through pop-up choosers and date pickers, and the result is posted back through
 * ApiClient. initData reads the schedule id and defaults the creator to the current user.
 * initViews sets the layout, registers for sticky events and wires the listeners, and
 * notifyScheduleInfo then stores the option groups and calls fillSchedule. Each chooser writes a
 * label on screen and a key into a String field (isPublic, repeatType, alarmBefore, creatorId),
 * and saveSchedule sends those keys rather than the labels.
 */
package com.welnolor.platform.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welnolor.platform.R;
import com.welnolor.platform.constant.UserSession;
import com.welnolor.platform.model.GetScheduleEditInfo;
import com.welnolor.platform.model.KeyNameBean;
import com.welnolor.platform.model.OptionsBean;
import com.welnolor.platform.model.ScheduleInfo;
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
import com.welnolor.platform.utils.DateUtils;
import com.welnolor.platform.utils.PromptDialogs;
import com.welnolor.platform.utils.LogUtils;
import com.welnolor.platform.utils.ResourceHelper;
import com.welnolor.platform.utils.ToastUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.feezu.liuli.timeselector.TimeSelector;
import org.feezu.liuli.timeselector.Utils.TextUtil;
import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class ScheduleEditActivity extends BaseActivity {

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
     * One chooser instance is shared by the public, repeat, reminder and creator fields. Each
     * click replaces its listener and options, so a selection only updates the field that opened
     * it last.
     */
    private SingleChooseForOpetionPopUpwindow popupWindow;
    /**
     * Option groups from the last notifyScheduleInfo event. The list is empty until that event
     * arrives, so every getOptionValues lookup before then returns an empty list.
     */
    private List<OptionsBean> options = new ArrayList<>();
    //从上级页面获取的日程id
    private String scheduleId , clientId;
    /**
     * Key of the time type. It is replaced only in fillSchedule, and only when the model has a
     * week display. buildRepeatOptions uses it to pick the second repeat option.
     */
    private String timeType = "1";//日程类型
    private String repeatType = "";//循环类型
    private String alarmBefore = "";//提起多久提醒
    private String isPublic = "1";//是否公开 0 => 私人 1 => 共享
    // 创建者 -- 默认为用户自己 -- 修改创建人时获取对应的id 上传
    private String creatorId;
    /**
     * Set in initData and compared with the chosen creator id to decide whether the entry becomes
     * private or shared.
     */
    private String currentUserId;

    // 图片的id集合
    private List<String> attachmentIds = new ArrayList<>();
    // 图片的name集合
    private List<String> attachmentNames = new ArrayList<>();

    @Override
    protected void initViews() {
        setContentView(R.layout.activity_schedule_edit);
        // Sticky registration means a GetScheduleEditInfo posted before this activity registered
        // is still delivered to notifyScheduleInfo.
        EventBus.getDefault().registerSticky(this);

        if (popupWindow == null) {
            popupWindow = new SingleChooseForOpetionPopUpwindow(this);
        }

        creatClientBack.setOnImageClickListener(new ViewListeners.OnImageClickListener() {
            @Override
            public void onImageClick(View view) {
                showExitConfirm();
            }
        });

        creatScheduleSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveSchedule();
            }
        });

        // 是否共享
        creatScheduleIsPublic.setOnImageClickListener(new ViewListeners.OnImageClickListener() {
            @Override
            public void onImageClick(View view) {
                // The listener is set on every click because the popup is shared. isPublic takes
                // the chosen key, "0" or "1", and the field shows the matching name.
                popupWindow.setOptionListener(new SingleChooseForOpetionPopUpwindow.OptionSelectListener() {
                    @Override
                    public void onSelected(String id, String name) {
                        creatScheduleIsPublic.setTextTwo(name);
                        isPublic = id;
                    }

                    @Override
                    public void onCancel() {
                    }
                });

                // These two choices are built locally instead of from options, so this list is the
                // same whatever the server sent.
                List<OptionsBean.ValueBean> listIsShare = new ArrayList<>();
                OptionsBean.ValueBean valueBean = new OptionsBean.ValueBean();
                valueBean.setKey("0");
                valueBean.setName("私人");
                listIsShare.add(valueBean);
                OptionsBean.ValueBean valueBean2 = new OptionsBean.ValueBean();
                valueBean2.setKey("1");
                valueBean2.setName("共享");
                listIsShare.add(valueBean2);

                popupWindow.setOptions(listIsShare);
                popupWindow.show(isPublic, creatScheduleIsPublic);
            }
        });

        // 循环日程
        creatScheduleRepeat.setOnImageClickListener(new ViewListeners.OnImageClickListener() {
            @Override
            public void onImageClick(View view) {
                popupWindow.setOptionListener(new SingleChooseForOpetionPopUpwindow.OptionSelectListener() {
                    @Override
                    public void onSelected(String id, String name) {
                        creatScheduleRepeat.setTextTwo(name);
                        repeatType = id;
                    }

                    @Override
                    public void onCancel() {
                    }
                });
                // The repeat choices depend on the current timeType. The stored repeatType key is
                // passed to show together with the field view.
                popupWindow.setOptions(buildRepeatOptions(timeType));
                popupWindow.show(repeatType, creatScheduleRepeat);
            }
        });

        // 时间选择
        creatScheduleStartAt.setOnImageClickListener(new ViewListeners.OnImageClickListener() {
            @Override
            public void onImageClick(View view) {
                // The picker's range runs from the fixed lower bound to December 31 two years
                // after the current year. The chosen string is shown as-is, and that displayed
                // text is what saveSchedule sends as the start time.
                TimeSelector timeSelector = new TimeSelector(ScheduleEditActivity.this, new TimeSelector.ResultHandler() {
                    @Override
                    public void handle(String time) {
                        LogUtils.log("选择时间 : " + time);
                        creatScheduleStartAt.setTextTwo(time);
                    }
                }, "1980-01-01 00:00", (Calendar.getInstance().get(Calendar.YEAR) + 2) + "-12-31 00:00");
                timeSelector.setIsLoop(true);
                timeSelector.setMode(TimeSelector.MODE.YMDHM);// 日期时分
                timeSelector.setDefaultTime(creatScheduleStartAt.getTextTwo());
                timeSelector.setTitle(creatScheduleStartAt.getTextOne());
                timeSelector.show();
            }
        });

        // 时间选择
        creatScheduleEndAt.setOnImageClickListener(new ViewListeners.OnImageClickListener() {
            @Override
            public void onImageClick(View view) {
                TimeSelector timeSelector = new TimeSelector(ScheduleEditActivity.this, new TimeSelector.ResultHandler() {
                    @Override
                    public void handle(String time) {
                        creatScheduleEndAt.setTextTwo(time);
                    }
                }, "1980-01-01 00:00", (Calendar.getInstance().get(Calendar.YEAR) + 2) + "-12-31 00:00");
                timeSelector.setIsLoop(true);
                timeSelector.setMode(TimeSelector.MODE.YMDHM);// 日期时分
                // Falls back to the start text when the end text is exactly "", so a fresh end
                // picker opens at the chosen start time rather than with no default.
                timeSelector.setDefaultTime(("".equals(creatScheduleEndAt.getTextTwo())
                        ? creatScheduleStartAt : creatScheduleEndAt).getTextTwo());
                timeSelector.setTitle(creatScheduleEndAt.getTextOne());

                // The end picker opens only when TextUtil.isEmpty returns false for the start text; otherwise
                // a toast asks for the start time first.
                if (TextUtil.isEmpty(creatScheduleStartAt.getTextTwo())) {
                    ToastUtils.show("请先设置开始时间");
                } else {
                    timeSelector.show();
                }

            }
        });

        // 提醒
        creatScheduleReminderAt.setOnImageClickListener(new ViewListeners.OnImageClickListener() {
            @Override
            public void onImageClick(View view) {
                popupWindow.setOptionListener(new SingleChooseForOpetionPopUpwindow.OptionSelectListener() {
                    @Override
                    public void onSelected(String id, String name) {
                        creatScheduleReminderAt.setTextTwo(name);
                        alarmBefore = id;
                    }

                    @Override
                    public void onCancel() {
                    }
                });
                // Reminder choices come from the "alarm_before" option group and, like the end
                // time, require a start time. Without one, the listener set above stays installed
                // on the popup, but the popup is not shown.
                if (TextUtil.isEmpty(creatScheduleStartAt.getTextTwo())) {
                    ToastUtils.show("请先设置开始时间");
                } else {
                    popupWindow.setOptions(getOptionValues("alarm_before"));
                    popupWindow.show(alarmBefore, creatScheduleReminderAt);
                }

            }
        });

        // 创建人
        creatScheduleCreator.setOnImageClickListener(new ViewListeners.OnImageClickListener() {
            @Override
            public void onImageClick(View view) {
                popupWindow.setOptionListener(new SingleChooseForOpetionPopUpwindow.OptionSelectListener() {
                    @Override
                    public void onSelected(String id, String name) {
                        // Choosing the current user makes the entry private and takes the display
                        // name from the active user instead of the popup. Any other creator makes
                        // the entry shared. Either way, this overrides whatever the public chooser
                        // set earlier.
                        String rname = name;
                        String rid = id;
                        if (rid.equals(currentUserId)) {
                            // 讲创建人设置成自己
                            rname = UserSession.UserManager.getActiveUser().getName();
                            rid = currentUserId;
                            // 和是否共享字段联动
                            creatScheduleIsPublic.setTextTwo("私人");
                            isPublic = "0";
                        } else {
                            creatScheduleIsPublic.setTextTwo("共享");
                            isPublic = "1";
                        }
                        creatScheduleCreator.setTextTwo(rname);
                        creatorId = rid;
                    }

                    @Override
                    public void onCancel() {
                    }
                });
                // Creator choices are looked up with the text "created_at". Because
                // getOptionValues matches with contains, any group key that includes that text
                // qualifies, and the first such group wins.
                popupWindow.setOptions(getOptionValues("created_at"));
                popupWindow.show(creatorId, creatScheduleCreator);
            }
        });

        // 上传图片
        uploadPhoto.setOnUploadPhotoViewClickListener(new ViewListeners.UploadPhotoListener() {
            @Override
            public void onPhotosChanged(List<String> attachments) {
                //attachment_ids的list
                LogUtils.log("上传成功 : " + attachments.size());
                // The list handed over replaces all stored ids, so removed photos drop out too.
                // attachmentNames is not changed here.
                attachmentIds.clear();
                attachmentIds.addAll(attachments);
            }
        });
    }

    @Override
    protected void initData() {
        Bundle mBundle = this.getIntent().getExtras();
        if (mBundle != null) {
            // The extra is read under the key "schedeleId". With no extras at all, scheduleId
            // stays null.
            scheduleId = mBundle.getString("schedeleId");
        }
        currentUserId = UserSession.UserManager.getUserId();
        // The creator stays the current user until fillSchedule or the creator chooser changes it.
        creatorId = currentUserId;// 创建者 -- 默认为用户自己
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the back key's down event is intercepted and consumed. The activity then closes
        // only through the give-up button of the confirm dialog.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            showExitConfirm();
            return true;

        }
        return super.onKeyDown(keyCode, event);
    }

    private void showExitConfirm() {
        PromptDialogs.showThreeOptionDialog(this, "还未保存代办事项,是否放弃", ResourceHelper.getStringOrEmpty(R.string.give_up),
                ResourceHelper.getStringOrEmpty(R.string.cancel));

        // The buttons are reached through static fields of PromptDialogs, so these listeners must
        // be set after showThreeOptionDialog has built the dialog. The primary button also closes
        // the activity; the other button only dismisses the dialog.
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

    private void saveSchedule() {
        Map<String, String> attachmentsMap = new HashMap<>();
        // Ids are keyed by position: two ids give the keys AttachmentRelationships[0] and
        // AttachmentRelationships[1]. The map is built before validation, so a form that fails the
        // check below discards it.
        for (int i = 0; i < attachmentIds.size(); i++) {
            attachmentsMap.put("AttachmentRelationships[" + i + "]", attachmentIds.get(i));
        }
        LogUtils.log("map ===>>>>>>: " + attachmentsMap);

        // When isAnyEmpty returns true for the description text or the time type, nothing is sent
        // and the form stays open.
        if (isAnyEmpty(creatScheduleDescription.getEdieText(), timeType)) {
            return;
        }

        // Start and end are sent as the text the pickers displayed. The public, repeat, reminder
        // and creator choices are sent as their stored keys.
        subscribe(ApiClient.getInstance().getScheduleSaveEdit("" + scheduleId , clientId,
                creatScheduleDescription.getEdieText() , creatScheduleStartAt.getTextTwo()
                , creatScheduleEndAt.getTextTwo() , alarmBefore , repeatType , isPublic ,
                creatorId ,attachmentsMap), new LoadingSubscriber<PackResponse<String>>(this) {
            @Override
            public void onNext(PackResponse<String> response) {
                super.onNext(response);
                // Only code "200" shows the first message's success text and closes the screen.
                // Any other code leaves the form open, with nothing done beyond
                // LoadingSubscriber's own onNext.
                switch (response.getCode()) {
                    case "200":
                        ToastUtils.show(response.getMsg().get(0).getSuccess());
                        closeActivity();
                        break;
                }
            }
            @Override
            public void onError(Throwable e) {
                super.onError(e);

                LogUtils.logWithTag("", "请求失败 getScheduleSaveEdit : " + e.getMessage());
            }
        });
    }

    /**
     * 根据请求回来的结果,将其匹配 获取键值
     *
     * @param className key值
     */
    private List<OptionsBean.ValueBean> getOptionValues(String className) {
        LogUtils.logWithTag("", "option : " + options.size());
        // The first group whose key contains className wins. For example, "repeat_type" matches a
        // key "repeat_type" and also any longer key that includes it. An empty list is returned
        // when no group matches.
        for (OptionsBean option : options) {
            if (option.getKey().contains(className)) {
                return option.getValue();
            }
        }
        return new ArrayList<>();
    }

    //时间 类型下对应的 循环日程 类型
    private List<OptionsBean.ValueBean> buildRepeatOptions(String time_type) {
        List<OptionsBean.ValueBean> options = new ArrayList<>();
        List<OptionsBean.ValueBean> repeats = getOptionValues("repeat_type");

        // When any repeat options exist, the first one is always offered, and time_type selects at
        // most one more. "0" adds index 1, "1" or "3" adds index 2, "2" adds index 3, and any
        // other value adds none. For time_type "1", the result is repeats[0] and repeats[2].
        if (repeats != null && repeats.size() > 0) {
            options.add(repeats.get(0));
            if ("0".equals(time_type)) {
                options.add(repeats.get(1));
            } else if ("1".equals(time_type) || "3".equals(time_type)) {
                options.add(repeats.get(2));
            } else if ("2".equals(time_type)) {
                options.add(repeats.get(3));
            }
        }
        return options;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Every result is forwarded to uploadPhoto regardless of request code, leaving it to pick
        // out the results it handles.
        uploadPhoto.onActivityResult(requestCode, resultCode, data);
    }

    @Subscriber(tag = "notifyScheduleInfo")
    public void notifyScheduleInfo(GetScheduleEditInfo getScheduleEditInfo) {
        LogUtils.logWithTag("", "收到通知 : " + getScheduleEditInfo);
        if (getScheduleEditInfo != null) {
            // The option groups are replaced before fillSchedule runs, because fillSchedule looks
            // up repeat type names in them.
            options = getScheduleEditInfo.getOptions();
            // 填充数据
            fillSchedule(getScheduleEditInfo.getModel());

            // Removing the sticky event after filling stops it from being delivered again to a
            // later registration. A null event leaves the sticky event in place.
            EventBus.getDefault().removeStickyEvent(GetScheduleEditInfo.class, "notifyScheduleInfo");
        }
    }

    /**
     * 填充日程的数据
     */
    private void fillSchedule(ScheduleInfo model) {
        //是否共享
        if ("0".equals(model.getIs_public())) {
            // Any value other than "0", null included, shows the public label. isPublic then
            // copies the model value unchanged.
            creatScheduleIsPublic.setTextTwo(ResourceHelper.getStringOrEmpty(R.string.schedule_private));
        } else {
            creatScheduleIsPublic.setTextTwo(ResourceHelper.getStringOrEmpty(R.string.schedule_public));
        }

        isPublic = model.getIs_public();
        //创建人.
        if (model.getCreatedBy() != null) {
            // Without a createdBy, the creator stays as initData set it.
            creatorId = model.getCreatedBy().getKey() ;
            creatScheduleCreator.setTextTwo(model.getCreatedBy().getName());
        }
        alarmBefore = model.getAlarm_before();
        //关联项目
        if (model.getClient() != null) {
            // A linked client fixes clientId and disables the search field. Without a client,
            // search is enabled and clientId comes from the item the user picks.
            creatScheduleSearch.setTextTwo(model.getClient().getName());
            clientId = "" + model.getClient().getKey();
            creatScheduleSearch.setEditEnable(false);
        } else {
            creatScheduleSearch.setEditEnable(true);
            creatScheduleSearch.setOnSearchListener(new ViewListeners.OnSearchListener() {
                @Override
                public void onItemClick(View view, KeyNameBean keyNameBean) {
                    clientId = ""+ keyNameBean.getKey();
                    creatScheduleSearch.setTextTwo(keyNameBean.getName());
                }

                @Override
                public void onSearch(String searchName) {
                    // Each search text triggers a network lookup in searchClient, and its results
                    // fill the field's list.
                    searchClient(searchName);
                }
            });
        }

        // Both lists are cleared together, and only relationships with a non-null attachment are
        // added, so ids and names stay paired by index for setPhotos.
        attachmentNames.clear();
        attachmentIds.clear();
        LogUtils.log("返回图片 : " + (model.getAttachmentRelationships() == null
                ? 0 : model.getAttachmentRelationships().size()));
        if (model.getAttachmentRelationships() != null && model.getAttachmentRelationships().size() > 0) {
            for (int i = 0; i < model.getAttachmentRelationships().size(); i++) {
                if (model.getAttachmentRelationships().get(i).getAttachment() != null) {
                    attachmentIds.add(model.getAttachmentRelationships().get(i).getAttachment_id());
                    attachmentNames.add(model.getAttachmentRelationships().get(i).getAttachment().getName());
                }
            }
        }
        //循环日程
        if (model.getRepeatSchedule() != null) {
            LogUtils.log( "getRepeatSchedule != null");
            //循环日程类型
            String type = "";
            List<OptionsBean.ValueBean> typeList = getOptionValues("repeat_type");
            // The loop does not stop at a match, so the last option with an equal key supplies the
            // name. With no match, the label becomes empty while repeatType still takes the
            // model's key.
            for (int i = 0; i < typeList.size(); i++) {
                if (typeList.get(i).getKey().equals(model.getRepeatSchedule().getRepeat_type())) {
                    type = typeList.get(i).getName();
                }
            }
            repeatType = model.getRepeatSchedule().getRepeat_type();
            creatScheduleRepeat.setTextTwo(type);
        }
        //类型
        if (!TextUtils.isEmpty(model.getSchedule_week_display())) {
            // timeType changes only when the week display is non-empty; otherwise it keeps its
            // default "1".
            timeType = model.getTime_type();
            creatScheduleTimeType.setTextTwo(model.getSchedule_week_display());
        }
        uploadPhoto.setPhotos(attachmentNames, attachmentIds);
        //填入事项
        creatScheduleDescription.setTextTwo(model.getSchedule_title());
        //开始结束时间
        creatScheduleStartAt.setTextTwo(DateUtils.formatDate(model.getStart_at()));
        // The end text set here is what saveSchedule sends unless the user picks again, and a
        // non-empty end text becomes the end picker's default.
        creatScheduleEndAt.setTextTwo(DateUtils.formatDate(model.getEnd_at()));
        creatScheduleReminderAt.setTextTwo(model.getAlarm_before_display());
    }

    private void searchClient(String keyWord) {
        // On code "200", the result list goes straight into the search field. Other codes and
        // errors do not call setData, so the field's list is left as it was.
        subscribe(ApiClient.getInstance().searchClientByName(keyWord),new LoadingSubscriber<PackResponse<List<KeyNameBean>>>(){
            @Override
            public void onNext(PackResponse<List<KeyNameBean>> response) {
                super.onNext(response);
                switch (response.getCode()) {
                    case "200":
                        creatScheduleSearch.setData(response.getData());
                        break;
                }
            }
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                LogUtils.logWithTag("","请求失败 searchClientByName : " + e.getMessage());
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate. It fills the @BindView fields through
        // ScheduleEditActivity$$ViewBinder, and the listeners set in initViews use those fields.
        ButterKnife.bind(this);
    }
}
