/*
 * Shares one writable SQLite connection across the app through a lazily created singleton. Callers
 * pair openDB with closeDB, and openCount counts the open users. The first openDB opens the
 * database, and the closeDB that brings the count back to zero closes it. executeTask runs queued
 * work one task at a time on a single background thread, wrapping each task in that same open and
 * close pair. The helper creates the cache, area and goods tables when the database file is first
 * created.
 */
package com.eldero.library_v3.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 数据库管理：单例，所有dao共用一个连接。openDB和closeDB成对调用，最后一个使用者关闭时才真正关闭数据库。
 */
public class DBManager {

    /** 数据库文件名 */
    public static final String DB_NAME = "eldero_app.db";
    private static final int DB_VERSION = 1;

    /**
     * volatile lets the double-checked locking in getInstance see a fully built instance from
     * other threads.
     */
    private static volatile DBManager instance;

    private final DBHelper helper;
    /** 当前打开openDB未closeDB的次数 */
    private int openCount;
    private SQLiteDatabase database;
    /** executeTask在这个单线程中依次执行 */
    private final ExecutorService executor = Executors.newSingleThreadExecutor();

    private DBManager(Context context) {
        // Keeping the application context stops the singleton from holding on to an Activity.
        helper = new DBHelper(context.getApplicationContext());
    }

    public static DBManager getInstance(Context context) {
        if (instance == null) {
            synchronized (DBManager.class) {
                if (instance == null) {
                    instance = new DBManager(context);
                }
            }
        }
        return instance;
    }

    /**
     * 打开（或复用已打开的）可写数据库
     */
    public synchronized SQLiteDatabase openDB() {
        // Reopens when no one holds the database or it has been closed elsewhere; otherwise the
        // open connection is reused.
        if (openCount == 0 || database == null || !database.isOpen()) {
            database = helper.getWritableDatabase();
        }
        openCount++;
        return database;
    }

    /**
     * 关闭游标，并在没有其它使用者时关闭数据库
     */
    public synchronized void closeDB(SQLiteDatabase db, Cursor cursor) {
        if (cursor != null && !cursor.isClosed()) {
            cursor.close();
        }
        // The guard keeps the count at zero when closeDB is called more often than openDB.
        if (openCount > 0) {
            openCount--;
        }
        // Closing only at zero means one caller's closeDB never closes the database under another;
        // for example, two opens and one close leave it open.
        if (openCount == 0 && database != null && database.isOpen()) {
            database.close();
            database = null;
        }
    }

    /**
     * 在后台线程中打开数据库执行任务，执行完后关闭
     */
    public void executeTask(final QueryExecutor queryExecutor) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                // openDB and closeDB are synchronized, so this task and callers on other threads
                // update openCount one at a time.
                SQLiteDatabase db = openDB();
                try {
                    queryExecutor.execute(db);
                } finally {
                    // finally keeps the count balanced even when the task throws.
                    closeDB(db, null);
                }
            }
        });
    }

    /**
     * 建表：接口缓存表，以及地区表和物品表
     */
    private static class DBHelper extends SQLiteOpenHelper {

        DBHelper(Context context) {
            super(context, DB_NAME, null, DB_VERSION);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            db.execSQL("CREATE TABLE IF NOT EXISTS cache_table ("
                    + "_id INTEGER PRIMARY KEY AUTOINCREMENT, url TEXT, json TEXT, time TEXT)");
            db.execSQL("CREATE TABLE IF NOT EXISTS hf_areas ("
                    + "area_id TEXT, parent_id TEXT, area_name TEXT)");
            db.execSQL("CREATE TABLE IF NOT EXISTS goods_table ("
                    + "_id INTEGER PRIMARY KEY AUTOINCREMENT, name TEXT, price TEXT)");
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        }
    }
}
