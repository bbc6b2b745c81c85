package fr.lantabex.pulsar.subscriptionmanagement.domain.offers.model.detail

import fr.lantabex.pulsar.subscriptionmanagement.domain.offers.model.detail.OffersEntity.Companion.replaceBankCode
import fr.lantabex.pulsar.comm.ria.model.subscriptionmanagement.cms.OfferCommonCms
import fr.lantabex.pulsar.comm.ria.model.subscriptionmanagement.ria.OfferCommonRia
import fr.lantabex.pulsar.sdk.utils.extension.kotlin.isOne
import fr.lantabex.pulsar.sdk.utils.extension.kotlin.orFalse

/**
 * A RIA picto keeps only the text after its last colon, so "bpce:help" gives "help", and a value
 * without a colon is kept whole. A CMS picto and tag come from tagIcon and tagLabel. A CMS
 * headerMobile is parsed with toInt() and checked with isOne(), so a non-numeric value throws
 * NumberFormatException. Missing text fields become "".
 */
data class HelpOffersEntity(
        override val title: String,
        val description: String,
        override val isHeaderMobile: Boolean,
        override val deepLink: String,
        override val link: String,
        val picto: String,
        val tag: String
) : OffersEntity {

    /**
     * Transforms a given OfferCommonRia into a HelpOffersEntity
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
        picto = offerCardRia.picto?.split(":")?.last() ?: "",
        tag = offerCardRia.tag ?: ""
    )

    /**
     * Transforms an OfferCommonCms into a HelpOffersEntity
     *
     * @property offerCommonCms  object given to create the returned entity
     */
    constructor(offerCommonCms: OfferCommonCms) : this(
        title = offerCommonCms.title ?: "",
        description = offerCommonCms.desc ?: "",
        isHeaderMobile = offerCommonCms.headerMobile?.toInt().isOne(),
        deepLink = offerCommonCms.linkToProductMobile ?: "",
        link = offerCommonCms.linkToProduct ?: "",
        picto = offerCommonCms.tagIcon ?: "",
        tag = offerCommonCms.tagLabel ?: ""
    )
}
