/*
 * Single cache key under which the life insurance list is stored.
 */
package fr.lantabex.pulsar.comm.bapi.services.lifeinsurancecnp

import fr.lantabex.pulsar.comm.cache.CachedResourceKey

object LifeInsuranceCnpResourceKey : CachedResourceKey
