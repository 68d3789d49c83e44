/*
 * Shows a titled grid of second-level choices for one FirstClassItem, with one choice marked as
 * selected. The inner adapter reads both the list and the selected index from the outer classItem
 * field on every count and bind. Because of that, updateData only swaps the field and notifies.
 * Tapping a cell writes its position into classItem as the selection and rebinds all cells, so the
 * new choice turns blue and the others gray.
 */
package com.welnolor.platform.ui.custom;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.welnolor.platform.R;
import com.welnolor.platform.model.FirstClassItem;
import com.welnolor.platform.model.SecondClassItem;
import com.welnolor.platform.ui.adapter.base.LayoutManagerUtils;
import com.welnolor.platform.utils.LogUtils;
import com.welnolor.platform.utils.ResourceHelper;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

public class LevelChoiceGridItemView extends RelativeLayout{
    private RecyclerView recyclerView;
    /**
     * Shared with the adapter. The selection is written into this object, so it is also visible to
     * any other holder of the same item.
     */
    private FirstClassItem classItem;
    private TextView titleView;
    private View rootView;

    private ItemAdapter adapter;

    public LevelChoiceGridItemView(Context context, FirstClassItem item) {
        super(context);
        classItem = item;
        initView(context);
    }

    private void initView(Context context){
        rootView = LayoutInflater.from(context).inflate(R.layout.cl_level_choice_grid_item, this,true);
        titleView = rootView.findViewById(R.id.lcg_title);
        recyclerView = rootView.findViewById(R.id.lcg_recycler);
        titleView.setText(classItem.getName());
        recyclerView.setHasFixedSize(true);//保证从Layout到Adapter已经确定了高度和宽度。这样滑动时子项目不会相互请求layout
        // The grid layout comes from LayoutManagerUtils.createGrid, with 3 among its arguments.
        recyclerView.setLayoutManager(LayoutManagerUtils.createGrid(getContext(), 3, true, false));
        adapter = new ItemAdapter(getContext(), classItem.getSecondList());
        recyclerView.setAdapter(adapter);
    }

    /**
     * Replacing the field is enough for the grid, since the adapter reads it on each pass. The
     * title set in initView is not refreshed.
     */
    public void updateData(FirstClassItem item){
        classItem = item;
        adapter.notifyDataSetChanged();
    }

    public class ItemAdapter extends RecyclerView.Adapter {

        private Context context;

        public ItemAdapter(Context context, List<SecondClassItem> items) {
            this.context = context;
        }

        public ItemHolder createHolder(ViewGroup parent, int viewType) {
            return new ItemHolder(LayoutInflater.from(context).inflate(R.layout.item_level_choice_grid_item, parent, false));
        }

        public void bindItem(final ItemHolder holder, final int position) {

            SecondClassItem secondClassItem = classItem.getSecondList().get(position);

            // getIsSeleted holds a position. The matching cell gets white text on a blue
            // background, and all others get gray. A value that matches no position leaves every
            // cell gray.
            if (classItem.getIsSeleted() == position){
                holder.textView.setTextColor(ResourceHelper.getColorValue(R.color.white));
                holder.textView.setBackgroundResource(R.drawable.background_filtrate_bule);
            }else{
                holder.textView.setBackgroundResource(R.drawable.background_filtrate_gray);
                holder.textView.setTextColor(ResourceHelper.getColorValue(R.color.c888888));
            }

            holder.textView.setText(secondClassItem.getName());
            // A tap on the cell background only logs. Selection happens through the text view.
            holder.background.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    LogUtils.logWithTag("","点击");
                }
            });
            // The tapped cell is painted at once, then its bind-time position is stored and every
            // cell is rebound, so the previous choice returns to gray.
            holder.textView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    holder.textView.setBackgroundResource(R.drawable.background_filtrate_bule);
                    classItem.setIsSeleted(position);
                    holder.textView.setTextColor(ResourceHelper.getColorValue(R.color.white));
                    notifyDataSetChanged();
                }
            });
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return createHolder(parent, viewType);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            bindItem((ItemHolder) holder, position);
        }

        @Override
        public int getItemCount() {
            // The count comes from the current classItem, which keeps it in line with bindItem
            // after updateData.
            return classItem.getSecondList().size();
        }


        class ItemHolder extends RecyclerView.ViewHolder {
            TextView textView;
            RelativeLayout background;

            public ItemHolder(View itemView) {
                super(itemView);
                // The inflated item's sizes are adjusted to the screen before its children are
                // looked up.
                AutoUtils.autoSize(itemView);
                textView = itemView.findViewById(R.id.item_text);
                background = itemView.findViewById(R.id.item_background);
            }
        }

    }
}
