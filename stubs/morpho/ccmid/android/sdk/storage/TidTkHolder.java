package morpho.ccmid.android.sdk.storage;

import android.content.Context;
import android.content.SharedPreferences;

/** Stand-in for the authenticator SDK's app instance id/key holder (the SDK core is not served): tid per server and the instance key, in private shared preferences. */
public class TidTkHolder {
    private static final String PREFS = "ccmid_tid_tk";
    private static TidTkHolder instance;

    private final SharedPreferences prefs;

    private TidTkHolder(Context context) {
        prefs = context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static synchronized TidTkHolder getInstance(Context context) {
        if (instance == null) instance = new TidTkHolder(context);
        return instance;
    }

    public String getTid(String serverUrl) { return prefs.getString("tid." + serverUrl, null); }
    public void setTid(String serverUrl, String tid) { prefs.edit().putString("tid." + serverUrl, tid).apply(); }

    public String getTk() { return prefs.getString("tk", null); }
    public void setTk(String tk) { prefs.edit().putString("tk", tk).apply(); }
}
