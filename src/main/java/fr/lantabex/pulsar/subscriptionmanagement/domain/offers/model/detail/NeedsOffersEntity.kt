/*
 * Builds a needs-offer card from either a Ria or a CMS offer record, turning missing text into
 * empty strings so every property holds a value.
 */
package fr.lantabex.pulsar.subscriptionmanagement.domain.offers.model.detail

import fr.lantabex.pulsar.comm.ria.model.subscriptionmanagement.cms.OfferCommonCms
import fr.lantabex.pulsar.comm.ria.model.subscriptionmanagement.ria.OfferCommonRia
import fr.lantabex.pulsar.sdk.utils.extension.kotlin.isOne
import fr.lantabex.pulsar.sdk.utils.extension.kotlin.orFalse

data class NeedsOffersEntity(
    override val title: String,
    val description: String,
    override val isHeaderMobile: Boolean,
    override val deepLink: String,
    override val link: String,
    val imageSrc: String
) : OffersEntity {
    /**
     * Ria path: the link gets its bank-code placeholder filled in, so a linkToProduct of
     * "/##codeetab##/card" with bankCode "42" becomes "/42/card".
     */
    constructor(offerCardRia: OfferCommonRia, bankCode: String) : this(
        title = offerCardRia.title.orEmpty(),
        description = offerCardRia.text.orEmpty(),
        isHeaderMobile = offerCardRia.headerMobile.orFalse(),
        deepLink = offerCardRia.linkToProductMobile.orEmpty(),
        link = with(OffersEntity) { offerCardRia.linkToProduct.replaceBankCode(bankCode) },
        imageSrc = offerCardRia.imageSrc.orEmpty()
    )

    /**
     * CMS path: the link is kept as given, with no bank-code substitution, and headerMobile is
     * read through toInt then isOne.
     */
    constructor(offerCardCms: OfferCommonCms) : this(
        title = offerCardCms.title.orEmpty(),
        description = offerCardCms.desc.orEmpty(),
        isHeaderMobile = offerCardCms.headerMobile?.toInt().isOne(),
        deepLink = offerCardCms.linkToProductMobile.orEmpty(),
        link = offerCardCms.linkToProduct.orEmpty(),
        imageSrc = offerCardCms.imageSrc.orEmpty()
    )
}
