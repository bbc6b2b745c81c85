package fr.lantabex.pulsar.sdkblue.datasource.wapi.api

import fr.lantabex.pulsar.comm.cache.CachedResourceKey

/**
 * Cache keys for insurance resources. Each constant names one cached entry.
 */
internal enum class InsuranceResourceKey : CachedResourceKey {
    BLUE_INSURANCE_SIMULATION,
    BLUE_INSURANCE_ELIGIBILITY
}

/**
 * Key of one eligibility result, so each client, offer and product caches separately.
 */
internal data class InsuranceEligibilityKey(
    private val bankId: String,
    private val trackingId: String,
    private val offerId: String,
    private val productId: String
) : CachedResourceKey
