// Stand-in for the X5 WebView engine's resource error type, as passed to
// WebViewClient.onReceivedError; wraps android.webkit.WebResourceError.
package com.tencent.smtt.export.external.interfaces;

public interface WebResourceError {

    int getErrorCode();

    CharSequence getDescription();
}
