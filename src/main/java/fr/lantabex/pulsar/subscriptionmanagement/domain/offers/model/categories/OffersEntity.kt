/*
 * Builds the offers screen model, a list of categories and a footnote, by mapping each RIA or CMS
 * category through the matching OffersCategoryEntity constructor.
 */
package fr.lantabex.pulsar.subscriptionmanagement.domain.offers.model.categories

import fr.lantabex.pulsar.comm.ria.model.subscriptionmanagement.cms.OffersCms
import fr.lantabex.pulsar.comm.ria.model.subscriptionmanagement.ria.OffersRia

data class OffersEntity(
    val categories: List<OffersCategoryEntity>,
    val footnote: String = "") {

    /**
     * A null category list becomes empty, and cards stay unset.
     */
    constructor(offersRia: OffersRia) : this(
            categories = offersRia.categories?.map { category -> OffersCategoryEntity(category) }.orEmpty(),
            footnote = offersRia.footnote.orEmpty()
    )

    /**
     * bankCode is passed unchanged to every category's cards.
     */
    constructor(offersRia: OffersRia, bankCode: String) : this(
            categories = offersRia.categories?.map { category -> OffersCategoryEntity(category, bankCode) }.orEmpty(),
            footnote = offersRia.footnote.orEmpty()
    )

    /**
     * The footnote keeps its empty default. Every category receives the same customCards list and
     * filters it by its own title.
     */
    constructor(offerCms: OffersCms) : this(
        categories = offerCms.categories?.map { category ->
            OffersCategoryEntity(category, offerCms.customCards)
        }.orEmpty()
    )
}
