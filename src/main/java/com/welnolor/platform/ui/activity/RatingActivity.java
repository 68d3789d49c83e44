/*
 * Shows a paged list of ratings with pull-to-refresh and load-more. onStart reloads from page 0
 * each time the screen starts. A footer load moves pageNum forward and fetches that page only
 * while it is below totalPages. loadList fetches the current page, recomputes totalPages from the
 * pagination data, and appends the items or shows the empty state. On a failed fetch, it moves
 * pageNum back so the same page is fetched again.
 */
package com.welnolor.platform.ui.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.welnolor.platform.R;
import com.welnolor.platform.model.ReatingListBean;
import com.welnolor.platform.net.ApiClient;
import com.welnolor.platform.net.response.PackResponse;
import com.welnolor.platform.net.subscriber.LoadingSubscriber;
import com.welnolor.platform.ui.adapter.base.AdapterItem;
import com.welnolor.platform.ui.adapter.base.LayoutManagerUtils;
import com.welnolor.platform.ui.adapter.viewholde.RatingItem;
import com.welnolor.platform.ui.base.RefreshListWithLoadingActivity;
import com.welnolor.platform.ui.custom.ImageText;
import com.welnolor.platform.ui.listener.ViewListeners;
import com.welnolor.platform.utils.LogUtils;
import com.welnolor.platform.utils.ToastUtils;

public class RatingActivity extends RefreshListWithLoadingActivity {


    @BindView(R.id.rating_back)
    ImageText ratingBack;

    /**
     * Page requested from the server, counted from 0.
     */
    private int pageNum = 0;
    /**
     * Stays 0 until the first successful response. Until then any footer load finds no more pages.
     */
    private int totalPages;
    /**
     * Limits the no-more toast to once per refresh cycle; a refresh re-enables it.
     */
    private boolean showNoMoreToast = true;


    @Override
    public RecyclerView.LayoutManager createLayoutManager() {
        return LayoutManagerUtils.createVerticalLinear(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_rating;
    }

    @Override
    protected AdapterItem createAdapter(Integer viewType) {
        return new RatingItem(this);
    }


    /**
     * Starts in loading state 1 until the first page arrives. The back image closes the screen.
     */
    @Override
    protected void initView() {
        showLoadingState(1);
        ratingBack.setOnImageClickListener(new ViewListeners.OnImageClickListener() {
            @Override
            public void onImageClick(View v) {
                closeActivity();
            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Reloads from the first page every time the activity starts, including when the user
        // returns to it.
        loadData(false);
    }

    @Override
    public void loadData(boolean loadFromFoot) {
        super.loadData(loadFromFoot);
        LogUtils.log("", "pageNum : " + pageNum);
        LogUtils.log("", "totalPage : " + totalPages);
        // Example with 45 items and page size 20: totalPages is 3. Footer loads fetch pages 1 and
        // 2. The next one makes pageNum 3, which is not below 3, so it shows the toast once and
        // sets canLoadMore to false.
        if (loadFromFoot) {
            pageNum++;
            if (pageNum < totalPages) {
                canLoadMore = true;
                loadList();
            } else {
                if (showNoMoreToast) {
                    ToastUtils.show("暂无更多");
                    showNoMoreToast = false;
                }
                canLoadMore = false;
            }
        } else {
            // A refresh resets paging and the toast flag before fetching page 0.
            showNoMoreToast = true;
            pageNum = 0;
            loadList();
        }
    }


    private void loadList() {
        // Captured so that onError can tell whether pageNum has changed since this request was
        // sent.
        final int requestedPage = pageNum;
        subscribe(ApiClient.getInstance().getRatingList(pageNum), new LoadingSubscriber<PackResponse<ReatingListBean>>() {
            @Override
            public void onNext(PackResponse<ReatingListBean> getReatingListInfoPackResponse) {
                super.onNext(getReatingListInfoPackResponse);
                switch (getReatingListInfoPackResponse.getCode()) {
                    case "200":
                        Double totalcount = getReatingListInfoPackResponse.getData().getPagenation().getTotalcount();
                        Double pagesize = getReatingListInfoPackResponse.getData().getPagenation().getPagesize();
                        // The division is done on Doubles so that ceil rounds up: 45 / 20 = 2.25
                        // gives 3 pages.
                        totalPages = (int) Math.ceil(totalcount / pagesize);
                        LogUtils.log("", "请求成功 : " + getReatingListInfoPackResponse.getData().getList().size());
                        // A non-empty page is appended. An empty page switches to state 4 with the
                        // no-content icon and empty info text.
                        if (getReatingListInfoPackResponse.getData().getList().size() > 0) {
                            showLoadingState(0);
                            addData(getReatingListInfoPackResponse.getData().getList());
                        } else {
                            showLoadingState(4);
                            loadingFv.setNoIcon(R.drawable.icon_no_content);
                            loadingFv.setNoInfo("");
                        }
                        // Only "200" is handled. Other codes leave the list, pageNum and the
                        // loading state as they were.
                        break;
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // The page is rolled back only when a later request has not changed pageNum. For
                // example, a failed page 2 sets pageNum back to 1, so the next footer load asks
                // for page 2 again. A failed page 0 is never moved below 0.
                if (requestedPage > 0 && pageNum == requestedPage) {
                    pageNum--;
                }
                showError();
                LogUtils.log("", "getPreSalseList 失败 : " + e.getMessage());
            }
        });

    }


}
