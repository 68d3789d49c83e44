/*
 * Shows the announcement list in a refreshable recycler. initData calls showLoadingState(1) and
 * requests the list. A pull refresh, or an EventBus "RefrashPlatformMessage" event carrying true,
 * calls loadMore(false) and requests it again. A "200" reply turns off canLoadMore and either
 * passes the items to addData or shows the empty view with its own icon and blank text. A thrown
 * error calls showLoadingState(2).
 */
package com.welnolor.platform.live.fragment;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.welnolor.platform.R;
import com.welnolor.platform.model.PlatformMessageAnnouncementList;
import com.welnolor.platform.net.PlatformApi;
import com.welnolor.platform.net.response.PackResponse;
import com.welnolor.platform.net.subscriber.LoadingSubscriber;
import com.welnolor.platform.ui.adapter.base.AdapterItem;
import com.welnolor.platform.ui.adapter.base.LayoutManagerUtils;
import com.welnolor.platform.ui.adapter.viewholde.PlatformMessageAnnouncementItem;
import com.welnolor.platform.ui.base.ContainRecvWithLoadingRefreshBaseFragment;
import com.welnolor.platform.utils.LogUtils;

import org.simple.eventbus.Subscriber;

/**
 * 平台消息页的“通知”页签：公告列表（不分页）。
 */
public class PlatformMessageAnnouncementFragment extends ContainRecvWithLoadingRefreshBaseFragment<PlatformMessageAnnouncementList.ListBean> {

    public static Fragment newInstance(Bundle bundle) {
        PlatformMessageAnnouncementFragment fragment = new PlatformMessageAnnouncementFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initData() {
        showLoadingState(1);
        requestList();
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        loadMore(false);
        requestList();
    }

    private void requestList() {
        subscribe(PlatformApi.getInstance().fetchAnnouncements(), new LoadingSubscriber<PackResponse<PlatformMessageAnnouncementList>>() {
            @Override
            public void onNext(PackResponse<PlatformMessageAnnouncementList> response) {
                super.onNext(response);
                switch (response.getCode()) {
                    case "200":
                        // Set on every "200" reply, empty or not, because fetchAnnouncements takes
                        // no page argument.
                        canLoadMore = false;
                        // getList() is read without a null check. A size of 0 shows the empty view
                        // with the message icon and no text instead of calling addData.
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
                // Only a thrown error reaches here. A reply with a code other than "200" leaves
                // the state as this method last set it.
                showLoadingState(2);
                LogUtils.log("", "fetchAnnouncements 失败 : " + e.getMessage());
            }
        });
    }

    @Override
    public RecyclerView.LayoutManager createLayoutManager() {
        return LayoutManagerUtils.createVerticalLinear(getActivity());
    }

    @Override
    protected AdapterItem createViewHolder(Integer viewType) {
        // Every view type gets the same announcement item.
        return new PlatformMessageAnnouncementItem(getActivity());
    }

    @Subscriber(tag = "RefrashPlatformMessage")
    public void RefrashPlatformMessage(boolean isRefrash) {
        // A false value is ignored.
        if (isRefrash) {
            loadMore(false);
            requestList();
        }
    }
}
