/*
 * Reads and writes a region table in which each row has an id, a parent id and a name. Together
 * the rows form a province, city and district tree whose top-level rows have parent id "0".
 * getProvinceModelList rebuilds the tree level by level through three private query helpers. Each
 * helper opens and closes its own handle from the shared DBManager. saveMany bulk-inserts rows in
 * one transaction on the manager's task executor.
 */
package com.gartatro.winmall.app.c.db.dao;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.eldero.library_v3.db.DBManager;
import com.eldero.library_v3.db.QueryExecutor;
import com.eldero.library_v3.util.LogUtils;
import com.gartatro.winmall.app.c.bean.city.CityModel;
import com.gartatro.winmall.app.c.bean.city.DistrictModel;
import com.gartatro.winmall.app.c.bean.city.ProvinceModel;

import java.util.ArrayList;
import java.util.List;

/**
 *
 * 地区表操作Dao
 */
public class AreaDao<T> extends MyDataBaseDao<ProvinceModel<T>> {
    /** 地区表名 */
    public static final String TABLE_NAME = "hf_areas";

    /** ID */
    public static final String AREA_ID = "area_id";

    /** 父级ID */
    public static final String PARENT_ID = "parent_id";

    /** 名称 */
    public static final String AREA_NAME = "area_name";


    public AreaDao(Context context) {
        super(DBManager.getInstance(context));
    }

    @Override
    public ProvinceModel<T> parseCursorToBean(Cursor cursor) {
        ProvinceModel<T> provinceModel = new ProvinceModel<>();

        return provinceModel;
    }

    @Override
    public long save(ProvinceModel<T> tAreaModel) {
        return 0;
    }

    @Override
    public long replace(ProvinceModel<T> tAreaModel) {
        return 0;
    }

    @Override
    protected String getTableName() {
        return TABLE_NAME;
    }

    /**
     * Returns the top-level rows (parent id "0"), each as the first three columns joined with "|".
     * With a null projection these are the table's first three columns in schema order. Field 0 of
     * each string is later used as the parent id when querying its children.
     */
    private List<String> getProvinceList(){
        List<String> provinceList = new ArrayList<>();
        SQLiteDatabase db = dbManager.openDB();

        String selection = PARENT_ID + "=?";
        String selectionArgs[] = new String[]{"0"};
        Cursor cursor = db.query(getTableName(),
                null,
                selection,
                selectionArgs,
                null,
                null,
                null,
                null);

        while(!cursor.isClosed() && cursor.moveToNext()){
            provinceList.add(cursor.getString(0) + "|" +
                    cursor.getString(1) + "|" +
                    cursor.getString(2));
        }

        // Closes both the handle and the cursor, so the helpers can be called one after another
        // without sharing an open database.
        dbManager.closeDB(db, cursor);

        return provinceList;
    }

    /**
     * Same query as getProvinceList, but it matches parent id against the given value and returns
     * that area's direct children in the same "a|b|c" form.
     */
    private List<String> getCityList(String province){
        List<String> cityList = new ArrayList<>();
        SQLiteDatabase db = dbManager.openDB();
        String selection = PARENT_ID + "=?";
        String selectionArgs[] = new String[]{province};

        Cursor cursor = db.query(getTableName(),
                null,
                selection,
                selectionArgs,
                null,
                null,
                null,
                null);

        while(!cursor.isClosed() && cursor.moveToNext()){
            cityList.add(cursor.getString(0) + "|" +
                    cursor.getString(1) + "|" +
                    cursor.getString(2));
        }

        dbManager.closeDB(db, cursor);
        return cityList;
    }
    /**
     * Builds DistrictModel objects straight from the first three columns, so this level needs no
     * string round trip. An unknown city id yields an empty list.
     */
    private ArrayList<DistrictModel> getDistrictModelList(String city){
        ArrayList<DistrictModel> districtModelList = new ArrayList<>();
        SQLiteDatabase db = dbManager.openDB();
        String selection = PARENT_ID + "=?";
        String selectionArgs[] = new String[]{city};

        Cursor cursor = db.query(getTableName(),
                null,
                selection,
                selectionArgs,
                null,
                null,
                null,
                null);

        while(!cursor.isClosed() && cursor.moveToNext()){
            districtModelList.add(new DistrictModel(
                    cursor.getString(0),
                    cursor.getString(1),
                    cursor.getString(2)
            ));
        }

        dbManager.closeDB(db, cursor);

        return districtModelList;
    }

    /**
     * Costs one query for provinces, one per province and one per city: P provinces with C cities
     * in total make 1 + P + C queries. Each joined row is split on a literal pipe, escaped because
     * split takes a regex, so "a|b|c" becomes {"a","b","c"}. Element 0 is passed down as the
     * parent id for the next level. The result is an empty list when there are no top-level rows.
     */
    public List<ProvinceModel> getProvinceModelList(){
        List<ProvinceModel> provinceModels = new ArrayList<>();

        List<String> provinceList = getProvinceList();

        for (int i = 0;i < provinceList.size();i++){
            ArrayList<CityModel> cityModels = new ArrayList<>();

            String []province = provinceList.get(i).split("\\|");

            List<String> cityList = getCityList(province[0]);

            for (int j = 0;j < cityList.size();j++){
                String []city = cityList.get(j).split("\\|");

                ArrayList<DistrictModel> districtModelList = getDistrictModelList(city[0]);

                cityModels.add(new CityModel(city[0],city[1],city[2],districtModelList));
            }

            provinceModels.add(new ProvinceModel(province[0],province[1],province[2],cityModels));
        }

        return provinceModels;
    }

    /**
     * 批量保存地区数据到地区表
     * @param areaList
     */
    public void saveMany(final List<ProvinceModel> areaList) {
        // The db argument supplied by the executor is replaced by a fresh openDB handle, which is
        // closed in the finally block.
        dbManager.executeTask(new QueryExecutor() {
            @Override
            public void execute(SQLiteDatabase db) {
                db = dbManager.openDB();
                StringBuffer sql_insert = new StringBuffer();
                sql_insert.append("INSERT INTO "+AreaDao.TABLE_NAME+"("+AreaDao.AREA_ID+","+AreaDao.PARENT_ID+","+AreaDao.AREA_NAME+") ");
                sql_insert.append(" VALUES(" + " ?, ?, ?" +")");

                long beginTime = System.currentTimeMillis();

                try {
                    // All inserts share one transaction. Unless setTransactionSuccessful is
                    // reached, endTransaction rolls back the whole batch, so a SQLException on any
                    // row leaves the table unchanged.
                    db.beginTransaction();
                    // Only the ProvinceModel entries themselves are inserted; their nested city
                    // lists are not visited here.
                    for (ProvinceModel value : areaList) {
                        SQLiteStatement sqlListStatment = db
                                .compileStatement(sql_insert.toString());

                        try {
                            // bindString rejects null, so area_id and name must be set. That
                            // IllegalArgumentException is not a SQLException and escapes the
                            // catch, though the finally blocks still close the statement and end
                            // the transaction.
                            sqlListStatment.bindString(1, value.getArea_id());
                            // A null parent id is stored as "0", which makes the row a top-level
                            // entry for getProvinceList.
                            sqlListStatment.bindString(2, value.getParent_id()==null?"0":value.getParent_id());
                            sqlListStatment.bindString(3, value.getName());
                            sqlListStatment.executeInsert();
                        } finally {
                            sqlListStatment.close();
                        }
                    }

                    db.setTransactionSuccessful();
                } catch (SQLException e) {
                    e.printStackTrace();
                    LogUtils.d("AreaDao",e);
                } finally {
                    db.endTransaction();
                    dbManager.closeDB(db, null);
                }
            }
        });
    }
    public void deleteTable(){
        delete(null,null);
    }
}
