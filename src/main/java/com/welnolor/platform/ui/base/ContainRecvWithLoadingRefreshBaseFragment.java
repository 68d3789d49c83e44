/*
 * Base for a paged list with pull-to-refresh and a loading frame. initViews registers on the
 * EventBus and tunes the refresh layout so a pull starts onRefresh only while atTop holds. It adds
 * scrollListener, which keeps atTop current and calls loadMore at the bottom, and shows items
 * through MyAdapter in an RcvAdapterWrapper. A subclass fetches in onRefresh or loadMore and
 * delivers the page to addData, which clears items on refresh, closes the refresh header, sets
 * hasMore from the page size and announces the inserted range. updateItem and removeItem edit
 * single rows, shifting positions by the header count.
 */
package com.welnolor.platform.ui.base;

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

import org.feezu.liuli.timeselector.Utils.TextUtil;
import org.simple.eventbus.EventBus;

public abstract class ContainRecvWithLoadingRefreshBaseFragment<T> extends BaseFragment {

  public List<T> items = new ArrayList<>();
  public boolean hasMore = true;
  /**
   * Set by loadMore to the opposite of its argument; when true, the next addData empties items
   * before appending.
   */
  public boolean clearOnRefresh = false;
  public boolean loadingMore = false;
  @BindView(R.id.recyclerView)
  public RecyclerView mRecyclerView;
  @BindView(R.id.refresh_view)
  public CustomPtrClassicFrameLayout mRefreshView;
  @BindView(R.id.loading_fv)
  public LoadingFrameView loadingFv;
  public RcvAdapterWrapper adapter;
  protected boolean atTop = true;
  public boolean canLoadMore = true;
  /**
   * Held in a field rather than created inside initViews, so subclasses can reach the same
   * instance that is added to mRecyclerView.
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
      LogUtils.log("滑动到底部" + hasMore);
      if (hasMore) {
        loadMore(true);
      } else if (!TextUtil.isEmpty(getNoMoreText())) {
        ToastUtils.show(getNoMoreText());
      }

    }

    @Override
    public void onScrollOffset(int dx, int dy) {
      // Tested first, so a list that cannot scroll at all counts as at the top and allows
      // pull-to-refresh.
      if (!mRecyclerView.canScrollVertically(-1)) {
        LogUtils.log("滑动到顶部");
        atTop = true;
      } else if (!mRecyclerView.canScrollVertically(1)) {
        LogUtils.log("滑动到底部");
        atTop = false;
      } else if (dy < 0) {
        atTop = false;
        LogUtils.log("向上滑动");
      } else if (dy > 0) {
        atTop = false;

      }
      // Runs after atTop is updated, so an onScrolled override sees the new value.
      ContainRecvWithLoadingRefreshBaseFragment.this.onScrolled(dx, dy);
      EdgeEffectColorUtils.clearRecyclerViewGlow(mRecyclerView);

    }
  };


  @Override
  protected int getLayoutId() {
    return R.layout.activity_common_list_layout;
  }

  public abstract RecyclerView.LayoutManager createLayoutManager();

  protected int getItemType(T t) {
    return -1;
  }

  protected abstract AdapterItem<T> createViewHolder(Integer viewType);

  protected void onScrolled(int dx, int dy) {

  }

  @Override
  protected void initViews() {
    LogUtils.logWithTag("", "initViews=======>>>>>>>>>>>");

    EventBus.getDefault().register(this);

    mRefreshView.setLastUpdateTimeRelateObject(this);
    // Resistance 1.7 slows the pull, and releasing past 1.2 header heights refreshes. The header
    // closes in 200 ms, and in 1000 ms after a refresh.
    mRefreshView.setResistance(1.7f);
    mRefreshView.setRatioOfHeaderHeightToRefresh(1.2f);
    mRefreshView.setDurationToClose(200);
    mRefreshView.setDurationToCloseHeader(1000);
    // With pull-to-refresh off, the refresh starts on release rather than as soon as the threshold
    // is passed, and the header stays visible while refreshing.
    mRefreshView.setPullToRefresh(false);
    mRefreshView.setKeepHeaderWhenRefresh(true);
    mRefreshView.setEnabledNextPtrAtOnce(true);
    // Horizontal drags do not start a pull.
    mRefreshView.disableWhenHorizontalMove(true);
    mRefreshView.setPtrHandler(new PtrHandler() {
      @Override
      public void onRefreshBegin(PtrFrameLayout frame) {
        // hasMore is reset before onRefresh so bottom-reached loading works again after a
        // refreshed list.
        hasMore = true;
        LogUtils.logWithTag("", "onRefreshBegin  ===== >>>>>>>>");
        ContainRecvWithLoadingRefreshBaseFragment.this.onRefresh();
      }

      @Override
      public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        return atTop;
      }
    });

    mRecyclerView.addOnScrollListener(scrollListener);

    RecyclerView.LayoutManager manager = createLayoutManager();
    mRecyclerView.setLayoutManager(manager);
    MyAdapter itemAdapter = new MyAdapter(items);
    adapter = new RcvAdapterWrapper(itemAdapter, manager);
    adapter.setHeaderView(getHeaderView());
    mRecyclerView.setAdapter(adapter);
  }

  /**
   * Does nothing here; the refresh header stays open until addData or showLoadingState calls
   * refreshComplete.
   */
  public void onRefresh() {

  }

  /**
   * 加载失败后重新加载
   */
  public void onRetry() {

  }

  /**
   * 标题,例如 ViewPager 的 tab
   */
  public String getTitle() {
    return "";
  }

  @Override
  protected void initData() {

  }

  public View getHeaderView() {
    return null;
  }

  public void loadMore(boolean b) {
    // loadMore(true) means append, so clearOnRefresh becomes false; loadMore(false) makes the next
    // addData replace the rows.
    clearOnRefresh = !b;
    loadingMore = true;
    if(loadingMore)return;
    LogUtils.log("onDataSuccess =========22=>>>>> " + clearOnRefresh);
  }

  public void addData(List<T> list) {
    addData(list, false);
  }

  public void addData(List<T> list, boolean changeAdapter) {
    loadingMore = false;
    if (items == null) items = new ArrayList<>();
    LogUtils.log("onDataSuccess ==========33>>>>> " + clearOnRefresh);
    LogUtils.log("onDataSuccess ==========33>>>>> " + changeAdapter);
    if (clearOnRefresh) {
      items.clear();
      if (adapter != null)
        adapter.notifyDataSetChanged();
      // With changeAdapter the wrapper is dropped after being notified, and a new one is built
      // below only if the page has rows.
      if (changeAdapter) adapter = null;
    }
    if (mRefreshView != null) {
      // Called on every delivered page, so the header closes whether the page came from a refresh
      // or a load-more.
      mRefreshView.refreshComplete();
    }
    // Pages of 10 or more rows mean more may follow; 9 rows, an empty list or null gives false.
    hasMore = (list != null && list.size() >= 10);
    if (list != null && list.size() > 0) {
      int curSize = items.size();
      items.addAll(list);
      LogUtils.log("刷新数据 ： " + list.size());
      LogUtils.log("刷新数据111 ： " + adapter);
      if (adapter != null) {
        // Example: with 20 rows shown, a page of 10 is announced as 10 rows inserted from 20 plus
        // adapter.getHeaderCount().
        adapter.notifyItemRangeInserted(curSize + adapter.getHeaderCount(), list.size());
      } else {
        MyAdapter itemAdapter = new MyAdapter(items);
        adapter = new RcvAdapterWrapper(itemAdapter, mRecyclerView.getLayoutManager());
        adapter.setHeaderView(getHeaderView());
        mRecyclerView.setAdapter(adapter);
      }
    }
  }

  /**
   * 用 list 中 position 处的数据替换并刷新该行
   */
  public void updateItem(int position, List<T> list) {
    // position indexes both items and list, so list needs at least position + 1 entries. The
    // header count is added only for the adapter notification.
    items.set(position, list.get(position));
    if (adapter != null) {
      adapter.notifyItemChanged(position + adapter.getHeaderCount());
    }
  }

  public void removeItem(int position) {
    // List.remove throws IndexOutOfBoundsException when position is outside items; the adapter
    // position again adds the header count.
    items.remove(position);
    if (adapter != null) {
      adapter.notifyItemRemoved(position + adapter.getHeaderCount());
    }
  }

  public String getNoMoreText() {
    return "暂无更多";
  }

  public void showLoadingState(int state) {
    // Any running refresh is closed first, even when loadingFv is null.
    if (mRefreshView != null && mRefreshView.isRefreshing()) {
      mRefreshView.refreshComplete();
    }
    if (loadingFv == null) return;
    if (state == 0) {
      loadingFv.setContentShown(true);
    } else if (state == 2) {
      loadingFv.setErrorShown(true, v -> {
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

    protected MyAdapter(List<T> dataSet) {
      super(dataSet);
    }

    @Override
    public Integer getViewTypeKey(T t) {
      return getItemType(t);
    }

    @NonNull
    @Override
    public AdapterItem<T> createItemDelegate(Object type) {
      // The Integer key from getViewTypeKey comes back as an Object, hence the cast.
      return ContainRecvWithLoadingRefreshBaseFragment.this.createViewHolder((Integer) type);
    }
  }

}
