/*
 * Shows one callback record as read-only detail rows. initViews sets the layout, wires the back
 * button and reads the "callbackId" extra, and it closes the screen when no id is given. onResume
 * requests that record from ApiClient each time the screen resumes. When the response code is
 * "200", fillView copies the model into the header rows, the contact rows and a non-scrolling
 * question list, whose MyTypeAdapter shows each question and its answer in a disabled edit field.
 */
package com.welnolor.platform.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.welnolor.platform.R;
import com.welnolor.platform.model.GetCallBackEditInfo;
import com.welnolor.platform.net.ApiClient;
import com.welnolor.platform.net.subscriber.LoadingSubscriber;
import com.welnolor.platform.net.response.PackResponse;
import com.welnolor.platform.ui.NoScrollRecyclerView;
import com.welnolor.platform.ui.base.BaseActivity;
import com.welnolor.platform.ui.custom.ImageText;
import com.welnolor.platform.ui.custom.TextSearchImage;
import com.welnolor.platform.ui.custom.TextTextImage;
import com.welnolor.platform.ui.custom.TitleEditImage;
import com.welnolor.platform.ui.listener.ViewListeners;
import com.welnolor.platform.ui.manager.FullyLinearLayoutManager;
import com.welnolor.platform.utils.DateUtils;
import com.welnolor.platform.utils.LogUtils;
import com.welnolor.platform.utils.ResourceHelper;
import com.welnolor.platform.utils.ToastUtils;

import java.util.List;

import org.feezu.liuli.timeselector.Utils.TextUtil;

public class CallBackInfoActivity extends BaseActivity {

	@BindView (R.id.call_back_back)
	ImageText      callBackBack;
	@BindView (R.id.linearLayout)
	LinearLayout   linearLayout;
	@BindView (R.id.call_back_search)
	TextSearchImage callBackSearch;
	@BindView (R.id.call_back_implement_creat_by)
	TextTextImage callBackImplementCreatBy;
	@BindView (R.id.call_back_implement_date)
	TextTextImage callBackImplementDate;
	@BindView (R.id.call_back_department)
	TextTextImage callBackDepartment;
	@BindView (R.id.call_back_job_position)
	TextTextImage callBackJobPosition;
	@BindView (R.id.call_back_email)
	TextTextImage callBackEmail;
	@BindView (R.id.call_back_mobile_phone)
	TextTextImage callBackMobilePhone;
	@BindView (R.id.call_back_satisfaction_score)
	TextTextImage callBackSatisfactionScore;
	@BindView (R.id.call_back_skill_score)
	TextTextImage callBackSkillScore;
	@BindView (R.id.call_back_description)
	TitleEditImage callBackDescription;
	@BindView (R.id.call_back_creat_by)
	TextTextImage callBackCreatBy;
	@BindView (R.id.call_back_creat_at)
	TextTextImage callBackCreatAt;
	@BindView (R.id.call_back_question)
	NoScrollRecyclerView callBackQuestion;
	@BindView (R.id.call_back_contact)
	TextTextImage callBackContact;

	/**
	 * Replaced with a new instance on every fillView that has a question list.
	 */
	private MyTypeAdapter adapter;

	/**
	 * Set only from the launching intent. While it is empty, no request is ever made.
	 */
	private String callBackId;

	/**
	 * Left empty: setup happens in initViews and loading happens in onResume.
	 */
	@Override
	protected void initData() {
	}

	@Override
	protected void initViews() {
		// The layout is set before the back-button listener is attached, because callBackBack is
		// one of this layout's views.
		setContentView(R.layout.activity_call_back_info);
		callBackBack.setOnImageClickListener(new ViewListeners.OnImageClickListener() {
			@Override
			public void onImageClick(View v) {
				closeActivity();
			}
		});

		// getExtras() returns null when the intent carries no extras. callBackId then stays null
		// and is caught by the check below.
		Bundle bundle = getIntent().getExtras();
		if (bundle != null) {
			callBackId = bundle.getString("callbackId");
		}

		// Without an id the screen closes; onResume does not load anything.
		if (TextUtils.isEmpty(callBackId)) {
			ToastUtils.show("回放记录id为null");
			closeActivity();
			return;
		}

	}

	@Override
	protected void onResume() {
		super.onResume();
		// The record is requested again on each resume, so coming back from ImplementInfoActivity
		// reloads the data. The guard skips the request when no id was read.
		if (!TextUtils.isEmpty(callBackId)) {
			loadData();
		}
	}

	@SuppressWarnings ("unchecked")
	public void loadData() {
		// The request goes through the base class's subscribe with a LoadingSubscriber bound to
		// this activity, and the result comes back in onNext or onError.
		subscribe(ApiClient.getInstance().getCallBackEditInfo(callBackId), new LoadingSubscriber<PackResponse<GetCallBackEditInfo>>(this) {
			@Override
			public void onNext(PackResponse<GetCallBackEditInfo> response) {
				// super.onNext runs first so the base subscriber sees the response before the code
				// is checked.
				super.onNext(response);
				String code = response.getCode();
				// Only "200" fills the views. Any other code, for example "404", changes nothing
				// after the super call.
				switch (code) {
					case "200":
						GetCallBackEditInfo getCallBackEditInfo = response.getData();
						GetCallBackEditInfo.ModelBean model = getCallBackEditInfo.getModel();

						fillView(model);
						break;
				}
			}

			@Override
			public void onError(Throwable e) {
				// Failures are only logged, so the rows keep whatever they showed before.
				super.onError(e);
				LogUtils.log("", "请求失败 getContactEdit : " + e.getMessage());
			}
		});
	}

	/**
	 * Each row is set only when its source object is present. Because loadData runs on every
	 * resume, a row skipped in this pass keeps its text from the previous one.
	 */
	private void fillView(final GetCallBackEditInfo.ModelBean model) {

		// The sales-rep and contact-name rows are nested under this check, so with no implement
		// the contact name is not shown, even though the contact's other rows below are still
		// filled.
		if (model.getImplement() != null) {
			if (model.getSalesRep() != null) {
				callBackImplementCreatBy.setTextTwo(model.getSalesRep().getName());
			}
			if (model.getContact() != null) {
				callBackContact.setTextTwo(model.getContact().getName());
			}
			// When arrived_at is empty, the date row shows the not-set text in grey and gets no
			// click listener. Otherwise the row shows the formatted date in blue, and its image
			// opens the implement.
			if (TextUtils.isEmpty(model.getImplement().getArrived_at())) {
				callBackImplementDate.setTextTwo(ResourceHelper.getStringOrEmpty(R.string.not_set));
				callBackImplementDate.setTextTwoColor(ResourceHelper.getColorValue(R.color.c999999));
			} else {
				callBackImplementDate.setTextTwo(DateUtils.formatDate(model.getImplement().getArrived_at()));
				callBackImplementDate.setTextTwoColor(ResourceHelper.getColorValue(R.color.c5c7fff));
				callBackImplementDate.setOnImageClickListener(new ViewListeners.OnImageClickListener() {
					@Override
					public void onImageClick(View v) {
						Intent intent = new Intent(CallBackInfoActivity.this, ImplementInfoActivity.class);
						// The implement id and client id are taken from the model as it was when
						// fillView ran, because the listener captures that final model.
						intent.putExtra("implementId", model.getImplement().getId());
						intent.putExtra("clientId", model.getClient_id());
						// When there is no client, the extra is put as null, so the receiver gets
						// no client name.
						intent.putExtra("clientName", model.getClient() != null ? model.getClient().getName() : null);
						BaseActivity.launchIntent(intent);
					}
				});
			}
		}

		// The question list sits inside the page, so it must not scroll on its own
		FullyLinearLayoutManager mLayoutManager = new FullyLinearLayoutManager(this) {
			@Override
			public boolean canScrollVertically() {
				return false;
			}
		};

		// Only a null list hides the section. An empty list keeps it visible with zero rows,
		// because getItemCount returns the list's size.
		if (model.getCallbackQnas() == null) {
			callBackQuestion.setVisibility(View.GONE);
		} else {
			callBackQuestion.setVisibility(View.VISIBLE);
			// A new adapter and layout manager are attached on each fill, replacing those from
			// earlier loads.
			adapter = new MyTypeAdapter(this, model.getCallbackQnas());

			callBackQuestion.setLayoutManager(mLayoutManager);
			callBackQuestion.setAdapter(adapter);
		}

		// The description is set without a null check, so whatever getDescription returns,
		// including null, is passed to the row.
		callBackDescription.setTextTwo(model.getDescription());

		if (model.getContact() != null) {
			callBackDepartment.setTextTwo(model.getContact().getDepartment());
			callBackJobPosition.setTextTwo(model.getContact().getJob_position());
			callBackEmail.setTextTwo(model.getContact().getEmail());
			callBackMobilePhone.setTextTwo(model.getContact().getMobile());
		}

		// Concatenating with "" turns the score into text. A score of 4 becomes "4", and a null
		// boxed value would become "null".
		callBackSatisfactionScore.setTextTwo(model.getSatisfaction_score() + "");
		callBackSkillScore.setTextTwo(model.getSkill_score() + "");

		if (model.getClient() != null) {
			callBackSearch.setTextTwo(model.getClient().getName());
		}

		// Falls back to "not set" when there is no creator, or when TextUtil.isEmpty returns true for the
		// creator's name.
		if (model.getCreatedBy() == null || TextUtil.isEmpty(model.getCreatedBy().getName())) {
			callBackCreatBy.setTextTwo(ResourceHelper.getStringOrEmpty(R.string.not_set));
		} else {
			callBackCreatBy.setTextTwo(model.getCreatedBy().getName());
		}

		// The creation time goes through DateUtils.formatDate with no empty check, unlike the
		// implement date above.
		callBackCreatAt.setTextTwo(DateUtils.formatDate(model.getCreated_at()));

	}

	/**
	 * Renders the record's question-and-answer list, one cl_title_edit_image row per entry.
	 */
	public class MyTypeAdapter extends RecyclerView.Adapter {

		private List<GetCallBackEditInfo.ModelBean.CallbackQnasBean> questions;
		private LayoutInflater inflater;

		public MyTypeAdapter(Context context, List<GetCallBackEditInfo.ModelBean.CallbackQnasBean> questionActivities) {
			this.questions = questionActivities;
			inflater = LayoutInflater.from(context);
		}

		@Override
		public int getItemCount() {
			// A null list counts as zero rows, so the RecyclerView shows nothing instead of
			// failing.
			return questions == null ? 0 : questions.size();
		}

		@Override
		public QuestionViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
			return createQuestionHolder(viewGroup, viewType);
		}

		@Override
		public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
			bindQuestion((QuestionViewHolder) viewHolder, position);
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}


		public QuestionViewHolder createQuestionHolder(ViewGroup viewGroup, int viewType) {
			// Inflating against the parent with attach set to false gives the row the parent's
			// layout params and leaves attaching to the RecyclerView.
			View view = inflater.inflate(R.layout.cl_title_edit_image, viewGroup, false);
			return new QuestionViewHolder(view);
		}

		public void bindQuestion(QuestionViewHolder holder, final int position) {

			// Rows are recycled, so both branches set the question text. A null question therefore
			// clears the label instead of leaving an earlier row's text.
			if (questions.get(position).getQuestion() != null) {
				holder.questionText.setText(questions.get(position).getQuestion().getQuestion());
			} else {
				holder.questionText.setText("");
			}
			// The answer field is disabled on every bind, which keeps the list read-only.
			holder.answerEdit.setEnabled(false);
			if (TextUtils.isEmpty(questions.get(position).getAnswer())) {
				// Clearing the text here both removes a recycled row's answer and lets the not-set
				// hint show.
				holder.answerEdit.setText("");
				holder.answerEdit.setHint(R.string.not_set);
			} else {
				holder.answerEdit.setText(questions.get(position).getAnswer());
			}
		}

		/**
		 * Looks up the row's views once, when the holder is created, so binding only sets their
		 * contents.
		 */
		class QuestionViewHolder extends RecyclerView.ViewHolder {

			TextView questionText;
			EditText answerEdit;
			RelativeLayout answerLayout;

			public QuestionViewHolder(View itemView) {
				super(itemView);
				questionText = itemView.findViewById(R.id.tv_tei_textone);
				answerEdit = itemView.findViewById(R.id.tv_tei_edit);
				answerLayout = itemView.findViewById(R.id.tv_tei_rl);
			}

		}

	}

	public class MyDeviderDecoration extends RecyclerView.ItemDecoration {

		private int dividerHeight;
		private Paint dividerPaint;

		@Override
		public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
			super.getItemOffsets(outRect, view, parent, state);
			outRect.bottom = dividerHeight;
		}

		@Override
		public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
			int childCount = parent.getChildCount();
			int left = parent.getPaddingLeft();
			int right = parent.getWidth() - parent.getPaddingRight();

			// No divider below the last child
			for (int i = 0; i < childCount - 1; i++) {
				View child = parent.getChildAt(i);

				int top = child.getBottom();
				int bottom = top + dividerHeight;
				c.drawRect(left, top, right, bottom, dividerPaint);
			}
		}

	}

}
