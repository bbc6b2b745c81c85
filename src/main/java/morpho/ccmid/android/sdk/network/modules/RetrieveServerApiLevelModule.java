/*
 * Asks a server which API versions it offers and returns, in a Bundle under SERVER_API_LEVEL, the
 * highest one that VersionUtils reports as supported. Unlike the transaction modules, it takes the
 * base URL from the bundle's SERVER_URL rather than from the CryptoContext, and it uses a fixed
 * path. No stored API version is therefore needed before calling it.
 */
package morpho.ccmid.android.sdk.network.modules;

import android.content.Context;
import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

import morpho.ccmid.android.sdk.network.NetworkEngine;
import morpho.ccmid.android.sdk.network.NetworkParameter;
import morpho.ccmid.android.sdk.network.http.RequestParams;
import morpho.ccmid.android.sdk.util.VersionUtils;
import morpho.ccmid.api.error.exceptions.CcmidException;
import morpho.ccmid.api.error.exceptions.CcmidRequestValidationFailureException;
import morpho.ccmid.api.network.CryptoContext;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RetrieveServerApiLevelModule extends GenericNetworkModule<Bundle> {

	private static final String TAG = RetrieveServerApiLevelModule.class.getSimpleName();

	public RetrieveServerApiLevelModule(Context context) {
		super(NetworkRequest.RETRIEVE_SERVER_API_LEVEL,NetworkEngine.getInstance(context).getSyncHttpClientCcmid());
	}

	@Override
	protected String buildRequestUrl(Context context, String serverUrl) {
		// This is the same fixed path that fetchServerApiLevel passes to buildUrl directly.
		return "api/version";
	}

	public Bundle fetchServerApiLevel(NetworkParameter networkParameter) throws CcmidException{

		Context context = networkParameter.getContext();

		CryptoContext cryptoContext = networkParameter.getCryptoContext();

        Bundle bundle = networkParameter.getBundle();

        String serverUrl = bundle.getString(PARAMETERS.SERVER_URL);

        String url = buildUrl(serverUrl, "api/version", null, null);

		int statusCode = 0;
		JSONObject response;

		Map<String, String> headers = new HashMap<String, String>();
		headers.put("Accept", "application/json");

		RequestParams requestParams = new RequestParams();

		sendRequest(context, TAG, url, requestParams, headers);
		statusCode = getStatusCode();
		response = getResponseJson();
		Bundle result = new Bundle();
		if(statusCode / 100 == 2) {
			
			try{
				// Expects an "api" array of version strings; if the array is missing, the
				// JSONException is rethrown as a validation failure.
				JSONArray apiVersions = response.getJSONArray("api");

				// Stays 0 if no listed version is supported or the array is empty.
				int apiVersion = 0;
				
				for(int versionIndex = 0; versionIndex < apiVersions.length(); versionIndex++) {
					String v = apiVersions.getString(versionIndex);
					
					//Remove non digits characters (like v3 might by 3)
					v = v.replaceAll("[^0-9]", "");
					// Non-digits were stripped first, so "v3" becomes 3; an entry with no digits
					// leaves an empty string, which Integer.valueOf rejects with
					// NumberFormatException.
					int currentVersion = Integer.valueOf(v);
					
					// Keeps the largest supported version: for ["v2","v5","v3"] with 5
					// unsupported, 2 is taken, 5 is skipped, then 3 replaces 2, giving 3.
					if(apiVersion < currentVersion) {
						if(VersionUtils.isServerVersionSupported(currentVersion)) {
							apiVersion = currentVersion;
						}
					}
				}
				result.putInt(PARAMETERS.SERVER_API_LEVEL, apiVersion);
			}catch (JSONException e){
				throw new CcmidRequestValidationFailureException("Unable to parse response.", e);
			}

		}else if(statusCode == 0){
			// Only status 0 reaches handleErrorResponse here; other non-2xx codes such as 404 or
			// 500 fall through to the default level of 4.
			handleErrorResponse(cryptoContext,getStatusCode(),getResponseMessage(), response);
		}
		else{
			//If we get another http code, consider that it's ok and server api default level to '4' (default behavior)
			result.putInt(PARAMETERS.SERVER_API_LEVEL, 4);
		}
		// The bundle is empty only when status 0 occurs and handleErrorResponse returns without
		// throwing.
		return result;

	}


}
