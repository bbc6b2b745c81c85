/*
 * Holds the promo module's single technical parameter key, returned again through value.
 */
package fr.lantabex.pulsar.promo.configuration

import fr.lantabex.pulsar.sdk.configuration.TechnicalKey

enum class PromoParams(override val paramKey: String?) : TechnicalKey {
    LAST_CLEAR_CAPPING("AutoPromo/LastClearCapping");

    val value: String?
        get() = paramKey
}
