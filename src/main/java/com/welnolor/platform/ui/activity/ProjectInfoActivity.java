/*
 * Shows one project's details and offers edit, delete and new-schedule actions for it. Launch
 * extras supply the project id, its creator and the initial permissions. Every onResume reloads
 * the project from the server. A 200 reply refreshes the permissions and the operation bar, fills
 * the views, stores the ids used by later actions, and posts the data on EventBus. The operation
 * bar's listener reads projectId, clientId and clientName when it is clicked, so they always hold
 * the most recently loaded values. Deleting the project posts a refresh event and closes the
 * screen.
 */
package com.welnolor.platform.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welnolor.platform.R;
import com.welnolor.platform.model.GetProjectEditInfo;
import com.welnolor.platform.model.ProjectInfo;
import com.welnolor.platform.net.ApiClient;
import com.welnolor.platform.net.subscriber.LoadingSubscriber;
import com.welnolor.platform.net.response.PackResponse;
import com.welnolor.platform.ui.base.BaseActivity;
import com.welnolor.platform.ui.custom.ImageText;
import com.welnolor.platform.ui.custom.TextSearchImage;
import com.welnolor.platform.ui.custom.TextTextImage;
import com.welnolor.platform.ui.custom.TitleEditImage;
import com.welnolor.platform.ui.fragment.OperationBarFragment;
import com.welnolor.platform.ui.listener.ViewListeners;
import com.welnolor.platform.utils.PromptDialogs;
import com.welnolor.platform.utils.LogUtils;
import com.welnolor.platform.utils.NumberUtils;
import com.welnolor.platform.utils.ResourceHelper;
import com.welnolor.platform.utils.DateUtils;
import com.welnolor.platform.utils.ToastUtils;

import java.math.BigDecimal;
import java.util.ArrayList;

import org.feezu.liuli.timeselector.Utils.TextUtil;
import org.simple.eventbus.EventBus;

public class ProjectInfoActivity extends BaseActivity {

    @BindView(R.id.project_back)
    ImageText projectBack;
    @BindView(R.id.project_search)
    TextSearchImage projectSearch;
    @BindView(R.id.project_name)
    TextTextImage projectName;
    @BindView(R.id.project_description)
    TitleEditImage projectDescription;
    @BindView(R.id.project_budget)
    TextTextImage projectBudget;
    @BindView(R.id.project_profit_pct)
    TextTextImage projectProfitPct;
    @BindView(R.id.project_tags)
    TextTextImage projectTags;
    @BindView(R.id.project_progress)
    TextTextImage projectProgress;
    @BindView(R.id.project_status)
    TextTextImage projectStatus;
    @BindView(R.id.project_sales_rep)
    TextTextImage projectSalesRep;
    @BindView(R.id.project_architects)
    TextTextImage projectArchitects;
    /**
     * Container for the operation bar fragment. It is hidden when the user has no allowed
     * operation.
     */
    @BindView(R.id.progect_operation)
    FrameLayout progectOperation;
    @BindView(R.id.project_bargain_date)
    TextTextImage projectBargainDate;
    @BindView(R.id.project_updata_at)
    TextTextImage projectUpdataAt;
    @BindView(R.id.project_created_at)
    TextTextImage projectCreatedAt;
    @BindView(R.id.project_uncollected)
    TextTextImage projectUncollected;
    @BindView(R.id.project_uninvoices)
    TextTextImage projectUninvoices;
    @BindView(R.id.project_comment)
    TitleEditImage projectComment;
    @BindView(R.id.project_opportunity_from)
    TextTextImage projectOpportunityFrom;
    @BindView(R.id.project_purchase_type)
    TextTextImage projectPurchaseType;
    @BindView(R.id.project_sales_forecast)
    TextTextImage projectSalesForecast;
    @BindView(R.id.project_contract_type)
    TextTextImage projectContractType;

    /**
     * Taken from the launch extras, then overwritten with the id from each successful load. It is
     * used for loading, editing and deleting.
     */
    private String projectId;
    private String createdBy;
    /**
     * Reused list of operation keys passed to each new OperationBarFragment. Its order, edit
     * before delete, sets the button order.
     */
    private ArrayList<String> operations;
    private OperationBarFragment operationBarFragment;
    /**
     * Boxed Booleans that start as false. Extras or server replies overwrite them, and
     * refreshOperationBar unboxes them.
     */
    private Boolean canDelete = false;
    private Boolean canUpdate = false;
    private String clientId;
    private String clientName;

    @Override
    protected void initViews() {
        setContentView(R.layout.activity_project_info);

        projectBack.setOnImageClickListener(new ViewListeners.OnImageClickListener() {
            @Override
            public void onImageClick(View v) {
                closeActivity();
            }
        });
        operations = new ArrayList<>();

        // Bundle.getBoolean returns false for a missing key, so an extra that is not sent means no
        // edit or delete permission.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            projectId = bundle.getString("projectId");
            createdBy = bundle.getString("createdBy");
            canDelete = bundle.getBoolean("can_delete");
            canUpdate = bundle.getBoolean("can_update");
        }
        // Builds the bar from the extras right away, before the network reply that may change the
        // permissions.
        refreshOperationBar();//刷新操作栏
        LogUtils.log("", "createdBy : " + createdBy);
        // With no projectId, onResume never calls loadProjectInfo, so the screen keeps its empty
        // views after this toast.
        if (projectId == null) {
            ToastUtils.show("项目信息id为null");
            return;
        }
    }

    /**
     * Reloads on every resume, including the return from ProjectEditActivity, so saved edits show
     * up without extra wiring.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (projectId != null) {
            loadProjectInfo();
        }
    }

    public void loadProjectInfo() {
        subscribe(ApiClient.getInstance().getProjectInfo(projectId), new LoadingSubscriber(this, false) {
            @Override
            public void onNext(Object bean) {
                handleResponse((PackResponse<GetProjectEditInfo>) bean);
            }

            public void handleResponse(PackResponse<GetProjectEditInfo> response) {
                // Lets the base subscriber handle the reply before the code is checked. Replies
                // other than "200" go no further here.
                super.onNext(response);
                String code = response.getCode();
                switch (code) {
                    case "200":
                        // Server permissions replace those from the launch extras, and the bar is
                        // rebuilt to match.
                        canDelete = response.getData().getModel().isCan_delete();
                        canUpdate = response.getData().getModel().isCan_update();
                        refreshOperationBar();
                        showProjectInfo(response.getData().getModel());
                        // The ids are stored after the views are filled. The edit, delete and
                        // schedule actions read these fields at click time.
                        projectId = response.getData().getModel().getId();
                        createdBy = response.getData().getModel().getCreated_by();
                        clientId = response.getData().getModel().getClient_id();
                        clientName = response.getData().getModel().getClient() != null ? response.getData().getModel().getClient().getName() : null;
                        // Sticky, so a subscriber that registers after this post still receives
                        // the latest data. onDestroy removes it.
                        EventBus.getDefault().postSticky(response.getData(), "notifyProjectInfo");
                        EventBus.getDefault().post(response.getData().getModel(), "setEditProjectInfo");
                        break;
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                LogUtils.log("", "请求失败 getProjectLogEdit : " + e.getMessage());
            }
        });
    }

    /**
     * Each call creates a new OperationBarFragment in place of the last, with a listener
     * that reads the current ids.
     */
    private void refreshOperationBar() {
        // Example: canUpdate true and canDelete false gives ["edit"], so only the edit button
        // shows.
        operations.clear();
        if (canUpdate) {
            operations.add("edit");
        }
        if (canDelete) {
            operations.add("delete");
        }
        final FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // Each call puts a fresh fragment in the container, replacing the one added by the
        // previous call.
        operationBarFragment = new OperationBarFragment(operations);
        transaction.replace(R.id.progect_operation, operationBarFragment);
        if (operations.size() > 0) {
            // commitAllowingStateLoss lets the replace go through even after the activity's state
            // has been saved, for example when a load reply arrives while the screen is in the
            // background.
            transaction.commitAllowingStateLoss();
            progectOperation.setVisibility(View.VISIBLE);
        } else {
            progectOperation.setVisibility(View.GONE);
        }
        operationBarFragment.setListener(new OperationBarFragment.OnItemClickListener() {
            @Override
            public void onItemClick(int position, String operation) {
                switch (operation) {
                    case "edit":
                        // The extras are read from the fields when the user clicks, not when the
                        // listener is built.
                        Intent intent = new Intent(ProjectInfoActivity.this, ProjectEditActivity.class);
                        intent.putExtra("clientId",clientId);
                        intent.putExtra("projectId", projectId);
                        intent.putExtra("name",clientName);
                        launchIntent(intent);
                        break;
                    case "delete"://删除
                        LogUtils.log("", "点击  删除");
                        PromptDialogs.showThreeOptionDialog(ProjectInfoActivity.this, "确定删除商机信息吗?", "删除", "取消");
                        // The listeners go on PromptDialogs' static buttons right after the dialog
                        // is shown, so they belong to that dialog.
                        PromptDialogs.primaryButton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                deleteProject();
                                PromptDialogs.dismissDialog();
                            }
                        });
                        PromptDialogs.searchButton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                PromptDialogs.dismissDialog();
                            }
                        });
                        break;
                    // The key "schedules" is handled here, but refreshOperationBar only ever adds
                    // "edit" and "delete" to the list.
                    case "schedules"://新建待办事项
                        LogUtils.log("", "点击  新建待办事项");
                        openScheduleCreate();
                        break;
                    default:
                        break;
                }
            }
        });
    }

    /**
     * Fills each row from the loaded model. Optional lookup objects fall back to the not_set text,
     * except client, progress, status and sales rep, which keep their previous text when null.
     */
    private void showProjectInfo(ProjectInfo projectInfo) {
        projectContractType.setTextTwo(projectInfo.getContract_type_display());
        if (projectInfo.getClient() != null) {
            projectSearch.setTextTwo(projectInfo.getClient().getName());
        }
        if (projectInfo.getSalesForecast() != null) {
            projectSalesForecast.setTextTwo(projectInfo.getSalesForecast().getName());
        } else {
            projectSalesForecast.setTextTwo(ResourceHelper.getStringOrEmpty(R.string.not_set));
        }
        if (projectInfo.getOpportunityFrom() != null) {
            projectOpportunityFrom.setTextTwo(projectInfo.getOpportunityFrom().getName());
        } else {
            projectOpportunityFrom.setTextTwo(ResourceHelper.getStringOrEmpty(R.string.not_set));
        }
        if (projectInfo.getPurchaseType() != null) {
            projectPurchaseType.setTextTwo(projectInfo.getPurchaseType().getName());
        } else {
            projectPurchaseType.setTextTwo(ResourceHelper.getStringOrEmpty(R.string.not_set));
        }
        projectDescription.setTextTwo(projectInfo.getDescription());
        projectComment.setTextTwo(projectInfo.getComment());
        projectName.setTextTwo(projectInfo.getProject_title());
        // Example: a budget of 1000.0 with 250.0 collected gives 750.0, whose text "750.0" goes to
        // formatAmount with a "¥ " prefix.
        final Double uncollected = projectInfo.getBudget()-projectInfo.getCollected();
        projectUncollected.setTextTwo("¥ " + NumberUtils.formatAmount(uncollected+""));
        if (projectInfo.getBudget() == 0) {
            projectBudget.setTextTwo(ResourceHelper.getStringOrEmpty(R.string.not_set));
        } else {
            projectBudget.setTextTwo(ResourceHelper.formatResourceString(R.string.RMB_replace, NumberUtils.formatAmount(projectInfo.getBudget() + "")));
        }
        // The profit percentage also shows not_set when the budget is zero, whatever value
        // getProfit_pct holds.
        if (projectInfo.getBudget() == 0) {
            projectProfitPct.setTextTwo(ResourceHelper.getStringOrEmpty(R.string.not_set));
        } else {
            projectProfitPct.setTextTwo(ResourceHelper.formatResourceString(R.string.percent, NumberUtils.formatAmount(projectInfo.getProfit_pct())));
        }
        // The bargain date is shown as received. Only the updated and created timestamps go
        // through DateUtils.formatDate.
        projectBargainDate.setTextTwo(projectInfo.getBargain_date());
        projectUpdataAt.setTextTwo(DateUtils.formatDate(projectInfo.getUpdated_at()));
        projectCreatedAt.setTextTwo(DateUtils.formatDate(projectInfo.getCreated_at()));
        if (projectInfo.getProjectProgress() != null) {
            projectProgress.setTextTwo(projectInfo.getProjectProgress().getName());
        }
        if (projectInfo.getProjectStatus() != null) {
            projectStatus.setTextTwo(projectInfo.getProjectStatus().getName());
        }
        // The uninvoiced row shows only for status code 3. With no amount it shows the currency
        // pattern filled with "0".
        if(projectInfo.getProject_status() == 3){
            projectUninvoices.setVisibility(View.VISIBLE);
            if(TextUtils.isEmpty(projectInfo.getUnissued_invoice())){
                projectUninvoices.setTextTwo(ResourceHelper.formatResourceString(R.string.RMB_replace,"0"));
            }else{
                projectUninvoices.setTextTwo(ResourceHelper.formatResourceString(R.string.RMB_replace,NumberUtils.formatAmount(projectInfo.getUnissued_invoice())));
            }

        }else{
            projectUninvoices.setVisibility(View.GONE);
        }
        if (projectInfo.getSalesRep() != null) {
            projectSalesRep.setTextTwo(projectInfo.getSalesRep().getName());
        }
        // Only the first architect's name goes through the TextUtil.isEmpty check. Each entry gets a leading
        // space, and the contribution's decimal text is moved two places and truncated, so 0.256 shows
        // as 25 and 0.29 as 29. An entry without a contribution is left out.
        if (projectInfo.getProjectArchitects() != null && projectInfo.getProjectArchitects().size() > 0 && !TextUtil.isEmpty(projectInfo.getProjectArchitects().get(0).getName())) {
            String architects = "";
            for (int i = 0; i < projectInfo.getProjectArchitects().size(); i++) {
                if (projectInfo.getProjectArchitects().get(i).getContribution() == null) {
                    continue;
                }
                architects = architects + " " + projectInfo.getProjectArchitects().get(i).getName() + new BigDecimal(String.valueOf(projectInfo.getProjectArchitects().get(i).getContribution())).movePointRight(2).intValue() + ResourceHelper.getStringOrEmpty(R.string.per_cent);
            }
            projectArchitects.setTextTwo(architects);
        } else {
            projectArchitects.setTextTwo(ResourceHelper.getStringOrEmpty(R.string.not_set));
        }
        // Adding "" turns a null first tag name into the text "null" before the emptiness check.
        // Each tag gets a leading space, which trim() removes, so tags "a" and "b" show as "a b".
        if (projectInfo.getProjectTags() != null && projectInfo.getProjectTags().size() > 0 && !TextUtil.isEmpty(projectInfo.getProjectTags().get(0).getName() + "")) {
            String tags = "";
            for (int i = 0; i < projectInfo.getProjectTags().size(); i++) {
                tags = tags + " " + projectInfo.getProjectTags().get(i).getName();
            }
            projectTags.setTextTwo(tags.trim());
        } else {
            projectTags.setTextTwo(ResourceHelper.getStringOrEmpty(R.string.not_set));
        }
    }
    private void openScheduleCreate() {
        Intent toSchedule = new Intent(this, ScheduleCreatActivity.class);
        // Adding "" sends the text "null" when no clientId has been loaded yet.
        toSchedule.putExtra("clientId", clientId + "");
        toSchedule.putExtra("name", clientName);
        launchIntent(toSchedule);
    }

    /**
     * 删除商机
     */
    private void deleteProject() {
        // Deletes by the type key "project" and the current projectId. On "200" it toasts the
        // first message's success text, tells listeners of "RefreshProject" to reload, then closes
        // this screen.
        subscribe(ApiClient.getInstance().delete("project", projectId), new LoadingSubscriber(this) {
            @Override
            public void onNext(Object bean) {
                handleResponse((PackResponse<String>) bean);
            }

            public void handleResponse(PackResponse<String> response) {
                super.onNext(response);
                String code = response.getCode();
                switch (code) {
                    case "200":
                        ToastUtils.show(response.getMsg().get(0).getSuccess());
                        EventBus.getDefault().post(true, "RefreshProject");
                        closeActivity();
                        break;
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                LogUtils.log("", "请求失败 getContactEdit : " + e.getMessage());
            }
        });

    }

    @Override
    protected void initData() {

    }

    /**
     * Removes the sticky project data posted by loadProjectInfo so later subscribers do not
     * receive it after this screen is gone.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().removeStickyEvent(GetProjectEditInfo.class, "notifyProjectInfo");
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        ButterKnife.bind(this);
    }
}
