/*
 * Groups an incur period, an amount and a date, each of which may be null.
 */
package fr.lantabex.pulsar.accountssdk.domain.model

import fr.lantabex.pulsar.sdk.domain.model.amount.Amount

import java.time.LocalDate

data class OutstandingAmount(
    val period: IncurPeriod?,
    val amount: Amount?,
    val date: LocalDate?
)
