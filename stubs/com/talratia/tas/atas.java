package com.talratia.tas;

import android.content.Context;

/**
 * Stand-in for the risk SDK's public entry class (not available here). Initialization goes through
 * the SDK's own atasImpl, which needs the native library; the overlay check goes to tasWired.
 */
public class atas
{
    /**
     * Initializes with the given flags (see InitFlag) and version, without dynamic loading or a
     * shutdown listener. Returns the SDK's error code.
     */
    public static int TasInitialize(Context context, TAS_CLIENT_INFO clientInfo, int flags, int version)
    {
        return atasImpl.TasInitializeImpl(context, clientInfo, flags, false, null, version);
    }

    public static void CheckOverlay(Context context)
    {
        tasWired.CheckOverlay(context);
    }
}
