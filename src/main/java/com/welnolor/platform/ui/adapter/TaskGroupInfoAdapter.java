/*
 * Lists task group members in a RecyclerView, one row each with a name and an avatar.
 * onCreateViewHolder inflates a member row through newViewHolder, and onBindViewHolder hands that
 * row to bindUserView, which reads the member at the same position. With no member list the
 * adapter reports zero rows.
 */
package com.welnolor.platform.ui.adapter;

import android.content.Context;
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

import java.util.List;

public class TaskGroupInfoAdapter extends RecyclerView.Adapter {

    private List<TaskGroupInfo.TaskGroupUserRelationshipsBean> users;
    private Context context;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever creates MemberViewHolder; viewType
        // is ignored, so there is a single row type.
        bindUserView((MemberViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return newViewHolder(parent, viewType);
    }

    public MemberViewHolder newViewHolder(ViewGroup parent, int viewType) {
        // Inflates with the parent's context and attachToRoot false, leaving the RecyclerView to
        // attach the row.
        return new MemberViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_task_group_member_info, parent, false));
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
        // Views are written only when the member has a user; a member without one leaves the row's
        // views unchanged.
        if (users.get(position).getUser() != null) {

            holder.nameView.setText(users.get(position).getUser().getName());
            // A stored avatar name starts a load with the fixed sex value "M". A missing avatar or
            // an empty name falls back to the male default image.
            if (users.get(position).getUser().getAvatar() != null && !TextUtil.isEmpty(users.get(position).getUser().getAvatar().getName())) {
                LogUtils.log("", "获取缓存图片");
                ImageLoader.getInstance().load(ImageLoader.buildRequest(holder.avatarView, users.get(position).getUser().getAvatar().getName(),"M"));
            } else {
                holder.avatarView.setImageResource(R.drawable.my_head_man);
            }
        }

    }

    @Override
    public int getItemCount() {
        return users == null ? 0 : users.size();
    }
}
