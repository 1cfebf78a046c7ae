// Stand-in for the JPush push service's "app was woken" receiver base. The push SDK would send the
// broadcast "cn.jpush.android.intent.WakedReceiver" after starting the app; here nothing sends it,
// but a broadcast received is handed to onWake with the int extra "wake_type" (0 if absent).
package cn.jpush.android.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class WakedResultReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        onWake(context, intent.getIntExtra("wake_type", 0));
    }

    /** Called with how the app was woken; nothing more to do in the base. */
    public void onWake(Context context, int wakeType) {
    }
}
