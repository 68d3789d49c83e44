/*
 * Fills one row of a client case list from a CaseInfo and wires the row's click targets. bindItem
 * records the case id, delegates every field and listener to bindCaseInfo, and makes the whole row
 * open the case detail screen. bindCaseInfo also runs again when a "setEditCaseInfo" event carries
 * the same id, so every branch sets both the shown and the hidden state of what it touches. The
 * view fields are filled by name from the row layout before bindItem uses them. The two
 * @Subscriber methods compare incoming data against caseId, which only bindItem sets.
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

import com.jacksen.taggroup.SuperTagGroup;
import com.welnolor.platform.R;
import com.welnolor.platform.constant.AppConstants;
import com.welnolor.platform.imageload.ImageLoader;
import com.welnolor.platform.model.CaseInfo;
import com.welnolor.platform.model.KeyValueBean;
import com.welnolor.platform.ui.activity.CaseInfoActivity;
import com.welnolor.platform.ui.activity.CaseLeaveMessageActivity;
import com.welnolor.platform.ui.activity.ProjectInfoActivity;
import com.welnolor.platform.ui.adapter.base.BaseAdapterItem;
import com.welnolor.platform.ui.base.BaseActivity;
import com.welnolor.platform.ui.custom.LeaveMessageView;
import com.welnolor.platform.ui.custom.RoundImageView;
import com.welnolor.platform.ui.custom.TitleBackgroundText;
import com.welnolor.platform.ui.custom.TitleTextBlueView;
import com.welnolor.platform.ui.custom.TitleTextView;
import com.welnolor.platform.ui.listener.ViewListeners;
import com.welnolor.platform.ui.popupwindow.SingleChoosePopUpwindow;
import com.welnolor.platform.utils.DateUtils;
import com.welnolor.platform.utils.DensityUtils;
import com.welnolor.platform.utils.IntentUtils;
import com.welnolor.platform.utils.LogUtils;
import com.welnolor.platform.utils.ResourceHelper;
import com.welnolor.platform.utils.SpUtils;
import com.welnolor.platform.utils.TagGroupUtils;
import com.welnolor.platform.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.feezu.liuli.timeselector.Utils.TextUtil;
import org.simple.eventbus.Subscriber;

/**
 * 客户案例列表的cell
 */

public class CaseClientItem extends BaseAdapterItem<CaseInfo> {


    /**
     * The annotated fields below are assigned from the item_client_case layout by id, so each
     * field's type must match the widget declared under that id.
     */
    @BindView(R.id.case_title)
    TextView caseTitle;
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
    @BindView(R.id.case_created_by)
    TitleTextView caseCreatedBy;
    @BindView(R.id.case_total_point)
    TitleTextView caseTotalPoint;
    @BindView(R.id.case_closed_at)
    TitleTextView caseClosedAt;
    /**
     * Shows the comment and unread counts and opens the comment screen when tapped.
     */
    @BindView(R.id.item_leave_message)
    LeaveMessageView itemLeaveMessage;
    @BindView(R.id.schedule_ll)
    LinearLayout scheduleLl;
    @BindView(R.id.case_item_rl)
    RelativeLayout caseItemRl;
    /**
     * Tag groups that show the case type and status as single tags; the plain TitleTextViews
     * beside them get only a space as text.
     */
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
     * Only its measured height is read, to space the callback answers.
     */
    @BindView(R.id.view_ll)
    View viewLl;
    /**
     * Filled at bind time with one TitleTextView per callback question and answer.
     */
    @BindView(R.id.case_callback_question)
    LinearLayout caseCallbackQuestion;
    @BindView(R.id.case_callback)
    RelativeLayout caseCallback;

    @BindView(R.id.case_contacts_phone)
    ImageView caseContactsPhone;
    @BindView(R.id.case_contacts_mail)
    ImageView caseContactsMail;
    @BindView(R.id.case_no)
    TitleTextView caseNo;
    /**
     * Its image and size change with the case status; an unmatched status leaves both as they
     * were.
     */
    @BindView(R.id.case_status_iv)
    ImageView caseStatusIv;
    @BindView(R.id.case_spent_time)
    TitleTextView caseSpentTime;
    @BindView(R.id.case_create_at)
    TitleTextView caseCreateAt;
    /**
     * Contact block; shown only when the case has a contact, and caseDescription is laid out below
     * it then.
     */
    @BindView(R.id.case_contacts_rl)
    RelativeLayout caseContactsRl;
    @BindView(R.id.case_description)
    TitleBackgroundText caseDescription;
    @BindView(R.id.case_alarm_before)
    TitleTextView caseAlarmBefore;
    /**
     * The same views that were added to caseCallbackQuestion, kept in a list so their margins can
     * be set after they are created.
     */
    List<TitleTextView> callbackViews = new ArrayList<>();
    /**
     * Used as the Context for intents, popups, new answer views and dp conversion.
     */
    private Activity activity;
    /**
     * Id of the case last bound here; the event handlers compare against it, so it is null until
     * bindItem runs.
     */
    private String caseId;

    /**
     * The activity is stored once; views are bound later through the layout returned by
     * getLayoutId.
     */
    public CaseClientItem(Activity activity) {
        this.activity = activity;
    }


    @Override
    public int getLayoutId() {
        return R.layout.item_client_case;
    }

    /**
     * Set from the case's client when there is one; a case without a client leaves the previous
     * value in place.
     */
    private String clientId;

    /**
     * Stores the id first so later events can be matched, then fills the views and sets the row
     * click.
     */
    @Override
    public void bindItem(final CaseInfo caseInfo, int position) {
        caseId = caseInfo.getId();
        bindCaseInfo(caseInfo);
        // setOnClickListener replaces the listener from an earlier bind, so a reused row always
        // opens the case it now shows.
        caseItemRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LogUtils.log("", "点击");
                Intent intent = new Intent(activity, CaseInfoActivity.class);
                intent.putExtra("caseId", caseInfo.getId());
                intent.putExtra("caseType", caseInfo.getCase_type());
                // The client id and name are added only when the case has a client; the permission
                // flags are always sent.
                if (caseInfo.getClient() != null) {
                    intent.putExtra("clientId", caseInfo.getClient().getId());
                    intent.putExtra("name", caseInfo.getClient().getName());
                }
                intent.putExtra("can_update", caseInfo.isCan_update());
                intent.putExtra("can_delete", caseInfo.isCan_delete());
                BaseActivity.launchIntent(intent);

            }
        });
    }

    /**
     * This runs on every bind and again on the setEditCaseInfo event, so a view set on one branch
     * must be reset on the other.
     */
    private void bindCaseInfo(final CaseInfo caseInfo) {
        // Text fields taken straight from the model are set first; the blocks below choose between
        // data and placeholder text.
        caseNo.setText(caseInfo.getCase_no());
        caseDescription.setText(caseInfo.getDescription());
        caseAlarmBefore.setText(caseInfo.getAlarm_before_display());
        if (caseInfo.getClient() != null) {
            clientId = caseInfo.getClient().getId();
        }
        // With no last engineer, the text shows the not_set string and the default head image, so
        // a reused row never keeps an earlier avatar.
        if (caseInfo.getLastEngineer() != null) {
            createdBy.setText(ResourceHelper.formatResourceString(R.string.engineer_replace, caseInfo.getLastEngineer().getName()));
            // The remote avatar is loaded only when the avatar object exists and TextUtil.isEmpty returns
            // false for its name. Otherwise the bundled default head is shown.
            if ((caseInfo.getLastEngineer().getAvatar()) != null && !TextUtil.isEmpty(caseInfo.getLastEngineer().getAvatar().getName())) {
                LogUtils.log("", "获取缓存图片");
                ImageLoader.getInstance().load(ImageLoader.buildRequest(myHead, caseInfo.getLastEngineer().getAvatar().getName(), caseInfo.getLastEngineer().getSex()));
            } else
                myHead.setImageResource(R.drawable.my_head_man);
        } else {
            createdBy.setText(ResourceHelper.formatResourceString(R.string.engineer_replace, ResourceHelper.getStringOrEmpty(R.string.not_set)));
            myHead.setImageResource(R.drawable.my_head_man);
        }
        // The start date is formatted by DateUtils and placed into the case_start_at_replace
        // template.
        salesLogMessage.setText(ResourceHelper.formatResourceString(R.string.case_start_at_replace, DateUtils.formatDate(caseInfo.getStart_at())));
        if (caseInfo.getProject() != null) {
            // The second argument is true when the stored permissions string contains
            // "viewProject" as a substring, and the name's colour depends on it. The click handler
            // below opens the project whenever one exists.
            caseProject.setTextWithColor(caseInfo.getProject().getName(), SpUtils.getString(AppConstants.PERMISSIONS).contains("viewProject"));
        } else {
            caseProject.setText(ResourceHelper.getStringOrEmpty(R.string.not_set));
        }
        caseProject.setOnTitleTextBlueClickListener(new ViewListeners.TitleBlueClickListener() {
            @Override
            public void onClick(View v) {
                if (caseInfo.getProject() != null) {
                    Intent intent = new Intent(activity, ProjectInfoActivity.class);
                    intent.putExtra("projectId", caseInfo.getProject().getId());
                    if (caseInfo.getCreatedBy() != null) {
                        intent.putExtra("createdBy", caseInfo.getCreatedBy().getName());
                    }
                    BaseActivity.launchIntent(intent);
                }
            }
        });
        // Only case_type "1" gives the presale label; any other value, including null, gives the
        // implement label, because "1".equals does not throw on null.
        String type = ResourceHelper.getStringOrEmpty(R.string.case_implement);
        if ("1".equals(caseInfo.getCase_type())) {
            type = ResourceHelper.getStringOrEmpty(R.string.case_presalse);
        }
        List<String> lists = new ArrayList<>();
        // The title view's own text is a space, since the label itself goes in caseTypeText as one
        // tag.
        caseType.setText(" ");
        lists.clear();
        lists.add(type);
        TagGroupUtils.setTags(caseTypeText, lists);
        // The defaults stay "" and -1 when case_status matches none of the six cases, so an empty
        // tag is passed with colour -1.
        String status = "";
        int statusColor = -1;
        switch (caseInfo.getCase_status()) {
            case "1"://待分配

                status = ResourceHelper.getStringOrEmpty(R.string.case_allocating);
                statusColor = ResourceHelper.getColorValue(R.color.c7b33c5);
                caseStatusIv.setImageResource(R.drawable.case_status_allocating);
                // setStatusIconSize takes height and then width, both converted from dp; for
                // example, status "1" makes the icon 55 dp high and 120 dp wide.
                setStatusIconSize(DensityUtils.dp2px(activity, 55), DensityUtils.dp2px(activity, 120));
                break;
            case "2"://确认中
                status = ResourceHelper.getStringOrEmpty(R.string.case_verify);
                statusColor = ResourceHelper.getColorValue(R.color.ce69c45);
                caseStatusIv.setImageResource(R.drawable.case_status_verify);
                setStatusIconSize(DensityUtils.dp2px(activity, 55), DensityUtils.dp2px(activity, 120));
                break;
            case "3"://服务中
                status = ResourceHelper.getStringOrEmpty(R.string.case_service);
                statusColor = ResourceHelper.getColorValue(R.color.c5c7fff);
                caseStatusIv.setImageResource(R.drawable.case_status_service);
                setStatusIconSize(DensityUtils.dp2px(activity, 43), DensityUtils.dp2px(activity, 72));
                break;
            case "4"://已完成待确认
                status = ResourceHelper.getStringOrEmpty(R.string.case_finish_verify);
                statusColor = ResourceHelper.getColorValue(R.color.cdf6452);
                caseStatusIv.setImageResource(R.drawable.case_status_finish_verify);
                setStatusIconSize(DensityUtils.dp2px(activity, 55), DensityUtils.dp2px(activity, 109));
                break;
            case "5"://已完成
                status = ResourceHelper.getStringOrEmpty(R.string.case_finished);
                statusColor = ResourceHelper.getColorValue(R.color.c55a892);
                caseStatusIv.setImageResource(R.drawable.case_status_finished);
                setStatusIconSize(DensityUtils.dp2px(activity, 43), DensityUtils.dp2px(activity, 72));
                break;
            case "6"://暂停
                status = ResourceHelper.getStringOrEmpty(R.string.case_stop);
                statusColor = ResourceHelper.getColorValue(R.color.c333333);
                caseStatusIv.setImageResource(R.drawable.case_status_stop);
                setStatusIconSize(DensityUtils.dp2px(activity, 43), DensityUtils.dp2px(activity, 72));
                break;
        }
        List<String> lists1 = new ArrayList<>();
        caseStatus.setText(" ");
        lists1.clear();
        lists1.add(status);
        // Status is shown as a single tag in the colour chosen above.
        TagGroupUtils.setTags(caseStatusText, lists1, statusColor);
        // Both branches set the BELOW rule of caseDescription. addRule overwrites the earlier rule
        // for the same verb, so a reused row switches anchors cleanly.
        if (caseInfo.getContact() != null) {
            caseContactsRl.setVisibility(View.VISIBLE);
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) caseDescription.getLayoutParams();
            layoutParams.addRule(RelativeLayout.BELOW, R.id.case_contacts_rl);
            caseDescription.setLayoutParams(layoutParams);
            caseContacts.setText(caseInfo.getContact().getName());
            if (!TextUtils.isEmpty(caseInfo.getContact().getDepartment())) {
                caseContastsDepartment.setText(caseInfo.getContact().getDepartment());
            } else {
                caseContastsDepartment.setText(ResourceHelper.getStringOrEmpty(R.string.not_set));
            }
            if (!TextUtils.isEmpty(caseInfo.getContact().getJob_position())) {
                caseContastsPosition.setText(caseInfo.getContact().getJob_position());
            } else {
                caseContastsPosition.setText(ResourceHelper.getStringOrEmpty(R.string.not_set));
            }
            // Role names are joined with "、" and the trailing separator is cut off. For example,
            // roles A and B build "A、B、", which becomes "A、B". An empty or missing list shows
            // not_know.
            if ((caseInfo.getContact().getContactKeyRoles()) != null && caseInfo.getContact().getContactKeyRoles().size() > 0) {
                String keyRole = "";
                for (int j = 0; j < caseInfo.getContact().getContactKeyRoles().size(); j++) {
                    keyRole = keyRole + caseInfo.getContact().getContactKeyRoles().get(j).getName() + "、";
                }
                if (keyRole.endsWith("、")) {
                    keyRole = keyRole.substring(0, keyRole.length() - 1);
                }
                caseContactsKeyRole.setText(keyRole);
            } else {
                caseContactsKeyRole.setText(ResourceHelper.getStringOrEmpty(R.string.not_know));
            }

            if ((caseInfo.getContact().getContactAttitude()) != null) {
                caseContactsAttitude.setText(caseInfo.getContact().getContactAttitude().getName());
            } else {
                caseContactsAttitude.setText(ResourceHelper.getStringOrEmpty(R.string.not_set));
            }
        } else {
            // With no contact, the block is hidden and the description moves up under case_type.
            caseContactsRl.setVisibility(View.GONE);
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) caseDescription.getLayoutParams();
            layoutParams.addRule(RelativeLayout.BELOW, R.id.case_type);
            caseDescription.setLayoutParams(layoutParams);
        }
        // Builds one line per service: the number counting from 1, a comma, the service title, an
        // ideographic space and the quantity in the X_replace template. A newline is added after
        // every line except the last, so the text has no trailing break.
        if (caseInfo.getCaseServices() != null && caseInfo.getCaseServices().size() > 0) {
            String image = "";
            for (int i = 0; i < caseInfo.getCaseServices().size(); i++) {
                String mobile = i == (caseInfo.getCaseServices().size() - 1) ? "" : "\n";
                image = image + (i + 1) + "," + caseInfo.getCaseServices().get(i).getService().getTitle() + "\u3000" + ResourceHelper.formatResourceString(R.string.X_replace, caseInfo.getCaseServices().get(i).getQuantity() + "") + mobile;
            }
            caseTitle.setText(image);
        } else {
            caseTitle.setText(ResourceHelper.getStringOrEmpty(R.string.not_set));
        }
        // An empty string is set instead of skipping the call, so a reused row does not keep
        // another case's creator.
        if (caseInfo.getCreatedBy() != null) {
            caseCreatedBy.setText(caseInfo.getCreatedBy().getName());
        } else {
            caseCreatedBy.setText("");
        }
        caseTotalPoint.setText(caseInfo.getPoints());
        caseClosedAt.setText(DateUtils.formatDate(caseInfo.getClosed_at()));
        caseCreateAt.setText(DateUtils.formatDate(caseInfo.getCreated_at()));
        caseSpentTime.setText(caseInfo.getSpent_time_display());

        // An empty closed date hides its row and anchors caseSpentTime under case_callback;
        // otherwise caseSpentTime goes under case_closed_at.
        if (TextUtils.isEmpty(caseInfo.getClosed_at())) {
            caseClosedAt.setVisibility(View.GONE);
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) caseSpentTime.getLayoutParams();
            lp.addRule(RelativeLayout.BELOW, R.id.case_callback);
            caseSpentTime.setLayoutParams(lp);
        } else {
            caseClosedAt.setVisibility(View.VISIBLE);
            caseClosedAt.setText(DateUtils.formatDate(caseInfo.getClosed_at()));
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) caseSpentTime.getLayoutParams();
            lp.addRule(RelativeLayout.BELOW, R.id.case_closed_at);
            caseSpentTime.setLayoutParams(lp);
        }
        if (caseInfo.getAssignments() != null && caseInfo.getAssignments().size() > 0) {
            String image = "";
            for (int i = 0; i < caseInfo.getAssignments().size(); i++) {
                image = image + caseInfo.getAssignments().get(i).getEngineer().getName() + " " + caseInfo.getAssignments().get(i).getPoints()+"\u3000";
            }
            caseScore.setText(image);
        } else {
            caseScore.setText(ResourceHelper.getStringOrEmpty(R.string.not_set));
        }

        // Cases without a callback hide the whole callback block; its old answer views stay inside
        // it but are not shown.
        if (caseInfo.getCallback() != null) {
            caseCallback.setVisibility(View.VISIBLE);
            caseSatisfactionScore.setText(caseInfo.getCallback().getSatisfaction_score());
            caseSkillScore.setText(caseInfo.getCallback().getSkill_score());

            // Clearing both the container and the list first keeps answers from an earlier bind
            // from piling up on a reused row.
            caseCallbackQuestion.removeAllViews();
            callbackViews.clear();
            for (int i = 0; i < caseInfo.getCallback().getCallbackQnas().size(); i++) {
                TitleTextView qaTv = new TitleTextView(activity);
                // The title is set only when the question object and its text exist; the answer
                // text is set either way.
                if (caseInfo.getCallback().getCallbackQnas().get(i).getQuestion() != null && !TextUtils.isEmpty(caseInfo.getCallback().getCallbackQnas().get(i).getQuestion().getQuestion())) {
                    qaTv.setTitle(caseInfo.getCallback().getCallbackQnas().get(i).getQuestion().getQuestion());
                }
                qaTv.setText(caseInfo.getCallback().getCallbackQnas().get(i).getAnswer());
                caseCallbackQuestion.addView(qaTv);
                callbackViews.add(qaTv);
            }


            LogUtils.log("测量View111 ： " + viewLl.getMeasuredHeight());
            // 用viewLl的测量高度作为每个回访问题的上边距，未测量时取50
            int topMargin = viewLl.getMeasuredHeight();
            if (topMargin == 0) {
                topMargin = 50;
            }
            // addView has given each answer LinearLayout params from caseCallbackQuestion, which
            // is why this cast holds. setMargins takes pixels, so the fallback of 50 is 50 px.
            for (int i = 0; i < callbackViews.size(); i++) {
                LinearLayout.LayoutParams mParam = (LinearLayout.LayoutParams) callbackViews.get(i).getLayoutParams();
                mParam.setMargins(0, topMargin, 0, 0);
                callbackViews.get(i).setLayoutParams(mParam);
            }
        } else {
            caseCallback.setVisibility(View.GONE);
        }
        // The mail click only acts when the case has a contact and passes that contact's email to
        // IntentUtils.sendEmail.
        caseContactsMail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (caseInfo.getContact() != null) {
                    IntentUtils.sendEmail(activity, caseInfo.getContact().getEmail());
                }
            }
        });

        caseContactsPhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Mobiles come first in their stored order, then the telephone if TextUtil.isEmpty returns
                // false for it. With no number at all, a toast is shown and no popup opens.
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
                // The popup lists the collected numbers with the contact's name; choosing one
                // calls onChoose with its position and text.
                SingleChoosePopUpwindow phonePopUpwindow = new SingleChoosePopUpwindow(activity, mobiles, caseInfo.getContact().getName());
                phonePopUpwindow.setOnChooseListener(new SingleChoosePopUpwindow.OnChooseListener() {
                    @Override
                    public void onCancel() {
                    }

                    @Override
                    public void onChoose(int position, String image) {
                        LogUtils.log("", "手机号 : " + image + ";");
                        // A chosen mobile must pass DateUtils.isMobile before the dialer is
                        // opened; the contact's telephone is dialed as it is.
                        if (!DateUtils.isMobile(image) && !image.equals(caseInfo.getContact().getTelephone())) {
                            ToastUtils.show("手机号码错误,请输入正确的号码");
                            return;
                        }
                        IntentUtils.callPhone(activity, image);
                    }
                });
                // The popup is shown with caseContactsPhone as its anchor view.
                phonePopUpwindow.show("null", caseContactsPhone);
            }
        });
        // The comment count falls back to 0 when the case has no count object; unread comes from
        // the case as it is.
        int count = 0;
        if (caseInfo.getCommentCount() != null) {
            count = caseInfo.getCommentCount().getComment();
        }
        itemLeaveMessage.updateCounts(count, caseInfo.getUnread());
        // Tapping the comment view opens the comment screen for this case id.
        itemLeaveMessage.setOnLeaveMessageClickListener(new ViewListeners.LeaveMessageClickListener() {
            @Override
            public void onLeaveMessageClick(View v) {
                Intent intent = new Intent(activity, CaseLeaveMessageActivity.class);
                intent.putExtra("caseId", caseInfo.getId());
                BaseActivity.launchIntent(intent);
            }
        });
    }

    /**
     * Parameters are in height, width order, the reverse of the usual width-first order. Values
     * are pixels, already converted by the callers.
     */
    private void setStatusIconSize(int height, int width) {
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) caseStatusIv.getLayoutParams();
        lp.height = height;
        lp.width = width;
        caseStatusIv.setLayoutParams(lp);
    }



    /**
     * 修改信息
     */
    @Subscriber(tag = "setEditCaseInfo")
    public void setEditCaseInfo(CaseInfo info) {
        // Rebinds the row only when the edited case has the same id as the one shown. caseId must
        // already be set by bindItem, or the comparison throws.
        LogUtils.log("", "收到通知 setEditCaseInfo: " + info.getId());
        if (caseId.equals(info.getId())) {
            bindCaseInfo(info);
        }
    }

    /**
     * Receives events tagged "18" whose key is a case id and whose value is a comment count. It
     * updates only the matching row.
     */
    @Subscriber(tag = "18")
    public void messageCount(KeyValueBean result) {
        LogUtils.log("", "收到通知 messageCount : " + result.getValue());
        if (result != null && result.getKey().equals(caseId)) {
            // The value must be a decimal integer string; anything else makes Integer.parseInt
            // throw NumberFormatException.
            int count = Integer.parseInt(result.getValue());
            // Unread is passed as 0, so the new count is shown with no unread marker.
            itemLeaveMessage.updateCounts(count, 0);
        }
    }
}
