/*
 * Shows a three-month expense bar chart for a fixed set of categories, comparing each month with
 * the same month one year earlier. Data moves in one direction: start or a step method builds
 * three date ranges, loadTransactionsData fills slots 0 to 2 of the parallel lists (oldest to
 * newest), and updateChartData turns the selected slot into the list of screen entries. The
 * lateinit window bounds dateFrom and dateTo are shared by every navigation method. start must run
 * first, because it is the only path that sets those bounds from scratch.
 */
package fr.lantabex.pulsar.greencoach.ui.myexpenses

import fr.lantabex.pulsar.accountssdk.ui.periodselection.PeriodManager
import fr.lantabex.pulsar.coach.configuration.isAccountChoiceEnabled
import fr.lantabex.pulsar.coach.domain.usecase.AccountSelectionUseCase
import fr.lantabex.pulsar.coach.ui.common.delegate.PreferredAccount
import fr.lantabex.pulsar.coach.ui.common.delegate.PreferredAccountDelegate
import fr.lantabex.pulsar.greencoach.R
import fr.lantabex.pulsar.greencoach.domain.model.enum_.CategoryEnum
import fr.lantabex.pulsar.greencoach.domain.repository.SeriesRepository
import fr.lantabex.pulsar.greencoach.ui.myexpenses.adapters.AllExpensesSource
import fr.lantabex.pulsar.greencoach.ui.myexpenses.adapters.AllOperationSource
import fr.lantabex.pulsar.greencoach.ui.myexpenses.adapters.MyExpensesEntry
import fr.lantabex.pulsar.greencoach.utils.formatter.NumberFormatter
import fr.lantabex.pulsar.sdk.configuration.PulsarConfiguration
import fr.lantabex.pulsar.sdk.domain.model.amount.Amount
import fr.lantabex.pulsar.sdk.domain.model.amount.isZero
import fr.lantabex.pulsar.sdk.ui.mvi.BaseViewModel
import fr.lantabex.pulsar.sdk.ui.mvi.DispatcherProvider
import fr.lantabex.pulsar.sdk.utils.date.DateFormatter
import fr.lantabex.pulsar.sdk.utils.date.isSameMonth
import fr.lantabex.pulsar.sdk.utils.date.isSameYear
import fr.lantabex.pulsar.sdk.utils.extension.kotlin.isZeroOrNull
import fr.lantabex.pulsar.sdk.utils.extension.kotlin.orZero
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.fromQuantityResources
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.fromResources
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.fromText
import fr.lantabex.pulsar.ui.chart.bar.BalanceBarData
import kotlinx.coroutines.rx3.await
import timber.log.Timber
import java.time.LocalDate
import java.time.temporal.TemporalAdjusters

/**
 * Takes the category ids to query and a string resource id used as the category title. It starts
 * in the Loading state and gets its preferred-account label through a delegate.
 */
internal class MyExpensesViewModel(
    dispatcherProvider: DispatcherProvider,
    private val seriesRepository: SeriesRepository,
    private val configuration: PulsarConfiguration,
    accountSelectionUseCase: AccountSelectionUseCase,
    private val periodManager: PeriodManager,
    private val categoryIds: ArrayList<Int>,
    private var categoryTitle: Int,
) : BaseViewModel(dispatcherProvider, MyExpensesState.Loading),
    PreferredAccount {
    /**
     * Answers loadPreferredAccount for the PreferredAccount interface.
     */
    private val preferredAccountDelegate = PreferredAccountDelegate(accountSelectionUseCase)
    /**
     * Stores current-year expense totals per bar slot, with the repository's sign flipped. Index 0
     * is the oldest of the three months and index 2 the newest, matching the order of
     * buildPeriodRanges.
     */
    private val expenses = mutableListOf(0.0, 0.0, 0.0)
    /**
     * Holds the same sign-flipped totals for the same slots, taken from the range one year
     * earlier.
     */
    private val lastYearExpenses = mutableListOf(0.0, 0.0, 0.0)
    /**
     * Holds the x position of each bar: the epoch day of the 15th of that slot's month.
     */
    private val monthEpochDays = mutableListOf(0, 0, 0)
    /**
     * Holds transaction counts per slot, summed over all category series.
     */
    private val expenseCounts = mutableListOf(0, 0, 0)
    private val lastYearExpenseCounts = mutableListOf(0, 0, 0)

    /**
     * First day of the oldest month in the loaded window. It is set by buildPeriodRanges in its
     * non-forward branches, and shifted by the step methods.
     */
    private lateinit var dateFrom: LocalDate
    /**
     * End of the newest month in the loaded window. isCurrentPeriodInRange and
     * resolveCurrentBarIndex compare against it.
     */
    private lateinit var dateTo: LocalDate

    /**
     * Zips the three slots into chart bars, each pairing current and last-year values for one
     * month.
     */
    private fun buildBalanceBars() =
        listOf(
            BalanceBarData(monthEpochDays[0], expenses[0], lastYearExpenses[0]),
            BalanceBarData(monthEpochDays[1], expenses[1], lastYearExpenses[1]),
            BalanceBarData(monthEpochDays[2], expenses[2], lastYearExpenses[2])
        )

    /**
     * Keeps a date from going earlier than mostRecentDate minus the LONG historical depth. A later
     * date is returned unchanged, and an earlier one becomes that oldest date.
     */
    private fun clampToHistoricalDepth(date: LocalDate): LocalDate {
        val oldestDate = periodManager.mostRecentDate.minusMonths(
            PeriodManager.HistoricalDepth.LONG.months.toLong()
        )
        return maxOf(date, oldestDate)
    }

    /**
     * Flips the sign back so stored positive expenses are shown with the repository's original
     * sign.
     */
    private fun Amount.negate() = Amount(-amount)


    /**
     * Finds the selected slot by comparing Month values only, which is enough because the window
     * spans three consecutive months. The newest month maps to 2, the oldest to 0, and anything
     * else to the middle bar.
     */
    private fun resolveCurrentBarIndex() =
        when (this.periodManager.selectedDate.month) {
            this.dateTo.month -> 2
            this.dateFrom.month -> 0
            else -> 1
        }

    /**
     * Returns three (from, to) ranges, oldest first. The selected period lands at index 0, 1 or 2
     * depending on how close it is to periodManager.minDate, so no range is built before the
     * earliest allowed month.
     */
    private fun buildPeriodRanges(
        periodStart: LocalDate,
        periodEnd: LocalDate,
        isForwardNavigation: Boolean = false
    ): List<Pair<LocalDate, LocalDate>> =
        when {
            // Used by the step methods, which have already shifted dateFrom and dateTo themselves.
            // It puts the given period last after two whole previous months and leaves the window
            // bounds untouched.
            isForwardNavigation -> {
                val monthM1 = periodStart.minusMonths(1).withDayOfMonth(1)
                val monthM2 = periodStart.minusMonths(2).withDayOfMonth(1)
                listOf(
                    monthM2 to monthM2.withDayOfMonth(monthM2.lengthOfMonth()),
                    monthM1 to monthM1.withDayOfMonth(monthM1.lengthOfMonth()),
                    periodStart to periodEnd
                )
            }

            // Month and year are both checked so that the same month in another year does not
            // match. When the period is the earliest month, it takes slot 0 and the next two
            // months follow.
            periodStart.isSameMonth(periodManager.minDate) &&
                    periodStart.isSameYear(periodManager.minDate) -> {
                dateFrom = periodManager.selectedDate.withDayOfMonth(1)
                dateTo = periodStart.plusMonths(2)
                val monthP1 = periodStart.plusMonths(1).withDayOfMonth(1)
                val monthP2 = periodStart.plusMonths(2).withDayOfMonth(1)
                listOf(
                    periodStart to periodEnd,
                    monthP1 to monthP1.withDayOfMonth(monthP1.lengthOfMonth()),
                    monthP2 to monthP2.withDayOfMonth(monthP2.lengthOfMonth())
                )
            }

            // When the period is one month after minDate, it sits in the middle, with one whole
            // month on each side.
            periodStart.isSameMonth(periodManager.minDate.plusMonths(1)) &&
                    periodStart.isSameYear(periodManager.minDate.plusMonths(1)) -> {
                dateFrom = periodManager.selectedDate.minusMonths(1).withDayOfMonth(1)
                dateTo = periodManager.selectedDate.plusMonths(1)
                val monthM1 = periodStart.minusMonths(1).withDayOfMonth(1)
                val monthP1 = periodStart.plusMonths(1).withDayOfMonth(1)
                listOf(
                    monthM1 to monthM1.withDayOfMonth(monthM1.lengthOfMonth()),
                    periodStart to periodEnd,
                    monthP1 to monthP1.withDayOfMonth(monthP1.lengthOfMonth())
                )
            }

            else -> {
                // Default case: the period is the newest bar. For example, a period from March 1
                // to March 31 gives ranges for all of January, all of February, then March 1 to
                // 31, with dateFrom set to January 1.
                dateTo = periodManager.selectedDate
                dateFrom = periodEnd.minusMonths(2).withDayOfMonth(1)
                val monthM1 = periodStart.minusMonths(1).withDayOfMonth(1)
                val monthM2 = periodStart.minusMonths(2).withDayOfMonth(1)
                listOf(
                    monthM2 to monthM2.withDayOfMonth(monthM2.lengthOfMonth()),
                    monthM1 to monthM1.withDayOfMonth(monthM1.lengthOfMonth()),
                    periodStart to periodEnd
                )
            }
        }

    /**
     * Header entry combining the preferred-account label, the period label and whether account
     * choice is enabled.
     */
    private suspend fun getOptions() = MyExpensesEntry.Options(
        selectedAccount = loadPreferredAccount(),
        selectedPeriod = periodManager.periodLabel,
        isAccountSelectionEnabled = configuration.isAccountChoiceEnabled(),
    )

    private fun buildPeriodDetails(
        expenseDiff: Amount
    ): MyExpensesEntry.PeriodDetails =
        MyExpensesEntry.PeriodDetails(
            header = when {
                // A difference of zero or less (no more spent than a year earlier) selects the
                // first header; a positive difference selects the other.
                expenseDiff.amount <= 0.0 -> fromResources(R.string.e0)
                else -> fromResources(R.string.o0)
            },
            amount = fromText(expenseDiff.formatted(false, false)),
            footer = fromResources(R.string.z, periodManager.selectedDate.format(DateFormatter.longMonth)),
            canStepBackward = this.periodManager.hasPrevious(),
            canStepForward = this.periodManager.hasNext()
        )

    /**
     * Returns the percent change from last year to this year. Both zero gives 0. A zero current
     * total gives -100 and a zero last-year total gives 100, which avoids dividing by zero.
     * Otherwise, for example, 120 against 100 gives 20.0 and 80 against 100 gives -20.0.
     */
    private fun computeVariation(
        currentYearTotal: Double,
        lastYearTotal: Double
    ) = when {
        currentYearTotal != 0.0 || lastYearTotal != 0.0 -> when {
            currentYearTotal == 0.0 -> -100.0
            lastYearTotal == 0.0 -> 100.0
            else -> (currentYearTotal - lastYearTotal) / lastYearTotal * 100
        }

        else -> 0.0
    }

    override suspend fun loadPreferredAccount() = preferredAccountDelegate.getPreferredAccountLabel()


    /**
     * Fetches the series for one range and for the same range a year earlier. The calls are
     * awaited one after the other, and the results go into the given slot of every parallel list.
     */
    private suspend fun loadTransactionsData(
        fromDate: LocalDate,
        toDate: LocalDate,
        index: Int
    ) {
        val currentYearGraph = seriesRepository.getSeries(
            fromDate.format(DateFormatter.isoDate),
            toDate.format(DateFormatter.isoDate),
            true,
            categoryIds,
            true
        ).await()

        val lastYearGraph = seriesRepository.getSeries(
            fromDate.minusYears(1).format(DateFormatter.isoDate),
            toDate.minusYears(1).format(DateFormatter.isoDate),
            true,
            categoryIds,
            true
        ).await()

        // Adds numberOfTransactions over all category series, counting a missing series list or a
        // missing count as 0.
        val expensesCount = currentYearGraph.categorySeries?.sumOf {
            it.numberOfTransactions.orZero()
        }.orZero()
        val lastYearExpensesCount = lastYearGraph.categorySeries?.sumOf {
            it.numberOfTransactions.orZero()
        }.orZero()

        // Uses the 15th of the range's month as the bar's x value. For example, an end date of
        // March 31 gives the epoch day of March 15.
        monthEpochDays[index] = toDate.withDayOfMonth(15).toEpochDay().toInt()
        // Flips the sign of the total; a missing total becomes 0.0.
        expenses[index] = currentYearGraph.totalAmount?.amount?.times(-1).orZero()
        lastYearExpenses[index] = lastYearGraph.totalAmount?.amount?.times(-1).orZero()
        expenseCounts[index] = expensesCount
        lastYearExpenseCounts[index] = lastYearExpensesCount
    }

    /**
     * Checks whether the period start is still inside the loaded window, bounds included. If it
     * is, navigation can redraw from the loaded slots without fetching again.
     */
    private fun isCurrentPeriodInRange() =
        this.periodManager.periodStart >= this.dateFrom &&
                this.periodManager.periodStart <= this.dateTo

    /**
     * Builds every screen entry from the selected slot and publishes them as one Result state.
     * Entry order is fixed: options, period details, bar chart, two text items, current-year
     * operations, last-year operations, and the year-over-year variation.
     */
    private suspend fun updateChartData() {
        val currentBarIndex = resolveCurrentBarIndex()
        val barData = buildBalanceBars()
        val periodStart = periodManager.periodStart
        val periodEnd = periodManager.periodEnd

        // A positive value means more was spent than in the same month last year, which is the
        // header case chosen in buildPeriodDetails.
        val expenseDiff = expenses[currentBarIndex] - lastYearExpenses[currentBarIndex]

        val entries = arrayOf(
            getOptions(),
            buildPeriodDetails(Amount(expenseDiff)),
            MyExpensesEntry.BarChart(barData, currentBarIndex),
            MyExpensesEntry.TextTitleItem(
                title = R.string.a0,
                text = categoryTitle
            ),
            MyExpensesEntry.TextItem(
                title = R.string.q0,
                text = categoryTitle
            ),
            MyExpensesEntry.AllOperation(
                amount = when {
                    // A zero total shows a fixed text instead of a formatted amount.
                    Amount(expenses[currentBarIndex]).isZero() -> fromResources(R.string.y)
                    else -> fromText(Amount(expenses[currentBarIndex]).negate().formatted(true))
                },
                date = periodStart.format(DateFormatter.longMonthYear),
                numberOfTransactions = when {
                    expenseCounts[currentBarIndex].isZeroOrNull() -> fromResources(R.string.x)
                    else -> fromQuantityResources(
                        R.plurals.a,
                        expenseCounts[currentBarIndex],
                        expenseCounts[currentBarIndex].toString()
                    )
                },
                allOperationSource = AllOperationSource(
                    categoryName = categoryTitle,
                    categoryIds = categoryIds,
                    dateFrom = periodStart.format(DateFormatter.isoDate),
                    dateTo = periodEnd.format(DateFormatter.isoDate),
                    tag = when {
                        // The analytics tag depends only on whether the category ids are energy
                        // categories; every other set gets the transport tag.
                        CategoryEnum.isEnergy(categoryIds) -> "coachgreen_application_Pageload_coachgreen_logement_detailsmesdepensesenergie"
                        else -> "coachgreen_application_Pageload_coachgreen_decarbonermobilite_detailsmesdepensestransports"
                    }
                )
            ),
            MyExpensesEntry.AllOperation(
                amount = when {
                    // The last-year entry uses the same zero check and formatting as the
                    // current-year entry above.
                    Amount(lastYearExpenses[currentBarIndex]).isZero() -> fromResources(R.string.y)
                    else -> fromText(
                        Amount(lastYearExpenses[currentBarIndex]).negate().formatted(true)
                    )
                },
                date = clampToHistoricalDepth(periodStart.minusYears(1))
                    .format(DateFormatter.longMonthYear),
                numberOfTransactions = when {
                    // A zero count falls back to a fixed string; otherwise the plural resource is
                    // chosen by the count.
                    lastYearExpenseCounts[currentBarIndex].isZeroOrNull() -> fromResources(R.string.x)
                    else -> fromQuantityResources(
                        R.plurals.a,
                        lastYearExpenseCounts[currentBarIndex],
                        lastYearExpenseCounts[currentBarIndex].toString()
                    )
                },
                allOperationSource = AllOperationSource(
                    categoryName = categoryTitle,
                    categoryIds = categoryIds,
                    dateFrom = clampToHistoricalDepth(periodStart.minusYears(1))
                        .format(DateFormatter.isoDate),
                    dateTo = clampToHistoricalDepth(periodEnd.minusYears(1))
                        .format(DateFormatter.isoDate),
                    tag = when {
                        CategoryEnum.isEnergy(categoryIds) -> "coachgreen_application_Pageload_coachgreen_logement_detailsmesdepensesenergie"
                        else -> "coachgreen_application_Pageload_coachgreen_decarbonermobilite_detailsmesdepensestransports"
                    }
                )
            ),
            MyExpensesEntry.AllExpenses(
                dateFrom = clampToHistoricalDepth(periodStart.minusYears(1)).year.toString(),
                dateTo = periodStart.year.toString(),
                amount = fromResources(
                    R.string.t0,
                    NumberFormatter.formatRounded(
                        computeVariation(
                            expenses[currentBarIndex],
                            lastYearExpenses[currentBarIndex]
                        )
                    )
                ),
                allExpensesSource = AllExpensesSource(
                    text = fromResources(
                        R.string.m0,
                        clampToHistoricalDepth(periodStart.minusYears(1)).year.toString(),
                        periodStart.year.toString()
                    ),
                    tag = when {
                        CategoryEnum.isEnergy(categoryIds) -> "coachgreen_application_Pageload_coachgreen_logement_informationsmesdepensesenergie"
                        else -> "coachgreen_application_Pageload_coachgreen_decarbonermobilite_informationsmesdepensestransports"
                    }
                )
            )
        )

        // The array is converted to a list so that the state holds an ordinary List.
        setState(
            MyExpensesState.Result(
                transactionEnergy = entries.toList()
            )
        )
    }

    /**
     * Returns to the newest period with the SHORT depth, then reloads everything through start,
     * which rebuilds the window around that date.
     */
    fun resetToCurrentPeriod() {
        periodManager.setHistoricalDepth(PeriodManager.HistoricalDepth.SHORT)
        periodManager.setSelectedDate(periodManager.mostRecentDate)
        start()
    }

    /**
     * Selects another bar without fetching, since all three slots are already loaded, and then
     * redraws. Slot 1 uses dateTo minus one month, which java.time clamps to a valid day: March 31
     * becomes the last day of February. Any index other than 0 to 2 leaves the selection as it is
     * but still redraws.
     */
    fun onBarClicked(barIndex: Int) = action {
        when (barIndex) {
            0 -> periodManager.setSelectedDate(dateFrom)
            1 -> periodManager.setSelectedDate(dateTo.minusMonths(1))
            2 -> periodManager.setSelectedDate(dateTo)
        }
        updateChartData()
    }


    /**
     * Moves the period back one step. If the period has left the window, the window slides back
     * one month and all three slots are reloaded. The ranges are built in forward mode so they end
     * at the new dateTo: a January-to-March window becomes December to February.
     */
    fun onStepBackward() = launchAction(
        block = {
            periodManager.moveBackward()

            when {
                isCurrentPeriodInRange() -> updateChartData()
                else -> {
                    setState(MyExpensesState.Loading)

                    // Resets to the last day of the month so that the range built next covers the
                    // whole month, including months shorter than the previous one.
                    dateTo = dateTo.minusMonths(1).with(TemporalAdjusters.lastDayOfMonth())
                    dateFrom = dateFrom.minusMonths(1)

                    val ranges = buildPeriodRanges(
                        periodStart = dateTo.withDayOfMonth(1),
                        periodEnd = dateTo,
                        isForwardNavigation = true
                    )
                    // mapIndexed is inline, so each suspend load runs in order inside the
                    // coroutine. Its result list is not used.
                    ranges.mapIndexed { index, (from, to) ->
                        loadTransactionsData(from, to, index)
                    }
                    updateChartData()
                }
            }
        },
        onError = {
            setState(MyExpensesState.Error)
            Timber.e(it)
        }
    )

    /**
     * Mirror of onStepBackward: the window slides forward one month when the period leaves it.
     * Here the newest range ends at periodManager.periodEnd instead of dateTo.
     */
    fun onStepForward() = launchAction(
        block = {
            periodManager.moveForward()

            when {
                isCurrentPeriodInRange() -> updateChartData()
                else -> {
                    setState(MyExpensesState.Loading)

                    dateTo = dateTo.plusMonths(1).with(TemporalAdjusters.lastDayOfMonth())
                    dateFrom = dateFrom.plusMonths(1)

                    val ranges = buildPeriodRanges(
                        periodStart = dateTo.withDayOfMonth(1),
                        periodEnd = periodManager.periodEnd,
                        isForwardNavigation = true
                    )
                    ranges.mapIndexed { index, (from, to) ->
                        loadTransactionsData(from, to, index)
                    }
                    updateChartData()
                }
            }
        },
        onError = {
            setState(MyExpensesState.Error)
            Timber.e(it)
        }
    )

    /**
     * Shows Loading right away, then runs the full load again.
     */
    fun refresh() {
        action {
            setState(MyExpensesState.Loading)
        }
        start()
    }

    /**
     * Full load. It snaps the selected date to the end of its month, builds ranges in non-forward
     * mode (which also sets dateFrom and dateTo), fills all three slots and renders. Any failure
     * switches the state to Error and is logged.
     */
    fun start() = launchAction(
        block = {
            periodManager.setSelectedDate(periodManager.selectedDate
                .with(TemporalAdjusters.lastDayOfMonth()))
            val ranges = buildPeriodRanges(
                periodStart = periodManager.periodStart,
                periodEnd = periodManager.periodEnd
            )

            ranges.mapIndexed { index, (from, to) ->
                loadTransactionsData(from, to, index)
            }
            updateChartData()
        },
        onError = {
            setState(MyExpensesState.Error)
            Timber.e(it)
        }
    )

    companion object
}
