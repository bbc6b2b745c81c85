package com.talratia.tas;

import java.util.Map;

/**
 * Stand-in for the risk SDK's callback registry (not available here): it keeps the callback
 * entries handed to start.
 */
public class TasCallbacks
{
    public interface LoggerCallbackInterface
    {
    }

    private static Map<Integer, Object> callbacks;

    static synchronized void setCallbacks(Map<Integer, Object> entries)
    {
        callbacks = entries;
    }
}
