package fr.lantabex.pulsar.sdkcenet.comm.datasource.myapi.api

/**
 * Keys for DigitalBoxApi cache.
 */
internal enum class DigitalBoxKeys : DigitalBoxResourceKey {
    /**
     * This is the fixed cache key used by getEligibility.
     */
    ELIGIBILITY,
}
