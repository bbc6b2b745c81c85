package com.talratia.taz.behavior;

import android.content.Context;

import com.talratia.connectivity.Log2;
import com.talratia.taz.strings.EncodedStrings;

/**
 * Starts and stops the tracker, session manager and optional sensor collector together under lock.
 * It is also their StatusListener and passes every status to native code.
 */
public class BehaviorManager implements Releasable, StatusListener {

    private volatile boolean started = false;
    private ActivityTracker activityTracker = null;
    private SessionManager sessionManager = null;
    private SensorCollector sensorCollector = null;
    private Context context = null;
    private final Object lock = new Object();

    public BehaviorManager() {}

    public String getSessionData() {
        synchronized (lock) {
            if (!started) {
                Log2.logInfo(EncodedStrings.stringSlot164.getText());
                return "";
            }
            return sessionManager.getSessionData();
        }
    }

    /**
     * Calling start again while started returns true and ignores the new arguments.
     * sensorCollector stays null when recordSensors is false, and SessionManager gets that null.
     */
    public boolean start(Context context, boolean recordSensors, int sensorsDelay, int accelerometerDelay, int minimalSessionScreens,
                         int maximalSessionScreens, boolean resetOnScreenChange, int getActivityRetries, int getActivityInterval) {

        Log2.logInfo(String.format(EncodedStrings.stringSlot167.getText(),
                recordSensors ? "TRUE" : "FALSE",
                sensorsDelay, accelerometerDelay,
                minimalSessionScreens, maximalSessionScreens,
                resetOnScreenChange ? "TRUE" : "FALSE",
                getActivityRetries, getActivityInterval));

        synchronized (lock) {
            // A null context is reported as BEHAVE_MGR_INIT and start returns false.
            if (context == null) {
                onStatus(Category2.BEHAVE_MGR_INIT, EncodedStrings.stringSlot203.getText(), EncodedStrings.stringSlot200.getText() + ":" + EncodedStrings.stringSlot36.getText());
                return false;
            }
            if (started) {
                Log2.logInfo(EncodedStrings.stringSlot162.getText());
                return true;
            }
            this.activityTracker = new ActivityTracker();
            if (!this.activityTracker.init(context, this, getActivityRetries, getActivityInterval)) {
                Log2.logInfo(EncodedStrings.stringSlot163.getText());
                return false;
            }
            if (recordSensors) {
                sensorCollector = new SensorCollector(activityTracker, accelerometerDelay, sensorsDelay);
            }
            sessionManager = new SessionManager(activityTracker, sensorCollector, this, this,
                    minimalSessionScreens, maximalSessionScreens, resetOnScreenChange);
            sessionManager.activate();

            started = true;
            return true;
        }
    }

    public boolean isActive() {
        synchronized (lock) {
            return started;
        }
    }

    public void flush() {
        synchronized (lock) {
            if (!started) {
                Log2.logInfo(EncodedStrings.stringSlot164.getText());
                return;
            }
            sessionManager.flush(true);
        }
    }

    /**
     * Pending session data is flushed before the components are dropped. Stopping when not started
     * only logs.
     */
    public void stop() {
        synchronized (lock) {
            if (started) {
                Log2.logInfo(EncodedStrings.stringSlot165.getText());
                activityTracker = null;
                sessionManager.flush(true);
                sessionManager = null;
                sensorCollector = null;
                started = false;
            } else {
                Log2.logInfo(EncodedStrings.stringSlot164.getText());
            }
        }
    }

    /**
     * Only frees the native side; it does not stop the manager.
     */
    @Override
    public void release() {
        // Release the native part
        BehaviorManager.g();
    }

    @Override
    public void onStatus(Category2 category, String code, String description) {
        // ENV_RUN means activity polling gave up, so the manager stops before the status is
        // forwarded.
        if (category == Category2.ENV_RUN) {
            stop();
        }
        f(code, description);
    }
    
/** JNI **/

    /**
     * report status code and description to the native part
     */
    private native void f(String code, String description);

    private static native void g();

}
