/*
 * Adapts a list of task group members for a RecyclerView, inflating one member row per entry with
 * the Context given to the constructor. The list starts empty and is replaced through setUsers,
 * which also notifies the view; getUsers returns that same list object. Binding picks the avatar
 * in one of three ways. A stored avatar name is loaded through the image loader with the user's
 * sex. A user without one gets a default picture by sex. A member without a user gets a blank name
 * and the male default.
 */
package com.welnolor.platform.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.welnolor.platform.R;
import com.welnolor.platform.imageload.ImageLoader;
import com.welnolor.platform.model.TaskGroupInfo;
import com.welnolor.platform.ui.custom.RoundImageView;
import com.welnolor.platform.utils.LogUtils;

import org.feezu.liuli.timeselector.Utils.TextUtil;

import java.util.ArrayList;
import java.util.List;

public class TaskGroupItemAdapter extends RecyclerView.Adapter {

    private List<TaskGroupInfo.TaskGroupUserRelationshipsBean> users = new ArrayList<>();
    private Context context;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only creates MemberViewHolder.
        bindUserView((MemberViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return newViewHolder(parent, viewType);
    }

    public TaskGroupItemAdapter(Context context) {
        this.context = context;
    }

    public TaskGroupItemAdapter(Context context, List<TaskGroupInfo.TaskGroupUserRelationshipsBean> users) {
        this.context = context;
        // Keeps the caller's list reference, so later changes made by the caller show up after
        // notifyDataSetChanged.
        this.users = users;
    }

    public MemberViewHolder newViewHolder(ViewGroup parent, int viewType) {
        return new MemberViewHolder(LayoutInflater.from(context).inflate(R.layout.item_task_group_member, parent, false));
    }

    class MemberViewHolder extends RecyclerView.ViewHolder {
        RoundImageView avatarView;
        TextView nameView;

        public MemberViewHolder(View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.home_page_tv);
            avatarView = itemView.findViewById(R.id.home_page_iv);
        }
    }

    public void bindUserView(MemberViewHolder holder, int position) {
        // A member with no user gets an empty name and the default avatar, so a recycled row
        // does not keep whatever it was bound to before.
        if (users.get(position).getUser() != null) {

            holder.nameView.setText(users.get(position).getUser().getName());
            if (users.get(position).getUser().getAvatar() != null && !TextUtil.isEmpty(users.get(position).getUser().getAvatar().getName())) {
                LogUtils.log("", "获取缓存图片");
                ImageLoader.getInstance().load(ImageLoader.buildRequest(holder.avatarView, users.get(position).getUser().getAvatar().getName(), users.get(position).getUser().getSex()));
            } else {
                int avatarRes;
                // TextUtils.isEmpty covers null, so a sex of null, "" or "M" gives the male image,
                // and any other value, such as "F", gives the female one.
                if (TextUtils.isEmpty(users.get(position).getUser().getSex()) || "M".equals(users.get(position).getUser().getSex())) {
                    avatarRes = R.drawable.my_head_man;
                } else {
                    avatarRes = R.drawable.my_head_woman;
                }
                holder.avatarView.setImageResource(avatarRes);
            }
        } else {
            holder.nameView.setText("");
            holder.avatarView.setImageResource(R.drawable.my_head_man);
        }

    }

    public void setUsers(List<TaskGroupInfo.TaskGroupUserRelationshipsBean> users) {
        this.users = users;
        notifyDataSetChanged();
    }

    /**
     * Returns the live list, so a caller that edits it must notify the adapter itself.
     */
    public List<TaskGroupInfo.TaskGroupUserRelationshipsBean> getUsers() {
        return users;
    }

    @Override
    public int getItemCount() {
        // Starts as an empty list, so a new adapter reports zero rows until setUsers is called.
        return users.size();
    }
}
