/*
 * Renders the pie chart row by turning each PieData into a Slice and handing the whole list to the
 * chart view on bind.
 */
package fr.lantabex.pulsar.coach.ui.topcategories.adapters

import fr.lantabex.pulsar.coach.R
import fr.lantabex.pulsar.coach.databinding.TopCategoriesPieChartListItemBinding
import fr.lantabex.pulsar.sdk.utils.resourcefactory.color.toColorInt
import fr.lantabex.pulsar.ui.chart.pie.PieChartData
import fr.lantabex.pulsar.ui.chart.pie.Slice
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.BaseViewHolder
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.ItemAdapter

class TopCategoriesPieChartAdapter(model: TopCategoriesRow.PieChart) :
    ItemAdapter<TopCategoriesRow.PieChart>(model, R.layout.P) {
    override fun BaseViewHolder.bind() {
        with(TopCategoriesPieChartListItemBinding.bind(itemView)) {
            // The fraction becomes the slice weight and the color factory is resolved to a color
            // int with the view's context; slices keep the list's order.
            pieChart.setData(PieChartData(model.data.map { data ->
                Slice(
                    weight = data.fraction,
                    backgroundColor = data.color.toColorInt(context),
                    icon = data.icon
                )
            }))
        }
    }
}
