/*
 * Shows a three-column grid of home-page notice cards fetched from the server; each card is styled
 * by its key and opens a matching screen when tapped. initViews installs the grid layout manager
 * and the inner adapter before calling loadNotice, so the response handler has an adapter to fill.
 * A "200" response replaces the adapter's list and redraws it, and any other code shows the first
 * message's error as a toast. bindItem maps each notice key to a colour group and an icon, and its
 * click listener maps the same key to an activity.
 */
package com.welnolor.platform.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.welnolor.platform.R;
import com.welnolor.platform.model.BannerData;
import com.welnolor.platform.net.ApiClient;
import com.welnolor.platform.net.subscriber.LoadingSubscriber;
import com.welnolor.platform.net.response.PackResponse;
import com.welnolor.platform.ui.activity.CaseActivity;
import com.welnolor.platform.ui.activity.ClientActivity;
import com.welnolor.platform.ui.activity.ScheduleActivity;
import com.welnolor.platform.ui.activity.TaskActivity;
import com.welnolor.platform.ui.adapter.base.LayoutManagerUtils;
import com.welnolor.platform.ui.base.BaseActivity;
import com.welnolor.platform.ui.base.BaseFragment;
import com.welnolor.platform.utils.LogUtils;
import com.welnolor.platform.utils.ResourceHelper;
import com.welnolor.platform.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class HomePageNoticeFragment extends BaseFragment {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    /**
     * Created in initViews; the request callback writes into it, so loadNotice depends on
     * initViews having run first.
     */
    private TaskGroupItemAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home_page_notice;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initViews() {
        RecyclerView.LayoutManager layoutManager = LayoutManagerUtils.createGrid(getContext(), 3);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new TaskGroupItemAdapter(getContext());
        recyclerView.setAdapter(adapter);
        loadNotice();
    }

    /**
     * Public reload entry point; each call sends a new request, and a successful one replaces the
     * whole list rather than appending to it.
     */
    public void loadNotice() {
        requestNotice();
    }

    private void requestNotice() {
        subscribe(ApiClient.getInstance().getNotice(), new LoadingSubscriber() {
            @Override
            public void onNext(Object o) {
                // The subscriber delivers a plain Object, so the getNotice response is cast to a
                // pack holding a list of BannerData.
                PackResponse<List<BannerData>> packResponse = (PackResponse<List<BannerData>>) o;
                super.onNext(packResponse);
                switch (packResponse.getCode()) {
                    case "200":
                        // A "200" response whose data is null leaves the current cards unchanged.
                        if (packResponse.getData() != null) {
                            LogUtils.log("", "请求成功 getNotice : " + packResponse.getData().toString());
                            adapter.setItems(packResponse.getData());
                            // A full redraw is required because setItems only swaps the list
                            // reference and tells the RecyclerView nothing.
                            adapter.notifyDataSetChanged();
                        }

                        break;
                    default:
                        // Every non-200 code takes its toast text from the first entry of the
                        // message list.
                        String error = packResponse.getMsg().get(0).getError();
                        ToastUtils.show(error);

                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // Failures are only logged, and the cards already shown stay in place.
                LogUtils.log("", "getNotice 失败 : " + e.getMessage());
            }
        });
    }


    /**
     * Declared as an inner, non-static class so that the click listener can reach the enclosing
     * fragment's getActivity().
     */
    public class TaskGroupItemAdapter extends RecyclerView.Adapter {
        /**
         * Starts empty, so getItemCount returns 0 and nothing is drawn before the first response
         * arrives.
         */
        private List<BannerData> items = new ArrayList<>();
        private Context context;

        /**
         * This table is indexed by the number parsed from keys outside the six named ones.
         */
        private final int[] iconResIds = {R.drawable.icon_uncontact_1, R.drawable.icon_uncontact_2, R.drawable.icon_uncontact_3, R.drawable.icon_uncontact_4,
                R.drawable.icon_uncontact_5, R.drawable.icon_uncontact_6, R.drawable.icon_uncontact_7, R.drawable.icon_uncontact_8,
                R.drawable.icon_uncontact_9, R.drawable.icon_uncontact_10};

        public TaskGroupItemAdapter(Context context) {
            this.context = context;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            bindItem((NoticeViewHolder) holder, position);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int position) {
            return createItemHolder(parent, position);
        }

        public NoticeViewHolder createItemHolder(ViewGroup parent, int position) {
            return new NoticeViewHolder(LayoutInflater.from(context).inflate(R.layout.item_home_page_notice, parent, false));
        }

        /**
         * Styling is chosen in two steps: the key is first mapped to keyType, and keyType then
         * picks the background, the count colour and possibly a numbered icon.
         */
        public void bindItem(NoticeViewHolder holder, int position) {
            BannerData bannerData = items.get(position);
            // A key that matches none of the six names keeps -1 and falls into the yellow default
            // branch.
            int keyType = -1;
            switch (bannerData.getKey()) {
                case "pre_sales_incomplete":
                    keyType = 0;
                    break;
                case "implement_record_incomplete":
                    keyType = 1;
                    break;
                case "schedule":
                    keyType = 2;
                    break;
                case "task":
                    keyType = 3;
                    break;
                case "case_incomplete":
                    keyType = 4;
                    break;
                case "case_to_be_done":
                    keyType = 5;
                    break;
            }
            // These blue defaults are overwritten by every branch of the switch below, including
            // the default branch.
            int backgroundId = R.drawable.home_page_notice_background_bule;
            int textColor = ResourceHelper.getColorValue(R.color.c446ae0);
            // -1 means that no numbered icon was chosen, which triggers the name-based lookup
            // further down.
            int iconId = -1;
            switch (keyType) {
                case 0:
                case 1:
                case 4:
                    backgroundId = R.drawable.home_page_notice_background_bule;
                    textColor = ResourceHelper.getColorValue(R.color.c446ae0);
                    break;

                case 2:
                case 3:
                    backgroundId = R.drawable.home_page_notice_background_green;
                    textColor = ResourceHelper.getColorValue(R.color.c55a892);
                    break;
                case 5:
                    backgroundId = R.drawable.home_page_notice_background_red;
                    textColor = ResourceHelper.getColorValue(R.color.cdf6452);
                    break;
                default:

                    backgroundId = R.drawable.home_page_notice_background_yellow;
                    textColor = ResourceHelper.getColorValue(R.color.ce69c45);

                    // keys like "xxx_N" pick one of the ten numbered icons
                    if (bannerData.getKey().contains("_")) {
                        // Only the second "_" segment is parsed; if it is not an integer the key
                        // uses the named drawable below. For
                        // example, "x_13" gives 13, minus 10 is 3, which picks icon_uncontact_4.
                        // Values 0 to 19 land inside the table.
                        String[] items = bannerData.getKey().split("_");
                        if (items.length >= 2) {
                            // For example, "x_y_3" splits into "x", "y" and "3". Because "y" is
                            // not an integer, the parse throws, and iconId stays -1.
                            try {
                                int num = Integer.parseInt(items[1]);
                                if (num >= 10) {
                                    num -= 10;
                                }
                                iconId = iconResIds[num];
                            } catch (NumberFormatException e) {
                                iconId = -1;
                            }
                        }

                    }

            }

            // Named keys, and unknown keys without a numeric second "_" segment, use a drawable called "icon_notice_" plus
            // the key, e.g. "icon_notice_task".
            if (iconId == -1) {
                // For a known key such as "schedule", this becomes the lookup
                // "icon_notice_schedule".
                iconId = ResourceHelper.getDrawableId("icon_notice_" + bannerData.getKey());
            }

            holder.iconView.setImageResource(iconId);
            holder.titleView.setText(bannerData.getName());
            // The string concatenation makes setText receive text rather than an int.
            holder.countView.setText(bannerData.getNum() + "");
            holder.countView.setTextColor(textColor);
            // The item and content values are joined with no separator.
            holder.contentView.setText(bannerData.getItem() + bannerData.getContent());
            holder.itemLayout.setBackgroundResource(backgroundId);
            // A new listener is set on every bind, so a recycled holder opens the screen for the
            // item it currently shows.
            holder.itemLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent;
                    // The click mapping is coarser than the styling. "pre_sales_incomplete",
                    // "implement_record_incomplete" and every unnamed key all reach the default
                    // case.
                    switch (bannerData.getKey()) {
                        case "case_incomplete":
                        case "case_to_be_done":
                            intent = new Intent(getActivity(), CaseActivity.class);
                            break;
                        case "schedule":
                            intent = new Intent(getActivity(), ScheduleActivity.class);
                            break;
                        case "task":
                            intent = new Intent(getActivity(), TaskActivity.class);
                            break;
                        default:
                            intent = new Intent(getActivity(), ClientActivity.class);
                            // The notice's id is passed to ClientActivity under the extra name
                            // "Clients[client_class]".
                            intent.putExtra("Clients[client_class]", bannerData.getId());
                            break;
                    }
                    BaseActivity.launchIntent(intent);
                }
            });
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        /**
         * The caller's list is kept by reference, not copied, and the caller must trigger the
         * redraw.
         */
        public void setItems(List<BannerData> items) {
            this.items = items;
        }

        class NoticeViewHolder extends RecyclerView.ViewHolder {

            TextView titleView, countView, contentView;
            RelativeLayout itemLayout;
            ImageView iconView;

            /**
             * Child views are looked up once per holder, so bindItem only updates their contents.
             */
            public NoticeViewHolder(View itemView) {
                super(itemView);
                titleView = (TextView)itemView.findViewById(R.id.notice_title);
                itemLayout = (RelativeLayout)itemView.findViewById(R.id.notice_item);
                countView = (TextView)itemView.findViewById(R.id.notice_count);
                contentView = (TextView)itemView.findViewById(R.id.notice_content);
                iconView = (ImageView)itemView.findViewById(R.id.notice_icon);
            }
        }
    }

    /**
     * Only delegates to the superclass; loading is started from initViews instead.
     */
    @Override
    public void onStart() {
        super.onStart();
    }
}
