package morpho.ccmid.utils;

import org.spongycastle.crypto.digests.SHA256Digest;
import org.spongycastle.crypto.generators.HKDFBytesGenerator;
import org.spongycastle.crypto.params.HKDFParameters;

/** Stand-in for the authenticator SDK's key derivation (the SDK core is not served): HKDF-SHA256 of a secret with a salt, 32 bytes out. */
public final class KeyDerivation {
    private KeyDerivation() {
    }

    public static byte[] deriveKey(byte[] secret, byte[] salt) {
        HKDFBytesGenerator generator = new HKDFBytesGenerator(new SHA256Digest());
        generator.init(new HKDFParameters(secret, salt, null));
        byte[] out = new byte[32];
        generator.generateBytes(out, 0, out.length);
        return out;
    }
}
