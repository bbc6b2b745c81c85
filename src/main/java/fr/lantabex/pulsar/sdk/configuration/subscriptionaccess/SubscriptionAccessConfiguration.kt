package fr.lantabex.pulsar.sdk.configuration.subscriptionaccess

import fr.lantabex.pulsar.sdk.R
import fr.lantabex.pulsar.sdk.configuration.ModuleConfiguration
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.fromResources

/**
 * Configuration of the subscription access module.
 */
val subscriptionAccessConfiguration = ModuleConfiguration(
    "subscription_access",
    fromResources(R.string.o1),
    mapOf(
        SubscriptionAccessFeatures.NOTIFICATION_CENTER to false,
        SubscriptionAccessFeatures.MY_REQUESTS_MAIN to false,
        SubscriptionAccessFeatures.MY_REQUESTS_ACCOUNT to false
    ),
    emptyMap()
)
