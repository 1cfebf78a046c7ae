// Stand-in for the X5 WebView engine's download listener: com.tencent.smtt.sdk.WebView hands on
// android.webkit.DownloadListener calls to it.
package com.tencent.smtt.sdk;

public interface DownloadListener {

    void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength);
}
