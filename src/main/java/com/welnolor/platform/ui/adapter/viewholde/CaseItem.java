/*
 * Shows one case in a list row and turns taps on the row into screens or server actions. bindItem
 * records the case ID, fills the views through bindCaseInfo, makes the row open the case details
 * and picks the action buttons in setupActionButtons. The fields caseId, caseTypeValue, clientName
 * and clientId keep values from the last bind and are read later by click handlers. Button taps go
 * through handleAction, which opens a screen or confirms in showConfirm and then calls
 * submitCaseAction. Two EventBus subscribers refresh the row when their event matches caseId.
 */
package com.welnolor.platform.ui.adapter.viewholde;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.jacksen.taggroup.SuperTagGroup;
import com.welnolor.platform.R;
import com.welnolor.platform.constant.AppConstants;
import com.welnolor.platform.model.CaseInfo;
import com.welnolor.platform.model.KeyValueBean;
import com.welnolor.platform.net.ApiClient;
import com.welnolor.platform.net.subscriber.LoadingSubscriber;
import com.welnolor.platform.net.response.PackResponse;
import com.welnolor.platform.ui.activity.CallBackCreatActivity;
import com.welnolor.platform.ui.activity.CaseEditActivity;
import com.welnolor.platform.ui.activity.CaseInfoActivity;
import com.welnolor.platform.ui.activity.CaseLeaveMessageActivity;
import com.welnolor.platform.ui.activity.ClientInfoActivity;
import com.welnolor.platform.ui.activity.ImplementCreatActivity;
import com.welnolor.platform.ui.activity.PreSalesCreatActivity;
import com.welnolor.platform.ui.activity.ProjectInfoActivity;
import com.welnolor.platform.ui.activity.ServiceInfoActivity;
import com.welnolor.platform.ui.adapter.base.BaseAdapterItem;
import com.welnolor.platform.ui.base.BaseActivity;
import com.welnolor.platform.ui.custom.ClientNameView;
import com.welnolor.platform.ui.custom.LeaveMessageView;
import com.welnolor.platform.ui.custom.RoundImageView;
import com.welnolor.platform.ui.custom.ServiceCountTextView;
import com.welnolor.platform.ui.custom.TitleBackgroundText;
import com.welnolor.platform.ui.custom.TitleTextBlueView;
import com.welnolor.platform.ui.custom.TitleTextView;
import com.welnolor.platform.ui.listener.ViewListeners;
import com.welnolor.platform.ui.popupwindow.SingleChoosePopUpwindow;
import com.welnolor.platform.utils.DateUtils;
import com.welnolor.platform.utils.DensityUtils;
import com.welnolor.platform.utils.PromptDialogs;
import com.welnolor.platform.utils.IntentUtils;
import com.welnolor.platform.utils.LogUtils;
import com.welnolor.platform.utils.ResourceHelper;
import com.welnolor.platform.utils.SpUtils;
import com.welnolor.platform.utils.TagGroupUtils;
import com.welnolor.platform.utils.ToastUtils;
import com.welnolor.platform.imageload.ImageLoader;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * Rows are rebound as the list reuses them, so each visibility, layout rule, image and listener
 * set here is written in both branches of its condition; otherwise a previous case's state would
 * stay on screen.
 */
public class CaseItem extends BaseAdapterItem<CaseInfo> {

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
    @BindView(R.id.case_status)
    TitleTextView caseStatus;
    @BindView(R.id.case_contacts)
    TitleTextView caseContacts;
    @BindView(R.id.case_contasts_department)
    TitleTextView caseContastsDepartment;
    @BindView(R.id.case_contasts_position)
    TitleTextView caseContastsPosition;
    @BindView(R.id.case_contacts_key_role)
    TitleTextView caseContactsKeyRole;
    @BindView(R.id.case_contacts_attitude)
    TitleTextView caseContactsAttitude;
    /**
     * Shows only the first service; any further services are added as child views of
     * caseServiceLl.
     */
    @BindView(R.id.case_service)
    TitleBackgroundText caseService;
    @BindView(R.id.case_created_by)
    TitleTextView caseCreatedBy;
    @BindView(R.id.case_sales_rep)
    TitleTextView caseSalesRep;
    @BindView(R.id.case_total_point)
    TitleTextView caseTotalPoint;
    @BindView(R.id.case_closed_at)
    TitleTextView caseClosedAt;
    @BindView(R.id.item_leave_message)
    LeaveMessageView itemLeaveMessage;
    @BindView(R.id.case_ll)
    LinearLayout caseLl;

    @BindView(R.id.case_item_rl)
    RelativeLayout caseItemRl;
    @BindView(R.id.case_type_text)
    SuperTagGroup caseTypeText;
    @BindView(R.id.case_status_text)
    SuperTagGroup caseStatusText;
    @BindView(R.id.case_score)
    TitleTextView caseScore;
    @BindView(R.id.case_satisfaction_score)
    TitleTextView caseSatisfactionScore;
    @BindView(R.id.case_skill_score)
    TitleTextView caseSkillScore;
    /**
     * Its measured height becomes the top margin of every callback question view after layout.
     */
    @BindView(R.id.view_ll)
            View viewLl;
    /**
     * Emptied and refilled with one TitleTextView per callback question on each bind that has a
     * callback.
     */
    @BindView(R.id.case_callback_question)
            LinearLayout caseCallbackQuestion;
    @BindView(R.id.case_callback)
    RelativeLayout caseCallback;
    @BindView(R.id.case_contacts_phone)
    ImageView caseContactsPhone;
    @BindView(R.id.case_contacts_mail)
    ImageView caseContactsMail;
    @BindView(R.id.case_service_ll)
    LinearLayout caseServiceLl;
    @BindView(R.id.case_ll_image_1)
    ImageView caseLlImage1;
    @BindView(R.id.case_ll_text_1)
    TextView caseLlText1;
    /**
     * The four action slots caseLl1 to caseLl4 are filled from the right: with n buttons shown,
     * the last n slots are used and the rest are hidden.
     */
    @BindView(R.id.case_ll_1)
    LinearLayout caseLl1;
    /**
     * Each separator is shown or hidden together with its slot.
     */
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
    @BindView(R.id.case_contacts_rl)
    RelativeLayout caseContactsRl;
    /**
     * Holds the quantity of the first service only; later quantities sit in their own
     * ServiceCountTextView.
     */
    @BindView(R.id.case_service_count)
    TextView caseServiceCount;
    @BindView(R.id.case_uncomplete_tickets)
    ImageView caseUncompleteTickets;
    @BindView(R.id.draft)
    ImageView draft;
    @BindView(R.id.case_ll_image_4)
    ImageView caseLlImage4;
    @BindView(R.id.case_ll_text_4)
    TextView caseLlText4;
    @BindView(R.id.case_ll_4)
    LinearLayout caseLl4;
    @BindView(R.id.line_4)
    View line4;
    @BindView(R.id.case_no)
    TitleTextView caseNo;
    @BindView(R.id.case_description)
    TitleBackgroundText caseDescription;
    @BindView(R.id.case_create_at)
    TitleTextView caseCreateAt;
    /**
     * Its image and its pixel size are both chosen from the case status in bindCaseInfo.
     */
    @BindView(R.id.case_status_iv)
    ImageView caseStatusIv;
    @BindView(R.id.case_spent_time)
    TitleTextView caseSpentTime;
    @BindView(R.id.case_callback_description)
    TitleTextView caseCallbackDescription;
    @BindView(R.id.case_alarm_before)
    TitleTextView caseAlarmBefore;

    /**
     * Captured at bind time for the action buttons and the client icon. clientName and clientId
     * are null when the case has no client.
     */
    private String caseTypeValue, clientName, clientId;
    /**
     * Used as the context for every intent, dialog, popup and runtime-created view in this item.
     */
    private Activity activity;
    /**
     * Set by bindItem and not by bindCaseInfo; button actions send it and both event handlers
     * compare incoming keys against it.
     */
    private String caseId;

    /**
     * The question views of the current callback, kept so the layout listener can reset their
     * margins; cleared together with caseCallbackQuestion on each bind.
     */
    List<TitleTextView> callbackQuestionViews = new ArrayList<>();

    public CaseItem(Activity activity) {
        this.activity = activity;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_case;
    }

    /**
     * caseId is stored first so that later button taps and incoming events refer to this case;
     * position is not used.
     */
    @Override
    public void bindItem(final CaseInfo info, int position) {
        caseId = info.getId();
        bindCaseInfo(info);
        // The listener captures this call's info, so the details screen gets the values of the
        // case bound at this time; clientId and name are added only when the case has a client.
        caseItemRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LogUtils.log("", "点击");
                Intent intent = new Intent(activity, CaseInfoActivity.class);
                intent.putExtra("caseId", info.getId());
                intent.putExtra("caseType", info.getCase_type());
                if (info.getClient() != null) {
                    intent.putExtra("clientId", info.getClient().getId());
                    intent.putExtra("name", info.getClient().getName());
                }
                // Passes the same can_create_ticket flag that decides whether the create_ticket
                // button is offered.
                intent.putExtra("create_ticket", info.isCan_create_ticket());
                BaseActivity.launchIntent(intent);
            }
        });

        setupActionButtons(info);
    }

    /**
     * Overwrites every displayed value and listener from info, and serves both a fresh bind and a
     * setEditCaseInfo refresh; it leaves caseId and the action buttons unchanged.
     */
    private void bindCaseInfo(final CaseInfo info) {
        caseSpentTime.setText(info.getSpent_time_display());
        caseNo.setText(info.getCase_no());
        // Only the exact string "0" hides the draft marker; null or any other value shows it.
        if("0".equals(info.getHaveDraft())){
            draft.setVisibility(View.GONE);
        }else{
            draft.setVisibility(View.VISIBLE);
        }

        // Same rule for the unfinished-tickets marker: only "0" hides it.
        if("0".equals(info.getUncompleteTickets())){
            caseUncompleteTickets.setVisibility(View.GONE);
        }else{
            caseUncompleteTickets.setVisibility(View.VISIBLE);
        }

        caseDescription.setText(info.getDescription());
        caseAlarmBefore.setText(info.getAlarm_before_display());
        // clientName and clientId are reset to null when the case has no client, so the client
        // icon and the create-ticket intent never carry a client left from an earlier row.
        if (info.getClient() == null) {
            caseTitle.setText(ResourceHelper.getStringOrEmpty(R.string.not_set));
            clientName = null;
            clientId = null;
        } else {
            caseTitle.setText(info.getClient().getName());
            clientName = info.getClient().getName();
            clientId = info.getClient().getId();
        }
        // The avatar is loaded only when its name is non-empty; otherwise, or with no last
        // engineer, the default head image is set, which also replaces any image left from an
        // earlier row.
        if (info.getLastEngineer() != null) {
            createdBy.setText(ResourceHelper.formatResourceString(R.string.engineer_replace, info.getLastEngineer().getName()));
            if (info.getLastEngineer().getAvatar() != null && !org.feezu.liuli.timeselector.Utils.TextUtil.isEmpty(info.getLastEngineer().getAvatar().getName())) {
                LogUtils.log("", "获取缓存图片");
                ImageLoader.getInstance().load(ImageLoader.buildRequest(myHead, info.getLastEngineer().getAvatar().getName(), info.getLastEngineer().getSex()));
            } else {
                myHead.setImageResource(R.drawable.my_head_man);
            }
        } else {
            createdBy.setText(ResourceHelper.formatResourceString(R.string.engineer_replace, ResourceHelper.getStringOrEmpty(R.string.not_set)));
            myHead.setImageResource(R.drawable.my_head_man);
        }
        // The start date is formatted by DateUtils.formatDate and then inserted into the
        // case_start_at_replace string.
        salesLogMessage.setText(ResourceHelper.formatResourceString(R.string.case_start_at_replace, DateUtils.formatDate(info.getStart_at())));
        if (info.getProject() != null) {
            // The name gets the link color only when the stored PERMISSIONS string contains
            // viewProject; the click handler below checks only that a project exists.
            caseProject.setTextWithColor(info.getProject().getName(), SpUtils.getString(AppConstants.PERMISSIONS).contains("viewProject"));
        } else {
            caseProject.setText(ResourceHelper.getStringOrEmpty(R.string.not_set));
        }
        caseProject.setOnTitleTextBlueClickListener(new ViewListeners.TitleBlueClickListener() {
            @Override
            public void onClick(View v) {
                if (info.getProject() != null) {
                    Intent intent = new Intent(activity, ProjectInfoActivity.class);
                    intent.putExtra("projectId", info.getProject().getId());
                    if (info.getCreatedBy() != null) {
                        intent.putExtra("createdBy", info.getCreatedBy().getName());
                    }
                    BaseActivity.launchIntent(intent);
                }
            }
        });
        // Kept for openCreateTicket, where "1" picks the pre-sales form and any other value the
        // implement form; the tag text below uses the same split.
        caseTypeValue = info.getCase_type();
        String case_type = ResourceHelper.getStringOrEmpty(R.string.case_implement);
        if ("1".equals(info.getCase_type())) {
            case_type = ResourceHelper.getStringOrEmpty(R.string.case_presalse);
        }
        List<String> type_list = new ArrayList<>();
        // caseType gets a single space, and the type label is shown as the only tag in
        // caseTypeText.
        caseType.setText(" ");
        type_list.clear();
        type_list.add(case_type);
        TagGroupUtils.setTags(caseTypeText, type_list);

        // For a status other than "1" to "6" the tag text stays empty, the color stays -1 and
        // caseStatusIv keeps the image and size it already had.
        String case_status = "";
        int color = -1;
        switch (info.getCase_status()) {
            case "1":
                case_status = ResourceHelper.getStringOrEmpty(R.string.case_allocating);
                color = ResourceHelper.getColorValue(R.color.c7b33c5);

                caseStatusIv.setImageResource(R.drawable.case_status_allocating);
                // setStatusIconSize takes height first and then width: here 55dp high by 120dp
                // wide, each converted to pixels for the activity's density.
                setStatusIconSize(DensityUtils.dp2px(activity, 55), DensityUtils.dp2px(activity, 120));
                break;
            case "2":
                case_status = ResourceHelper.getStringOrEmpty(R.string.case_verify);
                color = ResourceHelper.getColorValue(R.color.ce69c45);
                caseStatusIv.setImageResource(R.drawable.case_status_verify);
                setStatusIconSize(DensityUtils.dp2px(activity, 55), DensityUtils.dp2px(activity, 120));
                break;
            case "3":
                case_status = ResourceHelper.getStringOrEmpty(R.string.case_service);
                color = ResourceHelper.getColorValue(R.color.c5c7fff);
                caseStatusIv.setImageResource(R.drawable.case_status_service);
                setStatusIconSize(DensityUtils.dp2px(activity, 43), DensityUtils.dp2px(activity, 72));
                break;
            case "4":
                case_status = ResourceHelper.getStringOrEmpty(R.string.case_finish_verify);
                color = ResourceHelper.getColorValue(R.color.cdf6452);
                caseStatusIv.setImageResource(R.drawable.case_status_finish_verify);
                setStatusIconSize(DensityUtils.dp2px(activity, 55), DensityUtils.dp2px(activity, 109));
                break;
            case "5":
                case_status = ResourceHelper.getStringOrEmpty(R.string.case_finished);
                color = ResourceHelper.getColorValue(R.color.c55a892);
                caseStatusIv.setImageResource(R.drawable.case_status_finished);
                setStatusIconSize(DensityUtils.dp2px(activity, 43), DensityUtils.dp2px(activity, 72));
                break;
            case "6":
                case_status = ResourceHelper.getStringOrEmpty(R.string.case_stop);
                color = ResourceHelper.getColorValue(R.color.c333333);
                caseStatusIv.setImageResource(R.drawable.case_status_stop);
                setStatusIconSize(DensityUtils.dp2px(activity, 43), DensityUtils.dp2px(activity, 72));
                break;
        }
        List<String> type_list1 = new ArrayList<>();
        caseStatus.setText(" ");
        type_list1.clear();
        type_list1.add(case_status);
        TagGroupUtils.setTags(caseStatusText, type_list1, color);

        // With a contact, the contact block is shown and caseService is anchored below it; without
        // one, the block is hidden and caseService moves below case_type. addRule for BELOW
        // replaces the earlier anchor, so rebinding switches cleanly between the two.
        if (info.getContact() != null) {
            caseContactsRl.setVisibility(View.VISIBLE);

            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) caseService.getLayoutParams();
            lp.addRule(RelativeLayout.BELOW, R.id.case_contacts_rl);
            caseService.setLayoutParams(lp);

            caseContacts.setText(info.getContact().getName());
            if (!TextUtils.isEmpty(info.getContact().getDepartment())) {
                caseContastsDepartment.setText(info.getContact().getDepartment());
            } else {
                caseContastsDepartment.setText(ResourceHelper.getStringOrEmpty(R.string.not_set));
            }
            if (!TextUtils.isEmpty(info.getContact().getJob_position())) {
                caseContastsPosition.setText(info.getContact().getJob_position());
            } else {
                caseContastsPosition.setText(ResourceHelper.getStringOrEmpty(R.string.not_set));
            }
            // Role names are joined with "、" and the trailing separator is cut off: roles A and B
            // give "A、B、" and then "A、B".
            if (info.getContact().getContactKeyRoles() != null && info.getContact().getContactKeyRoles().size() > 0) {
                String keyRole = "";
                for (int i = 0; i < info.getContact().getContactKeyRoles().size(); i++) {
                    keyRole += info.getContact().getContactKeyRoles().get(i).getName() + "、";
                }
                if (keyRole.endsWith("、")) {
                    keyRole = keyRole.substring(0, keyRole.length() - 1);
                }
                caseContactsKeyRole.setText(keyRole);
            } else {
                caseContactsKeyRole.setText(ResourceHelper.getStringOrEmpty(R.string.not_know));
            }
            if (info.getContact().getContactAttitude() != null) {
                caseContactsAttitude.setText(info.getContact().getContactAttitude().getName());
            } else {
                caseContactsAttitude.setText(ResourceHelper.getStringOrEmpty(R.string.not_set));
            }
        } else {
            caseContactsRl.setVisibility(View.GONE);

            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) caseService.getLayoutParams();
            lp.addRule(RelativeLayout.BELOW, R.id.case_type);
            caseService.setLayoutParams(lp);
        }

        // Removes the extra service views of the previous bind before adding new ones.
        caseServiceLl.removeAllViews();
        if (info.getCaseServices() != null && info.getCaseServices().size() > 0) {
            for (int i = 0; i < info.getCaseServices().size(); i++) {
                String num = info.getCaseServices().get(i).getService().getTitle();
                int count = info.getCaseServices().get(i).getQuantity();
                // Service 0 fills caseService as "1、title" with its quantity through
                // R.string.X_replace; each later service i becomes a ServiceCountTextView titled
                // "(i + 1), title", so three services add views titled "2, ..." and "3, ...".
                if (i == 0) {
                    caseService.setText("1、" + num);
                    caseService.setTextColor(ResourceHelper.getColorValue(R.color.c5c7fff));
                    caseServiceCount.setText(ResourceHelper.formatResourceString(R.string.X_replace, count + ""));
                } else {
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.WRAP_CONTENT,
                            LinearLayout.LayoutParams.WRAP_CONTENT);
                    // The margins are 5 pixels above and below, not converted from dp.
                    params.setMargins(0, 5, 0, 5);
                    ServiceCountTextView serviceCountTextView = new ServiceCountTextView(activity);
                    serviceCountTextView.setTitle((i + 1) + ", " + num);
                    serviceCountTextView.setTag(info.getCaseServices().get(i).getService().getId());
                    serviceCountTextView.setLayoutParams(params);
                    serviceCountTextView.setText(count + "");
                    caseServiceLl.addView(serviceCountTextView);
                }
            }
        } else {
            // With no services, caseService shows not_set and the count is blanked; caseServiceLl
            // stays empty, so the loop below adds no listeners.
            caseService.setText(ResourceHelper.getStringOrEmpty(R.string.not_set));
            caseServiceCount.setText("");
        }

        // the first service is shown in caseService, so child i holds service i + 1
        for (int i = 0; i < caseServiceLl.getChildCount(); i++) {
            // service_id is read when the listener is set, so a tap opens the service that was
            // bound at that time.
            final String service_id = info.getCaseServices().get(i + 1).getService_id();
            caseServiceLl.getChildAt(i).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(activity, ServiceInfoActivity.class);
                    intent.putExtra("serviceId", service_id);
                    BaseActivity.launchIntent(intent);
                }
            });
        }

        // Checked again at tap time on the captured info: only a non-empty service list opens the
        // first service.
        caseService.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (info.getCaseServices() != null && info.getCaseServices().size() > 0) {
                    Intent intent = new Intent(activity, ServiceInfoActivity.class);
                    intent.putExtra("serviceId", info.getCaseServices().get(0).getService_id());
                    BaseActivity.launchIntent(intent);
                }
            }
        });

        if (info.getCreatedBy() != null) {
            caseCreatedBy.setText(info.getCreatedBy().getName());
        } else {
            caseCreatedBy.setText(ResourceHelper.getStringOrEmpty(R.string.not_set));
        }
        if (info.getSalesRep() != null) {
            caseSalesRep.setText(info.getSalesRep().getName());
        } else {
            caseSalesRep.setText(ResourceHelper.getStringOrEmpty(R.string.not_set));
        }

        // The total points string is shown as received, with no formatting.
        caseTotalPoint.setText(info.getPoints());

        // Without a close date, the closed-at line is hidden and caseSpentTime is anchored below
        // case_callback; with one, the date is shown and caseSpentTime sits below it.
        if (TextUtils.isEmpty(info.getClosed_at())) {
            caseClosedAt.setVisibility(View.GONE);

            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) caseSpentTime.getLayoutParams();
            lp.addRule(RelativeLayout.BELOW, R.id.case_callback);
            caseSpentTime.setLayoutParams(lp);
        } else {
            caseClosedAt.setVisibility(View.VISIBLE);
            caseClosedAt.setText(DateUtils.formatDate(info.getClosed_at()));

            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) caseSpentTime.getLayoutParams();
            lp.addRule(RelativeLayout.BELOW, R.id.case_closed_at);
            caseSpentTime.setLayoutParams(lp);
        }

        caseCreateAt.setText(DateUtils.formatDate(info.getCreated_at()));

        if ("5".equals(info.getCase_status()) && info.getAssignments() != null && info.getAssignments().size() > 0) {
            String totalPoint = "";
            for (int i = 0; i < info.getAssignments().size(); i++) {
                totalPoint += info.getAssignments().get(i).getEngineer().getName() + " " + info.getAssignments().get(i).getPoints() + "　";
            }

            caseScore.setText(totalPoint);
            caseScore.setVisibility(View.VISIBLE);
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) caseCallback.getLayoutParams();
            lp.addRule(RelativeLayout.BELOW, R.id.case_score);
            caseCallback.setLayoutParams(lp);
        } else {
            caseScore.setVisibility(View.GONE);
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) caseCallback.getLayoutParams();
            lp.addRule(RelativeLayout.BELOW, R.id.case_total_point);
            caseCallback.setLayoutParams(lp);
        }

        // The callback block is shown only when the case has a callback, and it is hidden again
        // for a case without one.
        if (info.getCallback() != null) {
            caseCallback.setVisibility(View.VISIBLE);
            caseSatisfactionScore.setText(info.getCallback().getSatisfaction_score());
            caseSkillScore.setText(info.getCallback().getSkill_score());
            caseCallbackDescription.setText(info.getCallback().getDescription());
            // The container and the list are cleared together, so the layout listener touches only
            // this bind's views.
            caseCallbackQuestion.removeAllViews();
            callbackQuestionViews.clear();
            // Each question-and-answer pair adds a view even when its question is empty; such a
            // view gets no text and keeps default layout params.
            for (int i = 0; i < info.getCallback().getCallbackQnas().size(); i++) {
                TitleTextView questionView = new TitleTextView(activity);
                Spanned question = null;
                if (info.getCallback().getCallbackQnas().get(i).getQuestion() != null && !TextUtils.isEmpty(info.getCallback().getCallbackQnas().get(i).getQuestion().getQuestion())) {
                    // The answer is appended in gray markup from wrapGray and parsed by
                    // Html.fromHtml, using FROM_HTML_MODE_LEGACY on API 24 and up, where the
                    // one-argument form is deprecated.
                    String q = info.getCallback().getCallbackQnas().get(i).getQuestion().getQuestion() + wrapGray(info.getCallback().getCallbackQnas().get(i).getAnswer());
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        question = Html.fromHtml(q, Html.FROM_HTML_MODE_LEGACY);
                    } else {
                        question = Html.fromHtml(q);
                    }

                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.WRAP_CONTENT,
                            LinearLayout.LayoutParams.WRAP_CONTENT);
                    // A 40-pixel top margin is used until the layout listener replaces it.
                    params.setMargins(0, 40, 0, 0);
                    questionView.setLayoutParams(params);
                    questionView.setTitleNoText(question);
                }
                caseCallbackQuestion.addView(questionView);
                callbackQuestionViews.add(questionView);
            }

            // After the next layout pass, every question's top margin is set to viewLl's measured
            // height. The listener then removes itself, so it runs once per bind, and it reads
            // callbackQuestionViews when it fires rather than when it is added.
            viewLl.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    for (int i = 0; i < callbackQuestionViews.size(); i++) {
                        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) callbackQuestionViews.get(i).getLayoutParams();
                        params.setMargins(0, viewLl.getMeasuredHeight(), 0, 0);
                        callbackQuestionViews.get(i).setLayoutParams(params);
                    }
                    viewLl.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
            });
        } else {
            caseCallback.setVisibility(View.GONE);
        }

        // Opens mail to the contact's address only when a contact exists at tap time.
        caseContactsMail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (info.getContact() != null) {
                    IntentUtils.sendEmail(activity, info.getContact().getEmail());
                }
            }
        });

        caseContactsPhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The candidate numbers are every mobile in list order, followed by the landline;
                // with none, a toast is shown and no popup opens.
                List<String> phone_list = new ArrayList<>();
                if (info.getContact().getMobiles() != null) {
                    for (int i = 0; i < info.getContact().getMobiles().size(); i++) {
                        phone_list.add(info.getContact().getMobiles().get(i).getMobile());
                    }
                }
                // 3、固定电话
                if (!org.feezu.liuli.timeselector.Utils.TextUtil.isEmpty(info.getContact().getTelephone())) {
                    phone_list.add(info.getContact().getTelephone());
                }

                if (phone_list.size() == 0) {
                    ToastUtils.show("未设置电话号码");
                    return;
                }
                // The popup lists the candidate numbers under the contact's name and calls back
                // with the chosen string.
                SingleChoosePopUpwindow singleChoosePopUpwindow = new SingleChoosePopUpwindow(activity, phone_list, info.getContact().getName());
                singleChoosePopUpwindow.setOnChooseListener(new SingleChoosePopUpwindow.OnChooseListener() {
                    @Override
                    public void onChoose(int position, String name) {
                        LogUtils.log("", "手机号 : " + name + ";");

                        // A chosen mobile number is dialled only if it passes DateUtils.isMobile;
                        // the contact's landline is dialled as it is.
                        if (!DateUtils.isMobile(name) && !name.equals(info.getContact().getTelephone())) {
                            ToastUtils.show("手机号码错误,请输入正确的号码");
                            return;
                        }
                        IntentUtils.callPhone(activity, name);
                    }

                    @Override
                    public void onCancel() {

                    }
                });
                // Anchors the popup on the phone icon that was tapped.
                singleChoosePopUpwindow.show("null", caseContactsPhone);
            }
        });
        // comment defaults to 0 when the count object is missing; the unread value is passed
        // through unchanged.
        int comment = 0;
        if(info.getCommentCount() != null){
            comment = info.getCommentCount().getComment();
        }
        itemLeaveMessage.updateCounts(comment, info.getUnread());
        itemLeaveMessage.setOnLeaveMessageClickListener(new ViewListeners.LeaveMessageClickListener() {
            @Override
            public void onLeaveMessageClick(View view) {
                Intent intent = new Intent(activity, CaseLeaveMessageActivity.class);
                // Only the case ID is passed; the message screen loads everything else itself.
                intent.putExtra("caseId", info.getId());
                BaseActivity.launchIntent(intent);
            }
        });
    }

    /**
     * Writes pixel height and width into caseStatusIv's existing params, which must be
     * RelativeLayout params for the cast to succeed.
     */
    private void setStatusIconSize(int height, int width) {
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) caseStatusIv.getLayoutParams();
        lp.height = height;
        lp.width = width;
        caseStatusIv.setLayoutParams(lp);
    }

    /**
     * Collects one key per allowed action in a fixed order, with accept adding both refuse and
     * accept, and then shows them in the rightmost slots. Example: can_close together with
     * can_accept gives [close, refuse, accept], so slots 2 to 4 show those and slot 1 is hidden.
     */
    private void setupActionButtons(CaseInfo info) {
        List<String> case_buttons = new ArrayList<>();
        if (info.isCan_close()) {
            case_buttons.add("close");
        }
        if (info.isCan_assigned()) {
            case_buttons.add("assigned");
        }
        if (info.isCan_suspend()) {
            case_buttons.add("suspend");
        }
        if (info.isCan_finish()) {
            case_buttons.add("finish");
        }
        if (info.isCan_create_ticket()) {
            case_buttons.add("create_ticket");
        }
        if (info.isCan_give_up()) {
            case_buttons.add("give_up");
        }
        if (info.isCan_accept()) {
            case_buttons.add("refuse");
            case_buttons.add("accept");
        }

        LogUtils.log("有几个按钮 : " + case_buttons.size());
        // Only four slots exist: with five or more keys, the default branch shows the first four
        // and the remaining keys get no button.
        switch (case_buttons.size()) {
            case 0: {
                caseLl1.setVisibility(View.GONE);
                caseLl2.setVisibility(View.GONE);
                caseLl3.setVisibility(View.GONE);
                caseLl4.setVisibility(View.GONE);
                line1.setVisibility(View.GONE);
                line2.setVisibility(View.GONE);
                line3.setVisibility(View.GONE);
                line4.setVisibility(View.GONE);
                setButtonWeight(1.0f);
            }
            break;
            case 1: {
                caseLl1.setVisibility(View.GONE);
                caseLl2.setVisibility(View.GONE);
                caseLl3.setVisibility(View.GONE);
                caseLl4.setVisibility(View.VISIBLE);
                line1.setVisibility(View.GONE);
                line2.setVisibility(View.GONE);
                line3.setVisibility(View.GONE);
                line4.setVisibility(View.VISIBLE);
                // The tag holds the key that handleAction receives when this slot is tapped.
                caseLl4.setTag(case_buttons.get(0));
                // A key k takes its label from the string resource named case_button_k and its
                // icon from the drawable of the same name, so a new action key needs both
                // resources.
                caseLlText4.setText(ResourceHelper.getStringByName("case_button_" + case_buttons.get(0)));
                caseLlImage4.setImageResource(ResourceHelper.getDrawableId("case_button_" + case_buttons.get(0)));
                setButtonWeight(1.0f);
            }
            break;
            case 2: {
                caseLl1.setVisibility(View.GONE);
                caseLl2.setVisibility(View.GONE);
                caseLl3.setVisibility(View.VISIBLE);
                caseLl4.setVisibility(View.VISIBLE);
                line1.setVisibility(View.GONE);
                line2.setVisibility(View.GONE);
                line3.setVisibility(View.VISIBLE);
                line4.setVisibility(View.VISIBLE);
                caseLl3.setTag(case_buttons.get(0));
                caseLl4.setTag(case_buttons.get(1));
                caseLlText3.setText(ResourceHelper.getStringByName("case_button_" + case_buttons.get(0)));
                caseLlText4.setText(ResourceHelper.getStringByName("case_button_" + case_buttons.get(1)));
                caseLlImage3.setImageResource(ResourceHelper.getDrawableId("case_button_" + case_buttons.get(0)));
                caseLlImage4.setImageResource(ResourceHelper.getDrawableId("case_button_" + case_buttons.get(1)));
                setButtonWeight(1.0f);
            }
            break;
            case 3: {
                caseLl1.setVisibility(View.GONE);
                caseLl2.setVisibility(View.VISIBLE);
                caseLl3.setVisibility(View.VISIBLE);
                caseLl4.setVisibility(View.VISIBLE);
                line1.setVisibility(View.GONE);
                line2.setVisibility(View.VISIBLE);
                line3.setVisibility(View.VISIBLE);
                line4.setVisibility(View.VISIBLE);
                caseLl2.setTag(case_buttons.get(0));
                caseLl3.setTag(case_buttons.get(1));
                caseLl4.setTag(case_buttons.get(2));
                caseLlText2.setText(ResourceHelper.getStringByName("case_button_" + case_buttons.get(0)));
                caseLlText3.setText(ResourceHelper.getStringByName("case_button_" + case_buttons.get(1)));
                caseLlText4.setText(ResourceHelper.getStringByName("case_button_" + case_buttons.get(2)));
                caseLlImage2.setImageResource(ResourceHelper.getDrawableId("case_button_" + case_buttons.get(0)));
                caseLlImage3.setImageResource(ResourceHelper.getDrawableId("case_button_" + case_buttons.get(1)));
                caseLlImage4.setImageResource(ResourceHelper.getDrawableId("case_button_" + case_buttons.get(2)));
                setButtonWeight(1.0f);
            }
            break;
            default: {
                LogUtils.log("权限按钮数组 : ============>>>>>>>>>>>> " + case_buttons.size());
                caseLl1.setVisibility(View.VISIBLE);
                caseLl2.setVisibility(View.VISIBLE);
                caseLl3.setVisibility(View.VISIBLE);
                caseLl4.setVisibility(View.VISIBLE);
                line1.setVisibility(View.VISIBLE);
                line2.setVisibility(View.VISIBLE);
                line3.setVisibility(View.VISIBLE);
                line4.setVisibility(View.VISIBLE);
                caseLl1.setTag(case_buttons.get(0));
                caseLl2.setTag(case_buttons.get(1));
                caseLl3.setTag(case_buttons.get(2));
                caseLl4.setTag(case_buttons.get(3));
                caseLlText1.setText(ResourceHelper.getStringByName("case_button_" + case_buttons.get(0)));
                caseLlText2.setText(ResourceHelper.getStringByName("case_button_" + case_buttons.get(1)));
                caseLlText3.setText(ResourceHelper.getStringByName("case_button_" + case_buttons.get(2)));
                caseLlText4.setText(ResourceHelper.getStringByName("case_button_" + case_buttons.get(3)));
                caseLlImage1.setImageResource(ResourceHelper.getDrawableId("case_button_" + case_buttons.get(0)));
                caseLlImage2.setImageResource(ResourceHelper.getDrawableId("case_button_" + case_buttons.get(1)));
                caseLlImage3.setImageResource(ResourceHelper.getDrawableId("case_button_" + case_buttons.get(2)));
                caseLlImage4.setImageResource(ResourceHelper.getDrawableId("case_button_" + case_buttons.get(3)));
                // With all four slots visible, the middle slots and the leave-message view get
                // weight 1.3; every other count resets them to 1.0.
                setButtonWeight(1.3f);
            }
            break;
        }

        // The listeners read the tag at tap time, so they follow the keys set above; a slot whose
        // tag was never set yields the string "null", which matches no action.
        caseLl1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handleAction(v.getTag() + "");
            }
        });
        caseLl2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handleAction(v.getTag() + "");
            }
        });
        caseLl3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handleAction(v.getTag() + "");
            }
        });
        caseLl4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handleAction(v.getTag() + "");
            }
        });
    }

    //灰色字体
    private String wrapGray(String str) {
        // Wraps str in a gray font tag for Html.fromHtml; a null answer is concatenated as the
        // text "null".
        return "<font color=\"#888888\">" + str + "</font>";
    }

    /**
     * Only caseLl2, caseLl3 and itemLeaveMessage receive the weight; caseLl1 and caseLl4 keep the
     * weight from the layout. All three must sit in a LinearLayout for the casts to hold.
     */
    private void setButtonWeight(float weight) {
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) caseLl2.getLayoutParams();
        layoutParams.weight = weight;
        caseLl2.setLayoutParams(layoutParams);

        LinearLayout.LayoutParams layoutParams1 = (LinearLayout.LayoutParams) caseLl3.getLayoutParams();
        layoutParams1.weight = weight;
        caseLl3.setLayoutParams(layoutParams1);

        LinearLayout.LayoutParams layoutParams2 = (LinearLayout.LayoutParams) itemLeaveMessage.getLayoutParams();
        layoutParams2.weight = weight;
        itemLeaveMessage.setLayoutParams(layoutParams2);
    }

    /**
     * The assigned, close and create_ticket keys open a screen directly; the others first confirm
     * and then send an action name to the server, which equals the key except for give_up, sent as
     * give-up. Any other string does nothing.
     */
    private void handleAction(String str) {
        LogUtils.log("点击 : " + str);
        switch (str) {
            case "assigned":
                Intent intent2 = new Intent(activity, CaseEditActivity.class);
                intent2.putExtra("caseId", caseId);
                BaseActivity.launchIntent(intent2);
                break;
            case "close": {
                Intent intent = new Intent(activity, CallBackCreatActivity.class);
                intent.putExtra("caseId", caseId);
                // clientId is null here when the last bound case had no client.
                intent.putExtra("clientId", clientId);
                BaseActivity.launchIntent(intent);
            }
            break;
            case "suspend":
                showConfirm(str, "您确定要中止这个Case？");
                break;
            case "finish":
                showConfirm(str, "您确认Case已完成？");
                break;
            case "create_ticket":
                openCreateTicket();
                break;
            case "give_up":
                showConfirm("give-up", "您确定要放弃这个Case？");
                break;
            case "refuse":
                showConfirm(str, "您确定要拒绝这个Case？");
                break;
            case "accept":
                showConfirm(str, "您确定要接受这个Case？");
                break;
        }
    }

    /**
     * Reads the fields stored by the last bindCaseInfo, so it opens the form for the case
     * currently shown in this row.
     */
    private void openCreateTicket() {
        Intent intent;
        if ("1".equals(caseTypeValue)) {
            intent = new Intent(activity, PreSalesCreatActivity.class);
        } else {
            intent = new Intent(activity, ImplementCreatActivity.class);
        }
        intent.putExtra("caseId", caseId);
        intent.putExtra("name", clientName);
        intent.putExtra("clientId", clientId);
        BaseActivity.launchIntent(intent);
    }

    /**
     * Shows a dialog with the given message and two buttons: the primary button submits str and
     * then dismisses, while the other button only dismisses. The listeners are attached to
     * PromptDialogs' static buttons after the dialog is shown.
     */
    private void showConfirm(final String str, String string) {
        PromptDialogs.showThreeOptionDialog(activity, string, ResourceHelper.getStringOrEmpty(R.string.ensure), ResourceHelper.getStringOrEmpty(R.string.cancel));
        PromptDialogs.primaryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitCaseAction(str);
                PromptDialogs.dismissDialog();
            }
        });
        PromptDialogs.searchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PromptDialogs.dismissDialog();
            }
        });
    }

    /**
     * Sends str with caseId through ApiClient.caseAction, and LoadingSubscriber handles each
     * callback first through super. A code of "200" shows the first message's success text and
     * posts true under the caseFrgmentGetData tag; any other code shows the first message's error
     * text.
     */
    private void submitCaseAction(String str) {
        ApiClient.getInstance().caseAction(str, caseId).subscribe(new LoadingSubscriber<PackResponse<String>>(activity) {
            @Override
            public void onNext(PackResponse<String> response) {
                super.onNext(response);
                switch (response.getCode()) {
                    case "200":
                        ToastUtils.show(response.getMsg().get(0).getSuccess());
                        LogUtils.log("caseAction 成功");
                        EventBus.getDefault().post(true, "caseFrgmentGetData");
                        break;
                    default:
                        ToastUtils.show(response.getMsg().get(0).getError());
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                LogUtils.log("caseAction 失败");
            }
        });
    }

    /**
     * Makes caseService single-line and sets the client-icon handler once. The handler reads
     * clientId at tap time, so it follows the last bind and does nothing when that case had no
     * client.
     */
    @Override
    public void onItemReady() {
        super.onItemReady();
        caseService.setTextSingleLine(true);
        caseTitle.setOnImageClickListener(new ViewListeners.ImageClickListener2() {
            @Override
            public void onClick(View view) {
                if (!TextUtils.isEmpty(clientId)) {
                    Intent intent = new Intent(activity, ClientInfoActivity.class);
                    LogUtils.log("", "客户Id : " + clientId);
                    intent.putExtra("clientId", clientId);
                    BaseActivity.launchIntent(intent);
                }
            }
        });
    }

    /**
     * Refreshes the displayed fields only when the event's case matches caseId; the action buttons
     * and the row click listener keep the state from the earlier bindItem.
     */
    @Subscriber(tag = "setEditCaseInfo")
    public void setEditCaseInfo(CaseInfo caseInfo) {
        LogUtils.log("", "收到通知 setEditCaseInfo: " + caseInfo.getId());
        if(caseId.equals(caseInfo.getId())){
            bindCaseInfo(caseInfo);
        }

    }

    /**
     * For the event tagged "18" whose key equals caseId, the value is parsed as the comment count
     * and unread is reset to 0; Integer.parseInt throws when the value is not a decimal integer.
     */
    @Subscriber(tag = "18")
    public void messageCount(KeyValueBean keyValueBean) {
        LogUtils.log("", "收到通知 messageCount : " + keyValueBean.getValue());
        if (keyValueBean != null && keyValueBean.getKey().equals(caseId)) {
            int comment = Integer.parseInt(keyValueBean.getValue());
            itemLeaveMessage.updateCounts(comment, 0);
        }
    }
}
