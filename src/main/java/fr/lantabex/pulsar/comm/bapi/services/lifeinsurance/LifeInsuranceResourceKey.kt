/*
 * Cache key whose data-class equality requires an equal entity code and person id.
 */
package fr.lantabex.pulsar.comm.bapi.services.lifeinsurance

import fr.lantabex.pulsar.comm.cache.CachedResourceKey

data class LifeInsuranceResourceKey(
    val personEntityCode: String,
    val personId: String
) : CachedResourceKey
