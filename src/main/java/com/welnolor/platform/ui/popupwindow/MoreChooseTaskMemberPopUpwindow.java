/*
 * Shows a full-width multi-select list of task group members at the bottom of an activity and
 * returns the chosen member objects. setMembers fills members and a parallel selectedFlags list of
 * false values. showPopup recomputes every flag from the given members, refreshes the list and
 * opens the window, or closes it if it is open. Tapping a row's text flips its flag, and Sure
 * hands the flagged members and their space-joined user names to the TaskMemberChooseListener.
 * Every dismissal ends in onDismissed.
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
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.OnClick;

import com.welnolor.platform.R;
import com.welnolor.platform.model.TaskGroupInfo;
import com.welnolor.platform.utils.KeyboardUtils;
import com.welnolor.platform.utils.LogUtils;
import com.zhy.autolayout.AutoRelativeLayout;

import java.util.ArrayList;
import java.util.List;

//  多选popupwindow
public class MoreChooseTaskMemberPopUpwindow {
    /**
     * User names of the checked members joined by single spaces, rebuilt on each Sure tap.
     */
    private String selectedText;

    private Activity activity;

    /**
     * Null until setListener is called; only onDismiss checks it, so a listener is needed before
     * Sure is tapped.
     */
    private TaskMemberChooseListener listener;

    public PopupWindow popupWindow;

    private AutoRelativeLayout backgroundLayout;

    private Button cancelButton;
    private Button sureButton;
    private RecyclerView recyclerView;

    private MyRecyclerAdaper adapter;

    /**
     * Index i matches index i in selectedFlags; the adapter reads this field directly, and
     * setMembers refills it in place.
     */
    private List<TaskGroupInfo.TaskGroupUserRelationshipsBean> members = new ArrayList<>();

    public final List<Boolean> selectedFlags = new ArrayList<>();
    /**
     * Holds the same member objects as members; one list instance is cleared and refilled on each
     * Sure tap and passed to onSelected.
     */
    private List<TaskGroupInfo.TaskGroupUserRelationshipsBean> selectedMembers = new ArrayList<>();

    /**
     * Builds the popup at once; the activity supplies the keyboard, the layout manager, the
     * divider color and the root view.
     */
    public MoreChooseTaskMemberPopUpwindow(Activity activity) {
        this.activity = activity;
        init();
    }

    public void init() {
        createPopup();
    }

    private void createPopup() {
        popupWindow = new PopupWindow(activity.getApplicationContext());
        popupWindow.setClippingEnabled(true);

        View view = LayoutInflater.from(activity.getApplicationContext()).inflate(R.layout.popup_more_choose, null);
        recyclerView = (RecyclerView) view.findViewById(R.id.popup_viewpager_recyclerview);
        backgroundLayout = (AutoRelativeLayout) view.findViewById(R.id.popup_background);
        cancelButton = (Button) view.findViewById(R.id.more_cancel);
        // Background taps and Cancel only dismiss, so onDismissed fires without onSelected.
        backgroundLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });

        sureButton = (Button) view.findViewById(R.id.more_sure);
        sureButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Example: members named A, B, C flagged true, false, true give selectedText "A C"
                // and selectedMembers holding the A and C entries; with none checked, onSelected
                // gets "" and an empty list. Each member needs a non-null getUser().
                selectedText = "";
                selectedMembers.clear();
                for (int i = 0; i < selectedFlags.size(); i++) {
                    if (selectedFlags.get(i)) {
                        selectedText = selectedText + members.get(i).getUser().getName() + " ";
                        selectedMembers.add(members.get(i));
                    }
                }
                // Drops the single trailing space the loop leaves; an empty string is left
                // unchanged.
                if (selectedText.endsWith(" ")) {
                    selectedText = selectedText.substring(0, selectedText.length() - 1);
                }
                LogUtils.log("", "多选,选择了:" + selectedText);
                // onSelected runs before dismiss, so the listener sees onSelected, then
                // onDismissed.
                listener.onSelected(selectedMembers,selectedText);
                popupWindow.dismiss();
            }
        });

        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        recyclerView.addItemDecoration(new MyDeviderDecoration(activity));
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new MyRecyclerAdaper(activity, members);
        recyclerView.setAdapter(adapter);

        popupWindow.setWidth(LinearLayout.LayoutParams.FILL_PARENT);
        popupWindow.setHeight(LinearLayout.LayoutParams.WRAP_CONTENT);
        popupWindow.setBackgroundDrawable(null);
        popupWindow.setFocusable(true);
        popupWindow.setContentView(view);

        // Runs for every dismissal, including the toggle in showPopup.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if (null != listener) {
                    listener.onDismissed();
                }
            }
        });
    }

    /**
     * Copies the elements of datas and sets one false flag for each, dropping earlier choices; the
     * adapter is notified only in showPopup.
     */
    public void setMembers(List<TaskGroupInfo.TaskGroupUserRelationshipsBean> datas) {
        members.clear();
        selectedFlags.clear();
        members.addAll(datas);
        for (int i = 0; i < datas.size(); i++) {
            selectedFlags.add(false);
        }
    }

    /**
     * The parameter hides the selectedMembers field. A member is checked when its getUser_id
     * equals that of any passed member, so each member needs a non-null user id. All other
     * flags are cleared here. If the popup is already showing, this call closes it instead.
     */
    public void showPopup(List<TaskGroupInfo.TaskGroupUserRelationshipsBean> selectedMembers, View v) {
        KeyboardUtils.hideKeyboard(activity, v);
        // Example: members with user ids 1, 2, 3 and a passed list holding id 3 leave flags false,
        // false, true. The loops make n × m comparisons, and each log line calls
        // getUser().getName(), so every member needs a user.
        for (int i = 0; i < members.size(); i++) {
            selectedFlags.set(i, false);
            LogUtils.log("", "mList key : " + members.get(i).getUser().getName());
            for (int j = 0; j < selectedMembers.size(); j++) {
                LogUtils.log("", "mList key : " + members.get(i).getUser().getName() + "$" + selectedMembers.get(j).getUser_id());
                if (members.get(i).getUser_id().equals(selectedMembers.get(j).getUser_id())) {
                    selectedFlags.set(i, true);
                }
            }
        }
        // Rebinds all rows so the checkmarks match the recomputed flags before the window appears.
        adapter.notifyDataSetChanged();
        if (popupWindow.isShowing()) {
            popupWindow.dismiss();
        } else {
            // The window is anchored to the first child of the activity's content view, so the
            // activity must have set its content view.
            ViewGroup viewGroup = (ViewGroup) activity.findViewById(android.R.id.content);
            View view = viewGroup.getChildAt(0);
            popupWindow.showAtLocation(view, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
            // -1 selects the default animation; set after showAtLocation, it takes effect on later
            // showings.
            popupWindow.setAnimationStyle(-1);
        }
    }

    /**
     * Rows are read from the outer members and selectedFlags lists, which setMembers keeps the
     * same size.
     */
    public class MyRecyclerAdaper extends RecyclerView.Adapter<MyRecyclerAdaper.TaskMemberItemViewHolder> {

        private Context context;
        private LayoutInflater inflater;

        public MyRecyclerAdaper(Context context, List<TaskGroupInfo.TaskGroupUserRelationshipsBean> members) {
            this.context = context;
            inflater = LayoutInflater.from(this.context);
        }

        class TaskMemberItemViewHolder extends RecyclerView.ViewHolder {
            TextView textView;
            ImageView imageView;

            public TaskMemberItemViewHolder(View itemView) {
                super(itemView);
                textView = (TextView) itemView.findViewById(R.id.item_more_choose_text);
                imageView = (ImageView) itemView.findViewById(R.id.item_more_choose_image);
            }
        }

        @Override
        public TaskMemberItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = inflater.inflate(R.layout.item_more_choose, parent, false);
            return new TaskMemberItemViewHolder(view);
        }

        @Override
        public void onBindViewHolder(final TaskMemberItemViewHolder holder, final int position) {
            // Because setMembers keeps both lists the same size, this returns only when there are
            // no members.
            if (selectedFlags.size() <= 0) {
                return;
            }
            LogUtils.log("", "isSelectedList : " + selectedFlags.get(position));
            if (selectedFlags.get(position)) {
                holder.imageView.setVisibility(View.VISIBLE);
            } else {
                holder.imageView.setVisibility(View.GONE);
            }
            holder.textView.setText(members.get(position).getUser().getName());
            // Flips the flag at the position captured at bind time and rebinds that row to toggle
            // its checkmark; flags are read again on Sure or recomputed by the next showPopup.
            holder.textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (selectedFlags.get(position)) {
                        selectedFlags.set(position, false);
                    } else {
                        selectedFlags.set(position, true);
                    }
                    notifyItemChanged(position);
                }
            });
        }

        @Override
        public int getItemCount() {
            return members.size();
        }
    }

    public void setListener(TaskMemberChooseListener listener) {
        this.listener = listener;
    }

    /**
     * 多选监听回调
     */
    public interface TaskMemberChooseListener {
        void onSelected(List<TaskGroupInfo.TaskGroupUserRelationshipsBean> selectedMembers, String selectedText);

        void onDismissed();
    }

    /**
     * Called by the generated ViewBinder when popup_viewpager_back is tapped; it does nothing.
     */
    @OnClick
    public void onViewClicked() {
    }

    /**
     * Draws a one-pixel line in color cdddddd under each visible row except the last.
     */
    public class MyDeviderDecoration extends RecyclerView.ItemDecoration {
        private Paint dividerPaint = new Paint();
        private int dividerHeight;

        public MyDeviderDecoration(Context context) {
            dividerPaint.setColor(context.getResources().getColor(R.color.cdddddd));
            dividerHeight = 1;
        }

        @Override
        public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
            int childCount = parent.getChildCount();
            int left = parent.getPaddingLeft();
            int right = parent.getWidth() - parent.getPaddingRight();
            // Stops at childCount - 1, so 4 visible rows get 3 lines, each drawn from the row's
            // bottom into the gap reserved by getItemOffsets.
            for (int i = 0; i < childCount - 1; i++) {
                View view = parent.getChildAt(i);
                int top = view.getBottom();
                int bottom = top + dividerHeight;
                c.drawRect(left, top, right, bottom, dividerPaint);
            }
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            super.getItemOffsets(outRect, view, parent, state);
            // Every row, the last included, gets a one-pixel bottom gap, and the last row's gap is
            // left undrawn.
            outRect.bottom = dividerHeight;
        }
    }
}
