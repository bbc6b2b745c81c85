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
import morpho.ccmid.sdk.data.SignatureTransaction;

import org.json.JSONObject;

/**
 * Fetches one signature transaction by id from the ccmid server. Only the endpoint and result type
 * differ from the other transaction fetches.
 */
public class RetrieveSignatureTransactionModule extends GenericNetworkModule<SignatureTransaction> {

    private static final String TAG = RetrieveSignatureTransactionModule.class.getSimpleName();


    public RetrieveSignatureTransactionModule(Context context) {
        super(NetworkRequest.RETRIEVE_SIGNATURE_TRANSACTION, NetworkEngine.getInstance(context).getSyncHttpClientCcmid());
    }

    /**
     * Fetches an signature transaction data from ccmid server and returns the response in an signature transaction object. The
     * requester ccmid application has to retrieve the transaction data (returned by the method) and engage the device
     * signature flow.
     * <br>
     * The list of the mandatory parameters
     * <ul>
     * <li>app instance session id : of type String</li>
     * <li>transaction id : of type String</li>
     * </ul>
     *
     * @param networkParameter containing the parameters needed by the module
     * @return an signature transaction data
     * @throws CcmidException
     * @throws IllegalArgumentException if the app instance session id is null
     * @throws IllegalArgumentException if the transaction id is null
     */
    public SignatureTransaction fetchSignatureTransaction(NetworkParameter networkParameter) throws CcmidException {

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
        // The id travels in the URL, so no request params are set.
        String url = buildUrl(cryptoContext.getServerUrl(), buildRequestUrl(context, cryptoContext.getServerUrl()), transactionId,
                null);

        Map<String, String> headers = new HashMap<String, String>();
        headers.put("Accept", "application/json");
        headers.put("Authorization", "AppInstanceSession id=" + appInstanceSessionId);
        // Bundle.getString with a default gives "" for a missing or null UNIQUE_ID, so this header
        // is always sent.
        headers.put("UNIQUE_ID", bundle.getString(PARAMETERS.UNIQUE_ID,""));

        RequestParams requestParams = new RequestParams();

        sendRequest(context, TAG, url, requestParams, headers);

        int statusCode = getStatusCode();
        JSONObject getResponse = getResponseJson();

        // statusCode / 100 == 2 holds for 200 through 299 only; for example 204 passes and 304
        // does not.
        if (statusCode / 100 == 2) {
            // get the tid from tidtkholder
            String tid = TidTkHolder.getInstance(context).getTid(cryptoContext.getServerUrl());
            SignatureTransaction signatureTransaction = new SignatureTransaction(getResponse,
                    cryptoContext, tid);
            // The returned transaction keeps the session id that authorised this request.
            signatureTransaction.getSessionContext().setAppInstanceSessionId(appInstanceSessionId);
            // The unique id is copied only when the key exists with a non-null value, never as the
            // header's "" fallback.
            if(bundle.containsKey(PARAMETERS.UNIQUE_ID)){
                if(bundle.getString(PARAMETERS.UNIQUE_ID) != null){
                    signatureTransaction.setUniqueId(bundle.getString(PARAMETERS.UNIQUE_ID));
                }
            }
            return signatureTransaction;
        } else {
            // If this call returns rather than throws, the caller gets null.
            handleErrorResponse(cryptoContext,getStatusCode(),getResponseMessage(), getResponse);
        }

        return null;
    }

    @Override
    protected String buildRequestUrl(Context context, String serverUrl) {
        // The stored API level for this server URL fills the {version} placeholder in the path.
        AccountSettingsDAO dao = AccountSettingsDAO.getInstance();
        String apiVersion = dao.getApiVersion(context, serverUrl);

        String urlTemplate = "api/{version}/transactions/signatures";

        return insertApiVersion(urlTemplate, apiVersion);
    }
}
