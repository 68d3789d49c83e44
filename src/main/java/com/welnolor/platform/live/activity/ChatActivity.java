/*
 * Shows one chat conversation: stored messages from a local database fill a RecyclerView at once,
 * a server history request then refreshes the database and the list, and typed text goes out over
 * a shared WebSocket as JSON. onCreate binds views and sets up the status bar, then initView
 * builds the adapter, input helper and socket listener before loadChatData reads the intent
 * extras, so the adapter exists before any history is put into it. Each resume sends a connect
 * message if the socket is connected, or asks it to reconnect otherwise. The socket listener added
 * in initView is removed in onDestroy.
 */
package com.welnolor.platform.live.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.gyf.barlibrary.ImmersionBar;
import com.welnolor.platform.R;
import com.welnolor.platform.db.ChatDatabase;
import com.welnolor.platform.constant.UserSession;
import com.welnolor.platform.live.ui.adapter.MyCommonAdapter;
import com.welnolor.platform.model.PlatformChatBean;
import com.welnolor.platform.model.PlatformChatHistoryList;
import com.welnolor.platform.net.ApiClient2;
import com.welnolor.platform.net.response.PackResponse;
import com.welnolor.platform.net.subscriber.LoadingSubscriber;
import com.welnolor.platform.ui.listener.ViewListeners;
import com.welnolor.platform.ui.adapter.base.AdapterItem;
import com.welnolor.platform.ui.adapter.viewholde.PlatformChatItem;
import com.welnolor.platform.ui.custom.ImageText;
import com.welnolor.platform.utils.ChatUiHelper;
import com.welnolor.platform.utils.LogUtils;
import com.welnolor.platform.utils.SpUtils;
import com.welnolor.platform.utils.ToastUtils;
import com.rockerhieu.emojicon.EmojiconEditText;
import com.zhangke.websocket.SimpleListener;
import com.zhangke.websocket.SocketListener;
import com.zhangke.websocket.WebSocketHandler;

import java.util.ArrayList;
import java.util.LinkedList;

import org.json.JSONException;
import org.json.JSONObject;

public class ChatActivity extends AppCompatActivity {
    @BindView(R.id.llContent)
    LinearLayout mLlContent;
    @BindView(R.id.rv_chat_list)
    RecyclerView mRvChat;
    @BindView(R.id.et_content)
    EmojiconEditText mEtContent;
    @BindView(R.id.bottom_layout)
    RelativeLayout mRlBottomLayout;

    @BindView(R.id.ivEmo)
    ImageView mIvEmo;
    @BindView(R.id.rlEmotion)
    LinearLayout mLlEmotion;
    @BindView(R.id.chat_back)
    ImageText chatBack;
    @BindView(R.id.home_emoji)
    LinearLayout homeEmoji;
    /**
     * Set from the intent extras in loadChatData and left null when the intent carries no extras.
     */
    private String username;
    private String avatar;
    /**
     * Bundle.getInt gives 0 when the "id" key is missing; 0 skips both the database read and the
     * history request.
     */
    private int chatId;
    /**
     * Built in initView; loadChatData and loadHistory both call setItems on it, so initView has to
     * run first.
     */
    private MyCommonAdapter adapter;
    private ImmersionBar immersionBar;
    private String categoryName;
    private String categoryColor;
    private String role;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat);
        ButterKnife.bind(this);
        immersionBar = ImmersionBar.with(this)
                .keyboardEnable(true);
        immersionBar.statusBarDarkFont(true).init();

        // Order matters: loadChatData writes into the adapter that initView creates.
        initView();
        loadChatData();
    }


    protected void loadChatData() {
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            chatId = extras.getInt("id");
            avatar = extras.getString("avatar");
            username = extras.getString("username");
            categoryName = extras.getString("categoryName");
            categoryColor = extras.getString("categoryColor");
            role = extras.getString("role");
        }
        // username may be null here if no extras were passed.
        chatBack.setTvItText(username);
        chatBack.setOnImageClickListener(new ViewListeners.OnImageClickListener() {
            @Override
            public void onImageClick(View view) {
                finish();
            }
        });
        LogUtils.log("chatActivity id : " + chatId);
        //没有tid 会话，可能是新会话
        if (chatId != 0) {
            // Stored messages for this chat and the current platform user are shown right away,
            // before the network reply arrives.
            LinkedList<PlatformChatBean> list = ChatDatabase.getInstance(this).getChatHistory(chatId, UserSession.UserManager.getPlatformUserId());
            adapter.setItems(list);
            // Jumps to the newest message, the last item in the list.
            mRvChat.scrollToPosition(adapter.getItemCount() - 1);
            LogUtils.log("数据库 chast : " + list.toString());
            // Requested after the local list is shown; on success it replaces the list with a
            // fresh database read.
            loadHistory();
        }
    }


    protected void initView() {
        ButterKnife.bind(this);
        // Every view type maps to PlatformChatItem, so the Integer type is not used to choose a
        // layout; the list starts empty.
        adapter = new MyCommonAdapter(new ArrayList<Integer>()) {
            @Override
            protected AdapterItem newViewHolder(Integer type) {
                return new PlatformChatItem(ChatActivity.this);
            }
        };
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        mRvChat.setLayoutManager(mLayoutManager);
        mRvChat.setAdapter(adapter);
        mRvChat.scrollToPosition(adapter.getItemCount() - 1);
        initInputListeners();
        // The handler is the process-wide default, so the listener stays registered past this
        // activity unless onDestroy removes it.
        WebSocketHandler.getDefault().addListener(socketListener);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so returning to the screen re-sends the connect message over an
        // already open socket.
        if (WebSocketHandler.getDefault().isConnect()) {
            sendConnect();
        } else {
            WebSocketHandler.getDefault().reconnect();
        }
    }


    private void sendConnect() {
        // Sent as {"access_token", "uid", "action":"connect"}; put only throws for invalid values,
        // and the exception is only printed.
        JSONObject message = new JSONObject();
        try {
            message.put("access_token", SpUtils.getString("platform_access_token"));
            message.put("uid", UserSession.UserManager.getPlatformUserId());
            message.put("action", "connect");

        } catch (JSONException e) {
            e.printStackTrace();
        }
        WebSocketHandler.getDefault().send(message.toString());
    }

    private void loadHistory() {
        // The id is sent as text, e.g. chatId 42 becomes "42".
        ApiClient2.getInstance().getChatHistoryList(chatId + "")
                .subscribe(new LoadingSubscriber(this) {
                    @Override
                    public void onNext(Object result) {
                        handleResponse((PackResponse<PlatformChatHistoryList>) result);
                    }

                    public void handleResponse(PackResponse<PlatformChatHistoryList> response) {
                        super.onNext(response);
                        String code = response.getCode();
                        // Only code "200" is handled; any other code leaves the list as it was.
                        switch (code) {
                            case "200":

                                // The server list is first saved, then the list is read back from
                                // the database, so the screen shows the database's view of this
                                // chat and user.
                                ChatDatabase.getInstance(ChatActivity.this).saveChatHistory(response.getData().getList(), UserSession.UserManager.getPlatformUserId());
                                LinkedList<PlatformChatBean> list = ChatDatabase.getInstance(ChatActivity.this).getChatHistory(chatId, UserSession.UserManager.getPlatformUserId());
                                adapter.setItems(list);
                                mRvChat.scrollToPosition(adapter.getItemCount() - 1);
                                break;
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        LogUtils.log("", "请求失败 getPlatformChatHistoryList: " + e.getMessage());
                    }

                });
    }


    /**
     * 初始化输入监听
     */
    private void initInputListeners() {
        // The helper binds the content area, input, bottom bar, emotion panel and emoji icon;
        // build finishes the setup.
        final ChatUiHelper mUiHelper = ChatUiHelper.getInstance(this);

        mUiHelper.bindContent(mLlContent)
                .bindInput(mEtContent)
                .bindBottomLayout(mRlBottomLayout)
                .bindEmotion(mLlEmotion)
                .bindEmoIcon(mIvEmo)
                .build();
        mRvChat.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                // A smaller bottom means the list got shorter, e.g. bottom 1800 to 1100 when a
                // panel or keyboard opens; growing from 1100 to 1800 does not scroll.
                if (bottom < oldBottom) {
                    // Posted so the scroll runs after this layout pass and uses the new height.
                    mRvChat.post(new Runnable() {
                        @Override
                        public void run() {
                            // Skipped on an empty list, where the last position would be -1.
                            if (adapter.getItemCount() > 0) {
                                mRvChat.smoothScrollToPosition(adapter.getItemCount() - 1);
                            }
                        }
                    });
                }
            }
        });

        // Touching the list closes the emotion panel, drops input focus and unselects the emoji
        // icon.
        mRvChat.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                mUiHelper.setEmotionVisible(false);
                mUiHelper.hideEmotion();
                mEtContent.clearFocus();
                mIvEmo.setSelected(false);
                // Returning false leaves the touch to the RecyclerView, so scrolling still works.
                return false;
            }

        });


    }


    @OnClick({R.id.btn_send})
    public void onViewClicked(View view) {
        switch (view.getId()) {

            case R.id.btn_send:
                // The text is sent before the field is cleared; empty text is stopped in
                // sendMessage with a toast.
                sendMessage(mEtContent.getText().toString());
                mEtContent.setText("");
                break;

        }
    }


    /**
     * Sends {"access_token", "uid", "tid":chatId, "msg", "action":"sendMsg"}; nothing here adds
     * the text to the list, which changes only through setItems.
     */
    private void sendMessage(String msg) {
        if (TextUtils.isEmpty(msg)) {
            ToastUtils.show("输入不能为空");
            return;
        }
        JSONObject message = new JSONObject();
        try {
            message.put("access_token", SpUtils.getString("platform_access_token"));
            message.put("uid", UserSession.UserManager.getPlatformUserId());
            message.put("tid", chatId);
            message.put("msg", msg);
            message.put("action", "sendMsg");

        } catch (JSONException e) {
            e.printStackTrace();
        }

        WebSocketHandler.getDefault().send(message.toString());

    }


    /**
     * Overrides only onDisconnect, which just logs; other socket events keep SimpleListener's
     * behaviour.
     */
    private SocketListener socketListener = new SimpleListener() {

        @Override
        public void onDisconnect() {
            LogUtils.log("chat onDisconnect");
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removed so the shared handler stops calling into this destroyed activity.
        WebSocketHandler.getDefault().removeListener(socketListener);
        if (immersionBar != null) {
            ImmersionBar.with(this).destroy();
        }
    }

}
