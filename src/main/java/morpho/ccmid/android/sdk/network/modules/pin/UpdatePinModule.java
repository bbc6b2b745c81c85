/*
 * Sends the PIN update SRP event of a transaction to the server and, on success, stores the new
 * PIN salt and refreshes the offline state for the keyring. updatePin builds the event URL and
 * obtains a body from buildRequestBody carrying a fresh salt, an encrypted SRP verifier and two
 * encrypted derived keys. It adds the optional UNIQUE_ID and posts the body through sendRequest.
 * After a 2xx reply the salt is read back from that same body, so the zkPinSalt field written in
 * buildRequestBody must survive until then.
 */
package morpho.ccmid.android.sdk.network.modules.pin;

import android.content.Context;
import android.os.Bundle;

import java.math.BigInteger;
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
import morpho.ccmid.android.sdk.storage.OfflineAuthenticationHolder;
import morpho.ccmid.android.sdk.util.SP800SecureRandomHelper;
import morpho.ccmid.api.error.exceptions.CcmidException;
import morpho.ccmid.api.error.exceptions.CcmidRequestValidationFailureException;
import morpho.ccmid.api.error.exceptions.CcmidServiceException;
import morpho.ccmid.api.network.CryptoContext;
import morpho.ccmid.api.network.SRPUtil;
import morpho.ccmid.sdk.data.Transaction;
import morpho.ccmid.utils.KdfUtils;

import org.apache.commons.codec.binary.Base64;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Sends the PIN update event of a transaction to the server.
 */
public class UpdatePinModule extends GenericNetworkModule<Bundle> {

	/** The Constant TAG. */
	private static final String TAG = UpdatePinModule.class.getSimpleName();

	public UpdatePinModule(Context context) {
		// Binds the module to the UPDATE_PIN request and the synchronous HTTP client from the
		// NetworkEngine singleton.
		super(NetworkRequest.UPDATE_PIN, NetworkEngine.getInstance( context).getSyncHttpClientCcmid());
	}

	/**
	 * Returns a Bundle with only UNIQUE_ID on success. A non-2xx status is passed to
	 * handleErrorResponse, and null is returned if that call does not throw.
	 */
	public Bundle updatePin(NetworkParameter parameter) throws CcmidException {
		
		try {
			
			Context context = parameter.getContext();
			CryptoContext cryptoContext = parameter.getCryptoContext();
			Bundle bundle = parameter.getBundle();
			Transaction transaction = parameter.getTransaction();
			
			  // Thrown inside the try, so the caller receives it wrapped as
			  // CcmidRequestValidationFailureException.
			  if(transaction == null) {
		            throw new IllegalArgumentException("Transaction can't be null");
		        }
			

			String transactionId = transaction.getId();

			NetworkEvent networkEvent = NetworkEvent.UPDATE_PIN_SRP;
			// The event URL joins the server URL, the updateAfs path from buildUrl, the
			// transaction id and the events segment.
			String urlEvent = buildEventUrl(cryptoContext.getServerUrl(), buildUrl(context, cryptoContext.getServerUrl()), transactionId,
					"events", networkEvent, context);

				JSONObject requestBody = buildRequestBody(parameter, networkEvent);   

				if (bundle.containsKey("UNIQUE_ID") && bundle.getString("UNIQUE_ID") != null) {
					requestBody.put("UNIQUE_ID", bundle.getString("UNIQUE_ID"));
				}

				sendRequest(context, TAG, urlEvent, requestBody);

				// Status 201 gives 201 / 100 = 2 and counts as success; 500 gives 5 and goes to
				// handleErrorResponse.
				if (getStatusCode() / 100 == 2) {
					// The PIN salt sent in the request is saved only once the server accepted it.
					OfflineAuthenticationHolder.getInstance( context).savePinSaltData(Base64.decodeBase64(requestBody.getString("zkPinSalt").getBytes()), bundle.getString("KEYRING_ID"));
					// Runs after the salt is saved. The offline state is keyed by the
					// transaction's keyring id, while the salt above is stored under the
					// KEYRING_ID bundle value.
					updateOfflineState(context, cryptoContext, transaction.getKeyring().getId());
					
					Bundle b = new Bundle();
					if (bundle.containsKey("UNIQUE_ID") && bundle.getString("UNIQUE_ID") != null) {
						b.putString("UNIQUE_ID", bundle.getString("UNIQUE_ID"));
					}
					return b;
				} else {
					handleErrorResponse(cryptoContext, getStatusCode(), getResponseBody(), getErrorMessage());
				}
		} catch ( CcmidException e) {
			throw e;
		}catch (Exception e) {
			throw new CcmidRequestValidationFailureException("Unable to parse server response", e);
		}
		
		return null;
	}

	/**
	 * Build the url to call the server service for the PIN update transactions
	 * 
	 * @param context
	 * @param serverUrl
	 *            the server url
	 * @return a String for the service
	 */
	@Override
	protected String buildUrl(Context context, String serverUrl) {

		// The server's stored protocol version is given to formatUrl with the updateAfs path
		// template.
		String protocol = AccountSettingsDAO.getInstance().getProtocolVersion(context, serverUrl);
		String url = formatUrl("api/{version}/transactions/updateAfs", protocol);
		return url;
	}

	/**
	 * Build the JSON object to call the server
	 * 
	 * @param parameter
	 * @param networkEvent
	 * @return a JsonObject to request the server
	 * 
	 * @throws CcmidException
	 *             if the data cannot be secured or the body cannot be built
	 */
	protected JSONObject buildRequestBody(NetworkParameter parameter,
			NetworkEvent networkEvent) throws SecurityException, CcmidException  {
		Context context = parameter.getContext();
		CryptoContext cryptoContext = parameter.getCryptoContext();
		
		Bundle bundle = parameter.getBundle();

		JSONObject requestBody = createBaseBody(networkEvent, bundle);
		try {
			
			// The preceding SRP context's password feeds both derived keys below.
			CryptoContext precSRPCryptoContext = cryptoContext.getPrecedentSRPContext();

			final byte[] authenticationData = bundle.getByteArray("AUTHENTICATION_DATA");
			String keyring=bundle.getString("KEYRING_ID");
			// KEYRING_ID is checked before AUTHENTICATION_DATA, and both must be non-null before
			// any salt or verifier is produced.
			if(keyring==null){
				throw new IllegalArgumentException("Keyring can't be null");
			}
			
			if(authenticationData==null){
				throw new IllegalArgumentException("Authentication data can't be null");
			}
			
			String srpKey;
			// A terminal-preferences SRP key, when present, wins over the crypto context's key.
			if (CcmidTerminalPrefs.getInstance( context).hasSrpKey()) {
				srpKey = CcmidTerminalPrefs.getInstance( context).getSrpKey();
			} else {
				srpKey = cryptoContext.getSrpKey();
			}
			MessageDigest md ;
			
				md = SRPUtil.getMessageDigest();
			
			
			
				// Each call draws a fresh salt, and the verifier and the success branch of
				// updatePin both depend on this exact value.
				byte[] pinSalt = SP800SecureRandomHelper.generateRandomBytes();

				requestBody.put("zkPinSalt", new String(Base64.encodeBase64(pinSalt)));
			
				// The verifier is computed from the keyring id bytes, the authentication data, the
				// new salt and the chosen SRP key.
				BigInteger verifier = SRPUtil.computeVerifier(md, (keyring).getBytes(), authenticationData, pinSalt, srpKey);

		
				byte[] encryptedZkPin = cryptoContext.encryptData(SRPUtil.asUnsignedByteArray(verifier), this.encryptionParams);
			requestBody.put("encryptedZkPin", new String(Base64.encodeBase64(encryptedZkPin)));

			
			// The old-PIN key pairs the preceding password with the current context password, and
			// the new-PIN key pairs it with the authentication data. This pairing is the reverse
			// of the one SynchronizePinModule uses.
			byte[] encryptedOldPin = cryptoContext.encryptData(KdfUtils.deriveKey(precSRPCryptoContext.getPassword(), cryptoContext.getPassword()), this.encryptionParams);
			requestBody.put("encryptedKdfAppKeyOldPin", new String(Base64.encodeBase64(encryptedOldPin)));

			byte[] encryptedKdfAppKeyPin = cryptoContext.encryptData(KdfUtils.deriveKey(precSRPCryptoContext.getPassword(), authenticationData), this.encryptionParams);
			requestBody.put("encryptedKdfAppKeyPin", new String(Base64.encodeBase64(encryptedKdfAppKeyPin)));
			
			return requestBody;
		} catch (NoSuchAlgorithmException e) {
			throw new CcmidServiceException("Unable to instanciate algorithm", e);
		} catch (JSONException e) {
			throw new CcmidRequestValidationFailureException("Unable to parse server response", e);
		} catch (GeneralSecurityException e) {
			throw new CcmidServiceException("Unable to secure data", e);
		}
	}
}
