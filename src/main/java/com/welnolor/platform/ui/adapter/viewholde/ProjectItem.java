/*
 * Renders one project row in a list from a ProjectInfo and routes its taps to other screens.
 * bindItem stores the project id, runs fillInfo to set texts, colours, images, visibility and
 * RelativeLayout rules, and sets the row and leave-message clicks. onItemReady sets the
 * client-image, sales-log and schedule clicks, which read clientId and clientName at tap time, so
 * they follow whatever fillInfo stored last. Two event-bus subscribers compare incoming data with
 * projectId and refill the row or update its message count.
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
import com.welnolor.platform.model.KeyValueBean;
import com.welnolor.platform.model.ProjectInfo;
import com.welnolor.platform.ui.listener.ViewListeners;
import com.welnolor.platform.ui.activity.ClientInfoActivity;
import com.welnolor.platform.ui.activity.ProjectInfoActivity;
import com.welnolor.platform.ui.activity.ProjectLeaveMessageActivity;
import com.welnolor.platform.ui.activity.ScheduleCreatActivity;
import com.welnolor.platform.ui.activity.WorkLogCreatActivity;
import com.welnolor.platform.ui.adapter.base.BaseAdapterItem;
import com.welnolor.platform.ui.base.BaseActivity;
import com.welnolor.platform.ui.custom.ClientNameView;
import com.welnolor.platform.ui.custom.LeaveMessageView;
import com.welnolor.platform.ui.custom.RoundImageView;
import com.welnolor.platform.ui.custom.TitleBackgroundText;
import com.welnolor.platform.ui.custom.TitleTextView;
import com.welnolor.platform.utils.LogUtils;
import com.welnolor.platform.utils.NumberUtils;
import com.welnolor.platform.utils.ResourceHelper;
import com.welnolor.platform.utils.SpUtils;
import com.welnolor.platform.utils.DateUtils;
import com.welnolor.platform.utils.TagGroupUtils;
import org.feezu.liuli.timeselector.Utils.TextUtil;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.Subscriber;

/**
 * 项目条目
 */
public class ProjectItem extends BaseAdapterItem<ProjectInfo> {
    /**
     * projectId starts as "" so the subscribers can call equals before any bind. clientId and
     * clientName are null while the bound project has no client.
     */
    private String clientId, clientName, projectId = "";
    /*项目逾期标识*/
    @BindView(R.id.project_overdue)
    TextView projectOverdue;
    /*客户名称*/
    @BindView(R.id.project_client_name)
    ClientNameView projectClientName;
    /*我的头像*/
    @BindView(R.id.my_head)
    RoundImageView myHead;
    /*创建的人*/
    @BindView(R.id.created_by)
    TextView createdBy;
    /**
     * Shows the bargain date, the creation time or the update time, chosen by textMsgType in
     * fillInfo.
     */
    @BindView(R.id.project_bargain_date)
    TextView projectBargainDate;
    /*项目名*/
    @BindView(R.id.project_title)
    TitleTextView projectTitle;
    /*项目预算*/
    @BindView(R.id.project_budget)
    TitleTextView projectBudget;
    /*利润率*/
    @BindView(R.id.project_profit_pct)
    TitleTextView projectProfitPct;
    /*待收款*/
    @BindView(R.id.project_budget_collected)
    TitleTextView projectBudgetCollected;
    /*项目阶段*/
    @BindView(R.id.project_progress)
    TitleTextView projectProgress;
    /*距离上次更新的时间*/
    @BindView(R.id.project_status_updated_at)
    TitleTextView projectStatusUpdatedAt;
    /*参与建筑师*/
    @BindView(R.id.project_architects)
    TitleTextView projectArchitects;
    /*项目标签*/
    @BindView(R.id.project_tags)
    TitleTextView projectTags;
    /**
     * Holds the tag chips; fillInfo places projectDescription below this group when the project
     * has tags and below projectTags when it has none.
     */
    @BindView(R.id.tag_group)
    SuperTagGroup tagGroup;
    /*项目描述*/
    @BindView(R.id.project_description)
    TitleBackgroundText projectDescription;
    /*项目条目*/
    @BindView(R.id.project_item_rl)
    RelativeLayout projectItemRl;
    /*项目留言*/
    @BindView(R.id.item_leave_message)
    LeaveMessageView itemLeaveMessage;
    /*项目进度状态图片*/
    @BindView(R.id.project_status)
    ImageView projectStatus;
    /*未开发票(发票)*/
    @BindView(R.id.project_invoices)
    TitleTextView projectInvoices;
    /*添加日程*/
    @BindView(R.id.new_schedule)
    LinearLayout newSchedule;
    /*日程底部的分割线*/
    @BindView(R.id.schedule_line)
    View scheduleLine;
    /*新拜访日志*/
    @BindView(R.id.new_salesLog)
    LinearLayout newSalesLog;
    /*跟进日志底部的分割线*/
    @BindView(R.id.salesLog_line)
    View salesLogLine;
    /*备注*/
    @BindView(R.id.project_comment)
    TitleBackgroundText projectComment;
    /**
     * Shows the name of the opportunity source, or not_set when ProjectInfo has none.
     */
    @BindView(R.id.project_opportunity_from)
    TitleTextView projectOpportunityFrom;
    @BindView(R.id.project_purchase_type)
    TitleTextView projectPurchaseType;
    /**
     * Shows the sales-forecast name; in the non-3 layout projectArchitects is kept to the left of
     * this view.
     */
    @BindView(R.id.project_sales_forecast)
    TitleTextView projectSalesForecast;
    @BindView(R.id.project_contract_type)
    TitleTextView projectContractType;
    /**
     * Used as the Intent context for every screen launched from this row.
     */
    private Activity activity;

    public ProjectItem(Activity activity) {
        this.activity = activity;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_project;
    }

    /**
     * projectId is stored before fillInfo so the subscribers can match later events to this row;
     * the listeners capture info, so a tap sends the ids of the project given to this call.
     */
    @Override
    public void bindItem(ProjectInfo info, int position) {
        projectId = info.getId();
        fillInfo(info);
        itemLeaveMessage.setOnLeaveMessageClickListener(new ViewListeners.LeaveMessageClickListener() {
            @Override
            public void onLeaveMessageClick(View view) {
                Intent intent = new Intent(ProjectItem.this.activity, ProjectLeaveMessageActivity.class);
                intent.putExtra("projectId", info.getId());
                BaseActivity.launchIntent(intent);
            }
        });
        projectItemRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LogUtils.log("", "点击");
                Intent intent = new Intent(activity, ProjectInfoActivity.class);
                intent.putExtra("projectId", info.getId());
                // The creator id is sent as a string, or as an empty string when the project has
                // no creator.
                intent.putExtra("createdBy", info.getCreatedBy() != null ? info.getCreatedBy().getId() + "" : "");
                intent.putExtra("can_update", info.isCan_update());
                intent.putExtra("can_delete", info.isCan_delete());
                BaseActivity.launchIntent(intent);
            }
        });
    }

    /**
     * 信息填充
     *
     * @param info
     */
    private void fillInfo(ProjectInfo info) {
        boolean isPayOver = false;
        // Paid in full when budget minus collected is exactly 0, e.g. budget 5000 and collected
        // 5000; this flag drives the updated-at visibility, the collected row and the status image
        // below.
        isPayOver = info.getBudget() - info.getCollected() == 0 ? true : false;
        /***商机来源*/
        if (info.getOpportunityFrom() != null) {
            projectOpportunityFrom.setText(info.getOpportunityFrom().getName());
        } else {
            projectOpportunityFrom.setText(ResourceHelper.getStringOrEmpty(R.string.not_set));
        }
        /***合同类型*/
        projectContractType.setText(info.getContract_type_display());
        /***购买方式*/
        if (info.getPurchaseType() != null) {
            projectPurchaseType.setText(info.getPurchaseType().getName());
        } else {
            projectPurchaseType.setText(ResourceHelper.getStringOrEmpty(R.string.not_set));
        }
        /***购买可能性*/
        if (info.getSalesForecast() != null) {
            projectSalesForecast.setText(info.getSalesForecast().getName());
        } else {
            projectSalesForecast.setText(ResourceHelper.getStringOrEmpty(R.string.not_set));
        }
        /***未开票*/
        if (TextUtils.isEmpty(info.getUnissued_invoice())) {
            // An empty or null unissued-invoice value is shown as 0 in the RMB template rather
            // than going through formatAmount.
            projectInvoices.setText(ResourceHelper.formatResourceString(R.string.RMB_replace, "0"));
        } else {
            projectInvoices.setText(ResourceHelper.formatResourceString(R.string.RMB_replace, NumberUtils.formatAmount(info.getUnissued_invoice())));
        }
        /***创建人*/
        if (info.getCreatedBy() != null) {
            createdBy.setText(info.getCreatedBy().getName());
            // The avatar is loaded only when its name is non-empty; every other branch sets the
            // default head drawable, so a refill never leaves the image from an earlier project.
            if (info.getCreatedBy().getAvatar() != null && !TextUtil.isEmpty(info.getCreatedBy().getAvatar().getName())) {
                ImageLoader.getInstance().load(ImageLoader.buildRequest(myHead, info.getCreatedBy().getAvatar().getName(), info.getCreatedBy().getSex()));
            } else {
                myHead.setImageResource(R.drawable.my_head_man);
            }
        } else {
            createdBy.setText(ResourceHelper.getStringOrEmpty(R.string.not_set));
            myHead.setImageResource(R.drawable.my_head_man);
        }
        /***客户*/
        if (info.getClient() == null) {
            projectClientName.setText(ResourceHelper.replacePlaceholders(ResourceHelper.getStringOrEmpty(R.string.not_set)));
            // Clearing both values keeps the client tap and the create screens from carrying the
            // previous project's client when this project has none.
            clientId = null;
            clientName = null;
        } else {
            projectClientName.setText(info.getClient().getName());
            clientId = info.getClient().getKey();
            clientName = info.getClient().getName();
        }
        /***逾期标识*/
        if (info.isIs_exceeded()) {
            projectOverdue.setVisibility(View.VISIBLE);
        } else {
            projectOverdue.setVisibility(View.GONE);
        }
        // Keeps the text before the first "days" and appends 天, e.g. "12 days, 02:00:00" gives "12
        // 天"; a non-empty value without "days" becomes "1天", and an empty one leaves the view
        // blank.
        String remain = "";
        if (!TextUtils.isEmpty(info.getRemain())) {
            remain = info.getRemain().contains("days") ? info.getRemain().split("days")[0] + "天" : "1天";
        }
        projectStatusUpdatedAt.setText(remain);
        /***待收款*/
        projectBudgetCollected.setText("¥ " + NumberUtils.formatAmount("" + (info.getBudget() - info.getCollected())));
        /***标题*/
        projectTitle.setText(info.getProject_title());
        /***预算*/
        projectBudget.setText(ResourceHelper.formatResourceString(R.string.RMB_replace, NumberUtils.formatAmount("" + info.getBudget())));
        // The updated-at text is shown only when the status code is not 4 and the project is not
        // paid in full.
        if (4 != info.getProject_status() && !isPayOver) {
            projectStatusUpdatedAt.setVisibility(View.VISIBLE);
        } else {
            projectStatusUpdatedAt.setVisibility(View.GONE);
        }
        /***布局模式*/
        if (3 == info.getProject_status()) {
            showBudgetLayout(!isPayOver);
        } else {
            resetLayout();
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) projectArchitects.getLayoutParams();
            layoutParams.addRule(RelativeLayout.LEFT_OF, R.id.project_sales_forecast);
            projectArchitects.setLayoutParams(layoutParams);
            projectArchitects.setTextSingleLine(true);
        }
        /***项目状态*/
        if (info.getProjectStatus() != null) {
            // The image and colour follow the status key; for key "3" the image and colour change
            // when a progress value exists and the project is paid in full. The default case sets
            // only the grey colour and leaves the image unchanged.
            switch (info.getProjectStatus().getKey()) {
                case "1":
                    projectStatus.setImageResource(R.drawable.project_status_one);
                    projectProgress.setTextColor(ResourceHelper.getColorValue(R.color.ce69c45));
                    break;
                case "2":
                    projectStatus.setImageResource(R.drawable.project_status_two);
                    projectProgress.setTextColor(ResourceHelper.getColorValue(R.color.c5084ff));
                    break;
                case "3":
                    if (info.getProjectProgress() != null && isPayOver) {
                        projectStatus.setImageResource(R.drawable.project_status_six);
                        projectProgress.setTextColor(ResourceHelper.getColorValue(R.color.c7b33c5));
                    } else {
                        projectStatus.setImageResource(R.drawable.project_status_third);
                        projectProgress.setTextColor(ResourceHelper.getColorValue(R.color.c55a892));
                    }
                    break;
                case "4":
                    projectStatus.setImageResource(R.drawable.project_status_four);
                    projectProgress.setTextColor(ResourceHelper.getColorValue(R.color.cdf6452));
                    break;
                case "5":
                    projectStatus.setImageResource(R.drawable.project_status_five);
                    projectProgress.setTextColor(ResourceHelper.getColorValue(R.color.black));
                    break;
                default:
                    projectProgress.setTextColor(ResourceHelper.getColorValue(R.color.c888888));
                    break;
            }
        } else {
            projectProgress.setTextColor(ResourceHelper.getColorValue(R.color.c888888));
        }
        // This runs after the switch, so a missing progress always ends grey with not_set,
        // whatever colour the status chose.
        if (info.getProjectProgress() == null) {
            projectProgress.setTextColor(ResourceHelper.getColorValue(R.color.c888888));
            projectProgress.setText(ResourceHelper.getStringOrEmpty(R.string.not_set));
        } else {
            projectProgress.setText(info.getProjectProgress().getName());
        }
        // Architect names are joined with 、, e.g. A and B give "A、B"; a null or empty list clears
        // the text.
        if (info.getProjectArchitects() != null && info.getProjectArchitects().size() > 0) {
            String str = "";
            for (int i = 0; i < info.getProjectArchitects().size(); i++) {
                str = str + (i == 0 ? "" : "、") + info.getProjectArchitects().get(i).getName();
            }
            projectArchitects.setText(str);
        } else {
            projectArchitects.setText("");
        }
        projectDescription.setText(info.getDescription());
        projectComment.setText(info.getComment());
        /***标签*/
        List<String> tag = new ArrayList<>();
        // A first tag with an empty name is treated as no tags: the group is cleared, the label
        // reads not_set and the description moves under the label.
        if (info.getProjectTags() == null || info.getProjectTags().size() <= 0 || TextUtil.isEmpty(info.getProjectTags().get(0).getName())) {
            TagGroupUtils.clearTags(tagGroup);
            projectTags.setText(ResourceHelper.getStringOrEmpty(R.string.not_set));
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) projectDescription.getLayoutParams();
            layoutParams.addRule(RelativeLayout.BELOW, R.id.project_tags);
            projectDescription.setLayoutParams(layoutParams);
        } else {
            // A single space keeps the tags label line filled while the chips carry the names; the
            // description moves below the chip group.
            projectTags.setText(" ");
            tag.clear();
            for (int i = 0; i < info.getProjectTags().size(); i++) {
                tag.add(info.getProjectTags().get(i).getName());
            }
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) projectDescription.getLayoutParams();
            layoutParams.addRule(RelativeLayout.BELOW, R.id.tag_group);
            projectDescription.setLayoutParams(layoutParams);
        }
        // In the no-tag branch the list is still empty here, so setTags gets no names.
        TagGroupUtils.setTags(tagGroup, tag);
        if (TextUtils.isEmpty(info.getProfit_pct())) {
            projectProfitPct.setText(ResourceHelper.getStringOrEmpty(R.string.not_set));
        } else {
            // The raw text gets a percent sign, e.g. "12.5" shows "12.5%".
            projectProfitPct.setText(info.getProfit_pct() + "%");
        }
        // textMsgType picks which date to show: "created_at" and "updated_at" format those times,
        // and null, empty or any other value falls back to the bargain date, with not_set when
        // that date is empty.
        String textMsgType = info.getTextMsgType();
        if (textMsgType == null || textMsgType.isEmpty()) {
            projectBargainDate.setText(formatWithDefault(R.string.project_bargain_date_replace, info.getBargain_date()));
        } else {
            if ("created_at".equals(textMsgType)) {
                projectBargainDate.setText(ResourceHelper.formatResourceString(R.string.creat_time, DateUtils.formatDate(info.getCreated_at())));
            } else if ("updated_at".equals(textMsgType)) {
                projectBargainDate.setText(ResourceHelper.formatResourceString(R.string.updated_time_replace, DateUtils.formatDate(info.getUpdated_at())));
            } else {
                projectBargainDate.setText(formatWithDefault(R.string.project_bargain_date_replace, info.getBargain_date()));
            }
        }
        // A missing comment count counts as 0; the unread value is passed on unchanged.
        int myCount = info.getCommentCount() != null ? info.getCommentCount().getComment() : 0;
        itemLeaveMessage.updateCounts(myCount, info.getUnread());
        //权限判断
        if (SpUtils.getString(AppConstants.PERMISSIONS).contains("createSchedule") || SpUtils.getString(AppConstants.ROLES).contains("Admin")) {
            newSchedule.setVisibility(View.VISIBLE);
            scheduleLine.setVisibility(View.VISIBLE);
        } else {
            newSchedule.setVisibility(View.GONE);
            scheduleLine.setVisibility(View.GONE);
        }
        if (SpUtils.getString(AppConstants.PERMISSIONS).contains("createSalesLog") || SpUtils.getString(AppConstants.ROLES).contains("Admin")) {
            newSalesLog.setVisibility(View.VISIBLE);
            salesLogLine.setVisibility(View.VISIBLE);
        } else {
            newSalesLog.setVisibility(View.GONE);
            salesLogLine.setVisibility(View.GONE);
        }
    }

    /**
     * 显示预算布局
     *
     * @param show true :显示 待收款 ; false:隐藏
     */
    private void showBudgetLayout(boolean show) {
        // Invoices always show in this layout; they sit below the collected row when it is
        // visible, otherwise directly below the budget.
        projectInvoices.setVisibility(View.VISIBLE);
        if (show) {
            projectBudgetCollected.setVisibility(View.VISIBLE);
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) projectInvoices.getLayoutParams();
            layoutParams.addRule(RelativeLayout.BELOW, R.id.project_budget_collected);
            projectInvoices.setLayoutParams(layoutParams);
        } else {
            projectBudgetCollected.setVisibility(View.GONE);
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) projectInvoices.getLayoutParams();
            layoutParams.addRule(RelativeLayout.BELOW, R.id.project_budget);
            projectInvoices.setLayoutParams(layoutParams);
        }
        // Progress always moves below invoices, and dropping LEFT_OF lets architects use the full
        // width.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) projectProgress.getLayoutParams();
        layoutParams.addRule(RelativeLayout.BELOW, R.id.project_invoices);
        projectProgress.setLayoutParams(layoutParams);
        RelativeLayout.LayoutParams layoutParams3 = (RelativeLayout.LayoutParams) projectArchitects.getLayoutParams();
        layoutParams3.removeRule(RelativeLayout.LEFT_OF);
        projectArchitects.setLayoutParams(layoutParams3);
    }

    /**
     * 重置布局
     */
    private void resetLayout() {
        // Undoes showBudgetLayout: invoices and collected are hidden, progress returns below the
        // budget, and architects are again pinned left of the sales forecast.
        projectInvoices.setVisibility(View.GONE);
        projectBudgetCollected.setVisibility(View.GONE);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) projectProgress.getLayoutParams();
        layoutParams.addRule(RelativeLayout.BELOW, R.id.project_budget);
        projectProgress.setLayoutParams(layoutParams);
        RelativeLayout.LayoutParams layoutParams3 = (RelativeLayout.LayoutParams) projectArchitects.getLayoutParams();
        layoutParams3.addRule(RelativeLayout.LEFT_OF, R.id.project_sales_forecast);
        projectArchitects.setLayoutParams(layoutParams3);
    }

    /**
     * When TextUtil.isEmpty(content) holds, the not_set text is formatted into the template instead of the
     * content. An id of 0 returns the content without any template.
     */
    private String formatWithDefault(int id, String content) {
        if (TextUtil.isEmpty(content)) {
            return ResourceHelper.formatResourceString(id, ResourceHelper.getStringOrEmpty(R.string.not_set));
        } else {
            return id == 0 ? content : ResourceHelper.formatResourceString(id, content);
        }
    }


    @Override
    public void onItemReady() {
        super.onItemReady();
        // The listeners are set once here but read clientId and clientName at tap time, so they
        // follow the latest fillInfo without being set again.
        projectClientName.setOnImageClickListener(new ViewListeners.ImageClickListener2() {
            @Override
            public void onClick(View view) {
                // With no client id the tap only logs and opens nothing.
                if (!TextUtils.isEmpty(clientId)) {
                    Intent intent = new Intent(activity, ClientInfoActivity.class);
                    LogUtils.log("", "客户Id : " + clientId);
                    intent.putExtra("clientId", clientId);
                    BaseActivity.launchIntent(intent);
                } else {
                    LogUtils.log("", "客户Id : " + clientId);
                }
            }
        });
        newSalesLog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openSalesLogCreate();
            }
        });
        newSchedule.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openScheduleCreate();
            }
        });
    }

    /**
     * 添加拜访日志
     */
    private void openSalesLogCreate() {
        // clientId and clientName may be null when the project has no client; they are passed as
        // they are.
        Intent salesLogIntent = new Intent(activity, WorkLogCreatActivity.class);
        salesLogIntent.putExtra("clientId", clientId);
        salesLogIntent.putExtra("name", clientName);
        BaseActivity.launchIntent(salesLogIntent);
    }

    /**
     * 添加日程
     */
    private void openScheduleCreate() {
        Intent scheduleIntent = new Intent(activity, ScheduleCreatActivity.class);
        scheduleIntent.putExtra("clientId", clientId);
        scheduleIntent.putExtra("name", clientName);
        BaseActivity.launchIntent(scheduleIntent);
    }

    /**********************************************************************************************
     * 事件订阅
     *********************************************************************************************/
    /**
     * 更新项目单条数据
     *
     * @param info
     */
    @Subscriber(tag = "setEditProjectInfo")
    public void setEditProjectInfo(ProjectInfo info) {
        LogUtils.log("", "收到通知 : " + info.getId());
        // Only the row whose stored id matches is refilled; projectId starts as "" so the equals
        // call works even before any bind.
        if (projectId.equals(info.getId())) {
            fillInfo(info);
        }
    }

    @Subscriber(tag = "1")
    public void messageCount(KeyValueBean mTa) {
        LogUtils.log("", "收到通知 messageCount : " + mTa.getValue());
        if (mTa != null && mTa.getKey().equals(projectId)) {
            // The value must be a decimal integer or parseInt throws; unread is reset to 0 while
            // the total count is replaced.
            int count = Integer.parseInt(mTa.getValue());
            itemLeaveMessage.updateCounts(count, 0);
        }
    }

}
