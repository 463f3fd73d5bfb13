// Stand-in for the wgd GDCompress library (com.wgd.gdcp.gdcplibrary), written for this project:
// the library is not served by any registry. Creating one compresses an image into a smaller JPEG
// file (scaled down, upright, lower quality) on a background thread; source and target may be the
// same file. The listener hears the result on the main thread.
package com.wgd.gdcp.gdcplibrary;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class GDCompress {
    /** OnError code: the source is missing or is no image. */
    private static final int ERROR_SOURCE = 1;
    /** OnError code: the target could not be written. */
    private static final int ERROR_TARGET = 2;
    private static final int MAX_SIDE = 1280;
    private static final int QUALITY = 70;

    public GDCompress(Context context, final String sourcePath, final String targetPath,
                      final GDCompressImageListener listener) {
        final Handler main = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                final Bitmap bitmap = decode(sourcePath);
                final String error = bitmap == null ? "not an image: " + sourcePath : write(bitmap, targetPath);
                final int code = bitmap == null ? ERROR_SOURCE : ERROR_TARGET;
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        if (error == null) {
                            listener.OnSuccess(targetPath);
                        } else {
                            listener.OnError(code, error);
                        }
                    }
                });
            }
        }, "gdcompress").start();
    }

    /** The image at path, at most MAX_SIDE on its long side and turned upright; null if none. */
    private static Bitmap decode(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int longSide = Math.max(options.outWidth, options.outHeight);
        if (longSide <= 0) {
            return null;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = 1;
        while (longSide / (options.inSampleSize * 2) >= MAX_SIDE) {
            options.inSampleSize *= 2;
        }
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        if (bitmap == null) {
            return null;
        }
        Matrix matrix = new Matrix();
        float scale = Math.min(1f, (float) MAX_SIDE / Math.max(bitmap.getWidth(), bitmap.getHeight()));
        matrix.postScale(scale, scale);
        try {
            int orientation = new ExifInterface(path)
                    .getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            if (orientation == ExifInterface.ORIENTATION_ROTATE_90) {
                matrix.postRotate(90);
            } else if (orientation == ExifInterface.ORIENTATION_ROTATE_180) {
                matrix.postRotate(180);
            } else if (orientation == ExifInterface.ORIENTATION_ROTATE_270) {
                matrix.postRotate(270);
            }
        } catch (IOException e) {
            // Without readable EXIF data the image is taken as upright.
        }
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    /** Writes bitmap as a JPEG file; null on success, else what went wrong. */
    private static String write(Bitmap bitmap, String path) {
        File target = new File(path);
        File folder = target.getParentFile();
        if (folder != null) {
            folder.mkdirs();
        }
        try {
            OutputStream out = new FileOutputStream(target);
            try {
                return bitmap.compress(Bitmap.CompressFormat.JPEG, QUALITY, out) ? null : "cannot encode " + path;
            } finally {
                out.close();
            }
        } catch (IOException e) {
            return e.toString();
        }
    }
}
