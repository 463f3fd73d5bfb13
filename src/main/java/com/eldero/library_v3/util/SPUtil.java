/*
 * Caches SharedPreferences instances by file name behind soft references and wraps reads and
 * writes of single keys. Every method goes through getSp. getSp turns a null name into the package
 * name plus "_preferences" and opens the file again through the Context when the cache has no
 * entry or its reference has been cleared. The overloads without a preferenceName pass null, so
 * they use that default file.
 */
package com.eldero.library_v3.util;

import android.content.Context;
import android.content.SharedPreferences;

import java.lang.ref.SoftReference;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * SharePreferences帮助类
 * 支持多个SharePreferences位于不同地方
 * 
 */
public class SPUtil {
  
    /**
     * Overwritten on every getSp call from the Context passed in, so it holds a value only after
     * at least one call.
     */
    public static String defaultPreferenceName;
  //用SoftReference缓存SharedPreferences
    private static final Map<String, SoftReference<SharedPreferences>> SP_MAP = new HashMap<String, SoftReference<SharedPreferences>>();

    /**
     * For example, with package "a.b", getSp(null, ctx) looks up "a.b_preferences". The first call
     * opens the file and stores it, and later calls return the same instance until its soft
     * reference is cleared.
     */
    public static SharedPreferences getSp(String preferenceName,Context context) {
    	//包名加上_preferences  是 系统默认的SharePreference文件名
        defaultPreferenceName = context.getPackageName()
                + "_preferences";
        if (preferenceName == null) {
            preferenceName = defaultPreferenceName;
        }

        // The check on get() covers a reference the garbage collector has cleared; the file is
        // then opened again and cached again.
        if (!SP_MAP.containsKey(preferenceName)
                || SP_MAP.get(preferenceName).get() == null) {
            SharedPreferences sp = context.getSharedPreferences(preferenceName,
                    Context.MODE_APPEND);
            SP_MAP.put(preferenceName, new SoftReference<SharedPreferences>(
                    sp));
        }

        return SP_MAP.get(preferenceName).get();
    }

    public static void put(String preferenceName, String key, String value,Context context) {
        SharedPreferences sp = getSp(preferenceName,context);
        // commit writes before returning, on the calling thread, and its boolean result is ignored
        // here and in every other write.
        sp.edit().putString(key, value).commit();
    }

    public static void putInt(String preferenceName, String key, int value,Context context) {
        SharedPreferences sp = getSp(preferenceName,context);
        sp.edit().putInt(key, value).commit();
    }

    public static void putLong(String preferenceName, String key, long value,Context context) {
        SharedPreferences sp = getSp(preferenceName,context);
        sp.edit().putLong(key, value).commit();
    }

    public static void put(String preferenceName, String key, boolean value,Context context) {
        SharedPreferences sp = getSp(preferenceName,context);
        sp.edit().putBoolean(key, value).commit();
    }

    public static void put(String preferenceName, String key, Set<String> values,Context context) {
        SharedPreferences sp = getSp(preferenceName,context);
        sp.edit().putStringSet(key, values).commit();
    }

    public static String get(String preferenceName, String key, String defValue,Context context) {
        SharedPreferences sp = getSp(preferenceName,context);
        // Returns defValue when the key is absent. A key stored with another type makes getString
        // throw ClassCastException, and the same holds for the other typed getters.
        return sp.getString(key, defValue);
    }

    public static int getInt(String preferenceName, String key, int defValue,Context context) {
        SharedPreferences sp = getSp(preferenceName,context);
        return sp.getInt(key, defValue);
    }

    public static Set<String> get(String preferenceName, String key, Set<String> defValues,Context context) {
        SharedPreferences sp = getSp(preferenceName,context);
        return sp.getStringSet(key, defValues);
    }

    public static boolean contains(String preferenceName, String key,Context context) {
        SharedPreferences sp = getSp(preferenceName,context);
        return sp.contains(key);
    }

    public static long getLong(String preferenceName, String key, long defValue,Context context) {
        SharedPreferences sp = getSp(preferenceName,context);
        return sp.getLong(key, defValue);
    }

    public static boolean get(String preferenceName, String key, boolean defValue,Context context) {
        SharedPreferences sp = getSp(preferenceName,context);
        return sp.getBoolean(key, defValue);
    }

    /**
     * Removes only this one key and leaves the rest of the file as it is.
     */
    public static void clear(String preferenceName, String key,Context context) {
        SharedPreferences sp = getSp(preferenceName,context);
        sp.edit().remove(key).commit();
    }

    /**
     * Empties the whole file for that name; passing null empties the default package-based file.
     */
    public static void clear(String preferenceName,Context context) {
        SharedPreferences sp = getSp(preferenceName,context);
        sp.edit().clear().commit();
    }

    /**
     * These short forms pass null as the name, which getSp resolves to the default file.
     */
    public static void put(String key, String value,Context context) {
        put(null, key, value,context);
    }

    public static void putInt(String key, int value,Context context) {
        putInt(null, key, value,context);
    }
    
    public static void putLong(String key, long value,Context context) {
        putLong(null, key, value,context);
    }

    public static void put(String key, boolean value,Context context) {
        put(null, key, value,context);
    }

    public static void put(String key, Set<String> values,Context context) {
        put(null, key, values,context);
    }

    public static String get(String key, String defValue,Context context) {
        return get(null, key, defValue,context);
    }

    public static int getInt(String key, int defValue,Context context) {
        return getInt(null, key, defValue,context);
    }

    public static Set<String> get(String key, Set<String> defValues,Context context) {
        return get(null, key, defValues,context);
    }

    public static boolean contains(String key,Context context) {
        return contains(null, key,context);
    }

    public static long getLong(String key, long defValue,Context context) {
        return getLong(null, key, defValue,context);
    }

    public static boolean get(String key, boolean defValue,Context context) {
        return get(null, key, defValue,context);
    }
}
