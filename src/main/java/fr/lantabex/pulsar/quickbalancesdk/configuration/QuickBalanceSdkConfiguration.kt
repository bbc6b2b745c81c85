package fr.lantabex.pulsar.quickbalancesdk.configuration

import fr.lantabex.pulsar.quickbalancesdk.R
import fr.lantabex.pulsar.sdk.configuration.ModuleConfiguration
import fr.lantabex.pulsar.sdk.configuration.PulsarConfiguration
import fr.lantabex.pulsar.sdk.configuration.isFeatureEnabled
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.fromResources

/**
 * QUICK_BALANCE starts disabled unless the configuration turns it on.
 */
val configuration = ModuleConfiguration(
    id = "quick-balance-sdk",
    label = R.string.quick_balance_sdk_module_name.fromResources(),
    defaultFeatures = mapOf(QuickBalanceSdkFeatures.QUICK_BALANCE to false),
    mockStates = emptyMap(),
    parameters = emptyList(),
)

/**
 * Reads the QUICK_BALANCE flag through its "UserAccess/QuickBalance" key.
 */
fun PulsarConfiguration.isQuickBalanceEnabled(): Boolean =
    isFeatureEnabled(QuickBalanceSdkFeatures.QUICK_BALANCE)
