/*
 * Static helpers that read the app's own package info, the device's ANDROID_ID setting, and
 * convert dp to pixels using the screen density.
 */
package com.garvilor.ycApp.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.provider.Settings;

public class CommonUtils {

    private static PackageInfo packageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            // Looking up the running app's own package is not expected to fail. The checked
            // exception is turned into an unchecked one, so callers need no try block.
            throw new IllegalStateException(e);
        }
    }

    //版本号
    public static int getVersionCode(Context context) {
        return packageInfo(context).versionCode;
    }

    //版本名
    public static String getVerName(Context context) {
        return packageInfo(context).versionName;
    }

    //设备标识
    public static String getUniqueId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    //dp 转 px
    public static int dip(Context context, int dp) {
        // Adding 0.5 before the int cast rounds to the nearest pixel. For example, 10 dp at
        // density 2.75 gives 27.5 + 0.5 = 28 px.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    //dp 转 px
    public static int px(Context context, int dp) {
        // Returns exactly dip(context, dp), so both names give the same pixel count.
        return dip(context, dp);
    }
}
