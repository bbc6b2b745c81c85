// Stand-in for Airship's NotificationActionButtonGroup (not served by Maven Central).
package com.urbanairship.push.notifications;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class NotificationActionButtonGroup {

    private final List<NotificationActionButton> buttons;

    private NotificationActionButtonGroup(List<NotificationActionButton> buttons) {
        this.buttons = Collections.unmodifiableList(new ArrayList<>(buttons));
    }

    public List<NotificationActionButton> getNotificationActionButtons() {
        return buttons;
    }

    public static final class Builder {

        private final List<NotificationActionButton> buttons = new ArrayList<>();

        public Builder() {
        }

        public Builder addNotificationActionButton(NotificationActionButton button) {
            buttons.add(button);
            return this;
        }

        public NotificationActionButtonGroup build() {
            return new NotificationActionButtonGroup(buttons);
        }
    }
}
