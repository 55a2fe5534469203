/*
 * Keeps the attention items in one SQLite table of favorite.db through a single process-wide
 * helper. Callers get it from getInstance and then insert, delete or read rows, and each call
 * opens the database through that helper.
 */
package com.elvifen.dcjzfp.dao;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.elvifen.dcjzfp.entity.AttentionItem;

import java.util.ArrayList;
import java.util.List;

/**
 * The followed towns, villages and houses of the logged-in user, kept on the device and keyed by
 * AttentionItem.objectId.
 */
public class DBManager_favorite extends SQLiteOpenHelper {
    private static DBManager_favorite instance;

    private DBManager_favorite(Context context) {
        // Built from the application context so the shared instance holds on to no activity.
        super(context.getApplicationContext(), "favorite.db", null, 1);
    }

    public static synchronized DBManager_favorite getInstance(Context context) {
        if (instance == null) {
            instance = new DBManager_favorite(context);
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE ATTENTION_ITEM (OBJECT_ID INTEGER PRIMARY KEY, OBJECT_CODE TEXT, ATTENTION_TYPE TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public void insert(AttentionItem item) {
        // INSERT OR REPLACE makes a repeated OBJECT_ID overwrite the older row instead of failing,
        // so saving the same item twice leaves one row.
        getWritableDatabase().execSQL("INSERT OR REPLACE INTO ATTENTION_ITEM (OBJECT_ID, OBJECT_CODE, ATTENTION_TYPE) VALUES (?, ?, ?)",
                new Object[]{item.getObjectId(), item.getObject_code(), item.getAttention_type()});
    }

    public void insertAll(List<AttentionItem> items) {
        SQLiteDatabase db = getWritableDatabase();
        // insert fetches the writable database again, which the helper hands back as the same open
        // database, so each insert runs inside this transaction; an exception skips
        // setTransactionSuccessful and endTransaction then rolls back the whole batch.
        db.beginTransaction();
        try {
            for (AttentionItem item : items) {
                insert(item);
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    public void delete(AttentionItem item) {
        getWritableDatabase().execSQL("DELETE FROM ATTENTION_ITEM WHERE OBJECT_ID = ?", new Object[]{item.getObjectId()});
    }

    public void deleteAll() {
        getWritableDatabase().execSQL("DELETE FROM ATTENTION_ITEM");
    }

    public List<AttentionItem> queryAll() {
        List<AttentionItem> items = new ArrayList<AttentionItem>();
        // No ORDER BY, so callers get the rows in no set order.
        Cursor cursor = getReadableDatabase().rawQuery("SELECT OBJECT_ID, OBJECT_CODE, ATTENTION_TYPE FROM ATTENTION_ITEM", null);
        try {
            while (cursor.moveToNext()) {
                items.add(new AttentionItem(cursor.getLong(0), cursor.getString(1), cursor.getString(2)));
            }
        } finally {
            cursor.close();
        }
        return items;
    }
}
