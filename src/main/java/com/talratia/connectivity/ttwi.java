package com.talratia.connectivity;

import android.webkit.JavascriptInterface;

/**
 * The implementation of the JavaScript bridge (HTML to Java).
 * Page scripts call etg by its name.
 */
public final class ttwi {

    @JavascriptInterface
    public void etg() {
        WebViewMonitor.start();
    }
}
