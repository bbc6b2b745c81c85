/*
 * Keeps device keys in the Android key store. It holds an RSA signing pair under the device alias
 * and an AES key for GCM under a third alias, formed by appending "enc" to the directory name.
 * initKeys generates both inside the store. resetKeyStore loads the store and, when new keys are
 * asked for, deletes every tracked alias. loadEntries reloads all entries and also requires the
 * AES key. Entries live in the platform store itself, so save does nothing; newParameterSpec
 * supplies no IV, while toParameterSpec turns a stored IV into a GCM spec.
 */
package morpho.etis.android.sdk.deviceauthenticator.client.keymanagement;

import android.annotation.SuppressLint;
import android.content.Context;
import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyProperties;

import java.io.IOException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.UnrecoverableEntryException;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.security.spec.AlgorithmParameterSpec;
import java.security.spec.RSAKeyGenParameterSpec;
import java.util.List;

import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;
import javax.crypto.spec.GCMParameterSpec;

import morpho.etis.deviceauthenticator.exceptions.DeviceAuthenticatorException;

@SuppressLint("NewApi")
final class AndroidKeyManager extends BaseKeyManager {
  final String secretKeyAlias;

  /**
   * Builds a 128-bit AES key limited to encryption and decryption in GCM mode with no padding.
   * Because randomized encryption is required, the key store refuses IVs supplied by the caller
   * when encrypting and makes its own.
   */
  private static SecretKey createSecretKey(String alias) throws DeviceAuthenticatorException {
    KeyGenParameterSpec keySpec = new KeyGenParameterSpec.Builder(alias,
            KeyProperties.PURPOSE_ENCRYPT | KeyProperties.PURPOSE_DECRYPT)
            .setKeySize(128)
            .setBlockModes(KeyProperties.BLOCK_MODE_GCM)
            .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_NONE)
            .setRandomizedEncryptionRequired(true)
            .build();
    try {
      KeyGenerator kg = KeyGenerator.getInstance("AES", "AndroidKeyStore");
      kg.init(keySpec);
      return kg.generateKey();
    } catch (NoSuchAlgorithmException | NoSuchProviderException |
            InvalidAlgorithmParameterException e) {
      // Provider and parameter failures surface as the SDK's own checked exception.
      throw new DeviceAuthenticatorException(e);
    }
  }

  /**
   * Generates a 2048-bit RSA signing key pair in the Android key store.
   *
   * @param alias the alias to be used as key name
   * @return a private/public pair KeyPair
   * @throws DeviceAuthenticatorException exception
   */
  private static KeyPair createRsaKeyPair(String alias) throws DeviceAuthenticatorException {
    // F4 is the public exponent 65537.
    AlgorithmParameterSpec spec = new RSAKeyGenParameterSpec(2048, RSAKeyGenParameterSpec.F4);
    KeyGenParameterSpec.Builder keyGenBuilder = new KeyGenParameterSpec.Builder(
            alias, KeyProperties.PURPOSE_SIGN)
            .setDigests(KeyProperties.DIGEST_SHA1, KeyProperties.DIGEST_SHA256, KeyProperties.DIGEST_SHA512)
            .setSignaturePaddings(KeyProperties.SIGNATURE_PADDING_RSA_PKCS1, KeyProperties.SIGNATURE_PADDING_RSA_PSS)
            .setAlgorithmParameterSpec(spec).setRandomizedEncryptionRequired(true);

    try {
      // The pair is created inside the Android key store, so the returned private key is a handle
      // to key material held by that store.
      KeyPairGenerator kpg = KeyPairGenerator.getInstance(KeyProperties.KEY_ALGORITHM_RSA, "AndroidKeyStore");
      kpg.initialize(keyGenBuilder.build());
      return kpg.generateKeyPair();
    } catch (NoSuchAlgorithmException | NoSuchProviderException | InvalidAlgorithmParameterException e) {
      throw new DeviceAuthenticatorException(e);
    }
  }

  /**
   * With a directory name of "app", the aliases become "appdevice", "appserver" and "appenc". The
   * key store is not loaded here, so resetKeyStore must run before any entry is read or written.
   */
  AndroidKeyManager(Context context, String dataDirectoryName) throws KeyStoreException, DeviceAuthenticatorException {
    super(context, dataDirectoryName, KeyStore.getInstance("AndroidKeyStore"));
    this.secretKeyAlias = dataDirectoryName + "enc";
    aliases.add(this.secretKeyAlias);
  }


  /**
   * Both generators write their entries straight into the key store; the results are only cached
   * in the fields here.
   */
  @Override
  public void initKeys() throws DeviceAuthenticatorException {
    KeyPair kp = createRsaKeyPair(deviceAlias);
    privateKey = kp.getPrivate();
    publicKey = kp.getPublic();
    secretKey = createSecretKey(secretKeyAlias);
  }

  @Override
  public AlgorithmParameterSpec newParameterSpec() {
    return null;
  }

  /**
   * Uses a 128-bit authentication tag with the IV bytes exactly as given.
   */
  @Override
  public AlgorithmParameterSpec toParameterSpec(byte[] iv) {
    return new GCMParameterSpec(128, iv);
  }

  /**
   * Writes straight into the platform store, so the entry persists without save.
   */
  @Override
  void storeCertificate(Certificate serverCertificate) throws DeviceAuthenticatorException {
    try {
      keyStore.setCertificateEntry(serverAlias, serverCertificate);
    } catch (KeyStoreException e) {
      throw new DeviceAuthenticatorException(e);
    }
  }

  /**
   * load(null) opens the Android key store. When newKey is false the entries stay, so the getters
   * can reload them later. When it is true, the device, server and enc entries are removed, but
   * only those present.
   */
  @Override
  public void resetKeyStore(boolean newKey) throws IOException, KeyStoreException, NoSuchAlgorithmException, CertificateException {
    keyStore.load(null);
    if (newKey) {
      for (String alias : aliases) {
        if(keyStore.containsAlias(alias)) {
          keyStore.deleteEntry(alias);
        }
      }
    }
  }

  /**
   * The base class requires only the key pair and the certificate; here the AES entry under the
   * enc alias is mandatory as well.
   */
  @Override
  void loadEntries(List<String> aliases) throws InvalidKeyException, KeyStoreException, NoSuchAlgorithmException, UnrecoverableEntryException {
    super.loadEntries(aliases);
    if (secretKey == null) {
      throw new UnrecoverableEntryException("missing mandatory keystore element");
    }
  }

  /**
   * Nothing to persist, because the Android key store stores entries as they are set.
   */
  @Override
  public void save() {
  }
}
