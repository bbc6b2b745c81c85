// Stand-in for AppDynamics' SessionFrame (a named part of a user session; not served by Maven Central).
package com.appdynamics.eumagent.runtime;

public final class SessionFrame {

    private final String name;
    private boolean ended;

    SessionFrame(String name) {
        this.name = name;
    }

    public void end() {
        ended = true;
    }
}
