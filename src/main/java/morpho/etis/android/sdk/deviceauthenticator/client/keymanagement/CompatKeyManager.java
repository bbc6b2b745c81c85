/*
 * Software fallback that keeps a PKCS12 store serialized to a file through FileManager, with the
 * device's ANDROID_ID as password. initKeys makes an RSA pair in software, self-signs a
 * certificate for it, and creates a random 128-bit AES key. That key is wrapped with the RSA
 * public key using OAEP and written to its own file at once. resetKeyStore either deletes both
 * files and starts an empty store, or reads both files back; loadEntries then unwraps the AES key
 * with the private key. The store file is written only by save, so entries from initKeys or
 * importCertificate reach disk only after save is called.
 */
package morpho.etis.android.sdk.deviceauthenticator.client.keymanagement;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.provider.Settings;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.math.BigInteger;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.UnrecoverableEntryException;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.security.spec.AlgorithmParameterSpec;
import java.security.spec.RSAKeyGenParameterSpec;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import morpho.etis.android.sdk.deviceauthenticator.client.utils.FileManager;
import morpho.etis.android.sdk.deviceauthenticator.client.utils.SP800SecureRandomHelper;
import morpho.etis.deviceauthenticator.exceptions.DeviceAuthenticatorException;

import org.spongycastle.asn1.x500.X500Name;
import org.spongycastle.cert.X509CertificateHolder;
import org.spongycastle.cert.X509v3CertificateBuilder;
import org.spongycastle.cert.jcajce.JcaX509CertificateConverter;
import org.spongycastle.cert.jcajce.JcaX509v3CertificateBuilder;
import org.spongycastle.operator.ContentSigner;
import org.spongycastle.operator.OperatorCreationException;
import org.spongycastle.operator.jcajce.JcaContentSignerBuilder;

final class CompatKeyManager extends BaseKeyManager {
  private final String password;
  private final String dataFileName;
  private final String wrappedKeyFileName;
  /**
   * Field initializers run after the superclass constructor, so context is already set here.
   */
  private final FileManager fileManager = new FileManager(context);
  private final Cipher wrapCipher;
  private final Cipher unwrapCipher;

  /**
   * Set only by resetKeyStore(false); unwrapSecretKey needs it.
   */
  private byte[] wrappedKey;

  /**
   * 16 bytes make a 128-bit AES key.
   */
  private static byte[] generateRandomBytes() {
    byte[] bytes = new byte[16];
    SP800SecureRandomHelper.nextBytes(bytes);
    return bytes;
  }

  /**
   * The certificate is self-signed: the issuer and subject are both "CN=<alias>, O=Acme", the
   * serial number is 1, it is valid for 20 years from now, and it is signed with SHA1withRSA by
   * issuerPriv.
   */
  private X509Certificate createCertificate(String alias, PublicKey subjectPub, PrivateKey issuerPriv)
          throws DeviceAuthenticatorException {
    String issuerStr = String.format("CN=%s, O=Acme", alias);
    Calendar today = Calendar.getInstance();
    Calendar certificateExpiry = Calendar.getInstance();
    certificateExpiry.add(Calendar.YEAR, 20);

    Locale defaultLocale = Locale.getDefault();
    X509v3CertificateBuilder certificateBuilder;
    // The default locale is switched to English only around the builder call; the finally block
    // restores the previous locale even if the builder throws.
    useEnglishLocale();
    try {
      certificateBuilder = new JcaX509v3CertificateBuilder(new X500Name(issuerStr), BigInteger.ONE,
              today.getTime(), certificateExpiry.getTime(), new X500Name(issuerStr), subjectPub);
    } finally {
      applyLocale(defaultLocale);
    }

    try {
      JcaContentSignerBuilder builder = new JcaContentSignerBuilder("SHA1withRSA");
      ContentSigner contentSigner = builder.build(issuerPriv);
      X509CertificateHolder certHolder = certificateBuilder.build(contentSigner);
      JcaX509CertificateConverter converter = new JcaX509CertificateConverter();
      return converter.getCertificate(certHolder);
    } catch (OperatorCreationException | CertificateException e) {
      throw new DeviceAuthenticatorException(e);
    }
  }

  /**
   * Uses the default JCA provider, so the key material lives in process memory rather than in a
   * platform key store.
   */
  private static KeyPair generateRsaKeyPair() throws DeviceAuthenticatorException {
    try {
      RSAKeyGenParameterSpec spec = new RSAKeyGenParameterSpec(2048, RSAKeyGenParameterSpec.F4);
      KeyPairGenerator kpg = KeyPairGenerator.getInstance("RSA");
      kpg.initialize(spec);
      return kpg.generateKeyPair();
    } catch (InvalidAlgorithmParameterException | NoSuchAlgorithmException e) {
      throw new DeviceAuthenticatorException(e);
    }
  }

  /**
   * With "app" as the directory name, the files are "app.data" and "app.enc". Both ciphers are
   * created without keys; initKeys or loadEntries must initialize them before any wrap or unwrap.
   */
  CompatKeyManager(Context context, String dataDirectoryName) throws KeyStoreException, DeviceAuthenticatorException {
    super(context, dataDirectoryName, KeyStore.getInstance("PKCS12"));

    this.dataFileName = dataDirectoryName + ".data";
    this.password = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    this.wrappedKeyFileName = dataDirectoryName + ".enc";
    try {
      this.wrapCipher = Cipher.getInstance("RSA/None/OAEPWithSHA1AndMGF1Padding");
      this.unwrapCipher = Cipher.getInstance("RSA/None/OAEPWithSHA1AndMGF1Padding");
    } catch (NoSuchAlgorithmException | NoSuchPaddingException e) {
      throw new DeviceAuthenticatorException(e);
    }
  }

  /**
   * The wrapped bytes go to disk at once, and the plain key is returned only for the in-memory
   * cache.
   */
  private SecretKey wrapAndStoreSecretKey() throws InvalidKeyException, IllegalBlockSizeException {
    SecretKey secretKey;
    byte[] secretKeyBytes = generateRandomBytes();
    secretKey = new SecretKeySpec(secretKeyBytes, "AES");
    byte[] wrappedKey = wrapCipher.wrap(secretKey);
    fileManager.writeFile(wrappedKey, wrappedKeyFileName);
    return secretKey;
  }

  /**
   * Needs wrappedKey from resetKeyStore(false) and an unwrapCipher that already holds the private
   * key.
   */
  private SecretKey unwrapSecretKey() throws InvalidKeyException, NoSuchAlgorithmException {
    return (SecretKey) unwrapCipher.unwrap(wrappedKey, "AES", Cipher.SECRET_KEY);
  }

  private void useEnglishLocale() {
    applyLocale(Locale.ENGLISH);
  }

  /**
   * Changes both the JVM default locale and the app's resource configuration, which is a
   * process-wide side effect.
   */
  private void applyLocale(Locale locale) {
    Locale.setDefault(locale);
    Resources res = context.getResources();
    Configuration config = res.getConfiguration();
    config.locale = locale;
    res.updateConfiguration(config, res.getDisplayMetrics());
  }


  /**
   * With a private key, stores a key entry whose chain is the single certificate, with a null
   * entry password. Without one, stores a trusted certificate entry.
   */
  private void storeEntry(String alias, Certificate verificationKey, PrivateKey privateKey) throws DeviceAuthenticatorException {
    try {
      if (privateKey != null) {
        keyStore.setKeyEntry(alias, privateKey, null, new Certificate[]{verificationKey});
      } else {
        keyStore.setCertificateEntry(alias, verificationKey);
      }
    } catch (KeyStoreException e) {
      throw new DeviceAuthenticatorException(e);
    }
  }

  @Override
  public void initKeys() throws DeviceAuthenticatorException {
    KeyPair kp = generateRsaKeyPair();
    PublicKey publicKey = kp.getPublic();
    PrivateKey privateKey = kp.getPrivate();
    X509Certificate certificate = createCertificate(deviceAlias, publicKey, privateKey);
    storeEntry(deviceAlias, certificate, privateKey);
    this.publicKey = publicKey;
    this.privateKey = privateKey;

    try {
      // Both ciphers must hold the new pair before the secret key is wrapped.
      wrapCipher.init(Cipher.WRAP_MODE, publicKey);
      unwrapCipher.init(Cipher.UNWRAP_MODE, this.privateKey);
      this.secretKey = wrapAndStoreSecretKey();
    } catch (InvalidKeyException | IllegalBlockSizeException e) {
      throw new DeviceAuthenticatorException(e);
    }
  }

  @Override
  public AlgorithmParameterSpec newParameterSpec() {
    // Each call draws a fresh random IV, so no two encryptions reuse one.
    byte[] iv = new byte[12]; // 96-bit IV
    SP800SecureRandomHelper.nextBytes(iv);
    return new IvParameterSpec(iv);
  }

  @Override
  public AlgorithmParameterSpec toParameterSpec(byte[] iv) {
    return new IvParameterSpec(iv);
  }

  @Override
  public void resetKeyStore(boolean newKey) throws IOException, NoSuchAlgorithmException, CertificateException {
    // A new key wipes both files and starts an empty in-memory store. Otherwise the store is
    // loaded from the data file with the ANDROID_ID password, and the wrapped key is read for a
    // later unwrap.
    if (newKey) {
      fileManager.deleteFile(dataFileName);
      fileManager.deleteFile(wrappedKeyFileName);
      keyStore.load(null);
    } else {
      byte[] keyStoreBytes = fileManager.readFile(dataFileName);
      keyStore.load(new ByteArrayInputStream(keyStoreBytes), password.toCharArray());
      this.wrappedKey = fileManager.readFile(wrappedKeyFileName);
    }
  }

  @Override
  void loadEntries(List<String> aliases) throws InvalidKeyException, KeyStoreException, NoSuchAlgorithmException, UnrecoverableEntryException {
    super.loadEntries(aliases);
    wrapCipher.init(Cipher.WRAP_MODE, publicKey);
    unwrapCipher.init(Cipher.UNWRAP_MODE, privateKey);
    this.secretKey = unwrapSecretKey();
  }

  /**
   * Serializes the whole store with the ANDROID_ID password and replaces the data file.
   */
  @Override
  public void save() throws DeviceAuthenticatorException {
    try {
      ByteArrayOutputStream bos = new ByteArrayOutputStream();
      keyStore.store(bos, password.toCharArray());
      fileManager.writeFile(bos.toByteArray(), dataFileName);
    } catch (KeyStoreException | IOException | NoSuchAlgorithmException | CertificateException e) {
      throw new DeviceAuthenticatorException(e);
    }
  }

  /**
   * Kept only in the in-memory store until save writes it out.
   */
  @Override
  void storeCertificate(Certificate serverCertificate) throws DeviceAuthenticatorException {
    storeEntry(serverAlias, serverCertificate, null);
  }
}
