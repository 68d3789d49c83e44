/*
 * Shows a paged, pull-to-refresh list of followed users: either the signed-in user's own follows
 * or another user's, chosen by the "id" extra. initData reads that id and calls loadData(false),
 * which resets to page 0. loadData(true) moves to the next page only while pageNum is below
 * totalPages. Both paths go through requestFollows, whose callbacks pass a successful page to
 * bindFollows. bindFollows recomputes totalPages from the pagination data and either appends the
 * rows or shows the empty state. A "RefrishMyFollow" event updates the follow flag of a row
 * already shown.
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
import com.welnolor.platform.model.PlatformModeratorBean;
import com.welnolor.platform.model.PlatformModeratorList;
import com.welnolor.platform.net.PlatformApi;
import com.welnolor.platform.net.response.PackResponse;
import com.welnolor.platform.net.subscriber.LoadingSubscriber;
import com.welnolor.platform.ui.adapter.base.AdapterItem;
import com.welnolor.platform.ui.adapter.base.LayoutManagerUtils;
import com.welnolor.platform.ui.adapter.viewholde.PlatformMyFollowItem;
import com.welnolor.platform.ui.base.RefreshListWithLoadingActivity;
import com.welnolor.platform.ui.custom.ImageText;
import com.welnolor.platform.ui.listener.ViewListeners;
import com.welnolor.platform.user.AppController;
import com.welnolor.platform.utils.LogUtils;
import com.welnolor.platform.utils.ResourceHelper;
import com.welnolor.platform.utils.ToastUtils;

import org.simple.eventbus.Subscriber;

public class PlatformMyFollowActivity extends RefreshListWithLoadingActivity<PlatformModeratorBean> {

    @BindView(R.id.follow_back)
    ImageText followBack;
    /**
     * Zero-based page index, sent to the server as a string. A refresh resets it to 0, and each
     * load-more call advances it even when no request follows.
     */
    private int pageNum = 0;
    /**
     * Page count from the last successful response. It is 0 until the first page arrives, so a
     * load-more before then stops at once.
     */
    private int totalPages;
    /**
     * Lets the end-of-list toast show at most once per refresh.
     */
    private boolean needNoMoreTip = true;
    /**
     * Id of the user whose follows are shown; stays null when the intent has no extras.
     */
    private String userId;

    @Override
    protected void initViews() {
        super.initViews();
        followBack.setOnImageClickListener(new ViewListeners.OnImageClickListener() {
            @Override
            public void onImageClick(View v) {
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
    public void loadData(boolean more) {
        super.loadData(more);
        LogUtils.logWithTag("", "pageNum : " + pageNum);
        LogUtils.logWithTag("", "totalPage : " + totalPages);
        // Worked example: totalcount 25 and pagesize 10 give totalPages 3, so pages 0, 1 and 2 are
        // requested, and the call that raises pageNum to 3 stops paging.
        if (more) {
            pageNum++;
            if (pageNum < totalPages) {
                canLoadMore = true;
                requestFollows();
            } else {
                if (needNoMoreTip) {
                    // With a single page, the first load-more reaches pageNum 1, so the toast is
                    // skipped, but needNoMoreTip is still cleared.
                    if (pageNum != 1) {
                        ToastUtils.show("暂无更多");
                    }
                    needNoMoreTip = false;
                }
                canLoadMore = false;
            }
        } else {
            // A refresh re-arms the toast and restarts from the first page.
            needNoMoreTip = true;
            pageNum = 0;
            requestFollows();
        }

    }

    @Override
    public RecyclerView.LayoutManager createLayoutManager() {
        return LayoutManagerUtils.createVerticalLinear(this);
    }

    @Override
    protected AdapterItem createAdapter(Integer integer) {
        return new PlatformMyFollowItem(this);
    }

    @Override
    protected void initData() {
        showLoadingState(1);
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            userId = bundle.getString("id");
        }
        loadData(false);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    private void requestFollows() {
        // A null userId fails the equals check but passes isEmpty, so no id means the signed-in
        // user's list. The title is set again on every page request.
        if (AppController.basicData.getPlatformUserId().equals(userId) || TextUtils.isEmpty(userId)) {
            followBack.setTvItText(ResourceHelper.getStringOrEmpty(R.string.my_follow_title));
            requestMyFollows();//我的关注
        } else {
            followBack.setTvItText(ResourceHelper.getStringOrEmpty(R.string.he_follow_title));

            requestUserFollows();//他人的关注
        }
    }

    //我的关注
    private void requestMyFollows() {
        // onNext receives an untyped Object, so it casts it to PackResponse before handleResponse
        // reads the code.
        subscribe(PlatformApi.getInstance().getFollowList(pageNum + ""), new LoadingSubscriber() {
            @Override
            public void onNext(Object o) {
                handleResponse((PackResponse) o);
            }

            // Passes the response to LoadingSubscriber.onNext first, then acts on the response
            // code.
            public void handleResponse(PackResponse<PlatformModeratorList> response) {
                super.onNext(response);
                LogUtils.logWithTag("", "getPlatformFollowsList 成功  : " + response.getData());
                String key = response.getCode();
                // Any other code leaves the list unchanged without showing the error state; it ends
                // the refresh, and on the first page switches to the empty state.
                switch (key) {
                    case "200":
                        bindFollows(response.getData());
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
            public void onError(Throwable t) {
                super.onError(t);
                // A failed request calls showError, unlike a non-200 code, which only ends the
                // refresh.
                showError();
                LogUtils.logWithTag("", "getPlatformFollowsList 失败 : " + t.getMessage());
            }
        });
    }

    //他人的关注
    private void requestUserFollows() {
        subscribe(PlatformApi.getInstance().listFollowing(userId, pageNum + ""), new LoadingSubscriber() {
            @Override
            public void onNext(Object o) {
                handleResponse((PackResponse) o);
            }

            // Handles the response the same way as requestMyFollows, but for the other user's list
            // and with its own log tags.
            public void handleResponse(PackResponse<PlatformModeratorList> response) {
                super.onNext(response);
                LogUtils.logWithTag("", "getPlatformUserFollowsList 成功  : " + response.getData());
                String key = response.getCode();
                switch (key) {
                    case "200":
                        bindFollows(response.getData());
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
            public void onError(Throwable t) {
                super.onError(t);
                showError();
                LogUtils.logWithTag("", "getPlatformUserFollowsList 失败 : " + t.getMessage());
            }
        });
    }


    private void bindFollows(PlatformModeratorList data) {
        // Both values are Doubles, so the division is not truncated: 25 over 10 is 2.5, and ceil
        // gives 3 pages. A pagesize of 0 makes the ratio infinite or NaN, which the int cast turns
        // into Integer.MAX_VALUE or 0.
        Double totalcount = data.getPagenation().getTotalcount();
        Double pagesize = data.getPagenation().getPagesize();
        double totalPage = totalcount / pagesize;
        totalPages = (int) Math.ceil(totalPage);
        // Rows are appended through addData. An empty page switches to state 4 and sets an
        // empty-list icon and message.
        if (data.getList().size() > 0) {
            showLoadingState(0);
            addData(data.getList());
        } else {
            showLoadingState(4);
            // Only a missing id gets the personal empty message; an id equal to the signed-in
            // user's still gets the generic icon with blank text.
            if (TextUtils.isEmpty(userId)) {
                loadingFv.setNoIcon(R.drawable.icon_platform_my_follow_none);
                loadingFv.setNoInfo("您还没有关注呦～");
            } else {
                loadingFv.setNoIcon(R.drawable.icon_no_content);
                loadingFv.setNoInfo("");
            }
        }
    }

    /**
     * Matches rows by their id rendered as a string against the event key, and sets can_follow
     * from the value; any value other than "true", ignoring case, becomes false.
     */
    @Subscriber(tag = "RefrishMyFollow")
    public void RefrishMyFollow(KeyNameValueBean data) {
        LogUtils.log("RefrishMyFollow 收到通知 : " + data);
        // A null event changes nothing.
        if (data != null) {
            for (int i = 0; i < items.size(); i++) {

                if (!TextUtils.isEmpty(items.get(i).getId() + "")) {
                    if ((items.get(i).getId() + "").equals(data.getKey())) {
                        items.get(i).setCan_follow(Boolean.parseBoolean(data.getValue()));
                    }
                }
                adapter.notifyDataSetChanged();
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

}
