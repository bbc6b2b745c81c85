// Stand-in for Airship's AirshipConfigOptions and its builder (not served by Maven Central). The builder keeps the
// values the app gives under the callers' method names; nothing connects anywhere.
package com.urbanairship;

public final class AirshipConfigOptions {

    String developmentAppKey;
    String developmentAppSecret;
    String productionAppKey;
    String productionAppSecret;
    boolean inProduction;
    int notificationIcon;
    String site;
    boolean analyticsEnabled = true;
    String[] urlAllowList = new String[0];

    private AirshipConfigOptions() {
    }

    public static final class Builder {

        private final AirshipConfigOptions options = new AirshipConfigOptions();

        /** Development app key. */
        public Builder g0(String value) {
            options.developmentAppKey = value;
            return this;
        }

        /** Development app secret. */
        public Builder h0(String value) {
            options.developmentAppSecret = value;
            return this;
        }

        /** Production app key. */
        public Builder v0(String value) {
            options.productionAppKey = value;
            return this;
        }

        /** Production app secret. */
        public Builder w0(String value) {
            options.productionAppSecret = value;
            return this;
        }

        /** Whether the production key pair is used. */
        public Builder n0(boolean value) {
            options.inProduction = value;
            return this;
        }

        /** Notification icon (drawable resource). */
        public Builder t0(int value) {
            options.notificationIcon = value;
            return this;
        }

        /** Data centre site ("US", "EU"). */
        public Builder A0(String value) {
            options.site = value;
            return this;
        }

        /** Whether analytics are collected. */
        public Builder Y(boolean value) {
            options.analyticsEnabled = value;
            return this;
        }

        /** URLs that in-app content may open. */
        public Builder C0(String[] value) {
            options.urlAllowList = value;
            return this;
        }

        public AirshipConfigOptions build() {
            return options;
        }
    }
}
