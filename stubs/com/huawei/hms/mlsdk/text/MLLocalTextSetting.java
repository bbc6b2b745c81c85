// Stand-in for Huawei's ML Kit MLLocalTextSetting and its factory (on-device OCR settings; not served by Maven Central).
package com.huawei.hms.mlsdk.text;

public final class MLLocalTextSetting {

    private final int ocrMode;
    private final String language;

    private MLLocalTextSetting(int ocrMode, String language) {
        this.ocrMode = ocrMode;
        this.language = language;
    }

    public static final class Factory {

        private int ocrMode;
        private String language;

        public Factory() {
        }

        public Factory setOCRMode(int ocrMode) {
            this.ocrMode = ocrMode;
            return this;
        }

        public Factory setLanguage(String language) {
            this.language = language;
            return this;
        }

        public MLLocalTextSetting create() {
            return new MLLocalTextSetting(ocrMode, language);
        }
    }
}
