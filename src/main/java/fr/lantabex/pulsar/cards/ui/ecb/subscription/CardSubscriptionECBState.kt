/*
 * Defines the two states the subscription screen renders: a loading marker, and the loaded rows
 * with their eligibility result.
 */
package fr.lantabex.pulsar.cards.ui.ecb.subscription

import fr.lantabex.pulsar.cards.ui.ecb.subscription.adapter.CardSubscriptionInfoECBRow
import fr.lantabex.pulsar.sdk.ui.MessageOptions
import fr.lantabex.pulsar.sdk.ui.mvi.State

internal sealed interface CardSubscriptionECBState : State {
    data object Loading : CardSubscriptionECBState
    data class InfoECB(
        val models: List<CardSubscriptionInfoECBRow>,
        val isEligible: Boolean,
        val messageOptions: MessageOptions?
    ) : CardSubscriptionECBState
}
