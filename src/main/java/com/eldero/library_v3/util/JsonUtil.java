/*
 * Converts objects to and from JSON with one shared Gson instance, and reads JSON text bundled in
 * the app's assets.
 */
package com.eldero.library_v3.util;

import android.content.Context;

import com.google.gson.Gson;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * json与对象互转
 */
public class JsonUtil {

    private static final Gson GSON = new Gson();

    /**
     * 对象转json字符串
     */
    public static String entity2Json(Object entity) {
        return GSON.toJson(entity);
    }

    /**
     * json字符串转对象
     */
    public static <T> T json2Entity(String json, Class<T> clazz) {
        return GSON.fromJson(json, clazz);
    }

    /**
     * 读取assets中的json文件（本地数据），按UTF-8返回其内容
     */
    public static String requestJson(Context context, String fileName) throws IOException {
        InputStream in = context.getAssets().open(fileName);
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int len;
            // Reads in 4096-byte chunks until read returns -1 and decodes only once at the end, so
            // a UTF-8 character split across two chunks stays whole.
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            return out.toString("UTF-8");
        } finally {
            // The asset stream is closed even when reading fails; the IOException still reaches
            // the caller.
            in.close();
        }
    }
}
