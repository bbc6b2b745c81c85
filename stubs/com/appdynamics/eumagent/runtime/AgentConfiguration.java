// Stand-in for AppDynamics' AgentConfiguration and its builder (the agent's settings; not served by Maven Central).
// The values are only kept: no agent runs.
package com.appdynamics.eumagent.runtime;

import android.content.Context;

import java.util.Set;

public final class AgentConfiguration {

    Context context;
    String appKey;
    String collectorUrl;
    boolean compileTimeInstrumentationCheck;
    boolean loggingEnabled;
    boolean screenshotsEnabled;
    boolean jsAgentAjaxEnabled;
    boolean jsAgentInjectionEnabled;
    int loggingLevel;
    Set<String> excludedUrlPatterns;
    NetworkRequestCallback networkRequestCallback;
    CrashReportCallback crashCallback;

    private AgentConfiguration() {
    }

    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {

        private final AgentConfiguration configuration = new AgentConfiguration();

        public Builder withContext(Context context) {
            configuration.context = context;
            return this;
        }

        public Builder withAppKey(String appKey) {
            configuration.appKey = appKey;
            return this;
        }

        public Builder withCollectorURL(String collectorUrl) {
            configuration.collectorUrl = collectorUrl;
            return this;
        }

        public Builder withCompileTimeInstrumentationCheck(boolean check) {
            configuration.compileTimeInstrumentationCheck = check;
            return this;
        }

        public Builder withLoggingEnabled(boolean enabled) {
            configuration.loggingEnabled = enabled;
            return this;
        }

        public Builder withScreenshotsEnabled(boolean enabled) {
            configuration.screenshotsEnabled = enabled;
            return this;
        }

        public Builder withJSAgentAjaxEnabled(boolean enabled) {
            configuration.jsAgentAjaxEnabled = enabled;
            return this;
        }

        public Builder withJSAgentInjectionEnabled(boolean enabled) {
            configuration.jsAgentInjectionEnabled = enabled;
            return this;
        }

        public Builder withLoggingLevel(int level) {
            configuration.loggingLevel = level;
            return this;
        }

        public Builder withExcludedUrlPatterns(Set<String> patterns) {
            configuration.excludedUrlPatterns = patterns;
            return this;
        }

        public Builder withNetworkRequestCallback(NetworkRequestCallback callback) {
            configuration.networkRequestCallback = callback;
            return this;
        }

        public Builder withCrashCallback(CrashReportCallback callback) {
            configuration.crashCallback = callback;
            return this;
        }

        public AgentConfiguration build() {
            return configuration;
        }
    }
}
