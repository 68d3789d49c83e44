/*
 * Shows the user's reservations as a paged, pull-to-refresh list of PlatformLiveRoomBean rows.
 * initData sets the loading state and calls loadData(false), which tracks pageNum against
 * totalPage and calls loadReservesList. The response handler flattens the grouped map into one
 * list, tags each group's first row and updates totalPage. It then adds the rows or shows the
 * empty state. The header title comes from a string resource, and the back image closes the
 * screen.
 */
package com.welnolor.platform.live.activity;

import android.view.View;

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
import com.welnolor.platform.ui.base.RefreshListWithLoadingActivity;
import com.welnolor.platform.ui.custom.ImageText;
import com.welnolor.platform.ui.listener.ViewListeners;
import com.welnolor.platform.utils.LogUtils;
import com.welnolor.platform.utils.ResourceHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 *  我的预定页面
 */
public class PlatformMyReservesActivity extends RefreshListWithLoadingActivity {

    @BindView(R.id.follow_back)
    ImageText followBack;

    /**
     * Zero-based page index sent to the server. A refresh resets it to 0, and each load-more
     * raises it before the check.
     */
    private int pageNum = 0;
    /**
     * Page count from the last "200" response. It is 0 until then, so an early load-more stops at
     * once.
     */
    private int totalPage;
    private boolean showNoMoreTip = true;

    @Override
    protected void initView() {
        super.initView();

        // Sets the header text from a string resource.
        followBack.setTvItText(ResourceHelper.getStringOrEmpty(R.string.my_reserves_title));

        followBack.setOnImageClickListener(new ViewListeners.OnImageClickListener() {
            @Override
            public void onImageClick(View v) {
                closeActivity();
            }
        });
    }

    @Override
    public void loadData(boolean loadMore) {
        super.loadData(loadMore);

        LogUtils.logWithTag("", "pageNum : " + pageNum);
        LogUtils.logWithTag("", "totalPage : " + totalPage);
        if (loadMore) {
            // Example: 12 items at 5 per page give totalPage 3, so pages 0 to 2 load and pageNum 3
            // stops loading. pageNum keeps rising on later load-more calls until a refresh.
            pageNum++;
            if (pageNum < totalPage) {
                canLoadMore = true;
                loadReservesList();
            } else {
                if (showNoMoreTip) {
                    // Only the flag changes here, and no message is shown.
                    showNoMoreTip = false;
                }
                canLoadMore = false;
            }

        } else {
            showNoMoreTip = true;
            // A refresh restarts at page 0 and re-arms showNoMoreTip.
            pageNum = 0;
            loadReservesList();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_platform_follow;
    }

    @Override
    public RecyclerView.LayoutManager createLayoutManager() {
        return LayoutManagerUtils.createVerticalLinear(this);
    }

    @Override
    public String getNoMoreText() {
        return "";
    }

    @Override
    protected AdapterItem createAdapter(Integer viewType) {

        return new PlatformSearchReservesItem(this);
    }

    @Override
    protected void initImmersionBar() {
        immersionBar = ImmersionBar.with(this);
        immersionBar.statusBarDarkFont(true).init();
    }


    private void loadReservesList() {
        // The page goes as a string, with null as the second argument.
        subscribe(PlatformApi.getInstance().fetchMyReserves("" + pageNum, null), new LoadingSubscriber() {
            @Override
            public void onNext(Object o) {
                handleResponse((PackResponse) o);
            }

            public void handleResponse(PackResponse<PlatformMyReservesMap> response) {
                super.onNext(response);
                LogUtils.logWithTag("", "getPlatformReservesList 成功  : " + response.getData());
                List<PlatformLiveRoomBean> reservesList = new ArrayList<>();
                Map<String, List<PlatformLiveRoomBean>> list;
                // Codes other than "200" leave the list as it is; they end the refresh, and on the
                // first page switch to the empty state.
                switch (response.getCode()) {
                    case "200":
                        list = response.getData().getList();

                        // the first item of each group carries the group key
                        for (String key : list.keySet()) {
                            if (list.get(key).size() > 0) {
                                list.get(key).get(0).setFristStr(key);
                            }
                            // Rows are appended in the map's key-set iteration order.
                            reservesList.addAll(list.get(key));
                        }
                        Double totalCount = response.getData().getPagenation().getTotalcount();
                        Double pageSize = response.getData().getPagenation().getPagesize();
                        // The Double division is rounded up: 11 items at 5 per page give ceil(2.2)
                        // = 3.
                        totalPage = (int) Math.ceil(totalCount / pageSize);
                        // Checks the flattened row count, so a map whose groups are all empty
                        // leads to the empty state.
                        if (reservesList.size() > 0) {
                            showLoadingState(0);
                            addData(reservesList);
                        } else {
                            showLoadingState(4);
                            loadingFv.setNoIcon(R.drawable.icon_no_content);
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
                // Shows the error view; pageNum keeps the value loadData gave it.
                showError();
                LogUtils.logWithTag("", "getPlatformReservesList 失败 : " + e.getMessage());
            }
        });
    }

    @Override
    protected void initData() {

        // The loading state is set before the first request starts.
        showLoadingState(1);
        loadData(false);
    }

}
