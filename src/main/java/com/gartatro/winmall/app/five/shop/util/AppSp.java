/*
 * Reads the stored user profile as JSON from the "user" SharedPreferences file and converts it to
 * a UserBean with Gson, and can also clear that file. getUserBean is static and works with any
 * Context it is given. clearSp needs the instance from getInstance and always uses the Application
 * context.
 */
package com.gartatro.winmall.app.five.shop.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.gartatro.winmall.app.c.Application;
import com.gartatro.winmall.app.c.bean.UserBean;

public class AppSp {
    private static SharedPreferences sp;
    public static String USER = "user";
    public static String BOOK = "book";


    /**
     * The instance is created eagerly when the class loads, so in normal use the null checks in
     * getInstance and syncInit never find null.
     */
    private static AppSp instance = new AppSp();
    private static synchronized void syncInit() {
        if (instance == null) {
            instance = new AppSp();
        }
    }
    public static AppSp getInstance() {
        if (instance == null) {
            syncInit();
        }
        return instance;
    }


    /**
     * 获取当前用户信息
     */

    public static UserBean getUserBean(Context context) {
        // An empty stored string and any exception both return a fresh UserBean rather than null.
        UserBean userBean = new UserBean();
        try {
            sp = context.getSharedPreferences(AppSp.USER, Context.MODE_PRIVATE);
            String json = sp.getString("userInfo", "");
            Gson gson = new Gson();

            if ("".equals(json)|json==null){
                return new UserBean();
            }
            if (!"".equals(json)|json!=null){
                userBean = gson.fromJson(json, UserBean.class);
            }
        }catch (Exception e){

        }
        return userBean;
    }



    private SharedPreferences getSp() {
        // This is the same file name that getUserBean reads, so clearSp also erases the stored
        // userInfo.
        return Application.getInstance().getSharedPreferences(USER, Context.MODE_APPEND);
    }

    public void clearSp() {
        try {
            SharedPreferences sp = this.getSp();
            if(sp != null) {
                SharedPreferences.Editor edit = sp.edit();
                edit.clear();
                edit.commit();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
