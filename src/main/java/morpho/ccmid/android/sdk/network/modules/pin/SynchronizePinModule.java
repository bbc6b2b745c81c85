/*
 * Sends the PIN synchronization SRP event of a transaction to the server. When the reply carries
 * an encrypted PIN salt, it decrypts the salt and stores it for offline authentication.
 * synchronizePin builds the event URL, gets the request body from buildRequestBody, adds the
 * optional UNIQUE_ID and posts it with the inherited sendRequest, then reads the inherited
 * response object. Unlike the reset and update flows, no new salt is generated here: the body
 * carries two encrypted keys derived from the preceding SRP context's password, and the salt comes
 * from the server.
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
import morpho.ccmid.android.sdk.storage.AccountSettingsDAO;
import morpho.ccmid.android.sdk.storage.CcmidTerminalPrefs;
import morpho.ccmid.android.sdk.storage.OfflineAuthenticationHolder;
import morpho.ccmid.android.sdk.util.VersionUtils;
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

public class SynchronizePinModule extends GenericNetworkModule<Bundle> {

	private static final String TAG = SynchronizePinModule.class.getSimpleName();
	
	/**
	 * Binds the module to the SYNCHRONIZE_PIN request and the synchronous HTTP client from the
	 * NetworkEngine singleton.
	 */
	public SynchronizePinModule(Context context) {
		super(NetworkRequest.SYNCHRONIZE_PIN, NetworkEngine.getInstance( context).getSyncHttpClientCcmid());
	}
	
	/**
	 * Returns a Bundle holding only UNIQUE_ID on a 2xx reply, whether or not a salt came back.
	 * Other statuses go to handleErrorResponse, and the method yields null if that call does not
	 * throw.
	 */
	public Bundle synchronizePin(NetworkParameter parameter) throws CcmidException
	{
		try {
		
			Context context = parameter.getContext();
			CryptoContext cryptoContext = parameter.getCryptoContext();
			Bundle bundle = parameter.getBundle();
			Transaction transaction = parameter.getTransaction();
			
			  // This IllegalArgumentException, like any other non-Ccmid failure inside the try, is
			  // caught below and rethrown as CcmidRequestValidationFailureException.
			  if(transaction == null) {
		            throw new IllegalArgumentException("Transaction can't be null");
		        }
			String transactionId = transaction.getId();
	
			NetworkEvent networkEvent = NetworkEvent.SYNCH_PIN_SRP;
			String urlEvent = buildEventUrl(cryptoContext.getServerUrl(), buildUrl(context, cryptoContext.getServerUrl()),
					transactionId, "events", networkEvent, context);
	
				JSONObject requestBody = buildRequestBody(parameter, networkEvent);   
	
				// Here a JSONException while adding UNIQUE_ID aborts the whole call through the
				// outer catch instead of being ignored.
				if (bundle.containsKey("UNIQUE_ID") && bundle.getString("UNIQUE_ID") != null) {
					requestBody.put("UNIQUE_ID", bundle.getString("UNIQUE_ID"));
				}

			sendRequest(context, TAG, urlEvent, requestBody);

			// 200 / 100 and 299 / 100 both give 2, so only 2xx statuses take the success branch.
			if (getStatusCode() / 100 == 2) {
				// A success reply without encryptedPinSalt leaves the stored salt untouched.
				if (response.has("encryptedPinSalt")) {
					byte[] encryptedPinSalt = Base64.decodeBase64(response.getString("encryptedPinSalt").getBytes());
					// The second decryptData argument is whether VersionUtils reports the server
					// as supporting DEVICE_AUTH_SHA256, so decryption depends on the server's
					// version.
					byte[] pinSalt = cryptoContext.decryptData(encryptedPinSalt, VersionUtils.serverSupportsFunctionality(context,
							cryptoContext.getServerUrl(), VersionUtils.ServerFunctionality.DEVICE_AUTH_SHA256));

					// The salt is filed under the transaction's keyring id, not the KEYRING_ID
					// bundle value.
					OfflineAuthenticationHolder.getInstance( context).savePinSaltData(pinSalt, transaction.getKeyring().getId());
				}
				Bundle b = new Bundle();
				if (bundle.containsKey("UNIQUE_ID") && bundle.getString("UNIQUE_ID") != null) {
					b.putString("UNIQUE_ID", bundle.getString("UNIQUE_ID"));
				}
				return b;
			} else {
				handleErrorResponse(cryptoContext, getStatusCode(), getResponseBody(), getErrorMessage());

			}
		
		} catch(CcmidException e) {
			throw e;
		} catch (Exception e) {
			throw new CcmidRequestValidationFailureException("Error when calling to server",e);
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
	 */
	protected JSONObject buildRequestBody(NetworkParameter parameter, NetworkEvent networkEvent)
			throws SecurityException, CcmidException {
		Context context = parameter.getContext();
		CryptoContext cryptoContext = parameter.getCryptoContext();
		Bundle bundle = parameter.getBundle();
		
		final JSONObject requestBody = createBaseBody(networkEvent, bundle);
		try {

			
			final CryptoContext precSRPCryptoContext = cryptoContext.getPrecedentSRPContext();

			final byte[] authenticationData = bundle.getByteArray("AUTHENTICATION_DATA");
			String keyring=bundle.getString("KEYRING_ID");
			// Both KEYRING_ID and AUTHENTICATION_DATA must be present; the keyring check runs
			// first, and both checks run before any encryption.
			if(keyring==null){
				throw new IllegalArgumentException("Keyring can't be null");
			}
			
			if(authenticationData==null){
				throw new IllegalArgumentException("Authentication data can't be null");
			}
			
			String srpKey;
			if (CcmidTerminalPrefs.getInstance( context).hasSrpKey()) {
				srpKey = CcmidTerminalPrefs.getInstance( context).getSrpKey();
			} else {
				srpKey = cryptoContext.getSrpKey();
			}
			MessageDigest md ;
			
				md = SRPUtil.getMessageDigest();
			
			
			// encryptedKdfAppKeyOldPin derives a key from the preceding password and the
			// authentication data. encryptedKdfAppKeyPin derives one from the preceding password
			// and the current context password. Both are encrypted with the inherited
			// encryptionParams and Base64-encoded.
			byte[] encryptedOldPin = cryptoContext.encryptData(KdfUtils.deriveKey(precSRPCryptoContext.getPassword(), authenticationData), this.encryptionParams);
			requestBody.put("encryptedKdfAppKeyOldPin", new String(Base64.encodeBase64(encryptedOldPin)));

			byte[] encryptedKdfAppKeyPin = cryptoContext.encryptData(KdfUtils.deriveKey(precSRPCryptoContext.getPassword(), cryptoContext.getPassword()), this.encryptionParams);
			requestBody.put("encryptedKdfAppKeyPin", new String(Base64.encodeBase64(encryptedKdfAppKeyPin)));

			return requestBody;
		} catch (NoSuchAlgorithmException e) {
			// Checked crypto and JSON failures become CcmidException subtypes, which
			// synchronizePin rethrows as they are.
			throw new CcmidServiceException("Unable to instanciate algorithm", e);
		} catch (JSONException e) {
			throw new CcmidRequestValidationFailureException("Unable to parse server response", e);
		} catch (GeneralSecurityException e) {
			throw new CcmidServiceException("Unable to secure data", e);
		}
	}

}
