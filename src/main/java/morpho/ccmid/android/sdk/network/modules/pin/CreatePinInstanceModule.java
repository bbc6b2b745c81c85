/*
 * Registers a PIN on the server for a registration transaction by posting a CREATE_PIN_SRP event.
 * The request body carries a fresh PIN salt and an SRP verifier computed from the keyring id, the
 * authentication salt and the SRP key. It also carries two KDF-derived keys, each encrypted with
 * the registration CryptoContext. The PIN salt is saved locally while the body is built, before
 * anything is sent. On a 2xx reply, keyring data is stored and an accepted EnrolmentData is
 * returned. The Base64 form of the encrypted app-key KDF is also kept in a public static field.
 */
package morpho.ccmid.android.sdk.network.modules.pin;

import android.content.Context;
import android.os.Bundle;

import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import morpho.ccmid.android.sdk.network.NetworkEngine;
import morpho.ccmid.android.sdk.network.NetworkEvent;
import morpho.ccmid.android.sdk.network.NetworkParameter;
import morpho.ccmid.android.sdk.network.modules.GenericNetworkModule;
import morpho.ccmid.android.sdk.network.modules.NetworkRequest;
import morpho.ccmid.android.sdk.network.responses.EnrolmentData;
import morpho.ccmid.android.sdk.network.responses.IEnrolmentData;
import morpho.ccmid.android.sdk.storage.AccountSettingsDAO;
import morpho.ccmid.android.sdk.storage.CcmidTerminalPrefs;
import morpho.ccmid.android.sdk.storage.OfflineAuthenticationHolder;
import morpho.ccmid.android.sdk.storage.TidTkHolder;
import morpho.ccmid.android.sdk.util.SP800SecureRandomHelper;
import morpho.ccmid.api.error.exceptions.CcmidException;
import morpho.ccmid.api.error.exceptions.CcmidRequestValidationFailureException;
import morpho.ccmid.api.error.exceptions.CcmidServiceException;
import morpho.ccmid.api.network.CryptoContext;
import morpho.ccmid.api.network.SRPUtil;
import morpho.ccmid.sdk.data.RegistrationTransaction;
import morpho.ccmid.utils.KdfUtil;

import org.apache.commons.codec.binary.Base64;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * This class is used to create a PIN instance on the server.
 */
public class CreatePinInstanceModule extends GenericNetworkModule<Bundle> {
    /**
     * Network module specific log tag.
     */
    private static final String logTag = CreatePinInstanceModule.class.getSimpleName();

    /**
     * Overwritten by every buildRequestBody call, whether or not the request later succeeds; since
     * it is static, it holds the value from the most recent call across all instances.
     */
    public static String lastEncryptedKdfAppKeyPin;


    /**
     * Default constructor.
     * 
     * @param context The current context.
     */
    public CreatePinInstanceModule(final Context context) {
        // Fixes the request type to CREATE_PIN_SRP and uses the engine's synchronous CCMID client.
        super(NetworkRequest.CREATE_PIN_SRP, NetworkEngine.getInstance(context).getSyncHttpClientCcmid());
    }

    /**
     * Specific building of request URL.
     * 
     * @param context The current context.
     * @param serverUrl The current server URL.
     * @return The request URL.
     */
    @Override
    protected String buildBaseUrl(final Context context, final String serverUrl) {
        // Uses the same registrations path as InitPinApproveRegistrationModule, with the API
        // version that AccountSettingsDAO returns for this server URL.
        return buildVersionedPath("api/{version}/transactions/registrations", AccountSettingsDAO.getInstance().getApiVersion(context, serverUrl));
    }

    /**
     * Specific building of request body.
     * 
     * @param networkParameter The request parameter.
     * @param requestEvent The event used for this request.
     * @return The request body in JSON format.
     * @throws CcmidException Any transport layer exception.
     */
    protected JSONObject buildRequestBody(final NetworkParameter networkParameter, final NetworkEvent requestEvent)
            throws SecurityException, CcmidException {
        final Context context = networkParameter.getContext();
        final CryptoContext cryptoContext = networkParameter.getCryptoContext();
        final Bundle bodyData = networkParameter.getBundle();
        final String srpKey;

        // Compute the request body.
        final JSONObject requestBody = buildEventRequestBody(requestEvent, bodyData);
        try {
            final byte[] salt = bodyData.getByteArray("AUTHENTICATION_DATA");
            // The TK bytes are read before the null checks, so they are fetched even when the
            // request is then refused.
            final byte[] secret = TidTkHolder.getInstance(context).getTk().getBytes();
            final String baseIgn = bodyData.getString("KEYRING_ID");
            // Both checks throw IllegalArgumentException, which none of the catches here handle;
            // execute wraps it as CcmidRequestValidationFailureException.
            if (baseIgn == null) {
                throw new IllegalArgumentException("Keyring can't be null");
            }

            if (salt == null) {
                throw new IllegalArgumentException("Authentication data can't be null");
            }

            // As in the init modules, an overridden key from the terminal preferences wins over
            // the crypto context's key.
            if (CcmidTerminalPrefs.getInstance(context).isSrpKeyOverridden()) {
                srpKey = CcmidTerminalPrefs.getInstance(context).getOverriddenSrpKey();
            } else {
                srpKey = cryptoContext.getSrpKey();
            }
            //Verifier
            MessageDigest messageDigest = SRPUtil.getMessageDigest();
            // A new PIN salt is generated on every call and saved for this keyring before the
            // request is sent, so it stays saved locally even if the request then fails.
            final byte[] ignSalt = SP800SecureRandomHelper.generateRandomBytes();
            OfflineAuthenticationHolder.getInstance(context).savePinSaltData(ignSalt, baseIgn);
            requestBody.put("zkPinSalt", new String(Base64.encodeBase64(ignSalt)));

            // Compute the SRP verifier
            final java.math.BigInteger verifier = SRPUtil.computeVerifier(messageDigest,
                    baseIgn.getBytes(),
                    salt, ignSalt, srpKey);
            // Add the verifier to the request body.
            final byte[] encryptedSecret = cryptoContext.encryptData(SRPUtil.asUnsignedByteArray(verifier), this.useSha256);
            requestBody.put("encryptedZkPin", new String(Base64.encodeBase64(encryptedSecret)));

            //Kdf AC
            final byte[] encryptedKdfActivationCodePin = cryptoContext.encryptData(KdfUtil.deriveKey(cryptoContext.getPassword(), salt), this.useSha256);
            requestBody.put("encryptedKdfActivationCodePin",
                    new String(Base64.encodeBase64(encryptedKdfActivationCodePin)));

            //Kdf app key
            final byte[] encryptedKdfAppKeyPin = cryptoContext.encryptData(KdfUtil.deriveKey(secret, salt), this.useSha256);
            requestBody.put("encryptedKdfAppKeyPin", CreatePinInstanceModule.lastEncryptedKdfAppKeyPin
                    = new String(Base64.encodeBase64(encryptedKdfAppKeyPin)));

        } catch (final NoSuchAlgorithmException exception) {
            // A missing algorithm and other security failures map to CcmidServiceException, and
            // JSON failures map to a request validation failure.
            throw new CcmidServiceException("Unable to instanciate algorithm", exception);
        } catch (final JSONException exception) {
            throw new CcmidRequestValidationFailureException("Unable to parse server response", exception);
        } catch (final GeneralSecurityException exception) {
            throw new CcmidServiceException("Unable to secure data", exception);
        }

        return requestBody;
    }

    @Override
    public Bundle execute(final NetworkParameter networkParameter) throws CcmidException {
        // Created before the request, so if handleErrorResponse returns, the caller gets this
        // empty bundle rather than null.
        final Bundle result = new Bundle();

        try {
            // Fill the request input data
            final Context context = networkParameter.getContext();
            final CryptoContext cryptoContext = networkParameter.getCryptoContext();
            final Bundle bodyData = networkParameter.getBundle();

            final NetworkEvent requestEvent = NetworkEvent.CREATE_PIN_SRP;
            // The cast needs a RegistrationTransaction; any other type raises ClassCastException,
            // which the final catch wraps as CcmidRequestValidationFailureException.
            final RegistrationTransaction transaction = (RegistrationTransaction) networkParameter.getTransaction();
            final String requestUrl = this.buildRequestUrl(cryptoContext.getServerUrl(),
                    this.buildBaseUrl(context, cryptoContext.getServerUrl()), transaction.getId(), "events",
                    requestEvent, context);
            final JSONObject bodyContent = this.buildRequestBody(networkParameter, requestEvent);
            // Add unique id if present
            if (bodyData.containsKey("UNIQUE_ID")) {
                // Unlike the other failures, a JSON error here is only printed, and the request
                // goes out without UNIQUE_ID.
                try {
                    bodyContent.put("UNIQUE_ID",
                            bodyData.getString("UNIQUE_ID"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            // Send the request and get the server response
            this.sendRequest(context, logTag, requestUrl, bodyContent);
            // Extract the response content
            final int responseStatus = this.getResponseStatus();
            this.getResponseJson();
            // Extract Data from received response
            if (responseStatus / 100 == 2) {
                result.putParcelable("ENROLMENT_DATA",
                        new EnrolmentData(0, 1, IEnrolmentData.STATUS_ENROLLMENT.ACCEPTED, ""));
                // Keyring data is stored only after the server accepted the PIN, and only after
                // ENROLMENT_DATA has been put in the bundle.
                storeKeyringData(context, cryptoContext, transaction.getKeyring().getId());
            } else {
                this.handleErrorResponse(cryptoContext, this.getResponseStatus(), this.getResponseBody(), this.getResponseJson());
            }
        } catch (final CcmidException exception) {
            // CcmidException is rethrown unchanged; every other exception, including the
            // IllegalArgumentException from buildRequestBody, is wrapped.
            throw exception;
        } catch (Exception exception) {
            throw new CcmidRequestValidationFailureException("Unable to parse server response", exception);
        }
        return result;
    }

}
