/*
 * Marker interface that puts all card cache keys under CachedResourceKey.
 */
package fr.lantabex.pulsar.comm.bapi.services.card

import fr.lantabex.pulsar.comm.cache.CachedResourceKey

interface CardKey : CachedResourceKey
