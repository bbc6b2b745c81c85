package morpho.ccmid.android.sdk.network.modules.password;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import morpho.ccmid.android.sdk.network.NetworkClient;
import morpho.ccmid.android.sdk.network.NetworkEvent;
import morpho.ccmid.android.sdk.network.NetworkParameter;
import morpho.ccmid.android.sdk.network.modules.GenericNetworkModule;
import morpho.ccmid.android.sdk.network.modules.NetworkRequest;
import morpho.ccmid.android.sdk.network.responses.ChallengeResponse;
import morpho.ccmid.android.sdk.util.LogUtil;
import morpho.ccmid.api.error.exceptions.CcmidException;
import morpho.ccmid.api.error.exceptions.CcmidRequestValidationFailureException;
import morpho.ccmid.api.network.CryptoContext;
import morpho.ccmid.sdk.data.Transaction;
import morpho.etis.android.sdk.deviceauthenticator.client.DeviceAuthenticationImpl;
import morpho.etis.deviceauthenticator.exceptions.DeviceAuthenticatorException;

import org.apache.commons.codec.DecoderException;
import org.apache.commons.codec.binary.Base64;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * This abstract modules regroups all common features/properties between verify services.
 * Consequently, URL and path are defined in subclass to be reused on specific service fields.
 *
 */
public abstract class AbstractVerifyPasswordAuthenticationModule extends GenericNetworkModule<Bundle> {

    /**
     * Logs tag
     */
    private static final String logTag = "AbstractVerifyPasswordAuthenticationModule";

    /**
     * Default constructor
     *
     * @param oRequestType   the targeted request type, see {@link NetworkRequest}
     * @param syncHttpClient the HTTP client to use
     */
    public AbstractVerifyPasswordAuthenticationModule(final NetworkRequest oRequestType,
                                                      final NetworkClient syncHttpClient) {
        // Subclasses supply the request type. Each subclass overrides getEndpointUrl to choose the
        // transaction collection that the verify event is posted to.
        super(oRequestType, syncHttpClient);
    }

    /**
     * Executes the full SRP process to verify the password.
     * In the event of failure caused by a decoding failure, a {@link CcmidRequestValidationFailureException} exception is thrown.
     *
     * @param oParam the targeted network parameter
     * @return a empty {@link Bundle bundle} object.
     * @throws CcmidException in case of error during processing.
     */
    public Bundle verifyPassword(final NetworkParameter oParam) throws CcmidException {
        // JSON and decoding failures become CcmidRequestValidationFailureException. Runtime
        // exceptions and CcmidException are not caught here and propagate unchanged.
        try {
            // Get all parameters
            final Context oContext = oParam.getContext();
            final CryptoContext oCryptoContext = oParam.getCryptoContext();
            oParam.getBundle();

            final Transaction transaction = oParam.getTransaction();
            if (transaction == null) {
                throw new IllegalArgumentException("Transaction can't be null");
            }

            final String sTransactionId = transaction.getId();
            final NetworkEvent oEvent = NetworkEvent.VERIFY_PASSWORD_SRP;
            final String sUrl = this.buildUrl(oCryptoContext.getServerUrl(), this.getEndpointUrl(oContext, oCryptoContext.getServerUrl()), sTransactionId, "events", oEvent, oContext);

            final JSONObject requestBody = this.buildPayload(oParam, oEvent);     // Payload
            sendRequest(oContext, AbstractVerifyPasswordAuthenticationModule.logTag, sUrl, requestBody);    // Perform http request

            // SRP HANDSHAKE PROCESS
            // Checks HTTP response code
            final int responseCode = this.getResponseCode();
            final JSONObject responseBody = this.getResponseBody();
            // Any 2xx status succeeds: 201/100 is 2, while 401/100 is 4 and goes to error
            // handling.
            if ((responseCode / 100) == 2) { // 20x Success
                // Auth process OK
                // Check response content
                final ChallengeResponse oChallengeResponse = new ChallengeResponse(responseBody);
                // If the encryptedDeviceToken field is missing, getString throws JSONException,
                // which is reported as a validation failure. The token is stored only after the
                // server proof M2 is checked.
                final byte[] authToken = Base64.decodeBase64(responseBody.getString("encryptedDeviceToken").getBytes());

                // Check M2
                this.verifyServerProof(oChallengeResponse.getServerProof(), oCryptoContext);
                // insert authToken in the device authenticator
                try {
                    ((DeviceAuthenticationImpl)oParam.getDeviceAuthenticator()).getSession().storeDeviceToken(authToken);
                } catch (IllegalStateException | DeviceAuthenticatorException e) {
                    // A failure to store the token is only logged. The server proof has already
                    // been checked and the call can still succeed.
                    LogUtil.log(Log.ERROR, logTag, "Unable to update device token", e);
                }
                return new Bundle();
            } else {
                // Error response, handled by the default error processing
                handleErrorResponse(oCryptoContext, this.getResponseCode(), this.getResponseMessage(), responseBody);
            }
        } catch (final JSONException | DecoderException oException) {
            throw new CcmidRequestValidationFailureException("Unable to parse server response", oException);
        }

        // Reached only if handleErrorResponse returns without throwing. throw null then raises a
        // NullPointerException, so the method never returns null.
        throw null;
    }

}
