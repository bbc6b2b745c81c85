/*
 * Describes the subscription management module as one ModuleConfiguration named
 * "subscriptionmanagement". It is built from a default feature map with every flag off, a map from
 * navigation keys to activity classes and a list of technical parameter keys, with its title taken
 * from a string resource. getModuleConfiguration hands out that static description, while
 * findModuleConfiguration looks up the module with the same name inside a runtime
 * PulsarConfiguration, so the two names must stay equal for the lookup to succeed.
 */
package fr.lantabex.pulsar.subscriptionmanagement.configuration

import fr.lantabex.pulsar.sdk.configuration.ModuleConfiguration
import fr.lantabex.pulsar.sdk.configuration.PulsarConfiguration
import fr.lantabex.pulsar.sdk.ui.navigation.NavigationKey
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.fromResources
import fr.lantabex.pulsar.subscriptionmanagement.R
import fr.lantabex.pulsar.subscriptionmanagement.ui.main.SubscriptionManagementActivity
import fr.lantabex.pulsar.subscriptionmanagement.ui.myrequests.notificationredirection.NotificationRedirectionActivity

/**
 * Returns the same file-level instance on each call, so its feature values are the false defaults
 * declared here rather than anything read from a PulsarConfiguration.
 */
fun getModuleConfiguration(): ModuleConfiguration = moduleConfiguration

/**
 * first throws NoSuchElementException if no module has this name; when several match, the earliest
 * in the modules list wins.
 */
fun PulsarConfiguration.findModuleConfiguration(): ModuleConfiguration =
    modules.first { it.name == "subscriptionmanagement" }

/**
 * Private section.
 */

private val featureDefaults: Map<SubscriptionManagementFeatures, Boolean> = mapOf(
    SubscriptionManagementFeatures.OFFERS_FEATURE to false,
    SubscriptionManagementFeatures.OFFERS_PRO_FEATURE to false,
    SubscriptionManagementFeatures.BROOM_WAGON_WITH_HOME_LOAN_ACTIVATED to false,
    SubscriptionManagementFeatures.DISPLAY_BROOM_WAGON to false,
    SubscriptionManagementFeatures.HOME_LOAN_CONFIRM_RECEIPT_ENABLED to false,
    SubscriptionManagementFeatures.WAIT_FOR_CO_SIGNATORY_ACKNOWLEDGMENT to false,
    SubscriptionManagementFeatures.FETCH_DOCUMENTS_BY_SIGNATURE_FOLDER_ID to false,
    SubscriptionManagementFeatures.BANK_MOBILITY_ENABLED to false,
    SubscriptionManagementFeatures.REDIRECTION_TARGET_INSURANCE_ENABLED to false,
    SubscriptionManagementFeatures.OFFERS_NEEDS_FEATURE to false,
    SubscriptionManagementFeatures.MULTI_RISK_HOME_PROMOTION_ENABLED to false,
    SubscriptionManagementFeatures.OFFERS_FEATURE_CMS to false,
    SubscriptionManagementFeatures.OFFERS_SUBSCRIPTION_AUTO_PROMO to false,
)

/**
 * Both the main key and the my-requests key open SubscriptionManagementActivity, while the
 * notification redirection key opens its own activity.
 */
private val navigationActivities: Map<NavigationKey, Class<*>> = mapOf(
    NavigationKey.SUBSCRIPTION_MANAGEMENT_MAIN to SubscriptionManagementActivity::class.java,
    NavigationKey.MY_REQUEST_SUBSCRIPTION_MANAGEMENT to SubscriptionManagementActivity::class.java,
    NavigationKey.MY_REQUESTS_NOTIFICATION_REDIRECTION to NotificationRedirectionActivity::class.java,
)

/**
 * Handed over unchanged as technicalParams, in the order listed here, which listOf keeps.
 */
private val myRequestsRaveUrlKeys: List<SubscriptionManagementParams> = listOf(
    SubscriptionManagementParams.MY_REQUESTS_RAVE_COLLECT_URL_KEY,
    SubscriptionManagementParams.MY_REQUESTS_RAVE_PROPOSITION_URL_KEY,
    SubscriptionManagementParams.MY_REQUESTS_RAVE_SIGNATURE_URL_KEY,
    SubscriptionManagementParams.MY_REQUESTS_RAVE_MOBILITY_URL_KEY,
    SubscriptionManagementParams.MY_REQUESTS_RAVE_ELECTRONIC_SIGNATURE_URL_KEY,
    SubscriptionManagementParams.MY_REQUESTS_RAVE_GENERIC_USER_DETAILS_COLLECT_URL_KEY,
    SubscriptionManagementParams.MY_REQUESTS_RAVE_GENERIC_COLLECT_URL_KEY,
    SubscriptionManagementParams.MY_REQUESTS_RAVE_BANK_SWITCH_FOLDER_URL_KEY,
    SubscriptionManagementParams.MY_REQUESTS_RAVE_REDIRECTION_RESUME_PROCESS_URL_KEY,
    SubscriptionManagementParams.MY_REQUESTS_RAVE_MRH_INSURANCE_PORTAL_URL_KEY
)

// Declared last so the maps and list above are initialized before use.
private val moduleConfiguration: ModuleConfiguration = ModuleConfiguration(
    name = "subscriptionmanagement",
    title = R.string.Q0.fromResources(),
    featureMap = featureDefaults,
    navigationMap = navigationActivities,
    technicalParams = myRequestsRaveUrlKeys
)
