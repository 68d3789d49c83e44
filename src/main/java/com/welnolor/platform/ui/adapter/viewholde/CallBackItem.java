/*
 * Shows one callback record as a list row with its client, creator avatar, implement details,
 * sales rep, scores, a date line chosen by the record's text type, and a comment counter. bindItem
 * stores the record id in itemId, passes all display work to bindDetails, and attaches the row
 * click that opens the detail screen. bindDetails also runs from setEditImplement when an event
 * tagged setEditImplement carries a record with the same id, so the row can be redrawn in place.
 * messageCount also matches on itemId and updates only the counter. The client image listener is
 * set once in onItemReady and reads clientId when clicked, so it always follows the record bound
 * last.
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
import com.welnolor.platform.imageload.ImageLoader;
import com.welnolor.platform.model.CallBackListInfo;
import com.welnolor.platform.model.KeyValueBean;
import com.welnolor.platform.ui.activity.CallBackInfoActivity;
import com.welnolor.platform.ui.activity.CallBackLeaveMessageActivity;
import com.welnolor.platform.ui.activity.ClientInfoActivity;
import com.welnolor.platform.ui.adapter.base.BaseAdapterItem;
import com.welnolor.platform.ui.base.BaseActivity;
import com.welnolor.platform.ui.custom.ClientNameView;
import com.welnolor.platform.ui.custom.LeaveMessageView;
import com.welnolor.platform.ui.custom.RoundImageView;
import com.welnolor.platform.ui.custom.TitleTextView;
import com.welnolor.platform.ui.listener.ViewListeners;
import com.welnolor.platform.utils.DateUtils;
import com.welnolor.platform.utils.LogUtils;
import com.welnolor.platform.utils.ResourceHelper;
import com.welnolor.platform.utils.WeekUtils;
import com.welnolor.platform.utils.DateTimeHelper;

import org.simple.eventbus.Subscriber;

public class CallBackItem extends BaseAdapterItem<CallBackListInfo.ListBean> {
    /**
     * The bound fields are package-private because CallBackItem$$ViewBinder writes and clears them
     * directly.
     */
    @BindView(R.id.call_back_overdue)
    ImageView callBackOverdue;
    @BindView(R.id.call_back_name)
    ClientNameView callBackName;
    @BindView(R.id.my_head)
    RoundImageView myHead;
    @BindView(R.id.call_back_created_by)
    TextView callBackCreatedBy;
    @BindView(R.id.call_back_date)
    TextView callBackDate;
    @BindView(R.id.week_text)
    TextView weekText;
    @BindView(R.id.call_back_engineer)
    TitleTextView callBackEngineer;
    @BindView(R.id.call_back_implement_type)
    TitleTextView callBackImplementType;
    @BindView(R.id.call_back_sales_rep)
    TitleTextView callBackSalesRep;
    @BindView(R.id.call_back_implement_data)
    TitleTextView callBackImplementData;
    @BindView(R.id.call_back_satisfaction_score)
    TitleTextView callBackSatisfactionScore;
    @BindView(R.id.call_back_skill_score)
    TitleTextView callBackSkillScore;
    @BindView(R.id.item_leave_message)
    LeaveMessageView itemLeaveMessage;
    @BindView(R.id.call_back_item_rl)
    RelativeLayout callBackItemRl;
    /**
     * This is null unless the bound record has a client whose name passes the check below. It is
     * read when the client image is clicked.
     */
    private String clientId;
    /**
     * Empty until bindItem runs, which gives both event handlers a non-null value to compare
     * against.
     */
    private String itemId = "";
    private Activity activity;

    public CallBackItem(Activity activity) {
        this.activity = activity;
    }

    /**
     * Only the client image listener is set here. It reads the clientId field rather than a
     * captured record, so it does not need to be replaced on each bind.
     */
    @Override
    public void onItemReady() {
        super.onItemReady();
        callBackName.setOnImageClickListener(new ViewListeners.ImageClickListener2() {
            @Override
            public void onClick(View v) {
                // With no client id the click does nothing. That covers records with no client or
                // with an empty client name.
                if (!TextUtils.isEmpty(clientId)) {
                    Intent intent = new Intent(activity, ClientInfoActivity.class);
                    LogUtils.log("", "客户Id : " + clientId);
                    intent.putExtra("clientId", clientId);
                    BaseActivity.launchIntent(intent);
                }
            }
        });

    }

    @Override
    public int getLayoutId() {
        return R.layout.item_callback;
    }

    @Override
    public void bindItem(final CallBackListInfo.ListBean callbackListBean, int positon) {
        // Stored before bindDetails so the event handlers match this row against the record it now
        // shows.
        this.itemId = callbackListBean.getId();
        bindDetails(callbackListBean);


        // This listener captures the bean from this bind. setEditImplement does not replace it, so
        // after such a redraw the detail screen still gets the id and creator from this bean.
        callBackItemRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LogUtils.log("", "点击");
                Intent intent = new Intent(activity, CallBackInfoActivity.class);
                intent.putExtra("callbackId", callbackListBean.getId());
                intent.putExtra("createdBy", callbackListBean.getCreated_by());
                BaseActivity.launchIntent(intent);
            }
        });

    }

    /**
     * Every branch writes either a value or the not_set fallback into its view, so a recycled row
     * does not show parts of the previous record.
     */
    private void bindDetails(final CallBackListInfo.ListBean callbackListBean) {


        // The scores are shown as received, without a fallback.
        callBackSatisfactionScore.setText(callbackListBean.getSatisfaction_score());
        callBackSkillScore.setText(callbackListBean.getSkill_score());


        //客户
        if (callbackListBean.getClient() != null && !org.feezu.liuli.timeselector.Utils.TextUtil.isEmpty(callbackListBean.getClient().getName())) {
            callBackName.setText(callbackListBean.getClient().getName());
            clientId = callbackListBean.getClient().getId();
        } else {
            callBackName.setText(ResourceHelper.getStringOrEmpty(R.string.not_set));
            clientId = null;
        }

        if (callbackListBean.getCreatedBy() != null) {
            callBackCreatedBy.setText(callbackListBean.getCreatedBy().getName());
            // The avatar is requested only when its name is non-empty, and the creator's sex goes
            // to ImageLoader.buildRequest with it. Otherwise the my_head_man drawable is used, as
            // it is when there is no creator.
            if (callbackListBean.getCreatedBy().getAvatar() != null && !org.feezu.liuli.timeselector.Utils.TextUtil.isEmpty(callbackListBean.getCreatedBy().getAvatar().getName())) {
                ImageLoader.getInstance().load(ImageLoader.buildRequest(myHead, callbackListBean.getCreatedBy().getAvatar().getName(), callbackListBean.getCreatedBy().getSex()));
            } else {
                myHead.setImageResource(R.drawable.my_head_man);
            }

        } else {
            callBackCreatedBy.setText(ResourceHelper.getStringOrEmpty(R.string.not_set));
            myHead.setImageResource(R.drawable.my_head_man);
        }

        if (callbackListBean.getImplement() != null && callbackListBean.getImplement().getImplementMethod() != null) {
            callBackImplementType.setText(callbackListBean.getImplement().getImplementMethod().getName());//实施类型
        } else {
            callBackImplementType.setText(ResourceHelper.getStringOrEmpty(R.string.not_set));
        }

        // Engineer and implement date share one condition. If the implement has no creator, the
        // date also shows not_set even when arrived_at is set.
        if (callbackListBean.getImplement() != null && callbackListBean.getImplement().getCreatedBy() != null) {//工程师
            callBackEngineer.setText(callbackListBean.getImplement().getCreatedBy().getName());
            callBackImplementData.setText(DateUtils.formatDate(callbackListBean.getImplement().getArrived_at()));//实施日期
        } else {
            callBackEngineer.setText(ResourceHelper.getStringOrEmpty(R.string.not_set));//工程师
            callBackImplementData.setText(ResourceHelper.getStringOrEmpty(R.string.not_set));//实施日期
        }

        if (callbackListBean.getSalesRep() != null) {
            callBackSalesRep.setText(callbackListBean.getSalesRep().getName());//销售代表
        } else {
            callBackSalesRep.setText(ResourceHelper.getStringOrEmpty(R.string.not_set));
        }
        // The overdue icon is visible exactly when the callback date is empty.
        if (TextUtils.isEmpty(callbackListBean.getCallback_date())) {
            callBackOverdue.setVisibility(View.VISIBLE);
        } else {
            callBackOverdue.setVisibility(View.GONE);
        }

        // Chooses the label and the date for the date line. For example, "updated_at" uses
        // updated_time_replace with the updated_at value, while null, "" or an unknown type such
        // as "foo" fall back to call_back_date_replace with the callback date.
        String textMsgType = callbackListBean.getTextMsgType();
        if (textMsgType == null || textMsgType.isEmpty()) {
            setDateText(R.string.call_back_date_replace, callbackListBean.getCallback_date());
        } else if ("created_at".equals(textMsgType)) {
            setDateText(R.string.creat_time, callbackListBean.getCreated_at());
        } else if ("updated_at".equals(textMsgType)) {
            setDateText(R.string.updated_time_replace, callbackListBean.getUpdated_at());
        } else if ("amount".equals(textMsgType)) {
            // The "amount" case uses the contract-amount label but still fills it with the
            // callback date.
            setDateText(R.string.sales_contract_amount_replace, callbackListBean.getCallback_date());
        } else {
            setDateText(R.string.call_back_date_replace, callbackListBean.getCallback_date());
        }

        //回访留言
        int messageCount = 0;
        // With no comment-count object the total is 0, shown together with the record's unread
        // value.
        if (callbackListBean.getCommentCount() != null) {
            messageCount = callbackListBean.getCommentCount().getComment();
        }
        itemLeaveMessage.updateCounts(messageCount, callbackListBean.getUnread());
        // Replaced on every call so it captures the bean passed in, including a bean delivered
        // through setEditImplement.
        itemLeaveMessage.setOnLeaveMessageClickListener(new ViewListeners.LeaveMessageClickListener() {

            @Override
            public void onLeaveMessageClick(View view) {
                Intent intent = new Intent(activity, CallBackLeaveMessageActivity.class);
                intent.putExtra("callbackId", callbackListBean.getId());
                BaseActivity.launchIntent(intent);
            }
        });
    }

    /**
     * id must be a format string resource with one argument. The date line always gets that label,
     * with not_set in the argument when the date is empty.
     */
    private void setDateText(int id, String date) {
        // With an empty date weekText is not touched, so it keeps whatever it showed before.
        if (TextUtils.isEmpty(date)) {
            callBackDate.setText(ResourceHelper.formatResourceString(id, ResourceHelper.getStringOrEmpty(R.string.not_set)));
        } else {
            // The raw date passes through DateUtils.formatDate twice. The result fills the date
            // line and also goes to DateTimeHelper.getChineseWeekday for the weekday text.
            String string = DateUtils.formatDate(DateUtils.formatDate(date));
            callBackDate.setText(ResourceHelper.formatResourceString(id, string));
            weekText.setText(DateTimeHelper.getChineseWeekday(string));
        }
    }

    /**
     * Receives records posted under the tag "setEditImplement" and redraws the details only on the
     * row showing the same id. Every other row ignores the event.
     */
    @Subscriber(tag = "setEditImplement")
    public void setEditImplement(CallBackListInfo.ListBean callbackListBean) {
        LogUtils.log("", "收到通知 : " + callbackListBean.getId());
        if (itemId.equals(callbackListBean.getId())) {
            bindDetails(callbackListBean);
        }
    }


    /**
     * Receives counts posted under tag "8". Example: with itemId "42", key "42" and value "5" set
     * the total to 5 and the unread count to 0.
     */
    @Subscriber(tag = "8")
    public void messageCount(KeyValueBean keyValueBean) {
        LogUtils.log("", "收到通知 messageCount : " + keyValueBean.getValue());
        if (keyValueBean != null && keyValueBean.getKey().equals(itemId)) {
            // A value that is not a decimal integer makes parseInt throw NumberFormatException out
            // of the handler.
            int value = Integer.parseInt(keyValueBean.getValue());
            itemLeaveMessage.updateCounts( value, 0);
        }
    }
}
