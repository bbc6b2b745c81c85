package fr.lantabex.pulsar.sdkblue.datasource.wapi.api

import fr.lantabex.pulsar.comm.cache.CachedResourceKey

/**
 * Cache keys for insurance resources. Each constant names one cached entry.
 */
internal enum class InsuranceResourceKey : CachedResourceKey {
    BLUE_INSURANCE_SIMULATION,
    BLUE_INSURANCE_ELIGIBILITY
}
