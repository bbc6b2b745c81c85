// Stand-in for AppDynamics' CrashReportCallback (told of the crashes of earlier runs; not served by Maven Central).
package com.appdynamics.eumagent.runtime;

import java.util.Collection;

public interface CrashReportCallback {

    void onCrashesReported(Collection<?> crashes);
}
