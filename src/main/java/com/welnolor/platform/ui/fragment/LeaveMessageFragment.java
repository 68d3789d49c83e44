/*
 * Shows a paged list of messages with nested replies for one item, identified by a key and an
 * event tag, and lets the current user add, reply to or delete entries. loadMessages or
 * requestMessages must run first, because they store key and eventName, and fetchPage,
 * saveLeaveMessage, deleteComment and updateCount all reuse them. Tapping a message or reply sets
 * parentId, replyToId and replyToName and opens a choice popup. Choosing delete calls
 * deleteComment, while startReply sends text against whatever target those taps left. Every count
 * change goes through updateCount, which refreshes the counter view and broadcasts the new count
 * on the EventBus under eventName.
 */
package com.welnolor.platform.ui.fragment;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.welnolor.platform.R;
import com.welnolor.platform.constant.UserSession;
import com.welnolor.platform.imageload.ImageLoader;
import com.welnolor.platform.model.IdBean;
import com.welnolor.platform.model.KeyValueBean;
import com.welnolor.platform.model.LeaveMessageBean;
import com.welnolor.platform.model.User;
import com.welnolor.platform.net.ApiClient;
import com.welnolor.platform.net.response.PackResponse;
import com.welnolor.platform.net.subscriber.LoadingSubscriber;
import com.welnolor.platform.ui.NoScrollRecyclerView;
import com.welnolor.platform.ui.base.BaseFragment;
import com.welnolor.platform.ui.custom.CustomLeaveMessageItem;
import com.welnolor.platform.ui.listener.ViewListeners;
import com.welnolor.platform.ui.popupwindow.SingleChoosePopUpwindow;
import com.welnolor.platform.utils.DateUtils;
import com.welnolor.platform.utils.LogUtils;
import com.welnolor.platform.utils.SpUtils;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;

public class LeaveMessageFragment extends BaseFragment {
    @BindView(R.id.leave_message_title)
    TextView leaveMessageTitle;
    @BindView(R.id.leave_message_line)
    View leaveMessageLine;
    @BindView(R.id.leave_message_recycler)
    NoScrollRecyclerView leaveMessageRecycler;
    @BindView(R.id.leave_message_count)
    TextView leaveMessageCount;
    /**
     * The adapter reads messages directly, so each change to that list must be followed by a
     * notify call.
     */
    private MyRecyclerAdaper adapter;
    /**
     * One popup is shared by all rows; its options and the ids it acts on depend on the row tapped
     * last.
     */
    private SingleChoosePopUpwindow popupWindow;
    private String userId;//用户id

    private List<LeaveMessageBean.ListBean> messages = new ArrayList<>();//留言列表
    /**
     * Id that the next save or delete acts on: null or empty saves a new top-level message, a
     * message id attaches a reply to that message, and for delete it is the id of the entry to
     * remove.
     */
    private String parentId;//父id
    private String key;//类型主键
    private String eventName;//事件标签
    /**
     * Local total shown in the counter. It starts at zero, is never read from the server in this
     * class, and changes only through updateCount.
     */
    private int count;
    private int clickedPosition = 0;
    /**
     * Set only when another user's reply is tapped; cleared by taps on a message or on one's own
     * reply, and by a top-level send.
     */
    private String replyToId;//被回复人id
    private String replyToName;
    private Boolean isParent = true;
    /**
     * Computed from the last page response. It starts at 1, so a load-more before any response
     * stops at once.
     */
    private int totalPages = 1;
    /**
     * Zero-based index of the page requested last.
     */
    private int pageIndex = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_leave_message;
    }

    @Override
    protected void initViews() {
        // Created with no items; setItems is called before every show.
        popupWindow = new SingleChoosePopUpwindow(getActivity(), null, null);
        popupWindow.setOnChooseListener(new SingleChoosePopUpwindow.OnChooseListener() {
            @Override
            public void onChoose(int position, String text) {
                // These labels must match the strings added to the popup in bindItem.
                if ("回复".equals(text)) {
                    // Reply does not send anything here: it posts false on the EventBus under the
                    // "isParent" tag, and the later send uses the parentId and reply target set by
                    // the tap.
                    EventBus.getDefault().post(false, "isParent");
                } else if ("删除".equals(text)) {
                    deleteComment();
                }
            }

            @Override
            public void onCancel() {

            }
        });
        userId = UserSession.UserManager.getUserId();
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        leaveMessageRecycler.setLayoutManager(manager);
        // Nested scrolling is turned off so the list does not scroll on its own inside a scrolling
        // parent.
        leaveMessageRecycler.setNestedScrollingEnabled(false);
        adapter = new MyRecyclerAdaper(getActivity());
        leaveMessageRecycler.setAdapter(adapter);
    }

    /**
     * Deletes the entry whose id is in parentId, then mirrors the removal in messages without
     * reloading the list.
     */
    private void deleteComment() {
        LoadingSubscriber<PackResponse<LeaveMessageBean.ListBean>> listener = new LoadingSubscriber<PackResponse<LeaveMessageBean.ListBean>>() {


            @Override
            public void onNext(PackResponse<LeaveMessageBean.ListBean> pack) {
                super.onNext(pack);
                LogUtils.log("", "请求成功 deleteComment : " + pack);
                String code = pack.getCode();
                switch (code) {
                    case "200":
                        // Counts the deleted entry itself; for a top-level message its replies are
                        // subtracted next. For example, a count of 10 and a message with 3 replies
                        // gives 9, then 6.
                        updateCount(--count);
                        for (int i = 0; i < messages.size(); i++) {
                            // First checks whether parentId names a top-level message.
                            if (messages.get(i).getId().equals(parentId)) {
                                if (messages.get(i).getComments() != null) {
                                    updateCount(count - messages.get(i).getComments().size());
                                }
                                LogUtils.log("", "删除 遍历id 相等 : " + i);
                                messages.remove(i);
                                // Items after i shift up by one, and rebinding them refreshes the
                                // position that each click listener captured in bindItem.
                                adapter.notifyItemRemoved(i);
                                adapter.notifyItemRangeChanged(i, messages.size() - i);
                                // A non-null data object in the response is appended as a new last
                                // row.
                                if(pack.getData()!=null) {
                                    messages.add(pack.getData());
                                    adapter.notifyItemInserted(messages.size() - 1);
                                    LogUtils.log("","size :L "+messages.size());
                                    adapter.notifyItemRangeChanged(0, messages.size() - 1);
                                }
                                // A top-level match ends the search.
                                break;
                            } else {
                                // Otherwise it looks for a reply with that id under this message
                                // and removes it in place.
                                if (messages.get(i).getComments() != null) {
                                    for (int j = 0; j < messages.get(i).getComments().size(); j++) {
                                        if (messages.get(i).getComments().get(j).getId().equals(parentId)) {
                                            messages.get(i).getComments().remove(j);
                                            adapter.notifyItemChanged(i);
                                            // Rebinds every row so that the captured positions and
                                            // reply views stay current.
                                            adapter.notifyItemRangeChanged(0, messages.size());
                                        }
                                    }
                                }
                            }
                        }
                        break;
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                LogUtils.log("", "请求失败 deleteComment : " + e.getMessage());
            }
        };

        // The id comes from the last tap; the 0 argument is passed through unchanged.
        subscribe(ApiClient.getInstance().deleteLeaveMessage(parentId, 0), listener);

    }

    /**
     * Stores count, shows it in parentheses with a leading zero for 1 to 9, and broadcasts it. For
     * example, 5 shows "(05)", 0 shows "(0)" and 12 shows "(12)".
     */
    public void updateCount(int count) {
        this.count = count;
        String countString = count + "";
        if (count > 0 && count < 10) {
            countString = 0 + countString;
        }
        leaveMessageCount.setText("(" + countString + ")");
        KeyValueBean bean = new KeyValueBean();
        bean.setKey(key);
        bean.setValue(count + "");
        // Subscribers of eventName receive the key together with the new count as text.
        EventBus.getDefault().post(bean, eventName);
    }

    /**
     * Always reloads from the first page.
     */
    public void requestMessages(String key, String eventName) {
        loadMessages(key, eventName, false);
    }

    /**
     * @param key
     * @param eventName
     * @param isLoadMore 是否是加载更多
     */
    public void loadMessages(String key, String eventName, boolean isLoadMore) {
        // Stored for every later fetch, save, delete and count broadcast.
        this.key = key;
        this.eventName = eventName;
        LogUtils.log("", "收到通知请求list");
        KeyValueBean bean = new KeyValueBean();
        bean.setKey(key);
        bean.setValue(count + "");
        // Announces the current local count before the fetch; the page response itself never
        // changes count.
        EventBus.getDefault().post(bean, eventName);
        fetchPage(isLoadMore);
    }

    // 分页获取留言列表
    private void fetchPage(boolean isLoadMore) {
        // Load-more moves to the next page, while a fresh load restarts at page 0.
        if (isLoadMore) {
            pageIndex++;
            // Returns without a request once the index reaches totalPages.
            if (pageIndex >= totalPages) {
                LogUtils.log("暂无更多");
                return;
            }
        } else {
            pageIndex = 0;
        }
        LogUtils.log("留言页数 ：======>>>>>>>> "+pageIndex);
        LogUtils.log("是否更多 ：======>>>>>>>> "+isLoadMore);

        LoadingSubscriber<PackResponse<LeaveMessageBean>> listener = new LoadingSubscriber<PackResponse<LeaveMessageBean>>() {

            @Override
            public void onNext(PackResponse<LeaveMessageBean> pack) {
                super.onNext(pack);
                String code = pack.getCode();
                switch (code) {
                    case "200":
                        Double totalcount = pack.getData().getPagenation().getTotalcount();
                        Double pagesize = pack.getData().getPagenation().getPagesize();
                        // Ceiling division of the totals: totalcount 25 and pagesize 10 give
                        // ceil(2.5) = 3 pages, so indices 0 to 2 are fetched.
                        totalPages = (int) Math.ceil(totalcount/pagesize);
                        // A fresh load replaces the list, and load-more appends to it.
                        if (!isLoadMore) messages.clear();
                        messages.addAll(pack.getData().getList());
                        // The adapter is set in initViews, so a response that arrives earlier only
                        // updates messages.
                        if(adapter!=null)
                        adapter.notifyDataSetChanged();
                        break;
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // A failed load-more takes back its increment so that the same page is requested
                // next time.
                if (isLoadMore) pageIndex--;
            }
        };
        // The request is scoped by key and eventName and fetches the page at pageIndex.
        subscribe(ApiClient.getInstance().getLeaveMessages(key, eventName, pageIndex), listener);//获取回复消息列表
    }


    /**
     * 提交留言或回复
     *
     * @param content
     */
    public void startReply(Boolean isParent, String content) {
        LogUtils.log("", "是否为父 : " + isParent);
        // A top-level send clears parentId and the reply target, so saveLeaveMessage sends them as
        // null.
        this.isParent = isParent;
        if (isParent) {
            // A reply keeps the parentId, replyToId and replyToName that the last tap set.
            parentId = null;
            replyToId = null;
            replyToName = null;
        }
        saveLeaveMessage(content);
    }

    /**
     * 保存回复消息
     *
     * @param content
     */
    private void saveLeaveMessage(String content) {
        LoadingSubscriber<PackResponse<IdBean>> listener = new LoadingSubscriber<PackResponse<IdBean>>() {

            @Override
            public void onNext(PackResponse<IdBean> pack) {
                super.onNext(pack);
                LogUtils.log("", "saveLeaveMessage 成功");
                // The count is raised only once the code confirms the save.
                String code = pack.getCode();
                switch (code) {
                    case "200":
                        updateCount(++count);
                        String username = "";
                        User activeUser = UserSession.UserManager.getActiveUser();
                        if (activeUser != null) {
                            username = activeUser.getName();
                        }
                        LogUtils.log("Username : " + username);
                        // A top-level message reloads page 0 to get the server's copy. A reply is
                        // built locally from the current user and appended under its parent
                        // without a reload.
                        if (TextUtils.isEmpty(parentId)) {
                            fetchPage(false);
                        } else {
                            LeaveMessageBean.ListBean.CommentsBean bean = new LeaveMessageBean.ListBean.CommentsBean();

                            LeaveMessageBean.ListBean.CommentsBean.CreatedByBeanX createdBy = new LeaveMessageBean.ListBean.CommentsBean.CreatedByBeanX();
                            createdBy.setName(username);
                            createdBy.setId(userId);

                            LeaveMessageBean.ListBean.CommentsBean.CreatedByBeanX.UserMetasBeanX userMerta = new LeaveMessageBean.ListBean.CommentsBean.CreatedByBeanX.UserMetasBeanX();
                            // The avatar is read from stored preferences under "avatar", not from
                            // the session user.
                            userMerta.setAvatar(SpUtils.getString("avatar"));
                            List<LeaveMessageBean.ListBean.CommentsBean.CreatedByBeanX.UserMetasBeanX> userMetasBeanXList = new ArrayList<>();
                            userMetasBeanXList.add(userMerta);

                            createdBy.setUserMetas(userMetasBeanXList);

                            // Only a reply to someone else's reply carries a reply-to name.
                            if (!TextUtils.isEmpty(replyToName)) {
                                LeaveMessageBean.ListBean.CommentsBean.ReplyToByBean replyToBy = new LeaveMessageBean.ListBean.CommentsBean.ReplyToByBean();
                                replyToBy.setName(replyToName);
                                LogUtils.log("", "replyName ====>>>>>" + replyToName);
                                bean.setReplyTo(replyToBy);
                            }

                            bean.setCreatedBy(createdBy);
                            bean.setDescription(content);
                            bean.setCreated_by(userId);
                            // A fixed display value stands in for a server timestamp; it is passed
                            // to DateUtils.formatDate when the row is bound.
                            bean.setCreated_at("刚刚");
                            // The id comes from the save response, so this locally built reply can
                            // be deleted later.
                            bean.setId(pack.getData().getId());
                            // parentId here is always a top-level id, taken either from a message
                            // tap or from the parent of a tapped reply.
                            for (int i = 0; i < messages.size(); i++) {
                                if (messages.get(i).getId().equals(parentId)) {
                                    if (messages.get(i).getComments() == null) {
                                        // The comments list is created on the first reply to a
                                        // message.
                                        List<LeaveMessageBean.ListBean.CommentsBean> comments = new ArrayList<>();
                                        messages.get(i).setComments(comments);
                                    }
                                    messages.get(i).getComments().add(bean);
                                    // Rebinds all rows so the new reply view appears and captured
                                    // positions stay aligned.
                                    adapter.notifyItemChanged(i);
                                    adapter.notifyItemRangeChanged(0, messages.size());
                                }
                            }
                        }
                        break;
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                LogUtils.log("", "saveLeaveMessage 失败" + e);
            }
        };
        // parentId and replyToId are null for a top-level message and set for a reply.
        subscribe(ApiClient.getInstance().saveLeaveMessage(key, parentId, eventName, content, replyToId), listener);
    }

    /**
     * Renders each entry of messages. Reply rows are rebuilt as child views inside each item on
     * every bind.
     */
    public class MyRecyclerAdaper extends RecyclerView.Adapter {
        private Context context;
        private LayoutInflater inflater;

        public MyRecyclerAdaper(Context context) {
            this.context = context;
            inflater = LayoutInflater.from(this.context);
        }

        @Override
        public int getItemCount() {
            return messages.size();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return createItemView(parent, viewType);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
            // Every holder comes from createItemView, so the cast matches.
            MyRecyclerAdaper.MessageViewHolder messageViewHolder = (MyRecyclerAdaper.MessageViewHolder) holder;

            bindItem(messageViewHolder, position);
        }

        public MessageViewHolder createItemView(ViewGroup parent, int viewType) {
            View root = inflater.inflate(R.layout.item_leave_message, parent, false);
            MessageViewHolder holder = new MessageViewHolder(root);

            return holder;
        }

        public void bindItem(MessageViewHolder holder, final int position) {
            LogUtils.log("", "position : " + position);
            holder.nameView.setText(messages.get(position).getCreatedBy().getName());

            holder.contentView.setText(messages.get(position).getDescription());
            // Loads the first user meta avatar when it is present and non-empty; otherwise it
            // shows a default head, the woman's for sex "W" and the man's for anything else.
            if (messages.get(position).getCreatedBy().getUserMetas() != null && messages.get(position).getCreatedBy().getUserMetas().size() > 0 && !TextUtils.isEmpty(messages.get(position).getCreatedBy().getUserMetas().get(0).getAvatar())) {
                ImageLoader.getInstance().load(ImageLoader.buildRequest(holder.logoView, messages.get(position).getCreatedBy().getUserMetas().get(0).getAvatar(), messages.get(position).getCreatedBy().getSex()));
            } else {
                if ("W".equals(messages.get(position).getCreatedBy().getSex())) {
                    holder.logoView.setImageResource(R.drawable.my_head_woman);
                } else {
                    holder.logoView.setImageResource(R.drawable.my_head_man);
                }
            }
            holder.timeView.setText(DateUtils.formatDate(messages.get(position).getCreated_at()));

            // The listener captures position at bind time, which is why other methods rebind rows
            // after items shift.
            holder.backgroundView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    List<String> strings = new ArrayList<>();
                    strings.add("回复");
                    // Delete is offered only on the user's own message.
                    if (messages.get(position).getCreatedBy().getId().equals(userId)) {
                        strings.add("删除");
                    }
                    clickedPosition = position;
                    replyToId = null;
                    replyToName = null;
                    // Tapping a message makes it the target of a reply or delete and clears any
                    // reply-to left from an earlier tap.
                    parentId = messages.get(position).getId();
                    LogUtils.log("", "parentId : " + parentId);
                    popupWindow.setItems(strings);
                    popupWindow.show();
                }
            });

            if (messages.get(position).getComments() != null && messages.get(position).getComments().size() > 0) {
                holder.commentsLayout.setVisibility(View.VISIBLE);
                holder.lineView.setVisibility(View.VISIBLE);
                // Reply views are rebuilt from scratch so that a recycled holder shows none of its
                // previous row's replies.
                holder.commentsLayout.removeAllViews();
                if (messages.get(position).getComments() != null) {
                    for (int i = 0; i < messages.get(position).getComments().size(); i++) {
                        final CustomLeaveMessageItem item = new CustomLeaveMessageItem(getActivity());
                        item.setLeaveMessageContent(messages.get(position).getComments().get(i).getDescription());
                        item.setLeaveMessageTime(DateUtils.formatDate(messages.get(position).getComments().get(i).getCreated_at()));
                        if (messages.get(position).getComments().get(i).getReplyTo() == null) {
                            item.setNameNoReply(messages.get(position).getComments().get(i).getCreatedBy().getName());
                        } else {
                            item.setNameWithReply(messages.get(position).getComments().get(i).getCreatedBy().getName(), messages.get(position).getComments().get(i).getReplyTo().getName());
                        }
                        item.setItemId(messages.get(position).getComments().get(i).getId());
                        item.setCreated_by(messages.get(position).getComments().get(i).getCreated_by());
                        item.setCreated_name(messages.get(position).getComments().get(i).getCreatedBy().getName());
                        // The parent id is stored on the view so that replying to this reply
                        // attaches under the same top-level message.
                        item.setParentId(messages.get(position).getComments().get(i).getParent());
                        //  头像
                        List<LeaveMessageBean.ListBean.CommentsBean.CreatedByBeanX.UserMetasBeanX> userMetas = messages.get(position).getComments().get(i).getCreatedBy().getUserMetas();
                        if (userMetas != null && userMetas.size() > 0) {
                            item.setAvatar(userMetas.get(0).getAvatar(), messages.get(position).getComments().get(i).getCreatedBy().getSex());
                        }
                        // The divider is hidden under the last reply.
                        if (i == messages.get(position).getComments().size() - 1) {
                            item.setLineVisibility(View.GONE);
                        } else {
                            item.setLineVisibility(View.VISIBLE);
                        }
                        item.setLeaveMessageOnClickListener(new ViewListeners.ImageClickListener() {
                            @Override
                            public void onClick(View view) {
                                List<String> strings = new ArrayList<>();
                                LogUtils.log("", "获取 CreatedBy" + item.getCreated_name());
                                // On one's own reply, only delete is offered, and it targets that
                                // reply's id. On another user's reply, only reply is offered, and
                                // it targets the reply's parent with reply-to set to the reply's
                                // author.
                                if (item.getCreated_by().equals(userId)) {
                                    replyToId = null;
                                    replyToName = null;
                                    strings.add("删除");
                                    parentId = item.getItemId();
                                    LogUtils.log("", "parentId : " + parentId);
                                } else {
                                    replyToId = item.getCreated_by();
                                    replyToName = item.getCreated_name();
                                    parentId = item.getParentId();
                                    LogUtils.log("", "parentId : " + parentId);
                                    strings.add("回复");
                                }
                                if (strings.size() > 0) {
                                    popupWindow.setItems(strings);
                                    popupWindow.show();
                                }
                            }
                        });
                        holder.commentsLayout.addView(item);
                    }
                }
            } else {
                holder.commentsLayout.setVisibility(View.GONE);
                holder.lineView.setVisibility(View.GONE);
            }
        }

        /**
         * Holds the views looked up once from item_leave_message for reuse across binds.
         */
        class MessageViewHolder extends RecyclerView.ViewHolder {

            TextView nameView;
            TextView contentView;
            TextView timeView;
            ImageView logoView;
            View lineView;
            RelativeLayout backgroundView;
            LinearLayout commentsLayout;

            public MessageViewHolder(View itemView) {
                super(itemView);
                nameView = (TextView) itemView.findViewById(R.id.item_leave_message_name);
                contentView = (TextView) itemView.findViewById(R.id.item_leave_message_content);
                timeView = (TextView) itemView.findViewById(R.id.item_leave_message_time);
                logoView = (ImageView) itemView.findViewById(R.id.item_leave_message_logo);
                lineView = itemView.findViewById(R.id.item_leave_message_line);
                backgroundView = (RelativeLayout) itemView.findViewById(R.id.item_leave_message_background);
                commentsLayout = (LinearLayout) itemView.findViewById(R.id.item_leave_message_ll);
            }
        }
    }
}
