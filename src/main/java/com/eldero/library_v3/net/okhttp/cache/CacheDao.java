/*
 * Keeps JSON text per request URL in the cache_table database table through one lazily created
 * shared instance. Writes fill url, json and time columns and pass them to the inherited save or
 * replace helpers, while reads query by URL and rebuild a CacheModel from the cursor.
 */
package com.eldero.library_v3.net.okhttp.cache;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.eldero.library_v3.net.okhttp.HttpHelper;

import java.util.List;

/**
 * 缓存dao
 */
public class CacheDao extends CacheDataBaseDao<CacheModel> {

	public static final String TABLE_NAME = "cache_table";
	public static final String URL = "url";
	public static final String JSON = "json";
	public static final String TIME = "time";

	private CacheDao(Context context) {
		super(context);
	}

	public CacheModel get(String url) {
		String whereClause = "url=?";
		String[] whereArgs = { url };
		List<CacheModel> list = get(whereClause, whereArgs);
		// Only the first matching row is returned, and null when no row matches.
		return list.size() > 0 ? list.get(0) : null;
	}

	@Override
	public CacheModel parseCursorToBean(Cursor cursor) {
		CacheModel cache = new CacheModel();
		// Only url and json are read back, so the row's time column is never copied into the
		// returned model.
		cache.setUrl(cursor.getString(cursor.getColumnIndex(URL)));
		cache.setJson(cursor.getString(cursor.getColumnIndex(JSON)));
		return cache;
	}

	@Override
	public long save(CacheModel model) {
		ContentValues values = new ContentValues();
		values.put(URL, model.getUrl());
		values.put(JSON, model.getJson());
		values.put(TIME, model.getTime());
		return save(getTableName(), values);
	}

	@Override
	public long replace(CacheModel model) {
		ContentValues values = new ContentValues();
		values.put(URL, model.getUrl());
		values.put(JSON, model.getJson());
		values.put(TIME, model.getTime());
		return replace(getTableName(), values);
	}

	public long delete(String url) {

		return delete("url=?", new String[] { url });
	}

	public void saveOrUpdate(CacheModel model) {
		// Deleting first makes the new row take the place of earlier rows for this URL instead of
		// sitting beside them.
		delete(model.getUrl());
		save(model);
	}

	@Override
	protected String getTableName() {
		return TABLE_NAME;
	}

	private static CacheDao instance;

	/**
	 * The context from the first call is kept for the life of the instance, and contexts passed
	 * later are ignored.
	 */
	public synchronized static CacheDao getStance(Context context) {
		if (instance == null) {
			synchronized (HttpHelper.class) {
				if (instance == null) {
					instance = new CacheDao(context);
				}
			}
		}
		return instance;
	}

}
