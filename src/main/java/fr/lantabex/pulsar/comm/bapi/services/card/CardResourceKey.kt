/*
 * Fixed card cache keys. Each constant can derive a per-card child key from a carousel view item.
 */
package fr.lantabex.pulsar.comm.bapi.services.card

import fr.lantabex.pulsar.comm.bapi.model.card.carouselview.v2.CardCarouselViewBapi

enum class CardResourceKey : CardKey {
    CARD_LIST,
    CARD_NOTIFICATIONS,
    INSURANCE,
    INSURANCE_AND_ASSISTANCE,
    BENEFITS,
    FRAUD_CENTER_INFO,
    VISA_PROMO_BENEFITS;

    /**
     * A null child or any child that is not a carousel view gives null. A missing identification
     * or cardId becomes an empty id.
     */
    override fun getChildId(child: Any?): CardKey? =
        (child as? CardCarouselViewBapi)?.let { CardItemKey(it.identification?.cardId.orEmpty()) }
}
