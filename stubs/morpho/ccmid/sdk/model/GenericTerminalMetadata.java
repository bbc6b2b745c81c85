package morpho.ccmid.sdk.model;

import org.json.JSONException;
import org.json.JSONObject;

/** Stand-in for the authenticator SDK's terminal metadata (the SDK core is not served): the fields sent to the server. */
public class GenericTerminalMetadata {
    protected String terminalManufacturer;
    protected String terminalModel;
    protected String terminalOS;
    protected String terminalFriendlyName;
    protected String notificationServiceProvider;
    protected String terminalPushID;
    protected String appID;

    public String getTerminalManufacturer() { return terminalManufacturer; }
    public String getTerminalModel() { return terminalModel; }
    public String getTerminalOS() { return terminalOS; }
    public String getTerminalFriendlyName() { return terminalFriendlyName; }
    public String getNotificationServiceProvider() { return notificationServiceProvider; }
    public String getTerminalPushID() { return terminalPushID; }
    public String getAppID() { return appID; }

    public JSONObject getJSONObject() throws JSONException {
        JSONObject json = new JSONObject();
        json.put("terminalManufacturer", terminalManufacturer);
        json.put("terminalModel", terminalModel);
        json.put("terminalOS", terminalOS);
        json.put("terminalFriendlyName", terminalFriendlyName);
        json.put("notificationServiceProvider", notificationServiceProvider);
        json.put("terminalPushID", terminalPushID);
        json.put("appID", appID);
        return json;
    }
}
