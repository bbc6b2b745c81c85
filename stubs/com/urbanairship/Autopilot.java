// Stand-in for Airship's Autopilot (the app's take-off hook; not served by Maven Central). automaticTakeOff reads the
// Autopilot class named by the manifest's application meta-data "com.urbanairship.autopilot", asks it for the
// options, takes off and tells it Airship is ready. AirshipInitProvider calls it when the app starts.
package com.urbanairship;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.util.Log;

public abstract class Autopilot {

    public static final String AUTOPILOT_MANIFEST_KEY = "com.urbanairship.autopilot";

    public static synchronized void automaticTakeOff(Context context) {
        if (UAirship.H()) {
            return;
        }
        try {
            ApplicationInfo info = context.getPackageManager()
                .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            String className = info.metaData == null ? null : info.metaData.getString(AUTOPILOT_MANIFEST_KEY);
            if (className == null) {
                return;
            }
            Autopilot autopilot = (Autopilot) Class.forName(className).getDeclaredConstructor().newInstance();
            UAirship airship = UAirship.takeOff(context, autopilot.createAirshipConfigOptions(context));
            autopilot.onAirshipReady(airship);
        } catch (Exception e) {
            Log.e("Autopilot", "Airship take-off failed", e);
        }
    }

    public void onAirshipReady(UAirship airship) {
    }

    public AirshipConfigOptions createAirshipConfigOptions(Context context) {
        return null;
    }
}
