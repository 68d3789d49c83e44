/*
 * A bottom-sheet style dialog with two horizontal rows: an upper row of action items taken from a
 * list of KeyNameValueBean, and a lower row of share channels. Both rows use the same inner
 * adapter class, and an isShareMode flag decides whether it reads the outer shareChannels list or
 * the outer dataList. Callers pass the data and the showItems flag through showDialog before
 * show(), because initViews reads both when the view is created. A tap on either row goes to
 * OnShareListener with the index and a name, and a tap on the background or the cancel button
 * dismisses the dialog.
 */
package com.welnolor.platform.ui.popupwindow;

import android.app.DialogFragment;
import android.app.FragmentManager;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.sharesdk.dingding.friends.Dingding;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.welnolor.platform.R;
import com.welnolor.platform.model.KeyNameValueBean;
import com.welnolor.platform.user.AppManager;
import com.welnolor.platform.utils.LogUtils;

import java.util.ArrayList;
import java.util.List;

public class ShareDialog extends DialogFragment {

    /**
     * Items for the upper row; the adapter reads this outer field on each bind, so replacing the
     * reference is picked up after a notify.
     */
    private List<KeyNameValueBean> dataList = new ArrayList<>();

    private Button cancelButton;

    private RecyclerView.Adapter mainAdapter;
    private RecyclerView.Adapter shareAdapter;

    private ConstraintLayout background;

    private RecyclerView viewPagerRecycler;

    private View divider;

    private OnShareListener shareListener;
    /**
     * Channel names for the lower row, filled with the share library's platform NAME constants in
     * initViews.
     */
    private List<String> shareChannels = new ArrayList<>();
    /**
     * Read only in initViews, so it has to be set before the view is created for the lower row's
     * visibility to follow it.
     */
    private boolean showItems = true;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setStyle(DialogFragment.STYLE_NORMAL, android.R.style.Theme_Holo_Light_DialogWhenLarge_NoActionBar);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View main = inflater.inflate(R.layout.popup_share, null);
        Window window = getDialog().getWindow();
        // The transparent window background and translucent status bar let the layout's own
        // background show edge to edge, under the status bar too.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        initViews(main);

        return main;
    }

    private void initViews(View main) {
        viewPagerRecycler = (RecyclerView) main.findViewById(R.id.popup_viewpager_recyclerview);
        RecyclerView shareItemRecycler = (RecyclerView) main.findViewById(R.id.popup_share_recyclerview);
        background = (ConstraintLayout) main.findViewById(R.id.popup_background);
        TextView singleTitle = (TextView) main.findViewById(R.id.popup_single_title);
        divider = main.findViewById(R.id.line);
        cancelButton = (Button) main.findViewById(R.id.single_cancel);

        // The background covers the area outside the panel, so tapping it closes the dialog
        // without a callback.
        background.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        // The list is cleared before it is filled, so re-creating the view does not add the three
        // channels twice.
        shareChannels.clear();
        shareChannels.add(Wechat.NAME);
        shareChannels.add(WechatMoments.NAME);
        shareChannels.add(Dingding.NAME);

        viewPagerRecycler.setLayoutManager(new LinearLayoutManager(AppManager.getInstance().getTopActivity(), LinearLayoutManager.HORIZONTAL, false));
        shareItemRecycler.setLayoutManager(new LinearLayoutManager(AppManager.getInstance().getTopActivity(), LinearLayoutManager.HORIZONTAL, false));

        // Both adapters are instances of the same class: false binds dataList to the upper row and
        // true binds shareChannels to the lower row.
        mainAdapter = new MyRecyclerAdaper(AppManager.getInstance().getTopActivity(), false);
        shareAdapter = new MyRecyclerAdaper(AppManager.getInstance().getTopActivity(), true);
        viewPagerRecycler.setAdapter(mainAdapter);
        shareItemRecycler.setAdapter(shareAdapter);
        mainAdapter.notifyDataSetChanged();

        // When showItems is false, the share row, its title and the divider all go, leaving only
        // the upper row and the cancel button.
        if (showItems) {
            shareItemRecycler.setVisibility(View.VISIBLE);
            singleTitle.setVisibility(View.VISIBLE);
            divider.setVisibility(View.VISIBLE);
        } else {
            shareItemRecycler.setVisibility(View.GONE);
            singleTitle.setVisibility(View.GONE);
            divider.setVisibility(View.GONE);
        }
    }

    /**
     * Swaps the list reference and refreshes only the upper row, which is the only adapter that
     * reads dataList.
     */
    public void setData(List<KeyNameValueBean> dataList) {
        this.dataList = dataList;
        mainAdapter.notifyDataSetChanged();
    }

    public List<KeyNameValueBean> getData() {
        return dataList;
    }

    public void showDialog(FragmentManager fragmentManager) {
        // These overloads fall through to the three-argument form, defaulting to an empty list and
        // to showing the share row.
        showDialog(fragmentManager, new ArrayList<>());
    }

    public void showDialog(FragmentManager fragmentManager, ArrayList<KeyNameValueBean> dataList) {
        showDialog(fragmentManager, dataList, true);
    }

    public void showDialog(FragmentManager fragmentManager, ArrayList<KeyNameValueBean> dataList, boolean showItems) {
        this.showItems = showItems;
        this.dataList = dataList;
        show(fragmentManager, "");
    }

    public void setShareListener(OnShareListener listener) {
        this.shareListener = listener;
    }

    /**
     * Adapter for both rows; because it is an inner class, it reads the dialog's current dataList,
     * shareChannels and shareListener on every bind and click.
     */
    public class MyRecyclerAdaper extends RecyclerView.Adapter<MyRecyclerAdaper.ShareViewHolder> {
        private LayoutInflater inflater;
        private Context context;
        private boolean isShareMode;

        public MyRecyclerAdaper(Context context, boolean isShareMode) {
            this.context = context;
            this.isShareMode = isShareMode;
            this.inflater = LayoutInflater.from(this.context);
        }

        @Override
        public ShareViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = inflater.inflate(R.layout.item_popupwindow_share, parent, false);

            return new ShareViewHolder(view);

        }

        @Override
        public void onBindViewHolder(ShareViewHolder holder, final int position) {

            if (isShareMode) {
                // The channel at this position is matched against four known names to choose its
                // icon and label; a name that matches none leaves the recycled view's previous
                // icon and text.
                if (Wechat.NAME.equals(shareChannels.get(position))) {
                    holder.icon.setImageResource(R.drawable.img_wechact);
                    holder.title.setText("微信");
                } else if (WechatMoments.NAME.equals(shareChannels.get(position))) {
                    holder.icon.setImageResource(R.drawable.img_friends);
                    holder.title.setText("朋友圈");
                } else if (Dingding.NAME.equals(shareChannels.get(position))) {
                    holder.icon.setImageResource(R.drawable.img_dingding);
                    holder.title.setText("钉钉");
                } else if (SinaWeibo.NAME.equals(shareChannels.get(position))) {
                    holder.icon.setImageResource(R.drawable.img_weibo);
                    holder.title.setText("微博");
                }

            } else {
                holder.title.setText(dataList.get(position).getName());
                LogUtils.log("123123 " + dataList.get(position).getName() + " & " + dataList.get(position).getKey());
                // Icons are chosen by the item's display name; for the "收藏" item the key string
                // "true" selects the collect_nol icon and anything else, including null, selects
                // collect_pre.
                switch (dataList.get(position).getName()) {
                    case "收藏":
                        if ("true".equals(dataList.get(position).getKey())) {
                            holder.icon.setImageResource(R.drawable.icon_platform_collect_nol);

                        } else {
                            holder.icon.setImageResource(R.drawable.icon_platform_collect_pre);

                        }
                        break;
                    case "举报":
                        holder.icon.setImageResource(R.drawable.icon_platform_item_inform_nol);
                        break;
                }
            }

            // The click handler captures the position at bind time. A share-row tap dismisses the
            // dialog and then reports the channel name, while an upper-row tap reports the item
            // name and leaves the dialog open.
            holder.itemLayout.setOnClickListener(view -> {
                if (isShareMode) {
                    dismiss();
                    if (null != shareListener) {
                        shareListener.onShareSelected(position, shareChannels.get(position));
                    }

                } else {
                    LogUtils.log("点击分享 ： " + dataList.get(position));
                    if (null != shareListener) {
                        shareListener.onShareSelected(position, dataList.get(position).getName());
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            // The count follows whichever list the mode reads, so with the channels set in
            // initViews the share row shows three items.
            return isShareMode ? shareChannels.size() : dataList.size();
        }

        class ShareViewHolder extends RecyclerView.ViewHolder {
            ConstraintLayout itemLayout;
            TextView title;
            ImageView icon;

            public ShareViewHolder(View itemView) {
                super(itemView);
                title = (TextView) itemView.findViewById(R.id.item_share_text);
                icon = (ImageView) itemView.findViewById(R.id.item_share_image);
                itemLayout = itemView.findViewById(R.id.item_share);
            }
        }
    }


    public interface OnShareListener {
        void onShareSelected(int index, String moduleName);
    }

}
