// Stand-in for Airship's AttributeEditor (not served by Maven Central): collects attributes, applied to the in-memory
// channel by apply().
package com.urbanairship.channel;

import java.util.HashMap;
import java.util.Map;

public final class AttributeEditor {

    private final AirshipChannel channel;
    private final Map<String, String> changed = new HashMap<>();

    AttributeEditor(AirshipChannel channel) {
        this.channel = channel;
    }

    public AttributeEditor setAttribute(String key, String value) {
        changed.put(key, value);
        return this;
    }

    public void apply() {
        channel.applyAttributes(changed);
    }
}
