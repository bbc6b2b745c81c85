// Stand-in for Airship's InAppAutomation (not served by Maven Central): only its paused state, kept in memory.
package com.urbanairship.automation;

public final class InAppAutomation {

    private static final InAppAutomation INSTANCE = new InAppAutomation();

    private volatile boolean paused;

    private InAppAutomation() {
    }

    public static InAppAutomation shared() {
        return INSTANCE;
    }

    /** Pauses (true) or resumes (false) the display of in-app messages. */
    public void g0(boolean paused) {
        this.paused = paused;
    }
}
