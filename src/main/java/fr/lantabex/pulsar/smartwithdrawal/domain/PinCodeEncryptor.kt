package fr.lantabex.pulsar.smartwithdrawal.domain

import java.io.Closeable
import fr.lantabex.pulsar.comm.utils.base64.Base64Encoder
import fr.lantabex.pulsar.sdk.authentication.datasource.BaseEncryptor
import fr.lantabex.pulsar.sdk.configuration.PulsarConfiguration
import fr.lantabex.pulsar.sdk.utils.RandomManager
import java.security.Key

/**
 * Handle encryption for setting the pin code.
 */
internal class PinCodeEncryptor(
    private val config: PulsarConfiguration,
    base64: Base64Encoder,
    randomManager: RandomManager,
    loadResource: (String) -> Closeable,
) : BaseEncryptor(
    hashAlgorithm = "SHA-256",
    base64 = base64,
    randomManager = randomManager,
    loadResource = loadResource,
) {
    /**
     * Each call yields a new 20-character random string instead of a fixed value.
     */
    override fun generatePadding(): String = generateRandomString(20)

    /**
     * Reloaded from the environment's smart withdrawal certificate on every access.
     */
    override val publicKey: Key
        get() = loadPublicKey(config.environment.cyberConfig.smartWithdrawalCertificate)
}
