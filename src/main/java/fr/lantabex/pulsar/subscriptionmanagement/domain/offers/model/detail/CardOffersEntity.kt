package fr.lantabex.pulsar.subscriptionmanagement.domain.offers.model.detail

import fr.lantabex.pulsar.subscriptionmanagement.domain.offers.model.detail.OffersEntity.Companion.replaceBankCode
import fr.lantabex.pulsar.comm.ria.model.subscriptionmanagement.cms.OfferCommonCms
import fr.lantabex.pulsar.comm.ria.model.subscriptionmanagement.ria.OfferCommonRia
import fr.lantabex.pulsar.sdk.utils.extension.kotlin.isOne
import fr.lantabex.pulsar.sdk.utils.extension.kotlin.orFalse

/**
 * Missing text fields become "". A RIA picto has its "bpce:" prefix swapped for "picto_", so
 * "bpce:card" gives "picto_card", while a CMS picto is kept as is. Only a RIA link goes through
 * resolveLink with the bank code. A CMS headerMobile arrives as a number: it is true only when it
 * is 1.
 */
data class CardOffersEntity(
        override val title: String,
        val description: String,
        override val isHeaderMobile: Boolean,
        override val deepLink: String,
        override val link: String,
        val picto: String,
) : OffersEntity {

    /**
     * Transforms a given OfferCommonRia into a CardOffersEntity
     *
     * @property offerCardRia  object given to create the returned entity
     * @property bankCode is used to resolve links data for Pulsar
     */
    constructor(offerCardRia: OfferCommonRia, bankCode: String) : this(
        title = offerCardRia.title ?: "",
        description = offerCardRia.text ?: "",
        isHeaderMobile = offerCardRia.headerMobile.orFalse(),
        deepLink = offerCardRia.linkToProductMobile ?: "",
        link = offerCardRia.linkToProduct.replaceBankCode(bankCode),
        picto = offerCardRia.picto?.replace("bpce:", "picto_") ?: ""
    )

    /**
     * Transforms an OfferCommonCms into a CardOffersEntity
     *
     * @property offersCms  object given to create the returned entity
     */
    constructor(offersCms: OfferCommonCms) : this(
        title = offersCms.title ?: "",
        description = offersCms.desc ?: "",
        isHeaderMobile = offersCms.headerMobile?.toInt().isOne(),
        deepLink = offersCms.linkToProductMobile ?: "",
        link = offersCms.linkToProduct ?: "",
        picto = offersCms.picto ?: ""
    )
}
