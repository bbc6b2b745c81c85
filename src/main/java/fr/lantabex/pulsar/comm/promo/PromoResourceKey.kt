package fr.lantabex.pulsar.comm.promo

import fr.lantabex.pulsar.comm.cache.CachedResourceKey

/**
 * Cache key for the Promo request.
 *
 * @property widgetType A concatenated string of the promo request widget types.
 * @property consent User consent for the promo request.
 */
data class PromoResourceKey(
    private val widgetType: String,
    private val consent: Boolean
) : CachedResourceKey
