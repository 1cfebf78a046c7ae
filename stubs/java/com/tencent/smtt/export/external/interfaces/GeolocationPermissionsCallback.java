// Stand-in for the X5 WebView engine's geolocation prompt callback: the answer is handed on to
// android.webkit.GeolocationPermissions.Callback by com.tencent.smtt.sdk.WebView.
package com.tencent.smtt.export.external.interfaces;

public interface GeolocationPermissionsCallback {

    /** Grants or refuses location access to origin; retain keeps the answer for later requests. */
    void invoke(String origin, boolean allow, boolean retain);
}
