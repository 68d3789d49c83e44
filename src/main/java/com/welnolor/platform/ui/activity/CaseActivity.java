/*
 * Shows the case list as status tabs over a pager and holds the current filter values (sales rep,
 * case type, last engineer, search keyword), which other code reads through the getters. initViews
 * wires the back, new, search and title views and creates the filter popup. initData takes any
 * preset filters from the intent extras and requests the filter options. The reply builds the tabs
 * from the case_status option and fills the popup from the remaining options; buildFilterItems
 * needs the filterPopup that initViews creates. Search and filter changes only update fields and
 * post the caseFrgmentGetData event, and a separate event supplies per-status counts for the tab
 * badges.
 */
package com.welnolor.platform.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.flyco.tablayout.SlidingTabLayout;
import com.welnolor.platform.R;
import com.welnolor.platform.constant.AppConstants;
import com.welnolor.platform.constant.UserSession.UserManager;
import com.welnolor.platform.model.FirstClassItem;
import com.welnolor.platform.model.KeyNameValueBean;
import com.welnolor.platform.model.OptionsBean;
import com.welnolor.platform.model.SecondClassItem;
import com.welnolor.platform.net.ApiClient;
import com.welnolor.platform.net.subscriber.LoadingSubscriber;
import com.welnolor.platform.net.response.PackResponse;
import com.welnolor.platform.ui.listener.ViewListeners;
import com.welnolor.platform.ui.adapter.CaseAdapter;
import com.welnolor.platform.ui.base.BaseActivity;
import com.welnolor.platform.ui.custom.ImageText;
import com.welnolor.platform.ui.popupwindow.FilterPopupWindow;
import com.welnolor.platform.ui.popupwindow.SearchViewDialogFragment;
import com.welnolor.platform.utils.LogUtils;
import com.welnolor.platform.utils.SpUtils;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * Case列表Activity
 */
public class CaseActivity extends BaseActivity {
    @BindView(R.id.case_back)
    ImageText caseBack;
    @BindView(R.id.case_new)
    ImageView caseNew;
    @BindView(R.id.case_title)
    TextView caseTitle;
    @BindView(R.id.tabs)
    SlidingTabLayout tabs;
    @BindView(R.id.pager)
    ViewPager pager;
    private CaseAdapter adapter;
    private FilterPopupWindow filterPopup;
    @BindView(R.id.case_search)
    ImageView caseSearch;

    /**
     * Popup groups rebuilt on each filter-option reply; each entry holds a group key, its choices
     * with a 全部 entry first, and the selected index into those choices.
     */
    public List<FirstClassItem> filterItems = new ArrayList<>();

    /**
     * Current filter values. The 全部 choice maps to an empty string, and caseType and lastEngineer
     * stay null when no extras supplied them.
     */
    private String salesRep, caseType, lastEngineer, userId,searchKeyword;
    /**
     * Set to true by buildFilterItems when the user's id is one of the sales_rep or last_engineer
     * options, and never set back to false; onReset uses them to choose between userId and an
     * empty value.
     */
    private boolean salesRepIsMe = false, lastEngineerIsMe = false;
    private SearchViewDialogFragment searchDialog;


    @Override
    protected void initViews() {
        setContentView(R.layout.activity_case);
        // Cached once here; onReset and buildFilterItems compare option keys against this copy.
        userId=UserManager.getUserId();
        caseBack.setOnImageClickListener(new ViewListeners.OnImageClickListener() {
            @Override
            public void onImageClick(View view) {
                closeActivity();
            }
        });
        caseNew.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                BaseActivity.startActivity(CaseCreatActivity.class);
            }
        });
        searchDialog = SearchViewDialogFragment.newInstance();
        searchDialog.setListener(new SearchViewDialogFragment.SearchListener() {
            @Override
            public void onSearch(String newText) {
                LogUtils.log("", "onSearchonSearchonSearchonSearchonSearch : " + newText);
                // A search replaces only the keyword, and the other filters keep their values for
                // the refresh.
                searchKeyword = newText;
                postCaseRefresh();
            }
            @Override
            public void onDismissed() {
            }
        });
        caseSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (searchDialog != null) {
                    searchDialog.showOnTopActivity();
                }
            }
        });
        // Both checks are substring tests on stored strings. The new-case button stays visible
        // when either createCase appears in the permissions or Admin appears in the roles.
        if (!SpUtils.getString(AppConstants.PERMISSIONS).contains("createCase")&& !SpUtils.getString(AppConstants.ROLES).contains("Admin")){
            LogUtils.log("", "没有权限");
            caseNew.setVisibility(View.GONE);
        }else {
            caseNew.setVisibility(View.VISIBLE);
            LogUtils.log("", "有权限");
        }
        caseTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // filterPopup is assigned a few lines below within initViews, which finishes
                // before this click listener can fire.
                filterPopup.show();

            }
        });
        filterPopup = new FilterPopupWindow(caseTitle, this);
        filterPopup.setListener(new FilterPopupWindow.LevelListener() {
            @Override
            public void onReset() {//筛选全部
                // Reset clears the case type and keyword. Sales rep and last engineer fall back to
                // userId when the user appeared among those options, and to an empty string
                // otherwise.
                if (salesRepIsMe) {
                    salesRep = userId;
                } else {
                    salesRep = "";
                }
                caseType = "";
                if (lastEngineerIsMe) {
                    lastEngineer = userId;
                } else {
                    lastEngineer = "";
                }
                searchKeyword="";
                postCaseRefresh();
            }

            @Override
            public void onConfirm(List<FirstClassItem> varietyFirstClassItems) {
                // A null list means there is nothing to apply, so no refresh is posted.
                if (varietyFirstClassItems == null) {
                    return;
                }
                String value = "";
                for (int i = 0; i < varietyFirstClassItems.size(); i++) {
                    if (varietyFirstClassItems.get(i).getSecondList().size() != 0) {
                        // getIsSeleted indexes the second-level list, and index 0 there is the 全部
                        // entry; for example, index 2 picks the second real option.
                        value = varietyFirstClassItems.get(i).getSecondList().get(varietyFirstClassItems.get(i).getIsSeleted()).getId();//选中二级Key
                        LogUtils.log("", "选择 : " + varietyFirstClassItems.get(i).getIsSeleted());
                        if ("null".equals(value)) {//"全部"选项
                            value = "";
                        }
                    }
                    LogUtils.log("", "====111====222===>" + value);
                    // Group ids are request parameter names. Only these three are copied into
                    // fields, and any other group is ignored.
                    if ("CaseSearch[case_type]".equals(varietyFirstClassItems.get(i).getId())) {
                        caseType = value;
                    } else if ("CaseSearch[last_engineer]".equals(varietyFirstClassItems.get(i).getId())) {
                        lastEngineer = value;
                    } else if ("CaseSearch[sales_rep]".equals(varietyFirstClassItems.get(i).getId())) {
                        salesRep = value;
                    } else {
                        value = "";
                    }
                }
                postCaseRefresh();
            }

            @Override
            public void onDismiss() {
            }
        });
    }

    private void postCaseRefresh() {
        // Posts true under the caseFrgmentGetData tag on the default EventBus. The event carries
        // no filter values, so a receiver must read them through the getters below.
        EventBus.getDefault().post(true, "caseFrgmentGetData");
    }

    @Override
    protected void initData() {
        loadFilters();
        // Extras preset the filters that buildFilterItems later marks as selected. If extras exist
        // but have no last_engineer, that filter defaults to the current user; with no extras at
        // all, both values stay null.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            caseType = bundle.getString("CaseSearch[case_type]");
            lastEngineer = bundle.getString("CaseSearch[last_engineer]");
            if(lastEngineer==null){
                lastEngineer=userId;
            }
        }
    }

    public void loadFilters() {
        subscribe(ApiClient.getInstance().getFilterOptions("case"), new LoadingSubscriber<PackResponse<List<OptionsBean>>>() {
            @Override
            public void onNext(PackResponse<List<OptionsBean>> listMessagePackResponse) {
                super.onNext(listMessagePackResponse);
                // Only a "200" code is handled; any other code leaves the tabs and the filter
                // popup unbuilt.
                switch (listMessagePackResponse.getCode()) {
                    case "200":
                        LogUtils.log("", "getFilter成功 : " + listMessagePackResponse.getData().size());
                        // The case_status option supplies the tab labels and keys. If no option
                        // matches, the list is empty and only the 全部 tab is shown.
                        List<OptionsBean.ValueBean> list = findOptionValues(listMessagePackResponse.getData(), "case_status");
                        ArrayList<String> tabList = new ArrayList<>();
                        ArrayList<String> tabKey = new ArrayList<>();
                        // Tab 0 is 全部 with key "0", and tab i+1 carries the key of the i-th
                        // status. CaseCountList matches its counts against these keys.
                        tabList.add("全部");
                        tabKey.add(0+"");
                        for (int i = 0; i < list.size(); i++) {
                            tabList.add(list.get(i).getName());
                            tabKey.add(list.get(i).getKey());
                        }
                        // adapter is assigned only here, and CaseCountList looks up tab keys
                        // through it.
                        adapter = new CaseAdapter(CaseActivity.this, getSupportFragmentManager(), tabList, tabKey);
                        pager.setAdapter(adapter);
                        tabs.setViewPager(pager);
                        // Keeps the tab strip's selected tab in step with swipes on the pager.
                        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                            @Override
                            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                            }

                            @Override
                            public void onPageSelected(int position) {
                                tabs.setCurrentTab(position);
                            }

                            @Override
                            public void onPageScrollStateChanged(int state) {

                            }
                        });

                        // The same option list that built the tabs also fills the popup groups.
                        buildFilterItems(listMessagePackResponse.getData());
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

    /**
     * Returns the values of the first option whose key contains condition as a substring, so
     * "case_status" matches "CaseSearch[case_status]". Returns an empty list when no key matches.
     */
    private List<OptionsBean.ValueBean> findOptionValues(List<OptionsBean> list, String condition) {
        LogUtils.log("", "option : " + list.size());
        for (OptionsBean optionsBean : list) {
            if (optionsBean.getKey().contains(condition)) {
                return optionsBean.getValue();
            }
        }
        return new ArrayList<>();
    }


    private void buildFilterItems(List<OptionsBean> list) {
        // Clearing first keeps repeated replies from adding duplicate groups.
        filterItems.clear();

        //判断当前登录人是否是销售负责人、实施负责人
        for (OptionsBean optionsBean : list) {
            // Scans every value of every option. The user's id only counts when it appears under
            // the exact sales_rep or last_engineer key.
            for (int i = 0; i < optionsBean.getValue().size(); i++) {
                OptionsBean.ValueBean valueBean = optionsBean.getValue().get(i);
                if ("CaseSearch[sales_rep]".equals(optionsBean.getKey()) && valueBean.getKey().equals(UserManager.getUserId())) {//判断当前销售负责人
                    salesRepIsMe = true;
                }
                if ("CaseSearch[last_engineer]".equals(optionsBean.getKey()) && valueBean.getKey().equals(UserManager.getUserId())) {//判断当前实施负责人
                    lastEngineerIsMe = true;
                }
            }
        }
        //当前账号既是实施负责人也是销售负责人时 两者都不默认选中
        boolean isMe = false;
        if (salesRepIsMe && lastEngineerIsMe) {
            isMe = true;
        }
        for (OptionsBean optionsBean : list) {
            // Status options are already shown as tabs, and any key containing Filter is skipped,
            // so neither appears in the popup.
            if (optionsBean.getKey().contains("CaseSearch[case_status]") || optionsBean.getKey().contains("Filter")) {
                continue;
            }
            List<SecondClassItem> clientTypeList = new ArrayList<>();
            // Index 0 is always 全部 with id "null", which onConfirm turns into an empty value, so
            // real options start at index 1.
            clientTypeList.add(new SecondClassItem("null", "全部"));

            // The index stays 0 (全部) unless an option matches, and when several match the last one
            // wins. For example, options [u1, u2] with salesRep u2 give isSele 2.
            int isSele = 0;

            for (int i = 0; i < optionsBean.getValue().size(); i++) {
                OptionsBean.ValueBean valueBean = optionsBean.getValue().get(i);

                clientTypeList.add(new SecondClassItem(valueBean.getKey(), valueBean.getName()));

                if ("CaseSearch[case_type]".equals(optionsBean.getKey())) {//判断当前选中的
                    if (valueBean.getKey().equals(caseType)) {
                        isSele = i+1;//含有全部 所以+1
                    }
                }
                // Skipped when the user is both sales rep and last engineer, which leaves both
                // groups on 全部. Otherwise an option equal to the current value or to the user's
                // own id is selected.
                if ("CaseSearch[sales_rep]".equals(optionsBean.getKey()) && !isMe) {//判断当前选中的
                    if (valueBean.getKey().equals(salesRep) || valueBean.getKey().equals(userId)) {
                        isSele = i + 1;
                    }
                }
                if ("CaseSearch[last_engineer]".equals(optionsBean.getKey()) && !isMe) {//判断当前选中的
                    if (valueBean.getKey().equals(lastEngineer) || valueBean.getKey().equals(userId)) {
                        isSele = i + 1;
                    }
                }
            }
            LogUtils.log("", "添加进数组" + clientTypeList.toString());
            filterItems.add(new FirstClassItem(optionsBean.getKey(), optionsBean.getName(), clientTypeList, isSele));
        }

        filterPopup.setData(filterItems);
    }

    @Subscriber(tag = "CaseCountList")
    public void CaseCountList(ArrayList<KeyNameValueBean> list) {
        LogUtils.log("", "CaseCountList 收到通知 : " + list);
        if (list != null) {
            for (int j = 0; j < list.size(); j++) {
                String key = list.get(j).getKey();
                int selectedPosition = -1;
                // Keys "5" and "6" are passed over, so their tabs' badges never change here.
                if ("5".equals(key) || "6".equals(key)) {
                    continue;
                }
                for (int i = 0; i < adapter.getCount();i++){
                    if(adapter.getKey(i).equals(list.get(j).getKey())){
                        selectedPosition=i;
                        // The count string is parsed as an int. For example, value "3" shows a
                        // badge of 3 on the matching tab, shifted by -5 and 5 through
                        // setMsgMargin, while a count of 0 hides that tab's badge.
                        int count = Integer.parseInt(list.get(j).getValue());
                        if (count != 0) {
                            tabs.showMsg(selectedPosition, count);
                            tabs.setMsgMargin(selectedPosition,-5f,5f);
                        } else {
                            tabs.hideMsg(selectedPosition);
                        }
                    }
                }
            }
        }
    }

    /**
     * Each getter returns null for a filter that was never set, or an empty string after a reset
     * or a 全部 choice.
     */
    public String getSalesRep() {
        return salesRep;
    }

    public String getCaseType() {
        return caseType;
    }

    public String getLastEngineer() {
        return lastEngineer;
    }

    public String getSearchKeyword() {
        return searchKeyword;
    }
}
