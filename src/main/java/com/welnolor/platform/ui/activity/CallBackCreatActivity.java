/*
 * Screen for recording a customer callback on a case. initViews wires the picker rows and the
 * operation bar, and initData reads caseId from the intent and loads the form from the server.
 * bindCallBack fills client, contact, phone, email, today's date, the question list and the
 * candidate engineers from the response. Choices live in fields: contactId, selectedPhone, the two
 * score keys, the per-question answers map and selectedArchitects, which arrive through the
 * "ArchitectsBeanList" event. The bar's two tags open a confirm dialog that either validates and
 * sends everything through saveCallBackNew or marks the case "uncomplete" through caseAction.
 */
package com.welnolor.platform.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.welnolor.platform.R;
import com.welnolor.platform.constant.UserSession.UserManager;
import com.welnolor.platform.model.GetCallBackNew;
import com.welnolor.platform.model.OptionsBean;
import com.welnolor.platform.model.ProjectInfo;
import com.welnolor.platform.net.ApiClient;
import com.welnolor.platform.net.subscriber.LoadingSubscriber;
import com.welnolor.platform.net.response.PackResponse;
import com.welnolor.platform.ui.NoScrollRecyclerView;
import com.welnolor.platform.ui.base.BaseActivity;
import com.welnolor.platform.ui.custom.ImageText;
import com.welnolor.platform.ui.custom.TextTextImage;
import com.welnolor.platform.ui.custom.TitleEditImage;
import com.welnolor.platform.ui.fragment.OperationBarFragment;
import com.welnolor.platform.ui.listener.ViewListeners;
import com.welnolor.platform.ui.manager.FullyLinearLayoutManager;
import com.welnolor.platform.ui.popupwindow.SingleChooseForOpetionPopUpwindow;
import com.welnolor.platform.utils.KeyboardUtils;
import com.welnolor.platform.utils.LogUtils;
import com.welnolor.platform.utils.PromptDialogs;
import com.welnolor.platform.utils.ResourceHelper;
import com.welnolor.platform.utils.ToastUtils;
import com.welnolor.platform.utils.DateTimeHelper;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.feezu.liuli.timeselector.TimeSelector;
import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class CallBackCreatActivity extends BaseActivity {

    /**
     * The annotated fields are assigned by CallBackCreatActivity$$ViewBinder, which writes them
     * directly from the same package. They therefore cannot be private, and they are null again
     * after unbind.
     */
    @BindView(R.id.call_back_back)
    ImageText callBackBack;
    @BindView(R.id.linearLayout)
    LinearLayout linearLayout;
    @BindView(R.id.call_back_client_name)
    TextTextImage callBackClientName;
    @BindView(R.id.call_back_contact)
    TextTextImage callBackContact;
    @BindView(R.id.call_back_email)
    TextTextImage callBackEmail;
    @BindView(R.id.call_back_phone)
    TextTextImage callBackPhone;
    @BindView(R.id.call_back_date)
    TextTextImage callBackDate;
    @BindView(R.id.call_back_satisfaction_score)
    TextTextImage callBackSatisfactionScore;
    @BindView(R.id.call_back_skill_score)
    TextTextImage callBackSkillScore;
    @BindView(R.id.call_back_question)
    NoScrollRecyclerView callBackQuestion;
    @BindView(R.id.call_back_description)
    TitleEditImage callBackDescription;
    @BindView(R.id.call_back_case_score)
    TextTextImage callBackCaseScore;
    @BindView(R.id.my_scroll)
    ScrollView myScroll;

    /**
     * Read from the "caseId" extra. Both the load and the submit send it, and an empty value stops
     * initData before any request.
     */
    private String caseId;
    /**
     * Stays null when the response has no question list. submitCallBack checks for null before
     * running the per-question validation.
     */
    private MyTypeAdapter adapter;
    /**
     * Set only when the response has a case and a contact list. Every picker that reads it first
     * guards against null.
     */
    private List<GetCallBackNew.ContactBean> contacts;
    private String clientId;
    private String contactId;
    private String selectedPhone;
    /**
     * Both score fields hold the option key, a 1-based index string, not the label. Picking the
     * second label stores "2".
     */
    private String selectedSatisfactionScore;
    private String selectedSkillScore;
    private SingleChooseForOpetionPopUpwindow optionPopup;
    private List<String> satisfactionScores;
    private List<String> skillScores;
    private OperationBarFragment operationBarFragment;
    /**
     * Maps "CallbackRecords[callbackQnas][<question id>]" to the typed answer and is sent
     * unchanged with the save request.
     */
    private Map<String, String> answers = new HashMap<>();
    private ArrayList<String> operationTags = new ArrayList<>();
    /**
     * Candidate engineers, filled by bindCallBack and replaced whole by the event handler.
     * selectedArchitects holds only the entries from the last event that had a contribution.
     */
    private ArrayList<ProjectInfo.ProjectArchitectsBean> architects = new ArrayList<>();
    private ArrayList<ProjectInfo.ProjectArchitectsBean> selectedArchitects = new ArrayList<>();

    @Override
    protected void initViews() {
        setContentView(R.layout.activity_call_back_creat);
        // One popup is shared by the contact, phone and both score rows. Each click resets its
        // listener and options before showing, so the row clicked last receives the selection.
        if (optionPopup == null) {
            optionPopup = new SingleChooseForOpetionPopUpwindow(this);
        }

        callBackBack.setOnImageClickListener(new ViewListeners.OnImageClickListener() {
            @Override
            public void onImageClick(View view) {
                closeActivity();
            }
        });
        callBackContact.setOnImageClickListener(new ViewListeners.OnImageClickListener() {
            @Override
            public void onImageClick(View view) {
                optionPopup.setOptionListener(new SingleChooseForOpetionPopUpwindow.OptionSelectListener() {
                    @Override
                    public void onSelected(String key, String name) {
                        callBackContact.setTextTwo(name);
                        contactId = key;
                        // Finding the chosen contact by id shows its email and, when it has any
                        // mobiles, the first mobile in the phone row.
                        for (int i = 0; i < contacts.size(); i++) {
                            if (contacts.get(i).getId().equals(contactId)) {
                                List<GetCallBackNew.ContactBean.Mobiles2Bean> mobiles2 = contacts.get(i).getMobiles2();
                                if (mobiles2 != null) {
                                    if (mobiles2.size() > 0) {
                                        callBackPhone.setTextTwo(contacts.get(i).getMobiles2().get(0).getMobile());
                                    }
                                }
                                callBackEmail.setTextTwo(contacts.get(i).getEmail());
                            }
                        }
                    }

                    @Override
                    public void onCancel() {
                    }
                });

                // Each contact becomes an option keyed by its id and labelled by its name. If
                // contacts are not loaded, the list is empty.
                List<OptionsBean.ValueBean> list = new ArrayList<>();
                if (contacts != null) {
                    if (contacts.size() > 0) {
                        for (int i = 0; i < contacts.size(); i++) {
                            OptionsBean.ValueBean valueBean = new OptionsBean.ValueBean();
                            valueBean.setKey(contacts.get(i).getId());
                            valueBean.setName(contacts.get(i).getName());
                            list.add(valueBean);
                        }
                    }
                }
                optionPopup.setOptions(list);
                // The current contactId is passed along with the row used as the anchor.
                optionPopup.show(contactId, callBackContact);
            }
        });
        callBackPhone.setOnImageClickListener(new ViewListeners.OnImageClickListener() {
            @Override
            public void onImageClick(View view) {
                optionPopup.setOptionListener(new SingleChooseForOpetionPopUpwindow.OptionSelectListener() {
                    @Override
                    public void onSelected(String key, String name) {
                        callBackPhone.setTextTwo(name);
                        // The phone option's key is the mobile string itself, so selectedPhone
                        // holds the number.
                        selectedPhone = key;
                    }

                    @Override
                    public void onCancel() {
                    }
                });

                // Only mobiles of the contact whose id equals contactId are offered. With no
                // contact chosen, equals never matches and the list is empty.
                List<OptionsBean.ValueBean> list = new ArrayList<>();
                if (contacts != null) {
                    if (contacts.size() > 0) {
                        for (int i = 0; i < contacts.size(); i++) {
                            if (contacts.get(i).getId().equals(contactId) && contacts.get(i).getMobiles2() != null) {
                                for (int j = 0; j < contacts.get(i).getMobiles2().size(); j++) {
                                    OptionsBean.ValueBean valueBean = new OptionsBean.ValueBean();
                                    valueBean.setKey(contacts.get(i).getMobiles2().get(j).getMobile());
                                    valueBean.setName(contacts.get(i).getMobiles2().get(j).getMobile());
                                    list.add(valueBean);
                                }
                            }
                        }
                    }
                }

                optionPopup.setOptions(list);
                optionPopup.show(selectedPhone, callBackPhone);
            }
        });
        callBackDate.setOnImageClickListener(new ViewListeners.OnImageClickListener() {
            @Override
            public void onImageClick(View view) {
                // The selector is bounded from the fixed start to the current time. Its result
                // replaces the date row text, which is later sent as it stands.
                TimeSelector timeSelector = new TimeSelector(CallBackCreatActivity.this, new TimeSelector.ResultHandler() {
                    @Override
                    public void handle(String time) {
                        LogUtils.log("选择时间 : " + time);
                        LogUtils.log("当前时间 : " + DateTimeHelper.currentDateTime());
                        callBackDate.setTextTwo(time);
                    }
                }, "1980-01-01 00:00", DateTimeHelper.currentDateTime());
                timeSelector.setIsLoop(true);
                // YMDHM mode picks down to the minute, while bindCallBack's default shows a date
                // only.
                timeSelector.setMode(TimeSelector.MODE.YMDHM);
                timeSelector.setDefaultTime(DateTimeHelper.currentDateTime());
                timeSelector.setTitle(callBackDate.getTextOne());
                timeSelector.show();
            }
        });
        callBackSatisfactionScore.setOnImageClickListener(new ViewListeners.OnImageClickListener() {
            @Override
            public void onImageClick(View view) {
                optionPopup.setOptionListener(new SingleChooseForOpetionPopUpwindow.OptionSelectListener() {
                    @Override
                    public void onSelected(String key, String name) {
                        callBackSatisfactionScore.setTextTwo(name);
                        selectedSatisfactionScore = key;
                    }

                    @Override
                    public void onCancel() {
                    }
                });

                List<OptionsBean.ValueBean> list = new ArrayList<>();
                if (satisfactionScores != null) {
                    if (satisfactionScores.size() > 0) {
                        for (int i = 0; i < satisfactionScores.size(); i++) {
                            OptionsBean.ValueBean valueBean = new OptionsBean.ValueBean();
                            // Keys start at 1, so labels such as three grades give "1", "2" and
                            // "3". submitCallBack treats empty or "0" as unchosen, which here
                            // means only an unset score fails.
                            valueBean.setKey("" + (i + 1));
                            valueBean.setName(satisfactionScores.get(i));
                            list.add(valueBean);
                        }
                    }
                }

                optionPopup.setOptions(list);
                optionPopup.show(selectedSatisfactionScore, callBackSatisfactionScore);
            }
        });
        callBackSkillScore.setOnImageClickListener(new ViewListeners.OnImageClickListener() {
            @Override
            public void onImageClick(View view) {
                optionPopup.setOptionListener(new SingleChooseForOpetionPopUpwindow.OptionSelectListener() {
                    @Override
                    public void onSelected(String key, String name) {
                        callBackSkillScore.setTextTwo(name);
                        selectedSkillScore = key;
                    }

                    @Override
                    public void onCancel() {
                    }
                });

                List<OptionsBean.ValueBean> list = new ArrayList<>();
                if (skillScores != null) {
                    if (skillScores.size() > 0) {
                        for (int i = 0; i < skillScores.size(); i++) {
                            OptionsBean.ValueBean valueBean = new OptionsBean.ValueBean();
                            // Same 1-based keying as the satisfaction score; selectedSkillScore
                            // keeps the key, not the label.
                            valueBean.setKey("" + (i + 1));
                            valueBean.setName(skillScores.get(i));
                            list.add(valueBean);
                        }
                    }
                }
                optionPopup.setOptions(list);
                optionPopup.show(selectedSkillScore, callBackSkillScore);
            }
        });
        callBackCaseScore.setOnImageClickListener(new ViewListeners.OnImageClickListener() {
            @Override
            public void onImageClick(View view) {
                LogUtils.logWithTag("", "点击" + architects);
                if (architects != null) {
                    if (architects.size() > 0) {
                        // Posted as a sticky event so that ArchitectsActivity, which subscribes
                        // after it starts, still receives the list. Nothing is posted when the
                        // list is empty.
                        EventBus.getDefault().postSticky(architects);
                    }
                }
                Intent intent = new Intent(CallBackCreatActivity.this, ArchitectsActivity.class);
                // The client name shown in the row is handed to the next screen as the
                // "clientName" extra.
                intent.putExtra("clientName", callBackClientName.getTextTwo());
                BaseActivity.launchIntent(intent);
            }
        });

        // The operation bar is set up here, independent of whether the form data has loaded.
        initOperationBar();
    }

    @Override
    protected void initData() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            caseId = bundle.getString("caseId");
        }
        // Without a case id, the screen shows a toast and stays empty; no request is made.
        if (TextUtils.isEmpty(caseId)) {
            ToastUtils.show("case id为null");
            return;
        }

        loadCallBack();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    public void loadCallBack() {
        // Only code "200" binds the data. Other codes go no further than the base subscriber's
        // onNext.
        subscribe(ApiClient.getInstance().getCallBackNew(caseId), new LoadingSubscriber(this) {
            @Override
            public void onNext(Object o) {
                // The raw result is cast to PackResponse and routed through handleResponse; the
                // generic type is not checked at runtime.
                handleResponse((PackResponse) o);
            }

            public void handleResponse(PackResponse<GetCallBackNew> gcbn) {
                super.onNext(gcbn);
                String code = gcbn.getCode();
                switch (code) {
                    case "200":
                        LogUtils.logWithTag("", "请求成功 getCallbacNew");
                        bindCallBack(gcbn.getData());
                        break;
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                LogUtils.logWithTag("", "请求失败 getCallbacNew : " + e.getMessage());
            }
        });
    }

    private void bindCallBack(GetCallBackNew gcbn) {
        // The score lists are stored even when null, and the score pickers guard against that.
        satisfactionScores = gcbn.getSatisfaction_score();
        skillScores = gcbn.getSkill_score();
        // Client and contacts are read only when the case object exists. Without it, the contact
        // and phone pickers stay empty.
        if (gcbn.getCaseX() != null) {
            if (gcbn.getCaseX().getClient() != null) {
                callBackClientName.setTextTwo(gcbn.getCaseX().getClient().getName());
                clientId = gcbn.getCaseX().getClient().getId();
            }
            if (gcbn.getContact() != null) {
                contacts = gcbn.getContact();
                for (int i = 0; i < gcbn.getContact().size(); i++) {
                    // The contact whose id equals the case's contact_id becomes the default, with
                    // its email and first mobile. If several match, the last one wins.
                    if (gcbn.getContact().get(i).getId().equals(gcbn.getCaseX().getContact_id())) {
                        callBackContact.setTextTwo(gcbn.getContact().get(i).getName());
                        callBackEmail.setTextTwo(gcbn.getContact().get(i).getEmail());
                        contactId = gcbn.getContact().get(i).getId();
                        if (gcbn.getContact().get(i).getMobiles2() != null && gcbn.getContact().get(i).getMobiles2().size() > 0) {
                            callBackPhone.setTextTwo(gcbn.getContact().get(i).getMobiles2().get(0).getMobile());
                        }
                    }
                }
            }
        }

        // Builds today's date as year-month-day with two-digit month and day. Calendar.MONTH is
        // 0-based, so index 2 becomes "03", and day 5 becomes "05".
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        int getMonth = calendar.get(Calendar.MONTH);
        int data = calendar.get(Calendar.DAY_OF_MONTH);
        LogUtils.log("天 :::::: " + data);
        String datastring;
        if (data < 10) {
            datastring = "0" + data;
        } else {
            datastring = "" + data;
        }
        int month = getMonth + 1;
        String monthstring;
        if (month < 10) {
            monthstring = "0" + month;
        } else {
            monthstring = "" + month;
        }
        callBackDate.setTextTwo(year + "-" + monthstring + "-" + datastring);

        // Vertical scrolling is turned off on the list, so the rows scroll with the enclosing
        // myScroll instead of inside the list.
        FullyLinearLayoutManager layoutManager2 = new FullyLinearLayoutManager(this) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        // A null question list hides the section and leaves adapter null.
        if (gcbn.getCallbackQnas() == null) {
            callBackQuestion.setVisibility(View.GONE);
        } else {
            callBackQuestion.setVisibility(View.VISIBLE);
            adapter = new MyTypeAdapter(this, gcbn.getCallbackQnas());
            callBackQuestion.setLayoutManager(layoutManager2);
            callBackQuestion.setAdapter(adapter);
        }
        if (gcbn.getPointDivision() != null) {
            if (gcbn.getPointDivision().size() > 0) {
                // Each pointDivision entry that has an engineer becomes a candidate with
                // contribution 0.0, keyed by engineer id. Entries without an engineer are skipped.
                for (int i = 0; i < gcbn.getPointDivision().size(); i++) {
                    ProjectInfo.ProjectArchitectsBean projectArchitectsBean = new ProjectInfo.ProjectArchitectsBean();
                    if (gcbn.getPointDivision().get(i).getEngineer() != null) {
                        projectArchitectsBean.setContribution(0.0);
                        projectArchitectsBean.setEngineer_id(gcbn.getPointDivision().get(i).getEngineer().getId());
                        projectArchitectsBean.setName(gcbn.getPointDivision().get(i).getEngineer().getName());
                        architects.add(projectArchitectsBean);
                    }
                }
            }
        }
    }

    private void initOperationBar() {
        // Clearing first keeps repeated calls from adding the two tags twice.
        operationTags.clear();
        operationTags.add("callback_unfinish");
        operationTags.add("callback_finish");

        // Begin a fragment transaction.
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // The fragment is created and added to call_back_operation once. Later calls push the tags
        // into the existing instance and show it.
        if (operationBarFragment == null) {
            operationBarFragment = new OperationBarFragment(operationTags);
            transaction.add(R.id.call_back_operation, operationBarFragment);
        } else {
            operationBarFragment.setData(operationTags);
            transaction.show(operationBarFragment);
        }
        // Commit the transaction
        transaction.commitAllowingStateLoss();

        // Items are told apart by operation tag, not position. Tags other than the two added above
        // do nothing.
        operationBarFragment.setListener(new OperationBarFragment.OnItemClickListener() {
            @Override
            public void onItemClick(int position, String operation) {
                switch (operation) {
                    //未完成
                    case "callback_unfinish":
                        showConfirmDialog(false, "您确定该Case未完成");
                        break;
                    //提交并完成
                    case "callback_finish":
                        showConfirmDialog(true, "您确定该Case已完成");
                        break;
                }
            }
        });
    }

    private void showConfirmDialog(boolean finish, String message) {
        // The dialog's buttons are static fields on PromptDialogs, so the listeners are attached
        // after showing and affect the dialog that is currently open.
        PromptDialogs.showThreeOptionDialog(this, message, ResourceHelper.getStringOrEmpty(R.string.ensure), ResourceHelper.getStringOrEmpty(R.string.cancel));
        PromptDialogs.primaryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirm runs either the validated submit or the status change, then dismisses
                // the dialog in both cases, even when the submit is rejected.
                if (finish) {
                    submitCallBack();
                } else {
                    changeCaseStatus("uncomplete");
                }
                PromptDialogs.dismissDialog();
            }
        });
        PromptDialogs.searchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PromptDialogs.dismissDialog();
            }
        });
    }

    private void submitCallBack() {
        // Submitting needs both scores chosen and at least one engineer with a contribution from
        // the architects screen. Otherwise the else branch shows a toast.
        boolean satisfactionFlag = !TextUtils.isEmpty(selectedSatisfactionScore) && !selectedSatisfactionScore.equals("0");
        boolean skillScoreFlag = !TextUtils.isEmpty(selectedSkillScore) && !selectedSkillScore.equals("0");
        boolean architectsFlag = selectedArchitects != null && selectedArchitects.size() > 0;
        if (satisfactionFlag && skillScoreFlag && architectsFlag) {
            // Only questions with non-empty text have a key in answers, because the watcher
            // removes the key when the text is cleared. These loops reject the submit when any
            // stored answer is empty or any question has no answer.
            Iterator<String> iter = answers.keySet().iterator();
            while (iter.hasNext()) {
                String uniqueKey = iter.next();
                if (TextUtils.isEmpty(answers.get(uniqueKey))) {
                    ToastUtils.show("信息不完整,无法完成该Case");
                    return;
                }
            }
            // The key is built the same way as in the watcher. A question whose box was never
            // filled has no entry and blocks the submit; for question id 7 the lookup is
            // "CallbackRecords[callbackQnas][7]".
            if (adapter != null && adapter.questions != null) {
                for (int i = 0; i < adapter.questions.size(); i++) {
                    if (TextUtils.isEmpty(answers.get("CallbackRecords[callbackQnas][" + adapter.questions.get(i).getId() + "]"))) {
                        ToastUtils.show("信息不完整,无法完成该Case");
                        return;
                    }
                }
            }
            // Each contribution is sent as its Double text under the engineer's key. Engineer 12
            // with 0.25 gives "CallbackRecords[pointDivision][12]" → "0.25".
            Map<String, String> architectsMap = new HashMap<>();
            for (int i = 0; i < selectedArchitects.size(); i++) {
                if (selectedArchitects.get(i).getContribution() != null) {
                    architectsMap.put("CallbackRecords[pointDivision][" + selectedArchitects.get(i).getEngineer_id() + "]", selectedArchitects.get(i).getContribution() + "");
                }
            }
            // The date row text, the description box and the current user id are sent along with
            // the ids and the score keys.
            subscribe(ApiClient.getInstance().saveCallBackNew(caseId, clientId, contactId, callBackDate.getTextTwo(), selectedSatisfactionScore, selectedSkillScore, callBackDescription.getEdieText(), UserManager.getUserId(), answers, architectsMap), new LoadingSubscriber(this) {
                @Override
                public void onNext(Object o) {
                    handleResponse((PackResponse) o);
                }

                public void handleResponse(PackResponse<String> stringPackResponse) {
                    super.onNext(stringPackResponse);
                    String code = stringPackResponse.getCode();
                    // Only "200" shows the first success message and closes the screen. Other
                    // codes leave the screen open.
                    switch (code) {
                        case "200":
                            ToastUtils.show(stringPackResponse.getMsg().get(0).getSuccess());
                            closeActivity();
                            break;
                    }
                }

                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                    LogUtils.logWithTag("", "请求失败 saveCallbacNew : " + e.getMessage());
                }
            });
        } else {
            ToastUtils.show("信息不完整,无法完成该Case");
        }
    }

    private void changeCaseStatus(String status) {
        // Only code "200" closes the screen. Any other code shows the first error message from the
        // response.
        ApiClient.getInstance().caseAction(status, caseId).subscribe(new LoadingSubscriber(this) {
            @Override
            public void onNext(Object o) {
                handleResponse((PackResponse) o);
            }

            public void handleResponse(PackResponse<String> stringPackResponse) {
                super.onNext(stringPackResponse);
                switch (stringPackResponse.getCode()) {
                    case "200":
                        LogUtils.log("caseAction 成功");
                        ToastUtils.show(stringPackResponse.getMsg().get(0).getSuccess());
                        // A Boolean true is posted on the "caseFrgmentGetData" tag for subscribers
                        // of that tag. The submit path does not post it.
                        EventBus.getDefault().post(true, "caseFrgmentGetData");
                        closeActivity();
                        break;
                    default:
                        ToastUtils.show(stringPackResponse.getMsg().get(0).getError());
                        break;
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
     * One row per question, each with a label and an answer box. Typing writes straight into the
     * activity's answers map, which submitCallBack later checks.
     */
    public class MyTypeAdapter extends RecyclerView.Adapter<MyTypeAdapter.QuestionViewHolder> {
        private LayoutInflater inflater;
        private List<GetCallBackNew.CallbackQnasBean> questions;

        public MyTypeAdapter(Context context, List<GetCallBackNew.CallbackQnasBean> list) {
            this.questions = list;
            this.inflater = LayoutInflater.from(context);
        }

        @Override
        public QuestionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // The row layout is inflated without attaching it to the parent, as RecyclerView
            // requires. The holder finds its three views by id.
            View view = inflater.inflate(R.layout.cl_title_edit_image, parent, false);
            return new QuestionViewHolder(view);
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public void onBindViewHolder(final QuestionViewHolder holder, final int position) {
            // The label is set only when the question text is non-null. The hint marks every
            // answer box as required.
            if (questions.get(position).getQuestion() != null) {
                holder.questionText.setText(questions.get(position).getQuestion());
            }
            holder.answerEdit.setHint(ResourceHelper.getStringOrEmpty(R.string.required));
            holder.answerEdit.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // The watcher keys by the question at the position captured when the row was
                    // bound.
                    if (!s.toString().equals(ResourceHelper.getStringOrEmpty(R.string.not_set)) && !TextUtils.isEmpty(s.toString())) {
                        // The key embeds the question id as "CallbackRecords[callbackQnas][<id>]".
                        // Empty text removes the stored answer. Text equal to the not_set string is
                        // not stored, so the previous answer for that question stays in the map.
                        answers.put("CallbackRecords[callbackQnas][" + questions.get(position).getId() + "]", s.toString());
                    } else if (TextUtils.isEmpty(s.toString())) {
                        answers.remove("CallbackRecords[callbackQnas][" + questions.get(position).getId() + "]");
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {
                }
            });
            // Tapping anywhere in the answer area focuses the box and opens the keyboard.
            holder.answerLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    holder.answerEdit.requestFocus();
                    KeyboardUtils.showKeyboard();
                }
            });
        }

        @Override
        public int getItemCount() {
            // A null list yields zero rows instead of throwing.
            return questions == null ? 0 : questions.size();
        }


        class QuestionViewHolder extends RecyclerView.ViewHolder {
            TextView questionText;
            EditText answerEdit;
            RelativeLayout answerLayout;

            public QuestionViewHolder(View view) {
                super(view);
                questionText = (TextView) view.findViewById(R.id.tv_tei_textone);
                answerEdit = (EditText) view.findViewById(R.id.tv_tei_edit);
                answerLayout = (RelativeLayout) view.findViewById(R.id.tv_tei_rl);
            }
        }
    }

    /**
     * Draws a band dividerHeight tall under each visible child except the last, and reserves that
     * space through getItemOffsets.
     */
    public class MyDeviderDecoration extends RecyclerView.ItemDecoration {

        private Paint dividerPaint; //画笔
        private int dividerHeight;  //分割线高度

        @Override
        public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
            int childCount = parent.getChildCount();
            int left = parent.getPaddingLeft();
            int right = parent.getWidth() - parent.getPaddingRight();

            for (int i = 0; i < childCount - 1; i++) { //减一，最后一项底部不需要画线
                View view = parent.getChildAt(i);

                // The band runs from the child's bottom edge down by dividerHeight, across the
                // width inside the padding. A child ending at 120 with height 2 gives a band from
                // 120 to 122.
                int top = view.getBottom();
                int bottom = view.getBottom() + dividerHeight;
                c.drawRect(left, top, right, bottom, dividerPaint);
            }
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            super.getItemOffsets(outRect, view, parent, state);

            // Every item gets the same bottom offset, so the band drawn in onDraw never overlaps
            // the next row.
            outRect.bottom = dividerHeight;
        }

    }

    /**
     * Handles the list returned on the "ArchitectsBeanList" tag. An empty list is ignored, so the
     * earlier selection and summary stay as they were.
     */
    @Subscriber(tag = "ArchitectsBeanList")
    public void ArchitectsBeanList(ArrayList<ProjectInfo.ProjectArchitectsBean> architectsList) {
        LogUtils.logWithTag("", "收到请求 : " + architectsList.toString());
        if (architectsList == null) {
            return;
        }
        if (architectsList.size() <= 0) {
            return;
        }
        // The whole list replaces architects, so entries without a contribution are still offered
        // on the next visit.
        architects = architectsList;

        String score = "";
        selectedArchitects.clear();
        // Only entries with a contribution are selected and shown. selectedArchitects is rebuilt
        // from scratch on each event.
        for (int i = 0; i < architectsList.size(); i++) {
            if (architectsList.get(i).getContribution() != null) {
                LogUtils.logWithTag("", "设置name : " + architectsList.get(i).getName());
                // Appends a space, the name and the contribution as a whole percentage. The int
                // cast truncates, so 0.256 shows as 25 followed by the per_cent string.
                score = score + " " + architectsList.get(i).getName() + (int) (architectsList.get(i).getContribution() * 100) + ResourceHelper.getStringOrEmpty(R.string.per_cent);
                selectedArchitects.add(architectsList.get(i));
            }
        }
        callBackCaseScore.setTextTwo(score);
    }
}
