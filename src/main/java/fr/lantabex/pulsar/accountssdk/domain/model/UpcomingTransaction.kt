/*
 * Upcoming transaction whose five fields are all nullable, so any may be absent.
 */
package fr.lantabex.pulsar.accountssdk.domain.model

import fr.lantabex.pulsar.sdk.domain.model.amount.Amount
import java.time.LocalDate

data class UpcomingTransaction(
    val id: Int?,
    val label: String?,
    val amount: Amount?,
    val date: LocalDate?,
    val category: Category?
)
