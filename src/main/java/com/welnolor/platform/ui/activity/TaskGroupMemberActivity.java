/*
 * Shows a checkable list of task group members and passes the user's choices on through the
 * EventBus. After initViews registers as a sticky subscriber, the member list arrives under the
 * "ChooseMember" or "checkedMember" tag; the adapter reads the activity's members field directly,
 * and tapping a row flips that member's checked flag in place. The department and people buttons
 * post the ids of checked members as sticky events and open the next screen with the groupId read
 * in initData. Back and save both post the checked members under "ChooseMemberFinish" and close
 * the activity.
 */
package com.welnolor.platform.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.welnolor.platform.R;
import com.welnolor.platform.imageload.ImageLoader;
import com.welnolor.platform.model.TaskGroupMemberInfo;
import com.welnolor.platform.ui.base.BaseActivity;
import com.welnolor.platform.ui.custom.ImageText;
import com.welnolor.platform.ui.custom.RoundImageView;
import com.welnolor.platform.ui.custom.TextTextImage;
import com.welnolor.platform.ui.listener.ViewListeners;
import com.welnolor.platform.utils.LogUtils;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * 描述:  批量添加/修改人员
 */

public class TaskGroupMemberActivity extends BaseActivity {


    @BindView(R.id.member_back)
    ImageText memberBack;
    @BindView(R.id.member_department)
    TextTextImage memberDepartment;
    @BindView(R.id.member_people)
    TextTextImage memberPeople;
    @BindView(R.id.member_recyclerview)
    RecyclerView memberRecyclerview;

    private ArrayList<TaskGroupMemberInfo> members = new ArrayList<>();
    private MyRecyclerAdaper adapter;
    private String groupId;


    @Override
    protected void initViews() {
        setContentView(R.layout.activity_task_group_member);

        memberBack.setOnImageClickListener(new ViewListeners.OnImageClickListener() {
            @Override
            public void onImageClick(View v) {
                finishChoose();
            }
        });
        // Sticky registration also delivers matching events that were posted before this activity
        // existed, which is how the incoming member list reaches it.
        EventBus.getDefault().registerSticky(this);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        memberRecyclerview.setLayoutManager(layoutManager);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);

        adapter = new MyRecyclerAdaper(this);
        memberRecyclerview.setAdapter(adapter);

        memberDepartment.setTextTwo(" ");
        memberDepartment.setOnImageClickListener(new ViewListeners.OnImageClickListener() {
            @Override
            public void onImageClick(View v) {

                // Only ids of checked members are sent; for members A checked, B unchecked and C
                // checked the list is [A id, C id].
                ArrayList<String> reqMembers = new ArrayList<>();
                for (int i = 0; i < members.size(); i++) {
                    if (members.get(i).isChecked()) {
                        reqMembers.add(members.get(i).getId());
                    }
                }

                LogUtils.log("", "向部门 发送通知 : " + members.size() );

                // Posted sticky with no tag, so the department screen still receives it when it
                // registers after launching; the people button below uses the tag
                // "TaskGroupMember" instead.
                EventBus.getDefault().postSticky(reqMembers);
                Intent intent = new Intent(TaskGroupMemberActivity.this, TaskGroupMemberDepartmentActivity.class);
                // groupId is null here when the launching intent had no extras or no "groupId"
                // entry.
                intent.putExtra("groupId",groupId);
                BaseActivity.launchIntent(intent);
            }
        });

        memberPeople.setTextTwo(" ");
        memberPeople.setOnImageClickListener(new ViewListeners.OnImageClickListener() {
            @Override
            public void onImageClick(View v) {

                LogUtils.log("", "TaskGroupMember 发送通知 : " + members.size() );

                ArrayList<String> reqMembers = new ArrayList<>();
                for (int i=0;i<members.size();i++){
                    if (members.get(i).isChecked()){
                        reqMembers.add(members.get(i).getId());
                    }
                }
                // Sticky under the "TaskGroupMember" tag so the add screen, subscribing after it
                // starts, gets the current selection.
                EventBus.getDefault().postSticky(reqMembers,"TaskGroupMember");
                Intent intent = new Intent(TaskGroupMemberActivity.this,TaskGroupMemberAddActivity.class);
                intent.putExtra("groupId",groupId);
                BaseActivity.launchIntent(intent);

            }
        });

    }

    @Override
    protected void initData() {

        Bundle ba = getIntent().getExtras();
        if (ba != null) {
            // Without extras groupId stays null and is passed on unchanged to the screens opened
            // above.
            groupId = ba.getString("groupId");
        }
    }

    /**
     * 接收传入的成员列表, 接收后移除粘性事件
     */
    @Subscriber(tag = "ChooseMember")
    public void ChooseMember(ArrayList<TaskGroupMemberInfo> b) {

        LogUtils.log("","ChooseMember 收到通知 : " + b);

        if (b != null) {
            // The field is replaced rather than copied into, and the adapter reads members through
            // the outer instance, so it sees the new list after the notify call.
            members = b;
            adapter.notifyDataSetChanged();
            // Removing the sticky event keeps a later sticky registration from receiving the same
            // list again.
            EventBus.getDefault().removeStickyEvent(ArrayList.class,"ChooseMember");
        }
    }

    /**
     * 接收已选成员列表并刷新列表
     */
    @Subscriber(tag = "checkedMember")
    public void checkedMember(List<TaskGroupMemberInfo> checkedMembers) {

        LogUtils.log("", "checkedMember 11111收到通知 : " + checkedMembers.toString());

        LogUtils.log("", "checkedMember 22222收到通知 : " + members.toString());

        if (checkedMembers != null) {
            // Cleared and refilled in place, so the activity keeps its own list; a sender's list
            // of 3 members becomes 3 rows here, while later changes to the sender's list object do
            // not affect it.
            members.clear();
            members.addAll(checkedMembers);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * 回传已选成员并关闭页面
     */
    private void finishChoose() {

        ArrayList<TaskGroupMemberInfo> chooseMembers = new ArrayList<>();

        // Keeps only members whose flag is set, including flags toggled by row taps.
        for (TaskGroupMemberInfo member : members) {
            if (member.isChecked()) {
                chooseMembers.add(member);
            }
        }
        // A plain post goes only to subscribers registered at this moment, and it is sent before
        // closeActivity so the receiver gets it while this screen is still open.
        EventBus.getDefault().post(chooseMembers, "ChooseMemberFinish");
        closeActivity();
    }


    @OnClick(R.id.member_save)
    public void onViewClicked() {
        finishChoose();
    }

    /**
     * Holds no data of its own; every row reads the enclosing activity's members list, so any
     * change to that list needs notifyDataSetChanged.
     */
    public class MyRecyclerAdaper extends RecyclerView.Adapter<MyRecyclerAdaper.ItemViewHolder> {

        private Context context;
        private LayoutInflater inflater;

        public MyRecyclerAdaper(Context context) {
            this.context = context;
            inflater = LayoutInflater.from(this.context);
        }

        @Override
        public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

            View contactsView = inflater.inflate(R.layout.item_task_group_member_item, parent, false);
            return new ItemViewHolder(contactsView);
        }

        @Override
        public void onBindViewHolder(final ItemViewHolder holder, final int position) {

            holder.nameText.setText(members.get(position).getName());

            if (members.get(position).isChecked()) {
                holder.checkIcon.setImageResource(R.drawable.icon_task_group_member_choose_pre);
            } else {
                holder.checkIcon.setImageResource(R.drawable.icon_task_group_member_choose_nol);
            }

            // A remote avatar is loaded only when the avatar object exists and its name is
            // non-empty; otherwise the default head image is shown.
            if (members.get(position).getAvatar() != null && !TextUtils.isEmpty(members.get(position).getAvatar().getName())) {
                ImageLoader.getInstance().load(ImageLoader.buildRequest(holder.avatar, members.get(position).getAvatar().getName(), members.get(position).getSex()));
            } else {
                holder.avatar.setImageResource(R.drawable.my_head_man);
            }

            // The tap updates both the icon and the member's flag directly without notifying the
            // adapter, so a later rebind shows the same state because the flag lives on the
            // member.
            holder.background.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    LogUtils.log("", "点击");
                    if (members.get(position).isChecked()) {
                        holder.checkIcon.setImageResource(R.drawable.icon_task_group_member_choose_nol);
                        members.get(position).setChecked(false);
                    } else {
                        holder.checkIcon.setImageResource(R.drawable.icon_task_group_member_choose_pre);
                        members.get(position).setChecked(true);
                    }
                }
            });

        }

        @Override
        public int getItemCount() {
            // An empty members list shows no rows.
            return members.size();
        }

        class ItemViewHolder extends RecyclerView.ViewHolder {

            TextView nameText;
            RoundImageView avatar;
            ImageView checkIcon;
            RelativeLayout background;

            public ItemViewHolder(View itemView) {
                super(itemView);
                // Views are looked up once per holder and reused on each rebind.
                nameText = (TextView) itemView.findViewById(R.id.item_member_name);
                avatar = (RoundImageView) itemView.findViewById(R.id.my_head);
                checkIcon = (ImageView) itemView.findViewById(R.id.item_member_choose);
                background = (RelativeLayout) itemView.findViewById(R.id.item_member_background);
            }
        }
    }
}
