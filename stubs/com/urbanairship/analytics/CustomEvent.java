// Stand-in for Airship's CustomEvent (not served by Maven Central): tracking records nothing remote.
package com.urbanairship.analytics;

public final class CustomEvent {

    private final String eventName;

    private CustomEvent(String eventName) {
        this.eventName = eventName;
    }

    public static Builder newBuilder(String eventName) {
        return new Builder(eventName);
    }

    public void track() {
    }

    public static final class Builder {

        private final String eventName;

        private Builder(String eventName) {
            this.eventName = eventName;
        }

        public CustomEvent build() {
            return new CustomEvent(eventName);
        }
    }
}
