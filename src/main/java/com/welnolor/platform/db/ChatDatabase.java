package com.welnolor.platform.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.google.gson.Gson;
import com.welnolor.platform.model.PlatformChatBean;
import com.welnolor.platform.model.PlatformChatList;

import java.util.LinkedList;
import java.util.List;

/**
 * Local copy of the platform chats, per signed-in user (owner), so the chat screens have content
 * before the server answers. Each row keeps the server's JSON of one entry.
 */
public class ChatDatabase extends SQLiteOpenHelper {

    private static final String DB_NAME = "platform_chat.db";
    private static final int DB_VERSION = 1;

    /**
     * One row per conversation of the chat list, keyed by the sender and receiver of its last
     * message.
     */
    private static final String TABLE_CHAT_LIST = "chat_list";
    /**
     * Messages of one conversation; chat_id is the other user's id.
     */
    private static final String TABLE_CHAT_HISTORY = "chat_history";

    private static ChatDatabase instance;
    private final Gson gson = new Gson();

    private ChatDatabase(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
    }

    public static synchronized ChatDatabase getInstance(Context context) {
        if (instance == null) {
            instance = new ChatDatabase(context.getApplicationContext());
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE " + TABLE_CHAT_LIST + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, owner TEXT, "
                + "sender_id INTEGER, receiver_id INTEGER, json TEXT)");
        db.execSQL("CREATE TABLE " + TABLE_CHAT_HISTORY + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, owner TEXT, "
                + "chat_id INTEGER, json TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /**
     * Stores the given conversations, each replacing the stored one with the same sender and receiver.
     */
    public synchronized void saveChatList(List<PlatformChatList.ListBean> list, String ownerId) {
        SQLiteDatabase db = getWritableDatabase();
        db.beginTransaction();
        try {
            for (PlatformChatList.ListBean bean : list) {
                int senderId = bean.getLastUnreadMessage().getUserSender().getId();
                int receiverId = bean.getLastUnreadMessage().getUserReceiver().getId();
                db.delete(TABLE_CHAT_LIST, "owner = ? AND sender_id = ? AND receiver_id = ?",
                        new String[]{ownerId, String.valueOf(senderId), String.valueOf(receiverId)});
                ContentValues values = new ContentValues();
                values.put("owner", ownerId);
                values.put("sender_id", senderId);
                values.put("receiver_id", receiverId);
                values.put("json", gson.toJson(bean));
                db.insert(TABLE_CHAT_LIST, null, values);
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    /**
     * The stored conversations of this user, in the order they were saved.
     */
    public synchronized LinkedList<PlatformChatList.ListBean> queryChatList(String ownerId) {
        LinkedList<PlatformChatList.ListBean> result = new LinkedList<>();
        Cursor cursor = getReadableDatabase().query(TABLE_CHAT_LIST, new String[]{"json"}, "owner = ?",
                new String[]{ownerId}, null, null, "_id ASC");
        try {
            while (cursor.moveToNext()) {
                result.add(gson.fromJson(cursor.getString(0), PlatformChatList.ListBean.class));
            }
        } finally {
            cursor.close();
        }
        return result;
    }

    /**
     * Stores a conversation's history as the server sent it, replacing what was stored for the
     * same other user.
     */
    public synchronized void saveChatHistory(List<PlatformChatBean> list, String ownerId) {
        SQLiteDatabase db = getWritableDatabase();
        db.beginTransaction();
        try {
            boolean cleared = false;
            for (PlatformChatBean bean : list) {
                int chatId = otherUserId(bean, ownerId);
                if (!cleared) {
                    db.delete(TABLE_CHAT_HISTORY, "owner = ? AND chat_id = ?", new String[]{ownerId, String.valueOf(chatId)});
                    cleared = true;
                }
                ContentValues values = new ContentValues();
                values.put("owner", ownerId);
                values.put("chat_id", chatId);
                values.put("json", gson.toJson(bean));
                db.insert(TABLE_CHAT_HISTORY, null, values);
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    /**
     * The stored messages with the user chatId, oldest first.
     */
    public synchronized LinkedList<PlatformChatBean> getChatHistory(int chatId, String ownerId) {
        LinkedList<PlatformChatBean> result = new LinkedList<>();
        Cursor cursor = getReadableDatabase().query(TABLE_CHAT_HISTORY, new String[]{"json"}, "owner = ? AND chat_id = ?",
                new String[]{ownerId, String.valueOf(chatId)}, null, null, "_id ASC");
        try {
            while (cursor.moveToNext()) {
                result.add(gson.fromJson(cursor.getString(0), PlatformChatBean.class));
            }
        } finally {
            cursor.close();
        }
        return result;
    }

    /**
     * Removes the conversation and its messages.
     */
    public synchronized void deleteConversation(int senderId, int receiverId, String ownerId) {
        SQLiteDatabase db = getWritableDatabase();
        db.delete(TABLE_CHAT_LIST, "owner = ? AND sender_id = ? AND receiver_id = ?",
                new String[]{ownerId, String.valueOf(senderId), String.valueOf(receiverId)});
        db.delete(TABLE_CHAT_HISTORY, "owner = ? AND chat_id IN (?, ?)",
                new String[]{ownerId, String.valueOf(senderId), String.valueOf(receiverId)});
    }

    /**
     * The user on the other side of a message: its receiver when the owner sent it, else its
     * sender.
     */
    private int otherUserId(PlatformChatBean bean, String ownerId) {
        int senderId = bean.getUserSender().getId();
        if (String.valueOf(senderId).equals(ownerId)) {
            return bean.getUserReceiver().getId();
        }
        return senderId;
    }
}
