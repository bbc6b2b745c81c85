package fr.lantabex.pulsar.appcommon.configuration

import fr.lantabex.pulsar.sdk.configuration.TechnicalKey

/**
 * Parameters to init Pulsar.
 */
@Suppress("EnumNaming")
enum class AppCommonParams(private val paramKey: String?) : TechnicalKey {
    /**
     * CASHING URL KEY
     */
    CASHING_URL_KEY(paramKey = "urlKeys/cashingUrlKey");

    /**
     * The key name is the configuration path, e.g. "urlKeys/cashingUrlKey".
     */
    override fun getName(): String? = paramKey
}
