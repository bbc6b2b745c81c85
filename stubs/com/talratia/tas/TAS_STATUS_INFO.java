package com.talratia.tas;

/**
 * Stand-in for the risk SDK's TAS_STATUS_INFO structure, whose native storage is not available: it only
 * carries the native handle (0 here) that the native calls take beside it.
 */
public class TAS_STATUS_INFO extends NativeHandleHolder
{
}
