/*
 * Shows one task group as a three-page ViewPager (inventory, document, info) under a three-part
 * tab header, with a new button that opens the inventory create screen. The extras of the opening
 * intent supply the task id, group name, group membership, start page and status. These feed the
 * pager adapter, the header title and the rule for showing the new button. Tab clicks only move
 * the pager, and onPageSelected restyles the header and sets the button, so the header follows the
 * pager however the page changes. An event-bus message tagged "TaskGroupDelete" carrying true
 * closes the screen.
 */
package com.welnolor.platform.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.welnolor.platform.R;
import com.welnolor.platform.constant.AppConstants;
import com.welnolor.platform.ui.listener.ViewListeners;
import com.welnolor.platform.ui.adapter.TaskGroupAdapter;
import com.welnolor.platform.ui.base.BaseActivity;
import com.welnolor.platform.ui.custom.ImageText;
import com.welnolor.platform.utils.LogUtils;
import com.welnolor.platform.utils.ResourceHelper;
import com.welnolor.platform.utils.SpUtils;

import org.simple.eventbus.Subscriber;

public class TaskGroupActivity extends BaseActivity {

    @BindView(R.id.task_back)
    ImageText taskBack;
    @BindView(R.id.task_inventory_tv)
    TextView taskInventoryTv;
    @BindView(R.id.task_inventory)
    LinearLayout taskInventory;
    @BindView(R.id.task_document_tv)
    TextView taskDocumentTv;
    @BindView(R.id.task_document)
    LinearLayout taskDocument;
    @BindView(R.id.task_info_tv)
    TextView taskInfoTv;
    @BindView(R.id.task_info)
    LinearLayout taskInfo;
    @BindView(R.id.task_viewpager)
    ViewPager taskViewpager;
    @BindView(R.id.task_new)
    ImageView taskNew;

    /**
     * Passed to the pager adapter and sent to the create screen as "taskGroupId". It stays null
     * when the intent has no extras.
     */
    private String taskId;
    private String groupName;
    private boolean inGroup;// 是否是对应小组  用于是否可以新建
    private boolean isInfo;// 是否直接打开信息页
    /**
     * Only status 0 lets updateNewButton show the new button.
     */
    private int status;  // 0 进行中
    @Override
    protected void initViews() {
        setContentView(R.layout.activity_task_group);
        Bundle bundle = getIntent().getExtras();
        // Without extras the fields keep their defaults (null id, false flags, status 0) and the
        // header title is left as the layout set it.
        if (bundle != null) {
            taskId = bundle.getString("taskId");
            groupName = bundle.getString("groupName");
            inGroup = bundle.getBoolean("isInGroup");
            isInfo = bundle.getBoolean("isInfo");
            status = bundle.getInt("status");
            taskBack.setTvItText(groupName);
        }
        taskBack.setOnImageClickListener(new ViewListeners.OnImageClickListener() {
            @Override
            public void onImageClick(View view) {
                closeActivity();
            }
        });
        taskViewpager.setAdapter(new TaskGroupAdapter(getSupportFragmentManager(), taskId));
        // The listener is added before the start page is chosen below, so the jump to the info
        // page goes through onPageSelected.
        taskViewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                LogUtils.log("切换 :" + position);
                // Positions other than 0 to 2 leave the header and button unchanged.
                switch (position) {
                    case 0:
                        selectInventoryTab();
                        // The inventory page is the only one where the new button can show, and
                        // even there only by permission. The other two pages always hide it.
                        updateNewButton();
                        break;
                    case 1:
                        selectDocumentTab();
                        taskNew.setVisibility(View.GONE);
                        break;
                    case 2:
                        selectInfoTab();
                        taskNew.setVisibility(View.GONE);
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // The pager starts at page 0, so setCurrentItem(2) counts as a change and fires
        // onPageSelected, which styles the info tab and hides the button. When staying on page 0
        // no selection event fires, so the button rule must be applied here directly.
        if (isInfo) {
            taskViewpager.setCurrentItem(2);
        } else {
            updateNewButton();
        }
    }

    /**
     * contains is a substring test on the stored strings. For example, with status 0 and roles
     * "Admin" the button shows whatever inGroup is. With roles "User", the button shows only when
     * the permissions include "createTask" and inGroup is true. Any status other than 0 hides it.
     */
    private void updateNewButton() {
        // 是否有创建清点的权限    若已结束 就不管权限
        if (status == 0) {
            if (SpUtils.getString(AppConstants.ROLES).contains("Admin")) {
                taskNew.setVisibility(View.VISIBLE);
            } else {
                if (SpUtils.getString(AppConstants.PERMISSIONS).contains("createTask") && inGroup) {
                    taskNew.setVisibility(View.VISIBLE);
                } else {
                    taskNew.setVisibility(View.GONE);
                }
            }
        } else {
            taskNew.setVisibility(View.GONE);
        }
    }

    @Override
    protected void initData() {

    }

    /**
     * The selected tab gets the c5c7fff text colour and its _pre background, while the other two
     * get white text and _nol backgrounds. The three select methods differ only in which tab is
     * highlighted.
     */
    private void selectInventoryTab() {
        taskInventoryTv.setTextColor(ResourceHelper.getColorValue(R.color.c5c7fff));
        taskInventory.setBackgroundResource(R.drawable.bg_task_group_menu_left_pre);
        taskDocumentTv.setTextColor(ResourceHelper.getColorValue(R.color.white));
        taskDocument.setBackgroundResource(R.drawable.bg_task_group_menu_center_nol);
        taskInfoTv.setTextColor(ResourceHelper.getColorValue(R.color.white));
        taskInfo.setBackgroundResource(R.drawable.bg_task_group_menu_right_nol);
    }

    private void selectInfoTab() {
        taskInventoryTv.setTextColor(ResourceHelper.getColorValue(R.color.white));
        taskInventory.setBackgroundResource(R.drawable.bg_task_group_menu_left_nol);
        taskDocumentTv.setTextColor(ResourceHelper.getColorValue(R.color.white));
        taskDocument.setBackgroundResource(R.drawable.bg_task_group_menu_center_nol);
        taskInfoTv.setTextColor(ResourceHelper.getColorValue(R.color.c5c7fff));
        taskInfo.setBackgroundResource(R.drawable.bg_task_group_menu_right_pre);
    }

    private void selectDocumentTab() {
        taskInventoryTv.setTextColor(ResourceHelper.getColorValue(R.color.white));
        taskInventory.setBackgroundResource(R.drawable.bg_task_group_menu_left_nol);
        taskDocumentTv.setTextColor(ResourceHelper.getColorValue(R.color.c5c7fff));
        taskDocument.setBackgroundResource(R.drawable.bg_task_group_menu_center_pre);
        taskInfoTv.setTextColor(ResourceHelper.getColorValue(R.color.white));
        taskInfo.setBackgroundResource(R.drawable.bg_task_group_menu_right_nol);
    }


    @OnClick({R.id.task_inventory, R.id.task_document, R.id.task_info, R.id.task_new})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.task_inventory:        //盘点状态
                taskViewpager.setCurrentItem(0);
                break;
            case R.id.task_document:    //盘点凭证
                taskViewpager.setCurrentItem(1);
                break;
            case R.id.task_info:    //盘点信息
                taskViewpager.setCurrentItem(2);
                break;
            case R.id.task_new:    //新建
                // The create screen opens from any page except 1, though the button is visible
                // only on page 0.
                if (taskViewpager.getCurrentItem() != 1) {
                    Intent intent = new Intent(this, TaskInventoryCreatActivity.class);
                    intent.putExtra("taskGroupId", taskId);
                    launchIntent(intent);
                }
                break;
        }
    }


    /*  任务小组删除  */
    @Subscriber(tag = "TaskGroupDelete")
    public void TaskGroupDelete(Boolean isDelete) {
        LogUtils.logWithTag("", "收到通知 : " + isDelete);
        // A false payload leaves the screen open.
        if (isDelete) {
            closeActivity();
        }
    }


}
