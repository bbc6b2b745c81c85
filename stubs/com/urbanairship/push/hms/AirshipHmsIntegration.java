// Stand-in for Airship's HMS push integration (not served by Maven Central). There is no Airship server to register
// the token with nor an Airship notification to show, so both calls end here; the messages handed over are kept in
// memory (their data).
package com.urbanairship.push.hms;

import android.content.Context;

import com.huawei.hms.push.RemoteMessage;

import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public final class AirshipHmsIntegration {

    private static final List<Map<String, String>> RECEIVED = new CopyOnWriteArrayList<>();

    private AirshipHmsIntegration() {
    }

    /** The data of the messages handed over, in order. */
    public static List<Map<String, String>> received() {
        return List.copyOf(RECEIVED);
    }

    public static void processNewToken(Context context, String token) {
    }

    public static void processMessageSync(Context context, RemoteMessage message) {
        RECEIVED.add(Map.copyOf(message.getDataOfMap()));
    }
}
