// Stand-in for Airship's Firebase integration (not served by Maven Central). There is no Airship server to register
// the token with nor an Airship notification to show, so both calls end here.
package com.urbanairship.push.fcm;

import android.content.Context;

import com.google.firebase.messaging.RemoteMessage;

public final class AirshipFirebaseIntegration {

    private AirshipFirebaseIntegration() {
    }

    public static void processNewToken(Context context, String token) {
    }

    /** Processes an Airship message received through Firebase. */
    public static void a(Context context, RemoteMessage message) {
    }
}
