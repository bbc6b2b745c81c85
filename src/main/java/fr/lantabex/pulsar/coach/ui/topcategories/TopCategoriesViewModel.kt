/*
 * Builds the screen state for a ranking of income or expense categories over the period held by
 * PeriodManager. Each load asks TopCategoriesUseCase for that period's series and turns it into
 * rows: an options row, a period details row, a pie chart and one row per category. When the
 * series is empty, a not-available row replaces the chart and categories. stepBackward and
 * stepForward move the shared PeriodManager before reloading, so the load reads the period just
 * set. Errors raised inside an action reach handleError, which shows the same header rows with an
 * error footer.
 */
package fr.lantabex.pulsar.coach.ui.topcategories

import fr.lantabex.pulsar.accountssdk.ui.periodselection.PeriodManager
import fr.lantabex.pulsar.accountssdk.utils.extension.getIconRes
import fr.lantabex.pulsar.accountssdk.utils.extension.getRevIconRes
import fr.lantabex.pulsar.coach.R
import fr.lantabex.pulsar.coach.configuration.isAccountChoiceEnabled
import fr.lantabex.pulsar.coach.domain.usecase.AccountSelectionUseCase
import fr.lantabex.pulsar.coach.domain.usecase.topcategories.TopCategoriesData
import fr.lantabex.pulsar.coach.domain.usecase.topcategories.TopCategoriesUseCase
import fr.lantabex.pulsar.coach.ui.common.delegate.PreferredAccount
import fr.lantabex.pulsar.coach.ui.common.delegate.PreferredAccountDelegate
import fr.lantabex.pulsar.coach.ui.topcategories.adapters.PieData
import fr.lantabex.pulsar.coach.ui.topcategories.adapters.TopCategoriesRow
import fr.lantabex.pulsar.coach.ui.transaction.CoachTransactionSource
import fr.lantabex.pulsar.sdk.configuration.PulsarConfiguration
import fr.lantabex.pulsar.sdk.ui.mvi.BaseViewModel
import fr.lantabex.pulsar.sdk.ui.mvi.DispatcherProvider
import fr.lantabex.pulsar.sdk.utils.AndroidResourceWrapper
import fr.lantabex.pulsar.sdk.utils.date.DateFormatter
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.StringFactory
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.empty
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.fromResources
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.fromText
import kotlinx.coroutines.rx3.await
import java.text.DecimalFormat
import java.text.NumberFormat
import java.time.LocalDate
import java.util.Locale

internal class TopCategoriesViewModel(
    dispatcherProvider: DispatcherProvider,
    private val configuration: PulsarConfiguration,
    private val topCategoriesUseCase: TopCategoriesUseCase,
    private val accountSelectionUseCase: AccountSelectionUseCase,
    private val periodManager: PeriodManager,
    private val resourceWrapper: AndroidResourceWrapper,
    private val topCategoriesType: TopCategoriesType
) : BaseViewModel(
    dispatcherProvider,
    TopCategoriesState.Loading()
), PreferredAccount {

    private val preferredAccountDelegate = PreferredAccountDelegate(accountSelectionUseCase)

    /**
     * One shared instance whose pattern is reset on every formatPercentage call. Locale.FRANCE
     * gives a comma decimal separator.
     */
    private val decimalFormat = NumberFormat.getNumberInstance(Locale.FRANCE) as DecimalFormat

    /**
     * Sums only the amounts whose sign matches the type: positive ones for incomes, negative ones
     * otherwise. The expense total is therefore negative. For example, -40 and -60 give -100, so a
     * -40 category yields a ratio of 0.4.
     */
    private fun calculateActualTotal(topCategories: TopCategoriesData): Double {
        return topCategories.categories.map { it.amount }
            .filter { if (isIncomeType()) it.isPositive else it.isNegative }
            .sumOf { it.amount }
    }

    private fun buildCategoryRows(
        topCategories: TopCategoriesData,
        actualTotal: Double,
        dateFrom: String,
        dateTo: String
    ): List<TopCategoriesRow> {
        return topCategories.categories.map {
            // Each row's transaction source carries only this category's id and the same ISO date
            // range that was queried.
            TopCategoriesRow.Category(
                it.category.name,
                it.amount,
                formatPercentage(it.amount.amount / actualTotal),
                it.category.getIconRes(
                    resourceWrapper
                ),
                CoachTransactionSource.Category(
                    it.category.name,
                    listOf(it.category.id),
                    dateFrom,
                    dateTo
                )
            )
        }
    }

    private fun buildPieChart(topCategories: TopCategoriesData, actualTotal: Double): TopCategoriesRow.PieChart {
        val data = topCategories.categories.map {
            val iconRes = it.category.getRevIconRes(
                resourceWrapper
            )
            // Amounts with the opposite sign give negative ratios, which are clamped to 0 for
            // drawing. For example, +10 among expenses totalling -100 gives -0.1, drawn as 0.
            PieData(
                (it.amount.amount / actualTotal).coerceAtLeast(0.0),
                iconRes,
                resourceWrapper.getColorFactory(iconRes)
            )
        }
        return TopCategoriesRow.PieChart(data)
    }

    /**
     * The threshold applies to the ratio before it is multiplied by 100. Only shares below 1% get
     * an optional decimal digit.
     */
    private fun getDecimalPattern(x: Double): String =
        when {
            x < 0.01 -> "0.#"
            else -> "###"
        }

    /**
     * Suspends because the preferred account label is loaded through the delegate. Each successful
     * load and handleError call it again.
     */
    private suspend fun loadOptions(): TopCategoriesRow.Options {
        return TopCategoriesRow.Options(
            loadPreferredAccount(),
            periodManager.periodLabel,
            configuration.isAccountChoiceEnabled()
        )
    }

    /**
     * Ratios below 0.001 (0.1%), including negative ones, show no text. 0.005 uses "0.#" and shows
     * 0,5. 0.25 uses "###" and shows 25.
     */
    private fun formatPercentage(amount: Double) =
        if (amount < 0.001) empty()
        else {
            // The pattern must be applied before format. Otherwise the pattern from the previous
            // call would still be in effect.
            decimalFormat.applyPattern(getDecimalPattern(amount))
            fromResources(R.string.G1, decimalFormat.format(amount * 100))
        }

    private fun buildPeriodDetails(
        topCategories: TopCategoriesData?,
        toDate: LocalDate,
        isError: Boolean = false
    ): TopCategoriesRow.PeriodDetails {
        // Falls back to a resource text when there is no data or no total.
        val totalAmount = topCategories?.totalAmount?.formatted()?.fromText()
            ?: fromResources(R.string.y)
        // The error footer takes priority. A missing total shows the income or expense variant
        // with the period label. Otherwise the footer shows the period end date in long month
        // form.
        val deltaAmount = when {
            isError -> fromResources(R.string.w)
            topCategories?.totalAmount == null -> {
                if (isIncomeType()) {
                    fromResources(R.string.K1, periodManager.periodLabel)
                } else {
                    fromResources(R.string.J1, periodManager.periodLabel)
                }
            }
            else -> {
                if (isIncomeType()) {
                    fromResources(
                        R.string.I1, toDate
                            .format(DateFormatter.longMonthDate)
                    )
                } else {
                    fromResources(
                        R.string.H1, toDate
                            .format(DateFormatter.longMonthDate)
                    )
                }
            }
        }
        // The first parameter keeps its default value
        return TopCategoriesRow.PeriodDetails(
            amount = totalAmount,
            footer = deltaAmount,
            canStepBackward = periodManager.hasPrevious(),
            canStepForward = periodManager.hasNext()
        )
    }

    private fun isIncomeType(): Boolean {
        return topCategoriesType == TopCategoriesType.INCOMES
    }

    /**
     * The ISO strings built here feed both the query and the category rows, so the rows point at
     * the range that was loaded.
     */
    private suspend fun loadSeries() {
        val periodTo = periodManager.periodEnd
        val dateTo = periodTo.format(DateFormatter.isoDate)
        val periodStart = periodManager.periodStart
        val dateFrom = periodStart.format(DateFormatter.isoDate)
        // await suspends until the Rx source emits. A failure propagates out of the action to
        // handleError.
        val topCategories = topCategoriesUseCase.getSeries(
            dateFrom,
            dateTo,
            isIncomeType()
        ).await()

        // An empty list gives exactly three rows with no pie chart. buildPeriodDetails receives
        // null, so it uses the fallback amount and the period-label footer.
        val result = if (topCategories.categories.isNotEmpty()) {
            val actualTotal = calculateActualTotal(topCategories)
            val options = loadOptions()
            // Row order is options, period details, pie chart, then the categories in the order
            // the use case returned them.
            val headerRows = listOf(
                options,
                buildPeriodDetails(topCategories, periodTo),
                buildPieChart(topCategories, actualTotal)
            )
            val categories = buildCategoryRows(topCategories, actualTotal, dateFrom, dateTo)
            TopCategoriesState.Result(headerRows + categories)
        } else {
            TopCategoriesState.Result(
                listOf(
                    loadOptions(),
                    buildPeriodDetails(null, periodTo),
                    TopCategoriesRow.NotAvailable(fromResources(R.string.z), R.drawable.i)
                )
            )
        }
        setState(result)
    }

    /**
     * The period moves before the loading state and the load, so loadSeries reads the new bounds.
     * hasPrevious and hasNext are read after the move.
     */
    fun stepBackward() {
        action {
            periodManager.moveBackward()
            setState(TopCategoriesState.Loading(true))
            loadSeries()
        }
    }

    /**
     * Mirrors stepBackward in the other direction. Both set Loading(true), while a reload through
     * start sets Loading(false).
     */
    fun stepForward() {
        action {
            periodManager.moveForward()
            setState(TopCategoriesState.Loading(true))
            loadSeries()
        }
    }

    /**
     * Loads the series of the current period.
     *
     * @param isReload shows the loading state before loading
     */
    fun start(isReload: Boolean = false) {
        // Runs synchronously on every start call, before the action begins loading.
        periodManager.setHistoricalDepth(PeriodManager.HistoricalDepth.LONG)
        action {
            // On a first start, no loading state is set here, so the initial Loading() from the
            // constructor stays in place until the result arrives.
            if (isReload) {
                setState(TopCategoriesState.Loading(false))
            }
            loadSeries()
        }
    }

    /**
     * Passes isError = true, so the footer is the error text whatever the type. The amount falls
     * back because the data is null. The date argument only matters in the non-error branch.
     */
    override suspend fun handleError(error: Throwable) {
        val errorResults = listOf(
            loadOptions(),
            buildPeriodDetails(null, periodManager.periodEnd, true),
            TopCategoriesRow.NotAvailable(fromResources(R.string.V1), R.drawable.h)
        )
        setState(TopCategoriesState.Result(errorResults))
    }

    /**
     * Implements PreferredAccount by delegating to PreferredAccountDelegate, which holds the
     * AccountSelectionUseCase.
     */
    override suspend fun loadPreferredAccount() =
        preferredAccountDelegate.getPreferredAccountLabel()
}
