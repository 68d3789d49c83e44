/*
 * Renders one message entry in a list: a read/unread dot, a creation date and weekday, a title
 * saying who left or replied to the message, the message text and the author's avatar. bindItem
 * fills the views bound from item_message and attaches a click listener. The listener picks a
 * detail activity from the entry's object type and launches it with the object's id. The activity
 * passed to the constructor is the context of each intent, and the intent field is reassigned on
 * every click.
 */
package com.welnolor.platform.ui.adapter.viewholde;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.welnolor.platform.R;
import com.welnolor.platform.constant.UserSession;
import com.welnolor.platform.imageload.ImageLoader;
import com.welnolor.platform.model.KeyValueBean;
import com.welnolor.platform.model.MessageList;
import com.welnolor.platform.ui.activity.CallBackLeaveMessageActivity;
import com.welnolor.platform.ui.activity.CaseLeaveMessageActivity;
import com.welnolor.platform.ui.activity.ClientDocumentLeaveMessageActivity;
import com.welnolor.platform.ui.activity.ClientLeaveMessageActivity;
import com.welnolor.platform.ui.activity.DocumentLeaveMessageActivity;
import com.welnolor.platform.ui.activity.ImplementLeaveMessageActivity;
import com.welnolor.platform.ui.activity.PreSalesLeaveMessageActivity;
import com.welnolor.platform.ui.activity.ProjectLeaveMessageActivity;
import com.welnolor.platform.ui.activity.PunchLeaveMessageActivity;
import com.welnolor.platform.ui.activity.PurchaseContractLeaveMessageActivity;
import com.welnolor.platform.ui.activity.ReimbursementLeaveMessageActivity;
import com.welnolor.platform.ui.activity.SalesContractLeaveMessageActivity;
import com.welnolor.platform.ui.activity.SalesOrderLeaveMessageActivity;
import com.welnolor.platform.ui.activity.ScheduleLeaveMessageActivity;
import com.welnolor.platform.ui.activity.SupplierLeaveMessageActivity;
import com.welnolor.platform.ui.activity.TaskGroupLeaveMessageActivity;
import com.welnolor.platform.ui.activity.TaskInventoryLeaveMessageActivity;
import com.welnolor.platform.ui.activity.WorkLogLeaveMessageActivity;
import com.welnolor.platform.ui.adapter.base.BaseAdapterItem;
import com.welnolor.platform.ui.base.BaseActivity;
import com.welnolor.platform.utils.DateUtils;
import com.welnolor.platform.utils.LogUtils;
import com.welnolor.platform.utils.ResourceHelper;
import com.welnolor.platform.utils.DateTimeHelper;
import com.welnolor.platform.utils.ToastUtils;
import com.welnolor.platform.utils.WeekUtils;
import com.welnolor.platform.utils.DateTimeHelper;

import org.simple.eventbus.Subscriber;

/**
 * Its seven annotated view fields are assigned by MessageItem$$ViewBinder and set back to null on
 * unbind, so they must not be used after that.
 */
public class MessageItem extends BaseAdapterItem<MessageList.ListBean> {

    @BindView(R.id.notification_head)
    ImageView notificationHead;
    @BindView(R.id.notification_date)
    TextView notificationDate;
    @BindView(R.id.notification_title)
    TextView notificationTitle;
    @BindView(R.id.notification_red)
    ImageView notificationRed;
    @BindView(R.id.notification_text)
    TextView notificationText;
    @BindView(R.id.notification_item)
    RelativeLayout notificationItem;
    @BindView(R.id.week_text)
    TextView weekText;
    /**
     * Holds the intent chosen by the latest click; all clicks on this item share it instead of
     * using a local variable.
     */
    private Intent intent = null;
    /**
     * Used as the Context for every Intent the click listener builds.
     */
    private Activity activity;

    public MessageItem(Activity activity) {
        this.activity = activity;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_message;
    }

    @Override
    public void bindItem(MessageList.ListBean bean, int position) {
        // Both branches set visibility, so a view first shown for an unread entry is hidden again
        // when a read entry is bound.
        if (bean.isIs_read())
            notificationRed.setVisibility(View.GONE);
        else
            notificationRed.setVisibility(View.VISIBLE);

        // Today is detected by substring: the created_at string must contain the string from
        // DateTimeHelper.currentDate(), so both must share one date format for this to match.
        if (bean.getCreated_at().contains(DateTimeHelper.currentDate()))
            notificationDate.setText(DateUtils.formatForToday(bean.getCreated_at()));
        else
            notificationDate.setText(DateUtils.formatForEarlierDay(bean.getCreated_at()));

        // The weekday label comes from the same created_at string, independent of the today check
        // above.
        weekText.setText(DateTimeHelper.getChineseWeekday(bean.getCreated_at()));
        if (bean != null) {
            // The current user's id decides the point of view of the title: the "for you" wording
            // is used only when someone else wrote the message.
            String userId = UserSession.UserManager.getUserId();
            String messageTiltle = "";
            // Messages the current user wrote. A reply needs both a non-empty reply_to string and
            // a replyTo object; if the object is missing the parent check runs instead. Example:
            // replying to someone yields message_reply_to_replace filled with that person's name.
            if (bean.getCreated_by().equals(userId)) {
                if (!TextUtils.isEmpty(bean.getReply_to()) && bean.getReplyTo() != null) { //回复了需要回复的人
                    messageTiltle = ResourceHelper.formatResourceString(R.string.message_reply_to_replace, bean.getReplyTo().getName());
                } else if (bean.getParent() != null && !bean.getParent().getCreatedBy().getId().equals(userId)) { //评论了别人的评论
                    // Reached only without a usable reply target; a parent written by the user
                    // themself falls through to the plain leave-message title below.
                    messageTiltle = ResourceHelper.formatResourceString(R.string.message_reply_to_replace, bean.getParent().getCreatedBy().getName());
                } else { //留言
                    messageTiltle = ResourceHelper.getStringOrEmpty(R.string.message_leave_replace);
                }
            } else if (!TextUtils.isEmpty(bean.getReply_to()) && bean.getReplyTo() != null) { //回复了您
                // If the reply target is the current user, only the author's name fills the
                // string; otherwise both the author and the reply target are named.
                if (bean.getReplyTo().getId().equals(userId)) {
                    messageTiltle = ResourceHelper.formatResourceString(R.string.message_reply_to_for_you_replace, bean.getCreatedBy().getName());
                } else {
                    messageTiltle = ResourceHelper.formatResourceString(R.string.message_reply_to_for_replace, bean.getCreatedBy().getName(), bean.getReplyTo().getName());
                }
            } else if (bean.getParent() != null) { //评论了您
                // Same split for a comment on a parent: the parent's author is compared with the
                // current user. A message with both a reply target and a parent never gets here,
                // because the reply case is checked first.
                if (bean.getParent().getCreatedBy().getId().equals(userId)) {
                    messageTiltle = ResourceHelper.formatResourceString(R.string.message_reply_to_for_you_replace, bean.getCreatedBy().getName());
                } else {
                    messageTiltle = ResourceHelper.formatResourceString(R.string.message_reply_to_for_replace, bean.getCreatedBy().getName(), bean.getParent().getCreatedBy().getName());
                }
            } else { //留言
                // No reply target and no parent: a plain message left by the author, titled with
                // the author's name.
                messageTiltle = ResourceHelper.formatResourceString(R.string.message_leave_for_you_replace, bean.getCreatedBy().getName());
            }
            notificationTitle.setText(messageTiltle);
            // Avatar loading needs getCreatedBy() to return non-null for every bean.
            loadAvatar(bean);
        }
        notificationText.setText(bean.getDescription());

        // Binding again replaces any earlier listener, so the click always uses the bean from the
        // latest bind.
        notificationItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                LogUtils.log("", "getObject_type :" + bean.getObject_type());
                LogUtils.log("", "getObject_id :" + bean.getObject_id());
                // Hiding the dot only changes the screen; nothing here updates the bean's read
                // flag.
                notificationRed.setVisibility(View.GONE);
                // Object type codes are compared as strings. Each known code picks an activity and
                // an extra key for the object id. For example, "9" opens
                // ScheduleLeaveMessageActivity with the id under "schedeleId". Keys differ per
                // activity: "101" and "102" both use "taskId", while "104" and "11" both use
                // "documentId".
                if (bean.getObject_type().equals("9")) { //日程
                    intent = new Intent(activity, ScheduleLeaveMessageActivity.class);
                    intent.putExtra("schedeleId", bean.getObject_id());
                } else if (bean.getObject_type().equals("10")) { //客户
                    intent = new Intent(activity, ClientLeaveMessageActivity.class);
                    intent.putExtra("clientId", bean.getObject_id());
                } else if (bean.getObject_type().equals("5")) { //执行项目
                    intent = new Intent(activity, ImplementLeaveMessageActivity.class);
                    intent.putExtra("implementId", bean.getObject_id());
                } else if (bean.getObject_type().equals("4")) { //售前项目
                    intent = new Intent(activity, PreSalesLeaveMessageActivity.class);
                    intent.putExtra("preSalesId", bean.getObject_id());
                } else if (bean.getObject_type().equals("1")) { //项目
                    intent = new Intent(activity, ProjectLeaveMessageActivity.class);
                    intent.putExtra("projectId", bean.getObject_id());
                } else if (bean.getObject_type().equals("19")) { //工作汇报
                    intent = new Intent(activity, WorkLogLeaveMessageActivity.class);
                    intent.putExtra("workLogId", bean.getObject_id());
                } else if (bean.getObject_type().equals("6")) { //销售单
                    intent = new Intent(activity, SalesOrderLeaveMessageActivity.class);
                    intent.putExtra("salesOrderId", bean.getObject_id());
                } else if (bean.getObject_type().equals("7")) { //销售合同
                    intent = new Intent(activity, SalesContractLeaveMessageActivity.class);
                    intent.putExtra("salesContractId", bean.getObject_id());
                } else if (bean.getObject_type().equals("13")) { //采购合同
                    intent = new Intent(activity, PurchaseContractLeaveMessageActivity.class);
                    intent.putExtra("purchaseContractId", bean.getObject_id());
                } else if (bean.getObject_type().equals("8")) { //回笼计划
                    intent = new Intent(activity, CallBackLeaveMessageActivity.class);
                    intent.putExtra("callbackId", bean.getObject_id());
                } else if (bean.getObject_type().equals("12")) { //供应商
                    intent = new Intent(activity, SupplierLeaveMessageActivity.class);
                    intent.putExtra("supplierId", bean.getObject_id());
                } else if (bean.getObject_type().equals("16")) { //打卡
                    intent = new Intent(activity, PunchLeaveMessageActivity.class);
                    intent.putExtra("punchId", bean.getObject_id());
                } else if (bean.getObject_type().equals("101")) { //盘点
                    intent = new Intent(activity, TaskInventoryLeaveMessageActivity.class);
                    intent.putExtra("taskId", bean.getObject_id());
                } else if (bean.getObject_type().equals("102")) { //调配
                    intent = new Intent(activity, TaskGroupLeaveMessageActivity.class);
                    intent.putExtra("taskId", bean.getObject_id());
                } else if (bean.getObject_type().equals("104")) { //客户档案
                    intent = new Intent(activity, ClientDocumentLeaveMessageActivity.class);
                    intent.putExtra("documentId", bean.getObject_id());
                }else if (bean.getObject_type().equals("11")) { //供应商档案
                    intent = new Intent(activity, DocumentLeaveMessageActivity.class);
                    intent.putExtra("documentId", bean.getObject_id());
                } else if (bean.getObject_type().equals("18")) { //事件
                    intent = new Intent(activity, CaseLeaveMessageActivity.class);
                    intent.putExtra("caseId", bean.getObject_id());
                }else if (bean.getObject_type().equals("20")) { //报销
                    intent = new Intent(activity, ReimbursementLeaveMessageActivity.class);
                    intent.putExtra("reimbursementId", bean.getObject_id());
                } else {
                    // Clearing the shared intent keeps an activity from an earlier click from
                    // being launched again for an unsupported type; a toast is shown instead.
                    intent = null;
                    ToastUtils.show("此功能暂未开放");
                }

                // Launching goes through BaseActivity.launchIntent, not through the activity held
                // by this item.
                if (intent != null)
                    BaseActivity.launchIntent(intent);
            }
        });
    }

    private void loadAvatar(MessageList.ListBean bean) {
        // The avatar is loaded only when an avatar object exists and its name is non-empty. The
        // name is passed to ImageLoader as the source, with leave_message_head as the placeholder.
        if (bean.getCreatedBy().getAvatar() != null
                && !TextUtils.isEmpty(bean.getCreatedBy().getAvatar().getName())) {
            ImageLoader.getInstance().load(ImageLoader.buildRequest(notificationHead,
                    bean.getCreatedBy().getAvatar().getName(), R.drawable.leave_message_head));
        } else {
            // Clearing the drawable removes any image set by a previous binding, so the
            // placeholder background shows through.
            notificationHead.setImageDrawable(null);
            notificationHead.setBackgroundResource(R.drawable.leave_message_head);
        }
    }

    /**
     * Receives KeyValueBean events posted under tag "1" while this object is registered on the
     * event bus; it only logs the value.
     */
    @Subscriber(tag = "1")
    public void messageCount(KeyValueBean bean) {
        LogUtils.log("", "收到通知 messageCount : " + bean.getValue());
    }


}
