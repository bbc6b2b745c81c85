/*
 * Exposes encrypt, decrypt, sign and device-token storage once registration has finished,
 * delegating all cryptography to the shared CryptoManager. Every operation, including
 * storeDeviceToken through decrypt, first requires the shared State to be VALID. It then runs
 * input checks that turn bad arguments into a DeviceAuthenticatorException before any crypto call
 * runs.
 */
package morpho.etis.android.sdk.deviceauthenticator.client;

import com.google.common.base.Preconditions;

import java.util.List;

import lombok.SneakyThrows;
import morpho.etis.android.sdk.deviceauthenticator.client.utils.Utils;
import morpho.etis.deviceauthenticator.exceptions.DeviceAuthenticatorException;
import morpho.etis.deviceauthenticator.interfaces.client.Session;

public class SessionImpl implements Session {

	private final CryptoManager cryptoManager;
	private final StorageManager storageManager;
	private final State state;

	public SessionImpl(CryptoManager cryptoManager, StorageManager storageManager, State state) {
		this.cryptoManager = cryptoManager;
		this.storageManager = storageManager;
		this.state = state;
	}

	/**
	 * Encrypted packets below 64 bytes are refused, and labels must be non-null and non-empty.
	 */
	private static void checkDecryptInput(byte[] input, String label) throws DeviceAuthenticatorException {
		try {
			Preconditions.checkNotNull(input, "input");
			Preconditions.checkArgument(input.length >= 64, "encrypted packet length too small");
			Preconditions.checkNotNull(label, "label");
			Preconditions.checkArgument(!label.isEmpty(), "label must not be empty");
		} catch (Exception e) {
			Utils.rethrow("Invalid data to decrypt", e);
		}
	}

	private static void checkEncryptInput(byte[] input, String label) throws DeviceAuthenticatorException {
		try {
			Preconditions.checkNotNull(input, "input");
			Preconditions.checkNotNull(label, "label");
			Preconditions.checkArgument(!label.isEmpty(), "label must not be empty");
		} catch (Exception e) {
			Utils.rethrow("Invalid data to encrypt", e);
		}
	}

	/**
	 * The raw List is cast element by element. A null element, or one that is not a byte array
	 * (ClassCastException), is caught and reported as Invalid data to sign.
	 */
	private static void checkSignInput(List parts, String label) throws DeviceAuthenticatorException {
		try {
			Preconditions.checkNotNull(parts, "input");
			for (byte[] part : (List<byte[]>) parts) {
				Preconditions.checkNotNull(part, "array in input");
			}

			Preconditions.checkNotNull(label, "label");
			Preconditions.checkArgument(!label.isEmpty(), "label must not be empty");
		} catch (Exception e) {
			Utils.rethrow("Invalid data to sign", e);
		}
	}

	@Override
	public byte[] encrypt(byte[] input, String label) throws DeviceAuthenticatorException {
		state.assertValid();
		checkEncryptInput(input, label);
		return cryptoManager.encryptWithMac(input, label);
	}

	@Override
	public byte[] sign(List parts, String label) throws DeviceAuthenticatorException {
		state.assertValid();
		checkSignInput(parts, label);
		return cryptoManager.hashParts(parts, label);
	}

	public byte[] decrypt(byte[] input, String label) throws DeviceAuthenticatorException {
		state.assertValid();
		checkDecryptInput(input, label);
		return cryptoManager.verifyAndDecrypt(input, label);
	}

	/**
	 * The packet is checked here and checked again inside decrypt. The 32-byte minimum is on the
	 * decrypted token, and StorageManager both writes it to a file and caches it.
	 */
	public void storeDeviceToken(byte[] encryptedDeviceToken) throws DeviceAuthenticatorException {
		checkDecryptInput(encryptedDeviceToken, "deviceAuthenticator.deviceToken");
		byte[] deviceToken = decrypt(encryptedDeviceToken, "deviceAuthenticator.deviceToken");
		if (deviceToken.length < 32) {
			throw new DeviceAuthenticatorException("deviceToken length too small");
		}
		storageManager.setDeviceToken(deviceToken);
	}
}
