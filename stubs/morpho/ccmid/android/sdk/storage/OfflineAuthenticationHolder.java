package morpho.ccmid.android.sdk.storage;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

/** Stand-in for the authenticator SDK's offline authentication store (the SDK core is not served): PIN salts and offline counters per keyring. */
public class OfflineAuthenticationHolder {
    private static final String PREFS = "ccmid_offline_auth";
    private static OfflineAuthenticationHolder instance;

    private final SharedPreferences prefs;

    private OfflineAuthenticationHolder(Context context) {
        prefs = context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static synchronized OfflineAuthenticationHolder getInstance(Context context) {
        if (instance == null) instance = new OfflineAuthenticationHolder(context);
        return instance;
    }

    private void put(String key, byte[] value) { prefs.edit().putString(key, Base64.encodeToString(value, Base64.NO_WRAP)).apply(); }

    private byte[] get(String key) {
        String text = prefs.getString(key, null);
        return text == null ? null : Base64.decode(text, Base64.NO_WRAP);
    }

    public void savePinSaltData(byte[] salt, String keyringId) { put("pinSalt." + keyringId, salt); }
    public byte[] getPinSaltData(String keyringId) { return get("pinSalt." + keyringId); }

    public void updateOfflineCounterInAppLocalStorage(byte[] counter, String keyringId) { put("offlineCounter." + keyringId, counter); }
    public byte[] getOfflineCounterCDataFromAppLocalStorage(String keyringId) { return get("offlineCounter." + keyringId); }
}
