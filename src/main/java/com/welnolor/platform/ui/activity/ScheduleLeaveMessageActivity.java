/*
 * Shows one schedule's details above its leave-message list. initData reads the schedule id from
 * the launching intent and calls loadSchedule when the id is non-empty; loadData repeats that
 * request after its base-class loading. loadSchedule fetches the schedule edit info and, on code
 * "200", passes the model to fillSchedule. fillSchedule writes the detail views, then has
 * leaveMessageFragment set the comment count and request messages. The scheduleId field is shared
 * by these calls and by onScrollBottom, which pages more messages with the same type code.
 */
package com.welnolor.platform.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welnolor.platform.R;
import com.welnolor.platform.imageload.ImageLoader;
import com.welnolor.platform.model.GetScheduleEditInfo;
import com.welnolor.platform.model.ScheduleInfo;
import com.welnolor.platform.net.ApiClient;
import com.welnolor.platform.net.subscriber.LoadingSubscriber;
import com.welnolor.platform.net.response.PackResponse;
import com.welnolor.platform.ui.activity.base.BaseLeaveMessageActivity;
import com.welnolor.platform.ui.custom.ClientNameView;
import com.welnolor.platform.ui.custom.RoundImageView;
import com.welnolor.platform.ui.custom.TitleBackgroundText;
import com.welnolor.platform.ui.custom.TitleTextView;
import com.welnolor.platform.utils.LogUtils;
import com.welnolor.platform.utils.ResourceHelper;
import com.welnolor.platform.utils.DateUtils;

import org.feezu.liuli.timeselector.Utils.TextUtil;

public class ScheduleLeaveMessageActivity extends BaseLeaveMessageActivity {

    @BindView(R.id.schedule_title)
    ClientNameView scheduleTitle;// 标题--客户名称
    @BindView(R.id.my_head)
    RoundImageView myHead;// 用户头像
    @BindView(R.id.schedule_created_by)
    TextView scheduleCreatedBy;// 用户姓名
    @BindView(R.id.uploaded_photo)
    ImageView uploadedPhoto;//是否上传图片
    @BindView(R.id.schedule_week)
    TitleTextView scheduleWeek;//星期
    @BindView(R.id.schedule_start_at)
    TitleTextView scheduleStartAt;//开始时间
    @BindView(R.id.schedule_end_at)
    TitleTextView scheduleEndAt;//结束时间
    @BindView(R.id.schedule_description)
    TitleBackgroundText scheduleDescription;//描述
    @BindView(R.id.schedule_status)
    ImageView scheduleStatus;//日程状态
    @BindView(R.id.schedule_complete_description)
    TitleBackgroundText scheduleCompleteDescription;//完成备注
    @BindView(R.id.schedule_ll)
    LinearLayout scheduleLl; //整个列表布局
    @BindView(R.id.client_item_rl)
    RelativeLayout clientItemRl;
    @BindView(R.id.is_public)
    ImageView isPublic;//是否公开
    @BindView(R.id.schedule_creator)
    TitleTextView scheduleCreator;//责任人
    @BindView(R.id.schedule_create_at)
    TitleTextView scheduleCreateAt;//创建时间
    @BindView(R.id.schedule_alarm_before)
    TitleTextView scheduleAlarmBefore;//提前时间


    /**
     * Stays "" until initData reads the intent. While it is empty, loadData and initData
     * send no request.
     */
    private String scheduleId = "";

    @Override
    public int getLayoutId() {
        return R.layout.activity_leave_message_schedule;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The annotated fields stay null until this returns, so any code that reads them must run
        // after this call.
        ButterKnife.bind(this);
    }


    @Override
    protected void initViews() {
        super.initViews();
        scheduleTitle.setEnable(false);
        // The whole schedule_ll layout starts hidden, and nothing in this class sets it visible
        // again.
        scheduleLl.setVisibility(View.GONE);
    }

    @Override
    protected void onScrollBottom() {
        super.onScrollBottom();
        // "9" is the same type code that fillSchedule passes to requestMessages. Keep the two in step.
        leaveMessageFragment.loadMessages(scheduleId, "9", true);
    }

    @Override
    public void loadData(boolean showLoading) {
        super.loadData(showLoading);
        // A reload with no id only does the base-class loading.
        if (!TextUtils.isEmpty(scheduleId))
            loadSchedule(scheduleId);
    }

    /**
     * 联网获取日程数据
     */
    public void loadSchedule(String scheduleId) {
        subscribe(ApiClient.getInstance().getScheduleEdit(scheduleId), new LoadingSubscriber() {
            @Override
            public void onNext(Object o) {
                // The response is cast to a PackResponse of GetScheduleEditInfo without a check.
                PackResponse<GetScheduleEditInfo> response = (PackResponse) o;
                super.onNext(response);
                LogUtils.log("", "请求成功 getScheduleEdit : " + response);
                // Only code "200" fills the view. Any other code leaves it as it was but still ends
                // the refresh.
                switch (response.getCode()) {
                    case "200":
                        ScheduleLeaveMessageActivity.this.refreshComplete();
                        ScheduleLeaveMessageActivity.this.showLoadingState(0);
                        // The model comes from response.getData().getModel(), so this branch
                        // expects data to be present whenever the code is "200".
                        ScheduleLeaveMessageActivity.this.fillSchedule(response.getData().getModel());
                        break;
                    default:
                        ScheduleLeaveMessageActivity.this.refreshComplete();
                        ScheduleLeaveMessageActivity.this.showLoadingState(0);
                }
            }

            @Override
            public void onError(Throwable ex) {
                // After the base handling, failures are only logged; refreshComplete and
                // showLoadingState are not called on this path.
                super.onError(ex);
                LogUtils.log("", "请求失败 getScheduleEdit : " + ex.getMessage());
            }
        });
    }

    /**
     * 填充日程信息
     *
     * @param scheduleInfo 日程信息
     */
    public void fillSchedule(ScheduleInfo scheduleInfo) {
        //提醒时间
        scheduleAlarmBefore.setText(scheduleInfo.getAlarm_before_display());
        //创建者
        if (scheduleInfo.getScheduleCreator() != null)
            scheduleCreator.setText(scheduleInfo.getScheduleCreator().getName());
        else
            scheduleCreator.setText(ResourceHelper.getStringOrEmpty(R.string.not_set));
        //日程客户信息
        if (scheduleInfo.getClient() == null) {
            // INVISIBLE, not GONE, keeps the title's space in the layout, so the avatar can still
            // align to it in the next step.
            scheduleTitle.setText(ResourceHelper.getStringOrEmpty(R.string.not_set));
            scheduleTitle.setVisibility(View.INVISIBLE);
            // The avatar's layout params are changed in place. Each branch removes the rules the
            // other branch adds, so refilling after a reload with or without a client gives a
            // consistent position. Without a client, the avatar moves to the title's left edge;
            // with a client, it sits right of R.id.view and below the title.
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) myHead.getLayoutParams();
            layoutParams.addRule(RelativeLayout.ALIGN_LEFT, R.id.schedule_title);
            layoutParams.removeRule(RelativeLayout.RIGHT_OF);
            layoutParams.removeRule(RelativeLayout.BELOW);
            myHead.setLayoutParams(layoutParams);
        } else {
            scheduleTitle.setVisibility(View.VISIBLE);
            scheduleTitle.setText(scheduleInfo.getClient().getName());
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) myHead.getLayoutParams();
            layoutParams.removeRule(RelativeLayout.ALIGN_LEFT);
            layoutParams.addRule(RelativeLayout.RIGHT_OF, R.id.view);
            layoutParams.addRule(RelativeLayout.BELOW, R.id.schedule_title);
            myHead.setLayoutParams(layoutParams);
        }
        //是否公开
        if ("0".equals(scheduleInfo.getIs_public())) {
            //不公开
            isPublic.setImageResource(R.drawable.schedule_private);
        } else {
            //公开
            isPublic.setImageResource(R.drawable.schedule_public);
        }

        // The photo marker is hidden when the list is null or empty and shown for one or more
        // attachments.
        if (scheduleInfo.getAttachmentRelationships() == null || scheduleInfo.getAttachmentRelationships().size() <= 0) {
            uploadedPhoto.setVisibility(View.GONE);
        } else {
            uploadedPhoto.setVisibility(View.VISIBLE);
        }
        //开始、结束时间
        scheduleStartAt.setText(DateUtils.formatDate(scheduleInfo.getStart_at_display()));
        scheduleEndAt.setText(DateUtils.formatDate(scheduleInfo.getEnd_at_display()));
        //完成备注
        scheduleCompleteDescription.setText(scheduleInfo.getComplete_description());
        //创建日期
        scheduleCreateAt.setText(DateUtils.formatDate(scheduleInfo.getCreated_at()));
        //日程状态
        switch (scheduleInfo.getSchedule_status_display()) {
            case "进行中":

                scheduleStatus.setImageResource(R.drawable.schedule_underway);
                break;
            case "已完成":

                scheduleStatus.setImageResource(R.drawable.schedule_finish);
                break;
            default:

                scheduleStatus.setImageResource(R.drawable.schedule_unfinish);
                break;
        }
        //填充完成备注
        scheduleCompleteDescription.setText(scheduleInfo.getComplete_description());

        //填充用户头像,名称
        if (scheduleInfo.getCreatedBy() != null) {
            scheduleCreatedBy.setText(scheduleInfo.getCreatedBy().getName());
            // The default head image is used when there is no avatar object, or when TextUtil.isEmpty returns
            // true for the avatar name.
            if (scheduleInfo.getCreatedBy().getAvatar() == null || TextUtil.isEmpty(scheduleInfo.getCreatedBy().getAvatar().getName())) {
                myHead.setImageResource(R.drawable.my_head_man);
            } else {
                //获得缓存图片
                LogUtils.log("", "获取缓存图片");
                // The creator's sex is passed along with the avatar name and the target view to
                // build the load request.
                ImageLoader.getInstance().load(ImageLoader.buildRequest(myHead, scheduleInfo.getCreatedBy().getAvatar().getName(), scheduleInfo.getCreatedBy().getSex()));
            }
        }
        //填充标题
        if (scheduleInfo.getClient() != null && !TextUtil.isEmpty(scheduleInfo.getClient().getName()))
            scheduleTitle.setText(scheduleInfo.getClient().getName());
        //填充日程描述
        scheduleDescription.setText(scheduleInfo.getSchedule_title());
        //填充日程星期
        scheduleWeek.setText(scheduleInfo.getSchedule_week_display());
        // Without the fragment, neither the count nor the messages are updated.
        if (leaveMessageFragment != null) {
            // A missing count object is shown as zero comments.
            if (scheduleInfo.getCommentCount() == null)
                leaveMessageFragment.updateCount(0);
            else
                leaveMessageFragment.updateCount(scheduleInfo.getCommentCount().getComment());
            // This uses the model's own id, while onScrollBottom pages with the scheduleId field.
            leaveMessageFragment.requestMessages(scheduleInfo.getId(), "9");
        }
    }

    @Override
    protected void initData() {
        //获取传递数据
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // The key is read exactly as spelled. Bundle.getString returns null when the key is
            // absent, so scheduleId can become null here instead of staying "".
            scheduleId = bundle.getString("schedeleId");
        }
        // TextUtils.isEmpty treats null and "" alike, so a missing id sends no request.
        if (!TextUtils.isEmpty(scheduleId)) {
            loadSchedule(scheduleId);
        }
    }
}
