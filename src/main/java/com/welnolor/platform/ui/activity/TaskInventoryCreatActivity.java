/*
 * Screen for creating a task: the user picks a task group, a responsible member, a cut-off date
 * and an importance level, types content and a description, then saves. initViews wires each
 * picker field to one shared single-choice popup, replacing its listener and options on every tap,
 * and initData takes a group id from the intent and loads that group's members. Each onResume
 * refetches the option lists, whose "task_group_id" entry feeds the group picker, while choosing a
 * group refetches members and defaults the head to the current user when listed. Saving posts the
 * collected values and closes on code "200", and back, by key or image, asks before discarding.
 */
package com.welnolor.platform.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.welnolor.platform.R;
import com.welnolor.platform.constant.UserSession;
import com.welnolor.platform.model.GetNew;
import com.welnolor.platform.model.OptionsBean;
import com.welnolor.platform.net.ApiClient;
import com.welnolor.platform.net.response.PackResponse;
import com.welnolor.platform.net.subscriber.LoadingSubscriber;
import com.welnolor.platform.ui.base.BaseActivity;
import com.welnolor.platform.ui.custom.ImageText;
import com.welnolor.platform.ui.custom.TextTextImage;
import com.welnolor.platform.ui.custom.TitleEditImage;
import com.welnolor.platform.ui.listener.ViewListeners;
import com.welnolor.platform.ui.popupwindow.SingleChooseForOpetionPopUpwindow;
import com.welnolor.platform.utils.PromptDialogs;
import com.welnolor.platform.utils.LogUtils;
import com.welnolor.platform.utils.ResourceHelper;
import com.welnolor.platform.utils.ToastUtils;

import org.feezu.liuli.timeselector.TimeSelector;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class TaskInventoryCreatActivity extends BaseActivity {
    @BindView(R.id.task_inventory_back)
    ImageText taskInventoryBack;
    @BindView(R.id.task_inventory_list)
    TextTextImage taskInventoryList;
    @BindView(R.id.task_inventory_content)
    TitleEditImage taskInventoryContent;
    @BindView(R.id.task_inventory_cut_off_time)
    TextTextImage taskInventoryCutOffTime;
    @BindView(R.id.task_inventory_description)
    TitleEditImage taskInventoryDescription;
    @BindView(R.id.task_inventory_head_of)
    TextTextImage taskInventoryHeadOf;
    @BindView(R.id.task_is_important)
    TextTextImage taskIsImportant;


    //任务组的id
    private String taskGroupId;
    //负责人的id
    private String headOfId;
    //重要标记  0是普通   1是重要


    private String importantFlag = "0";

    /**
     * One popup instance serves the group, head and importance pickers, so each tap must set its
     * own listener and options before show.
     */
    private SingleChooseForOpetionPopUpwindow choosePopup;
    private ArrayList<String> optionTypes;
    /**
     * Starts empty and is replaced wholesale by each successful loadTaskData, so group choices
     * exist only after that load returns.
     */
    private List<OptionsBean> options = new ArrayList<>();
    //可选项成员
    private List<OptionsBean.ValueBean> members = new ArrayList<>();

    @Override
    protected void initViews() {
        // Every widget call below assumes the bound fields already refer to views in this layout.
        setContentView(R.layout.activity_task_inventory_edit);
        taskInventoryBack.setTvItText(ResourceHelper.getStringOrEmpty(R.string.task_inventory_creat_title));
        choosePopup = new SingleChooseForOpetionPopUpwindow(this);

        optionTypes = new ArrayList<String>();
        optionTypes.add("详情");
        optionTypes.add("产品");

        //当点击回退的时候
        taskInventoryBack.setOnImageClickListener(new ViewListeners.OnImageClickListener() {
            @Override
            public void onImageClick(View view) {
                showGiveUpDialog();
            }
        });


        //选择任务列表
        taskInventoryList.setOnImageClickListener(new ViewListeners.OnImageClickListener() {
            @Override
            public void onImageClick(View view) {
                // The listener is set again on each tap because the head and importance pickers
                // overwrite it on the shared popup.
                choosePopup.setOptionListener(new SingleChooseForOpetionPopUpwindow.OptionSelectListener() {
                    @Override
                    public void onSelected(String key, String name) {
                        LogUtils.log("", "确定返回: " + key + "&" + name);
                        // A different group clears the head id and label. The member list that
                        // comes back preselects the current user when listed.
                        if (!TextUtils.equals(key, taskGroupId)) {
                            headOfId = null;
                            taskInventoryHeadOf.setTextTwo("");
                        }
                        // Stored only after the comparison above, so that check still sees the
                        // previous group.
                        taskGroupId = key;
                        taskInventoryList.setTextTwo(name);
                        //加载成员
                        loadGroupMembers(key);
                    }

                    @Override
                    public void onCancel() {
                    }
                });

                LogUtils.log("任务列表 : " + getOptionsByKey("task_group_id"));
                // An empty list means either that no options have loaded yet or that no option key
                // contains "task_group_id". In that case the popup is not shown.
                if (getOptionsByKey("task_group_id").size() == 0) {
                    ToastUtils.show("未查找到项目");
                    return;
                }
                choosePopup.setOptions(getOptionsByKey("task_group_id"));
                choosePopup.show(taskGroupId, taskInventoryList);
            }
        });

        //选择任务截止时间
        taskInventoryCutOffTime.setOnImageClickListener(new ViewListeners.OnImageClickListener() {
            @Override
            public void onImageClick(View view) {
                // The upper bound is the last day of the year two years ahead: in year Y it is
                // built as (Y+2) followed by "-12-31 00:00".
                TimeSelector timeSelector = new TimeSelector(TaskInventoryCreatActivity.this, new TimeSelector.ResultHandler() {
                    @Override
                    public void handle(String time) {
                        taskInventoryCutOffTime.setTextTwo(time);
                    }
                }, "1980-01-01 00:00", (Calendar.getInstance().get(Calendar.YEAR) + 2) + "-12-31 00:00");
                timeSelector.setIsLoop(true);
                // YMD mode picks a date only. The result string is written straight into the field
                // and is later sent as the cut-off time.
                timeSelector.setMode(TimeSelector.MODE.YMD);
                timeSelector.setDefaultTime(taskInventoryCutOffTime.getTextTwo());
                timeSelector.setTitle(taskInventoryCutOffTime.getTextOne());
                timeSelector.show();
            }
        });

        //选择负责人
        taskInventoryHeadOf.setOnImageClickListener(new ViewListeners.OnImageClickListener() {
            @Override
            public void onImageClick(View view) {
                choosePopup.setOptionListener(new SingleChooseForOpetionPopUpwindow.OptionSelectListener() {
                    @Override
                    public void onSelected(String key, String name) {
                        LogUtils.log("", "确定返回: " + key + "&" + name);
                        headOfId = key;
                        taskInventoryHeadOf.setTextTwo(name);
                    }

                    @Override
                    public void onCancel() {
                    }
                });
                // members is the same list that loadGroupMembers clears and refills, so this
                // offers what the last successful member load returned, or nothing before the
                // first one.
                choosePopup.setOptions(members);
                choosePopup.show(headOfId, taskInventoryHeadOf);
            }
        });

        //是否为重要
        taskIsImportant.setOnImageClickListener(new ViewListeners.OnImageClickListener() {
            @Override
            public void onImageClick(View view) {
                choosePopup.setOptionListener(new SingleChooseForOpetionPopUpwindow.OptionSelectListener() {
                    @Override
                    public void onSelected(String key, String name) {
                        taskIsImportant.setTextTwo(name);
                        importantFlag = key;
                    }

                    @Override
                    public void onCancel() {
                    }
                });
                // The two choices are rebuilt on every tap. Key "0" is normal and "1" is
                // important, matching importantFlag's initial "0".
                List<OptionsBean.ValueBean> valueBeanList = new ArrayList<>();
                OptionsBean.ValueBean common = new OptionsBean.ValueBean();
                common.setKey("0");
                common.setName("普通");
                valueBeanList.add(common);

                OptionsBean.ValueBean important = new OptionsBean.ValueBean();
                important.setKey("1");
                important.setName("重要");
                valueBeanList.add(important);
                choosePopup.setOptions(valueBeanList);
                choosePopup.show(importantFlag, taskIsImportant);
            }
        });

    }

    @Override
    protected void initData() {
        // Extras may be absent; then taskGroupId stays null and no member load starts.
        if (getIntent().getExtras() != null) {
            taskGroupId = getIntent().getExtras().getString("taskGroupId");
        }
        //加载项目成员
        if (!TextUtils.isEmpty(taskGroupId)) {
            loadGroupMembers(taskGroupId);
        }
    }

    @Override
    protected void onResume() {
        // Options are refetched on every resume, not only on creation, so they may be replaced
        // while the form is open.
        super.onResume();
        //任务列表
        loadTaskData();
    }

    //加载任务列表
    public void loadTaskData() {
        subscribe(ApiClient.getInstance().getTaskNew(), new LoadingSubscriber(this, false) {
            @Override
            public void onNext(Object response) {
                handleResponse((PackResponse<GetNew>) response);
            }

            public void handleResponse(PackResponse<GetNew> response) {
                // super.onNext runs before the code check, so the base subscriber's handling
                // happens for every response code.
                super.onNext(response);
                switch (response.getCode()) {
                    case "200":
                        // Only code "200" is handled here. Any other code leaves options
                        // unchanged, with no message from this handler.
                        options = response.getData().getOptions();
                        //任务组
                        List<OptionsBean.ValueBean> valueBeans = getOptionsByKey("task_group_id");
                        // Labels the group field with the name whose key equals taskGroupId. With
                        // no match, or with a null id, the label is left as it was.
                        for (int i = 0; i < valueBeans.size(); i++) {
                            if (valueBeans.get(i).getKey().equals(taskGroupId))
                                taskInventoryList.setTextTwo(valueBeans.get(i).getName());
                        }
                        break;
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                LogUtils.log("", "请求失败 getTaskNew : " + e.getMessage());
            }
        });

    }

    /**
     * 得到多选的选项
     *
     * @param key 某一项的key 比如说   "task_group_id";
     * @return 第一个key包含该key的选项的内容, 没有则返回空列表
     */
    private List<OptionsBean.ValueBean> getOptionsByKey(String key) {
        LogUtils.log("", "option : " + options.size());

        // Matching is by substring, so the key "task_group_id" also matches an option keyed
        // "x_task_group_id", and the first match in list order wins. With no options loaded the
        // result is a new empty list.
        for (OptionsBean optionsBean : options) {

            //如果key包含传入的key 就返回
            if (optionsBean.getKey().contains(key)) {
                return optionsBean.getValue();
            }
        }
        return new ArrayList<>();
    }

    //加载项目成员
    public void loadGroupMembers(String id) {
        subscribe(ApiClient.getInstance().getMemberOfGroup(id), new LoadingSubscriber(this, false) {
            @Override
            public void onNext(Object response) {
                handleResponse((PackResponse<List<OptionsBean.ValueBean>>) response);
            }

            public void handleResponse(PackResponse<List<OptionsBean.ValueBean>> response) {
                super.onNext(response);
                switch (response.getCode()) {
                    case "200":
                        // A null data payload keeps the previous members. Otherwise the list is
                        // cleared and refilled in place, and this is the same object the head
                        // picker hands to the popup.
                        if (response.getData() != null) {
                            members.clear();
                            members.addAll(response.getData());
                        }
                        // Any member whose key equals the current user id becomes head,
                        // overwriting an earlier pick, and if several match, the last one wins.
                        // With no match, headOfId keeps its value, which is null after a group
                        // change.
                        for (int i = 0; i < members.size(); i++) {
                            if (members.get(i).getKey().equals(UserSession.UserManager.getUserId())) {
                                taskInventoryHeadOf.setTextTwo(members.get(i).getName());
                                headOfId = members.get(i).getKey();
                            }
                        }
                        break;
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                LogUtils.log("", "请求失败 getTaskGetMemberOfGroup : " + e.getMessage());
            }
        });
    }


    @OnClick(R.id.task_inventory_save)
    public void onViewClicked() {
        submitTask();
    }

    //创建任务
    public void submitTask() {
        // Submission stops when isAnyEmpty returns true for the content, group id or head id.
        // Cut-off time, description and importance are sent as they are.
        if (isAnyEmpty(taskInventoryContent.getEdieText(), taskGroupId, headOfId))
            return;
        // Arguments go in this order: group id, content, cut-off text, description, head id and
        // the flag "0" or "1". The cut-off and description are the fields' current text.
        subscribe(ApiClient.getInstance().createTask(taskGroupId, taskInventoryContent.getEdieText()
                , taskInventoryCutOffTime.getTextTwo(), taskInventoryDescription.getEdieText()
                , headOfId, importantFlag), new LoadingSubscriber(this, false) {
            @Override
            public void onNext(Object response) {
                handleResponse((PackResponse<String>) response);
            }

            public void handleResponse(PackResponse<String> response) {
                super.onNext(response);
                switch (response.getCode()) {
                    case "200":
                        // The screen closes only on "200"; other codes keep it open with the
                        // entered values.
                        closeActivity();
                        break;
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // Failures are logged here after the base handling, and the form stays open.
                LogUtils.log("", "请求失败 saveTaskEdit : " + e.getMessage());
            }
        });
    }

    //给用户一个提示, 因为强制退出就丢掉了此时创建的数据
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        //按下了返回键
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            // Returning true consumes the back press, so the default handling does not finish the
            // activity. Only the dialog's give-up button closes it.
            showGiveUpDialog();
            return true;
        }
        // Other keys, and back key-up events, go to the default handling.
        return super.onKeyDown(keyCode, event);
    }

    private void showGiveUpDialog() {
        PromptDialogs.showThreeOptionDialog(this, "还未保存项目清单,是否放弃", ResourceHelper.getStringOrEmpty(R.string.give_up)
                , ResourceHelper.getStringOrEmpty(R.string.cancel));

        // The dialog buttons are static on PromptDialogs. These listeners replace whatever was set
        // before, so they must be attached after showThreeOptionDialog.
        PromptDialogs.primaryButton.setOnClickListener(v -> {
            // The dialog is dismissed before closing so it is not left showing over a finishing
            // activity.
            PromptDialogs.dismissDialog();
            closeActivity();
        });
        // The second button only dismisses the dialog, leaving the form and its values in place.
        PromptDialogs.searchButton.setOnClickListener(v -> PromptDialogs.dismissDialog());
    }

}
