/*
 * Shows one person's rating result: name, department, position, avatar and a list of scored
 * dimensions with star bars. initViews sets the layout, registers for sticky EventBus events and
 * sets up the list, while initData reads the screen's extras. The person arrives as a sticky
 * ListBean tagged "GetRatingRatingInfo", which GetRatingRatingInfo passes to bindRating.
 * bindRating fills the header and replaces the shared results list that the inner adapter reads
 * for its count and rows, and the "isClose" extra decides whether the rating bars can be changed
 * by touch.
 */
package com.welnolor.platform.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.welnolor.platform.R;
import com.welnolor.platform.imageload.ImageLoader;
import com.welnolor.platform.model.RatingResultBean.ListBean;
import com.welnolor.platform.model.RatingResultBean.ListBean.ResultBean;
import com.welnolor.platform.ui.base.BaseActivity;
import com.welnolor.platform.ui.custom.ImageText;
import com.welnolor.platform.ui.custom.TitleTextView;
import com.welnolor.platform.ui.listener.ViewListeners;
import com.welnolor.platform.utils.DateUtils;
import com.welnolor.platform.utils.LogUtils;
import com.willy.ratingbar.BaseRatingBar;
import com.willy.ratingbar.ScaleRatingBar;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * 评级查看 - 每个人的评级值
 */
public class RatingResultScoreActivity extends BaseActivity {
	@BindView(R.id.rating_score_back)
	ImageText ratingScoreBack;                                      // 返回图标
	@BindView(R.id.rating_score_head)
	ImageView ratingScoreHead;                                      // 头像
	@BindView(R.id.rating_score_name)
	TextView ratingScoreName;                                       // 用户名称
	@BindView(R.id.item_rating_department)
	TitleTextView itemRatingDepartment;                             // 部门名称
	@BindView(R.id.item_rating_position)
	TitleTextView itemRatingPosition;                               // 用户职位
	@BindView(R.id.rating_score_recyclerView)
	RecyclerView ratingScoreRecyclerView;                           // 评级项
	@BindView(R.id.rating_score_error)
	TextView ratingScoreError;                                      // 没有评级项时的提示

	/**
	 * From the "isClose" extra; true makes every rating bar display-only with no empty-star
	 * background.
	 */
	private Boolean closed;
	private String ratingId;
	private int position;
	private MyRecyclerAdaper adapter;
	/**
	 * Shared with the adapter, which reads it on each count and bind; bindRating replaces it with
	 * the bean's list.
	 */
	private List<ResultBean> results = new ArrayList<>();
	private ListBean ratingBean;

	@Override
	protected void initViews() {
		setContentView(R.layout.activity_rating_score);
		// Sticky registration means a ListBean posted before this screen opened still reaches
		// GetRatingRatingInfo.
		EventBus.getDefault().registerSticky(this);

		ratingScoreBack.setOnImageClickListener(new ViewListeners.OnImageClickListener() {
			@Override
			public void onImageClick(View view) {
				closeActivity();
			}
		});

		LinearLayoutManager layoutManager = new LinearLayoutManager(this);
		ratingScoreRecyclerView.setLayoutManager(layoutManager);
		layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
		adapter = new MyRecyclerAdaper(this);
		ratingScoreRecyclerView.setAdapter(adapter);
	}

	/**
	 * 获取前页的值
	 */
	@Override
	protected void initData() {
		Bundle bundle = getIntent().getExtras();
		// With no extras the fields keep their defaults; with extras, a missing "isClose" key
		// reads as false and a missing "position" as 0.
		if (bundle != null) {
			ratingId = bundle.getString("id");
			closed = bundle.getBoolean("isClose");
			position = bundle.getInt("position");
		}
	}

	/**
	 * 填充评级人信息
	 */
	private void bindRating(ListBean bean) {
		this.ratingBean = bean;
		ratingScoreName.setText(bean.getName());                    // 名称
		itemRatingDepartment.setText(bean.getDepartment());         // 部门
		itemRatingPosition.setText(bean.getDepartment_position());  // 职位

		// The avatar URL is loaded only when it is non-empty and the name is not the literal
		// "XXX"; otherwise a local default image is shown.
		if (!TextUtils.isEmpty(bean.getAvatar()) && !"XXX".equals(bean.getName())) {
			// 设置头像
			LogUtils.log("", "设置头像" + bean.getAvatar());
			ImageLoader.getInstance().load(
					ImageLoader.buildRequest(ratingScoreHead, bean.getAvatar(), bean.getSex()));
		} else {
			// 设置默认头像
			LogUtils.log("", "设置默认头像");
			// Any sex other than "M", null included, gets the woman image: "F" or null picks
			// my_head_woman, "M" picks my_head_man.
			int resid = !"M".equals(bean.getSex()) ? R.drawable.my_head_woman : R.drawable.my_head_man;
			ratingScoreHead.setBackgroundResource(resid);
		}

		// The adapter reads this field directly, so this reassignment plus notifyDataSetChanged
		// below is what refreshes the rows.
		results = bean.getResult();
		// A null or empty list hides the RecyclerView and shows the no-dimension hint instead.
		if (results != null && results.size() > 0) {
			adapter.notifyDataSetChanged();
			ratingScoreRecyclerView.setVisibility(View.VISIBLE);
			ratingScoreError.setVisibility(View.GONE);
			LogUtils.log("有纬度=========>>>>>>>>>>>>>>>>>>");
		} else {   // 没有纬度
			LogUtils.log("没有纬度=========>>>>>>>>>>>>>>>>>>");
			ratingScoreRecyclerView.setVisibility(View.GONE);
			ratingScoreError.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * 接收评级人信息
	 */
	@Subscriber(tag = "GetRatingRatingInfo")
	public void GetRatingRatingInfo(ListBean bean) {
		LogUtils.log("", "收到通知 : " + bean.getRating_id());

		LogUtils.log("", "收到通知 clientId : " + bean);
		// A null bean leaves the screen unchanged, yet the sticky event is still removed below so
		// it is not delivered again on a later sticky registration.
		if (bean != null) {
			LogUtils.log("", "收到通知 clientId : " + bean.toString());
			bindRating(bean);
		}
		// 移除已处理的粘性事件
		EventBus.getDefault().removeStickyEvent(ListBean.class,
				"GetRatingRatingInfo");
	}

	// ～＝＝＝＝＝＝＝＝＝＝＝自定义的 Adapter～＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝

	/**
	 * 评级项列表的 Adapter
	 */
	public class MyRecyclerAdaper extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
		private Context context;
		private LayoutInflater inflater;

		public MyRecyclerAdaper(Context context) {
			this.context = context;
			inflater = LayoutInflater.from(this.context);
		}

		@Override
		public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
			// The cast holds because createScoreHolder is the only source of holders and there is
			// a single view type.
			bindScoreHolder((ScoreViewHolder) holder, position);
		}

		@Override
		public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
			return createScoreHolder(parent, viewType);
		}

		public ScoreViewHolder createScoreHolder(ViewGroup parent, int viewType) {
			View view = inflater.inflate(R.layout.item_rating_score, parent, false);
			return new ScoreViewHolder(view);
		}

		public void bindScoreHolder(final ScoreViewHolder holder, int position) {
			// position indexes the shared results list, which bindRating filled before notifying.
			ResultBean bean = results.get(position);
			holder.dimensionText.setText(bean.getDimension());
			// Uses the same DateUtils.formatScore formatting as the listener below applies to a
			// changed rating.
			holder.scoreText.setText(DateUtils.formatScore(bean.getScore()));
			LogUtils.log("", "评分 ;　" + bean.getScore());
			LogUtils.log("", "是否关闭 ;　" + String.valueOf(closed));
			// 是否可以点击
			holder.ratingBar.setIsIndicator(closed);
			// 置空背景
			if (closed) {
				holder.ratingBar.setEmptyDrawableRes(R.drawable.rating_bar_no_background);
			} else {
				holder.ratingBar.setEmptyDrawableRes(R.drawable.rating_bar_background);
			}
			// 当前选中的星星
			holder.ratingBar.setRating(bean.getScore());
			// 点选星星后显示数字
			holder.ratingBar.setOnRatingChangeListener(new BaseRatingBar.OnRatingChangeListener() {
				// Set on every bind so a recycled holder's old listener is replaced; a change only
				// rewrites the score text, and the ResultBean keeps its original score.
				@Override
				public void onRatingChange(BaseRatingBar ratingBar, float rating) {
					holder.scoreText.setText(DateUtils.formatScore(rating));
				}
			});
		}

		@Override
		public int getItemCount() {
			return results.size();        // 总计数
		}

		// ～＝＝＝＝＝＝＝＝＝＝＝自定义的 ViewHolder～＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝

		class ScoreViewHolder extends RecyclerView.ViewHolder {
			TextView dimensionText, scoreText;
			ScaleRatingBar ratingBar;
			RelativeLayout background;

			/**
			 * Views are looked up once per holder here and reused on each rebind.
			 */
			public ScoreViewHolder(View itemView) {
				super(itemView);
				dimensionText = (TextView)itemView.findViewById(R.id.item_rating_score_text);
				scoreText = (TextView)itemView.findViewById(R.id.item_rating_score_count);
				ratingBar = (ScaleRatingBar)itemView.findViewById(R.id.item_rating_score_bar);
				background = (RelativeLayout)itemView.findViewById(R.id.item_rating_score_background);
			}
		}
	}

}
