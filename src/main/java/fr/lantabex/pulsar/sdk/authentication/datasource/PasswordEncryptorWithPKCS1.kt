/*
 * Password encryptor that hands BaseEncryptor the RSA transformation with PKCS#1 v1.5 padding,
 * plus UTF-8, for the encryption work.
 */
package fr.lantabex.pulsar.sdk.authentication.datasource

import java.io.Closeable
import fr.lantabex.pulsar.comm.utils.base64.Base64Encoder
import fr.lantabex.pulsar.sdk.utils.RandomManager
import java.security.Key

class PasswordEncryptorWithPKCS1(
    private var filePath: String,
    base64: Base64Encoder,
    randomManager: RandomManager,
    loadResource: (String) -> Closeable,
) : BaseEncryptor(
    SECRET_KEY_ALGORITHM,
    Charsets.UTF_8,
    null,
    base64,
    randomManager,
    loadResource
){
    /**
     * Every read reloads the key from filePath through loadPublicKey, because no instance is kept
     * between reads.
     */
    public override val publicKey: Key
        get() = loadPublicKey(filePath)

    companion object {
        private const val SECRET_KEY_ALGORITHM = "RSA/ECB/PKCS1Padding"
    }
}
