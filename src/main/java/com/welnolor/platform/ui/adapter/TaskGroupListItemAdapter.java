/*
 * Shows task group members in a RecyclerView, with the row at position 0 hidden while still taking
 * its place. Rows are inflated from the constructor's Context, and setUsers replaces the list and
 * redraws. Each visible row with a user first gets a default avatar chosen by sex. It then always
 * issues an image-loader request, passing the stored avatar name, or an empty string when there is
 * none, together with the user's sex.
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

public class TaskGroupListItemAdapter extends RecyclerView.Adapter {

    private List<TaskGroupInfo.TaskGroupUserRelationshipsBean> users = new ArrayList<>();
    private Context context;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only creates MemberViewHolder, the sole row
        // type.
        bindUserView((MemberViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return newViewHolder(parent, viewType);
    }

    public TaskGroupListItemAdapter(Context context) {
        this.context = context;
    }

    public MemberViewHolder newViewHolder(ViewGroup parent, int viewType) {
        return new MemberViewHolder(LayoutInflater.from(context).inflate(R.layout.item_task_group_member_list, parent, false));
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
        if (users.get(position).getUser() != null) {

            holder.nameView.setText(users.get(position).getUser().getName());
            // The first item is kept in the layout but hidden
            if (position == 0 && users.get(position).getUser()!=null){
                holder.nameView.setVisibility(View.INVISIBLE);
                holder.avatarView.setVisibility(View.INVISIBLE);
                // Returning here skips the default image and the loader request for the hidden
                // row.
                return;
            }
            // Visibility is set back explicitly because a holder hidden at position 0 can be
            // recycled for a later position and would otherwise stay invisible.
            holder.nameView.setVisibility(View.VISIBLE);
            holder.avatarView.setVisibility(View.VISIBLE);
            int avatarRes;
            // A null or empty sex, or "M", gives the male default; any other value gives the
            // female one.
            if (TextUtils.isEmpty(users.get(position).getUser().getSex()) || "M".equals(users.get(position).getUser().getSex())) {
                avatarRes = R.drawable.my_head_man;
            } else {
                avatarRes = R.drawable.my_head_woman;
            }
            // The default is set before the request, so the row shows it whatever the loader then
            // does.
            holder.avatarView.setImageResource(avatarRes);
            String avatarUrl = "";
            if (users.get(position).getUser().getAvatar() != null && !TextUtil.isEmpty(users.get(position).getUser().getAvatar().getName())) {
                LogUtils.log("", users.get(position).getUser().getName() + " 获取缓存图片 " + users.get(position).getUser().getSex());
                avatarUrl = users.get(position).getUser().getAvatar().getName();
            }
            ImageLoader.getInstance().load(ImageLoader.buildRequest(holder.avatarView, avatarUrl, users.get(position).getUser().getSex()));
        } else {
            holder.nameView.setText("");
            // A member without a user still resets visibility and clears the name, so a recycled
            // row shows none of its earlier content.
            holder.nameView.setVisibility(View.VISIBLE);
            holder.avatarView.setVisibility(View.VISIBLE);
            holder.avatarView.setImageResource(R.drawable.my_head_man);
        }

    }

    public void setUsers(List<TaskGroupInfo.TaskGroupUserRelationshipsBean> users) {
        this.users = users;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // Starts as an empty list, so a new adapter reports zero rows until setUsers is called.
        return users.size();
    }
}
