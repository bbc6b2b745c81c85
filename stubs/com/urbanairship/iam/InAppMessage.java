// Stand-in for Airship's InAppMessage and its builder (not served by Maven Central).
package com.urbanairship.iam;

import com.urbanairship.iam.banner.BannerDisplayContent;

import java.util.Map;

public final class InAppMessage {

    private BannerDisplayContent displayContent;
    private Map<String, Object> extras;

    private InAppMessage() {
    }

    public static final class Builder {

        private final InAppMessage message = new InAppMessage();

        public Builder() {
        }

        public Builder setDisplayContent(BannerDisplayContent displayContent) {
            message.displayContent = displayContent;
            return this;
        }

        public Builder setExtras(Map<String, Object> extras) {
            message.extras = extras;
            return this;
        }
    }
}
