/*
 * Routes JPush broadcasts by action string. A tapped notification opens HDDetailActivity with the
 * id taken from the push's extra JSON. Registration, custom-message, notification-received,
 * rich-push and connection events are only logged, and any other action reaches a final log line.
 * The whole dispatch sits in one try block, so a missing bundle or bad payload is printed and
 * dropped.
 */
package com.garvilor.ycApp.jpush;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.garvilor.ycApp.ui.activity.HDDetailActivity;

import org.json.JSONObject;

/**
 * 自定义接收器
 */
public class MyReceiver extends BroadcastReceiver {
    private static final String TAG = "极光推送服务=========";

    @Override
    public void onReceive(Context context, Intent intent) {
        try {
            // getExtras() can return null; the registration, message, notification and rich-push
            // branches dereference it, and the exception that follows lands in the catch below.
            Bundle bundle = intent.getExtras();
            if ("cn.jpush.android.intent.REGISTRATION".equals(intent.getAction())) {
                String regId = bundle.getString("cn.jpush.android.REGISTRATION_ID");
                Log.i(TAG, "接收Registration Id : " + regId);
            } else if ("cn.jpush.android.intent.MESSAGE_RECEIVED".equals(intent.getAction())) {
                Log.i(TAG, "接收到推送下来的自定义消息: " + bundle.getString("cn.jpush.android.MESSAGE"));
            } else if ("cn.jpush.android.intent.NOTIFICATION_RECEIVED".equals(intent.getAction())) {
                Log.i(TAG, "接收到推送下来的通知");
                // Bundle.getInt yields 0 when the key is absent, so a logged ID of 0 may mean none
                // was sent.
                int notifactionId = bundle.getInt("cn.jpush.android.NOTIFICATION_ID");
                Log.i(TAG, "接收到推送下来的通知的ID: " + notifactionId);
            } else if ("cn.jpush.android.intent.NOTIFICATION_OPENED".equals(intent.getAction())) {
                Log.i(TAG, "用户点击打开了通知");
                String jsonStr = bundle.getString("cn.jpush.android.EXTRA");
                // A null or non-JSON extra throws here, so no activity is started.
                JSONObject json = new JSONObject(jsonStr);
                // optString gives an empty string instead of throwing when "id" is missing, so the
                // detail activity still opens.
                String id = json.optString("id");
                Intent detailIntent = new Intent(context, HDDetailActivity.class);
                detailIntent.putExtra("param0", id);
                // Needed because the activity is started from a receiver's Context, which has no
                // task of its own to join.
                detailIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(detailIntent);
            } else if ("cn.jpush.android.intent.ACTION_RICHPUSH_CALLBACK".equals(intent.getAction())) {
                Log.i(TAG, "[MyReceiver] 用户收到到RICH PUSH CALLBACK: " + bundle.getString("cn.jpush.android.EXTRA"));
            } else if ("cn.jpush.android.intent.CONNECTION".equals(intent.getAction())) {
                boolean connected = intent.getBooleanExtra("cn.jpush.android.CONNECTION_CHANGE", false);
                Log.i(TAG, "[MyReceiver]" + intent.getAction() + " connected state change to " + connected);
            } else {
                Log.i(TAG, "[MyReceiver] Unhandled intent - " + intent.getAction());
            }
        } catch (Exception e) {
            e.printStackTrace();

        }
    }
}
