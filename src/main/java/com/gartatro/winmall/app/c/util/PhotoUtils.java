package com.gartatro.winmall.app.c.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 拍照：生成相机Intent，照片写入给定目录下的新文件
 */
public class PhotoUtils {

    private final Context context;
    private final File photoDir;
    private String currentPhotoPath;

    public PhotoUtils(Context context, File photoDir) {
        this.context = context;
        this.photoDir = photoDir;
    }

    /**
     * Builds a camera intent whose output is a new JPEG file in the directory given to the
     * constructor; getCurrentPhotoPath then returns that file's path. From Android 7 on the file
     * is handed over through the app's FileProvider (authority: package name + ".fileprovider").
     *
     * @throws IOException when the directory or the file cannot be created
     */
    public Intent getTakePictureIntent() throws IOException {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (!photoDir.exists() && !photoDir.mkdirs()) {
            throw new IOException("cannot create " + photoDir);
        }
        String name = "IMG_" + new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.CHINA).format(new Date()) + ".jpg";
        File photoFile = new File(photoDir, name);
        if (!photoFile.exists() && !photoFile.createNewFile()) {
            throw new IOException("cannot create " + photoFile);
        }
        currentPhotoPath = photoFile.getAbsolutePath();
        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", photoFile);
            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            uri = Uri.fromFile(photoFile);
        }
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        return intent;
    }

    /**
     * Path of the file the last camera intent writes to, or null before the first one.
     */
    public String getCurrentPhotoPath() {
        return currentPhotoPath;
    }
}
