/*
 * Screen where the user scores one person on several rating dimensions and submits the scores. The
 * person and the dimension list arrive as a sticky EventBus event tagged "GetRatingRatingInfo",
 * which fills the header and the list and seeds ticketScores with already-given nonzero scores.
 * Each rating bar writes into ticketScores under a "tickets[<dimension id>]" key. On back, if
 * fewer keys than dimensions are filled a give-up dialog appears; otherwise the map is sent to the
 * server. On code "200" the activity posts a "RatingRefresh" event with the new scores and an
 * "isAllCompleted" flag.
 */
package com.welnolor.platform.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welnolor.platform.R;
import com.welnolor.platform.imageload.ImageLoader;
import com.welnolor.platform.model.GetRatingRatingInfo;
import com.welnolor.platform.model.SaveRatingScoreInfo;
import com.welnolor.platform.net.ApiClient;
import com.welnolor.platform.net.subscriber.LoadingSubscriber;
import com.welnolor.platform.net.response.PackResponse;
import com.welnolor.platform.ui.listener.ViewListeners;
import com.welnolor.platform.ui.base.BaseActivity;
import com.welnolor.platform.ui.custom.ImageText;
import com.welnolor.platform.ui.custom.TitleTextView;
import com.welnolor.platform.utils.DateUtils;
import com.welnolor.platform.utils.PromptDialogs;
import com.welnolor.platform.utils.LogUtils;
import com.welnolor.platform.utils.ResourceHelper;
import com.willy.ratingbar.BaseRatingBar;
import com.willy.ratingbar.ScaleRatingBar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * 评分打分
 */
public class RatingScoreActivity extends BaseActivity {
    @BindView(R.id.rating_score_back)
    ImageText ratingScoreBack;
    @BindView(R.id.rating_score_head)
    ImageView ratingScoreHead;
    @BindView(R.id.rating_score_head_rl)
    RelativeLayout ratingScoreHeadRl;
    @BindView(R.id.rating_score_name)
    TextView ratingScoreName;
    @BindView(R.id.item_rating_department)
    TitleTextView itemRatingDepartment;
    @BindView(R.id.item_rating_position)
    TitleTextView itemRatingPosition;
    @BindView(R.id.rating_score_recyclerView)
    RecyclerView ratingScoreRecyclerView;
    @BindView(R.id.rating_score_error)
    TextView ratingScoreError;

    /**
     * Set from the sticky event; submitRating reads its id and dimensions, so the event has to
     * arrive before a submit.
     */
    private GetRatingRatingInfo.ListBean ratingInfo;
    private MyRecyclerAdaper adapter;
    /**
     * Starts empty so getItemCount returns 0 before data arrives; after binding it is the same
     * list as ratingInfo's dimensions and is what the adapter counts and binds.
     */
    private List<GetRatingRatingInfo.ListBean.RatingDimensionsBean> ratingDimensions = new ArrayList<>();
    private String ratingId;
    private Set<String> ticketKeys = new HashSet<>();
    /**
     * Keyed by "tickets[<dimension id>]" with the score as text, e.g. dimension 7 rated 4.5 gives
     * "tickets[7]" -> "4.5". Its size is what handleBack compares with dimensionCount, and the
     * whole map is sent when saving.
     */
    private Map<String, String> ticketScores = new HashMap<>();
    /**
     * Read from the "isClose" extra; when true the rating bars are display-only.
     */
    private Boolean isClosed;
    /**
     * Starts at 1 so that, before any data arrives, an empty ticketScores still counts as
     * unfinished and back shows the give-up dialog.
     */
    private int dimensionCount = 1;
    /**
     * List position passed in by the caller and echoed back in the RatingRefresh event.
     */
    private int position;

    @Override
    protected void initViews() {
        setContentView(R.layout.activity_rating_score);
        // Sticky registration also delivers a rating-info event that was posted before this
        // activity registered.
        EventBus.getDefault().registerSticky(this);

        ratingScoreBack.setOnImageClickListener(new ViewListeners.OnImageClickListener() {
            @Override
            public void onImageClick(View v) {
                handleBack();//返回处理
            }
        });

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        ratingScoreRecyclerView.setLayoutManager(layoutManager);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);

        adapter = new MyRecyclerAdaper(this);
        ratingScoreRecyclerView.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            ratingId = bundle.getString("id");
            // getBoolean returns false and getInt returns 0 when an extra is missing; with no
            // bundle at all, isClosed stays null.
            isClosed = bundle.getBoolean("isClose");
            position = bundle.getInt("position");
        }
        LogUtils.log("传入position : " + position);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // 是否触发按键为back键
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            // Back is routed through handleBack and consumed, so the system does not finish the
            // activity on its own.
            handleBack();//back 事件处理
            return true;//不再触发onKeyDown
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    private void handleBack() {
        // Completion is judged by count alone: with 3 dimensions and 2 scored, 2 < 3 shows the
        // dialog, and with all 3 scored the scores are submitted. A dimension list of size 0 gives
        // 0 < 0, which is false, so it goes straight to submit.
        if (ticketScores.size() < dimensionCount) {
            PromptDialogs.showThreeOptionDialog(RatingScoreActivity.this, "还未完成投票,是否放弃", ResourceHelper.getStringOrEmpty(R.string.give_up), ResourceHelper.getStringOrEmpty(R.string.cancel));
            // The dialog buttons are static fields on PromptDialogs, so listeners are attached
            // after the dialog is shown; primaryButton dismisses and leaves the screen,
            // searchButton only dismisses.
            PromptDialogs.primaryButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PromptDialogs.dismissDialog();//取消掉对话框
                    closeActivity();
                }
            });
            PromptDialogs.searchButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PromptDialogs.dismissDialog();//取消掉对话框
                }
            });
        } else {
            submitRating();//提交成功保存保分
        }
    }

    //保存评分提交评分
    private void submitRating() {
        // Sends the rating id, the rated person's id and the full score map.
        subscribe(ApiClient.getInstance().saveRatingScore(ratingId, ratingInfo.getId(), ticketScores),
                new LoadingSubscriber<PackResponse<SaveRatingScoreInfo>>(RatingScoreActivity.this) {
                    @Override
                    public void onNext(PackResponse<SaveRatingScoreInfo> packResponse) {
                        super.onNext(packResponse);

                        String code = packResponse.getCode();
                        // Only code "200" is handled here; any other code does nothing beyond what
                        // LoadingSubscriber.onNext does.
                        switch (code) {
                            case "200":
                                closeActivity();

                                //刷新

                                //界面返回之前设置数值刷新
                                GetRatingRatingInfo.ListBean listBeans = new GetRatingRatingInfo.ListBean();

                                listBeans.setIs_completed(true);
                                // Copies each submitted score back onto its dimension by
                                // rebuilding the key; e.g. dimension id 7 matches "tickets[7]",
                                // and Float.valueOf turns the stored "4.5" back into 4.5f.
                                // Indexing ratingDimensions with i relies on it being the same
                                // list as ratingInfo's dimensions, which bindRatingInfo sets up.
                                for (int i = 0; i < ratingInfo.getRatingDimensions().size(); i++) {

                                    for (String scoresKey : ticketScores.keySet()) {
                                        if (scoresKey.equals("tickets[" + ratingInfo.getRatingDimensions().get(i).getId() + "]")) {
                                            ratingDimensions.get(i).setScore(Float.valueOf(ticketScores.get(scoresKey)));
                                            listBeans.setIs_completed(true);
                                            listBeans.setDepartment(ratingInfo.getDepartment());
                                            listBeans.setDepartmentPosition(ratingInfo.getDepartmentPosition());
                                        }
                                    }
                                }
                                listBeans.setRatingDimensions(ratingDimensions);
                                listBeans.setPosition(position);
                                listBeans.setId(ratingInfo.getId());
                                // Subscribers tagged "RatingRefresh" get a partial ListBean
                                // carrying only completion, department, position, dimensions, list
                                // position and id, which is enough to update one row.
                                EventBus.getDefault().post(listBeans, "RatingRefresh");
                                // The server's flag tells whether every rating is now completed.
                                EventBus.getDefault().post(packResponse.getData().isCompleted(), "isAllCompleted");

                                break;
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        LogUtils.log("", "saveRatingRating 失败 : " + e.getMessage());
                    }
                });
    }

    //sticky事件更新操作
    @Subscriber(tag = "GetRatingRatingInfo")
    public void GetRatingRatingInfo(GetRatingRatingInfo.ListBean ratingInfo) {
        LogUtils.log("", "收到通知 : " + ratingInfo.getId());
        LogUtils.log("", "收到通知 clientId : " + ratingInfo);

        // Null event data skips binding and seeding, so dimensionCount keeps its previous value.
        if (ratingInfo != null) {
            LogUtils.log("", "收到通知 clientId : " + ratingInfo.toString());

            bindRatingInfo(ratingInfo);

            // bindRatingInfo has already replaced a null dimension list with an empty one, so
            // getRatingDimensions() is not null here. Only nonzero scores are preloaded, so a
            // dimension scored 0 counts as not yet voted; e.g. scores 3, 0, 5 seed two keys, and
            // back keeps showing the dialog until the middle one is rated.
            for (int i = 0; i < ratingInfo.getRatingDimensions().size(); i++) {
                if (ratingInfo.getRatingDimensions().get(i).getScore() != 0) {//分数获取
                    LogUtils.log("", "分数不等于 0 :" + ratingInfo.getRatingDimensions().get(i).getScore());
                    ticketScores.put("tickets[" + ratingInfo.getRatingDimensions().get(i).getId() + "]", ratingInfo.getRatingDimensions().get(i).getScore() + ""); //分数存入
                }
            }
            // Sets the count that handleBack compares with ticketScores.size().
            dimensionCount = ratingInfo.getRatingDimensions().size(); //纬度存入
        }
        // Removing the sticky event keeps it from being delivered again to a later registration.
        EventBus.getDefault().removeStickyEvent(GetRatingRatingInfo.ListBean.class, "GetRatingRatingInfo");
    }

    //信息填充
    private void bindRatingInfo(GetRatingRatingInfo.ListBean ratingInfo) {
        LogUtils.log("", "设置头像1111 : " + ratingInfo.getUserMetas());
        LogUtils.log("", "设置头像2222 : " + ratingInfo.getAvatar());

        //头像
        if (ratingInfo.getAvatar() != null) {
            LogUtils.log("", "设置头像");
            // With an avatar, the image is loaded by its name with sex passed along. Without one,
            // a built-in head is chosen from sex, where any value other than "M", including null,
            // gives the female image.
            ImageLoader.getInstance().load(ImageLoader.buildRequest(ratingScoreHead, ratingInfo.getAvatar().getName(), ratingInfo.getSex())); //加载头像
        } else {
            int resId;//头像
            if ("M".equals(ratingInfo.getSex())) {
                resId = R.drawable.my_head_man;
            } else {
                resId = R.drawable.my_head_woman;
            }
            ratingScoreHead.setImageResource(resId);
        }

        // Stored before the list is refreshed so that a later submitRating uses this person.
        this.ratingInfo = ratingInfo;

        //姓名
        ratingScoreName.setText(ratingInfo.getName());

        //公司部门
        if (ratingInfo.getDepartment() != null) {
            // The position text is read only when a department is present.
            itemRatingDepartment.setText(ratingInfo.getDepartment().getName());
            itemRatingPosition.setText(ratingInfo.getDepartmentPosition().getName());
        }

        //纬度填充与显示
        if (ratingInfo.getRatingDimensions() == null) {
            ratingInfo.setRatingDimensions(new ArrayList<GetRatingRatingInfo.ListBean.RatingDimensionsBean>());
        }
        // From here on, ratingDimensions and ratingInfo's dimensions are the same list object, so
        // score changes made through either are seen by both.
        ratingDimensions = ratingInfo.getRatingDimensions();
        // An empty list hides the RecyclerView and shows ratingScoreError instead.
        if (ratingDimensions != null && ratingDimensions.size() > 0) {
            adapter.notifyDataSetChanged();
            ratingScoreRecyclerView.setVisibility(View.VISIBLE);
            ratingScoreError.setVisibility(View.GONE);
            LogUtils.log("有纬度=========>>>>>>>>>>>>>>>>>>");
        } else {
            LogUtils.log("没有纬度=========>>>>>>>>>>>>>>>>>>");
            ratingScoreRecyclerView.setVisibility(View.GONE);
            ratingScoreError.setVisibility(View.VISIBLE);
        }
    }

    //adapter
    public class MyRecyclerAdaper extends RecyclerView.Adapter {
        private Context context;
        private LayoutInflater inflater;

        public MyRecyclerAdaper(Context context) {
            this.context = context;
            inflater = LayoutInflater.from(this.context);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return createHolder(parent, viewType);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            bindItem((ItemViewHolder) holder, position);
        }

        @Override
        public int getItemCount() {
            // Counts the activity's current ratingDimensions, so reassigning that field and
            // calling notifyDataSetChanged is how the list refreshes.
            return ratingDimensions.size();
        }

        public ItemViewHolder createHolder(ViewGroup parent, int viewType) {
            // Inflated with attachToRoot false because RecyclerView attaches the item view itself.
            View v = inflater.inflate(R.layout.item_rating_score, parent, false);
            return new ItemViewHolder(v);
        }

        public void bindItem(final ItemViewHolder holder, int position) {
            final GetRatingRatingInfo.ListBean.RatingDimensionsBean ratingDimensionsBean = ratingDimensions.get(position);
            holder.nameText.setText(ratingDimensionsBean.getName());
            // The score text is formatted with DateUtils.formatScore here and again whenever the
            // bar changes, so both show the same format.
            holder.countText.setText(DateUtils.formatScore(ratingDimensionsBean.getScore()));

            LogUtils.log("", "评分 ;　" + ratingDimensionsBean.getScore());
            LogUtils.log("", "是否关闭 ;　" + isClosed);

            // A closed rating makes the bar an indicator that ignores touch and uses a different
            // empty-star drawable.
            holder.ratingBar.setIsIndicator(isClosed);
            if (isClosed == true) {
                holder.ratingBar.setEmptyDrawableRes(R.drawable.rating_bar_no_background);
            } else {
                holder.ratingBar.setEmptyDrawableRes(R.drawable.rating_bar_background);
            }

            holder.ratingBar.setRating(ratingDimensionsBean.getScore());
            // A new listener replaces the old one on every bind, so a recycled holder writes to
            // the key of the dimension it now shows. Each change overwrites that key, so the map
            // holds at most one score per dimension.
            holder.ratingBar.setOnRatingChangeListener(new BaseRatingBar.OnRatingChangeListener() {
                @Override
                public void onRatingChange(BaseRatingBar ratingBar, float rating) {
                    holder.countText.setText(DateUtils.formatScore(rating));
                    ticketScores.put("tickets[" + ratingDimensionsBean.getId() + "]", rating + "");
                }
            });
        }

        class ItemViewHolder extends RecyclerView.ViewHolder {
            TextView nameText;
            TextView countText;
            RelativeLayout background;
            ScaleRatingBar ratingBar;

            /**
             * Views are looked up once per inflated item and reused whenever the holder is
             * recycled.
             */
            public ItemViewHolder(View itemView) {
                super(itemView);
                nameText = (TextView) itemView.findViewById(R.id.item_rating_score_text);
                countText = (TextView) itemView.findViewById(R.id.item_rating_score_count);
                ratingBar = (ScaleRatingBar) itemView.findViewById(R.id.item_rating_score_bar);
                background = (RelativeLayout) itemView.findViewById(R.id.item_rating_score_background);
            }
        }
    }
}
