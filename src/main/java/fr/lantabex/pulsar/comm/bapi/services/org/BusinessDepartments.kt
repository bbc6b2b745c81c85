/*
 * Cache key built from bank code and mission type; either may be null.
 */
package fr.lantabex.pulsar.comm.bapi.services.org

import fr.lantabex.pulsar.comm.cache.CachedResourceKey

data class BusinessDepartments(
    val bankCode: String?,
    val missionTypeCode: String?
) : CachedResourceKey
