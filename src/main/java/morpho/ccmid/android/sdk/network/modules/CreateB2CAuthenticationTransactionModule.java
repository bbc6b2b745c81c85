/*
 * Sends the create-authentication request under the app-instance session from the bundle,
 * identifying the keyring to use. On a 2xx reply, the response JSON, the crypto context and the
 * tid stored for the server build the returned AuthenticationTransaction. The session id is then
 * copied onto it.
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
 * This is the network module call that send the create B2C authentication transaction.
 * It uses the sync client from network engine.
 * <p/>
 * The json response of this call is then converted as a authentication transaction.
 */
public class CreateB2CAuthenticationTransactionModule
        extends GenericNetworkModule<AuthenticationTransaction>
{
    private static final String logTag =
            CreateB2CAuthenticationTransactionModule.class.getSimpleName();

    /**
     * Instantiate a new CreateB2CAuthenticationTransactionModule with the given context
     *
     * @param context : the context to be used by the network module
     */
    public CreateB2CAuthenticationTransactionModule(Context context)
    {
        super(NetworkRequest.CREATE_B2C_AUTHENTICATION_TRANSACTION,
                NetworkEngine.getInstance(context).getSyncHttpClientCcmid());
    }

    @Override
    protected String buildUrl(Context context, String serverUrl)
    {
        // The API version in the path is the one stored for this server URL.
        return replaceVersion("api/{version}/transactions/authentications",
                AccountSettingsDAO.getInstance().getApiVersion(context, serverUrl));
    }

    /**
     * Requires APP_INSTANCE_SESSION_ID and KEYRING_ID in the bundle. If either is missing, it
     * throws IllegalArgumentException before any network call. It returns null only when
     * handleErrorResponse does not throw.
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
            // No transaction exists yet, so no id and no sub-path are passed to
            // buildTransactionUrl.
            url = buildTransactionUrl(cryptoContext.getServerUrl(), url, null, null);

            Map<String, String> headers = new HashMap<String, String>();
            headers.put("Accept", "application/json");
            // The session id goes in the Authorization header under the AppInstanceSession scheme,
            // not in the body.
            headers.put("Authorization", "AppInstanceSession id=" + sessionId);

            // There is no event for this call, so the base body is built with a null event.
            final JSONObject body = createBaseBody(null, bundle);

            body.put("keyringId", keyringId);

            // Uses the header-taking sendRequest overload, so the Accept and Authorization headers
            // set above go with the request.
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
                // The returned transaction keeps the session id that authorised its creation.
                callback.getSessionContext().setAppInstanceSessionId(sessionId);
                return callback;
            }
            else
            {
                handleErrorResponse(cryptoContext, getStatusCode(), getResponseMessage(), response);
                return null;
            }
        }
        catch (JSONException e)
        {
            // Only body.put can raise JSONException here; it is rethrown as a validation failure
            // without reportException.
            throw new CcmidRequestValidationFailureException("Unable to parse", e);
        }
    }
}
