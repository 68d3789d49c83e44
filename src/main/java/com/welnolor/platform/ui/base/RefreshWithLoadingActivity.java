/*
 * Base activity for list screens that pair a pull-to-refresh frame, a loading-state frame and a
 * scroll view. initViews sets the layout and adds a scroll listener that allows a pull only while
 * the scroll view is at the top. It then configures the refresh frame and sends each refresh start
 * to loadData(false). Subclasses supply the layout through getLayoutId and build on loadData. They
 * report results through showLoadingState or refreshComplete, which end the refresh animation. The
 * flags refreshing, loading, loadingMore and canPullDown are shared between the refresh handler
 * and loadData.
 */
package com.welnolor.platform.ui.base;

import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ScrollView;

import butterknife.BindView;

import com.welnolor.platform.R;
import com.welnolor.platform.ui.custom.CustomPtrClassicFrameLayout;
import com.welnolor.platform.ui.view.LoadingFrameView;
import com.welnolor.platform.utils.LogUtils;

import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;
import java.util.List;

/**
 * T is the element type of the items list kept for subclasses.
 */
public abstract class RefreshWithLoadingActivity<T> extends BaseActivity {

    @BindView(R.id.loading_fv) public LoadingFrameView loadingFv;
    @BindView(R.id.refresh_view) public CustomPtrClassicFrameLayout mRefreshView;  //刷新View
    /**
     * Starts true, and the refresh handler sets it to true again at every refresh start.
     */
    public boolean refreshing = true;

    public boolean loadingMore = false; //下拉刷新
    @BindView(R.id.leave_message_scroll)
    ScrollView leaveMessageScroll;

    public boolean loading = false; //是否正在加载

    public List<T> items = new ArrayList<>();

    /**
     * Written by the scroll listener and read by checkCanDoRefresh. It starts true so a pull works
     * before any scroll event arrives.
     */
    protected Boolean canPullDown=true;

    @Override
    protected void initViews() {
        // A layout id of zero or less finishes the activity, and the return skips all view wiring
        // below.
        if (getLayoutId() > 0) {
            setContentView(getLayoutId());
        } else {
            finish();
            return;
        }

        leaveMessageScroll.getViewTreeObserver().addOnScrollChangedListener(new ViewTreeObserver.OnScrollChangedListener() {
            @Override
            public void onScrollChanged() {
                // Only a scroll offset of exactly 0 counts as the top. Any other offset blocks the
                // pull gesture until the view scrolls back.
                if (leaveMessageScroll.getScrollY() == 0) {
                    //滚轮在顶部
                    canPullDown=true;
                } else {
                    //滚轮不在顶部
                    canPullDown=false;
                }
            }
        });

        mRefreshView.setLastUpdateTimeRelateObject(this);
        // Pull-to-refresh tuning. The finger must move 1.7 times as far as the header. A refresh
        // triggers past 1.2 times the header height. The frame closes in 200 ms and the header in
        // 1000 ms. The refresh starts on release, not during the pull. The header stays visible
        // while refreshing.
        mRefreshView.setResistance(1.7f);
        mRefreshView.setRatioOfHeaderHeightToRefresh(1.2f);
        mRefreshView.setDurationToClose(200);
        mRefreshView.setDurationToCloseHeader(1000);
        mRefreshView.setPullToRefresh(false);
        mRefreshView.setKeepHeaderWhenRefresh(true);
        mRefreshView.setEnabledNextPtrAtOnce(true);
        LogUtils.log("初始化刷新====>>>>>" + mRefreshView);

        mRefreshView.setPtrHandler(new PtrHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                LogUtils.log("开始刷新");
                refreshing = true;
                // A pull always means a first-page load, so it passes false.
                loadData(false);
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {

                // Returning false hands the gesture to the scroll view instead of starting a
                // refresh.
                return canPullDown;
            }
        });
    }

    protected int getLayoutId() {
        return R.layout.activity_common_list_layout;
    }

    /**
     * While loading is true the call returns at once, so a second trigger during a load is
     * dropped. Subclasses that call this through super get the same guard.
     */
    public void loadData(boolean loadmore) {
        LogUtils.log("开始刷新  loadData ");
        LogUtils.logWithTag("isLoading", loading);
        if (loading) {
            return;
        }
        // loadingMore is set to the inverse of the argument, so the refresh path, which passes
        // false, sets it to true.
        loadingMore = !loadmore;
        loading = true;
    }

    /**
     * Type codes: 0 shows content, 1 progress, 2 error, 3 the custom state and 4 the no-data
     * state. Any other value only ends a running refresh. The refresh animation is stopped first,
     * whatever the type.
     */
    public void showLoadingState(int type) {
        if (mRefreshView != null) {
            if (mRefreshView.isRefreshing()) {
                mRefreshView.refreshComplete();
            }
        }
        if (loadingFv == null) {
            return;
        }
        if (type == 0) {
            loadingFv.setContentShown(true);
        } else if (type == 2) {
            loadingFv.setErrorShown(true, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
        } else if (type == 4) {
            loadingFv.setNoShown(true);
        } else if (type == 3) {
            loadingFv.setCustomShown(true);
        } else if (type == 1) {
            loadingFv.setProgressShown(true);
        }
    }

    /**
     * Unlike showLoadingState, this calls refreshComplete without first checking isRefreshing.
     */
    public void refreshComplete() {
        LogUtils.logWithTag("","刷新完成1111111");
        if (mRefreshView != null) {
            LogUtils.logWithTag("","刷新完成222222");
            mRefreshView.refreshComplete();
        }
    }

}
