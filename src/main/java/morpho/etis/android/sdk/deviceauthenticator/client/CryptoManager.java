/*
 * Holds every cryptographic primitive used by one identity. These are RSA-OAEP encryption and
 * signature checks against the server certificate's key, signing with the device key, and
 * HKDF-SHA512 derivation of AES-CBC and HMAC session keys. It also does encrypt-then-MAC message
 * protection, and AES-GCM sealing of stored data with the key manager's secret key. Cipher, Mac
 * and Signature objects are created once and re-initialised, so calls must be ordered.
 * setKeyMaterial or refreshKeys must run before rsaEncrypt or verify, and initSigning or
 * reloadKeys before sign. deriveSessionKeys must run before encryptWithMac, verifyAndDecrypt or
 * hashParts.
 */
package morpho.etis.android.sdk.deviceauthenticator.client;

import android.content.Context;

import com.google.common.base.Charsets;
import com.google.common.base.Strings;
import com.google.common.hash.Hashing;
import com.google.common.primitives.Bytes;

import java.io.IOException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.PrivateKey;
import java.security.Provider;
import java.security.PublicKey;
import java.security.Security;
import java.security.Signature;
import java.security.SignatureException;
import java.security.cert.CertificateEncodingException;
import java.security.cert.CertificateException;
import java.security.spec.AlgorithmParameterSpec;
import java.util.Arrays;
import java.util.List;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.Mac;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import lombok.SneakyThrows;
import morpho.etis.android.sdk.deviceauthenticator.client.keymanagement.BaseKeyManager;
import morpho.etis.android.sdk.deviceauthenticator.client.keymanagement.KeyManagerFactory;
import morpho.etis.android.sdk.deviceauthenticator.client.utils.SP800SecureRandomHelper;
import morpho.etis.android.sdk.deviceauthenticator.client.utils.Utils;
import morpho.etis.deviceauthenticator.exceptions.DeviceAuthenticatorException;

import org.spongycastle.crypto.digests.SHA512Digest;
import org.spongycastle.crypto.generators.HKDFBytesGenerator;
import org.spongycastle.crypto.params.HKDFParameters;
import org.spongycastle.jce.provider.BouncyCastleProvider;

final class CryptoManager {
    private final BaseKeyManager keyManager;
    private final Cipher aesEncryptCipher;
    private final Cipher aesDecryptCipher;
    private final Mac encryptMac;
    private final Mac verifyMac;
    private final Cipher rsaCipher;
    private final Signature signer;
    private final Signature verifier;
    /**
     * Provider name of the verifier, kept as text for error diagnostics.
     */
    private final String signatureProvider;
    private final Cipher gcmEncryptCipher;
    private final Cipher gcmDecryptCipher;
    private final String keystoreType;
    /**
     * Set only by reloadKeys; null before that.
     */
    private PublicKey publicKey;
    /**
     * Null until deriveSessionKeys runs, so the AES-CBC methods need it first.
     */
    private SecretKey aesKey;

    @SneakyThrows
    CryptoManager(Context context, String hashedIdentity, boolean useSha256, boolean usePushMessage, boolean useNewCCMID) {
        try {
            this.keyManager = KeyManagerFactory.createKeyManager(context, hashedIdentity, useNewCCMID);
            this.keystoreType = Utils.getString("keystoreType", context, hashedIdentity);
            // Runs before any getInstance call below, so provider lookups see the reordered list.
            fixKeyStoreProviders(this.keystoreType);
            // A missing or non-PKCS12 keystore type (compared case-insensitively) uses the
            // "RSA/ECB/..." names; PKCS12 uses the "RSA/None/..." names.
            if (this.keystoreType == null || !this.keystoreType.equalsIgnoreCase("PKCS12")) {
                if (useSha256) {
                    this.rsaCipher = Cipher.getInstance("RSA/ECB/OAEPWithSHA-256AndMGF1Padding");
                } else {
                    this.rsaCipher = Cipher.getInstance("RSA/ECB/OAEPWithSHA-1AndMGF1Padding");
                }
            } else if (useSha256) {
                this.rsaCipher = Cipher.getInstance("RSA/None/OAEPWithSHA256AndMGF1Padding");
            } else {
                this.rsaCipher = Cipher.getInstance("RSA/None/OAEPWithSHA1AndMGF1Padding");
            }
            // Push-message mode selects PSS signatures; with PKCS12 an explicit
            // BouncyCastleProvider instance is supplied.
            if (usePushMessage) {
                if (this.keystoreType == null || !this.keystoreType.equalsIgnoreCase("PKCS12")) {
                    this.signer = Signature.getInstance("SHA256withRSA/PSS");
                    this.verifier = Signature.getInstance("SHA256withRSA/PSS");
                } else {
                    this.signer = Signature.getInstance("SHA256withRSA/PSS", new BouncyCastleProvider());
                    this.verifier = Signature.getInstance("SHA256withRSA/PSS", new BouncyCastleProvider());
                }
            } else {
                this.signer = Signature.getInstance("SHA256withRSA");
                this.verifier = Signature.getInstance("SHA256withRSA");
            }
            this.signatureProvider = this.verifier.getProvider().toString();
            // Separate instances for each direction, so initialising one does not disturb the
            // other.
            this.aesEncryptCipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            this.aesDecryptCipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            this.encryptMac = Mac.getInstance("HmacSHA256");
            this.verifyMac = Mac.getInstance("HmacSHA256");
            this.gcmEncryptCipher = Cipher.getInstance("AES/GCM/NoPadding");
            this.gcmDecryptCipher = Cipher.getInstance("AES/GCM/NoPadding");
        } catch (NoSuchAlgorithmException | NoSuchPaddingException e) {
            throw new DeviceAuthenticatorException(e);
        }
    }

    /**
     * Imports the server certificate, then points OAEP encryption (mode 1 is Cipher.ENCRYPT_MODE)
     * and the verifier at its public key.
     */
    void setKeyMaterial(byte[] keyMaterial) throws DeviceAuthenticatorException {
        this.keyManager.importCertificate(keyMaterial);
        try {
            PublicKey server = this.keyManager.getCertificatePublicKey();
            this.rsaCipher.init(1, server);
            this.verifier.initVerify(server);
        } catch (InvalidKeyException e) {
            throw new DeviceAuthenticatorException(e);
        }
    }

    byte[] rsaEncrypt(byte[] data) throws DeviceAuthenticatorException {
        try {
            return this.rsaCipher.doFinal(data);
        } catch (IllegalBlockSizeException | BadPaddingException e) {
            throw new DeviceAuthenticatorException(e);
        }
    }

    /**
     * Uses a fresh Mac keyed by the seed over clientRandom followed by serverRandom, giving 32
     * bytes without touching the session Macs.
     */
    byte[] computeHmac(byte[] encryptionSeed, byte[] clientRandom, byte[] serverRandom) throws DeviceAuthenticatorException {
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(encryptionSeed, "HmacSHA256"));
            return mac.doFinal(Bytes.concat(clientRandom, serverRandom));
        } catch (NoSuchAlgorithmException | InvalidKeyException e) {
            throw new DeviceAuthenticatorException(e);
        }
    }

    void deriveSessionKeys(byte[] encryptionSeed, byte[] clientRandom, byte[] serverRandom, byte[] sessionContext) throws DeviceAuthenticatorException {
        HKDFBytesGenerator hkdfGenerator = new HKDFBytesGenerator(new SHA512Digest());
        // Input key material is the seed alone, or the seed followed by sessionContext when one is
        // given.
        byte[] sessionSecret = null == sessionContext ? encryptionSeed : Bytes.concat(encryptionSeed, sessionContext);
        byte[] salt = null;
        // Info binds the keys to both randoms: the UTF-8 label "session keys", then clientRandom,
        // then serverRandom.
        byte[] info = Bytes.concat("session keys".getBytes(Charsets.UTF_8), clientRandom, serverRandom);
        hkdfGenerator.init(new HKDFParameters(sessionSecret, salt, info));
        // The 80 bytes are split into bytes 0–16 for the AES-128 key, 16–48 for the outgoing HMAC
        // key and 48–80 for the incoming HMAC key.
        byte[] derivedKeys = new byte[80];
        hkdfGenerator.generateBytes(derivedKeys, 0, derivedKeys.length);
        this.aesKey = new SecretKeySpec(Arrays.copyOfRange(derivedKeys, 0, 16), "AES");
        SecretKeySpec secretKeySpec = new SecretKeySpec(Arrays.copyOfRange(derivedKeys, 16, 48), "HmacSHA256");
        SecretKeySpec verifyMacKey = new SecretKeySpec(Arrays.copyOfRange(derivedKeys, 48, 80), "HmacSHA256");
        try {
            this.encryptMac.init(secretKeySpec);
            this.verifyMac.init(verifyMacKey);
        } catch (InvalidKeyException e) {
            throw new DeviceAuthenticatorException(e);
        }
    }

    /**
     * Asks the key manager to set up its keys, then arms the signer with the device private key.
     */
    void initSigning() throws DeviceAuthenticatorException {
        this.keyManager.initKeys();
        try {
            PrivateKey privateKey = this.keyManager.getPrivateKey();
            this.keyManager.getPublicKey();
            this.signer.initSign(privateKey);
        } catch (InvalidKeyException e) {
            throw new DeviceAuthenticatorException(e);
        }
    }

    /**
     * Produces IV || AES-CBC ciphertext || HMAC tag, with the MAC over the IV, the ciphertext and
     * the optional label. For example, 10 bytes of data pad to 16, giving 16 + 16 + 32 = 64 bytes.
     */
    byte[] encryptWithMac(byte[] data, String line) throws DeviceAuthenticatorException {
        byte[] iv = SP800SecureRandomHelper.randomBytes(16);
        byte[] encrypted;
        try {
            encrypted = encryptAes(iv, data);
        } catch (IllegalBlockSizeException | BadPaddingException | InvalidAlgorithmParameterException | InvalidKeyException e) {
            throw new DeviceAuthenticatorException(e);
        }
        // doFinal below resets the Mac but keeps its key, so the next call starts clean.
        this.encryptMac.update(iv);
        this.encryptMac.update(encrypted);
        // A null or empty label adds nothing to the MAC; a non-empty one ties the tag to that
        // field name.
        if (!Strings.isNullOrEmpty(line)) {
            this.encryptMac.update(line.getBytes(Charsets.UTF_8));
        }
        return Bytes.concat(iv, encrypted, this.encryptMac.doFinal());
    }

    private byte[] encryptAes(byte[] iv, byte[] data) throws InvalidAlgorithmParameterException, InvalidKeyException, BadPaddingException, IllegalBlockSizeException {
        this.aesEncryptCipher.init(1, this.aesKey, new IvParameterSpec(iv));
        return this.aesEncryptCipher.doFinal(data);
    }

    /**
     * Reverses encryptWithMac: the last 32 bytes are the tag, the first 16 the IV, and the rest
     * the ciphertext. Input shorter than 48 bytes cannot hold both and fails on the array copies.
     */
    byte[] verifyAndDecrypt(byte[] data, String line) throws DeviceAuthenticatorException {
        int cypherrLastIndex = data.length - 32;
        byte[] mac = Arrays.copyOfRange(data, cypherrLastIndex, data.length);
        this.verifyMac.update(data, 0, cypherrLastIndex);
        if (!Strings.isNullOrEmpty(line)) {
            this.verifyMac.update(line.getBytes(Charsets.UTF_8));
        }
        byte[] computedMac = this.verifyMac.doFinal();
        // The MAC is compared in constant time and checked before any decryption; the fully
        // qualified name avoids a clash with java.util.Arrays.
        if (!org.spongycastle.util.Arrays.constantTimeAreEqual(computedMac, mac)) {
            throw new DeviceAuthenticatorException("MAC verification failed");
        }
        byte[] iv = Arrays.copyOf(data, 16);
        byte[] cypher = Arrays.copyOfRange(data, 16, cypherrLastIndex);
        try {
            return decryptAes(iv, cypher);
        } catch (IllegalBlockSizeException | BadPaddingException | InvalidAlgorithmParameterException | InvalidKeyException e) {
            throw new DeviceAuthenticatorException(e);
        }
    }

    private byte[] decryptAes(byte[] iv, byte[] data) throws InvalidAlgorithmParameterException, InvalidKeyException, BadPaddingException, IllegalBlockSizeException {
        // Mode 2 is Cipher.DECRYPT_MODE.
        this.aesDecryptCipher.init(2, this.aesKey, new IvParameterSpec(iv));
        return this.aesDecryptCipher.doFinal(data);
    }

    /**
     * Needs initSigning or reloadKeys first; sign() resets the signer for the next message.
     */
    byte[] sign(byte[] data) throws DeviceAuthenticatorException {
        try {
            this.signer.update(data);
            return this.signer.sign();
        } catch (SignatureException e) {
            throw new DeviceAuthenticatorException(e);
        }
    }

    /**
     * Returns false on a mismatch, while a SignatureException such as an uninitialised verifier is
     * wrapped and thrown.
     */
    @SneakyThrows
    boolean verify(byte[] data, byte[] signature) {
        try {
            this.verifier.update(data);
            return this.verifier.verify(signature);
        } catch (SignatureException e) {
            throw new DeviceAuthenticatorException(e);
        }
    }

    /**
     * Stored layout is a 12-byte IV followed by ciphertext and tag, so data of 12 bytes or fewer
     * is rejected as corrupt.
     */
    byte[] decryptGcm(byte[] data) throws DeviceAuthenticatorException {
        if (data.length <= 12) {
            throw new DeviceAuthenticatorException("corrupted data stored");
        }
        try {
            SecretKey secretKey = this.keyManager.getSecretKey();
            AlgorithmParameterSpec parameterSpec = this.keyManager.toParameterSpec(Arrays.copyOf(data, 12));
            this.gcmDecryptCipher.init(2, secretKey, parameterSpec);
            return this.gcmDecryptCipher.doFinal(data, 12, data.length - 12);
        } catch (IllegalBlockSizeException | BadPaddingException | InvalidKeyException | InvalidAlgorithmParameterException e) {
            throw new DeviceAuthenticatorException(e);
        }
    }

    byte[] encryptGcm(byte[] data) throws DeviceAuthenticatorException {
        try {
            SecretKey secretKey = this.keyManager.getSecretKey();
            AlgorithmParameterSpec parameterSpec = this.keyManager.newParameterSpec();
            // getIV returns the IV actually used, which is prepended so decryptGcm can read the
            // first 12 bytes back.
            this.gcmEncryptCipher.init(1, secretKey, parameterSpec, SP800SecureRandomHelper.getSecureRandom());
            return Bytes.concat(this.gcmEncryptCipher.getIV(), this.gcmEncryptCipher.doFinal(data));
        } catch (IllegalBlockSizeException | BadPaddingException | InvalidKeyException | InvalidAlgorithmParameterException e) {
            throw new DeviceAuthenticatorException(e);
        }
    }

    PublicKey getEncryptionKey() throws DeviceAuthenticatorException {
        return this.keyManager.getPublicKey();
    }

    void prepareKeys() throws DeviceAuthenticatorException {
        this.keyManager.save();
    }

    /**
     * Hashes the DER-encoded certificate into 32 bytes with SHA-256 or 20 with SHA-1; the result
     * serves as the key id.
     */
    @SneakyThrows
    public byte[] getPublicKeyHash(boolean useSha256) {
        try {
            if (useSha256) {
                return Hashing.sha256().hashBytes(this.keyManager.getCertificate().getEncoded()).asBytes();
            }
            return Hashing.sha1().hashBytes(this.keyManager.getCertificate().getEncoded()).asBytes();
        } catch (CertificateEncodingException e) {
            throw new DeviceAuthenticatorException(e);
        }
    }

    public String getSignatureProvider() {
        return this.signatureProvider;
    }

    public PublicKey getPublicKey() {
        return this.publicKey;
    }

    /**
     * Resets the key store; only when the flag is false are the keys reloaded into the ciphers.
     */
    @SneakyThrows
    public void refreshKeys(boolean useNewCCMID) {
        try {
            this.keyManager.resetKeyStore(useNewCCMID);
            if (!useNewCCMID) {
                reloadKeys();
            }
        } catch (KeyStoreException | NoSuchAlgorithmException | CertificateException | IOException e) {
            throw new DeviceAuthenticatorException(e);
        }
    }

    /**
     * Re-arms encryption and verification with the certificate key and signing with the private
     * key, and records the public key for getPublicKey.
     */
    private void reloadKeys() throws DeviceAuthenticatorException {
        try {
            PublicKey publicKey = this.keyManager.getCertificatePublicKey();
            this.publicKey = publicKey;
            PrivateKey privateKey = this.keyManager.getPrivateKey();
            this.rsaCipher.init(1, publicKey);
            this.verifier.initVerify(publicKey);
            this.signer.initSign(privateKey);
        } catch (InvalidKeyException e) {
            throw new DeviceAuthenticatorException(e);
        }
    }

    /**
     * Shares the outgoing session Mac with encryptWithMac, so it needs derived keys and must not
     * interleave with that method. The identity's UTF-8 bytes go last.
     */
    public byte[] hashParts(List<byte[]> parts, String identity) {
        for (byte[] part : parts) {
            this.encryptMac.update(part);
        }
        this.encryptMac.update(identity.getBytes(Charsets.UTF_8));
        return this.encryptMac.doFinal();
    }

    // Moves the first providers that were not loaded by the boot class loader to the end of the provider list
    static synchronized void fixKeyStoreProviders(String keyStoreType) {
        // Only the AndroidKeyStore type triggers reordering. Only the first four providers are
        // examined, and Arrays.copyOf pads with null when there are fewer, hence the null check.
        // Each provider not loaded by the boot loader is removed and re-added, landing at the end.
        // For example, boot A, app B, boot C becomes A, C, …, B.
        if ("AndroidKeyStore".equalsIgnoreCase(keyStoreType)) {
            for (Provider provider : Arrays.copyOf(Security.getProviders(), 4)) {
                if (provider != null && !provider.getClass().getClassLoader().toString().contains("java.lang.BootClassLoader")) {
                    Security.removeProvider(provider.getName());
                    Security.addProvider(provider);
                }
            }
        }
    }
}
