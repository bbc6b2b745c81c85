/*
 * Feature keys for the quick-balance module; getValue simply returns each entry's paramKey string.
 */
package fr.lantabex.pulsar.quickbalancesdk.configuration

import fr.lantabex.pulsar.sdk.configuration.ConfigurationKey

enum class QuickBalanceSdkFeatures(override val paramKey: String?): ConfigurationKey {
    QUICK_BALANCE("UserAccess/QuickBalance"),
    ;

    fun getValue() = paramKey
}
