/*
 * Builds the subscription module's single ModuleConfiguration from three private tables: feature
 * flags keyed by SubscriptionFeatures, a navigation map from NavigationKey to activity classes,
 * and the list of SubscriptionParams URL keys. The instance is exposed directly as
 * moduleConfiguration and through getConfiguration. findSubscriptionModule finds it again inside a
 * PulsarConfiguration by the name "subscription", so that string must match in both places for the
 * lookup to succeed.
 */
package fr.lantabex.pulsar.subscription.configuration

import fr.lantabex.pulsar.sdk.configuration.ConfigurationKey
import fr.lantabex.pulsar.sdk.configuration.ModuleConfiguration
import fr.lantabex.pulsar.sdk.configuration.PulsarConfiguration
import fr.lantabex.pulsar.sdk.ui.navigation.NavigationKey
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.fromResources
import fr.lantabex.pulsar.subscription.R
import fr.lantabex.pulsar.subscription.configuration.SubscriptionFeatures.*
import fr.lantabex.pulsar.subscription.configuration.SubscriptionParams.*
import fr.lantabex.pulsar.subscription.ui.consopotentiel.CreditConsoWebViewActivity
import fr.lantabex.pulsar.subscription.ui.czen.CzenWebViewActivity
import fr.lantabex.pulsar.subscription.ui.hub.SubscriptionHubActivity
import fr.lantabex.pulsar.subscription.ui.loansimulator.SubscriptionLoanSimulatorWebViewActivity
import fr.lantabex.pulsar.subscription.ui.realestateloan.SubscriptionRealEstateLoanWebViewActivity

/**
 * Each of the twelve SubscriptionFeatures constants appears exactly once here, and all of them are
 * mapped to false.
 */
private val featureFlags: Map<ConfigurationKey, Boolean> = mapOf(
    // Subscription
    SUBSCRIPTION to false,
    CREDITS to false,
    INSURANCES to false,
    SAVINGS to false,

    // Subscription loans
    CREDIT_CASH_LOAN to false,
    CREDIT_CAR_LOAN to false,
    CREDIT_WORK_LOAN to false,
    CREDIT_STUDENT_LOAN to false,
    CREDIT_REAL_ESTATE_LOAN to false,

    // Loan simulation
    SIMULATION_CAR to false,
    SIMULATION_HOUSE to false,
    SIMULATION_MOTORCYCLE to false
)

/**
 * Several keys share one activity class; six of them open
 * SubscriptionLoanSimulatorWebViewActivity. Because mapOf keeps only the last value for a repeated
 * key, adding an entry whose key already exists would silently replace the earlier one.
 */
private val activityMappings = mapOf(
    NavigationKey.SUBSCRIPTION_MAIN to SubscriptionHubActivity::class.java,
    //Loan simulator
    NavigationKey.SUBSCRIPTION_CREDIT_CASH_LOAN to SubscriptionLoanSimulatorWebViewActivity::class.java,
    NavigationKey.SUBSCRIPTION_CREDIT_GREEN_CAR_LOAN to SubscriptionLoanSimulatorWebViewActivity::class.java,
    NavigationKey.SUBSCRIPTION_CREDIT_CAR_LOAN to SubscriptionLoanSimulatorWebViewActivity::class.java,
    NavigationKey.SUBSCRIPTION_CREDIT_WORK_LOAN to SubscriptionLoanSimulatorWebViewActivity::class.java,
    NavigationKey.SUBSCRIPTION_CREDIT_STUDENT_LOAN to SubscriptionLoanSimulatorWebViewActivity::class.java,
    NavigationKey.SUBSCRIPTION_RENEWABLE_CREDIT_SIMULATOR to SubscriptionLoanSimulatorWebViewActivity::class.java,
    // Loan subscription
    NavigationKey.SUBSCRIPTION_CREDIT_REAL_ESTATE_LOAN to SubscriptionRealEstateLoanWebViewActivity::class.java,
    NavigationKey.SUBSCRIPTION_CZEN to CzenWebViewActivity::class.java,
    NavigationKey.SUBSCRIPTION_CREDIT_CONSO_SIMULATOR to CreditConsoWebViewActivity::class.java
)

/**
 * Holds all six SubscriptionParams constants and is handed to the module as technicalParams.
 */
private val urlParams = listOf(
    SUBSCRIBE_SIMULATOR_LOAN,
    SUBSCRIBE_CONSO_LOAN_URL_KEY,
    SUBSCRIBE_IMMO_REAL_ESTATE_LOAN_URL_KEY,
    SUBSCRIBE_CZEN_URL_KEY,
    SUBSCRIBE_CONSO_POTENTIEL_URL_KEY,
    SUBSCRIBE_RENEWABLE_CREDIT_SIMULATOR,
)

/**
 * The name "subscription" given here is the string findSubscriptionModule compares against.
 */
val moduleConfiguration = ModuleConfiguration(
    "subscription",
    fromResources(R.string.s),
    featureMap = featureFlags,
    navigationMap = activityMappings,
    technicalParams = urlParams
)

/**
 * The module's configuration, for the app's module list.
 */
fun getConfiguration(): ModuleConfiguration = moduleConfiguration

/**
 * first throws NoSuchElementException when no module has this name. If several modules share the
 * name, the first one in list order is returned.
 */
fun PulsarConfiguration.findSubscriptionModule(): ModuleConfiguration =
    modules.first { it.name == "subscription" }
