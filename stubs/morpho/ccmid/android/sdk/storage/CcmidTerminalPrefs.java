package morpho.ccmid.android.sdk.storage;

import android.content.Context;
import android.content.SharedPreferences;

/** Stand-in for the authenticator SDK's terminal preferences (the SDK core is not served): terminal name and SRP key, in private shared preferences. */
public class CcmidTerminalPrefs {
    private static final String PREFS = "ccmid_terminal_prefs";
    private static CcmidTerminalPrefs instance;

    private final SharedPreferences prefs;
    private String inMemorySrpKey;

    private CcmidTerminalPrefs(Context context) {
        prefs = context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static synchronized CcmidTerminalPrefs getInstance(Context context) {
        if (instance == null) instance = new CcmidTerminalPrefs(context);
        return instance;
    }

    public String getTerminalFriendlyName() { return prefs.getString("terminalFriendlyName", null); }
    public void setTerminalFriendlyName(String name) { prefs.edit().putString("terminalFriendlyName", name).apply(); }

    public boolean hasSrpKey() { return prefs.contains("srpKey"); }
    public String getSrpKey() { return prefs.getString("srpKey", null); }
    public String getStoredSrpKey() { return getSrpKey(); }

    public boolean hasPendingSrpKey() { return prefs.contains("pendingSrpKey"); }
    public String getPendingSrpKey() { return prefs.getString("pendingSrpKey", null); }

    /** Stores the key as the current one, or as pending until the server confirmed it. */
    public void saveSrpKey(Context context, String srpKey, boolean confirmed) {
        if (confirmed) prefs.edit().putString("srpKey", srpKey).remove("pendingSrpKey").apply();
        else prefs.edit().putString("pendingSrpKey", srpKey).apply();
    }

    public boolean isSrpKeyOverridden() { return prefs.contains("overriddenSrpKey"); }
    public String getOverriddenSrpKey() { return prefs.getString("overriddenSrpKey", null); }

    public boolean isForceInMemorySrp() { return prefs.getBoolean("forceInMemorySrp", false); }
    public String getInMemorySrpKey() { return inMemorySrpKey; }
    public void setInMemorySrpKey(String srpKey) { inMemorySrpKey = srpKey; }
}
