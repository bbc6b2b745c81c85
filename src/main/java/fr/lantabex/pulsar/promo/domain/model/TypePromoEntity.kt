/*
 * Turns promo DTOs from the communication layer into domain entities, with one variant per promo
 * kind. Each variant's secondary constructor reads the DTO's promoData and throws
 * IllegalStateException at the first missing mandatory text. It fills optional fields with
 * defaults: priority -1, capping Int.MAX_VALUE, isInternal true, and empty strings or lists. Every
 * variant holds a PromoInfo and copies five of its values into body properties. Those body
 * properties are outside the data-class equals, hashCode, toString and component functions, but
 * copy() recomputes them because it goes through the primary constructor.
 */
package fr.lantabex.pulsar.promo.domain.model

import fr.lantabex.pulsar.comm.promo.model.PromoClientDto
import fr.lantabex.pulsar.comm.promo.model.PromoNativeAdDto
import fr.lantabex.pulsar.comm.promo.model.PromoNewsAndTipsDto
import fr.lantabex.pulsar.comm.promo.model.PromoNewsDto
import fr.lantabex.pulsar.comm.promo.model.TemplateDataNativeAdDto
import java.time.LocalDateTime

/**
 * Being sealed, a when over TypePromoEntity can be exhaustive, so adding a variant makes such
 * expressions fail to compile until they handle it.
 */
sealed interface TypePromoEntity {

    /**
     * Keeps position as a raw string, not PromoPosition values. Its PromoInfo is private, so
     * callers reach promo details only through the copied properties.
     */
    data class PromoEntityNewsAndTips(
        val priority: Int,
        val position: String?,
        val title: String,
        val picto: String,
        val image: String,
        val description: String,
        val action: String,
        val url: String?,
        val isInternalLink: Boolean,
        val webviewTitle: String?,
        val deepLinkId: String?,
        val target: String,
        val categories: List<String>,
        val productCode: String,
        private val promoEntity: PromoInfo
    ) : TypePromoEntity {
        // Values copied from the underlying promo
        val id: Int = promoEntity.id
        /**
         * promoTitle comes from PromoInfo.name and is separate from the title parameter, which
         * comes from promoData; the two can differ.
         */
        val promoTitle: String = promoEntity.name
        val expiryDate: LocalDateTime = promoEntity.date
        val code: String = promoEntity.mobileSegment
        val name: String = promoEntity.bpceCRM

        /**
         * Arguments run in the order written, so the first missing mandatory field (title, then
         * description, then cta) sets the exception message. PromoInfo(dto) is built only after
         * all of them pass.
         */
        constructor(dto: PromoNewsAndTipsDto) : this(
            priority = dto.promoData?.priority ?: -1,
            position = dto.promoData?.position,
            title = dto.promoData?.title ?: throw IllegalStateException("News&Tips title is mandatory"),
            picto = dto.promoData?.picto.orEmpty(),
            image = dto.promoData?.image.orEmpty(),
            description = dto.promoData?.description
                ?: throw IllegalStateException("News&Tips description text is mandatory"),
            action = dto.promoData?.cta ?: throw IllegalStateException("News&Tips action text is mandatory"),
            url = dto.promoData?.url,
            isInternalLink = dto.promoData?.isInternal ?: true,
            webviewTitle = dto.promoData?.webViewTitle,
            deepLinkId = dto.promoData?.deeplink,
            target = dto.promoData?.ciblage.orEmpty(),
            categories = dto.promoData?.category ?: listOf(),
            productCode = dto.promoData?.productCode.orEmpty(),
            promoEntity = PromoInfo(dto)
        )

        /**
         * Declares no members; it only lets companion extensions be attached as
         * PromoEntityNewsAndTips.Companion.
         */
        companion object
    }

    /**
     * The secondary constructor guarantees at least one position, unlike the Client variant. Both
     * flushCapping and the field defaults come from the same promoData. PromoInfo is public here,
     * so equality compares it along with every listed field.
     */
    data class PromoEntityNativeAd(
        val positions: List<PromoPosition>,
        val title: String,
        val message: String,
        val legal: String,
        val action: String,
        val deepLinkId: String?,
        val isInternalLink: Boolean,
        val adUrl: String?,
        val webviewTitle: String?,
        val target: String,
        val categories: List<String>,
        val productCode: String,
        val displayCapping: Int,
        val clickCapping: Int,
        val priority: Int,
        val legalFooter: String?,
        val flushCapping: FlushCapping,
        val promoEntity: PromoInfo
    ) : TypePromoEntity {
        // Values copied from the underlying promo
        val id: Int = promoEntity.id
        /**
         * Read once when the object is built: changing promoEntity through copy() produces fresh
         * values, but the same instance never updates them.
         */
        val promoTitle: String = promoEntity.name
        val expiryDate: LocalDateTime = promoEntity.date
        val code: String = promoEntity.mobileSegment
        val name: String = promoEntity.bpceCRM

        /**
         * A null promoData or a position list with no usable entry throws "Ad position is
         * mandatory" before any other check. Entries for which PromoPosition.findByFamily(it) yields null are
         * dropped, so [a, b] with only b valid keeps one position. Missing capping values default
         * to Int.MAX_VALUE rather than 0, a missing priority to -1 and a missing isInternal to
         * true.
         */
        constructor(promoData: TemplateDataNativeAdDto?, promoEntity: PromoInfo) : this(
            positions = promoData?.position?.mapNotNull { PromoPosition.findByFamily(it) }?.takeIf { it.isNotEmpty() }
                ?: throw IllegalStateException("Ad position is mandatory"),
            title = promoData?.title ?: throw IllegalStateException("Ad title is mandatory"),
            message = promoData?.adDescription ?: throw IllegalStateException("Ad message is mandatory"),
            legal = promoData?.legal.orEmpty(),
            action = promoData?.action ?: throw IllegalStateException("Ad action text is mandatory"),
            deepLinkId = promoData?.deeplink,
            isInternalLink = promoData?.isInternal ?: true,
            adUrl = promoData?.url,
            webviewTitle = promoData?.webViewTitle,
            target = promoData?.ciblage.orEmpty(),
            categories = promoData?.category ?: listOf(),
            productCode = promoData?.productCode.orEmpty(),
            displayCapping = promoData?.displayCapping ?: Int.MAX_VALUE,
            clickCapping = promoData?.clickCapping ?: Int.MAX_VALUE,
            priority = promoData?.priority ?: -1,
            legalFooter = promoData?.legalFooter,
            flushCapping = FlushCapping(promoData),
            promoEntity = promoEntity
        )

        /**
         * The legacy flag only reaches PromoInfo; the ad fields go through the same checks as
         * the other constructor.
         */
        constructor(dto: PromoNativeAdDto, legacy: Boolean) : this(
            dto.promoData,
            PromoInfo(dto, legacy)
        )

        /**
         * Empty companion, kept only as a receiver for companion extensions.
         */
        companion object
    }

    /**
     * positions is nullable. It is null when promoData or its positions list is absent. Unknown
     * families are dropped without throwing, so ["x"] with no match for "x" gives an empty list
     * rather than an error.
     */
    data class PromoEntityClient(
        val priority: Int,
        val positions: List<PromoPosition>?,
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
        val webviewTitle: String?,
        val deepLinkId: String?,
        val target: String,
        val categories: List<String>,
        val productCode: String,
        private val promoEntity: PromoInfo
    ) : TypePromoEntity {
        // Values copied from the underlying promo
        val id: Int = promoEntity.id
        /**
         * The same five PromoInfo values as the other variants, so code reading id, promoTitle,
         * expiryDate or code works alike across them.
         */
        val promoTitle: String = promoEntity.name
        val expiryDate: LocalDateTime = promoEntity.date
        val code: String = promoEntity.mobileSegment
        val name: String = promoEntity.bpceCRM

        /**
         * Checks run in argument order: titleTile, titlePopIn, titleCampaign, descriptionCampaign,
         * then ctaName, which comes after the capping arguments. A null promoData therefore always
         * fails on titleTile. If both titleCampaign and ctaName are missing, the message names the
         * title campaign. PromoInfo(dto) is built only after every check passes.
         */
        constructor(dto: PromoClientDto) : this(
            priority = dto.promoData?.priority ?: -1,
            positions = dto.promoData?.positions?.mapNotNull { PromoPosition.findByFamily(it) },
            titleTile = dto.promoData?.titleTile
                ?: throw IllegalStateException("Client title tile is mandatory"),
            pictoTile = dto.promoData?.pictoTile,
            titlePopin = dto.promoData?.titlePopIn ?: throw IllegalStateException("Client title pop in is mandatory"),
            titleCampaign = dto.promoData?.titleCampaign
                ?: throw IllegalStateException("Client title campaign in is mandatory"),
            descriptionCampaign = dto.promoData?.descriptionCampaign
                ?: throw IllegalStateException("Client description campaign is mandatory"),
            illustration = dto.promoData?.illustration,
            legalNotice = dto.promoData?.legalNotice,
            displayCapping = dto.promoData?.displayCapping ?: Int.MAX_VALUE,
            clickCapping = dto.promoData?.clickCapping ?: Int.MAX_VALUE,
            action = dto.promoData?.ctaName ?: throw IllegalStateException("Client action text is mandatory"),
            isInternalLink = dto.promoData?.isInternal ?: true,
            url = dto.promoData?.url,
            webviewTitle = dto.promoData?.webViewTitle,
            deepLinkId = dto.promoData?.deeplink,
            target = dto.promoData?.ciblage.orEmpty(),
            categories = dto.promoData?.category ?: listOf(),
            productCode = dto.promoData?.productCode.orEmpty(),
            promoEntity = PromoInfo(dto)
        )

        /**
         * Empty companion, kept only as a receiver for companion extensions.
         */
        companion object
    }

    /**
     * Uses a single capping value instead of separate display and click cappings. Button texts
     * default to empty strings, so a missing secondary button shows up as "" rather than null.
     */
    data class PromoEntityNews(
        val priority: Int,
        val position: String?,
        val titlePopin: String,
        val title: String,
        val text: String,
        val primaryButton: String,
        val url: String?,
        val deepLinkId: String?,
        val isInternalLink: Boolean,
        val secondaryButton: String,
        val image: String,
        val capping: Int,
        val target: String,
        val categories: List<String>,
        val productCode: String,
        val flushCapping: FlushCapping,
        val promoEntity: PromoInfo
    ) : TypePromoEntity {
        // Values copied from the underlying promo
        val id: Int = promoEntity.id
        /**
         * Like the other variants, these are evaluated in the class body after the primary
         * constructor assigns promoEntity.
         */
        val promoTitle: String = promoEntity.name
        val expiryDate: LocalDateTime = promoEntity.date
        val code: String = promoEntity.mobileSegment
        val name: String = promoEntity.bpceCRM

        /**
         * Mandatory checks run as titlePopin, then title, then text. A null promoData fails on
         * titlePopin. A missing capping becomes Int.MAX_VALUE, so a news item without a value is
         * not limited by that number. FlushCapping and PromoInfo are built last, only after every
         * mandatory field is present. deepLinkId is passed after image; named arguments are
         * evaluated in the written order, not the declaration order.
         */
        constructor(dto: PromoNewsDto) : this(
            priority = dto.promoData?.priority ?: -1,
            position = dto.promoData?.position,
            titlePopin = dto.promoData?.titlePopin
                ?: throw IllegalStateException("News titlePopin is mandatory"),
            title = dto.promoData?.title ?: throw IllegalStateException("News title is mandatory"),
            text = dto.promoData?.text ?: throw IllegalStateException("News text is mandatory"),
            primaryButton = dto.promoData?.primaryButton.orEmpty(),
            url = dto.promoData?.url,
            isInternalLink = dto.promoData?.isInternal ?: true,
            secondaryButton = dto.promoData?.secondaryButton.orEmpty(),
            image = dto.promoData?.image.orEmpty(),
            deepLinkId = dto.promoData?.deepLinkId,
            capping = dto.promoData?.capping ?: Int.MAX_VALUE,
            target = dto.promoData?.ciblage.orEmpty(),
            categories = dto.promoData?.category ?: listOf(),
            productCode = dto.promoData?.productCode.orEmpty(),
            flushCapping = FlushCapping(dto.promoData),
            promoEntity = PromoInfo(dto)
        )

        /**
         * Empty companion, kept only as a receiver for companion extensions.
         */
        companion object
    }
}
