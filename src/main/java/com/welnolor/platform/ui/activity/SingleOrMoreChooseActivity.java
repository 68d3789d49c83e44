/*
 * Lets the user pick among options that arrive as a sticky EventBus event, registered in initData.
 * getEventOption refills the shared options list and rebuilds selectionStates with one unselected
 * entry per option, then refreshes the adapter. The adapter reads names from that options list and
 * check states from the outer selectionStates by position. A tap on a name updates the states
 * according to selectionMode and shows or hides that row's check image. A decoration draws
 * one-pixel lines between rows.
 */
package com.welnolor.platform.ui.activity;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.welnolor.platform.R;
import com.welnolor.platform.model.ClientInfoItemInfo;
import com.welnolor.platform.model.OptionsBean;
import com.welnolor.platform.ui.base.BaseActivity;
import com.welnolor.platform.ui.custom.ImageText;
import com.welnolor.platform.ui.listener.ViewListeners;
import com.welnolor.platform.utils.LogUtils;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class SingleOrMoreChooseActivity extends BaseActivity {
    @BindView(R.id.single_more_back)
    ImageText singleMoreBack;
    @BindView(R.id.single_more_save)
    TextView singleMoreSave;
    @BindView(R.id.single_more_recyclerview)
    RecyclerView recyclerView;


    private MyRecyclerAdaper adapter;
    /**
     * The adapter is given this same list object, so the event handler changes it in place with
     * clear and addAll. Assigning a new list would leave the adapter reading the old one.
     */
    private List<OptionsBean.ValueBean> options = new ArrayList<>();
    /**
     * In the row click switch, 0 means single choice and 1 means multiple choice; any other value
     * changes no state.
     */
    private int selectionMode = 0;

    /**
     * This list runs parallel to options by index: entry i holds the selected flag for option i.
     */
    public final List<SelectableItem> selectionStates = new ArrayList<>();



    @Override
    protected void initViews() {
        setContentView(R.layout.activity_single_or_more_choose);
        // It is cleared before the adapter is built, because the adapter constructor appends one
        // state per item.
        selectionStates.clear();


        singleMoreBack.setOnImageClickListener(new ViewListeners.OnImageClickListener() {
            @Override
            public void onImageClick(View v) {
                closeActivity();
            }
        });
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.addItemDecoration(new MyDeviderDecoration(this));
        recyclerView.setLayoutManager(layoutManager);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL); //设置为垂直布局，这也是默认的

        adapter = new MyRecyclerAdaper(this, options);
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        // Sticky registration can deliver an earlier posted event right away; getEventOption
        // checks the adapter for null, so delivery works whether or not the adapter exists yet.
        EventBus.getDefault().registerSticky(this);
    }

    /**
     * Both cases are empty, so clicks on save and on the list container change nothing.
     */
    @OnClick({R.id.single_more_save, R.id.single_more_recyclerview})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.single_more_save:
                break;
            case R.id.single_more_recyclerview:
                break;
        }
    }

    public class MyRecyclerAdaper extends RecyclerView.Adapter{
        private Context context;
        private LayoutInflater inflater;
        private List<OptionsBean.ValueBean> items;

        /**
         * The constructor appends one unselected state to the outer selectionStates for each item
         * it is given.
         */
        public MyRecyclerAdaper(Context context, List<OptionsBean.ValueBean> items) {
            this.context = context;
            this.items = items;

            // 初始化所有item状态
            for (int i = 0; i < items.size(); i++) {
                selectionStates.add(new SelectableItem(false));
            }
            inflater = LayoutInflater.from(this.context);
        }

        @Override
        public int getItemCount() {
            return items.size();
        }


        //onCreatViewHolder打气筒的处理
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            return createItemViewHolder(viewGroup, i);
        }

        //onBindviewHolder对控件操作的处理
        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
            bindItemViewHolder(((ItemViewHolder) viewHolder), i);
        }


        /**
         * 生成视图
         */
        public    ItemViewHolder createItemViewHolder(ViewGroup viewGroup, int viewType) {
            View view = inflater
                    .inflate(R.layout.item_right_listview, viewGroup, false);


            return new ItemViewHolder(view);
        }

        /**
         * 设置界面信息
         */
        public void bindItemViewHolder(final ItemViewHolder holder, final int position) {
            // position is captured by the listener below, so a tap uses the position from when the
            // row was bound.
            holder.nameView.setText(items.get(position).getName());
            holder.selectedView.setVisibility(selectionStates.get(position).isSelected() ? View.VISIBLE : View.GONE);
            holder.nameView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //判断是单选还是多选
                    LogUtils.log("", "点击" + selectionStates.get(position).isSelected());
                    // Single-choice example: with states [F,T,F], tapping row 0 clears every entry
                    // and then sets row 0, giving [T,F,F]; only the tapped row's image is updated
                    // in this listener.
                    switch (selectionMode) {
                        //单选时，先设置全部为false，然后设置点击的那一个为true，类似RadioButton
                        case 0:
                            //全部设为false
                            for (SelectableItem item : selectionStates) {
                                item.setSelected(false);
                            }
                            //然后再设置这个为true
                            selectionStates.get(position).setSelected(true);
                            break;
                        //多选时，被点击到的设置为true
                        case 1:
                            // In multiple-choice mode a tap only sets the flag to true; nothing in
                            // this listener sets it back to false.
                            selectionStates.get(position).setSelected(true);
                            break;
                    }
                    // The tapped row's check image follows its state after the switch has run.
                    if (selectionStates.get(position).isSelected()){
                        holder.selectedView.setVisibility(View.VISIBLE);
                    }else {
                        holder.selectedView.setVisibility(View.GONE);
                    }
                }
            });
        }



        class ItemViewHolder extends RecyclerView.ViewHolder {
            TextView nameView;
            ImageView selectedView;

            public  ItemViewHolder(View itemView) {
                super(itemView);
                nameView = (TextView) itemView.findViewById(R.id.right_item_name);
                selectedView = (ImageView) itemView.findViewById(R.id.item_right_selected);
            }
        }
    }
    /**
     * A mutable flag wrapper, so the selectionStates entries can be changed in place.
     */
    private class SelectableItem {
        private boolean selected;

        public SelectableItem(boolean selected) {
            this.selected = selected;
        }

        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }
    }
    public class MyDeviderDecoration extends RecyclerView.ItemDecoration{

        private Paint paint;
        /**
         * The divider height is in pixels, and the same value sets the row spacing and the drawn
         * line height.
         */
        private int dividerHeight;
        public MyDeviderDecoration(Context context){
            paint = new Paint();
            paint.setColor(context.getResources().getColor(R.color.colorAccent));
            dividerHeight = 1;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            super.getItemOffsets(outRect, view, parent, state);
            // One pixel is reserved below every row, and onDraw paints the line into that gap.
            outRect.bottom = dividerHeight;
        }

        @Override
        public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
            int childCount = parent.getChildCount();
            int left = parent.getPaddingLeft();
            int right = parent.getWidth() - parent.getPaddingRight();
            // The loop stops one short of childCount, so no line follows the last visible row;
            // with 5 children, 4 lines are drawn between left and right padding.
            for (int i=0 ; i< childCount-1;i++){
                View view = parent.getChildAt(i);
                c.drawRect(left, view.getBottom(), right, view.getBottom() + dividerHeight, paint);
            }
        }
    }
    /**
     * 接收选项数据并刷新列表
     *
     * @param info 选项数据
     */
    @Subscriber
    public void getEventOption(ClientInfoItemInfo info) {
        // getOptions is dereferenced here and on the next lines, so the event must carry options.
        String msg = "onEventMainThread=fragment==>>>>>>收到了消息=======：" + info.getOptions().getName();
        options.clear();
        options.addAll(info.getOptions().getValue());
        // The states are rebuilt to match the new size; 3 options give three unselected entries,
        // which drops any earlier selection.
        selectionStates.clear();
        for (int i = 0; i < options.size(); i++) {
            selectionStates.add(new SelectableItem(false));
        }
        LogUtils.log("eventDemo", msg);
        // The adapter may not exist yet when a sticky event arrives, so the refresh is skipped in
        // that case; a later-built adapter reads the filled list.
        if (adapter != null)
            adapter.notifyDataSetChanged();
    }
}
