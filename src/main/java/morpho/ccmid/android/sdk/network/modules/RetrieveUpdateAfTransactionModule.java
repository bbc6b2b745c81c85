package morpho.ccmid.android.sdk.network.modules;

import android.content.Context;
import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

import morpho.ccmid.android.sdk.network.NetworkEngine;
import morpho.ccmid.android.sdk.network.NetworkParameter;
import morpho.ccmid.android.sdk.network.http.RequestParams;
import morpho.ccmid.android.sdk.storage.AccountSettingsDAO;
import morpho.ccmid.android.sdk.storage.TidTkHolder;
import morpho.ccmid.api.error.exceptions.CcmidException;
import morpho.ccmid.api.network.CryptoContext;
import morpho.ccmid.sdk.data.UpdateTransaction;

import org.json.JSONObject;

/**
 * This Compliant connector API task is responsible to retrieve an update AF transaction.
 */
public class RetrieveUpdateAfTransactionModule extends GenericNetworkModule<UpdateTransaction>
{
	/**
	 * Log tag
	 */
	private static final String TAG = "RetrieveUpdateAfTransactionModule";

	/**
	 * Default Constructor
	 *
	 * @param context : The application context.
	 */
	public RetrieveUpdateAfTransactionModule(Context context)
	{
		super(NetworkRequest.RETRIEVE_UPDATE_AF_TRANSACTION, NetworkEngine.getInstance(context).getSyncHttpClientCcmid());
	}

	/**
	 * Method to retrieve an update authentication factor transaction. It asks obligatorily the AI session id and
	 * the transaction id.
	 *
	 * @param parameter: The compliant connector parameter.
	 * @return The transaction.
	 * @throws CcmidException If something goes wrong.
	 */
	public UpdateTransaction retrieveUpdateAfTransaction(final NetworkParameter parameter) throws CcmidException
	{
	    // Get the compliant connector parameter 
		final Context context = parameter.getContext();
		final CryptoContext cryptoContext = parameter.getCryptoContext();

		// Check the parameters
		final Bundle bundle = parameter.getBundle();
		final String appInstanceSessionId = bundle.getString("APP_INSTANCE_SESSION_ID");
		if (appInstanceSessionId == null)
		{
			throw new IllegalArgumentException("The session id is null");//$NON-NLS-1$
		}
		
		final String transactionId = bundle.getString("TRANSACTION_ID");
		if (transactionId == null)
		{
			throw new IllegalArgumentException("The transaction id is null");//$NON-NLS-1$
		}
		
		// The host and the API path both come from the same server URL, and the transaction id
		// selects the resource under the updateAfs path.
		final String finalUrl = buildResourceUrl(cryptoContext.getServerUrl(), buildUrl(context, cryptoContext.getServerUrl()), transactionId, null);

		// HTTP headers
		final Map<String, String> headers = new HashMap<>();
		headers.put("Accept", "application/json");
		// The session id is sent in the Authorization header, as "AppInstanceSession id=<session
		// id>".
		headers.put("Authorization", "AppInstanceSession id=" + appInstanceSessionId);
 		// Bundle.getString with a default returns "" when UNIQUE_ID is absent or null, so this
 		// header is always sent, possibly empty.
 		headers.put("UNIQUE_ID", bundle.getString("UNIQUE_ID", ""));
		
		// REST call
		final RequestParams entity = new RequestParams();
		sendRequest(context, TAG, finalUrl, entity, headers);

		// Analyze the result
		final int httpCode = getHttpCode();
		final JSONObject content = getResponseContent();
		// Integer division keeps only the status class: 204 / 100 = 2 passes, while 302 / 100 = 3
		// and 404 / 100 = 4 go to error handling.
		if (httpCode / 100 != 2)
		{
			handleServerError(cryptoContext, getHttpCode(), getResponseMessage(), content);

			// Reached only if handleServerError returns without throwing; throwing null then
			// raises a NullPointerException.
			throw null;
		}

		// The tid is looked up per server URL, so it must have been stored for this same server
		// before this call.
		final String tid = TidTkHolder.getInstance(context).getTid(cryptoContext.getServerUrl());
		final UpdateTransaction updateAfTransaction = new UpdateTransaction(content, cryptoContext, tid);

		// Keep the session id in the transaction's session context.
		updateAfTransaction.getSessionContext().setAppInstanceSessionId(appInstanceSessionId);
		
		// The unique id is copied onto the transaction only when a non-null value was given;
		// otherwise it is left untouched.
		if(bundle.containsKey("UNIQUE_ID") && bundle.getString("UNIQUE_ID") != null) {
			updateAfTransaction.setUniqueId(bundle.getString("UNIQUE_ID"));
		}
		return updateAfTransaction;
	}

	@Override
	protected String buildUrl(Context context, final String host) {
		return formatApiPath("api/{version}/transactions/updateAfs", AccountSettingsDAO.getInstance().getApiVersion(context, host));
	}
}
