/*
 * Models card-management operations that report progress, each carrying one ActionWithState stage:
 * START, SUCCEEDED, FAILED or CANCELED. Every case is a data class, so two values of the same kind
 * and stage compare equal.
 */
package fr.lantabex.pulsar.cards.ui.manage

import fr.lantabex.pulsar.cards.ui.model.card.CardUiModel

internal sealed interface CardManageActionWithState {
    val state: ActionWithState

    data class ResetMobilePayment(override val state: ActionWithState) : CardManageActionWithState
    data class RemoveMobilePayment(override val state: ActionWithState) : CardManageActionWithState
    data class RegisterMobilePayment(override val state: ActionWithState) : CardManageActionWithState
    /**
     * Locking is the only case with a payload; updatedCard defaults to null, so a stage with no
     * refreshed card model can leave it out.
     */
    data class Locking(
        override val state: ActionWithState,
        val updatedCard: CardUiModel? = null
    ) : CardManageActionWithState
    data class RemotePayment(override val state: ActionWithState) : CardManageActionWithState
    data class AbroadPayment(override val state: ActionWithState) : CardManageActionWithState
    data class CashWithdraw(override val state: ActionWithState) : CardManageActionWithState
}
