/*
 * Shows one pre-sales record read-only, above a list of leave messages. initData reads
 * "preSalesId" from the intent extras and, when it is non-empty, loadPreSalesData requests the
 * record through ApiClient. The response handler ends the refresh, sets the loading state and
 * passes the model to showPreSalesInfo, which fills each bound view with the record's value or a
 * "not set" string and then asks leaveMessageFragment for the comment count and the first page.
 * loadData repeats the request on refresh, and onScrollBottom pages further comments. preSalesId
 * is the state these paths share.
 */
package com.welnolor.platform.ui.activity;

import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.welnolor.platform.R;
import com.welnolor.platform.imageload.ImageLoader;
import com.welnolor.platform.model.GetPreSaleaInfo;
import com.welnolor.platform.model.PreSalesInfo;
import com.welnolor.platform.net.ApiClient;
import com.welnolor.platform.net.response.PackResponse;
import com.welnolor.platform.net.subscriber.LoadingSubscriber;
import com.welnolor.platform.ui.activity.base.BaseLeaveMessageActivity;
import com.welnolor.platform.ui.adapter.PreSalseProjectTypeAdaper;
import com.welnolor.platform.ui.custom.ClientNameView;
import com.welnolor.platform.ui.custom.LeaveMessageView;
import com.welnolor.platform.ui.custom.RoundImageView;
import com.welnolor.platform.ui.custom.TitleBackgroundText;
import com.welnolor.platform.ui.custom.TitleTextView;
import com.welnolor.platform.utils.DateUtils;
import com.welnolor.platform.utils.LogUtils;
import com.welnolor.platform.utils.NumberUtils;
import com.welnolor.platform.utils.ResourceHelper;
import com.welnolor.platform.utils.WeekUtils;
import com.welnolor.platform.utils.DateTimeHelper;

import java.util.ArrayList;
import java.util.List;

import org.feezu.liuli.timeselector.Utils.TextUtil;

public class PreSalesLeaveMessageActivity extends BaseLeaveMessageActivity {

    /**
     * Read-only on this screen: initViews disables it right after binding.
     */
    @BindView(R.id.pre_salse_client_name)  //客户
            ClientNameView preSalseClientName;
    @BindView(R.id.pre_salse_following_work)
    ImageView preSalseFollowingWork;
    @BindView(R.id.my_head)
    RoundImageView myHead;
    @BindView(R.id.created_by)
    TextView createdBy;
    @BindView(R.id.pre_salse_bargain_date)
    TextView preSalseBargainDate;
    @BindView(R.id.week_text)
    TextView weekText;
    @BindView(R.id.uploaded_photo)
    ImageView uploadedPhoto;
    @BindView(R.id.pre_salse_hour_spent)
    TitleTextView preSalseHourSpent;
    @BindView(R.id.pre_salse_rep)
    TitleTextView preSalseRep;
    @BindView(R.id.pre_salse_following_work_content)   //跟进工作
            TitleTextView preSalseFollowingWorkContent;
    @BindView(R.id.siv_address)
    TitleTextView sivAddress;
    @BindView(R.id.siv_instance)
    TitleTextView sivInstance;
    @BindView(R.id.siv_data)
    TitleTextView sivData;
    @BindView(R.id.pre_salse_tags)
    TextView preSalseTags;
    /**
     * Lists the project types through PreSalseProjectTypeAdaper. Its adapter and layout manager
     * are replaced on every load.
     */
    @BindView(R.id.pre_salse_description_text)  //项目类型
            RecyclerView preSalseDescriptionText;
    @BindView(R.id.pre_salse_description)
    TitleBackgroundText preSalseDescription;
    @BindView(R.id.item_leave_message)
    LeaveMessageView itemLeaveMessage;
    @BindView(R.id.draft)
    ImageView draft;
    @BindView(R.id.pre_salse_item_rl)
    RelativeLayout preSalseItemRl;
    @BindView(R.id.schedule_ll)
    LinearLayout scheduleLl;
    @BindView(R.id.pre_salse_end_at)
    TitleTextView preSalseEndAt;
    @BindView(R.id.pre_salse_service)
    TitleBackgroundText preSalseService;
    @BindView(R.id.pre_salse_service_text)
    TextView preSalseServiceText;
    @BindView(R.id.pre_salse_service_text_iv)
    ImageView preSalseServiceTextIv;
    @BindView(R.id.pre_salse_service_rl)
    RelativeLayout preSalseServiceRl;
    @BindView(R.id.pre_salse_potential_requirements) //潜在需求
            TextView preSalsePotentialRequirements;
    /**
     * Lists the potential requirements with the same adapter class and the same empty-list
     * handling as the project types.
     */
    @BindView(R.id.pre_salse_potential_requirements_text)
    RecyclerView preSalsePotentialRequirementsText;

    @BindView(R.id.case_ll_image_1)
    ImageView caseLlImage1;
    @BindView(R.id.case_ll_text_1)
    TextView caseLlText1;
    @BindView(R.id.case_ll_1)
    LinearLayout caseLl1;
    @BindView(R.id.line_1)
    View line1;
    @BindView(R.id.pre_salse_attended_contacts)  //参与联系人
            TitleTextView preSalseAttendedContacts;

    @BindView(R.id.pre_salse_client_concerns)  //客户关注点
            TitleBackgroundText preSalseClientConcerns;
    @BindView(R.id.pre_sales_assessm)
    TitleBackgroundText preSalesAssessm;   //销售前评估记录
    /**
     * Starts as an empty string, but Bundle.getString returns null when the key is absent, so
     * later checks use TextUtils.isEmpty, which treats null and "" alike.
     */
    private String preSalesId = "";

    /**
     * super runs first so the base views exist before the client name is disabled and the schedule
     * row is hidden.
     */
    @Override
    protected void initViews() {
        super.initViews();
        preSalseClientName.setEnable(false);
        scheduleLl.setVisibility(View.GONE);
    }

    /**
     * The layout must contain every id bound in the ViewBinder, since each one is looked up as
     * required.
     */
    @Override
    public int getLayoutId() {
        return R.layout.activity_leave_message_pre_sales;
    }

    @Override
    protected void initData() {
        //赋值id
        Bundle bundle = getIntent().getExtras();
        // Without extras, preSalesId keeps its empty default and no request is made.
        if (bundle != null) {
            preSalesId = bundle.getString("preSalesId");
        }
        // A null or empty id skips the network call and only logs, so the screen keeps its layout
        // defaults.
        if (!TextUtils.isEmpty(preSalesId)) {
            loadPreSalesData(preSalesId);
        } else {
            LogUtils.log("", "preSalesId == null ");
        }
    }

    @Override
    protected void onScrollBottom() {
        super.onScrollBottom();
        // Paging loads more comments for the same id. "4" must match the type passed to requestMessages
        // in showPreSalesInfo, or pages come from a different comment target. If the extra was
        // missing, preSalesId may be empty or null here.
        leaveMessageFragment.loadMessages(preSalesId, "4", true);
    }

    /**
     * The base refresh runs first, then the record is fetched again so the views are refilled from
     * current data.
     */
    @Override
    public void loadData(boolean isRefresh) {
        super.loadData(isRefresh);
        // Reloads only once initData has stored an id. Before that, only the base refresh
        // runs.
        if (!TextUtils.isEmpty(preSalesId)) {
            loadPreSalesData(preSalesId);
        }
    }

    /**
     * 获取销售前详情
     */
    public void loadPreSalesData(String preSalesId) {
        // getPreSalesEdit is subscribed through the base subscribe call. LoadingSubscriber hands
        // each emission to onNext as a raw Object.
        subscribe(ApiClient.getInstance().getPreSalesEdit(preSalesId), new LoadingSubscriber() {
            @Override
            public void onNext(Object o) {
                // Unchecked cast: the observable is expected to emit
                // PackResponse<GetPreSaleaInfo>, and any other type throws ClassCastException.
                handleResponse((PackResponse<GetPreSaleaInfo>) o);
            }

            public void handleResponse(PackResponse<GetPreSaleaInfo> entityDataPackResponse) {
                // Base handling runs before the refresh indicator is ended and the loading state
                // is set to 0, and only then are the views filled.
                super.onNext(entityDataPackResponse);
                refreshComplete();
                showLoadingState(0);
                // getData() and getModel() are dereferenced without checks, and showPreSalesInfo
                // relies on a non-null model.
                PreSalesInfo preSalesInfo = entityDataPackResponse.getData().getModel();
                showPreSalesInfo(preSalesInfo);
            }

            // After the base error handling this only logs the message, and the views keep
            // whatever they showed before.
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                LogUtils.log("", "请求失败 getPreSalesEdit : " + e.getMessage());
            }
        });
    }

    /**
     * 显示销售前信息详情
     */
    public void showPreSalesInfo(PreSalesInfo preSalesInfo) {

        //开始时间
        if (!TextUtils.isEmpty(preSalesInfo.getStart_at())) {
            // The formatted start date fills the schedule_start_at template. A missing date puts
            // the not_set string in the same template.
            preSalseBargainDate.setText(ResourceHelper.formatResourceString(R.string.schedule_start_at, new String[]{DateUtils.formatDate(preSalesInfo.getStart_at())}));
        } else {
            preSalseBargainDate.setText(ResourceHelper.formatResourceString(R.string.schedule_start_at, new String[]{ResourceHelper.getStringOrEmpty(R.string.not_set)}));
        }
        //日期转换星期
        weekText.setText(DateTimeHelper.getChineseWeekday(DateUtils.formatDate(preSalesInfo.getStart_at())));
        //负责人
        if (preSalesInfo.getSalesRep() == null) {
            // A null sales rep shows not_set. Otherwise the rep's name is shown as is.
            preSalseRep.setText(ResourceHelper.getStringOrEmpty(R.string.not_set));
        } else {
            preSalseRep.setText(preSalesInfo.getSalesRep().getName());
        }
        //关联服务
        if (preSalesInfo.getService() != null) {
            // A linked service reveals the text and its icon and colours the label. The else
            // branch hides both and greys the label.
            preSalseServiceText.setVisibility(View.VISIBLE);
            preSalseServiceTextIv.setVisibility(View.VISIBLE);
            preSalseService.setTextColor(ResourceHelper.getColorValue(R.color.c5084ff));
            // Serial number in red with ". " after it, then the title. For example, serial "12"
            // and title "Setup" give a red "12. " followed by "Setup".
            String pre = "<font color=\"#df6452\">" + preSalesInfo.getService().getSerial_no() + ". </font>" + preSalesInfo.getService().getTitle();
            Spanned spanned;
            // From API 24 (N) the two-argument fromHtml with FROM_HTML_MODE_LEGACY is used. Older
            // versions use the one-argument form.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                spanned = Html.fromHtml(pre, Html.FROM_HTML_MODE_LEGACY);
            } else {
                spanned = Html.fromHtml(pre);
            }
            preSalseServiceText.setText(spanned);
            // The label gets a single space, so its own text is blank while the service shows in
            // preSalseServiceText beside it.
            preSalseService.setText(" ");
        } else {
            preSalseService.setText(ResourceHelper.getStringOrEmpty(R.string.not_set));
            preSalseService.setTextColor(ResourceHelper.getColorValue(R.color.c888888));
            preSalseServiceText.setVisibility(View.GONE);
            preSalseServiceTextIv.setVisibility(View.GONE);
        }
        //结束时间
        preSalseEndAt.setText(DateUtils.formatDate(preSalesInfo.getEnd_at()));
        // Shows the draft badge only for draft records.
        if (preSalesInfo.isIs_draft()) {
            draft.setVisibility(View.VISIBLE);
        } else {
            draft.setVisibility(View.GONE);
        }

        //拜访工程师
        if (preSalesInfo.getEngineer() != null) {
            // If there is no engineer, createdBy and myHead are not touched and keep what the
            // layout or an earlier load set.
            createdBy.setText(preSalesInfo.getEngineer().getName());
            // Falls back to the default head image when there is no avatar or when TextUtil.isEmpty returns
            // true for its name.
            if (preSalesInfo.getEngineer().getAvatar() != null && !TextUtil.isEmpty(preSalesInfo.getEngineer().getAvatar().getName())) {
                // ImageLoader gets the engineer's sex along with the avatar name and the target
                // view.
                ImageLoader.getInstance().load(ImageLoader.buildRequest(myHead,
                        preSalesInfo.getEngineer().getAvatar().getName(), preSalesInfo.getEngineer().getSex()));
            } else {
                // Without an avatar name the fixed my_head_man drawable is shown.
                myHead.setImageResource(R.drawable.my_head_man);
            }
        }
        //销售前描述
        preSalseDescription.setText(preSalesInfo.getDescription());
        //定位距离
        if (TextUtils.isEmpty(preSalesInfo.getDistance()) || "999999999".equals(preSalesInfo.getDistance())) {
            // An empty distance and the literal "999999999" are both shown as not_set. Any other
            // value is formatted by NumberUtils, and "米" is appended.
            sivInstance.setText(ResourceHelper.getStringOrEmpty(R.string.not_set));
        } else {
            sivInstance.setText(NumberUtils.formatNumber(preSalesInfo.getDistance()) + "米");
        }
        //定位信息
        if (preSalesInfo.getLocation() == null || TextUtils.isEmpty(preSalesInfo.getLocation().getAddress())) {
            // Without a location or address, the normal position icon is used, and both address
            // and time show not_set.
            sivAddress.setImage(R.drawable.amap_position_normal);
            sivAddress.setText(ResourceHelper.getStringOrEmpty(R.string.not_set));
            sivData.setText(ResourceHelper.getStringOrEmpty(R.string.not_set));
        } else {
            LogUtils.log("定位2222 : " + preSalesInfo.getLocation().toString());
            sivAddress.setText(preSalesInfo.getLocation().getAddress());
            // The location time goes through DateUtils.truncate with a length of 16 before
            // display.
            sivData.setText(DateUtils.truncate(preSalesInfo.getLocation().getTime(), 16));
            sivAddress.setImage(R.drawable.amap_position);
        }
        //参与联系人
        if (preSalesInfo.getAttendedContacts() == null || preSalesInfo.getAttendedContacts().size() <= 0 || TextUtil.isEmpty(preSalesInfo.getAttendedContacts().get(0).getName() + "")) {
            // Only the first contact's name is checked. If the list is null or empty, or that name
            // is empty, the whole row shows not_set.
            preSalseAttendedContacts.setText(ResourceHelper.getStringOrEmpty(R.string.not_set));
        } else {
            String contacts = "";
            for (int i = 0; i < preSalesInfo.getAttendedContacts().size(); i++) {
                // Each name is prefixed with a space, so ["A", "B"] yields " A B" with a leading
                // space.
                contacts = contacts + " " + preSalesInfo.getAttendedContacts().get(i).getName();
            }
            preSalseAttendedContacts.setText(contacts);
        }
        //附件
        if (preSalesInfo.getAttachmentRelationships() != null && preSalesInfo.getAttachmentRelationships().size() > 0) {
            // The attachment icon is only an indicator, visible when at least one attachment
            // relationship exists.
            uploadedPhoto.setVisibility(View.VISIBLE);
        } else {
            uploadedPhoto.setVisibility(View.GONE);
        }

        //客户
        if (preSalesInfo.getClient() == null) {
            preSalseClientName.setText(ResourceHelper.getStringOrEmpty(R.string.not_set));
        } else {
            // The client name is shown from the record, while the view itself stays disabled from
            // initViews.
            preSalseClientName.setText(preSalesInfo.getClient().getName());
        }
        if (preSalesInfo.getAttachmentRelationships() != null && preSalesInfo.getAttachmentRelationships().size() > 0) {
            // Applies the same attachment check again, with the same result as above.
            uploadedPhoto.setVisibility(View.VISIBLE);
        } else {
            uploadedPhoto.setVisibility(View.GONE);
        }
        //项目类型
        List<PreSalesInfo.ProjectTypesBean> projectTypesList = preSalesInfo.getProjectTypes();
        // A null list becomes a new empty list so the size check below can run.
        if (projectTypesList == null) {
            projectTypesList = new ArrayList<>();
        }
        if (projectTypesList.size() <= 0) {
            // An empty list gets one blank ProjectTypesBean, so the adapter always has at least
            // one row. For example, null becomes [blank bean].
            projectTypesList.add(new PreSalesInfo.ProjectTypesBean());
        }
        // A fresh layout manager and adapter on every load replace the rows from any previous
        // response.
        preSalseDescriptionText.setLayoutManager(new LinearLayoutManager(this));
        preSalseDescriptionText.setAdapter(new PreSalseProjectTypeAdaper(this, projectTypesList, preSalesInfo.getId()));

        //潜在需求
        List<PreSalesInfo.ProjectTypesBean> projectTypesList2 = preSalesInfo.getPotentialRequirements();
        if (projectTypesList2 == null) {
            projectTypesList2 = new ArrayList<>();
        }
        if (projectTypesList2.size() <= 0) {
            // Same padding as the project types: null or empty becomes a single blank bean.
            projectTypesList2.add(new PreSalesInfo.ProjectTypesBean());
        }
        preSalsePotentialRequirementsText.setLayoutManager(new LinearLayoutManager(this));
        // Receives the record's id together with the list, just like the project-type adapter.
        preSalsePotentialRequirementsText.setAdapter(new PreSalseProjectTypeAdaper(this, projectTypesList2, preSalesInfo.getId()));


        //是否有后续工作
        if (preSalesInfo.isHas_following_work()) {
            // Shows the following-work icon and content only when has_following_work is true.
            preSalseFollowingWork.setVisibility(View.VISIBLE);
            preSalseFollowingWorkContent.setText(preSalesInfo.getFollowing_work_content());
        } else {
            // Without following work, the content row shows the literal "否" and the icon is
            // hidden.
            preSalseFollowingWorkContent.setText("否");
            preSalseFollowingWork.setVisibility(View.GONE);
        }
        //客户所关注的事项
        preSalseClientConcerns.setText(preSalesInfo.getClient_concerns());
        //销售前评估记录
        preSalesAssessm.setText(preSalesInfo.getPre_sales_assessment());
        //花费的时间
        preSalseHourSpent.setText(preSalesInfo.getHours_spent_display() + "");
        // leaveMessageFragment may be null, and then both the count and the message request are
        // skipped.
        if (leaveMessageFragment != null) {
            // A missing comment count is shown as 0 rather than left at its previous value.
            if (preSalesInfo.getCommentCount() == null) {
                leaveMessageFragment.updateCount(0);
            } else {
                leaveMessageFragment.updateCount(preSalesInfo.getCommentCount().getComment());
            }
            // Requests messages by the loaded record's id, while onScrollBottom pages by
            // preSalesId from the intent, so the two ids must match.
            leaveMessageFragment.requestMessages(preSalesInfo.getId() + "", "4");
        }

    }
}
