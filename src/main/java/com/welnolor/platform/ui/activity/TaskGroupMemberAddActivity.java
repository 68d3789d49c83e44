/*
 * Lets the user pick members from a list grouped by the pinyin initial of each name, and hands the
 * picked list back through EventBus. Rows come from getTaskUsers in loadMembers, are copied and
 * given sort letters by buildMemberList, sorted, and shown by the inner adapter, which marks the
 * first row of each letter as a section header. Selection is tracked as ids in checkedIds, which
 * the row clicks, the choose-all button, the TaskGroupMember event and submitSelection all share,
 * while each row's checked flag only drives its icon. A scroll listener keeps a floating letter
 * bar in step with the list, and the side bar jumps to a letter.
 */
package com.welnolor.platform.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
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

import com.github.stuxuhai.jpinyin.PinyinException;
import com.github.stuxuhai.jpinyin.PinyinFormat;
import com.github.stuxuhai.jpinyin.PinyinHelper;
import com.welnolor.platform.R;
import com.welnolor.platform.user.AppManager;
import com.welnolor.platform.imageload.ImageLoader;
import com.welnolor.platform.model.AvatarBean;
import com.welnolor.platform.model.FirstClassItem;
import com.welnolor.platform.model.TaskGroupMemberDepartmentInfo;
import com.welnolor.platform.model.TaskGroupMemberInfo;
import com.welnolor.platform.net.ApiClient;
import com.welnolor.platform.net.subscriber.LoadingSubscriber;
import com.welnolor.platform.net.response.PackResponse;
import com.welnolor.platform.ui.base.BaseActivity;
import com.welnolor.platform.ui.custom.ImageText;
import com.welnolor.platform.ui.custom.RoundImageView;
import com.welnolor.platform.ui.custom.SideBar;
import com.welnolor.platform.ui.listener.ViewListeners;
import com.welnolor.platform.user.AppConfig;
import com.welnolor.platform.utils.KeyboardUtils;
import com.welnolor.platform.utils.PinyinUtils.LetterComparator;
import com.welnolor.platform.utils.ListUtils;
import com.welnolor.platform.utils.LogUtils;
import com.welnolor.platform.utils.ResourceHelper;
import com.welnolor.platform.utils.ScreenUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class TaskGroupMemberAddActivity extends BaseActivity {

    @BindView(R.id.country_lvcountry)
    RecyclerView sortListView;
    @BindView(R.id.catalog)
    TextView catalog;
    @BindView(R.id.suspension_bar)
    RelativeLayout mSuspensionBar;
    @BindView(R.id.sidebar)
    SideBar sideBar;
    @BindView(R.id.add_member_back)
    ImageText addMemberBack;
    @BindView(R.id.add_member_search)
    RelativeLayout addMemberSearch;
    @BindView(R.id.item_member_choose)
    ImageView itemMemberChoose;
    @BindView(R.id.item_member_name)
    TextView itemMemberName;
    @BindView(R.id.add_member_choose)
    RelativeLayout addMemberChooseAll;
    @BindView(R.id.add_member_count)
    RelativeLayout addMemberCount;
    @BindView(R.id.add_member_choose_count)
    TextView addMemberChooseCount;
    @BindView(R.id.add_member_choose_total)
    Button addMemberChooseTotal;
    @BindView(R.id.add_member_search_edit)
    EditText addMemberSearchEdit;

    private TaskGroupMemberAdapter adapter;

    public List<FirstClassItem> firstClassItems = new ArrayList<>();
    private AppConfig cacheManager;
    private ListUtils.MemberComparator pinyinComparator;
    /**
     * Height of the floating letter bar, read on each scroll state change; it stays 0 until the
     * first such change.
     */
    private int suspensionHeight;
    /**
     * Index of the first visible row, shared by the scroll listener and updateCatalog; it picks
     * which row's letter the floating bar shows.
     */
    private int firstVisiblePosition = 0;
    private Set<String> seenIds = new HashSet<>();

    /**
     * Ids of every selected member, including ones hidden by the current search; the counts and
     * submitSelection are built from this list.
     */
    private ArrayList<String> checkedIds = new ArrayList<>();

    /**
     * True when every displayed row is checked; refreshCheckState recomputes it, so it says
     * nothing about members outside the current search.
     */
    private boolean allChecked;

    /**
     * Largest member list returned so far; a response replaces it only if it is longer, so a
     * narrowing search does not shrink it.
     */
    private List<TaskGroupMemberInfo> allMembers = new ArrayList<>();
    /**
     * Copies shown by the adapter; their checked flags are separate from the objects in
     * allMembers.
     */
    private ArrayList<TaskGroupMemberInfo> displayMembers = new ArrayList<>();
    private String groupId = null;
    private String departmentId = null;

    private String searchKeyword;

    @Override
    protected void initViews() {
        setContentView(R.layout.activity_task_group_member_add);
        // Sticky registration lets a TaskGroupMember event posted before this screen opened still
        // reach the subscriber below.
        EventBus.getDefault().registerSticky(this);
        addMemberBack.setOnImageClickListener(new ViewListeners.OnImageClickListener() {
            @Override
            public void onImageClick(View v) {
                closeActivity();
            }
        });

        addMemberChooseAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // allChecked still holds the state before this click: if it is true, every
                // displayed id is removed, otherwise each missing id is added, so no id is added
                // twice. Ids of members outside the current search are left as they are.
                for (int m = 0; m < displayMembers.size(); m++) {
                    displayMembers.get(m).setChecked(!allChecked);
                    if (allChecked) {
                        if (checkedIds.contains(displayMembers.get(m).getId()))
                            checkedIds.remove(displayMembers.get(m).getId());
                    }
                    if (!allChecked) {
                        if (!checkedIds.contains(displayMembers.get(m).getId()))
                            checkedIds.add(displayMembers.get(m).getId());
                    }

                }

                allChecked = !allChecked;

                // refreshCheckState recomputes allChecked from the rows rather than keeping the
                // flip above; with three displayed rows all newly checked, it counts 3 of 3 and
                // leaves it true.
                refreshCheckState();
                adapter.notifyDataSetChanged();

            }
        });

        addMemberSearchEdit.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        addMemberSearchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

                if (actionId == EditorInfo.IME_ACTION_SEARCH) {

                    //搜索功能
                    KeyboardUtils.hideKeyboard();
                }

                // Returning true consumes every editor action, not only search; the search itself
                // runs from the text watcher below.
                return true;
            }
        });

        addMemberSearchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Each change to the text fires a new request, with the whole current text as the
                // keyword.
                searchKeyword = charSequence.toString();
                loadMembers();
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    @Override
    protected void initData() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // Both ids stay null when the intent has no extras; they are passed as they are to the
            // request, and departmentId decides whether submitSelection posts the department
            // event.
            groupId = bundle.getString("groupId");
            departmentId = bundle.getString("departmentId");

        }
        cacheManager = AppConfig.getInstance();
        pinyinComparator = new ListUtils.MemberComparator();

        sideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {
            @Override
            public void onTouchingLetterChanged(String s) {
                // Only the first character of the touched letter is used; position is the first
                // row whose sort letter matches it, or -1 when no displayed member has that
                // letter, in which case the list does not move.
                int position = adapter.getPositionForSection(s.charAt(0));

                LogUtils.log("", "点击================>>>>>>>" + s + " & " + position);

                if (position != -1) {
                    LinearLayoutManager manager = (LinearLayoutManager) sortListView.getLayoutManager();
                    // An offset of 0 puts the section's header row at the very top of the list.
                    manager.scrollToPositionWithOffset(position, 0);
                }
            }
        });


        mSuspensionBar = (RelativeLayout) findViewById(R.id.suspension_bar);
        catalog = (TextView) findViewById(R.id.catalog);

        adapter = new TaskGroupMemberAdapter(this);
        sortListView.setAdapter(adapter);


        // 获取recyclerView 条目的布局管理器
        final LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        sortListView.setLayoutManager(layoutManager);
        sortListView.setHasFixedSize(true);
        sortListView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                suspensionHeight = mSuspensionBar.getHeight();
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // The row just below the first visible one is the candidate next section header.
                View view = layoutManager.findViewByPosition(firstVisiblePosition + 1);

                // When that row starts a new section and its top has moved up into the floating
                // bar, the bar is shifted up by the overlap so the new header seems to push it
                // out; with a 40 px bar and the header top at 25, the bar moves to y = -15.
                if (adapter.getItemViewType(firstVisiblePosition + 1) == 0 && view != null) {

                    if (view.getTop() <= suspensionHeight) {
                        mSuspensionBar.setY(-(suspensionHeight - view.getTop()));

                    } else {
                        mSuspensionBar.setY(0);
                    }
                }

                // Once a different row becomes first visible, the bar returns to its place and
                // shows that row's letter.
                if (firstVisiblePosition != layoutManager.findFirstVisibleItemPosition()) {
                    firstVisiblePosition = layoutManager.findFirstVisibleItemPosition();
                    mSuspensionBar.setY(0);
                    updateCatalog();
                }
            }
        });


        addMemberChooseTotal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                submitSelection();

            }
        });

    }

    private void submitSelection() {
        // infolist collects only members whose ids are in checkedIds; an id that matches no member
        // in allMembers is not posted.
        ArrayList<TaskGroupMemberInfo> infolist = new ArrayList<>();
        infolist.clear();
        TaskGroupMemberDepartmentInfo info = new TaskGroupMemberDepartmentInfo();
        info.setId(departmentId);
        info.setUsers(new ArrayList<TaskGroupMemberInfo>());
        LogUtils.log("allList.size() : " + allMembers.toString());

        // Flags are reset and rebuilt from checkedIds because the rows toggled on screen are
        // copies, so allMembers does not carry their checked state.
        for (int n = 0; n < allMembers.size(); n++) {
            allMembers.get(n).setChecked(false);
            if (checkedIds.contains(allMembers.get(n).getId())) {
                allMembers.get(n).setChecked(true);
                infolist.add(allMembers.get(n));
            }
        }


        // The department payload carries every member of allMembers with its flag set, not only
        // the selected ones.
        info.getUsers().addAll(allMembers);

        // The department event goes out only when a department id was passed in; the plain
        // selected list is posted in either case.
        if (!TextUtils.isEmpty(departmentId)) {
            EventBus.getDefault().post(info, "departmentCheckedMember");
        }
        EventBus.getDefault().post(infolist, "checkedMember");

        closeActivity();
    }

    private void refreshCheckState() {
        // count and num cover only the displayed rows, while the two labels use checkedIds and
        // allMembers; with 5 ids picked out of 20 members, the total label shows 5 and 20 even
        // while a search shows 3 rows.
        int count = displayMembers.size();
        int num = 0;
        for (int n = 0; n < displayMembers.size(); n++) {
            if (displayMembers.get(n).isChecked()) num++;
        }
        addMemberChooseCount.setText(ResourceHelper.formatResourceString(R.string.choose_people_replace, new String[]{checkedIds.size() + ""}));
        addMemberChooseTotal.setText(ResourceHelper.formatResourceString(R.string.choose_total_people_replace, new String[]{checkedIds.size() + "", allMembers.size() + ""}));

        // With no displayed rows both values are 0, so allChecked becomes true and the choose-all
        // icon shows as selected.
        if (num == count) allChecked = true;
        else allChecked = false;
        if (allChecked) {
            itemMemberChoose.setImageResource(R.drawable.icon_task_group_member_choose_pre);
        } else {
            itemMemberChoose.setImageResource(R.drawable.icon_task_group_member_choose_nol);
        }
    }

    private void loadMembers() {

        Map<String, String> params = new HashMap<String, String>();
        params.clear();
        // Each picked id is sent as users[0], users[1] and so on, in the order of checkedIds.
        for (int m = 0; m < checkedIds.size(); m++) {
            params.put("users[" + m + "]", checkedIds.get(m));
        }
        LogUtils.log("打印 +++++ : " + params.toString());
        String for_task_department = "0";
        // The flag is 1 when nothing is picked and 0 otherwise.
        if (params.size() == 0) for_task_department = "1";

        subscribe(ApiClient.getInstance().getTaskUsers(groupId, params, departmentId, searchKeyword, for_task_department),
                new LoadingSubscriber<PackResponse<List<TaskGroupMemberInfo>>>() {

                    @Override
                    public void onNext(PackResponse<List<TaskGroupMemberInfo>> response) {
                        super.onNext(response);
                        switch (response.getCode()) {

                            case "200":


                                // Any other code, and an empty list, leave the screen as it was,
                                // so a search with no matches still shows the previous rows.
                                if (response.getData().size() > 0) {

                                    // A first load of 20 members sets allMembers; a later search
                                    // returning 3 keeps the 20, which the total label and
                                    // submitSelection rely on.
                                    if (response.getData().size() > allMembers.size())
                                        allMembers = response.getData();
                                    displayMembers = buildMemberList(response.getData());

                                    Collections.sort(displayMembers, pinyinComparator);
                                    adapter.setMembers(displayMembers);

                                    // updateCatalog checks bounds, so a firstVisiblePosition left
                                    // over from a longer list just keeps the old letter.
                                    updateCatalog();

                                    // The TreeSet keeps one entry per sort letter, in
                                    // LetterComparator order, and that is what the side bar lists.
                                    Set<String> sections = new TreeSet<String>(new LetterComparator());


                                    for (int i = 0; i < displayMembers.size(); i++) {

                                        sections.add(displayMembers.get(i).getSortLetters());

                                    }

                                    // Scale the side bar to the screen height
                                    ViewGroup.LayoutParams layoutParams = sideBar.getLayoutParams();
                                    // One scaled 30-unit step per side bar letter. On a 1334 px
                                    // screen, 10 letters give 300 px.
                                    layoutParams.height = scaleSize(30) * sections.size();
                                    layoutParams.width = scaleSize(60);
                                    sideBar.setLayoutParams(layoutParams);

                                    sideBar.setData(sections);

                                    refreshCheckState();
                                }


                                break;

                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        LogUtils.log("", "请求失败 getTaskUsers : " + e.getMessage());
                    }
                });
    }

    /**
     * Copies the members and fills in their pinyin sort letters.
     */
    private ArrayList<TaskGroupMemberInfo> buildMemberList(List<TaskGroupMemberInfo> members) {

        ArrayList<TaskGroupMemberInfo> memberList = new ArrayList<>();
        seenIds.clear();
        for (int i = 0; i < members.size(); i++) {
            TaskGroupMemberInfo item = new TaskGroupMemberInfo();
            item.setName(members.get(i).getName());
            item.setId(members.get(i).getId());
            // The checked flag comes from the response item, not from checkedIds.
            item.setChecked(members.get(i).isChecked());
            if (null != members.get(i).getAvatar()) {
                item.setAvatar(members.get(i).getAvatar());
            } else {
                // A missing avatar becomes an empty AvatarBean, so the adapter can read its name
                // without a null check.
                item.setAvatar(new AvatarBean());
            }


            //汉字转拼音
            String pinyin = "";
            try {
                // Syllables are joined with commas and lose their tones; for 张三 the result is
                // zhang,san. On failure pinyin stays empty and the member is filed under #.
                pinyin = PinyinHelper.convertToPinyinString(members.get(i).getName(), ",", PinyinFormat.WITHOUT_TONE);
            } catch (PinyinException e) {
                e.printStackTrace();
            }


            // The first pinyin letter, upper-cased, is the section; anything other than A to Z, or
            // an empty pinyin, gives #.
            String sortString = pinyin.isEmpty() ? "#" : pinyin.substring(0, 1).toUpperCase();
            // 正则表达式，判断首字母是否是英文字母
            if (sortString.matches("[A-Z]")) {
                item.setSortLetters(sortString.toUpperCase());
            } else {
                item.setSortLetters("#");
            }

            // The full upper-cased pinyin, ZHANG,SAN for the example above, is kept when it begins
            // with a letter; otherwise it also becomes #.
            if (pinyin.toUpperCase().matches("[A-Z].*")) {
                item.setSortAllLetters(pinyin.toUpperCase());
            } else {
                item.setSortAllLetters("#");
            }
            memberList.add(item);

        }

        return memberList;
    }

    private void updateCatalog() {
        if (displayMembers != null && displayMembers.size() > firstVisiblePosition && firstVisiblePosition >= 0) {
            catalog.setText(displayMembers.get(firstVisiblePosition).getSortLetters());
            sideBar.setChoose(displayMembers.get(firstVisiblePosition).getSortLetters());
        }
    }


    private int scaleSize(int height) {
        // Multiplying before dividing limits integer truncation: on a 1920 px screen, 60 becomes
        // 115200 / 1334 = 86. The height comes from the top activity known to AppManager.
        return height * ScreenUtils.getScreenHeight(AppManager.getInstance().getTopActivity()) / 1334;
    }

    /**
     * Receives ids already picked elsewhere, replaces checkedIds with them and loads the list.
     * Apart from the search box, this is the only caller of loadMembers, so the list stays empty
     * until this event arrives with non-null data or the user types.
     */
    @Subscriber(tag = "TaskGroupMember")
    public void TaskGroupMember(ArrayList<String> data) {

        LogUtils.log("", "TaskGroupMember 收到通知 : " + data);
        if (data != null) {

            checkedIds.clear();
            checkedIds.addAll(data);

            LogUtils.log("", "TaskGroupMember 收到通知 : " + checkedIds.toString());
            loadMembers();
        }
        // The sticky event is removed even when data is null, so it is not delivered again to a
        // later registration.
        EventBus.getDefault().removeStickyEvent(ArrayList.class, "TaskGroupMember");
    }

    public class TaskGroupMemberAdapter extends RecyclerView.Adapter {

        private Context context;


        public TaskGroupMemberAdapter(Context context) {
            this.context = context;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return createHolder(parent, viewType);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            bindHolder((SortHolder) holder, position);
        }

        @Override
        public int getItemCount() {
            // The adapter reads the activity's displayMembers field directly, so any reassignment
            // of that field changes what it shows after the next notify.
            return displayMembers.size();
        }


        public void setMembers(ArrayList<TaskGroupMemberInfo> members) {
            displayMembers = members;
            LogUtils.log("传入list=======>>>>>>>> : " + members.size());
            notifyDataSetChanged();
        }

        // 根据位置获取首字母
        public int getSortLetterChar(int position) {
            // Returns the first char of the row's sort letter, or 0 for an out-of-range position
            // or a missing letter.
            if (displayMembers != null && displayMembers.size() > position && !TextUtils.isEmpty(displayMembers.get(position).getSortLetters())) {
                return displayMembers.get(position).getSortLetters().charAt(0);
            } else {
                return 0;
            }
        }

        //根据首字母获取位置
        public int getPositionForSection(int section) {
            // A linear scan, so each call costs up to one pass over the list; the first match is
            // the section start only because the rows are sorted by letter.
            for (int i = 0; i < getItemCount(); i++) {
                if (displayMembers.get(i).getSortLetters().toUpperCase().charAt(0) == section) {
                    return i;
                }
            }
            return -1;
        }


        @Override
        public int getItemViewType(int position) {
            // Type 0 marks the first row of a section: for sorted letters A, A, B the types are 0,
            // 1, 0. The scroll listener uses this to spot the next header.
            if (position == getPositionForSection(getSortLetterChar(position))) {
                return 0;
            }
            return 1;
        }


        public SortHolder createHolder(ViewGroup parent, int viewType) {

            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_task_group_member_adapter, parent, false);

            // Both view types inflate the same layout; bindHolder chooses between header and
            // divider by position instead.
            return new SortHolder(view, viewType);
        }

        public void bindHolder(final SortHolder holder, final int position) {

            //根据position获取首字母的int
            int section = getPositionForSection(getSortLetterChar(position));
            //如果 当前位置==该分类首字母的Item的位置 则认为是第一次出现
            if (position == section) {
                holder.catalogView.setVisibility(View.VISIBLE);
                holder.catalogView.setText(displayMembers.get(position).getSortLetters());
                holder.lineView.setVisibility(View.GONE);

            } else {
                holder.lineView.setVisibility(View.VISIBLE);
                holder.catalogView.setVisibility(View.GONE);
            }

            LogUtils.log("是否选中 :" + displayMembers.get(position).getName() + " & " + displayMembers.get(position).isChecked());

            if (displayMembers.get(position).isChecked()) {
                holder.chooseView.setImageResource(R.drawable.icon_task_group_member_choose_pre);
            } else {
                holder.chooseView.setImageResource(R.drawable.icon_task_group_member_choose_nol);
            }

            // An avatar with an empty name shows the default head; otherwise the image is loaded
            // with the default head as placeholder.
            if (null != displayMembers.get(position).getAvatar() && TextUtils.isEmpty(displayMembers.get(position).getAvatar().getName())) {
                holder.avatarView.setImageResource(R.drawable.account_head);
            } else {
                ImageLoader.getInstance().load(ImageLoader.buildRequest(holder.avatarView, displayMembers.get(position).getAvatar().getName(), R.drawable.account_head));
            }

            holder.nameView.setText(displayMembers.get(position).getName());


            // position is captured when the row is bound, and the listener indexes displayMembers
            // with it on click.
            holder.backgroundView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    boolean choosed = displayMembers.get(position).isChecked();

                    // The icon is set on the holder directly and the id list is updated, so the
                    // row changes without a rebind; refreshCheckState then updates the counts and
                    // the choose-all icon.
                    if (!choosed) {
                        holder.chooseView.setImageResource(R.drawable.icon_task_group_member_choose_pre);
                        checkedIds.add((displayMembers.get(position).getId()));

                    } else {
                        holder.chooseView.setImageResource(R.drawable.icon_task_group_member_choose_nol);
                        if (checkedIds.contains(displayMembers.get(position).getId()))
                            checkedIds.remove((displayMembers.get(position).getId()));
                    }
                    displayMembers.get(position).setChecked(!choosed);

                    refreshCheckState();
                }
            });
        }


        public class SortHolder extends RecyclerView.ViewHolder {

            TextView nameView;
            TextView catalogView;
            RoundImageView avatarView;
            ImageView chooseView;
            View lineView;
            LinearLayout backgroundView;

            public SortHolder(View view, int viewType) {
                super(view);
                nameView = (TextView) view.findViewById(R.id.item_member_name);
                catalogView = (TextView) view.findViewById(R.id.item_catalog);
                avatarView = (RoundImageView) view.findViewById(R.id.my_head);
                chooseView = (ImageView) view.findViewById(R.id.item_member_choose);
                lineView = view.findViewById(R.id.item_line);
                backgroundView = (LinearLayout) view.findViewById(R.id.item_background);
            }
        }
    }


}
