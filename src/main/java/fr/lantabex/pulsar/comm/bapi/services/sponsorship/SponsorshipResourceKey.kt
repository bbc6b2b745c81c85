package fr.lantabex.pulsar.comm.bapi.services.sponsorship

import fr.lantabex.pulsar.comm.bapi.model.IdentifierBapi
import fr.lantabex.pulsar.comm.cache.CachedResourceKey

/**
 * Keys are used for maintaining the cached items.
 *
 * These keys are essentially paths to RESOURCES / OPERATIONS. But each path should be composed of
 * keys with distinct names.
 */
enum class SponsorshipResourceKey: CachedResourceKey {

    /**
     * Each constant is one key shared by every call of its operation, whatever the arguments.
     */
    SPONSORSHIP_OFFER,
    SPONSORS

}

/**
 * Key of the sponsorship message of one offer for one user, so each pair caches separately.
 */
data class SponsorsKey(private val sponsorshipOfferId: String, private val userId: IdentifierBapi) : CachedResourceKey

/**
 * Key of the sponsorship offer of one user, so each user caches separately.
 */
data class SponsorshipOfferKey(private val userId: IdentifierBapi) : CachedResourceKey
