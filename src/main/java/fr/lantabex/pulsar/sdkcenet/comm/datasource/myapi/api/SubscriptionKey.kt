/*
 * Marker type grouping subscription keys under the cached-resource key type.
 */
package fr.lantabex.pulsar.sdkcenet.comm.datasource.myapi.api

import fr.lantabex.pulsar.comm.cache.CachedResourceKey

interface SubscriptionKey : CachedResourceKey
