/*
 * Computes an HMAC-SHA256 of the salt, keyed by the card string, with both ASCII-encoded, and
 * returns it as lowercase hex; failures become SecurPass exceptions.
 */
package fr.lantabex.pulsar.securpass.domain.usecase.enrolment

import fr.lantabex.pulsar.securpass.domain.exceptions.SecurPassMalformedControlTokenException
import fr.lantabex.pulsar.securpass.domain.exceptions.SecurPassShaException
import java.nio.charset.StandardCharsets
import java.security.InvalidKeyException
import java.security.NoSuchAlgorithmException
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec

class CardEncryptionController {

    fun hmacSha256Hex(card: String, salt: String?): String {
        val charset = StandardCharsets.US_ASCII
        val secretKeySpec = SecretKeySpec(charset.encode(card).array(), HMAC_SHA256)
        // A null salt counts as a malformed control token and stops before any Mac is created.
        if (salt == null) throw SecurPassMalformedControlTokenException()

        val mac: Mac =
            try {
                Mac.getInstance(HMAC_SHA256).apply { init(secretKeySpec) }
            }
            catch (e: NoSuchAlgorithmException) {
                throw SecurPassShaException()
            }
            catch (e: InvalidKeyException) {
                throw SecurPassShaException()
            }

        // Each byte is masked to 0..255 and offset by 0x100 so it prints as three hex digits, and
        // dropping the first digit keeps a zero-padded pair: 0x0a gives 266, "10a", "0a".
        return mac.doFinal(charset.encode(salt).array())
            .map { (it.toInt() and 0xff) + 0x100 }
            .joinToString("") { it.toString(16).substring(1) }
    }

    companion object {
        private const val HMAC_SHA256 = "HmacSHA256"
    }
}
