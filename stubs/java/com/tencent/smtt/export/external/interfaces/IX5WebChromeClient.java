// Stand-in for the X5 WebView engine's chrome-client interface: only the nested CustomViewCallback
// the app keeps while a page shows a full-screen (video) view. Backed by android.webkit.
package com.tencent.smtt.export.external.interfaces;

public interface IX5WebChromeClient {

    /** Tells the page that its full-screen custom view has been hidden. */
    interface CustomViewCallback {
        void onCustomViewHidden();
    }
}
