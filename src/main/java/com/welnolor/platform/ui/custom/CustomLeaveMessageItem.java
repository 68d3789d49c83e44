/*
 * A compound view showing one reply under a message. The constructor inflates
 * cl_custom_leave_message_item into this RelativeLayout and keeps its child views, which the
 * setters then fill. Taps on the custom_leave_message_rl area go to whichever listener was set
 * last, and nothing happens until one is set. The id and creator fields are only stored and
 * returned, so a click handler can read them back from the view.
 */
package com.welnolor.platform.ui.custom;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welnolor.platform.R;
import com.welnolor.platform.imageload.ImageLoader;
import com.welnolor.platform.ui.listener.ViewListeners;

/*
 留言下的一条回复：头像、名字（或“名字 回复 名字”）、内容、时间。itemId、parentId、created_by、
 created_name 只为点击时取用
 */
public class CustomLeaveMessageItem extends RelativeLayout {

    private RoundImageView avatarView;
    private TextView nameView;
    private TextView contentView;
    private TextView timeView;
    private View lineView;
    private ViewListeners.ImageClickListener clickListener;

    private String itemId;
    private String parentId;
    private String created_by;
    private String created_name;

    public CustomLeaveMessageItem(Context context) {
        super(context);
        // attachToRoot is true, so the returned view is this layout itself and the lookups below
        // search its new children.
        View view = LayoutInflater.from(context).inflate(R.layout.cl_custom_leave_message_item, this, true);
        avatarView = (RoundImageView) view.findViewById(R.id.custom_leave_message_avatar);
        nameView = (TextView) view.findViewById(R.id.custom_leave_message_name);
        contentView = (TextView) view.findViewById(R.id.custom_leave_message_content);
        timeView = (TextView) view.findViewById(R.id.custom_leave_message_time);
        lineView = view.findViewById(R.id.custom_leave_message_line);
        // The listener field is read at click time, so setLeaveMessageOnClickListener works
        // whenever it is called. A null listener makes taps do nothing.
        view.findViewById(R.id.custom_leave_message_rl).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null) clickListener.onClick(v);
            }
        });
    }

    public void setAvatar(String avatar, String sex) {
        // Goes through the shared ImageLoader instance; the sex is handed to buildRequest together
        // with the avatar name.
        ImageLoader.getInstance().load(ImageLoader.buildRequest(avatarView, avatar, sex));
    }

    public void setNameNoReply(String name) {
        nameView.setText(name);
    }

    /*
     例如 “张三 回复 李四”
     */
    public void setNameWithReply(String name, String replyToName) {
        // Joins the two names with the reply word between spaces; a null name would appear as the
        // text null.
        nameView.setText(name + " 回复 " + replyToName);
    }

    public void setLeaveMessageContent(String content) {
        contentView.setText(content);
    }

    public void setLeaveMessageTime(String time) {
        timeView.setText(time);
    }

    /**
     * Takes a View visibility constant (VISIBLE, INVISIBLE or GONE) for the divider line only.
     */
    public void setLineVisibility(int visibility) {
        lineView.setVisibility(visibility);
    }

    public void setLeaveMessageOnClickListener(ViewListeners.ImageClickListener listener) {
        this.clickListener = listener;
    }

    public String getItemId() {
        return itemId;
    }

    /**
     * Stored for the click handler only; nothing in this view displays it.
     */
    public void setItemId(String itemId) {
        this.itemId = itemId;
    }

    public String getParentId() {
        return parentId;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    public String getCreated_by() {
        return created_by;
    }

    public void setCreated_by(String created_by) {
        this.created_by = created_by;
    }

    public String getCreated_name() {
        return created_name;
    }

    public void setCreated_name(String created_name) {
        this.created_name = created_name;
    }
}
