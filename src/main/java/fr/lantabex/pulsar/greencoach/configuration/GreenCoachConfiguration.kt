/*
 * Builds the green coach module's configuration once and hands it to the rest of the program.
 * Feature defaults, navigation routes and technical parameters are gathered into a single
 * ModuleConfiguration named "greencoach". Every feature defaults to false, the routes tie five
 * navigation keys to activity classes, and the technical parameters are every GreenCoachParams
 * constant. The name "greencoach" is also the key that findModuleConfiguration uses to pick this
 * module back out of a PulsarConfiguration.
 */
package fr.lantabex.pulsar.greencoach.configuration

import android.app.Activity
import fr.lantabex.pulsar.greencoach.R
import fr.lantabex.pulsar.greencoach.ui.adaptmyhome.GreenCoachAdaptMyHomeActivity
import fr.lantabex.pulsar.greencoach.ui.carbonfootprinthub.GreenCoachCarbonFootprintHubActivity
import fr.lantabex.pulsar.greencoach.ui.main.GreenCoachMainActivity
import fr.lantabex.pulsar.greencoach.ui.onboarding.GreenCoachOnBoardingActivity
import fr.lantabex.pulsar.greencoach.ui.webview.GreenGenericWebViewActivity
import fr.lantabex.pulsar.sdk.configuration.ModuleConfiguration
import fr.lantabex.pulsar.sdk.configuration.PulsarConfiguration
import fr.lantabex.pulsar.sdk.ui.navigation.NavigationKey
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.fromResources

// Every feature is disabled by default
private val featureDefaults: Map<GreenCoachFeatures, Boolean> = mapOf(
    GreenCoachFeatures.ADAPT_MY_HOME_ENABLED to false,
    GreenCoachFeatures.COMPUTE_CARBON_FOOTPRINT_ENABLED to false,
    GreenCoachFeatures.ORIENT_MY_SAVINGS_ENABLED to false,
    GreenCoachFeatures.DECARBONIZE_MOBILITY_ENABLED to false,
    GreenCoachFeatures.OPTIMIZE_BANKING_USAGE_ENABLED to false,
    GreenCoachFeatures.ACTUALITY_ENABLED to false,
    GreenCoachFeatures.REGIONAL_INFO_ENABLED to false,
    GreenCoachFeatures.PAPERNEST_ENABLED to false,
    GreenCoachFeatures.FIND_FINANCING_ENABLED to false,
    GreenCoachFeatures.ENERGY_EXPENSES_ENABLED to false,
    GreenCoachFeatures.IDENTIFY_RENOVATION_WORK_ENABLED to false,
    GreenCoachFeatures.ESTIMATE_HOME_ENERGY_LABEL_ENABLED to false,
    GreenCoachFeatures.INSURE_MY_WORK_ENABLED to false,
    GreenCoachFeatures.ECO_GESTURE_ENABLED to false,
    GreenCoachFeatures.KNOW_HELP_AVAILABLE_ENABLED to false,
    GreenCoachFeatures.PARTNER_INSERT_ENABLED to false,
    GreenCoachFeatures.PARTNER_IZI_INSERT_ENABLED to false,
    GreenCoachFeatures.ADEME_SIMULATOR_ENABLED to false,
    GreenCoachFeatures.CONVERTOR_ENABLED to false,
    GreenCoachFeatures.ADEME_RESULT_ENABLED to false,
    GreenCoachFeatures.UNDERSTANDING_ISSUES_ENABLED to false,
    GreenCoachFeatures.LEARN_MORE_ABOUT_HELP_ENABLED to false,
    GreenCoachFeatures.FIND_MY_VEHICLE_ENABLED to false,
    GreenCoachFeatures.ASSURE_MY_VEHICLE_ENABLED to false,
    GreenCoachFeatures.TRANSPORT_EXPENSES_ENABLED to false,
    GreenCoachFeatures.ADOPT_ECO_MOBILITY_ENABLED to false,
    GreenCoachFeatures.MOBILITY_PARTNER_INSERT_ENABLED to false,
    GreenCoachFeatures.REGULATORY_CHANGES_ENABLED to false,
    GreenCoachFeatures.LOW_EMISSION_ZONE_ENABLED to false,
    GreenCoachFeatures.CRIT_AIR_ENABLED to false,
    GreenCoachFeatures.TRANSPORT_IMPACT_ENABLED to false,
    GreenCoachFeatures.NATIONAL_HELP_FOR_VEHICLE_ENABLED to false,
    GreenCoachFeatures.NATIONAL_HELP_FOR_CARS_ENABLED to false,
    GreenCoachFeatures.ENGAGEMENT_ENABLED to false,
    GreenCoachFeatures.GREEN_RULES_ENABLED to false,
    GreenCoachFeatures.GREEN_TRANSITIONS_ENABLED to false,
    GreenCoachFeatures.GREEN_PROJECTS_ENABLED to false,
    GreenCoachFeatures.DISCOVER_ISR_ENABLED to false,
)

/**
 * Only these five navigation keys have a green coach activity here. A new screen must be added to
 * this map before its key can resolve to an activity class through this module.
 */
private val navigationRoutes: Map<NavigationKey, Class<out Activity>> = mapOf(
    NavigationKey.GREEN_COACH_MAIN to GreenCoachMainActivity::class.java,
    NavigationKey.GREEN_COACH_ONBOARDING to GreenCoachOnBoardingActivity::class.java,
    NavigationKey.GREEN_COACH_CARBON_FOOTPRINT_HUB to GreenCoachCarbonFootprintHubActivity::class.java,
    NavigationKey.GREEN_COACH_WEB_VIEW to GreenGenericWebViewActivity::class.java,
    NavigationKey.GREEN_COACH_ADAPT_MY_HOME to GreenCoachAdaptMyHomeActivity::class.java,
)

/**
 * Using entries means every GreenCoachParams constant is passed on in declaration order, with no
 * list to maintain. featureDefaults works the other way: it names each feature by hand, so a new
 * feature has no default until it is added there.
 */
private val technicalKeys: List<GreenCoachParams> = GreenCoachParams.entries

/**
 * The name passed here must stay identical to the literal that findModuleConfiguration matches
 * against.
 */
private val moduleConfiguration: ModuleConfiguration =
    ModuleConfiguration(
        "greencoach",
        R.string.C1.fromResources(),
        featureDefaults,
        navigationRoutes,
        technicalParams = technicalKeys,
    )

/**
 * Returns the single shared instance built above; no new configuration is created on each call.
 */
fun getModuleConfiguration(): ModuleConfiguration = moduleConfiguration

/**
 * first throws NoSuchElementException when no module is named "greencoach". If several share that
 * name, the one earliest in modules wins.
 */
fun PulsarConfiguration.findModuleConfiguration(): ModuleConfiguration =
    modules.first { it.name == "greencoach" }
