/*
 * Gives the company mandates screen two states: Loading, or ShowContent with the mandate entries
 * and a flag for showing mandate creation.
 */
package fr.lantabex.pulsar.directdebit.ui.companymandates

import fr.lantabex.pulsar.sdk.ui.mvi.State

public sealed interface DirectDebitCompanyMandatesState : State {

    /** Data is being loaded */
    public data object Loading : DirectDebitCompanyMandatesState

    /** Show page of CompanyMandates */
    public data class ShowContent(
        val mandateEntries: List<CompanyMandateEntry>,
        val displayMandateCreate: Boolean
    ) : DirectDebitCompanyMandatesState

}
