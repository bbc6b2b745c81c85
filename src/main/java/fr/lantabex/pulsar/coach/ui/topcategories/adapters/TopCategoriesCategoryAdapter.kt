/*
 * Binds one category row into its list item view, showing the label, formatted amount, rate text
 * and icon, and reports a tap on the item through the supplied callback with the row's transaction
 * source.
 */
package fr.lantabex.pulsar.coach.ui.topcategories.adapters

import fr.lantabex.pulsar.coach.R
import fr.lantabex.pulsar.coach.databinding.TopCategoriesCategoryListItemBinding
import fr.lantabex.pulsar.coach.ui.transaction.CoachTransactionSource
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.resolveString
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.BaseViewHolder
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.ItemAdapter

class TopCategoriesCategoryAdapter(
    model: TopCategoriesRow.Category,
    private val onCategoryClicked: (CoachTransactionSource.Category) -> Unit
) : ItemAdapter<TopCategoriesRow.Category>(model, R.layout.N) {

    override fun BaseViewHolder.bind() {
        with(TopCategoriesCategoryListItemBinding.bind(itemView)) {
            title.text = model.label
            amount.text = model.amount.formatted()
            // The rate is a StringFactory, so it is resolved against the view's context at bind
            // time.
            secondaryAmount.text = model.rate.resolveString(context)
            categoryImage.setImageResource(model.icon)

            // The listener is reassigned on every bind, replacing any listener left from an
            // earlier binding of the view.
            root.setOnClickListener {
                onCategoryClicked.invoke(model.source)
            }
        }
    }
}
