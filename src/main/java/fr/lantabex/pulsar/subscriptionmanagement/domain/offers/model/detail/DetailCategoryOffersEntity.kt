/*
 * Builds one offer category for display, either from a RIA category plus a bank code or from a CMS
 * category plus extra CMS cards. Each constructor keeps only the cards, needs and helps flagged
 * for mobile, then maps each kept item to its own entity from the matching source. A null category
 * yields an empty title, empty lists and empty strings. The CMS path can still add custom cards in
 * that case, matched against the empty title.
 */
package fr.lantabex.pulsar.subscriptionmanagement.domain.offers.model.detail

import fr.lantabex.pulsar.subscriptionmanagement.domain.offers.model.detail.OffersEntity.Companion.replaceBankCode
import fr.lantabex.pulsar.comm.ria.model.subscriptionmanagement.cms.OfferCategoryCms
import fr.lantabex.pulsar.comm.ria.model.subscriptionmanagement.cms.OfferCommonCms
import fr.lantabex.pulsar.comm.ria.model.subscriptionmanagement.ria.OfferCategoryRia
import fr.lantabex.pulsar.sdk.utils.extension.kotlin.isOne
import fr.lantabex.pulsar.sdk.utils.extension.kotlin.orFalse

/**
 * Card order is category cards first, then custom cards whose category equals this title, each
 * group keeping its source order. On the RIA path a null displayOnMobile drops the item, and the
 * footnote list is joined with newlines, so ["a", "b"] gives "a\nb". On the CMS path the flag must
 * convert to 1, the footnote string is used as is, and linkUrl skips the replaceBankCode step that
 * the RIA path applies.
 */
data class DetailCategoryOffersEntity(
        val title: String,
        val cards: List<CardOffersEntity>,
        val needs: List<NeedsOffersEntity>,
        val helps: List<HelpOffersEntity>,
        val linkLabel: String,
        val linkUrl: String,
        val footnote: String
) {

    /**
     * Transforms a given OfferCategoryRia into a DetailCategoryOffersEntity
     *
     * @property offerCategoryRia  object given to create the returned entity
     * @property bankCode is used to resolve links data for Pulsar
     */
    constructor(offerCategoryRia: OfferCategoryRia?, bankCode: String) : this(
            title = offerCategoryRia?.title ?: "",
            cards = offerCategoryRia?.cards?.filter { it.displayOnMobile.orFalse() }
                ?.map { CardOffersEntity(it, bankCode) } ?: listOf(),
            needs = offerCategoryRia?.needs?.filter { it.displayOnMobile.orFalse() }
                ?.map { NeedsOffersEntity(it, bankCode) } ?: listOf(),
            helps = offerCategoryRia?.help?.filter { it.displayOnMobile.orFalse() }
                ?.map { HelpOffersEntity(it, bankCode) } ?: listOf(),
            linkLabel = offerCategoryRia?.linkToAllLabel ?: "",
            linkUrl = offerCategoryRia?.linkToAllUrl.replaceBankCode(bankCode),
            footnote = offerCategoryRia?.footnotes?.joinToString("\n") ?: ""
    )

    /**
     * Transforms an OfferCategoryCms into a DetailCategoryOffersEntity
     *
     * @property offerCategoryCms  object given to create the returned entity
     */
    constructor(offerCategoryCms: OfferCategoryCms?, customCards: List<OfferCommonCms>?) : this(
            title = offerCategoryCms?.title ?: "",
            cards = (offerCategoryCms?.cards?.filter { it.displayOnMobile?.toInt().isOne() }
                ?.map { CardOffersEntity(it) } ?: listOf()) +
                    (customCards?.filter { it.category == (offerCategoryCms?.title ?: "") && it.displayOnMobile?.toInt().isOne() }
                        ?.map { CardOffersEntity(it) } ?: listOf()),
            needs = offerCategoryCms?.needs?.filter { it.displayOnMobile?.toInt().isOne() }
                ?.map { NeedsOffersEntity(it) } ?: listOf(),
            helps = offerCategoryCms?.help?.filter { it.displayOnMobile?.toInt().isOne() }
                ?.map { HelpOffersEntity(it) } ?: listOf(),
            linkLabel = offerCategoryCms?.linkToAllLabel ?: "",
            linkUrl = offerCategoryCms?.linkToAllUrl ?: "",
            footnote = offerCategoryCms?.footnotes ?: ""
    )
}
