/*
 * Shows the user's purchased courses as a paged, pull-to-refresh list on
 * RefreshListWithLoadingActivity. initData sets the loading state and calls loadData(false).
 * loadData moves pageNum against totalPage and calls loadPurchasedList. Its subscriber flattens
 * the grouped response into one list, updates totalPage, and then either adds rows or shows the
 * empty state. pageNum, totalPage and showNoMoreTip are shared between loadData and that handler,
 * and the back image closes the screen.
 */
package com.welnolor.platform.live.activity;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.gyf.barlibrary.ImmersionBar;
import com.welnolor.platform.R;
import com.welnolor.platform.model.PlatformMyPurchasedMap;
import com.welnolor.platform.net.PlatformApi;
import com.welnolor.platform.net.response.PackResponse;
import com.welnolor.platform.net.subscriber.LoadingSubscriber;
import com.welnolor.platform.ui.adapter.base.AdapterItem;
import com.welnolor.platform.ui.adapter.base.LayoutManagerUtils;
import com.welnolor.platform.ui.adapter.viewholde.PlatformMyPurchasedItem;
import com.welnolor.platform.ui.base.RefreshListWithLoadingActivity;
import com.welnolor.platform.ui.custom.ImageText;
import com.welnolor.platform.ui.listener.ViewListeners;
import com.welnolor.platform.utils.LogUtils;
import com.welnolor.platform.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class PlatformMyPurchasedActivity extends RefreshListWithLoadingActivity<PlatformMyPurchasedMap.PurchasedBean> {

    @BindView(R.id.follow_back)
    ImageText followBack;

    /**
     * Zero-based page index sent to the server. A refresh resets it to 0, and each load-more
     * raises it before the check.
     */
    private int pageNum = 0;
    /**
     * Page count from the last "200" response, and 0 until then. A load-more before that response
     * makes pageNum 1, which fails 1 < 0 and stops.
     */
    private int totalPage;
    /**
     * Lets the "no more" toast show at most once per refresh cycle.
     */
    private boolean showNoMoreTip = true;

    @Override
    protected void initView() {
        super.initView();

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
            // Example: 25 items at 10 per page give totalPage 3, so pages 0, 1 and 2 load. The
            // next call makes pageNum 3, which fails the check. pageNum keeps growing on later
            // load-more calls until a refresh resets it.
            pageNum++;
            if (pageNum < totalPage) {
                canLoadMore = true;
                loadPurchasedList();
            } else {
                if (showNoMoreTip) {
                    ToastUtils.show("暂无更多");
                    showNoMoreTip = false;
                }
                canLoadMore = false;
            }

        } else {
            showNoMoreTip = true;
            // A refresh restarts from page 0 and re-arms the toast.
            pageNum = 0;
            loadPurchasedList();
        }
    }

    @Override
    public RecyclerView.LayoutManager createLayoutManager() {
        return LayoutManagerUtils.createVerticalLinear(this);

    }

    @Override
    protected AdapterItem createAdapter(Integer viewType) {
        return new PlatformMyPurchasedItem(this);
    }

    private void loadPurchasedList() {
        // The page number is sent as a string built from pageNum.
        subscribe(PlatformApi.getInstance().fetchPurchasedCourses("" + pageNum), new LoadingSubscriber() {
            @Override
            public void onNext(Object o) {
                handleResponse((PackResponse) o);
            }

            public void handleResponse(PackResponse<PlatformMyPurchasedMap> response) {
                super.onNext(response);
                LogUtils.logWithTag("", "getPlatformCourseList 成功  : " + response.getData());
                List<PlatformMyPurchasedMap.PurchasedBean> courseList = new ArrayList<>();
                Map<String, List<PlatformMyPurchasedMap.PurchasedBean>> list;
                // Any code other than "200" leaves the list as it is; it ends the refresh, and on the
                // first page switches to the empty state.
                switch (response.getCode()) {
                    case "200":
                        list = response.getData().getList();

                        // the first item of each group carries the group key
                        for (String key : list.keySet()) {
                            if (list.get(key).size() > 0) {
                                list.get(key).get(0).setFristStr(key);
                            }
                            // Rows are appended in the map's key-set iteration order, so the order
                            // of groups follows the Map the response holds.
                            courseList.addAll(list.get(key));
                        }
                        Double totalCount = response.getData().getPagenation().getTotalcount();
                        Double pageSize = response.getData().getPagenation().getPagesize();
                        // The Double division is rounded up so a partial last page counts: 21
                        // items at 10 per page give ceil(2.1) = 3.
                        totalPage = (int) Math.ceil(totalCount / pageSize);
                        // Tests the number of groups in the map, not the size of courseList.
                        if (response.getData().getList().size() > 0) {
                            showLoadingState(0);
                            addData(courseList);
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
                // Shows the error view; pageNum keeps the value loadData gave it.
                super.onError(e);
                showError();
                LogUtils.logWithTag("", "getPlatformMyPurchased 失败 : " + e.getMessage());
            }
        });
    }

    @Override
    protected void initData() {

        showLoadingState(1);
        loadData(false);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_platform_my_purchase;
    }

    @Override
    protected void initImmersionBar() {
        // Dark status-bar text, with the ImmersionBar instance kept in the inherited immersionBar
        // field.
        immersionBar = ImmersionBar.with(this);
        immersionBar.statusBarDarkFont(true).init();

    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        ButterKnife.bind(this);
    }

}
