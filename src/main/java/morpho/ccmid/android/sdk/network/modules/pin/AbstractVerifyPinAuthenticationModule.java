/*
 * Sends the client's SRP proof for a PIN operation as a VERIFY_PIN_SRP event. On a 2xx reply it
 * completes the local side of the authentication. The request may carry the stored offline
 * counter, encrypted with the preceding SRP context. After a successful reply the module stores
 * any returned offline counter and checks the server challenge. It then refreshes the device token
 * unless the request type is VERIFY_APPROVE_REGISTRATION_PIN, optionally builds a roaming crypto
 * context, and finally attaches the CryptoContext to the transaction's session context. Subclasses
 * supply the request type and the transactions path.
 */
package morpho.ccmid.android.sdk.network.modules.pin;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import java.security.GeneralSecurityException;
import java.security.NoSuchAlgorithmException;

import morpho.ccmid.android.sdk.network.NetworkClient;
import morpho.ccmid.android.sdk.network.NetworkEvent;
import morpho.ccmid.android.sdk.network.NetworkParameter;
import morpho.ccmid.android.sdk.network.modules.GenericNetworkModule;
import morpho.ccmid.android.sdk.network.modules.NetworkRequest;
import morpho.ccmid.android.sdk.network.responses.ChallengeResponse;
import morpho.ccmid.android.sdk.storage.OfflineAuthenticationHolder;
import morpho.ccmid.android.sdk.util.LogUtil;
import morpho.ccmid.android.sdk.util.SP800SecureRandomHelper;
import morpho.ccmid.android.sdk.util.VersionUtils;
import morpho.ccmid.api.error.exceptions.CcmidException;
import morpho.ccmid.api.error.exceptions.CcmidRequestValidationFailureException;
import morpho.ccmid.api.error.exceptions.CcmidServiceException;
import morpho.ccmid.api.network.CryptoContext;
import morpho.ccmid.sdk.data.RoamingCryptoContext;
import morpho.ccmid.sdk.data.Transaction;
import morpho.ccmid.utils.KdfUtil;
import morpho.etis.android.sdk.deviceauthenticator.client.DeviceAuthenticationImpl;
import morpho.etis.deviceauthenticator.exceptions.DeviceAuthenticatorException;

import org.apache.commons.codec.DecoderException;
import org.apache.commons.codec.binary.Base64;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Send to server the client challenge M1.
 */
public abstract class AbstractVerifyPinAuthenticationModule extends GenericNetworkModule<Bundle> {
    /**
     * Network module specific log tag.
     */
    private static final String logTag = AbstractVerifyPinAuthenticationModule.class.getSimpleName();

    /**
     * The request type given here later decides whether the device token is updated.
     */
    public AbstractVerifyPinAuthenticationModule(final NetworkRequest networkRequestType,
                                                 final NetworkClient addressedNetworkClient) {
        super(networkRequestType, addressedNetworkClient);
    }

    @Override
    public Bundle execute(final NetworkParameter networkParameter) throws CcmidException {
        final Bundle result;
        CryptoContext cryptoContext = null;
        try {
            // Fill the request input data
            final Context context = networkParameter.getContext();
            cryptoContext = networkParameter.getCryptoContext();
            final Bundle bodyData = networkParameter.getBundle();
            final Transaction transaction = networkParameter.getTransaction();
            // A null transaction is refused before any request; this IllegalArgumentException is
            // not among the mapped exceptions and reaches the caller unchanged.
            if (transaction == null) {
                throw new IllegalArgumentException("Transaction can't be null");
            }
            final String requestId = transaction.getId();
            final NetworkEvent requestEvent = NetworkEvent.VERIFY_PIN_SRP;

            final String requestUrl = buildRequestUrl(
                    cryptoContext.getServerUrl(), this.buildBaseUrl(context, cryptoContext.getServerUrl()), requestId,
                    "events", requestEvent, context);

            // The body comes from the inherited challenge builder, which receives the whole
            // parameter rather than the bundle alone.
            final JSONObject bodyContent = buildChallengeRequestBody(networkParameter, requestEvent);

            if (bodyData.containsKey("UNIQUE_ID") && bodyData.getString("UNIQUE_ID") != null) {
                bodyContent.put("UNIQUE_ID",
                        bodyData.getString("UNIQUE_ID"));
            }

            // Add the encrypted offline counter if one is stored
            byte[] offlineCounter = OfflineAuthenticationHolder.getInstance(context).getOfflineCounterCDataFromAppLocalStorage(transaction.getKeyring().getId());
            // The counter is sent only when one is stored for this keyring and a preceding SRP
            // context exists. It is encrypted with
            // the preceding SRP context, using the SHA-256 variant only when the server supports
            // DEVICE_AUTH_SHA256.
            if (offlineCounter != null && cryptoContext.getPrecedentSRPContext() != null){
            	boolean useSha256 = VersionUtils.serverSupportsFunctionality(context, cryptoContext.getServerUrl(), VersionUtils.ServerFunctionality.DEVICE_AUTH_SHA256);
            	byte[] encryptedOfflineCounter = cryptoContext.getPrecedentSRPContext().encryptData(offlineCounter, useSha256);
            	// The ciphertext is Base64 encoded and sent as text under encryptedC, the same key
            	// under which the reply may return a new counter.
            	bodyContent.put("encryptedC", new String(Base64.encodeBase64(encryptedOfflineCounter)));
            }
            // Add unique id if present
            if (bodyData.containsKey("UNIQUE_ID")) {
                // This writes the same key a second time, without the null check; in org.json,
                // putting a null value removes the key, so a UNIQUE_ID held as null in the bundle
                // ends up absent from the body.
                bodyContent.put("UNIQUE_ID",
                        bodyData.getString("UNIQUE_ID"));
            }
            // Send the request, and read the response
            sendRequest(context, logTag, requestUrl, bodyContent);

            // Read after sendRequest so they describe this reply; any status whose integer
            // division by 100 gives 2 counts as success, for example 200 or 204.
            final int responseStatus = getResponseStatus();
            final JSONObject responseContent = getResponseJson();

            if (responseStatus / 100 == 2) {
            	// The returned counter is stored before the challenge is checked, so it stays in
            	// local storage even if checkChallenge then throws.
            	storeOfflineCounter(context, responseContent, transaction.getKeyring().getId());
                final ChallengeResponse response = new ChallengeResponse(responseContent);

                // The challenge is checked before the device token is stored, any roaming context
                // is built or the crypto context is attached to the session.
                checkChallenge(response.getChallenge(), cryptoContext);

                // The device token is not updated when approving a registration with PIN
                if (this.requestType != NetworkRequest.VERIFY_APPROVE_REGISTRATION_PIN) {
                    // A reply without encryptedDeviceToken makes getString throw JSONException,
                    // which is mapped to CcmidRequestValidationFailureException below.
                    final byte[] deviceToken = Base64.decodeBase64(
                            responseContent.getString("encryptedDeviceToken").getBytes());

                    try {
                        ((DeviceAuthenticationImpl) networkParameter.getDeviceAuthenticator()).getSession().storeDeviceToken(deviceToken);
                    } catch (IllegalStateException | DeviceAuthenticatorException e) {
                        // A storage failure is only logged, so the verification still succeeds
                        // without the new token being stored.
                        LogUtil.log(Log.ERROR, logTag, "Unable to update device token", e);
                    }
                }

                // Set up the roaming crypto context
                final byte[] randomBytes = SP800SecureRandomHelper.generateRandomBytes(32);
                final byte[] salt = bodyData.getByteArray("AUTHENTICATION_DATA");
                // The roaming context is built only when both the preceding SRP context and the
                // AUTHENTICATION_DATA salt exist; otherwise the 32 random bytes drawn above are
                // discarded.
                if (null != cryptoContext.getPrecedentSRPContext() && salt != null) {
                    // Both keys use the same salt: kdfTk comes from the preceding context's
                    // password and kdfTrans from the random bytes, which are also kept as the
                    // transcipher key.
                    final byte[] kdfTk = KdfUtil.deriveKey(cryptoContext.getPrecedentSRPContext().getPassword(), salt);
                    final byte[] kdfTrans = KdfUtil.deriveKey(randomBytes, salt);
                    final RoamingCryptoContext roamingCryptoContext = new RoamingCryptoContext();
                    roamingCryptoContext.setKdfTk(kdfTk);
                    roamingCryptoContext.setKdfTrans(kdfTrans);
                    roamingCryptoContext.setTranscipherKey(randomBytes);
                    cryptoContext.setRoamingCryptoContext(roamingCryptoContext);
                }
                // This runs last, so the session only receives a context for which checkChallenge
                // returned normally.
                transaction.getSessionContext().setAuthenticationContext(cryptoContext);

                // Nothing to be returned to the caller
                result = new Bundle();
                // Keep the unique id on the transaction
                if (bodyData.containsKey("UNIQUE_ID") && bodyData.getString("UNIQUE_ID") != null) {
                    // The unique id is recorded on the transaction rather than in the returned
                    // bundle, which stays empty.
                    transaction.setUniqueId(bodyData.getString("UNIQUE_ID"));
                }
            } else {
                handleErrorResponse(cryptoContext, getResponseStatus(), getResponseBody(), responseContent);
                // Null is returned only if handleErrorResponse returns instead of throwing.
                result = null;
            }
        } catch (final JSONException | DecoderException exception) {
            throw new CcmidRequestValidationFailureException("Unable to parse server response", exception);
        } catch (final  NoSuchAlgorithmException exception) {
            throw new CcmidServiceException("Unable to instanciate algorithm", exception);
        } catch (final GeneralSecurityException exception) {
            throw new CcmidServiceException("Unable to secure data", exception);
        }
        return result;
    }

    /**
     * Decodes the Base64 encryptedC field and hands it to OfflineAuthenticationHolder as the
     * counter for this keyring. A reply without the field leaves local storage untouched.
     */
    private void storeOfflineCounter(Context context, JSONObject responseContent, String keyringId) throws JSONException {
    	if (responseContent.has("encryptedC")) {
    		byte[] encryptedOfflineCounter = Base64.decodeBase64(responseContent.getString("encryptedC").getBytes());
    		if (encryptedOfflineCounter != null) {
    			OfflineAuthenticationHolder.getInstance(context).updateOfflineCounterInAppLocalStorage(encryptedOfflineCounter, keyringId);
    		}
    	}
    }
}
