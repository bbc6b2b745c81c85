/*
 * Builds the digital box module configuration from a localized title, one navigation key mapped to
 * the menu activity, and two feature flags that are both set to false.
 */
package fr.lantabex.pulsar.digitalbox.configuration

import fr.lantabex.pulsar.digitalbox.R
import fr.lantabex.pulsar.digitalbox.ui.menu.DigitalBoxMenuActivity
import fr.lantabex.pulsar.sdk.configuration.ModuleConfiguration
import fr.lantabex.pulsar.sdk.ui.navigation.NavigationKey
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.fromResources

private val navigationMap =
    mapOf(NavigationKey.DIGITAL_BOX_MAIN to DigitalBoxMenuActivity::class.java)

/**
 * Flag keys come from DigitalBoxFeatures, whose paramKey holds each parameter path.
 */
private val featureFlags = mapOf(
    DigitalBoxFeatures.DIGITAL_BOX to false,
    DigitalBoxFeatures.ACCOUNTS_RIB_IBAN to false,
)

private val digitalBoxConfiguration = ModuleConfiguration(
    name = "digitalbox",
    title = R.string.digital_box_module_title.fromResources(),
    featureMap = featureFlags,
    navigationMap = navigationMap
)
