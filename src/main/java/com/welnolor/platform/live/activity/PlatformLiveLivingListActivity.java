/*
 * Shows live-stream categories as tabs over a ViewPager, with two fixed tabs placed ahead of the
 * list the server returns. initData requests the categories. On a "200" response the list is
 * prefixed, wrapped in a PlatformLivingAdapter and the tab strip is tied to the pager, so pages
 * and tabs exist only after that response. A page-change listener keeps the selected tab in step
 * with the pager, and a method subscribed to the "followNewLive" tag toggles a dot on the second
 * tab.
 */
package com.welnolor.platform.live.activity;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.flyco.tablayout.SlidingTabLayout;
import com.gyf.barlibrary.ImmersionBar;
import com.welnolor.platform.R;
import com.welnolor.platform.live.ui.adapter.PlatformLivingAdapter;
import com.welnolor.platform.model.PlatformLiveProductType;
import com.welnolor.platform.net.PlatformApi;
import com.welnolor.platform.net.response.PackResponse;
import com.welnolor.platform.net.subscriber.LoadingSubscriber;
import com.welnolor.platform.ui.base.BaseActivity;
import com.welnolor.platform.ui.custom.ImageText;
import com.welnolor.platform.ui.listener.ViewListeners;
import com.welnolor.platform.utils.LogUtils;

import java.util.List;

import org.simple.eventbus.Subscriber;

public class PlatformLiveLivingListActivity extends BaseActivity {

    @BindView(R.id.living_back)
    ImageText livingBack;

    private PlatformLivingAdapter livingAdapter;
    @BindView(R.id.tabs)
    SlidingTabLayout tabs;
    @BindView(R.id.pager)
    ViewPager pager;

    @Override
    protected void initViews() {
        setContentView(R.layout.activity_platform_living);

        livingBack.setOnImageClickListener(new ViewListeners.OnImageClickListener() {
            @Override
            public void onImageClick(View view) {
                closeActivity();
            }
        });

        // Only onPageSelected acts, mirroring the pager's page onto the tab strip; the other two
        // callbacks are empty.
        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                tabs.setCurrentTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    protected void initData() {
        loadCategoryTabs();
    }

    private void loadCategoryTabs(){
            // Codes other than "200" leave the pager without an adapter. Failures are only logged
            // after the base subscriber's onError.
            subscribe(PlatformApi.getInstance().getLiveCategories("", "1"), new LoadingSubscriber() {
                @Override
                public void onNext(Object o) {
                    handleResponse((PackResponse) o);
                }

                public void handleResponse(PackResponse<PlatformLiveProductType> response) {
                    super.onNext(response);
                    switch (response.getCode()) {
                        case "200":
                            LogUtils.logWithTag("", "response.getCode()" + response.getCode());
                            LogUtils.logWithTag("", "response.getMsg()" + response.getMsg());


                            List<PlatformLiveProductType.ListBean> typeList = response.getData().getList();

                            PlatformLiveProductType.ListBean follow = new PlatformLiveProductType.ListBean();
                            follow.setName("关注");
                            follow.setId("follow");
                            follow.setChoose(false);
                            // Both fixed entries are inserted at index 0, so the later one comes
                            // first: the order is 推荐 (chosen, empty id), 关注 (id "follow"), then
                            // the server categories. A server list of 5 items therefore yields 7
                            // pages.
                            typeList.add(0, follow);

                            PlatformLiveProductType.ListBean recommend = new PlatformLiveProductType.ListBean();
                            recommend.setName("推荐");
                            recommend.setId("");
                            recommend.setChoose(true);
                            typeList.add(0, recommend);

                            // setViewPager runs after setAdapter so the tab strip can read its
                            // pages from the adapter.
                            livingAdapter = new PlatformLivingAdapter(PlatformLiveLivingListActivity.this, getSupportFragmentManager(), typeList);
                            pager.setAdapter(livingAdapter);
                            tabs.setViewPager(pager);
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

    @Override
    protected void initImmersionBar() {
        // Builds a fresh ImmersionBar for this activity instead of calling the base
        // implementation, and only sets dark status-bar text.
        immersionBar = ImmersionBar.with(this);
        immersionBar.statusBarDarkFont(true).init();
    }

    @Subscriber(tag = "followNewLive")
    public void followNewLive(int checkPosition) {
        // Index 1 is the 关注 tab, given the order built in loadCategoryTabs. A checkPosition of 0
        // hides its marker; any other value shows a dot with margins -5 and 5.
        LogUtils.logWithTag("", "收到通知 followNewLive : " + checkPosition);
        if(checkPosition == 0){
            tabs.hideMsg(1);
        }else {
            tabs.showDot(1);
            tabs.setMsgMargin(1,-5,5);
        }
    }

}
