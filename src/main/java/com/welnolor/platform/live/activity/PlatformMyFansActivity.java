/*
 * Shows a paged list of fans, either the signed-in user's or another user's, chosen by the "id"
 * extra. initData reads the id and calls loadData(false), which resets paging; each later
 * loadData(true) moves pageNum forward and stops once it reaches totalPages. refreshFansList sets
 * the title and picks one of two requests. Both requests handle the response the same way: on code
 * "200" they pass the data to handleFansList, which recomputes totalPages and either appends items
 * or shows an empty state. An event tagged "RefrishMyFollow" updates the follow flag of a listed
 * item matched by id.
 */
package com.welnolor.platform.live.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.gyf.barlibrary.ImmersionBar;
import com.welnolor.platform.R;
import com.welnolor.platform.model.KeyNameValueBean;
import com.welnolor.platform.model.PlatformFansList;
import com.welnolor.platform.net.PlatformApi;
import com.welnolor.platform.net.response.PackResponse;
import com.welnolor.platform.net.subscriber.LoadingSubscriber;
import com.welnolor.platform.ui.adapter.base.AdapterItem;
import com.welnolor.platform.ui.adapter.base.LayoutManagerUtils;
import com.welnolor.platform.ui.adapter.viewholde.PlatformMyFansItem;
import com.welnolor.platform.ui.base.RefreshListWithLoadingActivity;
import com.welnolor.platform.ui.custom.ImageText;
import com.welnolor.platform.ui.listener.ViewListeners;
import com.welnolor.platform.user.AppController;
import com.welnolor.platform.utils.LogUtils;
import com.welnolor.platform.utils.ResourceHelper;
import com.welnolor.platform.utils.ToastUtils;

import org.simple.eventbus.Subscriber;

public class PlatformMyFansActivity extends RefreshListWithLoadingActivity<PlatformFansList.ListBean> {

    @BindView(R.id.follow_back)
    ImageText followBack;

    /**
     * Zero-based page index, sent to the server as a string; loadData(false) resets it to 0.
     */
    private int pageNum = 0;
    /**
     * Makes the no-more tip show at most once per refresh cycle; loadData(false) sets it back to
     * true.
     */
    private boolean noMoreTipShown = true;
    /**
     * Page count from the last successful response; it stays 0 until one arrives, so a load-more
     * before then goes straight to the no-more branch (pageNum 1 is not less than 0).
     */
    private int totalPages;
    /**
     * Stays null when there are no extras or no "id" string; refreshFansList treats null or empty
     * as the current user.
     */
    private String userId;

    @Override
    protected void initViews() {
        super.initViews();

        followBack.setOnImageClickListener(new ViewListeners.OnImageClickListener() {
            @Override
            public void onImageClick(View view) {
                closeActivity();
            }
        });
    }

    @Override
    protected void initImmersionBar() {
        immersionBar = ImmersionBar.with(this);
        immersionBar.statusBarDarkFont(true).init();
    }

    @Override
    protected void initData() {
        // showLoadingState takes integer codes: this file uses 1 before the first load, 0 when
        // items arrive and 4 when a page fails or comes back empty.
        showLoadingState(1);

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            userId = bundle.getString("id");
        }
        loadData( false);
    }

    @Override
    public void loadData(boolean loadMore) {
        super.loadData(loadMore);
        LogUtils.logWithTag("", "pageNum : " + pageNum);
        LogUtils.logWithTag("", "totalPage : " + totalPages);
        // Example with totalPages 3: two load-mores request pages 1 and 2, the third makes pageNum
        // 3, which takes the else branch and sets canLoadMore to false.
        if (loadMore) {
            pageNum ++;
            if (pageNum < totalPages) {
                canLoadMore = true;
                refreshFansList();
            } else {
                // The canLoadMore = false after this block runs whether or not the toast branch was
                // taken.
                if (noMoreTipShown) {
                    // pageNum equal to 1 here means the result had a single page, so no tip is
                    // shown, but the flag is still cleared.
                    if (pageNum != 1) {
                        ToastUtils.show("暂无更多");
                    }
                    noMoreTipShown = false;
                }   canLoadMore = false;
            }
        } else {
            noMoreTipShown = true;
            pageNum = 0;
            refreshFansList();
        }
    }

    private void refreshFansList() {
        // A matching or empty id selects getFanList, which sends only the page; any other id uses
        // fetchFans, which also sends the user id.
        if (AppController.basicData.getPlatformUserId().equals(userId) || TextUtils.isEmpty(userId)) {
            // 展示“我的粉丝”列表
            followBack.setTvItText(ResourceHelper.getStringOrEmpty(R.string.my_fans_title));
            requestFollowsList();
        } else {
            // 展示“他的粉丝”列表
            followBack.setTvItText(ResourceHelper.getStringOrEmpty(R.string.he_fans_title));
            requestUserFansList();
        }
    }

    @Override
    public RecyclerView.LayoutManager createLayoutManager() {
        return LayoutManagerUtils.createVerticalLinear(this);
    }

    @Override
    protected AdapterItem createAdapter(Integer viewType) {
        return new PlatformMyFansItem(this);
    }

    private void requestFollowsList() {
        // pageNum is read when the request is built, so it asks for the page that loadData set
        // just before.
        subscribe(PlatformApi.getInstance().getFanList( pageNum + ""), new LoadingSubscriber() {
            @Override
            public void onNext(Object o) {
                handleResponse((PackResponse<PlatformFansList>) o);
            }

            public void handleResponse(PackResponse<PlatformFansList> response) {
                // Hands the response to LoadingSubscriber's own onNext before the code is checked.
                super.onNext(response);

                LogUtils.logWithTag("", "getPlatformFollowsList 成功  : " + response.getData());

                String code = response.getCode();
                // Only code "200" touches the list. Any other code ends the refresh, and on the first
                // page switches to the empty state.
                switch (code) {
                    case "200":
                        handleFansList(response.getData());
                        break;
                    default:
                        if (pageNum == 0) {
                            showLoadingState(4);
                        }
                        finishRefresh();
                        break;
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // Any request error switches to the error view, whatever page was being loaded.
                showError();
                LogUtils.logWithTag("", "getPlatformFollowsList 失败 : " + e.getMessage());
            }
        });
    }

    private void requestUserFansList() {
        // Handles the response like requestFollowsList; only the API call and the log text differ.
        subscribe(PlatformApi.getInstance().fetchFans(userId, pageNum + ""), new LoadingSubscriber() {
            @Override
            public void onNext(Object o) {
                handleResponse((PackResponse<PlatformFansList>) o);
            }

            public void handleResponse(PackResponse<PlatformFansList> response) {
                super.onNext(response);

                LogUtils.logWithTag("", "getPlatformUserFansList 成功  : " + response.getData());

                String code = response.getCode();
                switch (code) {
                    case "200":
                        handleFansList(response.getData());
                        break;
                    default:
                        if (pageNum == 0) {
                            showLoadingState(4);
                        }
                        finishRefresh();
                        break;
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                showError();
                LogUtils.logWithTag("", "getPlatformUserFansList 失败 : " + e.getMessage());
            }
        });
    }

    private void handleFansList(PlatformFansList data) {
        // Example: totalcount 25 and pagesize 10 give 2.5, whose ceiling makes 3 pages. A pagesize
        // of 0 gives infinity or NaN, which the int cast turns into Integer.MAX_VALUE or 0.
        Double totalNum = data.getPagenation().getTotalcount();
        Double pageSize = data.getPagenation().getPagesize();
        totalPages = (int)Math.ceil(totalNum/pageSize);
        // An empty page shows the empty state on any page, load-more included.
        if (data.getList().size() > 0) {
            showLoadingState(0);
            addData(data.getList());
        } else {
            showLoadingState(4);
            // An empty userId gets the own-fans icon; any set id gets the generic icon, even one
            // that matches the current user.
            if (TextUtils.isEmpty(userId)) {
                loadingFv.setNoIcon(R.drawable.icon_platform_my_fans_none);
                loadingFv.setNoInfo("");
            } else {
                loadingFv.setNoIcon(R.drawable.icon_no_content);
                loadingFv.setNoInfo("");
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_platform_follow;
    }

    @Override
    public String getPageTitle() {
        return "";
    }

    @Subscriber(tag = "RefrishMyFollow")
    public void RefrishMyFollow(KeyNameValueBean bundle) {
        LogUtils.log("RefrishMyFollow 收到通知 : " + bundle);
        if (bundle != null) {
            // Each item's id, as a string, is compared with the event key; on a match can_follow
            // comes from Boolean.parseBoolean, so only "true" in any letter case sets it true.
            // notifyDataSetChanged runs once per item, inside the loop.
            for (int i = 0; i < items.size(); i++) {
                if (!TextUtils.isEmpty(items.get(i).getId() + "")) {
                    if ((items.get(i).getId() + "").equals(bundle.getKey())) {
                        items.get(i).setCan_follow(Boolean.parseBoolean(bundle.getValue()));
                    }
                }
                adapter.notifyDataSetChanged();
            }
        }
    }
}
