/*
 * Runs the first step of an SRP handshake for a PIN operation. It posts an INIT_PIN_SRP event for
 * the transaction to the path that the concrete subclass returns from buildBaseUrl. From the
 * server's salt and public key it then computes the session key and the client proof M1, storing
 * both in the CryptoContext it was given. Subclasses differ only in the request type they pass up
 * and in that path. A preceding SRP context is required: without it the call fails before any
 * request is sent, and the crypto context is left untouched.
 */
package morpho.ccmid.android.sdk.network.modules.pin;

import android.content.Context;
import android.os.Bundle;

import morpho.ccmid.android.sdk.network.NetworkClient;
import morpho.ccmid.android.sdk.network.NetworkEvent;
import morpho.ccmid.android.sdk.network.NetworkParameter;
import morpho.ccmid.android.sdk.network.modules.GenericNetworkModule;
import morpho.ccmid.android.sdk.network.modules.NetworkRequest;
import morpho.ccmid.android.sdk.network.responses.InitConfirmationResponse;
import morpho.ccmid.android.sdk.storage.CcmidTerminalPrefs;
import morpho.ccmid.api.error.exceptions.CcmidException;
import morpho.ccmid.api.error.exceptions.CcmidRequestValidationFailureException;
import morpho.ccmid.api.error.exceptions.CcmidSRPHandshakeException;
import morpho.ccmid.api.network.CryptoContext;
import morpho.ccmid.sdk.data.Transaction;

import org.apache.commons.codec.DecoderException;
import org.json.JSONException;
import org.json.JSONObject;
import org.spongycastle.crypto.CryptoException;

/**
 * Initialize a SRP handshake for a PIN operation.
 */
public abstract class AbstractInitPinAuthenticationModule extends GenericNetworkModule<Bundle> {
    /**
     * Network module specific log tag.
     */
    private static final String logTag = AbstractInitPinAuthenticationModule.class.getSimpleName();

    /**
     * The request type and client are passed up unchanged; each subclass fixes both.
     */
    public AbstractInitPinAuthenticationModule(final NetworkRequest networkRequestType,
                                               final NetworkClient addressedNetworkClient) {
        super(networkRequestType, addressedNetworkClient);
    }

    @Override
    public Bundle execute(final NetworkParameter networkParameter) throws CcmidException {
        // Assigned on every path that returns: on a 2xx reply, a bundle holding the unique id;
        // after handleErrorResponse returns, null.
        final Bundle result;
        CryptoContext cryptoContext = null;
        try {
            // Fill the request input data
            final Context context = networkParameter.getContext();
            cryptoContext = networkParameter.getCryptoContext();
            final Bundle bodyData = networkParameter.getBundle();
            final Transaction transaction = networkParameter.getTransaction();
            // A missing transaction is refused before any URL is built, and this
            // IllegalArgumentException is not caught below, so it reaches the caller as is.
            if (transaction == null) {
                throw new IllegalArgumentException("Transaction can't be null");
            }
            final String requestId = transaction.getId();
            final NetworkEvent requestEvent = NetworkEvent.INIT_PIN_SRP;

            // The URL is assembled from the server URL, the subclass path, the transaction id, the
            // fixed segment events and the event.
            final String requestUrl = buildRequestUrl(
                    cryptoContext.getServerUrl(), this.buildBaseUrl(context, cryptoContext.getServerUrl()), requestId,
                    "events", requestEvent, context);

            // The handshake needs the preceding SRP context; when it is absent the else branch
            // throws IllegalStateException, which is also left uncaught.
            if (null != cryptoContext.getPrecedentSRPContext()) {
                // Build the request body
                final JSONObject bodyContent = buildSrpRequestBody(cryptoContext, requestEvent, bodyData);
                // Add unique id if present
                if (bodyData.containsKey("UNIQUE_ID") && bodyData.getString("UNIQUE_ID") != null) {
                    bodyContent.put("UNIQUE_ID",
                            bodyData.getString("UNIQUE_ID"));
                }
                // Add the SRP key when it differs from the stored one
                String srpKey;
                // An overridden key from the terminal preferences takes priority over the key held
                // by the crypto context.
                if (CcmidTerminalPrefs.getInstance(context).isSrpKeyOverridden()) {
                    srpKey = CcmidTerminalPrefs.getInstance(context).getOverriddenSrpKey();
                } else {
                    srpKey = cryptoContext.getSrpKey();
                }
                // The key goes into the body only when it differs from the stored one, so no
                // srpKey field is sent while the two match.
                if (!srpKey.equals(CcmidTerminalPrefs.getInstance(context).getStoredSrpKey())) {
                    bodyContent.put("srpKey", srpKey);
                }
                // Send the request and check status
                sendRequest(context, logTag, requestUrl, bodyContent);
                // Status and JSON body are read after sendRequest so that they describe this
                // request's reply.
                final int responseStatus = getResponseStatus();
                final JSONObject responseContent = getResponseJson();

                // Extract Data from received response and initialize Challenge
                if (responseStatus / 100 == 2) {
                    final InitConfirmationResponse response = new InitConfirmationResponse(responseContent);
                    // In SRP the client proof M1 is derived from the session key, so the session
                    // key is computed first from the server's salt and public key.
                    cryptoContext.computeSessionKey(response.getSalt(), response.getServerPublicKey());
                    cryptoContext.computeClientChallengeM1();

                    result = new Bundle();
                    // The unique id is echoed from the input; if the input had none,
                    // Bundle.getString yields null and that null is stored.
                    result.putString("UNIQUE_ID",
                            bodyData.getString("UNIQUE_ID"));
                } else {
                    handleErrorResponse(cryptoContext, getResponseStatus(), getResponseBody(), responseContent);
                    result = null;
                }
            } else {
                throw new IllegalStateException("Invalid Context");
            }
        } catch (final CryptoException exception) {
            // Crypto failures become CcmidSRPHandshakeException, JSON failures become a request
            // validation failure, and CcmidException passes through unchanged.
            throw new CcmidSRPHandshakeException("Exception during SRP handshake", exception);
        } catch (final JSONException exception) {
            throw new CcmidRequestValidationFailureException("Unable to parse server response", exception);
        } catch (final CcmidException exception) {
            throw exception;
        }
        return result;
    }

}
