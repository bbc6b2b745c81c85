package fr.lantabex.pulsar.sdk.configuration

import fr.lantabex.pulsar.sdk.utils.analytics.tealium.ApplicationMarketCode

/**
 * [TealiumConfig] for Tealium marketings tags data
 *
 * @property account the Tealium account name
 * @property profile the Tealium profile name
 * @property datasourceId the key to access data
 */
data class TealiumConfig(
    val account: String?,
    val profile: String?,
    val datasourceId: String,
    val environment: String,
    val appName: String,
    val defaultBankCode: String,
    val marketCode: ApplicationMarketCode
)
