/*
 * Hosts a two-page task screen: a view pager whose page 0 is the inventory tab and page 1 the
 * group tab, plus two bottom tab buttons and a create button. initViews inflates the layout and
 * shows the create button only when the stored roles contain Admin or the stored permissions
 * contain createTask. It then sets the pager adapter and lengthens the page-switch animation. Tab
 * clicks only move the pager; the pager's page-selected callback restyles the tabs and retitles
 * the header, so the visual state always follows the pager. The create button opens the inventory
 * or group creation screen depending on the current page.
 */
package com.welnolor.platform.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.welnolor.platform.R;
import com.welnolor.platform.constant.AppConstants;
import com.welnolor.platform.ui.adapter.TaskAdapter;
import com.welnolor.platform.ui.base.BaseActivity;
import com.welnolor.platform.ui.custom.ImageText;
import com.welnolor.platform.ui.listener.ViewListeners;
import com.welnolor.platform.ui.view.AutoScrollHelper;
import com.welnolor.platform.ui.view.StaticViewPager;
import com.welnolor.platform.utils.LogUtils;
import com.welnolor.platform.utils.ResourceHelper;
import com.welnolor.platform.utils.SpUtils;

public class TaskActivity extends BaseActivity {


    @BindView(R.id.task_back)
    ImageText taskBack;
    @BindView(R.id.task_viewpager)
    StaticViewPager taskViewpager;
    @BindView(R.id.task_inventory_iv)
    ImageView taskInventoryIv;
    @BindView(R.id.task_inventory_tv)
    TextView taskInventoryTv;
    @BindView(R.id.task_group_iv)
    ImageView taskListIv;
    @BindView(R.id.task_group_tv)
    TextView taskListTv;
    @BindView(R.id.task_new)
    ImageView taskNew;
    @BindView(R.id.task_inventory)
    LinearLayout taskInventory;
    @BindView(R.id.task_group)
    LinearLayout taskGroup;
    @Override
    protected void initViews() {
        setContentView(R.layout.activity_task);
        // Tapping the back control's image closes this screen.
        taskBack.setOnImageClickListener(new ViewListeners.OnImageClickListener(){

            @Override
            public void onImageClick(View v) {
                closeActivity();
            }
        });
                //权限管理
         if (SpUtils.getString(AppConstants.ROLES).contains("Admin") ||
                 SpUtils.getString(AppConstants.PERMISSIONS).contains("createTask")) {
             // Both checks are substring tests on stored strings, so any role text that contains
             // Admin also qualifies. When neither matches, GONE removes the button from the layout
             // instead of leaving an empty gap.
             taskNew.setVisibility(View.VISIBLE);
        } else {
             taskNew.setVisibility(View.GONE);
        }
        taskViewpager.setAdapter(new TaskAdapter(getSupportFragmentManager()));
        taskViewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                LogUtils.log("切换 :" + position);
                // Only positions 0 and 1 are handled; any other position leaves the tab styling
                // and the title unchanged.
                switch (position) {
                    case 0:
                        setInventoryTabSelected();
                        taskBack.setTvItText(ResourceHelper.getStringOrEmpty(R.string.task_inventory));
                        break;
                    case 1:
                        setGroupTabSelected();
                        taskBack.setTvItText(ResourceHelper.getStringOrEmpty(R.string.task_list));
                        break;
                }

            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        //设置页面切换的滚动时长
        AutoScrollHelper autoScrollHelper =new AutoScrollHelper(this);
        // The duration of 800 is set on the helper before attachTo applies it to the pager.
        autoScrollHelper.setScrollDuration(800);
        autoScrollHelper.attachTo(taskViewpager);
    }

    /**
     * Highlights the inventory tab with the pressed icon and the c5c7fff colour and greys the
     * group tab with c888888; setGroupTabSelected does the reverse.
     */
    private void setInventoryTabSelected() {
        taskInventoryIv.setImageResource(R.drawable.icon_inventory_pre);
        taskInventoryTv.setTextColor(ResourceHelper.getColorValue(R.color.c5c7fff));

        taskListIv.setImageResource(R.drawable.icon_group_nol);
        taskListTv.setTextColor(ResourceHelper.getColorValue(R.color.c888888));
    }

    private void setGroupTabSelected() {
        taskInventoryIv.setImageResource(R.drawable.icon_inventory_nol);
        taskInventoryTv.setTextColor(ResourceHelper.getColorValue(R.color.c888888));

        taskListIv.setImageResource(R.drawable.icon_group_pre);
        taskListTv.setTextColor(ResourceHelper.getColorValue(R.color.c5c7fff));
    }

    @Override
    protected void initData() {

    }

    @OnClick({R.id.task_inventory, R.id.task_group, R.id.task_new})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.task_inventory:
                // A smooth scroll to a different page fires onPageSelected, which does the
                // restyling. Tapping the tab of the page already shown fires nothing.
                taskViewpager.setCurrentItem(0, true);
                break;
            case R.id.task_group:
                taskViewpager.setCurrentItem(1, true);
                break;
            case R.id.task_new:
                // Page 0 opens inventory creation; any other page opens group creation.
                if (taskViewpager.getCurrentItem()==0) {
                    startActivity(TaskInventoryCreatActivity.class);
                } else {
                    startActivity(TaskGroupCreatActivity.class);
                }
                break;
        }
    }
}
