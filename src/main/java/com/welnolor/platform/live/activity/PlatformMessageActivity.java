/*
 * Shows a paged list of platform messages of the type given in the intent, built on the shared
 * refresh-and-load-more list activity. loadData is the single entry point. A refresh resets to
 * page 0 and fetches, while load-more advances pageIndex and fetches only while it stays below
 * pageCount. loadMessageList requests the current page and recomputes pageCount from the server's
 * total and page size. It then either appends the items or shows the empty state. An event-bus
 * message tagged RefrashMessageIndex with the value true triggers a fresh reload.
 */
package com.welnolor.platform.live.activity;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.gyf.barlibrary.ImmersionBar;
import com.welnolor.platform.R;
import com.welnolor.platform.model.PlatformMessageList;
import com.welnolor.platform.net.PlatformApi;
import com.welnolor.platform.net.response.PackResponse;
import com.welnolor.platform.net.subscriber.LoadingSubscriber;
import com.welnolor.platform.ui.adapter.base.AdapterItem;
import com.welnolor.platform.ui.adapter.base.LayoutManagerUtils;
import com.welnolor.platform.ui.adapter.viewholde.PlatformLiveMessageItem;
import com.welnolor.platform.ui.base.RefreshListWithLoadingActivity;
import com.welnolor.platform.ui.custom.ImageText;
import com.welnolor.platform.ui.listener.ViewListeners.OnImageClickListener;
import com.welnolor.platform.utils.LogUtils;
import com.welnolor.platform.utils.ResourceHelper;
import com.welnolor.platform.utils.ToastUtils;

import org.simple.eventbus.Subscriber;

public class PlatformMessageActivity extends RefreshListWithLoadingActivity<PlatformMessageList.ListBean> {

    @BindView(R.id.message_back)
    ImageText messageBack;

    private String messageType;
    /**
     * This is the page count from the last successful response. It stays 0 until a response
     * arrives, so a load-more before then stops at once: pageIndex becomes 1, and 1 is not below
     * 0.
     */
    private int pageCount;
    /**
     * This is the zero-based page sent to the server, and it is advanced before the request that
     * uses it.
     */
    private int pageIndex = 0;
    private boolean hasMoreData = true;

    @Override
    protected void initViews() {
        super.initViews();
        messageBack.setOnImageClickListener(new OnImageClickListener() {
            @Override
            public void onImageClick(View view) {
                closeActivity();
            }
        });
        mRecyclerView.setBackgroundColor(ResourceHelper.getColorValue(R.color.white));
    }

    @Override
    protected void initData() {
        showLoadingState(1);
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            messageType = extras.getString("type");
        }
         loadData(false);

    }

    @Override
    public String getPageTitle() {
        return "";
    }

    @Override
    protected void initImmersionBar() {
        // This replaces the base immersion setup with one that uses a dark status-bar font.
        immersionBar = ImmersionBar.with(this);
        immersionBar.statusBarDarkFont(true).init();
    }

    @Override
    public void loadData(final boolean isLoadMore) {
        // super.loadData runs first, for both refresh and load-more.
        super.loadData(isLoadMore);
        LogUtils.logWithTag("", "加载数据" + isLoadMore);
        if (isLoadMore) {
            // For example, with pageCount 3, load-more moves pageIndex to 1 and then 2, fetching
            // each time. The next step makes it 3, which is not below 3, so canLoadMore is cleared
            // and no request is sent.
            pageIndex += 1;
            if (pageIndex < pageCount) {
                canLoadMore = true;
                loadMessageList();
            } else {
                LogUtils.logWithTag("", "暂无更多");
                if (hasMoreData) {
                    hasMoreData = false;
                }
                canLoadMore = false;
            }

        } else {
            // A refresh starts again at page 0 and fetches.
            hasMoreData = true;
            pageIndex = 0;
            loadMessageList();
        }
    }

    @Override
    public RecyclerView.LayoutManager createLayoutManager() {
        return LayoutManagerUtils.createVerticalLinear(this);
    }

    @Override
    protected AdapterItem createAdapter(Integer type) {
        // The same item type is returned for any type passed in, so every row uses one item
        // layout.
        return new PlatformLiveMessageItem(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_platform_message;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * 获取 message 列表 信息
     */
    public void loadMessageList() {
        // The page index is sent as a decimal string.
        subscribe(PlatformApi.getInstance().fetchPlatformMessages(messageType, pageIndex + ""), new LoadingSubscriber(this) {
            @Override
            public void onNext(Object t) {
                super.onNext(t);
                PackResponse<PlatformMessageList> response = (PackResponse<PlatformMessageList>) t;
                LogUtils.logWithTag("", "platformMessageList 成功  : " + response.getData());
                switch (response.getCode()) {
                    case "200":
                        double total = response.getData().getPagenation().getTotalcount();
                        double pageSize = response.getData().getPagenation().getPagesize();
                        // Dividing as doubles lets ceil round a partial last page up. For example,
                        // 45 items at 20 per page gives 2.25, so pageCount becomes 3; a total of 0
                        // gives 0.
                        pageCount = (int) Math.ceil(total / pageSize);

                        // A non-empty page is appended; an empty page switches to the empty-state
                        // view with its own icon and blank text.
                        if (response.getData().getList().size() > 0) {
                            showLoadingState(0);
                            addData(response.getData().getList());
                        } else {
                            showLoadingState(4);
                            loadingFv.setNoIcon(R.drawable.img_message_none);
                            loadingFv.setNoInfo("");
                        }
                        break;
                    default:
                        // For any other code, the first entry of the response's message list is
                        // shown as a toast.
                        ToastUtils.show(response.getMsg().get(0).getError());
                        break;
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                LogUtils.logWithTag("", "platformMessageList 失败 : " + e.getMessage());
            }
        });
    }

    /**
     * EventBus delivers this by tag, so posters must use exactly this tag string. Only true
     * triggers a reload; false is just logged.
     */
    @Subscriber(tag = "RefrashMessageIndex")
    public void RefrashMessageIndex(boolean isRefrash) {
        LogUtils.logWithTag("", "RefrashMessageIndex 收到通知 : " + isRefrash);
        if (isRefrash) {
            loadData(false);
        }
    }

}
