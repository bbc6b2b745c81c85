/*
 * Sends the device-only verify event for an authentication transaction. On success it stores any
 * returned device token and installs fresh roaming key material on the shared CryptoContext.
 * execute builds the event URL, gets a JSON body from buildRequestBody, sends it with the
 * inherited synchronous client, and reads the status code and body that sendRequest leaves on the
 * module. buildRequestBody signs the transaction challenge with a device key and adds an encrypted
 * key derived from the stored TK and the application instance id. Later users of the same
 * CryptoContext see the RoamingCryptoContext set here.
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

public class VerifyDeviceOnlyAuthenticationModule extends GenericNetworkModule<Bundle> {
    private static final String LOG_TAG = "VerifyDeviceOnlyAuthenticationModule";

    public VerifyDeviceOnlyAuthenticationModule(final Context context) {
        super(NetworkRequest.VERIFY_AUTHENTICATION_DEVICE_ONLY, NetworkEngine.getInstance(context).getSyncHttpClientCcmid());
    }

    public Bundle execute(NetworkParameter param) throws CcmidException {
        try {
            final Context context = param.getContext();
            final CryptoContext cryptoContext = param.getCryptoContext();
            final Bundle request = param.getBundle();

            // Get the current transaction
            final Transaction transaction = param.getTransaction();
            // The null check throws IllegalArgumentException, which the last catch turns into
            // CcmidRequestValidationFailureException.
            if (transaction == null) {
                throw new IllegalArgumentException("Transaction can't be null");
            }

            String currentTransactionId = transaction.getId();
            // Get the event
            final NetworkEvent event = NetworkEvent.VERIFY_DEVICE_ONLY;
            // Build the URL depending on the event
            final String url = buildUrl(cryptoContext.getServerUrl(), buildEndpointPath(
                                                                                                          context,
                                                                                                          cryptoContext
                                                                                                          .getServerUrl()),
                                                                    currentTransactionId, "events", event,
                                                                    context);

            // Create the JSON from the bundle
            final JSONObject jsonRequest = buildRequestBody(param, event);

            // Check if a unique ID has been set
            if (request.containsKey("UNIQUE_ID") && request.getString("UNIQUE_ID") != null) {
                // A JSONException here is not caught locally, so it aborts the call as a
                // validation failure.
                jsonRequest.put("UNIQUE_ID", request.getString("UNIQUE_ID"));
            }
            sendRequest(context, LOG_TAG, url, jsonRequest);

            // Get the status code, and the response body
            final int code = getStatusCode();
            // Status and body must be read after sendRequest, from the state it stored.
            final JSONObject responseBody = getResponseBody();
            // Validate the service response
            if (code / 100 == 2) {
                // On a status from 200 to 299 the device token is optional. When present, it is
                // Base64-decoded and stored in the device authenticator session.
                if (responseBody.has("encryptedDeviceToken")) {
                    byte[] encrDeviceToken = Base64.decodeBase64(responseBody.getString("encryptedDeviceToken").getBytes());
                    try {
                        ((DeviceAuthenticationImpl) param.getDeviceAuthenticator()).getSession().storeDeviceToken(encrDeviceToken);
                    }
                    catch (IllegalStateException | DeviceAuthenticatorException e) {
                        // A failed store is only logged, so the call still succeeds. A
                        // ClassCastException from the cast is not in this catch and reaches the
                        // outer one.
                        LogUtil.log(Log.ERROR, LOG_TAG, "Unable to update device token", e);
                    }
                }

                // Device only: generate a transcipher key and derive the KDF from it
                byte[] transcipherKey = SP800SecureRandomHelper.generateRandomBytes(32);
                // The 32 random bytes become the transcipher key, and KdfTrans is derived from
                // them with a constant second input. So each successful call yields a new pair.
                byte[] KdfTrans = KeyDerivation.deriveKey(transcipherKey, "1234".getBytes());
                RoamingCryptoContext roamingCryptoContext = new RoamingCryptoContext();
                roamingCryptoContext.setTranscipherKey(transcipherKey);
                roamingCryptoContext.setKdfTrans(KdfTrans);

                // Replaces the roaming context on the caller's CryptoContext. This shared state
                // change is the real result, since the returned bundle is empty.
                cryptoContext.setRoamingCryptoContext(roamingCryptoContext);

                return new Bundle();
            }
            else {
                // If handleErrorResponse returns instead of throwing, execute returns null.
                handleErrorResponse(cryptoContext, getStatusCode(), getResponseHeaders(), responseBody);
            }
        }
        catch (CcmidException sse) {
            // CcmidException subtypes pass through unchanged, and other exceptions become
            // validation failures.
            throw sse;
        }
        catch (Exception e) {
            throw new CcmidRequestValidationFailureException("Unable to parse server response", e);
        }

        return null;
    }

    @Override
    protected String buildEndpointPath(final Context context, final String tenantId) {
        // Fills the version placeholder with the API version stored for this context and server
        // URL.
        return formatEndpoint("api/{version}/transactions/authentications", AccountSettingsDAO.getInstance().getApiVersion(context,
                                                                                                                                     tenantId));
    }

    @TargetApi(Build.VERSION_CODES.M)
    protected JSONObject buildRequestBody(final NetworkParameter param, final NetworkEvent event) throws SecurityException,
    CcmidException {
        final Context context = param.getContext();
        final CryptoContext cryptoContext = param.getCryptoContext();
        final Bundle request = param.getBundle();

        JSONObject jsonObject = createRequestJson(event, request);

        // Without authentication data, only the base body from createRequestJson is sent, with
        // neither the encrypted key nor the challenge signature.
        if (request.containsKey("AUTHENTICATION_DATA")) {
            final Transaction transaction = param.getTransaction();
            try {
                String appInstanceId = transaction.getApplicationInstance().getId();
                // Derives a key from the stored TK and the application instance id, then encrypts
                // it with the inherited encryptionKey.
                byte[] encKdfAppKey = KeyDerivation.deriveKey(TidTkHolder.getInstance(context).getTk().getBytes(), appInstanceId.getBytes());
                encKdfAppKey = cryptoContext.encryptData(encKdfAppKey, this.encryptionKey);
                jsonObject.put("encryptedKdfAppKey", StringUtils.encodeBytes(encKdfAppKey));

                byte[] challenge = transaction.getChallenge();

                // The signing key is named by the keyring id plus the DEVICE_ONLY type name. For
                // example, keyring id abc gives abc_DEVICE_ONLY.
                String clientChallengeSignature = transaction.getKeyring().getId() + "_" + IAuthenticatorFactor.TYPE.DEVICE_ONLY.name();
                EncryptionUtil encryptionUtil = new EncryptionUtil();
                encryptionUtil.initializeSignature(clientChallengeSignature);
                Signature signator = encryptionUtil.getSignature();
                // The challenge must be fed to the Signature before sign, which returns the
                // signature over it.
                signator.update(challenge);
                final byte[] signature = signator.sign();
                jsonObject.put("clientChallenge", StringUtils.encodeBytes(signature));
            }
            catch (Exception e) {
                // Every failure here, including a CcmidException from encryption, is rewrapped in
                // a new CcmidException.
                throw new CcmidException("Error building JSON request", e);
            }
        }
        return jsonObject;
    }

}
