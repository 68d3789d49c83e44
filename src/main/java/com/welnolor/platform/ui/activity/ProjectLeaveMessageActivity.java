/*
 * Shows one project's details above its message thread and keeps both in step with the server.
 * After the base setup, initData reads the projectId extra and calls loadProject, which requests
 * the project's edit info through ApiClient and, on code "200", hands the model to fillProject.
 * fillProject writes every bound view and rearranges RelativeLayout rules depending on project
 * status and how much of the budget is still uncollected. It then asks leaveMessageFragment to
 * refresh its count and messages. projectId is the shared state: loadData reloads with it,
 * onScrollBottom pages messages with it, and fillProject replaces it with the id the server
 * returns.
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

import com.jacksen.taggroup.SuperTagGroup;
import com.welnolor.platform.R;
import com.welnolor.platform.imageload.ImageLoader;
import com.welnolor.platform.model.GetProjectEditInfo;
import com.welnolor.platform.model.ProjectInfo;
import com.welnolor.platform.net.ApiClient;
import com.welnolor.platform.net.subscriber.LoadingSubscriber;
import com.welnolor.platform.net.response.PackResponse;
import com.welnolor.platform.ui.activity.base.BaseLeaveMessageActivity;
import com.welnolor.platform.ui.custom.ClientNameView;
import com.welnolor.platform.ui.custom.LeaveMessageView;
import com.welnolor.platform.ui.custom.RoundImageView;
import com.welnolor.platform.ui.custom.TitleBackgroundText;
import com.welnolor.platform.ui.custom.TitleTextView;
import com.welnolor.platform.utils.DateUtils;
import com.welnolor.platform.utils.LogUtils;
import com.welnolor.platform.utils.NumberUtils;
import com.welnolor.platform.utils.ResourceHelper;
import com.welnolor.platform.utils.TagGroupUtils;
import com.welnolor.platform.utils.DateTimeHelper;

import java.math.RoundingMode;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;

import org.feezu.liuli.timeselector.Utils.TextUtil;

public class ProjectLeaveMessageActivity extends BaseLeaveMessageActivity {
    @BindView(R.id.project_status)
    ImageView projectStatus;

    @BindView(R.id.project_client_name)
    ClientNameView projectClientName;

    @BindView(R.id.my_head)
    RoundImageView myHead;

    @BindView(R.id.created_by)
    TextView createdBy;

    @BindView(R.id.project_bargain_date)
    TextView projectBargainDate;

    /**
     * fillProject sets this badge's visibility twice; the later is_exceeded check decides what
     * stays.
     */
    @BindView(R.id.project_overdue)
    TextView projectOverdue;

    @BindView(R.id.project_title)
    TitleTextView projectTitle;

    @BindView(R.id.project_budget)
    TitleTextView projectBudget;

    @BindView(R.id.project_profit_pct)
    TitleTextView projectProfitPct;

    @BindView(R.id.project_budget_collected)
    TitleTextView projectBudgetCollected;

    @BindView(R.id.project_progress)
    TitleTextView projectProgress;

    /**
     * Holds the remaining-days text built in fillProject, such as 3 followed by 天. It is hidden
     * once the status is 4 or nothing is left to collect.
     */
    @BindView(R.id.project_status_updated_at)
    TitleTextView projectStatusUpdatedAt;

    @BindView(R.id.project_invoices)
    TitleTextView projectInvoices;

    @BindView(R.id.project_architects)
    TitleTextView projectArchitects;

    /**
     * Label row for tags: it shows the not-set text when there are no tags, otherwise a single
     * space while tagGroup shows the tags.
     */
    @BindView(R.id.project_tags)
    TitleTextView projectTags;

    @BindView(R.id.tag_group)
    SuperTagGroup tagGroup;

    @BindView(R.id.project_description)
    TitleBackgroundText projectDescription;

    @BindView(R.id.item_leave_message)
    LeaveMessageView itemLeaveMessage;

    @BindView(R.id.project_item_rl)
    RelativeLayout projectItemRl;

    @BindView(R.id.ll)
    LinearLayout ll;

    /**
     * Stays empty until initData reads the extra. While it is empty, neither refresh path
     * sends a request.
     */
    private String projectId = "";


    @BindView(R.id.project_comment)
    TitleBackgroundText projectComment;

    @BindView(R.id.project_opportunity_from)
    TitleTextView projectOpportunityFrom;

    @BindView(R.id.project_purchase_type)
    TitleTextView projectPurchaseType;

    @BindView(R.id.project_sales_forecast)
    TitleTextView projectSalesForecast;

    @BindView(R.id.project_contract_type)
    TitleTextView projectContractType;


    @Override
    protected void initViews() {
        super.initViews();
        // This screen only writes the client name from the loaded project, so the view is switched
        // off here.
        projectClientName.setEnable(false);

        // ll is hidden at setup, and no code in this class makes it visible again.
        ll.setVisibility(View.GONE);

    }

    @Override
    protected void onScrollBottom() {
        super.onScrollBottom();
        // Loads more messages for the current projectId, which is whatever initData read or
        // fillProject last stored.
        leaveMessageFragment.loadMessages(projectId, "1", true);
    }

    @Override
    protected void initData() {
        // getExtras may be null when the activity is started without extras. projectId then keeps
        // its empty default and no request is sent.
        Bundle bundle = getIntent().getExtras();

        if (bundle != null) {
            // getString can still return null if the key is absent. TextUtils.isEmpty treats null
            // and empty alike, so both skip the load.
            projectId = bundle.getString("projectId");
        }
        if (!TextUtils.isEmpty(projectId)) {
            loadProject(projectId);
        }
    }

    @Override
    public void loadData(boolean isShowLoading) {
        super.loadData(isShowLoading);
        // Reloads only once an id is known. The first load comes from initData.
        if (!TextUtils.isEmpty(projectId)) {
            loadProject(projectId);
        }
    }


    public void loadProject(String projectId) {
        // Each call subscribes a new LoadingSubscriber, and its callbacks are what drive the views
        // once the reply arrives.
        this.subscribe(ApiClient.getInstance().getProjectEdit(projectId + ""), new LoadingSubscriber() {
            @Override
            public void onNext(Object response) {
                // LoadingSubscriber is untyped, so the response is cast here; a payload of another
                // type would fail this cast.
                handleResponse((PackResponse<GetProjectEditInfo>) response);
            }

            public void handleResponse(PackResponse<GetProjectEditInfo> result) {
                // Passes the response to LoadingSubscriber's own onNext before the code is
                // inspected.
                super.onNext(result);
                LogUtils.log("", "请求成功 getScheduleEdit : " + result);
                // Only code "200" fills the views. Any other code leaves the screen as it was but
                // still ends the refresh and loading states.
                switch (result.getCode()) {
                    case "200":
                        refreshComplete();
                        showLoadingState(0);
                        // A "200" reply is expected to carry both data and model, since both are
                        // read here without a null check.
                        fillProject(result.getData().getModel());
                        break;
                    default:
                        refreshComplete();
                        showLoadingState(0);
                }
            }

            @Override
            public void onError(Throwable t) {
                // Error handling beyond this log line is left to LoadingSubscriber.
                super.onError(t);
                LogUtils.log("", "请求失败 getProjectEdit : " + t.getMessage());
            }
        });
    }

    public void fillProject(ProjectInfo projectInfo) {
        // Replaces projectId with the server's id, so later refreshes and message paging use it.
        projectId = projectInfo.getId();
        // True when nothing is left to collect; budget 5000 and collected 5000 give 0. This flag
        // drives the collected row, the remaining-days row and the status image below.
        boolean isIncasso = projectInfo.getBudget() - projectInfo.getCollected() == 0;
        // Opportunity, purchase type and sales forecast each show their name, or the not-set
        // string when the object is missing.
        if(projectInfo.getOpportunityFrom() != null){
            projectOpportunityFrom.setText(projectInfo.getOpportunityFrom().getName());
        }else {
            projectOpportunityFrom.setText(ResourceHelper.getStringOrEmpty(R.string.not_set));
        }

        projectContractType.setText(projectInfo.getContract_type_display());

        if(projectInfo.getPurchaseType() != null){
            projectPurchaseType.setText(projectInfo.getPurchaseType().getName());
        }else {
            projectPurchaseType.setText(ResourceHelper.getStringOrEmpty(R.string.not_set));
        }

        projectSalesForecast.setTextColor(ResourceHelper.getColorValue(R.color.c888888));
        if (projectInfo.getSalesForecast() != null) {
            projectSalesForecast.setText(projectInfo.getSalesForecast().getName());
        } else {
            projectSalesForecast.setText(ResourceHelper.getStringOrEmpty(R.string.not_set));

        }
        //填充 发票
        if (TextUtils.isEmpty(projectInfo.getUnissued_invoice())) {
            // An empty unissued amount shows as 0 in the RMB format, so formatAmount is never
            // given an empty string.
            projectInvoices.setText(ResourceHelper.formatResourceString(R.string.RMB_replace, 0 + ""));
        } else {
            projectInvoices.setText(ResourceHelper.formatResourceString(R.string.RMB_replace, NumberUtils.formatAmount(projectInfo.getUnissued_invoice())));
        }

        // The avatar loads only when a name is present; otherwise the default head drawable is
        // set. Without a creator, the head image is left as it was.
        if (projectInfo.getCreatedBy() != null) {
            createdBy.setText(projectInfo.getCreatedBy().getName());
            if(projectInfo.getCreatedBy().getAvatar() != null && !TextUtil.isEmpty(projectInfo.getCreatedBy().getAvatar().getName())){
                LogUtils.log("" , "获取缓存图片");
                ImageLoader.getInstance().load(ImageLoader.buildRequest(myHead , projectInfo.getCreatedBy().getAvatar().getName() , projectInfo.getCreatedBy().getSex()));
            }else {
                myHead.setImageResource(R.drawable.my_head_man);

            }
        } else {
            createdBy.setText(ResourceHelper.getStringOrEmpty(R.string.not_set));
        }


        if (projectInfo.getClient() == null) {
            projectClientName.setText(ResourceHelper.replacePlaceholders(ResourceHelper.getStringOrEmpty(R.string.not_set)));
        } else {
            projectClientName.setText(projectInfo.getClient().getName());
        }


        // Both dates go through parseTimestamp so they compare as numbers. The overdue badge shows
        // when now is past the bargain date and project_progress is 2.
        Long currentTime = DateTimeHelper.parseTimestamp(DateTimeHelper.currentDate());
        Long endTime = DateTimeHelper.parseTimestamp(DateUtils.formatDate(projectInfo.getBargain_date()));
        LogUtils.log("" , "当前时间 : " + currentTime);
        LogUtils.log("" , "成交时间 : " + endTime);
        if (currentTime > endTime && projectInfo.getProject_progress() == 2) {
            projectOverdue.setVisibility(View.VISIBLE);

        } else {
            projectOverdue.setVisibility(View.GONE);

        }
        // remain keeps the part before "days": "12 days, 3:00:00" gives "12 " plus 天. A non-empty
        // value without "days" becomes 1天, and an empty one leaves the row text blank.
        String remain = "";
        if (!TextUtils.isEmpty(projectInfo.getRemain())) {
            if (projectInfo.getRemain().contains("days")) {
                String[] temps = projectInfo.getRemain().split("days");
                remain = temps[0] + "天";
            } else {
                remain = "1天";
            }
        }
        projectStatusUpdatedAt.setText(remain);

        // Shows budget minus collected; 5000 minus 2000 gives 3000 before formatAmount. The yen
        // prefix is written directly rather than through RMB_replace.
        projectBudgetCollected.setText("¥ " + NumberUtils.formatAmount("" + (projectInfo.getBudget() - projectInfo.getCollected())));

        projectTitle.setText(projectInfo.getProject_title());
        NumberFormat numberFormat = NumberFormat.getNumberInstance();
        numberFormat.setMaximumFractionDigits(1);
        numberFormat.setRoundingMode(RoundingMode.UP);
        //填充预算
        projectBudget.setText(ResourceHelper.formatResourceString(R.string.RMB_replace, NumberUtils.formatAmount("" + projectInfo.getBudget())));


        // Applied after the date check above, so the badge ends up shown exactly when
        // isIs_exceeded is true.
        if (projectInfo.isIs_exceeded()) {
            projectOverdue.setVisibility(View.VISIBLE);
        } else {
            projectOverdue.setVisibility(View.GONE);
        }
        // The remaining-days row is shown only while the status is not 4 and money is still
        // outstanding.
        if (!(4 == projectInfo.getProject_status()) && !isIncasso) {
            projectStatusUpdatedAt.setVisibility(View.VISIBLE);
        } else {
            projectStatusUpdatedAt.setVisibility(View.GONE);
        }
        // Status 3 shows the invoice row, and shows the collected row only while money is
        // outstanding. Every other status hides both rows and pins projectArchitects to the left
        // of the sales forecast.
        if (3 == projectInfo.getProject_status()) {
            setBudgetCollectedVisible(!isIncasso);
        } else {
            resetBudgetLayout();
            RelativeLayout.LayoutParams reLayoutParams = (RelativeLayout.LayoutParams)
                    projectArchitects.getLayoutParams();
            reLayoutParams.addRule(RelativeLayout.LEFT_OF, R.id.project_sales_forecast);
            projectArchitects.setLayoutParams(reLayoutParams);
            projectArchitects.setTextSingleLine(true);
        }

        // Maps the status keys "1" to "5" onto index 0 to 4. Any other key leaves -1 and falls to
        // the default, which greys the progress text and keeps the current status image.
        if (projectInfo.getProjectStatus() != null) {
            int index = -1;
            switch (projectInfo.getProjectStatus().getKey()) {
                case "1":
                    index = 0;
                    break;
                case "2":
                    index = 1;
                    break;
                case "3":
                    index = 2;
                    break;
                case "4":
                    index = 3;
                    break;
                case "5":
                    index = 4;
                    break;
            }
            switch (index) {
                case 0:
                    projectStatus.setImageResource(R.drawable.project_status_one);
                    projectProgress.setTextColor(ResourceHelper.getColorValue(R.color.ce69c45));
                    break;
                case 1:
                    projectStatus.setImageResource(R.drawable.project_status_two);
                    projectProgress.setTextColor(ResourceHelper.getColorValue(R.color.c5084ff));
                    break;
                case 2:
                    // Key "3" with a progress set and nothing left to collect gets the sixth image
                    // and purple text instead of the third.
                    if (projectInfo.getProjectProgress() != null && isIncasso) {
                        projectStatus.setImageResource(R.drawable.project_status_six);
                        projectProgress.setTextColor(ResourceHelper.getColorValue(R.color.c7b33c5));
                    } else {
                        projectStatus.setImageResource(R.drawable.project_status_third);
                        projectProgress.setTextColor(ResourceHelper.getColorValue(R.color.c55a892));
                    }
                    break;
                case 3:
                    projectStatus.setImageResource(R.drawable.project_status_four);
                    projectProgress.setTextColor(ResourceHelper.getColorValue(R.color.cdf6452));
                    break;
                case 4:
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
        //填充项目跟进情况
        if (projectInfo.getProjectProgress() == null) {
            projectProgress.setTextColor(ResourceHelper.getColorValue(R.color.c888888));
            projectProgress.setText(ResourceHelper.getStringOrEmpty(R.string.not_set));

        } else {
            projectProgress.setText(projectInfo.getProjectProgress().getName());

        }
        // Joins architect names with 、, so A, B and C become A、B、C. No architects clears the text.
        if(projectInfo.getProjectArchitects() != null && projectInfo.getProjectArchitects().size() > 0){
            String str = "";
            for (int i = 0; i < projectInfo.getProjectArchitects().size(); i++) {
                str += (i == 0 ? "" : "、") + projectInfo.getProjectArchitects().get(i).getName();
            }
            projectArchitects.setText(str);
        }else {
            projectArchitects.setText("");
        }



        projectDescription.setText(projectInfo.getDescription());
        projectComment.setText(projectInfo.getComment());
        List<String> tags = new ArrayList<>();

        //填充标签
        if (projectInfo.getProjectTags() == null || projectInfo.getProjectTags().size() <= 0||TextUtil.isEmpty(projectInfo.getProjectTags().get(0).getName())) {
            // No tags, or a first tag with an empty name, counts as none. tagGroup is then cleared
            // and the description is placed under the label row instead of under tagGroup.
            TagGroupUtils.clearTags(tagGroup);
            projectTags.setText(ResourceHelper.getStringOrEmpty(R.string.not_set));
            RelativeLayout.LayoutParams descLayoutParams = (RelativeLayout.LayoutParams)
                    projectDescription.getLayoutParams();
            descLayoutParams.addRule(RelativeLayout.BELOW, R.id.project_tags);
            projectDescription.setLayoutParams(descLayoutParams);
        } else {
            // A single space keeps the label row from showing the not-set text while the tags
            // appear in tagGroup.
            projectTags.setText(" ");
            tags.clear();
            for (int i = 0; i < projectInfo.getProjectTags().size(); i++) {
                tags.add(projectInfo.getProjectTags().get(i).getName());
            }
            RelativeLayout.LayoutParams descLayoutParams = (RelativeLayout.LayoutParams)
                    projectDescription.getLayoutParams();
            descLayoutParams.addRule(RelativeLayout.BELOW, R.id.tag_group);
            projectDescription.setLayoutParams(descLayoutParams);
        }
        // Runs for both branches; in the no-tag branch tags is still empty.
        TagGroupUtils.setTags(tagGroup, tags);

        //填充利润
        if (TextUtils.isEmpty(projectInfo.getProfit_pct())) {
            // An empty value shows the not-set string; otherwise "12.5" is shown as 12.5%.
            projectProfitPct.setText(ResourceHelper.getStringOrEmpty(R.string.not_set));
        } else {
            projectProfitPct.setText(projectInfo.getProfit_pct() + "%");
        }
        //填充成交日期
        projectBargainDate.setText(formatOrDefault(R.string.project_bargain_date_replace, projectInfo.getBargain_date()));
        // Only runs when the message fragment exists. A missing comment count shows 0, and
        // messages are requested again for the project's id, so each successful load also
        // refreshes the thread.
        if (leaveMessageFragment != null) {
            if (projectInfo.getCommentCount() == null) {
                leaveMessageFragment.updateCount(0);
            } else {
                leaveMessageFragment.updateCount(projectInfo.getCommentCount().getComment());
            }
            leaveMessageFragment.requestMessages(projectInfo.getId(), "1");
        }
    }

    /**
     * Used for status 3. The invoice row always shows, sitting under the collected row when
     * visible is true and under the budget row otherwise, with progress chained under invoices.
     * addRule replaces an existing BELOW anchor and removeRule drops the left-of rule, so the
     * layout can switch back and forth across reloads.
     */
    private void setBudgetCollectedVisible(boolean visible) {
        projectInvoices.setVisibility(View.VISIBLE);
        if (visible) {
            projectBudgetCollected.setVisibility(View.VISIBLE);
            RelativeLayout.LayoutParams reLayoutParams = (RelativeLayout.LayoutParams)
                    projectInvoices.getLayoutParams();
            reLayoutParams.addRule(RelativeLayout.BELOW, R.id.project_budget_collected);
            projectInvoices.setLayoutParams(reLayoutParams);
        } else {
            projectBudgetCollected.setVisibility(View.GONE);
            RelativeLayout.LayoutParams reLayoutParams = (RelativeLayout.LayoutParams)
                    projectInvoices.getLayoutParams();
            reLayoutParams.addRule(RelativeLayout.BELOW, R.id.project_budget);
            projectInvoices.setLayoutParams(reLayoutParams);
        }

        RelativeLayout.LayoutParams progressParams =
                (RelativeLayout.LayoutParams) projectProgress.getLayoutParams();
        progressParams.addRule(RelativeLayout.BELOW, R.id.project_invoices);
        projectProgress.setLayoutParams(progressParams);

        RelativeLayout.LayoutParams proArchitectsLayoutParams = (RelativeLayout.LayoutParams)
                projectArchitects.getLayoutParams();
        proArchitectsLayoutParams.removeRule(RelativeLayout.LEFT_OF);
        projectArchitects.setLayoutParams(proArchitectsLayoutParams);
    }

    /**
     * Layout for every status other than 3. Both money rows are hidden, progress sits under the
     * budget row, and architects is kept left of the sales forecast, a rule that
     * setBudgetCollectedVisible removes.
     */
    private void resetBudgetLayout() {
        projectInvoices.setVisibility(View.GONE);
        projectBudgetCollected.setVisibility(View.GONE);
        RelativeLayout.LayoutParams progressParams =
                (RelativeLayout.LayoutParams) projectProgress.getLayoutParams();
        progressParams.addRule(RelativeLayout.BELOW, R.id.project_budget);
        projectProgress.setLayoutParams(progressParams);

        RelativeLayout.LayoutParams proArchitectsLayoutParams = (RelativeLayout.LayoutParams)
                projectArchitects.getLayoutParams();
        proArchitectsLayoutParams.addRule(RelativeLayout.LEFT_OF, R.id.project_sales_forecast);
        projectArchitects.setLayoutParams(proArchitectsLayoutParams);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fields are bound only after the base onCreate returns.
        ButterKnife.bind(this);
    }

    @Override
    public int getLayoutId() {
        // Must contain every id bound in this class, since each lookup in the binder is required.
        return R.layout.activity_leave_message_project;
    }
}
