/*
 * Shows the details of one case and lets the user edit or delete it, mail the contact or call
 * them. newInstance stores the case id in the arguments, initViews reads it back and attaches the
 * services adapter, and each onResume requests the case again through ApiClient. A successful
 * reply is broadcast on the EventBus and then handed to bindCaseInfo, which fills the bound views,
 * and to setupOperationBar, which rebuilds the edit/delete bar. caseId, clientId and clientName
 * are shared state: they are written while loading and read later by click listeners when an
 * intent or delete request is built.
 */
package com.welnolor.platform.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.jacksen.taggroup.SuperTagGroup;
import com.welnolor.platform.R;
import com.welnolor.platform.user.AppManager;
import com.welnolor.platform.model.CaseInfo;
import com.welnolor.platform.model.GetCaseEdit;
import com.welnolor.platform.net.ApiClient;
import com.welnolor.platform.net.subscriber.LoadingSubscriber;
import com.welnolor.platform.net.response.PackResponse;
import com.welnolor.platform.ui.NoScrollRecyclerView;
import com.welnolor.platform.ui.activity.CaseEditActivity;
import com.welnolor.platform.ui.activity.ServiceInfoActivity;
import com.welnolor.platform.ui.adapter.base.LayoutManagerUtils;
import com.welnolor.platform.ui.base.BaseActivity;
import com.welnolor.platform.ui.base.BaseFragment;
import com.welnolor.platform.ui.custom.ClientNameView;
import com.welnolor.platform.ui.custom.RoundImageView;
import com.welnolor.platform.ui.custom.TitleBackgroundText;
import com.welnolor.platform.ui.custom.TitleTextView;
import com.welnolor.platform.ui.popupwindow.SingleChoosePopUpwindow;
import com.welnolor.platform.utils.LogUtils;
import com.welnolor.platform.utils.PromptDialogs;
import com.welnolor.platform.utils.ResourceHelper;
import com.welnolor.platform.utils.DateUtils;
import com.welnolor.platform.utils.TagGroupUtils;
import com.welnolor.platform.utils.ToastUtils;
import com.welnolor.platform.utils.IntentUtils;
import com.welnolor.platform.imageload.ImageLoader;

import java.util.ArrayList;
import java.util.List;

import org.feezu.liuli.timeselector.Utils.TextUtil;
import org.simple.eventbus.EventBus;

public class CaseInfoFragment extends BaseFragment {

    @BindView(R.id.case_alarm_before)
    TitleTextView caseAlarmBefore;
    @BindView(R.id.case_no)
    TitleTextView caseNo;
    @BindView(R.id.case_callback_description)
    TitleTextView caseCallbackDescription;
    @BindView(R.id.case_contacts_mail)
    ImageView caseContactsMail;
    @BindView(R.id.case_contacts_phone)
    ImageView caseContactsPhone;
    @BindView(R.id.case_contacts_rl)
    RelativeLayout caseContactsRl;
    @BindView(R.id.recycler_view)
    NoScrollRecyclerView recyclerView;
    @BindView(R.id.case_creat_at)
    TitleTextView caseCreatAt;
    @BindView(R.id.case_score)
    TitleTextView caseScore;
    @BindView(R.id.case_created_by)
    TitleTextView caseCreatedBy;
    @BindView(R.id.case_contacts_attitude)
    TitleTextView caseContactsAttitude;
    @BindView(R.id.case_contacts_key_role)
    TitleTextView caseContactsKeyRole;
    @BindView(R.id.case_contasts_position)
    TitleTextView caseContastsPosition;
    @BindView(R.id.case_contasts_department)
    TitleTextView caseContastsDepartment;
    @BindView(R.id.case_contacts)
    TitleTextView caseContacts;
    @BindView(R.id.case_status)
    TitleTextView caseStatus;
    @BindView(R.id.case_type)
    TitleTextView caseType;
    @BindView(R.id.case_project)
    TitleTextView caseProject;
    @BindView(R.id.sales_log_message)
    TextView salesLogMessage;
    @BindView(R.id.created_by)
    TextView createdBy;
    @BindView(R.id.my_head)
    RoundImageView myHead;

    /**
     * This instance's case id, read from the arguments when the views are created, so it survives
     * recreation. getCaseEdit, the edit intent and deleteCase all read it.
     */
    private String caseId = "";
    @BindView(R.id.case_title)
    ClientNameView caseTitle;
    @BindView(R.id.view)
    View view;
    @BindView(R.id.case_spent_time)
    TitleTextView caseSpentTime;
    @BindView(R.id.case_closed_at)
    TitleTextView caseClosedAt;
    @BindView(R.id.my_scroll)
    ScrollView myScroll;
    @BindView(R.id.case_operation)
    FrameLayout caseOperation;
    @BindView(R.id.case_callback)
    RelativeLayout caseCallback;
    @BindView(R.id.view_ll)
    View viewLl;
    @BindView(R.id.case_skill_score)
    TitleTextView caseSkillScore;
    @BindView(R.id.case_satisfaction_score)
    TitleTextView caseSatisfactionScore;
    @BindView(R.id.case_callback_question)
    LinearLayout caseCallbackQuestion;
    /**
     * Created once in initViews and given a new service list by bindCaseInfo on every load.
     */
    private ItemAdapter itemAdapter;
    /**
     * Replaced by a new instance on every setupOperationBar call, so it refers to the bar from the
     * latest load.
     */
    private OperationBarFragment operationBar;
    /**
     * Tags for the operation bar, cleared and rebuilt from the case's permission flags on each
     * load.
     */
    private ArrayList<String> operationNames = new ArrayList<>();
    /**
     * Holds the question rows added to caseCallbackQuestion during the latest bind, so the global
     * layout listener can move their top margins after measuring.
     */
    private List<TitleTextView> callbackQuestionViews = new ArrayList<>();
    /**
     * Set only when the loaded case has a client. Otherwise it keeps its previous value, which
     * starts empty, and the edit intent passes that value. clientName follows the same rule.
     */
    private String clientId = "";
    private String clientName = "";

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_case_info;
    }

    /**
     * The id is put in the bundle, which becomes the arguments.
     */
    public static Fragment newInstance(Bundle bundle, String id) {
        LogUtils.log("getData ========id>>>>> " + id);
        CaseInfoFragment instance = new CaseInfoFragment();
        // Writes into the bundle the caller passed in and overwrites any caseId already there.
        // That same bundle, with any other extras it holds, becomes the arguments.
        bundle.putString("caseId", id);
        instance.setArguments(bundle);
        return instance;
    }

    @Override
    protected void initViews() {
        // Falls back to an empty string when the arguments hold no caseId. getArguments() must be
        // non-null, which holds when the fragment comes from newInstance.
        caseId = getArguments().getString("caseId", "");
        recyclerView.setLayoutManager(LayoutManagerUtils.createVerticalLinear(getContext()));
        itemAdapter = new ItemAdapter(getContext());
        recyclerView.setAdapter(itemAdapter);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every resume, so coming back from CaseEditActivity shows the edited values.
        // Each reload rebinds all views and replaces the operation bar.
        getCaseEdit();
    }

    /**
     * Loads the case by caseId. On code "200" the model is posted to "setEditCase"
     * subscribers before the views are bound. Any other code shows the first error message. A
     * failed request is only logged, and the previous content stays on screen.
     */
    private void getCaseEdit() {
        LogUtils.log("getData ========case_status>>>>> " + caseId);
        // The loading indicator is tied to AppManager's top activity, not necessarily to this
        // fragment's own activity.
        subscribe(ApiClient.getService().getCaseEdit(caseId), new LoadingSubscriber<PackResponse<GetCaseEdit>>(AppManager.getInstance().getTopActivity()) {
            @Override
            public void onNext(PackResponse<GetCaseEdit> packResponse) {
                super.onNext(packResponse);
                LogUtils.logWithTag("", "getCaseEdit 成功  : " + String.valueOf(packResponse.getData()));
                switch (packResponse.getCode()) {
                    case "200":
                        //获取数据成功
                        EventBus.getDefault().post(packResponse.getData().getModel(), "setEditCase");
                        bindCaseInfo(packResponse.getData().getModel());
                        setupOperationBar(packResponse.getData().getModel());
                        break;
                    default:
                        ToastUtils.show(packResponse.getMsg().get(0).getError());
                        break;
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                LogUtils.logWithTag("", "getCaseEdit 失败 : " + e.getMessage());
            }
        });
    }

    /**
     * Writes every section of the case into the bound views. Optional parts (client, engineer,
     * closing date, project, contact, callback, scores) either get a fallback text such as not_set
     * or are hidden with GONE, so a case without them still renders. It also installs the mail and
     * phone listeners, which capture this info, so after a reload they act on the newest case.
     */
    private void bindCaseInfo(final CaseInfo info) {
        caseAlarmBefore.setText(info.getAlarm_before_display());
        caseNo.setText(info.getCase_no());
        caseSpentTime.setText(info.getSpent_time_display());
        //客户
        if (info.getClient() == null) {
            caseTitle.setText(ResourceHelper.getStringOrEmpty(R.string.not_set));
        } else {
            // When a client exists, its id and name are kept for the edit intent and
            // setEnable(false) is called on the title view. Without a client, the title shows
            // not_set and the stored client fields are left unchanged.
            caseTitle.setText(info.getClient().getName());
            clientId = info.getClient().getId();
            clientName = info.getClient().getName();
            caseTitle.setEnable(false);
        }

        //工程师
        if (info.getLastEngineer() != null) {
            // engineer_replace is a format string. It is filled with the last engineer's name
            // here, or with the not_set text when no engineer is attached.
            createdBy.setText(ResourceHelper.formatResourceString(R.string.engineer_replace, new String[]{info.getLastEngineer().getName()}));
            // Loads the avatar only when an avatar object exists and TextUtil.isEmpty returns false for its
            // name. Otherwise the default male head is shown.
            if ((info.getLastEngineer().getAvatar() != null) && !TextUtil.isEmpty(info.getLastEngineer().getAvatar().getName())) {
                LogUtils.logWithTag("", "获取缓存图片");
                ImageLoader.getInstance().load(ImageLoader.buildRequest(myHead, info.getLastEngineer().getAvatar().getName(), info.getLastEngineer().getSex()));
            } else {
                myHead.setImageResource(R.drawable.my_head_man);
            }
        } else {
            createdBy.setText(ResourceHelper.formatResourceString(R.string.engineer_replace, new String[]{ResourceHelper.getStringOrEmpty(R.string.not_set)}));
        }
        //如果case已经关闭 显示关闭日期
        if (TextUtils.isEmpty(info.getClosed_at())) {
            caseClosedAt.setVisibility(View.GONE);
        } else {
            caseClosedAt.setVisibility(View.VISIBLE);
            caseClosedAt.setText(DateUtils.formatDate(info.getClosed_at()));
        }
        //开始时间
        salesLogMessage.setText(ResourceHelper.formatResourceString(R.string.case_start_at_replace, new String[]{DateUtils.formatDate(info.getStart_at())}));

        //项目
        if (info.getProject() != null) {
            caseProject.setText(info.getProject().getName());
        } else {
            caseProject.setText(ResourceHelper.getStringOrEmpty(R.string.not_set));
        }
        //类型
        String type = ResourceHelper.getStringOrEmpty(R.string.case_implement);
        if ("1".equals(info.getCase_type())) {
            type = ResourceHelper.getStringOrEmpty(R.string.case_presalse);
        }
        caseType.setText(type);

        //状态
        String status = "";
        // Statuses "1" to "6" map to their labels. Any other string leaves status empty, so the
        // status view ends up with empty text rather than keeping an old value.
        switch (info.getCase_status()) {
            case "1":
                status = ResourceHelper.getStringOrEmpty(R.string.case_allocating);
                break;
            case "2":
                status = ResourceHelper.getStringOrEmpty(R.string.case_verify);
                break;
            case "3":
                status = ResourceHelper.getStringOrEmpty(R.string.case_service);
                break;
            case "4":
                status = ResourceHelper.getStringOrEmpty(R.string.case_finish_verify);
                break;
            case "5":
                status = ResourceHelper.getStringOrEmpty(R.string.case_finished);
                break;
            case "6":
                status = ResourceHelper.getStringOrEmpty(R.string.case_stop);
                break;
            default:
                break;
        }
        caseStatus.setText(status);

        //联系人
        if (info.getContact() != null) {
            caseContactsRl.setVisibility(View.VISIBLE);
            caseContactsAttitude.setVisibility(View.VISIBLE);

            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) caseCreatedBy.getLayoutParams();
            layoutParams.addRule(RelativeLayout.BELOW, R.id.case_contacts_rl);
            layoutParams.addRule(RelativeLayout.ALIGN_LEFT, R.id.case_status);
            caseCreatedBy.setLayoutParams(layoutParams);

            caseContacts.setText(info.getContact().getName());
            // An empty or null department shows not_set. The job position below uses the same
            // rule.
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
/**
 * contactsKeyRole
 */
            if (info.getContact().getContactKeyRoles() != null && info.getContact().getContactKeyRoles().size() > 0) {
                String keyRole = "";
                for (int i = 0; i < info.getContact().getContactKeyRoles().size(); i++) {
                    keyRole = keyRole + info.getContact().getContactKeyRoles().get(i).getName() + "、";
                }
                if (keyRole.endsWith("、")) {
                    keyRole = keyRole.substring(0, keyRole.length() - 1);
                }
                caseContactsKeyRole.setText(keyRole);
            } else {
                caseContactsKeyRole.setText(ResourceHelper.getStringOrEmpty(R.string.not_know));
            }
/**
 * contactAttitude
 */
            if (info.getContact().getContactAttitude() != null) {
                caseContactsAttitude.setText(info.getContact().getContactAttitude().getName());
            } else {
                caseContactsAttitude.setText(ResourceHelper.getStringOrEmpty(R.string.not_set));
            }
        } else {
            caseContactsRl.setVisibility(View.GONE);
            caseContactsAttitude.setVisibility(View.GONE);

            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) caseCreatedBy.getLayoutParams();
            layoutParams.addRule(RelativeLayout.BELOW, R.id.case_type);
            layoutParams.addRule(RelativeLayout.ALIGN_LEFT, R.id.case_type);
            caseCreatedBy.setLayoutParams(layoutParams);
        }
/**
 * services
 */
        itemAdapter.setServices(info.getCaseServices());

//创建人
        if (info.getCreatedBy() != null) {
            caseCreatedBy.setText(info.getCreatedBy().getName());
        }

        //回访
        if (info.getCallback() != null) {
            caseCallback.setVisibility(View.VISIBLE);
            caseSatisfactionScore.setText(info.getCallback().getSatisfaction_score());
            caseSkillScore.setText(info.getCallback().getSkill_score());
            caseCallbackDescription.setText(info.getCallback().getDescription());
            // Old question rows are removed and the tracking list is emptied before rebuilding,
            // since this runs again on every resume.
            caseCallbackQuestion.removeAllViews();
            callbackQuestionViews.clear();
            // Each question-and-answer pair becomes one TitleTextView. A pair whose question is
            // missing or empty still adds a view, with no text and the container's default layout
            // params.
            for (int i = 0; i < info.getCallback().getCallbackQnas().size(); i++) {
                TitleTextView textView = new TitleTextView(AppManager.getInstance().getTopActivity());
                if (info.getCallback().getCallbackQnas().get(i).getQuestion() != null && !TextUtils.isEmpty(info.getCallback().getCallbackQnas().get(i).getQuestion().getQuestion())) {
                    Spanned spanned;
                    // The question text is followed directly by the answer wrapped in a gray font
                    // tag, and Html.fromHtml turns both into one Spanned. Android N and later use
                    // FROM_HTML_MODE_LEGACY, and older versions use the single-argument form.
                    String htmlStr = info.getCallback().getCallbackQnas().get(i).getQuestion().getQuestion() + wrapWithGrayFont(info.getCallback().getCallbackQnas().get(i).getAnswer());
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        spanned = Html.fromHtml(htmlStr, Html.FROM_HTML_MODE_LEGACY);
                    } else {
                        spanned = Html.fromHtml(htmlStr);
                    }
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    // The 40-pixel top margin is only a starting value. The global layout listener
                    // below overwrites it with viewLl's measured height.
                    params.setMargins(0, 40, 0, 0);
                    textView.setLayoutParams(params);
                    textView.setTitleNoText(spanned);
                }
                caseCallbackQuestion.addView(textView);
                callbackQuestionViews.add(textView);
            }
            // After the next layout pass, when viewLl has been measured, every question row's top
            // margin is set to viewLl's height. For example, a viewLl 120 pixels tall gives each
            // row a 120-pixel gap above it. The listener removes itself after its first run, so it
            // acts once per bind.
            viewLl.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    for (int j = 0; j < callbackQuestionViews.size(); j++) {
                        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) callbackQuestionViews.get(j).getLayoutParams();
                        layoutParams.setMargins(0, viewLl.getMeasuredHeight(), 0, 0);
                        callbackQuestionViews.get(j).setLayoutParams(layoutParams);
                    }
                    viewLl.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
            });
        } else {
            caseCallback.setVisibility(View.GONE);
        }
        //发邮件
        caseContactsMail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (info.getContact() != null) {
                    IntentUtils.sendEmail(getActivity(), info.getContact().getEmail());
                }
            }
        });
        //打电话
        caseContactsPhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Collects every mobile number first and then the landline, when TextUtil.isEmpty
                // reports it as non-empty. If the list stays empty, a toast is shown and no
                // chooser opens.
                final List<String> stringList = new ArrayList<>();

                if (info.getContact().getMobiles() != null) {
                    for (int i = 0; i < info.getContact().getMobiles().size(); i++) {
                        stringList.add(info.getContact().getMobiles().get(i).getMobile());
                    }
                }
                if (!TextUtil.isEmpty(info.getContact().getTelephone())) {
                    stringList.add(info.getContact().getTelephone());
                }

                if (stringList.size() == 0) {
                    ToastUtils.show("未设置电话号码");
                    return;
                }

                // The chooser lists the collected numbers under the contact's name and reports the
                // picked entry to onChoose.
                SingleChoosePopUpwindow singleChoosePopUpwindow = new SingleChoosePopUpwindow(getActivity(), stringList, info.getContact().getName());
                singleChoosePopUpwindow.setOnChooseListener(new SingleChoosePopUpwindow.OnChooseListener() {
                    @Override
                    public void onChoose(int position, String item) {
                        LogUtils.logWithTag("", "手机号 : " + item + ";");
                        // A mobile that fails DateUtils.isMobile only produces a toast and is not
                        // dialed; the contact's landline is dialed as it is.
                        if (!DateUtils.isMobile(item) && !item.equals(info.getContact().getTelephone())) {
                            ToastUtils.show("手机号码错误,请输入正确的号码");
                        } else {
                            IntentUtils.callPhone(getActivity(), item);
                        }
                    }

                    @Override
                    public void onCancel() {

                    }
                });
                singleChoosePopUpwindow.show("null", caseContactsPhone);
            }
        });

        //创建时间
        caseCreatAt.setText(DateUtils.formatDate(info.getCreated_at()));

        //分数
        if ("5".equals(info.getCase_status()) && info.getAssignments() != null && info.getAssignments().size() > 0) {
            String scoreString = "";
            for (int i = 0; i < info.getAssignments().size(); i++) {
                scoreString = scoreString + info.getAssignments().get(i).getEngineer().getName() + " " + info.getAssignments().get(i).getPoints() + "\u3000";
            }
            caseScore.setText(scoreString);
            caseScore.setVisibility(View.VISIBLE);
        } else {
            caseScore.setVisibility(View.GONE);
        }

    }

    /**
     * Wraps an answer in a font tag with the color #888888, so fromHtml renders it apart from the
     * question. A null answer is concatenated as the text "null".
     */
    private String wrapWithGrayFont(String string) {
        return "<font color=\"#888888\">" + string + "</font>";
    }

    /**
     * Rebuilds the operation bar from the can_update and can_delete flags. A new
     * OperationBarFragment replaces whatever sits in case_operation, and the container is hidden
     * when neither flag is set. commitAllowingStateLoss lets the replace go through even after the
     * activity's state has been saved, and the change can then be lost when that state is
     * restored.
     */
    private void setupOperationBar(CaseInfo info) {
        operationNames.clear();
        if (info.isCan_update()) {
            operationNames.add("edit");
        }
        if (info.isCan_delete()) {
            operationNames.add("delete");
        }
        LogUtils.logWithTag("", "可删除");
        FragmentTransaction transaction = getFragmentManager().beginTransaction();
        operationBar = new OperationBarFragment(operationNames);
        transaction.replace(R.id.case_operation, operationBar);
        transaction.commitAllowingStateLoss();
        if (operationNames.size() == 0) {
            caseOperation.setVisibility(View.GONE);
        } else {
            caseOperation.setVisibility(View.VISIBLE);
        }
        // The listener is set on the new fragment object right after commit. The transaction runs
        // asynchronously, so the listener is in place before the bar can be shown and clicked.
        operationBar.setListener(new OperationBarFragment.OnItemClickListener() {
            @Override
            public void onItemClick(int position, String tag) {
                switch (tag) {
                    case "edit":
                        // The edit screen receives caseId together with the client id and name
                        // that bindCaseInfo stored, read at click time.
                        Intent intent = new Intent(getActivity(), CaseEditActivity.class);
                        intent.putExtra("caseId", caseId);
                        intent.putExtra("clientId", clientId);
                        intent.putExtra("name", clientName);
                        BaseActivity.launchIntent(intent);
                        break;
                    case "delete":
                        LogUtils.logWithTag("", "点击  删除");
                        // The dialog's buttons are reached through PromptDialogs' static fields,
                        // so their listeners are attached only after showThreeOptionDialog has
                        // built the dialog. The primary button deletes and then dismisses, while
                        // searchButton only dismisses.
                        PromptDialogs.showThreeOptionDialog(getActivity(), "确定删除Case吗?", "删除", "取消");
                        PromptDialogs.primaryButton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                deleteCase();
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
                }
            }
        });
    }

    /**
     * Deletes the case by caseId. On "200" it shows the server's success message and
     * posts true to the "RefreshProject" and "toFromActivity" tags. Other codes show the first
     * error message, and failures are only logged.
     */
    private void deleteCase() {
        // This loading indicator uses the fragment's own activity, unlike getCaseEdit, which uses
        // AppManager's top activity.
        subscribe(ApiClient.getService().delete("case", caseId), new LoadingSubscriber<PackResponse<String>>(getActivity()) {
            @Override
            public void onNext(PackResponse<String> packResponse) {
                super.onNext(packResponse);
                switch (packResponse.getCode()) {
                    case "200":
                        //删除成功
                        ToastUtils.show(packResponse.getMsg().get(0).getSuccess());
                        EventBus.getDefault().post(true, "RefreshProject");
                        EventBus.getDefault().post(true, "toFromActivity");
                        break;
                    default:
                        ToastUtils.show(packResponse.getMsg().get(0).getError());
                        break;
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                LogUtils.logWithTag("", "请求失败 getContactEdit : " + e.getMessage());
            }
        });
    }

    @Override
    protected void initData() {

    }

    /**
     * Lists the case's services with a single row type. onCreateViewHolder always builds a
     * ServiceViewHolder, which is why onBindViewHolder can cast without checking.
     */
    public class ItemAdapter extends RecyclerView.Adapter {
        private Context context;
        private List<CaseInfo.CaseServicesBean> services = new ArrayList<>();

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            onBindServiceViewHolder((ServiceViewHolder) holder, position);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return onCreateServiceViewHolder(parent, viewType);
        }

        public ItemAdapter(Context context) {
            this.context = context;
        }

        public ServiceViewHolder onCreateServiceViewHolder(ViewGroup parent, int viewType) {
            return new ServiceViewHolder(LayoutInflater.from(context).inflate(R.layout.item_case_info_service, parent, false));
        }

        public void onBindServiceViewHolder(ServiceViewHolder holder, int position) {
            // The points line joins regular, off-time and holiday points with full-width spaces.
            // The quantity becomes text by concatenation with an empty string.
            final CaseInfo.CaseServicesBean.ServicesBean service = services.get(position).getService();
            holder.pointView.setText(service.getPoints() + "\u3000" + service.getPoints_off_time() + "\u3000" + service.getPoints_holiday());
            holder.serialNoView.setText(service.getSerial_no());
            holder.countView.setText(services.get(position).getQuantity() + "");

            List<String> stringList = new ArrayList<>();

            // A missing type, or a type with an empty name, clears the tag group and shows not_set
            // in the text view. Otherwise the text view gets a single space and the name goes into
            // the tag group. setTags runs in both cases, with an empty list in the first.
            if (service.getType() == null || TextUtil.isEmpty(service.getType().getName())) {
                TagGroupUtils.clearTags(holder.typeTagGroup);
                holder.typeView.setText(ResourceHelper.getStringOrEmpty(R.string.not_set));
            } else {
                holder.typeView.setText(" ");
                stringList.clear();
                stringList.add(service.getType().getName());
            }
            TagGroupUtils.setTags(holder.typeTagGroup, stringList);

            List<String> stringKinds = new ArrayList<>();
            // Brand follows the same rule as type, using its own tag group and text view.
            if (service.getBrand() == null || TextUtil.isEmpty(service.getBrand().getName())) {
                TagGroupUtils.clearTags(holder.brandTagGroup);
                holder.brandView.setText(ResourceHelper.getStringOrEmpty(R.string.not_set));
            } else {
                holder.brandView.setText(" ");
                stringKinds.clear();
                stringKinds.add(service.getBrand().getName());
            }
            TagGroupUtils.setTags(holder.brandTagGroup, stringKinds);


            holder.nameView.setText(service.getTitle());

            // Builds a numbered list after a leading line break. For example, two entries give
            // "\r\n1.first\n2.second\n". getDescription() must return a non-null list for the loop
            // to run.
            String des = "\r\n";
            for (int i = 0; i < service.getDescription().size(); i++) {
                des = des + (i + 1) + "." + service.getDescription().get(i) + "\n";
            }
            holder.descriptionView.setText(des);
            // Tapping a row opens ServiceInfoActivity with the id of that row's service.
            holder.itemLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(getActivity(), ServiceInfoActivity.class);
                    intent.putExtra("serviceId", service.getId());
                    BaseActivity.launchIntent(intent);
                }
            });
        }

        @Override
        public int getItemCount() {
            // Null-safe because setServices stores whatever list the case holds, null included.
            return services == null ? 0 : services.size();
        }

        /**
         * Keeps the passed list itself rather than a copy, and redraws every row.
         */
        public void setServices(List<CaseInfo.CaseServicesBean> data) {
            this.services = data;
            notifyDataSetChanged();
        }

        class ServiceViewHolder extends RecyclerView.ViewHolder {
            SuperTagGroup brandTagGroup;
            SuperTagGroup typeTagGroup;
            TitleTextView brandView;
            TitleTextView typeView;
            TitleTextView nameView;
            TitleBackgroundText descriptionView;
            RelativeLayout itemLayout;
            TitleTextView serialNoView;
            TitleTextView pointView;
            TitleTextView countView;

            /**
             * Runs AutoUtils.autoSize on the row, then looks up each child by id and casts it to
             * its field type. A layout whose view at one of these ids has another class fails here
             * with ClassCastException.
             */
            public ServiceViewHolder(View itemView) {
                super(itemView);
                com.zhy.autolayout.utils.AutoUtils.autoSize(itemView);
                serialNoView = (TitleTextView) itemView.findViewById(R.id.case_service_serial_no);
                brandView = (TitleTextView) itemView.findViewById(R.id.case_brand);
                typeView = (TitleTextView) itemView.findViewById(R.id.case_type);
                nameView = (TitleTextView) itemView.findViewById(R.id.case_name);
                descriptionView = (TitleBackgroundText) itemView.findViewById(R.id.case_description);
                itemLayout = (RelativeLayout) itemView.findViewById(R.id.case_service_item_rl);
                pointView = (TitleTextView) itemView.findViewById(R.id.case_service_point);
                countView = (TitleTextView) itemView.findViewById(R.id.case_service_count);
                brandTagGroup = (SuperTagGroup) itemView.findViewById(R.id.case_brand_tag);
                typeTagGroup = (SuperTagGroup) itemView.findViewById(R.id.case_type_tag);
            }
        }
    }
}
