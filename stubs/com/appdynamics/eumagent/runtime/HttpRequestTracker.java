// Stand-in for AppDynamics' HttpRequestTracker (one tracked network request; not served by Maven Central).
package com.appdynamics.eumagent.runtime;

import java.net.URL;

public interface HttpRequestTracker {

    URL getUrl();
}
