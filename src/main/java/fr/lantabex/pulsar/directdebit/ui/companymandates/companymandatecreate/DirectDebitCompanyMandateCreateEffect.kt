/*
 * Models one-off events the creation screen reacts to: going to a success or error result, or
 * opening a date calendar.
 */
package fr.lantabex.pulsar.directdebit.ui.companymandates.companymandatecreate

import fr.lantabex.pulsar.sdk.ui.mvi.Effect
import java.time.LocalDate

interface DirectDebitCompanyMandateCreateEffect : Effect {

    data object GoToSuccess : DirectDebitCompanyMandateCreateEffect

    data object GoToError : DirectDebitCompanyMandateCreateEffect

    /**
     * Carries the latest selectable date and the date the calendar should show as picked.
     */
    data class OpenDateCalendar(
        val maximumDate: LocalDate,
        val currentPickedDate: LocalDate
    ) : DirectDebitCompanyMandateCreateEffect
}
