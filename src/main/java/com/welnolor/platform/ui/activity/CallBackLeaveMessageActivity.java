/*
 * Shows one call-back record and its message thread. initData reads the record id from the intent
 * extras and, when it is non-empty, requests the record's edit info; loadData repeats that request
 * on reload. On a "200" response, fillData writes each part of the record into its view, using the
 * not-set text wherever a part is missing, and then passes the record id to the message fragment.
 * Scrolling to the bottom asks that fragment for more messages with the stored id. callBackId is
 * the state these paths share; until initData sets it, it is empty and no edit info is requested.
 */
package com.welnolor.platform.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;

import com.welnolor.platform.R;
import com.welnolor.platform.imageload.ImageLoader;
import com.welnolor.platform.model.GetCallBackEditInfo;
import com.welnolor.platform.net.ApiClient;
import com.welnolor.platform.net.response.PackResponse;
import com.welnolor.platform.net.subscriber.LoadingSubscriber;
import com.welnolor.platform.ui.activity.base.BaseLeaveMessageActivity;
import com.welnolor.platform.ui.custom.ClientNameView;
import com.welnolor.platform.ui.custom.ImageText;
import com.welnolor.platform.ui.custom.LeaveMessageView;
import com.welnolor.platform.ui.custom.RoundImageView;
import com.welnolor.platform.ui.custom.TitleTextView;
import com.welnolor.platform.utils.DateUtils;
import com.welnolor.platform.utils.LogUtils;
import com.welnolor.platform.utils.ResourceHelper;
import com.welnolor.platform.utils.WeekUtils;
import com.welnolor.platform.utils.DateTimeHelper;

import org.feezu.liuli.timeselector.Utils.TextUtil;

public class CallBackLeaveMessageActivity extends BaseLeaveMessageActivity {
    @BindView(R.id.leave_message_back)
    ImageText leaveMessageBack;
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
    @BindView(R.id.leave_message_edit)
    EditText leaveMessageEdit;
    @BindView(R.id.leave_message_text)
    ImageView leaveMessageText;
    @BindView(R.id.leave_message_hint)
    TextView leaveMessageHint;
    @BindView(R.id.leave_message_send)
    ImageView leaveMessageSend;
    @BindView(R.id.leave_message_edit_ll)
    FrameLayout leaveMessageEditLl;
    @BindView(R.id.schedule_ll)
    LinearLayout scheduleLl;
    @BindView(R.id.leave_message_scroll)
    ScrollView leaveMessageScroll;

    @Override
    protected void initViews() {
        // After the base set-up, the client name view is disabled and the schedule row is set to
        // GONE, so it takes no space in the layout.
        super.initViews();
        callBackName.setEnable(false);
        scheduleLl.setVisibility(View.GONE);
    }

    /**
     * Starts as an empty string, but initData may replace it with null, because Bundle.getString
     * returns null for a missing "callbackId" key. TextUtils.isEmpty treats null and empty the
     * same, so neither case starts a request.
     */
    private String callBackId = "";

    @Override
    protected void onScrollBottom() {
        super.onScrollBottom();
        // Loads more messages for the current record. The "8" here is the same literal that
        // fillData passes to requestMessages, so both calls use one value.
        leaveMessageFragment.loadMessages(callBackId, "8", true);

    }

    @Override
    protected void initData() {
        Bundle bundle = getIntent().getExtras();
        // getExtras returns null when the intent carries no extras; in that case the id stays
        // empty and nothing is loaded.
        if (bundle != null) {
            callBackId = bundle.getString("callbackId");
        }
        if (!TextUtils.isEmpty(callBackId)) {
            loadEditInfo(callBackId);
        }
    }

    @Override
    public void loadData(boolean loadMore) {
        // Lets the base class do its own reload, then fetches the record again. Through fillData,
        // this also redraws the details and re-requests the messages.
        super.loadData(loadMore);
        if (!TextUtils.isEmpty(callBackId)) {
            loadEditInfo(callBackId);
        }
    }

    public void loadEditInfo(String id) {
        // subscribe only starts the request; the views are filled later, in onNext.
        subscribe(ApiClient.getInstance().getCallBackEditInfo(id), new LoadingSubscriber<PackResponse<GetCallBackEditInfo>>() {
            @Override
            public void onNext(PackResponse<GetCallBackEditInfo> response) {
                super.onNext(response);
                LogUtils.log("", "请求成功 getScheduleEdit : " + response);
                // Only "200" updates the screen. Any other code leaves the views as they were but
                // still calls refreshComplete.
                switch (response.getCode()) {
                    case "200":
                        refreshComplete();
                        // refreshComplete and showLoadingState(0) run in the same order on both
                        // branches, so the same end-of-load calls are made whatever code arrives.
                        showLoadingState(0);
                        //数据加载成功，填充数据
                        fillData(response.getData().getModel());
                        break;
                    default:
                        refreshComplete();
                        showLoadingState(0);
                        break;
                }
            }

            @Override
            public void onError(Throwable e) {
                // On failure, only the base handler and a log line run, and the views keep their
                // current contents.
                super.onError(e);
                LogUtils.log("", "请求失败 getScheduleEdit : " + e.getMessage());
            }
        });
    }

    public void fillData(GetCallBackEditInfo.ModelBean model) {
        callBackSatisfactionScore.setText(model.getSatisfaction_score());
        callBackSkillScore.setText(model.getSkill_score());
        // Each block below follows one rule: when the part of the model it reads is null or empty,
        // the view shows the not-set text (or the default head image) instead. This way a reload
        // always overwrites what an earlier record left behind.
        if (model.getClient() != null && !TextUtil.isEmpty(model.getClient().getName())) {
            callBackName.setText(model.getClient().getName());
        } else {
            callBackName.setText(ResourceHelper.getStringOrEmpty(R.string.not_set));
        }
        if (model.getCreatedBy() != null) {
            callBackCreatedBy.setText(model.getCreatedBy().getName());
            // The avatar is loaded only when its name is non-empty, and the creator's sex is
            // passed into the image request along with it. In every other case the fixed man head
            // drawable is shown.
            if (model.getCreatedBy().getAvatar() != null && !TextUtil.isEmpty(model.getCreatedBy().getAvatar().getName())) {
                ImageLoader.getInstance().load(ImageLoader.buildRequest(myHead, model.getCreatedBy().getAvatar().getName(), model.getCreatedBy().getSex()));
            } else {
                myHead.setImageResource(R.drawable.my_head_man);
            }
        } else {
            callBackCreatedBy.setText(ResourceHelper.getStringOrEmpty(R.string.not_set));
            myHead.setImageResource(R.drawable.my_head_man);
        }

        // The implement type and the engineer are checked separately. For example, a record with
        // an implement that has a creator but no implement method shows not-set for the type but
        // still shows the engineer and the arrival date.
        if (model.getImplement() != null && model.getImplement().getImplementMethod() != null) {
            callBackImplementType.setText(model.getImplement().getImplementMethod().getName());
        } else {
            callBackImplementType.setText(ResourceHelper.getStringOrEmpty(R.string.not_set));
        }
        if (model.getImplement() != null && model.getImplement().getCreatedBy() != null) {
            callBackEngineer.setText(model.getImplement().getCreatedBy().getName());
            // The implement date is set inside the engineer's branch. So the date and the engineer
            // both fall back to not-set together when the implement or its creator is missing.
            callBackImplementData.setText(DateUtils.formatDate(model.getImplement().getArrived_at()));
        } else {
            callBackEngineer.setText(ResourceHelper.getStringOrEmpty(R.string.not_set));
            callBackImplementData.setText(ResourceHelper.getStringOrEmpty(R.string.not_set));
        }
        if (model.getSalesRep() != null) {
            callBackSalesRep.setText(model.getSalesRep().getName());
        } else {
            callBackSalesRep.setText(ResourceHelper.getStringOrEmpty(R.string.not_set));
        }
        // An empty or null call-back date shows the overdue icon; any non-empty date hides it.
        if (TextUtils.isEmpty(model.getCallback_date())) {
            callBackOverdue.setVisibility(View.VISIBLE);
        } else {
            callBackOverdue.setVisibility(View.GONE);
        }
        if (TextUtils.isEmpty(model.getCallback_date())) {
            // weekText is cleared on this path so no earlier weekday remains.
            weekText.setText("");
            callBackDate.setText(ResourceHelper.formatResourceString(R.string.call_back_date_replace, new String[]{ResourceHelper.getStringOrEmpty(R.string.not_set)}));
        } else {
            callBackDate.setText(ResourceHelper.formatResourceString(R.string.call_back_date_replace, new String[]{DateUtils.formatDate(model.getCallback_date())}));
            // The weekday is computed from the formatted date string, not from the raw value, so
            // it takes whatever form DateUtils.formatDate produces.
            weekText.setText(DateTimeHelper.getChineseWeekday(DateUtils.formatDate(model.getCallback_date())));
        }

        // When the fragment is null, neither the count nor the messages are updated. A null
        // comment count is shown as 0.
        if (leaveMessageFragment != null) {
            if (model.getCommentCount() == null) {
                leaveMessageFragment.updateCount(0);
            } else {
                leaveMessageFragment.updateCount(model.getCommentCount().getComment());
            }
            // Requests messages with the model's own id and the same "8" used in onScrollBottom.
            leaveMessageFragment.requestMessages(model.getId(), "8");
        }
    }

    @Override
    public int getLayoutId() {
        // Layout id handed to the base class; the binder requires every id bound above to be
        // present in the view it binds.
        return R.layout.activity_leave_message_call_back;
    }
}
