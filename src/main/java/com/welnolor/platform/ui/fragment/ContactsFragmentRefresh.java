/*
 * Shows a client's contacts as a paged vertical list. Page 0 loads when the fragment starts or the
 * user refreshes, and the next page loads on load-more. The client id is stored in both the field
 * and the arguments; fetchData uses the field and reads the arguments only when the field is null.
 * Each request sends the id and pageIndex to the contact call. A 200 response adds rows and sets
 * pageCount, which later load-more calls compare pageIndex against.
 */
package com.welnolor.platform.ui.fragment;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.welnolor.platform.R;
import com.welnolor.platform.model.ContactsList;
import com.welnolor.platform.net.ApiClient;
import com.welnolor.platform.net.response.PackResponse;
import com.welnolor.platform.net.subscriber.LoadingSubscriber;
import com.welnolor.platform.ui.adapter.base.AdapterItem;
import com.welnolor.platform.ui.adapter.base.LayoutManagerUtils;
import com.welnolor.platform.ui.adapter.viewholde.ContactsItem;
import com.welnolor.platform.ui.base.ContainRecvWithLoadingRefreshBaseFragment;
import com.welnolor.platform.utils.LogUtils;

public class ContactsFragmentRefresh extends ContainRecvWithLoadingRefreshBaseFragment<ContactsList.ListBean> {

    /**
     * Plain key, so putString in newInstance overwrites any clientId value the caller's bundle
     * already carried.
     */
    private static final String ARG_CLIENT_ID = "clientId";

    /**
     * Per instance, so each fragment keeps the id it was created with; also kept in the arguments
     * for recreation.
     */
    private String clientId;

    /**
     * Pages implied by the last 200 response; 0 before any response, so early load-more calls stop
     * at once.
     */
    private int pageCount;
    /**
     * Zero-based page sent with each request; reset on reload, advanced on load-more, stepped back
     * on failure.
     */
    private int pageIndex = 0;
    private boolean hasMore = true;

    public static Fragment newInstance(Bundle bundle, String clientId) {
        ContactsFragmentRefresh fragment = new ContactsFragmentRefresh();
        fragment.clientId = clientId;
        // Copies the caller's bundle before adding the id, leaving the passed bundle unchanged.
        Bundle args = bundle != null ? new Bundle(bundle) : new Bundle();
        args.putString(ARG_CLIENT_ID, clientId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initData() {


    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs on every start, reloading from page 0 each time the fragment becomes visible.
        loadMore(false);
    }

    @Override
    public RecyclerView.LayoutManager createLayoutManager() {
        return LayoutManagerUtils.createVerticalLinear(getActivity());
    }

    @Override
    protected AdapterItem createViewHolder(Integer viewType) {
        return new ContactsItem(getActivity());
    }

    @Override
    public void loadMore(boolean isRefresh) {
        super.loadMore(isRefresh);
        LogUtils.log("", "加载数据" + isRefresh);
        // true moves to the next page and false reloads page 0, as onStart and onRefresh do.
        if (isRefresh) {
            // next page
            pageIndex++;
            // With totalcount 0, pageCount is ceil(0 / pagesize) = 0, so every load-more ends here
            // and clears canLoadMore.
            if (pageIndex < pageCount) {
                this.canLoadMore = true;
                fetchData();
            } else {
                LogUtils.log("", "暂无更多");
                if (hasMore) {
                    hasMore = false;
                }
                this.canLoadMore = false;
            }
        } else {
            // reload from the first page
            hasMore = true;
            pageIndex = 0;
            showLoadingState(1);
            fetchData();
        }
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        loadMore(false);
    }


    public void fetchData() {
        showLoadingState(0);
        // A recreated fragment has the field null, so the id is taken from the arguments once and
        // then kept in the field.
        if (clientId == null && getArguments() != null) {
            clientId = getArguments().getString(ARG_CLIENT_ID);
        }
        if (clientId == null || clientId.isEmpty()) {
            LogUtils.log("", "ContactsFragmentRefresh 获取clientId失败 ");
            return;
        }
        requestList(clientId);
    }

    private void requestList(String clientId) {
        subscribe(ApiClient.getInstance().getContact(clientId, pageIndex), new LoadingSubscriber() {
            @Override
            public void onNext(Object o) {
                // Casts the raw result and hands it to onResponse, which calls the parent's onNext
                // before handling it.
                onResponse((PackResponse) o);
            }

            public void onResponse(PackResponse<ContactsList> data) {
                super.onNext(data);
                // Only code "200" updates the list and pageCount; other codes leave both
                // unchanged.
                switch (data.getCode()) {
                    case "200":
                        LogUtils.log("", "请求成功 getContact: " + data.getData().getList().size());
                        //处理数据结果
                        if (data.getData().getList().size() > 0) {
                            showLoadingState(0);
                            addData(data.getData().getList());
                        } else {
                            // An empty page shows the no-content icon with blank text, and
                            // pageCount is still read below.
                            showLoadingState(4);
                            loadingFv.setNoIcon(R.drawable.icon_no_content);
                            loadingFv.setNoInfo("");
                        }
                        Double totalcount = data.getData().getPagenation().getTotalcount();
                        Double pagesize = data.getData().getPagenation().getPagesize();

                        //获取总页数
                        pageCount = (int) Math.ceil(totalcount / pagesize);
                        break;
                }
            }
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // Undoes loadMore's increment, so the next load-more retries the failed page; page
                // 0 is never taken below zero.
                if (pageIndex > 0) {
                    pageIndex--;
                }
                LogUtils.log("", "请求失败 getContact: " + e.getMessage());
            }
        });

    }

    @Override
    public String getTitle() {
        return "";
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_contacts;
    }


}
