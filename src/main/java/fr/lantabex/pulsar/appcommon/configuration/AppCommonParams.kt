package fr.lantabex.pulsar.appcommon.configuration

import fr.lantabex.pulsar.sdk.configuration.TechnicalKey

/**
 * Parameters to init Pulsar.
 */
@Suppress("EnumNaming")
enum class AppCommonParams(override val paramKey: String?) : TechnicalKey {
    /**
     * CASHING URL KEY
     */
    CASHING_URL_KEY(paramKey = "urlKeys/cashingUrlKey");
}
