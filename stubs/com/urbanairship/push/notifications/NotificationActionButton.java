// Stand-in for Airship's NotificationActionButton (a notification's action button; not served by Maven Central).
package com.urbanairship.push.notifications;

import android.content.Context;

public final class NotificationActionButton {

    private final String id;
    private int labelRes;
    private int iconRes;
    private boolean performsInForeground;

    private NotificationActionButton(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }

    /** The label's text, or null when the button has no label. */
    public String getLabel(Context context) {
        return labelRes == 0 ? null : context.getString(labelRes);
    }

    public static final class Builder {

        private final NotificationActionButton button;

        public Builder(String id) {
            button = new NotificationActionButton(id);
        }

        public Builder setLabel(int labelRes) {
            button.labelRes = labelRes;
            return this;
        }

        public Builder setIcon(int iconRes) {
            button.iconRes = iconRes;
            return this;
        }

        public Builder setPerformsInForeground(boolean performsInForeground) {
            button.performsInForeground = performsInForeground;
            return this;
        }

        public NotificationActionButton build() {
            return button;
        }
    }
}
