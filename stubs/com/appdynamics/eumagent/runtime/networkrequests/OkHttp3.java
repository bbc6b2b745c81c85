// Stand-in for AppDynamics' OkHttp3 request instrumentation (not served by Maven Central). Its one user only imports
// it, so it has no members.
package com.appdynamics.eumagent.runtime.networkrequests;

public final class OkHttp3 {

    private OkHttp3() {
    }
}
