/*
 * Posts the DELETE_KEYRING event on an existing transaction. The bundle's DETACH_ACCOUNT flag
 * decides the "wipe" field, and an optional UNIQUE_ID is forwarded. A 2xx status returns an empty
 * Bundle; any other status goes to handleErrorResponse.
 */
package morpho.ccmid.android.sdk.network.modules;

import android.content.Context;
import android.os.Bundle;

import morpho.ccmid.android.sdk.network.NetworkEngine;
import morpho.ccmid.android.sdk.network.NetworkEvent;
import morpho.ccmid.android.sdk.network.NetworkParameter;
import morpho.ccmid.android.sdk.storage.AccountSettingsDAO;
import morpho.ccmid.api.error.exceptions.CcmidException;
import morpho.ccmid.api.error.exceptions.CcmidNetworkException;
import morpho.ccmid.api.network.CryptoContext;
import morpho.ccmid.sdk.data.Transaction;

import org.json.JSONException;
import org.json.JSONObject;

/***************************************************************************************************
 * This is the network module call that send the delete account transaction.
 * It uses the sync client from network engine.
 */
public class DeleteAccountModule extends GenericNetworkModule<Bundle>
{
    private static final String logTag = DeleteAccountModule.class.getSimpleName();

    /**
     * Instantiate a new DeleteAccountModule with the given context
     *
     * @param context : the context to be used by the network module
     */
    public DeleteAccountModule(Context context)
    {
        // The synchronous client makes sendRequest block until the reply arrives.
        super(NetworkRequest.DELETE_ACCOUNT, NetworkEngine.getInstance(context).getSyncHttpClientCcmid());
    }

    @Override
    protected String buildUrl(Context context, String serverUrl)
    {
        // The path is the deleteKeyrings transaction collection with the stored API version.
        return replaceVersion("api/{version}/transactions/deleteKeyrings",
                AccountSettingsDAO.getInstance().getApiVersion(context, serverUrl));
    }

    /**
     * Needs a transaction whose id names the event target; a null transaction raises
     * IllegalArgumentException before any request is made.
     */
    public Bundle sendRequest(final NetworkParameter parameter)
            throws CcmidException
    {
        try
        {
            Context context = parameter.getContext();
            CryptoContext cryptoContext = parameter.getCryptoContext();
            Bundle bundle = parameter.getBundle();
            Transaction transaction = parameter.getTransaction();

            if(transaction == null)
            {
                throw new IllegalArgumentException("Transaction can't be null");
            }

            String url = buildUrl(context, cryptoContext.getServerUrl());

            String transactionId = transaction.getId();

            NetworkEvent network = NetworkEvent.DELETE_KEYRING;


            // The event URL combines the deleteKeyrings path, the transaction id and the "events"
            // segment.
            url = buildEventUrl(cryptoContext.getServerUrl(), url, transactionId, "events", network, context);

            // Defaults to false when the key is absent. For example, no DETACH_ACCOUNT gives
            // wipe=true, while DETACH_ACCOUNT=true gives wipe=false.
            boolean detachAccount = bundle.getBoolean(
                    "DETACH_ACCOUNT", false);

            JSONObject body = createBaseBody(network, bundle);
            // if we remove the account, wipe must be true
            body.put("wipe", !detachAccount);
            // UNIQUE_ID is added only when the key exists and its value is non-null.
            if(bundle.containsKey("UNIQUE_ID"))
                    if(bundle.getString("UNIQUE_ID")!=null)
            {
                body.put("UNIQUE_ID", bundle.getString("UNIQUE_ID"));
            }

            sendPost(context, logTag, url, body);

            // Statuses from 200 to 299 count as success through integer division by 100.
            if (getStatusCode() / 100 == 2)
            {
                return new Bundle();
            }
            else
            {
                handleErrorResponse(cryptoContext, getStatusCode(), getResponseMessage(), getResponseJson());
                // Returned only when handleErrorResponse does not throw.
                return null;
            }
        }
        catch (JSONException e)
        {
            // A JSON failure while filling the body is reported as a network exception, not a
            // validation failure.
            throw new CcmidNetworkException("Unable to get data from remote server", e);
        }
    }
}
