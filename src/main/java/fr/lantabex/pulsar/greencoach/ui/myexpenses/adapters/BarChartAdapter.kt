/*
 * Binds the bar-chart entry to its chart view. It installs the label formatters, reports bar
 * clicks as an Int to onBarClicked, loads model.data, highlights model.index and applies the theme
 * colors for income and outcome.
 */
package fr.lantabex.pulsar.greencoach.ui.myexpenses.adapters

import fr.lantabex.pulsar.greencoach.R
import fr.lantabex.pulsar.greencoach.databinding.BalanceBarChartBinding
import fr.lantabex.pulsar.sdk.domain.model.amount.Amount
import fr.lantabex.pulsar.sdk.utils.date.DateFormatter
import fr.lantabex.pulsar.sdk.utils.extension.kotlin.capitalizeFirst
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.BaseViewHolder
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.ItemAdapter
import fr.lantabex.pulsar.ui.utils.getThemeColor
import java.time.LocalDate

class BarChartAdapter(
    model: MyExpensesEntry.BarChart,
    val onBarClicked: (Int) -> Unit,
) : ItemAdapter<MyExpensesEntry.BarChart>(
    model = model,
    layoutId = R.layout.g,
) {
    override fun BaseViewHolder.bind() {
        val holder = this
        with(BalanceBarChartBinding.bind(holder.itemView)) {
            chart.setFormatters(
                formatYLabel = ::formatYLabel,
                formatXLabel = ::formatYears,
                formatMaxLabel = { value, _ -> formatCurrency(value) },
                formatMinLabel = { value, _ -> formatCurrency(value) },
            )
            chart.setOnBarClickListener { onBarClicked(it) }
            chart.setData(model.data)
            chart.highlightIndex(model.index)
            chart.setIncomeColor(chart.context.getThemeColor(R.attr.b))
            chart.setOutcomeColor(chart.context.getThemeColor(R.attr.a))
        }
    }

    private fun formatCurrency(value: Float) = Amount(value).formatted()

    /**
     * Y-axis labels drop the cents, unlike the min and max labels.
     */
    private fun formatYLabel(value: Float) = Amount(value).formattedWithoutCents()

    // Label with the previous and current year above the month name
    private fun formatYears(value: Float): String {
        // The x value is read as a count of days since 1970-01-01, and toLong drops any fraction.
        val date = LocalDate.ofEpochDay(value.toLong())
        val dateMinus1Year = date.minusYears(1).year
        val dateYear = date.year
        val dateMonth = date.format(DateFormatter.longMonth).capitalizeFirst()
        // Example: 19723f is 2024-01-01, which gives "2023  2024" on the first line and the
        // capitalized long name of January below it.
        return "$dateMinus1Year  $dateYear\n$dateMonth"
    }
}
