/*
 * Keys for cached offer resources, so the cache manager can store and select offer entries.
 */
package fr.lantabex.pulsar.comm.bapi.services.offers

import fr.lantabex.pulsar.comm.cache.CachedResourceKey

enum class OffersResourceKey: CachedResourceKey {
    OFFERS,
    OFFERS_PRO,
    OFFERS_ENT,
    OFFERS_ESI,
    OFFERS_LS,
    OFFERS_IMMP,
    CMS_OFFERS,
    CMS_OFFERS_PRO,
    CMS_OFFERS_ENT
}
