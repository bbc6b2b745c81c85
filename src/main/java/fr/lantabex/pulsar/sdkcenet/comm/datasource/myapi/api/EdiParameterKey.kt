/*
 * Marker interface that ties the parameter cache keys to CachedResourceKey; it declares no
 * members.
 */
package fr.lantabex.pulsar.sdkcenet.comm.datasource.myapi.api

import fr.lantabex.pulsar.comm.cache.CachedResourceKey

interface EdiParameterKey : CachedResourceKey
