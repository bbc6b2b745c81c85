/*
 * Builds a display category (title, cards, pictogram) from either the RIA or the CMS offers model.
 * Each constructor differs only in how cards are produced, and null source text becomes an empty
 * string.
 */
package fr.lantabex.pulsar.subscriptionmanagement.domain.offers.model.categories

import fr.lantabex.pulsar.comm.ria.model.subscriptionmanagement.cms.OfferCategoryCms
import fr.lantabex.pulsar.comm.ria.model.subscriptionmanagement.cms.OfferCommonCms
import fr.lantabex.pulsar.comm.ria.model.subscriptionmanagement.ria.OfferCategoryRia
import fr.lantabex.pulsar.sdk.utils.extension.kotlin.isOne
import fr.lantabex.pulsar.subscriptionmanagement.domain.offers.model.detail.CardOffersEntity

data class OffersCategoryEntity(
        val title: String,
        var cards: List<CardOffersEntity>? = listOf(),
        val picto: String) {

    /**
     * Cards keep the default empty list. The pictogram swaps the "bpce:" prefix for "picto_", so
     * "bpce:card" gives "picto_card".
     */
    constructor(offersCategoryRia: OfferCategoryRia) : this(
            title = offersCategoryRia.title.orEmpty(),
            picto = offersCategoryRia.picto?.replace("bpce:", "picto_").orEmpty()
    )

    /**
     * Only cards whose displayOnMobile is exactly true are kept. A null source card list leaves
     * cards null rather than empty.
     */
    constructor(offersCategoryRia: OfferCategoryRia, bankCode: String) : this (
            title = offersCategoryRia.title.orEmpty(),
            cards = offersCategoryRia.cards?.filter { it.displayOnMobile == true }?.map {
                CardOffersEntity(it, bankCode)
            },
            picto = offersCategoryRia.picto?.replace("bpce:", "picto_").orEmpty()
    )

    /**
     * CMS cards and matching custom cards are kept when displayOnMobile, converted with toInt(),
     * passes isOne(). If the CMS card list is null, the whole chain is null and the custom cards
     * are dropped too. The pictogram label is used as is.
     */
    constructor(offersCategoryCms: OfferCategoryCms, customCards: List<OfferCommonCms>?) : this(
        title = offersCategoryCms.title.orEmpty(),
        cards = offersCategoryCms.cards?.filter {
            it.displayOnMobile?.toInt().isOne()
        }?.map {
            CardOffersEntity(it)
        }?.plus(
            customCards.orEmpty()
                .filter { it.category == offersCategoryCms.title && it.displayOnMobile?.toInt().isOne() }
                .map { CardOffersEntity(it) }
        ),
        picto = offersCategoryCms.pictogramLabel.orEmpty()
    )

}
