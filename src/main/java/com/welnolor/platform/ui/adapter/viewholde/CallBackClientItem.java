/*
 * Fills one list row with a callback record: contact, last update time, creator, the implement
 * creator in the title, callback date, both scores and a comment counter. The not_set string is
 * used wherever a part is missing. bindItem does all of this each time the adapter passes a
 * record, and it stores the record's id in itemId. That id is the only state shared with
 * messageCount, an event-bus handler for tag "13" that updates the counter of the row whose id
 * matches. Clicking the row or the counter opens a detail or comment screen for the record
 * captured at the last bind.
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
import com.welnolor.platform.model.CallBackListInfo;
import com.welnolor.platform.model.KeyValueBean;
import com.welnolor.platform.ui.activity.CallBackInfoActivity;
import com.welnolor.platform.ui.activity.CallBackLeaveMessageActivity;
import com.welnolor.platform.ui.adapter.base.BaseAdapterItem;
import com.welnolor.platform.ui.base.BaseActivity;
import com.welnolor.platform.ui.custom.LeaveMessageView;
import com.welnolor.platform.ui.custom.TitleTextView;
import com.welnolor.platform.ui.listener.ViewListeners;
import com.welnolor.platform.utils.DateUtils;
import com.welnolor.platform.utils.LogUtils;
import com.welnolor.platform.utils.ResourceHelper;

import org.simple.eventbus.Subscriber;

public class CallBackClientItem extends BaseAdapterItem<CallBackListInfo.ListBean> {
    /**
     * The bound fields are package-private because CallBackClientItem$$ViewBinder assigns and
     * clears them directly.
     */
    @BindView(R.id.star)
    ImageView star;
    @BindView(R.id.schedule_status)
    ImageView scheduleStatus;
    @BindView(R.id.call_back_title)
    TextView callBackTitle;
    @BindView(R.id.call_back_creat_by)
    TextView callBackCreatBy;
    @BindView(R.id.call_back_date)
    TextView callBackDate;
    @BindView(R.id.week_text)
    TextView weekText;
    @BindView(R.id.call_back_contact)
    TitleTextView callBackContact;
    @BindView(R.id.call_back_updata_at)
    TitleTextView callBackUpdataAt;
    @BindView(R.id.call_back_satisfaction_score)
    TitleTextView callBackSatisfactionScore;
    @BindView(R.id.call_back_skill_score)
    TitleTextView callBackSkillScore;
    @BindView(R.id.item_leave_message)
    LeaveMessageView itemLeaveMessage;
    @BindView(R.id.call_back_item)
    RelativeLayout callBackItem;
    private Activity activity;
    /**
     * Starts as an empty string rather than null, so the comparison in messageCount has a value
     * before the first bind.
     */
    private String itemId = "";

    /**
     * The activity serves only as the Context for the Intents built in the click handlers.
     */
    public CallBackClientItem(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemReady() {
        super.onItemReady();
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_client_call_back;
    }

    @Override
    public void bindItem(final CallBackListInfo.ListBean bean, int position) {
        // Saved first so a later count event can find this row. A recycled row overwrites it with
        // each new record.
        this.itemId = bean.getId();

        if (bean.getContact() != null) {
            callBackContact.setText(bean.getContact().getName());
        } else {
            callBackContact.setText(ResourceHelper.getStringOrEmpty(R.string.not_set));
        }
        if (!TextUtils.isEmpty(bean.getUpdated_at())) {
            callBackUpdataAt.setText(DateUtils.formatDate(bean.getUpdated_at()));
        } else {
            callBackUpdataAt.setText(ResourceHelper.getStringOrEmpty(R.string.not_set));
        }
        if (bean.getCreatedBy() != null) {
            callBackCreatBy.setText(bean.getCreatedBy().getName());
        } else {
            callBackCreatBy.setText(ResourceHelper.getStringOrEmpty(R.string.not_set));
        }
        // The status icon shows only when the record has no callback date and is hidden otherwise,
        // so a recycled row never keeps the previous record's visibility.
        if (TextUtils.isEmpty(bean.getCallback_date())) {
            scheduleStatus.setVisibility(View.VISIBLE);
        } else {
            scheduleStatus.setVisibility(View.GONE);
        }
        // The implement and its creator must both be present. If either is missing, the title uses
        // the same format with not_set in the placeholder.
        if (bean.getImplement() != null && bean.getImplement().getCreatedBy() != null) {
            callBackTitle.setText(ResourceHelper.formatResourceString(R.string.call_back_implement_creat_by_replace, bean.getImplement().getCreatedBy().getName()));
        } else {
            callBackTitle.setText(ResourceHelper.formatResourceString(R.string.call_back_implement_creat_by_replace, ResourceHelper.getStringOrEmpty(R.string.not_set)));
        }

        if (!TextUtils.isEmpty(bean.getCallback_date())) {
            callBackDate.setText(ResourceHelper.formatResourceString(R.string.call_back_date_replace, bean.getCallback_date()));
        } else {
            callBackDate.setText(ResourceHelper.formatResourceString(R.string.call_back_date_replace, ResourceHelper.getStringOrEmpty(R.string.not_set)));
        }
        // The scores go to setText as received, with no not_set fallback.
        callBackSatisfactionScore.setText(bean.getSatisfaction_score());
        callBackSkillScore.setText(bean.getSkill_score());
        //回访留言
        int messageCount = 0;
        // With no comment-count object the counter shows 0, together with the record's unread
        // value.
        if (bean.getCommentCount() != null) {
            messageCount = bean.getCommentCount().getComment();
        }

        itemLeaveMessage.updateCounts(messageCount, bean.getUnread());
        // A new listener is attached on every bind so it captures the current bean. Without this,
        // a recycled row would open the comments of an earlier record.
        itemLeaveMessage.setOnLeaveMessageClickListener(new ViewListeners.LeaveMessageClickListener() {
            @Override
            public void onLeaveMessageClick(View view) {
                Intent intent = new Intent(activity, CallBackLeaveMessageActivity.class);
                intent.putExtra("callbackId", bean.getId());
                BaseActivity.launchIntent(intent);
            }
        });
        // Opens the detail screen with the callback id and the creator value taken from the bean
        // captured at this bind.
        callBackItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LogUtils.log("", "点击");
                Intent intent = new Intent(activity, CallBackInfoActivity.class);
                intent.putExtra("callbackId", bean.getId());
                intent.putExtra("createdBy", bean.getCreated_by());
                BaseActivity.launchIntent(intent);
            }
        });

    }

    /**
     * Receives KeyValueBean events posted under tag "13" and updates only the row whose itemId
     * equals the event key.
     */
    @Subscriber(tag = "13")
    public void messageCount(KeyValueBean keyValueBean) {
        LogUtils.log("", "收到通知 messageCount : " + keyValueBean.getValue());
        // Example: with itemId "42", an event with key "42" and value "3" sets the total to 3 and
        // the unread count to 0. Any other key is ignored.
        if (keyValueBean != null && keyValueBean.getKey().equals(itemId)) {
            // A value that is not a decimal integer makes parseInt throw NumberFormatException out
            // of the handler.
            int value = Integer.parseInt(keyValueBean.getValue());
            itemLeaveMessage.updateCounts(value, 0);
        }
    }
}
