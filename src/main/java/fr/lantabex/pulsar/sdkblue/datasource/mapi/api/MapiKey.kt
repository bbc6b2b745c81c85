/*
 * Marks the cache keys that belong to MAPI resources, such as ServiceMessages.
 */
package fr.lantabex.pulsar.sdkblue.datasource.mapi.api

import fr.lantabex.pulsar.comm.cache.CachedResourceKey

interface MapiKey : CachedResourceKey
