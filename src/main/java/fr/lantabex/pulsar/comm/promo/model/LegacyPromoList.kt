/*
 * Mutable list of promo native ad DTOs, delegating storage to an ArrayList.
 */
package fr.lantabex.pulsar.comm.promo.model

import fr.lantabex.pulsar.comm.RestResource

class LegacyPromoList : MutableList<PromoNativeAdDto> by ArrayList(), RestResource
