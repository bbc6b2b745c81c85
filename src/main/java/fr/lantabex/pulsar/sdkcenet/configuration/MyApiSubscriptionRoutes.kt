/*
 * Gives two RouteKey constants for the subscription context and feature views.
 */
package fr.lantabex.pulsar.sdkcenet.configuration

import fr.lantabex.pulsar.comm.RouteKey

@Suppress("EnumEntryName")
enum class MyApiSubscriptionRoutes : RouteKey {
    SUBSCRIPTION_CONTEXT_VIEW, FEATURE_USER_OBJECT_VIEWS
}
