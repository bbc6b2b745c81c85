package morpho.ccmid.android.sdk.util;

import android.content.Context;

import morpho.ccmid.android.sdk.storage.AccountSettingsDAO;

/** Stand-in for the authenticator SDK's VersionUtils (the SDK core is not served): which functionalities a server version brings. */
public final class VersionUtils {
    /** Lowest and highest server API level this client speaks. */
    public static final int MIN_SUPPORTED_SERVER_VERSION = 4;
    public static final int MAX_SUPPORTED_SERVER_VERSION = 7;

    private VersionUtils() {
    }

    public enum ServerVersion {
        SERVER_VERSION_V4(4), SERVER_VERSION_V5(5), SERVER_VERSION_V6(6), SERVER_VERSION_V7(7);

        private final int value;

        ServerVersion(int value) { this.value = value; }

        public int getValue() { return value; }
    }

    public enum ServerFunctionality {
        DEVICE_AUTH_SHA256(ServerVersion.SERVER_VERSION_V6),
        DEVICE_AUTH_RSA_PSS(ServerVersion.SERVER_VERSION_V6),
        FACIAL_ALGORITHM_ALGO_CHANGE(ServerVersion.SERVER_VERSION_V5);

        private final ServerVersion since;

        ServerFunctionality(ServerVersion since) { this.since = since; }

        public ServerVersion getSince() { return since; }
    }

    public static boolean isServerVersionSupported(int version) {
        return version >= MIN_SUPPORTED_SERVER_VERSION && version <= MAX_SUPPORTED_SERVER_VERSION;
    }

    /** Whether the server, at its current version, has the functionality. */
    public static boolean serverSupportsFunctionality(Context context, String serverUrl, ServerFunctionality functionality) {
        return AccountSettingsDAO.getInstance().getSupportedServerVersion(context, serverUrl) >= functionality.getSince().getValue();
    }

    /** Whether the app instance, registered at the stored server version, has the functionality. */
    public static boolean appInstanceSupportsFunctionality(Context context, String serverUrl, ServerFunctionality functionality) {
        return AccountSettingsDAO.getInstance().getServerVersion(context, serverUrl) >= functionality.getSince().getValue();
    }
}
