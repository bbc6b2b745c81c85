// Stand-in for Airship's ButtonInfo (a button of an in-app message; not served by Maven Central).
package com.urbanairship.iam;

import java.util.Map;

public final class ButtonInfo {

    private String id;
    private TextInfo label;
    private int backgroundColor;
    private float borderRadius;
    private Map<String, Object> actions;

    private ButtonInfo() {
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static final class Builder {

        private final ButtonInfo info = new ButtonInfo();

        private Builder() {
        }

        public Builder setId(String id) {
            info.id = id;
            return this;
        }

        public Builder setLabel(TextInfo label) {
            info.label = label;
            return this;
        }

        public Builder setBackgroundColor(int color) {
            info.backgroundColor = color;
            return this;
        }

        public Builder setBorderRadius(float radius) {
            info.borderRadius = radius;
            return this;
        }

        public Builder setActions(Map<String, Object> actions) {
            info.actions = actions;
            return this;
        }

        public ButtonInfo build() {
            return info;
        }
    }
}
