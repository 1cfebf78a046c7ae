/*
 * Holds the service in the foreground. Below API 18 it calls startForeground with an empty
 * Notification. On later levels it first starts GrayInnerService, which posts a foreground
 * notification under the same id 1001, then removes it and stops itself.
 */
package com.garvilor.ycApp.service;

import android.app.Notification;
import android.app.Service;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;

/**
 * 提高服务进程优先级（保活）
 */

public class GrayService extends Service {
    private static final int GRAY_SERVICE_ID = 1001;//灰色保活

    @Override
    public IBinder onBind(Intent intent) {
        // This service can only be started; any attempt to bind it gets this exception.
        throw new UnsupportedOperationException("Not yet implemented");
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2) {
            startForeground(GRAY_SERVICE_ID, new Notification());
        } else {
            Intent innerIntent = new Intent(this, GrayInnerService.class);
            startService(innerIntent);
            startForeground(GRAY_SERVICE_ID, new Notification());
        }
        return super.onStartCommand(intent, flags, startId);
    }

    public static class GrayInnerService extends Service {

        @Override
        public int onStartCommand(Intent intent, int flags, int startId) {
            startForeground(GRAY_SERVICE_ID, new Notification());
            // true removes the notification posted under the shared id before the inner service
            // stops.
            stopForeground(true);
            stopSelf();
            return super.onStartCommand(intent, flags, startId);
        }

        @Override
        public IBinder onBind(Intent intent) {
            return null;
        }
    }
}
