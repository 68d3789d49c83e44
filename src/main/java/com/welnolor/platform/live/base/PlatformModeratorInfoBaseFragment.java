/*
 * Base fragment that shows a paged list of T in a RecyclerView, with a like button and like count
 * beside it. initViews installs the subclass's layout manager and wraps a MyAdapter over the
 * shared items list; reaching the bottom calls requestData(true) while hasMore holds, or shows a
 * no-more toast. requestData only sets the loading and refreshing flags, and addData, fed each
 * received page, clears loading, replaces or appends items and recomputes hasMore. Subclasses
 * supply the layout manager and an item holder per view type; requestLike sends a like and updates
 * both like views and an event-bus listener.
 */
package com.welnolor.platform.live.base;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.welnolor.platform.R;
import com.welnolor.platform.model.KeyNameValueBean;
import com.welnolor.platform.model.LikeBean;
import com.welnolor.platform.net.PlatformApi;
import com.welnolor.platform.net.subscriber.LoadingSubscriber;
import com.welnolor.platform.net.response.PackResponse;
import com.welnolor.platform.ui.NoScrollRecyclerView;
import com.welnolor.platform.ui.adapter.base.AdapterItem;
import com.welnolor.platform.ui.adapter.base.CommonRcvAdapter;
import com.welnolor.platform.ui.adapter.base.OnRcvScrollListener;
import com.welnolor.platform.ui.base.BaseFragment;
import com.welnolor.platform.ui.view.LikeView;
import com.welnolor.platform.ui.view.LoadingFrameView;
import com.welnolor.platform.utils.EdgeEffectColorUtils;
import com.welnolor.platform.utils.LogUtils;
import com.welnolor.platform.utils.ResourceHelper;
import com.welnolor.platform.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import kale.adapter.RcvAdapterWrapper;

import org.feezu.liuli.timeselector.Utils.TextUtil;
import org.simple.eventbus.EventBus;

public abstract class PlatformModeratorInfoBaseFragment<T> extends BaseFragment {
    @BindView(R.id.live_like)
    protected LikeView liveLike;
    @BindView(R.id.live_like_count)
    protected TextView liveLikeCount;
    /**
     * Optional second like view set through setLikeView; like responses update it together with
     * liveLike when it is non-null.
     */
    private LikeView likeView;
    @BindView(R.id.recyclerView)
    public NoScrollRecyclerView mRecyclerView;
    /**
     * The same list object is handed to MyAdapter, so addData changes it in place and then
     * notifies the adapter rather than rebuilding it.
     */
    public List<T> items = new ArrayList<>();
    public RcvAdapterWrapper adapter;
    /**
     * Set in requestData and cleared only in addData, so a request must end with an addData call
     * or later loads are blocked.
     */
    public boolean loading = false;
    public boolean refreshing = false;
    /**
     * Starts true so the first bottom reached triggers a load; recomputed from each page size in
     * addData.
     */
    public boolean hasMore = true;
    @BindView(R.id.loading_fv)
    public LoadingFrameView loadingFv;

    @Override
    protected int getLayoutId() {
        return 0;
    }

    @Override
    protected void initViews() {
        RecyclerView.LayoutManager layoutManager = createLayoutManager();
        // The same layout manager goes to the RecyclerView and to the wrapper, which needs it to
        // lay out its wrapped items.
        mRecyclerView.setLayoutManager(layoutManager);
        MyAdapter myAdapter = new MyAdapter(items);
        adapter = new RcvAdapterWrapper(myAdapter, layoutManager);
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.addOnScrollListener(new OnRcvScrollListener() {

            @Override
            public void onScrollOffset(int dx, int dy) {
                // Runs on every scroll offset so the overscroll glow is removed while the list
                // moves.
                EdgeEffectColorUtils.clearRecyclerViewGlow(mRecyclerView);
            }

            @Override
            public void onLoadMore() {

                LogUtils.logWithTag("", "滑动到底部" + hasMore);
                // With no more pages, the toast appears only when getNoMoreText returns non-empty
                // text, so a subclass can silence it by returning an empty string.
                if (hasMore) {
                    requestData(true);
                } else {
                    if (!TextUtil.isEmpty(getNoMoreText())) {
                        ToastUtils.show(getNoMoreText());
                    }
                }
            }

            @Override
            public void onShow() {

            }

            @Override
            public void onHide() {

            }

        });

    }

    public abstract RecyclerView.LayoutManager createLayoutManager();

    public void requestData(boolean isLoadMoreAction) {
        // A call made while another request is pending returns before touching refreshing, so a
        // load-more during a refresh does not turn that refresh into an append.
        if (loading) {
            return;
        }
        refreshing = !isLoadMoreAction;
        loading = true;
    }

    public void addData(List<T> datas) {
        loading = false;
        if (items == null) {
            items = new ArrayList<>();
        }
        // On refresh the old items are removed and the adapter notified before the new page is
        // added, so a refresh that returns no data leaves an empty list.
        if (refreshing) {
            items.clear();
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }
        // Ten items are treated as a full page: a page of 10 or more keeps hasMore true, a page of
        // 7 or a null page sets it false.
        hasMore = datas != null && datas.size() >= 10;
        if (datas != null && datas.size() > 0) {
            int oldItemCount = items.size();
            items.addAll(datas);
            if (adapter != null) {
                LogUtils.log("刷新数据 : " + items.size());
                adapter.notifyDataSetChanged();
            } else {
                MyAdapter myAdapter = new MyAdapter(items);
                adapter = new RcvAdapterWrapper(myAdapter, mRecyclerView.getLayoutManager());
                mRecyclerView.setAdapter(adapter);
            }
        }
    }

     /**
      * Every item maps to the view type key -1 unless a subclass of MyAdapter overrides
      * resolveItemType; that key is cast to Integer and passed to the fragment's createItemHolder.
      */
     public class MyAdapter extends CommonRcvAdapter<T> {


        @Override
        public Object getViewTypeKey(Object o) {
            return resolveItemType((T) o);
        }


        protected MyAdapter(List<T> list) {
            super(list);

        }

        @NonNull
        @Override
        public AdapterItem<T> createItemDelegate(Object itemType) {
            return PlatformModeratorInfoBaseFragment.this.createItemHolder((Integer) itemType);
        }

        public Integer resolveItemType(T item) {
            return -1;
        }
    }

    /**
     * Receives the key from resolveItemType, which is -1 unless resolveItemType is overridden.
     */
    protected abstract AdapterItem<T> createItemHolder(Integer type);

    public String getNoMoreText() {
        return "暂无更多";
    }

    /**
     * Type codes: 0 shows content, 1 a plain progress bar, 2 the error state, 3 the custom state
     * and 4 the no-data state; other values change nothing, and calls made before binding or after
     * unbind return early because loadingFv is null.
     */
    public void showLoadingState(int type) {
        if (loadingFv == null) {
            return;
        }
        if (type == 0) { // 进度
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
        } else if (type == 1) { // 不带提示的进度条
            loadingFv.setProgressShown(true);
        }
    }

    /**
     * An empty identify sends nothing; only code "200" updates the views, while other codes go no
     * further than the subscriber's base onNext.
     */
    protected void requestLike(String identify) {
        if (TextUtils.isEmpty(identify)) {
            return;
        }
        PlatformApi.getInstance().likeLive(identify).subscribe(new LoadingSubscriber() {
            @Override
            public void onNext(Object o) {
                handleLikeResponse((PackResponse<LikeBean>) o);
            }

            public void handleLikeResponse(PackResponse<LikeBean> response) {
                super.onNext(response);
                switch (response.getCode()) {
                    case "200":
                        String textlike = "赞";
                        // A count of zero keeps the fixed label instead of digits, so a count of
                        // 12 shows "12" and a count of 0 shows the label.
                        if (response.getData().getCount() != 0) {
                            textlike = response.getData().getCount() + "";
                        }
                        liveLikeCount.setText(textlike);
                        // The liked state is the inverse of can_like: can_like false means the
                        // like has been recorded, so both like views show liked and the count
                        // takes the second colour.
                        liveLike.setLike(!response.getData().isCan_like());
                        if (likeView != null) {
                            likeView.setLike(!response.getData().isCan_like());
                        }
                        if (response.getData().isCan_like()) {
                            liveLikeCount.setTextColor(ResourceHelper.getColorValue(R.color.c222222));
                        } else {
                            liveLikeCount.setTextColor(ResourceHelper.getColorValue(R.color.c5c7fff));
                        }
                        // Notifies listeners on the "RefrishPlatformLike" tag with the identify,
                        // can_like and count packed by buildLikeBean.
                        EventBus.getDefault().post(
                                buildLikeBean(identify, response.getData().isCan_like(), response.getData().getCount()),
                                "RefrishPlatformLike");
                        break;
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                LogUtils.logWithTag("", "请求失败 getPlatformLivelike : " + e.getMessage());
            }
        });
    }

    /**
     * Packs values as strings: buildLikeBean("abc", false, 3) gives key "abc", value "false" and
     * name "3", so subscribers must parse value and name back.
     */
    protected KeyNameValueBean buildLikeBean(String key, boolean isLike, int likeCount) {
        KeyNameValueBean bean = new KeyNameValueBean();
        bean.setValue(isLike + "");
        bean.setName(likeCount + "");
        bean.setKey(key);
        return bean;
    }

    protected void setLikeView(LikeView likeView) {
        this.likeView = likeView;
    }
}
