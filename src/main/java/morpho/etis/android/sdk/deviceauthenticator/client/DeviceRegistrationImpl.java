/*
 * Runs the client side of a three-step device registration. The constructor gathers a static
 * device id and an environment-data record, using the Android-ID based model on Android 8.0 and
 * up, and clears earlier keys, stored files and preferences for this identity.
 * createKeygenRequest, processKeygenResponse and finishRegistration must then be called in that
 * order, each checking and advancing the shared state from INIT to PROCESS, FINISH and VALID.
 * Every message field is appended to the shared transcript, so the server's and the client's
 * signatures each cover the exchange up to that point.
 */
package morpho.etis.android.sdk.deviceauthenticator.client;

import android.content.Context;
import android.os.Build;
import android.util.Base64;

import com.google.common.base.Charsets;
import com.google.common.base.Preconditions;

import java.util.Arrays;

import lombok.SneakyThrows;
import morpho.etis.android.sdk.deviceauthenticator.client.external.DataCollector;
import morpho.etis.android.sdk.deviceauthenticator.client.utils.SP800SecureRandomHelper;
import morpho.etis.android.sdk.deviceauthenticator.client.utils.Utils;
import morpho.etis.deviceauthenticator.exceptions.DeviceAuthenticatorException;
import morpho.etis.deviceauthenticator.interfaces.client.DeviceRegistration;
import morpho.etis.deviceauthenticator.messages.DeviceRegistrationKeygenRequest;
import morpho.etis.deviceauthenticator.messages.DeviceRegistrationKeygenResponse;
import morpho.etis.deviceauthenticator.messages.DeviceRegistrationRequest;
import morpho.etis.deviceauthenticator.messages.DeviceRegistrationResponse;

public class DeviceRegistrationImpl extends BaseDeviceAuthenticator implements DeviceRegistration {

	public DeviceRegistrationImpl(Context context, String identity, String hashedIdentity, boolean enableEnvDataCollect, boolean createDeviceData) {
		super(context, identity, hashedIdentity, enableEnvDataCollect, createDeviceData, true);

		// Identifier collection
		DataCollector dataCollector = new DataCollector(context);

		// Records under envDataModel which record format was built: 2.0 uses ANDROID_ID, and 1.0
		// uses serial and IMEI with forAuthentication false, so the real serial is read.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			Utils.setPreference("envDataModel", "2.0", context, this.hashedIdentity);
			deviceStaticId = dataCollector.getStaticIdFromAndroidId();
			deviceEnvironmentData = dataCollector.collectDataV2();
		} else {
			Utils.setPreference("envDataModel", "1.0", context, this.hashedIdentity);
			deviceStaticId = dataCollector.collectStaticId(false);
			deviceEnvironmentData = dataCollector.collectDataV1(false);
		}

		// Runs after collection: it refreshes the keys, deletes both stored files and nulls the
		// two preferences, so nothing from an earlier registration of this identity remains.
		cryptoManager.refreshKeys(true);
		storageManager.clear(true);
		Utils.setPreference("deviceEnvironmentData", null, context, this.hashedIdentity);
		Utils.setPreference("keyId", null, context, this.hashedIdentity);
	}

	/**
	 * Accepts a keygen response only if serverRandom has at least 32 bytes, the certificate is
	 * present and the signature is exactly 256 bytes, so 255 or 257 bytes both fail. Any failure,
	 * including a null response, goes to Utils.rethrow as Invalid response.
	 */
	private static void validateKeygenResponse(DeviceRegistrationKeygenResponse deviceRegistrationKeygenResponse) throws DeviceAuthenticatorException {
		try {
			Preconditions.checkNotNull(deviceRegistrationKeygenResponse.getServerRandom(), "serverRandom");
			Preconditions.checkArgument(deviceRegistrationKeygenResponse.getServerRandom().length >= 32, "serverRandom length too small");
			Preconditions.checkNotNull(deviceRegistrationKeygenResponse.getServerCertificate(), "serverCertificate");
			Preconditions.checkNotNull(deviceRegistrationKeygenResponse.getSignature(), "signature");
			Preconditions.checkArgument(deviceRegistrationKeygenResponse.getSignature().length == 256, "signature length invalid");
		} catch (Exception e) {
			Utils.rethrow("Invalid response", e);
		}
	}

	/**
	 * Requires an encrypted signature of at least 256 bytes, an encrypted token of at least 64,
	 * and different contents, so a response repeating one value in both fields is refused before
	 * decryption.
	 */
	private static void validateRegistrationResponse(DeviceRegistrationResponse response) throws DeviceAuthenticatorException {
		try {
			Preconditions.checkNotNull(response.getEncryptedDeviceEnvironmentDataSignature(), "encryptedDeviceEnvironmentDataSignature");
			Preconditions.checkArgument(response.getEncryptedDeviceEnvironmentDataSignature().length >= 256, "deviceEnvironmentDataSignature length invalid");
			Preconditions.checkNotNull(response.getEncryptedDeviceToken(), "encryptedDeviceToken");
			Preconditions.checkArgument(response.getEncryptedDeviceToken().length >= 64, "encryptedDeviceToken length too small");
			Preconditions.checkArgument(!Arrays.equals(response.getEncryptedDeviceEnvironmentDataSignature(), response.getEncryptedDeviceToken()), "deviceEnvironmentDataSignature cannot be equal to encryptedDeviceToken");
		} catch (Exception e) {
			Utils.rethrow("Invalid response", e);
		}
	}

	/**
	 * Final step, allowed only in FINISH. It decrypts and stores the token, then decrypts the
	 * server's signature over the environment record and checks it against the record from the
	 * constructor. Keys, preferences and the VALID state change only after both succeed, so any
	 * throw leaves the state at FINISH.
	 */
	public void finishRegistration(DeviceRegistrationResponse response) throws DeviceAuthenticatorException {
		state.checkState(State.Value.FINISH);
		validateRegistrationResponse(response);

		byte[] deviceToken = cryptoManager.verifyAndDecrypt(response.getEncryptedDeviceToken(), "deviceAuthenticator.deviceToken");
		// This minimum applies to the decrypted token, not to the encrypted packet checked
		// earlier.
		if (deviceToken.length < 32) {
			throw new DeviceAuthenticatorException("deviceToken length too small");
		}
		storageManager.setDeviceToken(deviceToken);

		byte[] encryptedDeviceEnvironmentDataSignature = response.getEncryptedDeviceEnvironmentDataSignature();
		byte[] decryptedDeviceEnvironmentDataSignature = cryptoManager.verifyAndDecrypt(encryptedDeviceEnvironmentDataSignature, "deviceAuthenticator.deviceEnvironmentDataSignature");
		if (!cryptoManager.verify(deviceEnvironmentData, decryptedDeviceEnvironmentDataSignature)) {
			throw new DeviceAuthenticatorException("Invalid environment data signature");
		}
		storageManager.setEnvDataSignature(decryptedDeviceEnvironmentDataSignature);

		cryptoManager.prepareKeys();
		// new String uses the platform default charset, which is also what writeField encodes
		// with. keyId is the Base64 of the server key hash taken in processKeygenResponse, or
		// null.
		Utils.setPreference("deviceEnvironmentData", new String(deviceEnvironmentData), context, hashedIdentity);
		Utils.setPreference("keyId", publicKeyHash != null ? Base64.encodeToString(publicKeyHash, Base64.NO_WRAP) : null, context, hashedIdentity);
		state.setState(State.Value.VALID);
	}

	/**
	 * First step, allowed only in INIT. It fills clientRandom with fresh bytes and adds the
	 * identity (as UTF-8), the random and the encoded encryption key to the transcript in that
	 * order. The server's signature in the next step must cover these same bytes.
	 */
	public DeviceRegistrationKeygenRequest createKeygenRequest() throws DeviceAuthenticatorException {
		state.checkState(State.Value.INIT);

		cryptoManager.initSigning();

		SP800SecureRandomHelper.nextBytes(clientRandom);

		DeviceRegistrationKeygenRequest req = new DeviceRegistrationKeygenRequest();
		req.setIdentity(identity);
		req.setClientRandom(clientRandom);
		req.setEncryptionKey(cryptoManager.getEncryptionKey().getEncoded());

		Utils.writeToStream(req.getIdentity().getBytes(Charsets.UTF_8), transcript);
		Utils.writeToStream(req.getClientRandom(), transcript);
		Utils.writeToStream(req.getEncryptionKey(), transcript);

		state.setState(State.Value.PROCESS);

		return req;
	}

	/**
	 * Second step, allowed only in PROCESS. The server certificate becomes the key material, and
	 * its hash is kept for finishRegistration. After the server signature verifies, a fresh seed
	 * is encrypted for the server and, with both randoms, derives the session keys and sessionMac.
	 * The request carries the encrypted static id, record and seed, and is signed over the
	 * transcript.
	 */
	public DeviceRegistrationRequest processKeygenResponse(DeviceRegistrationKeygenResponse keygenResponse) throws DeviceAuthenticatorException {
		state.checkState(State.Value.PROCESS);
		validateKeygenResponse(keygenResponse);
		byte[] serverRandom = keygenResponse.getServerRandom();
		byte[] serverCertificate = keygenResponse.getServerCertificate();
		byte[] signature = keygenResponse.getSignature();

		// Import server's certificate
		cryptoManager.setKeyMaterial(serverCertificate);
		publicKeyHash = cryptoManager.getPublicKeyHash(useStrongHash);

		// Add server's random and certificate to the transcript
		Utils.writeToStream(serverRandom, transcript);
		Utils.writeToStream(serverCertificate, transcript);

		// Verify server signature
		if (!cryptoManager.verify(transcript.toByteArray(), signature)) {
			throw new DeviceAuthenticatorException("Invalid response signature");
		}
		Utils.writeToStream(signature, transcript);

		// Generate encryption seed
		SP800SecureRandomHelper.nextBytes(encryptionSeed);
		byte[] encryptedSeed = cryptoManager.rsaEncrypt(encryptionSeed);

		// Derive session keys from clientRandom, serverRandom and seed
		cryptoManager.deriveSessionKeys(encryptionSeed, clientRandom, serverRandom, sessionContext);

		// Compute session MAC with seed and nonces
		sessionMac = cryptoManager.computeHmac(encryptionSeed, clientRandom, serverRandom);

		// Encrypt device static identifier & data
		byte[] encryptedDeviceStaticId = cryptoManager.encryptWithMac(deviceStaticId, "deviceAuthenticator.deviceStaticId");
		byte[] encryptedDeviceEnvironmentData = cryptoManager.encryptWithMac(deviceEnvironmentData, "deviceAuthenticator.deviceEnvironmentData");

		// Prepare registration request
		DeviceRegistrationRequest deviceRegistrationRequest = new DeviceRegistrationRequest();
		deviceRegistrationRequest.setEncryptedSeed(encryptedSeed);
		deviceRegistrationRequest.setEncryptedDeviceStaticId(encryptedDeviceStaticId);
		deviceRegistrationRequest.setEncryptedDeviceEnvironmentData(encryptedDeviceEnvironmentData);

		// Sign the session transcript
		Utils.writeToStream(deviceRegistrationRequest.getEncryptedSeed(), transcript);
		deviceRegistrationRequest.setSignature(cryptoManager.sign(transcript.toByteArray()));

		state.setState(State.Value.FINISH);
		return deviceRegistrationRequest;
	}
}
