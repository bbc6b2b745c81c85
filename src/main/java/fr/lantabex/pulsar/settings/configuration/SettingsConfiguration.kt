/*
 * Declares the settings module's configuration: static feature flags and navigation targets
 * bundled into one ModuleConfiguration named "settings". getConfiguration returns that single
 * shared instance, and findSettingsConfiguration finds it again among a PulsarConfiguration's
 * modules by the same name.
 */
package fr.lantabex.pulsar.settings.configuration

import android.app.Activity

import fr.lantabex.pulsar.login.ui.otherappsandservices.home.OtherAppsAndServicesHomeActivity
import fr.lantabex.pulsar.login.ui.quickbalance.augmented.settings.QuickBalanceSettingsActivity
import fr.lantabex.pulsar.sdk.configuration.ModuleConfiguration
import fr.lantabex.pulsar.sdk.configuration.PulsarConfiguration
import fr.lantabex.pulsar.sdk.ui.cookieconsent.CookieConsentCustomisationActivity
import fr.lantabex.pulsar.sdk.ui.navigation.NavigationKey
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.fromResources
import fr.lantabex.pulsar.settings.R
import fr.lantabex.pulsar.settings.ui.accounts.advancedbanking.AdvancedBankingActivity
import fr.lantabex.pulsar.settings.ui.main.SettingsActivity

/**
 * Default on/off value for each feature; only SETTINGS_FEATURE_CONSENTEMENT_RGPD_PULL is true
 * here.
 */
private val featureFlags: Map<SettingsFeatures, Boolean> = mapOf(
    SettingsFeatures.SETTINGS_FEATURE_CONSENTEMENT_RGPD_PULL to true,
    SettingsFeatures.COOKIE_CONSENT_FROM_SETTINGS to false,
    SettingsFeatures.RGPD_FROM_SETTINGS to false,
    SettingsFeatures.ALERTS_AND_NOTIFICATIONS to false,
    SettingsFeatures.NEW_ALERTS_AND_NOTIFICATIONS to false,
    SettingsFeatures.PRICING_MENU to false
)

/**
 * The Activity class that opens for each navigation key this module handles.
 */
private val activityByKey: Map<NavigationKey, Class<out Activity>> = mapOf(
    NavigationKey.SETTINGS_MAIN to SettingsActivity::class.java,
    NavigationKey.SETTINGS_COOKIE_CONSENT to CookieConsentCustomisationActivity::class.java,
    NavigationKey.SETTINGS_ACCOUNT_AUGMENTED_SETTINGS_QUICK_BALANCE to QuickBalanceSettingsActivity::class.java,
    NavigationKey.SETTINGS_ACCOUNT_AUGMENTED_SYNTHESIS to AdvancedBankingActivity::class.java,
    NavigationKey.SETTINGS_OTHER_APPS_AND_SERVICES to OtherAppsAndServicesHomeActivity::class.java
)

private val configuration = ModuleConfiguration(
    "settings",
    fromResources(R.string.n),
    featureFlags,
    activityByKey
)

fun getConfiguration(): ModuleConfiguration = configuration

/**
 * Throws NoSuchElementException if no module is named "settings", so this name must match the one
 * passed to the constructor above.
 */
fun PulsarConfiguration.findSettingsConfiguration(): ModuleConfiguration {
    return modules.first { it.name == "settings" }
}
