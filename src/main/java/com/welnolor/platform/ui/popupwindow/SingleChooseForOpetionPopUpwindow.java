/*
 * A single-choice option picker shown as a dialog: a vertical list of OptionsBean.ValueBean names
 * below a header view, with a check icon on the selected one. setOptions must run before
 * showWithSelection or show, because it fills both the options list and the parallel itemStates
 * list that showWithSelection marks and onBindViewHolder reads by index. Picking a row calls
 * OptionSelectListener.onSelected and dismisses the dialog, while the background or cancel button
 * calls onCancel. The inner adapter is wrapped in RcvAdapterWrapper to add the header, and
 * MyDeviderDecoration draws one-pixel lines between rows.
 */
package com.welnolor.platform.ui.popupwindow;

import android.app.Activity;
import android.app.DialogFragment;
import android.app.FragmentManager;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welnolor.platform.R;
import com.welnolor.platform.model.OptionsBean;
import com.welnolor.platform.user.AppManager;
import com.welnolor.platform.utils.KeyboardUtils;

import java.util.ArrayList;
import java.util.List;

import kale.adapter.RcvAdapterWrapper;

public class SingleChooseForOpetionPopUpwindow extends DialogFragment {
    RecyclerView recyclerView;
    RelativeLayout background, singleLayout;
    Button cancelButton;
    private MyRecyclerAdaper adapter;
    /**
     * Held as a single list instance that the adapter shares by reference, so setOptions refills
     * it in place instead of replacing it.
     */
    private List<OptionsBean.ValueBean> options = new ArrayList<>();
    private OptionSelectListener optionListener;
    /**
     * Optional host set by the second constructor; show(String, View) falls back to the top
     * Activity when it is null.
     */
    private Activity activity;

    public SingleChooseForOpetionPopUpwindow() {
    }

    public SingleChooseForOpetionPopUpwindow(Activity activity) {
        this.activity = activity;
    }
    /**
     * The checked flags, matched to options by index; index i is the checked state of
     * options.get(i).
     */
    public final List<ItemState> itemStates = new ArrayList<>();

    /**
     * Copies the given options into the shared list and appends one unchecked ItemState for each
     * option.
     */
    public void setOptions(List<OptionsBean.ValueBean> options) {
        this.options.clear();
        this.options.addAll(options);
        for (int i = 0; i < options.size(); i++) {
            itemStates.add(new ItemState(false));
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setStyle(DialogFragment.STYLE_NORMAL, android.R.style.Theme_Holo_Light_DialogWhenLarge_NoActionBar);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        View main = inflater.inflate(R.layout.popup_single_choose, null);
        Window window = getDialog().getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // As in the other popups, the transparent background and translucent status bar let the
        // layout draw its own dimmed backdrop.
        window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

        initViews(main);

        return main;
    }

    public void initViews(View parent) {
        recyclerView = (RecyclerView) parent.findViewById(R.id.popup_viewpager_recyclerview);
        singleLayout = (RelativeLayout) parent.findViewById(R.id.single_rl);
        background = (RelativeLayout) parent.findViewById(R.id.popup_background);
        cancelButton = (Button) parent.findViewById(R.id.single_cancel);

        // Tapping the background or the cancel button closes the dialog as a cancel, telling the
        // listener before dismiss() runs.
        background.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (null != optionListener) optionListener.onCancel();
                dismiss();
            }
        });
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (null != optionListener) optionListener.onCancel();
                dismiss();
            }
        });
        // The same LinearLayoutManager is handed to both the RecyclerView and RcvAdapterWrapper,
        // and its orientation is set to vertical after it is attached.
        LinearLayoutManager manager = new LinearLayoutManager(AppManager.getInstance().getTopActivity());
        recyclerView.addItemDecoration(new MyDeviderDecoration(AppManager.getInstance().getTopActivity()));
        recyclerView.setLayoutManager(manager);
        manager.setOrientation(LinearLayoutManager.VERTICAL);


        // The adapter gets the options field itself, so later setOptions calls change what it
        // shows without a new adapter.
        adapter = new MyRecyclerAdaper(AppManager.getInstance().getTopActivity(), options);
        RcvAdapterWrapper rcvAdapterWrapper = new RcvAdapterWrapper(adapter, manager);
        // The header is inflated without a parent and handed to RcvAdapterWrapper, which shows it
        // above the option rows.
        View header = LayoutInflater.from(AppManager.getInstance().getTopActivity()).inflate(R.layout.header_choose, null);
        rcvAdapterWrapper.setHeaderView(header);
        recyclerView.setAdapter(rcvAdapterWrapper);
        adapter.notifyDataSetChanged();

    }

    /**
     * Hides the keyboard for the given view, then checks only the option whose key equals
     * selectedKey; for example, keys "a","b","c" with selectedKey "b" check index 1 and clear 0
     * and 2, and a null selectedKey clears all of them.
     */
    public void showWithSelection(FragmentManager fragmentManager, String selectedKey, View editText) {
        KeyboardUtils.hideKeyboard(AppManager.getInstance().getTopActivity(), editText);
        for (int i = 0; i < options.size(); i++) {
            if (options.get(i).getKey().equals(selectedKey)) {
                itemStates.get(i).setChecked(true);
            } else {
                itemStates.get(i).setChecked(false);
            }
        }
        show(fragmentManager, "");
    }

    /**
     * 在创建时传入的 Activity（没有时为最上层 Activity）上显示，selectedKey 对应的选项打勾
     */
    public void show(String selectedKey, View editText) {
        Activity host = activity != null ? activity : AppManager.getInstance().getTopActivity();
        showWithSelection(host.getFragmentManager(), selectedKey, editText);
    }

    public void setOptionListener(OptionSelectListener listener) {
        this.optionListener = listener;
    }

    private class ItemState {
        private boolean checked;

        public ItemState(boolean checked) {
            this.checked = checked;
        }

        public boolean isChecked() {
            return checked;
        }

        public void setChecked(boolean checked) {
            this.checked = checked;
        }
    }

    /**
     * Item decoration that reserves and paints a one-pixel strip under the rows in the
     * R.color.cdddddd colour.
     */
    public class MyDeviderDecoration extends RecyclerView.ItemDecoration {


        private Paint paint;
        private int dividerHeight;

        public MyDeviderDecoration(Context context) {
            paint = new Paint();
            paint.setColor(context.getResources().getColor(R.color.cdddddd));
            dividerHeight = 1;

        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            super.getItemOffsets(outRect, view, parent, state);

            // Every item, the last one included, gets one extra pixel of bottom space, whether or
            // not a line is drawn there.
            outRect.bottom = dividerHeight;
        }

        @Override
        public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
            int childCount = parent.getChildCount();
            int paddingLf = parent.getPaddingLeft();
            int paddinRf = parent.getWidth() - parent.getPaddingRight();

            // Lines go under every visible child except the last, so 4 visible children get 3
            // lines, each spanning the width between the left and right padding.
            for (int i = 0; i < childCount - 1; i++) {
                View view = parent.getChildAt(i);

                int startY = view.getBottom();
                int endY = startY + dividerHeight;
                c.drawRect(paddingLf, startY, paddinRf, endY, paint);

            }
        }


    }

    public class MyRecyclerAdaper extends RecyclerView.Adapter<MyRecyclerAdaper.OptionViewHolder> {

        private LayoutInflater inflater;
        private Context context;
        private List<OptionsBean.ValueBean> values;
        /**
         * getItemViewType returns these codes, but onCreateViewHolder inflates the same item
         * layout whatever the view type.
         */
        private int TYPE_HEADER = 1001;
        private int TYPE_NORMAL = 1000;

        public MyRecyclerAdaper(Context context, List<OptionsBean.ValueBean> values) {
            this.context = context;
            this.values = values;

            inflater = LayoutInflater.from(this.context);

        }


        @Override
        public OptionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {


            View view;

            view = inflater.inflate(R.layout.item_more_choose, parent, false);
            return new OptionViewHolder(view);

        }

        @Override
        public int getItemViewType(int position) {
            if (position == 0) {
                return TYPE_HEADER;
            }
            return TYPE_NORMAL;
        }

        @Override
        public int getItemCount() {
            return values.size();
        }

        @Override
        public void onBindViewHolder(OptionViewHolder holder, final int position) {
            // Visibility is set in both branches so a recycled row never keeps the check icon of a
            // different option.
            if (itemStates.get(position).isChecked()) {
                holder.icon.setVisibility(View.VISIBLE);
            } else {
                holder.icon.setVisibility(View.GONE);
            }

            holder.title.setText(values.get(position).getName());
            // Only the title text is clickable; a tap reports the option's key and name and then
            // dismisses without calling onCancel.
            holder.title.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (null != optionListener) {
                        optionListener.onSelected(values.get(position).getKey(), values.get(position).getName());
                    }
                    dismiss();
                }
            });
        }

        class OptionViewHolder extends RecyclerView.ViewHolder {
            TextView title;
            ImageView icon;

            public OptionViewHolder(View itemView) {
                super(itemView);
                title = (TextView) itemView.findViewById(R.id.item_more_choose_text);
                icon = (ImageView) itemView.findViewById(R.id.item_more_choose_image);
            }
        }
    }

    public interface OptionSelectListener {
        void onSelected(String key, String option);

        /**
         * 点击背景或取消关闭时回调
         */
        default void onCancel() {
        }
    }
}
