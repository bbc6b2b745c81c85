package com.talratia.tas;

/**
 * Stand-in for the risk SDK's TAS_DRA_ITEM_INFO structure, whose native storage is not available: it only
 * carries the native handle (0 here) that the native calls take beside it.
 */
public class TAS_DRA_ITEM_INFO extends NativeHandleHolder
{
}
