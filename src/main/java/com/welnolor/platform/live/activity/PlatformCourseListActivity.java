/*
 * Course list screen with paging and search. initData reads category, subject and title from the
 * intent extras, then loadData(false) requests page 0. loadData(true) moves to the next page and
 * requests it only while pageNum is below totalPage, which each successful response recomputes. A
 * search stores the keyword and reloads from page 0, so category, subject and keyword together
 * filter every request.
 */
package com.welnolor.platform.live.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.gyf.barlibrary.ImmersionBar;
import com.welnolor.platform.R;
import com.welnolor.platform.model.PlatformCourseList;
import com.welnolor.platform.net.PlatformApi;
import com.welnolor.platform.net.response.PackResponse;
import com.welnolor.platform.net.subscriber.LoadingSubscriber;
import com.welnolor.platform.ui.adapter.base.AdapterItem;
import com.welnolor.platform.ui.adapter.base.LayoutManagerUtils;
import com.welnolor.platform.ui.adapter.viewholde.PlatformCourseItem;
import com.welnolor.platform.ui.base.RefreshListWithLoadingActivity;
import com.welnolor.platform.ui.custom.ImageText;
import com.welnolor.platform.ui.listener.ViewListeners;
import com.welnolor.platform.ui.popupwindow.SearchViewDialogWhiteFragment;
import com.welnolor.platform.utils.LogUtils;
import com.welnolor.platform.utils.ToastUtils;

/**
 * 课程列表
 */
public class PlatformCourseListActivity extends RefreshListWithLoadingActivity {
    @BindView(R.id.follow_back)
    ImageText followBack;


    /**
     * Filled from the intent extras, and null when no extras exist; passed unchanged to every
     * request.
     */
    private String category;
    private String subject;
//    数据加载
    private int pageNum = 0;
    /**
     * Stays 0 until the first successful response, so a load-more before then makes pageNum 1,
     * fails 1 < 0, and takes the no-more branch.
     */
    private int totalPage;
    /**
     * While true, the no-more toast may still be shown; each refresh sets it back to true, so the
     * toast appears once per refresh.
     */
    private boolean noMoreTipShown = true;

    /**
     * Null until the first search; it then stays set across later refreshes and load-mores.
     */
    private String keyword;
    private SearchViewDialogWhiteFragment searchDialog;

    @Override
    protected void initViews() {
        super.initViews();
        followBack.setOnImageClickListener(new ViewListeners.OnImageClickListener() {
            @Override
            public void onImageClick(View view) {
                closeActivity();
            }
        });

        // Created here so the dialog exists before a click on the search view calls showDialog.
        initSearchDialog();
    }

    @Override
    protected void initData() {
        showLoadingState(1);

        Bundle bundle = getIntent().getExtras();
        String title = "";
        // Without extras the title stays empty, and the header keeps whatever text it already had.
        if (bundle != null) {
            category = bundle.getString("category");
            subject = bundle.getString("subject");
            title = bundle.getString("title");
        }

        if (!TextUtils.isEmpty(title)){
            followBack.setTvItText(title);
        }
//        刷新列表
        loadData(false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void initImmersionBar() {
        immersionBar = ImmersionBar.with(this);
        immersionBar.statusBarDarkFont(true).init();
    }

    @OnClick(R.id.search)
    public void onViewClicked() {
        searchDialog.showDialog();
    }

    private void initSearchDialog() {
        // Reuses an existing dialog, so only the listener is replaced on a repeat call.
        if (searchDialog == null) {
            searchDialog = SearchViewDialogWhiteFragment.newInstance();
        }
        searchDialog.setSearchListener(new SearchViewDialogWhiteFragment.SearchListener() {
            @Override
            public void onSearch(String content) {
                LogUtils.logWithTag("", "onSearchonSearchonSearchonSearchonSearch : " + content);
                //🠈🠈🠈 请求接口
                keyword = content;
                // A new search restarts from page 0 with the new keyword.
                loadData(false);
            }

            @Override
            public void onDismissed() {
            }
        });
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_platform_course_list;
    }

    @Override
    public void loadData(boolean isLoadMore) {
        super.loadData(isLoadMore);

        LogUtils.logWithTag("", "pageNum : " + pageNum);
        LogUtils.logWithTag("", "totalPage : " + totalPage);
        // Example: totalcount 45 and pagesize 20 give totalPage 3, so pages 0 to 2 load; the third
        // load-more makes pageNum 3, which fails 3 < 3, shows the toast and turns canLoadMore off.
        if (isLoadMore) {
            pageNum++;
            if (pageNum < totalPage) {
                canLoadMore = true;
                requestCourseList();
            } else {
                if (noMoreTipShown){
                    ToastUtils.show("暂无更多");
                    noMoreTipShown = false;
                }
                canLoadMore = false;
            }
        } else {
            noMoreTipShown = true;
            //刷新：pageNum = 0; 重新请求数据
            pageNum = 0;
            // canLoadMore is not touched on a refresh, so it keeps the value of the last
            // load-more.
            requestCourseList();
        }
    }

    @Override
    public RecyclerView.LayoutManager createLayoutManager() {
        return LayoutManagerUtils.createVerticalLinear(this);
    }

    @Override
    protected AdapterItem createAdapter(Integer viewType) {
        return new PlatformCourseItem(this);
    }


    /**
     * 查询列表
     */
    private void requestCourseList() {
        // The page number is sent as a decimal string; keyword may be null when no search has been
        // made.
        subscribe(PlatformApi.getInstance().fetchCourseListByFilter(
                category,
                subject,
                pageNum + "",
                keyword
        ), new LoadingSubscriber() {
            @Override
            public void onNext(Object o) {
                // The response is cast without a check, then handed to the subscriber's own onNext
                // before its code is read.
                PackResponse<PlatformCourseList> pResp = (PackResponse<PlatformCourseList>) o;
                super.onNext(pResp);
                LogUtils.logWithTag("", "getPlatformCourseList 成功  : " + pResp.getData());
                // Only code "200" fills the list. Other codes (whose message super.onNext has
                // shown) end the refresh, and on the first page switch to the empty state.
                switch (pResp.getCode()) {
                    case "200":
                        Double totalcount = pResp.getData().getPagenation().getTotalcount();
                        Double pagesize = pResp.getData().getPagenation().getPagesize();
                        // Both counts are Doubles, so the division is not truncated; 45 / 20 =
                        // 2.25 rounds up to 3 pages.
                        totalPage = (int) Math.ceil(totalcount / pagesize);
                        if (pResp.getData().getList().size() > 0) {
                            showLoadingState(0);
                            addData(pResp.getData().getList());
                        } else {
                            // An empty list switches to the no-results image with empty text, on
                            // whichever page it arrives.
                            showLoadingState(4);
                            loadingFv.setNoIcon(R.drawable.img_search_no);
                            loadingFv.setNoInfo("");
                        }

                        break;
                    default:
                        if (pageNum == 0) {
                            showLoadingState(4);
                        }
                        finishRefresh();
                        break;
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // A failed load-more rolls pageNum back, so the next load-more asks for the same
                // page again.
                if (pageNum > 0) {
                    pageNum--;
                }
                finishRefresh();
                LogUtils.logWithTag("", "getPlatformCourseList 失败 : " + e.getMessage());
            }
        });
    }
}
