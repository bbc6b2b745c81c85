/*
 * Provides the accounts SDK's module configuration and the extension functions that read its
 * feature flags. getAccountsSdkConfiguration returns one ModuleConfiguration, built when this
 * file's top-level properties initialise. It is named "accounts-sdk", every AccountsSdkFeatures
 * key defaults to false in it, and all AccountsSdkParams entries are its technical parameters.
 * findAccountsSdkConfiguration looks up that same name among a PulsarConfiguration's modules, so
 * the two string literals must stay equal. Each is...Enabled helper passes one feature key to the
 * shared isFeatureEnabled check.
 */
package fr.lantabex.pulsar.accountssdk.configuration

import fr.lantabex.pulsar.accountssdk.R
import fr.lantabex.pulsar.accountssdk.configuration.AccountsSdkFeatures.DISPLAY_PART_STICKER
import fr.lantabex.pulsar.accountssdk.configuration.AccountsSdkFeatures.DISPLAY_PRO_STICKER
import fr.lantabex.pulsar.accountssdk.configuration.AccountsSdkFeatures.FUNDING_SYNTHESIS_PROMOTION
import fr.lantabex.pulsar.accountssdk.configuration.AccountsSdkFeatures.FUNDING_SYNTHESIS_PROMOTION_PRO
import fr.lantabex.pulsar.accountssdk.configuration.AccountsSdkFeatures.OUTSTANDING_CARD_AMOUNT_DISPLAY
import fr.lantabex.pulsar.accountssdk.configuration.AccountsSdkFeatures.SATISFACTION_SURVEY_ACCOUNT
import fr.lantabex.pulsar.accountssdk.configuration.AccountsSdkFeatures.SHOULD_DISABLE_DEFAULT_VIEW_FILTER
import fr.lantabex.pulsar.accountssdk.configuration.AccountsSdkFeatures.UPCOMING
import fr.lantabex.pulsar.sdk.configuration.ConfigurationKey
import fr.lantabex.pulsar.sdk.configuration.ModuleConfiguration
import fr.lantabex.pulsar.sdk.configuration.PulsarConfiguration
import fr.lantabex.pulsar.sdk.configuration.isFeatureEnabled
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.fromResources

/**
 * Throws NoSuchElementException when no module is named "accounts-sdk"; if several match, the
 * first in list order is returned.
 */
fun PulsarConfiguration.findAccountsSdkConfiguration(): ModuleConfiguration {
    return modules.first { module -> module.name == "accounts-sdk" }
}

fun PulsarConfiguration.isOutstandingCardAmountDisplayEnabled(): Boolean {
    return isFeatureEnabled(OUTSTANDING_CARD_AMOUNT_DISPLAY)
}

fun PulsarConfiguration.isDisplayPartStickerEnabled(): Boolean {
    return isFeatureEnabled(DISPLAY_PART_STICKER)
}

fun PulsarConfiguration.isDisplayProStickerEnabled(): Boolean {
    return isFeatureEnabled(DISPLAY_PRO_STICKER)
}

fun PulsarConfiguration.isUpcomingEnabled(): Boolean {
    return isFeatureEnabled(UPCOMING)
}

/**
 * Every feature starts disabled; a key added to AccountsSdkFeatures but left out here gets no
 * default entry in the module's featureMap.
 */
private val featureDefaults: Map<ConfigurationKey, Boolean> = mapOf(
    OUTSTANDING_CARD_AMOUNT_DISPLAY to false,
    DISPLAY_PRO_STICKER to false,
    DISPLAY_PART_STICKER to false,
    UPCOMING to false,
    SATISFACTION_SURVEY_ACCOUNT to false,
    SHOULD_DISABLE_DEFAULT_VIEW_FILTER to false,
    FUNDING_SYNTHESIS_PROMOTION to false,
    FUNDING_SYNTHESIS_PROMOTION_PRO to false,
)

/**
 * Built once, so every call of getAccountsSdkConfiguration returns this same instance.
 */
private val accountsSdkConfiguration =
    ModuleConfiguration(
        name = "accounts-sdk",
        title = R.string.accounts_sdk_module_title.fromResources(),
        featureMap = featureDefaults,
        technicalParams = AccountsSdkParams.entries
    )

fun getAccountsSdkConfiguration(): ModuleConfiguration = accountsSdkConfiguration
