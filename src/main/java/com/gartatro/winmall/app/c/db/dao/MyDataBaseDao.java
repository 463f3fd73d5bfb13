package com.gartatro.winmall.app.c.db.dao;

import com.eldero.library_v3.db.DBManager;
import com.eldero.library_v3.net.okhttp.cache.CacheDataBaseDao;

/**
 * 本应用各表dao的基类：与库中的CacheDataBaseDao相同（带参数的查询、插入、替换、删除，以及dbManager），
 * built on the DBManager the subclass hands in.
 */
public abstract class MyDataBaseDao<T> extends CacheDataBaseDao<T> {

    public MyDataBaseDao(DBManager dbManager) {
        super(dbManager);
    }
}
