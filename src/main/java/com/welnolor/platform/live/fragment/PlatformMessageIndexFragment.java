package com.welnolor.platform.live.fragment;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.welnolor.platform.R;
import com.welnolor.platform.model.PlatformMessageList;
import com.welnolor.platform.net.PlatformApi;
import com.welnolor.platform.net.response.PackResponse;
import com.welnolor.platform.net.subscriber.LoadingSubscriber;
import com.welnolor.platform.ui.adapter.base.AdapterItem;
import com.welnolor.platform.ui.adapter.base.LayoutManagerUtils;
import com.welnolor.platform.ui.adapter.viewholde.PlatformLiveMessageItem;
import com.welnolor.platform.ui.base.ContainRecvWithLoadingRefreshBaseFragment;
import com.welnolor.platform.utils.LogUtils;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * 平台消息页的“消息”页签：全部类型的消息，分页从 0 开始；未读条数以 "unreadCount" 通知宿主。
 */
public class PlatformMessageIndexFragment extends ContainRecvWithLoadingRefreshBaseFragment<PlatformMessageList.ListBean> {
    private int pageIndex = 0;
    private int totalPages;

    public static Fragment newInstance(Bundle bundle) {
        PlatformMessageIndexFragment fragment = new PlatformMessageIndexFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initData() {
        loadMore(false);
    }

    @Override
    public void loadMore(boolean isLoadMore) {
        super.loadMore(isLoadMore);
        if (isLoadMore) {
            pageIndex++;
            if (pageIndex < totalPages) {
                canLoadMore = true;
                requestList();
            } else {
                canLoadMore = false;
            }
        } else {
            pageIndex = 0;
            showLoadingState(1);
            requestList();
        }
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        loadMore(false);
    }

    private void requestList() {
        subscribe(PlatformApi.getInstance().fetchPlatformMessages(null, pageIndex + ""), new LoadingSubscriber<PackResponse<PlatformMessageList>>() {
            @Override
            public void onNext(PackResponse<PlatformMessageList> response) {
                super.onNext(response);
                switch (response.getCode()) {
                    case "200":
                        totalPages = (int) Math.ceil(response.getData().getPagenation().getTotalcount() / response.getData().getPagenation().getPagesize());
                        int unread = 0;
                        for (PlatformMessageList.ListBean bean : response.getData().getList()) {
                            if (!bean.isHas_read()) {
                                unread++;
                            }
                        }
                        EventBus.getDefault().post(unread, "unreadCount");
                        if (response.getData().getList().size() > 0) {
                            showLoadingState(0);
                            addData(response.getData().getList());
                        } else {
                            showLoadingState(4);
                            loadingFv.setNoIcon(R.drawable.img_message_none);
                            loadingFv.setNoInfo("");
                        }
                        break;
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                showLoadingState(2);
                LogUtils.log("", "fetchPlatformMessages 失败 : " + e.getMessage());
            }
        });
    }

    @Override
    public RecyclerView.LayoutManager createLayoutManager() {
        return LayoutManagerUtils.createVerticalLinear(getActivity());
    }

    @Override
    protected AdapterItem createViewHolder(Integer viewType) {
        return new PlatformLiveMessageItem(getActivity());
    }

    /**
     * 已读或全部已读后重新加载
     */
    @Subscriber(tag = "RefrashMessageIndex")
    public void RefrashMessageIndex(boolean isRefrash) {
        if (isRefrash) {
            loadMore(false);
        }
    }
}
