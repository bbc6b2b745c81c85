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
import morpho.ccmid.android.sdk.storage.AccountSettingsDAO;
import morpho.ccmid.android.sdk.storage.CcmidTerminalPrefs;
import morpho.ccmid.android.sdk.util.SP800SecureRandomHelper;
import morpho.ccmid.api.error.exceptions.CcmidException;
import morpho.ccmid.api.error.exceptions.CcmidRequestValidationFailureException;
import morpho.ccmid.api.error.exceptions.CcmidServiceException;
import morpho.ccmid.api.network.CryptoContext;
import morpho.ccmid.api.network.SRPUtil;
import morpho.ccmid.sdk.data.Transaction;
import morpho.ccmid.utils.KdfUtil;

import org.apache.commons.codec.binary.Base64;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Module in charge of password update.
 *
 */
public class UpdatePasswordModule extends GenericNetworkModule<Bundle> {


	/**
	 * Logs tag
	 */
	private static final String logTag = "UpdatePasswordModule";

	/**
	 * Default constructor
	 * @param oContext Context instance to use with preference manager
	 */
	public UpdatePasswordModule(final Context oContext) {
		super(NetworkRequest.UPDATE_PASSWORD, NetworkEngine.getInstance(oContext).getSyncHttpClientCcmid());
	}

	/**
	 * Sends the password update request for the current transaction.
	 *
	 * @param oParam the targeted network parameter
	 * @return a empty bundle object.
	 * @throws CcmidException in case of error during processing.
	 */
	public Bundle updatePassword(final NetworkParameter oParam) throws CcmidException {
        // Get all parameters
        final Context oContext = oParam.getContext();
        final CryptoContext oCryptoContext = oParam.getCryptoContext();
        oParam.getBundle();

        final Transaction transaction = oParam.getTransaction();
        // Unlike createPassword, nothing here is wrapped. This IllegalArgumentException and those
        // from buildRequestBody reach the caller as they are.
        if (transaction == null) {
            throw new IllegalArgumentException("Transaction can't be null");
        }

        final String sTransactionId = transaction.getId();
        final NetworkEvent oEvent = NetworkEvent.UPDATE_PASSWORD_SRP;
        final String sUrl = this.buildUrl(oCryptoContext.getServerUrl(), this.getEndpointUrl(oContext, oCryptoContext.getServerUrl()), sTransactionId, "events", oEvent, oContext);

        // Payload
        JSONObject requestBody = this.buildRequestBody(oParam, oEvent);

        // Perform http request
        sendRequest(oContext, UpdatePasswordModule.logTag, sUrl, requestBody);

        // Checks HTTP response code
        if ((this.getResponseCode() / 100) != 2) {
            // In case of error, changes exception type
            handleErrorResponse(oCryptoContext, this.getResponseCode(), this.getResponseMessage(), this.getResponseBody());
            // Reached only if handleErrorResponse returns without throwing. throw null then raises
            // a NullPointerException, so the method never returns normally on an error status.
            throw null;
        }
        // Any 2xx status, such as 200 or 204, ends here with an empty bundle.
        return new Bundle();
	}

    @Override
    protected String getEndpointUrl(final Context oContext, final String serverUrl) {
        // The init and verify update modules use the same updateAfs path, so all three steps
        // address one transaction collection.
        final String sABS = "api/{version}/transactions/updateAfs";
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


        final JSONObject payload = this.createPayload(event, arg);

        try {

            // Not null-checked here. Both KDF fields below read its password, so an update
            // requires a preceding SRP context.
            CryptoContext oPrecedentSRPContext = oCryptoContext.getPrecedentSRPContext();

            // injects keyring id
            byte[] authData = arg.getByteArray( "AUTHENTICATION_DATA");
            String ccmidKeyringId = arg.getString( "KEYRING_ID");
            // The keyring id is checked before the authentication data, so when both are missing
            // the keyring message is the one reported.
            if (ccmidKeyringId == null) {
                throw new IllegalArgumentException("Keyring can't be null");
            }

            if (authData == null) {
                throw new IllegalArgumentException("Authentication data can't be null");
            }

            // CREATE CONTEXT_KEY
            boolean forceInmemorySRP = CcmidTerminalPrefs.getInstance(oContext).isForceInMemorySrp();
            String contextKey;
            // When in-memory SRP is forced, the SRP key comes from the terminal preferences
            // instead of the crypto context, as in CreatePasswordInstanceModule.
            if (forceInmemorySRP) {
            	contextKey = CcmidTerminalPrefs.getInstance(oContext).getInMemorySrpKey();
            } else {
            	contextKey = oCryptoContext.getSrpKey();
            }

            // Credentials for SRP protocol
            MessageDigest digest = SRPUtil.getMessageDigest();
            // generate salt
            byte[] salt = SP800SecureRandomHelper.generateRandomBytes();

            // Inject the salt in payload
            String saltBase64 = new String(Base64.encodeBase64(salt));
            // The salt is regenerated on every call, and the server receives it as zkPinSalt. The
            // verifier below must use this same salt.
            payload.put("zkPinSalt", saltBase64);

            // The verifier combines the keyring id bytes, the authentication data, the salt and
            // the chosen SRP key. It is encrypted with the current context before Base64 encoding.
            byte[] encryptedVerifierData = SRPUtil.asUnsignedByteArray(
                    SRPUtil.computeVerifier(digest, ccmidKeyringId.getBytes(), authData, salt, contextKey));
            byte[] encryptedVerifier = oCryptoContext.encryptData(encryptedVerifierData, this.encryptionSpec);
            String encodedVerifier = new String(Base64.encodeBase64(encryptedVerifier));
            // inject encrypted verifier
            payload.put("encryptedZkPin", encodedVerifier);

            // The previous context's password is derived together with the current context's
            // password, and the result is sent as encryptedKdfAppKeyOldPin.
            byte[] oldKdfAfsPinData = KdfUtil.derive( oPrecedentSRPContext.getPassword(), oCryptoContext.getPassword());
            byte[] encryptedOldKdfAfsPinData = oCryptoContext.encryptData(oldKdfAfsPinData, this.encryptionSpec);
            String encryptedOldKdfAfsPinDataBase64 = new String(Base64.encodeBase64(encryptedOldKdfAfsPinData));
            // inject encrypted old kdfPin
            payload.put("encryptedKdfAppKeyOldPin", encryptedOldKdfAfsPinDataBase64);

            // The previous context's password is derived with the authentication data, and the
            // result is sent as encryptedKdfAppKeyPin.
            byte[] encryptedCcmidKeyringId = KdfUtil.derive( oPrecedentSRPContext.getPassword(), authData);
            byte[] encryptedKdfDataAppKey = oCryptoContext.encryptData(encryptedCcmidKeyringId, this.encryptionSpec);
            String encryptedKdfDataAppKeyBase64 = new String(Base64.encodeBase64(encryptedKdfDataAppKey));
            // inject encrypted kdfPin
            payload.put("encryptedKdfAppKeyPin", encryptedKdfDataAppKeyBase64);


            return payload;

        } catch (final NoSuchAlgorithmException oNoSuchAlgorithmException) {
            // NoSuchAlgorithmException extends GeneralSecurityException, so this clause must stay
            // above the general one to keep its own message.
            throw new CcmidServiceException("Unable to instanciate algorithm", oNoSuchAlgorithmException);
        } catch (final JSONException oJSONException) {
            throw new CcmidRequestValidationFailureException("Unable to parse server response", oJSONException);
        } catch (final GeneralSecurityException securityException) {
            throw new CcmidServiceException("Unable to secure data", securityException);
        }
    }
}
