// Stand-in for Huawei's HmsMessageService (the service HMS Core delivers pushes and tokens to; not served by Maven
// Central). Without HMS Core nothing binds to it, so its callbacks run only when called.
package com.huawei.hms.push;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class HmsMessageService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    public void onMessageReceived(RemoteMessage message) {
    }

    public void onNewToken(String token) {
    }
}
