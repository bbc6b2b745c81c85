package morpho.ccmid.android.sdk.network.modules.password;

import android.content.Context;
import android.os.Bundle;

import morpho.ccmid.android.sdk.network.NetworkClient;
import morpho.ccmid.android.sdk.network.NetworkEvent;
import morpho.ccmid.android.sdk.network.NetworkParameter;
import morpho.ccmid.android.sdk.network.modules.GenericNetworkModule;
import morpho.ccmid.android.sdk.network.modules.NetworkRequest;
import morpho.ccmid.android.sdk.network.responses.InitConfirmationResponse;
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
 * An abstract module to init password transactions.
 *
 */
public abstract class AbstractInitPasswordAuthenticationModule extends GenericNetworkModule<Bundle> {

    /**
     * Logs tag
     */
    private static final String logTag = "AbstractInitPasswordAuthenticationModule";

    /**
     * Default constructor
     *
     * @param oRequestType the targeted request type, see {@link NetworkRequest}
     * @param syncHttpClient the HTTP client to use
     */
    public AbstractInitPasswordAuthenticationModule(final NetworkRequest oRequestType,
            final NetworkClient syncHttpClient) {
        // Subclasses supply the request type. Each subclass overrides getEndpointUrl to choose the
        // transaction collection that the init event is posted to.
        super(oRequestType, syncHttpClient);
    }

    /**
     * Executes the SRP init step for the password.<br>
     * The method computes the session key from the server response as well as the client challenge M1.
     * In the event of failure caused by a decoding failure, a {@link CcmidRequestValidationFailureException} exception is thrown.
     * To complete, in case of error caused by SRP protocol a {@link CcmidSRPHandshakeException} is thrown.
     *
     * @param oParam the targeted network parameter
     * @return an empty {@link Bundle bundle} object.
     * @throws CcmidException in case of error during processing
     */
    public Bundle initPassword(final NetworkParameter oParam) throws CcmidException {
        // Only the three caught exception types are translated. Runtime exceptions, such as the
        // IllegalArgumentException and IllegalStateException below, propagate unchanged.
        try {
            // Get all parameters
            final Context oContext = oParam.getContext();
            final CryptoContext oCryptoContext = oParam.getCryptoContext();
            final Bundle oArg = oParam.getBundle();

            final Transaction transaction = oParam.getTransaction();
            if (transaction == null) {
                throw new IllegalArgumentException("Transaction can't be null");
            }

            final String sTransactionId = transaction.getId();
            final NetworkEvent oEvent = NetworkEvent.INIT_PASSWORD_SRP;
            final String sUrl = this.buildUrl(oCryptoContext.getServerUrl(), this.getEndpointUrl(oContext, oCryptoContext.getServerUrl()), sTransactionId, "events", oEvent, oContext);

            // Check Precedent Context
            final CryptoContext oPrecedentSRPContext = oCryptoContext.getPrecedentSRPContext();
            // This check runs before the request is sent, so a missing preceding SRP context fails
            // without any network call. The context is not used further in this method.
            if (oPrecedentSRPContext == null) {
                throw new IllegalStateException("Invalid Context");
            }


            final JSONObject requestBody = buildSrpPayload(oCryptoContext, oEvent, oArg);     // Payload
            sendRequest(oContext, AbstractInitPasswordAuthenticationModule.logTag, sUrl, requestBody);    // Perform http request

            // SRP HANDSHAKE PROCESS
            // Checks HTTP response code
            final int responseCode = this.getResponseCode();
            final JSONObject responseBody = this.getResponseBody();
            // Integer division groups the status codes: 200 and 204 give 2 and take the success
            // path, 302 gives 3 and 404 gives 4.
            if ((responseCode / 100) == 2) {
                // Initialization step
                // Check response content

                final InitConfirmationResponse oInitConfirmationResponse = new InitConfirmationResponse(responseBody);

                // Compute session key value "K"
                oCryptoContext.computeSessionKey(
                        oInitConfirmationResponse.getSalt(), oInitConfirmationResponse.getServerPublicKey());
                // Compute client challenge M1
                oCryptoContext.computeClientChallengeM1();
                // The session key and M1 are kept in oCryptoContext, so the caller only gets an
                // empty bundle.
                return new Bundle();

            } else {
                // In case of error, changes exception type
                handleErrorResponse(oCryptoContext, this.getResponseCode(), this.getResponseMessage(), responseBody);
            }
        } catch (final CryptoException oCryptoException) {
            // Failures of the SRP computation are reported as handshake errors, not as validation
            // errors.
            throw new CcmidSRPHandshakeException("Exception during SRP handshake", oCryptoException);
        } catch (final JSONException oException) {
            throw new CcmidRequestValidationFailureException("Unable to parse server response", oException);
        } catch (final CcmidException oCcmidException) {
            // A CcmidException raised while sending or while handling an error response keeps its
            // own type.
            throw oCcmidException;
        }

        // Reached only if handleErrorResponse returns without throwing. throw null then raises a
        // NullPointerException, so the method never returns null.
        throw null;
    }

}
