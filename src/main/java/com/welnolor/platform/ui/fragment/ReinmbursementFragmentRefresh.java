/*
 * Shows a paged reimbursement list with a header grid of per-status count cards; one request
 * returns both the rows and the counts. The host sets the filter fields through the setters, and
 * every reload goes through loadMore(false), which resets to page 0 and calls
 * loadReimbursementList. Reloads come from initData, retry, visibility changes, an EventBus
 * notice, a header tap and a successful settle-all. Each 200 reply appends rows, replaces countArr
 * for HeaderAdapter, posts the navigation counts on EventBus and recomputes pageCount, which
 * load-more checks later. In "settle" mode the header also shows a button that, after
 * confirmation, settles everything matching the current filters.
 */
package com.welnolor.platform.ui.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.welnolor.platform.R;
import com.welnolor.platform.model.FirstClassItem;
import com.welnolor.platform.model.ReinmbursementInfo;
import com.welnolor.platform.model.ReinmbursementList;
import com.welnolor.platform.net.ApiClient;
import com.welnolor.platform.net.subscriber.LoadingSubscriber;
import com.welnolor.platform.net.response.PackResponse;
import com.welnolor.platform.ui.activity.ReimbursementActivity;
import com.welnolor.platform.ui.adapter.base.AdapterItem;
import com.welnolor.platform.ui.adapter.base.LayoutManagerUtils;
import com.welnolor.platform.ui.adapter.viewholde.ReinmbursementItem;
import com.welnolor.platform.ui.base.ContainRecvWithLoadingRefreshBaseFragment;
import com.welnolor.platform.utils.LogUtils;
import com.welnolor.platform.utils.PromptDialogs;
import com.welnolor.platform.utils.ResourceHelper;
import com.welnolor.platform.utils.ToastUtils;

import java.util.List;

import org.feezu.liuli.timeselector.Utils.TextUtil;
import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * @Description 报销 Fragment
 */

@SuppressLint("ValidFragment")
public class ReinmbursementFragmentRefresh extends ContainRecvWithLoadingRefreshBaseFragment<ReinmbursementInfo> {

    /**
     * Sent with every list and settle request; the value "settle" makes getHeaderView show the
     * settle-all button. onAttach restores it from the "mode" argument.
     */
    private String mode = "";  // 列表类型
    private String reporterName;  // 报销人


    /**
     * Filter values sent, in this order, to both getReimbursementList and
     * setReimbursementSettleAll. The setters below only store them, so they take effect on the
     * next request.
     */
    private String searchKey;
    private String employeeId;
    private String statusFilter;
    private String startDate;
    private String endDate;
    private String extraFilter;

    /**
     * Zero-based page of the latest request. pageCount is the page total from the last 200 reply
     * and stays 0 until one arrives, so a load-more before then stops at once.
     */
    private int pageIndex = 0;
    private int pageCount;
    private boolean hasMoreData = true;

    private RecyclerView countRecycler;
    private LinearLayout settleAllLayout;

    /**
     * Counts for the header cards, replaced on each 200 list reply. It is null until then, which
     * makes HeaderAdapter report no cards.
     */
    private List<ReinmbursementList.CountArrBean> countArr;
    private HeaderAdapter headerAdapter;

    /**
     * Used to show the confirm dialog, inflate header items and reach the activity's filter list.
     * onAttach resets it from getActivity.
     */
    private Activity hostActivity;

    /**
     * Used by the system when it recreates the fragment; onAttach then takes the host and the mode
     * back from the activity and the arguments.
     */
    public ReinmbursementFragmentRefresh() {
    }

    /**
     * Keeps mode both in the field and in the arguments, so a copy rebuilt through the empty
     * constructor gets the same mode back in onAttach.
     */
    public ReinmbursementFragmentRefresh(Activity host, String mode) {
        super();
        this.mode = mode;
        this.hostActivity = host;
        Bundle args = new Bundle();
        args.putString("mode", mode);
        setArguments(args);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        hostActivity = getActivity();
        // Replaces the constructor's value with the argument, falling back to an empty string when
        // the key is absent.
        mode = getArguments().getString("mode", "");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_reinmbursement;
    }


    @Override
    protected void initViews() {
        super.initViews();
    }

    @Override
    protected void initData() {

        // Puts the base view into loading state 1 before the first request; the 200 branch of the
        // list reply later switches it to 0.
        showLoadingState(1);

        // When TextUtil.isEmpty(mode) is false, the filters are set to empty strings so the first request
        // sends blanks rather than nulls. extraFilter is not reset here.
        if (!TextUtil.isEmpty(mode)){

            searchKey = "";
            employeeId = "";
            statusFilter = "";
            startDate = "";
            endDate = "";
            reporterName = "";
        }

        // The first load is a refresh, so it requests page 0.
        loadMore(false);
    }

    @Override
    public String getTitle() {
        return "";
    }


    @Override
    public View getHeaderView() {
        View header = LayoutInflater.from(getActivity()).inflate(R.layout.header_reinmbursement, null);
        countRecycler = (RecyclerView) header.findViewById(R.id.reimbursement_count_arr);
        settleAllLayout = (LinearLayout) header.findViewById(R.id.settle_all);

        // Lays the count cards out three per row.
        countRecycler.setLayoutManager(LayoutManagerUtils.createGrid(getContext(), 3, true, false));
        headerAdapter = new HeaderAdapter();
        countRecycler.setAdapter(headerAdapter);

        LogUtils.log( "结算 : " + mode);
        // Only the "settle" mode makes the button visible; in other modes it keeps the visibility
        // given by the header layout.
        if ("settle".equals(mode)) {
            settleAllLayout.setVisibility(View.VISIBLE);
        }

        settleAllLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showConfirmDialog("确认要一键结算所有报销费用吗？", R.drawable.background_reimbursement_settle_all);
            }
        });

        return header;
    }


    @Override
    public void loadMore(boolean isLoadMore) {
        // The base class handles its own state first. A refresh then requests page 0, while a
        // load-more requests the next page only while it is below pageCount. Example: 45 items at
        // 20 per page give pageCount 3, so pages 0, 1 and 2 load, and the next call moves
        // pageIndex to 3 and clears canLoadMore.
        super.loadMore(isLoadMore);
        LogUtils.log( "", "加载数据" + isLoadMore);
        if (isLoadMore) {
            pageIndex++;
            if (pageIndex < pageCount) {
                canLoadMore = true;
                loadReimbursementList();
            } else {
                LogUtils.log( "", "暂无更多");
                if (hasMoreData) {
                    hasMoreData = false;
                }
                canLoadMore = false;
            }
        } else {
            hasMoreData = true;
            // A refresh always restarts paging from the first page, whatever page was reached
            // before.
            pageIndex = 0;
            loadReimbursementList();
        }
    }


    @Override
    public RecyclerView.LayoutManager createLayoutManager() {
        return LayoutManagerUtils.createVerticalLinear(getActivity());

    }

    @Override
    protected AdapterItem createViewHolder(Integer itemType) {
        return new ReinmbursementItem(getActivity());
    }

    @Override
    public void onRetry() {
        super.onRetry();
        loadMore(false);
    }



    /**
     * Shows the background dialog first, then attaches listeners to the buttons that PromptDialogs
     * exposes as static fields. The primary button runs settleAll and then dismisses the dialog;
     * the other button only dismisses it.
     */
    private void showConfirmDialog(String content, int bgRes) {

        PromptDialogs.showBackgroundDialog(hostActivity, content, bgRes);

        PromptDialogs.primaryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                settleAll();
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

    /**
     *<p>一键结算<p>
     */
    public void settleAll() {
        // Sends the current filters and mode without a page index.
        subscribe(ApiClient.getInstance().setReimbursementSettleAll(searchKey,
                employeeId,
                statusFilter,
                startDate,
                endDate,
                mode,
                reporterName,
                extraFilter),
                new LoadingSubscriber() {
                    @Override
                    public void onNext(Object o) {
                        onSettleAllResponse((PackResponse) o);
                    }

                    public void onSettleAllResponse(PackResponse<String> rep) {
                        super.onNext(rep);
                        LogUtils.log( "", "setReimbursementSettleAll 成功  : " + rep.getData());
                        // On "200" the list reloads from page 0 and the success text of the first
                        // message is shown; any other code shows that message's error text
                        // instead.
                        switch (rep.getCode()) {
                            case "200":
                                loadMore(false);
                                ToastUtils.show(rep.getMsg().get(0).getSuccess());
                                break;
                            default:
                                ToastUtils.show(rep.getMsg().get(0).getError());
                                break;
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Stops a pull-to-refresh spinner that may still be running; no reload is
                        // made.
                        stopRefreshing();
                        LogUtils.log( "", "setReimbursementSettleAll 失败 : " + e.getMessage());
                    }
                });

    }

    /**
     *<p>获取报销列表<p>
     */
    private void loadReimbursementList() {
        LogUtils.log( "报销人 : " + mode + " & " + getReporterName());
        // Requests page pageIndex with the same filters that settleAll sends.
        subscribe(ApiClient.getInstance().getReimbursementList(searchKey,
                employeeId,
                statusFilter,
                startDate,
                endDate,
                mode ,
                reporterName,
                extraFilter,
                pageIndex),
                new LoadingSubscriber() {
                    @Override
                    public void onNext(Object o) {
                        onListResponse((PackResponse) o);
                    }

                    public void onListResponse(PackResponse<ReinmbursementList> listResp) {

                        super.onNext(listResp);
                        // getData() may be null on a non-200 reply; only the 200 branch
                        // dereferences it.
                        LogUtils.log( "", "getReimbursementList 成功  : " + String.valueOf(listResp.getData()));
                        switch (listResp.getCode()) {
                            case "200":
                                LogUtils.log( "", "加载数据+++++++++++++>>>>>>");
                                showLoadingState(0);

                                //listData
                                addData(listResp.getData().getList());

                                //headerCount
                                countArr = listResp.getData().getCountArr();
                                // countArr is replaced before the notify call, so the grid redraws
                                // from the new counts.
                                headerAdapter.notifyDataSetChanged();

                                // Posts the navigation counts under the "ReimbursementCountList"
                                // tag for any EventBus subscriber to that tag.
                                EventBus.getDefault().post(listResp.getData().getNavCount(),
                                        "ReimbursementCountList");

                                Double totalcount = listResp.getData().getPagenation().getTotalcount();
                                Double pagesize = listResp.getData().getPagenation().getPagesize();
                                // Rounds up so a partial last page still counts: 41 items at 20
                                // per page give ceil(2.05) = 3.
                                pageCount = (int) Math.ceil(totalcount / pagesize);

                                break;

                            default:
                                // Non-200 replies leave the rows, the counts and pageCount
                                // unchanged.
                                ToastUtils.show(listResp.getMsg().get(0).getError());
                                break;

                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Stops the pull-to-refresh spinner if it is still running.
                        stopRefreshing();
                        // A failed page is asked again by the next load-more.
                        if (pageIndex > 0) {
                            pageIndex--;
                        }
                        LogUtils.log( "", "getReimbursementList 失败 : " + e.getMessage());
                    }
                });

    }


    public String getReporterName() {
        return reporterName;
    }

    /**
     * Each setter below only stores one filter, in the field its body assigns. The list does not
     * reload until loadMore(false) runs.
     */
    public void setDepartment(String reporterName) {
        this.reporterName = reporterName;

        LogUtils.log( "set 报销人 : " + mode + " & " + this.reporterName);
    }

    public void setUserId(String key) {
        this.searchKey = key;
    }

    public void setFormType(String employeeId) {
        this.employeeId = employeeId;
    }

    public void setCostType(String startDate) {
        this.startDate = startDate;
    }

    public void setVerifyRels(String endDate) {
        this.endDate = endDate;
    }

    public void setStatus(String filter) {
        this.statusFilter = filter;
    }

    public void setPeriod(String extraFilter) {
        this.extraFilter = extraFilter;
    }

    /**
     * <p>停止刷新<p>
     */
    public void stopRefreshing() {
        // Does nothing when the refresh view is absent or idle, so it can follow any request.
        if (mRefreshView != null && mRefreshView.isRefreshing()) {
            mRefreshView.refreshComplete();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }


    /**
     * <P>报销 header adapter<P>
     */
    public class HeaderAdapter extends RecyclerView.Adapter<HeaderAdapter.HeaderViewHolder> {

        @Override
        public HeaderViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Inflated against the parent but not attached to it, so the grid places the item
            // itself.
            return new HeaderViewHolder(
                    LayoutInflater.from(hostActivity)
                            .inflate(R.layout.item_reinmbursement_header, parent, false));
        }

        @Override
        public void onBindViewHolder(HeaderViewHolder holder, int position) {
            bindCountItem(holder, position);
        }

        class HeaderViewHolder extends RecyclerView.ViewHolder {

            TextView nameView;
            TextView countView;
            TextView valueView;
            RelativeLayout backgroundView;

            public HeaderViewHolder(View headerItem) {
                super(headerItem);
                com.zhy.autolayout.utils.AutoUtils.autoSize(headerItem);

                nameView = (TextView) headerItem.findViewById(R.id.item_name);
                countView = (TextView) headerItem.findViewById(R.id.item_count);
                valueView = (TextView) headerItem.findViewById(R.id.item_value);
                backgroundView = (RelativeLayout) headerItem.findViewById(R.id.item_background);

            }
        }


        public void bindCountItem(HeaderViewHolder holder, final int position) {
            // Reads countArr at bind time; getItemCount keeps position within its size.
            ReinmbursementList.CountArrBean bean = countArr.get(position);

            holder.nameView.setText(bean.getName());

            String count = bean.getCount();
            // A null or empty count shows as "0", and the order_form text is then appended to
            // whichever value remains.
            count = TextUtils.isEmpty(count) ? "0" : count;
            count += ResourceHelper.getStringOrEmpty(R.string.order_form);
            holder.countView.setText(count);

            String value = bean.getValue();
            value = TextUtils.isEmpty(value) ? "0" : value;
            holder.valueView.setText(value);

            // Picks the card background by key. Any other key sets nothing, so a recycled view
            // keeps the background it had before.
            switch (bean.getKey()) {

                case "1":
                    holder.backgroundView.setBackgroundResource(R.drawable.reinmbursement_header_audit);
                    break;
                case "2":
                    holder.backgroundView.setBackgroundResource(R.drawable.reinmbursement_header_unliquidated);
                    break;
                case "3":
                    holder.backgroundView.setBackgroundResource(R.drawable.reinmbursement_header_settlement);
                    break;
                case "4":
                    holder.backgroundView.setBackgroundResource(R.drawable.reinmbursement_header_refuse);
                    break;
                case "all":
                    holder.backgroundView.setBackgroundResource(R.drawable.reinmbursement_header_all);
                    break;

            }

            holder.backgroundView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    LogUtils.log( "点击 header ============>>>>>>>>>>>>>");

                    // The tapped position, not the bean key, becomes the status filter. Position 2
                    // sends "2", and position 0 sends a blank, which removes the status filter.
                    statusFilter = position + "";
                    if ("0".equals(statusFilter)) {
                        statusFilter = "";
                    }
                    loadMore(false);

                    // Mirrors the tap in the host's filter list by setting entry index 4 to the
                    // tapped position. This requires the host to be a ReimbursementActivity.
                    List<FirstClassItem> filters  = ((ReimbursementActivity)hostActivity).getCurrentFilterList();
                    FirstClassItem status = filters.get(4);
                    status.setIsSeleted(position);
                }
            });
        }

        @Override
        public int getItemCount() {
            return countArr == null ? 0 : countArr.size();
        }

    }

    // 收到通知后刷新列表
    @Subscriber(tag = "reimbursementFrgmentGetData")
    public void reimbursementFrgmentGetData(boolean isUpdate) {
        LogUtils.log( "", "reimbursementFrgmentGetData 收到通知 : " + isUpdate);
        // Reloads from page 0 only when the posted value is true; false is only logged.
        if (isUpdate) {

            loadMore(false);

        }
    }


    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Reloads from page 0 on every change, whether the fragment is being hidden or shown.
        loadMore(false);

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Like onHiddenChanged, reloads from page 0 for both values of the hint.
        loadMore(false);
    }
}
