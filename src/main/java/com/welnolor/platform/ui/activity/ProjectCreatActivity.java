/*
 * Form screen that collects a new project's details and posts them to the server. initViews sets
 * the layout, reads an optional client from the intent extras, and wires each field to its picker:
 * the shared single-choice popup, the multi-choice tag popup, a date selector, or the separate
 * architects screen. Each picker stores the chosen option key in a string field and shows the
 * option's display value in the view. initData loads the option lists those pickers read through
 * getOptionsByKey. saveProject turns the stored keys, tags, architect contributions, invoices and
 * payments into form-style maps and submits them, and architect contributions come back from the
 * other screen through the "ArchitectsBeanList" event.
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
import butterknife.ButterKnife;

import com.welnolor.platform.R;
import com.welnolor.platform.model.AddressesBean;
import com.welnolor.platform.model.GetNew;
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
import com.welnolor.platform.utils.DateTimeHelper;
import com.welnolor.platform.utils.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.feezu.liuli.timeselector.TimeSelector;
import org.feezu.liuli.timeselector.Utils.TextUtil;
import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * Field views are filled by ButterKnife.bind in onCreate and are read by every click handler and
 * by saveProject.
 */
public class ProjectCreatActivity extends BaseActivity {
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
  @BindView(R.id.project_profit_pct)
  TextEditImage projectProfitPct;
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
   * One popup instance serves every single-choice field. Each click handler sets its own listener
   * and options before showing it. If a handler skipped setOptionListener, the choice
   * would be written into whichever field was opened last.
   */
  private SingleChooseForOpetionPopUpwindow singleChoosePopup;
  /**
   * Shared by the tags field only. Its listener is replaced on each click, like the single-choice
   * popup's.
   */
  private MoreChoosePopUpwindow moreChoosePopup;


  /**
   * Option groups from the server. The list stays empty until loadProjectOptions gets a "200"
   * response, and until then every picker opens with no choices.
   */
  private List<OptionsBean> options = new ArrayList<>();
  /**
   * Keys of the selected tags. They are handed back to the popup as the preselection and sent as
   * indexed Projects[projectTags] params.
   */
  private List<String> tags = new ArrayList<>();

  /**
   * Each of these string fields holds the key of the chosen option, with "" meaning nothing is
   * chosen yet. The show calls pass them as the current selection, and saveProject passes them to
   * isAnyEmpty before sending.
   */
  private String statusValue = "";
  private String progressValue = "";
  /**
   * Set from the intent extras or from a search result. saveProject sends this value as the client
   * key.
   */
  private String clientId;
  private String clientName;

  private String salesForecastValue = "";
  private String opportunityFromValue = "";
  private String purchaseTypeValue = "";
  private String contractTypeValue = "";

  /**
   * Seeded from the "engineer_id" options when they load, then replaced by the list that the
   * architects screen posts back. Only entries with a non-zero contribution are sent.
   */
  private List<ProjectInfo.ProjectArchitectsBean> architects = new ArrayList<>();

  @Override
  protected void initViews() {
    // The field views need this layout in place before ButterKnife.bind can find them.
    setContentView(R.layout.activity_project_creat);
    // The null checks let a repeated initViews reuse the existing popups instead of creating new
    // ones.
    if (singleChoosePopup == null) {
      singleChoosePopup = new SingleChooseForOpetionPopUpwindow(this);
    }
    if (moreChoosePopup == null) {
      moreChoosePopup = new MoreChoosePopUpwindow(this);
    }
    // The client id comes from the "clientId" extra and the client name from the "name" extra.
    // Either extra may be absent.
    Bundle bundle = getIntent().getExtras();
    if (bundle != null) {
      clientId = bundle.getString("clientId");
      clientName = bundle.getString("name");
      LogUtils.log("", "获取名称 : " + clientId + "&" + clientName);
    }
    // Missing extras become "" so the emptiness checks below, isAnyEmpty and the request always
    // get a string.
    if (clientId == null) {
      clientId = "";
    }
    if (clientName == null) {
      clientName = "";
    }
    // When both the id and the name were passed in, the client is fixed for this screen: the
    // search field stops taking edits, its icon is disabled, and it shows the name.
    if (!TextUtil.isEmpty(clientId) && !TextUtil.isEmpty(clientName)) {
      projectSearch.setEditEnable(false);
      projectSearch.setSearchIconEnable(false);
      projectSearch.setTextTwo(clientName);
    }

    projectBack.setOnImageClickListener(new ViewListeners.OnImageClickListener() {
      @Override
      public void onImageClick(View v) {
        showGiveUpDialog();
      }
    });
    projectSave.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        saveProject();
      }
    });
    // onSearch asks the server for matching clients, and searchClientByName feeds the matches back
    // into this view. onItemClick stores the picked key as a string and then reads clientName back
    // from the edit text.
    projectSearch.setOnSearchListener(new ViewListeners.OnSearchListener() {
      @Override
      public void onItemClick(View v, KeyNameBean item) {
        clientId = item.getKey() + "";
        projectSearch.setTextTwo(item.getName());
        LogUtils.log("", "点击返回name : " + item.getName());
        LogUtils.log("", "点击返回 key: " + item.getKey());
        clientName = projectSearch.getEdieText();
      }

      @Override
      public void onSearch(String keyword) {
        searchClientByName(keyword);
      }
    });
    projectStatus.setOnImageClickListener(new ViewListeners.OnImageClickListener() {
      @Override
      public void onImageClick(View view) {
        // Order matters on the shared popup: set this field's listener, then load this field's
        // options, then show. show gets the current key so it can mark the existing choice, and
        // the view to anchor to.
        singleChoosePopup.setOptionListener(new SingleChooseForOpetionPopUpwindow.OptionSelectListener() {
          @Override
          public void onSelected(String key, String value) {
            LogUtils.log("", "确定返回: " + key + "&" + value);
            statusValue = key;
            projectStatus.setTextTwo(value);
            // Key "3" shows a confirmation dialog and reveals the invoice and payment lists. Any
            // other key hides them again. Hiding does not clear their rows, and saveProject reads
            // both lists whatever their visibility.
            switch (statusValue) {
              case "3"://成交
                PromptDialogs.showConfirmDialog(ProjectCreatActivity.this, "请确认成交日期和项目金额与合同相符。",
                        ResourceHelper.getStringOrEmpty(R.string.ensure)
                );
                projectInvoices.setVisibility(View.VISIBLE);
                projectPaymentCollections.setVisibility(View.VISIBLE);
                break;
              default:
                projectInvoices.setVisibility(View.GONE);
                projectPaymentCollections.setVisibility(View.GONE);
                break;

            }

          }

          @Override
          public void onCancel() {
          }
        });
        // The lookup matches by substring, so the option group whose key contains "project_status"
        // supplies this popup.
        singleChoosePopup.setOptions(getOptionsByKey("project_status"));
        singleChoosePopup.show(statusValue, projectStatus);
      }
    });
    projectProgress.setOnImageClickListener(new ViewListeners.OnImageClickListener() {
      @Override
      public void onImageClick(View view) {
        singleChoosePopup.setOptionListener(new SingleChooseForOpetionPopUpwindow.OptionSelectListener() {
          @Override
          public void onSelected(String key, String value) {
            LogUtils.log("", "确定返回: " + key + "&" + value);
            progressValue = key;
            projectProgress.setTextTwo(value);
          }

          @Override
          public void onCancel() {
          }
        });
        singleChoosePopup.setOptions(getOptionsByKey("project_progress"));
        singleChoosePopup.show(progressValue, projectProgress);
      }
    });
    // Both fields get a numeric keyboard, and their text is sent as entered.
    projectProfitPct.setEditInputType(InputType.TYPE_CLASS_NUMBER);
    projectBudget.setEditInputType(InputType.TYPE_CLASS_NUMBER);
    projectBudget.setOnTextChangedListener(new ViewListeners.OnTextChangedListener() {
      @Override
      public void onTextChanged(String text) {
        if (text.contains(ResourceHelper.getStringOrEmpty(R.string.RMB_replace))) {
          String tempText[] = text.split(ResourceHelper.getStringOrEmpty(R.string.RMB_replace));
          text = tempText[1];
        }
      }
    });

    projectTags.setOnImageClickListener(new ViewListeners.OnImageClickListener() {
      @Override
      public void onImageClick(View view) {

        // onSelected replaces the whole tag list with the keys it receives, so clearing every
        // choice in the popup leaves tags empty, and saveProject then refuses to save.
        moreChoosePopup.setListener(new MoreChoosePopUpwindow.ChooseListener() {
          @Override
          public void onSelected(List<String> keys, String value) {
            LogUtils.log("", "确定返回: " + keys.size() + "&" + value);
            tags.clear();
            tags.addAll(keys);
            projectTags.setTextTwo(value);
          }

          @Override
          public void onDismissed() {
          }
        });
        moreChoosePopup.setOptions(getOptionsByKey("project_tags"));
        // The current tag keys are passed in so the popup opens with the earlier selection already
        // ticked.
        moreChoosePopup.showPopup(tags, projectTags);
      }
    });
    projectContractType.setOnImageClickListener(new ViewListeners.OnImageClickListener() {
      @Override
      public void onImageClick(View view) {
        singleChoosePopup.setOptionListener(new SingleChooseForOpetionPopUpwindow.OptionSelectListener() {
          @Override
          public void onSelected(String key, String value) {
            LogUtils.log("", "确定返回: " + key + "&" + value);
            contractTypeValue = key;
            projectContractType.setTextTwo(value);
          }

          @Override
          public void onCancel() {
          }
        });
        singleChoosePopup.setOptions(getOptionsByKey("contract_type"));
        singleChoosePopup.show(contractTypeValue, projectContractType);
      }
    });
    projectBargainDate.setOnImageClickListener(new ViewListeners.OnImageClickListener() {
      @Override
      public void onImageClick(View view) {
        // The selector allows dates from 1980-01-01 up to the current time. The handler writes the
        // result string straight into the view, and saveProject reads it back from there with
        // getTextTwo.
        TimeSelector timeSelector = new TimeSelector(ProjectCreatActivity.this, new TimeSelector.ResultHandler() {
          @Override
          public void handle(String time) {
            projectBargainDate.setTextTwo(time);
          }
        }, "1980-01-01 00:00", DateTimeHelper.currentDateTime());
        timeSelector.setIsLoop(true);
        timeSelector.setMode(TimeSelector.MODE.YMD);
        // Starting from the text already shown makes a reopened selector begin at the last chosen
        // date. The field's label is used as the selector's title.
        timeSelector.setDefaultTime(projectBargainDate.getTextTwo());
        timeSelector.setTitle(projectBargainDate.getTextOne());
        timeSelector.show();
      }
    });
    projectArchitects.setOnImageClickListener(new ViewListeners.OnImageClickListener() {
      @Override
      public void onImageClick(View view) {
        LogUtils.log("", "点击" + architects);

        // A non-empty list is posted as a sticky event so the architects screen can still receive
        // it after it starts. An empty list is not posted.
        if (architects != null && architects.size() > 0) {
          EventBus.getDefault().postSticky(architects);
        }
        Intent intent = new Intent(ProjectCreatActivity.this, ArchitectsActivity.class);
        LogUtils.log("", "点击" + clientName);
        // The architects screen receives the client name through the "clientName" extra.
        intent.putExtra("clientName", clientName);
        BaseActivity.launchIntent(intent);
      }
    });
    projectSalesForecast.setOnImageClickListener(new ViewListeners.OnImageClickListener() {
      @Override
      public void onImageClick(View view) {
        singleChoosePopup.setOptionListener(new SingleChooseForOpetionPopUpwindow.OptionSelectListener() {
          @Override
          public void onSelected(String key, String value) {
            LogUtils.log("", "确定返回: " + key + "&" + value);
            projectSalesForecast.setTextTwo(value);
            salesForecastValue = key;
          }

          @Override
          public void onCancel() {

          }
        });
        // Sales forecast, purchase type and opportunity source each use their own option group key
        // and their own stored value, in the same listener, options, show order as the status
        // picker.
        singleChoosePopup.setOptions(getOptionsByKey("salesForecast"));
        singleChoosePopup.show(salesForecastValue, projectSalesForecast);

      }
    });
    projectPurchaseType.setOnImageClickListener(new ViewListeners.OnImageClickListener() {
      @Override
      public void onImageClick(View view) {
        singleChoosePopup.setOptionListener(new SingleChooseForOpetionPopUpwindow.OptionSelectListener() {
          @Override
          public void onSelected(String key, String value) {
            LogUtils.log("", "确定返回: " + key + "&" + value);
            projectPurchaseType.setTextTwo(value);
            purchaseTypeValue = key;
          }

          @Override
          public void onCancel() {

          }
        });
        singleChoosePopup.setOptions(getOptionsByKey("purchaseType"));
        singleChoosePopup.show(purchaseTypeValue, projectPurchaseType);

      }
    });
    projectOpportunityFrom.setOnImageClickListener(new ViewListeners.OnImageClickListener() {
      @Override
      public void onImageClick(View view) {
        singleChoosePopup.setOptionListener(new SingleChooseForOpetionPopUpwindow.OptionSelectListener() {
          @Override
          public void onSelected(String key, String value) {
            LogUtils.log("", "确定返回: " + key + "&" + value);
            projectOpportunityFrom.setTextTwo(value);
            opportunityFromValue = key;
          }

          @Override
          public void onCancel() {

          }
        });
        singleChoosePopup.setOptions(getOptionsByKey("opportunityFrom"));
        singleChoosePopup.show(opportunityFromValue, projectOpportunityFrom);

      }
    });
    // The invoice list and the payment list each start with one row marked new. setDate hands each
    // list to its view, and saveProject reads the rows back with getDate.
    List<AddressesBean> invoices = new ArrayList<>();
    AddressesBean bean = new AddressesBean();
    // Rows marked new are sent under a "[new][n]" key, while other rows are sent under their own
    // id.
    bean.setNew(true);
    bean.setName("第一笔");
    bean.setName("0");
    invoices.add(bean);
    LogUtils.log(" 发票 : " + invoices.size());
    projectInvoices.setDate(invoices);
    List<AddressesBean> payments = new ArrayList<>();
    AddressesBean bean2 = new AddressesBean();
    bean2.setNew(true);
    bean2.setName("第一笔");
    bean2.setName("0");
    payments.add(bean2);
    projectPaymentCollections.setDate(payments);

  }


  @Override
  protected void initData() {
    // The option lists are loaded once here. Each picker reads them at the moment it is clicked,
    // so a picker opened before the response arrives shows nothing.
    loadProjectOptions();


  }

  public void loadProjectOptions() {
    // Requests the "project" option groups. LoadingSubscriber is given this activity, unlike the
    // client search below.
    subscribe(ApiClient.getInstance().getNewOptions("project"),
            new LoadingSubscriber(this) {

              @Override
              public void onNext(Object response) {
                handleResponse((PackResponse<GetNew>) response);
              }

              public void handleResponse(PackResponse<GetNew> response) {
                super.onNext(response);
                // Only code "200" is handled. Any other code leaves the options and architects as
                // they were.
                switch (response.getCode()) {
                  case "200":
                    options = response.getData().getOptions();
                    // Each engineer option becomes an architect entry with its name and key as
                    // engineer_id. No contribution is set here, so saveProject leaves these
                    // entries out until contributions come back through ArchitectsBeanList.
                    List<OptionsBean.ValueBean> archs = getOptionsByKey("engineer_id");
                    architects.clear();
                    for (int i = 0; i < archs.size(); i++) {
                      ProjectInfo.ProjectArchitectsBean bean = new ProjectInfo.ProjectArchitectsBean();
                      bean.setName(archs.get(i).getName());
                      bean.setEngineer_id(archs.get(i).getKey());
                      architects.add(bean);
                    }

                    break;
                }
              }

              @Override
              public void onError(Throwable e) {
                super.onError(e);
                LogUtils.log("", "请求失败 getNewAction : " + e.getMessage());

              }
            });
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    ButterKnife.bind(this);
  }

  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event) {
    // Only the key-down of Back is intercepted, and returning true consumes it, so the activity
    // closes only through the dialog's confirm button. Every other key goes to the default
    // handling.
    if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
      showGiveUpDialog();
      return true;
    }
    return super.onKeyDown(keyCode, event);
  }

  private void showGiveUpDialog() {
    PromptDialogs.showThreeOptionDialog(this, ResourceHelper.getStringOrEmpty(R.string.save_project), ResourceHelper.getStringOrEmpty(R.string.give_up),
            ResourceHelper.getStringOrEmpty(R.string.cancel));
    // The listeners are set on the static PromptDialogs buttons after showThreeOptionDialog, so they apply to
    // the dialog just shown. Confirm discards the form and finishes the activity, and cancel only
    // closes the dialog.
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

  /**
   * Builds form-style parameter maps and posts the project. A toast or isAnyEmpty stops it
   * before any request is made.
   */
  private void saveProject() {
    // Every param map uses the bracketed form-field style that the request passes on as is.
    Map<String, String> tagsParams = new HashMap<>();
    Map<String, String> architectsParams = new HashMap<>();
    if (tags == null && tags.size() <= 0) {
      ToastUtils.show("信息不完善不能保存");
      return;
    }

    // Rows with an empty name are skipped. New rows are numbered only among themselves, and
    // existing rows are keyed by id. Example: rows [new "100", id 7 "50", new "", new "30"] give
    // Projects[invoices][new][0]=100, Projects[invoices][7]=50 and Projects[invoices][new][1]=30.
    Map<String, String> invoices = new HashMap<>();
    List<AddressesBean> invoiceList = new ArrayList<>();
    invoiceList.clear();
    invoiceList.addAll(projectInvoices.getDate());
    int invoiceNum = 0;
    for (int i = 0; i < invoiceList.size(); i++) {
      if (!TextUtils.isEmpty(invoiceList.get(i).getName())) {
        LogUtils.log("保存发票 :  "+invoiceList.get(i).getName());
        if (invoiceList.get(i).getNew()) {
          invoices.put("Projects[invoices][new][" + invoiceNum + "]", invoiceList.get(i).getName());
          invoiceNum += 1;
        } else {
          invoices.put("Projects[invoices][" + (invoiceList.get(i).getId()+"]"), invoiceList.get(i).getName());
        }
      }
    }

    Map<String, String> payments = new HashMap<>();
    List<AddressesBean> paymentsList = new ArrayList<>();
    paymentsList.clear();
    paymentsList.addAll(projectPaymentCollections.getDate());
    // Same numbering as the invoices, with the Projects[paymentCollections] prefix.
    int paymentNum = 0;
    for (int i = 0; i < paymentsList.size(); i++) {
      if (!TextUtils.isEmpty(paymentsList.get(i).getName())) {
        if (paymentsList.get(i).getNew()) {
          payments.put("Projects[paymentCollections][new][" + paymentNum + "]", paymentsList.get(i).getName());
          paymentNum += 1;
        } else {
          payments.put("Projects[paymentCollections][" + paymentsList.get(i).getId()+"]", paymentsList.get(i).getName());
        }
      }
    }

    // Tags are indexed by their position in the list, starting at 0.
    for (int i = 0; i < tags.size(); i++) {
      tagsParams.put("Projects[projectTags][" + i + "]", tags.get(i));
    }
    // An architect is sent only with a non-null, non-zero contribution, keyed by engineer id. For
    // example, engineer 12 with contribution 0.5 gives ProjectArchitects[12]=0.5.
    for (int i = 0; i < architects.size(); i++) {
      if (architects.get(i).getContribution() != null && architects.get(i).getContribution() != 0) {
        architectsParams.put("ProjectArchitects[" + architects.get(i).getEngineer_id() + "]",
                architects.get(i).getContribution() + "");
      }
    }
    // At least one tag is required. This check shows the toast and stops the save before the other
    // fields are checked.
    if (tagsParams.size() == 0) {
      ToastUtils.show("信息不完善不能保存");
      return;
    }
    //校验项目信息
    if (isAnyEmpty(clientId, statusValue, progressValue, projectBudget.getEdieText(), projectProfitPct.getEdieText(), projectBargainDate.getTextTwo(),
            projectDescription.getEdieText()
            , projectName.getEdieText(), salesForecastValue, purchaseTypeValue, opportunityFromValue, contractTypeValue)) {
      return;
    }
    // The comment text is sent without being checked above, so it may be empty. The argument order
    // must match saveProjectNew's parameter order, because every parameter is a String or a Map.
    subscribe(ApiClient.getInstance()
            .saveProjectNew(clientId, statusValue, progressValue, projectBudget.getEdieText(), projectProfitPct.getEdieText(), projectBargainDate.getTextTwo(),
                    projectDescription.getEdieText(), projectComment.getEdieText(), projectName.getEdieText(), salesForecastValue, purchaseTypeValue, opportunityFromValue, contractTypeValue, tagsParams,
                    architectsParams, invoices, payments),
            new LoadingSubscriber(this) {

              @Override
              public void onNext(Object response) {
                handleResponse((PackResponse<String>) response);
              }

              public void handleResponse(PackResponse<String> response) {
                super.onNext(response);
                // On "200" the first message's success text is shown, a true event tagged
                // "RefreshProject" is posted, and the screen closes. Other codes keep the form
                // open with its input intact.
                switch (response.getCode()) {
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
                LogUtils.log("", "请求失败 saveProjectNew : " + e.getMessage());
              }
            });
  }

  /**
   * The second argument is always "1". Matches go to projectSearch.setData for its list, and any
   * non-"200" code is ignored.
   */
  private void searchClientByName(String keyword) {
    subscribe(ApiClient.getInstance().searchClient(keyword, "1"),
            new LoadingSubscriber() {
              @Override
              public void onNext(Object response) {
                handleResponse((PackResponse<List<KeyNameBean>>) response);
              }

              public void handleResponse(PackResponse<List<KeyNameBean>> response) {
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

  /**
   * Returns the values of the first option group whose key contains the given text. A group listed
   * earlier whose key merely contains the text would win over an exact match. When nothing
   * matches, or the options have not loaded yet, a new empty list is returned.
   */
  private List<OptionsBean.ValueBean> getOptionsByKey(String key) {
    LogUtils.log("", "option : " + options.size());
    for (OptionsBean bean : options) {
      if (bean.getKey().contains(key)) {
        return bean.getValue();
      }
    }
    return new ArrayList<OptionsBean.ValueBean>();
  }

  /**
   * Receives the architects list posted back under the "ArchitectsBeanList" tag. A null or empty
   * list changes nothing. Otherwise the list replaces the stored one, and the label lists each
   * entry with a non-zero contribution as its name followed by the contribution times 100
   * truncated to an int and the percent text. For example, 0.255 shows as 25.
   */
  @Subscriber(tag = "ArchitectsBeanList")
  public void ArchitectsBeanList(List<ProjectInfo.ProjectArchitectsBean> bean) {
    LogUtils.log("", "收到请求 : " + bean.toString());
    if (bean != null && bean.size() > 0) {
      // The received list is kept by reference and is read later by saveProject and by the sticky
      // post when the architects screen is opened again.
      architects = bean;
      String str = "";
      for (int i = 0; i < bean.size(); i++) {
        if (bean.get(i).getContribution() != null && bean.get(i).getContribution() != 0) {
          LogUtils.log("", "设置name : " + bean.get(i).getName());
          str += " " + bean.get(i).getName() + (int) (bean.get(i).getContribution() * 100) + ResourceHelper.getStringOrEmpty(R.string.per_cent);
        }
      }
      projectArchitects.setTextTwo(str);
    }
  }
}
