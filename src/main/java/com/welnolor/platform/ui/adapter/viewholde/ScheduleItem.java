/*
 * Shows one schedule entry in a list and lets the user report progress on it. bindItem stores the
 * ScheduleInfo and its position and redraws every view through refreshViews. onItemReady wires the
 * client-name and report clicks once; the handlers read the current fields when they fire, so they
 * follow later rebinds. A report goes from the popup to submitReport, and on code "200" the
 * model's status and description are updated and the item is rebound. Two event-bus handlers also
 * refresh the item when an edited schedule or a new message count arrives for the bound schedule
 * id.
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
import com.welnolor.platform.model.KeyValueBean;
import com.welnolor.platform.model.ScheduleInfo;
import com.welnolor.platform.net.ApiClient;
import com.welnolor.platform.net.subscriber.LoadingSubscriber;
import com.welnolor.platform.net.response.PackResponse;
import com.welnolor.platform.ui.listener.ViewListeners;
import com.welnolor.platform.ui.activity.ClientInfoActivity;
import com.welnolor.platform.ui.activity.ScheduleInfoActivity;
import com.welnolor.platform.ui.activity.ScheduleLeaveMessageActivity;
import com.welnolor.platform.ui.adapter.base.BaseAdapterItem;
import com.welnolor.platform.ui.base.BaseActivity;
import com.welnolor.platform.ui.custom.ClientNameView;
import com.welnolor.platform.ui.custom.LeaveMessageView;
import com.welnolor.platform.ui.custom.RoundImageView;
import com.welnolor.platform.ui.custom.TitleBackgroundText;
import com.welnolor.platform.ui.custom.TitleTextView;
import com.welnolor.platform.ui.popupwindow.ReportPopup;
import com.welnolor.platform.utils.DateUtils;
import com.welnolor.platform.utils.LogUtils;
import com.welnolor.platform.utils.ResourceHelper;
import com.welnolor.platform.utils.ToastUtils;
import com.welnolor.platform.imageload.ImageLoader;

import org.feezu.liuli.timeselector.Utils.TextUtil;
import org.simple.eventbus.Subscriber;

/**
 * scheduleInfo, scheduleId and position always describe the most recent bindItem call, and the
 * click and bus handlers depend on that.
 */
public class ScheduleItem extends BaseAdapterItem<ScheduleInfo> {
    /**
     * Context for the intents, the report popup and the loading subscriber.
     */
    private Activity activity;

    /**
     * These view fields are package-private so ScheduleItem$$ViewBinder, in the same package, can
     * assign them in bind and null them in unbind.
     */
    @BindView(R.id.schedule_title)
    ClientNameView scheduleTitle;
    @BindView(R.id.my_head)
    RoundImageView myHead;
    @BindView(R.id.schedule_created_by)
    TextView scheduleCreatedBy;
    @BindView(R.id.uploaded_photo)
    ImageView uploadedPhoto;
    @BindView(R.id.schedule_week)
    TitleTextView scheduleWeek;
    @BindView(R.id.schedule_start_at)
    TitleTextView scheduleStartAt;
    @BindView(R.id.schedule_end_at)
    TitleTextView scheduleEndAt;
    @BindView(R.id.schedule_description)
    TitleBackgroundText scheduleDescription;
    @BindView(R.id.schedule_status)
    ImageView scheduleStatus;
    @BindView(R.id.schedule_complete_description)
    TitleBackgroundText scheduleCompleteDescription;
    @BindView(R.id.schedule_report)
    TextView scheduleReport;
    @BindView(R.id.schedule_ll)
    LinearLayout scheduleLl;
    @BindView(R.id.client_item_rl)
    RelativeLayout clientItemRl;
    @BindView(R.id.schedule_report_rl)
    LinearLayout scheduleReportRl;
    @BindView(R.id.item_leave_message)
    LeaveMessageView itemLeaveMessage;
    @BindView(R.id.schedule_report_iv)
    ImageView scheduleReportIv;


    /**
     * Set only when the bound schedule has a client; the title-image click opens client info only
     * while this is non-empty.
     */
    private String clientId;
    /**
     * Starts as "" so the id comparisons in the bus handlers can run before the first bindItem.
     */
    private String scheduleId = "";
    /**
     * Kept so a successful report can rebind the item with the same position.
     */
    private int position;
    private ScheduleInfo scheduleInfo;
    //记录报备popup的内容
    private String titleText = "";

    @BindView(R.id.schedule_alarm_before)
    TitleTextView scheduleAlarmBefore;
    @BindView(R.id.is_public)
    ImageView isPublic;
    @BindView(R.id.schedule_creator)
    TitleTextView scheduleCreator;
    @BindView(R.id.schedule_create_at)
    TitleTextView scheduleCreateAt;

    @Override
    public int getLayoutId() {
        return R.layout.item_schedule;
    }

    public ScheduleItem(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void bindItem(ScheduleInfo data, int position) {
        this.position = position;
        this.scheduleInfo = data;
        scheduleId = scheduleInfo.getId();
        refreshViews();
    }

    @Override
    public void onItemReady() {
        super.onItemReady();
        // Listeners are set once here and read clientId at click time, so a rebind to another
        // client changes where the click leads.
        scheduleTitle.setOnImageClickListener(new ViewListeners.ImageClickListener2() {
            @Override
            public void onClick(View v) {
                if (!TextUtils.isEmpty(clientId)) {
                    Intent intent = new Intent(activity, ClientInfoActivity.class);
                    LogUtils.log("", "客户Id : " + clientId);
                    intent.putExtra("clientId", clientId);
                    BaseActivity.launchIntent(intent);
                }
            }
        });
        // The layout is disabled by disableReport unless the schedule is in progress and
        // reportable; a disabled view does not fire this click.
        scheduleReportRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showReportPopup();
            }
        });
    }

    /**
     * 报备弹窗
     */
    private ReportPopup popupWindow;

    /**
     * The popup is built on each show, with the id and title of the schedule bound at that moment,
     * and the listener is set on it.
     */
    private void showReportPopup() {
        // The id and title are captured when the popup is built. A rebind while it is open does
        // not change what that popup reports against.
        popupWindow = new ReportPopup(scheduleReport, activity, scheduleId, titleText);
        popupWindow.setListener(new ReportPopup.ReportPopupListener() {
            @Override
            public void onReport(String this_work_thing, String schedel_state, String support_content) {
                //提交信息
                submitReport(schedel_state, support_content);
            }

            @Override
            public void onDismiss() {
            }
        });
        popupWindow.show();

    }

    /**
     * Sends the report for the bound scheduleId. Only a response code of "200" changes the item.
     * Example: state "1" with content "done" maps to the finished string; refreshViews then shows
     * the finish icon and disables reporting, and the description shows "done".
     */
    private void submitReport(String schedel_state, String support_content) {
        //服务器提交报备信息
        ApiClient.getInstance().reportSchedule("" + scheduleId, schedel_state, support_content)
                .subscribe(new LoadingSubscriber(activity) {
                    @Override
                    public void onNext(Object o) {
                        // The response is treated as a PackResponse of String so its code and
                        // first message can be read.
                        handleResponse((PackResponse<String>) o);
                    }

                    public void handleResponse(PackResponse<String> packResponse) {
                        // The response is passed on to LoadingSubscriber's own onNext before it is
                        // inspected here.
                        super.onNext(packResponse);
                        String re_code = packResponse.getCode();
                        // Any code other than "200" falls through the switch and leaves the model
                        // and views as they were.
                        switch (re_code) {
                            case "200":
                                //请求成功
                                ToastUtils.show(packResponse.getMsg().get(0).getSuccess());
                                // The status name must equal the resource strings that
                                // refreshViews compares against, or the new status is drawn with
                                // the unfinished icon.
                                String statusName;
                                // "0" maps to unfinished and "1" to finished. Any other value,
                                // including null, maps to in progress, which keeps reporting
                                // available if can_report is set.
                                if ("0".equals(schedel_state)) {
                                    statusName = ResourceHelper.getStringOrEmpty(R.string.unfinish);
                                } else if ("1".equals(schedel_state)) {
                                    statusName = ResourceHelper.getStringOrEmpty(R.string.finished);
                                } else {
                                    statusName = ResourceHelper.getStringOrEmpty(R.string.have_in_hand);
                                }
                                scheduleInfo.setSchedule_status_display(statusName);
                                scheduleInfo.setComplete_description(support_content);
                                // Rebinding runs refreshViews, so the status icon and the report
                                // button follow the new status in the same step.
                                bindItem(scheduleInfo, position);
                                break;
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Error handling is left entirely to LoadingSubscriber.
                        super.onError(e);
                    }
                });
    }

    /**
     * Rewrites every view from scheduleInfo. Because it can run many times on the same views
     * (bindItem, a report, an edit event), each branch sets or clears the state the other branch
     * might have left behind.
     */
    private void refreshViews() {
        scheduleAlarmBefore.setText(scheduleInfo.getAlarm_before_display());
        // No alarm is shown when the text is empty or equals the "not have" string; then -1 is
        // passed in place of an icon id.
        if (TextUtils.isEmpty(scheduleInfo.getAlarm_before_display()) || ResourceHelper.getStringOrEmpty(R.string.not_have).equals(scheduleInfo.getAlarm_before_display())) {
            //不提醒
            scheduleAlarmBefore.setImage(-1);
        } else {
            scheduleAlarmBefore.setImage(R.drawable.icon_alert);
        }

        if (scheduleInfo.getScheduleCreator() != null) {
            scheduleCreator.setText(scheduleInfo.getScheduleCreator().getName());
        } else {
            scheduleCreator.setText(ResourceHelper.getStringOrEmpty(R.string.not_set));
        }
        // An empty title sets titleText, the popup text, to "".
        if (!TextUtils.isEmpty(scheduleInfo.getSchedule_title())) {
            titleText = scheduleInfo.getSchedule_title();
        } else {
            titleText = "";
        }
        ScheduleInfo.ClientBean client = scheduleInfo.getClient();
        // The title is made INVISIBLE rather than GONE, so it keeps its space and the avatar can
        // still align to its left edge.
        if (client == null) {
            scheduleTitle.setText(ResourceHelper.getStringOrEmpty(R.string.not_set));
            scheduleTitle.setVisibility(View.INVISIBLE);
            //设置头像位置
            RelativeLayout.LayoutParams mylp = (RelativeLayout.LayoutParams) myHead.getLayoutParams();
            mylp.addRule(RelativeLayout.ALIGN_LEFT, R.id.schedule_title);
            // The rules added by the client branch are removed, otherwise a view last bound with a
            // client would keep its old position.
            mylp.removeRule(RelativeLayout.RIGHT_OF);
            mylp.removeRule(RelativeLayout.BELOW);
            myHead.setLayoutParams(mylp);
        } else {
            scheduleTitle.setVisibility(View.VISIBLE);
            scheduleTitle.setText(scheduleInfo.getClient().getName());
            clientId = scheduleInfo.getClient().getId();
            //设置头像位置
            RelativeLayout.LayoutParams mylp = (RelativeLayout.LayoutParams) myHead.getLayoutParams();
            // This undoes the left alignment set for a schedule without a client, then places the
            // avatar to the right of R.id.view and below the title.
            mylp.removeRule(RelativeLayout.ALIGN_LEFT);
            mylp.addRule(RelativeLayout.RIGHT_OF, R.id.view);
            mylp.addRule(RelativeLayout.BELOW, R.id.schedule_title);
            myHead.setLayoutParams(mylp);
        }

        //图标显示
        if ("0".equals(scheduleInfo.getIs_public())) {
            //私有
            isPublic.setImageResource(R.drawable.schedule_private);
        } else {
            //公用
            isPublic.setImageResource(R.drawable.schedule_public);
        }
        // The attachment icon shows only when at least one attachment relationship exists; a null
        // list hides it like an empty one.
        if (scheduleInfo.getAttachmentRelationships() != null && scheduleInfo.getAttachmentRelationships().size() > 0) {
            uploadedPhoto.setVisibility(View.VISIBLE);
        } else {
            uploadedPhoto.setVisibility(View.GONE);
        }
        scheduleStartAt.setText(DateUtils.formatDate(scheduleInfo.getStart_at_display()));
        scheduleEndAt.setText(DateUtils.formatDate(scheduleInfo.getEnd_at_display()));
        scheduleDescription.setText(scheduleInfo.getSchedule_title());
        scheduleWeek.setText(scheduleInfo.getSchedule_week_display());
        // Status is recognised by comparing the display text with the localized strings. Reporting
        // is enabled only for an in-progress schedule whose can_report flag is set; every other
        // case disables it.
        if (scheduleInfo.getSchedule_status_display().equals(ResourceHelper.getStringOrEmpty(R.string.have_in_hand))) {
            scheduleStatus.setImageResource(R.drawable.schedule_underway);
            if (scheduleInfo.getCan_report()) {
                //可以报备
                enableReport();
            } else {
                //不可以报备
                //隐藏掉报备处于禁用状态
                disableReport();
            }
        } else if (scheduleInfo.getSchedule_status_display().equals(ResourceHelper.getStringOrEmpty(R.string.finished))) {
            scheduleStatus.setImageResource(R.drawable.schedule_finish);
            //隐藏掉报备处于禁用状态
            disableReport();
        } else {
            scheduleStatus.setImageResource(R.drawable.schedule_unfinish);
            //隐藏掉报备处于禁用状态
            disableReport();
        }
        // The default head image is used when there is no creator, no avatar, or an avatar with an
        // empty name; otherwise the image is loaded by name, with the creator's sex passed along.
        if (scheduleInfo.getCreatedBy() != null) {
            scheduleCreatedBy.setText(scheduleInfo.getCreatedBy().getName());
            if (scheduleInfo.getCreatedBy().getAvatar() == null || TextUtil.isEmpty(scheduleInfo.getCreatedBy().getAvatar().getName())) {
                myHead.setImageResource(R.drawable.my_head_man);
            } else {
                LogUtils.log("", "获取缓存图片");
                ImageLoader.getInstance().load(ImageLoader.buildRequest(myHead, scheduleInfo.getCreatedBy().getAvatar().getName(), scheduleInfo.getCreatedBy().getSex()));
            }
        } else {
            scheduleCreatedBy.setText("");
            myHead.setImageResource(R.drawable.my_head_man);
        }
        //设置留言红点
        int messageCount = 0;
        if (scheduleInfo.getCommentCount() != null) {
            messageCount = scheduleInfo.getCommentCount().getComment();
        }
        itemLeaveMessage.updateCounts(messageCount, scheduleInfo.getUnread());
        // Set again on every refresh; it reads scheduleInfo when clicked, so it opens the messages
        // of the schedule bound at that time.
        itemLeaveMessage.setOnLeaveMessageClickListener(new ViewListeners.LeaveMessageClickListener() {
            @Override
            public void onLeaveMessageClick(View view) {
                //跳转到 日程的 留言界面
                Intent intent = new Intent(activity, ScheduleLeaveMessageActivity.class);
                // The extra key is spelled "schedeleId", the same key that the detail screen
                // intent uses further down.
                intent.putExtra("schedeleId", scheduleInfo.getId());
                BaseActivity.launchIntent(intent);
            }
        });
        scheduleCompleteDescription.setText(scheduleInfo.getComplete_description());
        if (scheduleInfo.getCreatedBy() != null) {
            scheduleCreatedBy.setText(scheduleInfo.getCreatedBy().getName());
        }
        // Creation time goes through the same DateUtils.formatDate as the start and end times.
        scheduleCreateAt.setText(DateUtils.formatDate(scheduleInfo.getCreated_at()));

        // Opens the schedule detail screen with the id, the creator and the report, update and
        // delete flags as they are at click time.
        clientItemRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //跳转到 更多  ScheduleInfoActivity界面
                LogUtils.log("", "点击");
                Intent intent = new Intent(activity, ScheduleInfoActivity.class);
                intent.putExtra("schedeleId", scheduleInfo.getId());
                intent.putExtra("createdBy", scheduleInfo.getCreated_by());
                intent.putExtra("can_report", scheduleInfo.getCan_report());
                intent.putExtra("can_update", scheduleInfo.getCan_update());
                intent.putExtra("can_delete", scheduleInfo.getCan_delete());
                BaseActivity.launchIntent(intent);
            }
        });

    }


    /**
     * Enables the report row and shows it in the active colour and icon; this is the only place
     * the row is turned back on.
     */
    private void enableReport() {
        //启用报备
        scheduleReportRl.setEnabled(true);
        scheduleReport.setTextColor(ResourceHelper.getColorValue(R.color.c499f94));
        scheduleReportIv.setImageResource(R.drawable.schedule_report_true);
    }

    /**
     * Disables the report row and greys it out, which also stops showReportPopup from being
     * reached through a click.
     */
    private void disableReport() {
        //禁用报备
        scheduleReportRl.setEnabled(false);
        scheduleReport.setTextColor(ResourceHelper.getColorValue(R.color.c888888));
        scheduleReportIv.setImageResource(R.drawable.schedule_report_false);
    }

    /**
     * Handles a ScheduleInfo posted under the tag "setEditScheduleInfo". It takes effect only when
     * the id equals this item's bound scheduleId; it replaces the model and redraws, but keeps the
     * position and id.
     */
    @Subscriber(tag = "setEditScheduleInfo")
    public void setEditScheduleInfo(ScheduleInfo scheduleInfo) {
        LogUtils.log("", "收到通知 ScheduleItem: " + scheduleInfo.getId());
        if (scheduleId.equals(scheduleInfo.getId())) {
            this.scheduleInfo = scheduleInfo;
            refreshViews();
        }
    }

    /**
     * Handles a KeyValueBean posted under the tag "9". If the key equals the bound scheduleId, the
     * value is parsed as the new message count and the unread count is set to 0. Example: key
     * equal to the id with value "3" gives updateCounts(3, 0).
     */
    @Subscriber(tag = "9")
    public void messageCount(KeyValueBean keyValueBean) {
        LogUtils.log("", "收到通知 ScheduleItem messageCount : " + keyValueBean.getValue());
        LogUtils.log("", "收到通知 ScheduleItem messageCount : " + keyValueBean.getKey());
        LogUtils.log("", "收到通知 ScheduleItem messageCount : " + scheduleId);
        if (keyValueBean != null && keyValueBean.getKey().equals(scheduleId)) {
            // Integer.parseInt throws NumberFormatException if the value is not a decimal integer.
            int count = Integer.parseInt(keyValueBean.getValue());
            itemLeaveMessage.updateCounts(count, 0);
        }
    }


}
