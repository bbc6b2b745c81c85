package morpho.ccmid.android.sdk.storage;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Stand-in for the authenticator SDK's account settings store (the SDK core is not served): the
 * API level and server version known for each server, in private shared preferences.
 */
public class AccountSettingsDAO {
    private static final String PREFS = "ccmid_account_settings";
    /** API level used when the server's level was never retrieved. */
    public static final int DEFAULT_API_LEVEL = 4;
    private static final AccountSettingsDAO INSTANCE = new AccountSettingsDAO();

    public static AccountSettingsDAO getInstance() { return INSTANCE; }

    private static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public void setServerApiLevel(Context context, String serverUrl, int apiLevel) {
        prefs(context).edit().putInt("apiLevel." + serverUrl, apiLevel).apply();
    }

    /** "v" and the server's API level, e.g. "v4", for the "{version}" of the endpoint paths. */
    public String getApiVersion(Context context, String serverUrl) {
        return "v" + prefs(context).getInt("apiLevel." + serverUrl, DEFAULT_API_LEVEL);
    }

    public String getProtocolVersion(Context context, String serverUrl) { return getApiVersion(context, serverUrl); }

    /** The server version stored at registration (0 when none). */
    public int getServerVersion(Context context, String serverUrl) {
        return prefs(context).getInt("serverVersion." + serverUrl, 0);
    }

    public void setServerVersion(Context context, String serverUrl, int serverVersion) {
        prefs(context).edit().putInt("serverVersion." + serverUrl, serverVersion).apply();
    }

    /** The version the server supports now: its API level. */
    public int getSupportedServerVersion(Context context, String serverUrl) {
        return prefs(context).getInt("apiLevel." + serverUrl, DEFAULT_API_LEVEL);
    }

    /** Remembers which server a keyring lives on. */
    public void setKeyringServer(Context context, String keyringId, String serverUrl) {
        prefs(context).edit().putString("keyring." + keyringId, serverUrl).apply();
    }

    public String getKeyringServer(Context context, String keyringId) {
        return prefs(context).getString("keyring." + keyringId, null);
    }
}
