// Stand-in for Airship's TextInfo (a styled text of an in-app message; not served by Maven Central).
package com.urbanairship.iam;

import java.util.ArrayList;
import java.util.List;

public final class TextInfo {

    private String text;
    private int color;
    private final List<String> fontFamilies = new ArrayList<>();

    private TextInfo() {
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static final class Builder {

        private final TextInfo info = new TextInfo();

        private Builder() {
        }

        public Builder setText(String text) {
            info.text = text;
            return this;
        }

        public Builder setColor(int color) {
            info.color = color;
            return this;
        }

        public Builder addFontFamily(String fontFamily) {
            info.fontFamilies.add(fontFamily);
            return this;
        }

        public TextInfo build() {
            return info;
        }
    }
}
