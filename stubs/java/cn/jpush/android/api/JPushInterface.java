// Stand-in for the JPush push service: there is no push connection here, and the registration id
// is taken from the device (Settings.Secure.ANDROID_ID), so it stays the same for one device and
// app signing key.
package cn.jpush.android.api;

import android.content.Context;
import android.provider.Settings;

public class JPushInterface {

    public static String getRegistrationID(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }
}
