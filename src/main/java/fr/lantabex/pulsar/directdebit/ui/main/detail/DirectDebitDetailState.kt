/*
 * States of the direct debit detail screen: a loading state, then a detail state holding the
 * debit, its optional mandate, an account label and display flags.
 */
package fr.lantabex.pulsar.directdebit.ui.main.detail

import fr.lantabex.pulsar.directdebit.ui.main.transactions.DirectDebitUIModel
import fr.lantabex.pulsar.sdk.ui.mvi.State
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.StringFactory

sealed interface DirectDebitDetailState : State {

    data object Loading : DirectDebitDetailState

    data class DisplayDetail(
        val mandate: MandateUIModel?,
        val directDebit: DirectDebitUIModel,
        val directDebitAccountLabel: StringFactory?,
        val displaySticker: Boolean,
        val isMandateOnError: Boolean
    ) : DirectDebitDetailState
}
