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
import morpho.ccmid.sdk.data.DeleteTransaction;

import org.json.JSONObject;

/**
 * Fetches one delete transaction by id from the ccmid server. The request has the same shape as
 * the other transaction fetches, only the endpoint differs.
 */
public class RetrieveDeleteTransactionModule extends GenericNetworkModule<DeleteTransaction> {

    private static final String TAG = RetrieveDeleteTransactionModule.class.getSimpleName();

    public RetrieveDeleteTransactionModule(Context context) {
        super(NetworkRequest.RETRIEVE_DELETE_TRANSACTION, NetworkEngine.getInstance(context).getSyncHttpClientCcmid());
    }

    /**
     * Fetches an delete transaction data from ccmid server and returns the response in an delete transaction object. The
     * requester ccmid application has to retrieve the transaction data (returned by the method) and engage the device
     * delete flow.
     * <br>
     * The list of the mandatory parameters
     * <ul>
     * <li>app instance session id : of type String</li>
     * <li>transaction id : of type String</li>
     * </ul>
     *
     * @param networkParameter containing the parameters needed by the module
     * @return an delete transaction data
     * @throws CcmidException
     * @throws IllegalArgumentException if the app instance session id is null
     * @throws IllegalArgumentException if the transaction id is null
     */
    public DeleteTransaction fetchDeleteTransaction(NetworkParameter networkParameter) throws CcmidException {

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
		// The transaction id is part of the URL, so the params stay empty.
		String url = buildUrl(cryptoContext.getServerUrl(), buildRequestUrl(context, cryptoContext.getServerUrl()), transactionId,
						null);

		Map<String, String> headers = new HashMap<String, String>();
		headers.put("Accept", "application/json");
		headers.put("Authorization", "AppInstanceSession id=" + appInstanceSessionId);
		// The header is never absent: it is "" when UNIQUE_ID is missing or null in the bundle.
		headers.put("UNIQUE_ID", bundle.getString(PARAMETERS.UNIQUE_ID,""));
		
		RequestParams requestParams = new RequestParams();

		sendRequest(context, TAG, url, requestParams, headers);

		int statusCode = getStatusCode();
		JSONObject getResponse = getResponseJson();

		// Integer division accepts the whole 2xx range: 201 / 100 == 2, while 302 / 100 == 3.
		if (statusCode / 100 == 2) {
			// get the tid from tidtkholder
			String tid = TidTkHolder.getInstance(context).getTid(cryptoContext.getServerUrl());
            DeleteTransaction deleteTransaction = new DeleteTransaction(getResponse,
							cryptoContext, tid);
            // The session id that authorised this fetch is attached to the returned transaction.
            deleteTransaction.getSessionContext().setAppInstanceSessionId(appInstanceSessionId);
			// Only a real, non-null unique id is set. This differs from the header, which falls
			// back to "".
			if(bundle.containsKey(PARAMETERS.UNIQUE_ID)){
			    if(bundle.getString(PARAMETERS.UNIQUE_ID) != null){
                    deleteTransaction.setUniqueId(bundle.getString(PARAMETERS.UNIQUE_ID));
			    }
			}

            return deleteTransaction;
		} else {
			// A non-2xx reply ends in null here if handleErrorResponse does not throw.
			handleErrorResponse(cryptoContext,getStatusCode(),getResponseMessage(), getResponse);
		}

		return null;
	}

	@Override
	protected String buildRequestUrl(Context context, String serverUrl) {
		// The versioned path depends on the API level stored for this server URL.
		AccountSettingsDAO dao = AccountSettingsDAO.getInstance();
		String apiVersion = dao.getApiVersion(context, serverUrl);

		String urlTemplate = "api/{version}/transactions/deleteKeyrings";

		return insertApiVersion(urlTemplate, apiVersion);
	}
}
