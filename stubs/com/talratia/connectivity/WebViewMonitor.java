package com.talratia.connectivity;

import android.content.Context;

/**
 * Stand-in for the risk SDK's accessibility/web view monitor (not available here); its detection
 * runs in the native library. configure reports whether there is a context to monitor; start
 * marks that the page bridge fired.
 */
public class WebViewMonitor
{
    private static volatile boolean started = false;

    public static void start()
    {
        started = true;
    }

    public boolean configure(Context context, boolean flagF, int level, boolean flagE, boolean flagK, boolean flagW,
                             boolean flagN, String configText, boolean flagI, int accessibilityMode)
    {
        return context != null;
    }
}
