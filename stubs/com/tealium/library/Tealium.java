// Stand-in for Tealium's Tealium instance, Config and DataSources (tag management; not served by Maven Central).
// Nothing is tracked or sent: views and events are dropped; the visitor id and volatile data stay in memory.
package com.tealium.library;

import android.app.Application;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public final class Tealium {

    private final String name;
    private final Config config;
    private final DataSources dataSources = new DataSources();

    private Tealium(String name, Config config) {
        this.name = name;
        this.config = config;
    }

    public static Tealium createInstance(String name, Config config) {
        return new Tealium(name, config);
    }

    public DataSources getDataSources() {
        return dataSources;
    }

    public void trackView(String viewName, Map<String, ?> data) {
    }

    public void trackEvent(String eventName, Map<String, ?> data) {
    }

    public static final class Config {

        private final Application application;
        private final String account;
        private final String profile;
        private final String environment;
        private String datasourceId;
        private String forceOverrideLogLevel;

        private Config(Application application, String account, String profile, String environment) {
            this.application = application;
            this.account = account;
            this.profile = profile;
            this.environment = environment;
        }

        public static Config create(Application application, String account, String profile, String environment) {
            return new Config(application, account, profile, environment);
        }

        public Config setDatasourceId(String datasourceId) {
            this.datasourceId = datasourceId;
            return this;
        }

        public Config setForceOverrideLogLevel(String logLevel) {
            this.forceOverrideLogLevel = logLevel;
            return this;
        }
    }

    public static final class DataSources {

        /** A random id made for this instance, hex digits only. */
        private final String visitorId = UUID.randomUUID().toString().replace("-", "");
        private final Map<String, Object> volatileDataSources = new HashMap<>();

        public String getVisitorId() {
            return visitorId;
        }

        public Map<String, Object> getVolatileDataSources() {
            return volatileDataSources;
        }
    }
}
