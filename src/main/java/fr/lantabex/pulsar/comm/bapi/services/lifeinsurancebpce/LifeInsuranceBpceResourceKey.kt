/*
 * Singleton key: every getLifeInsurances result is cached under this one instance.
 */
package fr.lantabex.pulsar.comm.bapi.services.lifeinsurancebpce

import fr.lantabex.pulsar.comm.cache.CachedResourceKey

object LifeInsuranceBpceResourceKey : CachedResourceKey
