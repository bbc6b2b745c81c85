/*
 * Builds the "extra_menu" module configuration from a fixed map of menu features in which only the
 * settings entry is switched on.
 */
package fr.lantabex.pulsar.app.configuration

import fr.banquepopulaire.cyberplus.R
import fr.lantabex.pulsar.appcommon.ui.extra.ExtraMenuFeatures.*
import fr.lantabex.pulsar.sdk.configuration.ModuleConfiguration
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.fromResources

/**
 * Holds 17 entries, each named without a prefix thanks to the ExtraMenuFeatures.* wildcard import.
 * EXTRA_MENU_FEATURE_SETTINGS is the only true value.
 */
private val featureStates = mapOf(
    EXTRA_MENU_FEATURE_COACH to false,
    EXTRA_MENU_FEATURE_FUNDING to false,
    EXTRA_MENU_FEATURE_CASHING to false,
    EXTRA_MENU_FEATURE_PAYMENT_METHOD to false,
    EXTRA_MENU_FEATURE_INSURANCE to false,
    EXTRA_MENU_FEATURE_INSURANCE_B2B to false,
    EXTRA_MENU_FEATURE_SUBSCRIPTION to false,
    EXTRA_MENU_FEATURE_SUBSCRIPTION_MANAGEMENT to false,
    EXTRA_MENU_FEATURE_REQUESTS to false,
    EXTRA_MENU_FEATURE_DOCUMENTS to false,
    EXTRA_MENU_FEATURE_DOCUMENTS_PRO to false,
    EXTRA_MENU_FEATURE_GREEN_COACH to false,
    EXTRA_MENU_FEATURE_SPONSORSHIP to false,
    EXTRA_MENU_FEATURE_SETTINGS to true,
    EXTRA_MENU_FEATURE_LOYALTY_PROGRAM_PLANETEPARAINAGE to false,
    EXTRA_MENU_FEATURE_LOYALTY_PROGRAM_VERYPOP to false,
    EXTRA_MENU_FEATURE_CONTACT to false,
)

/**
 * No navigationMap is passed here, unlike appModuleConfiguration, so whatever the constructor
 * supplies for it applies.
 */
val extraMenuConfiguration = ModuleConfiguration(
    name = "extra_menu",
    title = fromResources(R.string.module_extramenu),
    featureMap = featureStates,
)
