/*
 * Keys for customer subscription endpoints, each mapped to a path template in
 * CustomerSubscriptionRoutesKt and handed to RouteResolver.resolve.
 */
package fr.lantabex.pulsar.comm.bapi.services.customersubscription

import fr.lantabex.pulsar.comm.RouteKey

enum class CustomerSubscriptionRoutes : RouteKey {
    POST_CUSTOMERSUBSCRIPTIONS_CUSTOMIZEDCONTRACTS,
    PUT_CUSTOMERSUBSCRIPTIONS_CUSTOMIZEDCONTRACTS,
    DELETE_CUSTOMERSUBSCRIPTIONS_CUSTOMIZEDCONTRACTS,
    CREATE_CUSTOMER_SUBSCRIPTIONS,
    USER_FEATURES
}
