/*
 * Shows one punch record, with its sign-in and sign-out status, times, notes, photo attachments
 * and comments. initData reads the punch id, date and user id from the intent and calls loadData.
 * loadData reloads the base content and then fetches the punch through ApiClient. A response with
 * code "200" reaches bindPunchInfo, which fills the views, replaces punchId with the server's id,
 * and asks the comment fragment for messages of type "16". Scrolling to the bottom pages further
 * comments for the same punchId.
 */
package com.welnolor.platform.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.welnolor.platform.R;
import com.welnolor.platform.model.PunchInfo;
import com.welnolor.platform.net.ApiClient;
import com.welnolor.platform.net.subscriber.LoadingSubscriber;
import com.welnolor.platform.net.response.PackResponse;
import com.welnolor.platform.ui.activity.base.BaseLeaveMessageActivity;
import com.welnolor.platform.ui.custom.UploadPhotoView;
import com.welnolor.platform.utils.DateUtils;
import com.welnolor.platform.utils.LogUtils;
import com.welnolor.platform.utils.ResourceHelper;
import com.welnolor.platform.utils.WeekUtils;
import com.welnolor.platform.utils.DateTimeHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 签到
 * 包含部分评论组件
 */
public class PunchLeaveMessageActivity extends BaseLeaveMessageActivity {
    @BindView(R.id.punch_name)
    TextView punchName;
    @BindView(R.id.punch_date)
    TextView punchDate;
    @BindView(R.id.project_item_rl)
    RelativeLayout projectItemRl;
    @BindView(R.id.punch_in_statu)
    TextView punchInStatu;
    @BindView(R.id.punch_in_time)
    TextView punchInTime;
    @BindView(R.id.punch_out_statu)
    TextView punchOutStatu;
    @BindView(R.id.punch_out_time)
    TextView punchOutTime;
    @BindView(R.id.upload_photo)
    UploadPhotoView uploadPhoto;
    @BindView(R.id.loot_focusable)
    EditText leaveMessageIv;
    @BindView(R.id.punch_out_info_text)
    TextView punchOutInfoText;
    @BindView(R.id.punch_in_info_text)
    TextView punchInInfoText;
    @BindView(R.id.punch_in_rl)
    RelativeLayout punchInRl;
    @BindView(R.id.punch_out_rl)
    RelativeLayout punchOutRl;
    /**
     * Starts as the intent extra, may become a date~user key in loadPunchInfo, and is finally
     * replaced by the id the server returns.
     */
    private String punchId;

    /**
     * Kept index-aligned: position i in both lists describes the same attachment.
     */
    private List<String> attachmentIds = new ArrayList<>();
    private List<String> attachmentNames = new ArrayList<>();
    private String eDate;
    private String userId;

    @Override
    protected void initViews() {
        super.initViews();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_leave_message_punch;
    }

    @Override
    protected void initData() {
        Bundle bundle = getIntent().getExtras();
        // Without extras all three keys stay null, and loadPunchInfo then builds its key from null
        // values.
        if (bundle != null) {
            punchId = bundle.getString("punchId");
            eDate = bundle.getString("edate");
            userId = bundle.getString("userId");
        }
        loadData(false);
    }

    @Override
    protected void onScrollBottom() {
        super.onScrollBottom();
        // The target type "16" must match the one passed to requestMessages in bindPunchInfo, or
        // paging loads another target's comments.
        leaveMessageFragment.loadMessages(punchId, "16", true);
    }

    @Override
    public void loadData(boolean isHide) {
        // The base reload runs before the punch fetch, so both happen on every refresh.
        super.loadData(isHide);
        loadPunchInfo();
    }

    /**
     * 加载签到信息
     */
    public void loadPunchInfo() {
        // 没有签到 id 时用 "日期~用户id" 查询
        if (TextUtils.isEmpty(punchId)) {
            // With eDate "D" and userId "U" the key is "D~U"; if both are null, string
            // concatenation gives "null~null".
            punchId=eDate+"~"+userId;
        }
        subscribe(ApiClient.getInstance().getPunchInfo(punchId), new LoadingSubscriber() {
            @Override
            public void onNext(Object value) {
                // The unchecked cast assumes getPunchInfo emits PackResponse<PunchInfo>; any other
                // type fails here with ClassCastException.
                handleResponse((PackResponse<PunchInfo>) value);
            }

            public void handleResponse(PackResponse<PunchInfo> value) {
                super.onNext(value);
                // Called before the code check, so refreshing ends whatever code comes back.
                refreshComplete();
                // Only "200" is handled; any other code leaves the views as they were.
                switch (value.getCode()) {
                    case "200":
                        showLoadingState(0);
                        bindPunchInfo(value.getData());
                        LogUtils.log("", "punchEdit : " + value.getData());
                        break;
                }

            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // Failures are logged only; the views keep their previous content.
                LogUtils.log("", "punchEdit 失败 : " + e.getMessage());
            }
        });
    }

    /**
     * 绑定数据
     */
    public void bindPunchInfo(PunchInfo data) {
        if (data.getUser() != null) {
            punchName.setText(data.getUser().getName());
        }
        String inStatu;
        // In-status 2 hides the time and shows not signed in, 1 shows late, and any other value
        // shows normal with the time.
        if (data.getIn_status() == 2) {
            punchInTime.setVisibility(View.GONE);
            inStatu = "未签到";
        } else {
            punchInTime.setVisibility(View.VISIBLE);
            punchInTime.setText(DateUtils.formatDate(data.getIn_at()));
            if (data.getIn_status() == 1) {
                inStatu = "迟到";
            } else {
                inStatu = "正常";
            }
        }
        punchInStatu.setText(inStatu);
        String outStatu;
        // Out-status follows the same mapping: 2 hides the time and shows not signed out, 1 shows
        // left early, and any other value shows normal.
        if (data.getOut_status() == 2) {
            punchOutTime.setVisibility(View.GONE);
            outStatu = "未签退";
        } else {
            punchOutTime.setText(DateUtils.formatDate(data.getOut_at()));
            punchOutTime.setVisibility(View.VISIBLE);
            if (data.getOut_status() == 1) {
                outStatu = "早退";
            } else {
                outStatu = "正常";
            }
        }
        punchOutStatu.setText(outStatu);
        // After this, reloads and paging use the server id, and the empty check in loadPunchInfo
        // no longer builds the date~user key.
        punchId = data.getId();
        punchDate.setText(data.getDay_at() + " " + DateTimeHelper.getChineseWeekday(data.getDay_at()));

        // Both branches use the same full-width-space prefix, so a set note and the not-set text
        // start at the same place.
        if (TextUtils.isEmpty(data.getIn_description())) {
            punchInInfoText.setText("　　　　　" + ResourceHelper.getStringOrEmpty(R.string.not_set));
        } else {
            punchInInfoText.setText("　　　　　" + data.getIn_description());
        }
        if (TextUtils.isEmpty(data.getOut_description())) {
            punchOutInfoText.setText("　　　　　" + ResourceHelper.getStringOrEmpty(R.string.not_set));
        } else {
            punchOutInfoText.setText("　　　　　" + data.getOut_description());
        }

        // Clearing before the refill stops a reload from appending duplicate photos.
        attachmentNames.clear();
        attachmentIds.clear();
        if (data.getAttachmentRelationships() != null && data.getAttachmentRelationships().size() > 0) {
            for (int i = 0; i < data.getAttachmentRelationships().size(); i++) {
                // Relationships with no attachment are skipped in both lists together; for
                // example, three relationships with a null middle attachment yield two ids and two
                // names.
                if (data.getAttachmentRelationships().get(i).getAttachment() != null) {
                    attachmentIds.add(data.getAttachmentRelationships().get(i).getAttachment_id());
                    attachmentNames.add(data.getAttachmentRelationships().get(i).getAttachment().getName());
                }
            }
        }
        uploadPhoto.setPhotos(attachmentNames, attachmentIds);
        if (leaveMessageFragment != null){
            // A missing comment count is shown as 0.
            if (data.getCommentCount() == null) {
                leaveMessageFragment.updateCount(0);
            } else {
                leaveMessageFragment.updateCount(data.getCommentCount().getComment());
            }
            // The type "16" must match the one used in onScrollBottom so that paging continues the
            // same comment list.
            leaveMessageFragment.requestMessages(data.getId(),"16");
        }

    }
}
