package fr.lantabex.pulsar.cards.ui.manage.ecb.cardselection

import fr.lantabex.pulsar.cards.ui.manage.ecb.cardselection.adapter.ECardAmountInformation
import fr.lantabex.pulsar.sdk.ui.mvi.State
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.StringFactory

/**
 * CardSelectionECB can hold 5 states:
 * - Loading state when the screen is loading
 * - OnSuccess state if the data are available
 * - OnFailure state if an error occurs
 * - onOwnedSelected state if a owned card is selectioned
 * - onThirdPartySelected state if a third party card is selectioned
 */
sealed class CardSelectionECBState : State {
    /**
     * Loading state of the screen
     */
    object Loading : CardSelectionECBState()

    /**
     * State on success when the data are available
     * @param title the title
     * @param shouldDisplayAction indicates if action must be displayed
     * @param eligibleCards the eligible cards to replacement
     */
    data class OnSuccess(
        val title: StringFactory,
        val shouldDisplayAction: Boolean,
        val eligibleCards: List<ECardAmountInformation>,
    ) : CardSelectionECBState()

    /**
     * State of the screen when an error occurs
     */
    object OnFailure : CardSelectionECBState()

    /**
     * State of the screen when an owned card is selected.
     * @param selectedCardId the card id which is selected
     */
    data class OnOwnedSelected(val selectedCardId: String) : CardSelectionECBState()

    /**
     * State of the screen when a third party card is selected.
     * @param selectedCardId the card id which is selected
     * @param title the title of the alert
     * @param description the description of the alert
     * @param actionText the text of the action
     */
    data class OnThirdPartySelected(
        val selectedCardId: String,
        val title: StringFactory,
        val description: StringFactory,
        val actionText: StringFactory,
    ) : CardSelectionECBState()
}
