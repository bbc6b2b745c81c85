package morpho.ccmid.utils;

/** Stand-in for the authenticator SDK's KdfUtil (the SDK core is not served): the same derivation as KeyDerivation. */
public final class KdfUtil {
    private KdfUtil() {
    }

    public static byte[] deriveKey(byte[] secret, byte[] salt) {
        return KeyDerivation.deriveKey(secret, salt);
    }

    public static byte[] derive(byte[] secret, byte[] salt) {
        return KeyDerivation.deriveKey(secret, salt);
    }
}
