package fr.lantabex.pulsar.directdebit.ui.companymandates.companymandatedetail

import fr.lantabex.pulsar.sdk.ui.mvi.Effect

/**
 * Navigation from the mandate detail; mandate is the company mandate's core id.
 */
sealed interface CompanyMandateDetailEvent : Effect {
    data class GoToValidation(val mandate: String) : CompanyMandateDetailEvent

    data class GoToRevocation(val mandate: String) : CompanyMandateDetailEvent
}
