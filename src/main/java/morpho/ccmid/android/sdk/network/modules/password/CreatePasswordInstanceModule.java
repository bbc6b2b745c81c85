/*
 * Sends the SRP password-creation event for a registration transaction. createPassword builds the
 * URL from the registrations endpoint and asks buildRequestBody for a payload. That payload
 * carries a fresh salt, an encrypted SRP verifier and two encrypted KDF outputs. The request then
 * goes out through sendRequest and the response code is read back. A 2xx code yields a bundle with
 * fixed accepted enrolment data, and other codes go to handleErrorResponse. CcmidException passes
 * through unchanged, while any other exception is reported as a request validation failure.
 */
package morpho.ccmid.android.sdk.network.modules.password;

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
import morpho.ccmid.android.sdk.storage.TidTkHolder;
import morpho.ccmid.android.sdk.util.SP800SecureRandomHelper;
import morpho.ccmid.api.error.exceptions.CcmidException;
import morpho.ccmid.api.error.exceptions.CcmidRequestValidationFailureException;
import morpho.ccmid.api.error.exceptions.CcmidServiceException;
import morpho.ccmid.api.network.CryptoContext;
import morpho.ccmid.api.network.SRPUtil;
import morpho.ccmid.sdk.data.RegistrationTransaction;
import morpho.ccmid.sdk.data.Transaction;
import morpho.ccmid.utils.KdfUtil;

import org.apache.commons.codec.binary.Base64;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Module in charge of password creation.
 *
 */
public class CreatePasswordInstanceModule extends GenericNetworkModule<Bundle> {
    /**
     * Logs tag
     */
    private static final String logTag = "CreatePasswordInstanceModule";

    /**
     * Default constructor
     *
     * @param context Context instance to use with preference manager
     */
    public CreatePasswordInstanceModule(final Context context) {
        // Binds the module to the CREATE_PASSWORD_SRP request type and to the CCMID synchronous
        // HTTP client held by the NetworkEngine instance for this context.
        super(NetworkRequest.CREATE_PASSWORD_SRP, NetworkEngine.getInstance(context).getSyncHttpClientCcmid());
    }

    /**
     * Sends the password creation request for the registration transaction.<br>
     * In the event of failure caused by a decoding failure, a {@link CcmidRequestValidationFailureException} exception is thrown.
     *
     * @param oParam the targeted network parameter
     * @return a {@link Bundle bundle} object holding the enrolment data.
     * @throws CcmidException in case of error during processing.
     */
    public Bundle createPassword(final NetworkParameter oParam) throws CcmidException {
        try {
            // Get all parameters
            final Context oContext = oParam.getContext();
            final CryptoContext oCryptoContext = oParam.getCryptoContext();
            oParam.getBundle();

            // Transaction part
            final NetworkEvent oEvent = NetworkEvent.CREATE_PASSWORD_SRP;

            // The cast throws ClassCastException for a transaction that is not a
            // RegistrationTransaction, and a null transaction fails on getId just below; both end
            // in the generic catch as a validation failure.
            final Transaction transaction = (RegistrationTransaction) oParam.getTransaction();
            // The server URL is read twice: once as the base and once inside getEndpointUrl to
            // pick the API version.
            final String sUrl = this.buildUrl(oCryptoContext.getServerUrl(), this.getEndpointUrl(oContext, oCryptoContext.getServerUrl()), transaction.getId(), "events", oEvent, oContext);

            // Payload
            JSONObject requestBody = this.buildRequestBody(oParam, oEvent);

            // Perform http request
            sendRequest(oContext, CreatePasswordInstanceModule.logTag, sUrl, requestBody);

            // Checks HTTP response code
            final Bundle returnedBundle = new Bundle();
            int responseCode = getResponseCode();
            getResponseBody();
            // Integer division keeps only the status class, so 200 and 204 both give 2, while 302
            // gives 3 and goes to error handling.
            if ((responseCode / 100) == 2) {
                // No enrolment details are read from the response body; a success always returns
                // this fixed ACCEPTED record under ENROLMENT_DATA.
                EnrolmentData enrolmentData = new EnrolmentData(0, 1, IEnrolmentData.STATUS_ENROLLMENT.ACCEPTED, "");
                returnedBundle.putParcelable("ENROLMENT_DATA", enrolmentData);
                return returnedBundle;
            } else {
                handleErrorResponse(oCryptoContext, getResponseCode(), getResponseMessage(), getResponseBody());
            }
        } catch (final CcmidException ccmidException) {
            throw ccmidException;
        } catch (final Exception exception) {
            throw new CcmidRequestValidationFailureException("Unable to parse server response", exception);
        }

        throw null;
    }

    @Override
    protected String getEndpointUrl(final Context oContext, final String serverUrl) {
        // formatEndpoint fills the {version} placeholder with the API version stored for this
        // server URL.
        final String sABS = "api/{version}/transactions/registrations";
        final String sApiVersion = AccountSettingsDAO.getInstance().getApiVersion(oContext, serverUrl);
        return this.formatEndpoint(sABS, sApiVersion);
    }

    /**
     * @param param the targeted network parameter
     * @param event event targeted by this method
     * @return a JSON object containing request parameters values. See {@link JSONObject} description to have more details
     * @throws SecurityException if a security issue occurred during processing.
     * @throws CcmidException      in case of error during processing
     */
    protected JSONObject buildRequestBody(final NetworkParameter param, final NetworkEvent event) throws SecurityException, CcmidException {
        final Context oContext = param.getContext();
        final CryptoContext oCryptoContext = param.getCryptoContext();
        final Bundle arg = param.getBundle();

        // createPayload supplies the base fields for the event, and the four fields below are
        // added to that object.
        final JSONObject payload = this.createPayload(event, arg);

        try {
            byte[] authData = arg.getByteArray("AUTHENTICATION_DATA");
            // The stored Tk is read before the argument checks, and its bytes later feed the app
            // key derivation.
            byte[] encryptedCcmidKeyringId = TidTkHolder.getInstance(oContext).getTk().getBytes();
            String ccmidKeyringId = arg.getString("KEYRING_ID");

            // The keyring id is checked before the authentication data, so a bundle missing both
            // reports the keyring. These IllegalArgumentExceptions are not caught here and reach
            // the generic catch in createPassword.
            if (ccmidKeyringId == null) {
                throw new IllegalArgumentException("Keyring can't be null");
            } else if (authData == null) {
                throw new IllegalArgumentException("Authentication data can't be null");
            } else {
                String contextKey;
                boolean forceInmemorySRP = CcmidTerminalPrefs.getInstance(oContext).isForceInMemorySrp();
                // When the terminal preference forces in-memory SRP, the key comes from the
                // preferences instead of the crypto context.
                if (forceInmemorySRP) {
                    contextKey = CcmidTerminalPrefs.getInstance(oContext).getInMemorySrpKey();
                } else {
                    contextKey = oCryptoContext.getSrpKey();
                }

                MessageDigest digest = SRPUtil.getMessageDigest();
                // A fresh salt is drawn on each call and sent as zkPinSalt, so the server receives
                // the same salt the verifier was computed with.
                byte[] salt = SP800SecureRandomHelper.generateRandomBytes();
                String saltBase64 = new String(Base64.encodeBase64(salt));
                payload.put("zkPinSalt", saltBase64);
                // The verifier combines the keyring id bytes, the authentication data, the salt
                // and the context key. It is turned into an unsigned byte array before encryption
                // with this module's encryption spec.
                byte[] encryptedVerifierData = SRPUtil.asUnsignedByteArray(
                        SRPUtil.computeVerifier(digest, ccmidKeyringId.getBytes(), authData, salt, contextKey));
                byte[] encryptedVerifier = oCryptoContext.encryptData(encryptedVerifierData, this.encryptionSpec);
                String encodedVerifier = new String(Base64.encodeBase64(encryptedVerifier));
                payload.put("encryptedZkPin", encodedVerifier);
                // The derivation uses the crypto context password with the authentication data;
                // the result is encrypted and Base64-encoded as encryptedKdfActivationCodePin.
                byte[] encryptedKdfDataPin = KdfUtil.derive(oCryptoContext.getPassword(), authData);
                byte[] encryptedKdfAfsPin = oCryptoContext.encryptData(encryptedKdfDataPin, this.encryptionSpec);
                String encodedKdfAfsPin = new String(Base64.encodeBase64(encryptedKdfAfsPin));
                payload.put("encryptedKdfActivationCodePin", encodedKdfAfsPin);
                // This follows the same pattern with the stored Tk bytes in place of the password,
                // and is sent as encryptedKdfAppKeyPin.
                byte[] encryptedKdfDataAppKey = KdfUtil.derive(encryptedCcmidKeyringId, authData);
                byte[] encryptedkByPin = oCryptoContext.encryptData(encryptedKdfDataAppKey, this.encryptionSpec);
                String encodedKby = new String(Base64.encodeBase64(encryptedkByPin));
                payload.put("encryptedKdfAppKeyPin", encodedKby);
                return payload;
            }

        } catch (NoSuchAlgorithmException noSuchAlgorithmException) {
            // NoSuchAlgorithmException is caught ahead of its superclass GeneralSecurityException,
            // so it keeps its own message.
            throw new CcmidServiceException("Unable to instanciate algorithm", noSuchAlgorithmException);
        } catch (JSONException jsonException) {
            throw new CcmidRequestValidationFailureException("Unable to parse server response", jsonException);
        } catch (GeneralSecurityException securityException) {
            throw new CcmidServiceException("Unable to secure data", securityException);
        }
    }
}
