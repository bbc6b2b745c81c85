// Stand-in for Airship's LegacyInAppMessage (an in-app message sent with a push; not served by Maven Central).
package com.urbanairship.iam;

import java.util.Collections;
import java.util.Map;

public final class LegacyInAppMessage {

    private final String alert;
    private final String placement;
    private final Long duration;
    private final String buttonGroupId;
    private final Map<String, Object> clickActionValues;
    private final Map<String, Map<String, Object>> buttonActionValues;
    private final Map<String, Object> extras;

    public LegacyInAppMessage(String alert, String placement, Long duration, String buttonGroupId,
            Map<String, Object> clickActionValues, Map<String, Map<String, Object>> buttonActionValues,
            Map<String, Object> extras) {
        this.alert = alert;
        this.placement = placement;
        this.duration = duration;
        this.buttonGroupId = buttonGroupId;
        this.clickActionValues = clickActionValues;
        this.buttonActionValues = buttonActionValues;
        this.extras = extras;
    }

    public String getAlert() {
        return alert;
    }

    public String getPlacement() {
        return placement;
    }

    /** How long the message shows, in milliseconds; null for the default. */
    public Long getDuration() {
        return duration;
    }

    public String getButtonGroupId() {
        return buttonGroupId;
    }

    public Map<String, Object> getClickActionValues() {
        return clickActionValues;
    }

    /** The actions of the button with this id (empty when it has none). */
    public Map<String, Object> getButtonActionValues(String buttonId) {
        Map<String, Object> actions = buttonActionValues == null ? null : buttonActionValues.get(buttonId);
        return actions == null ? Collections.<String, Object>emptyMap() : actions;
    }

    public Map<String, Object> getExtras() {
        return extras;
    }
}
