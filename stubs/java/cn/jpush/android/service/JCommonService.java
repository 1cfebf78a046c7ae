// Stand-in for the JPush push service's base service, which the app's own push service extends so
// the push SDK can run in its process. Nothing connects here, so nothing binds to it.
package cn.jpush.android.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class JCommonService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
