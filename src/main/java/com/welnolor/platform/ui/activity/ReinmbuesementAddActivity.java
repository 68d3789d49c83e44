/*
 * Screen for choosing members: it fetches people from the server for the current search text,
 * sorts them by the first pinyin letter of their name and lists them with letter headers, a sticky
 * catalog bar and a side letter index. Tapping rows edits the selectedMembers list, whose entries
 * are also shown as photo views in a flow layout, and the confirm button posts that list over
 * EventBus, tagged by photoType. A sticky "ReinmbursementMember" event seeds the selection and
 * triggers the first load, and each edit of the search text reloads. The activity and its inner
 * adapter share the members field, because setItems replaces it.
 */
package com.welnolor.platform.ui.activity;

import android.annotation.SuppressLint;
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

import androidx.annotation.NonNull;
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
import com.welnolor.platform.model.ReinmbursementPhotoViewBean;
import com.welnolor.platform.net.ApiClient;
import com.welnolor.platform.net.subscriber.LoadingSubscriber;
import com.welnolor.platform.net.response.PackResponse;
import com.welnolor.platform.ui.base.BaseActivity;
import com.welnolor.platform.ui.custom.ImageText;
import com.welnolor.platform.ui.custom.ItemReinmbursementPhotoView;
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
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

import org.apmem.tools.layouts.FlowLayout;
import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * 报销add成员
 */
public class ReinmbuesementAddActivity extends BaseActivity {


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
    @BindView(R.id.add_member_count)
    RelativeLayout addMemberCount;
    @BindView(R.id.add_member_choose_count)
    TextView addMemberChooseCount;
    @BindView(R.id.add_member_choose_total)
    Button addMemberChooseTotal;
    @BindView(R.id.add_member_search_edit)
    EditText addMemberSearchEdit;
    @BindView(R.id.add_member_choose_fl)
    FlowLayout addMemberChooseFl;

    /**
     * Text sent to getReimbursementUsers; it is only set from the search box, so a load started
     * before any typing sends the initial value.
     */
    private String searchKeyword;

    private AppConfig sessionManager;
    private ListUtils.PinyinComparator letterComparator;
    private ReinmbursementMemberAdapter memberAdapter;
    public List<FirstClassItem> classItems = new ArrayList<>();
    /**
     * Adapter index of the first visible row, tracked by the scroll listener so the catalog bar
     * and side bar show that row's letter.
     */
    private int firstVisiblePosition = 0;
    /**
     * Read from the bar on each scroll-state change, so it stays 0 until the list is first dragged
     * or flung.
     */
    private int suspensionBarHeight;
    private Set<String> seenIds = new HashSet<>();

    private ArrayList<ReinmbursementPhotoViewBean> selectedMembers = new ArrayList<>();
    private ArrayList<ItemReinmbursementPhotoView> selectedViews = new ArrayList<>();
    private ArrayList<ReinmbursementPhotoViewBean> members = new ArrayList<>();
    private String photoType = "";
    private Boolean multiChoose = true;//多选还是单选
    /**
     * Largest non-empty result count seen so far, shown as the total on the confirm button.
     */
    private int totalCount = 0;

    @Override
    protected void initViews() {
        setContentView(R.layout.activity_reinmbursement_member_add);
        // Registering as a sticky subscriber lets an already posted "ReinmbursementMember" event
        // reach the handler at the bottom of the class.
        EventBus.getDefault().registerSticky(this);

        addMemberBack.setOnImageClickListener(new ViewListeners.OnImageClickListener() {
            @Override
            public void onImageClick(View v) {
                closeActivity();
            }
        });

        addMemberSearchEdit.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        addMemberSearchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search action hides the keyboard, but returning true marks every editor
                // action as handled.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    KeyboardUtils.hideKeyboard();
                }
                return true;
            }
        });
        //搜索监听
        addMemberSearchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Every keystroke starts a new request. A response with no rows empties the
                // list, so a search with no hits shows no results.
                searchKeyword = s.toString();
                loadMembers();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }


    @Override
    protected void initData() {
        Bundle bundle = getIntent().getExtras();
        // Without extras photoType stays "" and multiChoose stays true; with extras but no
        // "isMoreChoose" key, Bundle.getBoolean returns false, so the screen switches to single
        // choice.
        if (bundle != null) {
            photoType = bundle.getString("photoType");
            multiChoose = bundle.getBoolean("isMoreChoose");
        }

        // Only these three types set a title; any other value leaves the title from the layout.
        switch (photoType) {
            case "reimbursement_verify":
                addMemberBack.setTvItText(ResourceHelper.getStringOrEmpty(R.string.reinmbursement_title_verify));
                break;

            case "reimbursement_carbon_copy":
                addMemberBack.setTvItText(ResourceHelper.getStringOrEmpty(R.string.reinmbursement_title_carbon_copy));
                break;

            case "settle_accounts":
                addMemberBack.setTvItText(ResourceHelper.getStringOrEmpty(R.string.reinmbursement_title_settle_accounts));
                break;


        }

        sessionManager = AppConfig.getInstance();
        letterComparator = new ListUtils.PinyinComparator();
        sideBar.setOnTouchingLetterChangedListener(
                new SideBar.OnTouchingLetterChangedListener() {
                    @Override
                    public void onTouchingLetterChanged(String s) {
                        // getPositionForSection returns the first row carrying the touched letter,
                        // or -1 when no member has it, so touching such a letter does not scroll.
                        int index = memberAdapter.getPositionForSection(s.charAt(0));
                        LogUtils.log("", "点击================>>>>>>>" + s + " & " + index);
                        if (index != -1) {
                            ((LinearLayoutManager) sortListView.getLayoutManager())
                                    .scrollToPositionWithOffset(index, 0);
                        }
                    }
                });


        mSuspensionBar = findViewById(R.id.suspension_bar);
        catalog = findViewById(R.id.catalog);
        memberAdapter = new ReinmbursementMemberAdapter(this);
        sortListView.setAdapter(memberAdapter);
        final LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        sortListView.setLayoutManager(linearLayoutManager);
        sortListView.setHasFixedSize(true);

        sortListView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                suspensionBarHeight = mSuspensionBar.getHeight();
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                //获取吸顶条下面一个item的view（第一个可见view的下一个view）
                View view = linearLayoutManager.findViewByPosition(firstVisiblePosition + 1);
                // Only a section header in the row below the first visible one pushes the bar.
                // Example: a bar 40 px high with the next header's top at 25 px moves the bar to y
                // = -15, so the incoming header appears to slide it out.
                if (memberAdapter.getItemViewType(firstVisiblePosition + 1) == 0)
                    if (view != null) {
                        if (view.getTop() <= suspensionBarHeight) {
                            mSuspensionBar.setY(-(suspensionBarHeight - view.getTop()));
                        } else {
                            mSuspensionBar.setY(0);
                        }
                    }
                // When the first visible row changes, the bar is put back at y = 0 and
                // updateCatalog shows the new row's letter, so an offset left from the previous
                // section is undone.
                if (firstVisiblePosition != linearLayoutManager.findFirstVisibleItemPosition()) {
                    firstVisiblePosition = linearLayoutManager.findFirstVisibleItemPosition();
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
        List<ReinmbursementPhotoViewBean> submitList = new ArrayList<>();
        submitList.clear();
        String tag = "";
        // The tag is photoType for the three known types and "" for any other, so a subscriber
        // only gets the list if it listens on the matching tag.
        switch (photoType) {
            case "reimbursement_verify":
                tag = photoType;
                break;

            case "reimbursement_carbon_copy":
                tag = photoType;
                break;

            case "settle_accounts":
                tag = photoType;
                break;

        }
        // Posts the selectedMembers field itself, holding the bean objects that were tapped in the
        // list.
        EventBus.getDefault().post(selectedMembers, tag);
        closeActivity();
    }

    /**
     * Fetches members matching searchKeyword. Only code "200" replaces the list, and with no rows
     * it empties it; any other response or an error leaves the screen as it was.
     */
    private void loadMembers() {
        subscribe(ApiClient.getInstance().getReimbursementUsers(searchKeyword), new LoadingSubscriber<PackResponse<List<ReinmbursementPhotoViewBean>>>() {
            @Override
            public void onNext(PackResponse<List<ReinmbursementPhotoViewBean>> packResponse) {
                super.onNext(packResponse);
                switch (packResponse.getCode()) {
                    case "200":
                        if (packResponse.getData().size() > 0) {
                            // The total only grows: a first load of 50 sets it to 50, and a later
                            // search returning 3 leaves it at 50, so the button keeps the widest
                            // count seen.
                            if (packResponse.getData().size() > members.size()) {
                                totalCount = packResponse.getData().size();
                            }
                            members = (ArrayList<ReinmbursementPhotoViewBean>) packResponse.getData();
                            // Checked flags are copied by id onto the raw response objects before
                            // conversion, because convertToViewBeans copies isChecked from them;
                            // swapping these two steps would lose the earlier selection.
                            copyCheckedState(selectedMembers, members);
                            members = convertToViewBeans(packResponse.getData());
                            Collections.sort(members, letterComparator);
                            memberAdapter.setItems(members);
                            updateCatalog();
                            // The TreeSet keeps each sort letter once, ordered by
                            // LetterComparator, so its size is the number of letters the side bar
                            // has to show.
                            TreeSet<String> set = new TreeSet<>(new LetterComparator());
                            for (int i = 0; i < members.size(); i++) {
                                set.add(members.get(i).getSortLetters());
                            }
                            ViewGroup.LayoutParams params = sideBar.getLayoutParams();
                            // Height is 30 design units per side bar letter.
                            // Example: 20 letters on a 1334-px-high screen gives 600 px.
                            params.height = scaleToScreen(30) * set.size();
                            // The side bar width is 60 design units, converted with the same
                            // scaling as its height.
                            params.width = scaleToScreen(60);
                            sideBar.setLayoutParams(params);
                            sideBar.setData(set);
                            updateCountText();
                        } else {
                            // The empty branch clears the rows and the side bar but leaves
                            // totalCount, the count texts and the catalog bar as they were.
                            members = new ArrayList<>();
                            memberAdapter.setItems(members);
                            sideBar.setData(new TreeSet<>(new LetterComparator()));
                        }
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onError(Throwable t) {
                super.onError(t);
                LogUtils.log("", "请求失败 getReimbursementUsers : " + t.getMessage());
            }
        });
    }

    /**
     * Nested scan by id, so n selected and m loaded members cost n × m comparisons; members with
     * no selected match keep the flag they arrived with.
     */
    private void copyCheckedState(ArrayList<ReinmbursementPhotoViewBean> selectedMembers, ArrayList<ReinmbursementPhotoViewBean> members) {
        for (int i = 0; i < selectedMembers.size(); i++) {
            for (int j = 0; j < members.size(); j++) {
                if (selectedMembers.get(i).getId().equals(members.get(j).getId())) {
                    members.get(j).setChecked(selectedMembers.get(i).isChecked());
                }
            }
        }


    }

    @SuppressLint("DefaultLocale")
    private ArrayList<ReinmbursementPhotoViewBean> convertToViewBeans(List<ReinmbursementPhotoViewBean> list) {
        ArrayList<ReinmbursementPhotoViewBean> viewBeans = new ArrayList<>();
        // seenIds is emptied on each conversion, and nothing in the loop below reads or adds to
        // it.
        seenIds.clear();
        ReinmbursementPhotoViewBean viewBean;
        for (int i = 0; i < list.size(); i++) {
            viewBean = new ReinmbursementPhotoViewBean();
            viewBean.setName(list.get(i).getName());
            viewBean.setId(list.get(i).getId());
            viewBean.setChecked(list.get(i).isChecked());
            // A missing avatar is replaced with an empty AvatarBean, so bindItem can call
            // getAvatar().getName() without checking for null.
            if (list.get(i).getAvatar() != null) {
                viewBean.setAvatar(list.get(i).getAvatar());
            } else {
                viewBean.setAvatar(new AvatarBean());
            }
            // 汉字转换成拼音
            String pinyin = null;
            try {
                // Syllables are joined with "," and have no tone marks; a conversion error is
                // printed and then handled like an empty result.
                pinyin = PinyinHelper.convertToPinyinString(
                        list.get(i).getName(), ",", PinyinFormat.WITHOUT_TONE);
            } catch (PinyinException pinyinException) {
                pinyinException.printStackTrace();
            }
            // Names that give no pinyin fall back to "#", which keeps substring(0, 1) below from
            // failing on an empty string.
            if (TextUtils.isEmpty(pinyin)) {
                pinyin = "#";
            }
            String sortString = pinyin.substring(0, 1).toUpperCase();
            // 正则表达式，判断首字母是否是英文字母
            if (sortString.matches("[A-Z]")) {
                viewBean.setSortLetters(sortString.toUpperCase());
            } else {
                viewBean.setSortLetters("#");
            }
            if (pinyin.toUpperCase().matches("[A-Z].*")) {
                viewBean.setSortAllLetters(pinyin.toUpperCase());
            } else {
                viewBean.setSortAllLetters("#");
            }
            viewBeans.add(viewBean);
        }
        return viewBeans;
    }

    private void updateCatalog() {
        // The bounds check covers an empty list or a stale firstVisiblePosition after a smaller
        // result replaced the list.
        if (members != null && members.size() > firstVisiblePosition && firstVisiblePosition >= 0) {
            catalog.setText(members.get(firstVisiblePosition).getSortLetters());
            sideBar.setChoose(members.get(firstVisiblePosition).getSortLetters());
        }
    }

    // 按 1334 的设计高度换算为当前屏幕尺寸
    private int scaleToScreen(int i) {
        // Scales a size given for a 1334-px-high design to the current screen, multiplying before
        // the integer division: 30 units on a 1920-px-high screen gives 57600 / 1334 = 43 px.
        return i * ScreenUtils.getScreenHeight(AppManager.getInstance().getCurrentActivity()) / 1334;
    }

    private void updateCountText() {
        // The count line shows how many are selected, and the confirm button shows both the
        // selected count and totalCount.
        addMemberChooseCount.setText(ResourceHelper.formatResourceString(R.string.choose_people_replace, new String[]{selectedMembers.size() + ""}));
        addMemberChooseTotal.setText(ResourceHelper.formatResourceString(R.string.choose_total_people_replace, new String[]{selectedMembers.size() + "", totalCount + ""}));
    }


    /**
     * Reads and replaces the activity's members field directly, so the list on screen is always
     * that field.
     */
    public class ReinmbursementMemberAdapter extends RecyclerView.Adapter {
        private Context context;

        public ReinmbursementMemberAdapter(Context context) {
            this.context = context;
        }

        @Override
        @NonNull
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
            // All rows inflate the same layout; viewType decides nothing here, and header versus
            // normal row is set per bind in bindItem.
            return createItemView(viewGroup, viewType);
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
            bindItem((SortHolder) viewHolder, i);
        }

        public SortHolder createItemView(ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(parent.getContext()).
                    inflate(R.layout.item_task_group_member_adapter, parent, false);
            return new SortHolder(v, viewType);
        }

        public void bindItem(SortHolder holder, final int position) {
            int section = getSortChar(position);
            //绑定数据前，先区分，是否为第一次出现的标签,第一次出现的标签，则将标签栏设置为可见并赋值，否则隐藏标签栏
            if (position == getPositionForSection(section)) {
                holder.catalogView.setVisibility(View.VISIBLE);
                holder.catalogView.setText(members.get(position).getSortLetters());
                holder.lineView.setVisibility(View.GONE);
            } else {
                holder.lineView.setVisibility(View.VISIBLE);
                holder.catalogView.setVisibility(View.GONE);
            }

            LogUtils.log("是否选中 :" + members.get(position).getName() + " & " + members.get(position).isChecked());

            if (members.get(position).isChecked()) {
                holder.chooseView.setImageResource(R.drawable.icon_task_group_member_choose_pre);
            } else {
                holder.chooseView.setImageResource(R.drawable.icon_task_group_member_choose_nol);
            }
            // An avatar with an empty name shows the default head; any other avatar is loaded
            // through ImageLoader with account_head also passed to the request.
            if (members.get(position).getAvatar() != null && TextUtils.isEmpty(members.get(position).getAvatar().getName())) {
                holder.avatarView.setImageResource(R.drawable.account_head);
            } else {
                ImageLoader.getInstance().load(
                        ImageLoader.buildRequest(
                                holder.avatarView,
                                members.get(position).getAvatar().getName(),
                                R.drawable.account_head));
            }

            holder.nameView.setText(members.get(position).getName());

            holder.backgroundView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // position is the one captured when this row was bound, and the bean at that
                    // index is read again on each click.
                    boolean isChoose = members.get(position).isChecked();
                    //如果没选中，则变成选中  如果选中了，则变成没选中
                    if (multiChoose) {
                        if (isChoose) {
                            holder.chooseView.setImageResource(R.drawable.icon_task_group_member_choose_nol);
                            // Deselecting removes the entry whose id matches, because
                            // selectedMembers may hold other bean objects for the same person, for
                            // example those from the sticky event.
                            for (int i = 0; i < selectedMembers.size(); i++) {
                                if (selectedMembers.get(i).getId().equals(members.get(position).getId())) {
                                    selectedMembers.remove(i);
                                }
                            }
                        } else {
                            holder.chooseView.setImageResource(R.drawable.icon_task_group_member_choose_pre);
                            selectedMembers.add(members.get(position));
                        }
                    } else {
                        if (isChoose) {
                            holder.chooseView.setImageResource(R.drawable.icon_task_group_member_choose_nol);
                            for (int i = 0; i < selectedMembers.size(); i++) {
                                if (selectedMembers.get(i).getId().equals(members.get(position).getId())) {
                                    selectedMembers.remove(i);
                                }
                            }
                        } else {
                            // In single-choice mode choosing a person first empties the selection,
                            // so it ends up with exactly that one member.
                            selectedMembers.clear();
                            holder.chooseView.setImageResource(R.drawable.icon_task_group_member_choose_pre);
                            selectedMembers.add(members.get(position));
                        }
                        // Every row is unchecked here, and the next line re-checks only the tapped
                        // one when it was unchecked before, so at most one row is checked in
                        // single-choice mode.
                        for (int i = 0; i < members.size(); i++) {
                            members.get(i).setChecked(false);
                        }

                    }
                    members.get(position).setChecked(!isChoose);
                    // A full refresh is needed because other rows may have changed too, for
                    // example the earlier pick cleared in single-choice mode.
                    memberAdapter.notifyDataSetChanged();
                    updateCountText();
                    refreshSelectedViews();
                }
            });
        }

        /**
         * Returns the character code of the row's sort letter, or 0 for an out-of-range index or
         * an empty letter.
         */
        public int getSortChar(int i) {
            int section = 0;
            if (members != null && members.size() > i) {
                if (!TextUtils.isEmpty(members.get(i).getSortLetters())) {
                    section = members.get(i).getSortLetters().charAt(0);
                }
            }
            return section;
        }

        /**
         * Linear scan that returns the first index whose sort letter matches, or -1 when none
         * does; bindItem and getItemViewType take that index as the section head.
         */
        public int getPositionForSection(int section) {
            for (int i = 0; i < getItemCount(); i++) {
                String sortStr = members.get(i).getSortLetters();
                char firstChar = sortStr.toUpperCase().charAt(0);
                if (firstChar == section) {
                    return i;
                }
            }
            return -1;
        }

        @Override
        public int getItemViewType(int position) {
            /*如果当前位置等于该分类首字母的Char的位置 ，则认为是第一次出现*/
            if (position == getPositionForSection(getSortChar(position))) {
                return 0;
            }
            return 1;
        }

        @Override
        public int getItemCount() {
            return members.size();
        }


        public void setItems(ArrayList<ReinmbursementPhotoViewBean> list) {
            // Replaces the activity's members field, so updateCatalog, bindItem and the click
            // handlers all read the new list after this call.
            members = list;
            LogUtils.log("传入list=======>>>>>>>> : " + list.size());
            notifyDataSetChanged();
        }

        public class SortHolder extends RecyclerView.ViewHolder {
            TextView nameView;
            TextView catalogView;
            RoundImageView avatarView;
            ImageView chooseView;
            View lineView;
            LinearLayout backgroundView;

            public SortHolder(View itemView, int viewType) {
                super(itemView);
                nameView = itemView.findViewById(R.id.item_member_name);
                catalogView = itemView.findViewById(R.id.item_catalog);
                avatarView = itemView.findViewById(R.id.my_head);
                chooseView = itemView.findViewById(R.id.item_member_choose);
                lineView = itemView.findViewById(R.id.item_line);
                backgroundView = itemView.findViewById(R.id.item_background);
            }
        }
    }

    @Subscriber(tag = "ReinmbursementMember")
    public void ReinmbursementMember(ArrayList<ReinmbursementPhotoViewBean> selectedMembers) {
        LogUtils.log("", "ReinmbursementMember 收到通知 : " + selectedMembers.toString());
        if (selectedMembers != null) {
            this.selectedMembers.clear();
            this.selectedMembers.addAll(selectedMembers);
            LogUtils.log("", "ReinmbursementMember 收到通知 : " + this.selectedMembers.toString());
            loadMembers();
            refreshSelectedViews();
        }
        // Removing the sticky event stops it being delivered again on a later sticky registration.
        EventBus.getDefault().removeStickyEvent(ArrayList.class, "ReinmbursementMember");
    }

    /**
     * Rebuilds every chip from selectedMembers instead of patching the layout, so chips always
     * follow the list's current order.
     */
    private void refreshSelectedViews() {
        selectedViews.clear();
        addMemberChooseFl.removeAllViews();
        ItemReinmbursementPhotoView photoView;
        LogUtils.log("选择了 多少人 : " + selectedMembers.size());
        for (int i = 0; i < selectedMembers.size(); i++) {
            // The third argument is false only for the last chip: with three members it is true,
            // true, false; each view's id is set to its index.
            photoView = new ItemReinmbursementPhotoView(this, false, i != selectedMembers.size() - 1, selectedMembers.get(i));
            photoView.setId(i);
            selectedViews.add(photoView);
            addMemberChooseFl.addView(photoView);
        }
    }

}
