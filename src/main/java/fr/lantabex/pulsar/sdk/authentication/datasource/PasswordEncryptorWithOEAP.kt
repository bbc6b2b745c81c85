/*
 * Password encryptor that hands BaseEncryptor the RSA transformation with OAEP, SHA-1 and MGF1
 * padding, plus UTF-8. BaseEncryptor does the encryption.
 */
package fr.lantabex.pulsar.sdk.authentication.datasource

import java.io.Closeable
import fr.lantabex.pulsar.comm.utils.base64.Base64Encoder
import fr.lantabex.pulsar.sdk.utils.RandomManager
import java.security.Key

internal class PasswordEncryptorWithOEAP(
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
) {
    /**
     * The key is not cached: every read calls loadPublicKey on filePath again.
     */
    public override val publicKey: Key
        get() = loadPublicKey(filePath)

    private companion object {
        private const val SECRET_KEY_ALGORITHM = "RSA/ECB/OAEPWithSHA-1AndMGF1Padding"

    }

}
