/*
 * Declares the insurances-sdk module configuration, made of a default feature flag map, the
 * required technical keys and a string resource. It also adds an accessor that finds this module's
 * settings in a loaded PulsarConfiguration by the same name.
 */
package fr.lantabex.pulsar.insurancessdk.configuration

import fr.lantabex.pulsar.insurancessdk.R
import fr.lantabex.pulsar.sdk.configuration.ConfigurationKey
import fr.lantabex.pulsar.sdk.configuration.ModuleConfiguration
import fr.lantabex.pulsar.sdk.configuration.PulsarConfiguration
import fr.lantabex.pulsar.sdk.configuration.TechnicalKey
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.fromResources

/**
 * The contact-insurer feature starts as false.
 */
private val defaultFeatures: Map<ConfigurationKey, Boolean> = mapOf(
        InsurancesSdkFeatures.DISPLAY_CONTACT_INSURER to false
)

private val technicalKeys: List<TechnicalKey> = listOf(
        InsurancesSdkParams.SDK_INSURANCE_CONTACT_URL_KEY
)

/**
 * first throws NoSuchElementException when no module is named insurances-sdk, so this name must
 * stay equal to the one given to insurancesModuleConfiguration.
 */
internal val PulsarConfiguration.insurancesSdkConfiguration: ModuleConfiguration
    get() = this.modules.first { it.name == "insurances-sdk" }

private val insurancesModuleConfiguration = ModuleConfiguration(
        "insurances-sdk",
        R.string.h.fromResources(),
        defaultFeatures,
        technicalParams = technicalKeys
)

fun getModuleConfiguration() = insurancesModuleConfiguration
