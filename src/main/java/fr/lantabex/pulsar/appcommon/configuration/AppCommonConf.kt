/*
 * Builds the common module configuration once and exposes it. It also offers lookups that fetch
 * modules from a PulsarConfiguration by name, plus a filter that returns the enabled menu entries.
 */
package fr.lantabex.pulsar.appcommon.configuration

import fr.lantabex.pulsar.appcommon.ui.deeplink.DeepLinkTutorialActivity
import fr.lantabex.pulsar.appcommon.ui.extra.ExtraMenuFeatures
import fr.lantabex.pulsar.login.R
import fr.lantabex.pulsar.sdk.configuration.ModuleConfiguration
import fr.lantabex.pulsar.sdk.configuration.PulsarConfiguration
import fr.lantabex.pulsar.sdk.ui.navigation.NavigationKey
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.fromResources

/**
 * Cashing is off. Calling menuFeatures on this module therefore gives an empty list: its only key
 * is false, and it is not an ExtraMenuFeatures anyway.
 */
private val features = mapOf(
    AppCommonFeatures.CASHING to false
)

private val params = listOf(AppCommonParams.CASHING_URL_KEY)

/**
 * All four tutorial keys lead to the same activity.
 */
private val deepLinkTargets = mapOf(
    NavigationKey.TUTORIAL_COACH_NOTIFICATION to DeepLinkTutorialActivity::class.java,
    NavigationKey.TUTORIAL_GREEN_COACH to DeepLinkTutorialActivity::class.java,
    NavigationKey.TUTORIAL_QUICK_BALANCE to DeepLinkTutorialActivity::class.java,
    NavigationKey.TUTORIAL_RIB_IBAN to DeepLinkTutorialActivity::class.java
)

private val commonModule = ModuleConfiguration(
    name = "common_name",
    title = R.string.j3.fromResources(),
    featureMap = features,
    navigationMap = deepLinkTargets,
    technicalParams = params
)

fun getCommonModule() = commonModule

/**
 * first throws NoSuchElementException when no module has this name, which must match the name
 * given to commonModule.
 */
fun PulsarConfiguration.findCommonModule() = modules.first { it.name == "common_name" }

/**
 * This is the same lookup for the extra menu module, and it throws if no module is named
 * "extra_menu".
 */
fun PulsarConfiguration.findExtraMenuModule() = modules.first { it.name == "extra_menu" }

/**
 * The "more" menu entries the configuration turns on, in menu order (as the menu itself lists them, before its
 * per-user checks).
 */
val ModuleConfiguration.menuFeatures: List<ExtraMenuFeatures>
    get() = featureMap.filterValues { it }.keys.filterIsInstance<ExtraMenuFeatures>().sortedBy { it.sortOrder }
