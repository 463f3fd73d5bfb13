package com.eldero.library_v3.db;

import android.database.sqlite.SQLiteDatabase;

/**
 * sql执行器，类似于handler，用于监听sql执行的结果
 * 不想使用执行器的需要执行操作时可以不传即可，传了就一定要实现该接口
 */
public interface QueryExecutor {
    /**
     * sql执行接口
     *
     * @param db 数据库连接
     */
    public void execute(SQLiteDatabase db);
}
