package morpho.ccmid.android.sdk.util;

import java.io.IOException;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.PrivateKey;
import java.security.Signature;

/** Stand-in for the authenticator SDK's EncryptionUtil (the SDK core is not served): a signature ready to sign with a key of the Android key store. */
public class EncryptionUtil {
    private Signature signature;

    /** Loads the key stored under the alias and prepares SHA256 with its algorithm. */
    public void initializeSignature(String alias) throws GeneralSecurityException, IOException {
        KeyStore keyStore = KeyStore.getInstance("AndroidKeyStore");
        keyStore.load(null);
        PrivateKey key = (PrivateKey) keyStore.getKey(alias, null);
        if (key == null) throw new GeneralSecurityException("No key under " + alias);
        signature = Signature.getInstance("EC".equals(key.getAlgorithm()) ? "SHA256withECDSA" : "SHA256withRSA");
        signature.initSign(key);
    }

    public Signature getSignature() { return signature; }
}
