package com.gartatro.winmall.app.c.util;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * 同步上传单个文件（multipart/form-data），须在子线程调用
 */
public class ClientUploadUtils {

    private static final OkHttpClient client = new OkHttpClient.Builder()
            .connectTimeout(30, TimeUnit.SECONDS)
            .writeTimeout(60, TimeUnit.SECONDS)
            .readTimeout(60, TimeUnit.SECONDS)
            .build();

    /**
     * Posts the file at filePath to url as the multipart part "file", named fileName.
     *
     * @return the response body, whatever the HTTP status, so the caller can read the server's
     *         answer; the caller reads it with string(), which also closes it
     * @throws IOException when the file cannot be sent or no answer arrives
     */
    public static ResponseBody upload(String url, String filePath, String fileName) throws IOException {
        File file = new File(filePath);
        RequestBody requestBody = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("file", fileName,
                        RequestBody.create(MediaType.parse("application/octet-stream"), file))
                .build();
        Request request = new Request.Builder()
                .url(url)
                .post(requestBody)
                .build();
        Response response = client.newCall(request).execute();
        return response.body();
    }
}
