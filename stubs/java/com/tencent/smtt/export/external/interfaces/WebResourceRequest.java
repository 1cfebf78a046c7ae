// Stand-in for the X5 WebView engine's resource request type, as passed to
// WebViewClient.onReceivedError; wraps android.webkit.WebResourceRequest.
package com.tencent.smtt.export.external.interfaces;

import android.net.Uri;

public interface WebResourceRequest {

    Uri getUrl();

    boolean isForMainFrame();
}
