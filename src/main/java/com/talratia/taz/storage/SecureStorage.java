package com.talratia.taz.storage;

import android.content.Context;
import android.content.pm.PackageManager;
import android.util.Base64;

import com.talratia.connectivity.Log2;
import com.talratia.taz.strings.EncodedStrings;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.security.Key;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;

/**
 * Keeps strings in files under the app data directory, encrypted with a data key made once per
 * install. That key is stored in keyFileName, encrypted with wrapKey. Every method returns one of
 * the STATUS_ codes and never throws.
 */
public class SecureStorage {
	
	public static final int STATUS_OK = 0;
	public static final int STATUS_NOT_FOUND = 1;
	public static final int STATUS_IO_ERROR  = 2;
	public static final int STATUS_CRYPTO_ERROR = 3;
	public static final int STATUS_KEY_ERROR = 4;
	
	private static final String wrapKey = EncodedStrings.stringSlot124.getText();
	private static final String keyFileName = EncodedStrings.stringSlot125.getText();
	private static final String cipherAlgorithm = EncodedStrings.stringSlot126.getText();
	private static final String storageDirName = EncodedStrings.stringSlot127.getText();
	
	public static int save(Context ctx, String filePath, String data) {
		// Paths are built by plain concatenation, so any separators have to be part of
		// storageDirName and the file names.
		final String dataKeyPath = getDataDir(ctx) + storageDirName + keyFileName;
		File dataKeyFile = new File(dataKeyPath);
		// Only the first save creates the data key; later saves reuse it. If the key file is
		// removed, a new key is made and files written under the old key no longer load.
		if (!dataKeyFile.exists()) {
			Key dataEncryptionKey = generateKey();
			if (dataEncryptionKey == null) {
				return STATUS_KEY_ERROR;
			}
			// The key is kept as Base64 text. saveWrappedKey decodes it again (rawData true), so
			// the raw key bytes are what get encrypted.
			String byteKey = Base64.encodeToString(dataEncryptionKey.getEncoded(), Base64.DEFAULT);
			int status = saveWrappedKey(ctx, byteKey);
			if (status != STATUS_OK) {
				return status;
			}
		}
		// The key is read back from disk even right after being created, so save and load go
		// through the same decrypted form.
		StoreResult wrappedKeyResult = loadWrappedKey(ctx);
		if (wrappedKeyResult.getCode() != STATUS_OK) {
			return wrappedKeyResult.getCode();
		}
		// rawData false: data is encrypted as its default-charset bytes.
		StoreResult encryptionResult = encrypt(wrappedKeyResult.getValue(), data, false);
		if (encryptionResult.getCode() != STATUS_OK) {
			return encryptionResult.getCode();
		}
		return writeFile(ctx, filePath, encryptionResult.getValue());
	}
	
	/**
	 * Returns STATUS_IO_ERROR also when the file did not exist.
	 */
	public static int delete2(Context ctx, String filePath) {
		String pathToFile = getDataDir(ctx) + storageDirName + filePath;
		File f = new File(pathToFile);
		return f.delete() ? STATUS_OK : STATUS_IO_ERROR;
	}
	
	public static StoreResult load(Context ctx, String filePath) {
		StoreResult fileResult = readFile(ctx, filePath);
		if (fileResult.getCode() != STATUS_OK) {
			return fileResult;
		}
		StoreResult wrappedKeyResult = loadWrappedKey(ctx);
		if (wrappedKeyResult.getCode() != STATUS_OK) {
			return wrappedKeyResult;
		}
		StoreResult decryptionResult = decrypt(wrappedKeyResult.getValue(), fileResult.getValue());
		// decrypt hands back the plaintext as Base64, so it is decoded to a String here. On a
		// crypto error the code stays STATUS_CRYPTO_ERROR.
		decryptionResult.setValue(new String(Base64.decode(decryptionResult.getValue(), Base64.DEFAULT)));
		return decryptionResult;
	}

	/**
	 * Makes a 256-bit key. Returns null if the algorithm is unavailable, which save reports as
	 * STATUS_KEY_ERROR.
	 */
	private static SecretKey generateKey() {
		SecretKey key = null;
		try {
			KeyGenerator kgen = KeyGenerator.getInstance(cipherAlgorithm);
			kgen.init(256, new SecureRandom());
			key = kgen.generateKey();
		} catch (NoSuchAlgorithmException e) {
			// key stays null
		}
		return key;
	}
	
	private static int saveWrappedKey(Context ctx, String base64PlainTextKey) {
		StoreResult encryptionResult = encrypt(wrapKey, base64PlainTextKey, true);
		if (encryptionResult.getCode() != STATUS_OK) {
			return encryptionResult.getCode();
		}
		
		return writeFile(ctx, keyFileName, encryptionResult.getValue());
	}
	
	/**
	 * mkdir creates only the last directory level. An existing file is overwritten (append false).
	 */
	private static int writeFile(Context ctx, String filePath, String data) {
		try {
			String pathToFile = getDataDir(ctx) + storageDirName;
			File dataFileFile = new File(pathToFile);
			if (!dataFileFile.exists()) {
				dataFileFile.mkdir();
			}
			FileOutputStream fos = new FileOutputStream(pathToFile + filePath, false);
			fos.write(data.getBytes(EncodedStrings.stringSlot128.getText()));
			fos.close();
		} catch (FileNotFoundException e) {
			return STATUS_NOT_FOUND;
		} catch (IOException e) {
			return STATUS_IO_ERROR;
		}
		return STATUS_OK;
	}
	
	/**
	 * If the lookup fails the error is only logged and "" is returned.
	 */
	private static String getDataDir(Context ctx) {
		PackageManager manager = ctx.getPackageManager();
		String dataDir = "";
		try {
			dataDir = manager.getApplicationInfo(ctx.getPackageName(), 0).dataDir;
		} catch (Exception e) {
			Log2.logError(e.getMessage());
		}
		return dataDir;
	}
	
	/**
	 * withKey is the raw key in Base64. With rawData, data is Base64 and its decoded bytes are
	 * encrypted. The result is Base64; any failure gives "" with STATUS_CRYPTO_ERROR.
	 */
	private static StoreResult encrypt(String withKey, String data, boolean rawData) {
		StoreResult encryptionResult;
		try {
			byte[] rawKey = Base64.decode(withKey, Base64.DEFAULT);
            SecretKeySpec skeySpec = new SecretKeySpec(rawKey, cipherAlgorithm);
			Cipher cipher = Cipher.getInstance(cipherAlgorithm);
			cipher.init(Cipher.ENCRYPT_MODE, skeySpec);

			byte[] encryptedData = null;
			if (rawData) {
				byte[] wkeyAsBytes = Base64.decode(data, Base64.DEFAULT);
				encryptedData = cipher.doFinal(wkeyAsBytes);
			} else {
				encryptedData = cipher.doFinal(data.getBytes());
			}

			encryptionResult = new StoreResult(Base64.encodeToString(encryptedData, Base64.DEFAULT), STATUS_OK);
		} catch (Exception e) {
			encryptionResult = new StoreResult("", STATUS_CRYPTO_ERROR);
		}
		return encryptionResult;
	}
	
	private static StoreResult loadWrappedKey(Context ctx) {
		StoreResult fileResult = readFile(ctx, keyFileName);
		if (fileResult.getCode() != STATUS_OK) {
			return fileResult;
		}
		return decrypt(wrapKey, fileResult.getValue());
	}
	
	/**
	 * Inverse of encrypt. The plaintext is returned Base64-encoded, not as text.
	 */
	private static StoreResult decrypt(String withKey, String data) {
		StoreResult decryptionResult;
		try {
			byte[] rawKey = Base64.decode(withKey, Base64.DEFAULT);
            SecretKeySpec skeySpec = new SecretKeySpec(rawKey, cipherAlgorithm);
			Cipher cipher = Cipher.getInstance(cipherAlgorithm);
			cipher.init(Cipher.DECRYPT_MODE, skeySpec);

			byte[] encryptedData = null;
            byte[] toDecrypt = Base64.decode(data, Base64.DEFAULT);
            encryptedData = cipher.doFinal(toDecrypt);

			decryptionResult = new StoreResult(Base64.encodeToString(encryptedData, Base64.DEFAULT), STATUS_OK);
		} catch (Exception e) {
			decryptionResult = new StoreResult("", STATUS_CRYPTO_ERROR);
		}
		return decryptionResult;
	}

	/**
	 * Each byte 0..255 becomes one char, for example byte 0x41 becomes 'A'. This only round-trips
	 * because stored files hold Base64 text.
	 */
	private static StoreResult readFile(Context ctx, String filePath) {
		try {
			String pathToFile = getDataDir(ctx) + storageDirName;
			FileInputStream fis = new FileInputStream(pathToFile + filePath);
			String data = "";
			int c = 0;
			while ((c = fis.read()) != -1) {
				data += Character.toString((char)c);
			}
			fis.close();
			return new StoreResult(data, STATUS_OK);
		} catch (FileNotFoundException e) {
			return new StoreResult("", STATUS_NOT_FOUND);
		} catch (IOException e) {
			return new StoreResult("", STATUS_IO_ERROR);
		}
	}
	
	/**
	 * A STATUS_ code paired with a value. The value is "" on every failure path shown.
	 */
	public static class StoreResult {

		private int code;
		private String value;

		public StoreResult(String value, int code) {
			this.value = value;
			this.code = code;
		}

		public int getCode() {
			return code;
		}

		public String getValue() {
			return value;
		}
		
		private void setValue(String value) {
			this.value = value;
		}
	}
}
