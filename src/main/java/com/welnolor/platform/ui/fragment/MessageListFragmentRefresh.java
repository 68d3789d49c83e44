package com.welnolor.platform.ui.fragment;

import android.annotation.SuppressLint;

import androidx.recyclerview.widget.RecyclerView;

import com.welnolor.platform.R;
import com.welnolor.platform.model.MessageList;
import com.welnolor.platform.net.ApiClient;
import com.welnolor.platform.net.response.PackResponse;
import com.welnolor.platform.net.subscriber.LoadingSubscriber;
import com.welnolor.platform.ui.adapter.base.AdapterItem;
import com.welnolor.platform.ui.adapter.base.LayoutManagerUtils;
import com.welnolor.platform.ui.adapter.viewholde.MessageItem;
import com.welnolor.platform.ui.base.ContainRecvWithLoadingRefreshBaseFragment;
import com.welnolor.platform.utils.LogUtils;

import org.simple.eventbus.EventBus;

@SuppressLint("ValidFragment")
public class MessageListFragmentRefresh extends ContainRecvWithLoadingRefreshBaseFragment<MessageList.ListBean> {
    private int currentPage = 0;
    /**
     * Set only by a successful response. It stays 0 until then, so a load-more before the first
     * reply finds no further pages.
     */
    private int totalPages;

    private boolean hasMore = true;

    private String messageType;

    /**
     * Used by the system when it recreates the fragment; the only caller passes no message type.
     */
    public MessageListFragmentRefresh() {
    }

    public MessageListFragmentRefresh(String messageType) {
        this.messageType = messageType;
    }

    @Override
    protected void initViews() {
        super.initViews();
        loadMore(false);
    }

    @Override
    protected void initData() {
        LogUtils.log("", "initData========>>>>>");

    }
    @Override
    public void onStart() {
        super.onStart();
        loadMore(false);
    }

    @Override
    public void loadMore(boolean isLoadMore) {
        super.loadMore(isLoadMore);

        LogUtils.log("", "加载数据" + isLoadMore);
        if (isLoadMore) {
            // The page is advanced before the check, so the comparison uses the page about to be
            // requested.
            currentPage++;
            if (currentPage < totalPages) {
                canLoadMore = true;
                loadPage();
            } else {
                LogUtils.log("", "暂无更多");
                if (hasMore) {
                    hasMore = false;
                }
                canLoadMore = false;
            }
        } else {
            //刷新
            hasMore = true;
            currentPage = 0;
            loadPage();
        }

    }

    @Override
    public RecyclerView.LayoutManager createLayoutManager() {
        return LayoutManagerUtils.createVerticalLinear(getActivity());
    }

    @Override
    protected AdapterItem createViewHolder(Integer viewType) {
        return new MessageItem(getActivity());
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        loadMore(false);
    }

    @Override
    public String getTitle() {
        return "";
    }

    public void loadPage(){
        subscribe( ApiClient.getInstance().getMessageList(currentPage,messageType),new LoadingSubscriber() {
            @Override
            public void onNext(Object o) {
                handleMessageListResponse((PackResponse) o);

            }

            public void handleMessageListResponse(PackResponse<MessageList> response){
                LogUtils.log("", "请求成功  message List :  " + response.getCode());
                final String code = response.getCode();
                switch (code) {
                    // Only code "200" is handled. Any other code leaves the list, loading state
                    // and totalPages untouched.
                    case "200":

                        // A non-empty page shows the list (state 0). An empty one switches to
                        // state 4 with the no-content icon and a blank message.
                        if (response.getData().getList().size() > 0) {
                            showLoadingState(0);
                            addData(response.getData().getList());
                        } else {
                            showLoadingState(4);
                            loadingFv.setNoIcon(R.drawable.icon_no_content);
                            loadingFv.setNoInfo("");
                        }
                        Double totalCount = response.getData().getPagenation().getTotalcount();
                        Double pageSize = response.getData().getPagenation().getPagesize();
                        // Division is done on Double so that a partial last page counts. For
                        // example, totalcount 45 and pagesize 20 give 2.25, which rounds up to 3
                        // pages (0, 1 and 2). A pagesize of 0 gives Infinity or NaN, which the int
                        // cast turns into Integer.MAX_VALUE or 0.
                        totalPages = (int) Math.ceil(totalCount / pageSize);
                        // Subscribers of the "UnreadMessageCount" tag receive the whole
                        // MessageList payload.
                        EventBus.getDefault().post(response.getData(),"UnreadMessageCount");
                        break;
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                LogUtils.log("", "请求失败 message List: " + e.getMessage());
            }
        });
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            loadMore(false);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (!isVisibleToUser) {
            loadMore(false);
        }
    }

    /**
     * Same handling as loadPage, but the request takes no page number. It also posts true on
     * "RefreshMessageUnRead" before the count event.
     */
    public void loadUnreadMessages(){
        subscribe( ApiClient.getInstance().getUnreadMessages(messageType),new LoadingSubscriber(getActivity()) {
            @Override
            public void onNext(Object o) {
                handleMessageListResponse((PackResponse) o);
            }

            public void handleMessageListResponse(PackResponse<MessageList> response){
                LogUtils.log("", "请求成功  message List :  " + response.getCode());
                final String code = response.getCode();
                switch (code) {
                    case "200":
                        if (response.getData().getList().size() > 0) {
                            showLoadingState(0);
                            addData(response.getData().getList());
                        } else {
                            showLoadingState(4);
                            loadingFv.setNoIcon(R.drawable.icon_no_content);
                            loadingFv.setNoInfo("");
                        }
                        Double totalCount = response.getData().getPagenation().getTotalcount();
                        Double pageSize = response.getData().getPagenation().getPagesize();
                        totalPages = (int) Math.ceil(totalCount / pageSize);
                        EventBus.getDefault().post(true,"RefreshMessageUnRead");
                        EventBus.getDefault().post(response.getData(),"UnreadMessageCount");
                        break;
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                LogUtils.log("", "请求失败 message List: " + e.getMessage());
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_message_list;
    }
}
