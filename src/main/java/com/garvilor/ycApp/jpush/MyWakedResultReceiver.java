/*
 * Receives JPush's wake callback, runs the base handling through super first, and then logs that
 * the app was woken.
 */
package com.garvilor.ycApp.jpush;

import android.content.Context;
import android.util.Log;

import cn.jpush.android.service.WakedResultReceiver;

/**
 * 极光APP被拉起状态接收类
 */
public class MyWakedResultReceiver extends WakedResultReceiver {

    private String TAG = "MyWakedResultReceiver";

    @Override
    public void onWake(Context context, int wakeType) {
        super.onWake(context,wakeType);
        Log.i(TAG, "onWake: >>被拉起");
    }
}
