/*
 * Assembles the insurancesblue module's configuration by combining feature flags, navigation
 * targets and technical parameter keys into one ModuleConfiguration. That object is exposed both
 * as a top-level value and through getModuleConfiguration. findInsurancesBlueConfiguration locates
 * a module by the name "insurancesblue" inside a PulsarConfiguration's module list, so the name
 * given at construction and the name searched for must stay identical.
 */
package fr.lantabex.pulsar.insurancesblue.configuration

import fr.lantabex.pulsar.insurancesblue.R
import fr.lantabex.pulsar.insurancesblue.ui.context.InsurancesBlueContextActivity
import fr.lantabex.pulsar.insurancesblue.ui.hub.InsurancesBlueHubActivity
import fr.lantabex.pulsar.insurancesblue.ui.simulations.subscription.InsurancesBlueSubscriptionActivity
import fr.lantabex.pulsar.sdk.configuration.ModuleConfiguration
import fr.lantabex.pulsar.sdk.configuration.PulsarConfiguration
import fr.lantabex.pulsar.sdk.ui.navigation.NavigationKey
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.fromResources

/**
 * Every one of the ten features is mapped to false. The keys are InsurancesBlueFeatures entries,
 * whose paramKey strings name each flag.
 */
private val featureFlags = mapOf(
    InsurancesBlueFeatures.CONTRACTS to false,
    InsurancesBlueFeatures.SIMULATIONS to false,
    InsurancesBlueFeatures.ELIGIBILITY_PEGA to false,
    InsurancesBlueFeatures.DISPATCHER_PEGA to false,
    InsurancesBlueFeatures.ETNA_NO_LIFE to false,
    InsurancesBlueFeatures.PEGA_NO_LIFE to false,
    InsurancesBlueFeatures.DISPLAY_SIMULATION to false,
    InsurancesBlueFeatures.DISPLAY_SINISTERS to false,
    InsurancesBlueFeatures.DISPLAY_SERVICES to false,
    InsurancesBlueFeatures.DISPLAY_DETAIL to false
)

/**
 * Twelve navigation keys map to three activities. The hub serves the two main keys and the
 * subscription activity serves two keys. The context activity takes the remaining eight, including
 * the car, motorcycle and house subscriptions.
 */
private val navigationActivities = mapOf(
    NavigationKey.INSURANCES_MAIN to InsurancesBlueHubActivity::class.java,
    NavigationKey.INSURANCES_MAIN_SIMULATIONS to InsurancesBlueHubActivity::class.java,
    NavigationKey.INSURANCES_SIMULATIONS_HUB to InsurancesBlueSubscriptionActivity::class.java,
    NavigationKey.INSURANCES_CONSULT_PEGA to InsurancesBlueContextActivity::class.java,
    NavigationKey.INSURANCES_CONSULT_ETNA to InsurancesBlueContextActivity::class.java,
    NavigationKey.INSURANCES_SIMULATIONS_CONSULT to InsurancesBlueContextActivity::class.java,
    NavigationKey.SUBSCRIPTION_INSURANCE to InsurancesBlueSubscriptionActivity::class.java,
    NavigationKey.SUBSCRIPTION_INSURANCE_CAR to InsurancesBlueContextActivity::class.java,
    NavigationKey.SUBSCRIPTION_INSURANCE_MOTORCYCLE to InsurancesBlueContextActivity::class.java,
    NavigationKey.SUBSCRIPTION_INSURANCE_HOUSE to InsurancesBlueContextActivity::class.java,
    NavigationKey.INSURANCES_SERVICES to InsurancesBlueContextActivity::class.java,
    NavigationKey.INSURANCES_SINISTERS to InsurancesBlueContextActivity::class.java,
)

/**
 * Lists all four InsurancesBlueParams entries, though not in their declaration order.
 */
private val technicalKeys = listOf(
    InsurancesBlueParams.BLUE_INSURANCE_ETNA_URL_KEY,
    InsurancesBlueParams.BLUE_INSURANCE_PEGA_URL_KEY,
    InsurancesBlueParams.BLUE_INSURANCE_PEGA_DISPATCHER_URL_KEY,
    InsurancesBlueParams.BLUE_INSURANCE_RUN_ENV
)

/**
 * The name here must equal the string searched for in findInsurancesBlueConfiguration.
 */
val insurancesBlueModuleConfiguration = ModuleConfiguration(
    name = "insurancesblue",
    title = R.string.o.fromResources(),
    featureMap = featureFlags,
    navigationMap = navigationActivities,
    technicalParams = technicalKeys
)

fun getModuleConfiguration(): ModuleConfiguration {
    return insurancesBlueModuleConfiguration
}

/**
 * first throws NoSuchElementException when no module carries that name, so this call assumes the
 * module was registered.
 */
fun PulsarConfiguration.findInsurancesBlueConfiguration(): ModuleConfiguration =
    this.modules.first {
        it.name == "insurancesblue"
    }
