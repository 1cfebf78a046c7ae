// Stand-in for the X5 WebView engine's WebChromeClient: the app subclasses it; com.tencent.smtt.sdk.WebView
// calls these methods from the android.webkit.WebChromeClient it installs on the real view.
package com.tencent.smtt.sdk;

import android.view.View;

import com.tencent.smtt.export.external.interfaces.GeolocationPermissionsCallback;
import com.tencent.smtt.export.external.interfaces.IX5WebChromeClient;

public class WebChromeClient {

    /** The page asks to show view full screen (e.g. a video); callback hides it again. */
    public void onShowCustomView(View view, IX5WebChromeClient.CustomViewCallback callback) {
    }

    public void onHideCustomView() {
    }

    public void onProgressChanged(WebView view, int newProgress) {
    }

    /** By default the request stays unanswered (no location), as with android.webkit. */
    public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissionsCallback callback) {
    }
}
