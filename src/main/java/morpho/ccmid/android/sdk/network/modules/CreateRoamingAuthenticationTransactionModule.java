/*
 * Creates a roaming authentication transaction under the app-instance session given in the bundle.
 * It also forwards an optional UNIQUE_ID, which ends up both in the request body and on the
 * returned transaction. A 2xx reply becomes an AuthenticationTransaction tied to the tid stored
 * for the server. Any other status goes to handleErrorResponse.
 */
package morpho.ccmid.android.sdk.network.modules;

import android.content.Context;
import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

import morpho.ccmid.android.sdk.network.NetworkEngine;
import morpho.ccmid.android.sdk.network.NetworkParameter;
import morpho.ccmid.android.sdk.storage.AccountSettingsDAO;
import morpho.ccmid.android.sdk.storage.TidTkHolder;
import morpho.ccmid.api.error.exceptions.CcmidException;
import morpho.ccmid.api.error.exceptions.CcmidRequestValidationFailureException;
import morpho.ccmid.api.network.CryptoContext;
import morpho.ccmid.sdk.data.AuthenticationTransaction;

import org.json.JSONException;
import org.json.JSONObject;

/***************************************************************************************************
 * This is the network module call that send the create roaming authentication transaction.
 * It uses the sync client from network engine.
 * <p/>
 * The json response of this call is then converted as a authentication transaction.
 */
public class CreateRoamingAuthenticationTransactionModule
        extends GenericNetworkModule<AuthenticationTransaction>
{
    private static final String logTag =
            CreateRoamingAuthenticationTransactionModule.class.getSimpleName();

    /**
     * Instantiate a new CreateRoamingAuthenticationTransactionModule with the given context
     *
     * @param context : the context to be used by the network module
     */
    public CreateRoamingAuthenticationTransactionModule(Context context)
    {
        super(NetworkRequest.CREATE_ROAMING_AUTHENTICATION_TRANSACTION,
                NetworkEngine.getInstance(context).getSyncHttpClientCcmid());
    }

    @Override
    protected String buildUrl(Context context, String serverUrl)
    {
        // The path differs from the B2C creation only by the trailing "roaming" segment.
        return replaceVersion("api/{version}/transactions/authentications/roaming",
                AccountSettingsDAO.getInstance().getApiVersion(context, serverUrl));
    }

    /**
     * Missing session or keyring ids raise IllegalArgumentException before the URL is built or
     * anything is sent.
     */
    public AuthenticationTransaction sendRequest(NetworkParameter parameter)
            throws CcmidException
    {
        try
        {
            Context context = parameter.getContext();
            CryptoContext cryptoContext = parameter.getCryptoContext();
            Bundle bundle = parameter.getBundle();
            String sessionId = bundle.getString("APP_INSTANCE_SESSION_ID");
            String keyringId = bundle.getString("KEYRING_ID");

            if (sessionId == null)
            {
                throw new IllegalArgumentException("The session id is null");
            }

            if (keyringId == null)
            {
                throw new IllegalArgumentException("The keyring id is null");
            }

            String url = buildUrl(context, cryptoContext.getServerUrl());
            // Nothing exists on the server yet, so buildTransactionUrl gets null for both the id
            // and the sub-path.
            url = buildTransactionUrl(cryptoContext.getServerUrl(), url, null, null);

            Map<String, String> headers = new HashMap<String, String>();
            headers.put("Accept", "application/json");
            // The session id authorises the call through the Authorization header.
            headers.put("Authorization", "AppInstanceSession id=" + sessionId);

            // There is no event for this call, so the base body is built with a null event.
            final JSONObject body = createBaseBody(null, bundle);

            // The braced block belongs to the inner if, so UNIQUE_ID is added only when the key
            // exists and its value is non-null.
            if(bundle.containsKey("UNIQUE_ID"))
                    if(bundle.getString("UNIQUE_ID")!=null)
            {
                body.put("UNIQUE_ID", bundle.getString("UNIQUE_ID"));
            }
            body.put("keyringId", keyringId);

            // The header map is passed explicitly, unlike the event modules that use sendPost.
            sendRequest(context, logTag, url, body, headers);
            int statusCode = getStatusCode();

            JSONObject response = getResponseJson();

            // Statuses from 200 to 299 count as success through integer division by 100.
            if (statusCode / 100 == 2)
            {
                String tid = TidTkHolder.getInstance(context).
                        getTid(cryptoContext.getServerUrl());
                AuthenticationTransaction callback =
                        new AuthenticationTransaction(response, cryptoContext, tid);
                callback.getSessionContext().setAppInstanceSessionId(sessionId);
                // The unique id is read from the bundle again; if the key is absent, null is set
                // on the transaction.
                callback.setUniqueId(bundle.getString("UNIQUE_ID"));
                return callback;
            }
            else
            {
                handleErrorResponse(cryptoContext, getStatusCode(), getResponseMessage(), response);
                // Returned only when handleErrorResponse does not throw.
                return null;
            }
        }
        catch (JSONException e)
        {
            // A JSONException from filling the body becomes a validation failure.
            throw new CcmidRequestValidationFailureException("Unable to parse", e);
        }
    }
}
