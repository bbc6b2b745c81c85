package fr.lantabex.pulsar.sdk.authentication.datasource

import androidx.compose.runtime.internal.StabilityInferred
import fr.lantabex.pulsar.comm.utils.base64.Base64Encoder
import fr.lantabex.pulsar.sdk.utils.RandomManager
import java.security.Key

@StabilityInferred
class PasswordEncryptorWithPKCS1(
    private var filePath: String,
    base64: Base64Encoder,
    randomManager: RandomManager,
    loadResource: (String) -> String,
) : BaseEncryptor(
    SECRET_KEY_ALGORITHM,
    Charsets.UTF_8,
    null,
    base64,
    randomManager,
    loadResource
){
    /**
     * The key is obtained via loadPublicKey from filePath on every call.
     */
    public override fun getPublicKey2(): Key {
        return loadPublicKey(filePath)
    }

    companion object {
        /**
         * This is the JCA transformation for RSA with PKCS#1 v1.5 padding; it is the only
         * difference from PasswordEncryptorWithOEAP.
         */
        private const val SECRET_KEY_ALGORITHM = "RSA/ECB/PKCS1Padding"
    }
}
