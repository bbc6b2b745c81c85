// Stand-in for Airship's PushManager (not served by Maven Central): the user's notification opt-in and the
// notification button groups, kept in memory.
package com.urbanairship.push;

import com.urbanairship.push.notifications.NotificationActionButtonGroup;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class PushManager {

    private final Map<String, NotificationActionButtonGroup> actionGroups = new ConcurrentHashMap<>();
    private volatile boolean userNotificationsEnabled;

    public PushManager() {
    }

    /** Sets whether the user opted in to notifications. */
    public void j0(boolean enabled) {
        userNotificationsEnabled = enabled;
    }

    public void addNotificationActionButtonGroup(String id, NotificationActionButtonGroup group) {
        actionGroups.put(id, group);
    }

    /** The group registered under this id, or null. */
    public NotificationActionButtonGroup getNotificationActionGroup(String id) {
        return actionGroups.get(id);
    }
}
