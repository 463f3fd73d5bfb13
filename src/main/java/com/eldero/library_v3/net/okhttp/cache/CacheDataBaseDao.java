/*
 * Gives a one-table data access object whose subclasses name the table and convert between rows
 * and objects. Each call opens the shared database through DBManager and releases it in finally,
 * so the reference count stays balanced even when SQLite throws. Calls made while another user
 * holds the database reuse its connection. Reads return a new list on each call; writes return the
 * SQLite row id, row count or -1.
 */
package com.eldero.library_v3.net.okhttp.cache;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.eldero.library_v3.db.DBManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 单表dao基类：查询、插入、替换、删除都带参数执行，子类给出表名和行与对象的转换。
 */
public abstract class CacheDataBaseDao<T> {

    protected DBManager dbManager;

    public CacheDataBaseDao(Context context) {
        this(DBManager.getInstance(context));
    }

    public CacheDataBaseDao(DBManager dbManager) {
        this.dbManager = dbManager;
    }

    /**
     * 查询满足条件的所有行，whereClause为null时查询全部
     */
    public List<T> get(String whereClause, String[] whereArgs) {
        List<T> list = new ArrayList<T>();
        SQLiteDatabase db = dbManager.openDB();
        Cursor cursor = null;
        try {
            // Null columns selects every column, and whereArgs fill the ? placeholders in
            // whereClause.
            cursor = db.query(getTableName(), null, whereClause, whereArgs, null, null, null);
            while (cursor.moveToNext()) {
                // parseCursorToBean is given the cursor on the current row; it should read that
                // row only, since moving the cursor would skip rows.
                list.add(parseCursorToBean(cursor));
            }
        } finally {
            // Closes the cursor before releasing this use of the database.
            dbManager.closeDB(db, cursor);
        }
        return list;
    }

    /**
     * 插入一行，返回行id，失败返回-1
     */
    public long save(String table, ContentValues values) {
        SQLiteDatabase db = dbManager.openDB();
        try {
            // save and replace take the table name from the caller rather than from getTableName.
            return db.insert(table, null, values);
        } finally {
            dbManager.closeDB(db, null);
        }
    }

    /**
     * 插入或替换一行，返回行id，失败返回-1
     */
    public long replace(String table, ContentValues values) {
        SQLiteDatabase db = dbManager.openDB();
        try {
            return db.replace(table, null, values);
        } finally {
            dbManager.closeDB(db, null);
        }
    }

    /**
     * 删除满足条件的行，返回删除的行数
     */
    public int delete(String whereClause, String[] whereArgs) {
        SQLiteDatabase db = dbManager.openDB();
        try {
            return db.delete(getTableName(), whereClause, whereArgs);
        } finally {
            dbManager.closeDB(db, null);
        }
    }

    public abstract T parseCursorToBean(Cursor cursor);

    public abstract long save(T t);

    public abstract long replace(T t);

    protected abstract String getTableName();
}
