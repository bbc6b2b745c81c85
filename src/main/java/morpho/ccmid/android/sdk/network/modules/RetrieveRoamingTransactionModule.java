/*
 * Fetches one roaming transaction by id from the server named in the CryptoContext and wraps the
 * JSON reply in a RoamingTransaction. fetchRoamingTransaction first checks two mandatory bundle
 * strings. It then joins the versioned path from buildRequestUrl with the transaction id, sends
 * the request through the inherited sendRequest, and reads back the status and JSON. On a 2xx
 * status the result receives the tid held for that server URL, the session id, and the unique id
 * if one is given; any other status goes to handleErrorResponse.
 */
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
import morpho.ccmid.sdk.data.RoamingTransaction;

import org.json.JSONObject;

public class RetrieveRoamingTransactionModule extends GenericNetworkModule<RoamingTransaction> {

    private static final String TAG = RetrieveRoamingTransactionModule.class.getSimpleName();


    public RetrieveRoamingTransactionModule(Context context) {
        super(NetworkRequest.RETRIEVE_ROAMING_TRANSACTION, NetworkEngine.getInstance(context).getSyncHttpClientCcmid());
    }

    /**
     * Needs APP_INSTANCE_SESSION_ID and TRANSACTION_ID in the bundle; UNIQUE_ID is optional.
     */
    public RoamingTransaction fetchRoamingTransaction(NetworkParameter networkParameter) throws CcmidException {



        Context context = networkParameter.getContext();

        CryptoContext cryptoContext = networkParameter.getCryptoContext();

        BaseBundle bundle = networkParameter.getBundle();

        // Both checks run before any network call, so missing input fails without contacting the
        // server.
        String appInstanceSessionId = bundle.getString(PARAMETERS.APP_INSTANCE_SESSION_ID);
        if (appInstanceSessionId == null) {
            throw new IllegalArgumentException("The session id is null");
        }
        String transactionId = bundle.getString(PARAMETERS.TRANSACTION_ID);
        if (transactionId == null) {
            throw new IllegalArgumentException("The transaction id is null");
        }
        // The path depends on the API version AccountSettingsDAO holds for this server URL, and
        // the transaction id is appended to it.
        String url = buildUrl(cryptoContext.getServerUrl(), buildRequestUrl(context, cryptoContext.getServerUrl()), transactionId,
                null);

        Map<String, String> headers = new HashMap<String, String>();
        headers.put("Accept", "application/json");
        headers.put("Authorization", "AppInstanceSession id=" + appInstanceSessionId);
        // If UNIQUE_ID is absent, the header is still sent, with an empty value.
        headers.put("UNIQUE_ID", bundle.getString(PARAMETERS.UNIQUE_ID,""));
        RequestParams requestParams = new RequestParams();

        // The status and JSON read next come from this call through the base class's getters, so
        // they must be read after it.
        sendRequest(context, TAG, url, requestParams, headers);

        int statusCode = getStatusCode();
        JSONObject response = getResponseJson();

        // Integer division keeps the hundreds digit: 204 / 100 = 2 takes this branch, while 302 /
        // 100 = 3 and 404 / 100 = 4 go to the error path.
        if (statusCode / 100 == 2) {
            // get the tid from tidtkholder
            String tid = TidTkHolder.getInstance(context).getTid(cryptoContext.getServerUrl());
            // Unlike the other transaction types here, this one also receives the module's
            // httpClient.
            RoamingTransaction roamingTransaction = new RoamingTransaction(response,
                    cryptoContext, tid, httpClient);
            roamingTransaction.getSessionContext().setAppInstanceSessionId(appInstanceSessionId);
            // A key present with an explicit null value is skipped, so setUniqueId is not called.
            if(bundle.containsKey(PARAMETERS.UNIQUE_ID)){
                if(bundle.getString(PARAMETERS.UNIQUE_ID) != null){
                    roamingTransaction.setUniqueId(bundle.getString(PARAMETERS.UNIQUE_ID));
                }
            }

            return roamingTransaction;
        } else {
            handleErrorResponse(cryptoContext,getStatusCode(),getResponseMessage(), response);
        }

        // Reached only if handleErrorResponse returns without throwing.
        return null;
    }

    @Override
    protected String buildRequestUrl(Context context, String serverUrl) {
        AccountSettingsDAO dao = AccountSettingsDAO.getInstance();
        String apiVersion = dao.getApiVersion(context, serverUrl);

        // insertApiVersion replaces {version} with the stored API version.
        String urlTemplate = "api/{version}/transactions/roaming";

        return insertApiVersion(urlTemplate, apiVersion);
    }
}
