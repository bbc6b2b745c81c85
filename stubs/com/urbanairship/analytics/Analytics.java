// Stand-in for Airship's Analytics (not served by Maven Central): keeps the current screen in memory, sends nothing.
package com.urbanairship.analytics;

public final class Analytics {

    private volatile String currentScreen;

    public Analytics() {
    }

    /** Tracks the screen now shown; null when the screen has no name. */
    public void K(String screen) {
        currentScreen = screen;
    }

    /** The screen tracked last (what in-app messages are targeted at), or null. */
    public String currentScreen() {
        return currentScreen;
    }
}
