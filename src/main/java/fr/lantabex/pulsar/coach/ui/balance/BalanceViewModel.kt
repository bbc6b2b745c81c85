/*
 * Runs a balance screen that compares the selected period with its neighbours. start, stepBackward
 * and stepForward adjust the shared PeriodManager, may push a Loading state, then call
 * loadBalance. loadBalance asks periodRanges for three monthly or two yearly date ranges, awaits
 * one balance per range, and reads the selected one at selectedIndex, which the range builders set
 * as a side effect. It then publishes either the full rows (options, period details, chart,
 * incomes, expenses, navigation) or a shorter not-available list. formatPeriodLabel labels chart
 * bars using that same selectedIndex, and handleError publishes an error layout.
 */
package fr.lantabex.pulsar.coach.ui.balance

import fr.lantabex.pulsar.accountssdk.ui.periodselection.PeriodGranularity
import fr.lantabex.pulsar.accountssdk.ui.periodselection.PeriodManager
import fr.lantabex.pulsar.coach.R
import fr.lantabex.pulsar.coach.configuration.isAccountChoiceEnabled
import fr.lantabex.pulsar.coach.domain.model.Balance
import fr.lantabex.pulsar.coach.domain.usecase.AccountSelectionUseCase
import fr.lantabex.pulsar.coach.domain.usecase.BalanceUseCase
import fr.lantabex.pulsar.coach.ui.balance.adapter.BalanceRow
import fr.lantabex.pulsar.coach.ui.common.delegate.PreferredAccount
import fr.lantabex.pulsar.coach.ui.common.delegate.PreferredAccountDelegate
import fr.lantabex.pulsar.sdk.configuration.PulsarConfiguration
import fr.lantabex.pulsar.sdk.ui.amount.ColoredAmount
import fr.lantabex.pulsar.sdk.ui.mvi.BaseViewModel
import fr.lantabex.pulsar.sdk.ui.mvi.DispatcherProvider
import fr.lantabex.pulsar.sdk.utils.date.DateFormatter
import fr.lantabex.pulsar.sdk.utils.extension.kotlin.humanizeUnderscores
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.StringFactory
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.fromResources
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.fromText
import fr.lantabex.pulsar.ui.chart.bar.BalanceBarData
import java.time.LocalDate
import kotlin.math.abs
import kotlinx.coroutines.rx3.await

/**
 * Implements PreferredAccount by forwarding to preferredAccountDelegate, so the options row and
 * the interface share one source for the account label.
 */
internal class BalanceViewModel(
    dispatcherProvider: DispatcherProvider,
    private val configuration: PulsarConfiguration,
    private val balanceUseCase: BalanceUseCase,
    private val accountSelectionUseCase: AccountSelectionUseCase,
    private val periodManager: PeriodManager
) : BaseViewModel(
    dispatcherProvider = dispatcherProvider,
    initialState = BalanceState.Loading()
), PreferredAccount {

    /**
     * Built from the same AccountSelectionUseCase the view model receives, and only read through
     * loadPreferredAccount.
     */
    private val preferredAccountDelegate = PreferredAccountDelegate(accountSelectionUseCase)

    /** Index of the selected period among the loaded balances. */
    private var selectedIndex: Int = 2

    /**
     * Turns a chart bar position into a label by offsetting selectedDate by (x - selectedIndex)
     * periods. For example, with monthly granularity and selectedIndex 2, x = 0 gives the month
     * two before the selected one. With yearly granularity and selectedIndex 1, x = 0 gives the
     * previous year.
     */
    fun formatPeriodLabel(x: Float): String = when (periodManager.granularity) {
        PeriodGranularity.MONTH -> formatMonth(x)
        PeriodGranularity.YEAR -> formatYear(x)
    }

    /**
     * The long historical depth is set on every call, before the load reads the period. Only a
     * reload pushes Loading(isAction = false); a first start keeps the initial Loading state from
     * the constructor.
     */
    fun start(isReload: Boolean = false) {
        periodManager.setHistoricalDepth(PeriodManager.HistoricalDepth.LONG)
        action {
            if (isReload) setState(BalanceState.Loading(isAction = false))
            loadBalance()
        }
    }

    /**
     * The period moves before loadBalance runs, because loadBalance reads periodStart and
     * periodEnd from the manager at that moment.
     */
    fun stepBackward() {
        action {
            periodManager.moveBackward()
            setState(BalanceState.Loading(isAction = true))
            loadBalance()
        }
    }

    /**
     * Mirrors stepBackward: move first, show an action loading state, then reload the ranges
     * around the new period.
     */
    fun stepForward() {
        action {
            periodManager.moveForward()
            setState(BalanceState.Loading(isAction = true))
            loadBalance()
        }
    }

    // region private

    private fun formatMonth(x: Float): String {
        // toLong truncates toward zero, so a fractional position is rounded toward the selected
        // bar. For example, x = 1.5 with selectedIndex 2 gives -0.5, which becomes 0 months.
        val d = periodManager.selectedDate.plusMonths((x - selectedIndex).toLong())
        return d.format(DateFormatter.longMonthYear).humanizeUnderscores()
    }

    private fun formatYear(x: Float): String {
        val d = periodManager.selectedDate.plusYears((x - selectedIndex).toLong())
        return d.year.toString()
    }

    /**
     * Build the chart row from the loaded balances, one bar per period.
     */
    private fun buildChart(data: List<Balance>): BalanceRow.Chart {
        // Non-Data balances are replaced by a default Balance.Data, so every fetched period keeps
        // its bar slot and bar indices stay aligned with selectedIndex.
        val normalized = data.map { if (it is Balance.Data) it else Balance.Data() }
        // Bars use absolute amounts, so the sign of expenses and incomes does not affect bar
        // height; the list position becomes the bar index.
        val bars = normalized.mapIndexed { index, balanceData ->
            BalanceBarData(
                index,
                abs(balanceData.expenses.amount),
                abs(balanceData.incomes.amount)
            )
        }
        return BalanceRow.Chart(bars = bars, selectedIndex = selectedIndex)
    }

    /**
     * Besides returning the ranges, the chosen builder overwrites selectedIndex. loadBalance
     * relies on that happening before it indexes into the fetched data.
     */
    private fun periodRanges(
        periodStart: LocalDate,
        periodEnd: LocalDate
    ): List<Pair<LocalDate, LocalDate>> = when (periodManager.granularity) {
        PeriodGranularity.MONTH -> monthRanges(periodStart, periodEnd)
        PeriodGranularity.YEAR -> yearRanges(periodStart, periodEnd)
    }

    /**
     * Monthly ranges for the three-bar chart.
     *
     * The selected period is placed last when it ends on the most recent date, in the middle when it is the month
     * before, and first otherwise. Also updates [selectedIndex] accordingly.
     */
    private fun monthRanges(
        periodStart: LocalDate,
        periodEnd: LocalDate
    ): List<Pair<LocalDate, LocalDate>> {
        // Checked in order: ending on mostRecentDate wins (index 2); otherwise starting on the
        // first day of the month before mostRecentDate's month gives 1; anything else gives 0.
        selectedIndex = when {
            periodManager.mostRecentDate == periodEnd -> 2
            periodManager.mostRecentDate.minusMonths(1).withDayOfMonth(1) == periodStart -> 1
            else -> 0
        }

        return when (selectedIndex) {
            2 -> {
                // The two preceding months are whole calendar months, from day 1 to lengthOfMonth,
                // placed before the selected period.
                val pm = periodStart.minusMonths(1).withDayOfMonth(1)
                val ppm = periodStart.minusMonths(2).withDayOfMonth(1)
                listOf(
                    ppm to ppm.withDayOfMonth(ppm.lengthOfMonth()),
                    pm to pm.withDayOfMonth(pm.lengthOfMonth()),
                    periodStart to periodEnd
                )
            }

            1 -> {
                val pm = periodStart.minusMonths(1).withDayOfMonth(1)
                // The following month is clipped to mostRecentDate, so its bar never covers days
                // after the most recent date.
                val nm = periodStart.plusMonths(1).withDayOfMonth(1)
                val nmEnd = nm.withDayOfMonth(nm.lengthOfMonth())
                    .coerceAtMost(periodManager.mostRecentDate)
                listOf(
                    pm to pm.withDayOfMonth(pm.lengthOfMonth()),
                    periodStart to periodEnd,
                    nm to nmEnd
                )
            }

            else -> {
                // Two following months come after the selected one; only the later of the two has
                // its end clipped to mostRecentDate.
                val nm = periodStart.plusMonths(1).withDayOfMonth(1)
                val nmm = periodStart.plusMonths(2).withDayOfMonth(1)
                val nmEnd = nm.withDayOfMonth(nm.lengthOfMonth())
                val nmmEnd = nmm.withDayOfMonth(nmm.lengthOfMonth())
                    .coerceAtMost(periodManager.mostRecentDate)
                listOf(
                    periodStart to periodEnd,
                    nm to nmEnd,
                    nmm to nmmEnd
                )
            }
        }
    }

    /**
     * Yearly ranges for the two-bar chart.
     *
     * When the selected period ends on the most recent date the ranges are the **previous** year (starting no earlier
     * than the minimum date) and the **current** one; otherwise the **current** one and the **next** one (clipped to
     * the most recent date).
     */
    private fun yearRanges(
        periodStart: LocalDate,
        periodEnd: LocalDate
    ): List<Pair<LocalDate, LocalDate>> {
        // The selected year is on the right when it is the most recent one, else on the left.
        selectedIndex = if (periodEnd == periodManager.mostRecentDate) 1 else 0

        // Only the start of the previous year is raised to minDate; its end stays 31 December.
        return if (selectedIndex == 1) {
            val py = periodStart.minusYears(1).withDayOfYear(1)
            listOf(
                // The previous year starts no earlier than the minimum date.
                py.coerceAtLeast(periodManager.minDate) to py.withDayOfYear(py.lengthOfYear()),
                periodStart to periodEnd
            )
        } else {
            // The next year runs from 1 January to its last day or to mostRecentDate, whichever
            // comes first.
            val ny = periodStart.plusYears(1).withDayOfYear(1)
            val nyEnd = ny.withDayOfYear(ny.lengthOfYear())
                .coerceAtMost(periodManager.mostRecentDate)
            listOf(
                periodStart to periodEnd,
                ny to nyEnd
            )
        }
    }

    /**
     * Load the balances of the periods around the selected one, build the rows and set them as the current state.
     */
    private suspend fun loadBalance() {
        // Read once so that the ranges, the period details and the navigation rows all use the
        // same period, even if the manager changes during the awaits.
        val periodStart = periodManager.periodStart
        val periodEnd = periodManager.periodEnd

        // Requests run one after another, each awaited before the next starts, and the results
        // keep range order. An error from any request is thrown out of loadBalance, so no partial
        // rows are published.
        val data = periodRanges(periodStart, periodEnd).map { (start, end) ->
            balanceUseCase.getBalance(
                start.format(DateFormatter.isoDate),
                end.format(DateFormatter.isoDate)
            ).await()
        }
        // selectedIndex was just set by periodRanges, so this picks the balance of the selected
        // period.
        val balance = data[selectedIndex]

        // The full layout appears only when the selected period has Data. Missing data for
        // neighbouring periods still yields a chart, using the default bars built in buildChart.
        val rows = if (balance is Balance.Data) {
            // Both navigation rows receive the selected period's bounds as ISO date strings.
            val startStr = periodStart.format(DateFormatter.isoDate)
            val endStr = periodEnd.format(DateFormatter.isoDate)
            listOf(
                loadOptions(),
                buildPeriodDetails(balance, periodStart, periodEnd),
                buildChart(data),
                BalanceRow.Section(title = R.string.balance_details_title.fromResources()),
                BalanceRow.Info(
                    label = R.string.balance_incomes.fromResources(),
                    amount = ColoredAmount(balance.incomes)
                ),
                BalanceRow.Info(
                    label = R.string.balance_expenses.fromResources(),
                    amount = ColoredAmount(balance.expenses)
                ),
                BalanceRow.Nav(
                    text = R.string.balance_nav_primary.fromResources(),
                    pictoRes = R.drawable.ic_balance_nav_primary,
                    isIncome = true,
                    dateFrom = startStr,
                    dateTo = endStr
                ),
                BalanceRow.Nav(
                    text = R.string.balance_nav_secondary.fromResources(),
                    pictoRes = R.drawable.ic_balance_nav_secondary,
                    isIncome = false,
                    dateFrom = startStr,
                    dateTo = endStr
                )
            )
        } else {
            // Without data for the selected period, the chart and detail rows are dropped; options
            // and period details stay so the user can change account or period.
            listOf(
                loadOptions(),
                buildPeriodDetails(null, periodStart, periodEnd),
                BalanceRow.NotAvailable(
                    message = R.string.balance_not_available.fromResources(),
                    illustration = R.drawable.ic_balance_not_available
                )
            )
        }

        // Replaces the whole row list in a single state update.
        setState(BalanceState.Result(rows = rows))
    }

    /**
     * Builds the header row from a balance label, a period label and the PeriodManager's
     * hasPrevious and hasNext flags.
     */
    private fun buildPeriodDetails(
        balance: Balance.Data?,
        periodStart: LocalDate,
        periodEnd: LocalDate,
        firstLoadError: Boolean = false
    ): BalanceRow.PeriodDetails {
        // A null at any step of the chain falls back to the unavailable-amount string.
        val balanceLabel = balance?.balance?.formatted()?.fromText()
            ?: R.string.balance_amount_unavailable.fromResources()

        val periodLabel = when {
            // The error label takes priority even when a balance is passed. Next, a null balance
            // uses the manager's period label, and otherwise the label is the formatted start and
            // end dates.
            firstLoadError -> R.string.balance_period_error.fromResources()
            balance == null -> R.string.balance_period_no_data.fromResources(periodManager.periodLabel)
            else -> {
                val startStr = periodStart.format(DateFormatter.longMonthDate)
                val endStr = periodEnd.format(DateFormatter.longMonthDate)
                R.string.balance_period_dates.fromResources(startStr, endStr)
            }
        }
        return BalanceRow.PeriodDetails(
            balanceLabel,
            periodLabel,
            periodManager.hasPrevious(),
            periodManager.hasNext()
        )
    }

    /**
     * Build [BalanceRow.Options] section.
     */
    private suspend fun loadOptions(): BalanceRow.Options = BalanceRow.Options(
        selectedAccount = loadPreferredAccount(), selectedPeriod = periodManager.periodLabel,
        isAccountSelectionEnabled = configuration.isAccountChoiceEnabled()
    )

    // endregion

    // region overrides

    override suspend fun loadPreferredAccount(): StringFactory =
        preferredAccountDelegate.getPreferredAccountLabel()

    /**
     * Replaces the screen with options, an error header and an error illustration. Because
     * firstLoadError is true, the dates passed to buildPeriodDetails do not reach any label.
     */
    override suspend fun handleError(error: Throwable) {
        val firstLoadRows = listOf(
            loadOptions(),
            buildPeriodDetails(
                balance = null,
                periodStart = periodManager.selectedDate,
                periodEnd = periodManager.periodEnd,
                firstLoadError = true
            ),
            BalanceRow.NotAvailable(
                message = R.string.balance_error.fromResources(),
                illustration = R.drawable.ic_balance_error
            )
        )
        // This state replaces the whole row list, so it also replaces any result shown before.
        setState(BalanceState.Result(rows = firstLoadRows))
    }

    // endregion
}
