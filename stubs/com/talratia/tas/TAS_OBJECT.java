package com.talratia.tas;

/**
 * Stand-in for the risk SDK's object handle (not available here): it wraps the native handle it
 * is built with.
 */
public class TAS_OBJECT
{
    private final long handle;

    public TAS_OBJECT(long handle)
    {
        this.handle = handle;
    }

    public long nativeHandle()
    {
        return handle;
    }
}
