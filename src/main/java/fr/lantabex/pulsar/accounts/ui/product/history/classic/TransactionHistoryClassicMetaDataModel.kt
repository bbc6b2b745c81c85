/*
 * The MAX and MIN defaults make the first folded posting date become both startDate and endDate.
 */
package fr.lantabex.pulsar.accounts.ui.product.history.classic

import java.time.LocalDate

data class TransactionHistoryClassicMetaDataModel(
    val hasNextPage: Boolean,
    val totalCount: Int = 0,
    val startDate: LocalDate = LocalDate.MAX,
    val endDate: LocalDate = LocalDate.MIN,
)
