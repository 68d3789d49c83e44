/*
 * Shows a project's architects as a list and lets the user set each one's contribution share in
 * steps of ten percent. The list arrives as a sticky EventBus event once initViews registers. The
 * adapter reads the shared architectList directly. A row click opens one shared popup that offers
 * only the share the other rows leave free. Leaving through the back image or the back key posts
 * the edited list under the tag ArchitectsBeanList and closes the screen.
 */
package com.welnolor.platform.ui.activity;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.welnolor.platform.R;
import com.welnolor.platform.model.OptionsBean;
import com.welnolor.platform.model.ProjectInfo;
import com.welnolor.platform.ui.base.BaseActivity;
import com.welnolor.platform.ui.custom.ImageText;
import com.welnolor.platform.ui.custom.TextCenterTextImage;
import com.welnolor.platform.ui.listener.ViewListeners;
import com.welnolor.platform.ui.popupwindow.SingleChooseForOpetionPopUpwindow;
import com.welnolor.platform.utils.LogUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class ArchitectsActivity extends BaseActivity {


    @BindView(R.id.architects_back)
    ImageText architectsBack;
    @BindView(R.id.architects_search)
    TextCenterTextImage architectsSearch;
    @BindView(R.id.architects_recyclerview)
    RecyclerView architectsRecyclerview;


    private MyRecyclerAdaper adapter;
    /**
     * Backs the adapter directly. The subscriber swaps this reference, and popup choices edit its
     * items in place, so this is the list posted on exit.
     */
    private ArrayList<ProjectInfo.ProjectArchitectsBean> architectList = new ArrayList<>();
    /**
     * Filled in descending order, so index i holds (10 - i) × 10%. The click handler depends on
     * that order when it slices the list.
     */
    private List<OptionsBean.ValueBean> optionList = new ArrayList<>(); //初始化所有选项
    /**
     * The share still free for the clicked row, counted in tenths, where 10 means 100%. It is
     * recomputed from 10 on every row click.
     */
    private int remainingPercent = 10;

    /**
     * One popup serves every row. Each click replaces its listener and its options.
     */
    private SingleChooseForOpetionPopUpwindow optionPopup;
    /**
     * Read from the launching intent's extras and shown in the search field. It stays null when
     * there are no extras.
     */
    private String clientName;

    @Override
    protected void initData() {
    }

    @Override
    protected void initViews() {
        setContentView(R.layout.activity_architects);

        //初始化选项
        OptionsBean.ValueBean one = new OptionsBean.ValueBean();
        // The key is the fraction later stored through setContribution, and the name is the label
        // written into the row. The two must describe the same value.
        one.setName("100%");
        one.setKey("1");
        optionList.add(one);

        OptionsBean.ValueBean two = new OptionsBean.ValueBean();
        two.setName("90%");
        two.setKey("0.9");
        optionList.add(two);

        OptionsBean.ValueBean three = new OptionsBean.ValueBean();
        three.setName("80%");
        three.setKey("0.8");
        optionList.add(three);

        OptionsBean.ValueBean four = new OptionsBean.ValueBean();
        four.setName("70%");
        four.setKey("0.7");
        optionList.add(four);

        OptionsBean.ValueBean five = new OptionsBean.ValueBean();
        five.setName("60%");
        five.setKey("0.6");
        optionList.add(five);

        OptionsBean.ValueBean six = new OptionsBean.ValueBean();
        six.setName("50%");
        six.setKey("0.5");
        optionList.add(six);

        OptionsBean.ValueBean seven = new OptionsBean.ValueBean();
        seven.setName("40%");
        seven.setKey("0.4");
        optionList.add(seven);

        OptionsBean.ValueBean eight = new OptionsBean.ValueBean();
        eight.setName("30%");
        eight.setKey("0.3");
        optionList.add(eight);

        OptionsBean.ValueBean nine = new OptionsBean.ValueBean();
        nine.setName("20%");
        nine.setKey("0.2");
        optionList.add(nine);

        OptionsBean.ValueBean ten = new OptionsBean.ValueBean();
        ten.setName("10%");
        ten.setKey("0.1");
        optionList.add(ten);

        OptionsBean.ValueBean eleven = new OptionsBean.ValueBean();
        eleven.setName("0%");
        eleven.setKey("0.0");
        optionList.add(eleven);


        architectsBack.setOnImageClickListener(new ViewListeners.OnImageClickListener() {
            @Override
            public void onImageClick(View view) {

                saveResultAndFinish();
            }
        });
        // Sticky registration also delivers a list that was posted before this activity started,
        // through setArchitectList.
        EventBus.getDefault().registerSticky(this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        MyDeviderDecoration myDeviderDecoration = new MyDeviderDecoration(this);
        architectsRecyclerview.addItemDecoration(myDeviderDecoration);
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            clientName = bundle.getString("clientName");
        }
        LogUtils.log("", "收到 : " + clientName);
        architectsSearch.setTextTwo(clientName);
        architectsRecyclerview.setLayoutManager(linearLayoutManager);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);//默认是vertical,则不用设
        adapter = new MyRecyclerAdaper(this);
        architectsRecyclerview.setAdapter(adapter);


        if (optionPopup == null) {
            optionPopup = new SingleChooseForOpetionPopUpwindow(this);
        }

    }


    /**
     * Only the back key's down event is consumed, so back saves the list just as the back image
     * does. Other keys go to the default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        //拦截返回事件
        if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getAction() == KeyEvent.ACTION_DOWN) {
            saveResultAndFinish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


    /**
     * The post must come before closeActivity. The payload is the same list object the rows
     * edited, so it carries every contribution chosen in the popup.
     */
    private void saveResultAndFinish() {
        EventBus.getDefault().post(architectList, "ArchitectsBeanList");
        closeActivity();
    }


    @Subscriber
    public void setArchitectList(ArrayList<ProjectInfo.ProjectArchitectsBean> list) {
        if (list == null) {
            LogUtils.log("", "收到请  == null");
            architectList = new ArrayList<>();
        } else {
            LogUtils.log("", "收到请求   != null");
            architectList = list;
            adapter.notifyDataSetChanged();
            LogUtils.log("", "传入 : " + list.toString());
        }


        // Removing the sticky ArrayList event keeps a later sticky registration from receiving
        // this same list again.
        EventBus.getDefault().removeStickyEvent(ArrayList.class);
    }


    /**
     * Reads architectList from the enclosing activity on every call. Reassigning that field and
     * notifying the adapter is therefore enough to change what the list shows.
     */
    public class MyRecyclerAdaper extends RecyclerView.Adapter {
        private Context context;
        private LayoutInflater inflater;

        public MyRecyclerAdaper(Context ctx) {
            context = ctx;
            inflater = LayoutInflater.from(context);
        }

        @Override
        public int getItemCount() {
            return architectList.size();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            return createItemViewHolder(viewGroup, i);
        }

        public ItemViewHolder createItemViewHolder(ViewGroup viewGroup, int i) {
            // The row is inflated without attaching it to the parent, because RecyclerView
            // attaches rows itself.
            View view = inflater.inflate(R.layout.item_architets_list, viewGroup, false);
            return new ItemViewHolder(view);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            bindItemViewHolder((ItemViewHolder) holder, position);
        }

        /**
         * holder and position are final because the click listener and the popup callback capture
         * them.
         */
        public void bindItemViewHolder(final ItemViewHolder holder, final int position) {
            LogUtils.log("", "=>>>>>>> : " + architectList.get(position).getName());

            holder.nameText.setText(architectList.get(position).getName());
            // A null contribution shows as 0%. The fraction's decimal text is truncated to whole
            // percent, so 0.7 shows as "70%" and 0.29 as "29%".
            Double contribution = architectList.get(position).getContribution() == null ? 0D : architectList.get(position).getContribution();
            holder.contributionText.setText(new BigDecimal(String.valueOf(contribution)).movePointRight(2).intValue() + "%");


            // Setting the listener on every bind replaces any listener left on a recycled holder,
            // so the click always refers to the row now shown.
            holder.itemBackground.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    LogUtils.log("", "点击");

                    // Starts from the full 10 tenths and subtracts each other row's share. For
                    // example, other rows at 0.3 and 0.2 give 10 - 3 - 2 = 5.
                    remainingPercent = 10; //init
                    //切割可选项目
                    for (int i = 0; i < architectList.size(); i++) {
                        if (i != position) {
                            //计算剩余百分比
                            Double remain = architectList.get(i).getContribution() == null ? 0D : architectList.get(i).getContribution();
                            // The cast truncates, so a share of 0.25 counts as 2 tenths.
                            remainingPercent = remainingPercent - (int) (remain * 10);

                        }
                    }
                    //打开选择框
                    optionPopup.setOptionListener(new SingleChooseForOpetionPopUpwindow.OptionSelectListener() {
                        @Override
                        public void onSelected(String key, String name) {
                            // Stores the parsed key as the row's fraction and writes the option
                            // name straight into the row without notifying the adapter.
                            architectList.get(position).setContribution(Double.parseDouble(key));
                            holder.contributionText.setText(name);
                        }

                        @Override
                        public void onCancel() {
                        }
                    });

                    // Starting at index 10 - remainingPercent keeps only the options no larger
                    // than the free share. With 5 tenths free, subList(5, 11) offers 50% down to
                    // 0%.
                    optionPopup.setOptions(optionList.subList(10 - remainingPercent, optionList.size()));
                    optionPopup.show("", holder.itemBackground);

                }

            });


        }


        /**
         * Caches the row's views once per holder so that binding does no lookups.
         */
        class ItemViewHolder extends RecyclerView.ViewHolder {
            TextView nameText;
            TextView contributionText;
            ImageView avatarImage;
            RelativeLayout itemBackground;


            public ItemViewHolder(View view) {
                super(view);
                nameText = view.findViewById(R.id.item_architets_text_one);
                contributionText = view.findViewById(R.id.item_architets_text_two);
                avatarImage = view.findViewById(R.id.item_architets_image);
                itemBackground = view.findViewById(R.id.item_background);

            }
        }
    }


    //分割线
    public class MyDeviderDecoration extends RecyclerView.ItemDecoration {


        /**
         * Drawing and spacing both use dividerHeight, so the gap reserved under each row is
         * exactly the strip the line fills.
         */
        private Paint dividerPaint = new Paint();
        private int dividerHeight;

        public MyDeviderDecoration(Context context) {

            dividerPaint.setColor(context.getResources().getColor(R.color.cdddddd));//分割线颜色
            dividerHeight = 1;//分割线高度
        }


        @Override
        public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
            int childCount = parent.getChildCount();
            int dividerLeft = parent.getPaddingLeft();
            // Lines span the list's width inside its left and right padding.
            int dividerRight = parent.getWidth() - parent.getPaddingRight();

            // The loop stops before the last visible child, so no line is drawn under it, although
            // getItemOffsets still reserves the gap there.
            for (int i = 0; i < childCount - 1; i++) {
                View child = parent.getChildAt(i);
                int dividerTop = child.getBottom();
                int dividerBottom = dividerTop + dividerHeight;


                c.drawRect(dividerLeft, dividerTop, dividerRight, dividerBottom, dividerPaint);
            }
        }


        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            // Keeps the default offsets, then reserves dividerHeight below every item, the last
            // one included.
            super.getItemOffsets(outRect, view, parent, state);

            //设置一个bottom
            outRect.bottom = dividerHeight;
        }
    }

}
