package fr.lantabex.pulsar.directdebit.ui.common.search

import fr.lantabex.pulsar.directdebit.ui.common.DirectDebitBaseUIModel
import fr.lantabex.pulsar.sdk.ui.mvi.Effect

/**
 * One-off events of the common search screen.
 */
sealed interface DirectDebitCommonSearchEffect : Effect {
    /** A result row was tapped. */
    data class OnItemClicked(val item: DirectDebitBaseUIModel) : DirectDebitCommonSearchEffect
}
