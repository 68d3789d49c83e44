/*
 * Shared state for fragments that show a LoadingFrameView and a CustomPtrClassicFrameLayout. Both
 * views are bound from the fragment's root view during BaseFragment's ButterKnife call, and they
 * sit alongside a data list and paging flags for subclasses.
 */
package com.welnolor.platform.ui.base;

import butterknife.BindView;

import com.welnolor.platform.R;
import com.welnolor.platform.ui.custom.CustomPtrClassicFrameLayout;
import com.welnolor.platform.ui.view.LoadingFrameView;

import java.util.ArrayList;
import java.util.List;

public abstract class ContainLoadingBaseFragment<T> extends BaseFragment {

    @BindView(R.id.refresh_view)
    public CustomPtrClassicFrameLayout mRefreshView;
    @BindView(R.id.loading_fv)
    public LoadingFrameView loadingFv;
    public List<T> dataList = new ArrayList<>();
    public boolean hasMore = true; //是否还有更多
    public boolean isLoading = false;//是否正在加载
    public boolean isRefresh = false;//是否刷新
    public boolean isTop = true;

}
