package morpho.ccmid.api.network;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import org.spongycastle.crypto.agreement.srp.SRP6StandardGroups;
import org.spongycastle.crypto.agreement.srp.SRP6VerifierGenerator;
import org.spongycastle.crypto.digests.SHA256Digest;
import org.spongycastle.util.BigIntegers;

/** Stand-in for the authenticator SDK's SRP helper (the SDK core is not served): SRP-6a verifiers over the RFC 5054 2048-bit group. */
public final class SRPUtil {
    private SRPUtil() {
    }

    public static MessageDigest getMessageDigest() throws NoSuchAlgorithmException {
        return MessageDigest.getInstance("SHA-256");
    }

    /**
     * v = g^x mod N for the identity and password; the SRP key, when given, is mixed into the salt
     * (salt || H(srpKey)).
     */
    public static BigInteger computeVerifier(MessageDigest digest, byte[] identity, byte[] password, byte[] salt, String srpKey) {
        byte[] effectiveSalt = salt;
        if (srpKey != null && !srpKey.isEmpty()) {
            digest.reset();
            byte[] keyHash = digest.digest(srpKey.getBytes(StandardCharsets.UTF_8));
            effectiveSalt = new byte[salt.length + keyHash.length];
            System.arraycopy(salt, 0, effectiveSalt, 0, salt.length);
            System.arraycopy(keyHash, 0, effectiveSalt, salt.length, keyHash.length);
        }
        SRP6VerifierGenerator generator = new SRP6VerifierGenerator();
        generator.init(SRP6StandardGroups.rfc5054_2048, new SHA256Digest());
        return generator.generateVerifier(effectiveSalt, identity, password);
    }

    public static byte[] asUnsignedByteArray(BigInteger value) {
        return BigIntegers.asUnsignedByteArray(value);
    }

    /** The bytes without leading zero bytes. */
    public static byte[] asUnsignedByteArray(byte[] value) {
        return BigIntegers.asUnsignedByteArray(new BigInteger(1, value));
    }
}
