/*
 * Builds one ModuleConfiguration for the checkbook module, named "checkbook", with its title taken
 * from a string resource. It combines two maps: navigation keys mapped to activity classes, and
 * default values for the feature flags. It is created once, and getModuleConfiguration returns it.
 */
package fr.lantabex.pulsar.checkbook.configuration

import fr.lantabex.pulsar.checkbook.R
import fr.lantabex.pulsar.checkbook.ui.accountschoice.CheckbookAccountsChoiceActivity
import fr.lantabex.pulsar.checkbook.ui.opposition.CheckbookOppositionActivity
import fr.lantabex.pulsar.sdk.configuration.ConfigurationKey
import fr.lantabex.pulsar.sdk.configuration.ModuleConfiguration
import fr.lantabex.pulsar.sdk.ui.navigation.NavigationKey
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.fromResources

/**
 * Links the order and opposition navigation keys each to the activity class registered for it.
 */
private val navigationRoutes = mapOf(
    NavigationKey.CARDS_CHECKBOOK_ORDER to CheckbookAccountsChoiceActivity::class.java,
    NavigationKey.CARDS_CHECKBOOK_OPPOSITION to CheckbookOppositionActivity::class.java
)

/**
 * Sets the default value for each feature key; the account capacity flag starts as false.
 */
private val featureDefaults = mapOf<ConfigurationKey, Boolean>(
    CheckbookFeatures.ACCOUNT_CAPACITY_ENABLED to false
)

/**
 * [ModuleConfiguration] for the checkbook module
 */
private val moduleConfiguration = ModuleConfiguration(
    name = "checkbook",
    title = R.string.U.fromResources(),
    featureMap = featureDefaults,
    navigationMap = navigationRoutes
)

/**
 * Returns the same instance on every call; it is never rebuilt.
 */
fun getModuleConfiguration(): ModuleConfiguration = moduleConfiguration
