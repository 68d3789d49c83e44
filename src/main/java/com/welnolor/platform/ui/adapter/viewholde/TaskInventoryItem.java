/*
 * Fills one task-inventory row from a TaskInventoryInfo and wires its click handlers. The row
 * state covers the first-row margin, the title, the group label, the importance icon, and the
 * icons, alpha, time label and colours chosen by task status. Tapping the choose icon of an open
 * task, as its head, sends the toggled status to the server through updateTaskStatus. On success,
 * completing a task slides the row off screen and then posts the bound position under
 * "onItemRemoved" on the default EventBus. Reopening a task posts the position under
 * "onItemChange". The taskId field is shared state: bindItem writes it and updateTaskStatus reads
 * it, so a request always targets the item most recently bound to this holder.
 */
package com.welnolor.platform.ui.adapter.viewholde;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.welnolor.platform.R;
import com.welnolor.platform.constant.UserSession;
import com.welnolor.platform.model.GetTaskInventoryEditInfo;
import com.welnolor.platform.model.TaskInventoryInfo;
import com.welnolor.platform.net.ApiClient;
import com.welnolor.platform.net.response.PackResponse;
import com.welnolor.platform.net.subscriber.LoadingSubscriber;
import com.welnolor.platform.ui.activity.TaskGroupActivity;
import com.welnolor.platform.ui.activity.TaskInventoryInfoActivity;
import com.welnolor.platform.ui.adapter.base.BaseAdapterItem;
import com.welnolor.platform.ui.base.BaseActivity;
import com.welnolor.platform.ui.custom.TitleTextView;
import com.welnolor.platform.utils.DensityUtils;
import com.welnolor.platform.utils.IntentUtils;
import com.welnolor.platform.utils.LogUtils;
import com.welnolor.platform.utils.ResourceHelper;
import com.welnolor.platform.utils.DateUtils;
import com.welnolor.platform.utils.ToastUtils;

import org.simple.eventbus.EventBus;

public class TaskInventoryItem extends BaseAdapterItem<TaskInventoryInfo> {


    /**
     * These view fields are filled by the companion view binder and set back to null when it
     * unbinds.
     */
    @BindView(R.id.task_inventory_choose)
    ImageView taskInventoryChoose;
    @BindView(R.id.task_inventory_text)
    TextView taskInventoryText;
    @BindView(R.id.task_inventory_time)
    TitleTextView taskInventoryTime;
    @BindView(R.id.task_inventory_status)
    ImageView taskInventoryStatus;
    @BindView(R.id.task_inventory_background)
    RelativeLayout taskInventoryBackground;
    @BindView(R.id.task_inventory_title)
    TextView taskInventoryTitle;
    @BindView(R.id.task_important)
    ImageView taskImportant;
    /**
     * This is overwritten on every bindItem call and is the id sent by updateTaskStatus.
     */
    private String taskId;

    /**
     * Serves as the context for dp conversion and as the source of every intent the row's click
     * handlers launch.
     */
    private Activity activity;

    public TaskInventoryItem(Activity activity){
        this.activity = activity;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_task_inventory;
    }

    @Override
    public void bindItem(TaskInventoryInfo info, int position) {
        // The cast holds only while the background layout is the row's root view attached directly
        // to the RecyclerView.
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) taskInventoryBackground.getLayoutParams();
        // Only row 0 gets a 40dp top gap. Other rows reset the margin to 0, because a holder
        // reused from row 0 would otherwise keep its gap.
        if (position != 0) {
            layoutParams.topMargin = 0;
        } else {
            layoutParams.topMargin = DensityUtils.dp2px(activity, 40);
        }
        taskInventoryBackground.setLayoutParams(layoutParams);
        // The remove animation uses fillAfter, which leaves the view shifted 2000px to the right.
        // A recycled holder would stay off screen unless the animation is cleared here.
        taskInventoryBackground.clearAnimation();
        taskId = info.getId();
        taskInventoryText.setText(info.getTitle());
        // Every handled status below replaces this text. It stays as the raw completion time only
        // for a status outside 0 to 2.
        taskInventoryTime.setText(info.getCompleted_at());
        // Builds a coloured project-name label followed by the group name. With no task group,
        // only the label and colon remain.
        String spString = "<font color=\"#d333333\">"+ResourceHelper.getStringOrEmpty(R.string.project_name) +": </font>" + (info.getTaskGroup() != null ? info.getTaskGroup().getName() : "");
        Spanned spanned;
        // On API 24 and above the flagged overload is used; older versions fall back to the
        // single-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            spanned = Html.fromHtml(spString, Html.FROM_HTML_MODE_LEGACY);
        } else {
            spanned = Html.fromHtml(spString);
        }
        // Any value other than "0", including null, shows the important icon.
        if (!"0".equals(info.getIs_important())) {
            taskImportant.setImageResource(R.drawable.icon_task_important);
        }else {
            taskImportant.setImageResource(R.drawable.icon_task_unimportant);
        }
        taskInventoryTitle.setText(spanned);
        taskInventoryTitle.setTextColor(ResourceHelper.getColorValue(R.color.c5c7fff));

        // Opens the group screen in info mode. The tap does nothing when the task has no group.
        taskInventoryTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (info.getTaskGroup()!=null){
                    Intent intent = new Intent(activity,TaskGroupActivity.class);
                    intent.putExtra("taskId",info.getTaskGroup().getId());
                    intent.putExtra("groupName",info.getTaskGroup().getName());
                    intent.putExtra("isInfo",true);
                    BaseActivity.launchIntent(intent);
                }
            }
        });

        // Each case sets both icons, both alpha values, the time title and the text colours.
        // Without this, a recycled holder would keep the look of the task it showed before.
        switch (info.getStatus()) {
            case 0:
                taskInventoryStatus.setImageResource(R.drawable.task_inventory_underway);
                taskInventoryChoose.setImageResource(R.drawable.icon_task_chose_nol);
                taskInventoryChoose.setAlpha(1.0f);
                taskInventoryStatus.setAlpha(1.0f);
                taskInventoryTime.setTitle(ResourceHelper.getStringOrEmpty(R.string.remaining_time));
                taskInventoryTime.setText(info.getRemain_time());
                // A remaining time that contains the localized time-out string is shown in one
                // colour, and any other remaining time in another. An empty value is then
                // overridden to grey by the check that follows.
                if (!TextUtils.isEmpty(info.getRemain_time()) && info.getRemain_time().contains(ResourceHelper.getStringOrEmpty(R.string.time_out))) {
                    taskInventoryTime.setTextColor(ResourceHelper.getColorValue(R.color.cdf6452));
                } else {
                    taskInventoryTime.setTextColor(ResourceHelper.getColorValue(R.color.ce69c45));
                }
                if (TextUtils.isEmpty(info.getRemain_time())) {
                    taskInventoryTime.setTextColor(ResourceHelper.getColorValue(R.color.c888888));
                }
                taskInventoryText.setTextColor(ResourceHelper.getColorValue(R.color.c333333));
                break;
            case 1:
                taskInventoryStatus.setImageResource(R.drawable.task_inventory_finish);
                taskInventoryChoose.setImageResource(R.drawable.icon_task_chose_pre);
                // A finished task stays at full opacity only when its group exists with status 0.
                // Otherwise both icons are drawn at half alpha, for example when there is no group
                // or the group is closed.
                if (info.getTaskGroup() != null && info.getTaskGroup().getStatus() == 0){
                    taskInventoryChoose.setAlpha(1.0f);
                    taskInventoryStatus.setAlpha(1.0f);
                }else {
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
                taskInventoryChoose.setAlpha(1.0f);
                taskInventoryStatus.setAlpha(1.0f);
                taskInventoryTime.setTitle(ResourceHelper.getStringOrEmpty(R.string.stop_time));
                taskInventoryTime.setText(DateUtils.formatDate(info.getCompleted_at()));
                taskInventoryTime.setTextColor(ResourceHelper.getColorValue(R.color.c888888));
                taskInventoryText.setTextColor(ResourceHelper.getColorValue(R.color.c333333));
                break;

        }

        // Toggling is offered only for a task in an open group (status 0) that is not stopped
        // (status 2). Every other case, including a task with no group, makes the choose icon open
        // the detail screen instead.
        if (info.getTaskGroup() != null && info.getTaskGroup().getStatus()==0&&info.getStatus()!=2){
            taskInventoryChoose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // only the person in charge of the task may toggle its status
                    if (info.getHead_of().equals(UserSession.UserManager.getUserId())){
                        // The checked icon is shown at once, before the server replies, whichever
                        // direction is being requested.
                        taskInventoryChoose.setImageResource(R.drawable.icon_task_chose_pre);
                        // Status 0 requests "1" and status 1 requests "0". Any other status sends
                        // no request.
                        switch (info.getStatus()){
                            case 0:
                                updateTaskStatus("1", position);
                                break;
                            case 1:
                                updateTaskStatus("0", position);
                                break;
                        }
                    }else {
                        // Shown when the current user is not the task's head, and no request is
                        // made.
                        ToastUtils.show("您无权访问此任务清单。");
                    }

                }
            });
        }else {
            // Passes along the item's delete and update permissions so the detail screen can use
            // them.
            taskInventoryChoose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(activity, TaskInventoryInfoActivity.class);
                    intent.putExtra("taskId", info.getId());
                    intent.putExtra("can_delete", info.isCan_delete());
                    intent.putExtra("can_update", info.isCan_update());
                    intent.putExtra("isShowLeaveMessage",true);
                    BaseActivity.launchIntent(intent);
                }
            });
        }


        // A tap anywhere on the row opens the same detail screen, whatever the task's status.
        taskInventoryBackground.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LogUtils.log("", "点击");
                    Intent intent = new Intent(activity, TaskInventoryInfoActivity.class);
                    intent.putExtra("taskId", info.getId());
                    intent.putExtra("can_delete",info.isCan_delete());
                    intent.putExtra("can_update",info.isCan_update());
                    intent.putExtra("isShowLeaveMessage",true);
                    BaseActivity.launchIntent(intent);
            }
        });


    }


    /**
     * Slides the row 2000px to the right over 300ms and keeps it there through fillAfter until
     * bindItem clears the animation. Only when the slide ends does it post the position given at
     * bind time under "onItemRemoved", so the list owner removes the row after it has left the
     * screen.
     */
    private void startRemoveAnimation(int Position) {
        Animation animation = new TranslateAnimation(0, 2000, 0, 0);
        animation.setDuration(300);
        animation.setFillAfter(true);
        animation.setInterpolator(new AccelerateDecelerateInterpolator());

        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                LogUtils.log("onAnimationStart===============");
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                LogUtils.log("onAnimationEnd===============");
                EventBus.getDefault().post(Integer.valueOf(Position), "onItemRemoved");
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
                LogUtils.log("onAnimationRepeat===============");
            }
        });

        taskInventoryBackground.startAnimation(animation);
    }

    /**
     * Sends taskId, not the listener's captured info, along with the new status. On code "200" it
     * shows the first message's success text and then reacts to the requested status. Any other
     * code shows the first message's error text. A failed request is only logged, after the base
     * subscriber handles it.
     */
    private void updateTaskStatus(String status, final int Position) {
        ApiClient.getInstance().updateTaskInventoryStatus(taskId, status).subscribe(new LoadingSubscriber<PackResponse<GetTaskInventoryEditInfo>>() {
            @Override
            public void onNext(PackResponse<GetTaskInventoryEditInfo> getTaskInventoryEditInfoPackResponse) {
                super.onNext(getTaskInventoryEditInfoPackResponse);

                String code = getTaskInventoryEditInfoPackResponse.getCode();
                switch (code) {
                    case "200":
                        ToastUtils.show(getTaskInventoryEditInfoPackResponse.getMsg().get(0).getSuccess());
                        IntentUtils.notifyChanged();

                        // Completion ("1") defers the list update until the slide-out ends.
                        // Reopening ("0") posts the change immediately, so the row is redrawn in
                        // place.
                        switch (status) {
                            case "1":
                                startRemoveAnimation(Position);
                                break;
                            case "0":
                                EventBus.getDefault().post(Integer.valueOf(Position), "onItemChange");

                                break;
                        }
                        break;
                    default:
                        ToastUtils.show(getTaskInventoryEditInfoPackResponse.getMsg().get(0).getError());
                        break;
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // The error message is written to the log only; no toast is shown here.
                LogUtils.log("", "请求失败 taskClose : " + e.getMessage());
            }
        });
    }
}
