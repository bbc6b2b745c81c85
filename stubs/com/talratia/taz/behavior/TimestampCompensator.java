package com.talratia.taz.behavior;

/**
 * Stand-in for the risk SDK's sensor timestamp compensator (not available here): it maps sensor
 * event timestamps (nanoseconds since boot) to wall-clock milliseconds from the first one seen.
 */
class TimestampCompensator
{
    private boolean initialized = false;
    private long baseTimestamp;
    private long baseMillis;

    boolean isInitialized()
    {
        return initialized;
    }

    void init(long timestamp)
    {
        baseTimestamp = timestamp;
        baseMillis = System.currentTimeMillis();
        initialized = true;
    }

    long compensate(long timestamp)
    {
        return baseMillis + (timestamp - baseTimestamp) / 1000000L;
    }
}
