/*
 * Exposes two TechnicalKey configuration paths: a card image URL key and a per-device SecurPass
 * maximum.
 */
package fr.lantabex.pulsar.securpass.configuration

import fr.lantabex.pulsar.sdk.configuration.TechnicalKey

enum class SecurPassParams(
    override val paramKey: String?,
) : TechnicalKey {
    CARD_VISUAL("urlKeys/cardImageUrlKey"),
    MAX_SECURPASS_ON_DEVICE("SecurPass/MaxSecurPassOnDevice"),
    ;
}
