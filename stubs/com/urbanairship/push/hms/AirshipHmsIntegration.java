// Stand-in for Airship's HMS push integration (not served by Maven Central). There is no Airship server to register
// the token with nor an Airship notification to show, so both calls end here.
package com.urbanairship.push.hms;

import android.content.Context;

import com.huawei.hms.push.RemoteMessage;

public final class AirshipHmsIntegration {

    private AirshipHmsIntegration() {
    }

    public static void processNewToken(Context context, String token) {
    }

    public static void processMessageSync(Context context, RemoteMessage message) {
    }
}
