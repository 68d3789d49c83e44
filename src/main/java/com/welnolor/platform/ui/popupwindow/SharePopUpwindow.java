/*
 * Presents a full-screen popup with two horizontal lists and reports taps through a ShareCallback.
 * initView runs once from the constructor via setup. It inflates popup_share, fills shareNames
 * with three share targets and gives each list its own MyRecyclerAdaper. shareRecycler shows the
 * caller's KeyNameValueBean items (shareMode false), and the other list shows the share targets
 * (shareMode true). toggle shows the popup at the bottom of the activity content, or dismisses it
 * if it is open. Background and cancel taps dismiss it, and each dismissal reaches
 * callback.onDismissed.
 */
package com.welnolor.platform.ui.popupwindow;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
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
import com.welnolor.platform.utils.LogUtils;

import java.util.ArrayList;
import java.util.List;

public class SharePopUpwindow {

    /**
     * Used to find the anchor view in toggle and as the adapters' context, while the PopupWindow
     * and its layout use the application context.
     */
    private Activity activity;

    /**
     * Public, so callers can reach the window directly; isShowing and dismiss just delegate to it.
     */
    public PopupWindow popupWindow;
    private ShareCallback callback;

    RecyclerView shareRecycler;
    RelativeLayout background;
    Button cancelButton;

    /**
     * adapter backs the share-target list and shareAdapter backs the item list, whatever the names
     * suggest; updateItems refreshes only shareAdapter.
     */
    private RecyclerView.Adapter adapter;
    private RecyclerView.Adapter shareAdapter;

    /**
     * The item-mode adapter reads this field live, so it must be non-null: toggle and getItemCount
     * both call size on it.
     */
    private List<KeyNameValueBean> items;
    /**
     * Filled in initView, and each call of the public setup appends the three names again, which
     * lengthens the share-target list.
     */
    private List<String> shareNames = new ArrayList<>();

    public SharePopUpwindow(Activity activity, List<KeyNameValueBean> items) {
        this.activity = activity;
        this.items = items;
        setup();

    }

    public void setup() {
        initView();
    }

    private void initView() {

        popupWindow = new PopupWindow(activity.getApplicationContext());
        popupWindow.setClippingEnabled(true);

        View inflate = LayoutInflater.from(activity.getApplicationContext()).inflate(
                R.layout.popup_share, null);

        shareRecycler = (RecyclerView) inflate.findViewById(R.id.popup_viewpager_recyclerview);
        RecyclerView recyclerView = (RecyclerView) inflate.findViewById(R.id.popup_share_recyclerview);
        background = (RelativeLayout) inflate.findViewById(R.id.popup_background);
        cancelButton = (Button) inflate.findViewById(R.id.single_cancel);

        // The background fills the full-screen window, so it serves as the outside-tap area that
        // closes the popup.
        background.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });

        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
            }
        });

        shareNames.add(Wechat.NAME);
        shareNames.add(WechatMoments.NAME);
        shareNames.add(Dingding.NAME);

        // A LayoutManager can serve only one RecyclerView, so each list gets its own horizontal
        // instance.
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false);
        RecyclerView.LayoutManager layoutManager2 = new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false);
        shareRecycler.setLayoutManager(layoutManager);
        recyclerView.setLayoutManager(layoutManager2);

        shareAdapter = new MyRecyclerAdaper(activity, false);
        adapter = new MyRecyclerAdaper(activity, true);

        shareRecycler.setAdapter(shareAdapter);
        recyclerView.setAdapter(adapter);

        // FILL_PARENT in both directions makes the popup cover the whole screen; the layout
        // decides where the visible panel sits inside it.
        popupWindow.setWidth(ViewGroup.LayoutParams.FILL_PARENT);
        popupWindow.setHeight(ViewGroup.LayoutParams.FILL_PARENT);
        popupWindow.setBackgroundDrawable(null);
        popupWindow.setFocusable(true);
        popupWindow.setContentView(inflate);

        // Runs for every dismissal path, including the one done by a share-target tap.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if(callback != null) {
                    callback.onDismissed();
                }
            }
        });
    }

    public void updateItems(List<KeyNameValueBean> items) {
        this.items = items;
        // Only the item-mode adapter depends on items, so it is the only one notified.
        shareAdapter.notifyDataSetChanged();
    }

    public void toggle() {
        LogUtils.log("", "show ====>>>> : " + items.size());
        if (!popupWindow.isShowing()) {
            // showAtLocation only needs a view from the activity's window, so the first child of
            // android.R.id.content serves as the anchor, with bottom-centre gravity and no offset.
            popupWindow.showAtLocation(((ViewGroup) activity.findViewById(android.R.id
                    .content)).getChildAt(0), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
            // -1 selects the platform default animation; set while the popup is showing, it takes
            // effect only on a later show or update.
            popupWindow.setAnimationStyle(-1);
        } else {
            popupWindow.dismiss();
        }
    }

    public void setCallback(ShareCallback callback) {
        this.callback = callback;
    }

    public Boolean isShowing() {
        return popupWindow.isShowing();
    }

    public void dismiss() {
        popupWindow.dismiss();
    }

    public class MyRecyclerAdaper extends RecyclerView.Adapter<MyRecyclerAdaper.ShareItemHolder> {
        private Context context;
        private LayoutInflater inflater;
        private boolean shareMode;

        public MyRecyclerAdaper(Context context, boolean shareMode) {
            super();

            this.context = context;
            this.inflater = LayoutInflater.from(this.context);
            this.shareMode = shareMode;
        }

        @Override
        public ShareItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return createItemView(parent, viewType);
        }

        @Override
        public void onBindViewHolder(ShareItemHolder holder, int position) {
            bindItem(holder, position);
        }

        @Override
        public int getItemCount() {
            // Share mode counts the fixed targets (three after initView), while item mode counts
            // the caller's list, which updateItems may replace.
            if (shareMode == true) {
                return shareNames.size();
            }
            return items.size();
        }

        class ShareItemHolder extends RecyclerView.ViewHolder {
            TextView label;
            ImageView icon;
            ConstraintLayout container;

            public ShareItemHolder(View itemView) {
                super(itemView);

                label = (TextView) itemView.findViewById(R.id.item_share_text);
                icon = (ImageView) itemView.findViewById(R.id.item_share_image);
                container = (ConstraintLayout) itemView.findViewById(R.id.item_share);
            }
        }

        public ShareItemHolder createItemView(ViewGroup parent, int viewType) {

            View convertView = inflater.inflate(R.layout.item_popupwindow_share,
                    parent, false);

            return new ShareItemHolder(convertView);

        }

        public void bindItem(ShareItemHolder holder, final int position) {

            if (shareMode == true) {
                // Each share-target name maps to an icon and a Chinese label, and a name with no
                // branch leaves the recycled holder's views as they were.
                if (Wechat.NAME.equals(shareNames.get(position))) {
                    holder.icon.setImageResource(R.drawable.img_wechact);
                    holder.label.setText("微信");
                } else if (WechatMoments.NAME.equals(shareNames.get(position))) {
                    holder.icon.setImageResource(R.drawable.img_friends);
                    holder.label.setText("朋友圈");
                } else if (Dingding.NAME.equals(shareNames.get(position))) {
                    holder.icon.setImageResource(R.drawable.img_dingding);
                    holder.label.setText("钉钉");
                } else if (SinaWeibo.NAME.equals(shareNames.get(position))) {
                    holder.icon.setImageResource(R.drawable.img_weibo);
                    holder.label.setText("微博");
                }

            } else {
                holder.label.setText(items.get(position).getName());
                LogUtils.log("123123 " + items.get(position).getName() + " & " + items.get(position).getKey());
                // Only the "收藏" entry gets an icon here, chosen by its key string: "true" gives
                // collect_nol and any other key gives collect_pre.
                switch (items.get(position).getName()) {
                    case "收藏":
                        if ("true".equals(items.get(position).getKey())) {
                            holder.icon.setImageResource(R.drawable.icon_platform_collect_nol);
                        } else {
                            holder.icon.setImageResource(R.drawable.icon_platform_collect_pre);
                        }
                        break;
                }
            }

            // position is captured when the row is bound, so the listener reports the row's index
            // from that bind.
            holder.container.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A share-target tap closes the popup before reporting the target name, while
                    // an item tap leaves it open and reports the item's name.
                    if (shareMode == true) {
                        popupWindow.dismiss();
                        if(callback != null) {
                            callback.onShareSelected(position, shareNames.get(position));
                        }
                    } else {
                        LogUtils.log("点击分享 ： " + items.get(position));
                        if(callback != null) {
                            callback.onShareSelected(position, items.get(position).getName());
                        }
                    }
                }
            });


        }
    }

    /**
     * shareTo holds a target name in share mode and an item name in item mode, and position
     * indexes whichever list was tapped.
     */
    public interface ShareCallback {
        void onShareSelected(int position, String shareTo);
        void onDismissed();
    }
}
