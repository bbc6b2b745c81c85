package morpho.ccmid.android.sdk.network.http;

import java.util.LinkedHashMap;
import java.util.Map;

/** Stand-in for the authenticator SDK's RequestParams (the SDK core is not served): query parameters of a GET request. */
public class RequestParams {
    private final Map<String, String> params = new LinkedHashMap<>();

    public void put(String key, String value) { params.put(key, value); }

    public Map<String, String> getParams() { return params; }
}
