package morpho.ccmid.sdk.data.history;

import org.json.JSONObject;

/** Stand-in for the authenticator SDK's history entry (the SDK core is not served): one transaction of the history, as the server sent it. */
public class HistoryItem {
    private final JSONObject json;

    public HistoryItem(JSONObject json) { this.json = json; }

    public String getId() { return json.optString("id", null); }
    public String getType() { return json.optString("type", null); }
    public String getStatus() { return json.optString("status", null); }
    public String getDescription() { return json.optString("description", null); }
    public JSONObject getJson() { return json; }
}
