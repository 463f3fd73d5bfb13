// Stand-in for the wgd GDCompress library (com.wgd.gdcp.gdcplibrary), written for this project.
package com.wgd.gdcp.gdcplibrary;

/** Told on the main thread the path of the compressed image, or why there is none. */
public interface GDCompressImageListener {
    void OnSuccess(String path);

    void OnError(int code, String errorMsg);
}
