/*
 * Loads an account's balance history for the period held by the period manager, turns each dated
 * balance into a chart point and publishes a list of rows as the screen state. The rows are
 * options, period details, the chart, and the highest and lowest balances. Navigation, period
 * selection and chart taps run inside action blocks that end in fetchData. fetchData rebuilds the
 * shared points list before building rows, so getVisibleCount and the axis formatters see the
 * latest non-empty fetch. Empty history yields a short row list with a not-available row, and
 * errors yield a similar one.
 */
package fr.lantabex.pulsar.coach.ui.tracking

import fr.lantabex.pulsar.accountssdk.ui.periodselection.PeriodGranularity
import fr.lantabex.pulsar.accountssdk.ui.periodselection.PeriodManager
import fr.lantabex.pulsar.coach.R
import fr.lantabex.pulsar.coach.domain.repository.CoachAccountsMenigaRepository
import fr.lantabex.pulsar.coach.ui.tracking.adapter.TrackingRow
import fr.lantabex.pulsar.sdk.domain.model.amount.Amount
import fr.lantabex.pulsar.sdk.ui.amount.ColoredAmount
import fr.lantabex.pulsar.sdk.ui.mvi.BaseViewModel
import fr.lantabex.pulsar.sdk.ui.mvi.DispatcherProvider
import fr.lantabex.pulsar.sdk.utils.date.DateFormatter
import fr.lantabex.pulsar.sdk.utils.extension.kotlin.capitalizeFirst
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.fromResources
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.fromText
import fr.lantabex.pulsar.ui.chart.line.LineData
import java.time.LocalDate
import java.time.Month
import java.time.format.TextStyle
import java.util.Locale
import kotlin.math.abs
import kotlin.math.roundToInt

class TrackingViewModel(
    dispatcherProvider: DispatcherProvider,
    private val accountsRepository: CoachAccountsMenigaRepository,
    private val periodManager: PeriodManager,
    private val pfmId: String
) : BaseViewModel(dispatcherProvider, TrackingState.Loading()) {

    companion object

    /**
     * Replaced by each fetch that finds history; an empty fetch returns early and leaves the
     * previous points in place.
     */
    private var points: MutableList<TrackPoint> = mutableListOf()

    // Carries the latest known balance to the end of the period when no value exists for that date.
    private fun appendCurrentPoint(data: Map<LocalDate, Number>) {
        val periodEndDate = periodManager.periodEnd

        // Only called after fetchData has made at least one point, so last() has an element.
        // Example: a month ending on the 30th whose last balance of 120 is on the 25th gains a
        // point at x = 30 with 120.
        if (data[periodEndDate] == null) {
            val currentAmount = points.last().amount
            val currentPoint = createPoint(periodEndDate, currentAmount.amount)
            points.add(currentPoint)
        }
    }

    private fun createPoint(
        date: LocalDate,
        value: Double,
    ): TrackPoint {
        // Yearly charts place a point at month + day / 100 on the x axis.
        val positionX = when (periodManager.granularity) {
            PeriodGranularity.MONTH -> date.dayOfMonth.toFloat()
            // Example: 15 March gives 3 + 0.15 = 3.15. The 31st gives 0.31, so the point stays
            // before the next month's 1st (x.01).
            PeriodGranularity.YEAR -> date.monthValue + (date.dayOfMonth.toDouble() / 100)
        }.toFloat()

        val lineData = LineData(positionX, value.toFloat())
        val amount = Amount(value)

        return TrackPoint(lineData, amount, date)
    }

    private suspend fun fetchData(forceLoad: Boolean = false, selectedPoint: TrackPoint? = null) {
        // Dates without a balance are left out.
        val historyResult = accountsRepository.getHistory(
            accountId = pfmId,
            date = periodManager.periodStart,
            granularity = periodManager.granularity,
            moreMonthsOfHistory = forceLoad
        ).entries.mapNotNull { (date, value) -> value?.let { date to it } }.toMap()

        // With no dated balance there is nothing to chart, so only options, details with no amount
        // and a not-available row are shown.
        if (historyResult.isEmpty()) {
            val options = buildOptions()
            val details = buildPeriodDetails(null, periodManager.periodEnd)
            val notAvailable = TrackingRow.NotAvailable(fromResources(R.string.z), R.drawable.i)

            setState(TrackingState.Result(listOf(options, details, notAvailable)))
            return
        }

        // Points follow the map's iteration order, which toMap keeps from the repository's
        // entries.
        points = historyResult.map { (date, value) ->
            createPoint(date, value.toDouble())
        }.toMutableList()

        appendCurrentPoint(historyResult)

        val amounts = points.map { it.amount }
        // These fallbacks only apply to an empty list, which cannot happen here because at least
        // one point exists.
        val min = amounts.minByOrNull { it.amount } ?: Amount(0.0)
        val max = amounts.maxByOrNull { it.amount } ?: Amount(2000.0)
        // A chart tap passes its point, so the details describe it; otherwise they describe the
        // last point.
        val currentPoint = selectedPoint ?: points.last()

        val options = buildOptions()
        val details = buildPeriodDetails(currentPoint.amount, currentPoint.date)
        val chartRow = TrackingRow.LineChart(lineDataList())
        val sectionRow = TrackingRow.Section(fromResources(R.string.L1))
        val maxRow = TrackingRow.Balance(
            fromResources(R.string.M1),
            ColoredAmount(max, android.R.attr.textColorPrimary, false)
        )
        val minRow = TrackingRow.Balance(
            fromResources(R.string.N1),
            ColoredAmount(min, android.R.attr.textColorPrimary, false)
        )

        setState(TrackingState.Result(listOf(options, details, chartRow, sectionRow, maxRow, minRow)))
    }

    private fun formatMonthTick(value: Float): String {
        // Example: tick 3.15 becomes 3, index 2, the short French name for March. Ticks below 1 or
        // above 12 clamp to January or December.
        val monthIndex = (value.toInt() - 1).coerceIn(0, 11)
        return Month.entries[monthIndex]
            .getDisplayName(TextStyle.SHORT, Locale.FRANCE)
            .capitalizeFirst()
            .trim()
    }

    /**
     * Example: 14.6 shows as "15".
     */
    private fun formatDayTick(value: Float): String = value.roundToInt().toString()

    private fun lineDataList() = points.map { it.lineData }

    private fun buildOptions() = TrackingRow.Options(
        selectedAccount = null,
        selectedPeriod = periodManager.periodLabel,
        isAccountSelectionEnabled = false,
    )

    private fun buildPeriodDetails(
        amount: Amount?,
        date: LocalDate,
        isEmpty: Boolean = false,
    ) = TrackingRow.PeriodDetails(
        amount = amount?.let { fromText(amount.formatted()) } ?: fromResources(R.string.y),
        footer = when {
            // Checked before the null amount, so the not-available state gets its own footer even
            // though it passes no amount.
            isEmpty -> fromResources(R.string.w)
            amount == null -> fromResources(R.string.O1)
            else -> fromResources(R.string.P1, date.format(DateFormatter.longMonthDate))
        },
        canStepBackward = periodManager.hasPrevious(),
        canStepForward = periodManager.hasNext()
    )

    private fun setNotAvailableState() = action {
        val options = buildOptions()
        val details = buildPeriodDetails(null, periodManager.periodEnd, true)
        val notAvailable = TrackingRow.NotAvailable(fromResources(R.string.V1), R.drawable.h)

        setState(TrackingState.Result(listOf(options, details, notAvailable)))
    }

    fun formatXLabel(value: Float): String {
        return when (periodManager.granularity) {
            PeriodGranularity.MONTH -> formatDayTick(value)
            PeriodGranularity.YEAR -> formatMonthTick(value)
        }
    }

    fun formatYValue(value: Float) = Amount(value).formatted()

    fun getVisibleCount() = when (periodManager.granularity) {
        PeriodGranularity.MONTH -> {
            val maxVisible = 6
            // Example: first point on the 1st and period end on the 30th gives 29 + 1 = 30, capped
            // at 6. A first point on the 28th gives 3.
            val periodLength = abs(points.first().date.dayOfMonth - periodManager.periodEnd.dayOfMonth)
            minOf(maxVisible, periodLength + 1)
        }

        // Example: a period ending in December shows 12 months.
        PeriodGranularity.YEAR -> periodManager.periodEnd.monthValue
    }

    fun onChartClicked(lineData: LineData) = action {
        // Matches by exact x position, then refetches the history, which replaces points while
        // keeping details on the tapped point.
        points.firstOrNull { it.lineData.positionX == lineData.positionX }?.let { point ->
            fetchData(selectedPoint = point)
        }
    }

    fun onNextPeriod() = action {
        setState(TrackingState.Loading(isAction = false))

        // Moved before fetching so that fetchData reads the new period start and end.
        periodManager.moveForward()

        fetchData()
    }

    fun onPeriodSelected() = action {
        setState(TrackingState.Loading(isAction = true))
        fetchData()
    }

    fun onPreviousPeriod() = action {
        setState(TrackingState.Loading(isAction = false))

        periodManager.moveBackward()

        fetchData()
    }

    fun start(forceLoad: Boolean = false) {
        // Set before the first fetch so the history request uses this depth.
        periodManager.setHistoricalDepth(PeriodManager.HistoricalDepth.SHORT)

        action {
            fetchData(forceLoad)
        }
    }

    override suspend fun handleError(error: Throwable) {
        // Shows the not-available rows, whose footer uses the isEmpty text.
        setNotAvailableState()
    }
}
