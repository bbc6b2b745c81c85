/*
 * Declares the sdk-blue module: defaults for the Cyber feature flags, its analytics title, alerts
 * navigation to AlertsActivity and the CyberParams technical keys. It also adds a shortcut that
 * reads the WAPI deprecation flag from a PulsarConfiguration.
 */
package fr.lantabex.pulsar.sdkblue.configuration

import fr.lantabex.pulsar.sdk.configuration.ModuleConfiguration
import fr.lantabex.pulsar.sdk.configuration.PulsarConfiguration
import fr.lantabex.pulsar.sdk.configuration.isFeatureEnabled
import fr.lantabex.pulsar.sdk.ui.navigation.NavigationKey
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.fromResources
import fr.lantabex.pulsar.sdkblue.R
import fr.lantabex.pulsar.sdkblue.ui.alerts.AlertsActivity

/**
 * Both deprecation flags default to off in this module's map.
 */
private val featureFlags = mapOf(
    CyberFeatures.WAPI_DEPRECATION to false,
    CyberFeatures.RPSSO_DEPRECATION to false
)

val sdkBlueDefaultModuleConfiguration = ModuleConfiguration(
    name = "sdk-blue",
    title = R.string.module_name_for_analytics.fromResources(),
    featureMap = featureFlags,
    navigationMap = mapOf(NavigationKey.ALERTS to AlertsActivity::class.java),
    technicalParams = CyberParams.entries
)

val PulsarConfiguration.isWapiDeprecated
    get() = isFeatureEnabled(CyberFeatures.WAPI_DEPRECATION)
