/*
 * Marker interface that groups cache keys for digital-box resources under CachedResourceKey; it
 * adds no members of its own.
 */
package fr.lantabex.pulsar.sdkcenet.comm.datasource.myapi.api

import fr.lantabex.pulsar.comm.cache.CachedResourceKey

interface DigitalBoxResourceKey : CachedResourceKey
