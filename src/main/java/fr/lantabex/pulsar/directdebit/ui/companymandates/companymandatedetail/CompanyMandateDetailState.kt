/*
 * Describes what the company mandate detail screen can show: a loading message that may also flag
 * an error, or the finished content.
 */
package fr.lantabex.pulsar.directdebit.ui.companymandates.companymandatedetail

import fr.lantabex.pulsar.directdebit.ui.companymandates.companymandatedetail.adapters.CompanyMandateDetailListRow
import fr.lantabex.pulsar.directdebit.R
import fr.lantabex.pulsar.sdk.ui.mvi.State

sealed interface CompanyMandateDetailState : State {
    data class Loading(
        val message: Int = R.string.x2,
        val isError: Boolean = false
    ) : CompanyMandateDetailState

    /**
     * The validation and revocation entries are each nullable, separately from the row list.
     */
    data class ShowContent(
        val mandateRows: List<CompanyMandateDetailListRow>,
        val mandateValidation: CompanyMandateInformation?,
        val mandateRevocation: CompanyMandateInformation?
    ) : CompanyMandateDetailState
}
