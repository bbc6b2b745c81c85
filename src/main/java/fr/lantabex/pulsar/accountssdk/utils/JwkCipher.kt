/*
 * Encrypts strings into compact JWE tokens using a public key supplied as JWK text. The key is
 * parsed and the encryption object is built on first use, then reused for every later call.
 */
package fr.lantabex.pulsar.accountssdk.utils

import org.jose4j.jwe.JsonWebEncryption
import org.jose4j.jwk.JsonWebKey
import org.jose4j.lang.JoseException

class JwkCipher(publicKey: String) {

    /**
     * Parsing happens on first access, so a malformed key throws on the first encrypt call, not in
     * the constructor.
     */
    private val cipher = lazy {
        val jwk = JsonWebKey.Factory.newJwk(publicKey)

        JsonWebEncryption().apply {
            algorithmHeaderValue = "RSA-OAEP"
            encryptionMethodHeaderParameter = "A256CBC-HS512"
            key = jwk.key
            keyIdHeaderValue = jwk.keyId
        }
    }

    private fun getCipher(): JsonWebEncryption = cipher.value

    @Throws(JoseException::class)
    fun encrypt(plainText: String): String {
        val cipher = getCipher()
        // The shared object keeps the last plaintext, and each call overwrites it before
        // serializing.
        cipher.setPlaintext(plainText)
        return cipher.compactSerialization
    }
}
