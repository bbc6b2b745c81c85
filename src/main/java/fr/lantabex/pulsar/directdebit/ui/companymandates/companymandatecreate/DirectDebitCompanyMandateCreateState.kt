/*
 * Models what the company mandate creation screen shows: a full loading state, a toaster for
 * loading or error, or the content.
 */
package fr.lantabex.pulsar.directdebit.ui.companymandates.companymandatecreate

import fr.lantabex.pulsar.directdebit.ui.main.model.DirectDebitAccountUIModel
import fr.lantabex.pulsar.sdk.ui.mvi.State

interface DirectDebitCompanyMandateCreateState : State {

    data object Loading : DirectDebitCompanyMandateCreateState

    /**
     * Holds the exception message text that the error toaster shows.
     */
    data class ToasterError(
        val exceptionMessage: String
    ) : DirectDebitCompanyMandateCreateState

    data object ToasterLoading : DirectDebitCompanyMandateCreateState

    /**
     * Carries the accounts, already mapped to UI models, for the content view.
     */
    data class ShowContent(
        val accounts: List<DirectDebitAccountUIModel>
    ) : DirectDebitCompanyMandateCreateState
}
