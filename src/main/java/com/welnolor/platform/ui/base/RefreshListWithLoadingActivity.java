package com.welnolor.platform.ui.base;

import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.welnolor.platform.R;
import com.welnolor.platform.ui.adapter.base.AdapterItem;
import com.welnolor.platform.ui.adapter.base.CommonRcvAdapter;
import com.welnolor.platform.ui.adapter.base.OnRcvScrollListener;
import com.welnolor.platform.ui.custom.CustomPtrClassicFrameLayout;
import com.welnolor.platform.ui.view.LoadingFrameView;
import com.welnolor.platform.utils.EdgeEffectColorUtils;
import com.welnolor.platform.utils.LogUtils;
import com.welnolor.platform.utils.ToastUtils;

import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;
import java.util.List;

import kale.adapter.RcvAdapterWrapper;

/**
 * Base for list screens with pull-to-refresh and a loading frame: the Activity twin of
 * ContainRecvWithLoadingRefreshBaseFragment. A pull calls loadData(false) and reaching the bottom
 * calls loadData(true) while canLoadMore holds (else getNoMoreText is shown); the subclass requests
 * its page, counts pages itself and hands the rows to addData. Rows of type T are kept in items.
 */
public abstract class RefreshListWithLoadingActivity<T> extends BaseActivity {

    @BindView(R.id.loading_fv)
    public LoadingFrameView loadingFv;
    @BindView(R.id.refresh_view)
    public CustomPtrClassicFrameLayout mRefreshView;
    @BindView(R.id.recyclerView)
    public RecyclerView mRecyclerView;
    public RcvAdapterWrapper adapter;
    public List<T> items = new ArrayList<>();
    /**
     * Set by the subclass: whether another page can be requested.
     */
    public boolean canLoadMore = true;
    /**
     * Set by the subclass: false keeps the list from being pulled to refresh, e.g. while a view
     * above it is scrolled away.
     */
    public boolean refreshEnabled = true;
    /**
     * true after loadData(false): the next addData replaces the rows instead of appending.
     */
    private boolean clearOnRefresh = true;
    private boolean atTop = true;

    /**
     * Kept in a field so a subclass can swap it for its own listener.
     */
    protected OnRcvScrollListener scrollListener = new OnRcvScrollListener() {
        @Override
        public void onHide() {
        }

        @Override
        public void onShow() {
        }

        @Override
        public void onLoadMore() {
            LogUtils.log("滑动到底部" + canLoadMore);
            if (canLoadMore) {
                loadData(true);
            } else if (!TextUtils.isEmpty(getNoMoreText())) {
                ToastUtils.show(getNoMoreText());
            }
        }

        @Override
        public void onScrollOffset(int dx, int dy) {
            atTop = !mRecyclerView.canScrollVertically(-1);
            EdgeEffectColorUtils.clearRecyclerViewGlow(mRecyclerView);
        }
    };

    @Override
    protected void initViews() {
        // Views are bound inside setContentView, so this comes first.
        if (getLayoutId() > 0) {
            setContentView(getLayoutId());
        } else {
            finish();
            return;
        }
        setTitle(getPageTitle());

        mRefreshView.setLastUpdateTimeRelateObject(this);
        mRefreshView.setResistance(1.7f);
        mRefreshView.setRatioOfHeaderHeightToRefresh(1.2f);
        mRefreshView.setDurationToClose(200);
        mRefreshView.setDurationToCloseHeader(1000);
        mRefreshView.setPullToRefresh(false);
        mRefreshView.setKeepHeaderWhenRefresh(true);
        mRefreshView.setEnabledNextPtrAtOnce(true);
        mRefreshView.setPtrHandler(new PtrHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                canLoadMore = true;
                loadData(false);
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                return atTop && refreshEnabled;
            }
        });

        mRecyclerView.addOnScrollListener(scrollListener);
        RecyclerView.LayoutManager manager = createLayoutManager();
        mRecyclerView.setLayoutManager(manager);
        adapter = new RcvAdapterWrapper(new MyAdapter(items), manager);
        mRecyclerView.setAdapter(adapter);

        initView();
    }

    /**
     * Called at the end of initViews, once the list is set up, for the subclass's own views.
     */
    protected void initView() {
    }

    @Override
    protected void initData() {
    }

    protected int getLayoutId() {
        return R.layout.activity_common_list_layout;
    }

    protected String getPageTitle() {
        return "";
    }

    protected abstract RecyclerView.LayoutManager createLayoutManager();

    protected abstract AdapterItem<T> createAdapter(Integer viewType);

    /**
     * The view type passed to createAdapter; -1 puts every row in one type.
     */
    protected int getItemType(T item) {
        return -1;
    }

    /**
     * @param loadMore true for the next page, false to reload from the first page
     */
    protected void loadData(boolean loadMore) {
        clearOnRefresh = !loadMore;
    }

    public void addData(List<T> list) {
        addData(list, false);
    }

    /**
     * Appends the rows after loadData(true); otherwise (after loadData(false), or a screen that reloads
     * without paging, e.g. on a new filter) replaces them.
     *
     * @param changeAdapter when replacing, set a new adapter instead of updating the current one
     */
    public void addData(List<T> list, boolean changeAdapter) {
        finishRefresh();
        if (clearOnRefresh) {
            items.clear();
            if (changeAdapter) {
                adapter = new RcvAdapterWrapper(new MyAdapter(items), mRecyclerView.getLayoutManager());
                mRecyclerView.setAdapter(adapter);
            } else {
                adapter.notifyDataSetChanged();
            }
        }
        if (list != null && list.size() > 0) {
            int oldSize = items.size();
            items.addAll(list);
            adapter.notifyItemRangeInserted(oldSize + adapter.getHeaderCount(), list.size());
        }
    }

    public void finishRefresh() {
        if (mRefreshView != null && mRefreshView.isRefreshing()) {
            mRefreshView.refreshComplete();
        }
    }

    /**
     * Shown when the bottom is reached and canLoadMore is false; "" shows nothing.
     */
    public String getNoMoreText() {
        return "暂无更多";
    }

    public void showError() {
        showLoadingState(2);
    }

    /**
     * State codes: 0 content, 1 progress, 2 error (a tap reloads), 3 custom, 4 nothing. Any other
     * value only ends a running refresh.
     */
    public void showLoadingState(int state) {
        finishRefresh();
        if (loadingFv == null) {
            return;
        }
        if (state == 0) {
            loadingFv.setContentShown(true);
        } else if (state == 2) {
            loadingFv.setErrorShown(true, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showLoadingState(1);
                    loadData(false);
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

    public class MyAdapter extends CommonRcvAdapter<T> {

        protected MyAdapter(List<T> items) {
            super(items);
        }

        @Override
        public Object getViewTypeKey(T item) {
            return getItemType(item);
        }

        @NonNull
        @Override
        public AdapterItem<T> createItemDelegate(Object viewTypeKey) {
            return createAdapter((Integer) viewTypeKey);
        }
    }
}
