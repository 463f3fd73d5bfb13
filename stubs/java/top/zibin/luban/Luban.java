// Stand-in for Luban 1.0.x (top.zibin.luban), written for this project: the library is not served
// by any registry. It re-encodes an image as a smaller JPEG file (scaled down, upright, lower
// quality) on a background thread and reports to the listener on the main thread.
package top.zibin.luban;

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

public class Luban {
    /** The only gear here, the one every caller asks for: long side at most 1280 px, quality 60. */
    public static final int THIRD_GEAR = 3;
    private static final int MAX_SIDE = 1280;
    private static final int QUALITY = 60;

    private final Context context;
    private File file;
    private String filename;
    private OnCompressListener listener;

    private Luban(Context context) {
        this.context = context.getApplicationContext();
    }

    public static Luban get(Context context) {
        return new Luban(context);
    }

    public Luban load(File source) {
        file = source;
        return this;
    }

    /**
     * The gear is ignored in this stub, so every call gets the one setting (long side at most 1280
     * px, JPEG quality 60), whereas Luban chooses its compression method by the gear passed in.
     */
    public Luban putGear(int gear) {
        return this;
    }

    /** Full path of the file to write; without one it goes to the cache folder. */
    public Luban setFilename(String path) {
        filename = path;
        return this;
    }

    public Luban setCompressListener(OnCompressListener compressListener) {
        listener = compressListener;
        return this;
    }

    public void launch() {
        final Handler main = new Handler(Looper.getMainLooper());
        final File target = filename != null ? new File(filename)
                : new File(new File(context.getCacheDir(), "luban"), System.currentTimeMillis() + ".jpg");
        if (listener != null) {
            listener.onStart();
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    compress(file, target);
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            if (listener != null) {
                                listener.onSuccess(target);
                            }
                        }
                    });
                } catch (final Exception e) {
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            if (listener != null) {
                                listener.onError(e);
                            }
                        }
                    });
                }
            }
        }, "luban").start();
    }

    private static void compress(File source, File target) throws IOException {
        if (source == null) {
            throw new IOException("no file to compress");
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(source.getPath(), options);
        int longSide = Math.max(options.outWidth, options.outHeight);
        if (longSide <= 0) {
            throw new IOException("not an image: " + source);
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = 1;
        while (longSide / (options.inSampleSize * 2) >= MAX_SIDE) {
            options.inSampleSize *= 2;
        }
        Bitmap bitmap = BitmapFactory.decodeFile(source.getPath(), options);
        if (bitmap == null) {
            throw new IOException("cannot decode " + source);
        }
        Matrix matrix = new Matrix();
        float scale = Math.min(1f, (float) MAX_SIDE / Math.max(bitmap.getWidth(), bitmap.getHeight()));
        matrix.postScale(scale, scale);
        try {
            int orientation = new ExifInterface(source.getPath())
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
        Bitmap result = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        File folder = target.getParentFile();
        if (folder != null && !folder.isDirectory() && !folder.mkdirs()) {
            throw new IOException("cannot make " + folder);
        }
        OutputStream out = new FileOutputStream(target);
        try {
            if (!result.compress(Bitmap.CompressFormat.JPEG, QUALITY, out)) {
                throw new IOException("cannot encode " + target);
            }
        } finally {
            out.close();
        }
    }
}
