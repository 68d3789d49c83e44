/*
 * Lists upcoming live rooms one page at a time, grouping them under the keys of a server-side map.
 * Each onResume reloads from page 0. loadData(true) moves to the next page and fetches it only
 * while pageNum is below totalPages, a value taken from the last successful response. Each
 * response is flattened into one list, the first room of each group is marked with its key, and
 * the list is appended through addData.
 */
package com.welnolor.platform.live.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.gyf.barlibrary.ImmersionBar;
import com.welnolor.platform.R;
import com.welnolor.platform.model.PlatformLiveRoomBean;
import com.welnolor.platform.model.PlatformMyReservesMap;
import com.welnolor.platform.net.PlatformApi;
import com.welnolor.platform.net.response.PackResponse;
import com.welnolor.platform.net.subscriber.LoadingSubscriber;
import com.welnolor.platform.ui.adapter.base.AdapterItem;
import com.welnolor.platform.ui.adapter.base.LayoutManagerUtils;
import com.welnolor.platform.ui.adapter.viewholde.PlatformSearchReservesItem;
import com.welnolor.platform.ui.base.BaseActivity;
import com.welnolor.platform.ui.base.RefreshListWithLoadingActivity;
import com.welnolor.platform.ui.custom.ImageText;
import com.welnolor.platform.ui.listener.ViewListeners;
import com.welnolor.platform.utils.LogUtils;
import com.welnolor.platform.utils.ResourceHelper;
import com.welnolor.platform.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class PlatformLiveNoStartListActivity extends RefreshListWithLoadingActivity {
    /**
     * The page index starts at zero and is sent to the server as a string.
     */
    private int pageNum = 0;
    /**
     * totalPages stays 0 until a "200" response arrives. A load-more before that makes pageNum 1,
     * fails the test 1 < 0, and stops.
     */
    private int totalPages;
    /**
     * Ensures the no-more toast appears at most once per refresh cycle. A reload from page 0
     * resets it.
     */
    private boolean showNoMoreToast = true;

    @BindView(R.id.follow_back)
    ImageText followBack;
    @BindView(R.id.my_reserves)
    TextView myReserves;

    @Override
    protected void initViews() {
        super.initViews();
        followBack.setTvItText(ResourceHelper.getStringOrEmpty(R.string.will_living));
        followBack.setOnImageClickListener(
                new ViewListeners.OnImageClickListener() {
                    @Override
                    public void onImageClick(View view) {
                        closeActivity();
                    }
                }
        );

        myReserves.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BaseActivity.startActivity(PlatformMyReservesActivity.class);
            }
        });
    }

    @Override
    public void loadData(boolean isLoadingMore) {
        super.loadData(isLoadingMore);
        LogUtils.logWithTag("", "pageNum : " + pageNum);
        LogUtils.logWithTag("", "totalPage : " + totalPages);
        // Example: totalcount 25 and pagesize 10 give totalPages 3. Load-mores then fetch pages 1
        // and 2. The third makes pageNum 3, shows the toast once and sets canLoadMore to false.
        // Each further call still increments pageNum but fetches nothing.
        if (isLoadingMore) {
            pageNum++;
            if (pageNum < totalPages) {
                canLoadMore = true;
                loadNoStartPage();
            } else {
                if (showNoMoreToast) {
                    ToastUtils.show("暂无更多");
                    showNoMoreToast = false;
                }
                canLoadMore = false;
            }
        } else {
            // A refresh resets the toast flag and returns to page 0, then fetches that page.
            showNoMoreToast = true;
            pageNum = 0;
            loadNoStartPage();
        }
    }

    @Override
    public RecyclerView.LayoutManager createLayoutManager() {
        return LayoutManagerUtils.createVerticalLinear(this);
    }

    @Override
    protected AdapterItem createAdapter(Integer viewType) {
        // Every view type uses the same row item.
        return new PlatformSearchReservesItem(this);
    }

    @Override
    protected void initImmersionBar() {
        immersionBar = ImmersionBar.with(this);
        immersionBar.statusBarDarkFont(true).init();
    }

    private void loadNoStartPage() {
        subscribe(PlatformApi.getInstance().getNotStartedLives("" + pageNum), new LoadingSubscriber() {
            @Override
            public void onNext(Object message) {
                handleResponse((PackResponse<PlatformMyReservesMap>) (message));
            }

            public void handleResponse(PackResponse<PlatformMyReservesMap> message) {
                super.onNext(message);
                LogUtils.logWithTag("", "getPlatformLiveIndexMoreList 成功  : " + String.valueOf(message.getData()));
                switch (message.getCode()) {
                    case "200":
                        // Keys are visited in the map's own iteration order. The first room of
                        // each non-empty group gets its key through setFristStr, which marks where
                        // a group starts in the flat list. Empty groups add nothing.
                        Map<String, List<PlatformLiveRoomBean>> map = message.getData().getList();
                        List<PlatformLiveRoomBean> beans = new ArrayList<PlatformLiveRoomBean>();
                        for (String key : map.keySet()) {
                            if (map.get(key).size() > 0) {
                                map.get(key).get(0).setFristStr(key);
                            }
                            beans.addAll(map.get(key));
                        }

                        Double totalcount = message.getData().getPagenation().getTotalcount();
                        Double pagesize = message.getData().getPagenation().getPagesize();
                        // Both values are doubles, so the division keeps fractions before ceil
                        // rounds up. For example, 25 / 10 = 2.5 gives 3 pages, while 20 / 10 gives
                        // exactly 2.
                        totalPages = (int) Math.ceil(totalcount / pagesize);

                        // Any page that comes back empty, first or later, switches to state 4 with
                        // the no-content icon and empty info text. A page with rooms switches to
                        // state 0 and appends them.
                        if (beans.size() > 0) {
                            showLoadingState(0);
                            addData(beans);
                        } else {
                            showLoadingState(4);
                            loadingFv.setNoIcon(R.drawable.icon_no_content);
                            loadingFv.setNoInfo("");
                        }
                        break;
                    default:
                        // For a non-200 code, state 4 is shown only on the first page, so later
                        // pages keep the rows already loaded. finishRefresh runs in both cases.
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
                // A request failure calls showError whatever page was being loaded.
                showError();
                LogUtils.logWithTag("", "getPlatformLiveIndexMoreList 失败 : " + e.getMessage());
            }
        });
    }

    @Override
    protected void initData() {
        // Only sets loading state 1. The actual fetch comes from onResume's loadData(false).
        showLoadingState(1);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Because the reload runs on every resume, returning from the reserves screen opened by
        // myReserves starts the list again from page 0.
        loadData(false);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_platform_live_no_start;
    }
}
