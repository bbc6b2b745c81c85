/*
 * Keeps the device token and the environment-data signature, each encrypted with CryptoManager's
 * GCM methods in its own file named from the prefix, plus a cached plain copy in memory. Getters
 * load from the file once and afterwards serve the cache. Every value going in or out is cloned,
 * so callers never share the cached arrays.
 */
package morpho.etis.android.sdk.deviceauthenticator.client;

import android.content.Context;

import java.io.IOException;

import lombok.SneakyThrows;
import morpho.etis.android.sdk.deviceauthenticator.client.utils.FileManager;
import morpho.etis.deviceauthenticator.exceptions.DeviceAuthenticatorException;

class StorageManager {

	private final FileManager fileManager;

	private final String envDataSignatureFileName;
	private final String deviceTokenFileName;

	private byte[] envDataSignatureCache;
	private byte[] deviceTokenCache;

	private final CryptoManager cryptoManager;


	StorageManager(Context context, String filePrefix, CryptoManager cryptoManager) {
		this.fileManager = new FileManager(context);
		this.envDataSignatureFileName = filePrefix + ".envdatasig";
		this.deviceTokenFileName = filePrefix + ".devtoken";
		this.cryptoManager = cryptoManager;
	}

	/**
	 * The IOException is wrapped and escapes undeclared through SneakyThrows.
	 */
	@SneakyThrows
	private byte[] readDecrypted(String filename) {

		try {
			byte[] encrypted = fileManager.read(filename);
			return cryptoManager.decryptGcm(encrypted);
		} catch (IOException e) {
			throw new DeviceAuthenticatorException(e);
		}
	}

	/**
	 * The clone is returned only after the file write succeeds, so a failed write leaves the
	 * setter's cache unchanged.
	 */
	private byte[] writeEncrypted(byte[] input, String filename) throws DeviceAuthenticatorException {

		input = input.clone();
		try {
			byte[] encrypted = cryptoManager.encryptGcm(input);

			fileManager.write(encrypted, filename);
			return input;
		} catch (IOException e) {
			throw new DeviceAuthenticatorException(e);
		}
	}


	byte[] getEnvDataSignature() {
		if (envDataSignatureCache == null) {
			envDataSignatureCache = readDecrypted(envDataSignatureFileName);
		}
		return envDataSignatureCache.clone();
	}


	byte[] getDeviceToken() {
		if (deviceTokenCache == null) {
			deviceTokenCache = readDecrypted(deviceTokenFileName);
		}
		return deviceTokenCache.clone();
	}


	/**
	 * With true, the caches are dropped and both files deleted. With false, both values are loaded
	 * now, so a missing or unreadable file fails here instead of later.
	 */
	void clear(boolean fullInit) {

		if (fullInit) {
			deviceTokenCache = null;
			envDataSignatureCache = null;
			fileManager.delete(envDataSignatureFileName);
			fileManager.delete(deviceTokenFileName);
		} else {
			getDeviceToken();
			getEnvDataSignature();
		}
	}


	void setEnvDataSignature(byte[] envDataSignature) throws DeviceAuthenticatorException {
		envDataSignatureCache = writeEncrypted(envDataSignature, envDataSignatureFileName);
	}


	void setDeviceToken(byte[] deviceToken) throws DeviceAuthenticatorException {
		deviceTokenCache = writeEncrypted(deviceToken, deviceTokenFileName);
	}

}
