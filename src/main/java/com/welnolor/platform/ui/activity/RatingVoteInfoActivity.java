/*
 * Shows the tallies of one rating vote as a list of rows, each with a title, a ticket count and a
 * progress bar. initData reads the vote id and a display title from the intent extras and requests
 * the results. On a "200" response, showResults stores the list, takes a shared maximum from it
 * and refreshes the adapter, which binds each row from results and maxCount. An inner decoration
 * class reserves space under each row and paints a bar in that space between visible rows.
 */
package com.welnolor.platform.ui.activity;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.welnolor.platform.R;
import com.welnolor.platform.model.GetRatingVoteResultInfo;
import com.welnolor.platform.net.ApiClient;
import com.welnolor.platform.net.response.PackResponse;
import com.welnolor.platform.net.subscriber.LoadingSubscriber;
import com.welnolor.platform.ui.base.BaseActivity;
import com.welnolor.platform.ui.custom.ImageText;
import com.welnolor.platform.ui.custom.progressbar.RoundCornerProgressBar;
import com.welnolor.platform.ui.listener.ViewListeners;
import com.welnolor.platform.utils.LogUtils;
import com.welnolor.platform.utils.ResourceHelper;

import java.util.ArrayList;
import java.util.List;

public class RatingVoteInfoActivity extends BaseActivity {

    @BindView(R.id.vote_back)
    ImageText voteBack;
    @BindView(R.id.vote_title)
    TextView voteTitle;
    @BindView(R.id.vote_recyclerView)
    RecyclerView voteRecyclerView;

    private MyRecyclerAdaper adapter;
    private String voteId;
    /**
     * This list is never null. It starts empty, and showResults swaps in an empty list when the
     * response has none, so getItemCount can call size directly.
     */
    private List<GetRatingVoteResultInfo.ListBean> results = new ArrayList<>();
    /**
     * This stays 0 until the first non-empty result arrives; every bound row reads it as its bar
     * maximum.
     */
    private int maxCount;
    /**
     * The title comes from the extras, not the response. If the extras lack it, it stays null and
     * null goes into the header.
     */
    private String title;

    @Override
    protected void initViews() {
        setContentView(R.layout.activity_vote_result);

        voteBack.setOnImageClickListener(new ViewListeners.OnImageClickListener() {
            @Override
            public void onImageClick(View view) {
                closeActivity();
            }
        });


        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        voteRecyclerView.setLayoutManager(layoutManager);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        // The adapter starts with the empty results list, so nothing shows until showResults
        // refreshes it.
        adapter = new MyRecyclerAdaper(this);
        voteRecyclerView.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        Bundle bundle = getIntent().getExtras();
        // Without extras, both voteId and title stay null and the request is still sent.
        if (bundle != null) {
            voteId = bundle.getString("id");
            title = bundle.getString("title");
        }
        getRatingVoteList();

    }

    private void getRatingVoteList() {
        subscribe(ApiClient.getInstance().getRatingVoteResult(voteId), new LoadingSubscriber<PackResponse<GetRatingVoteResultInfo>>() {
            @Override
            public void onNext(PackResponse<GetRatingVoteResultInfo> response) {
                super.onNext(response);
                // Only a "200" code fills the list; any other code leaves the screen as it was.
                switch (response.getCode()) {
                    case "200":
                        showResults(response.getData());
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                LogUtils.log("", "getRatingVoteList 失败 : " + e.getMessage());
            }
        });

    }

    /**
     * Sets maxCount from the stored list before the rows are refreshed, so every row bound
     * afterwards shares the same maximum.
     */
    private void showResults(GetRatingVoteResultInfo info) {
        // The header uses the title passed in the extras, inserted into the
        // rating_headline_replace template.
        voteTitle.setText(ResourceHelper.formatResourceString(R.string.rating_headline_replace, new String[]{title}));
        results = info.getList() != null ? info.getList() : new ArrayList<GetRatingVoteResultInfo.ListBean>();

        // An empty list skips the refresh and leaves maxCount at its earlier value.
        if (results.size() > 0) {
            // The first entry's count is used as the maximum of every progress bar
            maxCount = results.get(0).getResult();
            adapter.notifyDataSetChanged();
        }
    }


    public class MyRecyclerAdaper extends RecyclerView.Adapter {
        private Context context;
        private LayoutInflater inflater;

        public MyRecyclerAdaper(Context context) {
            this.context = context;
            inflater = LayoutInflater.from(this.context);
        }


        public ResultViewHolder createResultHolder(ViewGroup parent, int viewType) {
            View convertView = inflater.inflate(R.layout.item_rating_vote_result, parent, false);

            return new ResultViewHolder(convertView);
        }

        public void bindResultHolder(ResultViewHolder resultViewHolder, final int position) {
            // Example: with results of 10 and 4, maxCount is 10, so the first row's bar is set to
            // 10 of 10 and the second to 4 of 10.
            int count = results.get(position).getResult();
            String title = results.get(position).getTitle();
            // Max and progress are set on every bind because holders are reused for other
            // positions.
            resultViewHolder.progressBar.setMax(maxCount);
            resultViewHolder.progressBar.setProgress(count);
            resultViewHolder.titleView.setText(title);
            // Prefixing "" turns the int count into the string that the rating_ticket template
            // takes.
            resultViewHolder.countView.setText(ResourceHelper.formatResourceString(R.string.rating_ticket, new String[]{"" + results.get(position).getResult()}));
        }


        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return createResultHolder(parent, viewType);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // The cast holds because onCreateViewHolder only returns ResultViewHolder.
            bindResultHolder((ResultViewHolder) holder, position);
        }


        @Override
        public int getItemCount() {
            return results.size();
        }


        class ResultViewHolder extends RecyclerView.ViewHolder {
            TextView titleView;
            TextView countView;
            RoundCornerProgressBar progressBar;
            RelativeLayout background;


            /**
             * Each row's views are looked up once here and reused on every rebind.
             */
            public ResultViewHolder(View itemView) {
                super(itemView);
                titleView = (TextView) itemView.findViewById(R.id.item_rating_vote_text);
                countView = (TextView) itemView.findViewById(R.id.item_rating_vote_result_count);
                progressBar = (RoundCornerProgressBar) itemView.findViewById(R.id.item_rating_vote_result_image);
                background = (RelativeLayout) itemView.findViewById(R.id.item_rating_vote_result_background);
            }


        }

    }

    /**
     * Gives every item a bottom gap of dividerHeight and paints a dividerPaint rectangle into that
     * gap.
     */
    public class MyDeviderDecoration extends RecyclerView.ItemDecoration {
        private int dividerHeight;
        private Paint dividerPaint;

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            super.getItemOffsets(outRect, view, parent, state);
            // This gap is the space that onDraw fills; it also applies under the last item.
            outRect.bottom = dividerHeight;
        }

        @Override
        public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
            int left;
            int right;
            int childCount = parent.getChildCount();
            // The divider spans the width inside the list's left and right padding.
            left = parent.getPaddingLeft();
            right = parent.getWidth() - parent.getPaddingRight();
            // Stopping at childCount - 1 skips the last visible child: with 5 children on screen,
            // 4 dividers are drawn.
            for (int i = 0; i < childCount - 1; i++) {

                View view = parent.getChildAt(i);
                c.drawRect(left, view.getBottom(), right, view.getBottom() + dividerHeight, dividerPaint);
            }
        }

    }

}
