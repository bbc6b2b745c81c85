package morpho.ccmid.android.sdk.network.modules;

import android.content.Context;
import android.os.BaseBundle;

import java.util.HashMap;
import java.util.Map;

import morpho.ccmid.android.sdk.network.NetworkEngine;
import morpho.ccmid.android.sdk.network.NetworkParameter;
import morpho.ccmid.android.sdk.network.http.RequestParams;
import morpho.ccmid.android.sdk.storage.AccountSettingsDAO;
import morpho.ccmid.android.sdk.storage.TidTkHolder;
import morpho.ccmid.api.error.exceptions.CcmidException;
import morpho.ccmid.api.network.CryptoContext;
import morpho.ccmid.sdk.data.AuthenticationTransaction;

import org.json.JSONObject;

/**
 * Fetches one authentication transaction by id from the ccmid server, using the ccmid sync HTTP
 * client.
 */
public class RetrieveAuthenticationTransactionModule extends GenericNetworkModule<AuthenticationTransaction>{

	private static final String TAG = RetrieveAuthenticationTransactionModule.class.getSimpleName();
	
	public RetrieveAuthenticationTransactionModule(Context context) {
		super(NetworkRequest.RETRIEVE_AUTHENTICATION_TRANSACTION,NetworkEngine.getInstance(context).getSyncHttpClientCcmid());
	}

	/**
	 * Fetches an authentication transaction data from ccmid serveur and returns the response in an authentication transaction object. The
	 * requester ccmid application has to retrieve the transaction data (returned by the method) and engage the device
	 * authentication flow.
	 * <br>
	 * The list of the mandatory parameters
	 * <ul>
	 * <li>app instance session id : of type String</li>
	 * <li>transaction id : of type String</li>
	 * </ul>
	 *
	 * @param networkParameter
	 *            ,containing the parameters needed by the module
	 *
	 * @return an authentication transaction data
	 * @throws CcmidException
	 * @throws IllegalArgumentException
	 *             if the app instance session id is null
	 * @throws IllegalArgumentException
	 *             if the transaction id is null
	 */
	public AuthenticationTransaction fetchAuthenticationTransaction(NetworkParameter networkParameter) throws CcmidException{

		Context context = networkParameter.getContext();

		CryptoContext cryptoContext = networkParameter.getCryptoContext();

        BaseBundle bundle = networkParameter.getBundle();

		String appInstanceSessionId = bundle.getString(PARAMETERS.APP_INSTANCE_SESSION_ID);
		if (appInstanceSessionId == null) {
			throw new IllegalArgumentException("The session id is null");
		}
		String transactionId = bundle.getString(PARAMETERS.TRANSACTION_ID);
		if (transactionId == null) {
			throw new IllegalArgumentException("The transaction id is null");
		}
		// The transaction id goes into the URL, not the request params, so the params stay empty.
		String url = buildUrl(cryptoContext.getServerUrl(), buildRequestUrl(context, cryptoContext.getServerUrl()), transactionId,
						null);

		Map<String, String> headers = new HashMap<String, String>();
		headers.put("Accept", "application/json");
		headers.put("Authorization", "AppInstanceSession id=" + appInstanceSessionId);
		// The UNIQUE_ID header is always sent. Bundle.getString with a default yields "" both when
		// the key is missing and when it maps to null.
		headers.put("UNIQUE_ID", bundle.getString(PARAMETERS.UNIQUE_ID,""));
		
		RequestParams requestParams = new RequestParams();

		sendRequest(context, TAG, url, requestParams, headers);

		int statusCode = getStatusCode();
		JSONObject getResponse = getResponseJson();

		// Any 2xx passes: 200 and 204 succeed, while 199 and 300 fall to the error branch.
		if (statusCode / 100 == 2) {
			// get the tid from tidtkholder
			String tid = TidTkHolder.getInstance(context).getTid(cryptoContext.getServerUrl());
			AuthenticationTransaction authenticationTransaction = new AuthenticationTransaction(getResponse,
							cryptoContext, tid);
			authenticationTransaction.getSessionContext().setAppInstanceSessionId(appInstanceSessionId);
			// The unique id is copied only when present and non-null, so no "" fallback reaches
			// the transaction, unlike the header.
			if(bundle.containsKey(PARAMETERS.UNIQUE_ID)){
			    if(bundle.getString(PARAMETERS.UNIQUE_ID) != null){
			    	authenticationTransaction.setUniqueId(bundle.getString(PARAMETERS.UNIQUE_ID));
			    }
			}

			return authenticationTransaction;
		} else {
			// If handleErrorResponse returns instead of throwing, the method returns null.
			handleErrorResponse(cryptoContext,getStatusCode(),getResponseMessage(), getResponse);
		}

		return null;
	}

	@Override
	protected String buildRequestUrl(Context context, String serverUrl) {
		// The API version is read from stored account settings for this server URL and fills
		// {version} in the template.
		AccountSettingsDAO dao = AccountSettingsDAO.getInstance();
		String apiVersion = dao.getApiVersion(context, serverUrl);

		String urlTemplate = "api/{version}/transactions/authentications";

		return insertApiVersion(urlTemplate, apiVersion);
	}
}
