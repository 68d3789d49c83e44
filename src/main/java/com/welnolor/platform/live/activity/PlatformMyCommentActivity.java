/*
 * Lists the user's own comments page by page and lets them select and delete comments in an edit
 * mode. Each onResume reloads from page 0, and loadData moves pageIndex on for further pages,
 * setting canLoadMore from totalPages. The edit label switches edit mode, which expands every item
 * and shows the delete bar. Ids chosen through chooseLiveComment events collect in selectedIds,
 * and a successful delete clears them, leaves edit mode and reloads.
 */
package com.welnolor.platform.live.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gyf.barlibrary.ImmersionBar;
import com.welnolor.platform.R;
import com.welnolor.platform.model.PlatformMyComment;
import com.welnolor.platform.model.PlatformMyLive;
import com.welnolor.platform.net.PlatformApi;
import com.welnolor.platform.net.subscriber.LoadingSubscriber;
import com.welnolor.platform.net.response.PackResponse;
import com.welnolor.platform.ui.adapter.base.AdapterItem;
import com.welnolor.platform.ui.adapter.base.LayoutManagerUtils;
import com.welnolor.platform.ui.adapter.viewholde.PlatformMyCommentItem;
import com.welnolor.platform.ui.base.RefreshListWithLoadingActivity;
import com.welnolor.platform.ui.custom.ImageText;
import com.welnolor.platform.ui.listener.ViewListeners;
import com.welnolor.platform.utils.LogUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class PlatformMyCommentActivity extends RefreshListWithLoadingActivity<PlatformMyComment.ListBean> {

    @BindView(R.id.comment_back)
    ImageText commentBack;
    @BindView(R.id.comment_edit)
    TextView commentEdit;
    @BindView(R.id.one_key_clean)
    TextView oneKeyClean;
    @BindView(R.id.delete)
    TextView delete;
    @BindView(R.id.edit_function)
    LinearLayout editFunction;
    private int pageIndex = 0;
    private boolean hasMore = true;

    private int totalPages;
    /**
     * Ids toggled by chooseLive; each id appears at most once, because choosing it again removes
     * it.
     */
    private List<String> selectedIds = new ArrayList<>();
    /**
     * True while edit mode is on; pages loaded while it is set have all their items expanded as
     * well.
     */
    private boolean expandAll;

    @Override
    protected void initViews() {
        super.initViews();

        commentBack.setOnImageClickListener(new ViewListeners.OnImageClickListener() {
            @Override
            public void onImageClick(View v) {
                PlatformMyCommentActivity.this.closeActivity();
            }
        });

        commentEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The label's current text holds the edit state: when it equals the text set on
                // leaving edit mode, a tap enters edit mode.
                if (commentEdit.getText().toString().equals("编辑")) {
                    commentEdit.setText("取消");
                    editFunction.setVisibility(View.VISIBLE);
                    setExpandAll(true);
                } else {
                    editFunction.setVisibility(View.GONE);
                    commentEdit.setText("编辑");
                    // Leaving edit mode drops the selection, so a later delete cannot use old ids.
                    selectedIds.clear();
                    setExpandAll(false);
                }


            }
        });


    }

    /**
     * Only shows the progress view; the first load happens in onResume, which follows creation.
     */
    @Override
    protected void initData() {
        showLoadingState(1);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Every return to the screen reloads from page 0.
        loadData(false);
    }

    /**
     * Passing true asks for the next page and leaves loading more allowed while pageIndex stays
     * below totalPages; passing false resets to page 0. With totalPages 2, a true call from
     * pageIndex 0 moves to 1 and requests it; the next true call moves to 2, which is not below 2,
     * so canLoadMore becomes false and nothing is requested.
     */
    @Override
    public void loadData(boolean refresh) {
        super.loadData(refresh);
        LogUtils.logWithTag("", "加载数据" + refresh);


        if (refresh) {
            pageIndex++;
            if (pageIndex < totalPages) {

                canLoadMore = true;
                requestComments();

            } else {
                LogUtils.logWithTag("", "暂无更多");
                if (hasMore) {
                    hasMore = false;
                }
                canLoadMore = false;

            }
        } else {
            hasMore = true;
            pageIndex = 0;
            requestComments();

        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_platform_my_comment;
    }

    @Override
    public RecyclerView.LayoutManager createLayoutManager() {
        return LayoutManagerUtils.createVerticalLinear(this);
    }

    @Override
    public String getPageTitle() {
        return "";
    }

    @Override
    protected AdapterItem createAdapter(Integer viewType) {
        return new PlatformMyCommentItem(this);
    }

    private void requestComments() {
        subscribe(PlatformApi.getInstance().fetchMyComments("" + pageIndex), new LoadingSubscriber<PackResponse<PlatformMyComment>>() {
            @Override
            public void onNext(PackResponse<PlatformMyComment> response) {
                super.onNext(response);
                switch (response.getCode()) {
                    case "200":
                        Double totalcount = response.getData().getPagenation().getTotalcount();
                        Double page_size = response.getData().getPagenation().getPagesize();
                        // Total pages, rounded up: a totalcount of 25 with a pagesize of 10 gives
                        // ceil(2.5) = 3.
                        totalPages = (int) (Math.ceil(totalcount / page_size));

                        // The edit button is enabled only when this response's page has items.
                        updateEditButton(response.getData().getList().size() > 0);

                        // In edit mode, newly loaded items arrive expanded so they match the items
                        // already shown.
                        if (expandAll) {
                            for (int i = 0; i < response.getData().getList().size(); i++) {
                                response.getData().getList().get(i).setExpand(true);
                            }
                        }

                        if (response.getData().getList().size() > 0) {
                            showLoadingState(0);
                            addData(response.getData().getList(), false);
                        } else {
                            // An empty page switches to the empty view with its own icon and a
                            // blank message.
                            showLoadingState(4);
                            loadingFv.setNoIcon(R.drawable.icon_no_content);
                            loadingFv.setNoInfo("");

                        }


                        break;

                }


            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // A failed load-more rolls pageIndex back, so the next one asks for the same page.
                if (pageIndex > 0) {
                    pageIndex--;
                }
                LogUtils.logWithTag("", "getPlatformMyComment 失败 : " + e.getMessage());
            }

        });
    }

    @Subscriber(tag = "RefrashMyLikeLive")
    public void RefrashMyLikeLive(boolean value) {
        LogUtils.logWithTag("", "RefrashMyLikeLive 收到通知 : " + value);
        if (value) {
            loadData(false);
        }
    }


    @Override
    protected void initImmersionBar() {
        immersionBar = ImmersionBar.with(this);
        immersionBar.statusBarDarkFont(true).init();

    }

    /**
     * Toggles the id in the selection; the delete view shows as selected while at least one id is
     * chosen.
     */
    @Subscriber(tag = "chooseLiveComment")
    public void chooseLive(String id) {
        LogUtils.logWithTag("", "chooseLive 收到通知 : " + id);

        if (selectedIds.contains(id)) {
            selectedIds.remove(id);
        } else {
            selectedIds.add(id);
        }

        if (selectedIds.size() > 0) {
            delete.setSelected(true);
        } else {
            delete.setSelected(false);
        }
    }

    @OnClick({R.id.one_key_clean, R.id.delete})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.one_key_clean:
                // The selection is cleared before a one-key clean, so that request carries no ids.
                selectedIds.clear();
                deleteComments(true);
                break;
            case R.id.delete:
                deleteComments(false);
                break;
        }
    }


    private void deleteComments(boolean clean) {
        // A plain delete with nothing selected does nothing; a clean goes ahead with the empty
        // selection.
        if (!clean && selectedIds.size() == 0) {
            return;
        }

        // Edit mode ends here, before the request, so pages loaded afterwards are not expanded.
        expandAll = false;

        Map<String, String> map = new HashMap<>();
        for (int i = 0; i < selectedIds.size(); i++) {
            // Ids are sent as indexed form keys: selected ids "7" and "9" give id[0]=7 and
            // id[1]=9.
            map.put("id[" + i + "]", selectedIds.get(i));
        }

        subscribe(PlatformApi.getInstance().batchDeleteComments(map), new LoadingSubscriber<PackResponse<PlatformMyLive>>() {
            @Override
            public void onNext(PackResponse<PlatformMyLive> response) {
                super.onNext(response);
                switch (response.getCode()) {
                    case "200":

                        // On success the selection, the delete highlight and the edit bar are
                        // reset, and the label returns to its non-editing text. The list then
                        // reloads from page 0, and true is posted under "cancelEdit".
                        selectedIds.clear();
                        delete.setSelected(false);
                        editFunction.setVisibility(View.GONE);
                        commentEdit.setText("编辑");
                        loadData(false);
                        EventBus.getDefault().post(true, "cancelEdit");
                        break;

                }


            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                LogUtils.logWithTag("", "getPlatformMyDeleteComments 失败 : " + e.getMessage());
            }

        });
    }


    @Subscriber(tag = "RefreshComment")
    public void RefreshComment(boolean value) {
        LogUtils.logWithTag("", "RefreshComment 收到通知 : " + value);
        if (value) {

            loadData(false);
        }
    }

    /**
     * With no items, the edit label is disabled and drawn at 40% opacity.
     */
    private void updateEditButton(boolean shouldShow) {
        commentEdit.setEnabled(shouldShow);
        if (shouldShow) {
            commentEdit.setAlpha(1.0f);
        } else {
            commentEdit.setAlpha(0.4f);
        }

    }

    /**
     * Stores the flag for pages loaded later, applies it to every item already loaded, then
     * redraws the whole list.
     */
    public void setExpandAll(boolean expand) {
        this.expandAll = expand;
        for (int i = 0; i < items.size(); i++) {
            items.get(i).setExpand(expand);
        }
        adapter.notifyDataSetChanged();

    }
}
