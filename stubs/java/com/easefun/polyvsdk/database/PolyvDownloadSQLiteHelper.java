// Stand-in for the POLYV player demo-app sources (com.easefun.polyvsdk.*), which the app's player
// screens use but this tree lacks, and no registry serves. Written from the callers in this tree;
// a plain stand-in that keeps what the callers give it.
// The download records, one table in a SQLite database on the device, per user. A record is one
// (vid, bitrate, file type) of one user.
package com.easefun.polyvsdk.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.easefun.polyvsdk.bean.PolyvDownloadInfo;

import java.util.ArrayList;
import java.util.List;

public class PolyvDownloadSQLiteHelper extends SQLiteOpenHelper {

    private static final String DATABASE_NAME = "polyv_download.db";
    private static final int DATABASE_VERSION = 1;
    private static final String TABLE = "downloadlist";
    private static final String WHERE_RECORD = "vid=? and bitrate=? and fileType=? and userId=?";

    private static PolyvDownloadSQLiteHelper instance;

    private final Context appContext;

    private PolyvDownloadSQLiteHelper(Context appContext) {
        super(appContext, DATABASE_NAME, null, DATABASE_VERSION);
        this.appContext = appContext;
    }

    /** One helper per application. */
    public static synchronized PolyvDownloadSQLiteHelper getInstance(Context context) {
        Context appContext = context.getApplicationContext() == null ? context : context.getApplicationContext();
        if (instance == null || instance.appContext != appContext) {
            if (instance != null) {
                instance.close();
            }
            instance = new PolyvDownloadSQLiteHelper(appContext);
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("create table if not exists " + TABLE + " ("
                + "_id integer primary key autoincrement, vid text, duration text, filesize integer,"
                + " bitrate integer, title text, coverImg text, id text, lecturerId text, lecturerName text,"
                + " lecturerAvatar text, userId text, fileType integer, percent integer default 0,"
                + " total integer default 0)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public void insert(PolyvDownloadInfo info) {
        ContentValues values = new ContentValues();
        values.put("vid", info.getVid());
        values.put("duration", info.getDuration());
        values.put("filesize", info.getFilesize());
        values.put("bitrate", info.getBitrate());
        values.put("title", info.getTitle());
        values.put("coverImg", info.getCoverImg());
        values.put("id", info.getId());
        values.put("lecturerId", info.getLecturerId());
        values.put("lecturerName", info.getLecturerName());
        values.put("lecturerAvatar", info.getLecturerAvatar());
        values.put("userId", info.getUserId());
        values.put("fileType", info.getFileType());
        values.put("percent", info.getPercent());
        values.put("total", info.getTotal());
        getWritableDatabase().insert(TABLE, null, values);
    }

    public void delete(PolyvDownloadInfo info) {
        getWritableDatabase().delete(TABLE, WHERE_RECORD, recordArgs(info));
    }

    /** Stores the progress of the record: percent bytes done of total. */
    public void update(PolyvDownloadInfo info, long percent, long total) {
        ContentValues values = new ContentValues();
        values.put("percent", percent);
        values.put("total", total);
        getWritableDatabase().update(TABLE, values, WHERE_RECORD, recordArgs(info));
    }

    /** Whether the user already has a record of that video. */
    public boolean isAdd(PolyvDownloadInfo info) {
        Cursor cursor = getReadableDatabase().query(TABLE, new String[]{"_id"}, WHERE_RECORD, recordArgs(info),
                null, null, null);
        try {
            return cursor.moveToFirst();
        } finally {
            cursor.close();
        }
    }

    /** Whether the record's download is complete. */
    public boolean isFinish(PolyvDownloadInfo info) {
        Cursor cursor = getReadableDatabase().query(TABLE, new String[]{"percent", "total"}, WHERE_RECORD,
                recordArgs(info), null, null, null);
        try {
            if (!cursor.moveToFirst()) {
                return false;
            }
            long total = cursor.getLong(1);
            return total > 0 && cursor.getLong(0) == total;
        } finally {
            cursor.close();
        }
    }

    /** The user's records, oldest first. */
    public List<PolyvDownloadInfo> getAll(String userId) {
        List<PolyvDownloadInfo> infos = new ArrayList<PolyvDownloadInfo>();
        Cursor cursor = getReadableDatabase().query(TABLE, null, "userId=?", new String[]{String.valueOf(userId)},
                null, null, "_id");
        try {
            while (cursor.moveToNext()) {
                PolyvDownloadInfo info = new PolyvDownloadInfo(
                        cursor.getString(cursor.getColumnIndexOrThrow("vid")),
                        cursor.getString(cursor.getColumnIndexOrThrow("duration")),
                        cursor.getLong(cursor.getColumnIndexOrThrow("filesize")),
                        cursor.getInt(cursor.getColumnIndexOrThrow("bitrate")),
                        cursor.getString(cursor.getColumnIndexOrThrow("title")),
                        cursor.getString(cursor.getColumnIndexOrThrow("coverImg")),
                        cursor.getString(cursor.getColumnIndexOrThrow("id")),
                        cursor.getString(cursor.getColumnIndexOrThrow("lecturerId")),
                        cursor.getString(cursor.getColumnIndexOrThrow("lecturerName")),
                        cursor.getString(cursor.getColumnIndexOrThrow("lecturerAvatar")),
                        cursor.getString(cursor.getColumnIndexOrThrow("userId")));
                info.setFileType(cursor.getInt(cursor.getColumnIndexOrThrow("fileType")));
                info.setPercent(cursor.getLong(cursor.getColumnIndexOrThrow("percent")));
                info.setTotal(cursor.getLong(cursor.getColumnIndexOrThrow("total")));
                infos.add(info);
            }
        } finally {
            cursor.close();
        }
        return infos;
    }

    /** The distinct lecturer ids of the user's records. */
    public List<String> getLecturerId(String userId) {
        List<String> ids = new ArrayList<String>();
        Cursor cursor = getReadableDatabase().query(true, TABLE, new String[]{"lecturerId"}, "userId=?",
                new String[]{String.valueOf(userId)}, null, null, null, null);
        try {
            while (cursor.moveToNext()) {
                String id = cursor.getString(0);
                if (id != null) {
                    ids.add(id);
                }
            }
        } finally {
            cursor.close();
        }
        return ids;
    }

    private static String[] recordArgs(PolyvDownloadInfo info) {
        return new String[]{String.valueOf(info.getVid()), String.valueOf(info.getBitrate()),
                String.valueOf(info.getFileType()), String.valueOf(info.getUserId())};
    }
}
