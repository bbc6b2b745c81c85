/*
 * Declares USER_FEATURES as a CachedResourceKey for customer subscription cache entries.
 */
package fr.lantabex.pulsar.comm.bapi.services.customersubscription

import fr.lantabex.pulsar.comm.cache.CachedResourceKey

enum class CustomerSubscriptionResourceKey :
    CachedResourceKey {
    USER_FEATURES
}
