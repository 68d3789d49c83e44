/*
 * Shows a paged list of recommended moderators in live or lecturer mode, filtered by brand,
 * category tab and city. initData reads the mode and brand from the intent, then loads the filter
 * tabs and page 0. loadData either restarts at page 0 or moves pageIndex on while it stays below
 * totalPages, which each successful response recomputes. Event-bus handlers change filterId or
 * cityId and reload from page 0, or update a moderator's follow flag and pass the event on.
 * setLoadingState switches the loading frame between the progress, content, error, custom and
 * empty views.
 */
package com.welnolor.platform.live.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.gyf.barlibrary.ImmersionBar;
import com.welnolor.platform.R;
import com.welnolor.platform.live.ui.adapter.MyCommonAdapter;
import com.welnolor.platform.model.KeyNameValueBean;
import com.welnolor.platform.model.PlatformLiveProductType;
import com.welnolor.platform.model.PlatformModeratorBean;
import com.welnolor.platform.model.PlatformModeratorList;
import com.welnolor.platform.net.PlatformApi;
import com.welnolor.platform.net.subscriber.LoadingSubscriber;
import com.welnolor.platform.net.response.PackResponse;
import com.welnolor.platform.ui.adapter.base.AdapterItem;
import com.welnolor.platform.ui.adapter.base.LayoutManagerUtils;
import com.welnolor.platform.ui.adapter.viewholde.PlatformBrandVideoTabItem;
import com.welnolor.platform.ui.adapter.viewholde.PlatformModeratorItem;
import com.welnolor.platform.ui.base.BaseActivity;
import com.welnolor.platform.ui.custom.ImageText;
import com.welnolor.platform.ui.listener.ViewListeners;
import com.welnolor.platform.ui.view.LoadingFrameView;
import com.welnolor.platform.utils.LogUtils;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class PlatformModeratorListActivity extends BaseActivity {


    @BindView(R.id.moderator_tltle)
    ImageText moderatorTltle;
    @BindView(R.id.tab_recyclerview)
    RecyclerView tabRecyclerview;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.loading_fv)
    LoadingFrameView loadingFv;
    @BindView(R.id.city_title)
    TextView cityTitle;
    @BindView(R.id.city)
    LinearLayout city;
    private String brandId;
    /**
     * Starts empty, so the prepended first tab, whose id is also empty, is the tab marked chosen
     * on the first load.
     */
    private String filterId = "";
    /**
     * Stays null until a chooseCity event sets it, and is passed to the request as it is.
     */
    private String cityId;
    private MyCommonAdapter tabAdapter;
    private MyCommonAdapter moderatorAdapter;
    private boolean isLive;
    private String moderatorType;
    /**
     * Until a response arrives this is 0, so a next-page call made before then finds pageIndex 1,
     * which is not below 0, and requests nothing.
     */
    private int totalPages;

    /**
     * Zero-based page number, sent to the server as a string.
     */
    private int pageIndex = 0;
    private boolean hasMore = true;

    @Override
    protected void initViews() {
        setContentView(R.layout.activity_platform_moderator_list);

        moderatorTltle.setOnImageClickListener(new ViewListeners.OnImageClickListener() {
            @Override
            public void onImageClick(View v) {
                PlatformModeratorListActivity.this.closeActivity();
            }
        });

        tabRecyclerview.setLayoutManager(LayoutManagerUtils.createLinear(this, false, false));
        tabAdapter = new MyCommonAdapter<PlatformLiveProductType.ListBean>(new ArrayList<PlatformLiveProductType.ListBean>()) {
            @Override
            protected AdapterItem newViewHolder(Integer viewType) {
                return new PlatformBrandVideoTabItem(PlatformModeratorListActivity.this);
            }
        };

        tabRecyclerview.setAdapter(tabAdapter);

        tabRecyclerview.setNestedScrollingEnabled(false);
        recyclerview.setLayoutManager(LayoutManagerUtils.createVerticalLinear(this));
        moderatorAdapter = new MyCommonAdapter<PlatformModeratorBean>(new ArrayList<PlatformModeratorBean>()) {
            @Override
            protected AdapterItem newViewHolder(Integer viewType) {
                return new PlatformModeratorItem(PlatformModeratorListActivity.this);
            }
        };
        recyclerview.setAdapter(moderatorAdapter);

        // Opens the city chooser with is_global set to false; chooseCity below is the handler that
        // reacts to a city bean posted under the chooseCity tag.
        city.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent in = new Intent(PlatformModeratorListActivity.this, PlatformLiveChooseCityActivity.class);
                in.putExtra("is_global",false);
                launchIntent(in);
            }
        });
    }

    @Override
    protected void initData() {
        // Without extras, brandId stays null and isLive stays false, so the screen runs in
        // lecturer mode.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            this.brandId = bundle.getString("brand_id");
            this.isLive = bundle.getBoolean("isLive");
        }
        // The category tabs are shown only in live mode; lecturer mode hides them but still loads
        // them below.
        if (isLive) {
            moderatorTltle.setTvItText("推荐主播");
            tabRecyclerview.setVisibility(View.VISIBLE);
        } else {
            moderatorTltle.setTvItText("推荐讲师");
            tabRecyclerview.setVisibility(View.GONE);
        }

        // The tab request and the page request are independent, so their responses may arrive in
        // either order.
        loadFilterTabs();
        loadData(false);
    }

    /**
     * Passing true appends the next page when one is left; passing false resets to page 0, and
     * that response replaces the list. With totalPages 3, a true call from pageIndex 1 asks for
     * page 2; the next true call moves pageIndex to 3, which is not below 3, so no request is
     * made.
     */
    public void loadData(boolean refresh) {

        setLoadingState(1);

        LogUtils.logWithTag("", "加载数据" + refresh);


        if (refresh) {
            pageIndex++;
            if (pageIndex < totalPages) {


                requestModerators(refresh);

            } else {
                LogUtils.logWithTag("", "暂无更多");
                if (hasMore) {
                    hasMore = false;
                }

            }
        } else {
            hasMore = true;
            pageIndex = 0;
            requestModerators(refresh);

        }

    }

    @Override
    protected void initImmersionBar() {
        immersionBar = ImmersionBar.with(this);
        immersionBar.statusBarDarkFont(true).init();

    }

    private void requestModerators(final boolean refresh) {

        // The type string sent to the server follows isLive: "LiveEditor" in live mode, "Lecturer"
        // otherwise.
        if (isLive) {
            moderatorType = "LiveEditor";
        } else {
            moderatorType = "Lecturer";
        }

        // All four filters and the page index go in one call; a null brandId or cityId is passed
        // through unchanged.
        subscribe(PlatformApi.getInstance().listRecommendedModerators(moderatorType, brandId, filterId, cityId, "" + pageIndex), new LoadingSubscriber<PackResponse<PlatformModeratorList>>() {
            @Override
            public void onNext(PackResponse<PlatformModeratorList> response) {
                super.onNext(response);
                // Only code "200" is handled; any other code changes nothing here beyond the base
                // subscriber's onNext.
                switch (response.getCode()) {
                    case "200":

                        Double totalcount = response.getData().getPagenation().getTotalcount();
                        Double page_size = response.getData().getPagenation().getPagesize();


                        // Total pages, rounded up: a totalcount of 45 with a pagesize of 20 gives
                        // ceil(2.25) = 3. A page size of 0 makes the double division Infinity, or
                        // NaN when totalcount is also 0, which the cast turns into
                        // Integer.MAX_VALUE or 0.
                        totalPages = (int) (Math.ceil(totalcount / page_size));

                        List<PlatformModeratorBean> pageItems = response.getData().getList();
                        // A missing list becomes an empty one, so the adapter calls below never
                        // receive null.
                        if (pageItems == null) {
                            pageItems = new ArrayList<PlatformModeratorBean>();
                        }
                        // Next-page results are appended; a reload replaces the adapter's items
                        // with this page.
                        if (refresh) {
                            LogUtils.log("获取 11： " + pageItems.size());

                            moderatorAdapter.addItems(pageItems);
                        } else {
                            LogUtils.log("获取 22： " + pageItems.size());

                            moderatorAdapter.setItems(pageItems);
                        }
                        // A null or empty list shows the empty view; otherwise the content view is
                        // shown.
                        if (response.getData().getList() != null && response.getData().getList().size() > 0) {
                            setLoadingState(0);
                        } else {
                            setLoadingState(4);

                        }

                        break;

                }


            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                LogUtils.logWithTag("", "platformUserInfo 失败 : " + e.getMessage());
            }

        });
    }

    private void loadFilterTabs() {

        subscribe(PlatformApi.getInstance().getFilterModerators(), new LoadingSubscriber<PackResponse<List<PlatformLiveProductType.ListBean>>>() {
            @Override
            public void onNext(PackResponse<List<PlatformLiveProductType.ListBean>> response) {
                super.onNext(response);
                switch (response.getCode()) {
                    case "200":
                        List<PlatformLiveProductType.ListBean> list = response.getData();
                        PlatformLiveProductType.ListBean bean = new PlatformLiveProductType.ListBean();
                        bean.setName("全部");
                        bean.setId("");
                        // An extra first tab with an empty id is inserted into the response list
                        // in place, matching the initial empty filterId.
                        list.add(0,bean);
                        for(int i=0;i<list.size();i++){
                            // Marks as chosen only the tab whose id equals filterId; every tab id
                            // must be non-null here because equals is called on it.
                            boolean choose = (list.get(i).getId()).equals(filterId);
                            list.get(i).setChoose(choose);
                        }
                        tabAdapter.setItems(list);

                        break;

                }


            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                LogUtils.logWithTag("", "getPlatformModeratorGetFilter 失败 : " + e.getMessage());
            }

        });
    }

    /**
     * Receives the id of a chosen category tab, marks only that tab as chosen and redraws the
     * tabs. It stores the id in filterId before reloading from page 0, so the new request carries
     * it.
     */
    @Subscriber(tag = "PlatformModeratorListActivity_branVideoTab")
    public void branVideoTab(String ccc) {
        LogUtils.logWithTag("", "收到通知 PlatformModeratorListActivity_branVideoTab : " + ccc);

        List<PlatformLiveProductType.ListBean> tabList = tabAdapter.getItems();

        for(int i=0;i<tabList.size();i++){
            boolean choose = (tabList.get(i).getId()).equals(ccc);
            tabList.get(i).setChoose(choose);
        }

        tabAdapter.notifyDataSetChanged();

        filterId = ccc;
        loadData(false);
    }

    /**
     * 设置加载状态
     */
    public void setLoadingState(int state) {
        // Returns without change once the loading frame field is null, as it is after the bindings
        // are cleared.
        if (loadingFv == null) return;
        // State 0 shows the content, 1 progress, 2 the error view, 3 the custom view and 4 the
        // empty view; any other value is ignored.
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

    /**
     * Both "-1" and "0" become an empty city id before the reload from page 0, while the title
     * shows the bean's name as given.
     */
    @Subscriber(tag = "chooseCity")
    public void chooseCity(PlatformLiveProductType.ListBean bean) {
        LogUtils.logWithTag("", "收到通知 chooseCity : " + bean);

         cityId = bean.getId();

        if ("-1".equals(cityId) || "0".equals(cityId)) {
            cityId = "";
        }

        cityTitle.setText(bean.getName());
        loadData(false);
    }

    /**
     * Finds moderators whose id, as text, equals the bean's key and sets their can_follow flag
     * from the bean's value.
     */
    @Subscriber(tag = "RefrishPlatformModeratorListActivity_Follow")
    public void RefrishPlatformModeratorListActivity_Follow(KeyNameValueBean moderatorBean) {
        LogUtils.log("RefrishPlatformModeratorListActivity_Follow 收到通知 : " + moderatorBean);


        List<PlatformModeratorBean> list = moderatorAdapter.getItems();

        if (moderatorBean != null && list != null) {
            for (int i = 0; i < list.size(); i++) {

                if (!TextUtils.isEmpty(list.get(i).getId() + "") && (list.get(i).getId() + "").equals(moderatorBean.getKey())) {
                    // Boolean.parseBoolean returns true only for "true" in any letter case, so any
                    // other value, null included, sets the flag to false.
                    list.get(i).setCan_follow(Boolean.parseBoolean(moderatorBean.getValue()));
                }

                moderatorAdapter.setItems(list);

            }
            // The same bean is forwarded under another tag, only when both the bean and the list
            // are non-null.
            EventBus.getDefault().post(moderatorBean, "PlatformLiveBrandVideoActivity_Follow");

        }
    }
}
