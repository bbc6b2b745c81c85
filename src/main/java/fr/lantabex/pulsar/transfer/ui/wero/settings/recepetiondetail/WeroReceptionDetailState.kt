/*
 * Defines the two screen states of reception detail: loading, or content carrying the account, the
 * phone number and whether the name is hidden.
 */
package fr.lantabex.pulsar.transfer.ui.wero.settings.recepetiondetail

import fr.lantabex.pulsar.sdk.ui.mvi.State
import fr.lantabex.pulsar.transfer.ui.wero.enrolment.accountselection.adapter.WeroAccountSelectionRow

internal interface WeroReceptionDetailState : State {

    object Loading : WeroReceptionDetailState

    data class Content(
        val account: WeroAccountSelectionRow.Account,
        val phoneNumber: String,
        val isNameHidden: Boolean
    ) : WeroReceptionDetailState
}
