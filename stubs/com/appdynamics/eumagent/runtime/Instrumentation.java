// Stand-in for AppDynamics' Instrumentation (the agent's entry point; not served by Maven Central).
// Nothing is sent anywhere: the configuration, user data and running timers stay in memory.
package com.appdynamics.eumagent.runtime;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public final class Instrumentation {

    private static AgentConfiguration configuration;
    private static final Map<String, String> USER_DATA = new HashMap<>();
    private static final Set<String> TIMERS = new HashSet<>();

    private Instrumentation() {
    }

    public static synchronized void start(AgentConfiguration agentConfiguration) {
        configuration = agentConfiguration;
    }

    /** Errors are not reported: there is no collector. */
    public static void reportError(Throwable throwable, int severity) {
    }

    /** A null value removes the key. */
    public static synchronized void setUserData(String key, String value) {
        if (value == null) {
            USER_DATA.remove(key);
        } else {
            USER_DATA.put(key, value);
        }
    }

    /** Clears the session: user data and running timers. */
    public static synchronized void o() {
        USER_DATA.clear();
        TIMERS.clear();
    }

    public static SessionFrame startSessionFrame(String name) {
        return new SessionFrame(name);
    }

    /** Starts the named timer. */
    public static synchronized void q(String name) {
        TIMERS.add(name);
    }

    /** Stops the named timer. */
    public static synchronized void r(String name) {
        TIMERS.remove(name);
    }
}
