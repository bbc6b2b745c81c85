package fr.lantabex.pulsar.securpass.configuration

import fr.lantabex.pulsar.sdk.configuration.TechnicalKey

enum class SecurPassParams(
    private val paramKey: String?,
) : TechnicalKey {
    CARD_VISUAL("urlKeys/cardImageUrlKey"),
    MAX_SECURPASS_ON_DEVICE("SecurPass/MaxSecurPassOnDevice"),
    ;

    /**
     * Returns the configuration path each entry is looked up under.
     */
    override fun getName() = paramKey
}
