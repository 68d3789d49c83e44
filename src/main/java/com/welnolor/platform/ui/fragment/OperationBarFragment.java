/*
 * Shows a single horizontal row of operation buttons. Each string key is turned into a label and
 * an icon through the resource names "operstion_" plus the key. The list of keys and the total row
 * width come from the constructors or setters. setData swaps the list and refreshes the adapter if
 * the views already exist. Each cell gets an equal share of the width, and the screen width is
 * used when none was given. A click passes the item's position and key to the OnItemClickListener.
 */
package com.welnolor.platform.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.welnolor.platform.R;
import com.welnolor.platform.ui.base.BaseFragment;
import com.welnolor.platform.utils.LogUtils;
import com.welnolor.platform.utils.ResourceHelper;
import com.welnolor.platform.utils.ScreenUtils;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.ArrayList;
import java.util.List;

public class OperationBarFragment extends BaseFragment {

    /**
     * Filled by the view binder; it is null before binding and after unbinding.
     */
    @BindView(R.id.operation_bar_recycler) RecyclerView recyclerView;

    /**
     * Optional; when it is null, clicks do nothing.
     */
    private OnItemClickListener listener;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_operation_bar;
    }
    /**
     * The adapter reads this field at bind time, so a list swapped in by setData shows after the
     * next notify. Constructors keep the caller's list itself, so the caller's later changes to it
     * are visible here too.
     */
    private List<String> items = new ArrayList<>();
    /**
     * 0 means the screen width is used, resolved on the first bind and then stored.
     */
    private int totalWidth =0;

    public OperationBarFragment(){

    }
    /**
     * The system recreates a fragment through the no-argument constructor, so items passed here
     * are not restored after recreation.
     */
    public OperationBarFragment(List<String> items){
        this.items = items;
    }

    public OperationBarFragment(List<String> items , int totalWidth){
        this.totalWidth = totalWidth;
        this.items = items;
    }

    /**
     * Null until initViews runs, which is why setData checks it before notifying.
     */
    private MyRecyclerAdaper adapter;
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        LogUtils.log("OperationBarFragment ====  onViewCreated");
    }

    @Override
    protected void initViews() {
        LogUtils.log("OperationBarFragment ====  initViews");
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new MyRecyclerAdaper(getActivity());
        recyclerView.setAdapter(adapter);

    }
    /**
     * Called before initViews, this only stores the list, and the adapter reads it once created. A
     * null list throws at the size call in the log line.
     */
    public void setData(List<String> list){
        LogUtils.log("OperationBarFragment ====  setData : " + adapter);
        items = list;
        LogUtils.log("OperationBarFragment ====  mList : " + items.size());
        if(adapter!=null){
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Does not notify the adapter; the new width applies only to rows bound afterwards.
     */
    public void setTotalWidth(int totalWidth){
        this.totalWidth = totalWidth;
    }

    public void setListener(OnItemClickListener listener){
        this.listener = listener;
    }

    public class MyRecyclerAdaper extends RecyclerView.Adapter {
        private Context context;
        private LayoutInflater inflater;

        public MyRecyclerAdaper(Context context){
            this.context = context;
            this.inflater = LayoutInflater.from(this.context);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType){
            return createItemViewHolder(parent, viewType);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position){
            bindItem((ItemViewHolder)holder, position);
        }

        /**
         * The second argument receives the view type from onCreateViewHolder; a single layout
         * serves every row.
         */
        public ItemViewHolder createItemViewHolder(ViewGroup parent, int position){
            View rootView = this.inflater.inflate(R.layout.item_operation_bar, parent, false);
            return new ItemViewHolder(rootView);
        }

        public void bindItem(final ItemViewHolder holder, final int position){

            LogUtils.log("OperationBarFragment======>>>>>> : "+items.get(position));

            // The first bind stores the screen width in the field, so later binds reuse it instead
            // of measuring again.
            if(totalWidth==0){
                totalWidth = ScreenUtils.getScreenWidth(getActivity());
            }
            // Example: a width of 1080 shared by 4 items gives 270 each. With 7 items, integer
            // division gives 154 each, so 1078 is used and the remainder is dropped.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(totalWidth/items.size(), ViewGroup.LayoutParams.WRAP_CONTENT);

            holder.titleView.setLayoutParams(params);
            // For a key k, the label and icon come from the string and drawable resources named
            // "operstion_k".
            holder.titleView.setText(ResourceHelper.getStringByName("operstion_"+items.get(position)));
            holder.iconView.setImageResource(ResourceHelper.getDrawableId("operstion_"+items.get(position)));
            // The listener field is read at click time, so setListener after binding still takes
            // effect. The position is the one captured when this row was bound.
            holder.container.setOnClickListener(new View.OnClickListener(){
                @Override
                public void onClick(View v){
                    LogUtils.log("", "点击Item");
                    if(listener!=null){
                        listener.onItemClick(position, items.get(position));
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        class ItemViewHolder extends RecyclerView.ViewHolder {
            TextView titleView;
            ImageView iconView;
            LinearLayout container;

            public ItemViewHolder(View itemView){
                super(itemView);
                AutoUtils.auto(itemView);
                titleView = itemView.findViewById(R.id.item_operation_tv);
                iconView = itemView.findViewById(R.id.item_operation_iv);
                container = itemView.findViewById(R.id.item_operation);

            }
        }
    }

    public interface OnItemClickListener{

        /**
         * postion is the row index in items, and s is the key at that index.
         */
        void onItemClick(int postion, String s);
    }
}
