/*
 * Names the three cache keys used for authenticated user resources.
 */
package fr.lantabex.pulsar.comm.bapi.services.user

import fr.lantabex.pulsar.comm.cache.CachedResourceKey

enum class AuthenticatedUserResourceKey : CachedResourceKey {
    USER, FUNCTIONAL_PREFERENCES, USER_CAPACITY
}
