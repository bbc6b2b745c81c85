package morpho.ccmid.utils;

/** Stand-in for the authenticator SDK's KdfUtils (the SDK core is not served): the same derivation as KeyDerivation. */
public final class KdfUtils {
    private KdfUtils() {
    }

    public static byte[] deriveKey(byte[] secret, byte[] salt) {
        return KeyDerivation.deriveKey(secret, salt);
    }

}
