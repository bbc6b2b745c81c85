/*
 * Holds the period filter's non-null bounds dateMin and dateMax and its nullable dateFrom and
 * dateTo.
 */
package fr.lantabex.pulsar.accounts.ui.product.history.filter

import java.time.LocalDate

data class PeriodData(
    val dateMin: LocalDate,
    val dateMax: LocalDate,
    val dateFrom: LocalDate?,
    val dateTo: LocalDate?
)
