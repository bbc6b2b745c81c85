package com.talratia.tas;

/**
 * Stand-in for the risk SDK's activity data object (not available here): it wraps the native
 * handle it is built with.
 */
public class TAS_RA_ACTIVITY_DATA
{
    private final long handle;

    public TAS_RA_ACTIVITY_DATA(long handle)
    {
        this.handle = handle;
    }

    public long nativeHandle()
    {
        return handle;
    }
}
