// Stand-in for Airship's PushMessage (a push payload; not served by Maven Central): reads the payload's keys.
package com.urbanairship.push;

import java.util.HashMap;
import java.util.Map;

public final class PushMessage {

    private static final String AIRSHIP_KEY_PREFIX = "com.urbanairship.";
    private static final String PLAIN_ALERT_KEY = "alert";

    private final Map<String, String> data;

    public PushMessage(Map<String, String> data) {
        this.data = new HashMap<>(data);
    }

    /** Whether the payload carries keys of Airship's namespace. */
    public boolean I() {
        for (String key : data.keySet()) {
            if (key != null && key.startsWith(AIRSHIP_KEY_PREFIX)) {
                return true;
            }
        }
        return false;
    }

    /** Whether the payload carries a plain alert text. */
    public boolean G() {
        return data.get(PLAIN_ALERT_KEY) != null;
    }
}
