/*
 * Fills one list row with a pre-sales record and routes taps to a detail screen, a leave-message
 * screen, a linked service, the client, and a completion request. bindItem stores the record id,
 * sets the weekday and message count, installs click listeners, and delegates field rendering to
 * bindInfo. bindInfo also records clientId and serviceId for the listeners to read at tap time.
 * The stored preSalesId is what complete() sends to ApiClient and what the three EventBus handlers
 * compare against, so an event changes only the row showing the same record.
 */
package com.welnolor.platform.ui.adapter.viewholde;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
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
import com.welnolor.platform.model.KeyValueBean;
import com.welnolor.platform.model.PreSalesInfo;
import com.welnolor.platform.net.ApiClient;
import com.welnolor.platform.net.subscriber.LoadingSubscriber;
import com.welnolor.platform.net.response.PackResponse;
import com.welnolor.platform.ui.listener.ViewListeners;
import com.welnolor.platform.ui.activity.ClientInfoActivity;
import com.welnolor.platform.ui.activity.PreSalesInfoActivity;
import com.welnolor.platform.ui.activity.PreSalesLeaveMessageActivity;
import com.welnolor.platform.ui.activity.ServiceInfoActivity;
import com.welnolor.platform.ui.adapter.PreSalseProjectTypeAdaper;
import com.welnolor.platform.ui.adapter.base.BaseAdapterItem;
import com.welnolor.platform.ui.base.BaseActivity;
import com.welnolor.platform.ui.custom.ClientNameView;
import com.welnolor.platform.ui.custom.LeaveMessageView;
import com.welnolor.platform.ui.custom.RoundImageView;
import com.welnolor.platform.ui.custom.TitleBackgroundText;
import com.welnolor.platform.ui.custom.TitleTextView;
import com.welnolor.platform.utils.LogUtils;
import com.welnolor.platform.utils.NumberUtils;
import com.welnolor.platform.utils.PromptDialogs;
import com.welnolor.platform.utils.ResourceHelper;
import com.welnolor.platform.utils.DateUtils;
import com.welnolor.platform.utils.ToastUtils;
import com.welnolor.platform.utils.WeekUtils;
import com.welnolor.platform.utils.DateTimeHelper;
import com.welnolor.platform.imageload.ImageLoader;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * Each instance renders the layout item_pre_salse for one PreSalesInfo. The views below are filled
 * by PreSalesItem$$ViewBinder before any binding method runs.
 */
public class PreSalesItem extends BaseAdapterItem<PreSalesInfo> {

    @BindView(R.id.pre_salse_client_name)
    ClientNameView preSalseClientName;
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
    @BindView(R.id.pre_salse_following_work_content)
    TitleTextView preSalseFollowingWorkContent;
    @BindView(R.id.siv_address)
    TitleTextView sivAddress;
    @BindView(R.id.siv_instance)
    TitleTextView sivInstance;
    @BindView(R.id.siv_data)
    TitleTextView sivData;
    @BindView(R.id.pre_salse_tags)
    TextView preSalseTags;
    @BindView(R.id.pre_salse_description_text)
    RecyclerView preSalseDescriptionText;
    @BindView(R.id.pre_salse_description)
    TitleBackgroundText preSalseDescription;
    @BindView(R.id.item_leave_message)
    LeaveMessageView itemLeaveMessage;
    @BindView(R.id.pre_salse_item_rl)
    RelativeLayout preSalseItemRl;
    @BindView(R.id.pre_salse_following_work)
    ImageView preSalseFollowingWork;
    @BindView(R.id.draft)
    ImageView draft;
    @BindView(R.id.pre_salse_end_at)
    TitleTextView preSalseEndAt;
    @BindView(R.id.pre_salse_potential_requirements)
    TextView preSalsePotentialRequirements;
    @BindView(R.id.pre_salse_potential_requirements_text)
    RecyclerView preSalsePotentialRequirementsText;
    @BindView(R.id.pre_salse_service)
    TitleBackgroundText preSalseService;
    @BindView(R.id.pre_salse_service_text)
    TextView preSalseServiceText;
    @BindView(R.id.pre_salse_service_text_iv)
    ImageView preSalseServiceTextIv;
    @BindView(R.id.pre_salse_service_rl)
    RelativeLayout preSalseServiceRl;

    @BindView(R.id.case_ll_image_1)
    ImageView caseLlImage1;
    @BindView(R.id.case_ll_text_1)
    TextView caseLlText1;
    @BindView(R.id.case_ll_1)
    LinearLayout caseLl1;
    @BindView(R.id.line_1)
    View line1;

    @BindView(R.id.schedule_ll)
    LinearLayout scheduleLl;
    @BindView(R.id.pre_salse_attended_contacts)
    TitleTextView preSalseAttendedContacts;
    @BindView(R.id.pre_salse_client_concerns)
    TitleBackgroundText preSalseClientConcerns;
    @BindView(R.id.pre_sales_assessm)
    TitleBackgroundText preSalesAssessm;

    /**
     * This starts as "" rather than null, so the equals calls in the event handlers cannot throw
     * before the first bindItem.
     */
    private String preSalesId = "";
    private Activity activity;

    /**
     * These are null when the bound record has no client or service. The matching click listeners
     * then do nothing.
     */
    private String clientId;
    private String serviceId;

    /**
     * The activity is the context for every Intent, dialog, layout manager and network subscriber
     * created by this item.
     */
    public PreSalesItem(Activity activity) {
        this.activity = activity;

    }

    @Override
    public int getLayoutId() {
        return R.layout.item_pre_salse;
    }

    @Override
    public void bindItem(final PreSalesInfo info, int position) {
        // The id is stored here rather than in bindInfo, so a rebind from setEditProjectInfo keeps
        // the same id.
        preSalesId = info.getId();
        weekText.setText(DateTimeHelper.getChineseWeekday(DateUtils.formatDate(info.getStart_at())));

        // The count stays 0 when the record has no comment-count object, so the view still gets a
        // valid number.
        int counts = 0;

        if (info.getCommentCount() != null) {
            counts = info.getCommentCount().getComment();
        }
        itemLeaveMessage.updateCounts(counts, info.getUnread());//设置留言数量
        // The listener captures info, so it opens the message screen for the record passed to this
        // bind, not for later edits.
        itemLeaveMessage.setOnLeaveMessageClickListener(new ViewListeners.LeaveMessageClickListener() {
            @Override
            public void onLeaveMessageClick(View v) {
                Intent intent = new Intent(activity, PreSalesLeaveMessageActivity.class);
                intent.putExtra("preSalesId", info.getId());
                BaseActivity.launchIntent(intent);
            }
        });

        // The listener reads the serviceId field at tap time, so it follows whatever bindInfo
        // stored last. An empty or null id makes the tap a no-op.
        preSalseServiceRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!TextUtils.isEmpty(serviceId)) {
                    Intent intent = new Intent(activity, ServiceInfoActivity.class);
                    intent.putExtra("serviceId", serviceId);
                    BaseActivity.launchIntent(intent);
                }
            }
        });

        //设置各个字段的内容
        bindInfo(info);

        // Whole-row taps open the detail screen with the id, the creator and the three permission
        // flags taken from this record.
        preSalseItemRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //点击事件
                LogUtils.log("", "点击");
                Intent intent = new Intent(activity, PreSalesInfoActivity.class);
                intent.putExtra("preSalesId", info.getId());
                intent.putExtra("createdBy", info.getCreated_by());
                intent.putExtra("can_update", info.isCan_update());
                intent.putExtra("can_delete", info.isCan_delete());
                intent.putExtra("can_complete", info.isCan_complete());
                BaseActivity.launchIntent(intent);
            }
        });

    }

    /**
     * Renders every data field. It is also called from setEditProjectInfo, so each branch must set
     * both states of the views it touches, or values from a previous record stay visible.
     */
    private void bindInfo(final PreSalesInfo info) {
        // The complete button and its divider line are shown or hidden together, depending on
        // whether the record can be completed.
        boolean canComplete = info.isCan_complete();
        if (canComplete) {
            caseLl1.setVisibility(View.VISIBLE);
            line1.setVisibility(View.VISIBLE);
            caseLl1.setTag("complete");
            caseLlText1.setText(ResourceHelper.getStringByName("case_button_complete"));
            caseLlImage1.setImageResource(ResourceHelper.getDrawableId("case_button_complete"));
        } else {
            caseLl1.setVisibility(View.GONE);
            line1.setVisibility(View.GONE);
        }

        //联系人
        if (info.getAttendedContacts() != null && info.getAttendedContacts().size() > 0 && !org.feezu.liuli.timeselector.Utils.TextUtil.isEmpty("" + info.getAttendedContacts().get(0).getName())) {
            // Only the first contact's name is checked above. Every name is then joined with a
            // trailing space, so names A and B produce "A B ".
            String contact = "";
            for (int i = 0; i < info.getAttendedContacts().size(); i++) {
                contact = contact + info.getAttendedContacts().get(i).getName() + " ";
            }
            preSalseAttendedContacts.setText(contact);
        } else {
            preSalseAttendedContacts.setText(ResourceHelper.getStringOrEmpty(R.string.not_set));
        }

        // Tapping the complete button asks for confirmation. Only the primary button goes on to
        // complete(), while the other button just dismisses the dialog.
        caseLl1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PromptDialogs.showThreeOptionDialog(activity, "您确定后续工作已完成?", ResourceHelper.getStringOrEmpty(R.string.ensure), ResourceHelper.getStringOrEmpty(R.string.cancel));
                // The listeners are attached after the dialog is shown, using the buttons held in
                // PromptDialogs' static fields.
                PromptDialogs.primaryButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        PromptDialogs.dismissDialog();
                        complete();
                    }
                });
                PromptDialogs.searchButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        PromptDialogs.dismissDialog();
                    }
                });
            }
        });


        //预约时间
        if (!TextUtils.isEmpty(info.getStart_at())) {
            // The same schedule_start_at template is used in both branches; only its argument
            // changes between the formatted start time and not_set.
            preSalseBargainDate.setText(ResourceHelper.formatResourceString(R.string.schedule_start_at, new String[]{DateUtils.formatDate(info.getStart_at())}));
        } else {
            preSalseBargainDate.setText(ResourceHelper.formatResourceString(R.string.schedule_start_at, new String[]{ResourceHelper.getStringOrEmpty(R.string.not_set)}));
        }
        preSalseClientConcerns.setText(info.getClient_concerns());
        preSalesAssessm.setText(info.getPre_sales_assessment());


        // The sales rep name falls back to not_set when the record has no sales rep object.
        if (info.getSalesRep() == null) {
            preSalseRep.setText(ResourceHelper.getStringOrEmpty(R.string.not_set));
        } else {
            preSalseRep.setText(info.getSalesRep().getName());
        }

        // With a linked service, the serial number and title go into preSalseServiceText, and the
        // label keeps a single space. Without one, the label itself shows not_set in grey and the
        // text and icon are hidden.
        if (info.getService() != null) {
            preSalseServiceText.setVisibility(View.VISIBLE);
            preSalseServiceTextIv.setVisibility(View.VISIBLE);
            preSalseService.setTextColor(ResourceHelper.getColorValue(R.color.c5084ff));
            // For serial 12 and title T this builds "12. T", where "12. " is wrapped in a font
            // color tag before HTML parsing.
            String format = "<font color=\"#df6452\">" + info.getService().getSerial_no() + ". </font>" + info.getService().getTitle();
            Spanned html;
            // From Android N, the flag form of Html.fromHtml is used; the one-argument form is
            // kept for older releases.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                html = Html.fromHtml(format, Html.FROM_HTML_MODE_LEGACY);
            } else {
                html = Html.fromHtml(format);
            }
            preSalseServiceText.setText(html);
            preSalseService.setText(" ");
            // Storing the id here is what enables the service tap handler set in bindItem.
            serviceId = info.getService().getId();
        } else {
            // The id is cleared so a row reused from a record with a service no longer opens that
            // service.
            serviceId = null;
            preSalseService.setText(ResourceHelper.getStringOrEmpty(R.string.not_set));
            preSalseService.setTextColor(ResourceHelper.getColorValue(R.color.c888888));
            preSalseServiceText.setVisibility(View.GONE);
            preSalseServiceTextIv.setVisibility(View.GONE);
        }

        preSalseEndAt.setText(DateUtils.formatDate(info.getEnd_at()));
        if (info.isIs_draft()) {
            draft.setVisibility(View.VISIBLE);
        } else {
            draft.setVisibility(View.GONE);
        }

        // The engineer supplies both the creator name and the avatar. A missing engineer or an
        // empty avatar name falls back to the my_head_man drawable.
        if (info.getEngineer() != null) {
            createdBy.setText(info.getEngineer().getName());

            if (info.getEngineer().getAvatar() != null && !org.feezu.liuli.timeselector.Utils.TextUtil.isEmpty(info.getEngineer().getAvatar().getName())) {
                ImageLoader.getInstance().load(ImageLoader.buildRequest(myHead, info.getEngineer().getAvatar().getName(), info.getEngineer().getSex()));
            } else {
                myHead.setImageResource(R.drawable.my_head_man);
            }
        } else {
            createdBy.setText(ResourceHelper.getStringOrEmpty(R.string.not_set));
            myHead.setImageResource(R.drawable.my_head_man);
        }

        preSalseDescription.setText(info.getDescription());

        // The distance shows as a formatted number followed by a unit suffix. An empty distance,
        // or the exact string "999999999", shows not_set instead.
        if (!TextUtils.isEmpty(info.getDistance()) && !"999999999".equals(info.getDistance())) {
            sivInstance.setText(NumberUtils.formatNumber(info.getDistance()) + "米");
        } else {
            sivInstance.setText(ResourceHelper.getStringOrEmpty(R.string.not_set));
        }
        // An address is shown only when the location exists and its address is non-empty. The
        // location time goes through DateUtils.truncate with length 16.
        if (info.getLocation() != null) {
            if (!TextUtils.isEmpty(info.getLocation().getAddress())) {
                LogUtils.log("定位2222 : " + info.getLocation().toString());
                sivAddress.setText(info.getLocation().getAddress());
                sivData.setText(DateUtils.truncate(info.getLocation().getTime(), 16));
                sivAddress.setImage(R.drawable.amap_position);
            } else {
                sivAddress.setImage(R.drawable.amap_position_normal);
                sivAddress.setText(ResourceHelper.getStringOrEmpty(R.string.not_set));
                sivData.setText(ResourceHelper.getStringOrEmpty(R.string.not_set));
            }
        } else {
            sivAddress.setImage(R.drawable.amap_position_normal);
            sivAddress.setText(ResourceHelper.getStringOrEmpty(R.string.not_set));
            sivData.setText(ResourceHelper.getStringOrEmpty(R.string.not_set));
        }
        if (info.getAttachmentRelationships() != null && info.getAttachmentRelationships().size() > 0) {
            uploadedPhoto.setVisibility(View.VISIBLE);
        } else {
            uploadedPhoto.setVisibility(View.GONE);
        }
        // clientId follows the bound client and is cleared when there is none, so the client icon
        // listener from onItemReady only fires for a real client.
        if (info.getClient() == null) {
            clientId = null;
            preSalseClientName.setText(ResourceHelper.getStringOrEmpty(R.string.not_set));
        } else {
            preSalseClientName.setText(info.getClient().getName());
            clientId = info.getClient().getId();
        }

        if (info.getAttachmentRelationships() != null && info.getAttachmentRelationships().size() > 0) {
            uploadedPhoto.setVisibility(View.VISIBLE);
        } else {
            uploadedPhoto.setVisibility(View.GONE);
        }

        // A null list is replaced by a new one, and an empty list gets one blank ProjectTypesBean,
        // so the adapter always receives at least one entry.
        List<PreSalesInfo.ProjectTypesBean> projectTypesBeans = info.getProjectTypes();
        if (projectTypesBeans == null) {
            projectTypesBeans = new ArrayList<>();
        }
        if (projectTypesBeans.size() <= 0) {
            projectTypesBeans.add(new PreSalesInfo.ProjectTypesBean());
        }
        // A new layout manager and adapter are created on every bind, replacing whatever the
        // RecyclerView held for the previous record.
        preSalseDescriptionText.setLayoutManager(new LinearLayoutManager(activity));
        PreSalseProjectTypeAdaper caseResourceTypeAdaper = new PreSalseProjectTypeAdaper(activity, projectTypesBeans, info.getId());
        preSalseDescriptionText.setAdapter(caseResourceTypeAdaper);

        // Potential requirements use the same null and empty handling and the same adapter class
        // as the project types above.
        List<PreSalesInfo.ProjectTypesBean> projectTypesBeans1 = info.getPotentialRequirements();
        if (projectTypesBeans1 == null) {
            projectTypesBeans1 = new ArrayList<>();
        }
        if (projectTypesBeans1.size() <= 0) {
            projectTypesBeans1.add(new PreSalesInfo.ProjectTypesBean());
        }
        preSalsePotentialRequirementsText.setLayoutManager(new LinearLayoutManager(activity));
        PreSalseProjectTypeAdaper caseResourceTypeAdaper1 = new PreSalseProjectTypeAdaper(activity, projectTypesBeans1, info.getId());
        preSalsePotentialRequirementsText.setAdapter(caseResourceTypeAdaper1);

        //是否后续工作
        if (info.isHas_following_work()) {
            // With following work, the marker icon is shown and the content text comes from the
            // record. Without it, the content is set to a fixed text and the icon is hidden.
            preSalseFollowingWork.setVisibility(View.VISIBLE);
            preSalseFollowingWorkContent.setText(info.getFollowing_work_content());
        } else {
            preSalseFollowingWorkContent.setText("否");
            preSalseFollowingWork.setVisibility(View.GONE);
        }

        //投入时间
        preSalseHourSpent.setText("" + info.getHours_spent_display());
    }

    /**
     * Sends a completion request for the stored preSalesId, with the resource type "pre-sales".
     * The concatenation with "" turns a null id into the string "null" rather than passing null.
     */
    private void complete() {
        ApiClient.getInstance().complete("pre-sales", "" + preSalesId).subscribe(new LoadingSubscriber<PackResponse<String>>(activity) {
            @Override
            public void onNext(PackResponse<String> response) {
                super.onNext(response);
                // Only code "200" is acted on: it shows the first message's success text and posts
                // true with tag RefreshPreSales on the default EventBus. Any other code has no
                // effect here beyond super.onNext.
                switch (response.getCode()) {
                    case "200":
                        ToastUtils.show(response.getMsg().get(0).getSuccess());
                        EventBus.getDefault().post(true, "RefreshPreSales");
                        break;
                }
            }

            @Override
            public void onError(Throwable e) {
                // Failures are handled by LoadingSubscriber's onError and are then only logged,
                // with no state change in this item.
                super.onError(e);
                LogUtils.log("", "请求失败 completeAction : " + e.getMessage());
            }
        });
    }

    @Override
    public void onItemReady() {
        super.onItemReady();
        // This listener is attached here rather than in bindItem. Because it reads clientId at tap
        // time, it always targets the most recently bound client.
        preSalseClientName.setOnImageClickListener(new ViewListeners.ImageClickListener2() {
            @Override
            public void onClick(View v) {
                if (!TextUtils.isEmpty(clientId)) {
                    Intent intent = new Intent(activity, ClientInfoActivity.class);
                    LogUtils.log("", "客户Id : " + clientId);
                    intent.putExtra("clientId", clientId);
                    BaseActivity.launchIntent(intent);
                }
            }
        });
    }

    @Subscriber(tag = "setEditPreSalesInfo")
    public void setEditProjectInfo(PreSalesInfo preSalesInfo) {
        LogUtils.log("", "收到通知 : " + preSalesInfo.getId());
        // An edited record re-renders this row only when its id matches the bound one. The
        // permission flags captured by the row listener in bindItem keep their earlier values.
        if (preSalesId.equals(preSalesInfo.getId())) {
            bindInfo(preSalesInfo);
        }
    }

    @Subscriber(tag = "noFollowingWork")
    public void CreatProject(PreSalesInfo info) {
        LogUtils.log("", "收到通知 : " + info.getId());
        if (preSalesId.equals(info.getId())) {
            // This handler can only hide the following-work icon; a record that has following work
            // leaves the icon as it is.
            if (!info.isHas_following_work()) {
                preSalseFollowingWork.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 接收EventBus传递过来的消息数量
     */
    @Subscriber(tag = "4")
    public void messageCount(KeyValueBean keyValueBean) {

        LogUtils.log("", "收到通知 messageCount : " + keyValueBean.getValue());
        LogUtils.log("", "收到通知 messageCount : " + keyValueBean.getKey());
        LogUtils.log("", "收到通知 messageCount : " + preSalesId);
        if (keyValueBean != null) {
            // The key must equal this row's record id. The value must be an integer string,
            // because Integer.parseInt throws NumberFormatException on anything else. The unread
            // count is reset to 0 along with the new total.
            if (keyValueBean.getKey().equals(preSalesId)) {
                int number = Integer.parseInt(keyValueBean.getValue());
                itemLeaveMessage.updateCounts(number, 0);
            }
        }
    }
}
