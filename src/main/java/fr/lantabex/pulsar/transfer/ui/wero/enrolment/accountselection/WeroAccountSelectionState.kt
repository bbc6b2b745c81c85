/*
 * Models the account selection screen as one of four states: two data-free loading singletons, a
 * list of eligible models with a title, or a message when no account is eligible.
 */
package fr.lantabex.pulsar.transfer.ui.wero.enrolment.accountselection

import fr.lantabex.pulsar.sdk.ui.MessageOptions
import fr.lantabex.pulsar.sdk.ui.mvi.State
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.StringFactory

sealed interface WeroAccountSelectionState : State {
    object Loading : WeroAccountSelectionState

    /**
     * models is typed List<*>, so readers must check or cast element types themselves.
     */
    data class AccountsEligibleWero(
        val models: List<*>,

        val title: StringFactory
    ) : WeroAccountSelectionState

    @JvmInline
    value class NoAccountEligibleWero(
        val messageOptions: MessageOptions
    ) : WeroAccountSelectionState

    object ClickLoading : WeroAccountSelectionState
}
