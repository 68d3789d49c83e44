/*
 * Fragment with a pull-to-refresh layout whose handler calls loadData(false) on each pull while
 * canRefresh is true.
 */
package com.welnolor.platform.ui.base;

import android.view.View;

import butterknife.BindView;

import com.welnolor.platform.R;
import com.welnolor.platform.ui.custom.CustomPtrClassicFrameLayout;

import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

public class RefrashFragment extends BaseFragment {

  public boolean canRefresh = true;
  public boolean pullEnabled = true;
  public boolean hasMore = false;
  public boolean loaded = false;
  @BindView(R.id.refresh_view)
  public CustomPtrClassicFrameLayout mRefreshView;


  @Override
  protected int getLayoutId() {
    return 0;
  }

  @Override
  protected void initViews() {

    mRefreshView.setLastUpdateTimeRelateObject(this);
    mRefreshView.setResistance(1.7f);
    mRefreshView.setRatioOfHeaderHeightToRefresh(1.2f);
    mRefreshView.setDurationToClose(200);
    mRefreshView.setDurationToCloseHeader(1000);
    // The refresh starts on release instead of when the threshold is passed, and the header stays
    // visible while refreshing.
    mRefreshView.setPullToRefresh(false);
    mRefreshView.setKeepHeaderWhenRefresh(true);
    mRefreshView.setEnabledNextPtrAtOnce(true);
    mRefreshView.setPullToRefresh(false);
    mRefreshView.setPtrHandler(new PtrHandler() {
      @Override
      public void onRefreshBegin(PtrFrameLayout frame) {
        // A pull passes false, so hasMore becomes true if loadData still runs.
        loadData(false);
      }

      @Override
      public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        return canRefresh;
      }
    });
  }

  /**
   * The first call sets loaded, and every later call returns at once, so a second pull changes
   * nothing. On that first call loadData(false) gives hasMore true and loadData(true) gives false.
   */
  public void loadData(boolean isLoadMore) {
    if (loaded) return;
    hasMore = !isLoadMore;
    loaded = true;
  }

}
