/*
 * Edits one project. A sticky event delivers the project with its option groups, and
 * fillProjectInfo copies them into the form fields and id fields. Pickers and popups then update
 * those ids as the user changes fields, and saveProject turns the state into form-style keys for a
 * single save request. Sticky registration in initViews lets events posted before the screen
 * started still reach notifyProjectInfo and ArchitectsBeanList. Every option popup reads its
 * choices from the option groups, so they stay empty until that event arrives. Key fields lock
 * when nothing is outstanding and the roles text lacks Admin.
 */
package com.welnolor.platform.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.welnolor.platform.R;
import com.welnolor.platform.constant.AppConstants;
import com.welnolor.platform.model.AddressesBean;
import com.welnolor.platform.model.GetProjectEditInfo;
import com.welnolor.platform.model.KeyNameBean;
import com.welnolor.platform.model.OptionsBean;
import com.welnolor.platform.model.ProjectInfo;
import com.welnolor.platform.net.ApiClient;
import com.welnolor.platform.net.subscriber.LoadingSubscriber;
import com.welnolor.platform.net.response.PackResponse;
import com.welnolor.platform.ui.base.BaseActivity;
import com.welnolor.platform.ui.custom.AddProjectEditTextView;
import com.welnolor.platform.ui.custom.ImageText;
import com.welnolor.platform.ui.custom.TextEditImage;
import com.welnolor.platform.ui.custom.TextSearchImage;
import com.welnolor.platform.ui.custom.TextTextImage;
import com.welnolor.platform.ui.custom.TitleEditImage;
import com.welnolor.platform.ui.listener.ViewListeners;
import com.welnolor.platform.ui.popupwindow.MoreChoosePopUpwindow;
import com.welnolor.platform.ui.popupwindow.SingleChooseForOpetionPopUpwindow;
import com.welnolor.platform.utils.PromptDialogs;
import com.welnolor.platform.utils.LogUtils;
import com.welnolor.platform.utils.ResourceHelper;
import com.welnolor.platform.utils.SpUtils;
import com.welnolor.platform.utils.ToastUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.feezu.liuli.timeselector.TimeSelector;
import org.feezu.liuli.timeselector.Utils.TextUtil;
import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class ProjectEditActivity extends BaseActivity {

    @BindView(R.id.project_back)
    ImageText projectBack;
    @BindView(R.id.project_save)
    TextView projectSave;
    @BindView(R.id.project_search)
    TextSearchImage projectSearch;
    @BindView(R.id.project_name)
    TextEditImage projectName;
    @BindView(R.id.project_budget)
    TextEditImage projectBudget;
    @BindView(R.id.project_status)
    TextTextImage projectStatus;
    @BindView(R.id.project_progress)
    TextTextImage projectProgress;
    @BindView(R.id.project_bargain_date)
    TextTextImage projectBargainDate;
    @BindView(R.id.project_architects)
    TextTextImage projectArchitects;
    @BindView(R.id.project_tags)
    TextTextImage projectTags;
    @BindView(R.id.project_description)
    TitleEditImage projectDescription;
    @BindView(R.id.project_profit_pct)
    TextEditImage projectProfitPct;
    @BindView(R.id.project_comment)
    TitleEditImage projectComment;
    @BindView(R.id.project_opportunity_from)
    TextTextImage projectOpportunityFrom;
    @BindView(R.id.project_purchase_type)
    TextTextImage projectPurchaseType;
    @BindView(R.id.project_sales_forecast)
    TextTextImage projectSalesForecast;
    @BindView(R.id.project_invoices)
    AddProjectEditTextView projectInvoices;
    @BindView(R.id.project_payment_collections)
    AddProjectEditTextView projectPaymentCollections;
    @BindView(R.id.project_contract_type)
    TextTextImage projectContractType;


    /**
     * One single-choice popup serves six fields: status, progress, contract type, sales forecast,
     * purchase type and opportunity source. Each click handler therefore installs its own listener
     * and options just before showing it.
     */
    private SingleChooseForOpetionPopUpwindow optionPopup;//单选弹窗
    /**
     * Used only by the tags field.
     */
    private MoreChoosePopUpwindow multiChoosePopup;//多选弹窗


    /**
     * Option groups taken from notifyProjectInfo. While this list is still empty, getOptionValues
     * returns empty lists.
     */
    private List<OptionsBean> options = new ArrayList<>();//options

    /**
     * Selected tag keys, rebuilt by the tag popup or by fillProjectInfo. saveProject sends them by
     * index and refuses to save while the list is empty.
     */
    private List<String> tagIds = new ArrayList<>();//标签的条件

    /**
     * Read from the intent extras and passed unchanged to the save request. It stays null if the
     * extras lack it.
     */
    private String projectId;//项目 id

    /**
     * A missing extra becomes an empty string in initViews. The value is later replaced by a
     * picked client or by fillProjectInfo.
     */
    private String clientId;//客户id

    private String clientName;//客户名称

    /**
     * These ids start empty so isAnyEmpty sees an unset field. Each is filled either by
     * fillProjectInfo or by its picker's onSelected.
     */
    private String statusId = "";//项目状态 id
    private String progressId = "";//项目进度
    private String contractTypeId = "";//合同类型
    private String salesForecastId = "";//项目销售预判
    private String opportunityFromId = "";//项目机会来源
    private String purchaseTypeId = "";//采购类型

    /**
     * Set in fillProjectInfo when the budget exceeds the collected amount. Together with the Admin
     * role check, it decides the argument to setEditable.
     */
    private boolean hasOutstandingPayment = false;//是否有未回款 如果有则可以继续编辑项目

    /**
     * Parsed from the progress key in fillProjectInfo.
     */
    private int progressValue = 0;//项目进度值

    /**
     * Set in initViews according to whether the stored roles text contains Admin.
     */
    private Boolean isAdmin = false;//是否是管理员


    /**
     * Holds the project's own architects, followed by engineer options not yet on the project.
     * saveProject sends only entries with a non-zero contribution, and ArchitectsBeanList replaces
     * the whole list.
     */
    private ArrayList<ProjectInfo.ProjectArchitectsBean> architects = new ArrayList<>();//项目进展人员信息

    /**
     * Sets the layout, registers for sticky events, reads the extras and installs a click handler
     * on each interactive field. No project data is loaded here.
     */
    @Override
    protected void initViews() {
        setContentView(R.layout.activity_project_edit);
        // Sticky registration still delivers a GetProjectEditInfo or an architects list that was
        // posted before this activity registered.
        EventBus.getDefault().registerSticky(this);

        // The popups are created only when absent, so a repeated initViews keeps the existing
        // ones.
        if (optionPopup == null) {
            optionPopup = new SingleChooseForOpetionPopUpwindow(this);//单选
        }
        if (multiChoosePopup == null) {
            multiChoosePopup = new MoreChoosePopUpwindow(this);//多选
        }


        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            projectId = bundle.getString("projectId");
            clientId = bundle.getString("clientId");//可以传入 客户id 和 名字
            clientName = bundle.getString("name");
        }

        // Null extras become empty strings, so the check below and isAnyEmpty in saveProject see
        // an unset client instead of null.
        if (clientId == null) {
            clientId = "";
        }

        if (clientName == null) {
            clientName = "";
        }

        // contains matches any roles text that includes Admin as a substring.
        if (SpUtils.getString(AppConstants.ROLES).contains("Admin")) {
            isAdmin = true;
        } else {
            isAdmin = false;
        }

        // A client given in both extras is fixed: the field cannot be typed into or searched, and
        // it shows the passed name.
        if (!TextUtil.isEmpty(clientId) && !TextUtil.isEmpty(clientName)) {
            projectSearch.setEditEnable(false);//设置是否可以编辑 false 不可以
            projectSearch.setSearchIconEnable(false);//点击放大镜 能不能点击
            projectSearch.setTextTwo(clientName);//给客户名称赋值

        }


        //返回按钮
        projectBack.setOnImageClickListener(new ViewListeners.OnImageClickListener() {
            @Override
            public void onImageClick(View v) {
                showExitDialog();
            }
        });

        //保存按钮
        projectSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveProject();
            }
        });

        //输入客户编辑的时候自动请求数据
        projectSearch.setOnSearchListener(new ViewListeners.OnSearchListener() {
            @Override
            public void onSearch(String text) {
                // Each search sends a request, and the results of a code 200 reply replace the
                // field's list.
                searchClient(text);
            }

            @Override
            public void onItemClick(View view, KeyNameBean clients) {
                // The picked key becomes the clientId sent on save. The name is only displayed.
                clientId = clients.getKey();
                projectSearch.setTextTwo(clients.getName());
            }
        });


        // Limits the profit field to number input.
        projectProfitPct.setEditInputType(InputType.TYPE_CLASS_NUMBER);//只能输入数字


        //点击状态
        projectStatus.setOnImageClickListener(new ViewListeners.OnImageClickListener() {
            @Override
            public void onImageClick(View v) {
                // The popup is shared, so this listener must be set before show. Otherwise a
                // choice would be written into whichever field opened the popup last.
                optionPopup.setOptionListener(new SingleChooseForOpetionPopUpwindow.OptionSelectListener() {
                    @Override
                    public void onCancel() {

                    }

                    @Override
                    public void onSelected(String value, String text) {
                        LogUtils.log("", "确定返回: " + value + "&" + text);
                        statusId = value;
                        projectStatus.setTextTwo(text);
                        LogUtils.log("", "点击 ： " + value);

                        // Status value "3" asks the user to confirm the bargain date and amount,
                        // and it shows the invoice and payment collection lists. Any other value
                        // hides them, which matches the rule at the end of fillProjectInfo.
                        if ("3".equals(value)) {//当状态变成 已成交 则弹窗 项目金额与合同相符
                            PromptDialogs.showConfirmDialog(ProjectEditActivity.this, "请确认成交日期和项目金额与合同相符。",
                                    ResourceHelper.getStringOrEmpty(R.string.ensure));

                            projectInvoices.setVisibility(View.VISIBLE);  // 发票和未回款金额 显示
                            projectPaymentCollections.setVisibility(View.VISIBLE);

                        } else {
                            projectInvoices.setVisibility(View.GONE);  // 发票和未回款金额 隐藏
                            projectPaymentCollections.setVisibility(View.GONE);
                        }

                    }
                });

                // Choices come from the first option group whose key contains project_status. The
                // current id and this view are then passed to show.
                optionPopup.setOptions(getOptionValues("project_status"));
                optionPopup.show(statusId, projectStatus);
            }
        });

        //点击进度
        projectProgress.setOnImageClickListener(new ViewListeners.OnImageClickListener() {
            @Override
            public void onImageClick(View v) {
                optionPopup.setOptionListener(new SingleChooseForOpetionPopUpwindow.OptionSelectListener() {
                    @Override
                    public void onCancel() {

                    }

                    @Override
                    public void onSelected(String value, String text) {
                        LogUtils.log("", "确定返回: " + value + "&" + text);
                        progressId = value;
                        projectProgress.setTextTwo(text);
                    }
                });
                optionPopup.setOptions(getOptionValues("project_progress"));
                optionPopup.show(progressId, projectProgress);
            }
        });

        //点击标签
        projectTags.setOnImageClickListener(new ViewListeners.OnImageClickListener() {
            @Override
            public void onImageClick(View v) {
                multiChoosePopup.setListener(new MoreChoosePopUpwindow.ChooseListener() {//多选回调
                    @Override
                    public void onSelected(List<String> checkKeyList, String name) {
                        LogUtils.log("", "确定返回: " + checkKeyList.size() + "&" + name);
                        // Clearing first makes the popup's checked keys replace the earlier
                        // selection instead of adding to it.
                        tagIds.clear();
                        tagIds.addAll(checkKeyList);

                        projectTags.setTextTwo(name);

                    }

                    @Override
                    public void onDismissed() {

                    }
                });

                // Tag choices use the project_tags group, and the current keys and the view go to
                // showPopup.
                multiChoosePopup.setOptions(getOptionValues("project_tags"));

                multiChoosePopup.showPopup(tagIds, projectTags);
            }
        });


        //点击日期
        projectBargainDate.setOnImageClickListener(new ViewListeners.OnImageClickListener() {
            @Override
            public void onImageClick(View v) {

                // A new selector is built on each click. Its range ends on the last day of
                // December, two years after the current year.
                final TimeSelector timeSelector = new TimeSelector(ProjectEditActivity.this, new TimeSelector.ResultHandler() {
                    @Override
                    public void handle(String resultDate) {
                        projectBargainDate.setTextTwo(resultDate);

                    }
                }, "1980-01-01 00:00", (Calendar.getInstance().get(Calendar.YEAR) + 2) + "-12-31 00:00");

                // YMD mode picks year, month and day. The default time is the field's current
                // text, and the title comes from getTextOne.
                timeSelector.setIsLoop(true);
                timeSelector.setMode(TimeSelector.MODE.YMD);
                timeSelector.setDefaultTime(projectBargainDate.getTextTwo());
                timeSelector.setTitle(projectBargainDate.getTextOne());
                timeSelector.show();

            }
        });

        //点击选择合同类型
        projectContractType.setOnImageClickListener(new ViewListeners.OnImageClickListener() {
            @Override
            public void onImageClick(View v) {
                optionPopup.setOptionListener(new SingleChooseForOpetionPopUpwindow.OptionSelectListener() {
                    @Override
                    public void onCancel() {

                    }

                    @Override
                    public void onSelected(String value, String text) {
                        LogUtils.log("", "确定返回: " + value + "&" + text);
                        contractTypeId = value;
                        projectContractType.setTextTwo(text);

                    }
                });

                optionPopup.setOptions(getOptionValues("contract_type"));
                optionPopup.show(contractTypeId, projectContractType);

            }
        });

        //项目进展人员
        projectArchitects.setOnImageClickListener(new ViewListeners.OnImageClickListener() {
            @Override
            public void onImageClick(View v) {
                LogUtils.log("", "点击" + architects);

                // The current list is posted as a sticky event only when it is non-empty, so a
                // subscriber that registers later can still receive it. The list includes
                // engineers with no contribution that fillProjectInfo added.
                if (architects != null && architects.size() > 0) {
                    EventBus.getDefault().postSticky(architects);
                }

                Intent intent = new Intent(ProjectEditActivity.this, ArchitectsActivity.class);//项目
                // The current client name goes to the next screen under the clientName key.
                intent.putExtra("clientName", clientName);//项目传入 当前客户的名称
                BaseActivity.launchIntent(intent);

            }
        });


        //点击项目销售预判
        projectSalesForecast.setOnImageClickListener(new ViewListeners.OnImageClickListener() {
            @Override
            public void onImageClick(View v) {
                optionPopup.setOptionListener(new SingleChooseForOpetionPopUpwindow.OptionSelectListener() {
                    @Override
                    public void onCancel() {

                    }

                    @Override
                    public void onSelected(String value, String text) {
                        LogUtils.log("", "确定返回: " + value + "&" + text);
                        projectSalesForecast.setTextTwo(text);
                        salesForecastId = value;
                    }
                });
                optionPopup.setOptions(getOptionValues("salesForecast"));
                optionPopup.show(salesForecastId, projectSalesForecast);
            }
        });

        // Purchase type and opportunity source follow the same shared-popup pattern, using the
        // groups whose keys contain purchaseType and opportunityFrom.
        projectPurchaseType.setOnImageClickListener(new ViewListeners.OnImageClickListener() {
            @Override
            public void onImageClick(View v) {
                optionPopup.setOptionListener(new SingleChooseForOpetionPopUpwindow.OptionSelectListener() {
                    @Override
                    public void onCancel() {

                    }

                    @Override
                    public void onSelected(String value, String text) {
                        LogUtils.log("", "确定返回: " + value + "&" + text);

                        projectPurchaseType.setTextTwo(text);
                        purchaseTypeId = value;
                    }
                });

                optionPopup.setOptions(getOptionValues("purchaseType"));
                optionPopup.show(purchaseTypeId, projectPurchaseType);
            }
        });

        projectOpportunityFrom.setOnImageClickListener(new ViewListeners.OnImageClickListener() {
            @Override
            public void onImageClick(View v) {
                optionPopup.setOptionListener(new SingleChooseForOpetionPopUpwindow.OptionSelectListener() {
                    @Override
                    public void onCancel() {

                    }

                    @Override
                    public void onSelected(String value, String text) {
                        LogUtils.log("", "确定返回: " + value + "&" + text);
                        projectOpportunityFrom.setTextTwo(text);
                        opportunityFromId = value;

                    }
                });
                optionPopup.setOptions(getOptionValues("opportunityFrom"));
                optionPopup.show(opportunityFromId, projectOpportunityFrom);
            }
        });


    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the key-down of Back is consumed and replaced by the exit dialog. Any other key
        // goes to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            showExitDialog();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    //退出的时候弹出是否需要保存的判断
    private void showExitDialog() {

        PromptDialogs.showThreeOptionDialog(ProjectEditActivity.this, ResourceHelper.getStringOrEmpty(R.string.save_project),
                ResourceHelper.getStringOrEmpty(R.string.give_up), ResourceHelper.getStringOrEmpty(R.string.cancel));

        // The buttons are reached through static PromptDialogs fields, so listeners are attached
        // after the dialog is shown. The confirm button closes the screen without calling
        // saveProject; the cancel button only dismisses.
        PromptDialogs.primaryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PromptDialogs.dismissDialog();
                closeActivity();
            }
        });
        PromptDialogs.searchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PromptDialogs.dismissDialog();
            }
        });

    }

    //保存项目编辑信息
    private void saveProject() {

        // The four maps hold the indexed form fields, which the request sends alongside the scalar
        // values.
        Map<String, String> tags = new HashMap<>();//标签
        Map<String, String> contributions = new HashMap<>();

        //循环添加
        for (int i = 0; i < tagIds.size(); i++) {
            // Tags are indexed by position. For example, keys 4 and 9 become
            // Projects[projectTags][0]=4 and Projects[projectTags][1]=9.
            tags.put("Projects[projectTags][" + i + "]", tagIds.get(i));
        }

        //项目进展人员 贡献的百分比
        for (int i = 0; i < architects.size(); i++) {
            // Only architects with a non-zero contribution are sent, keyed by engineer id. For
            // example, engineer 7 with 0.25 gives ProjectArchitects[7] with the contribution as
            // its text.
            if (architects.get(i).getContribution() != null && architects.get(i).getContribution() != 0) {
                contributions.put("ProjectArchitects[" + architects.get(i).getEngineer_id() + "]",
                        architects.get(i).getContribution() + "");
            }
        }

        String budget;//金额
        // The money symbol is removed wherever it appears, so a budget displayed with the symbol
        // is sent as a bare number. Text without the symbol is sent as typed.
        if (!TextUtil.isEmpty(projectBudget.getEdieText())
                && projectBudget.getEdieText().contains(ResourceHelper.getStringOrEmpty(R.string.money_symbol))) {
            budget = projectBudget.getEdieText().replace(ResourceHelper.getStringOrEmpty(R.string.money_symbol), "");
        } else {
            budget = projectBudget.getEdieText();
        }

        String profitPct;//项目利润率
        if (TextUtil.isEmpty(projectProfitPct.getEdieText()) || projectProfitPct.getEdieText() != "0") {
            // Everything before the first percent sign is kept: 15% becomes 15, and 20 stays 20.
            profitPct = projectProfitPct.getEdieText().split("%")[0];
        } else {
            profitPct = null;
        }

        LogUtils.log("", "Status != null请求 " + statusId);

        // The widget's rows are copied into a new list before they are read.
        List<AddressesBean> beanList = new ArrayList<>();
        Map<String, String> paymentCollections = new HashMap<>();//未回款金额
        beanList.clear();
        beanList.addAll(projectPaymentCollections.getDate());

        LogUtils.log("未回款金额=====>>>>" + projectPaymentCollections.getDate().toString());

        for (int i = 0; i < beanList.size(); i++) {
            // A row is sent when its name is non-empty, and the first row is always sent. New rows
            // are keyed by position under [new], and stored rows by their id. For example, rows
            // (stored id 12 named 500, new empty, new 300) give [12]=500 and [new][2]=300, and the
            // empty middle row is skipped.
            if (!TextUtils.isEmpty(beanList.get(i).getName()) || i == 0) {
                if (beanList.get(i).getNew()) {
                    paymentCollections.put("Projects[paymentCollections][new][" + i + "]", beanList.get(i).getName());
                } else {
                    paymentCollections.put("Projects[paymentCollections][" + beanList.get(i).getId() + "]", beanList.get(i).getName());
                }
            }
        }

        Map<String, String> invoices = new HashMap<>();//发票
        List<AddressesBean> beanList2 = new ArrayList<>();
        beanList2.clear();
        beanList2.addAll(projectInvoices.getDate());
        LogUtils.log("发票=====>>>>" + projectInvoices.getDate().toString());

        // Invoices follow the same rule as payment collections, under the Projects[invoices] keys.
        for (int i = 0; i < beanList2.size(); i++) {
            if (!TextUtils.isEmpty(beanList2.get(i).getName()) || i == 0) {
                if (beanList2.get(i).getNew()) {
                    invoices.put("Projects[invoices][new][" + i + "]", beanList2.get(i).getName());
                } else {
                    invoices.put("Projects[invoices][" + beanList2.get(i).getId() + "]", beanList2.get(i).getName());
                }

            }
        }


        // With no tag selected nothing is sent. Tags are checked before isAnyEmpty, and the
        // comment field is not among the values passed to that check.
        if (tags.size() == 0) {
            ToastUtils.show("信息不完善不能保存");
        } else {
            // isAnyEmpty receives the raw budget and profit text, while the request receives the
            // stripped budget and profitPct. When isAnyEmpty returns true, nothing is sent.
            if (isAnyEmpty(clientId, statusId, progressId, projectBudget.getEdieText(), projectProfitPct.getEdieText(),
                    projectBargainDate.getTextTwo(), projectDescription.getEdieText(), projectName.getEdieText(),
                    salesForecastId, purchaseTypeId, opportunityFromId, contractTypeId)) {
                return;
            }


            // The request carries every scalar id and text, plus the four maps built above.
            subscribe(ApiClient.getInstance().
                    saveProjectEdit(projectId, clientId, statusId, progressId, budget, profitPct, projectBargainDate.getTextTwo(),
                            projectDescription.getEdieText(), projectComment.getEdieText(), projectName.getEdieText(),
                            salesForecastId, purchaseTypeId, opportunityFromId, contractTypeId, tags, contributions, paymentCollections, invoices),
                    new LoadingSubscriber<PackResponse<String>>(this) {

                @Override
                public void onNext(PackResponse<String> response) {
                    super.onNext(response);
                    // Only code 200 shows the first message's success text and closes the screen.
                    // Any other code leaves the form open for another try.
                    switch (response.getCode()) {
                        case "200":
                            ToastUtils.show(response.getMsg().get(0).getSuccess());
                            closeActivity();
                            break;
                        default:
                            break;
                    }
                }

                @Override
                public void onError(Throwable e) {
                    // The failure is logged after the base subscriber's handling, and the form
                    // stays open.
                    super.onError(e);
                    LogUtils.log("", "请求失败 saveProjectEdit : " + e.getMessage());
                }
            });
        }

    }

    //查询客户
    private void searchClient(String input) {

        // Sends the typed text with a fixed second argument of "1". Each keystroke-triggered
        // search is a separate request.
        subscribe(ApiClient.getInstance().searchClientByName(input, "1"),
                new LoadingSubscriber<PackResponse<List<KeyNameBean>>>() {

            @Override
            public void onNext(PackResponse<List<KeyNameBean>> response) {
                super.onNext(response);

                switch (response.getCode()) {
                    case "200":
                        projectSearch.setData(response.getData());
                        break;

                    default:
                        break;
                }

            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                LogUtils.log("", "请求失败 searchClientByName : " + e.getMessage());

            }
        });
    }

    //获得 option
    private List<OptionsBean.ValueBean> getOptionValues(String needKey) {
        // Returns the values of the first group whose key contains needKey. A key that merely
        // includes the text also matches, so list order decides which group wins. A new empty list
        // comes back when nothing matches or options is still empty.
        LogUtils.log("", "option : " + options.size());
        for (OptionsBean bean : options) {
            if (bean.getKey().contains(needKey)) {
                return bean.getValue();
            }
        }
        return new ArrayList<>();
    }

    //接收进展人员选择界面发过来的数据
    @Subscriber(tag = "ArchitectsBeanList")
    public void ArchitectsBeanList(ArrayList<ProjectInfo.ProjectArchitectsBean> architectsBeanList) {
        LogUtils.log("", "收到请求 : " + architectsBeanList.toString());
        // A null or empty list changes nothing. Otherwise it replaces architects by reference and
        // rebuilds the displayed text from entries with a non-zero contribution.
        if (architectsBeanList != null && architectsBeanList.size() > 0) {
            architects = architectsBeanList;

            // Each shown entry is a space, the name, then the percent. For example, A with 0.5 and
            // B with 0 give a space, A, 50 and the per_cent text, and B is skipped.
            String name = "";
            for (int i = 0; i < architectsBeanList.size(); i++) {
                if (architectsBeanList.get(i).getContribution() != null
                        && architectsBeanList.get(i).getContribution() != 0) {
                    LogUtils.log("", "设置ename : " + architectsBeanList.get(i).getName());

                    // Contribution is a fraction shown as a whole percent, taken from its decimal
                    // text so that no float error cuts it. For example, 0.29 → 29 followed by the
                    // per_cent text.
                    name = name + " " + architectsBeanList.get(i).getName()
                            + new BigDecimal(String.valueOf(architectsBeanList.get(i).getContribution())).movePointRight(2).intValue() + ResourceHelper.getStringOrEmpty(R.string
                            .per_cent);
                }

            }

            projectArchitects.setTextTwo(name);
        }
    }

    //接收跳转过来的数据
    @Subscriber(tag = "notifyProjectInfo")
    public void notifyProjectInfo(GetProjectEditInfo editInfo) {
        LogUtils.log("", "收到通知 : " + editInfo);
        if (editInfo != null) {
            // options must be set before fillProjectInfo, because that method reads the
            // engineer_id group from it.
            options = editInfo.getOptions();//options

            fillProjectInfo(editInfo.getModel());//将数据填入

            // Removing the sticky event stops it from being delivered again on a later sticky
            // registration.
            EventBus.getDefault().removeStickyEvent(GetProjectEditInfo.class, "notifyProjectInfo");
        }


    }

    //填充数据
    private void fillProjectInfo(ProjectInfo projectInfo) {


        // Stored payment collections become rows marked not new, with the server key as their id,
        // so saveProject sends them keyed by id. A null list leaves the widget unchanged.
        List<AddressesBean> beanList = new ArrayList<>();
        //未回款情况
        if (projectInfo.getPaymentCollections() != null) {
            for (int i = 0; i < projectInfo.getPaymentCollections().size(); i++) {

                AddressesBean addressesBean = new AddressesBean();
                addressesBean.setNew(false);
                addressesBean.setName(projectInfo.getPaymentCollections().get(i).getName());
                addressesBean.setId(projectInfo.getPaymentCollections().get(i).getKey());

                beanList.add(addressesBean);
            }
            projectPaymentCollections.setDate(beanList);
        }


        //发票
        List<AddressesBean> beanList2 = new ArrayList<>();
        // Invoices are converted the same way and likewise left untouched when the list is null.
        if (projectInfo.getInvoices() != null) {
            for (int i = 0; i < projectInfo.getInvoices().size(); i++) {

                AddressesBean addressesBean = new AddressesBean();
                addressesBean.setNew(false);
                addressesBean.setName(projectInfo.getInvoices().get(i).getName());
                addressesBean.setId(projectInfo.getInvoices().get(i).getKey());

                beanList2.add(addressesBean);
            }
            projectInvoices.setDate(beanList2);
        }


        if (projectInfo.getClient() != null) {
            projectSearch.setTextTwo(projectInfo.getClient().getName());
        }

        projectBargainDate.setTextTwo(projectInfo.getBargain_date());//成交日期
        projectDescription.setTextTwo(projectInfo.getDescription()); //描述
        projectComment.setTextTwo(projectInfo.getComment());         //备注
        projectName.setTextTwo(projectInfo.getProject_title());      //标题

        // A zero budget shows not_set. Any other amount goes through the RMB_replace format.
        if (projectInfo.getBudget() == 0) {
            projectBudget.setTextTwo(ResourceHelper.getStringOrEmpty(R.string.not_set));//项目金额
        } else {
            projectBudget.setTextTwo(ResourceHelper.formatResourceString(R.string.RMB_replace,
                    new String[]{projectInfo.getBudget() + ""}));//项目金额
        }

        //是否有未回款
        if (projectInfo.getBudget() - projectInfo.getCollected() > 0) {
            hasOutstandingPayment = true;
        } else {
            hasOutstandingPayment = false;
        }


        if (projectInfo.getSalesForecast() != null) {
            projectSalesForecast.setTextTwo(projectInfo.getSalesForecast().getName());
            salesForecastId = projectInfo.getSalesForecast().getKey();
        } else {
            projectSalesForecast.setTextTwo(ResourceHelper.getStringOrEmpty(R.string.not_set));
        }


        if (projectInfo.getOpportunityFrom() != null) {
            projectOpportunityFrom.setTextTwo(projectInfo.getOpportunityFrom().getName());
            opportunityFromId = projectInfo.getOpportunityFrom().getKey();
        } else {
            projectOpportunityFrom.setTextTwo(ResourceHelper.getStringOrEmpty(R.string.not_set));
        }


        if (projectInfo.getPurchaseType() != null) {
            projectPurchaseType.setTextTwo(projectInfo.getPurchaseType().getName());
            purchaseTypeId = projectInfo.getPurchaseType().getKey();
        } else {
            projectPurchaseType.setTextTwo(ResourceHelper.getStringOrEmpty(R.string.not_set));
        }


        projectContractType.setTextTwo(projectInfo.getContract_type_display());//合同类型
        contractTypeId = projectInfo.getContract_type();//合同类型id


        // Profit shows not_set whenever the budget is zero, whatever profit_pct holds.
        if (projectInfo.getBudget() == 0) {
            projectProfitPct.setTextTwo(ResourceHelper.getStringOrEmpty(R.string.not_set));
        } else {
            projectProfitPct.setTextTwo(projectInfo.getProfit_pct());//利润率
        }


        if (projectInfo.getProjectStatus() != null) {
            projectStatus.setTextTwo(projectInfo.getProjectStatus().getName());//状态名
            LogUtils.log("", "Status != null " + projectInfo.getProjectStatus().getName() + "& " + projectInfo
                    .getProjectStatus().getKey());
            // statusId set here decides the invoice visibility below and is checked by isAnyEmpty
            // on save.
            statusId = projectInfo.getProjectStatus().getKey() + "";//状态 id
        }

        if (projectInfo.getProjectProgress() != null) {
            projectProgress.setTextTwo(projectInfo.getProjectProgress().getName());//进度名称
            progressId = projectInfo.getProjectProgress().getKey() + "";//进度id
            // parseInt needs a numeric key; non-numeric text throws NumberFormatException here.
            progressValue = Integer.parseInt(projectInfo.getProjectProgress().getKey());
        }

        if (projectInfo.getProjectArchitects() != null && projectInfo.getProjectArchitects().size() > 0
                && !TextUtil.isEmpty(((projectInfo.getProjectArchitects().get(0)).getName()) + "")) {

            String people = "";

            for (int i = 0; i < projectInfo.getProjectArchitects().size(); i++) {
                // Entries with a null contribution are skipped, but a zero contribution still
                // prints; ArchitectsBeanList skips zero. For example, 0.5 displays as 50 followed
                // by the per_cent text.
                if (projectInfo.getProjectArchitects().get(i).getContribution() == null) {
                    continue;
                }
                people = people + " " + projectInfo.getProjectArchitects().get(i).getName()
                        + new BigDecimal(String.valueOf(projectInfo.getProjectArchitects().get(i).getContribution())).movePointRight(2).intValue()
                        + ResourceHelper.getStringOrEmpty(R.string.per_cent);
            }

            projectArchitects.setTextTwo(people);
        } else {
            projectArchitects.setTextTwo(ResourceHelper.getStringOrEmpty(R.string.not_set));
        }


        if (projectInfo.getProjectTags() != null && projectInfo.getProjectTags().size() > 0
                && !TextUtil.isEmpty(((projectInfo.getProjectTags().get(0)).getName()) + "")) {
            // tagIds is rebuilt from the project's tags, so saving without reopening the tag popup
            // sends them again.
            tagIds.clear();

            String tags = "";

            for (int i = 0; i < projectInfo.getProjectTags().size(); i++) {
                tags = tags + " " + projectInfo.getProjectTags().get(i).getName();
                tagIds.add(projectInfo.getProjectTags().get(i).getKey() + "");
            }

            projectTags.setTextTwo(tags.trim());
        } else {
            projectTags.setTextTwo(ResourceHelper.getStringOrEmpty(R.string.not_set));//标签
        }

        // Only a user whose roles text lacks Admin, on a project with nothing outstanding, gets
        // the locked fields.
        if ((!hasOutstandingPayment) && !(SpUtils.getString(AppConstants.ROLES).contains("Admin"))) {
            setEditable(false); //没有未回款且不是管理员 则不能编辑
        } else {
            setEditable(true);
        }

        // Uses the same status value as the status picker, so the lists match the loaded status.
        if ("3".equals(statusId)) {//已成交时显示发票和未回款金额
            projectInvoices.setVisibility(View.VISIBLE);
            projectPaymentCollections.setVisibility(View.VISIBLE);

        } else {
            projectInvoices.setVisibility(View.GONE);
            projectPaymentCollections.setVisibility(View.GONE);
        }


        // architects starts as the project's own list, then gains engineer options without a
        // contribution. When the project has architects, an option is added only if its key is
        // non-empty and matches none of them. With no project architects, every option is added.
        // For example, options 1, 2 and an empty key, with project engineer 1, add only 2.
        List<ProjectInfo.ProjectArchitectsBean> projectArchitectsBeen = projectInfo.getProjectArchitects();
        architects.clear();
        if (projectArchitectsBeen != null) {
            architects.addAll(projectArchitectsBeen);
        }


        List<OptionsBean.ValueBean> valueBeen = getOptionValues("engineer_id");

        //把还未在项目中的工程师加入列表
        for (int i = 0; i < valueBeen.size(); i++) {
            Boolean isNeedToAdd = true;
            if (projectArchitectsBeen != null && projectArchitectsBeen.size() > 0) {
                for (int j = 0; j < projectArchitectsBeen.size(); j++) {
                    if (valueBeen.get(i).getKey().equals(projectArchitectsBeen.get(j).getEngineer_id())
                            || TextUtil.isEmpty(valueBeen.get(i).getKey())) {
                        LogUtils.log("", "相等" + valueBeen.get(i).getKey() + " & " + projectArchitectsBeen.get(j).getEngineer_id
                                ());
                        isNeedToAdd = false;
                    }
                }
            }

            if (isNeedToAdd) {
                LogUtils.log("", "添加 : " + valueBeen.get(i).getKey());
                ProjectInfo.ProjectArchitectsBean architectsBean = new ProjectInfo.ProjectArchitectsBean();
                architectsBean.setName(valueBeen.get(i).getName());
                architectsBean.setEngineer_id(valueBeen.get(i).getKey());
                architects.add(architectsBean);
            }
        }


        // The model's client id always replaces the value from the extras. The name is replaced
        // only when a client object is present.
        clientId = projectInfo.getClient_id() + "";
        if (projectInfo.getClient() != null) {
            clientName = projectInfo.getClient().getName();
        }


    }


    //设置关键字段是否可以编辑
    private void setEditable(boolean isEdit) {
        // Only budget, status, bargain date, architects and description are toggled. The other
        // fields keep their current state.
        if (isEdit) {
            projectBudget.setEditEnable(true);
            projectStatus.setOnClickEnable(true);
            projectBargainDate.setOnClickEnable(true);
            projectArchitects.setOnClickEnable(true);
            projectDescription.setEditEnable(true);
        } else {
            projectBudget.setEditEnable(false);
            projectStatus.setOnClickEnable(false);
            projectBargainDate.setOnClickEnable(false);
            projectArchitects.setOnClickEnable(false);
            projectDescription.setEditEnable(false);
        }

    }

    /**
     * Nothing loads here; the form is filled when notifyProjectInfo receives its event.
     */
    @Override
    protected void initData() {
    }
}
