/*
 * Writes images and text to files and reads file sizes, creating missing parent folders first
 * through createNewFolder. The image format follows the path's extension. Write failures are
 * logged at debug level and swallowed, so callers are not told that a write failed.
 */
package com.eldero.library_v3.util;

import android.graphics.Bitmap;
import android.os.Environment;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;

/**
 * 文件操作
 */
public class FileUtil {

    /** SD卡根目录 */
    public static final String SDCARD_PAHT = Environment.getExternalStorageDirectory().getAbsolutePath();

    /**
     * 为文件路径建好所在的文件夹，返回该路径的File（文件本身不创建）
     */
    public static File createNewFolder(String filePath) {
        File file = new File(filePath);
        File parent = file.getParentFile();
        // Only the parent chain is made; a path with no parent folder, such as a bare file name,
        // skips this step.
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        return file;
    }

    /**
     * 文件大小（字节），不存在时为0
     */
    public static long getFileSize(String filePath) {
        File file = new File(filePath);
        // isFile is false for a folder or a missing path, so both give 0.
        return file.isFile() ? file.length() : 0;
    }

    /**
     * 把图片写到文件：.png结尾存PNG，其余存JPEG，quality为压缩质量0-100
     */
    public static void writeImage(Bitmap bitmap, String filePath, int quality) {
        if (bitmap == null) {
            return;
        }
        // Case is ignored, so "a.PNG" is saved as PNG; any other ending gets JPEG. PNG is
        // lossless, so quality only matters for JPEG.
        Bitmap.CompressFormat format = filePath.toLowerCase().endsWith(".png")
                ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG;
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(createNewFolder(filePath));
            bitmap.compress(format, quality, out);
            out.flush();
        } catch (IOException e) {
            Log.d("FileUtil", e.getMessage(), e);
        } finally {
            // out stays null when opening fails, so only a stream that was actually opened is
            // closed.
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    Log.d("FileUtil", e.getMessage(), e);
                }
            }
        }
    }

    /**
     * 把文字写到文件，append为true时追加到文件末尾，否则覆盖。
     * A path ending with a separator is a folder: appended text then goes to crash.log inside it,
     * and overwriting text to a new file named by the current time.
     */
    public void writeString2File(String content, String filePath, boolean append) {
        if (filePath == null) {
            return;
        }
        // Only a trailing separator marks a folder; a folder path without one is opened as a file,
        // and the failure is only logged.
        if (filePath.endsWith("/") || filePath.endsWith(File.separator)) {
            filePath = filePath + (append ? "crash" : String.valueOf(System.currentTimeMillis())) + ".log";
        }
        Writer writer = null;
        try {
            // The FileOutputStream append flag chooses between appending and truncating, and the
            // text is always encoded as UTF-8 whatever the platform default.
            writer = new OutputStreamWriter(new FileOutputStream(createNewFolder(filePath), append), "UTF-8");
            writer.write(content);
            writer.flush();
        } catch (IOException e) {
            Log.d("FileUtil", e.getMessage(), e);
        } finally {
            if (writer != null) {
                try {
                    writer.close();
                } catch (IOException e) {
                    Log.d("FileUtil", e.getMessage(), e);
                }
            }
        }
    }
}
