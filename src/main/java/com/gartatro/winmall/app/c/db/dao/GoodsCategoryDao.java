/*
 * Maps rows of the goods table (id, name and price columns) to GoodsCategoryModel objects through
 * the query, delete and save helpers inherited from MyDataBaseDao, and adds lookup and removal by
 * id.
 */
package com.gartatro.winmall.app.c.db.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.eldero.library_v3.db.DBManager;
import com.gartatro.winmall.app.c.bean.GoodsCategoryModel;

import java.util.List;

public class GoodsCategoryDao<T> extends MyDataBaseDao<GoodsCategoryModel<T>>{
        /**物品表名*/
    public static final String TABLE_NAME = "goods_table";

    /**_id*/
    public static final String ID = "_id";

    /**name*/
    public static final String NAME = "name";

    /**price*/
    public static final String PRICE = "price";
    public GoodsCategoryDao(Context context) {
        super(DBManager.getInstance(context));
    }
    /**
     * 根据ID获取物品信息
     * @param id id
     * @return GoodsCategoryModel
     */
    public GoodsCategoryModel<T> get(String id) {
        String selection = ID + "=?";
        String selectionArgs[] = new String[] {id};
        List<GoodsCategoryModel<T>> models = get(selection, selectionArgs);
        // Returns the first row matching the id, or null when there is none; any further matches
        // are ignored.
        return models.size() > 0 ? models.get(0) : null;
    }

    /**
     * 根据ID删除物品
     * @param id
     * @return
     */
    public boolean remove(String id) {
        String whereClause = ID + "=?";
        String whereArgs[] = new String[] {id};
        // True when the inherited delete reports at least one removed row; false for an unknown
        // id.
        return delete(whereClause, whereArgs) > 0 ? true : false;
    }

    /**
     * Looks columns up by name, so the cursor must include _id, name and price; the id is read as
     * an int.
     */
    @Override
    public GoodsCategoryModel<T> parseCursorToBean(Cursor cursor) {
        GoodsCategoryModel<T> model = new GoodsCategoryModel<>();
        model.setId(cursor.getInt(cursor.getColumnIndex(ID)));
        model.setName(cursor.getString(cursor.getColumnIndex(NAME)));
        model.setPrice(cursor.getString(cursor.getColumnIndex(PRICE)));
        return model;
    }

    @Override
    public long save(GoodsCategoryModel<T> tGoodCategoryModel) {
        // _id is left out of the values, so the model's id is not written to the row.
        ContentValues insertValues = new ContentValues();
        insertValues.put(NAME, tGoodCategoryModel.getName());
        insertValues.put(PRICE, tGoodCategoryModel.getPrice());
        return save(getTableName(), insertValues);
    }

    @Override
    public long replace(GoodsCategoryModel<T> tGoodCategoryModel) {
        return 0;
    }


    @Override
    protected String getTableName() {
        return TABLE_NAME;
    }
}
