package fr.lantabex.pulsar.comm.promo

import fr.lantabex.pulsar.comm.cache.CachedResourceKey

/**
 * Promo legacy resource cache key
 *
 * @property widgetData location + target plateform
 * @property consent whether consent has been given
 */
data class PromoLegacyResourceKey(
    val widgetData: String,
    val consent: Boolean
) : CachedResourceKey
