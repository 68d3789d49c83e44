/*
 * Renders one task-inventory row in a list adapter and turns taps on it into screen launches or
 * status changes. bindItem stores the item, its id and position, then showTaskInfo fills the
 * title, owner name and avatar, a status-dependent time line and icons, the importance flag and
 * comment counts, and attaches every click listener anew on each bind. Tapping the check icon
 * either toggles the status through updateTaskStatus or opens the detail screen, depending on
 * group and item status. updateTaskStatus captures the item bound when the request is sent and
 * re-renders only if this view still holds that same item, since the view can be rebound while the
 * request is pending.
 */
package com.welnolor.platform.ui.adapter.viewholde;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.welnolor.platform.R;
import com.welnolor.platform.constant.UserSession;
import com.welnolor.platform.imageload.ImageLoader;
import com.welnolor.platform.model.GetTaskInventoryEditInfo;
import com.welnolor.platform.model.TaskInventoryInfo;
import com.welnolor.platform.net.ApiClient;
import com.welnolor.platform.net.response.PackResponse;
import com.welnolor.platform.net.subscriber.LoadingSubscriber;
import com.welnolor.platform.ui.listener.ViewListeners;
import com.welnolor.platform.ui.activity.TaskInventoryInfoActivity;
import com.welnolor.platform.ui.activity.TaskInventoryLeaveMessageActivity;
import com.welnolor.platform.ui.adapter.base.BaseAdapterItem;
import com.welnolor.platform.ui.base.BaseActivity;
import com.welnolor.platform.ui.custom.LeaveMessageView;
import com.welnolor.platform.ui.custom.RoundImageView;
import com.welnolor.platform.ui.custom.TitleTextView;
import com.welnolor.platform.utils.DateUtils;
import com.welnolor.platform.utils.LogUtils;
import com.welnolor.platform.utils.ResourceHelper;
import com.welnolor.platform.utils.ToastUtils;

import org.simple.eventbus.EventBus;

public class TaskGroupInventoryItem extends BaseAdapterItem<TaskInventoryInfo> {
    @BindView(R.id.task_inventory_choose)
    ImageView taskInventoryChoose;
    @BindView(R.id.task_inventory_text)
    TextView taskInventoryText;
    @BindView(R.id.my_head)
    RoundImageView myHead;
    @BindView(R.id.created_by)
    TextView createdBy;
    @BindView(R.id.task_inventory_time)
    TitleTextView taskInventoryTime;
    @BindView(R.id.task_inventory_status)
    ImageView taskInventoryStatus;
    @BindView(R.id.item_leave_message)
    LeaveMessageView itemLeaveMessage;
    @BindView(R.id.schedule_ll)
    LinearLayout scheduleLl;
    @BindView(R.id.task_inventory_background)
    RelativeLayout taskInventoryBackground;
    @BindView(R.id.task_important)
    ImageView taskImportant;


    /**
     * These hold the most recent bindItem call; the comment listener and updateTaskStatus read
     * them, so a later bind redirects any work that reads them afterwards.
     */
    private String taskId;
    /**
     * Used as the context of every Intent built by the click listeners.
     */
    private Activity activity;
    private int position;
    private TaskInventoryInfo taskInfo;

    public TaskGroupInventoryItem(Activity activity) {
        this.activity = activity;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_task_group_inventory;
    }


    @Override
    public void bindItem(final TaskInventoryInfo info, int pos) {
        taskId = info.getId();
        position = pos;
        taskInfo = info;

        showTaskInfo(info);

    }

    private void showTaskInfo(final TaskInventoryInfo info) {
        taskInventoryText.setText(info.getTitle());

        // The time line starts as the gray raw completed_at; the status switch below replaces its
        // title, text and color for statuses 0, 1 and 2.
        taskInventoryTime.setTitleColor(ResourceHelper.getColorValue(R.color.c888888));
        taskInventoryTime.setText(info.getCompleted_at());

        // When headOf is null, createdBy is cleared and myHead shows the default avatar.
        if (info.getHeadOf() != null) {
            //任务对象
            createdBy.setText(info.getHeadOf().getName());
            // The avatar loads only when an avatar object with a non-empty name exists, passing
            // the owner's sex to the request; otherwise the default image is set, so a recycled
            // row never keeps a previous owner's picture.
            if (info.getHeadOf().getAvatar() != null && !org.feezu.liuli.timeselector.Utils.TextUtil.isEmpty(info.getHeadOf().getAvatar().getName())) {
                LogUtils.log("", "获取缓存图片");
                ImageLoader.getInstance().load(ImageLoader.buildRequest(myHead, info.getHeadOf().getAvatar().getName(), info.getHeadOf().getSex()));
            } else {
                myHead.setImageResource(R.drawable.my_head_man);
            }
        } else {
            createdBy.setText("");
            myHead.setImageResource(R.drawable.my_head_man);
        }

        //任务状态
        switch ((info.getStatus())) {
            case 0:
                taskInventoryStatus.setImageResource(R.drawable.task_inventory_underway);
                taskInventoryChoose.setImageResource(R.drawable.icon_task_chose_nol);
                taskInventoryChoose.setAlpha(1f);
                taskInventoryStatus.setAlpha(1f);


                taskInventoryTime.setTitle(ResourceHelper.getStringOrEmpty(R.string.remaining_time));
                taskInventoryTime.setText(info.getRemain_time());
                // Empty remaining time is gray; text containing the time_out string gets the
                // cdf6452 color, and any other text gets ce69c45.
                if (TextUtils.isEmpty(info.getRemain_time())) {
                    taskInventoryTime.setTextColor(ResourceHelper.getColorValue(R.color.c888888));
                } else {
                    if (info.getRemain_time().contains(ResourceHelper.getStringOrEmpty(R.string.time_out))) {
                        taskInventoryTime.setTextColor(ResourceHelper.getColorValue(R.color.cdf6452));
                    } else {
                        taskInventoryTime.setTextColor(ResourceHelper.getColorValue(R.color.ce69c45));
                    }
                }


                taskInventoryText.setTextColor(ResourceHelper.getColorValue(R.color.c333333));
                break;
            case 1:
                taskInventoryStatus.setImageResource(R.drawable.task_inventory_finish);
                taskInventoryChoose.setImageResource(R.drawable.icon_task_chose_pre);
                    // A completed item is shown at half opacity when its group status is not 0,
                    // and at full opacity while the group status is 0.
                    if (info.getTaskGroup().getStatus() == 0) {
                        taskInventoryChoose.setAlpha(1f);
                        taskInventoryStatus.setAlpha(1f);
                    } else {
                        taskInventoryChoose.setAlpha(0.5f);
                        taskInventoryStatus.setAlpha(0.5f);
                    }


                taskInventoryTime.setTitle(ResourceHelper.getStringOrEmpty(R.string.finish_time));
                taskInventoryTime.setText(DateUtils.formatDate(info.getCompleted_at()));

                taskInventoryTime.setTextColor(ResourceHelper.getColorValue(R.color.c888888));

                taskInventoryText.setTextColor(ResourceHelper.getColorValue(R.color.c888888));
                break;
            case 2:
                taskInventoryStatus.setImageResource(R.drawable.task_inventory_unfinish);
                taskInventoryChoose.setImageResource(R.drawable.icon_task_chose_nol);
                taskInventoryChoose.setAlpha(1f);
                taskInventoryStatus.setAlpha(1f);

                taskInventoryTime.setTitle(ResourceHelper.getStringOrEmpty(R.string.stop_time));
                taskInventoryTime.setText(DateUtils.formatDate(info.getCompleted_at()));

                taskInventoryTime.setTextColor(ResourceHelper.getColorValue(R.color.c888888));

                taskInventoryText.setTextColor(ResourceHelper.getColorValue(R.color.c333333));
                break;
            default:
                break;

        }



                // Only an item in a group with status 0 and an item status other than 2 gets the
                // toggle listener. For example, a status 1 item in a status 0 group sends "0" on
                // tap, while any status 2 item or any item in a group with another status opens
                // the detail screen.
                if (info.getTaskGroup().getStatus() == 0 && info.getStatus()!=2) {

                    taskInventoryChoose.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            // Only the user whose id matches head_of may toggle; anyone else gets
                            // a toast and no request is sent.
                            if(!info.getHead_of().equals(UserSession.UserManager.getUserId())){
                                ToastUtils.show("您无权访问此任务清单。");
                            }else {
                                // The checked icon is shown before the request completes. A
                                // success for "1" re-renders from the response, and a failure code
                                // or error re-renders from the item, which restores the icon.
                                taskInventoryChoose.setImageResource(R.drawable.icon_task_chose_pre);
                                //更改为 不同状态
                                switch ((info.getStatus())) {
                                    case 0:
                                        updateTaskStatus("1");
                                        break;
                                    case 1:
                                        updateTaskStatus("0");
                                        break;
                                    case 2:
                                        break;
                                    default:
                                        break;

                                }
                            }
                        }
                    });
                } else {
                    taskInventoryChoose.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(activity, TaskInventoryInfoActivity.class);
                            intent.putExtra("taskId", info.getId());
                            intent.putExtra("can_delete", info.isCan_delete());
                            intent.putExtra("can_update", info.isCan_update());
                            intent.putExtra("isShowLeaveMessage", false);
                            BaseActivity.launchIntent(intent);
                        }
                    });
                }


        // Any value other than "0", including null, shows the important icon.
        if (!"0".equals(info.getIs_important())) {
            taskImportant.setImageResource(R.drawable.icon_task_important);
        } else {
            taskImportant.setImageResource(R.drawable.icon_task_unimportant);
        }


        //评论未读
        int comment = 0;
        // A missing comment count is treated as zero comments; the unread count is passed as it
        // is.
        if (info.getCommentCount() != null) {
            comment = info.getCommentCount().getComment();
        }
        itemLeaveMessage.updateCounts(comment, info.getUnread());
        //点击评论
        itemLeaveMessage.setOnLeaveMessageClickListener(new ViewListeners.LeaveMessageClickListener() {
            @Override
            public void onLeaveMessageClick(View view) {
                Intent intent = new Intent(activity, TaskInventoryLeaveMessageActivity.class);
                // Reads the taskId field when the view is clicked, which is the id from the latest
                // bind because the listener is replaced on every render.
                intent.putExtra("taskId", taskId);
                BaseActivity.launchIntent(intent);
            }
        });

        // A tap on the row background opens the detail screen whatever the status, with the
        // leave-message section turned off.
        taskInventoryBackground.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LogUtils.log("", "点击");
                Intent intent = new Intent(activity, TaskInventoryInfoActivity.class);
                intent.putExtra("taskId", info.getId());
                intent.putExtra("can_delete", info.isCan_delete());
                intent.putExtra("can_update", info.isCan_update());
                intent.putExtra("isShowLeaveMessage", false);
                BaseActivity.launchIntent(intent);
            }
        });
    }


    /**
     * 修改任务清单状态
     */
    private void updateTaskStatus(final String status) {
        // Sends the new status for taskId. On code "200" it toasts the first success message. For
        // "1" it copies status and completed_at from the response model into the item bound when
        // the request was sent, and re-renders it if this view still shows it. For "0" it posts
        // that item's position under tag "onItemChange" for an EventBus subscriber to handle.
        // Any other code toasts the first error message.
        final int itemPosition = position;
        // Position and item are copied now, so a rebind during the request neither changes the
        // posted position nor the object that gets updated.
        final TaskInventoryInfo item = taskInfo;
        ApiClient.getInstance().taskClose(taskId, status).subscribe(new LoadingSubscriber<PackResponse<GetTaskInventoryEditInfo>>() {
            @Override
            public void onNext(PackResponse<GetTaskInventoryEditInfo> response) {
                super.onNext(response);
                switch (response.getCode()) {
                    case "200":
                        ToastUtils.show(response.getMsg().get(0).getSuccess());

                        switch (status) {
                            case "1":
                                item.setStatus(response.getData().getModel().getStatus());
                                item.setCompleted_at(response.getData().getModel().getCompleted_at());
                                // Identity check: the view may now show another item, and
                                // re-rendering the old one would overwrite that row.
                                if (taskInfo == item) {
                                    showTaskInfo(item);
                                }
                                response.getData().getModel().setPosition(itemPosition);
                                break;
                            case "0":
                                // The local item keeps its status here; the row is updated only
                                // through whatever handles the posted event.
                                EventBus.getDefault().post(itemPosition, "onItemChange");
                                break;


                        }


                        break;
                    default:
                        // Re-rendering from the unchanged item undoes the checked icon set
                        // optimistically by the click.
                        ToastUtils.show(response.getMsg().get(0).getError());
                        if (taskInfo == item) {
                            showTaskInfo(item);
                        }
                        break;


                }

            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                LogUtils.log("", "请求失败 taskClose : " + e.getMessage());
                // A failed request likewise restores the row to the item's stored status, but only
                // if this view still shows it.
                if (taskInfo == item) {
                    showTaskInfo(item);
                }
            }
        });
    }





}
