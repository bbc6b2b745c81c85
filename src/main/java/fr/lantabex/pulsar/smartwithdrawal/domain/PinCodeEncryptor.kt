package fr.lantabex.pulsar.smartwithdrawal.domain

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
    loadResource: List<Any?>.() -> ByteArray,
) : BaseEncryptor(
    algorithm = "SHA-256",
    base64 = base64,
    randomManager = randomManager,
    loadResource = loadResource,
) {
    /**
     * A getter, so each read yields a new 20-character random string instead of a fixed value.
     */
    override val padding: String
        get() = generateRandomString(20)

    /**
     * Reloaded from the environment's key file on every access.
     */
    override val publicKey2: Key
        get() = config.environment.ciphering.publicKeyFileWapi.loadPublicKey()
}
