/*
 * Binds a BalanceRow.Chart row to the income and expenses chart in its list item. On each bind,
 * the chart receives its label formatters, then the bars, then the highlighted index, then the
 * income and outcome colors. Only the x-axis text comes from the caller's formatXLabel; every
 * other label wraps the float in an Amount and formats it.
 */
package fr.lantabex.pulsar.coach.ui.balance.adapter

import fr.lantabex.pulsar.coach.R
import fr.lantabex.pulsar.coach.databinding.BalanceIncomeExpensesListItemBinding
import fr.lantabex.pulsar.sdk.domain.model.amount.Amount
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.BaseViewHolder
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.ItemAdapter
import fr.lantabex.pulsar.ui.utils.getColorCompat
import fr.lantabex.pulsar.ui.utils.getThemeColor

class BalanceIncomeExpensesAdapter(
        model: BalanceRow.Chart, private val formatXLabel: (Float) -> String): ItemAdapter<BalanceRow.Chart>(model, R.layout.balance_income_expenses_list_item) {

    override fun BaseViewHolder.bind() {
        val view = BalanceIncomeExpensesListItemBinding.bind(itemView)

        // All three amount formatters go through formatAmount, and the last two ignore their
        // second argument.
        view.incomeAndExpensesChart.setFormatters(
                { value -> formatAmount(value) },
                formatXLabel,
                { value, _ -> formatAmount(value) },
                { value, _ -> formatAmount(value) })

        view.incomeAndExpensesChart.setData(model.bars)
        view.incomeAndExpensesChart.highlightIndex(model.selectedIndex)

        view.incomeAndExpensesChart.run {
            setIncomeColor(context.getThemeColor(android.R.attr.colorAccent))
            setOutcomeColor(context.getColorCompat(R.color.secondaryText))
        }
    }

    private fun formatAmount(value: Float): String = Amount(value).formatted()
}
