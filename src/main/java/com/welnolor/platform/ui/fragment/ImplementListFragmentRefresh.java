/*
 * Shows a paged list of implement records for one case. The list reloads from the first page on
 * each start, on pull-to-refresh and on a true "RefreshImplement" event. loadMore(false) resets
 * the page and calls refreshList; loadMore(true) moves to the next page and requests it only while
 * it stays below totalPages, which each 200 response works out again. refreshList checks the case
 * id and the stored permissions and roles before requestList runs. Responses pass items to addData
 * or show an empty state, and an error steps the page back.
 */
package com.welnolor.platform.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.welnolor.platform.R;
import com.welnolor.platform.constant.AppConstants;
import com.welnolor.platform.model.ImplementInfo;
import com.welnolor.platform.model.ImplementList;
import com.welnolor.platform.net.ApiClient;
import com.welnolor.platform.net.subscriber.LoadingSubscriber;
import com.welnolor.platform.net.response.PackResponse;
import com.welnolor.platform.ui.adapter.base.AdapterItem;
import com.welnolor.platform.ui.adapter.base.LayoutManagerUtils;
import com.welnolor.platform.ui.adapter.viewholde.ImplementItem;
import com.welnolor.platform.ui.base.ContainRecvWithLoadingRefreshBaseFragment;
import com.welnolor.platform.utils.LogUtils;
import com.welnolor.platform.utils.SpUtils;

import org.simple.eventbus.Subscriber;

public class ImplementListFragmentRefresh extends ContainRecvWithLoadingRefreshBaseFragment<ImplementInfo> {

    private static final String ARG_CASE_ID = "implement_list_case_id";
    /**
     * Per-instance case id, read from the fragment arguments set by newInstance.
     */
    private String caseId;
    /**
     * Zero-based page index. totalPages is 0 until the first response, so loadMore(true) before
     * then moves page to 1, finds 1 not below 0 and sends no request.
     */
    private int page = 0;
    private int totalPages;
    private boolean canLoadMore = true;


    public static Fragment newInstance(Bundle args, String caseId) {
        ImplementListFragmentRefresh fragment = new ImplementListFragmentRefresh();
        // Copying the caller's bundle leaves it unchanged and allows null args.
        Bundle arguments = args == null ? new Bundle() : new Bundle(args);
        arguments.putString(ARG_CASE_ID, caseId);
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // Without arguments caseId stays null, and refreshList then only logs.
            caseId = getArguments().getString(ARG_CASE_ID);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_contacts;
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onStart() {
        super.onStart();
        // Every start reloads from page 0.
        loadMore(false);
    }

    @Override
    public String getTitle() {
        return "";
    }


    public void refreshList() {
        showLoadingState(0);
        LogUtils.log("","" +
                " ImplementListFragmentRefresh caseId : " + caseId);
        // A null or empty case id only logs, and no request is made.
        if (!TextUtils.isEmpty(caseId)) {
            // only users with ticket permission or an admin role load the list
            if (SpUtils.getString(AppConstants.PERMISSIONS).contains("viewTicket")
                    || SpUtils.getString(AppConstants.ROLES).contains("Admin")){
                // The checks are substring matches on the stored strings, so any role string
                // containing "Admin" qualifies.
                requestList();
            }

        } else {
            LogUtils.log("","ImplementListFragmentRefresh 获取 caseId 失败 ");
        }
    }

    private void requestList() {
        // Only the case id and the page are sent; every other filter is null.
        subscribe(ApiClient.getInstance().getImplementList(caseId, null, null, null,
                null, null, null, null, null, null, page), new LoadingSubscriber<PackResponse<ImplementList>>() {
            @Override
            public void onNext(PackResponse<ImplementList> response) {
                super.onNext(response);
                // The refresh indicator stops as soon as any response arrives, whatever its code.
                stopRefreshing();

                String code = response.getCode();
                switch (code) {
                    case "200":
                        LogUtils.log("","getImlementList 成功  : "+response.getData().toString() );
                        Double totalcount = response.getData().getPagenation().getTotalcount();
                        Double pagesize = response.getData().getPagenation().getPagesize();
                        // With totalcount 45 and pagesize 20 this gives ceil(2.25) = 3 pages,
                        // numbered 0 to 2.
                        totalPages = (int) Math.ceil(totalcount / pagesize);
                        // A non-empty page is passed to addData; an empty one switches to the
                        // no-content state with its icon and blank text.
                        if (response.getData().getList().size()>0){
                            LogUtils.log("","加载数据+++++++++++++>>>>>>" );
                            showLoadingState(0);
                            addData(response.getData().getList());
                        }else {
                            LogUtils.log("","222222222222222" );
                            showLoadingState(4);
                            loadingFv.setNoIcon(R.drawable.icon_no_content);
                            loadingFv.setNoInfo("");
                        }
                        break;
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // This undoes the increment made by loadMore(true), so the next load-more asks for
                // the same page again; page 0 stays 0.
                if (page > 0) {
                    page--;
                }
                // The refresh indicator is also stopped on the error path.
                stopRefreshing();
                LogUtils.log("","getImlementList 失败 : "+ e.getMessage() );
            }
        });
    }

    public void stopRefreshing() {
        // The check lets this be called after any response, whether or not a refresh was in
        // progress.
        if (mRefreshView.isRefreshing()) {
            mRefreshView.refreshComplete();
        }
    }

    @Override
    public void loadMore(boolean loadMore) {
        super.loadMore(loadMore);
        LogUtils.log("","加载数据"+ loadMore  );
        if (loadMore) {
            // From page 1 with 3 pages, page 2 is requested. From page 2 the next value is 3,
            // which is not below 3, so hasMore becomes false and nothing is requested.
            page = page + 1;
            if (page < totalPages) {
                hasMore = true;
                refreshList();
            } else {
                LogUtils.log("","暂无更多" );
                if (canLoadMore) {
                    canLoadMore = false;
                }
                hasMore = false;
            }
        } else {
            // Reset path: the page goes back to 0 and load-more is re-enabled before the first
            // page is requested.
            canLoadMore = true;
            page = 0;
            showLoadingState(1);
            refreshList();
        }
    }

    @Override
    public RecyclerView.LayoutManager createLayoutManager() {
        return LayoutManagerUtils.createVerticalLinear(getActivity());
    }

    @Override
    protected AdapterItem createViewHolder(Integer type) {
        // Every row uses an ImplementItem holder, whatever the type.
        return new ImplementItem(getActivity());
    }


    @Override
    public void onRefresh() {
        super.onRefresh();
        // Pull-to-refresh takes the same reset path as a start.
        loadMore(false);
    }

    @Subscriber(tag = "RefreshImplement")
    public void RefreshImplement(Boolean refresh) {
        LogUtils.log("","收到通知 : " + refresh  );
        // Only true triggers a reload; ImplementInfoFragment posts true after a successful delete.
        if (refresh){
            loadMore(false);
        }
    }


}
