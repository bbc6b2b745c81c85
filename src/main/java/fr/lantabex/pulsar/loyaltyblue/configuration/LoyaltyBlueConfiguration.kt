/*
 * Declares the default "loyaltyblue" module configuration. Its navigation map sends two loyalty
 * navigation keys to web view activities, and its technical parameters list the two URL keys.
 * findLoyaltyBlueConfiguration looks the module up by the same name in a PulsarConfiguration.
 */
package fr.lantabex.pulsar.loyaltyblue.configuration

import fr.lantabex.pulsar.loyaltyblue.R
import fr.lantabex.pulsar.loyaltyblue.ui.webview.PlaneteParainageWebViewActivity
import fr.lantabex.pulsar.loyaltyblue.ui.webview.VerypopWebViewActivity
import fr.lantabex.pulsar.sdk.configuration.ModuleConfiguration
import fr.lantabex.pulsar.sdk.configuration.PulsarConfiguration
import fr.lantabex.pulsar.sdk.ui.navigation.NavigationKey
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.fromResources

private val emptyRoutes = emptyMap<NavigationKey, Class<*>>()
private val webViewActivities = mapOf(
    NavigationKey.LOYALTY_PROGRAM_VERYPOP to VerypopWebViewActivity::class.java,
    NavigationKey.LOYALTY_PROGRAM_PLANETEPARAINAGE to PlaneteParainageWebViewActivity::class.java
)
private val urlParams = listOf(
    LoyaltyParams.VERYPOP_URL_KEY,
    LoyaltyParams.PLANETEPARAINAGE_URL_KEY
)
/**
 * Adding the empty map leaves the navigation map equal to webViewActivities.
 */
val loyaltyBlueDefaultModuleConfiguration = ModuleConfiguration(
    name = "loyaltyblue",
    title = R.string.loyalty_blue_module_name.fromResources(),
    navigationMap = emptyRoutes + webViewActivities,
    technicalParams = urlParams
)

internal fun getConfiguration() = loyaltyBlueDefaultModuleConfiguration

internal fun PulsarConfiguration.findLoyaltyBlueConfiguration(): ModuleConfiguration {
    // first throws NoSuchElementException if no module is named "loyaltyblue", so this name must
    // match the one declared above.
    return modules.first { it.name == "loyaltyblue" }
}
