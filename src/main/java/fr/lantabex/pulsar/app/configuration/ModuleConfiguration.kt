/*
 * Gathers the configurations of the main app, the SDK and every feature module into one fixed
 * list, and exposes that list through a single accessor.
 */
package fr.lantabex.pulsar.app.configuration

import fr.lantabex.pulsar.accountssdk.configuration.getAccountsSdkConfiguration
import fr.lantabex.pulsar.appcommon.configuration.getCommonModule
import fr.lantabex.pulsar.directdebit.configuration.getDirectDebitConfiguration
import fr.lantabex.pulsar.profile.configuration.getProfileModule
import fr.lantabex.pulsar.profilesdk.configuration.getProfileSdkConfiguration
import fr.lantabex.pulsar.sdk.authentication.configuration.authenticationModuleConfiguration
import fr.lantabex.pulsar.sdk.configuration.ModuleConfiguration
import fr.lantabex.pulsar.sdk.configuration.general.getGeneralConfiguration

/**
 * The list is built once, on first access to this file's top-level properties. Entries written
 * with parentheses are results of calls made at that moment. Entries without them are existing
 * values, read as they stand. The order follows the groups named in the inline comments: main app,
 * SDK customization, SDK functionalities, then default app customization, keeping each feature's
 * place within its group.
 */
private val modules: List<ModuleConfiguration> = listOf(
    /* Main app configuration */
    appModuleConfiguration,
    /* SDK customization */
    getGeneralConfiguration(),
    fr.lantabex.pulsar.sdk.configuration.digitalparameters.getConfiguration(),
    /* Sdk functionalities */
    authenticationModuleConfiguration,
    extraMenuConfiguration,
    /* default app customization */
    fr.lantabex.pulsar.accounts.configuration.configuration,
    getAccountsSdkConfiguration(),
    fr.lantabex.pulsar.cards.configuration.getModuleConfiguration(),
    fr.lantabex.pulsar.coach.configuration.getModuleConfiguration,
    fr.lantabex.pulsar.contact.configuration.getModuleConfiguration(),
    fr.lantabex.pulsar.quickbalancesdk.configuration.getConfiguration(),
    fr.lantabex.pulsar.login.configuration.moduleConfiguration,
    getCommonModule(),
    getProfileModule(),
    getProfileSdkConfiguration(),
    fr.lantabex.pulsar.promo.configuration.getConfiguration,
    fr.lantabex.pulsar.risk.configuration.getModuleConfiguration(),
    fr.lantabex.pulsar.securpass.configuration.getModuleConfiguration(),
    fr.lantabex.pulsar.settings.configuration.getConfiguration(),
    fr.lantabex.pulsar.transfer.configuration.getModuleConfiguration(),
    fr.lantabex.pulsar.sdk.configuration.interstitials.getConfiguration(),
    fr.lantabex.pulsar.subscription.configuration.getConfiguration(),
    fr.lantabex.pulsar.sdk.configuration.inappreview.getConfiguration(),
    fr.lantabex.pulsar.subscriptionmanagement.configuration.getModuleConfiguration(),
    fr.lantabex.pulsar.greencoach.configuration.getModuleConfiguration(),
    getDirectDebitConfiguration,
    fr.lantabex.pulsar.checkbook.configuration.getModuleConfiguration(),
    fr.lantabex.pulsar.sdk.configuration.subscriptionaccess.subscriptionAccessConfiguration,
    fr.lantabex.pulsar.docupload.configuration.getModuleConfiguration(),
    fr.lantabex.pulsar.sponsorship.configuration.getModuleConfiguration()
)

/**
 * Returns the same read-only list instance on every call, so all callers see identical entries in
 * identical order.
 */
internal fun getModules() = modules
