package com.talratia.taz.behavior;

import org.json.JSONArray;

/**
 * Stand-in for the risk SDK's behaviour session manager (not available here). It keeps the sensor
 * samples of the current session: activate starts the collector, flush moves its samples into the
 * session, and getSessionData hands the session over as JSON text and starts a new one.
 */
class SessionManager
{
    private final SensorCollector sensorCollector;
    private JSONArray session = new JSONArray();

    SessionManager(ActivityTracker activityTracker, SensorCollector sensorCollector, StatusListener listener,
                   Releasable owner, int minimalSessionScreens, int maximalSessionScreens, boolean resetOnScreenChange)
    {
        this.sensorCollector = sensorCollector;
    }

    synchronized boolean activate()
    {
        if (sensorCollector != null) {
            sensorCollector.start();
        }
        return true;
    }

    synchronized void flush(boolean force)
    {
        if (sensorCollector == null) {
            return;
        }
        JSONArray samples = sensorCollector.drainSamples();
        if (samples != null) {
            for (int i = 0; i < samples.length(); i++) {
                session.put(samples.opt(i));
            }
        }
    }

    synchronized String getSessionData()
    {
        flush(true);
        String data = session.toString();
        session = new JSONArray();
        return data;
    }
}
