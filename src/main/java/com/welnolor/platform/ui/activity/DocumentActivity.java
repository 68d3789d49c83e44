/*
 * Shows a paged list of documents with a function bar for filtering, keyword search and sorting.
 * initData requests the filter definitions and the first page. loadFilters turns the reply into a
 * three-level filter tree and a sort list for the bar. The bar's callbacks write the chosen values
 * into the query fields and reload from page 0. loadData chooses between a fresh load and the next
 * page, using totalPage from the previous reply, and loadDocumentList sends every query field with
 * pageNum and appends the returned rows; these fields are shared state that each callback changes
 * in place.
 */
package com.welnolor.platform.ui.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.welnolor.platform.R;
import com.welnolor.platform.constant.UserSession;
import com.welnolor.platform.model.ChooseSortListBean;
import com.welnolor.platform.model.DocumentList;
import com.welnolor.platform.model.FirstClassItem;
import com.welnolor.platform.model.ScheduleFilter;
import com.welnolor.platform.model.SecondClassItem;
import com.welnolor.platform.model.ThirdClassItem;
import com.welnolor.platform.net.ApiClient;
import com.welnolor.platform.net.response.PackResponse;
import com.welnolor.platform.net.subscriber.LoadingSubscriber;
import com.welnolor.platform.ui.adapter.base.AdapterItem;
import com.welnolor.platform.ui.adapter.base.LayoutManagerUtils;
import com.welnolor.platform.ui.adapter.viewholde.DocumentItem;
import com.welnolor.platform.ui.base.RefreshListWithLoadingActivity;
import com.welnolor.platform.ui.custom.FunctionBar;
import com.welnolor.platform.ui.custom.ImageText;
import com.welnolor.platform.ui.listener.ViewListeners;
import com.welnolor.platform.utils.LogUtils;
import com.welnolor.platform.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class DocumentActivity extends RefreshListWithLoadingActivity {
    @BindView(R.id.document_back)
    ImageText documentBack;
    @BindView(R.id.document_functionbar)
    FunctionBar documentFunctionbar;
    /**
     * These query fields are passed as-is to getDocumentList; null means the condition is not set,
     * and onDismiss returns all of them to null.
     */
    private String keyword = null;
    private String created_by = null;
    private String is_template = null;
    private String department_id = null;
    private String sub_department_id = null;
    private String document_type_tag = null;
    private String sort_field = null;
    private String sort_order = null;
    private String user_Id = "";
    /**
     * Page count from the latest list reply; it stays 0 until the first reply arrives, so a
     * load-more before that stops at once.
     */
    private int totalPage;
    private String bussiness_id = "";
    public List<FirstClassItem> firstClassItems;
    /**
     * Lets the no-more toast appear once per fresh load; loadData re-arms it on each refresh.
     */
    private boolean firstShowNoMore = true;
    /**
     * Zero-based page index sent to the server.
     */
    private int pageNum = 0;

    @Override
    protected void initView() {
        super.initView();
        documentBack.setOnImageClickListener(new ViewListeners.OnImageClickListener() {
            @Override
            public void onImageClick(View view) {
                closeActivity();
            }
        });
        firstClassItems = new ArrayList<>();
        documentFunctionbar.showSearchDialog(documentFunctionbar, DocumentActivity.this);
        documentFunctionbar.setOnFunctionListener(new FunctionBar.FunctionListener() {
            @Override
            public void onFilterConfirm(List<FirstClassItem> firstClassList) {
                showLoadingState(1);
                SecondClassItem secondClassItem = null;
                LogUtils.log("", "确定 ClientActivity: " + firstClassList.size());
                if (firstClassList == null) {
                    return;
                }
                // id_all is set only when a group has options, so a group with no options keeps
                // the value from the group before it.
                String id_all = "";
                for (int i = 0; i < firstClassList.size(); i++) {
                    if (firstClassList.get(i).getSecondList().size() != 0) {
                        // A selection index not inside the list is reset to 0, the leading
                        // catch-all entry.
                        if (firstClassList.get(i).getSecondList().size() <= firstClassList.get(i).getIsSeleted()) {
                            firstClassList.get(i).setIsSeleted(0);
                        }
                        secondClassItem = firstClassList.get(i).getSecondList().get(firstClassList.get(i).getIsSeleted());
                        id_all = secondClassItem.getId();
                        // The leading 全部 entry built by buildFilters has the id "null", which is
                        // turned into an empty string here.
                        if ("null".equals(id_all)) {
                            id_all = "";
                        }
                    }
                    // The group id from the server decides which query field receives the choice;
                    // any other group leaves every field unchanged.
                    if ("DocumentSearch[created_by]".equals(firstClassList.get(i).getId())) {
                        created_by = id_all;
                    } else if ("DocumentSearch[is_template]".equals(firstClassList.get(i).getId())) {
                        is_template = id_all;
                    } else if ("DocumentSearch[department_id]".equals(firstClassList.get(i).getId())) {
                        department_id = id_all;
                        // The department's third-level choice is used only when its index falls
                        // inside the list; otherwise the sub-department is cleared. For example,
                        // with a third list of 4 entries, index 3 is used and index 4 gives "".
                        if (secondClassItem.getThirdList() != null && secondClassItem.getThirdList().size() > 0 && secondClassItem.getIsSeleted() < secondClassItem.getThirdList().size()) {
                            sub_department_id = secondClassItem.getThirdList().get(secondClassItem.getIsSeleted()).getId();
                        } else {
                            sub_department_id = "";
                        }
                    } else if ("DocumentSearch[document_type_tag]".equals(firstClassList.get(i).getId())) {
                        document_type_tag = id_all;
                    } else {
                        id_all = "";
                    }
                }
                // Any filter change starts over from the first page.
                pageNum = 0;
                loadData(false);
            }

            @Override
            public void onDismiss() {
                // Closing the bar clears every condition, including keyword and sort, and reloads
                // page 0.
                keyword = null;
                created_by = null;
                is_template = null;
                department_id = null;
                sub_department_id = null;
                document_type_tag = null;
                sort_field = null;
                sort_order = null;
                pageNum = 0;
                loadData(false);
            }

            @Override
            public void onSearch(String content) {
                LogUtils.log("", "搜索" + content);
                // A search changes only the keyword; filters and sort chosen earlier remain.
                keyword = content;
                pageNum = 0;
                loadData(false);
            }

            @Override
            public void onSortSelected(ChooseSortListBean sort) {
                LogUtils.log("", "排序" + sort.getName() + "&" + sort.getSeleted());
                sort_field = sort.getId();
                // An unselected sort item sorts ascending and a selected one descending.
                if (!sort.getSeleted()) {
                    sort_order = "ASC";
                } else {
                    sort_order = "DESC";
                }
                pageNum = 0;
                loadData(false);
            }
        });
    }

    @Override
    protected AdapterItem createAdapter(Integer viewType) {
        // Every view type uses the same DocumentItem row.
        return new DocumentItem(this);
    }

    @Override
    protected void initData() {
        // The two requests below run independently, so the first page may arrive before the
        // filters do.
        user_Id = UserSession.UserManager.getUserId();
        showLoadingState(1);
        loadFilters();
        loadData(false);
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    public RecyclerView.LayoutManager createLayoutManager() {
        return LayoutManagerUtils.createVerticalLinear(this);
    }

    @Override
    public void loadData(boolean isLoadMore) {
        super.loadData(isLoadMore);
        LogUtils.log("", "pageNum : " + pageNum);
        LogUtils.log("", "totalPage : " + totalPage);
        if (isLoadMore) {
            // Load-more moves to the next page first and fetches only while it stays below
            // totalPage. With totalPage 3, calls go to pages 1 and 2; the next call makes pageNum
            // 3, shows the toast once and turns canLoadMore off.
            pageNum++;
            if (pageNum < totalPage) {
                canLoadMore = true;
                loadDocumentList();
            } else {
                if (firstShowNoMore) {
                    ToastUtils.show("暂无更多");
                    firstShowNoMore = false;
                }
                canLoadMore = false;
            }
        } else {
            // A refresh resets the page and re-arms the no-more toast.
            firstShowNoMore = true;
            pageNum = 0;
            loadDocumentList();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_implement_document;
    }

    @Override
    public String getPageTitle() {
        return "";
    }

    public void loadFilters() {
        subscribe(ApiClient.getInstance().getFilters("document"), new LoadingSubscriber() {

            @Override
            public void onNext(Object o) {
                PackResponse response = (PackResponse) o;
                super.onNext(response);
                // Only code "200" is handled; any other code leaves the filters and sort options
                // as they were.
                String code = response.getCode();
                switch (code) {
                    case "200":
                        LogUtils.log("", "getFilter成功 : " + ((List<ScheduleFilter>) response.getData()).size());
                        // The same list feeds both builders: buildFilters skips groups whose key
                        // contains "Filter", and setupSortOptions uses those containing
                        // "Filter[name]".
                        buildFilters((List<ScheduleFilter>) response.getData());
                        setupSortOptions((List<ScheduleFilter>) response.getData());
                        break;
                }
                LogUtils.log("", "getFilter成功 : " + response.getData());
            }

            @Override
            public void onError(Throwable throwable) {
                super.onError(throwable);
                LogUtils.log("", "getFilter失败 getFilter: " + throwable.getMessage());
            }
        });
    }

    private void loadDocumentList() {
        subscribe(ApiClient.getInstance().getDocumentList(document_type_tag, department_id, sub_department_id, is_template, created_by, keyword, pageNum, sort_field, sort_order), new LoadingSubscriber() {

            @Override
            public void onNext(Object o) {
                PackResponse response = (PackResponse) o;
                super.onNext(response);
                String code = response.getCode();
                switch (code) {
                    case "200":
                        LogUtils.log("", "getDocumentList 成功  : " + ((DocumentList) response.getData()).toString());
                        Double totalcount = ((DocumentList) response.getData()).getPagenation().getTotalcount();
                        Double pagesize = ((DocumentList) response.getData()).getPagenation().getPagesize();
                        // totalPage rounds up: 45 rows at 20 per page give 45 / 20 = 2.25, so 3
                        // pages.
                        totalPage = (int) Math.ceil(totalcount/pagesize);
                        // A non-empty page is appended with addData; an empty one switches to
                        // state 4 with the no-content icon and empty text.
                        if (((DocumentList) response.getData()).getList().size() > 0) {
                            LogUtils.log("", "加载数据+++++++++++++>>>>>>");
                            showLoadingState(0);
                            addData(((DocumentList) response.getData()).getList());
                        } else {
                            LogUtils.log("", "222222222222222");
                            showLoadingState(4);
                            loadingFv.setNoIcon(R.drawable.icon_no_content);
                            loadingFv.setNoInfo("");
                        }
                        break;
                }
            }

            @Override
            public void onError(Throwable throwable) {
                super.onError(throwable);
                // A failed load-more returns to the previous page so the same page is requested again.
                if (pageNum > 0) {
                    pageNum--;
                }
                showError();
                LogUtils.log("", "getDocumentList 失败 : " + throwable.getMessage());
            }
        });
    }

    private void buildFilters(List<ScheduleFilter> rawData) {
        // The tree is rebuilt from scratch on each call; its head is a 全部条件 entry with id "null"
        // and no options.
        firstClassItems.clear();
        FirstClassItem all = new FirstClassItem("null", "全部条件", new ArrayList(), 0);
        firstClassItems.add(all);
        LogUtils.log("", "userid : " + user_Id);
        for (ScheduleFilter itemFilter : rawData) {
            if (itemFilter.getKey().contains("Filter")) {
                continue;
            }
            ArrayList<SecondClassItem> secondClassItems = new ArrayList<>();
            // Every group's options start with a 全部 entry whose id "null" is mapped to an empty
            // string by onFilterConfirm.
            SecondClassItem secondClassItem0 = new SecondClassItem("null", "全部", new ArrayList(), 0);
            secondClassItems.add(secondClassItem0);
            LogUtils.log("", "getValue  ; " + itemFilter.getValue().size());
            ScheduleFilter.ValueBean valueBean = null;
            for (int i = 0; i < itemFilter.getValue().size(); i++) {
                valueBean = itemFilter.getValue().get(i);
                ArrayList<ThirdClassItem> thirdClassItems = new ArrayList<>();
                // A third level is built only for options that carry document types, again led by
                // a 全部 entry. For example, an option with two types gets a third list of three
                // entries.
                if (valueBean.getDocumentTypes() != null && valueBean.getDocumentTypes().size() > 0) {
                    ThirdClassItem all1 = new ThirdClassItem("null", "全部");
                    thirdClassItems.add(all1);
                    for (int j = 0; j < itemFilter.getValue().get(i).getDocumentTypes().size(); j++) {
                        ScheduleFilter.ValueBean.UsersBean usersBean = valueBean.getDocumentTypes().get(j);
                        String key = usersBean.getKey();
                        String name = usersBean.getName();
                        ThirdClassItem thirdClassItem = new ThirdClassItem(key, name);
                        thirdClassItems.add(thirdClassItem);
                    }
                }
                SecondClassItem secondClassItem = new SecondClassItem(valueBean.getKey(), valueBean.getName(), thirdClassItems, 0);
                secondClassItems.add(secondClassItem);
            }
            // Selection indexes all start at 0, which is the leading 全部 entry.
            FirstClassItem firstClass = new FirstClassItem(itemFilter.getKey(), itemFilter.getName(), secondClassItems, 0);
            firstClassItems.add(firstClass);
        }
        documentFunctionbar.showLevel(documentFunctionbar, firstClassItems, DocumentActivity.this);
    }

    private void setupSortOptions(List<ScheduleFilter> rawData) {
        for (ScheduleFilter dataItem : rawData) {
            // Each group whose key contains "Filter[name]" becomes its own sort list and calls
            // showSort with it.
            if (dataItem.getKey().contains("Filter[name]")) {
                List<ChooseSortListBean> sortListBeans = new ArrayList<>();
                for (int i = 0; i < dataItem.getValue().size(); i++) {
                    ChooseSortListBean chooseNumberListBean = new ChooseSortListBean();
                    // Every option starts selected, and the last index is passed as the initial
                    // choice; for example, three options give index 2.
                    chooseNumberListBean.setSeleted(true);
                    chooseNumberListBean.setName(dataItem.getValue().get(i).getName());
                    chooseNumberListBean.setId(dataItem.getValue().get(i).getKey());
                    sortListBeans.add(chooseNumberListBean);
                }
                documentFunctionbar.showSort(documentFunctionbar, DocumentActivity.this, sortListBeans, sortListBeans.size() - 1);
            }
        }
    }
}
