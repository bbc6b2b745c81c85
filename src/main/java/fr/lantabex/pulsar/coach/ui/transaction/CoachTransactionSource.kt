package fr.lantabex.pulsar.coach.ui.transaction

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * What the transaction list of CoachTransactionActivity shows: the transactions of some categories,
 * the incomes or the expenses, between dateFrom and dateTo; title is the screen's title.
 * Passed to the screen as an intent extra.
 */
sealed interface CoachTransactionSource : Parcelable {
    val title: String
    val dateFrom: String
    val dateTo: String

    @Parcelize
    data class Category(
        override val title: String,
        val categoryIds: List<Int>?,
        override val dateFrom: String,
        override val dateTo: String,
    ) : CoachTransactionSource

    @Parcelize
    data class Income(
        override val title: String,
        override val dateFrom: String,
        override val dateTo: String,
    ) : CoachTransactionSource

    @Parcelize
    data class Expenses(
        override val title: String,
        override val dateFrom: String,
        override val dateTo: String,
    ) : CoachTransactionSource
}
