/*
 * Holds the key state shared by both managers and checks server certificates against root CA
 * certificates bundled in the app assets. The root certificates load once per process into a
 * static list when the first instance is built. Each must be X.509 and self-signed, with an RSA
 * modulus of at least 2048 bits. importCertificate accepts a server certificate only if one of
 * those roots verifies it, then stores it through the subclass. The getters call loadEntries over
 * every alias while their cached field is null, so resetKeyStore must have loaded the store first.
 */
package morpho.etis.android.sdk.deviceauthenticator.client.keymanagement;

import android.content.Context;
import android.content.res.AssetManager;

import com.google.common.base.Throwables;
import com.google.common.io.ByteStreams;
import com.google.common.io.Closeables;

import java.io.IOException;
import java.io.InputStream;
import java.security.InvalidKeyException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.UnrecoverableEntryException;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.security.interfaces.RSAPublicKey;
import java.security.spec.AlgorithmParameterSpec;
import java.util.ArrayList;
import java.util.List;

import javax.crypto.SecretKey;

import morpho.etis.android.sdk.deviceauthenticator.client.utils.Utils;
import morpho.etis.deviceauthenticator.exceptions.DeviceAuthenticatorException;

public abstract class BaseKeyManager {
  /**
   * Static and shared by all instances; it is filled only by the synchronized loader.
   */
  private static List<Certificate> rootCertificates = new ArrayList<>();

  final Context context;
  final KeyStore keyStore;

  final String serverAlias;
  final String deviceAlias;
  /**
   * Starts with the device and server aliases; subclasses may append more, and loadEntries
   * requires every listed alias to exist.
   */
  final ArrayList<String> aliases;

  /**
   * These stay null until initKeys, importCertificate or loadEntries fills them.
   */
  PrivateKey privateKey;
  PublicKey publicKey;
  Certificate certificate;
  SecretKey secretKey;

  BaseKeyManager(Context context, String dataDirectoryName, KeyStore keyStore) throws DeviceAuthenticatorException {
    // A quick unlocked check; the loader checks again under the class lock, so only one thread
    // fills the list.
    if (rootCertificates.isEmpty()) {
      loadRootCertificates(context);
    }

    this.context = context;
    this.keyStore = keyStore;
    this.serverAlias = dataDirectoryName + "server";
    this.deviceAlias = dataDirectoryName + "device";
    this.aliases = new ArrayList<>();
    this.aliases.add(deviceAlias);
    this.aliases.add(serverAlias);
  }

  /**
   * Failures while parsing or verifying a single file are collected, so one bad file does not stop
   * the others. An IOException from listing or opening assets aborts the whole load. The load
   * fails when no file is found or when none of the files is valid.
   */
  private static synchronized void loadRootCertificates(Context context) throws DeviceAuthenticatorException {
    if (rootCertificates.isEmpty()) {
      List<DeviceAuthenticatorException> exceptions = new ArrayList<>();
      InputStream certificateIs = null;
      try {
        List<String> rootCertificateFiles = listRootCertificateFiles(context);
        if (rootCertificateFiles.isEmpty()) {
          throw new DeviceAuthenticatorException("Could not find any root certificate file in assets");
        }
        for (String certificateFilename : rootCertificateFiles) {
          try {
            certificateIs = context.getAssets().open(certificateFilename, AssetManager.ACCESS_BUFFER);
            X509Certificate certificate = Utils.toX509Certificate(ByteStreams.toByteArray(certificateIs));
            // A root must be self-signed, so it is verified with its own public key.
            verifyCertificate(certificate, certificate, "Service Provider root CA certificate");
            rootCertificates.add(certificate);
          } catch (DeviceAuthenticatorException e) {
            exceptions.add(e);
          } finally {
            Closeables.closeQuietly(certificateIs);
          }

        }
        if (rootCertificates.isEmpty()) {
          // The message lists the reason each file was rejected.
          throw new DeviceAuthenticatorException("Could not find any valid root certificate: " + exceptions);
        }
      } catch (IOException e) {
        throw new DeviceAuthenticatorException(e);
      } finally {
        Closeables.closeQuietly(certificateIs);
      }
    }
  }

  /**
   * Checks the format, the key type and the key size before the signature; the prefix names which
   * certificate failed.
   */
  private static void verifyCertificate(Certificate certificate, Certificate verificationKey, String prefix) throws DeviceAuthenticatorException {
    if (!(certificate instanceof X509Certificate)) {
      throw new DeviceAuthenticatorException(prefix + " unsupported format");
    }

    PublicKey publicKey = certificate.getPublicKey();
    if (!(publicKey instanceof RSAPublicKey)) {
      throw new DeviceAuthenticatorException(prefix + " key algorithm not supported");
    }

    int keySize = ((RSAPublicKey) publicKey).getModulus().bitLength();
    // For example, a modulus of 2047 bits gives (2047 + 7) / 8 * 8 = 2048 and passes, while 2040
    // stays 2040 and is rejected.
    keySize = (keySize + 7) / 8 * 8; // pad to next whole byte

    if (keySize < 2048) {
      throw new DeviceAuthenticatorException(prefix + " public key size too small");
    }

    try {
      certificate.verify(verificationKey.getPublicKey());
    } catch (Exception e) {
      // Unchecked exceptions pass through unchanged; checked exceptions from verify are wrapped
      // with the prefix.
      Throwables.throwIfUnchecked(e);
      throw new DeviceAuthenticatorException(prefix + " verification error", e);
    }
  }

  /**
   * Tries the roots in list order and returns on the first one that verifies. If none do, or the
   * list is empty, it throws with every collected reason.
   */
  private static void verifyServerCertificate(Certificate certificate) throws DeviceAuthenticatorException {
    List<DeviceAuthenticatorException> exceptions = new ArrayList<>();
    for (int i = 0; i <= rootCertificates.size() - 1; i++) {
      try {
        verifyCertificate(certificate, rootCertificates.get(i), "Server certificate");
        return;
      } catch (DeviceAuthenticatorException e) {
        exceptions.add(e);
      }
    }
    throw new DeviceAuthenticatorException("no valid certificate found : " + exceptions);
  }

  /**
   * Accepts the file service.provider.root.ca.cer at the asset root, matched without regard to
   * case, and every entry in the sp-ca-certificates asset folder.
   */
  private static List<String> listRootCertificateFiles(Context context) throws IOException {
    List<String> filenames = new ArrayList<>();
    for (String filename : context.getAssets().list("")) {
      if (filename.equalsIgnoreCase("service.provider.root.ca.cer")) {
        filenames.add(filename);
      } else if (filename.equalsIgnoreCase("sp-ca-certificates")) {
        for (String subFilename : context.getAssets().list(filename)) {
          filenames.add("sp-ca-certificates/" + subFilename);
        }
      }
    }
    return filenames;
  }

  public abstract void initKeys() throws DeviceAuthenticatorException;

  public abstract AlgorithmParameterSpec newParameterSpec();

  public abstract AlgorithmParameterSpec toParameterSpec(byte[] iv);

  public abstract void resetKeyStore(boolean newKey) throws IOException, KeyStoreException, NoSuchAlgorithmException, CertificateException;

  /**
   * Turns the checked key store exceptions from loadEntries into the SDK exception.
   */
  private void loadKeys() throws DeviceAuthenticatorException {
    try {
      loadEntries(aliases);
    } catch (KeyStoreException | NoSuchAlgorithmException | UnrecoverableEntryException | InvalidKeyException e) {
      throw new DeviceAuthenticatorException(e);
    }
  }

  /**
   * Order matters: the certificate is parsed, then verified, then stored, and only then cached.
   * Any failure leaves both the store and the cached field unchanged.
   */
  public void importCertificate(byte[] serverCertificateBytes) throws DeviceAuthenticatorException {
    X509Certificate serverCertificate = Utils.toX509Certificate(serverCertificateBytes);
    verifyServerCertificate(serverCertificate);
    storeCertificate(serverCertificate);
    this.certificate = serverCertificate;
  }

  abstract void storeCertificate(Certificate verificationKey) throws DeviceAuthenticatorException;

  public abstract void save() throws DeviceAuthenticatorException;

  /**
   * Every alias must exist or an UnrecoverableEntryException is thrown. The type of each entry
   * decides which field it fills, and entries of other types are ignored. A null protection
   * parameter is passed for every entry.
   */
  void loadEntries(List<String> aliases) throws InvalidKeyException, KeyStoreException, NoSuchAlgorithmException, UnrecoverableEntryException {
    for (String alias : aliases) {
      if (!keyStore.containsAlias(alias)) {
        throw new UnrecoverableEntryException("device authenticator content missing, corrupted data ? alias: " + alias);
      }

      KeyStore.Entry entry = keyStore.getEntry(alias, null);

      if (entry instanceof KeyStore.TrustedCertificateEntry) {
        KeyStore.TrustedCertificateEntry tce = (KeyStore.TrustedCertificateEntry) entry;
        certificate = tce.getTrustedCertificate();
      } else if (entry instanceof KeyStore.PrivateKeyEntry) {
        KeyStore.PrivateKeyEntry pke = (KeyStore.PrivateKeyEntry) entry;
        publicKey = pke.getCertificate().getPublicKey();
        privateKey = pke.getPrivateKey();
      } else if (entry instanceof KeyStore.SecretKeyEntry) {
        secretKey = ((KeyStore.SecretKeyEntry) entry).getSecretKey();
      }
    }

    // The secret key is not required here; subclasses add that check.
    if (publicKey == null || privateKey == null || certificate == null) {
      throw new UnrecoverableEntryException("missing mandatory keystore element");
    }
  }

  /**
   * A single load fills every field, so later getters return cached values without reading the
   * store again.
   */
  public PrivateKey getPrivateKey() throws DeviceAuthenticatorException {
    if (privateKey == null) loadKeys();
    return privateKey;
  }

  public PublicKey getPublicKey() throws DeviceAuthenticatorException {
    if (publicKey == null) loadKeys();
    return publicKey;
  }

  /**
   * A certificate read back from the store is checked again against the roots before it is
   * returned.
   */
  public Certificate getCertificate() throws DeviceAuthenticatorException {
    if (certificate == null) {
      loadKeys();
      verifyServerCertificate(certificate);
    }
    return certificate;
  }

  public PublicKey getCertificatePublicKey() throws DeviceAuthenticatorException {
    return getCertificate().getPublicKey();
  }

  public SecretKey getSecretKey() throws DeviceAuthenticatorException {
    if (secretKey == null) loadKeys();
    return secretKey;
  }
}
