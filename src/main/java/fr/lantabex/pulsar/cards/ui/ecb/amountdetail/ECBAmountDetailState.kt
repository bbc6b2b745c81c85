/*
 * Content holds the amounts and progress colors to draw; AmountError is set when the card lacks an
 * available amount or limit.
 */
package fr.lantabex.pulsar.cards.ui.ecb.amountdetail

import fr.lantabex.pulsar.sdk.domain.model.amount.Amount
import fr.lantabex.pulsar.sdk.ui.mvi.State

internal interface ECBAmountDetailState : State {
    data class Content(
        val availableAmount: Amount,
        val limitAmount: Amount,
        val onGoingAmount: Amount,
        val colors: Pair<Int, Int>
    ) : ECBAmountDetailState

    data object AmountError : ECBAmountDetailState
}
