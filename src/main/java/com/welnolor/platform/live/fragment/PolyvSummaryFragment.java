/*
 * Shows the summary tab of a course page. The layout is inflated once and reused across view
 * recreation, and widgets and the course id are set up the first time the activity is created.
 * Every resume then fetches course details from the platform API. A response with code "200" fills
 * the title, counts, prices, lecturer, description and tag labels and the related-course list,
 * then posts the course model on the event bus. Tapping the lecturer's name or avatar opens that
 * lecturer's profile page.
 */
package com.welnolor.platform.live.fragment;

import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.easefun.polyvsdk.sub.vlms.entity.PolyvCoursesInfo;
import com.welnolor.platform.R;
import com.welnolor.platform.imageload.ImageLoader;
import com.welnolor.platform.live.activity.PlatformUserInfoActivity;
import com.welnolor.platform.live.ui.adapter.MyCommonAdapter;
import com.welnolor.platform.model.PlatformCourseInfo;
import com.welnolor.platform.model.PlatformCourseRoomBean;
import com.welnolor.platform.net.PlatformApi;
import com.welnolor.platform.net.subscriber.LoadingSubscriber;
import com.welnolor.platform.net.response.PackResponse;
import com.welnolor.platform.ui.NoScrollRecyclerView;
import com.welnolor.platform.ui.adapter.base.AdapterItem;
import com.welnolor.platform.ui.adapter.base.LayoutManagerUtils;
import com.welnolor.platform.ui.adapter.viewholde.PlatformCourseItem;
import com.welnolor.platform.ui.custom.RoundImageView;
import com.welnolor.platform.utils.NumberUtils;
import com.welnolor.platform.utils.LogUtils;
import com.welnolor.platform.utils.ResourceHelper;

import java.util.ArrayList;

import org.simple.eventbus.EventBus;

public class PolyvSummaryFragment extends Fragment {
    TextView videoBrandText, liveRealCategoryText, liveRealTagText;
    private TextView titleText, purchasedCountText, goodPercentText, commentCountText;
    private TextView salePriceText, priceText, moderatorNameText, moderatorSignatureText;
    private TextView courseInfoText, recyclerViewTitleText;
    private RoundImageView moderatorHeadImage;
    private ImageView moderatorHeadTypeImage;
    private NoScrollRecyclerView recyclerView;
    private MyCommonAdapter adapter;
    /**
     * Cached root view, so a later onCreateView returns the same inflated layout instead of
     * building a new one.
     */
    private View rootView;
    private PolyvCoursesInfo.Course course;
    /**
     * Read from the "id" argument. When it is null or empty, onResume sends no request.
     */
    private String courseId;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // Inflates only on the first call. Later calls return the cached view with the text it
        // already shows, and onDestroyView detaches it so it can be attached again.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.polyv_fragment_tab_sum, container, false);
        }
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after onCreateView, so rootView is already inflated when initViews looks up its
        // child views.
        if (course == null) {
            initViews();
            loadArguments();
        }
    }

    private void initViews() {
        titleText = (TextView) rootView.findViewById(R.id.tv_title);
        purchasedCountText = (TextView) rootView.findViewById(R.id.tv_purchased_count);
        goodPercentText = (TextView) rootView.findViewById(R.id.tv_good);
        commentCountText = (TextView) rootView.findViewById(R.id.tv_commnt);
        salePriceText = (TextView) rootView.findViewById(R.id.tv_sale_price);
        priceText = (TextView) rootView.findViewById(R.id.tv_price);
        moderatorNameText = (TextView) rootView.findViewById(R.id.moderator_name);
        courseInfoText = (TextView) rootView.findViewById(R.id.course_info);
        recyclerViewTitleText = (TextView) rootView.findViewById(R.id.recyclerView_title);
        moderatorSignatureText = (TextView) rootView.findViewById(R.id.moderator_signature);
        moderatorHeadImage = (RoundImageView) rootView.findViewById(R.id.moderator_head);
        moderatorHeadTypeImage = (ImageView) rootView.findViewById(R.id.moderator_head_type);
        recyclerView = (NoScrollRecyclerView) rootView.findViewById(R.id.recyclerView);

        videoBrandText = (TextView) rootView.findViewById(R.id.curriculun_video_brand);
        liveRealCategoryText = (TextView) rootView.findViewById(R.id.curriculun_live_real_category);
        liveRealTagText = (TextView) rootView.findViewById(R.id.curriculun_live_real_tag);

        // The adapter starts empty and gets items only after the course request succeeds. Every
        // view type is built as a PlatformCourseItem bound to the host activity.
        adapter = new MyCommonAdapter(new ArrayList()) {
            @Override
            protected AdapterItem newViewHolder(Integer viewType) {
                return new PlatformCourseItem(PolyvSummaryFragment.this.getActivity());
            }
        };
        recyclerView.setLayoutManager(LayoutManagerUtils.createVerticalLinear(getContext()));
        recyclerView.setAdapter(adapter);
        // Nested scrolling is turned off, so the list passes no nested scroll events to a
        // scrolling parent.
        recyclerView.setNestedScrollingEnabled(false);
    }

    private void loadArguments() {
        // The fragment must be created with an arguments bundle that holds the course id under the
        // key "id".
        Bundle bundle = getArguments();
        courseId = bundle.getString("id");
        LogUtils.log("课程详情=============》》》》》》》》》 " + courseId);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The request runs on every resume, not only the first, so returning from the lecturer
        // page reloads the details.
        if (!TextUtils.isEmpty(courseId)) {
            loadCourseInfo(courseId);
        }
    }

    /**
     * 请求课程详情接口
     *
     * @param courseId 课程id
     */
    private void loadCourseInfo(String courseId) {
        PlatformApi.getInstance().fetchCourseInfo(courseId).subscribe(new LoadingSubscriber() {
            @Override
            public void onNext(Object response) {
                // The subscriber is untyped, so each response is cast to PackResponse before it is
                // handled.
                handleResponse((PackResponse) response);
            }

            public void handleResponse(PackResponse<PlatformCourseInfo> response) {
                // The response goes to the base subscriber first, then the fields are read here.
                super.onNext(response);
                // Only code "200" updates the screen. Any other code leaves the views as they
                // were.
                switch (response.getCode()) {
                    case "200": {
                        showCourseInfo(response.getData().getModel());
                        // The "related courses" heading is shown only when the list has items.
                        // With zero items it is hidden, and the adapter is set to the empty list.
                        if (response.getData().getRelated().size() > 0) {
                            recyclerViewTitleText.setVisibility(View.VISIBLE);
                        } else {
                            recyclerViewTitleText.setVisibility(View.GONE);
                        }
                        adapter.setItems(response.getData().getRelated());
                        //通知刷新课程数据
                        EventBus.getDefault().post(response.getData().getModel(), "notifyCourseInfo");
                        break;
                    }
                }
            }

            @Override
            public void onError(Throwable throwable) {
                super.onError(throwable);
                // A failure is only logged, so the views keep what the last successful load
                // showed.
                LogUtils.logWithTag("", "请求失败 getPlatformCourseView : " + throwable.getMessage());
            }
        });
    }

    private void showCourseInfo(final PlatformCourseRoomBean courseRoom) {
        titleText.setText(courseRoom.getCourse_title());
        // String concatenation turns the count into text. A count of 12 gives "12人已学习", and a
        // missing count object gives "0".
        String watchedStr = "";
        if (courseRoom.getWatchedCount() != null) {
            watchedStr = watchedStr + courseRoom.getWatchedCount().getCount();
        } else {
            watchedStr = "0";
        }
        purchasedCountText.setText(watchedStr + "人已学习");

        String commentStr = "";
        if (courseRoom.getCommentCount() != null) {
            commentStr = commentStr + courseRoom.getCommentCount().getCount();
        } else {
            commentStr = "0";
        }
        commentCountText.setText(commentStr + "人评论");
        // The strike-through flag is OR'd onto the paint's existing flags, so other flags stay set
        // and repeated loads change nothing.
        priceText.getPaint().setFlags(priceText.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);  //加删除线
        goodPercentText.setText("好评度" + courseRoom.getGoodPercent() + "%");

        // Only a sale price of exactly 0.0 shows "免费". Any other price is formatted by NumberUtils
        // and inserted into the RMB_replace string.
        final String salePriceString = courseRoom.getSale_price() == 0.0f ? "免费" :
                ResourceHelper.formatResourceString(R.string.RMB_replace, new String[]{NumberUtils.formatAmount(courseRoom.getSale_price() + "")});

        salePriceText.setText(salePriceString);

        // The crossed-out original price appears only when it is above the sale price. For
        // example, 99 against 49 is shown, and 49 against 49 is hidden.
        if (courseRoom.getPrice() > courseRoom.getSale_price()) {
            priceText.setVisibility(View.VISIBLE);
            priceText.setText(ResourceHelper.formatResourceString(R.string.RMB_replace, new String[]{NumberUtils.formatAmount(courseRoom.getPrice() + "")}));
        } else {
            priceText.setVisibility(View.GONE);
        }

        // Without a lecturer, the name, signature and avatar views keep whatever they showed
        // before.
        if (courseRoom.getLecturer() != null) {
            moderatorNameText.setText(courseRoom.getLecturer().getUser_nickname());
            String notSet = ResourceHelper.getStringOrEmpty(R.string.not_set);
            // A null or empty signature is replaced by the not_set string.
            notSet = TextUtils.isEmpty(courseRoom.getLecturer().getSignature()) ? notSet : courseRoom.getLecturer().getSignature();
            moderatorSignatureText.setText(notSet);
            if (courseRoom.getLecturer().getAvatar() != null) {
                // With an avatar, its path is loaded with the default avatar as placeholder.
                // Without one, the default drawable is set as the background.
                ImageLoader.getInstance().load(ImageLoader.buildRequest(moderatorHeadImage, courseRoom.getLecturer().getAvatar().getPath(), R.drawable.platform_avatar_default));
            } else {
                moderatorHeadImage.setBackgroundResource(R.drawable.platform_avatar_default);
            }
        }
        moderatorHeadTypeImage.setImageResource(R.drawable.icon_plarform_live_lecturer);
        courseInfoText.setText(courseRoom.getCourse_description());
        // The brand, category and tag labels all follow one rule: each is hidden when its object
        // is null or its name is empty.
        if (courseRoom.getVideoBrand() != null && !TextUtils.isEmpty(courseRoom.getVideoBrand().getName())) {
            videoBrandText.setText(courseRoom.getVideoBrand().getName());
            videoBrandText.setVisibility(View.VISIBLE);
        } else {
            videoBrandText.setVisibility(View.GONE);
        }

        if (courseRoom.getLiveRealCategory() != null && !TextUtils.isEmpty(courseRoom.getLiveRealCategory().getName())) {
            liveRealCategoryText.setText(courseRoom.getLiveRealCategory().getName());
            liveRealCategoryText.setVisibility(View.VISIBLE);
        } else {
            liveRealCategoryText.setVisibility(View.GONE);
        }

        if (courseRoom.getLiveRealTag() != null && !TextUtils.isEmpty(courseRoom.getLiveRealTag().getName())) {
            liveRealTagText.setText(courseRoom.getLiveRealTag().getName());
            liveRealTagText.setVisibility(View.VISIBLE);
        } else {
            liveRealTagText.setVisibility(View.GONE);
        }

        // The listeners are set again on every load and capture the latest courseRoom. The
        // lecturer id is turned into a string for the profile page.
        moderatorNameText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (courseRoom.getLecturer() != null) {
                    openUserInfo(courseRoom.getLecturer().getId() + "");
                }
            }
        });
        moderatorHeadImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (courseRoom.getLecturer() != null) {
                    openUserInfo(courseRoom.getLecturer().getId() + "");
                }
            }
        });
    }

    private void openUserInfo(String id) {
        PlatformUserInfoActivity.start(getActivity(), id);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Detaches the cached root from its old parent, so the next onCreateView can return it to
        // a new container without an "already has a parent" error.
        if (rootView != null) {
            ((ViewGroup) rootView.getParent()).removeView(rootView);
        }
    }
}
