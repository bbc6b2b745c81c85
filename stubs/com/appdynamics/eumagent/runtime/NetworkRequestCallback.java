// Stand-in for AppDynamics' NetworkRequestCallback (decides whether a request is tracked; not served by Maven Central).
package com.appdynamics.eumagent.runtime;

public interface NetworkRequestCallback {

    boolean onNetworkRequest(HttpRequestTracker tracker);
}
