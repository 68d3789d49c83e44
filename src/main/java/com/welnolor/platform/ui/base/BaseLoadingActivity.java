/*
 * Base for list screens. initViews sets the layout, attaches a scroll listener that tracks
 * position and asks for more at the bottom, and wraps a MyAdapter over dataList in an
 * RcvAdapterWrapper with an optional header. setLoading and setDataAndRefresh share the isLoading,
 * isRefresh and hasMore flags: setLoading marks a load as append or replace, and setDataAndRefresh
 * clears or appends the page and notifies the wrapper. Subclasses supply item types, item views
 * and the layout manager.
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

public abstract class BaseLoadingActivity<T> extends BaseActivity {
    @BindView(R.id.loading_fv)
    public LoadingFrameView loadingFv;
    public RcvAdapterWrapper adapterWrapper;
    @BindView(R.id.recyclerView)
    public RecyclerView mRecyclerView;
    public List<T> dataList = new ArrayList<>();
    public boolean isAtTop = true;
    public boolean hasMore = true;//是否还有更多
    public boolean canLoadMore = true;
    public boolean isRefresh = false;//是否刷新
    public boolean isLoading = false;

    @Override
    protected void initViews() {
        // A non-positive layout id finishes the activity and skips all list setup. setContentView
        // also triggers BaseActivity's binding, which fills loadingFv and mRecyclerView before
        // they are used below.
        if (getLayoutId() > 0) {
            setContentView(getLayoutId());
        } else {
            finish();
            return;
        }
        mRecyclerView.addOnScrollListener(new OnRcvScrollListener() {
            @Override
            public void onShow() {
            }

            @Override
            public void onHide() {
            }

            @Override
            public void onLoadMore() {
            }

            // Checks run in order: bottom first, then top, then direction. A list too short to
            // scroll at all therefore counts as being at the bottom.
            @Override
            public void onScrollOffset(int dx, int dy) {
                //如果此方法为false，说明滑动到底部
                if (!mRecyclerView.canScrollVertically(1)) {
                    LogUtils.logWithTag("", "滑动到底部");
                    isAtTop = false;
                    //判断是否还有更多
                    if (hasMore) {
                        // Marks an append load; while isLoading stays set, repeated bottom events
                        // return early in setLoading.
                        setLoading(true);
                    } else {
                        // With no more pages, the getNoMoreText toast shows on each scroll event
                        // at the bottom unless the text is empty.
                        if (!TextUtil.isEmpty(getNoMoreText())) {
                            ToastUtils.show(getNoMoreText());
                        }
                    }
                }
                //判断当前是否已经到顶部，如果到顶部则为true
                else if (!mRecyclerView.canScrollVertically(-1)) {
                    LogUtils.logWithTag("", "滑动到顶部");
                    isAtTop = true;
                } else if (dy < 0) {// 向上滑动
                    LogUtils.logWithTag("", "向上滑动");
                    isAtTop = false;
                } else if (dy > 0) {// 向下滑动

                    isAtTop = false;
                }
                //去掉阴影
                EdgeEffectColorUtils.clearRecyclerViewGlow(mRecyclerView);
            }
        });
        RecyclerView.LayoutManager layoutManager = getLayoutManager();
        mRecyclerView.setLayoutManager(layoutManager);
        //设置adapter
        MyAdapter adapter = new MyAdapter(dataList);
        adapterWrapper = new RcvAdapterWrapper(adapter, layoutManager);
        LogUtils.log("setHeaderView===========>>>>>>>>> 111111111111111111");
        // getHeaderView returns null by default, and that null is passed through as the header.
        adapterWrapper.setHeaderView(getHeaderView());
        mRecyclerView.setAdapter(adapterWrapper);
    }

    /**
     * 开始加载
     *
     * @param isFork true 代表数据拼接 false 代表数据替换
     */
    public void setLoading(boolean isFork) {
        LogUtils.logWithTag("isLoading", isLoading);
        // A second call while a load is marked does nothing, so the first call's append-or-replace
        // choice stands until setDataAndRefresh clears isLoading.
        if (isLoading) {
            return;
        }
        // isFork true appends (isRefresh false). false marks a replace, which makes
        // setDataAndRefresh clear dataList first.
        isRefresh = !isFork;
        isLoading = true;
    }

    protected View getHeaderView() {
        LogUtils.log("setHeaderView===========>>>>>>>>> 22222222222222222");
        return null;
    }

    /*****第一次获取数据**********/

    public void setData(List<T> data) {
        setDataAndRefresh(data, true);
    }

    /**
     * @param data    设置第一次的数据
     * @param noflags 刷新时是否重建adapter
     */
    public void setDataAndRefresh(List<T> data, boolean noflags) {
        // isLoading is cleared on every result, even a null or empty page, so the next setLoading
        // can proceed; isRefresh keeps its value.
        isLoading = false;
        if (dataList == null) {
            dataList = new ArrayList<>();
        }
        if (isRefresh) {
            dataList.clear();
            // The existing wrapper is first told that the list was cleared. With noflags, it is
            // then dropped and rebuilt below from dataList.
            if (adapterWrapper != null) {
                adapterWrapper.notifyDataSetChanged();
            }
            if (noflags) {
                adapterWrapper = null;
            }
        }
        // A page of at least 10 items means more may follow: 10 items gives hasMore true, while 7
        // items or null gives false.
        hasMore = data != null && data.size() >= 10;
        if (data != null && data.size() > 0) {
            int oldCount = dataList.size();
            dataList.addAll(data);
            if (adapterWrapper != null) {
                // Positions are shifted by the header count. Example: 20 old items, one header and
                // 10 new items notify 10 insertions starting at position 21.
                adapterWrapper.notifyItemRangeInserted(oldCount + adapterWrapper.getHeaderCount(), data.size());
            } else {
                // When a refresh dropped the wrapper, a new MyAdapter and wrapper over dataList
                // are built with the existing layout manager and header, then set on the
                // RecyclerView.
                LogUtils.logWithTag("", " adapter == null 重新创建" + dataList.size());
                //设置adapter
                MyAdapter adapter = new MyAdapter(dataList);
                adapterWrapper = new RcvAdapterWrapper(adapter, mRecyclerView.getLayoutManager());
                adapterWrapper.setHeaderView(getHeaderView());
                mRecyclerView.setAdapter(adapterWrapper);
            }
        }
    }

    public void showLoadingState(int state) {
        if (loadingFv == null) {
            return;
        }
        // Codes: 0 content, 1 progress, 2 error, 3 custom, 4 the "no" view; any other code changes
        // nothing. The error view's click listener is empty.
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


    public String getNoMoreText() {
        return "暂无更多";
    }


    public class MyAdapter extends CommonRcvAdapter<T> {

        protected MyAdapter(List<T> objs) {
            super(objs);
        }

        @NonNull
        @Override
        public AdapterItem<T> createItemDelegate(Object o) {
            // The key from getViewTypeKey arrives here as an Integer and is passed to the
            // subclass's createViewHolder.
            return BaseLoadingActivity.this.createViewHolder((Integer) o);
        }

        @Override
        public Object getViewTypeKey(Object itemData) {
            return getViewType((T) itemData);
        }

        public Integer getViewType(T obj) {
            return getItemType(obj);
        }
    }

    /**
     * The default of -1 gives every item the same view type, so createViewHolder receives -1
     * unless this is overridden.
     */
    protected int getItemType(T itemData) {
        return -1;
    }

    protected abstract AdapterItem<T> createViewHolder(Integer viewType);

    public abstract RecyclerView.LayoutManager getLayoutManager();

    public int getLayoutId() {
        return R.layout.activity_common_list_layout;
    }
}
