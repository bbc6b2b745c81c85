/*
 * Sends the reset-PIN SRP event of a transaction to the server and, on success, stores the PIN
 * salt locally for offline authentication. resetPin builds the event URL from buildUrl and the
 * transaction id. It asks buildRequestBody for a JSON body carrying a freshly generated salt, an
 * encrypted SRP verifier and an encrypted derived key, adds the optional UNIQUE_ID, and posts it
 * through the inherited sendRequest. After a 2xx status the salt reaches storage only by being
 * read back out of that same body, so the zkPinSalt field must stay in it.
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

public class ResetPinSrpModule extends GenericNetworkModule<Bundle> {

	/** The Constant TAG. */
	private static final String TAG = ResetPinSrpModule.class.getSimpleName();

	/**
	 * Binds this module to the RESET_PIN request and to the synchronous HTTP client that the
	 * NetworkEngine singleton provides for the given context.
	 */
	public ResetPinSrpModule( Context context) {
		super(NetworkRequest.RESET_PIN, NetworkEngine.getInstance( context).getSyncHttpClientCcmid());
	}

	/**
	 * Runs the whole reset exchange synchronously. On a 2xx reply it returns a Bundle holding only
	 * UNIQUE_ID, when the input had one. Any other status goes to handleErrorResponse, and null is
	 * returned if that call comes back without throwing.
	 */
	public Bundle resetPin(NetworkParameter parameter) throws CcmidException {
		
		Context context = parameter.getContext();
		CryptoContext cryptoContext = parameter.getCryptoContext();
		Bundle bundle = parameter.getBundle();
		Transaction transaction = parameter.getTransaction();
		
		  // A null transaction fails with IllegalArgumentException before any URL or crypto work;
		  // unlike the other PIN modules, nothing in this method wraps it into a CcmidException.
		  if(transaction == null) {
	            throw new IllegalArgumentException("Transaction can't be null");
	        }
		

		String transactionId = transaction.getId();

		NetworkEvent networkEvent = NetworkEvent.RESET_PIN_SRP;
		// The event URL combines the server URL, the updateAfs service path from buildUrl, the
		// transaction id and the events segment.
		String urlEvent = buildEventUrl(cryptoContext.getServerUrl(), buildUrl(context, cryptoContext.getServerUrl()), transactionId,
				"events", networkEvent, context);

			JSONObject requestBody = buildRequestBody(parameter, networkEvent);   

			// UNIQUE_ID is copied only when the key is present with a non-null value; a
			// JSONException while adding it is printed and the request is still sent without the
			// field.
			if (bundle.containsKey("UNIQUE_ID") && bundle.getString("UNIQUE_ID") != null) {
				try {
					requestBody.put("UNIQUE_ID", bundle.getString("UNIQUE_ID"));
				} catch (JSONException e) {
					
					e.printStackTrace();
				}
			}

			sendRequest(context, TAG, urlEvent, requestBody);

			// Integer division keeps the hundreds digit, so 200 and 204 both give 2 and count as
			// success while 401 gives 4.
			if (getStatusCode() / 100 == 2) {
				// The salt sent as zkPinSalt is saved only once the server has accepted the reset.
				OfflineAuthenticationHolder.getInstance( context).savePinSaltData(Base64.decodeBase64(requestBody.optString("zkPinSalt").getBytes()), bundle.getString("KEYRING_ID"));
				// The returned Bundle carries only UNIQUE_ID, copied under the same
				// present-and-non-null rule used for the request.
				Bundle b = new Bundle();
				if (bundle.containsKey("UNIQUE_ID") && bundle.getString("UNIQUE_ID") != null) {
					b.putString("UNIQUE_ID", bundle.getString("UNIQUE_ID"));
				}
				return b;
			} else {
				handleErrorResponse(cryptoContext, getStatusCode(), getResponseBody(), getErrorMessage());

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

		// The protocol version stored for this server is handed to formatUrl together with the
		// updateAfs path template.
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
			NetworkEvent networkEvent) throws SecurityException, CcmidException {
		Context context = parameter.getContext();
		CryptoContext cryptoContext = parameter.getCryptoContext();
		
		Bundle bundle = parameter.getBundle();

		
		// The event-specific fields below are added onto the base body that createBaseBody builds
		// from the event and the bundle.
		JSONObject requestBody = createBaseBody(networkEvent, bundle);
		try {

			// The preceding SRP context supplies the password that KdfUtils.deriveKey combines
			// with the new authentication data further down.
			CryptoContext precSRPCryptoContext = cryptoContext.getPrecedentSRPContext();

			byte[] authenticationData = bundle.getByteArray("AUTHENTICATION_DATA");
			String keyring=bundle.getString("KEYRING_ID");
			// KEYRING_ID is checked before AUTHENTICATION_DATA, so when both are missing the
			// keyring message is thrown. Neither IllegalArgumentException is caught by the
			// handlers at the end of this method.
			if(keyring==null){
				throw new IllegalArgumentException("Keyring can't be null");
			}
			
			if(authenticationData==null){
				throw new IllegalArgumentException("Authentication data can't be null");
			}
			
			String srpKey;
			// An SRP key saved in terminal preferences takes precedence over the one carried by
			// the crypto context.
			if (CcmidTerminalPrefs.getInstance( context).hasSrpKey()) {
				srpKey = CcmidTerminalPrefs.getInstance( context).getSrpKey();
			} else {
				srpKey = cryptoContext.getSrpKey();
			}
			MessageDigest md ;
			
				md = SRPUtil.getMessageDigest();
			
			
			
				// A new random salt is drawn on every call, so each reset request carries its own
				// salt, and the verifier below is computed from that same salt.
				byte[] pinSalt = SP800SecureRandomHelper.generateRandomBytes();

				requestBody.put("zkPinSalt", new String(Base64.encodeBase64(pinSalt)));
			
			
				// The verifier is computed from the keyring id bytes, the authentication data, the
				// new salt and the chosen SRP key, then encrypted as an unsigned byte array.
				BigInteger verifier = SRPUtil.computeVerifier(md, (keyring).getBytes(), authenticationData, pinSalt, srpKey);

		
			// Both encrypted fields use the module's inherited encryptionParams and are sent as
			// Base64 text.
			byte[] encryptedZkPin = cryptoContext.encryptData(SRPUtil.asUnsignedByteArray(verifier), this.encryptionParams);
			requestBody.put("encryptedZkPin", new String(Base64.encodeBase64(encryptedZkPin)));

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
