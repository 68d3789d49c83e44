/*
 * Base for a fragment page whose visibility is reported through setUserVisibleHint, wrapping its
 * content in a pull-to-refresh layout of type V and a loading frame. initData and every started
 * pull both call loadData, which does nothing here, and a pull is allowed only while
 * canChildScroll is true. setUserVisibleHint forwards visibility to onFragmentVisible once
 * rootView exists. showLoadingState closes a running refresh before switching the frame.
 */
package com.welnolor.platform.ui.base;

import android.view.View;

import butterknife.BindView;

import com.welnolor.platform.R;
import com.welnolor.platform.ui.view.LoadingFrameView;

import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;
import java.util.List;

public abstract class ContainRecvWithLoadingViewPagerBaseFragment<T, V extends PtrFrameLayout> extends BaseFragment {

  public List<T> items = new ArrayList<>();
  public boolean hasMore = true;
  public boolean clearOnRefresh = false;
  public boolean loadingMore = false;
  @BindView(R.id.refresh_view)
  public V mRefreshView;
  @BindView(R.id.loading_fv)
  public LoadingFrameView loadingFv;
  public boolean atTop = true;

  /**
   * 为 true 时才允许下拉刷新
   */
  public boolean canChildScroll = true;

  @Override
  protected void initViews() {
    mRefreshView.setPtrHandler(new PtrHandler() {
      @Override
      public void onRefreshBegin(PtrFrameLayout frame) {
        // Both this and initData call loadData, so an override serves the first load and every
        // refresh.
        loadData();
      }

      @Override
      public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        return canChildScroll;
      }
    });
  }

  @Override
  protected void initData() {
    loadData();
  }

  protected void loadData() {

  }

  @Override
  public void setUserVisibleHint(boolean isVisibleToUser) {
    super.setUserVisibleHint(isVisibleToUser);
    // 界面创建之后才通知
    if (rootView != null) {
      // Calls that arrive before rootView is set are dropped, not replayed later.
      onFragmentVisible(isVisibleToUser);
    }
  }

  public void onFragmentVisible(boolean visibleToUser) {

  }

  /**
   * 0 内容, 1 加载中, 2 错误, 3 自定义, 4 无内容
   */
  public void showLoadingState(int state) {
    if (mRefreshView != null && mRefreshView.isRefreshing()) {
      mRefreshView.refreshComplete();
    }
    // Codes other than 0 to 4 change nothing.
    if (loadingFv == null) return;
    if (state == 0) {
      loadingFv.setContentShown(true);
    } else if (state == 2) {
      loadingFv.setErrorShown(true, new View.OnClickListener() {
        @Override
        public void onClick(View v) {
        }
      });
    } else if (state == 4) {
      loadingFv.setNoShown(true);
    } else if (state == 3) {
      loadingFv.setCustomShown(true);
    } else if (state == 1) {
      loadingFv.setProgressShown(true);
    }
  }
}
