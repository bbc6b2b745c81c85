/*
 * Models the sections a card management menu can hold as a closed set of types. General carries a
 * title, an optional subtitle and a list of actions. The other variants carry only the flags they
 * need, or none at all. needsAttention is a when expression over all twelve variants, so adding a
 * variant stops compilation until that variant is handled there.
 */
package fr.lantabex.pulsar.cards.ui.manage.menu

import androidx.annotation.StringRes
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.StringFactory

internal sealed interface CardMenuSection {

    /**
     * Only a General section can need attention, and only when at least one of its actions is
     * featured, so an empty action list gives false. Every other variant gives false whatever its
     * flags, even a BlockedInfo whose four flags are all true.
     */
    fun needsAttention(): Boolean = when (this) {
        is General -> actions.any { it.isFeatured }
        is CompanionCardInfo,
        is ContactInfo,
        is BlockedInfo,
        is DigitalCardInfo,
        is SuspendedInfo,
        is CompanionCardActiveInfo,
        is CompanionCardActivationInfo,
        is InAlertInfo,
        is LimitedInfo,
        is ExtendedCardInfo,
        is ShippingInfo -> false
    }

    /**
     * This is a plain class, not a data class, so two General sections with equal contents are
     * equal only if they are the same instance.
     */
    class General(
        @StringRes
        val title: Int,
        val subtitle: StringFactory? = null,
        val actions: List<CardMenuAction>
    ) : CardMenuSection

    data class SuspendedInfo(
        val isBlockedByAdvisor: Boolean
    ) : CardMenuSection

    object DigitalCardInfo : CardMenuSection

    data class BlockedInfo(
        val isNewCardOrderPossible: Boolean,
        val hasNewCardBeenOrdered: Boolean,
        val isFraudDeclarationAvailable: Boolean,
        val isThirdParty: Boolean
    ) : CardMenuSection

    object ContactInfo : CardMenuSection

    object CompanionCardInfo : CardMenuSection

    /**
     * The defaults describe a card that is in alert and not waiting, so InAlertInfo() with no
     * arguments means an active alert.
     */
    data class InAlertInfo(val isInAlert: Boolean = true, val isWaiting: Boolean = false) :
        CardMenuSection

    /**
     * LimitedInfo() with no argument means the card is limited.
     */
    data class LimitedInfo(val isLimited: Boolean = true) : CardMenuSection

    object ExtendedCardInfo : CardMenuSection

    data class ShippingInfo(
        val isShippingOrder: Boolean,
        val shouldDisplaySecretCode: Boolean,
        val shouldDisplaySecretInfo: Boolean
    ) : CardMenuSection

    object CompanionCardActiveInfo : CardMenuSection

    object CompanionCardActivationInfo : CardMenuSection
}
