package com.welnolor.platform.ui.base;

import butterknife.BindView;

import com.welnolor.platform.R;
import com.welnolor.platform.ui.view.LoadingFrameView;

import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds paging state and binds a refresh layout of type V plus the loading frame. No recycler view
 * is bound here.
 */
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

}
