/*
 * Turns the transactions API series response into a TransactionSeries of per-category amounts and
 * a net total. Values from all data entries are flattened into one list, then split by position
 * into CategorySeries and the total.
 */
package fr.lantabex.pulsar.greencoach.domain.repository

import fr.lantabex.pulsar.accountssdk.domain.model.Category
import fr.lantabex.pulsar.accountssdk.domain.model.CategorySeries
import fr.lantabex.pulsar.accountssdk.domain.model.TransactionSeries
import fr.lantabex.pulsar.comm.meniga.services.TransactionsApi
import fr.lantabex.pulsar.sdk.domain.model.amount.Amount
import fr.lantabex.pulsar.sdk.utils.extension.kotlin.orZero
import io.reactivex.rxjava3.core.Single

class SeriesRepository(private val transactionsApi: TransactionsApi) {

    fun getSeries(
        periodFrom: String,
        periodTo: String,
        isIncome: Boolean,
        categoryIds: List<Int>,
        withTransactionsIds: Boolean = false
    ): Single<TransactionSeries> {
        // The API call takes categoryIds before isIncome. Example: categoryIds [3, 7] with three
        // flattened values maps the first two to categories 3 and 7 and takes the total from the
        // third; null data leaves the category list null.
        return transactionsApi.getSeries(periodFrom, periodTo, categoryIds, isIncome, withTransactionsIds)
            .map { seriesResponseMeniga ->
                val seriesData = seriesResponseMeniga.data?.flatMap { it.values.orEmpty() }
                // Every value but the last maps to categoryIds by position; the last one gives the total
                val categorySeries = seriesData?.dropLast(1)?.mapIndexed { index, meniga ->
                    CategorySeries(
                        Category(categoryIds[index], null, "", null, null, emptyList<Any>()),
                        Amount.fromDoubleOrNull(meniga.nettoAmount),
                        Amount.fromDoubleOrNull(meniga.totalPositive),
                        Amount.fromDoubleOrNull(meniga.totalNegative),
                        meniga.transactionIds?.size.orZero()
                    )
                }
                val total = Amount.fromDoubleOrNull(seriesData?.lastOrNull()?.nettoAmount)
                TransactionSeries(total, categorySeries)
            }
    }
}
