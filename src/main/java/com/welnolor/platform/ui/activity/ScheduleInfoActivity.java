/*
 * Shows one schedule entry read-only and offers report, edit and delete actions on it. initViews
 * reads the entry id, creator and three permission flags from the launching Intent and builds the
 * bottom action bar from those flags; each onResume then fetches the entry from the server, fills
 * the views through bindScheduleInfo, replaces the flags with the server's values and rebuilds the
 * bar. The fetched data is also published on EventBus, once as a sticky event that onDestroy
 * removes. Report and delete send their own requests and, on a "200" reply, post "RefreshSchedule"
 * and close the screen.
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
import butterknife.ButterKnife;

import com.welnolor.platform.R;
import com.welnolor.platform.model.GetScheduleEditInfo;
import com.welnolor.platform.model.OptionsBean;
import com.welnolor.platform.model.ScheduleInfo;
import com.welnolor.platform.net.ApiClient;
import com.welnolor.platform.net.subscriber.LoadingSubscriber;
import com.welnolor.platform.net.response.PackResponse;
import com.welnolor.platform.ui.base.BaseActivity;
import com.welnolor.platform.ui.custom.ImageText;
import com.welnolor.platform.ui.custom.TextSearchImage;
import com.welnolor.platform.ui.custom.TextTextImage;
import com.welnolor.platform.ui.custom.TitleEditImage;
import com.welnolor.platform.ui.custom.UploadPhotoView;
import com.welnolor.platform.ui.fragment.OperationBarFragment;
import com.welnolor.platform.ui.listener.ViewListeners;
import com.welnolor.platform.ui.popupwindow.ReportPopup;
import com.welnolor.platform.utils.DateUtils;
import com.welnolor.platform.utils.PromptDialogs;
import com.welnolor.platform.utils.LogUtils;
import com.welnolor.platform.utils.ResourceHelper;
import com.welnolor.platform.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;

public class ScheduleInfoActivity extends BaseActivity {


    @BindView(R.id.creat_client_back)
    ImageText creatClientBack;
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
    @BindView(R.id.schedule_info_operation)
    FrameLayout scheduleInfoOperation;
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
    @BindView(R.id.creat_schedule_create_by)
    TextTextImage creatScheduleCreateBy;

    /**
     * Option groups from the latest fetch, replaced wholesale on each "200" reply; findOption
     * searches them to turn a repeat key into its display name.
     */
    private List<OptionsBean> options = new ArrayList<>();
    /**
     * Kept index-aligned with attachmentNames: entry i of one belongs to entry i of the other;
     * bindScheduleInfo rebuilds both and hands them to uploadPhoto.
     */
    private List<String> attachmentIds = new ArrayList<>();
    private List<String> attachmentNames = new ArrayList<>();

    /**
     * Read from the "schedeleId" extra, then overwritten with the server's id on each successful
     * fetch; it is what report, delete and the edit Intent send.
     */
    private  String scheduleId;//待办事项id
    private String scheduleTitle;
    private ReportPopup reportPopup;
    private ArrayList<String> operationList;
    private OperationBarFragment operationBar;
    private String createdBy;

    /**
     * Boxed so they stay null when no extras arrive; refreshOperations tests them with
     * Boolean.TRUE.equals, which treats null as false.
     */
    private Boolean canDelete;      //是否可删除
    private Boolean canUpdate;      //是否可编辑
    private Boolean canReport;      //是否可汇报

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }


    @Override
    protected void initViews() {
        setContentView(R.layout.activity_schedule_info);
        // The back image closes the screen through closeActivity.
        creatClientBack.setOnImageClickListener(new ViewListeners.OnImageClickListener() {
            @Override
            public void onImageClick(View v) {
                closeActivity();
            }
        });

        operationList = new ArrayList<>();
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            scheduleId = bundle.getString("schedeleId");
            createdBy = bundle.getString("createdBy");
            // getBoolean yields false for an absent key, so a missing flag hides that action until
            // the fetch supplies the server's value.
            canDelete = bundle.getBoolean("can_delete");
            canUpdate = bundle.getBoolean("can_update");
            canReport = bundle.getBoolean("can_report");

        }
        // The bar is built from the Intent flags so actions can show before the network reply;
        // with no extras all three flags are null and the container is hidden.
        refreshOperations();
        // An empty or missing id is only reported with a toast; onResume still issues the fetch.
        if (TextUtils.isEmpty(scheduleId)){
            ToastUtils.show("待办事项id为null");
            return;
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Fetching on every resume rather than once refreshes the views and the action bar each
        // time the screen returns to the foreground, such as after the edit screen closes.
        loadScheduleInfo();
    }

    @Override
    protected void initData() {


    }

    public void loadScheduleInfo(){
        // The string concatenation turns a null scheduleId into the text "null" in the request.
        subscribe(ApiClient.getInstance().getScheduleEdit(""+scheduleId), new LoadingSubscriber<PackResponse<GetScheduleEditInfo>>(this) {
            @Override
            public void onNext(PackResponse<GetScheduleEditInfo> response) {
                super.onNext(response);
                // Only code "200" is acted on; any other code leaves views, options and flags as
                // they were, apart from what the base onNext does.
                switch (response.getCode()){
                    case "200":
                        options.clear();
                        options.addAll(response.getData().getOptions());
                        ScheduleInfo scheduleInfo = response.getData().getModel();
                        bindScheduleInfo(scheduleInfo);
                        // The sticky post keeps this data for subscribers that register later
                        // under "notifyScheduleInfo" until onDestroy removes it; the plain post
                        // that follows reaches only subscribers registered now.
                        EventBus.getDefault().postSticky(response.getData(),"notifyScheduleInfo");
                        EventBus.getDefault().post(scheduleInfo,"setEditScheduleInfo");

                        //根据返回的权限刷新底部按钮
                        canDelete = scheduleInfo.getCan_delete();
                        canUpdate = scheduleInfo.getCan_update();
                        canReport = scheduleInfo.getCan_report();
                        // Rebuilds the bar from the server's flags, which may differ from the
                        // Intent's.
                        refreshOperations();

                        break;
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // Errors are only logged after the base handling; the views keep whatever they
                // showed before.
                LogUtils.log("", "请求失败 getScheduleEdit : " + e.getMessage());
            }
        });
    }
    /**
     * Copies id, creator id and title into the fields later actions send, then fills each view.
     * Creator, schedule creator, client, repeat rule and week display are written only when
     * present, so a missing part leaves that view unchanged from a previous fetch.
     */
    private void bindScheduleInfo(ScheduleInfo scheduleInfo) {
        scheduleId = scheduleInfo.getId();
        createdBy = scheduleInfo.getCreated_by();
        scheduleTitle = scheduleInfo.getSchedule_title();

        if (scheduleInfo.getCreatedBy() != null){
            creatScheduleCreator.setTextTwo(scheduleInfo.getCreatedBy().getName());
        }
        if (scheduleInfo.getScheduleCreator() != null){
            creatScheduleCreateBy.setTextTwo(scheduleInfo.getScheduleCreator().getName());
        }
        // Only the exact string "0" shows private; any other value, null included, shows public.
        if ("0".equals(scheduleInfo.getIs_public())){
            creatScheduleIsPublic.setTextTwo(ResourceHelper.getStringOrEmpty(R.string.schedule_private));
        }else{
            creatScheduleIsPublic.setTextTwo(ResourceHelper.getStringOrEmpty(R.string.schedule_public));
        }
        if (scheduleInfo.getClient() != null){
            creatScheduleSearch.setTextTwo(scheduleInfo.getClient().getName());
        }
        // Cleared first so repeated fetches replace the attachments instead of appending to them.
        attachmentNames.clear();
        attachmentIds.clear();
        // Relationships without an attachment are skipped in both lists, keeping them aligned:
        // three relationships whose second has no attachment give two ids and two names, from the
        // first and third.
        if (scheduleInfo.getAttachmentRelationships() != null && scheduleInfo.getAttachmentRelationships().size() > 0) {
            for (int i = 0; i < scheduleInfo.getAttachmentRelationships().size(); i++) {
                if (scheduleInfo.getAttachmentRelationships().get(i).getAttachment() != null) {
                    attachmentIds.add(scheduleInfo.getAttachmentRelationships().get(i).getAttachment_id());
                    attachmentNames.add(scheduleInfo.getAttachmentRelationships().get(i).getAttachment().getName());
                }
            }
        }
        uploadPhoto.setPhotos(attachmentNames,attachmentIds);
        if (scheduleInfo.getRepeatSchedule() != null){
            LogUtils.log("getRepeatSchedule != null");
            // Maps the rule's repeat_type key to a display name from the "repeat_type" option
            // group; with no matching key the view gets an empty string, and since the loop never
            // breaks, the last match wins if keys repeat.
            OptionsBean optionsBean = findOption("repeat_type");
            String type_name = "";
            for (int j = 0; j < optionsBean.getValue().size(); j++) {
                if (optionsBean.getValue().get(j).getKey().equals(scheduleInfo.getRepeatSchedule().getRepeat_type())) {
                    type_name = optionsBean.getValue().get(j).getName();
                }
            }

            creatScheduleRepeat.setTextTwo(type_name);
        }
        if (!TextUtils.isEmpty(scheduleInfo.getSchedule_week_display())){
            creatScheduleTimeType.setTextTwo(scheduleInfo.getSchedule_week_display());
        }
        creatScheduleDescription.setTextTwo(scheduleInfo.getSchedule_title());
        creatScheduleStartAt.setTextTwo(DateUtils.formatDate(scheduleInfo.getStart_at()));
        creatScheduleEndAt.setTextTwo(DateUtils.formatDate(scheduleInfo.getEnd_at()));
        creatScheduleReminderAt.setTextTwo(scheduleInfo.getAlarm_before_display());

    }

    /**
     * Returns the first group whose key contains the given text as a substring, not one that
     * equals it, and null when none does.
     */
    private OptionsBean findOption(String key) {
        LogUtils.log("", "option : " + options.size());
        for (OptionsBean ob : options) {
            if (ob.getKey().contains(key)) {
                return ob;
            }
        }
        return null;
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes the sticky data posted by loadScheduleInfo, matched by type and tag.
        EventBus.getDefault().removeStickyEvent(GetScheduleEditInfo.class,"notifyScheduleInfo");
    }

    /**
     * Rebuilds the action list in the fixed order report, edit, delete and creates a new
     * OperationBarFragment for it on every call, replacing the one in the container.
     */
    private void refreshOperations() {

        operationList.clear();
        if (Boolean.TRUE.equals(canReport)) {
            LogUtils.log("", "可汇报");
            operationList.add("report");
        }
        if (Boolean.TRUE.equals(canUpdate)) {
            LogUtils.log("", "可编辑");
            operationList.add("edit");
        }

        if (Boolean.TRUE.equals(canDelete)) {
            LogUtils.log("", "可删除");
            operationList.add("delete");
        }
        LogUtils.log("operationList ..............++++++++++ .....>> "+operationList.toString());
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        operationBar = new OperationBarFragment(operationList);
        fragmentTransaction.replace(R.id.schedule_info_operation, operationBar);

        // The transaction is committed only when at least one action exists; with none the
        // container is hidden and any earlier fragment stays in it. commitAllowingStateLoss lets
        // this run from a network callback even after the activity's state was saved.
        if (operationList.size() != 0) {
            fragmentTransaction.commitAllowingStateLoss();
            scheduleInfoOperation.setVisibility(View.VISIBLE);
        } else {
            scheduleInfoOperation.setVisibility(View.GONE);
        }
        // The listener is attached to the new fragment object whether or not its transaction was
        // committed.
        operationBar.setListener(new OperationBarFragment.OnItemClickListener() {
            @Override
            public void onItemClick(int pos, String type) {
                switch (type) {
                    case "report":
                        LogUtils.log("", "点击  汇报");
                        // The popup is anchored to creatScheduleSearch and gets the current id and
                        // title, which the latest fetch may have replaced.
                        reportPopup = new ReportPopup(creatScheduleSearch, ScheduleInfoActivity.this, scheduleId,scheduleTitle);
                        reportPopup.setListener(new ReportPopup.ReportPopupListener(){

                            @Override
                            public void onDismiss() {

                            }

                            @Override
                            public void onReport(String schedule_id, String display_content, String subject) {
                                // reportSchedule sends the activity's own scheduleId rather than
                                // the schedule_id argument.
                                reportSchedule(display_content,subject);

                            }
                        });
                        reportPopup.show();
                        break;
                    case "delete":
                        LogUtils.log("", "点击  删除");
                        PromptDialogs.showThreeOptionDialog(ScheduleInfoActivity.this, "确定删除待办事项吗?", "删除", "取消");
                        // The buttons are static fields of PromptDialogs, so their listeners are set
                        // after showThreeOptionDialog, on each click.
                        PromptDialogs.primaryButton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                deleteSchedule();
                                PromptDialogs.dismissDialog();
                            }

                        });
                        PromptDialogs.searchButton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                PromptDialogs.dismissDialog();
                            }
                        });
                        break;
                    case "edit":
                        // Opens the edit screen; the onResume fetch reloads this entry when it
                        // closes.
                        Intent intent = new Intent(ScheduleInfoActivity.this,ScheduleEditActivity.class);
                        // Uses the same "schedeleId" key that initViews reads.
                        intent.putExtra("schedeleId",scheduleId);
                        BaseActivity.launchIntent(intent);
                        break;
                }
            }

        });

    }

    /**
     * Subscribes directly to the API observable rather than through the base subscribe helper. On
     * "200" it shows the success text of the first message, posts true under "RefreshSchedule" and
     * closes the screen.
     */
    private void reportSchedule(String display_content,String subject){
        ApiClient.getInstance().reportSchedule(""+scheduleId,display_content,subject).subscribe(new LoadingSubscriber<PackResponse<String>>(this) {
            @Override
            public void onNext(PackResponse<String> response) {
                super.onNext(response);
                switch (response.getCode()){
                    case "200":
                        ToastUtils.show(response.getMsg().get(0).getSuccess());
                        EventBus.getDefault().post(true,"RefreshSchedule");
                        closeActivity();
                        break;
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        });
    }

    private void deleteSchedule() {
        // Deletes through the generic delete call with the type "schedule"; a "200" reply is
        // handled the same way as a report.
        subscribe(ApiClient.getInstance().delete("schedule",scheduleId), new LoadingSubscriber<PackResponse<String>>(this) {
            @Override
            public void onNext(PackResponse<String> response) {
                super.onNext(response);
                switch (response.getCode()) {
                    case "200":
                        ToastUtils.show(response.getMsg().get(0).getSuccess());
                        EventBus.getDefault().post(true,"RefreshSchedule");
                        closeActivity();
                        break;
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // Failures are only logged; the screen stays open with the entry still shown.
                LogUtils.log("", "请求失败 getContactEdit : " + e.getMessage());
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is passed to uploadPhoto unfiltered, so it has to check requestCode itself.
        uploadPhoto.onActivityResult(requestCode, resultCode, data);
    }


}
