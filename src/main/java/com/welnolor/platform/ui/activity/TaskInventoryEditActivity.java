/*
 * Screen for editing an existing task's title, deadline, description, person in charge and
 * importance, and then saving it. initViews reads taskId from the intent and attaches the picker
 * listeners. onResume fetches the task through getTaskEdit until a "200" reply arrives; that reply
 * fills the widgets through fillTaskInfo and stores the server's option groups, which feed the
 * person-in-charge picker. The chosen keys are kept in headOfId and importantValue, apart from the
 * text shown on screen, and saveTaskEdit sends them together with the edited text. Both the header
 * back image and the hardware back key go through a give-up dialog before the screen closes.
 */
package com.welnolor.platform.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.welnolor.platform.R;
import com.welnolor.platform.model.GetTaskInventoryEditInfo;
import com.welnolor.platform.model.OptionsBean;
import com.welnolor.platform.model.TaskInventoryInfo;
import com.welnolor.platform.net.ApiClient;
import com.welnolor.platform.net.subscriber.LoadingSubscriber;
import com.welnolor.platform.net.response.PackResponse;
import com.welnolor.platform.ui.base.BaseActivity;
import com.welnolor.platform.ui.custom.ImageText;
import com.welnolor.platform.ui.custom.TextTextImage;
import com.welnolor.platform.ui.custom.TitleEditImage;
import com.welnolor.platform.ui.listener.ViewListeners;
import com.welnolor.platform.ui.popupwindow.SingleChooseForOpetionPopUpwindow;
import com.welnolor.platform.utils.LogUtils;
import com.welnolor.platform.utils.PromptDialogs;
import com.welnolor.platform.utils.ResourceHelper;
import com.welnolor.platform.utils.DateUtils;

import org.feezu.liuli.timeselector.TimeSelector;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class TaskInventoryEditActivity extends BaseActivity
{
    @BindView(R.id.task_inventory_back)
    ImageText          taskInventoryBack;
    @BindView(R.id.task_inventory_list)
    TextTextImage      taskInventoryList;
    @BindView(R.id.task_inventory_content)
    TitleEditImage     taskInventoryContent;
    @BindView(R.id.task_inventory_cut_off_time)
    TextTextImage      taskInventoryCutOffTime;
    @BindView(R.id.task_inventory_description)
    TitleEditImage     taskInventoryDescription;
    @BindView(R.id.task_inventory_head_of)
    TextTextImage      taskInventoryHeadOf;
    @BindView(R.id.task_is_important)
    TextTextImage taskIsImportant;

    /**
     * taskId comes from the intent extras. headOfId and importantValue hold option keys rather
     * than the names on screen, and saveTaskEdit sends these keys.
     */
    private String taskId, importantValue;
    private String headOfId;

    /**
     * Option groups from the last successful load. The list stays empty until then, so opening the
     * person-in-charge picker earlier shows no choices.
     */
    private List<OptionsBean> options = new ArrayList<OptionsBean>();

    /**
     * One popup serves both pickers. Each click replaces its listener and its options, so the
     * active listener is always the one set by the picker opened last.
     */
    private SingleChooseForOpetionPopUpwindow optionPopup;

    private ArrayList<String> tabTitles;

    /**
     * Becomes true only after a "200" load reply; onResume checks it before loading again.
     */
    private boolean taskLoaded;


    @Override
    protected void initData()
    {

    }

    @Override
    protected void initViews()
    {
        setContentView(R.layout.activity_task_inventory_edit);

        optionPopup = new SingleChooseForOpetionPopUpwindow(TaskInventoryEditActivity.this);

        tabTitles = new ArrayList<>();
        tabTitles.add("详情");
        tabTitles.add("产品");

        taskInventoryBack.setOnImageClickListener(new ViewListeners.OnImageClickListener()
        {
            @Override
            public void onImageClick(View view)
            {
                showGiveUpDialog();
            }
        });

        // 接收数据
        Bundle bundle = getIntent().getExtras();
        if (bundle != null)
        {
            taskId = bundle.getString("taskId");
        }

        // With an empty taskId, setup stops here and the deadline, person-in-charge and importance
        // listeners are never attached.
        if (TextUtils.isEmpty(taskId))
        {
            LogUtils.log("", "taskId为 null");
            return;
        }


        // 选择数据

        taskInventoryCutOffTime.setOnImageClickListener(new ViewListeners.OnImageClickListener()
        {
            @Override
            public void onImageClick(View view)
            {

                // The upper bound string is the current year plus two, followed by -12-31 00:00,
                // so the last day that can be chosen is the end of the year after next.
                TimeSelector timeSelector = new TimeSelector(TaskInventoryEditActivity.this, new TimeSelector.ResultHandler()
                {
                    @Override
                    public void handle(String time)
                    {
                        taskInventoryCutOffTime.setTextTwo(time);
                    }
                }, "1980-01-01 00:00", (Calendar.getInstance().get(Calendar.YEAR) + 2) + "-12-31 00:00");
                timeSelector.setIsLoop(true);
                // YMD mode limits the choice to a date. The picker opens on the deadline currently
                // shown, and its result is written back as text, which is the value saveTaskEdit
                // reads.
                timeSelector.setMode(TimeSelector.MODE.YMD);
                timeSelector.setDefaultTime(taskInventoryCutOffTime.getTextTwo());
                timeSelector.setTitle(taskInventoryCutOffTime.getTextOne());
                timeSelector.show();
            }
        });

        // 责任人
        taskInventoryHeadOf.setOnImageClickListener(new ViewListeners.OnImageClickListener()
        {
            @Override
            public void onImageClick(View view)
            {
                // The listener is set again on every click because the shared popup may still
                // carry the importance listener.
                optionPopup.setOptionListener(new SingleChooseForOpetionPopUpwindow.OptionSelectListener()
                {
                    @Override
                    public void onSelected(String key, String val)
                    {
                        LogUtils.log("", "确定返回: " + key + "&" + val);

                        headOfId = key;
                        taskInventoryHeadOf.setTextTwo(val);
                    }

                    @Override
                    public void onCancel()
                    {
                    }
                });

                // The choices come from the loaded server options, matched by key in
                // findOptionValues. Passing headOfId lets the popup preselect the current person.
                optionPopup.setOptions(findOptionValues("Tasks[head_of]"));

                optionPopup.show(headOfId, taskInventoryHeadOf);
            }
        });

        // 重要级
        taskIsImportant.setOnImageClickListener(new ViewListeners.OnImageClickListener()
        {
            @Override
            public void onImageClick(View view)
            {
                optionPopup.setOptionListener(new SingleChooseForOpetionPopUpwindow.OptionSelectListener()
                {
                    @Override
                    public void onSelected(String key, String val)
                    {
                        taskIsImportant.setTextTwo(val);
                        importantValue = key;
                    }

                    @Override
                    public void onCancel()
                    {

                    }
                });

                // Importance choices are built locally as key "0" and key "1". The popup's key
                // goes into importantValue and its name goes into the widget.
                List<OptionsBean.ValueBean> importantOptions = new ArrayList<OptionsBean.ValueBean>();
                OptionsBean.ValueBean unimportantOption = new OptionsBean.ValueBean();
                unimportantOption.setKey("0");
                unimportantOption.setName("普通");
                importantOptions.add(unimportantOption);

                OptionsBean.ValueBean importantOption = new OptionsBean.ValueBean();
                importantOption.setKey("1");
                importantOption.setName("重要");
                importantOptions.add(importantOption);

                optionPopup.setOptions(importantOptions);

                optionPopup.show(importantValue, taskIsImportant);
            }
        });
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        // Loads on resume until a "200" reply has filled the fields, so later resumes keep edits
        // not yet saved.
        if (!taskLoaded)
        {
            loadTaskEdit();
        }
    }

    /**
     * 加载历史数据
     */
    public void loadTaskEdit()
    {

        LoadingSubscriber<PackResponse<GetTaskInventoryEditInfo>> subscriber = new LoadingSubscriber<PackResponse<GetTaskInventoryEditInfo>>(this, false)
        {
            @Override
            public void onNext(PackResponse<GetTaskInventoryEditInfo> response)
            {
                super.onNext(response);

                // Only code "200" updates the screen. Any other code leaves the fields and
                // taskLoaded unchanged, so the next onResume requests the task again.
                switch (response.getCode())
                {
                    case "200":

                        fillTaskInfo(response.getData().getModel());
                        taskLoaded = true;

                        // Replaces the whole option list with the groups from this reply.
                        options = response.getData().getOptions();
                        break;
                }
            }

            @Override
            public void onError(Throwable e)
            {
                // taskLoaded stays false on error, so the load repeats on the next resume.
                super.onError(e);
                LogUtils.log("", "请求失败 getTaskEdit : " + e.getMessage());
            }
        };

        subscribe(ApiClient.getInstance().getTaskEdit(taskId), subscriber);
    }

    /**
     * 保存实体
     */
    public void saveTaskEdit()
    {


        // When isAnyEmpty reports the title, taskId or person-in-charge key as empty, nothing is
        // sent and the screen stays as it is.
        if (isAnyEmpty(taskInventoryContent.getEdieText(), taskId, headOfId))
        {
            return;
        }

        LoadingSubscriber<PackResponse<String>> subscriber = new LoadingSubscriber<PackResponse<String>>(this, false)
        {
            @Override
            public void onNext(PackResponse<String> response)
            {
                super.onNext(response);

                switch (response.getCode())
                {
                    // The screen closes only on "200"; with any other code it stays open and the
                    // edits are kept.
                    case "200":

                        closeActivity();
                        break;
                }
            }

            @Override
            public void onError(Throwable e)
            {
                super.onError(e);
                LogUtils.log("", "请求失败 saveTaskEdit : " + e.getMessage());
            }
        };

        // The deadline is sent as the text shown on screen, which is either the picker's result or
        // the date formatted by fillTaskInfo.
        subscribe(ApiClient.getInstance().saveTaskEdit(taskId, taskInventoryContent.getEdieText(),
                taskInventoryCutOffTime.getTextTwo(), taskInventoryDescription.getEdieText(), headOfId, importantValue), subscriber);
    }

    /**
     * 根据info信息初始化UI
     */
    private void fillTaskInfo(TaskInventoryInfo info)
    {

        // Task group and person in charge can be missing from the reply. When one is null its
        // widget is skipped and keeps its previous text; for the person in charge, headOfId also
        // keeps its previous key.
        if (info.getTaskGroup() != null)
        {
            taskInventoryList.setTextTwo(info.getTaskGroup().getName());
        }

        taskInventoryContent.setTextTwo(info.getTitle());
        taskInventoryCutOffTime.setTextTwo(DateUtils.formatDate(info.getTarget_completed_at()));
        taskInventoryDescription.setTextTwo(info.getDescription());

        if (info.getHeadOf() != null)
        {
            taskInventoryHeadOf.setTextTwo(info.getHeadOf().getName());
            // The numeric id becomes a string so it can match the string keys the picker passes to
            // onSelected.
            headOfId = info.getHeadOf().getId() + "";
        }

        // Only the exact string "0" shows the unimportant label. Any other value, null included,
        // shows the important label, while importantValue stores the raw value as received.
        if ("0".equals(info.getIs_important()))
        {
            taskIsImportant.setTextTwo(ResourceHelper.getStringOrEmpty(R.string.task_unimportant));
        }
        else
        {
            taskIsImportant.setTextTwo(ResourceHelper.getStringOrEmpty(R.string.task_important));
        }

        importantValue = info.getIs_important();
    }


    /**
     * 根据key值在options中寻找相应的下拉数据
     */
    private List<OptionsBean.ValueBean> findOptionValues(String key)
    {
        LogUtils.log("", "option : " + options.size());
        // Returns the values of the first group whose key contains the given text, so a longer key
        // that includes "Tasks[head_of]" also matches. When nothing matches, a new empty list is
        // returned.
        for (OptionsBean eachOption : options)
        {
            if (eachOption.getKey().contains(key))
            {
                return eachOption.getValue();
            }
        }

        return new ArrayList<>();
    }

    // -------------监听事件---------------- //

    @OnClick(R.id.task_inventory_save)
    public void onViewClicked()
    {
        saveTaskEdit();
    }

    //监听Android返回键
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        // Only the ACTION_DOWN event of the back key is consumed. Returning true stops the default
        // handling from finishing the activity, so the dialog decides instead.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN)
        {
            showGiveUpDialog();
            return true;
        }
        else
        {
            return super.onKeyDown(keyCode, event);
        }
    }

    private void showGiveUpDialog()
    {

        PromptDialogs.showThreeOptionDialog(this, "还未保存项目清单,是否放弃", ResourceHelper.getStringOrEmpty(R.string.give_up), ResourceHelper.getStringOrEmpty(R.string.cancel));

        // Listeners are attached after showThreeOptionDialog, on the buttons PromptDialogs exposes as static
        // fields.
        PromptDialogs.primaryButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                // Give up dismisses the dialog and closes the screen without saving.
                PromptDialogs.dismissDialog();
                closeActivity();
            }
        });


        PromptDialogs.searchButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Cancel only dismisses the dialog, leaving the screen open with its edits.
                PromptDialogs.dismissDialog();

            }
        });

    }

}
