package morpho.ccmid.android.sdk.network.modules;

import android.content.Context;
import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

import morpho.ccmid.android.sdk.model.Idp;
import morpho.ccmid.android.sdk.network.NetworkEngine;
import morpho.ccmid.android.sdk.network.NetworkParameter;
import morpho.ccmid.android.sdk.network.http.RequestParams;
import morpho.ccmid.api.error.exceptions.CcmidException;
import morpho.ccmid.api.error.exceptions.CcmidRequestValidationFailureException;
import morpho.ccmid.api.network.CryptoContext;
import morpho.ccmid.sdk.data.PendingTransaction;
import morpho.ccmid.utils.UrlUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Requests an OAuth2 access token from the IDP server with the IDP HTTP client, not the ccmid one,
 * and returns it in a bundle.
 */
public class RetrieveOauth2TokenModule extends GenericNetworkModule<Bundle> {

	private static final String TAG = RetrieveOauth2TokenModule.class.getSimpleName();

	public RetrieveOauth2TokenModule(Context context) {
		super(NetworkRequest.RETRIEVE_OAUTH2_TOKEN,NetworkEngine.getInstance(context).getSyncHttpClientIdp());
	}

	/**
	 * Fetches an oauth2 token from the IDP server and returns it into a bundle. 
	 * 
	 * <br>The list of the mandatory bundle parameters : <ul>
	 * <li>1. Idp : of type Idp, defined as {@link PARAMETERS}.IDP </li>
	 * </ul>
	 * The network parameter must also hold the pending transaction.
	 * 
	 * @param networkParameter containing the parameters needed by the module
	 * @return a bundle holding the token under {@link PARAMETERS}.PARAM_TOKEN
	 * @throws CcmidException
	 * @throws IllegalArgumentException if the pending transaction is null or the idp is not valid
	 */
	

	public Bundle fetchOauth2Token(NetworkParameter networkParameter) throws CcmidException{

		// Only JSONException is converted below. The IllegalArgumentExceptions thrown in this
		// block pass through unchanged.
		try{
			Context context = networkParameter.getContext();
	
			CryptoContext cryptoContext = networkParameter.getCryptoContext();
	
			Bundle bundle = networkParameter.getBundle();
	
			Bundle resultBundle = new Bundle();
	
			// The transaction must be a PendingTransaction; any other type fails this cast with
			// ClassCastException.
			PendingTransaction pendingTransaction = (PendingTransaction) networkParameter.getTransaction();
	
	        Idp idp = (Idp) bundle.getSerializable(PARAMETERS.IDP);
	
			if (pendingTransaction == null) {
				throw new IllegalArgumentException("The pendingTransaction id is null");
			}
			
			// Both clientId and idpUrl must be non-null for the idp to count as valid.
			if (idp == null || idp.getClientId()== null || idp.getIdpUrl()== null) {
				throw new IllegalArgumentException("The idp is not valid");
			}
	
	        String idpServerUrl = UrlUtils.normalizeUrl(idp.getIdpUrl());
			// buildRequestUrl ignores its arguments and always returns "accessToken", so the path
			// is the normalized IDP URL plus that name.
			String url = idpServerUrl+buildRequestUrl(context, idp.getIdpUrl());
			
			
			RequestParams requestParams = new RequestParams();
			// The transaction is identified through a request param, unlike the ccmid fetches,
			// which put the id in the URL.
			requestParams.put("transactionId", pendingTransaction.getId());
			
			Map<String, String> headers = new HashMap<String, String>();
			headers.put("Accept", "application/json");
			
			sendRequest(context, TAG, url, requestParams, headers);
	
			int statusCode = getStatusCode();
	
			JSONObject response = getResponseJson();
			if (statusCode / 100 == 2) {

				//retrieve oauth2 token   
				resultBundle.putString(PARAMETERS.PARAM_TOKEN, response.getString("access_token"));
			}
			else{
				handleErrorResponse(cryptoContext,getStatusCode(),getResponseMessage(), response);
			}
	
			// On a non-2xx reply the bundle holds no token if handleErrorResponse returns.
			return resultBundle;
		}catch (JSONException e){
			throw new CcmidRequestValidationFailureException("Unable to parse server response", e);
		}

	}

	@Override
	protected String buildRequestUrl(Context context, String serverUrl) {
		String urlTemplate = "accessToken";
		return urlTemplate;
	}
}
