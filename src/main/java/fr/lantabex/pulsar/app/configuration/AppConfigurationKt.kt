/*
 * Declares the "app" module configuration with no features and a route table that sends each
 * NavigationKey to the activity class that opens it.
 */
package fr.lantabex.pulsar.app.configuration

import fr.banquepopulaire.cyberplus.R
import fr.lantabex.pulsar.login.ui.startup.StartUpActivity
import fr.lantabex.pulsar.sdk.configuration.ModuleConfiguration
import fr.lantabex.pulsar.sdk.ui.comingsoon.ComingSoonActivity
import fr.lantabex.pulsar.sdk.ui.navigation.NavigationKey
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.fromResources

/**
 * Only COMING_SOON and LOGIN_STARTUP are routed by this module.
 */
private val activityRoutes = mapOf(
    NavigationKey.COMING_SOON to ComingSoonActivity::class.java,
    NavigationKey.LOGIN_STARTUP to StartUpActivity::class.java,
)

val appModuleConfiguration = ModuleConfiguration(
    name = "app",
    title = fromResources(R.string.module_app),
    featureMap = emptyMap(),
    navigationMap = activityRoutes,
)
