/*
 * Lets the user pick task-group members department by department and returns the chosen users to
 * the previous screen over EventBus. The selection is held as a list of user ids in
 * checkedUserIds. Taps on a row's choose icon change that list directly and only recount.
 * Member-screen events and each keystroke in the search box call loadDepartments, which sends the
 * ids, the group id and the keyword to the server and shows the departments it returns.
 * departmentList keeps the largest result seen so far for counting and sending, while
 * displayDepartments is what the adapter draws. initData uses the bound views, so setContentView
 * in initViews has to run first.
 */
package com.welnolor.platform.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.welnolor.platform.R;
import com.welnolor.platform.model.FirstClassItem;
import com.welnolor.platform.model.TaskGroupMemberDepartmentInfo;
import com.welnolor.platform.model.TaskGroupMemberInfo;
import com.welnolor.platform.net.ApiClient;
import com.welnolor.platform.net.response.PackResponse;
import com.welnolor.platform.net.subscriber.LoadingSubscriber;
import com.welnolor.platform.ui.base.BaseActivity;
import com.welnolor.platform.ui.custom.ImageText;
import com.welnolor.platform.ui.listener.ViewListeners;
import com.welnolor.platform.utils.KeyboardUtils;
import com.welnolor.platform.utils.LogUtils;
import com.welnolor.platform.utils.ResourceHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class TaskGroupMemberDepartmentActivity extends BaseActivity {

    @BindView(R.id.add_member_back)
    ImageText addMemberBack;
    @BindView(R.id.add_member_search)
    RelativeLayout addMemberSearch;
    @BindView(R.id.add_member_count)
    RelativeLayout addMemberCount;
    @BindView(R.id.country_lvcountry)
    RecyclerView countryLvcountry;
    @BindView(R.id.add_member_choose_count)
    TextView addMemberChooseCount;
    @BindView(R.id.add_member_choose_total)
    Button addMemberChooseTotal;
    @BindView(R.id.add_member_search_edit)
    EditText addMemberSearchEdit;

    /**
     * Reads displayDepartments, checkedUserIds and totalMemberCount of the enclosing activity
     * directly instead of holding its own copies.
     */
    private TaskGroupMemberAdapter adapter;

    public List<FirstClassItem> firstClassItems = new ArrayList<>();
    /**
     * Ids of the selected users. Every add is guarded by a contains check, so taps never put an id
     * in twice. A TaskGroupMember event replaces the whole list.
     */
    private ArrayList<String> checkedUserIds = new ArrayList();
    //展示用
    private List<TaskGroupMemberDepartmentInfo> displayDepartments = new ArrayList<>();
    //总台账
    private List<TaskGroupMemberDepartmentInfo> departmentList = new ArrayList<>();

    /**
     * Stays null when the intent has no extras; it is passed unchanged to the department request
     * and to the member screen.
     */
    private String groupId = null;
    /**
     * Null until the first text change; it is sent as the search term on every request.
     */
    private String searchKeyword;
    /**
     * Sum of the user-list sizes over departmentList, recomputed by updateChosenCount.
     */
    private int totalMemberCount = 0;

    @Override
    protected void initViews() {
        setContentView(R.layout.activity_task_group_member_department);
        // Sticky registration also delivers sticky events that were posted before this activity
        // registered.
        EventBus.getDefault().registerSticky(this);
        addMemberBack.setOnImageClickListener(new ViewListeners.OnImageClickListener() {
            @Override
            public void onImageClick(View v) {
                closeActivity();
            }
        });
    }

    @Override
    protected void initData() {
        Bundle b = getIntent().getExtras();
        if (b != null) {
            groupId = b.getString("groupId");
        }
        adapter = new TaskGroupMemberAdapter(TaskGroupMemberDepartmentActivity.this);
        countryLvcountry.setAdapter(adapter);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        countryLvcountry.setLayoutManager(linearLayoutManager);
        countryLvcountry.setHasFixedSize(true);

        //添加
        addMemberChooseTotal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //传递给上一级
                sendCheckedMembers();
            }
        });
        //搜索
        addMemberSearchEdit.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        // Only the search key hides the keyboard, yet returning true consumes every editor action.
        // The search itself runs from the text watcher below.
        addMemberSearchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    KeyboardUtils.hideKeyboard();
                }
                return true;
            }
        });
        addMemberSearchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int count, int after) {
                // Each character change sends a new request with the whole current text.
                searchKeyword = s.toString();
                loadDepartments();
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

    }

    /**
     * Walks the full stored list rather than the displayed one, so members hidden by the current
     * search are still sent. Departments without a users list are skipped. A user id listed
     * under two departments is added once per department.
     */
    private void sendCheckedMembers() {
        List<TaskGroupMemberInfo> checkedMember = new ArrayList<>();
        checkedMember.clear();

        //重新设置 Users
        for (TaskGroupMemberDepartmentInfo departmentList : departmentList) {
            if (departmentList.getUsers() == null) {
                continue;
            }
            for (int i = 0; i < departmentList.getUsers().size(); i++) {
                // Marks the stored user as checked before collecting it, so receivers see the flag
                // set.
                if (checkedUserIds.contains(departmentList.getUsers().get(i).getId())) {
                    departmentList.getUsers().get(i).setChecked(true);
                    checkedMember.add(departmentList.getUsers().get(i));
                }
            }
        }

        LogUtils.log("发送 checkedMember======>>>>>" + checkedMember.toString());
        // Posted under the tag "checkedMember", and the list holds the stored user objects
        // themselves.
        EventBus.getDefault().post(checkedMember, "checkedMember");
        closeActivity();
    }

    //获取任务组部门
    private void loadDepartments() {
        // Ids become indexed form keys; for example, ids ["a", "b"] give users[0]=a and
        // users[1]=b.
        Map<String, String> subordinateUsers = new HashMap<>();
        for (int i = 0; i < checkedUserIds.size(); i++) {
            subordinateUsers.put("users[" + i + "]", checkedUserIds.get(i));
        }
        String subordinateType = "";
        // The type is "1" when nothing is chosen and "0" when at least one id is sent.
        if (subordinateUsers.size() == 0) {
            subordinateType = "1";
        } else {
            subordinateType = "0";
        }
        subscribe(ApiClient.getInstance().getTaskDepartment(groupId, subordinateUsers, searchKeyword, subordinateType), new LoadingSubscriber() {
            @Override
            public void onNext(Object response) {
                handleResponse((PackResponse<List<TaskGroupMemberDepartmentInfo>>) response);
            }

            public void handleResponse(PackResponse<List<TaskGroupMemberDepartmentInfo>> response) {
                // The base LoadingSubscriber handling runs first, before the response code is
                // inspected.
                super.onNext(response);
                switch (response.getCode()) {
                    case "200":
                        // Any code other than "200", or an empty data list, leaves both lists and
                        // the screen as they were.
                        if (response.getData().size() > 0) {
                            //获取原始台账，保存到本地
                            if (departmentList.size() < response.getData().size()) {
                                departmentList.clear();
                                departmentList.addAll(response.getData());
                            }
                            // Recounting before the adapter is updated gives the "all" row the new
                            // total when it is rebound.
                            updateChosenCount();
                            // The adapter takes the response list itself. When departmentList was
                            // just refilled from the same response, both lists hold the same
                            // department objects, so checks made through the adapter also show in
                            // departmentList.
                            adapter.setDepartments(response.getData());
                        }
                        break;
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // A failed request is only logged, so the screen keeps its last data.
                LogUtils.logWithTag("", "请求失败 getTaskDepartment : " + e.getMessage());
            }
        });
    }

    //统计已选择的成员数量及总数
    private void updateChosenCount() {
        // Counts list entries, not distinct ids, so a user listed under two departments adds 2 to
        // the total.
        totalMemberCount = 0;
        for (int i = 0; i < departmentList.size(); i++) {
            if (departmentList.get(i).getUsers() != null) {
                totalMemberCount += departmentList.get(i).getUsers().size();
            }
        }
        // Both labels use the size of checkedUserIds. The button label shows it together with the
        // total, such as 3 and 12.
        addMemberChooseCount.setText(ResourceHelper.formatResourceString(R.string.choose_people_replace, new String[]{checkedUserIds.size() + ""}));
        addMemberChooseTotal.setText(ResourceHelper.formatResourceString(R.string.choose_total_people_replace, new String[]{checkedUserIds.size() + "", totalMemberCount + ""}));
    }

    @Subscriber
    public void TaskGroupMember(ArrayList<String> checkedData) {
        LogUtils.logWithTag("", "TaskGroupMember 收到通知 : " + checkedData.toString());
        if (checkedData != null) {
            checkedUserIds = checkedData;
            loadDepartments();
        }
        EventBus.getDefault().removeStickyEvent(ArrayList.class);

    }

    @Subscriber(tag = "departmentCheckedMember")
    public void departmentCheckedMember(TaskGroupMemberDepartmentInfo departmentInfo) {
        LogUtils.logWithTag("", "departmentCheckedMember 收到通知 : " + departmentInfo.toString());

        if (departmentInfo != null && departmentInfo.getUsers() != null) {
            for (int i = 0; i < departmentList.size(); i++) {
                if (departmentList.get(i).getId().equals(departmentInfo.getId())) {
                    for (int j = 0; j < departmentInfo.getUsers().size(); j++) {
                        if (departmentInfo.getUsers().get(j).isChecked() && !checkedUserIds.contains(departmentInfo.getUsers().get(j).getId())) {
                            checkedUserIds.add(departmentInfo.getUsers().get(j).getId());
                        }
                        if (!departmentInfo.getUsers().get(j).isChecked() && checkedUserIds.contains(departmentInfo.getUsers().get(j).getId())) {
                            checkedUserIds.remove(departmentInfo.getUsers().get(j).getId());
                        }
                    }
                }
            }
            LogUtils.log("请求 choose : " + checkedUserIds.toString());
            loadDepartments();
        }
    }


    /**
     * Rows read the enclosing activity's displayDepartments, so setDepartments has to be called
     * before the list shows anything.
     */
    public class TaskGroupMemberAdapter extends RecyclerView.Adapter<TaskGroupMemberAdapter.SortHolder> {

        private Context context;

        public TaskGroupMemberAdapter(Context context) {
            this.context = context;
        }

        @Override
        public SortHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return createSortHolder(parent, viewType);
        }

        @Override
        public void onBindViewHolder(SortHolder holder, int position) {
            bindSortHolder(holder, position);
        }

        public SortHolder createSortHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_task_group_member_department_adapter, parent, false);
            return new SortHolder(view, viewType);
        }

        public void bindSortHolder(TaskGroupMemberAdapter.SortHolder sortHolder, final int position) {
            // Listeners capture this position and are set again on each bind, including the
            // rebinds caused by notifyDataSetChanged.
            sortHolder.departmentName.setText(displayDepartments.get(position).getName());

            if (displayDepartments.get(position).isChecked()) {
                sortHolder.chooseIcon.setImageResource(R.drawable.icon_task_group_member_choose_pre);
            } else {
                sortHolder.chooseIcon.setImageResource(R.drawable.icon_task_group_member_choose_nol);
            }

            //设置部门信息
            if (position == 0 && (displayDepartments.get(position).getUsers() == null || displayDepartments.get(position).getUsers().size() == 0)) {
                //全部
                sortHolder.typeIcon.setImageResource(R.drawable.icon_task_group_all);
                sortHolder.memberCount.setText(ResourceHelper.formatResourceString(R.string.people_replace, new String[]{totalMemberCount + ""}));

                // The icon is forced to unchecked when nothing is chosen and to checked when the
                // chosen count equals the total. Between those two, the department's own flag from
                // above stays.
                if (checkedUserIds.size() == 0) {
                    sortHolder.chooseIcon.setImageResource(R.drawable.icon_task_group_member_choose_nol);
                } else if (checkedUserIds.size() == totalMemberCount) {
                    sortHolder.chooseIcon.setImageResource(R.drawable.icon_task_group_member_choose_pre);
                }
                sortHolder.chooseIcon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Every displayed department and user is set to the opposite of row 0's
                        // state. For example, if row 0 is unchecked, all of them become checked
                        // and each user id is added once. Only displayed rows are affected, so
                        // departments hidden by a search keep their state.
                        boolean state = displayDepartments.get(position).isChecked();
                        for (int i = 0; i < displayDepartments.size(); i++) {
                            displayDepartments.get(i).setChecked(!state);
                            if (displayDepartments.get(i).getUsers() != null) {
                                for (int j = 0; j < displayDepartments.get(i).getUsers().size(); j++) {
                                    displayDepartments.get(i).getUsers().get(j).setChecked(!state);

                                    if (state) {
                                        if (checkedUserIds.contains(displayDepartments.get(i).getUsers().get(j).getId())) {
                                            checkedUserIds.remove(displayDepartments.get(i).getUsers().get(j).getId());
                                        }
                                    } else {
                                        if (!checkedUserIds.contains(displayDepartments.get(i).getUsers().get(j).getId())) {
                                            checkedUserIds.add(displayDepartments.get(i).getUsers().get(j).getId());
                                        }
                                    }

                                }
                            }

                        }
                        // Redraws and recounts locally; the server is not asked again until the
                        // next search or event.
                        TaskGroupMemberAdapter.this.notifyDataSetChanged();
                        updateChosenCount();

                    }
                });
            } else {
                //其它部门
                if (displayDepartments.get(position).getUsers() != null) {
                    sortHolder.memberCount.setText(ResourceHelper.formatResourceString(R.string.people_replace, new String[]{displayDepartments.get(position).getUsers().size() + ""}));
                }
                sortHolder.typeIcon.setImageResource(R.drawable.icon_task_group_department);

                sortHolder.chooseIcon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tapping a checked department unchecks its users and removes their ids;
                        // tapping an unchecked one checks them and adds their ids.
                        boolean state = displayDepartments.get(position).isChecked();
                        LogUtils.log("=============>>>>>>>>>>>>>>>>>" + displayDepartments.get(position).toString());
                        LogUtils.log("=============>>>>>>>>>>>>>>>>>" + displayDepartments.get(position).getUsers());

                        if (displayDepartments.get(position).getUsers() != null) {
                            if (state) {
                                for (int j = 0; j < displayDepartments.get(position).getUsers().size(); j++) {
                                    displayDepartments.get(position).getUsers().get(j).setChecked(false);
                                    if (checkedUserIds.contains(displayDepartments.get(position).getUsers().get(j).getId())) {
                                        checkedUserIds.remove(displayDepartments.get(position).getUsers().get(j).getId());
                                    }
                                }
                            } else {
                                for (int j = 0; j < displayDepartments.get(position).getUsers().size(); j++) {
                                    displayDepartments.get(position).getUsers().get(j).setChecked(true);
                                    if (!checkedUserIds.contains(displayDepartments.get(position).getUsers().get(j).getId())) {
                                        checkedUserIds.add(displayDepartments.get(position).getUsers().get(j).getId());
                                    }
                                }
                            }
                        }

                        // The department flag is flipped even when its user list is null.
                        displayDepartments.get(position).setChecked(!state);
                        TaskGroupMemberAdapter.this.notifyDataSetChanged();
                        updateChosenCount();
                    }
                });
            }


            // A row tap opens the member screen for this department. The current ids are posted
            // sticky under the tag "TaskGroupMember", so they stay available to subscribers that
            // register later, and the group id and this row's department id go along as extras.
            sortHolder.background.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //跳转人员
                    LogUtils.logWithTag("", "TaskGroupMember 发送通知 : " + checkedUserIds.toString());
                    EventBus.getDefault().postSticky(checkedUserIds, "TaskGroupMember");
                    Intent addMember = new Intent(TaskGroupMemberDepartmentActivity.this, TaskGroupMemberAddActivity.class);
                    addMember.putExtra("groupId", groupId);
                    addMember.putExtra("departmentId", displayDepartments.get(position).getId());
                    BaseActivity.launchIntent(addMember);
                }
            });
        }

        @Override
        public int getItemCount() {
            return displayDepartments.size();
        }

        public void setDepartments(List<TaskGroupMemberDepartmentInfo> departments) {
            // Keeps the given list reference without copying it, so flag changes made in the rows
            // change the caller's department objects.
            displayDepartments = departments;
            notifyDataSetChanged();
        }


        public class SortHolder extends RecyclerView.ViewHolder {

            TextView departmentName;
            TextView memberCount;
            ImageView chooseIcon;
            ImageView typeIcon;
            LinearLayout background;

            /**
             * Finds the five child views once per inflated row, so binding only sets their
             * content.
             */
            public SortHolder(View itemView, int viewType) {
                super(itemView);
                departmentName = itemView.findViewById(R.id.item_member_department);
                memberCount = itemView.findViewById(R.id.item_member_count);
                chooseIcon = itemView.findViewById(R.id.item_member_choose);
                typeIcon = itemView.findViewById(R.id.item_member_image);
                background = itemView.findViewById(R.id.item_background);
            }
        }
    }
}
