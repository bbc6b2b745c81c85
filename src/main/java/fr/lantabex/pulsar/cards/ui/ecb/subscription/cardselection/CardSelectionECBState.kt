/*
 * Screen states are Loading, Success, Failure and UnsubscribeFailure. Success holds the header
 * info, a flag for showing the action and the card rows to list. Failure holds a message and an
 * action label. UnsubscribeFailure holds only a raw error string.
 */
package fr.lantabex.pulsar.cards.ui.ecb.subscription.cardselection

import fr.lantabex.pulsar.cards.ui.ecb.subscription.cardselection.adapter.ECardSelectionRow
import fr.lantabex.pulsar.sdk.ui.MessageOptions
import fr.lantabex.pulsar.sdk.ui.mvi.State
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.StringFactory

internal sealed interface CardSelectionECBState : State {

    data class Success(
        val selectionInfo : ECardSelectionRow.SelectionInfo,
        val shouldDisplayAction: Boolean,
        val eligibleCards: List<ECardSelectionRow>
    ) : CardSelectionECBState

    data object Loading : CardSelectionECBState

    data class Failure(
        val messageOptions: MessageOptions,
        val actionName: StringFactory
    ) : CardSelectionECBState

    /**
     * A value class compares equal by its wrapped string, so two failures with the same message
     * are equal states.
     */
    @JvmInline
    value class UnsubscribeFailure(val errorMessage: String) :
        CardSelectionECBState
}
