/*
 * Keeps a local SQLite record of opened items, one row per item id, in ycapp.db at schema version
 * 1. Insert writes or replaces a row from a BridgeBean, and find checks whether an id is present.
 * QueryAllData reads every row back newest first, and deleteTable removes all rows. The caller
 * passes the table name, and each method opens the database itself and closes any cursor it opens.
 */
package com.garvilor.ycApp.utils;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.garvilor.ycApp.ui.bean.BridgeBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 浏览记录数据库: 读过的条目存一行, 用于标记已读和"我的浏览"
 */
public class DBUtil extends SQLiteOpenHelper {

    private static final String DB_NAME = "ycapp.db";
    /**
     * The order here matches the getString indexes 0–9 in QueryAllData. Adding or moving a column
     * means changing both together.
     */
    private static final String[] COLUMNS = {"id", "title", "contentUrl", "imgPath", "vedio", "shareUrl",
            "newsDate", "newsSrc", "otherParam", "isActivity"};

    public DBUtil(Context context) {
        super(context, DB_NAME, null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // _id gives the storage order and id is the item's own key. They are kept separate so a
        // re-read can get a new _id while id stays unique. The column names must match COLUMNS and
        // the keys used in Insert.
        db.execSQL("CREATE TABLE PARTYBUILDING (_id INTEGER PRIMARY KEY AUTOINCREMENT, id TEXT UNIQUE, title TEXT, "
                + "contentUrl TEXT, imgPath TEXT, vedio TEXT, shareUrl TEXT, newsDate TEXT, newsSrc TEXT, "
                + "otherParam TEXT, isActivity TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    //是否读过
    public boolean find(String id, String table) {
        // Only the id column is fetched. A matching row is enough, so moveToFirst returning true
        // means the item has been read.
        Cursor cursor = getReadableDatabase().query(table, new String[]{"id"}, "id = ?", new String[]{id},
                null, null, null);
        try {
            return cursor.moveToFirst();
        } finally {
            cursor.close();
        }
    }

    //记为已读, 再读一次排到最前
    public long Insert(BridgeBean bean, String table) {
        ContentValues values = new ContentValues();
        values.put("id", bean.getId());
        values.put("title", bean.getTitle());
        values.put("contentUrl", bean.getContentUrl());
        values.put("imgPath", bean.getImgPath());
        values.put("vedio", bean.getVedio());
        values.put("shareUrl", bean.getShareUrl());
        values.put("newsDate", bean.getNewsDate());
        values.put("newsSrc", bean.getNewsSrc());
        values.put("otherParam", bean.getOtherParam());
        values.put("isActivity", bean.getIsActivity());
        // id is UNIQUE, so CONFLICT_REPLACE deletes the old row with the same id and inserts a new
        // one with a higher _id. That is what moves a re-read item to the top of the _id DESC
        // order. The method returns the new row id, or -1 on failure.
        return getWritableDatabase().insertWithOnConflict(table, null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    //全部记录, 最近读的在前
    public List<BridgeBean> QueryAllData(String table) {
        List<BridgeBean> list = new ArrayList<>();
        // _id DESC puts the latest insert first. For example, rows with _id 5, 6 and 7 come back
        // as 7, 6, 5.
        Cursor cursor = getReadableDatabase().query(table, COLUMNS, null, null, null, null, "_id DESC");
        try {
            // On an empty table the loop never runs and an empty list is returned, not null.
            while (cursor.moveToNext()) {
                BridgeBean bean = new BridgeBean();
                bean.setId(cursor.getString(0));
                bean.setTitle(cursor.getString(1));
                bean.setContentUrl(cursor.getString(2));
                bean.setImgPath(cursor.getString(3));
                bean.setVedio(cursor.getString(4));
                bean.setShareUrl(cursor.getString(5));
                bean.setNewsDate(cursor.getString(6));
                bean.setNewsSrc(cursor.getString(7));
                bean.setOtherParam(cursor.getString(8));
                bean.setIsActivity(cursor.getString(9));
                list.add(bean);
            }
        } finally {
            cursor.close();
        }
        return list;
    }

    //清空记录
    public void deleteTable(String table) {
        // A null where-clause deletes every row but keeps the table, so later Insert calls still
        // work.
        getWritableDatabase().delete(table, null, null);
    }
}
