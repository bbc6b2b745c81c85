/*
 * Describes the sponsorship module to the host app: its name, its title resource, one navigation
 * entry to SponsorshipActivity, and the EULA URL technical parameter. The name "sponsorship" is
 * also the key that findModuleConfiguration searches for in the loaded configuration.
 */
package fr.lantabex.pulsar.sponsorship.configuration

import fr.lantabex.pulsar.sdk.configuration.ModuleConfiguration
import fr.lantabex.pulsar.sdk.configuration.PulsarConfiguration
import fr.lantabex.pulsar.sdk.ui.navigation.NavigationKey
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.fromResources
import fr.lantabex.pulsar.sponsorship.R
import fr.lantabex.pulsar.sponsorship.ui.main.SponsorshipActivity

internal val sponsorshipModuleConfiguration = ModuleConfiguration(
    name = "sponsorship",
    title = R.string.sponsorship_module_name.fromResources(),
    internalNavigationMap = emptyMap(),
    navigationMap = mapOf(NavigationKey.SPONSORSHIP_MAIN to SponsorshipActivity::class.java),
    technicalParams = listOf(SponsorshipParams.SPONSORSHIP_EULA_URL_KEY)
)

/**
 * Uses first, so it throws NoSuchElementException when no module has this name; if several match,
 * the earliest wins.
 */
fun PulsarConfiguration.findModuleConfiguration(): ModuleConfiguration = modules.first { it.name == "sponsorship" }

/**
 * The module's configuration, for the app's module list.
 */
fun getModuleConfiguration(): ModuleConfiguration = sponsorshipModuleConfiguration
