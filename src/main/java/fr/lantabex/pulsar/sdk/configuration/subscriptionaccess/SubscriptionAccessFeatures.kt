/*
 * Lists the three subscription access feature keys, each exposing its configuration path through
 * the ConfigurationKey paramKey property.
 */
package fr.lantabex.pulsar.sdk.configuration.subscriptionaccess

import fr.lantabex.pulsar.sdk.configuration.ConfigurationKey

/**
 * All subscription access features that can be configured.
 */
enum class SubscriptionAccessFeatures(
   override val paramKey: String?
) : ConfigurationKey {
   NOTIFICATION_CENTER("NotificationMessage/NotificationCenter"),
   MY_REQUESTS_ACCOUNT("SubscriptionManagement/MyRequestsAccount"),
   MY_REQUESTS_MAIN("SubscriptionManagement/MyRequestsEnabled")
}
