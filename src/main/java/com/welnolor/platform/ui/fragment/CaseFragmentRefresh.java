/*
 * Shows the case list of a CaseActivity as a paged vertical list with pull-to-refresh. Each
 * request combines filters read from the hosting CaseActivity (case type, sales rep, last
 * engineer, search keyword) with this fragment's own caseType and the current pageIndex. A start,
 * a refresh, or an EventBus post tagged caseFrgmentGetData with true reloads from page 0;
 * load-more continues while pageIndex is below totalPages. A successful reply also posts its count
 * list on the CaseCountList tag. A failure steps pageIndex back and ends a running
 * pull-to-refresh.
 */
package com.welnolor.platform.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import androidx.recyclerview.widget.RecyclerView;

import com.welnolor.platform.R;
import com.welnolor.platform.model.CaseInfo;
import com.welnolor.platform.model.CaseList;
import com.welnolor.platform.net.ApiClient;
import com.welnolor.platform.net.subscriber.LoadingSubscriber;
import com.welnolor.platform.net.response.PackResponse;
import com.welnolor.platform.ui.activity.CaseActivity;
import com.welnolor.platform.ui.adapter.base.AdapterItem;
import com.welnolor.platform.ui.adapter.base.LayoutManagerUtils;
import com.welnolor.platform.ui.adapter.viewholde.CaseItem;
import com.welnolor.platform.ui.base.ContainRecvWithLoadingRefreshBaseFragment;
import com.welnolor.platform.utils.LogUtils;
import com.welnolor.platform.utils.ToastUtils;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class CaseFragmentRefresh extends ContainRecvWithLoadingRefreshBaseFragment<CaseInfo> {

    /**
     * Sent as the second filter of getCaseList; the constructor turns "0" into an empty string.
     */
    private String caseType = "";
    /**
     * Must be a CaseActivity, because requestList casts it to read the other filters.
     */
    private Activity activity;

    private int pageIndex = 0;
    private boolean hasMore = true;

    /**
     * Used by the system when it recreates the fragment; onAttach then takes the activity and the
     * case type back from the host and the arguments.
     */
    public CaseFragmentRefresh() {
    }

    public CaseFragmentRefresh(Activity activity, String caseType) {
        this.caseType = caseType;
        this.activity = activity;
        // Example: new CaseFragmentRefresh(activity, "0") stores and sends an empty caseType.
        if ("0".equals(this.caseType)) {
            this.caseType = "";
        }
        // Also put into the arguments so that onAttach can restore it when the no-argument
        // constructor is used.
        Bundle args = new Bundle();
        args.putString("caseType", this.caseType);
        setArguments(args);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        activity = getActivity();
        // Requires arguments to be set before attaching; the two-argument constructor sets them,
        // and the empty default only covers a missing key.
        caseType = getArguments().getString("caseType", "");
    }


    @Override
    protected void initViews() {

    }

    @Override
    public void onStart() {
        super.onStart();
        loadMore(false);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_contacts;
    }

    @Override
    public String getTitle() {
        return "";
    }


    private int totalPages;

    public void requestList() {
        // Filters are read from the host at call time, so changes made there apply to the next
        // request.
        subscribe(ApiClient.getInstance().getCaseList(((CaseActivity)activity).getCaseType(), caseType, ((CaseActivity)activity).getSalesRep(), ((CaseActivity)activity).getLastEngineer(), ((CaseActivity)activity).getSearchKeyword(), pageIndex), new LoadingSubscriber() {

            @Override
            public void onNext(Object packResponse) {
                handleResponse((PackResponse<CaseList>) packResponse);
            }

            public void handleResponse(PackResponse<CaseList> packResponse) {
                super.onNext(packResponse);
                // getData() may be null on a non-200 reply; only the 200 branch dereferences it.
                LogUtils.log("", "getCaseList 成功  : " + String.valueOf(packResponse.getData()));
                String status = packResponse.getCode();
                switch (status) {
                    case "200":
                        if (packResponse.getData().getList().size() > 0) {
                            showLoadingState(0);
                            addData(packResponse.getData().getList());
                        } else {
                            showLoadingState(4);
                            loadingFv.setNoIcon(R.drawable.icon_no_content);
                            loadingFv.setNoInfo("");
                        }

                        // Posted on every 200 reply, including an empty page, for whatever
                        // subscribes to the CaseCountList tag.
                        EventBus.getDefault().post(packResponse.getData().getCountList(),"CaseCountList");

                        Double totalcount = packResponse.getData().getPagenation().getTotalcount();
                        Double pagesize = packResponse.getData().getPagenation().getPagesize();

                        // Example: 100 cases at 10 per page give exactly 10 pages; 101 cases would
                        // give 11.
                        totalPages = (int) Math.ceil(totalcount / pagesize);
                        break;
                    default:
                        // Any other code shows the reply's first error message as a toast.
                        ToastUtils.show(packResponse.getMsg().get(0).getError());
                        break;
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // Steps back so the failed page is requested again on the next load-more.
                if (pageIndex > 0) {
                    pageIndex--;
                }
                // Ends a pull-to-refresh still in progress so the indicator does not stay visible
                // after the failure.
                stopRefresh();
                LogUtils.log("", "getCaseList 失败 : " +  e.getMessage());
            }

        });
    }

    public void stopRefresh() {
        if (mRefreshView.isRefreshing()) {
            mRefreshView.refreshComplete();
        }
    }


    @Override
    public void loadMore(boolean isLoadMore) {
        super.loadMore(isLoadMore);
        LogUtils.log("", "加载数据" + isLoadMore);
        if (isLoadMore) {
            pageIndex++;
            // totalPages is 0 until the first successful reply, so early load-more calls stop
            // here.
            if (pageIndex < totalPages) {
                canLoadMore = true;
                requestList();
            } else {
                LogUtils.log("", "暂无更多");
                if (hasMore) {
                    hasMore = false;
                }
                canLoadMore = false;
            }
        } else {
            hasMore = true;
            pageIndex = 0;
            showLoadingState(1);
            requestList();
        }
    }

    @Override
    public RecyclerView.LayoutManager createLayoutManager() {
        return LayoutManagerUtils.createVerticalLinear(getActivity());
    }

    @Override
    protected AdapterItem createViewHolder(Integer integer) {
        return new CaseItem((getActivity()));
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        loadMore(false);
    }

    @Subscriber(tag = "caseFrgmentGetData")
    public void caseFrgmentGetData(boolean isRefresh) {
        LogUtils.log("", "caseFrgmentGetData 收到通知 : " + isRefresh);
        if (isRefresh) {
            loadMore(false);
        }
    }
}
