/*
 * Base for a paged list screen. initViews registers the fragment on the EventBus, installs a
 * scroll listener, sets the layout manager from createLayoutManager and shows items through
 * MyAdapter wrapped in an RcvAdapterWrapper with an optional header. Reaching the bottom calls
 * loadMore, which only sets flags; a subclass fetches the page and hands it to addData. addData
 * clears items first when the request was a refresh, appends the page, decides hasMore from its
 * size and refreshes or rebuilds the adapter. MyAdapter takes each row's type from getItemType and
 * its view holder from createViewHolder.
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
import com.welnolor.platform.ui.view.LoadingFrameView;
import com.welnolor.platform.utils.EdgeEffectColorUtils;
import com.welnolor.platform.utils.LogUtils;
import com.welnolor.platform.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import kale.adapter.RcvAdapterWrapper;

import org.feezu.liuli.timeselector.Utils.TextUtil;
import org.simple.eventbus.EventBus;

public abstract class ContainRecvWithLoadingBaseFragment<T> extends BaseFragment {

  /**
   * addData changes this same list object that each MyAdapter is built from.
   */
  public List<T> items = new ArrayList<>();
  public boolean hasMore = true;
  /**
   * Set by loadMore to the opposite of its argument and read by the next addData: true makes that
   * call empty items before appending.
   */
  public boolean clearOnRefresh = false;
  public boolean dataLoading = false;
  @BindView(R.id.recyclerView)
  public RecyclerView mRecyclerView;
  @BindView(R.id.loading_fv)
  public LoadingFrameView loadingFv;
  public RcvAdapterWrapper adapter;
  protected boolean atTop = true;

  @Override
  protected int getLayoutId() {
    return R.layout.activity_common_list_layout;
  }

  public abstract RecyclerView.LayoutManager createLayoutManager();

  /**
   * The default -1 gives every row the same type key, so createViewHolder always receives -1
   * unless this is overridden.
   */
  protected int getItemType(T t) {
    return -1;
  }

  protected abstract AdapterItem<T> createViewHolder(Integer viewType);

  @Override
  protected void initViews() {
    LogUtils.logWithTag("", "initViews=======>>>>>>>>>>>");
    EventBus.getDefault().register(this);
    // Reaching the bottom asks for the next page only while hasMore is set. Otherwise it shows
    // getNoMoreText unless TextUtil.isEmpty rejects that text.
    mRecyclerView.addOnScrollListener(new OnRcvScrollListener() {
      @Override
      public void onLoadMore() {
        LogUtils.logWithTag("", "滑动到底部" + hasMore);
        if (hasMore) {
          loadMore(true);
        } else if (!TextUtil.isEmpty(getNoMoreText())) {
          ToastUtils.show(getNoMoreText());
        }

      }

      @Override
      public void onHide() {

      }

      @Override
      public void onShow() {

      }

      @Override
      public void onScrollOffset(int dx, int dy) {
        // Checked first, so a list too short to scroll either way counts as at the top.
        if (!mRecyclerView.canScrollVertically(-1)) {
          LogUtils.logWithTag("", "滑动到顶部");
          atTop = true;
        } else if (!mRecyclerView.canScrollVertically(1)) {
          LogUtils.logWithTag("", "滑动到底部");
          atTop = false;
        } else if (dy < 0) {
          atTop = false;
          LogUtils.logWithTag("", "向上滑动");
        } else if (dy > 0) {
          atTop = false;

        }
        EdgeEffectColorUtils.clearRecyclerViewGlow(mRecyclerView);
      }
    });

    RecyclerView.LayoutManager manager = createLayoutManager();
    mRecyclerView.setLayoutManager(manager);
    MyAdapter itemAdapter = new MyAdapter(items);
    adapter = new RcvAdapterWrapper(itemAdapter, manager);
    adapter.setHeaderView(getHeaderView());
    mRecyclerView.setAdapter(adapter);
  }

  @Override
  protected void initData() {

  }

  public View getHeaderView() {
    return null;
  }

  /**
   * Only records the request. loadMore(true) from the scroll listener asks to append, while
   * loadMore(false) sets clearOnRefresh so the next addData replaces the rows.
   */
  public void loadMore(boolean b) {
    clearOnRefresh = !b;
    dataLoading = true;
  }

  public void addData(List<T> list) {
    addData(list, false);
  }

  public void addData(List<T> list, boolean changeAdapter) {
    dataLoading = false;
    // items is public, so it is recreated here if it is null.
    if (items == null) items = new ArrayList<>();
    LogUtils.log("刷新数据 isclearList ： " + clearOnRefresh);
    LogUtils.log("刷新数据 list.size() ： " + items.size());
    if (clearOnRefresh) {
      items.clear();
      LogUtils.log("刷新数据  ： list.clear() " + items.size());
      // The attached wrapper is told first. With changeAdapter a new wrapper is then built below,
      // but only for a non-empty list; an empty page leaves adapter null.
      if (adapter != null) {
        adapter.notifyDataSetChanged();
      }
      if (changeAdapter) adapter = null;
    }

    // A page of at least 10 means more may follow: 10 rows gives true, while 9 rows, an empty list
    // or null gives false.
    hasMore = (list != null && list.size() >= 10);
    if (list != null && list.size() > 0) {
      int curSize = items.size();
      items.addAll(list);
      if (adapter != null) {
        for (int i = curSize; i < items.size(); i++) {
          LogUtils.log("刷新数据 list.size() ： " + i + " & " + items.get(i).toString());
        }
        LogUtils.log("刷新数据 list.size() ： " + items.size());
        LogUtils.log(" position start : " + (curSize + adapter.getHeaderCount()));
        LogUtils.log(" position newData : " + items.size());
        adapter.notifyDataSetChanged();
      } else {
        // Reached when changeAdapter dropped the wrapper: a fresh MyAdapter over the same items
        // gets a new wrapper and header on the current layout manager.
        MyAdapter itemAdapter = new MyAdapter(items);
        adapter = new RcvAdapterWrapper(itemAdapter, mRecyclerView.getLayoutManager());
        adapter.setHeaderView(getHeaderView());
        mRecyclerView.setAdapter(adapter);
      }
    }
  }

  public String getNoMoreText() {
    return "暂无更多";
  }

  /**
   * Codes are 0 content, 1 progress, 2 error, 3 custom and 4 empty. Any other value leaves the
   * frame unchanged, and the error listener does nothing on click.
   */
  public void showLoadingState(int state) {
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
      // The key is the Integer returned by getViewTypeKey, hence the cast.
      return ContainRecvWithLoadingBaseFragment.this.createViewHolder((Integer) type);
    }
  }
}
