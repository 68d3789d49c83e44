/*
 * Shows the details of one case, whose id is read from the "caseId" intent extra, and hosts the
 * inherited leave-message list for that case. When caseId is not empty, initData and each loadData
 * refresh call loadCase. loadCase fetches the case through ApiClient and, on code "200", passes
 * the model to showCaseInfo. showCaseInfo fills every bound view, rebuilds the service and
 * callback rows, wires the contact and service click handlers, and finally asks
 * leaveMessageFragment for the first page of messages; onScrollBottom asks it for more.
 * showCaseInfo can run many times on the same views, so each dynamic container is emptied before
 * it is refilled.
 */
package com.welnolor.platform.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jacksen.taggroup.SuperTagGroup;
import com.welnolor.platform.R;
import com.welnolor.platform.imageload.ImageLoader;
import com.welnolor.platform.model.CaseInfo;
import com.welnolor.platform.model.GetCaseEdit;
import com.welnolor.platform.net.ApiClient;
import com.welnolor.platform.net.subscriber.LoadingSubscriber;
import com.welnolor.platform.net.response.PackResponse;
import com.welnolor.platform.ui.activity.base.BaseLeaveMessageActivity;
import com.welnolor.platform.ui.base.BaseActivity;
import com.welnolor.platform.ui.custom.ClientNameView;
import com.welnolor.platform.ui.custom.LeaveMessageView;
import com.welnolor.platform.ui.custom.RoundImageView;
import com.welnolor.platform.ui.custom.ServiceCountTextView;
import com.welnolor.platform.ui.custom.TitleBackgroundText;
import com.welnolor.platform.ui.custom.TitleTextBlueView;
import com.welnolor.platform.ui.custom.TitleTextView;
import com.welnolor.platform.ui.popupwindow.SingleChoosePopUpwindow;
import com.welnolor.platform.utils.LogUtils;
import com.welnolor.platform.utils.ResourceHelper;
import com.welnolor.platform.utils.DateUtils;
import com.welnolor.platform.utils.TagGroupUtils;
import com.welnolor.platform.utils.ToastUtils;
import com.welnolor.platform.utils.DensityUtils;
import com.welnolor.platform.utils.IntentUtils;

import java.util.ArrayList;
import java.util.List;

import org.feezu.liuli.timeselector.Utils.TextUtil;

/**
 * Bound fields are package-private so that CaseLeaveMessageActivity$$ViewBinder, in the same
 * package, can assign and null them directly. A field added here needs lines in both bindActivity
 * and unbindViews there.
 */
public class CaseLeaveMessageActivity extends BaseLeaveMessageActivity {

    @BindView(R.id.case_title)
    ClientNameView caseTitle;
    @BindView(R.id.my_head)
    RoundImageView myHead;
    @BindView(R.id.created_by)
    TextView createdBy;
    @BindView(R.id.sales_log_message)
    TextView salesLogMessage;
    @BindView(R.id.case_project)
    TitleTextBlueView caseProject;
    @BindView(R.id.case_type)
    TitleTextView caseType;
    @BindView(R.id.case_type_text)
    SuperTagGroup caseTypeText;
    @BindView(R.id.case_status)
    TitleTextView caseStatus;
    @BindView(R.id.case_status_text)
    SuperTagGroup caseStatusText;
    @BindView(R.id.case_contacts)
    TitleTextView caseContacts;
    @BindView(R.id.case_contacts_phone)
    ImageView caseContactsPhone;
    @BindView(R.id.case_contacts_mail)
    ImageView caseContactsMail;
    @BindView(R.id.case_contasts_department)
    TitleTextView caseContastsDepartment;
    @BindView(R.id.case_contasts_position)
    TitleTextView caseContastsPosition;
    @BindView(R.id.case_contacts_key_role)
    TitleTextView caseContactsKeyRole;
    @BindView(R.id.case_contacts_attitude)
    TitleTextView caseContactsAttitude;
    @BindView(R.id.case_service)
    TitleBackgroundText caseService;
    @BindView(R.id.case_service_ll)
    LinearLayout caseServiceLl;
    @BindView(R.id.case_created_by)
    TitleTextView caseCreatedBy;
    @BindView(R.id.case_sales_rep)
    TitleTextView caseSalesRep;
    @BindView(R.id.case_total_point)
    TitleTextView caseTotalPoint;
    @BindView(R.id.case_score)
    TitleTextView caseScore;
    @BindView(R.id.case_satisfaction_score)
    TitleTextView caseSatisfactionScore;
    @BindView(R.id.case_skill_score)
    TitleTextView caseSkillScore;
    @BindView(R.id.view_ll)
    View viewLl;
    @BindView(R.id.case_callback_question)
    LinearLayout caseCallbackQuestion;
    @BindView(R.id.case_callback)
    RelativeLayout caseCallback;
    @BindView(R.id.case_closed_at)
    TitleTextView caseClosedAt;
    @BindView(R.id.case_create_at)
    TitleTextView caseCreateAt;
    @BindView(R.id.item_leave_message)
    LeaveMessageView itemLeaveMessage;
    @BindView(R.id.case_ll)
    LinearLayout caseLl;
    @BindView(R.id.case_uncomplete_tickets)
    ImageView caseUncompleteTickets;
    @BindView(R.id.draft)
    ImageView draft;
    @BindView(R.id.case_no)
    TitleTextView caseNo;
    @BindView(R.id.case_status_iv)
    ImageView caseStatusIv;
    @BindView(R.id.case_contacts_rl)
    RelativeLayout caseContactsRl;
    @BindView(R.id.case_service_count)
    TextView caseServiceCount;
    @BindView(R.id.case_description)
    TitleBackgroundText caseDescription;
    @BindView(R.id.case_ll_image_1)
    ImageView caseLlImage1;
    @BindView(R.id.case_ll_text_1)
    TextView caseLlText1;
    @BindView(R.id.case_ll_1)
    LinearLayout caseLl1;
    @BindView(R.id.line_1)
    View line1;
    @BindView(R.id.case_ll_image_2)
    ImageView caseLlImage2;
    @BindView(R.id.case_ll_text_2)
    TextView caseLlText2;
    @BindView(R.id.case_ll_2)
    LinearLayout caseLl2;
    @BindView(R.id.line_2)
    View line2;
    @BindView(R.id.case_ll_image_3)
    ImageView caseLlImage3;
    @BindView(R.id.case_ll_text_3)
    TextView caseLlText3;
    @BindView(R.id.case_ll_3)
    LinearLayout caseLl3;
    @BindView(R.id.line_3)
    View line3;
    @BindView(R.id.case_ll_image_4)
    ImageView caseLlImage4;
    @BindView(R.id.case_ll_text_4)
    TextView caseLlText4;
    @BindView(R.id.case_ll_4)
    LinearLayout caseLl4;
    @BindView(R.id.line_4)
    View line4;
    @BindView(R.id.case_item_rl)
    RelativeLayout caseItemRl;
    @BindView(R.id.leave_message_frgment)
    FrameLayout leaveMessageFrgment;
    @BindView(R.id.case_spent_time)
    TitleTextView caseSpentTime;
    @BindView(R.id.case_callback_description)
    TitleTextView caseCallbackDescription;
    @BindView(R.id.case_alarm_before)
    TitleTextView caseAlarmBefore;
    /**
     * Holds the callback answer views built in showCaseInfo so the layout listener can adjust
     * their margins. It is emptied and filled together with caseCallbackQuestion, so it lists
     * exactly the rows in that container.
     */
    List<TitleTextView> callbackViews = new ArrayList<>();
    /**
     * Starts as "" rather than null and is replaced from the intent in initData. loadData and
     * onScrollBottom read it, and TextUtils.isEmpty treats a null from a missing extra the same as
     * "".
     */
    private String caseId = "";

    @Override
    public int getLayoutId() {
        return R.layout.activity_leave_message_case;
    }


    @Override
    protected void initViews() {
        super.initViews();
        caseTitle.setEnable(false);
        caseLl.setVisibility(View.GONE);
    }

    @Override
    protected void onScrollBottom() {
        super.onScrollBottom();
        leaveMessageFragment.loadMessages(caseId, "18", true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void initData() {
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            caseId = extras.getString("caseId");
        }

        if (!TextUtils.isEmpty(caseId)) {
            loadCase(caseId);
        }
    }

    @Override
    public void loadData(boolean getMore) {
        super.loadData(getMore);
        if (!TextUtils.isEmpty(caseId)) {
            loadCase(caseId);
        }
    }

    /**
     * 请求工单
     */
    public void loadCase(String caseId) {
        // The parameter shadows the caseId field, so the request uses the passed id, while later
        // refreshes and scrolling still use the field. subscribe is inherited. The response
        // arrives as Object and is cast unchecked to PackResponse<GetCaseEdit>.
        subscribe(ApiClient.getInstance().getCaseEdit(caseId)
                , new LoadingSubscriber() {
                    @Override
                    public void onNext(Object o) {
                        super.onNext(o);
                        PackResponse<GetCaseEdit> packResponse = (PackResponse<GetCaseEdit>) o;
                        LogUtils.log("", "请求成功 getScheduleEdit : " + packResponse);
                        // Only code "200" renders the case; other codes still stop the refresh
                        // indicator. Errors are only logged here, so the current view stays as it
                        // was.
                        switch (packResponse.getCode()) {
                            case "200":
                                refreshComplete();
                                showLoadingState(0);
                                // A "200" response has to carry data with a model, because both
                                // are read here without a null check.
                                showCaseInfo(packResponse.getData().getModel());

                                break;
                            default:
                                refreshComplete();
                                showLoadingState(0);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        LogUtils.log("", "请求失败 getScheduleEdit : " + e.getMessage());

                    }
                });
    }


    /**
     * 展示工单信息
     */
    public void showCaseInfo(final CaseInfo caseInfo) {
        // Every text is set again on each call. Many missing values fall back to the not_set
        // string, but some views (the engineer head, caseCreatedBy, and the contact rows when
        // there is no contact) keep whatever an earlier call put there.
        caseNo.setText(caseInfo.getCase_no());
        // "0".equals tolerates a null haveDraft, which counts as not "0" and shows the draft icon.
        if ("0".equals(caseInfo.getHaveDraft()))//草稿
        {
            draft.setVisibility(View.GONE);
        } else {
            draft.setVisibility(View.VISIBLE);
        }
        if (caseInfo.getClient() == null) {
            caseTitle.setText(ResourceHelper.getStringOrEmpty(R.string.not_set));
        } else {
            caseTitle.setText(caseInfo.getClient().getName());
        }

        if (caseInfo.getLastEngineer() != null) {
            // The engineer's name is formatted into engineer_replace. When there is no last
            // engineer, not_set is formatted in its place and myHead keeps its current image.
            createdBy.setText(ResourceHelper.formatResourceString(R.string.engineer_replace, new String[]{caseInfo.getLastEngineer().getName()}));
            // The default head image is used when there is no avatar or when TextUtil.isEmpty returns true
            // for the avatar's name.
            if (caseInfo.getLastEngineer().getAvatar() != null && !TextUtil.isEmpty(caseInfo.getLastEngineer().getAvatar().getName())) {
                LogUtils.log("", "获取缓存图片");
                ImageLoader.getInstance().load(ImageLoader.buildRequest(myHead, caseInfo.getLastEngineer().getAvatar().getName(), caseInfo.getLastEngineer().getSex()));
            } else {
                myHead.setImageResource(R.drawable.my_head_man);
            }
        } else {
            createdBy.setText(ResourceHelper.formatResourceString(R.string.engineer_replace, new String[]{ResourceHelper.getStringOrEmpty(R.string.not_set)}));
        }
        salesLogMessage.setText(ResourceHelper.formatResourceString(R.string.case_start_at_replace, new String[]{DateUtils.formatDate(caseInfo.getStart_at())}));
        if (caseInfo.getProject() != null) {
            caseProject.setText(caseInfo.getProject().getName());
        } else {
            caseProject.setText(ResourceHelper.getStringOrEmpty(R.string.not_set));
        }

        // Any case_type other than "1", including null, is shown as case_implement; only "1" shows
        // case_presalse.
        String type = ResourceHelper.getStringOrEmpty(R.string.case_implement);
        if ("1".equals(caseInfo.getCase_type())) {
            type = ResourceHelper.getStringOrEmpty(R.string.case_presalse);
        }

        // The type is shown as a single tag in caseTypeText, while caseType's own text is set to
        // one space.
        List<String> tags = new ArrayList<>();
        caseType.setText(" ");
        tags.clear();
        tags.add(type);
        TagGroupUtils.setTags(caseTypeText, tags);

        // color and status start as white and "". A status outside "1" to "6" keeps those values,
        // so the status tag gets an empty white entry while caseStatusIv keeps its previous image
        // and size. A switch on a String throws NullPointerException when getCase_status() returns
        // null.
        int color = Color.WHITE;
        String status = "";
        switch (caseInfo.getCase_status()) {
            case "1":
                status = ResourceHelper.getStringOrEmpty(R.string.case_allocating);
                color = ResourceHelper.getColorValue(R.color.c7b33c5);
                caseStatusIv.setImageResource(R.drawable.case_status_allocating);
                // setStatusIconSize takes height before width, so here the icon becomes 55dp high
                // and 120dp wide, converted to pixels for the current density.
                setStatusIconSize(DensityUtils.dp2px(this, 55), DensityUtils.dp2px(this, 120));
                break;
            case "2":
                status = ResourceHelper.getStringOrEmpty(R.string.case_verify);
                color = ResourceHelper.getColorValue(R.color.ce69c45);
                caseStatusIv.setImageResource(R.drawable.case_status_verify);
                setStatusIconSize(DensityUtils.dp2px(this, 55), DensityUtils.dp2px(this, 120));
                break;
            case "3":
                status = ResourceHelper.getStringOrEmpty(R.string.case_service);
                color = ResourceHelper.getColorValue(R.color.c5c7fff);
                caseStatusIv.setImageResource(R.drawable.case_status_service);
                setStatusIconSize(DensityUtils.dp2px(this, 43), DensityUtils.dp2px(this, 72));
                break;
            case "4":
                status = ResourceHelper.getStringOrEmpty(R.string.case_finish_verify);
                color = ResourceHelper.getColorValue(R.color.cdf6452);
                caseStatusIv.setImageResource(R.drawable.case_status_finish_verify);
                setStatusIconSize(DensityUtils.dp2px(this, 55), DensityUtils.dp2px(this, 109));
                break;
            case "5":
                status = ResourceHelper.getStringOrEmpty(R.string.case_finished);
                color = ResourceHelper.getColorValue(R.color.c55a892);
                caseStatusIv.setImageResource(R.drawable.case_status_finished);
                setStatusIconSize(DensityUtils.dp2px(this, 43), DensityUtils.dp2px(this, 72));
                break;
            case "6":
                status = ResourceHelper.getStringOrEmpty(R.string.case_stop);
                color = ResourceHelper.getColorValue(R.color.c333333);
                caseStatusIv.setImageResource(R.drawable.case_status_stop);
                setStatusIconSize(DensityUtils.dp2px(this, 43), DensityUtils.dp2px(this, 72));
                break;
        }

        List<String> statusTags = new ArrayList<>();
        caseStatus.setText(" ");
        statusTags.clear();
        statusTags.add(status);
        // Unlike the type tag, the status tag is drawn in the colour picked in the switch above.
        TagGroupUtils.setTags(caseStatusText, statusTags, color);

        // The contact rows are filled only when there is a contact. With none, they keep the text
        // they had before.
        if (caseInfo.getContact() != null) {
            caseContacts.setText(caseInfo.getContact().getName());
            if (!TextUtils.isEmpty(caseInfo.getContact().getDepartment()))
                caseContastsDepartment.setText(caseInfo.getContact().getDepartment());
            else {
                caseContastsDepartment.setText(ResourceHelper.getStringOrEmpty(R.string.not_set));
            }

            if (!TextUtils.isEmpty(caseInfo.getContact().getJob_position()))
                caseContastsPosition.setText(caseInfo.getContact().getJob_position());
            else {
                caseContastsPosition.setText(ResourceHelper.getStringOrEmpty(R.string.not_set));
            }

            // Key role names are joined with "、" and the trailing separator is cut: roles A and B
            // give "A、B、", then "A、B". An empty or missing list shows not_know rather than
            // not_set.
            if (caseInfo.getContact().getContactKeyRoles() != null && caseInfo.getContact().getContactKeyRoles().size() > 0) {
                String keyRoles = "";
                for (int i = 0; i < caseInfo.getContact().getContactKeyRoles().size(); i++) {
                    keyRoles += caseInfo.getContact().getContactKeyRoles().get(i).getName() + "、";
                }

                if (keyRoles.endsWith("、")) {
                    keyRoles = keyRoles.substring(0, keyRoles.length() - 1);
                }
                caseContactsKeyRole.setText(keyRoles);
            } else {
                caseContactsKeyRole.setText(ResourceHelper.getStringOrEmpty(R.string.not_know));
            }

            if (caseInfo.getContact().getContactAttitude() != null) {
                caseContactsAttitude.setText(caseInfo.getContact().getContactAttitude().getName());
            } else {
                caseContactsAttitude.setText(ResourceHelper.getStringOrEmpty(R.string.not_set));
            }

        }
        /**
         * 动至添加服务项
         */
        caseServiceLl.removeAllViews();
        // caseServiceLl is emptied just before this, so reloading does not duplicate rows. The
        // first service goes into caseService and caseServiceCount, and each later one becomes a
        // ServiceCountTextView child. With services A×2, B×1 and C×4, caseService shows "1、A" with
        // count 2, and the children show "2, B" and "3, C" with counts 1 and 4.
        if (caseInfo.getCaseServices() != null && caseInfo.getCaseServices().size() > 0) {
            for (int i = 0; i < caseInfo.getCaseServices().size(); i++) {
                String service = caseInfo.getCaseServices().get(i).getService().getTitle();
                int count = caseInfo.getCaseServices().get(i).getQuantity();
                if (i == 0) {
                    caseService.setText("1、" + service);
                    caseService.setTextColor(ResourceHelper.getColorValue(R.color.c5c7fff));
                    caseServiceCount.setText(ResourceHelper.formatResourceString(R.string.X_replace, new String[]{"" + count}));

                } else {
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    // setMargins takes pixels, so these 5px gaps are not scaled by density the way
                    // the dp-based icon sizes are.
                    layoutParams.setMargins(0, 5, 0, 5);
                    ServiceCountTextView tv = new ServiceCountTextView(this);
                    tv.setTitle((i + 1) + ", " + service);
                    tv.setTag(caseInfo.getCaseServices().get(i).getService().getId());
                    tv.setLayoutParams(layoutParams);
                    tv.setText("" + count);
                    caseServiceLl.addView(tv);
                }

            }

        } else {
            // With no services, caseService shows not_set and the count is blanked. Its click
            // handler below then returns early.
            caseService.setText(ResourceHelper.getStringOrEmpty(R.string.not_set));
            caseServiceCount.setText("");
        }

        // the first service is shown in caseService, so child i belongs to service i + 1
        for (int i = 0; i < caseServiceLl.getChildCount(); i++) {
            // getCaseServices() is non-null here whenever caseServiceLl has children, since
            // children are only added in the service loop above.
            final String serviceId = caseInfo.getCaseServices().get(i + 1).getService_id();
            caseServiceLl.getChildAt(i).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(CaseLeaveMessageActivity.this, ServiceInfoActivity.class);
                    intent.putExtra("serviceId", serviceId);
                    BaseActivity.launchIntent(intent);
                }
            });
        }
        // Set again on every call and bound to that call's caseInfo. The guard keeps a click with
        // no services from indexing an empty or null list.
        caseService.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (caseInfo.getCaseServices() == null || caseInfo.getCaseServices().isEmpty()) {
                    return;
                }
                Intent intent = new Intent(CaseLeaveMessageActivity.this, ServiceInfoActivity.class);
                intent.putExtra("serviceId", caseInfo.getCaseServices().get(0).getService_id());
                BaseActivity.launchIntent(intent);
            }
        });

        // With no creator, caseCreatedBy keeps its previous text instead of showing not_set.
        if (caseInfo.getCreatedBy() != null) {
            caseCreatedBy.setText(caseInfo.getCreatedBy().getName());
        }
        if (caseInfo.getSalesRep() != null) {
            caseSalesRep.setText(caseInfo.getSalesRep().getName());
        } else {
            caseSalesRep.setText(ResourceHelper.getStringOrEmpty(R.string.not_set));
        }
        caseTotalPoint.setText(caseInfo.getPoints());

        // addRule replaces any earlier BELOW rule on caseSpentTime, so loads with and without
        // closed_at move it correctly each time. It goes below caseCallback when caseClosedAt is
        // hidden and below caseClosedAt when it is shown.
        if (TextUtils.isEmpty(caseInfo.getClosed_at())) {
            caseClosedAt.setVisibility(View.GONE);
            RelativeLayout.LayoutParams rulelayoutParams = (RelativeLayout.LayoutParams) caseSpentTime.getLayoutParams();
            rulelayoutParams.addRule(RelativeLayout.BELOW, R.id.case_callback);
            caseSpentTime.setLayoutParams(rulelayoutParams);
        } else {
            caseClosedAt.setVisibility(View.VISIBLE);
            caseClosedAt.setText(DateUtils.formatDate(caseInfo.getClosed_at()));

            RelativeLayout.LayoutParams rulelayoutParams = (RelativeLayout.LayoutParams) caseSpentTime.getLayoutParams();
            rulelayoutParams.addRule(RelativeLayout.BELOW, R.id.case_closed_at);
            caseSpentTime.setLayoutParams(rulelayoutParams);
        }
        caseCreateAt.setText(DateUtils.formatDate(caseInfo.getCreated_at()));
        caseSpentTime.setText(caseInfo.getSpent_time_display());
        caseAlarmBefore.setText(caseInfo.getAlarm_before_display());


        caseDescription.setText(caseInfo.getDescription());

        String score = "";
        //评分
        if (caseInfo.getAssignments() != null && caseInfo.getAssignments().size() > 0) {

            for (int i = 0; i < caseInfo.getAssignments().size(); i++) {
                score += caseInfo.getAssignments().get(i).getEngineer().getName() + " " + caseInfo.getAssignments().get(i).getPoints() + "　";

            }
            caseScore.setText(score);
        } else {
            caseScore.setText(ResourceHelper.getStringOrEmpty(R.string.not_set));
        }
        if (caseInfo.getCallback() != null) {//回访内容，生成回访的题目
            // The Q&A rows are rebuilt from scratch, with both caseCallbackQuestion and
            // callbackViews emptied first. A question with no text leaves that row's title unset,
            // but its answer is still shown. getCallbackQnas() is iterated without a null check,
            // so a callback must carry a list.
            caseCallback.setVisibility(View.VISIBLE);
            caseSatisfactionScore.setText(caseInfo.getCallback().getSatisfaction_score());
            caseSkillScore.setText(caseInfo.getCallback().getSkill_score());
            caseCallbackQuestion.removeAllViews();
            callbackViews.clear();

            for (int i = 0; i < caseInfo.getCallback().getCallbackQnas().size(); i++) {
                TitleTextView title = new TitleTextView(this);
                if (caseInfo.getCallback().getCallbackQnas().get(i).getQuestion() != null && !TextUtils.isEmpty(caseInfo.getCallback().getCallbackQnas().get(i).getQuestion().getQuestion()))
                    title.setTitle(caseInfo.getCallback().getCallbackQnas().get(i).getQuestion().getQuestion());

                title.setText(caseInfo.getCallback().getCallbackQnas().get(i).getAnswer());
                caseCallbackQuestion.addView(title);
                callbackViews.add(title);
            }

            // The margins depend on viewLl's measured height, which exists only after layout, so
            // they are applied in a global layout listener. The listener sets each answer row's
            // top margin to that height and then removes itself, because setLayoutParams requests
            // another layout that would fire it again. A new listener is added on each call that
            // has a callback.
            viewLl.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    for (int i = 0; i < callbackViews.size(); i++) {
                        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) callbackViews.get(i).getLayoutParams();
                        layoutParams.setMargins(0, viewLl.getMeasuredHeight(), 0, 0);
                        callbackViews.get(i).setLayoutParams(layoutParams);
                    }
                    viewLl.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
            });
        } else {
            caseCallback.setVisibility(View.GONE);
        }//没有回访内容

        // As with the draft flag, null counts as not "0" and shows the uncomplete-tickets icon.
        if ("0".equals(caseInfo.getUncompleteTickets()))//未完成工单
        {
            caseUncompleteTickets.setVisibility(View.GONE);
        } else {
            caseUncompleteTickets.setVisibility(View.VISIBLE);
        }

        // Both contact handlers are set again on each call and act on that call's caseInfo. The
        // mail handler does nothing when there is no contact.
        caseContactsMail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (caseInfo.getContact() != null) {
                    IntentUtils.sendEmail(CaseLeaveMessageActivity.this, caseInfo.getContact().getEmail());
                }
            }
        });
        caseContactsPhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (caseInfo.getContact() == null) {
                    ToastUtils.show("未设置电话号码");
                    return;
                }
                // Each mobile is added in list order, then the landline if TextUtil.isEmpty is
                // false for it. For example, two mobiles and a landline give three choices in that
                // order. An empty list gets the same toast as a missing contact.
                List<String> mobiles = new ArrayList<>();
                if (caseInfo.getContact().getMobiles() != null) {
                    for (int i = 0; i < caseInfo.getContact().getMobiles().size(); i++) {
                        mobiles.add(caseInfo.getContact().getMobiles().get(i).getMobile());
                    }
                }
                if (!TextUtil.isEmpty(caseInfo.getContact().getTelephone())) {
                    mobiles.add(caseInfo.getContact().getTelephone());
                }
                if (mobiles.size() == 0) {
                    ToastUtils.show("未设置电话号码");
                    return;
                }
                // The popup lists the numbers under the contact's name. The chosen entry and its
                // index come back through onChoose.
                final SingleChoosePopUpwindow choosePopUpwindow = new SingleChoosePopUpwindow(CaseLeaveMessageActivity.this, mobiles, caseInfo.getContact().getName());
                choosePopUpwindow.setOnChooseListener(new SingleChoosePopUpwindow.OnChooseListener() {
                    @Override
                    public void onChoose(int position, String data) {
                        LogUtils.log("", "手机号 : " + data + ";");
                        // A mobile that fails DateUtils.isMobile is not dialed; the contact's
                        // landline is dialed as it is.
                        if (!DateUtils.isMobile(data) && !data.equals(caseInfo.getContact().getTelephone())) {
                            ToastUtils.show("手机号码错误,请输入正确的号码");
                            return;
                        }
                        IntentUtils.callPhone(CaseLeaveMessageActivity.this, data);
                    }

                    @Override
                    public void onCancel() {

                    }
                });
                choosePopUpwindow.show("null", caseContactsPhone);
            }
        });

        // leaveMessageFragment comes from the base activity and may be null; in that case neither
        // the count nor the messages are loaded. A missing comment count shows 0. The first page
        // is requested with caseInfo.getId(), while onScrollBottom uses the caseId field from the
        // intent.
        if (leaveMessageFragment != null) {
            if (caseInfo.getCommentCount() == null) {
                leaveMessageFragment.updateCount(0);
            } else {
                leaveMessageFragment.updateCount(caseInfo.getCommentCount().getComment());
            }
            leaveMessageFragment.requestMessages(caseInfo.getId(), "18");
        }

    }

    /**
     * 动至改变状态标记图片的高度
     */
    private void setStatusIconSize(int h, int w) {
        // Takes height before width. The icon's parent must be a RelativeLayout, since the params
        // are cast to RelativeLayout.LayoutParams. setLayoutParams is called again so the changed
        // size is laid out.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) caseStatusIv.getLayoutParams();
        layoutParams.height = h;
        layoutParams.width = w;
        caseStatusIv.setLayoutParams(layoutParams);
    }
}
