/*
 * Stores the group tree in a SQLite table and reads it back as GroupInfo objects. insertAll
 * deletes every row and writes the whole list in one transaction, so a reader sees either the old
 * tree or the new one. Each read orders by the autoincrement _id, which keeps insertion order. The
 * helper is closed after every call, so each call opens the database again. Rows carry only id,
 * name, parent id and a has-child flag; channels are not stored.
 */
package com.galrotix.dhdss.data;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.android.business.entity.GroupInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 本地保存的组织树（只保存分组，不保存通道）。行按写入顺序读出，组织树按先父后子写入，
 * 所以 queryForAll 的第一行是根分组。
 */
public class GroupInfoDao {

    private static final String DB_NAME = "dhdss_group.db";
    private static final int DB_VERSION = 1;
    private static final String TABLE = "group_info";
    /**
     * Order matters: query reads columns by index 0 to 3 straight into the GroupInfo constructor.
     */
    private static final String[] COLUMNS = {"group_id", "group_name", "parent_id", "has_child"};

    private final SQLiteOpenHelper mHelper;

    public GroupInfoDao(Context context) {
        mHelper = new SQLiteOpenHelper(context.getApplicationContext(), DB_NAME, null, DB_VERSION) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                // onCreate runs only when the database file does not exist yet.
                db.execSQL("CREATE TABLE IF NOT EXISTS " + TABLE + " (_id INTEGER PRIMARY KEY AUTOINCREMENT,"
                        + " group_id TEXT NOT NULL, group_name TEXT, parent_id TEXT, has_child INTEGER)");
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
    }

    public List<GroupInfo> queryForAll() {
        return query(null, null);
    }

    /**
     * group_id has no unique constraint, but insertAll clears the table first, so duplicates
     * appear only if the list written contained them.
     */
    public List<GroupInfo> queryGroupId(String groupId) {
        return query("group_id = ?", new String[]{groupId});
    }

    public List<GroupInfo> queryByParent(String parentId) {
        return query("parent_id = ?", new String[]{parentId});
    }

    /**
     * 用整棵组织树替换本地保存的分组。
     */
    public void insertAll(List<GroupInfo> list) {
        SQLiteDatabase db = mHelper.getWritableDatabase();
        try {
            // The delete and all inserts commit together; if anything throws before
            // setTransactionSuccessful, endTransaction rolls back and the old rows stay.
            db.beginTransaction();
            try {
                db.delete(TABLE, null, null);
                for (GroupInfo groupInfo : list) {
                    ContentValues values = new ContentValues();
                    values.put("group_id", groupInfo.getGroupId());
                    values.put("group_name", groupInfo.getGroupName());
                    values.put("parent_id", groupInfo.getGroupParentId());
                    // Stored as 1 or 0; query reads 1 as true and any other value as false.
                    values.put("has_child", groupInfo.isHasChild() ? 1 : 0);
                    db.insert(TABLE, null, values);
                }
                db.setTransactionSuccessful();
            } finally {
                db.endTransaction();
            }
        } finally {
            mHelper.close();
        }
    }

    private List<GroupInfo> query(String selection, String[] args) {
        List<GroupInfo> list = new ArrayList<>();
        SQLiteDatabase db = mHelper.getReadableDatabase();
        try {
            // queryForAll passes a null selection, which returns every row.
            Cursor cursor = db.query(TABLE, COLUMNS, selection, args, null, null, "_id");
            try {
                while (cursor.moveToNext()) {
                    list.add(new GroupInfo(cursor.getString(0), cursor.getString(1), cursor.getString(2),
                            cursor.getInt(3) == 1));
                }
            } finally {
                cursor.close();
            }
        } finally {
            mHelper.close();
        }
        return list;
    }
}
