/*
 * Callbacks that DownloadUtil uses to report start, percent progress, completion, failure, or a
 * skipped download.
 */
package com.garvilor.ycApp.utils.download;

public interface DownloadListener {
    void onStart();

    void onProgress(int currentLength);

    void onFinish(String path);

    void onFailure(String msg, String path);

    void onHasFinished(boolean isHasFinish);
}
