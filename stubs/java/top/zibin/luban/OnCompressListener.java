// Stand-in for Luban 1.0.x (top.zibin.luban), written for this project.
package top.zibin.luban;

import java.io.File;

/** Told on the main thread when compressing starts, and then its result. */
public interface OnCompressListener {
    void onStart();

    void onSuccess(File file);

    void onError(Throwable e);
}
