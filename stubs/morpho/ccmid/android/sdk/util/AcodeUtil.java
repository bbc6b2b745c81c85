package morpho.ccmid.android.sdk.util;

import java.io.Serializable;

/** Stand-in for the authenticator SDK's activation code helper (the SDK core is not served): splits "code|link" activation data. */
public final class AcodeUtil {
    private AcodeUtil() {
    }

    /** The activation code (with its type prefix) and the server link it belongs to. */
    public static class QrCodeData implements Serializable {
        private final String activationCode;
        private final String serverUrl;

        public QrCodeData(String activationCode, String serverUrl) {
            this.activationCode = activationCode;
            this.serverUrl = serverUrl;
        }

        public String getActivationCode() { return activationCode; }
        public String getServerUrl() { return serverUrl; }
    }

    /** "code|link": the part before the last '|' is the code, the rest the link. */
    public static QrCodeData decodeQrCodeData(String text) {
        int bar = text.lastIndexOf('|');
        if (bar < 0) throw new IllegalArgumentException("Activation data must read code|link");
        return new QrCodeData(text.substring(0, bar), text.substring(bar + 1));
    }
}
