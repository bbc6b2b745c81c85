/*
 * Turns the repository's transaction series into `TopCategoriesData`. Categories whose amounts are
 * all missing or zero are dropped, and the rest are sorted. A missing total, a missing series
 * list, or a kept category with any missing amount or blank name throws `IllegalStateException`
 * inside the map.
 */
package fr.lantabex.pulsar.coach.domain.usecase.topcategories

import fr.lantabex.pulsar.accounts.domain.repository.TransactionRepository
import fr.lantabex.pulsar.accountssdk.domain.model.CategorySeries
import fr.lantabex.pulsar.accountssdk.domain.model.TransactionSeries
import fr.lantabex.pulsar.sdk.domain.model.amount.Amount

class TopCategoriesUseCase(
    private val transactionRepository: TransactionRepository
) {

    private fun CategorySeries.toCategorySeriesData(): CategorySeriesData {
        val amount = nettoAmount
        // This runs only for series that passed `hasZeroAmount`, yet it still throws on a partial
        // one. For example, a net amount of 0.0, a missing positive total and a negative total of
        // -5 is kept by the filter and then fails here.
        if (amount == null || totalPositiveAmount == null || totalNegativeAmount == null || category.name.isBlank()) {
            error("Amount or category name missing")
        }
        return CategorySeriesData(
            category = category,
            amount = amount,
            hasTransaction = hasZeroAmount
        )
    }

    private fun TransactionSeries.toTopCategoriesData(): TopCategoriesData {
        val amount = totalAmount
        val series = categorySeries
        if (amount == null || series == null) {
            error("Total amount or series missing")
        }
        return TopCategoriesData(
            totalAmount = amount,
            categories = series.filter { it.hasZeroAmount }.map { it.toCategorySeriesData() }
        )
    }

    /**
     * True when at least one of the three amounts is present and non-zero.
     */
    private val CategorySeries.hasZeroAmount: Boolean
        get() = !(nettoAmount.isEmptyAmount && totalPositiveAmount.isEmptyAmount && totalNegativeAmount.isEmptyAmount)

    private val Amount?.isEmptyAmount: Boolean
        get() = this == null || amount == 0.0

    fun getSeries(periodFrom: String, periodTo: String, topExpenses: Boolean) =
        transactionRepository.getSeries(
            periodFrom,
            periodTo,
            topExpenses
        ).map {
            it.toTopCategoriesData().run {
                val filteredCategories = categories.filter { it.hasTransaction }
                // With top expenses, the sort runs from highest to lowest amount. Otherwise it
                // runs from lowest to highest, so amounts -30, -10 and 20 come out as 20, -10, -30
                // in the first case and as -30, -10, 20 in the second.
                val sortedCategories = if (topExpenses) {
                    filteredCategories.sortedByDescending { it.amount.amount }
                } else {
                    filteredCategories.sortedBy { it.amount.amount }
                }

                TopCategoriesData(totalAmount, sortedCategories)
            }
        }
}
