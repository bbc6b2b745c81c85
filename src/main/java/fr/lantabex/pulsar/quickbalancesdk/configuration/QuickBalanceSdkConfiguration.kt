/*
 * Declares the quick-balance module's configuration, with its only feature registered as false. An
 * extension asks a PulsarConfiguration whether that feature is enabled.
 */
package fr.lantabex.pulsar.quickbalancesdk.configuration

import fr.lantabex.pulsar.quickbalancesdk.R
import fr.lantabex.pulsar.sdk.configuration.ModuleConfiguration
import fr.lantabex.pulsar.sdk.configuration.PulsarConfiguration
import fr.lantabex.pulsar.sdk.configuration.isFeatureEnabled
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.fromResources

/**
 * Built once, when the file is first loaded, so getConfiguration returns the same instance on
 * every call.
 */
private val configuration = ModuleConfiguration(
    name = "quick-balance-sdk",
    title = R.string.quick_balance_sdk_module_name.fromResources(),
    featureMap = mapOf(QuickBalanceSdkFeatures.QUICK_BALANCE to false),
    technicalParams = emptyList(),
)

fun getConfiguration() = configuration

fun PulsarConfiguration.isQuickBalanceEnabled(): Boolean =
    isFeatureEnabled(QuickBalanceSdkFeatures.QUICK_BALANCE)
