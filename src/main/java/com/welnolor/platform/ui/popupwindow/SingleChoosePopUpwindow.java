/*
 * Presents a list of strings as a dialog, with an optional title header. Tapping a row calls
 * onChoose and dismisses the dialog; tapping the background or Cancel calls onCancel and dismisses
 * it. The items list is held by reference and read live by the inner adapter. Both show() and
 * showChoices go through one rule: show when the fragment is not added and the list is non-empty,
 * and dismiss when it is added and the list is empty. Views are built in onCreateView with a
 * one-pixel divider decoration, and the top activity supplies the context for the list.
 */
package com.welnolor.platform.ui.popupwindow;

import android.app.Activity;
import android.app.DialogFragment;
import android.app.FragmentManager;
import android.content.Context;
import android.graphics.Canvas;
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
import com.welnolor.platform.user.AppManager;
import com.welnolor.platform.utils.LogUtils;

import java.util.ArrayList;
import java.util.List;

import kale.adapter.RcvAdapterWrapper;

import org.feezu.liuli.timeselector.Utils.TextUtil;

public class SingleChoosePopUpwindow extends DialogFragment {
    private RecyclerView recyclerView;
    private RelativeLayout background;
    private Button cancelButton;
    private TextView titleView;
    private RcvAdapterWrapper adapterWrapper;
    private String title;

    /**
     * Shared with the inner adapter, which reads it on every bind and every count.
     */
    private List<String> items = new ArrayList<>();
    private Activity activity;

    /**
     * With this constructor the list stays empty and the title and activity stay null, so show()
     * falls back to the top activity.
     */
    public SingleChoosePopUpwindow() {
    }

    public SingleChoosePopUpwindow(Activity activity, List<String> items, String title) {
        this.activity = activity;
        this.items = items;
        this.title = title;
    }

    /**
     * Swaps only the reference and sends no change notification, so a visible list refreshes only
     * when its adapter is notified.
     */
    public void setItems(List<String> items) {
        this.items = items;
    }

    /**
     * 在创建时传入的 Activity（没有时为最上层 Activity）上显示当前选项
     */
    public void show() {
        Activity host = activity != null ? activity : AppManager.getInstance().getTopActivity();
        showChoices(host.getFragmentManager(), items, title);
    }

    /**
     * Both arguments are ignored.
     */
    public void show(String selectedKey, View view) {
        show();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 取消主题自带的Title
        setStyle(STYLE_NORMAL, android.R.style.Theme_Holo_Light_DialogWhenLarge_NoActionBar);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // Inflated with no parent, so the root's layout attributes are not applied against a
        // container.
        View view = inflater.inflate(R.layout.popup_single_choose, null);
        // 透明背景
        Window window = getDialog().getWindow();
        window.setBackgroundDrawable(new ColorDrawable(0x00000000));
        // Lets the dialog window draw under the status bar.
        window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

        initViews(view);
        return view;
    }

    private void initViews(View view) {
        recyclerView = (RecyclerView) view.findViewById(R.id.popup_viewpager_recyclerview);
        background = (RelativeLayout) view.findViewById(R.id.popup_background);
        cancelButton = (Button) view.findViewById(R.id.single_cancel);

        // The background and Cancel behave alike: they call onCancel only when a listener is set,
        // then dismiss.
        background.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) listener.onCancel();
                dismiss();
            }
        });

        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) listener.onCancel();
                dismiss();
            }
        });

        // The top activity, not the fragment's host, provides the context for the layout manager,
        // divider and adapter.
        LinearLayoutManager layoutManager = new LinearLayoutManager(AppManager.getInstance().getTopActivity());
        recyclerView.addItemDecoration(new MyDeviderDecoration(AppManager.getInstance().getTopActivity()));
        recyclerView.setLayoutManager(layoutManager);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);

        MyRecyclerAdaper rcvAdapter = new MyRecyclerAdaper(AppManager.getInstance().getTopActivity());
        adapterWrapper = new RcvAdapterWrapper(rcvAdapter, layoutManager);
        View headerView = LayoutInflater.from(AppManager.getInstance().getTopActivity()).inflate(R.layout.header_choose, null);
        titleView = (TextView) headerView.findViewById(R.id.popup_single_title);
        // The header is always added; an empty title only hides its text view.
        if (!TextUtil.isEmpty(title)) {
            titleView.setText(title);
            titleView.setVisibility(View.VISIBLE);
        } else {
            titleView.setVisibility(View.GONE);
        }

        adapterWrapper.setHeaderView(headerView);

        recyclerView.setAdapter(adapterWrapper);

        adapterWrapper.notifyDataSetChanged();
    }

    /**
     * Keeps the caller's list by reference, and the item count reads it live. A null list throws
     * at size(). An empty list dismisses the dialog, if shown, instead of showing; any other list
     * leaves a shown dialog as it is.
     */
    public void showChoices(FragmentManager fm, List<String> items, String title) {
        this.items = items;
        this.title = title;

        LogUtils.logWithTag("", "show ====>>>> : " + items.size());

        // For example, an empty list while not added does nothing, and a three-item list while
        // already added leaves the dialog as it is.
        if (!isAdded() && items.size() > 0) {
            this.show(fm, "");
        } else if (isAdded() && items.size() == 0) {
            this.dismiss();
        }

    }

    public interface OnChooseListener {
        void onChoose(int position, String item);

        /**
         * 点击背景或取消关闭时回调
         */
        default void onCancel() {
        }
    }

    /**
     * Must be set before a row is tapped, because the row click calls it without a null check. The
     * cancel paths allow null.
     */
    private OnChooseListener listener;


    public void setOnChooseListener(OnChooseListener listener) {
        this.listener = listener;
    }


    public class MyRecyclerAdaper extends RecyclerView.Adapter {
        private LayoutInflater inflater;
        private Context context;

        public MyRecyclerAdaper(Context context) {
            this.context = context;
            inflater = LayoutInflater.from(this.context);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // Every holder this adapter creates comes from createItemViewHolder, so it is an
            // ItemViewHolder.
            bindItem((ItemViewHolder) holder, position);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return createItemViewHolder(parent, viewType);
        }


        class ItemViewHolder extends RecyclerView.ViewHolder {
            TextView textView;
            ImageView imageView;

            public ItemViewHolder(View itemView) {
                super(itemView);
                textView = (TextView) itemView.findViewById(R.id.item_more_choose_text);
                imageView = (ImageView) itemView.findViewById(R.id.item_more_choose_image);
            }
        }

        public MyRecyclerAdaper.ItemViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
            View view = inflater.inflate(R.layout.item_more_choose, parent, false);
            return new MyRecyclerAdaper.ItemViewHolder(view);
        }

        public void bindItem(MyRecyclerAdaper.ItemViewHolder holder, final int position) {
            // The image is always hidden; rows show only text.
            holder.imageView.setVisibility(View.GONE);
            holder.textView.setText(items.get(position));
            // Only the text view takes the click, and the position is captured when the row is
            // bound.
            holder.textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The choice is reported before the dialog is dismissed.
                    listener.onChoose(position, items.get(position));
                    dismiss();
                }
            });
        }

        @Override
        public int getItemCount() {
            // Reads the current list each time, so replacing items changes the count on the next
            // layout.
            return items.size();
        }

    }

    /**
     * Derived only from the fragment's hidden flag, not from whether it is added or shown.
     */
    public Boolean isShowing() {
        return (!this.isHidden());
    }

    public class MyDeviderDecoration extends RecyclerView.ItemDecoration {
        private Paint paint = new Paint();
        private int dividerHeight;//分割线高度，默认为1px

        public MyDeviderDecoration(Context context) {
            paint.setColor(context.getResources().getColor(R.color.cdddddd));
            dividerHeight = 1;
        }


        @Override
        public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
            // Stops before the last child, so there is no line under the last visible row. With 5
            // children, lines are drawn under children 0 to 3.
            int childSize = parent.getChildCount();
            int childLeft = parent.getPaddingLeft();
            int childRight = parent.getWidth() - parent.getPaddingRight();
            //注意这里的i从0开始，到childSize-1结束，每次会输出(childLeft,childTop,childRight,childBottom)组成的矩形
            for (int i = 0; i < childSize - 1; i++) {
                View childView = parent.getChildAt(i);
                // The line fills the gap that getItemOffsets reserves below each child.
                int childTop = childView.getBottom();
                int childBottom = childTop + dividerHeight;
                c.drawRect(childLeft, childTop, childRight, childBottom, paint);
            }
        }


        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            super.getItemOffsets(outRect, view, parent, state);
            // Every item, including the header and the last row, gets a 1 px bottom gap, even
            // where no line is painted.
            outRect.bottom = dividerHeight;
        }
    }

}
