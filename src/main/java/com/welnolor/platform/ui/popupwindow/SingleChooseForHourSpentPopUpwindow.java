/*
 * Offers a bottom popup listing durations from 15 minutes to 12 hours, and reports the tapped one
 * in seconds through OptionCallback. The constructor loads two animations, and that step also
 * builds the popup and adapter before options is filled; the adapter keeps the same list object,
 * so the rows still appear. selections runs parallel to options. show marks the entry whose key
 * matches and opens the popup, or closes it if open. A row tap sends the rounded key and name,
 * then dismisses, which fires onDismissed.
 */
package com.welnolor.platform.ui.popupwindow;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.OnClick;

import com.welnolor.platform.R;
import com.welnolor.platform.model.OptionsBean;
import com.welnolor.platform.utils.DateUtils;
import com.welnolor.platform.utils.NumberUtils;
import com.welnolor.platform.utils.KeyboardUtils;
import com.zhy.autolayout.AutoRelativeLayout;

import java.util.ArrayList;
import java.util.List;

import kale.adapter.RcvAdapterWrapper;

public class SingleChooseForHourSpentPopUpwindow {

    /**
     * Gives the anchor view and the adapter's context, while the popup, its layout and the
     * animations use the application context.
     */
    private Activity activity;

    public PopupWindow popupWindow;
    RecyclerView recyclerView;
    AutoRelativeLayout background;
    RelativeLayout singleLayout;
    Button cancelButton;

    private Animation fadeIn;
    private Animation fadeOut;

    /**
     * This exact list instance is handed to MyRecyclerAdaper, so refilling it here changes what
     * the adapter shows.
     */
    private List<OptionsBean.ValueBean> options = new ArrayList<>();
    /**
     * Holds one flag per option at the same index, added only after options is complete.
     */
    public final List<OptionSelection> selections = new ArrayList<>();

    private MyRecyclerAdaper adapter;
    private OptionCallback callback;

    public SingleChooseForHourSpentPopUpwindow(Activity activity) {
        this.activity = activity;
        // The order matters: loadAnimations also calls initPopup, which creates the adapter over
        // the still-empty options list, and buildOptions fills that list afterwards.
        loadAnimations();
        buildOptions();
    }

    private void buildOptions() {
        options.clear();

        // i takes 15, 30 and 45, giving names "15分钟", "30分钟", "45分钟" and key strings "900",
        // "1800", "2700" seconds.
        for (int i = 15; i < 60; i += 15) {
            OptionsBean.ValueBean option = new OptionsBean.ValueBean();
            option.setName(i + "分钟");
            option.setKey(i * 60 + "");
            options.add(option);
        }

        // half-hour steps from 1 hour up to 12 hours; key is in seconds
        for (int i = 0; i < 23; i++) {
            double hours = 0;

            OptionsBean.ValueBean option = new OptionsBean.ValueBean();

            // Even i gives a whole hour, and odd i gives a half hour named from the hour below;
            // for example, i = 3 gives hours 2.5, a name from formatNumber(2.0) plus "小时30分钟", and
            // a key of formatNumber(9000.0).
            if (i % 2 == 0) {
                hours = 1 + i * 0.5;
                option.setName(NumberUtils.formatNumber(hours) + "小时");
            } else {
                hours = 1 + i * 0.5;
                option.setName(NumberUtils.formatNumber(hours - 0.5) + "小时30分钟");
            }

            option.setKey(NumberUtils.formatNumber(hours * 3600));
            options.add(option);
        }

        // 3 minute entries plus 23 hour entries make 26 options, so 26 flags are added, all
        // unselected.
        for (int i = 0; i < options.size(); i++) {
            selections.add(new OptionSelection(false));
        }
    }

    public void loadAnimations() {
        fadeIn = AnimationUtils.loadAnimation(activity.getApplicationContext(), R.anim.fade_in_anim);
        fadeOut = AnimationUtils.loadAnimation(activity.getApplicationContext(), R.anim.fade_out_anim);

        initPopup();
    }

    private void initPopup() {

        popupWindow = new PopupWindow(activity.getApplicationContext());
        popupWindow.setClippingEnabled(true);

        View inflate = LayoutInflater.from(activity.getApplicationContext()).inflate(
                R.layout.popup_single_choose, null);

        recyclerView = (RecyclerView) inflate.findViewById(R.id.popup_viewpager_recyclerview);
        singleLayout = (RelativeLayout) inflate.findViewById(R.id.single_rl);
        background = (AutoRelativeLayout) inflate.findViewById(R.id.popup_background);
        cancelButton = (Button) inflate.findViewById(R.id.single_cancel);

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

        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(activity);
        // Adds a one-pixel grey line between rows.
        RecyclerView.ItemDecoration itemDecoration = new MyDeviderDecoration(activity);
        recyclerView.addItemDecoration(itemDecoration);

        recyclerView.setLayoutManager(layoutManager);
        ((LinearLayoutManager) layoutManager).setOrientation(OrientationHelper.VERTICAL);

        adapter = new MyRecyclerAdaper(activity, options);
        // RcvAdapterWrapper places the header_choose view in front of the adapter's rows.
        RcvAdapterWrapper rcvAdapterWrapper = new RcvAdapterWrapper(adapter, (LinearLayoutManager) layoutManager);
        rcvAdapterWrapper.setHeaderView(LayoutInflater.from(activity).inflate(R.layout.header_choose, null));
        recyclerView.setAdapter(rcvAdapterWrapper);

        popupWindow.setWidth(ViewGroup.LayoutParams.FILL_PARENT);
        // Full width but content height, so the number of rows sets the popup's size.
        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setBackgroundDrawable(null);
        popupWindow.setFocusable(true);

        popupWindow.setContentView(inflate);

        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if(callback != null) {
                    callback.onDismissed();
                }
            }
        });
    }

    public void show(String selectedKey, View view) {
        KeyboardUtils.hideKeyboard(activity, view);
        // Every flag is rewritten, so a key that matches no option leaves all rows unchecked. Keys
        // compare as strings, so selectedKey must be formatted like the stored keys.
        for (int i = 0; i < options.size(); i++) {
            if (options.get(i).getKey().equals(selectedKey)) {
                selections.get(i).setSelected(true);
            } else {
                selections.get(i).setSelected(false);
            }
        }
        // The inner adapter is notified so its check marks follow the new flags.
        adapter.notifyDataSetChanged();

        // An open popup is closed instead of reopened, so repeated calls toggle it.
        if (!popupWindow.isShowing() && options.size() > 0) {
            popupWindow.showAtLocation(((ViewGroup) activity.findViewById(android.R.id
                    .content)).getChildAt(0), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
            // -1 requests the default animation; set after showing, it applies from the next show
            // or update.
            popupWindow.setAnimationStyle(-1);
        } else {
            popupWindow.dismiss();
        }
    }

    public void setCallback(OptionCallback callback) {
        this.callback = callback;
    }

    /**
     * Target of the binder's debounced click on popup_viewpager_back; the body does nothing.
     */
    @OnClick
    public void onViewClicked() {
    }

    private class OptionSelection {

        private boolean selected;

        public OptionSelection(boolean selected) {
            this.selected = selected;
        }

        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }
    }

    public class MyRecyclerAdaper extends RecyclerView.Adapter<MyRecyclerAdaper.OptionItemHolder> {
        private Context context;
        private LayoutInflater inflater;
        private List<OptionsBean.ValueBean> options;
        /**
         * getItemViewType returns typeHeader for position 0 and typeNormal elsewhere, but
         * createItemView ignores the type, so every row inflates item_more_choose.
         */
        private int typeNormal = 1000;
        private int typeHeader = 1001;

        public MyRecyclerAdaper(Context context, List<OptionsBean.ValueBean> options) {
            super();

            this.context = context;
            this.options = options;
            this.inflater = LayoutInflater.from(this.context);
        }

        @Override
        public OptionItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return createItemView(parent, viewType);
        }

        @Override
        public void onBindViewHolder(OptionItemHolder holder, int position) {
            bindItem(holder, position);
        }

        @Override
        public int getItemViewType(int position) {
            if(position == 0) {
                return typeHeader;
            }
            return typeNormal;
        }

        @Override
        public int getItemCount() {

            // Counts only the options; the header row comes from RcvAdapterWrapper.
            return options.size();
        }

        class OptionItemHolder extends RecyclerView.ViewHolder {
            TextView label;
            ImageView check;

            public OptionItemHolder(View itemView) {
                super(itemView);

                label = (TextView) itemView.findViewById(R.id.item_more_choose_text);
                check = (ImageView) itemView.findViewById(R.id.item_more_choose_image);
            }
        }

        public OptionItemHolder createItemView(ViewGroup parent, int viewType) {
            View itemView = inflater.inflate(R.layout.item_more_choose,
                    parent, false);

            return new OptionItemHolder(itemView);
        }

        public void bindItem(OptionItemHolder holder, final int position) {

            // position indexes both selections and options, which relies on the two lists having
            // equal length.
            if (selections.get(position).isSelected()) {
                holder.check.setVisibility(View.VISIBLE);
            } else {
                holder.check.setVisibility(View.GONE);
            }

            holder.label.setText(options.get(position).getName());
            // Only the label is clickable, and callback is called without a null check, so
            // setCallback must run before any row can be tapped.
            holder.label.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The key string is parsed as a double and rounded to a long, so a key of
                    // "5400" is reported as 5400 seconds.
                    callback.onOptionSelected(Math.round(Double.parseDouble(options.get(position).getKey())), options.get(position).getName());
                    popupWindow.dismiss();
                }
            });

        }
    }

    public class MyDeviderDecoration extends RecyclerView.ItemDecoration {
        private Paint dividerPaint;
        private int dividerHeight;

        public MyDeviderDecoration(Context context) {
            this.dividerPaint = new Paint();
            dividerPaint.setColor(context.getResources().getColor(R.color.cdddddd));
            // Thickness in pixels, used both for the reserved space and for the drawn line.
            this.dividerHeight = 1;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            super.getItemOffsets(outRect, view, parent, state);
            // Reserves dividerHeight below every item, the last one included.
            outRect.bottom = dividerHeight;
        }

        @Override
        public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
            int childSize = parent.getChildCount();
            int start = parent.getPaddingLeft();
            int end = parent.getWidth() - parent.getPaddingRight();

            // Stopping at childSize - 1 skips the last visible child, so n visible rows get n - 1
            // lines, each spanning the padded width just below its child.
            for (int i = 0; i < childSize - 1; i++) {
                View child = parent.getChildAt(i);
                c.drawRect(start, child.getBottom(), end, child.getBottom() + dividerHeight, dividerPaint);
            }
        }
    }

    public interface OptionCallback {
        /**
         * value is the option's duration in seconds, and name is its display text.
         */
        void onOptionSelected(Long value, String name);
        void onDismissed();
    }
}
