/*
 * Cache key for eligibility results, equal when entity code and id both match.
 */
package fr.lantabex.pulsar.comm.bapi.services.checkbookdocument

import fr.lantabex.pulsar.comm.cache.CachedResourceKey

data class CheckbookAccountEligibility(
    val accountEntityCode: String,
    val accountId: String
) :
    CachedResourceKey
