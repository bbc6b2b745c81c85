/*
 * Sealed set of three singleton actions, so an exhaustive when needs no else branch.
 */
package fr.lantabex.pulsar.cards.domain.model.blocking

sealed interface BlockingAction {
    data object LockingCard : BlockingAction
    data object NextStep : BlockingAction
    data object PreviousStep : BlockingAction
}
