/*
 * Registers the smart withdrawal module with the SDK. It builds one ModuleConfiguration named
 * "smartwithdrawal", with a title from a string resource, no internal routes, and one route from
 * NavigationKey.WITHDRAW_MAIN to SmartWithdrawalHomeActivity. getModuleConfiguration returns that
 * shared instance.
 */
package fr.lantabex.pulsar.smartwithdrawal.configuration

import fr.lantabex.pulsar.sdk.configuration.ModuleConfiguration
import fr.lantabex.pulsar.sdk.ui.navigation.NavigationKey
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.fromResources
import fr.lantabex.pulsar.smartwithdrawal.R
import fr.lantabex.pulsar.smartwithdrawal.ui.home.SmartWithdrawalHomeActivity

private val navigationRoutes: Map<NavigationKey, Class<*>> = mapOf(
    NavigationKey.WITHDRAW_MAIN to SmartWithdrawalHomeActivity::class.java
)

val smartWithdrawalModuleConfiguration = ModuleConfiguration(
    name = "smartwithdrawal",
    title = R.string.smart_withdrawal_title.fromResources(),
    internalNavigationMap = emptyMap(),
    navigationMap = navigationRoutes
)

fun getModuleConfiguration(): ModuleConfiguration = smartWithdrawalModuleConfiguration
