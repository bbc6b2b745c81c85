// Stand-in for Airship's LegacyInAppMessageManager (not served by Maven Central): keeps the app's message builder
// extender. No legacy message arrives without an Airship server.
package com.urbanairship.iam;

import android.content.Context;

public final class LegacyInAppMessageManager {

    private static final LegacyInAppMessageManager INSTANCE = new LegacyInAppMessageManager();

    private volatile MessageBuilderExtender messageBuilderExtender;

    private LegacyInAppMessageManager() {
    }

    public static LegacyInAppMessageManager shared() {
        return INSTANCE;
    }

    public void setMessageBuilderExtender(MessageBuilderExtender extender) {
        messageBuilderExtender = extender;
    }

    /** Changes the in-app message built from a legacy message. */
    public interface MessageBuilderExtender {

        InAppMessage.Builder extend(Context context, InAppMessage.Builder builder, LegacyInAppMessage message);
    }
}
