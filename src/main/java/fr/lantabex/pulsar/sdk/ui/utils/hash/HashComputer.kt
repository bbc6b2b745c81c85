/*
 * Hashes a string or byte array with SHA-256 and returns the 32-byte digest either through the
 * injected Base64Encoder or as lowercase hex. Each call gets a fresh MessageDigest, so calls share
 * no digest state.
 */
package fr.lantabex.pulsar.sdk.ui.utils.hash

import fr.lantabex.pulsar.comm.utils.base64.Base64Encoder
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException

/**
 * Computes SHA-256 hashes and encodes them as base 64 or hex strings.
 */
class HashComputer(
    private val base64wrapper: Base64Encoder
) {

    fun hashToBase64(key: String): String {
        val digest = MessageDigest.getInstance("SHA-256")
        // Kotlin's toByteArray() encodes as UTF-8, whatever the platform charset.
        val hashBytes = digest.digest(key.toByteArray())
        return base64wrapper.encode(hashBytes)
    }

    @Throws(NoSuchAlgorithmException::class)
    fun computeHashToHex(key: String): String {
        val digest = MessageDigest.getInstance("SHA-256")
        val hashBytes = digest.digest(key.toByteArray())
        // %02x pads each byte to two digits and prints negative bytes as unsigned, so the result
        // is always 64 characters.
        return hashBytes.joinToString("") { "%02x".format(it) }
    }

    @Throws(NoSuchAlgorithmException::class)
    fun computeHashToHex(key: ByteArray): String {
        val digest = MessageDigest.getInstance("SHA-256")
        val hashBytes = digest.digest(key)
        return hashBytes.joinToString("") { "%02x".format(it) }
    }

    companion object {
        const val chunkSize = 8
    }
}
