package morpho.ccmid.utils;

import morpho.ccmid.api.error.exceptions.CcmidException;
import morpho.ccmid.api.error.exceptions.CcmidServiceException;

/** Stand-in for the authenticator SDK's KeyDerivationUtils (the SDK core is not served): KeyDerivation, with failures reported as CcmidException. */
public final class KeyDerivationUtils {
    private KeyDerivationUtils() {
    }

    public static byte[] deriveKey(byte[] secret, byte[] salt) throws CcmidException {
        try {
            return KeyDerivation.deriveKey(secret, salt);
        } catch (RuntimeException e) {
            throw new CcmidServiceException("Unable to derive key", e);
        }
    }
}
