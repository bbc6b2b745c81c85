// Stand-in for Airship's BannerDisplayContent (how an in-app banner looks; not served by Maven Central).
package com.urbanairship.iam.banner;

import com.urbanairship.iam.ButtonInfo;
import com.urbanairship.iam.TextInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public final class BannerDisplayContent {

    private TextInfo body;
    private final List<ButtonInfo> buttons = new ArrayList<>();
    private String buttonLayout;
    private String placement;
    private long durationMillis;
    private int backgroundColor;
    private int dismissButtonColor;
    private float borderRadius;
    private Map<String, Object> actions;

    private BannerDisplayContent() {
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static final class Builder {

        private final BannerDisplayContent content = new BannerDisplayContent();

        private Builder() {
        }

        public Builder setBody(TextInfo body) {
            content.body = body;
            return this;
        }

        public Builder addButton(ButtonInfo button) {
            content.buttons.add(button);
            return this;
        }

        public Builder setButtonLayout(String layout) {
            content.buttonLayout = layout;
            return this;
        }

        public Builder setPlacement(String placement) {
            content.placement = placement;
            return this;
        }

        public Builder setDuration(long duration, TimeUnit unit) {
            content.durationMillis = unit.toMillis(duration);
            return this;
        }

        public Builder setBackgroundColor(int color) {
            content.backgroundColor = color;
            return this;
        }

        public Builder setDismissButtonColor(int color) {
            content.dismissButtonColor = color;
            return this;
        }

        public Builder setBorderRadius(float radius) {
            content.borderRadius = radius;
            return this;
        }

        public Builder setActions(Map<String, Object> actions) {
            content.actions = actions;
            return this;
        }

        public BannerDisplayContent build() {
            return content;
        }
    }
}
