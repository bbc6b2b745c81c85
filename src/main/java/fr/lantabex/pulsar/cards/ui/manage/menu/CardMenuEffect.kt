/*
 * Defines the closed set of one-shot effects a card menu can emit through the MVI Effect type, so
 * a consumer can handle them with an exhaustive when. Effects without input are data objects, each
 * a single instance with readable toString and equality; the others are data classes or a value
 * class carrying the card id, product fields, flags or URL the receiver needs.
 */
package fr.lantabex.pulsar.cards.ui.manage.menu

import fr.lantabex.pulsar.sdk.ui.mvi.Effect

sealed interface CardMenuEffect : Effect {
    data object OnRefreshNeeded : CardMenuEffect
    data object CheckRecyclerViewPosition : CardMenuEffect
    data object GoToUnsubscribe : CardMenuEffect
    data object GoToUnsubscribeError : CardMenuEffect
    data object GoToECBThreshold : CardMenuEffect
    data class OnCardOrder(val cardId: String) : CardMenuEffect
    data class GoToOnlineBlocking(val cardId: String) : CardMenuEffect

    /**
     * JvmInline requires exactly one property, so this wraps a single Int and two instances with
     * the same description compare equal.
     */
    @JvmInline
    value class OnDigitalCardMoreInfoClicked(val description: Int) : CardMenuEffect
    data object OnLockedCardMenuItemClicked : CardMenuEffect
    data object OnUnavailableMenuItemClicked : CardMenuEffect
    data class GoToBenefits(val productCode: String, val productLabel: String) : CardMenuEffect
    data object GoToSamsungPay : CardMenuEffect
    data object GoToContact : CardMenuEffect
    data object GoToFAQ : CardMenuEffect
    data class GoToCardVisaBenefits(
        val productCode: String,
        val cardVisualName: String,
    ) : CardMenuEffect

    data class GoToThresholds(
        val isParentChildOffer: Boolean,
        val cardId: String,
        val isCompanionCard: Boolean,
    ) : CardMenuEffect

    data class GoToCardInfoDetail(
        val isInAlert: Boolean,
        val isLimited: Boolean,
        val isExtended: Boolean,
    ) : CardMenuEffect

    /**
     * Carries the tag id of the switch whose change failed.
     */
    data class OnListItemSwitchFailed(val switchTagId: String) : CardMenuEffect

    data class GoToInsurance(
        val productCode: String,
        val productLabel: String,
    ) : CardMenuEffect

    data class StartCardFraudDeclaration(val url: String) : CardMenuEffect
}
