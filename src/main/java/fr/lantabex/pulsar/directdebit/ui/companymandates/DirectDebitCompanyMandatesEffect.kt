package fr.lantabex.pulsar.directdebit.ui.companymandates

import fr.lantabex.pulsar.sdk.ui.mvi.Effect

/**
 * One-off events for the company mandates screen. GoToDetail carries the id of the mandate whose
 * detail should open.
 */
public sealed interface DirectDebitCompanyMandatesEffect : Effect {
    /** Display filter the CompanyMandates */
    public data object OnFilter : DirectDebitCompanyMandatesEffect

    /** Display search of the CompanyMandates */
    public data object OnSearch : DirectDebitCompanyMandatesEffect

    /** Explain Company Mandate service */
    public data object ShowServiceExplanation : DirectDebitCompanyMandatesEffect

    /** Go to a CompanyMandates detail */
    public data class GoToDetail(val companyMandateId: String) : DirectDebitCompanyMandatesEffect
}
