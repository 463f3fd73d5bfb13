/*
 * Installs itself as the default uncaught-exception handler. When a thread dies, it writes the
 * stack trace to a file through FileUtil, shows a centered toast from a new Looper thread, and
 * then passes the crash on to the handler captured in sDefaultHandler when the class was first
 * initialized. Nothing is registered until init runs. init also supplies savePath and
 * isSaveInSameFile, which decide where saveLog writes and whether each entry gets a timestamped
 * header.
 */
package com.eldero.library_v3.util;

import android.content.Context;
import android.os.Looper;
import android.text.format.DateFormat;
import android.util.Log;

import com.eldero.library_v3.view.CustomToast;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

public class ExceptionHandler implements
        Thread.UncaughtExceptionHandler {

    private Context context;
    // 系统默认的UncaughtException处理类
    private static final Thread.UncaughtExceptionHandler sDefaultHandler = Thread
            .getDefaultUncaughtExceptionHandler();
    private boolean isSaveInSameFile;
    private String savePath;

    public ExceptionHandler(Context context) {
        this.context = context;
    }

    /**
     * Must run before any crash: it sets the file options that saveLog reads and replaces the
     * current default handler with this instance.
     */
    public void init(String savePath, boolean isSaveInSameFile) {
        this.savePath = savePath;
        this.isSaveInSameFile = isSaveInSameFile;
        Thread.setDefaultUncaughtExceptionHandler(this);
    }

    /**
     * 当UncaughtException发生时会转入该重写的方法来处理
     */
    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
            handleException(ex);
            // The log is written by now; the toast's thread is not waited for.
            sDefaultHandler.uncaughtException(thread, ex);
    }

    /**
     * 自定义错误处理,保存错误信息并提示用户
     */
    private void handleException(final Throwable ex) {

            // 将异常信息保存到本地
            saveLog(ex);
            // A Toast needs a thread with a Looper, so a new thread prepares one and then loops,
            // which keeps that thread alive to process the toast's messages.
            new Thread() {
                public void run() {

                    // 在新线程中准备Looper以便显示Toast
                    Looper.prepare();
                    CustomToast.getToast(context, "很抱歉,程序出现异常,即将退出").show();
                    Looper.loop();
                }
            }.start();

    }

    /**
     * 保存错误信息到文件中
     * 
     * @param ex
     */
    private void saveLog(Throwable ex) {

        ByteArrayOutputStream baos = null;
        PrintStream printStream = null;
        try {
            // The stack trace is printed into an in-memory buffer and turned into a String using
            // the platform default charset.
            baos = new ByteArrayOutputStream();
            printStream = new PrintStream(baos);
            ex.printStackTrace(printStream);
            String info = new String(baos.toByteArray());
            // In same-file mode each entry is wrapped in a header with the current time and a
            // trailing separator, so the point where one crash ends and the next begins can be
            // seen.
            if (isSaveInSameFile) {
                String head = "===================";
                String foot = "==========================\n\n";
                String separator = "\n\n------------------------------------------------------------------------\n\n\n";
                CharSequence timestamp = DateFormat.format("yyyy-MM-dd HH:mm:ss", System.currentTimeMillis());
                info = head + timestamp + foot + info + separator;
            }
            new FileUtil().writeString2File(info,savePath,isSaveInSameFile);
        } catch (Exception e) {
            e.printStackTrace();
            Log.d("ExceptionHandler", e.getMessage(), e);
        } finally {
            try {
                if (printStream != null) {
                    printStream.close();
                }
                if (baos != null) {
                    baos.close();
                }
            } catch (Exception e) {
                e.printStackTrace();
                Log.d("ExceptionHandler", e.getMessage(), e);
            }
        }

    }
}
