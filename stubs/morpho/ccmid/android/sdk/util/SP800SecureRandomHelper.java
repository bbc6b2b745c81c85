package morpho.ccmid.android.sdk.util;

import java.security.SecureRandom;

/** Stand-in for the authenticator SDK's random helper (the SDK core is not served): bytes from the platform's SecureRandom. */
public class SP800SecureRandomHelper {
    private static final SecureRandom RANDOM = new SecureRandom();

    protected SP800SecureRandomHelper() {
    }

    public static SecureRandom getSecureRandom() { return RANDOM; }

    public static SecureRandom createNewSecureRandom() { return new SecureRandom(); }

    public static void nextBytes(byte[] bytes) { RANDOM.nextBytes(bytes); }

    public static byte[] generateRandomBytes(int length) {
        byte[] bytes = new byte[length];
        RANDOM.nextBytes(bytes);
        return bytes;
    }

    /** 32 random bytes. */
    public static byte[] generateRandomBytes() { return generateRandomBytes(32); }

    public static byte[] randomBytes(int length) { return generateRandomBytes(length); }
}
