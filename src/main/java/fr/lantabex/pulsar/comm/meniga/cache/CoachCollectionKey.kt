/*
 * Fixed key for the coach notification subscriptions collection.
 */
package fr.lantabex.pulsar.comm.meniga.cache

import fr.lantabex.pulsar.comm.cache.CachedResourceKey

internal enum class CoachCollectionKey : CachedResourceKey {
    COACH_NOTIFICATIONS_SUBSCRIPTIONS,
}
