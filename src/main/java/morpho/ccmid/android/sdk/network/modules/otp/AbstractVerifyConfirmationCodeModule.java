/*
 * Sends the verify-confirmation-code event of a transaction as a synchronous POST. On a 2xx reply
 * it checks the server's challenge against the SRP state in the CryptoContext. Then, for every
 * request kind except registration verify, it decodes a Base64 device token from the reply and
 * stores it in the device authenticator's session. Non-2xx replies go to handleErrorResponse, and
 * subclasses only choose the transaction URL. On completion it returns a new, empty Bundle.
 */
package morpho.ccmid.android.sdk.network.modules.otp;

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
 * Module for the OTP : verify-confirm-code
 */
public abstract class AbstractVerifyConfirmationCodeModule extends GenericNetworkModule<Bundle> {

    /** Tag. */
    private static final String TAG = AbstractVerifyConfirmationCodeModule.class.getSimpleName();

    /**
     * Initialize the module.
     *
     * @param aRequest            Request to perform
     * @param aNetworkClientCcmid Network client used
     */
    public AbstractVerifyConfirmationCodeModule(final NetworkRequest aRequest,
                                                final NetworkClient aNetworkClientCcmid) {
        super(aRequest, aNetworkClientCcmid);
    }

    /**
     * Vérifie que l'OTP est valide et finalise l'opération en cours (enregistrement, authentification, ...)
     *
     * @param networkParameter parametres reseau
     * @return response bundle
     * @throws CcmidException CcmidException if an error occurs during this step
     */
    public Bundle execute(final NetworkParameter networkParameter)
            throws CcmidException {
        try {
            final Context context = networkParameter.getContext();
            final CryptoContext cryptoContext = networkParameter.getCryptoContext();
            final Bundle bundle = networkParameter.getBundle();
            final NetworkEvent networkEvent = NetworkEvent.VERIFY_CONFIRMATION_CODE;
            final Transaction transaction = networkParameter.getTransaction();
            final String baseUrl = buildTransactionUrl(context, cryptoContext.getServerUrl());
            final String requestUrl = buildEventUrl(cryptoContext.getServerUrl(), baseUrl, transaction.getId(),
                    "events", networkEvent, context);
            // Unlike the init step, the body is built from the whole network parameter through
            // buildEventEntity rather than from the session entity builder.
            final JSONObject requestEntity = buildEventEntity(networkParameter, networkEvent);

            // UNIQUE_ID is added only when the caller's bundle has it. A JSON failure here is
            // printed, and the request is still sent.
            if (bundle.containsKey("UNIQUE_ID")) {
                try {
                    requestEntity.put("UNIQUE_ID",
                            bundle.getString("UNIQUE_ID"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            sendPostRequest(context, TAG, requestUrl, requestEntity);

            final int statusCode = getStatusCode();
            final JSONObject responseJson = getResponseJson();

            // statusCode / 100 == 2 accepts the whole 2xx range, for example 200 or 201. A 400 or
            // 500 gives 4 or 5 and takes the error branch.
            if ((statusCode / 100) == 2) {
                final ChallengeResponse response = new ChallengeResponse(responseJson);

                // The server's challenge is checked against the SRP state in cryptoContext before
                // the token step.
                checkChallenge(response.getChallenge(), cryptoContext);

                // request is the kind passed to the constructor and is compared by identity. Only
                // the registration verify module skips the token update.
                if (NetworkRequest.REGISTRATION_VERIFY_CONFIRMATION_CODE != request) {
                    // getString throws JSONException when encryptedDeviceToken is absent, and the
                    // outer catch turns that into a validation failure after the challenge has
                    // already been checked.
                    final String encodedUpdateToken = responseJson.getString("encryptedDeviceToken");
                    // The string is turned into bytes with the platform default charset before
                    // Base64 decoding.
                    final byte[] updateToken =
                            Base64.decodeBase64(encodedUpdateToken.getBytes());

                    // A failed token update is only logged.
                    try {
                        ((DeviceAuthenticationImpl) networkParameter.getDeviceAuthenticator())
                                .getSession()
                                .storeDeviceToken(updateToken);
                    } catch (IllegalStateException | DeviceAuthenticatorException e) {
                        // The error is only logged, so execute still returns normally and the
                        // verification counts as done.
                        LogUtil.log(Log.ERROR, TAG, "Unable to update device token", e);
                    }
                }
            } else {
                handleErrorResponse(cryptoContext, getStatusCode(), getStatusMessage(), responseJson);
            }
        } catch (final DecoderException e) {
            // DecoderException and JSONException raised anywhere in the try both become the same
            // validation failure with the same message.
            throw new CcmidRequestValidationFailureException("Unable to parse server response", e);
        } catch (final JSONException e) {
            throw new CcmidRequestValidationFailureException("Unable to parse server response", e);
        }
        return new Bundle();
    }
}
