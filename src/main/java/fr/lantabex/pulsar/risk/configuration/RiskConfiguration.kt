/*
 * Declares the risk module's configuration: a fixed table switches every risk feature key on by
 * default, and it is grouped into a module named "risk" whose title comes from string resources.
 * It also provides a check that reads the master ENABLE flag from a PulsarConfiguration.
 */
package fr.lantabex.pulsar.risk.configuration

import fr.lantabex.pulsar.risk.R
import fr.lantabex.pulsar.sdk.configuration.ConfigurationKey
import fr.lantabex.pulsar.sdk.configuration.ModuleConfiguration
import fr.lantabex.pulsar.sdk.configuration.PulsarConfiguration
import fr.lantabex.pulsar.sdk.configuration.isFeatureEnabled
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.fromResources

/**
 * Reads only the ENABLE key, so the individual collection flags are not checked by this function.
 */
fun PulsarConfiguration.isRiskEnabled() =
    isFeatureEnabled(RiskFeatures.ENABLE)

/**
 * Defaults for all ten RiskFeatures keys, and each one starts enabled.
 */
private val featureFlags: Map<ConfigurationKey, Boolean> = mapOf(
    RiskFeatures.ENABLE to true,
    RiskFeatures.COLLECT_LOGIN to true,
    RiskFeatures.SECURPASS_ECR to true,
    RiskFeatures.COLLECT_POST_AUTHENT to true,
    RiskFeatures.COLLECT_PROFILE_EMAIL to true,
    RiskFeatures.COLLECT_PROFILE_PHONE to true,
    RiskFeatures.COLLECT_CARD_PIN to true,
    RiskFeatures.COLLECT_CARD_LIMIT to true,
    RiskFeatures.COLLECT_ADD_PAYEE to true,
    RiskFeatures.COLLECT_TRANSACTION to true,
)
/**
 * Built once when the file is initialized, so getModuleConfiguration returns the same instance on
 * every call.
 */
private val moduleConfiguration = ModuleConfiguration(
    name = "risk",
    title = R.string.risk_configuration_group.fromResources(),
    featureMap = featureFlags
)

fun getModuleConfiguration() = moduleConfiguration
