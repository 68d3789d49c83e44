/*
 * Shows one project row in a client's project list and lets a user with edit rights change the
 * row's progress and sales forecast in place. bindItem copies a ProjectInfo into the bound views,
 * chooses the status icon and the progress color through setStatusStyle, and wires the row and its
 * message view to open other screens. onItemReady hooks one shared popup to the progress and
 * forecast fields. A choice first snapshots the old values with saveSelection, writes the new
 * value into the shared project, and sends both keys through changeProjectStatus. When the server
 * answers with a code other than "200", or the request fails, restoreSelection writes the snapshot
 * back.
 */
package com.welnolor.platform.ui.adapter.viewholde;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.welnolor.platform.R;
import com.welnolor.platform.model.GetProjectEditInfo;
import com.welnolor.platform.model.OptionsBean;
import com.welnolor.platform.model.ProjectInfo;
import com.welnolor.platform.net.ApiClient;
import com.welnolor.platform.net.subscriber.LoadingSubscriber;
import com.welnolor.platform.net.response.PackResponse;
import com.welnolor.platform.ui.listener.ViewListeners;
import com.welnolor.platform.ui.activity.ClientInfoActivity;
import com.welnolor.platform.ui.activity.ProjectInfoActivity;
import com.welnolor.platform.ui.activity.ProjectLeaveMessageActivity;
import com.welnolor.platform.ui.adapter.base.BaseAdapterItem;
import com.welnolor.platform.ui.base.BaseActivity;
import com.welnolor.platform.ui.custom.LeaveMessageView;
import com.welnolor.platform.ui.custom.TitleBackgroundText;
import com.welnolor.platform.ui.custom.TitleTextView;
import com.welnolor.platform.ui.popupwindow.SingleChooseForOpetionPopUpwindow;
import com.welnolor.platform.utils.LogUtils;
import com.welnolor.platform.utils.NumberUtils;
import com.welnolor.platform.utils.ResourceHelper;
import com.welnolor.platform.utils.ToastUtils;

import org.feezu.liuli.timeselector.Utils.TextUtil;

import java.util.ArrayList;
import java.util.List;

public class ProjectClientItem extends BaseAdapterItem<ProjectInfo> {

    @BindView(R.id.star)
    ImageView star;
    @BindView(R.id.progect_title)
    TextView progectTitle;
    @BindView(R.id.project_status)
    ImageView projectStatus;
    @BindView(R.id.created_by)
    TextView createdBy;
    @BindView(R.id.project_budget)
    TitleTextView projectBudget;
    @BindView(R.id.project_profit_pct)
    TitleTextView projectProfitPct;
    @BindView(R.id.project_progress)
    TitleTextView projectProgress;
    @BindView(R.id.project_architects)
    TitleTextView projectArchitects;
    @BindView(R.id.project_description)
    TitleBackgroundText projectDescription;
    @BindView(R.id.progect_updata_at)
    TextView progectUpdataAt;
    @BindView(R.id.progect_item)
    RelativeLayout progectItem;
    @BindView(R.id.project_opportunity_from)
    TitleTextView projectOpportunityFrom;
    @BindView(R.id.project_purchase_type)
    TitleTextView projectPurchaseType;
    @BindView(R.id.item_leave_message)
    LeaveMessageView itemLeaveMessage;
    @BindView(R.id.project_sales_forecast)
    TitleTextView projectSalesForecast;
    @BindView(R.id.project_comment)
    TitleBackgroundText projectComment;
    @BindView(R.id.project_progress_iv)
    ImageView projectProgressIv;
    @BindView(R.id.project_sales_forecast_iv)
    ImageView projectSalesForecastIv;

    /**
     * Host activity, used for the popup, the subscriber, and the intents, and cast to
     * ClientInfoActivity when option lists are read.
     */
    private Activity activity;

    /**
     * Item last given to bindItem; the popup handlers change this same object directly.
     */
    private ProjectInfo project;
    /**
     * Id copied in bindItem and sent by changeProjectStatus for the status change.
     */
    private String projectId = "";

    @Override
    public int getLayoutId() {
        // Layout that holds every id the binder looks up.
        return R.layout.item_client_project;
    }

    public ProjectClientItem(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemReady() {
        super.onItemReady();
        // A single popup serves both fields, and each click swaps in its own listener and options,
        // so a selection is handled by whichever field opened the popup last.
        optionPopup = new SingleChooseForOpetionPopUpwindow(activity);

        projectProgress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is set on every click so its handler reads project as it is when
                // the user picks, not as it was when onItemReady ran.
                LogUtils.log("点击进度");
                optionPopup.setOptionListener(new SingleChooseForOpetionPopUpwindow.OptionSelectListener() {
                    @Override
                    public void onSelected(String key, String value) {
                        // The snapshot is taken before the new key is written, so a failed request
                        // can put back the values that were there before this choice.
                        saveSelection();
                        projectProgress.setText(value);
                        // An existing progress bean is updated in place; when there is none, a new
                        // bean is created and attached to the project.
                        if (project.getProjectProgress() != null) {
                            project.getProjectProgress().setKey(key);
                            project.getProjectProgress().setName(value);
                        } else {
                            ProjectInfo.ProjectProgressBean progressBean = new ProjectInfo.ProjectProgressBean();
                            progressBean.setName(value);
                            progressBean.setKey(key);
                            project.setProjectProgress(progressBean);
                        }
                        // The server call takes both keys, so the forecast key is passed along
                        // unchanged, or as null when no forecast is set.
                        String salesForecast = null;
                        if (project.getSalesForecast() != null) {
                            salesForecast = project.getSalesForecast().getKey();
                        }
                        changeProjectStatus(key, salesForecast);
                    }

                    @Override
                    public void onCancel() {

                    }
                });
                // Options come from the first activity option whose key contains
                // "project_progress".
                optionPopup.setOptions(getOptionValues("project_progress"));
                // selectKey stays null when the project has no progress yet.
                String selectKey = null;
                if (project.getProjectProgress() != null) {
                    selectKey = project.getProjectProgress().getKey();
                }
                optionPopup.show(selectKey, projectProgress);
            }
        });

        // Mirrors the progress handler, but for the sales forecast, which uses ProjectStatusBean
        // rather than ProjectProgressBean.
        projectSalesForecast.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LogUtils.log("点击进度");
                optionPopup.setOptionListener(new SingleChooseForOpetionPopUpwindow.OptionSelectListener() {
                    @Override
                    public void onSelected(String key, String value) {
                        saveSelection();
                        projectSalesForecast.setText(value);
                        if (project.getSalesForecast() == null) {
                            ProjectInfo.ProjectStatusBean statusBean = new ProjectInfo.ProjectStatusBean();
                            statusBean.setName(value);
                            statusBean.setKey(key);
                            project.setSalesForecast(statusBean);
                        } else {
                            project.getSalesForecast().setName(value);
                            project.getSalesForecast().setKey(key);
                        }
                        // The current progress key is sent with the new forecast key, so the
                        // server receives both values.
                        String progressKey = null;
                        if (project.getProjectProgress() != null) {
                            progressKey = project.getProjectProgress().getKey();
                        }
                        changeProjectStatus(progressKey, key);
                    }

                    @Override
                    public void onCancel() {

                    }
                });
                optionPopup.setOptions(getOptionValues("salesForecast"));
                // Unlike the progress handler, the default key here is an empty string rather than
                // null.
                String selectKey = "";
                if (project.getSalesForecast() != null) {
                    selectKey = project.getSalesForecast().getKey();
                }
                optionPopup.show(selectKey, projectSalesForecast);
            }
        });
    }

    @Override
    public void bindItem(ProjectInfo data, int position) {
        // The click listeners and popup handlers read this field when they fire, so after a
        // recycled view is rebound they act on the newest item.
        project = data;
        projectId = project.getId();
        // Exact double comparison: a budget of 5000 with 5000 collected gives 0 and isPayOver
        // true, while 5000 with 4000 collected gives 1000 and false.
        double outstandingAmount = project.getBudget() - project.getCollected();
        boolean isPayOver = outstandingAmount == 0;
        // Edit rights come first: they enable or disable the two fields and show or hide their
        // arrows.
        setEditable(project.isCan_update());
        progectTitle.setText(project.getProject_title());
        if (project.getOpportunityFrom() != null) {
            projectOpportunityFrom.setText(project.getOpportunityFrom().getName());
        } else {
            projectOpportunityFrom.setText(ResourceHelper.getStringOrEmpty(R.string.not_set));
        }
        if (project.getPurchaseType() != null) {
            projectPurchaseType.setText(project.getPurchaseType().getName());
        } else {
            projectPurchaseType.setText(ResourceHelper.getStringOrEmpty(R.string.not_set));
        }
        // A set forecast is shown with the c5c7fff color, and a missing one as not_set with the
        // gray c888888.
        if (project.getSalesForecast() != null) {
            projectSalesForecast.setText(project.getSalesForecast().getName());
            projectSalesForecast.setTextColor(ResourceHelper.getColorValue(R.color.c5c7fff));
        } else {
            projectSalesForecast.setText(ResourceHelper.getStringOrEmpty(R.string.not_set));
            projectSalesForecast.setTextColor(ResourceHelper.getColorValue(R.color.c888888));
        }

        if (project.getCreatedBy() != null) {
            createdBy.setText(project.getCreatedBy().getName());
        } else {
            // The text is cleared explicitly, so a recycled view does not keep the previous item's
            // creator.
            createdBy.setText("");
        }
        projectComment.setText(project.getComment());
        // The budget is turned into a string, formatted by NumberUtils, and then placed as the
        // only argument of RMB_replace.
        projectBudget.setText(ResourceHelper.formatResourceString(R.string.RMB_replace,
                new String[]{NumberUtils.formatAmount("" + project.getBudget())}));
        // Without a status, the progress text and arrow fall back to gray, and the status icon is
        // not set by this branch.
        if (project.getProjectStatus() != null) {
            setStatusStyle(project.getProjectStatus().getKey(), isPayOver);
        } else {
            projectProgress.setTextColor(ResourceHelper.getColorValue(R.color.c888888));
            projectProgressIv.setImageResource(R.drawable.icon_more_prey);
        }
        // This check runs after the status styling, so a missing progress turns the text and arrow
        // gray even when a status style was just applied.
        if (project.getProjectProgress() == null) {
            projectProgress.setTextColor(ResourceHelper.getColorValue(R.color.c888888));
            projectProgressIv.setImageResource(R.drawable.icon_more_prey);
            projectProgress.setText(ResourceHelper.getStringOrEmpty(R.string.not_set));
        } else {
            projectProgress.setText(project.getProjectProgress().getName());
        }
        // Architect names are joined with "、", so the names A and B give "A、B"; an empty or null
        // list shows not_set.
        if (project.getProjectArchitects() != null && project.getProjectArchitects().size() > 0) {
            String architects = "";
            for (int i = 0; i < project.getProjectArchitects().size(); i++) {
                architects += i == 0 ? "" : "、";
                architects += project.getProjectArchitects().get(i).getName();
            }
            projectArchitects.setText(architects);
        } else {
            projectArchitects.setText(ResourceHelper.getStringOrEmpty(R.string.not_set));
        }
        projectDescription.setText(project.getDescription());
        // A null or empty profit_pct shows not_set. Any other value gets "%" appended, so "12.5"
        // shows "12.5%".
        if (TextUtils.isEmpty(project.getProfit_pct())) {
            projectProfitPct.setText(ResourceHelper.getStringOrEmpty(R.string.not_set));
        } else {
            projectProfitPct.setText(project.getProfit_pct() + "%");
        }
        // The bargain date fills the project_bargain_date_replace placeholder, with not_set used
        // when the date is empty.
        progectUpdataAt.setText(formatValue(R.string.project_bargain_date_replace, project.getBargain_date()));
        // The comment count stays 0 when the project has no commentCount object.
        int comment = 0;
        if (project.getCommentCount() != null) {
            comment = project.getCommentCount().getComment();
        }
        itemLeaveMessage.updateCounts(comment, project.getUnread());
        progectItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LogUtils.logWithTag("", "点击");
                Intent intent = new Intent(activity, ProjectInfoActivity.class);
                intent.putExtra("projectId", project.getId());
                // The id and created_by are read from project when the click happens, not when the
                // listener is created.
                intent.putExtra("createdBy", project.getCreated_by());
                BaseActivity.launchIntent(intent);
            }
        });

        itemLeaveMessage.setOnLeaveMessageClickListener(new ViewListeners.LeaveMessageClickListener() {
            @Override
            public void onLeaveMessageClick(View v) {
                Intent intent = new Intent(activity, ProjectLeaveMessageActivity.class);
                intent.putExtra("projectId", project.getId());
                BaseActivity.launchIntent(intent);
            }
        });

    }

    /**
     * key must not be null, since a switch on a null String throws NullPointerException.
     * isPayOver only matters for key "3".
     */
    private void setStatusStyle(String key, boolean isPayOver) {
        // A switch on a String matches keys with equals; any key other than "1" to "5" only turns
        // the progress text and arrow gray and leaves the status icon as it was.
        switch (key) {
            case "1":
                projectStatus.setImageResource(R.drawable.project_status_one);
                projectProgress.setTextColor(ResourceHelper.getColorValue(R.color.ce69c45));
                projectProgressIv.setImageResource(R.drawable.icon_more_yellow);
                break;
            case "2":
                projectStatus.setImageResource(R.drawable.project_status_two);
                projectProgress.setTextColor(ResourceHelper.getColorValue(R.color.c5084ff));
                projectProgressIv.setImageResource(R.drawable.icon_more_blue);
                break;
            case "3":
                // nothing left to collect on the budget: own style
                if (project.getProjectProgress() != null && isPayOver) {
                    projectStatus.setImageResource(R.drawable.project_status_six);
                    projectProgress.setTextColor(ResourceHelper.getColorValue(R.color.c7b33c5));
                    projectProgressIv.setImageResource(R.drawable.icon_more_purple);
                } else {
                    projectStatus.setImageResource(R.drawable.project_status_third);
                    projectProgress.setTextColor(ResourceHelper.getColorValue(R.color.c55a892));
                    projectProgressIv.setImageResource(R.drawable.icon_more_green);
                }
                break;
            case "4":
                projectStatus.setImageResource(R.drawable.project_status_four);
                projectProgress.setTextColor(ResourceHelper.getColorValue(R.color.cdf6452));
                projectProgressIv.setImageResource(R.drawable.icon_more_pink);
                break;
            case "5":
                projectStatus.setImageResource(R.drawable.project_status_five);
                projectProgress.setTextColor(ResourceHelper.getColorValue(R.color.black));
                projectProgressIv.setImageResource(R.drawable.icon_more_black);
                break;
            default:
                projectProgress.setTextColor(ResourceHelper.getColorValue(R.color.c888888));
                projectProgressIv.setImageResource(R.drawable.icon_more_prey);
                break;
        }
    }

    private void setEditable(Boolean hasPermission) {
        // Without rights, both fields are disabled, so their popups cannot open, and both arrows
        // are removed from the layout with GONE.
        if (hasPermission) {
            projectProgress.setEnabled(true);
            projectSalesForecast.setEnabled(true);
            projectSalesForecastIv.setVisibility(View.VISIBLE);
            projectProgressIv.setVisibility(View.VISIBLE);
        } else {
            projectProgress.setEnabled(false);
            projectSalesForecast.setEnabled(false);
            projectSalesForecastIv.setVisibility(View.GONE);
            projectProgressIv.setVisibility(View.GONE);
        }
    }

    private void changeProjectStatus(String projectProgressKey, String salesForecast) {
        // The item and both snapshots are copied into finals so the callbacks restore the item
        // that was edited, even if bindItem switches project or a later choice overwrites the
        // snapshot fields before the response arrives.
        final ProjectInfo target = project;
        final ProjectInfo.ProjectProgressBean previousProgress = savedProgress;
        final ProjectInfo.ProjectStatusBean previousForecast = savedForecast;
        // projectId is read from the field when the call is made, while the two keys come from the
        // handler that called this method.
        ApiClient.getInstance().setProjectChangeStatus(projectId, projectProgressKey, salesForecast)
                .subscribe(new LoadingSubscriber<PackResponse<GetProjectEditInfo>>(activity) {
                    @Override
                    public void onNext(PackResponse<GetProjectEditInfo> response) {
                        super.onNext(response);
                        // The response code is compared as a string, and only "200" counts as
                        // success.
                        switch (response.getCode()) {
                            case "200":
                                // The toast shows the success text of the first entry in the
                                // message list.
                                ToastUtils.show(response.getMsg().get(0).getSuccess());
                                LogUtils.log("setProjectChangeStatus 成功");
                                // isPayOver is recomputed from the returned budget and collected,
                                // so the key "3" style follows the server's figures. Without a
                                // returned status the current style stays.
                                if (response.getData().getModel().getProjectStatus() != null) {
                                    boolean isPayOver = response.getData().getModel().getBudget() - response.getData().getModel().getCollected() == 0;
                                    setStatusStyle(response.getData().getModel().getProjectStatus().getKey(), isPayOver);
                                }
                                if (response.getData().getModel().getSalesForecast() != null) {
                                    projectSalesForecast.setText(response.getData().getModel().getSalesForecast().getName());
                                    projectSalesForecast.setTextColor(ResourceHelper.getColorValue(R.color.c5c7fff));
                                } else {
                                    projectSalesForecast.setText(ResourceHelper.getStringOrEmpty(R.string.not_set));
                                    projectSalesForecast.setTextColor(ResourceHelper.getColorValue(R.color.c888888));
                                }
                                break;
                            default:
                                // Any other code undoes the local change before the error text is
                                // shown.
                                restoreSelection(target, previousProgress, previousForecast);
                                ToastUtils.show(response.getMsg().get(0).getError());
                                break;
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        LogUtils.log("setProjectChangeStatus 失败");
                        // A failed request undoes the local change the same way a rejected code
                        // does.
                        restoreSelection(target, previousProgress, previousForecast);
                    }
                });
    }

    /**
     * Snapshots taken by saveSelection; each new choice overwrites them, and changeProjectStatus
     * captures their values when it starts.
     */
    private ProjectInfo.ProjectProgressBean savedProgress;
    private ProjectInfo.ProjectStatusBean savedForecast;

    /** Copies the current progress and forecast before a choice changes them. */
    private void saveSelection() {
        // Reset to null first, so a value that was missing before the choice is restored as
        // missing.
        savedProgress = null;
        if (project.getProjectProgress() != null) {
            // A fresh bean is filled here because the handler then changes the project's own bean
            // in place, which would otherwise change the snapshot too.
            savedProgress = new ProjectInfo.ProjectProgressBean();
            savedProgress.setKey(project.getProjectProgress().getKey());
            savedProgress.setName(project.getProjectProgress().getName());
        }
        savedForecast = null;
        if (project.getSalesForecast() != null) {
            savedForecast = new ProjectInfo.ProjectStatusBean();
            savedForecast.setKey(project.getSalesForecast().getKey());
            savedForecast.setName(project.getSalesForecast().getName());
        }
    }

    /** Puts back the values saved before the choice; labels only when this row still shows target. */
    private void restoreSelection(ProjectInfo target, ProjectInfo.ProjectProgressBean progress,
                                  ProjectInfo.ProjectStatusBean forecast) {
        // The data is restored on target even if this row now shows another item.
        target.setProjectProgress(progress);
        target.setSalesForecast(forecast);
        // Identity comparison: the labels are touched only when the row is still bound to the same
        // object that was edited.
        if (target != project) return;
        projectProgress.setText(progress != null ? progress.getName() : ResourceHelper.getStringOrEmpty(R.string.not_set));
        if (forecast != null) {
            projectSalesForecast.setText(forecast.getName());
            projectSalesForecast.setTextColor(ResourceHelper.getColorValue(R.color.c5c7fff));
        } else {
            projectSalesForecast.setText(ResourceHelper.getStringOrEmpty(R.string.not_set));
            projectSalesForecast.setTextColor(ResourceHelper.getColorValue(R.color.c888888));
        }
    }

    private SingleChooseForOpetionPopUpwindow optionPopup;

    private List<OptionsBean.ValueBean> getOptionValues(String type) {
        // activity must be a ClientInfoActivity here, or the cast throws a ClassCastException.
        List<OptionsBean> options = ((ClientInfoActivity) activity).getOptions();
        LogUtils.logWithTag("", "option : " + (options != null ? options.size() : null));
        // Both a null option list and a list with no match give an empty, newly made list.
        if (options == null) return new ArrayList<>();
        for (OptionsBean option : options) {
            // This is a substring match that returns the first hit, so the order of the options
            // decides which list wins when several keys contain type.
            if (option.getKey().contains(type)) {
                return option.getValue();
            }
        }
        return new ArrayList<>();
    }

    /**
     * When TextUtil.isEmpty(value) holds, not_set fills the placeholder instead of value. A stringId of 0
     * returns value as is.
     */
    private String formatValue(int stringId, String value) {
        if (TextUtil.isEmpty(value)) {
            return ResourceHelper.formatResourceString(stringId, new String[]{ResourceHelper.getStringOrEmpty(R.string.not_set)});
        }
        if (stringId == 0) {
            if (TextUtil.isEmpty(value)) {
                return ResourceHelper.formatResourceString(stringId, new String[]{ResourceHelper.getStringOrEmpty(R.string.not_set)});
            } else {
                return value;
            }
        }
        // With both a value and a string id present, the value is the only argument to the
        // resource's placeholder.
        return ResourceHelper.formatResourceString(stringId, new String[]{value});
    }

}
