/*
 * Turns promotion entities into five kinds of UI card, and wires a tap on a card to its deep link.
 * Each card kind has a secondary constructor that copies fields from the matching PromoEntity
 * variant. That constructor renames some fields, turns missing positions into an empty list and
 * derives a PromoAction from the entity. Every kind's click method passes its own action to the
 * shared performClick default method. That method installs a listener which runs the caller's
 * callback and then navigates through the deep link. Client, Contract and News are Parcelable
 * through @Parcelize, while NewsAndTips and NativeAd are not.
 */
package fr.lantabex.pulsar.promo.ui.model

import android.app.Activity
import android.os.Parcelable
import android.view.View
import fr.lantabex.pulsar.promo.domain.model.LegalFooterInfo
import fr.lantabex.pulsar.promo.domain.model.PromoEntity
import java.time.LocalDateTime
import kotlinx.parcelize.Parcelize

/**
 * Parent class to display info card (promo) in the UI
 */
sealed interface Promo {

    /**
     * Sets a click listener on [view] that runs [onClickCallback], then opens [deepLink] with [action].
     */
    fun performClick(
        view: View,
        activity: Activity,
        action: PromoAction,
        deepLink: PromoDeepLink,
        onClickCallback: () -> Unit
    ) {
        // setOnClickListener replaces any listener already on the view, so calling click twice
        // keeps only the latest action and callback. Nothing runs until the view is tapped.
        view.setOnClickListener {
            // The callback runs before navigation, so its work is done before deepLink.navigate
            // starts.
            onClickCallback()
            deepLink.navigate(activity, action)
        }
    }

    @Parcelize
    data class Client(
        val id: Int,
        val name: String,
        val date: LocalDateTime,
        val priority: Int,
        val positions: List<String>,
        val titleTile: String,
        val tilePictoUrl: String?,
        val popinTitle: String,
        val popinTitleCampaign: String,
        val popinDescriptionCampaign: String,
        val popinIllustrationUrl: String?,
        val popinLegalNotice: String?,
        val displayCapping: Int,
        val clickCapping: Int,
        val popinAction: String,
        val promoAction: PromoAction,
        val mobileSegment: String,
        val target: String,
        val categories: List<String>,
        val productCode: String,
        val bpceCRM: String,
        val legalFooterInfo: LegalFooterInfo?
    ) : Promo, Parcelable {
        /**
         * Arguments are positional, so their order must match the primary constructor. id comes
         * from infoCount, name from infoCode, mobileSegment from infoKey and bpceCRM from infoTag.
         * A null positions list becomes an empty list.
         */
        constructor(entity: PromoEntity.Client) : this(
            entity.infoCount,
            entity.infoCode,
            entity.infoDate,
            entity.priority,
            entity.positions ?: emptyList(),
            entity.titleTile,
            entity.pictoTile,
            entity.titlePopin,
            entity.titleCampaign,
            entity.descriptionCampaign,
            entity.illustration,
            entity.legalNotice,
            entity.displayCapping,
            entity.clickCapping,
            entity.action,
            entity.toPromoAction(),
            entity.infoKey,
            entity.target,
            entity.categories,
            entity.productCode,
            entity.infoTag,
            entity.legalFooterInfo
        )

        /**
         * Binds this card's promoAction, so callers supply only the view, the activity, the deep
         * link and the callback.
         */
        fun click(view: View, activity: Activity, deepLink: PromoDeepLink, onClickCallback: () -> Unit) =
            performClick(view, activity, promoAction, deepLink, onClickCallback)
    }

    @Parcelize
    data class Contract(
        val id: Int,
        val name: String,
        val date: LocalDateTime,
        val priority: Int,
        val positions: List<String>,
        val contractId: String,
        val tileDescription: String,
        val tileTitle: String,
        val tagTitle: String,
        val dataControlAmount: Double?,
        val dataControlOperator: DataControlOperator,
        val legalNotice: String?,
        val legalNoticeFooter: String?,
        val legalNoticeFooterCtaHref: String?,
        val legalNoticeFooterCtaName: String?,
        val displayCapping: Int,
        val clickCapping: Int,
        val promoAction: PromoAction,
        val mobileSegment: String,
        val target: String,
        val categories: List<String>,
        val productCode: String,
        val bpceCRM: String
    ) : Promo, Parcelable {
        /**
         * The raw operator string passes through DataControlOperator.fromValue, so an unknown or
         * null value becomes NONE instead of failing. The action comes from toContractAction and
         * the tag title from tileTag.
         */
        constructor(entity: PromoEntity.Contract) : this(
            entity.infoCount,
            entity.infoCode,
            entity.infoDate,
            entity.priority,
            entity.positions ?: emptyList(),
            entity.contractId,
            entity.description,
            entity.tileTitle,
            entity.tileTag,
            entity.dataControlAmount,
            DataControlOperator.fromValue(entity.dataControlOperator),
            entity.legalNotice,
            entity.legalNoticeFooter,
            entity.legalNoticeFooterCtaHref,
            entity.legalNoticeFooterCtaName,
            entity.displayCapping,
            entity.clickCapping,
            entity.toContractAction(),
            entity.infoKey,
            entity.target,
            entity.categories,
            entity.productCode,
            entity.infoTag
        )

        /**
         * op holds the string expected from the entity. For ALERT it differs from the constant
         * name, so matching must use op and not name.
         */
        enum class DataControlOperator(val op : String) {
            INFERIOR("INFERIOR"),
            SUPERIOR("SUPERIOR"),
            ALERT("ALERTE_DEPASSEMENT"),
            NONE("NONE");

            companion object {
                /**
                 * Matching is exact and case-sensitive. For example, "ALERTE_DEPASSEMENT" gives
                 * ALERT, while "ALERT", "inferior" or null all give NONE.
                 */
                fun fromValue(op: String?) : DataControlOperator {
                    return entries.find { it.op == op } ?: NONE
                }
            }
        }

        /**
         * True only when the entity's operator string matched ALERT's op exactly. An unrecognised
         * operator was turned into NONE, so it never counts as an alert.
         */
        fun isAlert() : Boolean{
            return dataControlOperator == DataControlOperator.ALERT
        }

        fun click(view: View, activity: Activity, deepLink: PromoDeepLink, onClickCallback: () -> Unit) =
            performClick(view, activity, promoAction, deepLink, onClickCallback)
    }

    data class NewsAndTips(
        val id: Int,
        val name: String,
        val date: LocalDateTime,
        val priority: Int,
        val positions: List<String>,
        val title: String,
        val picto: String,
        val image: String,
        val description: String,
        val action: String,
        val promoAction: PromoAction,
        val mobileSegment: String,
        val target: String,
        val categories: List<String>,
        val productCode: String,
        val bpceCRM: String
    ) : Promo {
        /**
         * The entity has a single nullable position, and listOfNotNull turns it into an empty or
         * one-element list. The raw action string and the derived promoAction are both kept.
         */
        constructor(entity: PromoEntity.NewsAndTips) : this(
            entity.infoCount,
            entity.infoCode,
            entity.infoDate,
            entity.priority,
            listOfNotNull(entity.position),
            entity.title,
            entity.picto,
            entity.image,
            entity.description,
            entity.action,
            entity.toNewsAndTipsAction(),
            entity.infoKey,
            entity.target,
            entity.categories,
            entity.productCode,
            entity.infoTag
        )

        fun click(view: View, activity: Activity, deepLink: PromoDeepLink, onClickCallback: () -> Unit) =
            performClick(view, activity, promoAction, deepLink, onClickCallback)
    }

    /**
     * Has one capping value, where Client and Contract have separate display and click cappings.
     */
    @Parcelize
    data class News(
        val id: Int,
        val name: String,
        val date: LocalDateTime,
        val priority: Int,
        val positions: List<String>,
        val titlePopin: String,
        val title: String,
        val text: String,
        val primaryButton: String,
        val secondaryButton: String,
        val action: PromoAction,
        val image: String,
        val capping: Int,
        val mobileSegment: String,
        val target: String,
        val categories: List<String>,
        val productCode: String,
        val bpceCRM: String
    ) : Promo, Parcelable {
        /**
         * bpceCRM is read from entity.promoInfo.bpceCRM, whereas the other kinds read it from
         * infoTag.
         */
        constructor(entity: PromoEntity.News) : this(
            entity.infoCount,
            entity.infoCode,
            entity.infoDate,
            entity.priority,
            listOfNotNull(entity.position),
            entity.titlePopin,
            entity.title,
            entity.text,
            entity.primaryButton,
            entity.secondaryButton,
            entity.toNewsAction(),
            entity.image,
            entity.capping,
            entity.infoKey,
            entity.target,
            entity.categories,
            entity.productCode,
            entity.promoInfo.bpceCRM
        )

        /**
         * Passes the action property, since News names its PromoAction action and not promoAction.
         */
        fun click(view: View, activity: Activity, deepLink: PromoDeepLink, onClickCallback: () -> Unit) =
            performClick(view, activity, action, deepLink, onClickCallback)
    }

    /**
     * message is a CharSequence, so it can carry styled text. legalFooter pairs a nullable text
     * with an Int.
     */
    data class NativeAd(
        val id: Int,
        val priority: Int,
        val name: String,
        val categories: List<String>,
        val positions: List<String>,
        val productCode: String,
        val displayCapping: Int,
        val clickCapping: Int,
        val title: String,
        val message: CharSequence,
        val legal: String,
        val familyCode: String?,
        val action: PromoAction,
        val target: String,
        val mobileSegment: String,
        val legalFooter: Pair<String?, Int>,
        val bpceCRM: String
    ) : Promo {
        /**
         * Named and positional arguments are mixed, so the positional ones must stay in
         * constructor order. Here target comes before infoKey, the reverse of the other kinds.
         * positions keeps each position's family, and familyCode is the first position's code. An
         * entity with no positions makes first() throw NoSuchElementException. The legal footer is
         * paired with -1.
         */
        constructor(entity: PromoEntity.NativeAd) : this(
            entity.infoCount,
            entity.priority,
            entity.infoCode,
            entity.categories,
            entity.positions.map { it.family },
            entity.productCode,
            entity.displayCapping,
            entity.clickCapping,
            entity.title,
            message = entity.message,
            entity.legal,
            entity.positions.first().code,
            entity.toNativeAdAction(),
            entity.target,
            entity.infoKey,
            legalFooter = entity.legalFooter to -1,
            entity.infoTag
        )

        /**
         * Uses the action property in the same way as News.
         */
        fun click(view: View, activity: Activity, deepLink: PromoDeepLink, onClickCallback: () -> Unit) =
            performClick(view, activity, action, deepLink, onClickCallback)
    }
}
