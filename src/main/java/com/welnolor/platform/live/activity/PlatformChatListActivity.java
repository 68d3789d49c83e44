/*
 * Shows the current platform user's chat conversations in a list. Each resume first fills the
 * RecyclerView from ChatDatabase, then asks ApiClient2 for the list. A successful non-empty reply
 * is merged with the shown rows and saved back to the database. The screen also drives the default
 * WebSocketHandler: onResume sends the connect message or reconnects and registers socketListener,
 * onStop unregisters it, and onDestroy unregisters it and disconnects. The message_no image is
 * visible exactly when the shown list is empty.
 */
package com.welnolor.platform.live.activity;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.welnolor.platform.R;
import com.welnolor.platform.constant.UserSession;
import com.welnolor.platform.db.ChatDatabase;
import com.welnolor.platform.live.ui.adapter.MyCommonAdapter;
import com.welnolor.platform.model.PlatformChatList;
import com.welnolor.platform.net.ApiClient2;
import com.welnolor.platform.net.response.PackResponse;
import com.welnolor.platform.net.subscriber.LoadingSubscriber;
import com.welnolor.platform.ui.adapter.base.AdapterItem;
import com.welnolor.platform.ui.adapter.base.LayoutManagerUtils;
import com.welnolor.platform.ui.adapter.viewholde.PlatformChatListItem;
import com.welnolor.platform.ui.base.BaseActivity;
import com.welnolor.platform.ui.custom.ImageText;
import com.welnolor.platform.ui.listener.ViewListeners;
import com.welnolor.platform.utils.LogUtils;
import com.welnolor.platform.utils.SpUtils;
import com.zhangke.websocket.SimpleListener;
import com.zhangke.websocket.SocketListener;
import com.zhangke.websocket.WebSocketHandler;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class PlatformChatListActivity extends BaseActivity {
    /**
     * The adapter is created in initViews and used by refreshChatList and mergeChatList, so
     * initViews has to run before initData or onResume touch it.
     */
    private MyCommonAdapter adapter;

    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.chat_back)
    ImageText chatBack;
    @BindView(R.id.login_background)
    ConstraintLayout loginBackground;
    @BindView(R.id.message_no)
    ImageView messageNo;
    @Override
    protected void initViews() {
        // The code below dereferences chatBack and mRecyclerView, so the @BindView fields must
        // already hold views from this layout by then.
        setContentView(R.layout.activity_platform_chat_list);

        chatBack.setOnImageClickListener(new ViewListeners.OnImageClickListener() {
            @Override
            public void onImageClick(View view) {
                closeActivity();
            }
        });

        mRecyclerView.setLayoutManager(LayoutManagerUtils.createVerticalLinear(this));
        // newViewHolder ignores viewType, so every row uses a PlatformChatListItem.
        adapter = new MyCommonAdapter(new ArrayList<>()) {
            @Override
            protected AdapterItem newViewHolder(Integer viewType) {
                return new PlatformChatListItem(PlatformChatListActivity.this);
            }
        };


        mRecyclerView.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        refreshChatList();
    }

    /**
     * Replaces the adapter's items with the stored rows for the current user id and updates
     * message_no. The logging loop calls getLastUnreadMessage().getUserSender() on each row, so
     * every stored row must carry both.
     */
    public void refreshChatList(){
        LinkedList<PlatformChatList.ListBean> chatList = ChatDatabase.getInstance(this).queryChatList(UserSession.UserManager.getPlatformUserId());
        LogUtils.log("数据库 chastlist : "+ chatList.toString());
        for(int i=0;i<chatList.size();i++){
            LogUtils.log("遍历 ： "+chatList.get(i).toString());
            LogUtils.log("遍历 ： "+chatList.get(i).getLastUnreadMessage().getUserSender().toString());
        }
        adapter.setItems(chatList);

        updateEmptyView(chatList);
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        immersionBar.keyboardEnable(true);
        immersionBar.statusBarDarkFont(true).init();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        WebSocketHandler.getDefault().removeListener(socketListener);
        WebSocketHandler.getDefault().disConnect();
    }

    @Override
    protected void onResume() {
        super.onResume();

        LogUtils.log("websocket 是否连接 : "+ WebSocketHandler.getDefault().isConnect());

        // When already connected, the connect payload goes out at once. Otherwise only reconnect
        // is requested, and this branch sends no payload.
        if (WebSocketHandler.getDefault().isConnect()) {
            sendConnectMessage();
        } else {
            WebSocketHandler.getDefault().reconnect();
        }
        WebSocketHandler.getDefault().addListener(socketListener);


        // Local rows are shown first, so the list has content before the network reply arrives.
        // requestChatList later merges the server rows over them.
        refreshChatList();

        requestChatList();
    }


    /**
     * Its onDisconnect() sends the same connect JSON as sendConnectMessage. Keep the two payloads in step.
     */
    private SocketListener socketListener = new SimpleListener() {
        @Override
        public void onDisconnect() {
            LogUtils.log("chatList onDisconnect");
            JSONObject object = new JSONObject();
            try {
                // A JSONException is only printed, and the object is still sent with whatever keys
                // were set.
                object.put("access_token", SpUtils.getString("platform_access_token"));
                object.put("uid", UserSession.UserManager.getPlatformUserId());
                object.put("action", "connect");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            WebSocketHandler.getDefault().send(object.toString());
        }
    };


    private void sendConnectMessage(){
        JSONObject object = new JSONObject();
        try {
            object.put("access_token", SpUtils.getString("platform_access_token"));
            object.put("uid", UserSession.UserManager.getPlatformUserId());
            object.put("action", "connect");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        WebSocketHandler.getDefault().send(object.toString());
    }

    private void requestChatList(){

        // onNext casts each item to PackResponse<PlatformChatList> and routes it to
        // handleResponse. handleResponse calls super.onNext, so LoadingSubscriber's own handling
        // still runs.
        subscribe(ApiClient2.getInstance().getPlatformChatList(),new LoadingSubscriber(){
            public void handleResponse(PackResponse<PlatformChatList> response) {
                super.onNext(response);
                String code = response.getCode();
                // Only code "200" with a non-null, non-empty list changes anything: the list is
                // merged into the adapter, then saved for the current user. Any other code, or an
                // empty list, leaves both the screen and the database as they were.
                switch (code) {
                    case "200":
                        if(response.getData().getList() != null && response.getData().getList().size() >0 ){
                            mergeChatList(response.getData().getList());
                            ChatDatabase.getInstance(PlatformChatListActivity.this).saveChatList(response.getData().getList(),UserSession.UserManager.getPlatformUserId());
                        }

                        break;
                    default:

                        break;
                }
            }

            @Override
            public void onNext(Object data) {
                handleResponse((PackResponse<PlatformChatList>) data);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                LogUtils.log("", "请求失败" + " getPlatformChatList: " + e.getMessage());
            }
        });
    }

    /**
     * Builds the result from every server row in server order, followed by each shown row whose
     * sender matches no server row; those kept rows are marked read. For example, shown senders
     * A,B,C and server senders B,D give B,D,A,C, with A and C set to has_read true.
     */
    private void mergeChatList(List<PlatformChatList.ListBean> data){
        List<PlatformChatList.ListBean> newDatas = new ArrayList<>();
        newDatas.addAll(data);

        List<PlatformChatList.ListBean> adapterData = new ArrayList<>();
        if(adapter.getItems() != null && adapter.getItems().size() >0 ){
            adapterData = adapter.getItems();
        }
        for(int i=0;i<adapterData.size();i++){
            boolean contains = false;
            for(int j=0;j<data.size();j++){
                LogUtils.log("遍历ID 3: "+data.get(j).getLastUnreadMessage().toString() );
                LogUtils.log("遍历ID 4: "+adapterData.get(i).getLastUnreadMessage().toString() );
                // Rows match by the sender id of their last unread message. A shown row counts as
                // present if any server row has that sender.
                if( data.get(j).getLastUnreadMessage().getUserSender().getId() == adapterData.get(i).getLastUnreadMessage().getUserSender().getId()){
                    contains = true;
                }
            }
            if(!contains){
                adapterData.get(i).getLastUnreadMessage().setHas_read(true);
                newDatas.add(adapterData.get(i));
            }
        }
        adapter.setItems(newDatas);
        updateEmptyView(newDatas);
    }

    /**
     * The list must not be null, since size() is read directly.
     */
    private void updateEmptyView(List<PlatformChatList.ListBean> data){
        LogUtils.log("是否有数据 : "+data.size());
        if(data.size() > 0){
            messageNo.setVisibility(View.GONE);
        }else{
            messageNo.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // This passes socketListener to WebSocketHandler.getDefault().removeListener, as onDestroy also does. onResume hands it to
        // WebSocketHandler.getDefault().addListener again on every resume.
        WebSocketHandler.getDefault().removeListener(socketListener);
    }
}
