/*
 * Converts the promotional DTOs received from the comm layer into five domain data classes that
 * share the PromoEntity marker interface. Each class has a secondary constructor that reads every
 * value through the DTO's nullable promoData. A missing mandatory text makes error() throw
 * IllegalStateException, which stops construction. Optional values fall back to fixed defaults:
 * priority -1, cappings Int.MAX_VALUE, and empty strings or lists. Every class also builds a
 * PromoInfo, and most build a FlushCapping, from the same DTO. From that PromoInfo each class
 * derives the read-only info* properties that callers use to identify the promotion.
 */
package fr.lantabex.pulsar.promo.domain.model

import fr.lantabex.pulsar.comm.promo.model.PromoClientDto
import fr.lantabex.pulsar.comm.promo.model.PromoContractDto
import fr.lantabex.pulsar.comm.promo.model.PromoNativeAdDto
import fr.lantabex.pulsar.comm.promo.model.PromoNewsAndTipsDto
import fr.lantabex.pulsar.comm.promo.model.PromoNewsDto
import fr.lantabex.pulsar.comm.promo.model.TemplateDataNativeAdDto
import fr.lantabex.pulsar.sdk.utils.extension.kotlin.orTrue

/**
 * Define the available domain promotional entities.
 */
interface PromoEntity {

    /** Define client promotional entity. */
    data class Client(
        val priority: Int,
        val positions: List<String>?,
        val titleTile: String,
        val pictoTile: String?,
        val titlePopin: String,
        val titleCampaign: String,
        val descriptionCampaign: String,
        val illustration: String?,
        val legalNotice: String?,
        val displayCapping: Int,
        val clickCapping: Int,
        val action: String,
        val isInternalLink: Boolean,
        val url: String?,
        val webViewTitle: String?,
        val deepLinkId: String?,
        val target: String,
        val categories: List<String>,
        val productCode: String,
        val flushCapping: FlushCapping,
        val promoInfo: PromoInfo,
        val legalFooterInfo: LegalFooterInfo?
    ) : PromoEntity {

        /**
         * These info* values are body properties, so they are computed once when the object is
         * built and are left out of the equals, hashCode, toString and component functions that
         * the data class generates. copy() runs the primary constructor again, so a copy with a
         * different promoInfo gets freshly derived values.
         */
        val infoCount = promoInfo.id
        val infoCode = promoInfo.name
        val infoDate = promoInfo.date
        val infoTag = promoInfo.bpceCRM
        val infoKey = promoInfo.mobileSegment

        /**
         * Kotlin evaluates named arguments in the order they are written. With a null promoData,
         * priority and positions therefore resolve to -1 and null, and the titleTile check is the
         * first to throw. The same holds for a DTO whose titleTile is absent, even if later fields
         * are filled. Both cappings default to Int.MAX_VALUE when absent. orTrue() turns the
         * nullable isInternal into the non-null Boolean the primary constructor needs.
         */
        constructor(dto: PromoClientDto) : this(
            priority = dto.promoData?.priority ?: -1,
            positions = dto.promoData?.positions,
            titleTile = dto.promoData?.titleTile
                ?: error("Client title tile is mandatory"),
            pictoTile = dto.promoData?.pictoTile,
            titlePopin = dto.promoData?.titlePopIn
                ?: error("Client title pop in is mandatory"),
            titleCampaign = dto.promoData?.titleCampaign
                ?: error("Client title campaign in is mandatory"),
            descriptionCampaign = dto.promoData?.descriptionCampaign
                ?: error("Client description campaign is mandatory"),
            illustration = dto.promoData?.illustration,
            legalNotice = dto.promoData?.legalNotice,
            displayCapping = dto.promoData?.displayCapping
                ?: Int.MAX_VALUE,
            clickCapping = dto.promoData?.clickCapping
                ?: Int.MAX_VALUE,
            action = dto.promoData?.ctaName ?: error("Client action text is mandatory"),
            isInternalLink = dto.promoData?.isInternal.orTrue(),
            url = dto.promoData?.url,
            webViewTitle = dto.promoData?.webViewTitle,
            deepLinkId = dto.promoData?.deeplink,
            target = dto.promoData?.ciblage.orEmpty(),
            categories = dto.promoData?.category.orEmpty(),
            productCode = dto.promoData?.productCode.orEmpty(),
            flushCapping = FlushCapping(dto.promoData),
            promoInfo = PromoInfo(dto),
            legalFooterInfo = kotlin.run {
                // The three footer parts are read separately so that they can be checked together
                // below. For example, a footer text and action with no URL gives a null
                // legalFooterInfo rather than a partly filled one.
                val footer = dto.promoData?.legalNoticeFooter
                val cta = dto.promoData?.legalNoticeFooterAction
                val href = dto.promoData?.legalNoticeFooterUrl

                // The footer is only built when all of its parts are present.
                if (footer != null && cta != null && href != null) {
                    LegalFooterInfo(footer, cta, href)
                } else {
                    null
                }
            }
        )

        /**
         * The companion has no body, so it adds no members here. It exists only so that
         * Client.Companion can be named.
         */
        companion object
    }

    /** Define client contract entity. */
    data class Contract(
        val priority: Int,
        val positions: List<String>?,
        val contractId: String,
        val contractCrm: String,
        val description: String,
        val tileTitle: String,
        val tileTag: String,
        val dataControlAmount: Double?,
        val dataControlOperator: String?,
        val legalNotice: String?,
        val legalNoticeFooter: String?,
        val legalNoticeFooterCtaHref: String?,
        val legalNoticeFooterCtaName: String?,
        val displayCapping: Int,
        val clickCapping: Int,
        val isInternalLink: Boolean,
        val url: String?,
        val webViewTitle: String?,
        val deepLinkId: String?,
        val target: String,
        val categories: List<String>,
        val productCode: String,
        val flushCapping: FlushCapping,
        val promoInfo: PromoInfo
    ) : PromoEntity {

        /**
         * Unlike the other entities, infoTag comes from contractCrm rather than from promoInfo. It
         * is therefore an empty string when the DTO has no contractCRM.
         */
        val infoCount = promoInfo.id
        val infoCode = promoInfo.name
        val infoDate = promoInfo.date
        val infoTag = contractCrm
        val infoKey = promoInfo.mobileSegment

        /**
         * Four fields are mandatory here: contractId, description, tileTitle and tileTag. They are
         * checked in that order, so the first missing one decides the exception message. The
         * legal-notice footer is kept as three separate nullable strings, with no all-or-nothing
         * rule like Client's LegalFooterInfo.
         */
        constructor(dto: PromoContractDto) : this(
            priority = dto.promoData?.priority ?: -1,
            positions = dto.promoData?.positions,
            contractId = dto.promoData?.contractId
                ?: error("Contact id is mandatory"),
            contractCrm = dto.promoData?.contractCRM.orEmpty(),
            description = dto.promoData?.description
                ?: error("Contact description tile is mandatory"),
            tileTitle = dto.promoData?.tileTitle
                ?: error("Contact title tile is mandatory"),
            tileTag = dto.promoData?.tileTag
                ?: error("Contact tag tile is mandatory"),
            // An amount that cannot be parsed is treated as absent.
            dataControlAmount = try {
                // A null amount or null promoData stops at the safe call and gives null without
                // any exception. A value of "12.5" becomes 12.5. A value such as "12,5" or "abc"
                // throws NumberFormatException, which the catch below turns into null.
                dto.promoData?.dataControlAmount?.toDouble()
            } catch (e: NumberFormatException) {
                null
            },
            dataControlOperator = dto.promoData?.dataControlOperator,
            legalNotice = dto.promoData?.legalNotice,
            legalNoticeFooter = dto.promoData?.legalNoticeFooter,
            legalNoticeFooterCtaHref = dto.promoData?.legalNoticeFooterCtaHref,
            legalNoticeFooterCtaName = dto.promoData?.legalNoticeFooterCtaName,
            displayCapping = dto.promoData?.displayCapping
                ?: Int.MAX_VALUE,
            clickCapping = dto.promoData?.clickCapping
                ?: Int.MAX_VALUE,
            isInternalLink = dto.promoData?.isInternal.orTrue(),
            url = dto.promoData?.url,
            webViewTitle = dto.promoData?.webViewTitle,
            deepLinkId = dto.promoData?.deeplink,
            target = dto.promoData?.ciblage.orEmpty(),
            categories = dto.promoData?.category.orEmpty(),
            productCode = dto.promoData?.productCode.orEmpty(),
            flushCapping = FlushCapping(dto.promoData),
            promoInfo = PromoInfo(dto)
        )

        companion object
    }

    /** Define like a native ad promotional entity. */
    data class NativeAd(
        val positions: List<PromoPosition>,
        val title: String,
        val message: String,
        val legal: String,
        val action: String,
        val deepLinkId: String?,
        val isInternalLink: Boolean,
        val adUrl: String?,
        val webViewTitle: String?,
        val target: String,
        val categories: List<String>,
        val productCode: String,
        val displayCapping: Int,
        val clickCapping: Int,
        val priority: Int,
        val legalFooter: String?,
        val flushCapping: FlushCapping,
        val promoInfo: PromoInfo
    ) : PromoEntity {

        /**
         * The same derivation as in Client: every value comes from promoInfo, including infoTag.
         */
        val infoCount = promoInfo.id
        val infoCode = promoInfo.name
        val infoDate = promoInfo.date
        val infoTag = promoInfo.bpceCRM
        val infoKey = promoInfo.mobileSegment

        /**
         * This constructor takes promoData and a ready-made PromoInfo directly, so callers that
         * already have the template data can build an ad without the DTO wrapper. For positions,
         * each raw value goes through PromoPosition.findByFamily, and values for which it returns
         * null are dropped. For example, two raw positions with only one matched give a
         * one-element list. A null list, or one where nothing matches, becomes null through takeIf
         * and throws "Ad position is mandatory". The title, adDescription and action texts must
         * also be present. legal defaults to an empty string, while legalFooter stays nullable.
         */
        constructor(promoData: TemplateDataNativeAdDto?, promoInfo: PromoInfo) : this(
            positions = promoData?.position
                ?.mapNotNull { PromoPosition.findByFamily(it) }
                ?.takeIf { it.isNotEmpty() }
                ?: error("Ad position is mandatory"),
            title = promoData?.title
                ?: error("Ad title is mandatory"),
            message = promoData?.adDescription
                ?: error("Ad message is mandatory"),
            legal = promoData?.legal.orEmpty(),
            action = promoData?.action ?: error("Ad action text is mandatory"),
            deepLinkId = promoData?.deeplink,
            isInternalLink = promoData?.isInternal.orTrue(),
            adUrl = promoData?.url,
            webViewTitle = promoData?.webViewTitle,
            target = promoData?.ciblage.orEmpty(),
            categories = promoData?.category.orEmpty(),
            productCode = promoData?.productCode.orEmpty(),
            displayCapping = promoData?.displayCapping
                ?: Int.MAX_VALUE,
            clickCapping = promoData?.clickCapping
                ?: Int.MAX_VALUE,
            priority = promoData?.priority ?: -1,
            legalFooter = promoData?.legalFooter,
            flushCapping = FlushCapping(promoData),
            promoInfo = promoInfo
        )

        /**
         * The legacy flag affects only how PromoInfo is built from the DTO. PromoInfo is created
         * before the call is delegated, and the mandatory-field checks then run in the constructor
         * above.
         */
        constructor(dto: PromoNativeAdDto, legacy: Boolean) : this(
            promoData = dto.promoData,
            promoInfo = PromoInfo(dto, legacy)
        )

        companion object
    }

    /** Define a news promotional entity. */
    data class News(
        val priority: Int,
        val position: String?,
        val titlePopin: String,
        val title: String,
        val text: String,
        val primaryButton: String,
        val url: String?,
        val deepLinkId: String?,
        val isInternalLink: Boolean,
        val webViewTitle: String?,
        val secondaryButton: String,
        val image: String,
        val capping: Int,
        val target: String,
        val categories: List<String>,
        val productCode: String,
        val flushCapping: FlushCapping,
        val promoInfo: PromoInfo
    ) : PromoEntity {

        /**
         * The info* values are derived from promoInfo in the same way as for Client and NativeAd.
         */
        val infoCount = promoInfo.id
        val infoCode = promoInfo.name
        val infoDate = promoInfo.date
        val infoTag = promoInfo.bpceCRM
        val infoKey = promoInfo.mobileSegment

        /**
         * News uses a single capping instead of separate display and click cappings. It still
         * defaults to Int.MAX_VALUE. Only titlePopin, title and text are mandatory. Both button
         * labels and the image default to empty strings, so screens receive "" rather than null
         * when they are absent. The deep-link value is read from the DTO's deepLinkId field.
         */
        constructor(dto: PromoNewsDto) : this(
            priority = dto.promoData?.priority ?: -1,
            position = dto.promoData?.position,
            titlePopin = dto.promoData?.titlePopin
                ?: error("News titlePopin is mandatory"),
            title = dto.promoData?.title
                ?: error("News title is mandatory"),
            text = dto.promoData?.text
                ?: error("News text is mandatory"),
            primaryButton = dto.promoData?.primaryButton.orEmpty(),
            url = dto.promoData?.url,
            deepLinkId = dto.promoData?.deepLinkId,
            isInternalLink = dto.promoData?.isInternal.orTrue(),
            webViewTitle = dto.promoData?.webViewTitle,
            secondaryButton = dto.promoData?.secondaryButton.orEmpty(),
            image = dto.promoData?.image.orEmpty(),
            capping = dto.promoData?.capping
                ?: Int.MAX_VALUE,
            target = dto.promoData?.ciblage.orEmpty(),
            categories = dto.promoData?.category.orEmpty(),
            productCode = dto.promoData?.productCode.orEmpty(),
            flushCapping = FlushCapping(dto.promoData),
            promoInfo = PromoInfo(dto)
        )

        companion object
    }

    /** Define a news & tips promotional entity. */
    data class NewsAndTips(
        val priority: Int,
        val position: String?,
        val title: String,
        val picto: String,
        val image: String,
        val description: String,
        val action: String,
        val url: String?,
        val isInternalLink: Boolean,
        val webViewTitle: String?,
        val deepLinkId: String?,
        val target: String,
        val categories: List<String>,
        val productCode: String,
        val promoInfo: PromoInfo
    ) : PromoEntity {

        /**
         * NewsAndTips is the only entity here with no FlushCapping and no capping fields. Its
         * info* values still come from promoInfo.
         */
        val infoCount = promoInfo.id
        val infoCode = promoInfo.name
        val infoDate = promoInfo.date
        val infoTag = promoInfo.bpceCRM
        val infoKey = promoInfo.mobileSegment

        /**
         * The mandatory texts are title, description and cta, which is stored as action. They are
         * checked in that order. picto and image become empty strings when absent. A null
         * promoData fails on title after priority and position have resolved to their defaults.
         */
        constructor(dto: PromoNewsAndTipsDto) : this(
            priority = dto.promoData?.priority ?: -1,
            position = dto.promoData?.position,
            title = dto.promoData?.title
                ?: error("News&Tips title is mandatory"),
            picto = dto.promoData?.picto.orEmpty(),
            image = dto.promoData?.image.orEmpty(),
            description = dto.promoData?.description
                ?: error("News&Tips description text is mandatory"),
            action = dto.promoData?.cta ?: error("News&Tips action text is mandatory"),
            url = dto.promoData?.url,
            isInternalLink = dto.promoData?.isInternal.orTrue(),
            webViewTitle = dto.promoData?.webViewTitle,
            deepLinkId = dto.promoData?.deeplink,
            target = dto.promoData?.ciblage.orEmpty(),
            categories = dto.promoData?.category.orEmpty(),
            productCode = dto.promoData?.productCode.orEmpty(),
            promoInfo = PromoInfo(dto)
        )

        /**
         * As with the other entities, the companion is empty and only makes NewsAndTips.Companion
         * nameable.
         */
        companion object
    }
}
