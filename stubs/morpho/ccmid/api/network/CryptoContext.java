package morpho.ccmid.api.network;

import java.math.BigInteger;
import java.nio.ByteBuffer;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import morpho.ccmid.sdk.data.RoamingCryptoContext;

import org.spongycastle.crypto.CryptoException;
import org.spongycastle.crypto.agreement.srp.SRP6Client;
import org.spongycastle.crypto.agreement.srp.SRP6StandardGroups;
import org.spongycastle.crypto.digests.SHA256Digest;

/**
 * Stand-in for the authenticator SDK's crypto context (the SDK core is not served): one server's
 * SRP-6a client state (RFC 5054 2048-bit group, SHA-256) and the session key that encrypts the
 * protected request fields (AES-GCM, random 12-byte IV in front).
 */
public class CryptoContext {
    private final String serverUrl;
    private final byte[] identity;
    private final byte[] password;
    private String srpKey;
    private CryptoContext precedentSRPContext;
    private RoamingCryptoContext roamingCryptoContext;

    private SRP6Client srpClient;
    private byte[] salt;
    private BigInteger clientPublicKey;
    private BigInteger sessionSecret;
    private byte[] clientChallengeM1;

    public CryptoContext(String serverUrl, byte[] identity, byte[] password) {
        this.serverUrl = serverUrl;
        this.identity = identity;
        this.password = password;
    }

    public String getServerUrl() { return serverUrl; }
    public byte[] getIdentity() { return identity; }
    public byte[] getPassword() { return password; }
    public String getSrpKey() { return srpKey; }
    public void setSrpKey(String srpKey) { this.srpKey = srpKey; }
    public CryptoContext getPrecedentSRPContext() { return precedentSRPContext; }
    public void setPrecedentSRPContext(CryptoContext precedentSRPContext) { this.precedentSRPContext = precedentSRPContext; }
    public RoamingCryptoContext getRoamingCryptoContext() { return roamingCryptoContext; }
    public void setRoamingCryptoContext(RoamingCryptoContext roamingCryptoContext) { this.roamingCryptoContext = roamingCryptoContext; }

    /** The client's public value A of the current SRP exchange (null before computeSessionKey). */
    public BigInteger getClientPublicKey() { return clientPublicKey; }

    /** Derives the shared secret from the server's salt and public value B. */
    public void computeSessionKey(byte[] salt, BigInteger serverPublicKey) throws CryptoException {
        this.salt = salt;
        srpClient = new SRP6Client();
        srpClient.init(SRP6StandardGroups.rfc5054_2048, new SHA256Digest(), new SecureRandom());
        clientPublicKey = srpClient.generateClientCredentials(salt, identity, password);
        sessionSecret = srpClient.calculateSecret(serverPublicKey);
    }

    /** Computes the client proof M1 over the shared secret. */
    public void computeClientChallengeM1() throws CryptoException {
        clientChallengeM1 = srpClient.calculateClientEvidenceMessage().toByteArray();
    }

    public byte[] getClientChallengeM1() { return clientChallengeM1; }

    /** Whether the server's proof M2 matches this session. */
    public boolean verifyServerProof(BigInteger serverProof) throws CryptoException {
        return srpClient != null && srpClient.verifyServerEvidenceMessage(serverProof);
    }

    public byte[] encryptData(byte[] data, boolean useSha256) throws GeneralSecurityException {
        byte[] iv = new byte[12];
        new SecureRandom().nextBytes(iv);
        Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
        cipher.init(Cipher.ENCRYPT_MODE, sessionKey(useSha256), new GCMParameterSpec(128, iv));
        byte[] sealed = cipher.doFinal(data);
        return ByteBuffer.allocate(iv.length + sealed.length).put(iv).put(sealed).array();
    }

    public byte[] decryptData(byte[] data, boolean useSha256) throws GeneralSecurityException {
        Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
        cipher.init(Cipher.DECRYPT_MODE, sessionKey(useSha256), new GCMParameterSpec(128, data, 0, 12));
        return cipher.doFinal(data, 12, data.length - 12);
    }

    private SecretKeySpec sessionKey(boolean useSha256) throws GeneralSecurityException {
        if (sessionSecret == null) throw new IllegalStateException("No SRP session key yet");
        byte[] digest = MessageDigest.getInstance(useSha256 ? "SHA-256" : "SHA-1").digest(sessionSecret.toByteArray());
        return new SecretKeySpec(digest, 0, 16, "AES");
    }
}
