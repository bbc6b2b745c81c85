package fr.lantabex.pulsar.transfer.ui.wero.settings.receptionactivation

import fr.lantabex.pulsar.sdk.ui.mvi.State
import fr.lantabex.pulsar.transfer.ui.wero.enrolment.accountselection.adapter.WeroAccountSelectionRow

/**
 * Loading shows only the progress bar. Content carries an optional old account, which gives blank
 * rows when null, and the required new account.
 */
internal sealed interface WeroReceptionActivationState : State {
    object Loading : WeroReceptionActivationState

    data class Content(
        val oldAccount: WeroAccountSelectionRow.Account?,
        val newAccount: WeroAccountSelectionRow.Account,
    ) : WeroReceptionActivationState
}
