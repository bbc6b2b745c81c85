/*
 * Encrypts a password for transmission: the padding and password bytes, followed by an optional
 * digest of them, are encrypted with a public key and Base64-encoded. Subclasses supply publicKey
 * and can obtain it with loadPublicKey from an X.509 certificate resource.
 */
package fr.lantabex.pulsar.sdk.authentication.datasource

import fr.lantabex.pulsar.comm.utils.base64.Base64Encoder
import fr.lantabex.pulsar.sdk.utils.RandomManager
import java.io.Closeable
import java.io.InputStream
import java.nio.charset.Charset
import java.security.Key
import java.security.MessageDigest
import javax.crypto.Cipher
import java.security.cert.CertificateFactory
import kotlin.io.use
import kotlin.text.Charsets

abstract class BaseEncryptor(
    private val encryptionAlgorithm: String = "RSA/ECB/OAEPWithSHA-1AndMGF1Padding",
    private val passwordCharset: Charset = Charsets.UTF_8,
    private val hashAlgorithm: String? = null,
    private val base64: Base64Encoder,
    randomManager: RandomManager,
    private val loadResource: (String) -> Closeable
) : PasswordEncryptor(randomManager) {

    /**
     * publicKey is first read here, on the first encrypt, so subclasses must be able to provide it
     * by then; the initialised cipher is then reused.
     */
    private val cipher: Cipher by lazy {
        Cipher.getInstance(encryptionAlgorithm).apply {
            init(Cipher.ENCRYPT_MODE, publicKey)
        }
    }

    abstract val publicKey: Key

    // Encrypts padding + password + hash(padding + password), then Base64-encodes the result
    override fun encrypt(password: String, padding: String): String {
        val passwordBytes = password.toByteArray(passwordCharset)
        val randomNonceAsciiCodes = padding.toByteArray(passwordCharset)
        val hash = hashBytes(randomNonceAsciiCodes + passwordBytes)
        return encodeBase64(encrypt(randomNonceAsciiCodes + passwordBytes + hash))
    }

    protected open fun encodeBase64(input: ByteArray): String = base64.encode(input)

    protected open fun encrypt(input: ByteArray): ByteArray = cipher.doFinal(input)

    /**
     * With hashAlgorithm null the hash is empty, so the plaintext is just padding plus password;
     * with SHA-256 it gains 32 more bytes.
     */
    protected open fun hashBytes(input: ByteArray): ByteArray = hashAlgorithm?.let {
        MessageDigest.getInstance(it).digest(input)
    } ?: byteArrayOf()


    /**
     * A null path fails with "Missing certificate"; the opened resource is closed after parsing.
     */
    fun loadPublicKey(filePath: String?): Key = checkNotNull(
        filePath?.let {
            loadResource.invoke(it).use { input -> CertificateFactory.getInstance("X.509").generateCertificate(input as InputStream) }
        }
    ) { "Missing certificate" }.publicKey

}
