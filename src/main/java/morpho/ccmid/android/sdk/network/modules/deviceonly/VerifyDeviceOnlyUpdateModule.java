/*
 * Sends the device-only verify event for an update transaction to the updateAfs endpoint. On
 * success it stores any returned device token and installs fresh roaming key material on the
 * shared CryptoContext. execute builds the event URL, asks buildRequestBody for a JSON body using
 * the event from getEvent, and sends it through the inherited synchronous client. It then reads
 * the status code and body that sendRequest leaves on the module. The body carries an encrypted
 * key derived from the stored TK and the application instance id, and a signature over the
 * transaction challenge.
 */
package morpho.ccmid.android.sdk.network.modules.deviceonly;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;

import java.security.Signature;

import morpho.ccmid.android.sdk.network.NetworkEngine;
import morpho.ccmid.android.sdk.network.NetworkEvent;
import morpho.ccmid.android.sdk.network.NetworkParameter;
import morpho.ccmid.android.sdk.network.modules.GenericNetworkModule;
import morpho.ccmid.android.sdk.network.modules.NetworkRequest;
import morpho.ccmid.android.sdk.storage.AccountSettingsDAO;
import morpho.ccmid.android.sdk.storage.TidTkHolder;
import morpho.ccmid.android.sdk.util.EncryptionUtil;
import morpho.ccmid.android.sdk.util.LogUtil;
import morpho.ccmid.android.sdk.util.SP800SecureRandomHelper;
import morpho.ccmid.android.sdk.util.StringUtils;
import morpho.ccmid.api.error.exceptions.CcmidException;
import morpho.ccmid.api.error.exceptions.CcmidRequestValidationFailureException;
import morpho.ccmid.api.network.CryptoContext;
import morpho.ccmid.sdk.data.RoamingCryptoContext;
import morpho.ccmid.sdk.data.Transaction;
import morpho.ccmid.sdk.data.authenticators.IAuthenticatorFactor;
import morpho.ccmid.utils.KeyDerivation;
import morpho.etis.android.sdk.deviceauthenticator.client.DeviceAuthenticationImpl;
import morpho.etis.deviceauthenticator.exceptions.DeviceAuthenticatorException;

import org.apache.commons.codec.binary.Base64;
import org.json.JSONObject;

public class VerifyDeviceOnlyUpdateModule extends GenericNetworkModule<Bundle> {
	private static final String LOG_TAG = "VerifyDeviceOnlyUpdateModule";

	public VerifyDeviceOnlyUpdateModule(final Context context) {
        super(NetworkRequest.VERIFY_UPDATE_DEVICE_ONLY, NetworkEngine.getInstance(context).getSyncHttpClientCcmid());
    }

    public Bundle execute(final NetworkParameter param) throws CcmidException {
        try {
            final Context context = param.getContext();
            final CryptoContext cryptoContext = param.getCryptoContext();
            final Bundle request = param.getBundle();

            // Get the current transaction
            final Transaction transaction = param.getTransaction();
            // A null transaction throws IllegalArgumentException, which the last catch converts
            // into CcmidRequestValidationFailureException.
            if (transaction == null) {
                throw new IllegalArgumentException("Transaction can't be null");
            }
            final String currentTransactionId = transaction.getId();
            // Get the event
            final NetworkEvent event = NetworkEvent.VERIFY_DEVICE_ONLY;
            // Build the URL depending on the event
            final String url = buildUrl(cryptoContext.getServerUrl(), buildEndpointPath(context, cryptoContext.getServerUrl()), currentTransactionId, "events", event, context);

            // Create the JSON from the bundle
            final JSONObject jsonRequest = buildRequestBody(param, getEvent());

            // Check if a unique ID has been set
            if (request.containsKey("UNIQUE_ID") && request.getString("UNIQUE_ID") != null) {
                jsonRequest.put("UNIQUE_ID", request.getString("UNIQUE_ID"));
            }

            sendRequest(context, LOG_TAG, url, jsonRequest);

            // Get the status code, and the response body
            final int code = getStatusCode();
            // Status and body come from state stored by sendRequest, so read them only after it.
            final JSONObject responseBody = getResponseBody();

            // Validate the service response
            if (code / 100 == 2) {
                // On a 2xx status, where integer division gives 2 for 200 through 299, an optional
                // device token is Base64-decoded and stored in the authenticator session.
                if (responseBody.has("encryptedDeviceToken")) {
                    byte[] encrDeviceToken = Base64.decodeBase64(responseBody.getString("encryptedDeviceToken").getBytes());
                    try {
                        ((DeviceAuthenticationImpl) param.getDeviceAuthenticator()).getSession().storeDeviceToken(encrDeviceToken);
                    }
                    catch (IllegalStateException | DeviceAuthenticatorException e) {
                        // Storage failures are logged and ignored. A failed cast to
                        // DeviceAuthenticationImpl is not caught here and ends the call through
                        // the outer catch.
                        LogUtil.log(Log.ERROR, LOG_TAG, "Unable to update device token", e);
                    }
                }

                // Device only: generate a transcipher key and derive the KDF from it
                byte[] transcipherKey = SP800SecureRandomHelper.generateRandomBytes(32);
                // KdfTrans is derived from the new 32-byte random transcipher key and a constant
                // second input. So each success replaces both with fresh values.
                byte[] KdfTrans = KeyDerivation.deriveKey(transcipherKey, "1234".getBytes());
                RoamingCryptoContext roamingCryptoContext = new RoamingCryptoContext();
                roamingCryptoContext.setTranscipherKey(transcipherKey);
                roamingCryptoContext.setKdfTrans(KdfTrans);

                // The caller's CryptoContext now holds this roaming context. That change is the
                // result, since the returned bundle is empty.
                cryptoContext.setRoamingCryptoContext(roamingCryptoContext);

                return new Bundle();
            }
            else {
                // If handleErrorResponse returns normally, execute returns null.
                handleErrorResponse(cryptoContext, getStatusCode(), getResponseHeaders(), responseBody);
            }
        }
        catch (CcmidException sse) {
            // CcmidException keeps its own type, and everything else becomes a validation failure.
            throw sse;
        }
        catch (Exception e) {
            throw new CcmidRequestValidationFailureException("Unable to parse server response", e);
        }

        return null;
    }

    @Override
    protected String buildEndpointPath(final Context context, final String tenantId) {
        return formatEndpoint("api/{version}/transactions/updateAfs", AccountSettingsDAO.getInstance().getApiVersion(context, tenantId));
    }

    /**
     * The URL uses the local event while the body uses this method. So a subclass that overrides
     * it changes only the body's event.
     */
    protected NetworkEvent getEvent() {
	    return NetworkEvent.VERIFY_DEVICE_ONLY;
    }

    @TargetApi(Build.VERSION_CODES.M)
    protected JSONObject buildRequestBody(final NetworkParameter param, final NetworkEvent event) throws SecurityException, CcmidException {
        final Context context = param.getContext();
        final CryptoContext cryptoContext = param.getCryptoContext();
        final Bundle request = param.getBundle();

        JSONObject jsonObject = createRequestJson(event, request);

        // The encrypted key and challenge signature are added only when authentication data is
        // present. Otherwise the base body is sent.
        if(request.containsKey("AUTHENTICATION_DATA")) {
            final Transaction transaction = param.getTransaction();
            try {
                String appInstanceId = transaction.getApplicationInstance().getId();
                // Derives a key from the stored TK and the application instance id, then encrypts
                // it with the inherited encryptionKey.
                byte[] encKdfAppKey = KeyDerivation.deriveKey(TidTkHolder.getInstance(context).getTk().getBytes(), appInstanceId.getBytes());
                encKdfAppKey = cryptoContext.encryptData(encKdfAppKey, this.encryptionKey);
                jsonObject.put("encryptedKdfAppKey", StringUtils.encodeBytes(encKdfAppKey));

                byte[] challenge = transaction.getChallenge();

                // The signing key is named by the keyring id and the DEVICE_ONLY type name joined
                // by an underscore, for example k1_DEVICE_ONLY.
                String clientChallengeSignature = transaction.getKeyring().getId() + "_" + IAuthenticatorFactor.TYPE.DEVICE_ONLY.name();
                EncryptionUtil encryptionUtil = new EncryptionUtil();
                encryptionUtil.initializeSignature(clientChallengeSignature);
                Signature signator = encryptionUtil.getSignature();
                // The challenge is fed in before sign, which produces the signature over it.
                signator.update(challenge);
                final byte[] signature = signator.sign();
                jsonObject.put("clientChallenge", StringUtils.encodeBytes(signature));
            }
            catch (Exception e) {
                // Any failure, including a CcmidException from encryption, is rewrapped in a new
                // CcmidException.
                throw new CcmidException("Error building JSON request", e);
            }
        }
        return jsonObject;
    }
}
