/*
 * Screen states for the mandate confirmation view: either a progress, success or error phase, or
 * the rows to list.
 */
package fr.lantabex.pulsar.directdebit.ui.companymandates.companymandateconfirmation

import fr.lantabex.pulsar.directdebit.R
import fr.lantabex.pulsar.directdebit.ui.companymandates.companymandateconfirmation.adapters.CompanyMandateConfirmationRows
import fr.lantabex.pulsar.sdk.ui.mvi.State

internal sealed interface CompanyMandateConfirmationState : State {
    /**
     * The defaults mean in progress; isError, or isLoading set to false, selects error or success.
     */
    data class Loading(
        val message: Int = R.string.x2,
        val isLoading: Boolean = true,
        val isError: Boolean = false
    ) : CompanyMandateConfirmationState

    data class ShowContent(val rows: List<CompanyMandateConfirmationRows>) : CompanyMandateConfirmationState
}
