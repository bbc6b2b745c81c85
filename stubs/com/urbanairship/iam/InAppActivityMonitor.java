// Stand-in for Airship's InAppActivityMonitor (not served by Maven Central): follows the app's resumed activities
// through the Application's lifecycle callbacks, from its first use on.
package com.urbanairship.iam;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

public final class InAppActivityMonitor implements Application.ActivityLifecycleCallbacks {

    private static InAppActivityMonitor instance;

    private final List<Activity> resumedActivities = new ArrayList<>();

    private InAppActivityMonitor() {
    }

    public static synchronized InAppActivityMonitor shared(Context context) {
        if (instance == null) {
            instance = new InAppActivityMonitor();
            ((Application) context.getApplicationContext()).registerActivityLifecycleCallbacks(instance);
        }
        return instance;
    }

    /** The resumed activities, in the order they were resumed. */
    public synchronized List<Activity> getResumedActivities() {
        return new ArrayList<>(resumedActivities);
    }

    @Override
    public synchronized void onActivityResumed(Activity activity) {
        resumedActivities.remove(activity);
        resumedActivities.add(activity);
    }

    @Override
    public synchronized void onActivityPaused(Activity activity) {
        resumedActivities.remove(activity);
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
