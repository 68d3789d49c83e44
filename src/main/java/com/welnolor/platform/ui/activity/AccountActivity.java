/*
 * Shows a pinyin-sorted account list with a floating letter header, an alphabet side bar, and
 * filter and search controls. initViews wires the function bar so that filter confirm, reset and
 * search each update departmentId, sexId or keyword and then call loadAccountList. initData
 * requests the filter options and the list, then sets up the side bar and the RecyclerView. On a
 * successful non-empty response, the list is converted by convertToSortList, sorted, given one
 * trailing row, handed to the adapter, and used to size and fill the side bar. currentPosition is
 * shared by the scroll listener and updateCatalogLetter, and it selects the row whose letter the
 * header shows.
 */
package com.welnolor.platform.ui.activity;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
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
import com.welnolor.platform.model.AccountList;
import com.welnolor.platform.model.AccountSortList;
import com.welnolor.platform.model.ChooseSortListBean;
import com.welnolor.platform.model.FirstClassItem;
import com.welnolor.platform.model.OptionsBean;
import com.welnolor.platform.model.SecondClassItem;
import com.welnolor.platform.net.ApiClient;
import com.welnolor.platform.net.subscriber.LoadingSubscriber;
import com.welnolor.platform.net.response.PackResponse;
import com.welnolor.platform.ui.adapter.AccountAdapter;
import com.welnolor.platform.ui.base.BaseActivity;
import com.welnolor.platform.ui.custom.FunctionBar;
import com.welnolor.platform.ui.custom.ImageText;
import com.welnolor.platform.ui.custom.SideBar;
import com.welnolor.platform.ui.listener.ViewListeners;
import com.welnolor.platform.ui.view.LoadingFrameView;
import com.welnolor.platform.user.AppConfig;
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

public class AccountActivity extends BaseActivity {
    
    @BindView(R.id.country_lvcountry)
    RecyclerView sortListView;
    @BindView(R.id.catalog)
    TextView catalog;
    @BindView(R.id.suspension_bar)
    RelativeLayout mSuspensionBar;
    @BindView(R.id.sidebar)
    SideBar sideBar;
    @BindView(R.id.account_back)
    ImageText accountBack;
    @BindView(R.id.account_functionbar)
    FunctionBar accountFunctionbar;
    @BindView(R.id.loading_fv)
    LoadingFrameView loadingFv;
    
    /**
     * Index of the first visible row. The scroll listener updates it and updateCatalogLetter reads
     * the row at this index.
     */
    private int currentPosition = 0;
    /**
     * Stays 0 until the first scroll state change stores the measured header height.
     */
    private int suspensionHeight;
    /**
     * Null until the first non-empty load, and rebuilt on each one after that. updateCatalogLetter
     * checks for null before reading it.
     */
    private List<AccountSortList> sortList;
    private Set<String> letterSet = new HashSet<>();
    private AccountAdapter adapter;
    private AppConfig appConfig;
    
    
    private ListUtils.SortComparator sortComparator;
    /**
     * Filter groups built by applyFilterOptions and handed to the function bar. They are cleared
     * and rebuilt on each options response.
     */
    public List<FirstClassItem> filterItems = new ArrayList<>();
    /**
     * 筛选条件:部门
     */
    private String departmentId = null;
    /**
     * 筛选条件:性别
     */
    private String sexId = null;
    /**
     * 搜索
     */
    private String keyword = null;
    
    @Override
    protected void initViews() {
        setContentView(R.layout.activity_account);
        accountBack.setOnImageClickListener(new ViewListeners.OnImageClickListener() {
            @Override
            public void onImageClick(View v) {
                closeActivity();
            }
        });
        accountFunctionbar.hideLayoutThird();
        accountFunctionbar.showSearchDialog(accountFunctionbar,AccountActivity.this);
        // The sort callback is empty, so row order comes only from sortComparator.
        accountFunctionbar.setOnFunctionListener(new FunctionBar.FunctionListener() {
            @Override
            public void onSortSelected(ChooseSortListBean sortListBean) {
                
            }
            
            @Override
            public void onFilterConfirm(List<FirstClassItem> items) {
                LogUtils.log("", "确定 ClientActivity: " + items.size());
                if (items == null) {
                    return;
                }
                // Each group's getIsSeleted value is used as an index into its second list. The
                // first entry has the id "null", which becomes "", so choosing it clears that
                // condition. For example, selecting index 0 in the sex group sets sexId to "".
                String combindId = "";
                for (int i = 0; i < items.size(); i++) {
                    if (items.get(i).getSecondList().size() != 0) {
                        combindId = items.get(i).getSecondList().get(items.get(i).getIsSeleted()).getId();
                        LogUtils.log("", "选择 : " + items.get(i).getIsSeleted());
                        if ("null".equals(combindId)) {
                            combindId = "";
                        }
                        
                    }
                    LogUtils.log("", "====111====222===>" + combindId);
                    
                    // Group ids are the option keys stored by applyFilterOptions. Only these two
                    // keys update a condition; any other group is ignored.
                    if ("Users[department_id]".equals(items.get(i).getId())) {
                        departmentId = combindId;
                    } else if ("Users[sex]".equals(items.get(i).getId())) {
                        sexId = combindId;
                    } else {
                        combindId = "";
                    }
                    
                }
                // One request is sent after all groups are read, and the current keyword is kept.
                loadAccountList();
            }
            
            @Override
            public void onDismiss() {
                // Reset sets all three conditions to empty strings rather than null, then reloads.
                keyword = "";
                sexId = "";
                departmentId = "";
                LogUtils.log("", "重置");
                loadAccountList();
            }
            
            @Override
            public void onSearch(String content) {
                LogUtils.log("", "搜索" + content);
                // Search replaces only the keyword, so the filter choices stay in effect.
                keyword = content;
                loadAccountList();
            }
        });
    }
    
    @Override
    protected void initData() {
        loadFilterOptions();
        loadAccountList();
        appConfig = AppConfig.getInstance();
        sortComparator = new ListUtils.SortComparator();
        sideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {
            @Override
            public void onTouchingLetterChanged(String s) {
                // The adapter returns the first row of the touched letter's section, or -1 when no
                // row has that letter. With offset 0, that row is scrolled to the top of the list.
                int position = adapter.findSectionPosition(s.charAt(0));
                LogUtils.log("", "点击================>>>>>>>" + s + " & " + position);
                if (position != -1) {
                    ((LinearLayoutManager) sortListView.getLayoutManager()).scrollToPositionWithOffset(position, 0);
                }
            }
        });
        mSuspensionBar = findViewById(R.id.suspension_bar);
        catalog = findViewById(R.id.catalog);
        
        adapter = new AccountAdapter(this);
        sortListView.setAdapter(adapter);
        final LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        sortListView.setLayoutManager(layoutManager);
        // Tells RecyclerView that changes to the adapter's content do not change the list's own
        // size.
        sortListView.setHasFixedSize(true);
        sortListView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // The header height is measured again on every state change, so onScrolled has a
                // real value once the first scroll has started.
                suspensionHeight = mSuspensionBar.getHeight();
            }
            
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // 下一项是分组标题时,随其位置推动悬浮栏
                View itemView = layoutManager.findViewByPosition(currentPosition + 1);
                // Item type 0 is treated as a section title. With a 40px header and the next
                // title's top at 25px, the header moves to y = -15, so the title appears to push
                // it up. Once that top is past 40px, the header returns to 0.
                if (adapter.getItemViewType(currentPosition + 1) == 0 && itemView != null) {
                    if (itemView.getTop() <= suspensionHeight) {
                        mSuspensionBar.setY(-(suspensionHeight - itemView.getTop()));
                    } else {
                        mSuspensionBar.setY(0);
                    }
                }
                // When a different row becomes first visible, the header is put back in place and
                // shows that row's letter.
                if (currentPosition != layoutManager.findFirstVisibleItemPosition()) {
                    currentPosition = layoutManager.findFirstVisibleItemPosition();
                    mSuspensionBar.setY(0);
                    updateCatalogLetter();
                }
            }
        });
        
    }
    
    
    /**
     * 获得账户筛选参数
     */
    public void loadFilterOptions(){
        // Requests the filter options stored under the key "account". Only code 200 leads to
        // applyFilterOptions; other codes get just the base handling.
        subscribe(ApiClient.getInstance().getFilterOptions("account"),new LoadingSubscriber() {
            @Override
            public void onNext(Object o) {
                handleFilterResponse((PackResponse<List<OptionsBean>>) o);
            }

            public void handleFilterResponse(PackResponse<List<OptionsBean>> response) {
                // The base onNext runs first for every response, whatever its code.
                super.onNext(response);
                String code = response.getCode();
                switch (code) {
                    case "200":
                        LogUtils.log("", "getFilter成功 : " + response.getData().size());
                        applyFilterOptions(response.getData());
                        
                        break;
       
                }
     
            }
    
            @Override
            public void onError(Throwable t) {
                super.onError(t);
                LogUtils.log("", "getFilter失败 getFilter: " + t.getMessage());
            }
        });
    }
    
    private void loadAccountList() {
        // The three conditions are passed as they stand. They are null before any filter or
        // search, and empty strings after a reset.
        subscribe(ApiClient.getInstance().getAccountList(departmentId, sexId, keyword),new LoadingSubscriber() {
            @Override
            public void onNext(Object o) {
                handleAccountResponse((PackResponse<AccountList>) o);
            }

            public void handleAccountResponse(PackResponse<AccountList> response) {
                super.onNext(response);
                String code = response.getCode();
                switch (code) {
                    case "200":
                        // An empty list shows the no-content state instead, and the adapter and
                        // side bar keep their previous data.
                        if (response.getData().getList().size() > 0) {
                            showLoadingState(0);
                            sortList = convertToSortList(response.getData().getList());
                            // Rows are sorted before the extra row is appended, so the extra row
                            // stays last.
                            Collections.sort(sortList, sortComparator);
                            AccountSortList item1 = new AccountSortList();
                            // The size is read before the append, so the extra row's name is the
                            // number of accounts, for example "25" for 25 accounts. The empty
                            // letter of this row is also offered to the letter set below.
                            item1.setName(sortList.size()+"");
                            item1.setHead("");
                            item1.setId("");
                            item1.setSortAllLetters("");
                            item1.setSortLetters("");
                            sortList.add(item1);
                            adapter.setSortList(sortList);
                            // currentPosition is kept from before the reload, so the header shows
                            // the letter of whatever row now sits at that index.
                            updateCatalogLetter();
                            // The TreeSet orders letters with LetterComparator and drops entries
                            // that compare equal, so each side bar letter appears once.
                            TreeSet<String> set = new TreeSet<String>( new LetterComparator());
                            for (int i = 0; i < sortList.size(); i++) {
                                LogUtils.log("", " 首字母 : "+sortList.get(i).getSortLetters());
                                set.add(sortList.get(i).getSortLetters());
                            }
                            ViewGroup.LayoutParams params = sideBar.getLayoutParams();
                            // Height is 30 design units per side bar letter. On a 1334px high
                            // screen, 20 letters give a 600px bar.
                            params.height = scaleToScreen(30) * set.size();
                            // The width is scaled the same way: 60 design units on a 1334px screen
                            // stay 60px.
                            params.width = scaleToScreen(60);
                            sideBar.setLayoutParams(params);
                            sideBar.setData(set);
                        }  else {
                            // State 4 shows the no-content view with its icon and an empty
                            // message.
                            showLoadingState(4);
                            loadingFv.setNoIcon(R.drawable.icon_no_content);
                            loadingFv.setNoInfo("");
                            
                        }
    
                        break;
    
                }

            }
    
            @Override
            public void onError(Throwable t) {
                super.onError(t);
                LogUtils.log("", "请求失败 getAccountList : " + t.getMessage());
            }
        });
       
        
    }
    
    /**
     * Builds one filter group per option and skips any option whose key contains "Filter". Each
     * group starts with an "all" entry, followed by the option's values in order, with index 0
     * selected. For example, two options with three values each give two groups of four entries.
     */
    private void applyFilterOptions(List<OptionsBean> list) {
        filterItems.clear();
        for (OptionsBean optionsBean : list) {
            ArrayList<SecondClassItem> secondList = new ArrayList<>();
            if (optionsBean.getKey().contains("Filter")) {
                continue;
            }
            // The id "null" is the marker that onFilterConfirm turns back into an empty condition.
            secondList.add(new SecondClassItem("null", "全部"));
            for (int k = 0; k < optionsBean.getValue().size(); k++) {
                OptionsBean.ValueBean valueBean = optionsBean.getValue().get(k);
                
                secondList.add(new SecondClassItem(valueBean.getKey(), valueBean.getName()));
            }
            LogUtils.log("", "添加进数组");
            filterItems.add(new FirstClassItem(optionsBean.getKey(), optionsBean.getName(), secondList, 0));
        }
       accountFunctionbar.showFiltrate(accountFunctionbar,filterItems,AccountActivity.this);
    }
    
    /**
     * 更新 Catalog字母
     */
    private void updateCatalogLetter() {
        // The bounds check stops the header from reading past the list, for example after a reload
        // returns fewer rows than currentPosition.
        if (sortList != null && sortList.size() > currentPosition && currentPosition >= 0) {
            catalog.setText(sortList.get(currentPosition).getSortLetters());
            sideBar.setChoose(sortList.get(currentPosition).getSortLetters());
        }
    }
    
    /**
     * 数组拼音转换
     */
    private List<AccountSortList> convertToSortList(List<AccountList.ListBean> arr) {
        // Builds one display row per account, in input order. Sorting happens afterwards in the
        // caller.
        List<AccountSortList> sorts = new ArrayList<>();
        letterSet.clear();
        for (int i = 0; i < arr.size(); i++) {
            AccountSortList countrySortList = new AccountSortList();
            // The department name falls back to the not-set string when the department or its name
            // is missing. The row name is shown as name--department.
            String departName =  ResourceHelper.getStringOrEmpty(R.string.not_set);
            if (arr.get(i).getDepartment()!=null &&!TextUtils.isEmpty(arr.get(i).getDepartment().getName())){
                departName= arr.get(i).getDepartment().getName();
            }
            countrySortList.setName(arr.get(i).getName()+"--"+departName);
            countrySortList.setId(arr.get(i).getId());
            if (arr.get(i).getAvatar() != null){
                countrySortList.setHead(arr.get(i).getAvatar().getAvatar());
            } else {
                countrySortList.setHead("");
            }
            
            
            String pinyin = "";
            try {
                // On a PinyinException, pinyin stays empty and the row falls under "#".
                pinyin = PinyinHelper.convertToPinyinString(arr.get(i).getName(), ",", PinyinFormat.WITHOUT_TONE);
            } catch (PinyinException e) {
                e.printStackTrace();
            }
            // Only a first letter from A to Z becomes a section letter; names whose pinyin starts
            // with a digit or a symbol go under "#". For example, pinyin "zhang,san" gives the
            // letter Z and the full letters ZHANG,SAN.
            String letter = pinyin.isEmpty() ? "#" : pinyin.substring(0, 1).toUpperCase();
            if (letter.matches("[A-Z]")) {
                countrySortList.setSortLetters(letter.toUpperCase());
            } else {
                countrySortList.setSortLetters("#");
            }
            if (pinyin.toUpperCase().matches("[A-Z].*")) {
                countrySortList.setSortAllLetters(pinyin.toUpperCase());
            } else {
                countrySortList.setSortAllLetters("#");
            }
            
            sorts.add(countrySortList);
        }
        return sorts;
    }
    
    /**
     * 按屏幕尺寸等比换算(以 1334 为基准)
     *
     * @param imgOrigin 原始尺寸
     */
    private int scaleToScreen(int imgOrigin) {
        // The height is read from AppManager's top activity on every call.
        int screenHeight = ScreenUtils.getScreenHeight(AppManager.getInstance().getTopActivity());
        // Sizes are scaled against a 1334 base height. Multiplying before dividing keeps integer
        // precision: 30 on a 1920px screen gives 43.
        return imgOrigin * screenHeight / 1334;
    }
    
    /**
     * 设置正在加载状态事件
     */
    public void showLoadingState(int state) {
        // Returns without effect when the loading view is not bound.
        if (loadingFv == null) {
            return;
        }
        // The states handled are 0 for content, 1 for progress, 3 for custom and 4 for no content.
        // Any other value changes nothing.
        if (state == 0) {
            loadingFv.setContentShown(true);
        } else if (state == 4) {
            loadingFv.setNoShown(true);
        } else if (state == 3) {
            loadingFv.setCustomShown(true);
        } else if (state == 1) {
            loadingFv.setProgressShown(true);
        }
        
    }
}
