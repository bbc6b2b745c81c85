// Stand-in for Airship's UAirship (the push/in-app SDK's root object; not served by Maven Central). It takes off
// through Autopilot; push, channel, contact and analytics state then lives in memory, with no Airship server.
package com.urbanairship;

import android.content.Context;

import com.urbanairship.analytics.Analytics;
import com.urbanairship.channel.AirshipChannel;
import com.urbanairship.contact.Contact;
import com.urbanairship.push.PushManager;

public final class UAirship {

    private static volatile UAirship instance;
    private static volatile Context applicationContext;

    private final AirshipConfigOptions options;
    private final PushManager pushManager = new PushManager();
    private final AirshipChannel channel = new AirshipChannel();
    private final Contact contact = new Contact();
    private final Analytics analytics = new Analytics();

    private UAirship(AirshipConfigOptions options) {
        this.options = options;
    }

    static synchronized UAirship takeOff(Context context, AirshipConfigOptions options) {
        if (instance == null) {
            applicationContext = context.getApplicationContext();
            instance = new UAirship(options);
        }
        return instance;
    }

    /** Whether Airship has taken off. */
    public static boolean H() {
        return instance != null;
    }

    public static UAirship shared() {
        UAirship airship = instance;
        if (airship == null) {
            throw new IllegalStateException("Airship has not taken off");
        }
        return airship;
    }

    /** The same as {@link #shared()}. */
    public static UAirship O() {
        return shared();
    }

    /** The application context given at take-off, or null before it. */
    public static Context getApplicationContext() {
        return applicationContext;
    }

    public PushManager getPushManager() {
        return pushManager;
    }

    /** The same as {@link #getPushManager()}. */
    public PushManager B() {
        return pushManager;
    }

    public AirshipChannel getChannel() {
        return channel;
    }

    /** The same as {@link #getChannel()}. */
    public AirshipChannel m() {
        return channel;
    }

    public Contact getContact() {
        return contact;
    }

    public Analytics getAnalytics() {
        return analytics;
    }
}
