/*
 * Maps each CustomerSubscriptionRoutes key to its relative path and exposes the map through
 * getRoutes. The JvmName annotation fixes the Java class name for these top-level members.
 */
@file:JvmName("CustomerSubscriptionRoutesKt")

package fr.lantabex.pulsar.comm.bapi.services.customersubscription

private val routes = mapOf(
    CustomerSubscriptionRoutes.POST_CUSTOMERSUBSCRIPTIONS_CUSTOMIZEDCONTRACTS to "customerSubscription/v1/customerSubscriptions/currentUser/customizedContracts",
    CustomerSubscriptionRoutes.PUT_CUSTOMERSUBSCRIPTIONS_CUSTOMIZEDCONTRACTS to "customerSubscription/v1/customerSubscriptions/currentUser/customizedContracts/%s-%s",
    CustomerSubscriptionRoutes.DELETE_CUSTOMERSUBSCRIPTIONS_CUSTOMIZEDCONTRACTS to "customerSubscription/v1/customerSubscriptions/currentUser/customizedContracts/%s-%s",
    CustomerSubscriptionRoutes.CREATE_CUSTOMER_SUBSCRIPTIONS to
            "customerSubscription/v1/customerSubscriptions/createCustomerSubscription",
    CustomerSubscriptionRoutes.USER_FEATURES to "customerSubscription/v1/customerSubscriptions/currentSubscription/subscriptionUsers/currentUser/userFeatures"
)
fun getRoutes() = routes
