// Stand-in for the Umeng analytics service: no usage statistics are collected or sent, so the
// page-time calls do nothing.
package com.umeng.analytics;

import android.content.Context;

public class MobclickAgent {

    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }
}
