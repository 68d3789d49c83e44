/*
 * Shows a paged list of playback rooms under a horizontal strip of category tabs, with an empty,
 * error or progress state drawn over the list. initData requests the tabs and page 0 together.
 * loadMore either resets to page 0 or steps pageIndex forward while it stays below totalPages.
 * loadRoomList sends the request, recomputes totalPages from the reply and appends the rows.
 * filterId and categorySlug are shared by both requests and decide which tab is marked, while
 * event-bus handlers patch rows already in items when tagged events carry a changed room, like
 * state or follow state.
 */
package com.welnolor.platform.live.fragment;

import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.welnolor.platform.R;
import com.welnolor.platform.live.ui.adapter.MyCommonAdapter;
import com.welnolor.platform.model.KeyNameValueBean;
import com.welnolor.platform.model.PlatformLiveProductType;
import com.welnolor.platform.model.PlatformLiveRoomBean;
import com.welnolor.platform.model.PlatformMyLive;
import com.welnolor.platform.net.PlatformApi;
import com.welnolor.platform.net.subscriber.LoadingSubscriber;
import com.welnolor.platform.net.response.PackResponse;
import com.welnolor.platform.ui.adapter.base.AdapterItem;
import com.welnolor.platform.ui.adapter.base.LayoutManagerUtils;
import com.welnolor.platform.ui.adapter.viewholde.PlatformLiveItem;
import com.welnolor.platform.ui.adapter.viewholde.PlatformLivePlaybackTabItem;
import com.welnolor.platform.ui.base.ContainRecvWithLoadingBaseFragment;
import com.welnolor.platform.utils.LogUtils;
import com.welnolor.platform.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.Subscriber;

public class PlatformHomePagePlayBackFragment extends ContainRecvWithLoadingBaseFragment<PlatformLiveRoomBean> {
    @BindView(R.id.title)
    TextView title;

    @BindView(R.id.tab)
    RecyclerView tab;

    /**
     * Zero-based page number sent to getPlaybackList; reset to 0 on refresh.
     */
    private int pageIndex = 0;
    private MyCommonAdapter<PlatformLiveProductType.ListBean> tabAdapter;

    /**
     * Page count from the latest successful reply; it starts at 0, so loadMore(true) before any
     * reply arrives ends in the no-more branch.
     */
    private int totalPages;
    /**
     * Id of the chosen tab: the default "" matches the tab given id "" in loadTabs, and "follow"
     * changes the empty-list icon in loadRoomList.
     */
    private String filterId = "";
    /**
     * Sent with both requests; "-1" and "0" are rewritten to "" in the field itself before each
     * call.
     */
    private String categorySlug = "";
    /**
     * When false, loadTabs hands a null activity to its LoadingSubscriber instead of
     * getActivity().
     */
    private boolean showLoading = true;
    private boolean scrollToTopPending;

    @Override
    protected void initViews() {
        super.initViews();
        LogUtils.log("PlatformHomePagePlayBackFragment initViews ===============>>>>>>>>>>>>");

        // Every tab cell is a PlatformLivePlaybackTabItem, whatever view type the adapter asks
        // for.
        tabAdapter = new MyCommonAdapter<PlatformLiveProductType.ListBean>(new ArrayList<>()) {
            @Override
            protected AdapterItem newViewHolder(Integer o) {
                return new PlatformLivePlaybackTabItem(getActivity());
            }
        };
        tab.setLayoutManager(LayoutManagerUtils.createNonScrollingHorizontal(getContext()));
        tab.setAdapter(tabAdapter);
        //      防止自动滚动到item中间位置
        mRecyclerView.setNestedScrollingEnabled(false);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_platform_live_playback;
    }

    @Override
    protected void initData() {
        LogUtils.log("PlatformHomePagePlayBackFragment initData ===============>>>>>>>>>>>>");
        // The tab request and the first page request go out together and neither waits for the
        // other, so rows can appear before the tabs do.
        mRecyclerView.setHasFixedSize(true);
        loadTabs();
        loadMore(false);

    }

    @Override
    public void loadMore(boolean loadMore) {
        super.loadMore(loadMore);
        LogUtils.log("loadData ===============>>>>>>>>>>>>");
        LogUtils.logWithTag("", "加载数据" + loadMore);
        // Example: with totalPages 3 and pageIndex 1, pageIndex becomes 2 and page 2 loads; a
        // further call makes it 3, which is not below 3, so only the no-more toast shows and
        // pageIndex stays at 3.
        if (loadMore) {
            pageIndex++;
            if (pageIndex < totalPages) {
                loadRoomList();
            } else {
                ToastUtils.show("暂无更多");
                LogUtils.log("暂无更多");
            }
        } else {
            // A refresh restarts at page 0 and leaves totalPages for the reply to recompute.
            pageIndex = 0;
            loadRoomList();
        }
    }

    @Override
    public RecyclerView.LayoutManager createLayoutManager() {
        return LayoutManagerUtils.createNonScrollingVertical(getActivity());
    }

    @Override
    protected AdapterItem createViewHolder(Integer type) {
        return new PlatformLiveItem(getActivity(), adapter);
    }

    @Override
    public void showLoadingState(int loadingState) {
        // Codes: 0 content, 1 progress, 2 error, 3 custom, 4 empty; any other value, or a missing
        // loadingFv, changes nothing.
        if (loadingFv == null) return;
        if (loadingState == 0) {
            loadingFv.setContentShown(true);
        } else if (loadingState == 2) {
            loadingFv.setErrorShown(true, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
        } else if (loadingState == 4) {  // 无数据
            loadingFv.setNoShown(true);
        } else if (loadingState == 3) {  //其他状态
            loadingFv.setCustomShown(true);
        } else if (loadingState == 1) { // 带进度类型
            loadingFv.setProgressShown(true);
        }
    }


    private void loadRoomList() {
        if ("-1".equals(categorySlug) || "0".equals(categorySlug)) {
            categorySlug = "";
        }
        // Captured so onError can tell whether pageIndex has moved since this request was sent.
        final int requestedPage = pageIndex;
        subscribe(PlatformApi.getInstance().getPlaybackList(filterId, categorySlug, pageIndex + ""), new LoadingSubscriber<PackResponse<PlatformMyLive>>(getActivity()) {
            @Override
            public void onNext(PackResponse<PlatformMyLive> response) {
                super.onNext(response);
                String code = response.getCode();
                switch (code) {
                    case "200":
                        Double totalcount = response.getData().getPagenation().getTotalcount();
                        Double pagesize = response.getData().getPagenation().getPagesize();
                        // Example: totalcount 45 and pagesize 20 give ceil(2.25) = 3 pages; a
                        // pagesize of 0 gives Infinity or NaN, which the int cast turns into
                        // Integer.MAX_VALUE or 0.
                        totalPages = (int) Math.ceil(totalcount / pagesize);

                        // Size before appending, used only in the log lines below.
                        int position = items.size();

                        items.addAll(response.getData().getList());
                        LogUtils.log(" position start  111: " + position);
                        LogUtils.log(" position newData  111: " + items.size());
                        LogUtils.log("加载更多4 ： " + response.getData().getList().size());
                        addData(response.getData().getList());
                        final int count = response.getData().getList().size();
                        if (scrollToTopPending && clearOnRefresh) {
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    LogUtils.log("收到通知 chooseCity ： 滑动到顶部");
                                    scrollToTopPending = false;
                                }
                            }, 800);
                        }

                        // An empty page, including a later page that returned no rows, switches
                        // the whole view to the empty state.
                        if (count > 0) {
                            showLoadingState(0);
                            tab.setVisibility(View.VISIBLE);
                        } else {
                            showLoadingState(4);
                            LogUtils.log("筛选 ： " + filterId);
                            // Under the follow filter the tab strip stays visible with the
                            // icon_no_content image; any other filter hides the strip and shows
                            // icon_no_content_city.
                            if ("follow".equals(filterId)) {
                                loadingFv.setNoIcon(R.drawable.icon_no_content);
                                tab.setVisibility(View.VISIBLE);

                            } else {
                                tab.setVisibility(View.GONE);


                                loadingFv.setNoIcon(R.drawable.icon_no_content_city);
                            }
                            loadingFv.setNoInfo("");
                        }

                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                LogUtils.logWithTag("", "getPlatformLiveList 失败 : " + e.getMessage());
                // Example: loadMore(true) moved pageIndex from 1 to 2 and page 2 fails, so
                // pageIndex returns to 1 and the next loadMore retries page 2; a page 0 failure,
                // or one after a refresh has reset pageIndex, leaves it alone.
                if (requestedPage > 0 && pageIndex == requestedPage) {
                    pageIndex--;
                }
            }
        });
    }


    public void loadTabs() {
        if ("-1".equals(categorySlug) || "0".equals(categorySlug)) {
            categorySlug = "";
        }

        // 顶部loading框
        LogUtils.log("isShowLoading===========>>>>>>>>>> " + showLoading);
        FragmentActivity activity;
        if (showLoading) {
            activity = getActivity();
        } else {
            activity = null;
        }
        subscribe(PlatformApi.getInstance().getLiveCategories(categorySlug, "2"), new LoadingSubscriber<PackResponse<PlatformLiveProductType>>(activity) {
            @Override
            public void onNext(PackResponse<PlatformLiveProductType> productTypeRecord) {
                super.onNext(productTypeRecord);
                String code = productTypeRecord.getCode();
                switch (code) {
                    case "200":
                        LogUtils.logWithTag("", "response.getCode()" + productTypeRecord.getCode());
                        LogUtils.logWithTag("", "response.getMsg()" + productTypeRecord.getMsg());

                        // The server list is edited in place: after both inserts, index 0 is the
                        // tab with id "" and index 1 the tab with id "follow", followed by the
                        // server categories.
                        List<PlatformLiveProductType.ListBean> data = productTypeRecord.getData().getList();

                        PlatformLiveProductType.ListBean followBean = new PlatformLiveProductType.ListBean();
                        followBean.setName("关注");
                        followBean.setId("follow");

                        // Copies the slug of whatever sits at index 1 of the current tab list,
                        // which after an earlier load is the previous follow tab; on the first
                        // load the list is empty and no slug is set.
                        if (tabAdapter.getItems() != null && tabAdapter.getItems().size() > 1) {
                            followBean.setSlug(tabAdapter.getItems().get(1).getSlug());
                        }
                        followBean.setChoose(false);
                        data.add(0, followBean);

                        PlatformLiveProductType.ListBean recomBean = new PlatformLiveProductType.ListBean();
                        recomBean.setName("推荐");
                        recomBean.setId("");
                        recomBean.setChoose(true);
                        data.add(0, recomBean);

                        // 按当前筛选项设置选中状态
                        for (int i = 0; i < data.size(); i++) {
                            // This overrides the choose flags set above, so only tabs whose id
                            // equals filterId end up marked, and several tabs sharing that id
                            // would all be marked.
                            if (filterId.equals(data.get(i).getId())) {
                                data.get(i).setChoose(true);
                            } else {
                                data.get(i).setChoose(false);
                            }
                        }

                        LogUtils.log("tab ==========>>>> " + data.size());
                        // Replaces the whole tab list, so repeated loads do not stack extra copies
                        // of the two added tabs.
                        tabAdapter.setItems(data);
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                LogUtils.logWithTag("", "getPlatformLiveVideoResourceList : " + e.getMessage());
            }
        });

    }

    @Subscriber(tag = "RefrishPlatformPlatyBackLive")// 刷新回放条目
    public void RefrishPlatformPlatyBackLive(PlatformLiveRoomBean playbackroomitem) {
        LogUtils.logWithTag("", "收到通知 RefrishPlatformPlatyBackLive playback: " + playbackroomitem);
        LogUtils.logWithTag("", "收到通知 RefrishPlatformPlatyBackLive playback111 : " + playbackroomitem.getId());


        // Puts the received room in place of the first row with the same id and redraws only that
        // row; an id not found in items is ignored.
        int position = findRoomIndex(playbackroomitem.getId());
        if (position != -1) {
            items.set(position, playbackroomitem);
            adapter.notifyItemChanged(position);

        }
    }


    /**
     * Linear scan for the first row whose id equals id, returning -1 when none does; id must not
     * be null because equals is called on it.
     */
    private int findRoomIndex(String id) {
        for (int i = 0; i < items.size(); i++) {
            if (id.equals(items.get(i).getId())) {
                LogUtils.logWithTag("", "收到通知 RefrishPlatformPlatyBackLive playback2222 : " + items.get(i).getId());
                return i;
            }
        }
        return -1;
    }


    @Subscriber(tag = "RefrishPlatformLike")// 刷新点赞
    public void RefrishPlatformLike(KeyNameValueBean keyNameValueBean) {
        LogUtils.logWithTag("", "RefrishPlatformLike playback收到通知 : " + keyNameValueBean);
        if (keyNameValueBean != null) {
            // Rows with an empty or null id are skipped; every row whose id equals the key gets
            // can_like from the value (true only for "true", in any case) and a new like count
            // holding the name string.
            for (int i = 0; i < items.size(); i++) {
                if (!TextUtils.isEmpty(items.get(i).getId())) {
                    if (items.get(i).getId().equals(keyNameValueBean.getKey())) {
                        items.get(i).setCan_like(Boolean.parseBoolean(keyNameValueBean.getValue()));
                        PlatformLiveRoomBean.LikeCount count = new PlatformLiveRoomBean.LikeCount();
                        count.setCount(keyNameValueBean.getName());
                        items.get(i).setLikeCount(count);
                        adapter.notifyDataSetChanged();
                    }
                }
            }
        }
    }

    @Subscriber(tag = "RefrishPlatformLiveFollow")// 刷新关注
    public void RefrishPlatformLiveFollow(KeyNameValueBean keyNameValueBean) {
        LogUtils.logWithTag("", "RefrishPlatformLiveFollow playback收到通知 : " + keyNameValueBean);
        if (keyNameValueBean != null) {
            for (int i = 0; i < items.size(); i++) {
                // Matches each row's creator id, turned into a string, against the key and sets
                // can_follow on the nested creator from the value, parsed the same way as in
                // RefrishPlatformLike.
                if (!TextUtils.isEmpty("" + items.get(i).getCreated_by())) {
                    if (("" + items.get(i).getCreated_by()).equals(keyNameValueBean.getKey())) {
                        items.get(i).getCreatedBy().setCan_follow(Boolean.parseBoolean(keyNameValueBean.getValue()));
                    }
                }
                adapter.notifyDataSetChanged();
            }
        }
    }
}
